/*
 * Writes an IdentifierBag as an identifierBag element with one child per keyed reference and no
 * attributes. The framework entry point resolves a serialization mapping from the current context.
 * It delegates the whole bag to a serializer registered for the object's runtime class, or writes
 * it under the standard UDDI v3 name. The body then walks the list in order, and for each item it
 * uses a serializer registered for that item's runtime class, falling back to
 * KeyedReferenceSerializer.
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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.IdentifierBag;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayList;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class IdentifierBagSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance; no instance fields, so one object serves all calls.
     */
    public static final IdentifierBagSerializer serializer = new IdentifierBagSerializer();

    public static IdentifierBagSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        // The client context's mapping replaces the endpoint one when a client context exists;
        // only a final null falls back to ExtensionMapping's default.
        if (sec != null) mapping = (Map) sec.getContextData().get("serializationMapping");
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) mapping = (Map) scc.getContextData().get("serializationMapping");
        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;
        // The key is the bag's runtime class name plus the standard name, so a registered subclass
        // is written by its own serializer under its own element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "identifierBag")))) != null) {
            Serializer delgSerializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            delgSerializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "identifierBag", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // data must be an IdentifierBag; any other type fails here with a ClassCastException.
        IdentifierBag uddiObject = (IdentifierBag) data;
        try {
            dataWriter.enter(namespace, localName);
            // Attributes go first, straight after enter, then the children, and leave closes the
            // element last.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes nothing: an identifierBag carries no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, IdentifierBag uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

    }

    public void serializeBody(TokenWriter dataWriter, IdentifierBag uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        KeyedReferenceArrayList keyedReferenceArrayList = uddiObject.getKeyedReferenceArrayList();
        // A null or empty list writes no children, so the result is an empty identifierBag
        // element.
        if (!Helper.isNull(keyedReferenceArrayList) && keyedReferenceArrayList.size() > 0) {
            // These locals are reset for each item that has a mapping entry and are unused on the
            // fallback path.
            Serializer delgSerializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            // Items are written in list order, which becomes their document order.
            KeyedReferenceArrayListIterator data = keyedReferenceArrayList.keyedReferenceArrayListIterator();
            while (data.hasNext()) {
                KeyedReference item = data.next();
                // Each item is looked up by its own runtime class, so a bag can mix standard keyed
                // references with registered extension subclasses, each written under its
                // registered element name.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")))) != null) {
                    delgSerializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    delgSerializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    // With no mapping entry the item is written as a standard keyedReference,
                    // passing the same mapping down for any nested lookups.
                    KeyedReferenceSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "keyedReference", mapping);
                }
            }
        }
    }

    /**
     * No references are collected; this serializer writes everything inline.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
