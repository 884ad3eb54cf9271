/*
 * Writes a BindingTemplates object as a bindingTemplates element in the urn:uddi-org:api_v2
 * namespace, with one child element per contained BindingTemplate. The framework entry point
 * chooses a serialization mapping the same way BindingTemplateSerializer does. A serializer
 * registered for the object's runtime class takes over completely; otherwise the element is
 * opened, its (absent) attributes and its body are written, and the element is closed. The body
 * looks up each item's runtime class in the same mapping and falls back to
 * BindingTemplateSerializer, which then applies the same per-child lookups further down.
 */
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
import org.ixretia.uddi.client.v2.struct.BindingTemplate;
import org.ixretia.uddi.client.v2.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v2.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v2.struct.BindingTemplates;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * UDDI binding templates struct serializer.
 */
public class BindingTemplatesSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance with no instance fields, usable by all callers.
	 */
	public static final BindingTemplatesSerializer serializer = new BindingTemplatesSerializer();
	
	public static BindingTemplatesSerializer getInstance() {
		return BindingTemplatesSerializer.serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context,
		SerializationChain next) throws MessageCreatingException {

		Map mapping = null;

		// The client context is checked last, so its entry, or its lack of one, decides the
		// mapping when both contexts exist; the ExtensionMapping default applies whenever the
		// result is null.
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
		// An override registered for the runtime class replaces the whole element and supplies its
		// own namespace and local name.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(),new QName("urn:uddi-org:api_v2","bindingTemplates")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			this.serialize(dataWriter, data, "urn:uddi-org:api_v2", "bindingTemplates", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace,
		String localName, Map mapping) throws MessageCreatingException {

		// Anything other than BindingTemplates fails with ClassCastException, which is outside the
		// IOException handling below.
		BindingTemplates uddiObject = (BindingTemplates)data;

		try {

			dataWriter.enter(namespace, localName);

			// Must run between enter and serializeBody like in the other serializers, although it
			// writes nothing for this element.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			dataWriter.leave();

		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * Writes no attributes, so a bindingTemplates element never carries any.
	 */
	public void serializeAttribute(TokenWriter dataWriter, BindingTemplates uddiObject, String namespace,
			String localName, Map mapping) throws MessageCreatingException {
			
	}

	public void serializeBody(TokenWriter dataWriter, BindingTemplates uddiObject, String namespace,
			String localName, Map mapping) throws MessageCreatingException, IOException {
				
		BindingTemplateArrayList bindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
		// A null or empty list still produces the element, just with no children, because enter
		// and leave run regardless.
		if (!Helper.isNull(bindingTemplateArrayList) && bindingTemplateArrayList.size() > 0) {
			//List of BindingTemplateSerializers
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			
			BindingTemplateArrayListIterator iterator = bindingTemplateArrayList.bindingTemplateArrayListIterator();
			while (iterator.hasNext()) {
				BindingTemplate item = iterator.next();
				// The lookup uses each item's runtime class, so subclasses in one list can go to
				// different serializers and element names.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(),new QName("urn:uddi-org:api_v2","bindingTemplate")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else {
					// The default path writes a complete bindingTemplate element, including its
					// attributes and its always-present tModelInstanceDetails wrapper.
					BindingTemplateSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "bindingTemplate", mapping);
				}
			}

		}
		
	}

	/**
	 * Collects no references before writing.
	 */
	public void grabReferences(Object data, SerializationContext context,
		SerializationChain next) throws MessageCreatingException	{
	}

	public void init(Configurable configurable) {
	}

	//Identifier of the serialization mechanism
	public String getMechanismType()
	{
		// Same identifier as BindingTemplateSerializer and BindingTemplatesDeserializer.
		return "ixretia:xmlser/1.0";
	}
}
