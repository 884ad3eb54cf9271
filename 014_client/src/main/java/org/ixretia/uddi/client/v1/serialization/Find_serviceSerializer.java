/*
 * Writes a Find_service object as an XML element whose layout mirrors what
 * Find_serviceDeserializer reads. The framework entry point resolves a serialization mapping the
 * same way: client context over endpoint context, then the extension default. It looks the object
 * up by class name together with the find_service QName. A mapped serializer writes it under the
 * element name it supplies; otherwise the element is written as find_service in urn:uddi-org:api.
 * The element is opened, its unqualified attributes are written, then the children in the fixed
 * order authInfo, findQualifiers, name, categoryBag, tModelBag, and null or empty fields are
 * omitted.
 */
package org.ixretia.uddi.client.v1.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.CategoryBag;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Find_service;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_serviceSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance; the class holds no per-call state.
	 */
	public static final Find_serviceSerializer serializer = new Find_serviceSerializer();


	public static Find_serviceSerializer getInstance() {
		return serializer;
	}

	/**
	 * A client context replaces an endpoint mapping; a client context without an entry resets
	 * mapping to null, so the default extension mapping is used.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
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
		// The key uses the runtime class name, so a mapping registered for one class name applies
		// only to instances of exactly that class.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "find_service")))) != null) {
			org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else {
			serialize(dataWriter, data, "urn:uddi-org:api", "find_service", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
		Find_service uddiObject = (Find_service) data;
		try {
			// Declares the element's namespace as the default (empty prefix) right after opening
			// it, before any attribute or child is written.
			dataWriter.enter(namespace, localName);
			dataWriter.setPrefixForNamespace("", namespace);
			// Attributes go out immediately after enter and before serializeBody opens any child
			// element.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		}
		catch (IOException e) {
			throw new org.garnetor.xmlrpc.MessageCreatingException(e);
		}
	}

	/**
	 * Attributes are written without a namespace, matching the unqualified check in the
	 * deserializer. Null values are skipped, so a missing generic or businessKey is simply omitted
	 * here and only fails when such output is read back.
	 */
	public void serializeAttribute(TokenWriter dataWriter, Find_service uddiObject, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
		String generic = uddiObject.getGeneric();
		if (! Helper.isNull(generic)) {
			StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
		}
		java.lang.Integer maxRows = uddiObject.getMaxRows();
		if (! Helper.isNull(maxRows)) {
			IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
		}
		String businessKey = uddiObject.getBusinessKey();
		if (! Helper.isNull(businessKey)) {
			StringSerializer.serializeAttribute(dataWriter, businessKey, "", "businessKey");
		}
	}

	public void serializeBody(TokenWriter dataWriter, Find_service uddiObject, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, IOException {
		// authInfo is written first as a plain string element when present, keeping the order the
		// deserializer expects.
		String authInfo = uddiObject.getAuthInfo();
		if (! Helper.isNull(authInfo)) {
			if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")));
				StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
			}
			else {
				StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
			}
		}
		StringArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
		// A null or empty list writes no findQualifiers wrapper at all; e.g. two qualifiers
		// produce one wrapper holding two findQualifier children.
		if (! Helper.isNull(findQualifierArrayList) && findQualifierArrayList.size() > 0) {
			dataWriter.enter("urn:uddi-org:api", "findQualifiers");
			org.ixretia.uddi.client.serialization.Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			StringArrayListIterator iterator = findQualifierArrayList.stringArrayListIterator();
			while (iterator.hasNext()) {
				String item = iterator.next();
				// Each item is looked up by its own class name; a mapped serializer supplies the
				// element name used for that item, otherwise a findQualifier string element is
				// written.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "findQualifier")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				}
				else {
					StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api", "findQualifier");
				}
			}
			// Closes the findQualifiers wrapper opened above.
			dataWriter.leave();
		}
		String name = uddiObject.getName();
		if (! Helper.isNull(name)) {
			if (mapping.containsKey(new SerializationMappingKey(name.getClass().getName(), new QName("urn:uddi-org:api", "name")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(name.getClass().getName(), new QName("urn:uddi-org:api", "name")));
				StringSerializer.serialize(dataWriter, name, "urn:uddi-org:api", "name");
			}
			else {
				StringSerializer.serialize(dataWriter, name, "urn:uddi-org:api", "name");
			}
		}
		CategoryBag categoryBag = uddiObject.getCategoryBag();
		if (! Helper.isNull(categoryBag)) {
			// categoryBag goes through a mapped serializer under the mapped element name, or
			// through CategoryBagSerializer. The mapping is passed on so nested elements can be
			// replaced too.
			if (mapping.containsKey(new SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api", "categoryBag")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api", "categoryBag")));
				serializationMappingValue.getSerializer().serialize(dataWriter, categoryBag, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			}
			else {
				CategoryBagSerializer.getInstance().serialize(dataWriter, categoryBag, "urn:uddi-org:api", "categoryBag", mapping);
			}
		}
		StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
		// tModelBag follows the same wrapper pattern as findQualifiers: skipped when empty,
		// otherwise one tModelKey child per item, each open to replacement by a mapping.
		if (! Helper.isNull(tModelKeyArrayList) && tModelKeyArrayList.size() > 0) {
			dataWriter.enter("urn:uddi-org:api", "tModelBag");
			org.ixretia.uddi.client.serialization.Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
			while (iterator.hasNext()) {
				String item = iterator.next();
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "tModelKey")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				}
				else {
					StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api", "tModelKey");
				}
			}
			dataWriter.leave();
		}
	}

	/**
	 * No references to collect; the method does nothing.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
