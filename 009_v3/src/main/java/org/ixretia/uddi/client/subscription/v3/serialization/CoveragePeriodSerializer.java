/*
 * Writes a CoveragePeriod as XML. The framework entry point picks a serialization mapping from the
 * current context, the same way the deserializer does. If a serializer is registered for the
 * object's class under coveragePeriod, it delegates to that serializer with the mapped element
 * name; otherwise it writes a sub_v3 coveragePeriod element. The element body holds startPoint and
 * then endPoint, in the order the deserializer expects, each written only when present.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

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
import org.ixretia.uddi.client.serialization.DateSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.subscription.v3.struct.CoveragePeriod;
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CoveragePeriodSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared stateless instance.
	 */
	public static final CoveragePeriodSerializer serializer = new CoveragePeriodSerializer();

	public static CoveragePeriodSerializer getInstance() {
		return serializer;
	}

	/**
	 * The client context's mapping takes precedence over the endpoint's, and
	 * ExtensionMapping.serializationMapping is the fallback when neither supplies one.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext serializationContext, SerializationChain chain) throws MessageCreatingException {

		Map serializationMapping = null;
		ServiceEndpointContext context = Current.getServiceEndpointContext();
		if (context != null) {
			serializationMapping = (Map) context.getContextData().get("serializationMapping");
		}
		ServiceClientContext clcontext = Current.getServiceClientContext();
		if (clcontext != null) {
			serializationMapping = (Map) clcontext.getContextData().get("serializationMapping");
		}
		if (serializationMapping == null) {
			serializationMapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializer = null;

		// The key uses the runtime class name, so a subclass of CoveragePeriod needs its own
		// entry. A match supplies both the serializer and the element name to write under.
		if ((serializer = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:sub_v3", "coveragePeriod")))) != null) {
			Serializer s = serializer.getSerializer();
			String nsUri = serializer.getElement().getNamespaceURI();
			String lName = serializer.getElement().getLocalPart();
			s.serialize(dataWriter, data, nsUri, lName, serializationMapping);
		}
		else {
			serialize(dataWriter, data, "urn:uddi-org:sub_v3", "coveragePeriod", serializationMapping);
		}
	}

	/**
	 * Opens the element, writes attributes and then the body, and closes it; IOException is
	 * wrapped in MessageCreatingException. data must be a CoveragePeriod, or the cast fails.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String uri, String localName, Map serializationMapping) throws MessageCreatingException {

		CoveragePeriod uddiObject = (CoveragePeriod) data;

		try {
			dataWriter.enter(uri, localName);

			serializeAttribute(dataWriter, uddiObject, uri, localName, serializationMapping);

			serializeBody(dataWriter, uddiObject, uri, localName, serializationMapping);
			dataWriter.leave();

		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * CoveragePeriod has no XML attributes, so nothing is written here.
	 */
	public void serializeAttribute(TokenWriter dataWriter, CoveragePeriod uddiObject, String uri, String localName, Map serializationMapping) throws MessageCreatingException {

	}

	/**
	 * Writes startPoint before endPoint. Either date is skipped when Helper.isNull reports it, so
	 * an object with both dates unset yields an empty element.
	 */
	public void serializeBody(TokenWriter dataWriter, CoveragePeriod uddiObject, String uri, String localName, Map serializationMapping) throws MessageCreatingException, IOException {

		java.util.Date java_startPoint = uddiObject.getStartPoint();
		if (! Helper.isNull(java_startPoint)) {

			// Whether or not the mapping has an entry, the date is written as sub_v3 startPoint by
			// DateSerializer.
			if (serializationMapping.containsKey(new SerializationMappingKey(java_startPoint.getClass().getName(), new QName("urn:uddi-org:sub_v3", "startPoint")))) {
				SerializationMappingValue value = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(java_startPoint.getClass().getName(), new QName("urn:uddi-org:sub_v3", "startPoint")));
				DateSerializer.serialize(dataWriter, java_startPoint, "urn:uddi-org:sub_v3", "startPoint");

			}
			else {
				DateSerializer.serialize(dataWriter, java_startPoint, "urn:uddi-org:sub_v3", "startPoint");
			}
		}

		java.util.Date java_endPoint = uddiObject.getEndPoint();
		if (! Helper.isNull(java_endPoint)) {

			// As with startPoint, both branches write the same sub_v3 endPoint element.
			if (serializationMapping.containsKey(new SerializationMappingKey(java_endPoint.getClass().getName(), new QName("urn:uddi-org:sub_v3", "endPoint")))) {
				SerializationMappingValue value = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(java_endPoint.getClass().getName(), new QName("urn:uddi-org:sub_v3", "endPoint")));
				DateSerializer.serialize(dataWriter, java_endPoint, "urn:uddi-org:sub_v3", "endPoint");

			}
			else {
				DateSerializer.serialize(dataWriter, java_endPoint, "urn:uddi-org:sub_v3", "endPoint");
			}
		}

	}

	/**
	 * No references are collected; the dates are written inline.
	 */
	public void grabReferences(Object reference, SerializationContext serializationContext, SerializationChain chain) throws MessageCreatingException {

	}

	public void init(Configurable conf) {
	}

	/**
	 * Matches the deserializer's identifier.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
