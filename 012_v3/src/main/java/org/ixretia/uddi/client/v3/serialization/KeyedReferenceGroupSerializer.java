/*
 * Writes a KeyedReferenceGroup as XML: a start element, an optional tModelKey attribute, one child
 * element per KeyedReference, then the end element. The framework entry point picks a
 * serialization mapping from the client or endpoint context, with a static default. A mapping
 * entry for the object's runtime class can redirect the whole group to another serializer and
 * element name. serializeBody repeats that lookup for each child, falling back to
 * KeyedReferenceSerializer under the standard keyedReference element.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayList;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayListIterator;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceGroup;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class KeyedReferenceGroupSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {

    /**
     * No instance fields are declared, so this single instance can be shared through getInstance.
     */
    public static final KeyedReferenceGroupSerializer serializer = new KeyedReferenceGroupSerializer();

    public static KeyedReferenceGroupSerializer getInstance() {
        return serializer;
    }

    /**
     * A present client context's "serializationMapping" replaces the endpoint one, even with null,
     * and null falls back to ExtensionMapping.serializationMapping. The key uses the runtime class
     * name, so a subclass without its own entry is written by this class under the standard
     * element.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException {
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
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReferenceGroup")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "keyedReferenceGroup", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // The cast throws ClassCastException for anything that is not a KeyedReferenceGroup; only
        // IOException is converted to MessageCreatingException.
        KeyedReferenceGroup uddiObject = (KeyedReferenceGroup) data;
        try {
            dataWriter.enter(namespace, localName);
            // Attributes must be written after enter and before any body content, since they
            // belong to the start tag.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, KeyedReferenceGroup uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // tModelKey
        String tModelKey = uddiObject.getTModelKey();
        if (!Helper.isNull(tModelKey)) {
            // Written unqualified (empty namespace) and omitted when Helper.isNull reports the key
            // null, so the output may lack the tModelKey the deserializer requires.
            StringSerializer.serializeAttribute(dataWriter, tModelKey, "", "tModelKey");
        }
    }

    public void serializeBody(TokenWriter dataWriter, KeyedReferenceGroup uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        KeyedReferenceArrayList keyedReferenceArrayList = uddiObject.getKeyedReferenceArrayList();
        // A null or empty list produces an element with no children.
        if (!Helper.isNull(keyedReferenceArrayList) && keyedReferenceArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            KeyedReferenceArrayListIterator iterator = keyedReferenceArrayList.keyedReferenceArrayListIterator();
            while (iterator.hasNext()) {
                KeyedReference item = iterator.next();
                // resolve namespace and local name by value
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    KeyedReferenceSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "keyedReference", mapping);
                }
            }
        }
    }

    public void grabReferences(Object data, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Returns the same mechanism identifier as the matching deserializers.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
