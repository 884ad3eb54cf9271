/*
 * Writes a WsdlMapping object as an XML element and is the counterpart of the wsdlMapping
 * deserializer. The framework entry finds a serialization map in the endpoint or client context,
 * falling back to ExtensionMapping's default. It then either delegates to a serializer registered
 * for the object's class or writes the element itself. Writing emits the optional publishingMethod
 * attribute, then the children in the order businessKey or businessEntity, services, bindings,
 * portTypes, which is the order the deserializer requires. For each child object the map can name
 * another serializer and element name, keyed by the child's runtime class name and its built-in
 * element name.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.v3.serialization.BusinessEntitySerializer;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Bindings;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortTypes;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Services;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no instance state, so the single instance from getInstance is shared.
 */
public class WsdlMappingSerializer implements XMLSerializer, Serializer{

   	public static final WsdlMappingSerializer serializer = new WsdlMappingSerializer();

	public static WsdlMappingSerializer getInstance() {
    	return serializer;
	}
    
   	/**
   	 * The client context's map replaces the endpoint's whenever a client context exists, even when
   	 * that map is missing; a null result falls back to the default. The lookup key is data's
   	 * runtime class name with the built-in wsdlMapping name, so a subclass is redirected only by
   	 * an entry of its own.
   	 */
   	public void serialize(TokenWriter dataWriter, Object data, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException  {
                                                    
    	Map map = null;
                                                 
    	ServiceEndpointContext serviceEndpointContext;
    	if ((serviceEndpointContext = Current.getServiceEndpointContext()) != null) {
        	map = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    	}
    	ServiceClientContext serviceClientContext;
    	if ((serviceClientContext = Current.getServiceClientContext()) != null) {
        	map = (Map)serviceClientContext.getContextData().get("serializationMapping");
    	}

                                     
    	if (map == null){
                // fall back to the default extension mapping
        	map = ExtensionMapping.serializationMapping;
    	}
    
    	SerializationMappingValue mappingValue = null;
    
    	// A registered entry supplies both the serializer and the element name to write, and that
    	// name may differ from wsdlMapping.
    	if ((mappingValue = (SerializationMappingValue)map.get(new SerializationMappingKey(data.getClass().getName(),  new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping")))) != null){
                                    
			Serializer serializer = mappingValue.getSerializer();
        
        	String pkg = mappingValue.getElement().getNamespaceURI();
        	String localName = mappingValue.getElement().getLocalPart();
        
        	serializer.serialize(dataWriter, data, pkg, localName, map);
            
    	} else {
                       
        
        	serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping", map);
        
    	}                
	}
    
	/**
	 * data must be a WsdlMapping, or the cast throws ClassCastException. The method enters the
	 * element, binds its namespace to the empty prefix, writes attributes and then body, and
	 * leaves the element. An IOException from the writer is rethrown as MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map serializationMapping) throws MessageCreatingException  {
        
    	WsdlMapping uddiObject =(WsdlMapping)data;
    
    	try {
    
        	dataWriter.enter(namespace, localName);
        	dataWriter.setPrefixForNamespace("",namespace);
      	   	// Attributes are written before the body so that they come before any child element.
      	   	serializeAttribute(dataWriter, uddiObject, namespace, localName, serializationMapping);
    		serializeBody(dataWriter, uddiObject, namespace, localName, serializationMapping);
        	dataWriter.leave();
    
    	} catch(IOException e){
        	throw new MessageCreatingException(e);
    	}
            
	}

	/**
	 * publishingMethod is written as an attribute with no namespace that holds the enum's value;
	 * when Helper.isNull reports it as null, no attribute is written. namespace, localName and the
	 * map are not used here.
	 */
	public void serializeAttribute(TokenWriter dataWriter, WsdlMapping uddiObject, String namespace, String localName, Map serializationMapping) throws MessageCreatingException  {
                 
		PublishingMethod publishingMethodField = uddiObject.getPublishingMethod();
		if (!Helper.isNull(publishingMethodField)){
			try {
				StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(publishingMethodField), "", "publishingMethod");
			} catch (Exception e){
				throw new MessageCreatingException(e);
			}   
		}            
                
    }
    
	/**
	 * A child is skipped when Helper.isNull reports it as null. For the struct children, a map
	 * entry keyed by the child's runtime class name and built-in element name supplies a
	 * serializer and element name. Without such an entry, the built-in serializer writes the
	 * built-in name.
	 */
	public void serializeBody(TokenWriter dataWriter, WsdlMapping uddiObject, String namespace, String localName, Map serializationMapping) throws MessageCreatingException, IOException  {
  
    	SerializationMappingValue mappingValue = null;
    
		String businessKeyField = uddiObject.getBusinessKey();         
		// businessKey takes precedence over businessEntity: when a key is set, the entity is not
		// written even if present, which matches the deserializer accepting only one of them.
		if (!Helper.isNull(businessKeyField)){
                                                                   
        	// Whether or not the map has an entry for the key's class, StringSerializer writes the
        	// key text as the built-in businessKey element.
        	if (!serializationMapping.containsKey(new SerializationMappingKey(businessKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessKey")))){
        	
            	StringSerializer.serialize(dataWriter, businessKeyField, "urn:uddi-org:api_v3", "businessKey");
                    
        	} else {
            	
            	mappingValue = (SerializationMappingValue)serializationMapping.get(new SerializationMappingKey(businessKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessKey")));
                    
        		StringSerializer.serialize(dataWriter, businessKeyField, "urn:uddi-org:api_v3", "businessKey");
                
        	}
        
		
		} else {            
        	
    		BusinessEntity businessEntityField = uddiObject.getBusinessEntity();         
			if (!Helper.isNull(businessEntityField)){
							                    
        		if (serializationMapping.containsKey(new SerializationMappingKey(businessEntityField.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessEntity")))){
        	
            		mappingValue = (SerializationMappingValue)serializationMapping.get(new SerializationMappingKey(businessEntityField.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessEntity")));
            
                                       
            		mappingValue.getSerializer().serialize(dataWriter, businessEntityField, mappingValue.getElement().getNamespaceURI(), mappingValue.getElement().getLocalPart(), serializationMapping);
                
        		} else {
             
            		BusinessEntitySerializer.getInstance().serialize(dataWriter, businessEntityField, "urn:uddi-org:api_v3", "businessEntity", serializationMapping);
            
        		}
      
			}
		}
        
    	// services, bindings and portTypes are written in the order the deserializer expects; any
    	// other order would make it reject the output.
    	Services servicesField = uddiObject.getServices();         
		if (!Helper.isNull(servicesField)){
			                    
            if (serializationMapping.containsKey(new SerializationMappingKey(servicesField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services")))){
        	
            	mappingValue = (SerializationMappingValue)serializationMapping.get(new SerializationMappingKey(servicesField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services")));
            
                                       
            	mappingValue.getSerializer().serialize(dataWriter, servicesField, mappingValue.getElement().getNamespaceURI(), mappingValue.getElement().getLocalPart(), serializationMapping);
                
            } else {
             
            	ServicesSerializer.getInstance().serialize(dataWriter, servicesField, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "services", serializationMapping);
            
        	}
      
		}
        
    	Bindings bindingsField = uddiObject.getBindings();         
		if (!Helper.isNull(bindingsField)){
			                    
            if (serializationMapping.containsKey(new SerializationMappingKey(bindingsField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings")))){
        	
            	mappingValue = (SerializationMappingValue)serializationMapping.get(new SerializationMappingKey(bindingsField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings")));
            
                                       
            	mappingValue.getSerializer().serialize(dataWriter, bindingsField, mappingValue.getElement().getNamespaceURI(), mappingValue.getElement().getLocalPart(), serializationMapping);
                
            } else {
             
            	BindingsSerializer.getInstance().serialize(dataWriter, bindingsField, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings", serializationMapping);
            
        	}
      
		}
        
    	PortTypes portTypesField = uddiObject.getPortTypes();         
		if (!Helper.isNull(portTypesField)){
			                    
            if (serializationMapping.containsKey(new SerializationMappingKey(portTypesField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes")))){
        	
            	mappingValue = (SerializationMappingValue)serializationMapping.get(new SerializationMappingKey(portTypesField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes")));
            
                                       
            	mappingValue.getSerializer().serialize(dataWriter, portTypesField, mappingValue.getElement().getNamespaceURI(), mappingValue.getElement().getLocalPart(), serializationMapping);
                
            } else {
             
            	PortTypesSerializer.getInstance().serialize(dataWriter, portTypesField, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes", serializationMapping);
            
        	}
      
		}
        
	}
    
	/**
	 * Does nothing, so no references of a WsdlMapping are collected before writing.
	 */
	public void grabReferences(Object param, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException {}

	/**
	 * No configuration is read.
	 */
	public void init(Configurable configurable) {}

	/**
	 * Same mechanism identifier as the deserializer.
	 */
	public String getMechanismType() {
    	return "ixretia:xmlser/1.0";
	}
}
