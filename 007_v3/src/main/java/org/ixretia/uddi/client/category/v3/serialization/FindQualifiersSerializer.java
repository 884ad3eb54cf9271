/*
 * Writes a FindQualifiers object as a findQualifiers XML element with one child for each
 * FindQualifier. The framework entry resolves the serialization mapping from the current endpoint
 * or client context. If a serializer is registered for the object's runtime class, that serializer
 * writes it under the mapped element name; otherwise this class writes it under the default name.
 * Writing opens the element, adds attributes (none for this type), writes the body and closes it.
 * Each list item goes through the same class-name lookup, with FindQualifierSerializer as the
 * fallback.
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
import org.ixretia.uddi.client.category.v3.struct.FindQualifiers;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class FindQualifiersSerializer implements XMLSerializer, Serializer{

	/**
	 * Instance returned by getInstance. The class keeps no instance state.
	 */
	public static final FindQualifiersSerializer serializer = new FindQualifiersSerializer();
	
	public static FindQualifiersSerializer getInstance() {
		return serializer;
	}	
	
	public void serialize(TokenWriter dataWriter, Object data,
			SerializationContext ctx, SerializationChain chain)
			throws MessageCreatingException {
			
		Map mapping = null;
		
		// A client context that is present overrides the endpoint context's mapping, even with
		// null, and null then falls back to ExtensionMapping.serializationMapping.
		ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
		if (endpointContext != null) {
			mapping = (Map)endpointContext.getContextData().get("serializationMapping");
		}
		
		ServiceClientContext clientContext = Current.getServiceClientContext();
		if (clientContext != null) {
			mapping = (Map)clientContext.getContextData().get("serializationMapping");
		}
		
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		
		SerializationMappingValue mappingValue = null;
		// The key is the runtime class name plus the findQualifiers element name, so a subclass of
		// FindQualifiers can be written by its own serializer and under its own element name.
		if ((mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "findQualifiers")))) != null) {
			
			Serializer serializer = mappingValue.getSerializer();	
			String namespace = mappingValue.getElement().getNamespaceURI();
			String localName = mappingValue.getElement().getLocalPart();	
			
			serializer.serialize(dataWriter, data, namespace, localName, mapping);
		} else {
			serialize(dataWriter,data, "http://ixretia.com/uddi/category/v3/5.0", "findQualifiers", mapping);
		}

	}
	
	
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		
		// data must be a FindQualifiers or a subclass of it; any other type fails on this cast
		// with ClassCastException.
		FindQualifiers uddiObject = (FindQualifiers) data;
		
		try {
			dataWriter.enter(namespace, localName);
			// Attributes are written right after enter and before the body, so they belong to this
			// start tag and are not placed after a child element.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}
	
	
	public void serializeAttribute(TokenWriter dataWriter, FindQualifiers uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		// nothing to do in this abstraction
	}
	
	public void serializeBody(TokenWriter dataWriter, FindQualifiers uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		
		FindQualifierArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
		// A null or empty list writes no children, and the element is left with no content.
		if (!Helper.isNull(findQualifierArrayList) && (findQualifierArrayList.size() > 0)) {
			
			Serializer serializer = null;
			String namespace1 = null;
			String localName1 = null;
			SerializationMappingValue mappingValue = null;
			FindQualifierArrayListIterator iterator = findQualifierArrayList.findQualifierArrayListIterator();
			while (iterator.hasNext()) {
				FindQualifier findQualifier = iterator.next();
				// Each item is looked up by its own runtime class, so one list can mix serializers
				// and element names item by item.
				if ((mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(findQualifier.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "findQualifier")))) != null) {
					serializer = mappingValue.getSerializer();
					namespace1 = mappingValue.getElement().getNamespaceURI();
					localName1 = mappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, findQualifier, namespace1, localName1, mapping);
				} else {
					FindQualifierSerializer.getInstance().serialize(dataWriter, findQualifier, "http://ixretia.com/uddi/category/v3/5.0", "findQualifier", mapping);
				}
			}
		}
	}
	
	public void grabReferences(Object data, SerializationContext ctx,
			SerializationChain chain) throws MessageCreatingException {}

	public void init(Configurable cfg) {}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
