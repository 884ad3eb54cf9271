/*
 * Writes an InstanceDetails object as a UDDI v2 instanceDetails element, picking the mapping table
 * the same way as the other serializers. The entry point either passes the object to a serializer
 * mapped for its class or writes the standard element. The body writes children in a fixed order,
 * skipping absent ones: every description, then the overviewDoc, then instanceParms. This is the
 * order InstanceDetailsDeserializer reads them in.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.InstanceDetails;
import org.ixretia.uddi.client.v2.struct.OverviewDoc;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

// ===================================================================
// Serializer for InstanceDetails
// ===================================================================
public class InstanceDetailsSerializer implements XMLSerializer, Serializer {

	/**
	 * The class has no fields, so this one shared instance is returned to every caller.
	 */
	public static final InstanceDetailsSerializer serializer = new InstanceDetailsSerializer();

	public static InstanceDetailsSerializer getInstance() {
		return serializer;
	}

	/**
	 * XMLSerializer implementation
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		// A client context replaces the endpoint context's table even when it holds none, and the
		// shared default then applies.
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMappingValue = null;

		// Looked up by the data's runtime class name together with the standard element name. A
		// hit writes the mapped serializer's element name instead of instanceDetails.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "instanceDetails")))) != null) {
			// use customized serializer
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			// use default serializer
			serialize(dataWriter, data, "urn:uddi-org:api_v2", "instanceDetails", mapping);
		}
	}

	/**
	 * Serializer implementation
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		// Data of any other type fails with an unwrapped ClassCastException.
		InstanceDetails uddiObject = (InstanceDetails) data;

		// IOException from the writer becomes MessageCreatingException. Attributes and body must
		// be written between enter and leave.
		try {
			// create entering token
			dataWriter.enter(namespace, localName);

			// serilize attributes
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

			// serialize body
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			// create leaving token	
			dataWriter.leave();

		} catch (java.io.IOException ioException) {
			throw new MessageCreatingException(ioException);
		}
	}

	/**
	 * serializes attributesd
	 */
	public void serializeAttribute(TokenWriter dataWriter, InstanceDetails uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		// instanceDetails has no attributes, so nothing is written here.
		return;
	}

	/**
	 * serializes content
	 */
	public void serializeBody(TokenWriter dataWriter, InstanceDetails uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, java.io.IOException {

		DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();

		// A null or empty list writes no description elements and moves on to the optional
		// children.
		if (!Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;

			SerializationMappingValue serializationMappingValue = null;

			DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator();
			while (iterator.hasNext()) {
				Description item = iterator.next();

				// Each description is looked up by its own class, so a custom Description subclass
				// can use its own serializer and element name.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "description")))) != null) {
					// use customized serializer
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else {
					// Unmapped descriptions are written as standard description elements, and the
					// mapping is passed on for their children.
					DescriptionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "description", mapping);
				}
			}

		}

		OverviewDoc overviewDoc = uddiObject.getOverviewDoc();
		if (!Helper.isNull(overviewDoc)) {
			// The overviewDoc is resolved by its runtime class. A mapped serializer writes it
			// under the element name the mapping gives.
			if (mapping.containsKey(new SerializationMappingKey(overviewDoc.getClass().getName(), new QName("urn:uddi-org:api_v2", "overviewDoc")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(overviewDoc.getClass().getName(), new QName("urn:uddi-org:api_v2", "overviewDoc")));
				serializationMappingValue.getSerializer().serialize(dataWriter, overviewDoc, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
				OverviewDocSerializer.getInstance().serialize(dataWriter, overviewDoc, "urn:uddi-org:api_v2", "overviewDoc", mapping);
			}
		}

		String instanceParms = uddiObject.getInstanceParms();
		// A null instanceParms writes nothing. Otherwise it is written as the last child.
		if (!Helper.isNull(instanceParms)) {
			// Both branches write the text as a standard instanceParms element with
			// StringSerializer, so a mapping entry does not change the output.
			if (mapping.containsKey(new SerializationMappingKey(instanceParms.getClass().getName(), new QName("urn:uddi-org:api_v2", "instanceParms")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(instanceParms.getClass().getName(), new QName("urn:uddi-org:api_v2", "instanceParms")));
				StringSerializer.serialize(dataWriter, instanceParms, "urn:uddi-org:api_v2", "instanceParms");
			} else {
				StringSerializer.serialize(dataWriter, instanceParms, "urn:uddi-org:api_v2", "instanceParms");
			}
		}
	}

	/**
	 * Nothing is gathered, because the whole tree is written inline.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {}

	public void init(Configurable configurable) {}

	/**
	 * This is the same mechanism identifier the deserializer returns.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
