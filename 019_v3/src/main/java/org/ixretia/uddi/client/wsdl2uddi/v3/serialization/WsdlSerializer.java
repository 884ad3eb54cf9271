/*
 * Writes a Wsdl object as an XML element with at most two children: an optional wsdlLocation
 * string element followed by an optional DOM element. The four-argument serialize resolves the
 * mapping from the call context and may hand the object to a serializer registered for its class
 * and the wsdl element. Otherwise the five-argument serialize wraps serializeAttribute and
 * serializeBody in enter and leave.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.ElementSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.w3c.dom.Element;

public class WsdlSerializer implements XMLSerializer, Serializer {

	final static public WsdlSerializer serializer = new WsdlSerializer();

	static public WsdlSerializer getInstance() {return serializer;}

	// XMLSerializer interface
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

		// taking serialization mapping from the current context
		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}

		// When both contexts exist the client one wins, and a missing entry there falls back to
		// the static ExtensionMapping table rather than to the endpoint map.
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}

		if (mapping == null)
			mapping = ExtensionMapping.serializationMapping;

		SerializationMappingValue serializationMappingValue = null;

		// The key pairs the runtime class name with the default wsdl element name; a hit can
		// rename the output element and replace the serializer.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else
			serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", mapping);
	}
	// Serializer interface
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {

		// Any object that is not a Wsdl fails here with ClassCastException.
		Wsdl uddiObject = (Wsdl) data;

		try {
			// An IOException from writing is wrapped in MessageCreatingException and skips the
			// matching leave.
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}
	public void serializeAttribute(TokenWriter dataWriter, Wsdl uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {}
	public void serializeBody(TokenWriter dataWriter, Wsdl uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

		String wsdlLocationField = uddiObject.getWsdlLocation();

		// The wsdlLocation element is omitted entirely when Helper.isNull reports the location
		// null.
		if (!Helper.isNull(wsdlLocationField)) {

			if (mapping.containsKey(new SerializationMappingKey(wsdlLocationField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlLocation")))) {

				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(wsdlLocationField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlLocation")));
				StringSerializer.serialize(dataWriter, wsdlLocationField, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlLocation");
			} else
				StringSerializer.serialize(dataWriter, wsdlLocationField, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlLocation");

		}
		Element anyField = uddiObject.getAny();

		// The any element is written after the location and only when present, through
		// ElementSerializer with no mapping lookup.
		if (!Helper.isNull(anyField)) {
			ElementSerializer.serialize(dataWriter, anyField, "", "");
		}

	}

	/**
	 * No references are collected, and init ignores its configuration.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {}

	public void init(Configurable configurable) {}

	public String getMechanismType()
	{
		return "ixretia:xmlser/1.0";
	}
}
