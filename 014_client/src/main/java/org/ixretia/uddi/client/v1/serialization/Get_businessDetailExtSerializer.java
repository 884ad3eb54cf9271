/*
 * Writes a Get_businessDetailExt object as one XML element whose generic value is an attribute and
 * whose authInfo and businessKey values are child elements in the urn:uddi-org:api namespace. The
 * framework calls the four-argument serialize, which picks a serialization mapping from the
 * current call context. It then either hands the whole object to a mapped Serializer or calls this
 * class's five-argument serialize. That method opens the element, writes the attribute through
 * serializeAttribute, writes the children through serializeBody, and closes the element. Every
 * mapping lookup is keyed by the runtime class name of the value together with the element QName
 * it would take by default.
 */
package org.ixretia.uddi.client.v1.serialization;

import java.io.IOException;
import java.util.Map;

import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;

public class Get_businessDetailExtSerializer implements org.garnetor.wasp.serialization.XMLSerializer ,
                                                        org.ixretia.uddi.client.serialization.Serializer {
	
	/**
	 * Single shared instance; the class holds no per-call state in fields, so this one object can
	 * serve every call.
	 */
	public static final Get_businessDetailExtSerializer serializer = new Get_businessDetailExtSerializer();
	
	
	public static Get_businessDetailExtSerializer getInstance(){
	
		return serializer;
	
	}
	
	/**
	 * Framework entry point; context and next are not used, and the element name comes either from
	 * the mapping or from the default get_businessDetailExt.
	 */
	public void serialize(org.garnetor.xml.TokenWriter  dataWriter,
                   Object data,
                   org.garnetor.wasp.serialization.SerializationContext context,
                   org.garnetor.wasp.serialization.SerializationChain next)
                   throws org.garnetor.xmlrpc.MessageCreatingException {
		Map mapping = null;
		org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		
		// The client context is checked after the endpoint context, so when both exist the
		// client's entry replaces the endpoint's, even when that entry is null; a null then falls
		// back to the static default below.
		org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		
		if (mapping == null) {
			mapping = org.ixretia.uddi.client.v1.struct.ExtensionMapping.serializationMapping;
		}
		
		org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
		
		// For example, if the mapping holds a key for this data's class name and
		// get_businessDetailExt, the mapped serializer writes the object under the mapped
		// element's namespace and local name; with no entry, this class writes it under the
		// defaults.
		if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api", "get_businessDetailExt")))) != null) {
			org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
		
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);	
		}else {
			serialize(dataWriter, data, "urn:uddi-org:api", "get_businessDetailExt", mapping);
		}
	}
	
	/**
	 * The cast means any data that is not a Get_businessDetailExt fails here with a
	 * ClassCastException before anything is written.
	 */
	public void serialize(org.garnetor.xml.TokenWriter  dataWriter,
				   Object data, 
				   String namespace, 
				   String localName, 
				   Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
		org.ixretia.uddi.client.v1.struct.Get_businessDetailExt uddiObject = (org.ixretia.uddi.client.v1.struct.Get_businessDetailExt)data;
	
		try {
			// The attribute must be written before the body because it belongs to the start tag
			// opened here; leave() closes that tag only when no IOException interrupts the body.
			dataWriter.enter(namespace, localName);
	
			dataWriter.setPrefixForNamespace("", namespace);
	
	
			//
			// Start serializing an attribute
			// Class org.ixretia.uddi.client.v1.struct.Get_businessDetailExt getter for generic
			//
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			//
			// End serializing an attribute
			//
	
			//
			// Start serializing a body
			// Class org.ixretia.uddi.client.v1.struct.Get_businessDetailExt getter for authInfo
			//
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			//
			// End serializing a body
			//
			dataWriter.leave();		
		} catch (IOException e) {
			// IOExceptions from the writer, including those that serializeBody declares, reach
			// callers only as MessageCreatingException.
			throw new org.garnetor.xmlrpc.MessageCreatingException(e);
		}
	}
	
	
	public void serializeAttribute(org.garnetor.xml.TokenWriter  dataWriter,
	org.ixretia.uddi.client.v1.struct.Get_businessDetailExt uddiObject, String namespace, String localName, Map mapping)throws org.garnetor.xmlrpc.MessageCreatingException {
		
		
		//
		// Property generic
		//
		String generic = uddiObject.getGeneric();
		// A generic value that Helper.isNull rejects produces no attribute at all; when one is
		// written, its namespace is empty, so the attribute is unqualified.
		if (!org.ixretia.uddi.client.v1.util.Helper.isNull(generic)) {
			org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
		}
	
	}

			
	public void serializeBody(org.garnetor.xml.TokenWriter  dataWriter,
		org.ixretia.uddi.client.v1.struct.Get_businessDetailExt uddiObject, String namespace, String localName, Map mapping)throws org.garnetor.xmlrpc.MessageCreatingException,IOException {
		
		
		//
		// Property authInfo
		//
		String authInfo =  uddiObject.getAuthInfo();
		// A present authInfo is written once as a string child, always under the default
		// urn:uddi-org:api authInfo name, whether or not the mapping holds an entry for it.
		if (!org.ixretia.uddi.client.v1.util.Helper.isNull(authInfo)) {
			if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api", "authInfo")))) {
				org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api", "authInfo")));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
			}else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
			}
		}


		//
		// Array businessKey
		// Instance of StringArrayList
		//
		StringArrayList businessKeyArrayList = uddiObject.getBusinessKeyArrayList();
	
		// A null or empty list writes no businessKey elements; otherwise the keys are written one
		// element each, in iterator order.
		if (!org.ixretia.uddi.client.v1.util.Helper.isNull(businessKeyArrayList) && businessKeyArrayList.size() > 0) {
			org.ixretia.uddi.client.serialization.Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;

			StringArrayListIterator stringArrayListIterator = businessKeyArrayList.stringArrayListIterator();
			while(stringArrayListIterator.hasNext()) {
				String businessKey = stringArrayListIterator.next();
				
				// The lookup is repeated for each key. With two keys and no entry, the output is
				// two consecutive businessKey elements in urn:uddi-org:api; with an entry, each
				// key goes to the mapped serializer under the mapped element name.
				if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(businessKey.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api", "businessKey")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, businessKey, namespaceURI, localPart, mapping);	
				}else {
					org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, businessKey, "urn:uddi-org:api", "businessKey");
				}
			}

		}
	}

	/**
	 * Does nothing: this serializer writes values inline and gathers no references beforehand.
	 */
	public void grabReferences(Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
		return;
	}
	/**
	 * Ignores its configuration argument.
	 */
	public void init(org.garnetor.config.Configurable serializer) {	
		return;
	}
	/**
	 * Returns a fixed mechanism identifier, the same string that the other classes in this
	 * document return.
	 */
	public String getMechanismType(){
		return "ixretia:xmlser/1.0";
	}
	    
}
