/*
 * Writes a GetQualifier enumeration value as the text of a single element, by default getQualifier
 * in the category namespace. The framework entry serialize(TokenWriter, Object,
 * SerializationContext, SerializationChain) resolves the serialization mapping from the current
 * context. It then either delegates to a serializer registered for the value's class or calls the
 * five-argument serialize. That method opens the element, runs the empty attribute step and then
 * the body step that writes the enum's string form, and closes the element.
 */
package org.ixretia.uddi.client.category.v3.serialization;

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
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.GetQualifier;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class GetQualifierSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance handed out by getInstance; the class holds no fields.
	 */
	public static final GetQualifierSerializer serializer = new GetQualifierSerializer();

	public static GetQualifierSerializer getInstance() {
		return serializer;
	}
	
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		// The client context's entry wins when both contexts exist; a null result falls back to
		// ExtensionMapping.serializationMapping.
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// Matches on runtime class name and the getQualifier element name; a registered serializer
		// also decides which element name is written.
		if ((serializationMappingValue = ((SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "getQualifier")))))!= null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = (serializationMappingValue.getElement()).getNamespaceURI();
			String localPart = (serializationMappingValue.getElement()).getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else {
			serialize(dataWriter,  data, "http://ixretia.com/uddi/category/v3/5.0", "getQualifier", mapping);
		}
	}
	
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		GetQualifier uddiObject = (GetQualifier)data;
		try{
			// Unlike Find_categorySerializer, this does not bind the empty prefix to the namespace
			// after opening the element.
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		}catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}
	
	/**
	 * Nothing is written here, so the element never carries attributes.
	 */
	public void serializeAttribute(TokenWriter dataWriter, GetQualifier uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}
	
	public void serializeBody(TokenWriter dataWriter, GetQualifier uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		// A null value still produces the element, just with no text, because enter and leave in
		// serialize run regardless.
		if (!Helper.isNull(uddiObject)) {
			try {
				// EnumHelper supplies the enum's XML string; any exception from that lookup or
				// from writing the text is wrapped here as MessageCreatingException.
				String enumerationValue = EnumHelper.getEnumValue(uddiObject);
				dataWriter.writeContent(enumerationValue);
			} catch (Exception e) {
				throw new MessageCreatingException(e);
			}
		}
	}
	
	/**
	 * Empty: no references are gathered.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	 
	}


	public void init(Configurable configurable) {
	}

	/**
	 * Same identifier as GetQualifierDeserializer.getMechanismType.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}	
}
