/*
 * Writes an InfoSelection as an XML element whose text is the constant's enumeration value. The
 * framework entry point chooses a serialization mapping in the same order as the deserializer
 * does. If that mapping registers a serializer for the object's runtime class under the
 * infoSelection name, the work is handed to it, together with the element name it registers.
 * Otherwise the object is written as {urn:uddi-org:api_v3}infoSelection. The five-argument
 * serialize opens the element, writes its attributes and then its body, and closes it.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.InfoSelection;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class InfoSelectionSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance returned by getInstance.
	 */
	public static final InfoSelectionSerializer serializer = new InfoSelectionSerializer();

	public InfoSelectionSerializer() {
	}

	public static InfoSelectionSerializer getInstance() {
		return serializer;
	}

	/**
	 * Client-context mapping overrides the endpoint one whenever a client context exists; the
	 * static default applies only if no mapping was found.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;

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

		// The lookup key is the runtime class name of data plus the infoSelection QName, so a
		// subclass registered under its own name is written by its mapped serializer under the
		// mapped element name.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "infoSelection")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "infoSelection", mapping);
	}

	/**
	 * The cast fails with ClassCastException for any object that is not an InfoSelection; this is
	 * not wrapped.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		InfoSelection uddiObject = (InfoSelection) data;

		try {
			// Attributes must be written before the body, right after enter, which is why
			// serializeAttribute runs first.
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * InfoSelection has no attributes, so nothing is written here.
	 */
	public void serializeAttribute(TokenWriter dataWriter, InfoSelection uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}

	public void serializeBody(TokenWriter dataWriter, InfoSelection uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		// When Helper.isNull reports the object as null, the element is written with no text
		// content.
		if (!Helper.isNull(uddiObject)) {
			try {
				// Any failure in EnumHelper is wrapped as MessageCreatingException; IOException
				// from writeContent is wrapped too.
				String enumerationValue = EnumHelper.getEnumValue(uddiObject);
				dataWriter.writeContent(enumerationValue);
			} catch (Exception e) {
				throw new MessageCreatingException(e);
			}
		}
	}

	/**
	 * No referenced objects are collected for this type.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
