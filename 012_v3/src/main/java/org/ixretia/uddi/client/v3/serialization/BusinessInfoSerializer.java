/*
 * Writes a BusinessInfo as a UDDI v3 businessInfo element, producing the layout the matching
 * deserializer reads. The framework entry point picks a mapping table from the endpoint or client
 * context. It either hands the object to a serializer registered for its concrete class or writes
 * the standard element. Writing opens the element, emits businessKey as an unqualified attribute,
 * then writes name elements, description elements and a serviceInfos wrapper of serviceInfo
 * elements, in that order. Each child is looked up by its own runtime class, so a registered
 * subclass gets its own serializer and element name.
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
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.NameArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessInfoSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance; no instance fields, so every call works only on its
	 * arguments.
	 */
	public static final BusinessInfoSerializer serializer = new BusinessInfoSerializer();

	public static BusinessInfoSerializer getInstance() {
		return serializer;
	}

	/**
	 * serializes the businessInfo element
	 * 
	 * @param dataWriter
	 *            token writer that takes the serialized document
	 * @param data
	 *            Java object represents the input document
	 * @param context
	 *            serialization context
	 * @param next
	 *            next serializer in the chain
	 * @throws MessageCreatingException
	 *             when the serialization process fails
	 */
	public void serialize(TokenWriter dataWriter, Object data,
			SerializationContext context, SerializationChain next)
			throws MessageCreatingException {
		// Same table choice as the deserializer: a present client context overrides the endpoint,
		// and the static ExtensionMapping table is the fallback when the result is null.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current
				.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (Map) serviceEndpointContext.getContextData().get(
					"serializationMapping");
		ServiceClientContext serviceClientContext = Current
				.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (Map) serviceClientContext.getContextData().get(
					"serializationMapping");
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the runtime class name with the businessInfo slot, so a subclass with an
		// entry is written by its own serializer under its own element name; a class with no entry
		// gets the standard element.
		if ((serializationMappingValue = (SerializationMappingValue) mapping
				.get(new SerializationMappingKey(data.getClass().getName(),
						new QName("urn:uddi-org:api_v3", "businessInfo")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement()
					.getNamespaceURI();
			String localPart = serializationMappingValue.getElement()
					.getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart,
					mapping);
		} else
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "businessInfo",
					mapping);
	}

	/**
	 * Writes one complete element under the given name; data must be a BusinessInfo, or the cast
	 * throws before anything is written, and the steps must stay in the order enter, attributes,
	 * body, leave.
	 */
	public void serialize(TokenWriter dataWriter, Object data,
			String namespace, String localName, Map mapping)
			throws MessageCreatingException {
		BusinessInfo uddiObject = (BusinessInfo) data;
		try {
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName,
					mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		}

		catch (IOException e) {
			throw new MessageCreatingException(e);
		}

	}

	/**
	 * The key is written without a namespace prefix, matching the deserializer's unqualified
	 * lookup; it is skipped when Helper.isNull is true for it, and the deserializer then rejects
	 * the element for missing businessKey.
	 */
	public void serializeAttribute(TokenWriter dataWriter,
			BusinessInfo uddiObject, String namespace, String localName,
			Map mapping) throws MessageCreatingException {
		{
			String businessKey = uddiObject.getBusinessKey();
			if (!Helper.isNull(businessKey))

				StringSerializer.serializeAttribute(dataWriter, businessKey,
						"", "businessKey");
		}
	}

	public void serializeBody(TokenWriter dataWriter, BusinessInfo uddiObject,
			String namespace, String localName, Map mapping)
			throws MessageCreatingException, IOException {
		{
			{
				NameArrayList nameArrayList = uddiObject.getNameArrayList();
				// A null or empty list writes no name element, and the deserializer rejects such
				// output because at least one name is required.
				if (!Helper.isNull(nameArrayList) && nameArrayList.size() > 0) {
					Serializer serializer = null;
					String namespaceURI = null;
					String localPart = null;
					SerializationMappingValue serializationMappingValue = null;
					NameArrayListIterator iterator = nameArrayList
							.nameArrayListIterator();
					while (iterator.hasNext()) {
						Name item = iterator.next();
						// Per item, the lookup uses the item's concrete class under the name slot;
						// a hit uses the registered serializer and element name, and a miss writes
						// a standard name element.
						if ((serializationMappingValue = (SerializationMappingValue) mapping
								.get(new SerializationMappingKey(item.getClass()
										.getName(), new QName(
										"urn:uddi-org:api_v3", "name")))) != null) {
							serializer = serializationMappingValue
									.getSerializer();
							namespaceURI = serializationMappingValue
									.getElement().getNamespaceURI();
							localPart = serializationMappingValue.getElement()
									.getLocalPart();
							serializer.serialize(dataWriter, item,
									namespaceURI, localPart, mapping);
						} else
							NameSerializer.getInstance().serialize(dataWriter,
									(Object) item, "urn:uddi-org:api_v3",
									"name", mapping);
					}
				}
			}
			{
				DescriptionArrayList descriptionArrayList = uddiObject
						.getDescriptionArrayList();
				// Descriptions follow the same rule as names under the description slot; zero
				// descriptions write nothing, which the deserializer accepts.
				if (!Helper.isNull(descriptionArrayList)
						&& descriptionArrayList.size() > 0) {
					Serializer serializer = null;
					String namespaceURI = null;
					String localPart = null;
					SerializationMappingValue serializationMappingValue = null;
					DescriptionArrayListIterator iterator = descriptionArrayList
							.descriptionArrayListIterator();
					while (iterator.hasNext()) {
						Description item = iterator.next();
						if ((serializationMappingValue = (SerializationMappingValue) mapping
								.get(new SerializationMappingKey(item
										.getClass().getName(), new QName(
										"urn:uddi-org:api_v3", "description")))) != null) {
							serializer = serializationMappingValue
									.getSerializer();
							namespaceURI = serializationMappingValue
									.getElement().getNamespaceURI();
							localPart = serializationMappingValue.getElement()
									.getLocalPart();
							serializer.serialize(dataWriter, item,
									namespaceURI, localPart, mapping);
						} else
							DescriptionSerializer.getInstance().serialize(
									dataWriter, (Object) item,
									"urn:uddi-org:api_v3", "description",
									mapping);
					}
				}
			}
			{
				ServiceInfoArrayList serviceInfoArrayList = uddiObject
						.getServiceInfoArrayList();
				// The wrapper is written only for a non-empty list, so a null list and an empty
				// list both read back as an unset serviceInfo list.
				if (!Helper.isNull(serviceInfoArrayList)
						&& serviceInfoArrayList.size() > 0) {
					// Opened before the items so each serviceInfo is nested inside serviceInfos,
					// where the deserializer looks for them.
					dataWriter
							.enter("urn:uddi-org:api_v3", "serviceInfos");
					Serializer serializer = null;
					String namespaceURI = null;
					String localPart = null;
					SerializationMappingValue serializationMappingValue = null;
					ServiceInfoArrayListIterator iterator = serviceInfoArrayList
							.serviceInfoArrayListIterator();
					while (iterator.hasNext()) {
						ServiceInfo item = iterator.next();
						if ((serializationMappingValue = (SerializationMappingValue) mapping
								.get(new SerializationMappingKey(item.getClass()
										.getName(), new QName(
										"urn:uddi-org:api_v3", "serviceInfo")))) != null) {
							serializer = serializationMappingValue
									.getSerializer();
							namespaceURI = serializationMappingValue
									.getElement().getNamespaceURI();
							localPart = serializationMappingValue.getElement()
									.getLocalPart();
							serializer.serialize(dataWriter, item,
									namespaceURI, localPart, mapping);
						} else
							ServiceInfoSerializer.getInstance().serialize(
									dataWriter, (Object) item,
									"urn:uddi-org:api_v3", "serviceInfo",
									mapping);
					}
					// Closes serviceInfos; this leave pairs with the enter above and must stay
					// inside the same non-empty branch.
					dataWriter.leave();
				}
			}
		}
	}

	/**
	 * Collects no references, since every part of the element is written inline.
	 */
	public void grabReferences(Object data, SerializationContext context,
			SerializationChain next) throws MessageCreatingException {
	}

	/**
	 * Reads no configuration, since the class holds no state to set up.
	 */
	public void init(org.garnetor.config.Configurable configurable) {
	}

	/**
	 * Mechanism identifier reported to the framework; it matches the value returned by
	 * BusinessInfoDeserializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
