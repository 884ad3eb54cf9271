/*
 * Reads a get_tModelDetail request object and writes it as XML in the urn:uddi-org:api namespace.
 * The framework entry serialize picks a mapping table from the current call context. It then
 * either hands the object to a serializer registered for its class and element name, or writes the
 * object itself through the five-argument serialize. That overload opens the element, writes the
 * generic attribute, then the authInfo and tModelKey children, and closes the element. Each
 * tModelKey string checks the same mapping, so an extension serializer can replace it.
 */
package org.ixretia.uddi.client.v1.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Get_tModelDetail;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_tModelDetailSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance returned by getInstance; the class keeps no other state, so one instance can
     * serve every call.
     */
    public static final Get_tModelDetailSerializer serializer = new Get_tModelDetailSerializer();

    public static Get_tModelDetailSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // The mapping comes from the endpoint context first. When a client context exists, its
        // entry replaces the endpoint one, even if that entry is null. Only a null result falls
        // back to the static ExtensionMapping table.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The lookup key pairs the runtime class name with the standard element name. A registered
        // entry can therefore both swap the serializer and rename the element, for example writing
        // the object under another name in another namespace.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "get_tModelDetail")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            this.serialize(dataWriter, data, "urn:uddi-org:api", "get_tModelDetail", mapping);
        }
    }

    /**
     * Precondition: data must be a Get_tModelDetail, or the cast throws ClassCastException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Get_tModelDetail uddiObject = (Get_tModelDetail) data;
        try {
            dataWriter.enter(namespace, localName);
            // Binding the empty prefix makes namespace the default, so child elements in that same
            // namespace are written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes are written right after enter and before the body, so they belong to this
            // element's start tag rather than following child content.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            // Writer I/O failures reach callers as MessageCreatingException.
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Get_tModelDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // generic attribute
        String generic = uddiObject.getGeneric();
        // generic is written as an attribute with no namespace, and is left out when Helper.isNull
        // reports it absent.
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
    }

    public void serializeBody(TokenWriter dataWriter, Get_tModelDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        // authInfo element
        String authInfo = uddiObject.getAuthInfo();
        // When present, authInfo becomes a single {urn:uddi-org:api}authInfo text element written
        // through StringSerializer.
        if (!Helper.isNull(authInfo)) {
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
            }
        }
        // tModelKey elements
        StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
        // Nothing is written when the list is absent or empty. Otherwise each key becomes its own
        // element in list order, so two keys without a mapping entry give two sibling tModelKey
        // elements.
        if (!Helper.isNull(tModelKeyArrayList) && tModelKeyArrayList.size() > 0) {
            // declarations
            String item = null;
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
            while (iterator.hasNext()) {
                item = iterator.next();
                // Each item is looked up by its class name (java.lang.String, since String is
                // final) and the tModelKey name. A hit uses the registered serializer and element
                // name; a miss writes a plain {urn:uddi-org:api}tModelKey element.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "tModelKey")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api", "tModelKey");
                }
            }
        }
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Returns the mechanism identifier shared by every serializer and deserializer in this package
     * listing.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
