/*
 * Writes a Find_category request as XML: by default a find_category element in the category
 * namespace, holding optional maxRows and listHead attributes, then an optional findQualifiers
 * wrapper with one element per FindQualifier, then an optional keyedReference element. The
 * framework entry serialize(TokenWriter, Object, SerializationContext, SerializationChain) chooses
 * the serialization mapping and passes control to the five-argument serialize. That method opens
 * the element, calls serializeAttribute and then serializeBody, and closes the element. For each
 * nested value, the same mapping is checked by runtime class and element name, so a registered
 * serializer can replace FindQualifierSerializer or KeyedReferenceSerializer. The class keeps no
 * state of its own.
 */
package org.ixretia.uddi.client.category.v3.serialization;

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
import org.ixretia.uddi.client.category.v3.struct.FindQualifier;
import org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayList;
import org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayListIterator;
import org.ixretia.uddi.client.category.v3.struct.Find_category;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceSerializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_categorySerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance; the class has no fields, so one instance can serve
	 * concurrent calls.
	 */
	public static final Find_categorySerializer serializer = new Find_categorySerializer();

	public static Find_categorySerializer getInstance() {
		return serializer;
	}
	
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		// The mapping comes from the current call context: when both an endpoint and a client
		// context exist, the client context's entry is used, and if the result is null the static
		// ExtensionMapping.serializationMapping applies.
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
		// The key is the object's runtime class name plus the default element name. A hit lets the
		// registered serializer write the object under the element name stored in the mapping
		// value; a miss falls back to this class's own output under find_category.
		if ((serializationMappingValue = ((SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "find_category")))))!= null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = (serializationMappingValue.getElement()).getNamespaceURI();
			String localPart = (serializationMappingValue.getElement()).getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else {
			serialize(dataWriter,  data, "http://ixretia.com/uddi/category/v3/5.0", "find_category", mapping);
		}
	}
	
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		Find_category uddiObject = (Find_category)data;
		try{
			dataWriter.enter(namespace, localName);
			// Binds the empty prefix to the element's namespace, so child elements in that
			// namespace can be written without a prefix.
			dataWriter.setPrefixForNamespace("", namespace);
			// Attributes are written first, while the start tag is still open, and body elements
			// follow them.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		}catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}
	
	public void serializeAttribute(TokenWriter dataWriter, Find_category uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		Integer object = null;
		object = uddiObject.getMaxRows();
		// A null Integer leaves the attribute out; for example, maxRows 10 with a null listHead
		// yields only maxRows="10", written with an empty namespace.
		if (!Helper.isNull(object)) {
			IntegerSerializer.serializeAttribute(dataWriter, object, "", "maxRows");
		}
		object = uddiObject.getListHead();
		if (!Helper.isNull(object)) {
			IntegerSerializer.serializeAttribute(dataWriter, object, "", "listHead");
		}
	}
	
	public void serializeBody(TokenWriter dataWriter, Find_category uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		FindQualifierArrayList array = null;
		array = uddiObject.getFindQualifierArrayList();
		// An absent or empty qualifier list writes no findQualifiers wrapper at all, rather than
		// an empty one.
		if (!Helper.isNull(array) && array.size()>0) {
			// The wrapper always uses the fixed category namespace, even when the mapping gave the
			// outer element a different namespace.
			dataWriter.enter("http://ixretia.com/uddi/category/v3/5.0", "findQualifiers"); 
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			FindQualifierArrayListIterator iterator = array.findQualifierArrayListIterator();
			while (iterator.hasNext()) {
				FindQualifier item = iterator.next();
				// The lookup is repeated for each item using that item's own runtime class, so
				// items of different classes may go to different serializers.
				if ((serializationMappingValue = ((SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "findQualifier")))))!= null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = (serializationMappingValue.getElement()).getNamespaceURI();
					localPart = (serializationMappingValue.getElement()).getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				}
				else {
					FindQualifierSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/category/v3/5.0", "findQualifier", mapping);
				}
			}
			dataWriter.leave();
		}

		KeyedReference object2 = null;
		object2 = uddiObject.getKeyedReference();
		if (!Helper.isNull(object2)) {
			// keyedReference is looked up and written in the UDDI v3 API namespace, not the
			// category namespace used by the other elements.
			if (mapping.containsKey(new SerializationMappingKey(object2.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")))) {
				SerializationMappingValue serializationMappingValue = ((SerializationMappingValue)mapping.get(new SerializationMappingKey(object2.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference"))));
				serializationMappingValue.getSerializer().serialize(dataWriter, object2, serializationMappingValue.getElement().getNamespaceURI(), 
				serializationMappingValue.getElement().getLocalPart(), mapping);
			}
			else {
				KeyedReferenceSerializer.getInstance().serialize(dataWriter, object2, "urn:uddi-org:api_v3", "keyedReference", mapping);
			}
		}
	}
	
	/**
	 * Empty: this serializer gathers no references before writing.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	 
	}


	public void init(Configurable configurable) {
	}

	/**
	 * Same mechanism identifier as the getQualifier serializer and deserializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}	
}
