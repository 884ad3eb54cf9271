/*
 * Writes a Set_publisherAssertions object as an XML element, the reverse of the matching
 * deserializer. The framework entry picks a per-call serialization mapping. It then either passes
 * the object to a serializer registered for its runtime class, which also supplies the element
 * name, or writes the object itself. Writing opens the element and sets its namespace as the
 * default. It then emits an optional authInfo child and each publisher assertion, routing every
 * assertion through the mapping or the standard PublisherAssertionSerializer, and closes the
 * element.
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
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.Set_publisherAssertions;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Set_publisherAssertionsSerializer implements XMLSerializer, Serializer {
	/**
	 * Set_publisherAssertions serializer singleton
	 */
	public static final Set_publisherAssertionsSerializer serializer = new Set_publisherAssertionsSerializer();

	public static Set_publisherAssertionsSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

		// The client context's mapping is read last, so it wins over the endpoint's; with neither,
		// the static ExtensionMapping table is used.
		Map mapping = null;
		ServiceEndpointContext c = Current.getServiceEndpointContext();
		if (c != null) {
			mapping = (Map) c.getContextData().get("serializationMapping");
		}
		ServiceClientContext cl = Current.getServiceClientContext();
		if (cl != null) {
			mapping = (Map) cl.getContextData().get("serializationMapping");
		}

		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMapping = null;

		// The key is the object's runtime class name plus the standard element name, so a
		// registered subclass is written by its own serializer under the element name from the
		// mapping.
		if ((serializationMapping = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "set_publisherAssertions")))) != null) {
			Serializer serializer;
			serializer = serializationMapping.getSerializer();
			String namespace = serializationMapping.getElement().getNamespaceURI();
			String localname = serializationMapping.getElement().getLocalPart();

			serializer.serialize(dataWriter, data, namespace, localname, mapping);
		} else {
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "set_publisherAssertions", mapping);
		}
	}

	/**
	 * data must be a Set_publisherAssertions or the cast throws ClassCastException; IOException
	 * from the writer is wrapped in MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localpart, Map mapping) throws MessageCreatingException {
		Set_publisherAssertions uddiObject = (Set_publisherAssertions) data;

		try {
			dataWriter.enter(namespace, localpart);
			// Binding the element's namespace to the empty prefix makes it the default namespace
			// for the children written below.
			dataWriter.setPrefixForNamespace("", namespace);

			serializeAttribute(dataWriter, uddiObject, namespace, localpart, mapping);

			serializeBody(dataWriter, uddiObject, namespace, localpart, mapping);

			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * Writes nothing.
	 */
	public void serializeAttribute(TokenWriter dataWriter, Set_publisherAssertions uddiObject, String namespace, String localpart, Map mapping) throws MessageCreatingException {

	}


	public void serializeBody(TokenWriter dataWriter, Set_publisherAssertions uddiObject, String namespace, String localpart, Map mapping) throws MessageCreatingException, IOException {

		SerializationMappingValue serializationMapping = null;
		String authInfoField = uddiObject.getAuthInfo();
		// authInfo is written only when Helper.isNull reports it present, and both branches write
		// it as text under the standard authInfo name.
		if (!Helper.isNull(authInfoField)) {

			if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
				serializationMapping = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
				StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
			} else {
				StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");

			}

		}

		PublisherAssertionArrayList publisherAssertionArrayListField = uddiObject.getPublisherAssertionArrayList();
		// A null or empty list writes no publisherAssertion elements.
		if (!Helper.isNull(publisherAssertionArrayListField) && publisherAssertionArrayListField.size() > 0) {

			Serializer serializer = null;
			String namespaceURI = null;
			String localpart1 = null;
			serializationMapping = null;
			for (PublisherAssertionArrayListIterator it = publisherAssertionArrayListField.publisherAssertionArrayListIterator(); it.hasNext(); ) {
				PublisherAssertion tData = it.next();
				// The mapping is checked for each item, so assertions of different runtime classes
				// in one list can go to different serializers and element names.
				if ((serializationMapping = (SerializationMappingValue) mapping.get(new SerializationMappingKey(tData.getClass().getName(), new QName("urn:uddi-org:api_v3", "publisherAssertion")))) != null) {
					serializer = serializationMapping.getSerializer();
					namespaceURI = serializationMapping.getElement().getNamespaceURI();
					localpart1 = serializationMapping.getElement().getLocalPart();

					serializer.serialize(dataWriter, tData, namespaceURI, localpart1, mapping);
				} else {
					PublisherAssertionSerializer.getInstance().serialize(dataWriter, tData, "urn:uddi-org:api_v3", "publisherAssertion", mapping);
				}
			}

		}
	}

	/**
	 * Left empty; nothing is gathered before writing.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

	}

	public void init(Configurable configurable) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
