/*
 * Writes a DiscoveryURL object as one XML element whose text is the object's value, with a useType
 * attribute when a use type is set. The framework entry point picks a serialization table from the
 * current endpoint or client context, or falls back to ExtensionMapping. It then either passes the
 * object to a serializer registered for its runtime class or writes the standard
 * {urn:uddi-org:api_v3}discoveryURL element itself. The element writer opens the element, adds the
 * attribute, then the body text, then closes it.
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
import org.ixretia.uddi.client.v3.struct.DiscoveryURL;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DiscoveryURLSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {
	
	/**
	 * Single shared instance, also used by DiscoveryURLsSerializer for each list entry; the class
	 * holds no instance fields.
	 */
	public final static DiscoveryURLSerializer serializer;

	static {
		serializer = new DiscoveryURLSerializer();
	}

	public static DiscoveryURLSerializer getInstance() {
		return serializer;
	}
	
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		SerializationMappingValue serializationMappingValue = null;
		Serializer serializer = null;
		String namespaceURI = null;
		String localPart = null;

		Map mapping = null;
		// The table comes from the endpoint context first. A client context, when one exists, then
		// replaces it, even with null, in which case the default table below is used.
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}		

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}

		if (mapping == null)
			mapping = ExtensionMapping.serializationMapping;

		// The lookup key is the object's runtime class name plus the discoveryURL element name. A
		// hit hands off to the registered serializer under the element name it supplies, while a
		// miss writes the standard element here.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "discoveryURL")))) != null) {
			serializer = serializationMappingValue.getSerializer();
			namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "discoveryURL", mapping);
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		DiscoveryURL uddiObject = (DiscoveryURL) data;
		try {
			// enter opens the element and leave closes it, so the attribute and the text written
			// between them belong to this element; a writer IOException is rethrown as
			// MessageCreatingException.
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter, DiscoveryURL uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		String useType = uddiObject.getUseType();
		// The attribute is left out when Helper.isNull reports the use type as absent.
		if (!Helper.isNull(useType)) {
			StringSerializer.serializeAttribute(dataWriter, useType, "", "useType");
		}
	}

	public void serializeBody(TokenWriter dataWriter, DiscoveryURL uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		String value = uddiObject.getValue();
		// A null value writes no text, leaving an empty element.
		if (value != null) {
			dataWriter.writeContent(uddiObject.getValue());
		}
	}

	/**
	 * No references are collected, and init reads no configuration.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}
	
	public void init(Configurable conf) {
	}
	
	/**
	 * This is the mechanism identifier; every serializer and deserializer in this package returns
	 * the same string.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
