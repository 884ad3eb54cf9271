/*
 * Writes a WsdlMapping object as an XML element through a TokenWriter, and lets a per-class
 * serialization mapping replace the serializer and element name for the object and for each nested
 * part. The four-argument serialize picks the mapping from the current call context and dispatches
 * on it. The five-argument serialize opens the element, runs serializeAttribute and serializeBody,
 * then closes it. serializeBody writes children in a fixed order: businessKey or businessEntity,
 * then the services, bindings and portTypes wrappers, with each item handed to its mapped
 * serializer or to the matching default.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.serialization.BusinessEntitySerializer;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.BindingArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.BindingArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortTypeArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortTypeArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ServiceArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ServiceArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlMappingSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance; the class has no instance fields, so one object can
	 * be reused across calls.
	 */
	final static public WsdlMappingSerializer serializer = new WsdlMappingSerializer();

	static public WsdlMappingSerializer getInstance() {return serializer;}

	// XMLSerializer interface
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

		// taking serialization mapping from the current context
		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}

		// The endpoint context is read first and the client context second, so when a client
		// context exists its entry replaces the endpoint map even if that entry is absent, and a
		// null result then falls back to the static ExtensionMapping table.
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}

		if (mapping == null)
			mapping = ExtensionMapping.serializationMapping;

		SerializationMappingValue serializationMappingValue = null;

		// The key pairs the object's runtime class name with the default wsdlMapping element name,
		// so a registered subclass gets its own serializer and output element; without a hit this
		// class writes the default element itself.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else
			serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", mapping);
	}
	// Serializer interface
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {

		// The cast throws ClassCastException for any object that is not a WsdlMapping.
		WsdlMapping uddiObject = (WsdlMapping) data;

		try {
			// enter and leave must pair so the element wraps the attributes and body; an
			// IOException from any step skips leave and is rethrown as MessageCreatingException.
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}
	/**
	 * No attributes are written; all content comes from serializeBody.
	 */
	public void serializeAttribute(TokenWriter dataWriter, WsdlMapping uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {}
	public void serializeBody(TokenWriter dataWriter, WsdlMapping uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		String businessKeyField = uddiObject.getBusinessKey();

		// businessKey and businessEntity are exclusive in the output: the entity is read only when
		// Helper.isNull reports the key null, so an object holding both writes just the key.
		if (!Helper.isNull(businessKeyField)) {

			if (mapping.containsKey(new SerializationMappingKey(businessKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessKey")))) {

				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(businessKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessKey")));
				StringSerializer.serialize(dataWriter, businessKeyField, "urn:uddi-org:api_v3", "businessKey");
			} else
				StringSerializer.serialize(dataWriter, businessKeyField, "urn:uddi-org:api_v3", "businessKey");

		}
		else
		{
			BusinessEntity businessEntityField = uddiObject.getBusinessEntity();

			if (!Helper.isNull(businessEntityField)) {

				// A BusinessEntity whose class and element are mapped uses the registered
				// serializer and element name; otherwise BusinessEntitySerializer writes a
				// urn:uddi-org:api_v3 businessEntity element.
				if (mapping.containsKey(new SerializationMappingKey(((Object)businessEntityField).getClass().getName(), new QName("urn:uddi-org:api_v3", "businessEntity")))) {

					SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(((Object)businessEntityField).getClass().getName(), new QName("urn:uddi-org:api_v3", "businessEntity")));
					serializationMappingValue.getSerializer().serialize(dataWriter, businessEntityField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
				} else
					BusinessEntitySerializer.getInstance().serialize(dataWriter, businessEntityField, "urn:uddi-org:api_v3", "businessEntity", mapping);

			}
		}

		ServiceArrayList serviceArrayList = uddiObject.getServiceArrayList();

		// The services wrapper is written only for a non-null, non-empty list, so an empty list
		// produces no element at all rather than an empty wrapper.
		if (!Helper.isNull(serviceArrayList) && serviceArrayList.size() > 0) {

			dataWriter.enter("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services");

			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;

			SerializationMappingValue serializationMappingValue = null;

			ServiceArrayListIterator iterator = serviceArrayList.serviceArrayListIterator();

			while (iterator.hasNext()) {
				Service item = iterator.next();

				// Lookup happens per item with that item's runtime class, so a list that mixes
				// Service subclasses can route each one to a different serializer; the serializer,
				// namespace and local part are reassigned on every hit.
				if ((serializationMappingValue  = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();

					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else
				ServiceSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "service", mapping);
			}

			// Closes the services wrapper; it must run after the loop so every service element
			// nests inside it.
			dataWriter.leave();
		}

		BindingArrayList bindingArrayList = uddiObject.getBindingArrayList();

		// Bindings follow the services pattern: a wrapper only when the list is non-empty, a
		// per-item lookup keyed on class and the binding element name, and BindingSerializer as
		// the default.
		if (!Helper.isNull(bindingArrayList) && bindingArrayList.size() > 0) {

			dataWriter.enter("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings");

			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;

			SerializationMappingValue serializationMappingValue = null;

			BindingArrayListIterator iterator = bindingArrayList.bindingArrayListIterator();

			while (iterator.hasNext()) {
				Binding item = iterator.next();

				if ((serializationMappingValue  = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();

					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else
				BindingSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", mapping);
			}

			dataWriter.leave();
		}

		PortTypeArrayList portTypeArrayList = uddiObject.getPortTypeArrayList();

		// portTypes are written last, again only when the list is non-empty, with
		// PortTypeSerializer as the default for unmapped items.
		if (!Helper.isNull(portTypeArrayList) && portTypeArrayList.size() > 0) {

			dataWriter.enter("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes");

			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;

			SerializationMappingValue serializationMappingValue = null;

			PortTypeArrayListIterator iterator = portTypeArrayList.portTypeArrayListIterator();

			while (iterator.hasNext()) {
				PortType item = iterator.next();

				if ((serializationMappingValue  = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();

					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else
				PortTypeSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", mapping);
			}

			dataWriter.leave();
		}

	}

	/**
	 * Does nothing and ignores context and next; init below likewise ignores its configuration, so
	 * neither affects the output.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {}

	public void init(Configurable configurable) {}

	/**
	 * Mechanism identifier reported to the framework; WsdlSerializer returns the same string.
	 */
	public String getMechanismType()
	{
		return "ixretia:xmlser/1.0";
	}
}
