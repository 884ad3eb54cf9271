/*
 * Writes a get_publisherAssertions request as XML in the urn:uddi-org:api_v3 namespace. The
 * framework entry point selects a serialization mapping from the current call context. If a
 * serializer is registered for the object's class, the whole element is delegated to it; otherwise
 * it is written here. The written element carries no attributes and holds only an optional
 * authInfo child, which matches what Get_publisherAssertionsDeserializer accepts.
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
import org.ixretia.uddi.client.v3.struct.Get_publisherAssertions;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_publisherAssertionsSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance. The class has no fields, so concurrent use shares
	 * no state.
	 */
	public final static Get_publisherAssertionsSerializer serializer = new Get_publisherAssertionsSerializer();

	public static Get_publisherAssertionsSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		// When both contexts exist, the client context's entry wins. A missing entry leaves
		// mapping null, so the default extension mapping is used.
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// The key is the runtime class name plus the default element name. On a hit, the mapped
		// serializer writes the element under the mapped name. With no entry, the else branch
		// writes {urn:uddi-org:api_v3}get_publisherAssertions.
		if ((serializationMappingValue=(SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_publisherAssertions")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespace = (serializationMappingValue.getElement()).getNamespaceURI();
			String localName = (serializationMappingValue.getElement()).getLocalPart();
			serializer.serialize(dataWriter, data, namespace, localName, mapping);
		}
		else {
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "get_publisherAssertions", mapping);
		}
	}

	/**
	 * data must be a Get_publisherAssertions, or the cast fails.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		Get_publisherAssertions uddiObject = (Get_publisherAssertions)data;
		try {
			dataWriter.enter(namespace, localName);
			// Makes the element's namespace the default so the element needs no prefix.
			dataWriter.setPrefixForNamespace("", namespace);
			// Attributes must be written before the body, and leave closes the element opened by
			// enter.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException ex) {
			// Writer I/O errors are rethrown as MessageCreatingException.
			throw new MessageCreatingException(ex);
		}
	}

	/**
	 * Writes nothing, so the element has no attributes.
	 */
	public void serializeAttribute(TokenWriter dataWriter, Get_publisherAssertions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

	}

	public void serializeBody(TokenWriter dataWriter, Get_publisherAssertions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		String authInfoField = uddiObject.getAuthInfo();
		// A null authInfo produces an empty element with no children.
		if (!org.ixretia.uddi.client.v3.util.Helper.isNull(authInfoField)) {
			// Both branches emit the same plain authInfo element whether or not the mapping has an
			// entry for it.
			if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3","authInfo");
			}
		}

	}

	/**
	 * Collects no references.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

	}

	/**
	 * No configuration is read.
	 */
	public void init(Configurable conf) {
	}

	/**
	 * Returns required serialization type supported by serialize and grabReferences methods
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
