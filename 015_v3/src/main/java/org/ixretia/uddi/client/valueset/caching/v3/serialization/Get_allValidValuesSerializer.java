/*
 * Writes a Get_allValidValues object as a get_allValidValues XML element. The framework entry
 * point chooses a mapping table from the current endpoint or client context, or else the static
 * ExtensionMapping table. It then either delegates to a serializer registered for the object's
 * class and element name or writes the element itself. Writing opens the element and adds no
 * attributes. It then emits authInfo, tModelKey and chunkToken as string children, in the order
 * the matching deserializer expects, and closes the element.
 */
package org.ixretia.uddi.client.valueset.caching.v3.serialization;

import java.io.IOException;
import java.util.Map;

import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;

public class Get_allValidValuesSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {
    /**
     * Single shared instance; the class has no instance fields.
     */
    final static public Get_allValidValuesSerializer serializer = new Get_allValidValuesSerializer();

    static public Get_allValidValuesSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point. The client context's mapping wins over the endpoint context's when
     * both exist. A registered mapping value supplies both the serializer and the element name to
     * write; without one, the default vscache_v3 get_allValidValues name is used.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
        String xnamespace = "urn:uddi-org:vscache_v3";
        String xname = "get_allValidValues";

        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");

        if (mapping == null)
            mapping = org.ixretia.uddi.client.valueset.caching.v3.struct.ExtensionMapping.serializationMapping;

        org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
        // The key uses the runtime class name of data, so a subclass is matched only by an entry
        // under its own class name.
        if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName(xnamespace, xname)))) != null) {
            org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else
            serialize(dataWriter, data, xnamespace, xname, mapping);
    }

    /**
     * data must be a Get_allValidValues. Otherwise the cast throws ClassCastException, which
     * passes through unwrapped because only IOException is caught.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        org.ixretia.uddi.client.valueset.caching.v3.struct.Get_allValidValues uddiObject = (org.ixretia.uddi.client.valueset.caching.v3.struct.Get_allValidValues) data;

        try {
            dataWriter.enter(namespace, name);
            // Makes the element's namespace the default, empty-prefix namespace right after the
            // element is entered.
            dataWriter.setPrefixForNamespace("", namespace);

            serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);

            serializeBody(dataWriter, uddiObject, namespace, name, mapping);

            // Closes the element opened by enter; an IOException before this point skips it and is
            // rethrown as MessageCreatingException.
            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(e);
        }
    }

    /**
     * Writes nothing, which matches the deserializer: it rejects any attribute outside the XML
     * Schema instance namespace.
     */
    public void serializeAttribute(TokenWriter dataWriter, org.ixretia.uddi.client.valueset.caching.v3.struct.Get_allValidValues uddiObject, String namespace, String name, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    /**
     * Children are written in the order authInfo, tModelKey, chunkToken. The deserializer accepts
     * them only in this order, so reordering these blocks would make its own output unreadable to
     * it.
     */
    public void serializeBody(TokenWriter dataWriter, org.ixretia.uddi.client.valueset.caching.v3.struct.Get_allValidValues uddiObject, String namespace, String name, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, IOException {
        String xnamespace = "urn:uddi-org:api_v3";
        String xname = "authInfo";

        String field = uddiObject.getAuthInfo();
        // Skips the child when Helper.isNull reports the value as absent; authInfo is optional on
        // the reading side too.
        if (!org.ixretia.uddi.client.valueset.caching.v3.util.Helper.isNull(field)) {
            org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
            // With or without a mapping entry for this field, the value is written as a string
            // element named by xnamespace and xname.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(field.getClass().getName(), new javax.xml.namespace.QName(xnamespace, xname)))) {
                serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(field.getClass().getName(), new javax.xml.namespace.QName(xnamespace, xname)));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, field, xnamespace, xname);
            } else
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, field, xnamespace, xname);
        }

        xnamespace = "urn:uddi-org:api_v3";
        xname = "tModelKey";

        field = uddiObject.getTModelKey();
        // tModelKey is also skipped when absent, but the deserializer requires it, so an object
        // without one yields a message that the deserializer rejects.
        if (!org.ixretia.uddi.client.valueset.caching.v3.util.Helper.isNull(field)) {
            org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(field.getClass().getName(), new javax.xml.namespace.QName(xnamespace, xname)))) {
                serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(field.getClass().getName(), new javax.xml.namespace.QName(xnamespace, xname)));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, field, xnamespace, xname);
            } else
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, field, xnamespace, xname);
        }

        // chunkToken switches to vscache_v3, the wrapper's own namespace, while the two children
        // above use api_v3.
        xnamespace = "urn:uddi-org:vscache_v3";
        xname = "chunkToken";

        field = uddiObject.getChunkToken();
        if (!org.ixretia.uddi.client.valueset.caching.v3.util.Helper.isNull(field)) {
            org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(field.getClass().getName(), new javax.xml.namespace.QName(xnamespace, xname)))) {
                serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(field.getClass().getName(), new javax.xml.namespace.QName(xnamespace, xname)));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, field, xnamespace, xname);
            } else
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, field, xnamespace, xname);
        }

    }

    /**
     * Collects nothing; every field is a string written directly by serializeBody.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    public void init(org.garnetor.config.Configurable configurable) {
    }

    /**
     * Same mechanism identifier as the matching deserializers.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
