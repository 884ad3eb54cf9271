/*
 * Writes a KeysOwned as a keysOwned element with no attributes and up to two text children,
 * fromKey then toKey, each written only when present. The framework entry point resolves a mapping
 * table the same way as the other classes (endpoint context, client context, static table). It
 * delegates to a serializer registered for the data class under keysOwned, and otherwise writes
 * the default element. serializeBody nests the toKey step inside both the fromKey branch and its
 * else branch. Either way, fromKey always comes before toKey.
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
import org.ixretia.uddi.client.v3.struct.KeysOwned;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no state, so one shared instance is handed out by getInstance.
 */
public class KeysOwnedSerializer implements XMLSerializer, Serializer {
    public static final KeysOwnedSerializer serializer = new KeysOwnedSerializer();
    public static KeysOwnedSerializer getInstance() {
	return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
	throws MessageCreatingException {
        Map mapping = null;
                SerializationMappingValue serializationMappingValue = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
                if (serviceEndpointContext != null) {
                       mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
                }
                // The client context is read second. When both contexts exist, its entry replaces
                // the endpoint's, even when that entry is null.
                ServiceClientContext serviceClientContext = Current.getServiceClientContext();
                if (serviceClientContext != null) {
                    mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
                }
                // Without this fallback, the get below would throw on a null table.
                if (mapping == null)
                    mapping = ExtensionMapping.serializationMapping;
                // The key is the data's class name plus the v3 keysOwned name. A hit supplies both
                // the serializer and the element name it writes under.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "keysOwned")))) != null) {
                    Serializer serializer = serializationMappingValue.getSerializer();
                    String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    String localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
                }
                else
	serialize(dataWriter, data, "urn:uddi-org:api_v3", "keysOwned", mapping);
    }

    /**   Serialize xml token <keysOwned>. **/
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
	throws MessageCreatingException {
	// Non-KeysOwned data fails here with a ClassCastException, before the element is opened.
	KeysOwned uddiObject = (KeysOwned)data;
	try {
	    // Enter, attributes, body, leave must stay in this order so that children land inside the
	    // element.
	    dataWriter.enter(namespace, localName);
	    serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
	    serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
	    dataWriter.leave();
	} catch (IOException e) {
	    throw new MessageCreatingException(e);
	}
    }

    /**
     * keysOwned has no attributes, so this writes nothing.
     */
    public void serializeAttribute(TokenWriter dataWriter, KeysOwned uddiObject, String namespace, String localName, Map mapping)
	throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, KeysOwned uddiObject, String namespace, String localName, Map mapping)
	throws MessageCreatingException, IOException {
	/*   	fromKey   */
	String fromKeyField = uddiObject.getFromKey();
	// fromKey is written only when Helper.isNull does not report it. Both branches write it as a
	// v3 fromKey child element.
	if (!Helper.isNull(fromKeyField)) {
	    if (mapping.containsKey(new SerializationMappingKey(fromKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "fromKey")))) {
		SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(fromKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "fromKey")));
		StringSerializer.serialize(dataWriter, fromKeyField, "urn:uddi-org:api_v3", "fromKey");
	    }
	    else
	    StringSerializer.serialize(dataWriter, fromKeyField, "urn:uddi-org:api_v3", "fromKey");
	/*   	toKey   */
	String toKeyField = uddiObject.getToKey();
	// toKey is checked after fromKey has been written, which keeps the fromKey, toKey order.
	if (!Helper.isNull(toKeyField)) {
	    if (mapping.containsKey(new SerializationMappingKey(toKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "toKey")))) {
		SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(toKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "toKey")));
		StringSerializer.serialize(dataWriter, toKeyField, "urn:uddi-org:api_v3", "toKey");
	    }
	    else
	    StringSerializer.serialize(dataWriter, toKeyField, "urn:uddi-org:api_v3", "toKey");
	}
	}
	else {
	    /*   	toKey   */
	    String toKeyField = uddiObject.getToKey();
	    // This path covers a KeysOwned with only a toKey; the result is a single toKey child.
	    if (!Helper.isNull(toKeyField)) {
		if (mapping.containsKey(new SerializationMappingKey(toKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "toKey")))) {
		    SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(toKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "toKey")));
		    StringSerializer.serialize(dataWriter, toKeyField, "urn:uddi-org:api_v3", "toKey");
		}
		else
		StringSerializer.serialize(dataWriter, toKeyField, "urn:uddi-org:api_v3", "toKey");
	    }
	}
    }

    /**
     * Nothing to collect, because the element holds only strings.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
	throws MessageCreatingException {
    }


    public void init(Configurable conf) {
    }


    /**
     * This identifier matches the one used by KeysOwnedDeserializer.
     */
    public String getMechanismType() {
	return "ixretia:xmlser/1.0";
    }
}
