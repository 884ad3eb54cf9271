/*
 * Writes a RelatedBusinessInfo as a UDDI v2 relatedBusinessInfo XML element, the counterpart of
 * RelatedBusinessInfoDeserializer. The framework entry point picks a serialization mapping from
 * the current client or endpoint context. It then either hands the whole object to a mapped
 * serializer under its mapped element name or writes it itself. Writing opens the element, emits
 * attributes (none for this type), writes businessKey, names, descriptions and sharedRelationships
 * in that order, then closes the element. Each list item is looked up in the mapping by its
 * runtime class.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.NameArrayList;
import org.ixretia.uddi.client.v2.struct.NameArrayListIterator;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfo;
import org.ixretia.uddi.client.v2.struct.SharedRelationships;
import org.ixretia.uddi.client.v2.struct.SharedRelationshipsArrayList;
import org.ixretia.uddi.client.v2.struct.SharedRelationshipsArrayListIterator;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RelatedBusinessInfoSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance returned by getInstance; the class has no fields, so one instance can serve
	 * every call.
	 */
	public static final RelatedBusinessInfoSerializer serializer = new RelatedBusinessInfoSerializer();
	
	public static RelatedBusinessInfoSerializer getInstance() {
		return serializer;
	}
	
	
	/**
	 * The mapping is chosen as in the deserializer: client context after endpoint context, with
	 * ExtensionMapping.serializationMapping as the fallback when both give null. The key pairs the
	 * runtime class name of data with the v2 relatedBusinessInfo name. A registered subclass can
	 * therefore be written by another serializer and under another element name.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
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
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "relatedBusinessInfo")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else {
			serialize(dataWriter, data, "urn:uddi-org:api_v2", "relatedBusinessInfo", mapping);
		}
	}
	
	
	/**
	 * data must be a RelatedBusinessInfo or the cast throws ClassCastException. namespace and
	 * localName name the element written, so a mapped caller can reuse this body under a different
	 * element. An IOException from the writer becomes a MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		RelatedBusinessInfo uddiObject = (RelatedBusinessInfo)data;
		try {
			// enter and leave must stay paired, and attributes have to be written after enter and
			// before any body child.
			dataWriter.enter(namespace, localName);
			
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			
			dataWriter.leave();
		}
		catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}
	
	/**
	 * Writes nothing for this type; serialize still calls it between opening the element and
	 * writing the body.
	 */
	public void serializeAttribute(TokenWriter dataWriter, RelatedBusinessInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}
	
	/**
	 * Children are written in the order the deserializer reads them. Nothing here checks required
	 * fields; the deserializer is the side that rejects a missing businessKey, name list or
	 * sharedRelationships list.
	 */
	public void serializeBody(TokenWriter dataWriter, RelatedBusinessInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		String businessKey = uddiObject.getBusinessKey();
		if (!Helper.isNull(businessKey)) {
			// Either branch writes the key with StringSerializer as a businessKey element in the
			// v2 namespace, whatever the namespace argument is.
			if (mapping.containsKey(new SerializationMappingKey(businessKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessKey")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(businessKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessKey")));
				StringSerializer.serialize(dataWriter, businessKey, "urn:uddi-org:api_v2", "businessKey");
			}
			else {
				StringSerializer.serialize(dataWriter, businessKey, "urn:uddi-org:api_v2", "businessKey");
			}
		}
		
		NameArrayList nameArrayList = uddiObject.getNameArrayList();
		// A null or empty list writes nothing; zero names give no name element at all.
		if (!Helper.isNull(nameArrayList) && nameArrayList.size() > 0) {
			
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			
			for (NameArrayListIterator iterator = nameArrayList.nameArrayListIterator(); iterator.hasNext(); ) {
				Name item = iterator.next();
				// The lookup is per item by runtime class. A mapped entry supplies both the
				// serializer and the element name; otherwise NameSerializer writes the item as a
				// v2 name element.
				if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "name")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
					
				}
				else {
					NameSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "name", mapping);
				}
			}
			
		}
		
		DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
		// Descriptions follow the same rule: nothing for an empty list, and per-item mapping with
		// DescriptionSerializer as the default.
		if (!Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0) {
			
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			
			for (DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator(); iterator.hasNext(); ) {
				Description item = iterator.next();
				if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "description")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
					
				}
				else {
					DescriptionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "description", mapping);
				}
			}
			
		}
		
		SharedRelationshipsArrayList sharedRelationshipsArrayList = uddiObject.getSharedRelationshipsArrayList();
		// sharedRelationships follow the same rule, with SharedRelationshipsSerializer as the
		// default for unmapped items.
		if (!Helper.isNull(sharedRelationshipsArrayList) && sharedRelationshipsArrayList.size() > 0) {
			
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			
			for (SharedRelationshipsArrayListIterator iterator = sharedRelationshipsArrayList.sharedRelationshipsArrayListIterator(); iterator.hasNext(); ) {
				SharedRelationships item = iterator.next();
				if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "sharedRelationships")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
					
				}
				else {
					SharedRelationshipsSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "sharedRelationships", mapping);
				}
			}
			
		}
	}
	
	/**
	 * There are no references to collect for this type, so the method does nothing.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}
	
	public void init(Configurable config) {
	}
	
	/**
	 * Returns the same mechanism identifier as the matching deserializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
