/*
 * Writes an AssertionStatusItem as an XML element for the UDDI v2 protocol. The framework entry
 * serialize picks a mapping table from the current endpoint or client context, or else the static
 * ExtensionMapping table. If that table registers a serializer for the item's runtime class, that
 * serializer writes the item; otherwise this class writes it. The element writer emits the
 * completionStatus attribute and then the child elements fromKey, toKey, keyedReference and
 * keysOwned in that order. It passes the same mapping table to nested serializers, so registered
 * overrides apply at every level.
 */
package org.ixretia.uddi.client.v2.serialization;

import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.AssertionStatusItem;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.struct.KeysOwned;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AssertionStatusItemSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class keeps no per-call state, so one object
     * can serve every caller.
     */
    public static final AssertionStatusItemSerializer serializer = new AssertionStatusItemSerializer();


    public static AssertionStatusItemSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point: the SerializationContext and chain are not used; only the thread's
     * current contexts decide which mapping table applies.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
            throws org.garnetor.xmlrpc.MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext cxt = Current.getServiceEndpointContext();
        if (cxt != null) {
            mapping = (Map)cxt.getContextData().get("serializationMapping");
        }

        // The client context is read after the endpoint context, so when both exist the client's
        // entry replaces the endpoint's. If that entry is absent, the mapping falls back to the
        // static table below.
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) {
            mapping = (Map)scc.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue smv = null;
        // The key pairs the runtime class name with the standard element name, so a subclass
        // registered in the table gets its own serializer and element name. With no entry, the
        // item is written under {urn:uddi-org:api_v2}assertionStatusItem.
        if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "assertionStatusItem")))) != null) {
            Serializer ser = smv.getSerializer();
            String namespace = smv.getElement().getNamespaceURI();
            String localName = smv.getElement().getLocalPart();
            ser.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "assertionStatusItem", mapping);
        }
    }

    /**
     * Writes one complete element: enter opens it, attributes go before the body because they
     * belong to the start tag, and leave closes it. Any IOException from the writer is rethrown as
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
            throws org.garnetor.xmlrpc.MessageCreatingException {
        AssertionStatusItem uddiObject = (AssertionStatusItem)data;

        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch(java.io.IOException ex) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(ex);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, AssertionStatusItem uddiObject, String namespace, String localName, Map mapping)
            throws org.garnetor.xmlrpc.MessageCreatingException {
        String completionStatus = uddiObject.getCompletionStatus();
        // completionStatus is written as an unqualified attribute with an empty namespace, and is
        // left out entirely when Helper.isNull reports no value.
        if (!Helper.isNull(completionStatus)) {
            StringSerializer.serializeAttribute(dataWriter, completionStatus, "", "completionStatus");
        }
    }

    /**
     * Children are written in a fixed order and each absent field is skipped, so an item with only
     * the two keys set yields just fromKey and toKey children.
     */
    public void serializeBody(TokenWriter dataWriter, AssertionStatusItem uddiObject, String namespace, String localName, Map mapping)
            throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {
        String fromKey = uddiObject.getFromKey();
        if (!Helper.isNull(fromKey)) {
            // fromKey is a plain string and goes out through StringSerializer as a fromKey element
            // in the UDDI v2 namespace.
            if (mapping.containsKey(new SerializationMappingKey(fromKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "fromKey")))) {
                SerializationMappingValue serValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(fromKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "fromKey")));
                StringSerializer.serialize(dataWriter, fromKey, "urn:uddi-org:api_v2", "fromKey");
            } else {
                StringSerializer.serialize(dataWriter, fromKey, "urn:uddi-org:api_v2", "fromKey");
            }
        }
        String toKey = uddiObject.getToKey();
        if (!Helper.isNull(toKey)) {
            // toKey is written the same way as fromKey, under the toKey element name.
            if (mapping.containsKey(new SerializationMappingKey(toKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "toKey")))) {
                SerializationMappingValue serValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(toKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "toKey")));
                StringSerializer.serialize(dataWriter, toKey, "urn:uddi-org:api_v2", "toKey");
            } else {
                StringSerializer.serialize(dataWriter, toKey, "urn:uddi-org:api_v2", "toKey");
            }
        }
        KeyedReference keyedReference = uddiObject.getKeyedReference();
        if (!Helper.isNull(keyedReference)) {
            // For structured children the mapping is looked up by the child's runtime class. A hit
            // supplies both the serializer and the element name it writes, and the same mapping is
            // passed down.
            if (mapping.containsKey(new SerializationMappingKey(keyedReference.getClass().getName(), new QName("urn:uddi-org:api_v2", "keyedReference")))) {
                SerializationMappingValue serValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(keyedReference.getClass().getName(), new QName("urn:uddi-org:api_v2", "keyedReference")));
                Serializer ser = serValue.getSerializer();
                String namespace1 = serValue.getElement().getNamespaceURI();
                String localName1 = serValue.getElement().getLocalPart();
                ser.serialize(dataWriter, keyedReference, namespace1, localName1, mapping);
            } else {
                // Without an override, the built-in KeyedReferenceSerializer writes the standard
                // keyedReference element.
                KeyedReferenceSerializer.getInstance().serialize(dataWriter, keyedReference, "urn:uddi-org:api_v2", "keyedReference", mapping);
            }
        }
        KeysOwned keysOwned = uddiObject.getKeysOwned();
        if (!Helper.isNull(keysOwned)) {
            if (mapping.containsKey(new SerializationMappingKey(keysOwned.getClass().getName(), new QName("urn:uddi-org:api_v2", "keysOwned")))) {
                SerializationMappingValue serValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(keysOwned.getClass().getName(), new QName("urn:uddi-org:api_v2", "keysOwned")));
                Serializer ser = serValue.getSerializer();
                String namespace1 = serValue.getElement().getNamespaceURI();
                String localName1 = serValue.getElement().getLocalPart();
                ser.serialize(dataWriter, keysOwned, namespace1, localName1, mapping);
            } else {
                // Same fallback for keysOwned, using KeysOwnedSerializer and the standard
                // keysOwned element.
                KeysOwnedSerializer.getInstance().serialize(dataWriter, keysOwned, "urn:uddi-org:api_v2", "keysOwned", mapping);
            }
        }
    }

    public void grabReferences(Object obj, org.garnetor.wasp.serialization.SerializationContext ctx, org.garnetor.wasp.serialization.SerializationChain chain) throws org.garnetor.xmlrpc.MessageCreatingException {

    }

    public void init(org.garnetor.config.Configurable conf) {
    }

    /**
     * Names the serialization mechanism this class belongs to; the deserializer in this package
     * returns the same value.
     */
    public String getMechanismType() {
        return("ixretia:xmlser/1.0");
    }
}
