/*
 * Writes a Delete_publisherAssertions object as a delete_publisherAssertions element in the UDDI
 * v3 namespace. The framework entry point resolves the serialization mapping from the endpoint
 * context, then the client context, then ExtensionMapping. It either delegates to a mapped
 * serializer or writes the element itself with an optional authInfo and then each
 * publisherAssertion. Each nested assertion goes to a mapped serializer chosen by its runtime
 * class, or else to PublisherAssertionSerializer. The same mapping is passed down so nested
 * writers apply it too.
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
import org.ixretia.uddi.client.v3.struct.Delete_publisherAssertions;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class implements basic WASP serializer for Delete_publisherAssertions. Serializer
 * supports serialization mapping feature of <i>Java to XML Binding</i>.
 * 
 * 
 */
public class Delete_publisherAssertionsSerializer implements XMLSerializer,
		org.ixretia.uddi.client.serialization.Serializer {

	/**
	 * A Singleton.
	 */
	public static final Delete_publisherAssertionsSerializer serializer = new Delete_publisherAssertionsSerializer();

	public Delete_publisherAssertionsSerializer() {
	}

	/**
	 * Returns the shared instance; the class has no instance fields.
	 */
	public static Delete_publisherAssertionsSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data,
			SerializationContext context, SerializationChain next)
			throws MessageCreatingException {
		Map mapping = null;
		SerializationMappingValue serializationMappingValue;

		// The client context is checked after the endpoint context, so its entry wins whenever it
		// exists. A null result falls back to the default mapping.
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

		// process serialization mapping
		serializationMappingValue = null;
		// The lookup key is the runtime class name plus the schema QName. A hit hands the whole
		// object to the registered serializer under the element name it specifies.
		if ((serializationMappingValue = (SerializationMappingValue) mapping
				.get(new SerializationMappingKey(data.getClass().getName(),
						new QName("urn:uddi-org:api_v3",
								"delete_publisherAssertions")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement()
					.getNamespaceURI();
			String localPart = serializationMappingValue.getElement()
					.getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart,
					mapping);
		} else {
			// Without an entry, the object is written under its standard v3 element name.
			serialize(dataWriter, data, "urn:uddi-org:api_v3",
					"delete_publisherAssertions", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data,
			String namespace, String localName, Map mapping)
			throws MessageCreatingException {
		Delete_publisherAssertions uddiObject = (Delete_publisherAssertions) data;

		try {
			// Opening the element and then binding its namespace as the default prefix lets the
			// nested v3 children be written unprefixed. leave() closes the element, and I/O errors
			// become MessageCreatingException.
			dataWriter.enter(namespace, localName);
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName,
					mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter,
			Delete_publisherAssertions uddiObject, String namespace,
			String localName, Map mapping) throws MessageCreatingException {
	}

	public void serializeBody(TokenWriter dataWriter,
			Delete_publisherAssertions uddiObject, String namespace,
			String localName, Map mapping) throws MessageCreatingException,
			IOException {

		// authInfo is written only when Helper.isNull reports a value, and always through
		// StringSerializer as a v3 authInfo element, whether or not the mapping has an entry.
		String authInfoField = uddiObject.getAuthInfo();
		if (!Helper.isNull(authInfoField)) {
			if (mapping.containsKey(new SerializationMappingKey(authInfoField
					.getClass().getName(), new QName("urn:uddi-org:api_v3",
					"authInfo")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping
						.get(new SerializationMappingKey(authInfoField
								.getClass().getName(), new QName(
								"urn:uddi-org:api_v3", "authInfo")));
				StringSerializer.serialize(dataWriter, authInfoField,
						"urn:uddi-org:api_v3", "authInfo");
			} else {
				StringSerializer.serialize(dataWriter, authInfoField,
						"urn:uddi-org:api_v3", "authInfo");
			}
		}

		PublisherAssertionArrayList publisherAssertionArrayList = uddiObject
				.getPublisherAssertionArrayList();
		// A null or empty assertion list writes no children.
		if (!Helper.isNull(publisherAssertionArrayList)
				&& publisherAssertionArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;

			PublisherAssertionArrayListIterator iterator = publisherAssertionArrayList
					.publisherAssertionArrayListIterator();
			while (iterator.hasNext()) {
				PublisherAssertion item = iterator.next();
				// Each item is looked up by its own runtime class name, so a subclass of
				// PublisherAssertion needs its own entry. Items of different classes in one list
				// can go to different serializers.
				if ((serializationMappingValue = (SerializationMappingValue) mapping
						.get(new SerializationMappingKey(item.getClass()
								.getName(), new QName("urn:uddi-org:api_v3",
								"publisherAssertion")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement()
							.getNamespaceURI();
					localPart = serializationMappingValue.getElement()
							.getLocalPart();
					serializer
							.serialize(dataWriter, item, namespaceURI,
									localPart, mapping);
				} else {
					// Unmapped items are written by PublisherAssertionSerializer as
					// publisherAssertion elements, with the mapping passed on for their nested
					// fields.
					org.ixretia.uddi.client.v3.serialization.PublisherAssertionSerializer
							.getInstance().serialize(dataWriter, item,
									"urn:uddi-org:api_v3", "publisherAssertion",
									mapping);
				}
			}
		}
	}

	/**
	 * Both hooks are empty; no references are gathered and no configuration is used.
	 */
	public void grabReferences(Object data, SerializationContext context,
			SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {

	}

	/**
	 * The identifier matches the one the deserializers return.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
