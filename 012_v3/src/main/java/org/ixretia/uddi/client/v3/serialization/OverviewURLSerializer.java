/*
 * Writes an OverviewURL as an XML element whose text is the URL value and whose optional useType
 * becomes an unqualified attribute. The framework entry point resolves a serialization mapping
 * from the endpoint context, the client context or the static default. It uses a serializer
 * registered for the object's runtime class, or else writes an overviewURL element in the UDDI v3
 * namespace itself.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.OverviewURL;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class OverviewURLSerializer implements XMLSerializer, Serializer {
	/**
	 * Stateless shared instance, also called directly by OverviewDocSerializer when no mapping
	 * entry matches.
	 */
	public static final OverviewURLSerializer serializer = new OverviewURLSerializer();

	public static OverviewURLSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data,
			SerializationContext context, SerializationChain next)
			throws MessageCreatingException {
		// Client context data, when that context exists, overrides the endpoint lookup, and a null
		// result falls back to ExtensionMapping.
		java.util.Map mapping = null;
		// ServiceEndpointContext
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

		if (serviceEndpointContext != null)
			mapping = (java.util.Map) (serviceEndpointContext.getContextData()
				.get("serializationMapping"));

		// ServiceClientContext
		ServiceClientContext serviceClientContext = Current
				.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (java.util.Map) (serviceClientContext.getContextData()
					.get("serializationMapping"));

		if (mapping == null)
			mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.serializationMapping;

		SerializationMappingValue serializationMappingValue = null;
		// Lookup key is the runtime class name plus the overviewURL QName; a registered entry also
		// supplies the element name used for output.
		if ((serializationMappingValue = (SerializationMappingValue) mapping
				.get(new SerializationMappingKey(data.getClass().getName(),
						new QName("urn:uddi-org:api_v3", "overviewURL")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement()
					.getNamespaceURI();
			String localPart = serializationMappingValue.getElement()
					.getLocalPart();
			serializer
					.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "overviewURL",
					mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace,
			String localName, java.util.Map mapping)
			throws MessageCreatingException {
		// Throws ClassCastException if data is not an OverviewURL.
		OverviewURL uddiObject = (OverviewURL) data;

		try {
			dataWriter.enter(namespace, localName);
			// The attribute is written right after enter, ahead of any content.
			serializeAttribute(dataWriter, uddiObject, namespace, localName,
					mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter,
			OverviewURL uddiObject, String namespace, String localName,
			java.util.Map mapping) throws MessageCreatingException {
		String useTypeAttr = uddiObject.getUseType();
		// useType is written with an empty namespace, matching the unqualified form the
		// deserializer accepts.
		if (!Helper.isNull(useTypeAttr)) {
			StringSerializer.serializeAttribute(dataWriter, useTypeAttr, "",
					"useType");
		}
	}

	public void serializeBody(TokenWriter dataWriter, OverviewURL uddiObject,
			String namespace, String localName, java.util.Map mapping)
			throws MessageCreatingException, IOException {
		String contentValue = uddiObject.getValue();
		// A null value produces an element with no text, which the deserializer reads back as an
		// empty string.
		if (contentValue != null) {
			dataWriter.writeContent(uddiObject.getValue());
		}
	}

	public void grabReferences(Object referrer,
			SerializationContext serializationContext,
			SerializationChain chain) throws MessageCreatingException {
	}

	public void init(org.garnetor.config.Configurable conf) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
