/*
 * Writes a Port object as a port XML element. Its name and publishingMethod become unqualified
 * attributes, and its body holds either a bindingKey element or a full bindingTemplate in the UDDI
 * v3 namespace. The entry point picks the serialization mapping from the current endpoint or
 * client context, falling back to ExtensionMapping. It hands the object to a serializer registered
 * for its class when one exists; otherwise enter, attributes, body and leave run in that order.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.v3.serialization.BindingTemplateSerializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PortSerializer implements XMLSerializer, Serializer {
	public final static PortSerializer serializer = new PortSerializer();
	public static PortSerializer getInstance() { return serializer; }

	/**
	 * The lookup key pairs the runtime class name with the port element name. If the client
	 * context exists, its mapping replaces the endpoint's, and a null result selects
	 * ExtensionMapping.serializationMapping.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException
	{
		String namespace;
		String localName;
		Map mapping=null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
		}
		if (mapping==null) mapping = ExtensionMapping.serializationMapping;
		SerializationMappingValue serializationMappingValue = null;
		if ((serializationMappingValue=(SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			namespace = serializationMappingValue.getElement().getNamespaceURI();
			localName = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespace, localName, mapping);
		} else this.serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", mapping);
	}
	/**
	 * Precondition: data is a Port, or the cast throws ClassCastException. IOExceptions from the
	 * writer are rethrown as MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException
	{
		Port uddiObject = (Port)data;

		try {
			dataWriter.enter(namespace, localName);
			this.serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			this.serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}
	/**
	 * Attributes are written with an empty namespace, so they appear unqualified on the port
	 * element; absent values are skipped rather than written empty.
	 */
	public void serializeAttribute(TokenWriter dataWriter, Port uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
	{
		String nameField = uddiObject.getName();
		if (Helper.isNull(nameField));
		else
			StringSerializer.serializeAttribute(dataWriter, nameField,"","name");
		PublishingMethod publishingMethodField = uddiObject.getPublishingMethod();
		if (Helper.isNull(publishingMethodField));
		else
			try {
				// The attribute text comes from EnumHelper.getEnumValue, and any failure there is
				// rethrown as MessageCreatingException.
				StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(publishingMethodField),"","publishingMethod");
			} catch (Exception e) {
				throw new MessageCreatingException(e);
			}

	}
	public void serializeBody(TokenWriter dataWriter, Port uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
	{
		// The key takes precedence: when both bindingKey and bindingTemplate are set, only the key
		// is written, and when neither is set the body stays empty.
		String throughFKBKeyField = null;
		throughFKBKeyField = uddiObject.getBindingKey();
		if (Helper.isNull(throughFKBKeyField)) {
			BindingTemplate bindingTemplateField = uddiObject.getBindingTemplate();
			if (Helper.isNull(bindingTemplateField));
			else {
				// A serializer registered for the template's runtime class and the UDDI v3
				// bindingTemplate name writes it under its mapped element; otherwise
				// BindingTemplateSerializer writes a default bindingTemplate element.
				if (mapping.containsKey(new SerializationMappingKey(bindingTemplateField.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")))) {
					SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(bindingTemplateField.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")));
					serializationMappingValue.getSerializer().serialize(dataWriter, bindingTemplateField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
				} 
				else BindingTemplateSerializer.getInstance().serialize(dataWriter, bindingTemplateField, "urn:uddi-org:api_v3", "bindingTemplate", mapping);
			}
		} else {
			// In both branches StringSerializer writes the key as a bindingKey element in the UDDI
			// v3 namespace.
			if (mapping.containsKey(new SerializationMappingKey(throughFKBKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingKey")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(throughFKBKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingKey")));
				StringSerializer.serialize(dataWriter, throughFKBKeyField, "urn:uddi-org:api_v3", "bindingKey");
			} 
			else StringSerializer.serialize(dataWriter, throughFKBKeyField, "urn:uddi-org:api_v3", "bindingKey");
		}
	}
	/**
	 * The portInfos serializer and deserializer return this same mechanism string.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
	public void init(Configurable conf) {
	}
	public void grabReferences(Object object, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
	}
}
