/*
 * Writes a SharedRelationships object as a UDDI v2 sharedRelationships element: the direction enum
 * becomes an unqualified attribute and each keyed reference becomes a child element. The framework
 * entry point chooses a serialization mapping from the current call context and lets a serializer
 * registered for the object's runtime class take over, otherwise writing the standard element. The
 * five-argument serialize opens the element, writes attributes before any body content, writes the
 * body, then closes it. The same per-class lookup is repeated for every keyed reference, so
 * subclasses can be written with their own serializer and element name.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.v2.struct.Direction;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.struct.KeyedReferenceArrayList;
import org.ixretia.uddi.client.v2.struct.KeyedReferenceArrayListIterator;
import org.ixretia.uddi.client.v2.struct.SharedRelationships;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class SharedRelationshipsSerializer implements XMLSerializer, Serializer {
	public static final SharedRelationshipsSerializer serializer = new SharedRelationshipsSerializer();

	public static SharedRelationshipsSerializer getInstance() {
		return serializer;
	}

	/**
	 * A client context, when present, overrides the endpoint context's mapping even with null, and
	 * a null mapping falls back to the static extension mapping.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		if (mapping == null)
			mapping = ExtensionMapping.serializationMapping;
		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the runtime class name with the sharedRelationships name, so a registered
		// subclass gets its serializer and the element name stored in the mapping value.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), VALID_ELEMENT_EXTENSION))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter, data, VALID_ELEMENT_EXTENSION.getNamespaceURI(), VALID_ELEMENT_EXTENSION.getLocalPart(), mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		SharedRelationships uddiObject = (SharedRelationships) data;
		try {
			// Attributes must be written between enter and any child content, so the order enter,
			// attributes, body, leave is required.
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
			return;
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter, SharedRelationships uddiObject, String namespace, String localName, Map mapping)
			throws MessageCreatingException {

		Direction direction = uddiObject.getDirection();
		// A null direction writes no attribute, although the matching deserializer treats a
		// missing direction as an error.
		if (!Helper.isNull(direction))
			try {
				// The enum's string value is written as the unqualified attribute direction,
				// matching the empty namespace the deserializer insists on.
				StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(direction), VALID_ATTRIBUTE_0_NAMESPACE, VALID_ATTRIBUTE_0_NAME);
			} catch (Exception e) {
				throw new MessageCreatingException(e);
			}
	}

	public void serializeBody(TokenWriter dataWriter, SharedRelationships uddiObject, String namespace, String localName, Map mapping)
			throws MessageCreatingException, IOException {
		KeyedReferenceArrayList keyedReferenceArrayList = uddiObject.getKeyedReferenceArrayList();
		// A null or empty list writes no children at all; the deserializer then reports the
		// missing element, so at least one keyed reference is needed for a round trip.
		if (!Helper.isNull(keyedReferenceArrayList) && keyedReferenceArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			for (KeyedReferenceArrayListIterator iterator = keyedReferenceArrayList.keyedReferenceArrayListIterator(); iterator.hasNext();) {
				KeyedReference item = iterator.next();
				// Each item is looked up by its own class name under the keyedReference key, so a
				// list mixing plain and extended references can write each with a different
				// serializer and element name.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), VALID_ELEMENT_1))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else {
					// Unmapped items are written as {urn:uddi-org:api_v2}keyedReference by the
					// built-in keyed reference serializer.
					KeyedReferenceSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "keyedReference", mapping);
				}
			}

		}
	}

	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	public String getMechanismType() {
		// Same mechanism identifier as the matching deserializer.
		return "ixretia:xmlser/1.0";
	}

	static final QName VALID_ELEMENT_EXTENSION = new QName("urn:uddi-org:api_v2", "sharedRelationships");
	static final QName VALID_ELEMENT_1 = new QName("urn:uddi-org:api_v2", "keyedReference");
	static final java.lang.String VALID_ATTRIBUTE_0_NAMESPACE = "";
	static final java.lang.String VALID_ATTRIBUTE_0_NAME = "direction";
}
