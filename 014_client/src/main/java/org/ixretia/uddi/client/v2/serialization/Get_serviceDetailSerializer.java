/*
 * Writes a Get_serviceDetail object as a UDDI v2 get_serviceDetail XML element, producing what
 * Get_serviceDetailDeserializer reads. The framework entry point picks a serialization map from
 * the endpoint or client context, falling back to ExtensionMapping, and delegates to a serializer
 * registered for the object's class. Otherwise the element is opened and the generic attribute
 * written. Then authInfo and each serviceKey are written as children, and the element is closed.
 * One shared instance is exposed through a static field and getInstance.
 */
package org.ixretia.uddi.client.v2.serialization;

import java.io.IOException;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_serviceDetailSerializer implements XMLSerializer, Serializer {
    public static final Get_serviceDetailSerializer serializer = new Get_serviceDetailSerializer();

    public static Get_serviceDetailSerializer getInstance() {
        return serializer;
    }

    /**
     * The client context's map replaces the endpoint's whenever a client context is current. If
     * its serializationMapping entry is absent, the static default map is used, even when the
     * endpoint supplied one.
     */
    public void serialize(TokenWriter dataWriter, Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext contextServer = Current.getServiceEndpointContext();
        if (contextServer != null) {
            mapping = (Map) contextServer.getContextData().get("serializationMapping");
        }
        ServiceClientContext contextClient = Current.getServiceClientContext();
        if (contextClient != null) {
            mapping = (Map) contextClient.getContextData().get("serializationMapping");
        }
        if (mapping == null) mapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.serializationMapping;
        SerializationMappingValue element = null;
        // The lookup key is the runtime class name of data plus the get_serviceDetail element
        // name. A hit supplies both the serializer and the element name to write, so a registered
        // class can be written under another element.
        if ((element = (SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "get_serviceDetail")))) != null) {
            Serializer serializer = element.getSerializer();
            String namespaceURI = element.getElement().getNamespaceURI();
            String localPart = element.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else serialize(dataWriter, data, "urn:uddi-org:api_v2", "get_serviceDetail", mapping);
    }

    /**
     * Casts data to Get_serviceDetail, so any other type fails with a ClassCastException that is
     * not wrapped, since only IOException is caught.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        org.ixretia.uddi.client.v2.struct.Get_serviceDetail uddiObject = (org.ixretia.uddi.client.v2.struct.Get_serviceDetail) data;
        try {
            dataWriter.enter(namespace, localName);
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes go before the body, while the start tag is still open; the children
            // follow them.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException ioex) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(ioex);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, org.ixretia.uddi.client.v2.struct.Get_serviceDetail uddiObject, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        String generic = uddiObject.getGeneric();
        // generic is written only when Helper.isNull reports a value, yet the deserializer rejects
        // an element that lacks it.
        if (!Helper.isNull(generic)) StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
    }

    public void serializeBody(TokenWriter dataWriter, org.ixretia.uddi.client.v2.struct.Get_serviceDetail uddiObject, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, IOException {
        // authInfo is written first because the deserializer looks for authInfo only before the
        // serviceKey children.
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "authInfo")))) {
                SerializationMappingValue mappingValue = (SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            }
        }
        org.ixretia.uddi.client.base.StringArrayList serviceKeyArrayList = uddiObject.getServiceKeyArrayList();
        // A null or empty list writes no serviceKey, and the deserializer would reject such an
        // element as missing its required keys.
        if (!Helper.isNull(serviceKeyArrayList) && serviceKeyArrayList.size() > 0) {
            Serializer mechanism = null;
            String serviceKey = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue mappingValue = null;
            org.ixretia.uddi.client.base.StringArrayListIterator it = serviceKeyArrayList.stringArrayListIterator();
            while (it.hasNext()) {
                serviceKey = it.next();
                // Each key is looked up by its runtime class name, java.lang.String, together with
                // the serviceKey element name. A mapped entry writes the key with its own
                // serializer and element name; otherwise it becomes a plain
                // {urn:uddi-org:api_v2}serviceKey element.
                if ((mappingValue = (SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(serviceKey.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "serviceKey")))) != null) {
                    mechanism = mappingValue.getSerializer();
                    namespaceURI = mappingValue.getElement().getNamespaceURI();
                    localPart = mappingValue.getElement().getLocalPart();
                    mechanism.serialize(dataWriter, serviceKey, namespaceURI, localPart, mapping);
                } else {
                    StringSerializer.serialize(dataWriter, serviceKey, "urn:uddi-org:api_v2", "serviceKey");
                }
            }
        }
    }

    /**
     * Does nothing; serialize writes the whole object without a separate reference pass.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Returns the same identifier as the deserializers in this package, which is
     * "ixretia:xmlser/1.0".
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
