/*
 * Writes a WsdlServiceInfo as XML through a TokenWriter, in the shape the matching deserializer
 * reads. The framework entry point resolves a serialization mapping from the endpoint or client
 * context, or ExtensionMapping by default. The mapping can substitute another serializer and
 * element name for the object's runtime class; otherwise the default wsdlServiceInfo element is
 * written. The element writer emits name, namespace and serviceKey as unqualified attributes, then
 * an optional wsdlLocation child and an optional portInfos wrapper whose items can be redirected
 * through the same mapping.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfoArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlServiceInfoSerializer implements XMLSerializer, Serializer {
	public final static WsdlServiceInfoSerializer serializer = new WsdlServiceInfoSerializer();
	
	public static WsdlServiceInfoSerializer getInstance() {
		return serializer;
	}

	/**
	 * The mapping is chosen as in the deserializer: a client context overwrites the endpoint
	 * value, even with null, and null falls back to the default. The lookup key pairs data's
	 * runtime class name with the wsdlServiceInfo QName, so a subclass can be registered with its
	 * own serializer and element name.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) 
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) 
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		
		//if mapping is null set default mapping 
		if (mapping == null) mapping = ExtensionMapping.serializationMapping;
				
		SerializationMappingValue serializationMappingValue = null;
		
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo")))) != null) {
			Serializer serializer  = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI(); 
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else {
			serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo", mapping);
		}
	}

	/**
	 * Attributes are written right after enter and before any child, since they belong to the
	 * start tag; leave closes the element opened here.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		WsdlServiceInfo uddiObject = (WsdlServiceInfo) data;
		try {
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
	 * A value is skipped when Helper.isNull reports it absent, so an object lacking any of the
	 * three produces XML the deserializer rejects.
	 */
	public void serializeAttribute(TokenWriter dataWriter, WsdlServiceInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		String nameField = uddiObject.getName();
		if (!Helper.isNull(nameField))
			StringSerializer.serializeAttribute(dataWriter, nameField, "", "name");
		String namespaceField = uddiObject.getNamespace();
		if (!Helper.isNull(namespaceField))
			StringSerializer.serializeAttribute(dataWriter, namespaceField, "", "namespace");
		String serviceKeyField = uddiObject.getServiceKey();
		if (!Helper.isNull(serviceKeyField))
			StringSerializer.serializeAttribute(dataWriter, serviceKeyField, "", "serviceKey");
	}

	public void serializeBody(TokenWriter dataWriter, WsdlServiceInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		String wsdlLocationField = uddiObject.getWsdlLocation();
		if (!Helper.isNull(wsdlLocationField)) {
			// wsdlLocation is written under its default element name with StringSerializer whether
			// or not the mapping has an entry for it.
			if (mapping.containsKey(new SerializationMappingKey(wsdlLocationField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlLocation")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(wsdlLocationField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlLocation")));
				StringSerializer.serialize(dataWriter, wsdlLocationField, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlLocation");
			}
			else {
				StringSerializer.serialize(dataWriter, wsdlLocationField, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlLocation");
			}
		}
		
	    PortInfoArrayList portInfoArrayList = uddiObject.getPortInfoArrayList();
	    // The wrapper is written only for a non-empty list, so an empty list and a missing list
	    // both leave portInfos out.
	    if (!Helper.isNull(portInfoArrayList) && portInfoArrayList.size() > 0){
	    	dataWriter.enter("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfos");
	    	Serializer serializer = null;
			String namespaceURI = null; 
			String localPart = null;
			
			SerializationMappingValue serializationMappingValue = null;
			
			for (PortInfoArrayListIterator it = portInfoArrayList.portInfoArrayListIterator(); it.hasNext();) {
				PortInfo item = it.next();
				// Each item is looked up by its own runtime class, so items of different classes
				// in one list can go to different serializers and element names. Unmapped items
				// use PortInfoSerializer with portInfo.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo")))) != null) {
					serializer  	= serializationMappingValue.getSerializer();
					namespaceURI 	= serializationMappingValue.getElement().getNamespaceURI(); 
					localPart 	 	= serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				}
				else {
					PortInfoSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo", mapping);
				}
	     	}
	    	dataWriter.leave();
	    }
	}
	
	/**
	 * Does nothing; this serializer collects no references.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		
	}

	public void init(Configurable configurable) {
		
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
