/*
 * Writes a Find_service object as a UDDI v2 find_service XML element through a TokenWriter. The
 * framework entry point picks a serialization mapping from the current endpoint or client context,
 * or falls back to the ExtensionMapping default. It then either hands the whole object to a mapped
 * serializer or writes the element itself. Writing it here opens the element and emits generic,
 * maxRows and businessKey as unqualified attributes. Child elements follow in a fixed order:
 * authInfo, findQualifiers, name entries, categoryBag and tModelBag. The same map is passed down
 * so that child values can be redirected to other serializers, keyed by their runtime class name
 * and default element QName.
 */
package org.ixretia.uddi.client.v2.serialization;

import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Find_service;
import org.ixretia.uddi.client.v2.struct.Name;

public class Find_serviceSerializer implements org.garnetor.wasp.serialization.XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {

	/**
	 * Shared instance returned by getInstance; the class has no other fields, so one instance
	 * serves every call.
	 */
	public final static Find_serviceSerializer serializer = new Find_serviceSerializer();

	public static Find_serviceSerializer getInstance() {
		return serializer;
	}

	/**
	 * Framework entry point. The context and next arguments are not used; the output depends only
	 * on the resolved mapping and the runtime class of data.
	 */
	public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {

		java.util.Map mapping = null;
		// The endpoint map is read first, but a non-null client context overwrites it
		// unconditionally, even with null when its data lacks the key. For example, with both
		// contexts present the client's map is used, and a client context with no entry sends the
		// code to the default map.
		org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (java.util.Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (java.util.Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		// Neither context gave a map, so the shared default is used; after this line mapping is
		// non-null for the later get calls.
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;

		// The key pairs the runtime class name of data with the default find_service QName, so a
		// subclass of Find_service gets a different key than Find_service itself. On a hit, the
		// mapped serializer writes the whole element under the element QName stored in the mapping
		// value.
		if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "find_service")))) != null) {
			org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
			String namespace = serializationMappingValue.getElement().getNamespaceURI();
			String name = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespace, name, mapping);
		} else {
			// No override for this class: write it here under the default find_service name in the
			// UDDI v2 namespace.
			serialize(dataWriter, data, "urn:uddi-org:api_v2", "find_service", mapping);
		}
	}

	/**
	 * Writes one complete element under the given name. data must be a Find_service or the cast
	 * throws ClassCastException. Attributes are written right after enter and before any child,
	 * while the start tag is still open. An IOException from the writer is wrapped, so callers
	 * only see MessageCreatingException.
	 */
	public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, java.lang.String namespace, java.lang.String name, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
		Find_service uddiObject = (Find_service) data;
		try {
			dataWriter.enter(namespace, name);
			// Maps the empty prefix to this element's namespace, making it the default namespace
			// for the element.
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
			serializeBody(dataWriter, uddiObject, namespace, name, mapping);
			dataWriter.leave();
		} catch (java.io.IOException e) {
			throw new org.garnetor.xmlrpc.MessageCreatingException(e);
		}
	}

	/**
	 * Each attribute is written without a namespace, and only when Helper.isNull says the value is
	 * present; an absent value leaves no attribute at all. The namespace, name and mapping
	 * parameters are not used here.
	 */
	public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter, Find_service uddiObject, java.lang.String namespace, java.lang.String name, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {

		java.lang.String generic = uddiObject.getGeneric();
		if (!org.ixretia.uddi.client.v2.util.Helper.isNull(generic)) {
			org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
		}

		java.lang.Integer maxRows = uddiObject.getMaxRows();
		if (!org.ixretia.uddi.client.v2.util.Helper.isNull(maxRows)) {
			org.ixretia.uddi.client.serialization.IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
		}

		java.lang.String businessKey = uddiObject.getBusinessKey();
		if (!org.ixretia.uddi.client.v2.util.Helper.isNull(businessKey)) {
			org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, businessKey, "", "businessKey");
		}

	}

	/**
	 * Each child is skipped when null, and each list-valued child also when empty. An object that
	 * only has attributes therefore produces an element with no children.
	 */
	public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, Find_service uddiObject, java.lang.String namespace, java.lang.String name, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {

		// authInfo is written as a string child element named authInfo in the UDDI v2 namespace.
		java.lang.String authInfo = uddiObject.getAuthInfo();
		if (!org.ixretia.uddi.client.v2.util.Helper.isNull(authInfo)) {

			if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "authInfo")))) {

				org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "authInfo")));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");

			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
			}

		}

		org.ixretia.uddi.client.base.StringArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
		// The findQualifiers wrapper is written only for a non-empty list, so an empty list
		// produces no empty wrapper element.
		if (!org.ixretia.uddi.client.v2.util.Helper.isNull(findQualifierArrayList) && findQualifierArrayList.size() > 0) {

			// The wrapper is opened before the loop and closed after it, so every qualifier
			// becomes its child; this enter must stay paired with the leave below.
			dataWriter.enter("urn:uddi-org:api_v2", "findQualifiers");

			org.ixretia.uddi.client.serialization.Serializer serializer = null;
			String findQualifierNamespace = null;
			String findQualifierName = null;
			org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;

			for (org.ixretia.uddi.client.base.StringArrayListIterator iterator = findQualifierArrayList.stringArrayListIterator(); iterator.hasNext();) {

				String findQualifier = iterator.next();
				// Each qualifier is looked up on its own, keyed by its runtime class name and the
				// findQualifier QName. A hit lets the mapped serializer choose the element name;
				// otherwise the string is written as findQualifier text. The serializer and name
				// variables are reassigned on every hit before use.
				if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(findQualifier.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "findQualifier")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					findQualifierNamespace = serializationMappingValue.getElement().getNamespaceURI();
					findQualifierName = serializationMappingValue.getElement().getLocalPart();

					serializer.serialize(dataWriter, findQualifier, findQualifierNamespace, findQualifierName, mapping);
				} else {
					org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, findQualifier, "urn:uddi-org:api_v2", "findQualifier");
				}

			}

			dataWriter.leave();

		}

		org.ixretia.uddi.client.v2.struct.NameArrayList nameArrayList = uddiObject.getNameArrayList();
		// Names get no wrapper element: each Name is written directly as a sibling, through
		// NameSerializer unless the mapping redirects it.
		if (!org.ixretia.uddi.client.v2.util.Helper.isNull(nameArrayList) && nameArrayList.size() > 0) {

			org.ixretia.uddi.client.serialization.Serializer serializer = null;
			String nameNamespace = null;
			String nameName = null;
			org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;

			for (org.ixretia.uddi.client.v2.struct.NameArrayListIterator iterator = nameArrayList.nameArrayListIterator(); iterator.hasNext();) {

				Name name2 = iterator.next();
				if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(name2.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "name")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					nameNamespace = serializationMappingValue.getElement().getNamespaceURI();
					nameName = serializationMappingValue.getElement().getLocalPart();

					serializer.serialize(dataWriter, name2, nameNamespace, nameName, mapping);
				} else {

					NameSerializer.getInstance().serialize(dataWriter, name2, "urn:uddi-org:api_v2", "name", mapping);

				}

			}

		}

		org.ixretia.uddi.client.v2.struct.CategoryBag categoryBag = uddiObject.getCategoryBag();
		if (!org.ixretia.uddi.client.v2.util.Helper.isNull(categoryBag)) {

			// A mapped categoryBag serializer takes over the element and may give it another
			// QName; otherwise CategoryBagSerializer writes it as categoryBag.
			if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(categoryBag.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "categoryBag")))) {

				org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(categoryBag.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "categoryBag")));
				org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
				String categoryBagNamespace = serializationMappingValue.getElement().getNamespaceURI();
				String categoryBagName = serializationMappingValue.getElement().getLocalPart();
				serializer.serialize(dataWriter, categoryBag, categoryBagNamespace, categoryBagName, mapping);
			} else {

				CategoryBagSerializer.getInstance().serialize(dataWriter, categoryBag, "urn:uddi-org:api_v2", "categoryBag", mapping);

			}

		}

		org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
		// tModel keys go inside a tModelBag wrapper, which is written only for a non-empty list.
		// Each key becomes a tModelKey element unless a mapping entry for its class renames it.
		if (!org.ixretia.uddi.client.v2.util.Helper.isNull(tModelKeyArrayList) && tModelKeyArrayList.size() > 0) {

			dataWriter.enter("urn:uddi-org:api_v2", "tModelBag");

			org.ixretia.uddi.client.serialization.Serializer serializer = null;
			String tModelBagNamespace = null;
			String tModelBagName = null;
			org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;

			for (org.ixretia.uddi.client.base.StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator(); iterator.hasNext();) {

				String tModelKey = iterator.next();
				if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(tModelKey.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "tModelKey")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					tModelBagNamespace = serializationMappingValue.getElement().getNamespaceURI();
					tModelBagName = serializationMappingValue.getElement().getLocalPart();

					serializer.serialize(dataWriter, tModelKey, tModelBagNamespace, tModelBagName, mapping);
				} else {
					org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api_v2", "tModelKey");
				}

			}

			// Closes tModelBag, and with it the last child written by this method.
			dataWriter.leave();

		}

	}

	/**
	 * No references are collected; every value is written inline by serialize.
	 */
	public void grabReferences(java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
	}

	public void init(org.garnetor.config.Configurable conf) {
	}

	/**
	 * Same mechanism string as the one Find_tModelDeserializer reports.
	 */
	public java.lang.String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
