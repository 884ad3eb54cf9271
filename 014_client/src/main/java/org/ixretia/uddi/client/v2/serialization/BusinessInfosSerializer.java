package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.BusinessInfo;
import org.ixretia.uddi.client.v2.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessInfoArrayListIterator;
import org.ixretia.uddi.client.v2.struct.BusinessInfos;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessInfosSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared stateless instance.
	 */
	public static final BusinessInfosSerializer serializer = new BusinessInfosSerializer();

	public static BusinessInfosSerializer getInstance() {
		return serializer;
	}

	/**
	 * Serialize Java object into SOAP message. If a serializer is mapped for
	 * the object's class, it is used; otherwise the default serialization is
	 * done.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
			throws MessageCreatingException {
		
		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		// If both contexts are present, the client context's mapping overrides the endpoint's, and
		// the static table is the fallback.
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMappingValue = null;

		// The key combines the runtime class name with the businessInfos element. A subclass of
		// BusinessInfos can therefore be written by a mapped serializer under its own element
		// name.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName(
				"urn:uddi-org:api_v2", "businessInfos")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			// No mapping exists for this class, so the default element name in the v2 namespace is
			// used.
			serialize(dataWriter, data, "urn:uddi-org:api_v2", "businessInfos", mapping);
		}
	}

	/**
	 * Serialize into SOAP message Java object of BusinessInfos class.
	 *
	 * @param dataWriter data stream
	 * @param data Java object that shall be serialized to XML and written to data stream.
	 * @param namespace namespace of input element or SOAP message operation name under which this data shall serialized.
	 * @param localName local name of input element or SOAP message operation name under which this data shall serialized.
	 * @param mapping mapping that will be used to lookup serializer, if needed. In particular if needed to serialize extension elements.
	 * @throws MessageCreatingException
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
			throws MessageCreatingException {
		
		BusinessInfos uddiObject = (BusinessInfos) data;

		try {
			// enter and leave must stay paired around the attributes and the body, or the element
			// nesting of the output breaks.
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException x) {
			throw new MessageCreatingException(x);
		}
	}

	/**
	 * businessInfos has no attributes, so nothing is written. This is kept as a hook for the
	 * attribute/body split.
	 */
	public void serializeAttribute(TokenWriter dataWriter, BusinessInfos uddiObject, String namespace, String localName, Map mapping)
			throws MessageCreatingException {
	
	}

	
	public void serializeBody(TokenWriter dataWriter, BusinessInfos uddiObject, String namespace, String localName, Map mapping)
			throws MessageCreatingException, IOException {

		BusinessInfoArrayList businessInfoArrayList = uddiObject.getBusinessInfoArrayList();
		// A null or empty list writes no children, so the result is an empty businessInfos
		// element.
		if (!Helper.isNull(businessInfoArrayList) && businessInfoArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;

			SerializationMappingValue serializationMappingValue = null;

			BusinessInfoArrayListIterator businessInfoArrayListIterator = businessInfoArrayList.businessInfoArrayListIterator();
			while (businessInfoArrayListIterator.hasNext()) {
				BusinessInfo businessInfo = businessInfoArrayListIterator.next();
				// The lookup is repeated for every item because entries may be of different
				// subclasses. Each one uses either its mapped serializer and element name or the
				// default businessInfo element.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(businessInfo.getClass().getName(),
						new QName("urn:uddi-org:api_v2", "businessInfo")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, businessInfo, namespaceURI, localPart, mapping);
				} else {
					BusinessInfoSerializer.getInstance().serialize(dataWriter, businessInfo, "urn:uddi-org:api_v2", "businessInfo", mapping);
				}
			}
		}
	}

	/**
	 * Grab resource references that may be contained in UDDI object into SOAP
	 * message object.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		/*
		 * Since BusinessInfos class doesn't contain any references, nothing is
		 * needed to do.
		 */

	}

	public void init(Configurable configurable) {

	}

	
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	

}
