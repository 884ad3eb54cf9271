/*
 * Writes an OverviewDoc as an XML element in the UDDI v3 namespace. The framework entry point
 * picks a serialization mapping from the current endpoint or client context, or falls back to the
 * static ExtensionMapping table. It then either hands the whole object to a serializer registered
 * for its runtime class or writes the element itself. The body emits each Description and then the
 * OverviewURL. Each child is looked up in the same mapping, and DescriptionSerializer or
 * OverviewURLSerializer is used when no entry matches.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.OverviewDoc;
import org.ixretia.uddi.client.v3.struct.OverviewURL;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Keeps no fields, so the shared instance below can serve every call, and both the framework and
 * the mapping-driven Serializer interface reach the same code.
 */
public class OverviewDocSerializer implements XMLSerializer, Serializer {
	public static final OverviewDocSerializer serializer = new OverviewDocSerializer();

	public static OverviewDocSerializer getInstance() {
		return serializer;
	}

	/**
	 * Framework entry point; context and next are not consulted, and the element name comes from
	 * the mapping or defaults to overviewDoc.
	 */
	public void serialize(TokenWriter dataWriter, Object data,
			SerializationContext context, SerializationChain next)
			throws MessageCreatingException {
		java.util.Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

		if (serviceEndpointContext != null)
			mapping = (java.util.Map) (serviceEndpointContext.getContextData()
				.get("serializationMapping"));

		// ServiceClientContext
		ServiceClientContext serviceClientContext = Current
				.getServiceClientContext();
		// When a client context exists its entry replaces any endpoint mapping found above, even
		// if that entry is absent, in which case the null leads to the static default below.
		if (serviceClientContext != null)
			mapping = (java.util.Map) (serviceClientContext.getContextData()
					.get("serializationMapping"));

		if (mapping == null)
			mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.serializationMapping;

		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the runtime class name with the schema element, so a subclass of
		// OverviewDoc gets its own key and only matches if registered under that subclass name.
		if ((serializationMappingValue = (SerializationMappingValue) mapping
				.get(new SerializationMappingKey(data.getClass().getName(),
						new QName("urn:uddi-org:api_v3", "overviewDoc")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement()
					.getNamespaceURI();
			String localPart = serializationMappingValue.getElement()
					.getLocalPart();
			// The registered serializer also chooses the element name written, taken from the
			// QName stored in the mapping value.
			serializer
					.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "overviewDoc",
					mapping);
	}

	/**
	 * Callers may pass any namespace and local name, which is how a mapping entry renames the
	 * element; the cast below throws ClassCastException for anything but an OverviewDoc.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace,
			String localName, java.util.Map mapping)
			throws MessageCreatingException {
		OverviewDoc uddiObject = (OverviewDoc) data;

		try {
			// Enter opens the element and leave closes it, so attribute and body output must
			// happen between these two calls.
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName,
					mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			// Writer I/O failures surface to callers only as MessageCreatingException.
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * OverviewDoc has no attributes to write; the hook stays so callers can run the same enter,
	 * attribute, body and leave sequence.
	 */
	public void serializeAttribute(TokenWriter dataWriter,
			OverviewDoc uddiObject, String namespace, String localName,
			java.util.Map mapping) throws MessageCreatingException {
	}

	public void serializeBody(TokenWriter dataWriter, OverviewDoc uddiObject,
			String namespace, String localName, java.util.Map mapping)
			throws MessageCreatingException, IOException {
		DescriptionArrayList descriptionArrayListField = uddiObject
				.getDescriptionArrayList();
		// A null list and an empty list both go to the else branch, which writes only the
		// overviewURL.
		if (!Helper.isNull(descriptionArrayListField)
				&& descriptionArrayListField.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;

			DescriptionArrayListIterator iter = descriptionArrayListField
					.descriptionArrayListIterator();

			// Descriptions are written in iterator order, and each is resolved separately so mixed
			// subclasses can use different serializers.
			while (iter.hasNext()) {
				Description item = iter.next();
				if ((serializationMappingValue = (SerializationMappingValue) mapping
						.get(new SerializationMappingKey(item.getClass()
								.getName(), new QName(
								"urn:uddi-org:api_v3", "description")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement()
							.getNamespaceURI();
					localPart = serializationMappingValue.getElement()
							.getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI,
							localPart, mapping);
				} else {
					// With no mapping entry the item is written as a plain description element in
					// the UDDI v3 namespace.
					DescriptionSerializer.getInstance().serialize(
							dataWriter, item, "urn:uddi-org:api_v3",
							"description", mapping);
				}
			}
			// The overviewURL is written after all descriptions, so the output order is
			// description elements first and then at most one overviewURL.
			OverviewURL overviewURLField = uddiObject.getOverviewURL();
			if (!Helper.isNull(overviewURLField)) {
				// Membership is checked first and the value fetched with an equal second key, so a
				// key mapped to null takes the default branch here, unlike the null test used for
				// descriptions.
				if (mapping.containsKey(new SerializationMappingKey(
						overviewURLField.getClass().getName(), new QName(
								"urn:uddi-org:api_v3", "overviewURL")))) {
					SerializationMappingValue overviewURLMappingValue = (SerializationMappingValue) mapping
							.get(new SerializationMappingKey(overviewURLField
									.getClass().getName(),
									new QName("urn:uddi-org:api_v3",
											"overviewURL")));
					overviewURLMappingValue.getSerializer().serialize(
							dataWriter,
							overviewURLField,
							overviewURLMappingValue.getElement()
									.getNamespaceURI(),
							overviewURLMappingValue.getElement().getLocalPart(),
							mapping);
				} else {
					OverviewURLSerializer.getInstance().serialize(dataWriter,
							overviewURLField, "urn:uddi-org:api_v3",
							"overviewURL", mapping);
				}
			}
		} else {
			// Same overviewURL handling as the branch above, reached when there are no
			// descriptions to write.
			OverviewURL overviewURLField = uddiObject.getOverviewURL();
			if (!Helper.isNull(overviewURLField)) {
				if (mapping.containsKey(new SerializationMappingKey(
						overviewURLField.getClass().getName(), new QName(
								"urn:uddi-org:api_v3", "overviewURL")))) {
					SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping
							.get(new SerializationMappingKey(overviewURLField
									.getClass().getName(),
									new QName("urn:uddi-org:api_v3",
											"overviewURL")));
					serializationMappingValue.getSerializer().serialize(
							dataWriter,
							overviewURLField,
							serializationMappingValue.getElement()
									.getNamespaceURI(),
							serializationMappingValue.getElement()
									.getLocalPart(), mapping);
				} else {
					OverviewURLSerializer.getInstance().serialize(dataWriter,
							overviewURLField, "urn:uddi-org:api_v3",
							"overviewURL", mapping);
				}
			}
		}
	}

	/**
	 * No nested references are collected for this type.
	 */
	public void grabReferences(Object referrer,
			SerializationContext serializationContext,
			SerializationChain chain) throws MessageCreatingException {
	}

	public void init(org.garnetor.config.Configurable conf) {
	}

	/**
	 * Returns the same mechanism identifier as the other serializers in this package.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
