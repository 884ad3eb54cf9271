/*
 * Writes a PrincipalList as XML. The framework entry point picks a serialization mapping and
 * either hands the object to a serializer registered for its class and the principalList element
 * or writes it itself. Writing opens the element, emits the truncated attribute and then the body:
 * an optional listDescription followed by one principal element per list item. Each item is routed
 * through the mapping by its runtime class before falling back to the default serializer. The
 * child order matches what PrincipalListDeserializer reads.
 */
package org.ixretia.uddi.approval.management.serialization;

import java.util.Map;

import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.approval.management.struct.PrincipalArrayList;
import org.ixretia.uddi.approval.management.struct.PrincipalArrayListIterator;
import org.ixretia.uddi.approval.management.struct.PrincipalList;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.ListDescriptionSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.struct.ListDescription;

public class PrincipalListSerializer implements XMLSerializer, Serializer {

	public static final PrincipalListSerializer serializer = new PrincipalListSerializer();

	public static PrincipalListSerializer getInstance() {
		return serializer;
	}

	/**
	 * A present client context replaces the endpoint context's map, even when its lookup gives
	 * null. A null result falls back to ExtensionMapping.serializationMapping.
	 */
	public void serialize(final TokenWriter dataWriter, final Object data, final org.garnetor.wasp.serialization.SerializationContext context, final org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {

		Map mapping = null;
		org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// The key uses the runtime class name of data, so a subclass can be registered with its
		// own serializer and element name.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/approval_management/5.0", "principalList")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter, data, "http://ixretia.com/uddi/approval_management/5.0", "principalList", mapping);
		}
	}

	public void serialize(final TokenWriter dataWriter, final Object data, final java.lang.String namespace, final java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
		PrincipalList uddiObject = (PrincipalList) data;

		try {
			// Attributes are written between enter and the body, so they belong to this element's
			// start tag; leave then closes the element.
			dataWriter.enter(namespace, localName);

			// Binding the empty prefix makes namespace this element's default namespace.
			dataWriter.setPrefixForNamespace("", namespace);

			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			dataWriter.leave();
		} catch (java.io.IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(final TokenWriter dataWriter, final PrincipalList uddiObject, final java.lang.String namespace, final java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {

		Boolean truncated = uddiObject.getTruncated();
		// When truncated is absent, no attribute is written, and reading the output back leaves
		// the field null.
		if (!Helper.isNull(truncated)) {
			BooleanSerializer.serializeAttribute(dataWriter, truncated, "", "truncated");
		}

	}

	public void serializeBody(final TokenWriter dataWriter, final PrincipalList uddiObject, final java.lang.String namespace, final java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {

		// listDescription is written first, which is the order the deserializer requires.
		ListDescription listDescription = uddiObject.getListDescription();
		if (!Helper.isNull(listDescription)) {
			// A serializer registered for the description's runtime class under the
			// listDescription element overrides ListDescriptionSerializer and chooses the element
			// name that is written.
			if (mapping.containsKey(new SerializationMappingKey(listDescription.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(listDescription.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription")));
				serializationMappingValue.getSerializer().serialize(dataWriter, listDescription, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
				ListDescriptionSerializer.getInstance().serialize(dataWriter, listDescription, "http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", mapping);
			}

		}

		PrincipalArrayList principalArrayList = uddiObject.getPrincipalArrayList();
		// A null or empty list writes no principal elements at all.
		if (!Helper.isNull(principalArrayList) && principalArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;

			for (PrincipalArrayListIterator iterator = principalArrayList.principalArrayListIterator(); iterator.hasNext();) {
				Principal item = iterator.next();
				// The mapping is checked for each item, so one list may mix default principals
				// with subclasses written by registered serializers under their own element names.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/approval_management/5.0", "principal")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else {
					PrincipalSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/approval_management/5.0", "principal", mapping);
				}

			}

		}

	}

	/**
	 * Does nothing: no references are gathered before writing.
	 */
	public void grabReferences(final Object data, final org.garnetor.wasp.serialization.SerializationContext context, final org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
	}

	public void init(final org.garnetor.config.Configurable configurable) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
