/*
 * Writes a Delete_business object as a delete_business element in the UDDI v3 namespace, through a
 * TokenWriter. The framework entry point picks a serialization mapping from the current endpoint
 * or client context, falling back to ExtensionMapping, and passes it along. It then either hands
 * the whole object to a mapped serializer or writes the element itself. Writing the element means
 * opening it, writing attributes (there are none), writing the body of authInfo followed by every
 * businessKey, and closing it.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.Delete_business;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class implements basic WASP serializer for Delete_business. Serializer
 * supports serialization mapping feature of <i>Java to XML Binding</i>.
 * 
 * 
 */
public class Delete_businessSerializer implements XMLSerializer,
		org.ixretia.uddi.client.serialization.Serializer {

	/**
	 * A Singleton.
	 */
	public static final Delete_businessSerializer serializer = new Delete_businessSerializer();

	public Delete_businessSerializer() {
	}

	/**
	 * Returns the shared instance; the class has no instance fields, so one object can serve every
	 * call.
	 */
	public static Delete_businessSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data,
			SerializationContext context, SerializationChain next)
			throws MessageCreatingException {
		Map mapping = null;
		SerializationMappingValue serializationMappingValue;

		// The endpoint context is read first, then the client context, and the mapping is taken
		// from the "serializationMapping" entry of their context data.
		ServiceEndpointContext serviceEndpointContext = Current
				.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get(
					"serializationMapping");
		}

		// Whenever a client context exists, its entry replaces the endpoint one, even if that
		// entry is absent and so null; a null result then drops to the default below.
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
		// The key pairs the runtime class name with the schema element QName, so only an entry
		// registered for that exact class redirects output; the mapped value supplies both the
		// serializer and the element name it writes.
		if ((serializationMappingValue = (SerializationMappingValue) mapping
				.get(new SerializationMappingKey(data.getClass().getName(),
						new QName("urn:uddi-org:api_v3", "delete_business")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement()
					.getNamespaceURI();
			String localPart = serializationMappingValue.getElement()
					.getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart,
					mapping);
		} else {
			// Without a mapping entry, the object is written under its standard v3 element name.
			serialize(dataWriter, data, "urn:uddi-org:api_v3",
					"delete_business", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data,
			String namespace, String localName, Map mapping)
			throws MessageCreatingException {
		Delete_business uddiObject = (Delete_business) data;

		try {
			// The element is opened before its namespace is bound as the default prefix, so
			// children written in the same namespace need no prefix. leave() closes it after the
			// body.
			dataWriter.enter(namespace, localName);
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName,
					mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			// Writer I/O failures reach callers only as MessageCreatingException.
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter,
			Delete_business uddiObject, String namespace, String localName,
			Map mapping) throws MessageCreatingException {
	}

	public void serializeBody(TokenWriter dataWriter,
			Delete_business uddiObject, String namespace, String localName,
			Map mapping) throws MessageCreatingException, IOException {

		// authInfo is optional and is written only when Helper.isNull reports a value. Whether or
		// not the mapping has an entry, StringSerializer writes it as a v3 authInfo element.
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

		StringArrayList businessKeyArrayList = uddiObject
				.getBusinessKeyArrayList();
		// A null or empty key list writes nothing, so the element can end up with authInfo alone
		// or no children at all.
		if (!Helper.isNull(businessKeyArrayList)
				&& businessKeyArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;

			StringArrayListIterator iterator = businessKeyArrayList
					.stringArrayListIterator();
			while (iterator.hasNext()) {
				String item = iterator.next();
				// The lookup uses each item's class name, which is String's, so a single mapping
				// entry applies to every key. For example, keys "k1" and "k2" with no entry yield
				// two consecutive businessKey elements.
				if ((serializationMappingValue = (SerializationMappingValue) mapping
						.get(new SerializationMappingKey(item.getClass()
								.getName(), new QName("urn:uddi-org:api_v3",
								"businessKey")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement()
							.getNamespaceURI();
					localPart = serializationMappingValue.getElement()
							.getLocalPart();
					serializer
							.serialize(dataWriter, item, namespaceURI,
									localPart, mapping);
				} else {
					StringSerializer.serialize(dataWriter, item,
							"urn:uddi-org:api_v3", "businessKey");
				}
			}
		}
	}

	/**
	 * No references are collected and no configuration is read; both hooks are empty.
	 */
	public void grabReferences(Object data, SerializationContext context,
			SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {

	}

	/**
	 * The same mechanism identifier is returned by the matching deserializers.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
