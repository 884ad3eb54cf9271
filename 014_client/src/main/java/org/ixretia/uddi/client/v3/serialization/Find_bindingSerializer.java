/*
 * Writes a Find_binding object as an XML element, by default find_binding in the
 * urn:uddi-org:api_v3 namespace. The framework entry point picks a mapping table from the current
 * service context and may hand the whole object to a serializer registered there. Otherwise the
 * five-argument serialize opens the element, writes its attributes, then writes the child elements
 * in a fixed order (authInfo, findQualifiers, tModelBag, find_tModel, categoryBag) and closes it.
 * The same mapping table travels through every nested call, so each child value can also be
 * redirected by an entry keyed on its runtime class name and element QName.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Find_binding;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_bindingSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance; the class declares no fields, so one instance can
	 * serve every call, and nested serializers are reached the same way.
	 */
	public static final Find_bindingSerializer serializer = new Find_bindingSerializer();

	public static Find_bindingSerializer getInstance() {
		return serializer;
	}

	/**
	 * Framework entry point; the context and next arguments are not read, and only the mapping
	 * table decides between delegating and writing the default element.
	 */
	public void serialize(TokenWriter dataWriter,
						  Object data,
						  SerializationContext			context,
						  SerializationChain			next)
			throws MessageCreatingException {

		Map mapping = null;
		ServiceEndpointContext sec = Current.getServiceEndpointContext();
		if (sec != null) {
			mapping = (Map)sec.getContextData().get("serializationMapping");
		}

		// The client context is checked second, so when both contexts exist its value replaces the
		// endpoint's, even when that value is null, in which case the default table below is used.
		ServiceClientContext scc = Current.getServiceClientContext();
		if (scc != null) {
			mapping = (Map)scc.getContextData().get("serializationMapping");
		}

		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue mappingValue = null;
		// The key pairs the runtime class name of data with the find_binding QName, so a subclass
		// of Find_binding matches only an entry registered under its own class name; with no
		// entry, control falls to the default writer.
		if ((mappingValue = (SerializationMappingValue)mapping.get(
			new SerializationMappingKey(
				data.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_binding")))) != null) {

			// The delegated serializer writes under the element name stored in the mapping entry,
			// which need not be find_binding.
			org.ixretia.uddi.client.serialization.Serializer sr = mappingValue.getSerializer();
			String URI = mappingValue.getElement().getNamespaceURI();
			String name = mappingValue.getElement().getLocalPart();
			sr.serialize(dataWriter, data, URI, name, mapping);
		} else {
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "find_binding", mapping);
		}	
	}

	public void serialize(TokenWriter dataWriter,
						  Object data,
						  String URI,
						  String localName,
						  Map mapping)
			throws MessageCreatingException {

		// data must be a Find_binding; any other type fails this cast with a ClassCastException.
		Find_binding uddiObject = (Find_binding)data;

		try {
			// local name and URI of element
			dataWriter.enter(URI, localName);
			// Binding URI to the empty prefix lets child elements in the same namespace be written
			// unprefixed.
			dataWriter.setPrefixForNamespace("", URI);
			// Attributes are written straight after enter and before any child, since they belong
			// to the element's start tag.
			serializeAttribute(dataWriter, uddiObject, URI, localName, mapping);
			serializeBody(dataWriter, uddiObject, URI, localName, mapping);
			dataWriter.leave();
		} catch(IOException ex) {
			// IOException from the writer is rethrown wrapped, so callers only see
			// MessageCreatingException.
			throw new MessageCreatingException(ex);
		}
	}

	/**
	 * Writes maxRows, serviceKey and listHead as unqualified attributes in that order, skipping
	 * each one whose value Helper.isNull reports as null; the mapping table is not used here.
	 */
	public void serializeAttribute(TokenWriter dataWriter,
								   Find_binding uddiObject,
								   String URI,
								   String name,
								   Map mapping)
			throws MessageCreatingException {
		Integer attrContent = null;

		// Attribute: maxRows
		attrContent = uddiObject.getMaxRows();
		if (!Helper.isNull(attrContent)) {
			IntegerSerializer.serializeAttribute(dataWriter, attrContent, "", "maxRows");
		}

		// Attribute: serviceKey
		String attrContent0 = uddiObject.getServiceKey();
		if (!Helper.isNull(attrContent0)) {
			StringSerializer.serializeAttribute(dataWriter, attrContent0, "", "serviceKey");
		}

		// Attribute: listHead
		attrContent = uddiObject.getListHead();
		if (!Helper.isNull(attrContent)) {
			IntegerSerializer.serializeAttribute(dataWriter, attrContent, "", "listHead");
		}
	}

	public void serializeBody(TokenWriter dataWriter,
							  Find_binding uddiObject,
							  String URI,
							  String name,
							  Map mapping)
			throws MessageCreatingException, IOException {
		String serializerLocalName = null;
		String serializerURI = null;
		Serializer sr = null;

		// (authInfo)
		// simpleContentValue uddi:authInfo, represented by java String
		String elemContent0 = uddiObject.getAuthInfo();
		// authInfo is written only when present, always as a simple authInfo element through
		// StringSerializer.
		if (!Helper.isNull(elemContent0)) {
  		if (mapping.containsKey(new SerializationMappingKey(
  			elemContent0.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {

  			SerializationMappingValue mappingValue =
  				(SerializationMappingValue)mapping.get(
  					new SerializationMappingKey(
  						elemContent0.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
  			StringSerializer.serialize(dataWriter, elemContent0, "urn:uddi-org:api_v3", "authInfo");
  		} else {
  			StringSerializer.serialize(dataWriter, elemContent0, "urn:uddi-org:api_v3", "authInfo");
  		}
		}


		// (findQualifiers)
		// compositeContent uddi:findQualifiers, represented by org.ixretia.uddi.client.base.StringArrayList
		// StringArrayList
		StringArrayList iterableContent1 = uddiObject.getFindQualifierArrayList();
		// The wrapper is written only for a non-null, non-empty list, so an empty list yields no
		// findQualifiers element at all rather than an empty one.
		if (!Helper.isNull(iterableContent1) && iterableContent1.size() > 0) {
			dataWriter.enter("urn:uddi-org:api_v3", "findQualifiers");
			sr = null;
			String elemContent1 = null;
			SerializationMappingValue mappingValue0 = null;
			// compositeContent uddi:findQualifiers, represented by org.ixretia.uddi.client.base.StringArrayList
			// StringArrayList
			StringArrayListIterator iter1 = iterableContent1.stringArrayListIterator();
			while (iter1.hasNext()) {
				// simpleContentValue uddi:findQualifier, represented by java String
				elemContent1 = iter1.next();

				// Each qualifier is looked up on its own; for example, two qualifiers with no
				// String/findQualifier entry give two findQualifier children inside one
				// findQualifiers wrapper.
				if ((mappingValue0 = (SerializationMappingValue)mapping.get(
					new SerializationMappingKey(
						elemContent1.getClass().getName(), 
						new QName("urn:uddi-org:api_v3", "findQualifier")))) != null) {
					sr = mappingValue0.getSerializer();
					serializerLocalName = mappingValue0.getElement().getLocalPart();
					serializerURI = mappingValue0.getElement().getNamespaceURI();
					sr.serialize(dataWriter, elemContent1, serializerURI, serializerLocalName, mapping);
				} else {
					StringSerializer.serialize(dataWriter, elemContent1, "urn:uddi-org:api_v3", "findQualifier");
				}
			}
			// Closes the findQualifiers wrapper opened above; enter and leave must stay paired or
			// later siblings would nest inside it.
			dataWriter.leave();
		}


		// (tModelBag)
		// compositeContent uddi:tModelBag, represented by org.ixretia.uddi.client.base.StringArrayList
		// StringArrayList
		StringArrayList iterableContent2 = uddiObject.getTModelKeyArrayList();
		// Same pattern as findQualifiers: a tModelBag wrapper around one tModelKey element per
		// key, omitted entirely when the list is null or empty.
		if (!Helper.isNull(iterableContent2) && iterableContent2.size() > 0) {
			dataWriter.enter("urn:uddi-org:api_v3", "tModelBag");
			sr = null;
			String elemContent2 = null;
			SerializationMappingValue mappingValue1 = null;
			// compositeContent uddi:tModelBag, represented by org.ixretia.uddi.client.base.StringArrayList
			// StringArrayList
			StringArrayListIterator iter2 = iterableContent2.stringArrayListIterator();
			while (iter2.hasNext()) {
				// simpleContentValue uddi:tModelKey, represented by java String
				elemContent2 = iter2.next();

				if ((mappingValue1 = (SerializationMappingValue)mapping.get(
					new SerializationMappingKey(
						elemContent2.getClass().getName(), 
						new QName("urn:uddi-org:api_v3", "tModelKey")))) != null) {
					sr = mappingValue1.getSerializer();
					serializerLocalName = mappingValue1.getElement().getLocalPart();
					serializerURI = mappingValue1.getElement().getNamespaceURI();
					sr.serialize(dataWriter, elemContent2, serializerURI, serializerLocalName, mapping);
				} else {
					StringSerializer.serialize(dataWriter, elemContent2, "urn:uddi-org:api_v3", "tModelKey");
				}
			}
			dataWriter.leave();
		}


		// (find_tModel)
		// compositeContent uddi:find_tModel, represented by org.ixretia.uddi.client.v3.struct.Find_tModel
		// org.ixretia.uddi.client.v3.struct.Find_tModel
		Find_tModel compositeContent3 = uddiObject.getFind_tModel();
		// Nested find_tModel query; the default path calls Find_tModelSerializer with the same
		// mapping, so overrides also reach elements inside it.
		if (!Helper.isNull(compositeContent3)) {
			if (mapping.containsKey(new SerializationMappingKey(
				compositeContent3.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_tModel")))) {

				SerializationMappingValue mappingValue =
					(SerializationMappingValue)mapping.get(
						new SerializationMappingKey(
							compositeContent3.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_tModel")));
				sr = mappingValue.getSerializer();
				serializerLocalName = mappingValue.getElement().getLocalPart();
				serializerURI = mappingValue.getElement().getNamespaceURI();
				sr.serialize(dataWriter, compositeContent3, serializerURI, serializerLocalName, mapping);
			} else {
				Find_tModelSerializer.getInstance().serialize(dataWriter, compositeContent3, "urn:uddi-org:api_v3", "find_tModel", mapping);
			}
		}


		// (categoryBag)
		// compositeContent uddi:categoryBag, represented by org.ixretia.uddi.client.v3.struct.CategoryBag
		// org.ixretia.uddi.client.v3.struct.CategoryBag
		CategoryBag compositeContent4 = uddiObject.getCategoryBag();
		// categoryBag follows the same rule: a mapped serializer if one is registered for its
		// class and QName, otherwise CategoryBagSerializer with the shared mapping.
		if (!Helper.isNull(compositeContent4)) {
			if (mapping.containsKey(new SerializationMappingKey(
				compositeContent4.getClass().getName(), new QName("urn:uddi-org:api_v3", "categoryBag")))) {

				SerializationMappingValue mappingValue =
					(SerializationMappingValue)mapping.get(
						new SerializationMappingKey(
							compositeContent4.getClass().getName(), new QName("urn:uddi-org:api_v3", "categoryBag")));
				sr = mappingValue.getSerializer();
				serializerLocalName = mappingValue.getElement().getLocalPart();
				serializerURI = mappingValue.getElement().getNamespaceURI();
				sr.serialize(dataWriter, compositeContent4, serializerURI, serializerLocalName, mapping);
			} else {
				CategoryBagSerializer.getInstance().serialize(dataWriter, compositeContent4, "urn:uddi-org:api_v3", "categoryBag", mapping);
			}
		}

	}

	/**
	 * Does nothing, so no references are collected before serialization.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	/**
	 * Ignores the configuration; the serializer needs no setup before use.
	 */
	public void init(Configurable conf) {
	}

	/** Should return identifier of the class of serialization mechanism 
	 * for which it creates object */
	public String getMechanismType() {
		// Fixed identifier reported to the framework for this serialization mechanism.
		return "ixretia:xmlser/1.0";
	}
}
