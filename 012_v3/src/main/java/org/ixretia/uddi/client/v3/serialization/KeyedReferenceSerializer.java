/*
 * Writes a KeyedReference as a keyedReference element whose tModelKey, keyName and keyValue become
 * attributes without a namespace, with no child content. The framework entry point chooses a
 * mapping table: the endpoint context first, then the client context, then the static
 * ExtensionMapping table. If that table registers a serializer for this data class under
 * keyedReference, the work goes to that serializer. Otherwise the element is written here in a
 * fixed order: enter the element, write the attributes, write the body, then leave.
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
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no state, so callers can share the one instance that getInstance returns.
 */
public class KeyedReferenceSerializer implements XMLSerializer, Serializer {
    public static final KeyedReferenceSerializer serializer = new KeyedReferenceSerializer();
    public static KeyedReferenceSerializer getInstance() {
	return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
	throws MessageCreatingException {
        Map mapping = null;
                SerializationMappingValue serializationMappingValue = null;
        // Mapping lookup: the client context is read after the endpoint context. When both
        // contexts exist, the client's value wins, and a client context without the key sets
        // mapping back to null.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
                if (serviceEndpointContext != null) {
                       mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
                }
                ServiceClientContext serviceClientContext = Current.getServiceClientContext();
                if (serviceClientContext != null) {
                    mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
                }
                // A null at this point falls back to the shared static table, so the lookup below
                // never runs against null.
                if (mapping == null)
                    mapping = ExtensionMapping.serializationMapping;
                // The key pairs the runtime class name with the v3 keyedReference name. If a value
                // is registered, it supplies both the serializer and the element name to write
                // under. For example, a mapped subclass is written under whatever element the
                // mapping names.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")))) != null) {
                    Serializer serializer = serializationMappingValue.getSerializer();
                    String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    String localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
                }
                else
	serialize(dataWriter, data, "urn:uddi-org:api_v3", "keyedReference", mapping);
    }

    /**   Serialize xml token <keyedReference>. **/
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
	throws MessageCreatingException {
	// Data that is not a KeyedReference fails here with a ClassCastException, before anything is
	// written.
	KeyedReference uddiObject = (KeyedReference)data;
	try {
	    // Attributes must be written right after enter and before any body content, while the
	    // start tag is still open.
	    dataWriter.enter(namespace, localName);
	    serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
	    serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
	    dataWriter.leave();
	} catch (IOException e) {
	    // I/O failures from the writer reach callers only as MessageCreatingException.
	    throw new MessageCreatingException(e);
	}
    }

    public void serializeAttribute(TokenWriter dataWriter, KeyedReference uddiObject, String namespace, String localName, Map mapping)
	throws MessageCreatingException {
	/*    tModelKey     */
	String tModelKey = uddiObject.getTModelKey();
	// Each attribute is left out separately when Helper.isNull reports it. The empty namespace
	// argument writes the attribute unqualified, for example tModelKey="..." rather than a
	// prefixed name.
	if (!Helper.isNull(tModelKey)) {
	    StringSerializer.serializeAttribute(dataWriter, tModelKey, "", "tModelKey");
	}
	/*    keyName     */
	String keyName = uddiObject.getKeyName();
	if (!Helper.isNull(keyName)) {
	    StringSerializer.serializeAttribute(dataWriter, keyName, "", "keyName");
	}
	/*    keyValue     */
	String keyValue = uddiObject.getKeyValue();
	if (!Helper.isNull(keyValue)) {
	    StringSerializer.serializeAttribute(dataWriter, keyValue, "", "keyValue");
	}
    }

    /**
     * Empty because keyedReference carries all its data in attributes.
     */
    public void serializeBody(TokenWriter dataWriter, KeyedReference uddiObject, String namespace, String localName, Map mapping)
	throws MessageCreatingException, IOException {
    }

    /**
     * Nothing to collect, because the element refers to no other objects.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
	throws MessageCreatingException {
    }


    public void init(Configurable conf) {
    }


    /**
     * All three classes here return this same mechanism identifier.
     */
    public String getMechanismType() {
	return "ixretia:xmlser/1.0";
    }
}
