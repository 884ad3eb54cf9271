/*
 * Writes a TransferToken as XML, the counterpart of TransferTokenDeserializer. The framework entry
 * point chooses a serialization mapping from the client or endpoint context, or the
 * ExtensionMapping default. It then either delegates to a serializer registered for the object's
 * runtime class and the transferToken element, or writes the element itself. Writing opens the
 * element, emits no attributes and writes nodeID, expirationTime and opaqueToken in that order.
 * Any field Helper.isNull reports as empty is left out, and the element is then closed.
 */
package org.ixretia.uddi.client.custody.v3.serialization;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.custody.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.custody.v3.struct.TransferToken;
import org.ixretia.uddi.client.custody.v3.util.Helper;
import org.ixretia.uddi.client.serialization.ByteArraySerializer;
import org.ixretia.uddi.client.serialization.DateSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class implements serializer for class
 * org.ixretia.uddi.client.custody.v3.struct.TransferToken
 *
 */
public class TransferTokenSerializer implements XMLSerializer,
		org.ixretia.uddi.client.serialization.Serializer {

	/**
	 * Shared instance; the class holds no per-call state.
	 */
	public static final TransferTokenSerializer serializer = new TransferTokenSerializer();

	public static TransferTokenSerializer getInstance() {
		return serializer;
	}

	/**
	 * Mapping lookup mirrors the deserializer. When a client context exists its table replaces the
	 * endpoint's, and the default table is used when the chosen one is absent.
	 */
	public void serialize(TokenWriter dataWriter, Object data,
			SerializationContext context, SerializationChain next)
			throws MessageCreatingException {
		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current
				.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get(
					"serializationMapping");
		}
		ServiceClientContext serviceClientContext = Current
				.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get(
					"serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMappingValue = null;

		// The key combines the runtime class name with the transferToken QName. A registered class
		// can therefore be written by another serializer, under the element name stored in the
		// mapping value instead of the custody_v3 transferToken name.
		if ((serializationMappingValue = (SerializationMappingValue) mapping
				.get(new SerializationMappingKey(data.getClass().getName(),
						new QName("urn:uddi-org:custody_v3", "transferToken")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement()
					.getNamespaceURI();
			String localPart = serializationMappingValue.getElement()
					.getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart,
					mapping);
		} else {
			serialize(dataWriter, data, "urn:uddi-org:custody_v3",
					"transferToken", mapping);
		}
	}

	/**
	 * Writes one complete element named by namespace and localName. data must be a TransferToken
	 * or the cast fails, and writer I/O errors are wrapped as MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace,
			String localName, Map mapping) throws MessageCreatingException {
		TransferToken uddiObject = (TransferToken) data;

		try {
			dataWriter.enter(namespace, localName);
			// Makes the element's namespace the default, empty-prefix namespace inside this
			// element.
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName,
					mapping);
			// Attributes are written before the body because they belong to the start tag;
			// serializeAttribute writes none for this type.
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * Writes nothing, since TransferToken has no XML attributes; the deserializer rejects any
	 * attribute outside the xsi namespace.
	 */
	public void serializeAttribute(TokenWriter dataWriter,
			TransferToken uddiObject, String namespace, String localName,
			Map mapping) throws MessageCreatingException {

	}

	/**
	 * Writes the children in the order the deserializer expects. Each one is left out when
	 * Helper.isNull reports it empty, but the deserializer requires all three, so a token with any
	 * of them unset cannot be read back.
	 */
	public void serializeBody(TokenWriter dataWriter,
			TransferToken uddiObject, String namespace, String localName,
			Map mapping) throws MessageCreatingException, IOException {

		String nodeID = uddiObject.getNodeID();
		if (!Helper.isNull(nodeID)) {
			// Whether or not the mapping has an entry for the value's class and this element,
			// nodeID is written as a string under the fixed api_v3 nodeID name.
			if (mapping.containsKey(new SerializationMappingKey(nodeID
					.getClass().getName(), new QName("urn:uddi-org:api_v3",
					"nodeID")))) {
				SerializationMappingValue serializationMappingValue = ((SerializationMappingValue) mapping
						.get(new SerializationMappingKey(nodeID.getClass()
								.getName(), new QName("urn:uddi-org:api_v3",
								"nodeID"))));
				StringSerializer.serialize(dataWriter, nodeID,
						"urn:uddi-org:api_v3", "nodeID");
			} else {
				StringSerializer.serialize(dataWriter, nodeID,
						"urn:uddi-org:api_v3", "nodeID");
			}
		}

		Date expirationTime = uddiObject.getExpirationTime();
		// expirationTime is written by DateSerializer in the custody_v3 namespace, after nodeID.
		if (!Helper.isNull(expirationTime)) {
			if (mapping.containsKey(new SerializationMappingKey(expirationTime
					.getClass().getName(), new QName("urn:uddi-org:custody_v3",
					"expirationTime")))) {
				SerializationMappingValue serializationMappingValue = ((SerializationMappingValue) mapping
						.get(new SerializationMappingKey(expirationTime
								.getClass().getName(), new QName(
								"urn:uddi-org:custody_v3", "expirationTime"))));
				DateSerializer.serialize(dataWriter, expirationTime,
						"urn:uddi-org:custody_v3", "expirationTime");
			} else {
				DateSerializer.serialize(dataWriter, expirationTime,
						"urn:uddi-org:custody_v3", "expirationTime");
			}
		}

		byte[] opaqueToken = uddiObject.getOpaqueToken();
		// opaqueToken goes last, encoded by ByteArraySerializer.
		if (!Helper.isNull(opaqueToken)) {
			if (mapping.containsKey(new SerializationMappingKey(opaqueToken
					.getClass().getName(), new QName("urn:uddi-org:custody_v3",
					"opaqueToken")))) {
				SerializationMappingValue serializationMappingValue = ((SerializationMappingValue) mapping
						.get(new SerializationMappingKey(opaqueToken.getClass()
								.getName(), new QName(
								"urn:uddi-org:custody_v3", "opaqueToken"))));
				ByteArraySerializer.serialize(dataWriter, opaqueToken,
						"urn:uddi-org:custody_v3", "opaqueToken");
			} else {
				ByteArraySerializer.serialize(dataWriter, opaqueToken,
						"urn:uddi-org:custody_v3", "opaqueToken");
			}
		}

	}

	/**
	 * Collects no references; the method does nothing.
	 */
	public void grabReferences(Object data, SerializationContext context,
			SerializationChain next) throws MessageCreatingException {

	}

	/**
	 * Needs no configuration; the call has no effect.
	 */
	public void init(Configurable configurable) {

	}

	/**
	 * Same mechanism identifier as TransferTokenDeserializer returns.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
