/*
 * Writes a Get_registeredInfo object as one XML element in the urn:uddi-org:api namespace, with
 * generic as an unqualified attribute and authInfo as its only child. The four-argument serialize
 * is the framework entry: it takes a serialization mapping from the endpoint or client context, or
 * else the static ExtensionMapping table. It then either delegates the whole object to a mapped
 * Serializer or calls the five-argument serialize. That method opens the element, writes the
 * attribute before the body so it sits on the start tag, and closes the element.
 */
package org.ixretia.uddi.client.v1.serialization;

import java.io.IOException;
import java.util.Map;

public class Get_registeredInfoSerializer implements org.garnetor.wasp.serialization.XMLSerializer ,
                                                     org.ixretia.uddi.client.serialization.Serializer {
	
	/**
	 * Shared singleton; no per-call data lives in fields, so one instance serves all calls.
	 */
	public static final Get_registeredInfoSerializer serializer = new Get_registeredInfoSerializer();
	
	
	public static Get_registeredInfoSerializer getInstance(){
	
		return serializer;
	
	}
	
	/**
	 * context and next are unused; the element name comes from the mapping or defaults to
	 * get_registeredInfo.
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
		
		// Checked after the endpoint context, so a client context's entry replaces the endpoint's,
		// and a null entry falls through to the default table.
		org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		
		if (mapping == null) {
			mapping = org.ixretia.uddi.client.v1.struct.ExtensionMapping.serializationMapping;
		}
		
		org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
		
		// A hit on (data's class name, get_registeredInfo) gives the object to the mapped
		// serializer under the mapped element name; a miss writes it here under the default name.
		if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api", "get_registeredInfo")))) != null) {
			org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
		
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);	
		}else {
			serialize(dataWriter, data, "urn:uddi-org:api", "get_registeredInfo", mapping);
		}
	}
	
	/**
	 * The cast means any data that is not a Get_registeredInfo fails with a ClassCastException
	 * before output begins.
	 */
	public void serialize(org.garnetor.xml.TokenWriter  dataWriter,
				   Object data, 
				   String namespace, 
				   String localName, 
				   Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
		org.ixretia.uddi.client.v1.struct.Get_registeredInfo uddiObject = (org.ixretia.uddi.client.v1.struct.Get_registeredInfo)data;
	
		try {
			// serializeAttribute has to follow enter directly so generic is placed on this start
			// tag; leave runs only if the body writes without an IOException.
			dataWriter.enter(namespace, localName);
	
			dataWriter.setPrefixForNamespace("", namespace);
	
	
			//
			// Start serializing an attribute
			// Class org.ixretia.uddi.client.v1.struct.Get_registeredInfo getter for generic
			//
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			//
			// End serializing an attribute
			//
	
			//
			// Start serializing a body
			// Class org.ixretia.uddi.client.v1.struct.Get_registeredInfo getter for authInfo
			//
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			//
			// End serializing a body
			//
			dataWriter.leave();		
		} catch (IOException e) {
			// IOExceptions from the writer and from serializeBody reach callers as
			// MessageCreatingException.
			throw new org.garnetor.xmlrpc.MessageCreatingException(e);
		}
	}
	
	
	public void serializeAttribute(org.garnetor.xml.TokenWriter  dataWriter,
	org.ixretia.uddi.client.v1.struct.Get_registeredInfo uddiObject, String namespace, String localName, Map mapping)throws org.garnetor.xmlrpc.MessageCreatingException {
		
		
		//
		// Property generic
		//
		String generic = uddiObject.getGeneric();
		// No attribute is written when Helper.isNull rejects generic; a written attribute has an
		// empty namespace.
		if (!org.ixretia.uddi.client.v1.util.Helper.isNull(generic)) {
			org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
		}
	
	}

			
	public void serializeBody(org.garnetor.xml.TokenWriter  dataWriter,
		org.ixretia.uddi.client.v1.struct.Get_registeredInfo uddiObject, String namespace, String localName, Map mapping)throws org.garnetor.xmlrpc.MessageCreatingException,IOException {
		
		
		//
		// Property authInfo
		//
		String authInfo =  uddiObject.getAuthInfo();
		// A present authInfo is written once under the default urn:uddi-org:api authInfo name
		// whichever branch runs; when authInfo is absent, the element has no children.
		if (!org.ixretia.uddi.client.v1.util.Helper.isNull(authInfo)) {
			if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api", "authInfo")))) {
				org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api", "authInfo")));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
			}else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
			}
		}
	}

	/**
	 * Empty reference pass; all output is produced by serialize.
	 */
	public void grabReferences(Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
		return;
	}
	/**
	 * The configuration argument is ignored.
	 */
	public void init(org.garnetor.config.Configurable serializer) {	
		return;
	}
	/**
	 * Returns the fixed mechanism identifier shared with the other classes in this document.
	 */
	public String getMechanismType(){
		return "ixretia:xmlser/1.0";
	}
	    
}
