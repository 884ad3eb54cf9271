/*
 * Writes a KeysOwned object as an element holding optional fromKey and toKey string children in
 * the UDDI v2 namespace. The framework entry point resolves a serialization mapping from the
 * current client or endpoint context, falling back to the ExtensionMapping default. It hands the
 * object to a Serializer registered for its runtime class, or otherwise writes it here under
 * keysOwned. Writing opens the element, emits attributes (none for this type), writes the body,
 * then closes the element. No instance fields exist, so the one shared instance keeps no state
 * between calls.
 */
package org.ixretia.uddi.client.v2.serialization;

import java.io.IOException;
import java.util.Map;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeysOwned;
import org.ixretia.uddi.client.v2.util.Helper;

/**
 * KeysOwned serializer.
 */
public class KeysOwnedSerializer implements XMLSerializer, Serializer {


    /**
     * KeysOwned serializer instance.
     */
    public final static KeysOwnedSerializer serializer = new KeysOwnedSerializer();

    /**
     * Returns a KeysOwned serializer instance.
     *
     * @return KeysOwned serializer instance.
     */
    public static KeysOwnedSerializer getInstance() {
        return serializer;
    }


    /**
     * XMLSerializer serialization method.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext ctx, SerializationChain next) throws MessageCreatingException {
        // Same precedence as the deserializer side: a client context replaces the endpoint value,
        // even with null, and null falls back to ExtensionMapping.serializationMapping.
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;
        org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
        // The key is the runtime class name of data plus the default element name. A registered
        // subclass of KeysOwned is therefore written by its own serializer, under the element name
        // stored in the mapping value.
        if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "keysOwned")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // With no registration for this class, the object is written as
            // {urn:uddi-org:api_v2}keysOwned by this serializer.
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "keysOwned", mapping);
        }
    }


    /**
     * KeysOwned serialization method.
     *
     * @param dataWriter token writer
     * @param data       keysOwned object
     * @param namespace  XML namespace
     * @param localName  local name
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // An object that is not a KeysOwned raises ClassCastException here, and it passes through
        // unwrapped because only IOException is caught.
        KeysOwned uddiObject = (KeysOwned) data;
        try {
            // enter and leave bracket the element, and the attribute step runs before any child is
            // written so attributes land on this element's start tag.
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }


    /**
     * Empty because keysOwned carries no attributes, so the attribute step writes nothing.
     */
    public void serializeAttribute(TokenWriter dataWriter, KeysOwned uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, KeysOwned uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        // Each key is written only when Helper.isNull is false for it, so an unset key produces no
        // child element. fromKey goes first, matching the order KeysOwnedDeserializer expects.
        String fromKey = uddiObject.getFromKey();
        if (!Helper.isNull(fromKey)) {
            if (mapping.containsKey(new SerializationMappingKey(fromKey.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "fromKey")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(fromKey.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "fromKey")));

                StringSerializer.serialize(dataWriter, fromKey, "urn:uddi-org:api_v2", "fromKey");
            } else {
                StringSerializer.serialize(dataWriter, fromKey, "urn:uddi-org:api_v2", "fromKey");
            }
        }

        // Written after fromKey; reversing these two blocks would produce XML that
        // KeysOwnedDeserializer rejects as an unexpected element.
        String toKey = uddiObject.getToKey();
        if (!Helper.isNull(toKey)) {
            if (mapping.containsKey(new SerializationMappingKey(toKey.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "toKey")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(toKey.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "toKey")));

                StringSerializer.serialize(dataWriter, toKey, "urn:uddi-org:api_v2", "toKey");
            } else {
                StringSerializer.serialize(dataWriter, toKey, "urn:uddi-org:api_v2", "toKey");
            }
        }
    }

    /**
     * XMLSerializer serialization method.
     */
    public void grabReferences(Object data, SerializationContext ctx, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * Initialization method.
     *
     * @param configurable configuration
     */
    public void init(Configurable configurable) {
    }

    /**
     * Implementation of OMA Mechanism Type.
     *
     * @return ixretia:xmlser/1.0
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


}
