/*
 * Writes a CategoryBag as a categoryBag element with one child per KeyedReference. The framework
 * entry point picks a serialization mapping from the current endpoint or client context, falling
 * back to ExtensionMapping. It then either delegates the whole bag to a serializer registered for
 * its runtime class or writes the standard v2 element itself. Each keyedReference is handled the
 * same way: a serializer registered for the item's class writes it under its mapped element name,
 * and KeyedReferenceSerializer writes the rest.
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
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.struct.KeyedReferenceArrayList;
import org.ixretia.uddi.client.v2.struct.KeyedReferenceArrayListIterator;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategoryBagSerializer implements XMLSerializer, Serializer {

	public static final CategoryBagSerializer serializer = new CategoryBagSerializer();

	public static CategoryBagSerializer getInstance() {
		return serializer;
	}
	
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if(serviceEndpointContext != null)
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if(serviceClientContext != null)
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");

		if(mapping == null)
			mapping = ExtensionMapping.serializationMapping;

		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the runtime class name with the v2 categoryBag name, so a registered
		// subclass is written under the element name stored in the mapping value instead of
		// categoryBag.
		if( (serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "categoryBag")))) != null ) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter, data, "urn:uddi-org:api_v2", "categoryBag",  mapping);
		}
	}


	/**
	 * data must be a CategoryBag or the cast fails; enter and leave bracket the attributes and
	 * body so every child lands inside this element, and an IOException from the writer is
	 * rethrown as MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		
		CategoryBag uddiObject = (CategoryBag) data;

		try {
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName,  mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName,  mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}


	/**
	 * Writes nothing, so the element carries no attributes.
	 */
	public void serializeAttribute(TokenWriter dataWriter, CategoryBag uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}


	public void serializeBody(TokenWriter dataWriter, CategoryBag uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

		KeyedReferenceArrayList keyedReferenceArrayList = uddiObject.getKeyedReferenceArrayList();
		// A null or empty list leaves the element with no children, since enter and leave still
		// run in serialize.
		if( Helper.isNull(keyedReferenceArrayList) || keyedReferenceArrayList.size() <= 0)
			return;

		Serializer serializer = null;
		String namespaceURI = null;
		String localPart = null;
		SerializationMappingValue serializationMappingValue = null;
		KeyedReferenceArrayListIterator iterator = keyedReferenceArrayList.keyedReferenceArrayListIterator();
		while (iterator.hasNext()) {
			KeyedReference item = iterator.next();
			// The lookup runs per item, so in a list mixing plain KeyedReference objects and a
			// registered subclass, the plain ones are written as v2 keyedReference and the
			// subclass under its mapped element.
			if( (serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "keyedReference")))) != null ) {
				serializer = serializationMappingValue.getSerializer();
				namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
				localPart = serializationMappingValue.getElement().getLocalPart();
				serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
			} else {
				KeyedReferenceSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "keyedReference", mapping);
			}
		}
	}

	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	/**
	 * Initializes the capability with specific configuration
	 * 
	 * @param conf configuration
	 */
	public void init(Configurable conf){
	}

	/**
	 * Returns the mechanism type (namespace) of this capability.  Can not return null.
	 * 
	 * @return the mechanism type
	 */
	public String getMechanismType(){
		return "ixretia:xmlser/1.0";
	}
}
