/*
 * Writes a BusinessInfos object as a businessInfos element with one child per contained
 * BusinessInfo. The framework entry point chooses a serialization mapping with the same context
 * precedence as the other serializers, falling back to ExtensionMapping.serializationMapping. It
 * then delegates to a serializer registered for the object's class and the businessInfos QName, or
 * writes the element itself. The body loops over the list and repeats the lookup per item, so each
 * BusinessInfo is written either by its mapped serializer or by BusinessInfoSerializer, which
 * handles the deeper nesting.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.BusinessInfo;
import org.ixretia.uddi.client.v1.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v1.struct.BusinessInfoArrayListIterator;
import org.ixretia.uddi.client.v1.struct.BusinessInfos;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessInfosSerializer implements XMLSerializer, Serializer {

   /**
    * Shared instance; no instance fields, so no state carries between calls.
    */
   public static final BusinessInfosSerializer serializer = new BusinessInfosSerializer();

   public static BusinessInfosSerializer getInstance() {
      return serializer;
   }


   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) 
   	throws MessageCreatingException {

      Map mapping = null;

      ServiceEndpointContext servEndContext = Current.getServiceEndpointContext();
      if (servEndContext != null) {
         mapping = (Map)servEndContext.getContextData().get("serializationMapping"); 
      }      
      // Checked after the endpoint context, so a client context's value wins even when it is null.
      ServiceClientContext servCliContext = Current.getServiceClientContext();   
      if (servCliContext != null) {
         mapping = (Map)servCliContext.getContextData().get("serializationMapping"); 
      }
      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }
      
      SerializationMappingValue value = null;   
      // A serializer registered for the runtime class under businessInfos takes over and may
      // choose a different element name; it receives the same mapping.
      if((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "businessInfos")))) != null) {
         Serializer serializer = value.getSerializer();
         String namespace = value.getElement().getNamespaceURI();
         String name = value.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespace, name, mapping);            
      } else {
         // Unmapped objects are written as a standard urn:uddi-org:api businessInfos element.
         serialize(dataWriter, data, "urn:uddi-org:api", "businessInfos", mapping);
      }      
   }


   public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) 
   	throws MessageCreatingException 
   {   
      // A wrong data type fails with an unwrapped ClassCastException here.
      BusinessInfos uddiObject = (BusinessInfos)data;
      try {
         // Opens the element before the (empty) attribute step and the body, then closes it;
         // writer I/O errors become MessageCreatingException.
         dataWriter.enter(namespace, name);
         serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
         serializeBody(dataWriter, uddiObject, namespace, name, mapping);
         dataWriter.leave();         
      } catch (IOException e) {
         throw new MessageCreatingException(e);         
      }   	
   }


   /**
    * Writes nothing; businessInfos carries no attributes in this serializer.
    */
   public void serializeAttribute(TokenWriter dataWriter, BusinessInfos uddiObject, String namespace, String name, Map mapping)
   	throws MessageCreatingException {
   }


   public void serializeBody(TokenWriter dataWriter, BusinessInfos uddiObject, String namespace, String name, Map mapping)
      throws MessageCreatingException, IOException
   {
		BusinessInfoArrayList vElement = uddiObject.getBusinessInfoArrayList();      
		// A null or empty list still produces the businessInfos element, just with no children.
		if (!Helper.isNull(vElement) && (vElement.size() > 0)) {
			Serializer serializer = null;
			String uri = null;
			String lyName = null;
			SerializationMappingValue value = null;
			
			BusinessInfoArrayListIterator iter = vElement.businessInfoArrayListIterator();       
			while (iter.hasNext()) {			   
            BusinessInfo businessInfo = iter.next();
			   // The lookup uses each item's own runtime class, so subclasses in one list can go
			   // to different serializers.
			   if((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(businessInfo.getClass().getName(), new QName("urn:uddi-org:api", "businessInfo")))) != null) {
			      serializer = value.getSerializer();
					uri = value.getElement().getNamespaceURI();
					lyName = value.getElement().getLocalPart();
					serializer.serialize(dataWriter, businessInfo, uri, lyName, mapping);   
			   } else {
      				// Fallback writes a standard businessInfo element, including its businessKey
      				// attribute and nested children.
      				BusinessInfoSerializer.getInstance().serialize(dataWriter, businessInfo, "urn:uddi-org:api", "businessInfo", mapping);   
			   }
	   	}
	   }
	}   


   /**
    * No reference tracking is performed.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next)
   	throws MessageCreatingException {
   }


   public void init(Configurable conf) {
   }


   /**
    * Same mechanism identifier as the other serializers in this package.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
   
}
