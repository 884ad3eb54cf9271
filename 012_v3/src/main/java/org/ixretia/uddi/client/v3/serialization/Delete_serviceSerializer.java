/*
 * Writes a Delete_service object as an XML element, by default named delete_service in the
 * urn:uddi-org:api_v3 namespace. The framework entry point picks a serialization mapping from the
 * endpoint or client context, or from ExtensionMapping as a fallback. If the mapping has an entry
 * for the object's class, a mapped serializer writes the object under the mapped element name.
 * Otherwise the five-argument method opens the element, writes attributes and body, and closes it.
 * The body writes authInfo when present, then one element per service key, and each key can be
 * redirected through the mapping.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.Delete_service;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_serviceSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance; no instance fields exist, so all per-call state lives in parameters and
     * locals.
     */
    public static final Delete_serviceSerializer serializer = new Delete_serviceSerializer();

    public static Delete_serviceSerializer getInstance() {
        return serializer;
    }

    //-------------------------------------------------------------
    // XMLSerializer interface
    //-------------------------------------------------------------
    /**
     * Handles serialization of objects of registered Java types - Split serialization to
     * the serialization of the attributes, namespaces and element body. - All attributes
     * and namespaces have to be handled in advance before the body serialization
     * starts.
     * @param dataWriter - where to write.
     * @param data - to serialize
     * @param context - context - optional could be null
     * @param next - next serializer
     * @throws MessageCreatingException - if error occured.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // If a client context exists, its mapping entry replaces the endpoint one. If both lookups
        // leave null, the static ExtensionMapping table is used.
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
        // The key combines the runtime class name of data with the standard element name. An entry
        // for that exact class replaces both the serializer and the element name written.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "delete_service")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "delete_service", mapping);
        }
    }
    /**
     * data must be a Delete_service, or the cast throws. The element is entered before the prefix
     * binding and attributes, and the body is written before leave closes it.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Delete_service uddiObject = (Delete_service) data;
        try {
            dataWriter.enter(namespace, localName);
            // Binds the empty prefix to namespace for this element.
            dataWriter.setPrefixForNamespace("", namespace);

            // Serialize Attributes
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

            // Body
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            // Writer I/O failures surface as MessageCreatingException.
            throw new MessageCreatingException(e);
        }
    }
    /**
     * Writes nothing; this serializer emits no attributes for delete_service.
     */
    public void serializeAttribute(TokenWriter dataWriter, Delete_service uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }
    public void serializeBody(TokenWriter dataWriter, Delete_service uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        // authInfo is omitted when Helper.isNull reports it. Otherwise, in either branch it is
        // written as a standard authInfo element with StringSerializer.
        String authInfoField = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfoField)) {
            if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
            }
        }
        StringArrayList serviceKeyArrayList = uddiObject.getServiceKeyArrayList();
        // A null or empty key list produces no serviceKey element at all.
        if (!Helper.isNull(serviceKeyArrayList) && serviceKeyArrayList.size() > 0) {
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            for (StringArrayListIterator iterator = serviceKeyArrayList.stringArrayListIterator(); iterator.hasNext();) {
                String item = iterator.next();
                // The lookup is per item, keyed by the item's class name and the serviceKey name.
                // With an entry, the item goes to the mapped serializer under the mapped element
                // name; without one, it becomes a plain serviceKey element. Items keep the list's
                // iteration order.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceKey")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "serviceKey");
                }
            }
        }
    }

    /**
     * Does nothing for this type.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * Return the actual mechanism type which the serialization mechanism proceeds.
     * @return actual mechanism type
     */
    public String getMechanismType() {
        // Returns the same mechanism identifier as the deserializers in this package.
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable configurable) {
    }

}
