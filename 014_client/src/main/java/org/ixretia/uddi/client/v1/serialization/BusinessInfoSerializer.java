/*
 * Writes a BusinessInfo object as an XML element through a TokenWriter. The framework entry point
 * picks a serialization mapping from the current call context or a default map. It then either
 * hands the object to a serializer registered for its runtime class and the businessInfo element,
 * or writes it itself under urn:uddi-org:api. Writing opens the element, adds the businessKey
 * attribute, emits name, description and serviceInfos children, and closes the element. Each
 * nested Description and ServiceInfo goes through the same per-item mapping lookup, with
 * DescriptionSerializer and ServiceInfoSerializer as the fallbacks.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.BusinessInfo;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.ServiceInfo;
import org.ixretia.uddi.client.v1.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v1.struct.ServiceInfoArrayListIterator;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessInfoSerializer implements XMLSerializer, Serializer {

   /**
    * Shared instance; the class has no instance fields, so one object can serve every call.
    */
   public static final BusinessInfoSerializer serializer = new BusinessInfoSerializer();

   public static BusinessInfoSerializer getInstance() {
      return serializer;
   }


   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) 
      throws MessageCreatingException 
   {
      Map mapping = null;

      // The endpoint context is read first and the client context second, so when a client context
      // exists its value replaces the endpoint's, even when that value is null.
      ServiceEndpointContext servEndContext = Current.getServiceEndpointContext();
      if (servEndContext != null) {
         mapping = (Map)servEndContext.getContextData().get("serializationMapping"); 
      }      
      ServiceClientContext servCliContext = Current.getServiceClientContext();   
      if (servCliContext != null) {
         mapping = (Map)servCliContext.getContextData().get("serializationMapping"); 
      }
      // With no mapping in either context, ExtensionMapping.serializationMapping is used, so
      // mapping is never null below.
      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }
      
      SerializationMappingValue value = null;
      // The key pairs the runtime class name with the businessInfo QName, so a registered subclass
      // can get its own serializer and element name; that serializer receives the same mapping so
      // its nested lookups stay consistent.
      if((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "businessInfo")))) != null) {
         Serializer serializer = value.getSerializer();
         String namespace = value.getElement().getNamespaceURI();
         String name = value.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespace, name, mapping);            
      } else {
         // No registered override: this class writes the element itself under the standard UDDI
         // namespace and name.
         serialize(dataWriter, data, "urn:uddi-org:api", "businessInfo", mapping);
      }
   }


   public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping)
      throws MessageCreatingException 
   {
      // A data object that is not a BusinessInfo fails here with a ClassCastException, which is
      // not wrapped.
      BusinessInfo uddiObject = (BusinessInfo)data;
      try {
         // The order enter, attribute, body, leave puts businessKey on the open element before any
         // child content is written.
         dataWriter.enter(namespace, name);   
         serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);            
         serializeBody(dataWriter, uddiObject, namespace, name, mapping);                     
         dataWriter.leave();         
      } catch (IOException e) {
         // Writer I/O failures from the body are rethrown as MessageCreatingException.
         throw new MessageCreatingException(e);         
      }
   }


   public void serializeAttribute(TokenWriter dataWriter, BusinessInfo uddiObject, String namespace, String name, Map mapping)
      throws MessageCreatingException 
   {
      String businessKey = uddiObject.getBusinessKey();
      // The attribute is omitted when Helper.isNull reports the key missing; it is written with an
      // empty namespace, so it is unqualified.
      if (!Helper.isNull(businessKey)) {      
         StringSerializer.serializeAttribute(dataWriter, businessKey, "", "businessKey");
      }
   }


   public void serializeBody(TokenWriter dataWriter, BusinessInfo uddiObject, String namespace, String name, Map mapping)
      throws MessageCreatingException, IOException
   {
      // The name child is written as urn:uddi-org:api name by StringSerializer in both branches
      // below, and is skipped entirely when the name is missing.
      String pName = uddiObject.getName();
      if (!Helper.isNull(pName)) {
         if (mapping.containsKey(new SerializationMappingKey(pName.getClass().getName(),  new QName("urn:uddi-org:api", "name")))) {
            SerializationMappingValue value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(pName.getClass().getName(),  new QName("urn:uddi-org:api", "name")));
            StringSerializer.serialize(dataWriter, pName, "urn:uddi-org:api", "name");         
         } else {
            StringSerializer.serialize(dataWriter, pName, "urn:uddi-org:api", "name");
         }
      }   

      DescriptionArrayList vDescription = uddiObject.getDescriptionArrayList();
      // A null or empty description list writes nothing, not even an empty wrapper.
      if (!Helper.isNull(vDescription) && (vDescription.size() > 0)) {
         Serializer serializer = null;
         String uri = null;
         String lyName = null;
         SerializationMappingValue value = null;         
         DescriptionArrayListIterator iter = vDescription.descriptionArrayListIterator();       
         while (iter.hasNext()) {
            Description description = iter.next();
            // The lookup is repeated for each item with that item's runtime class, so mixed
            // description subclasses can each go to a different serializer.
            if((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(description.getClass().getName(), new QName("urn:uddi-org:api", "description")))) != null) {
               serializer = value.getSerializer();
               uri = value.getElement().getNamespaceURI();
               lyName = value.getElement().getLocalPart();
               serializer.serialize(dataWriter, description, uri, lyName, mapping);            
            } else {
               // Unmapped descriptions are written as standard urn:uddi-org:api description
               // elements.
               DescriptionSerializer.getInstance().serialize(dataWriter, description, "urn:uddi-org:api", "description", mapping);   
            }
         }
      }

      ServiceInfoArrayList vServiceInfos = uddiObject.getServiceInfoArrayList();
      // Unlike descriptions, the serviceInfos wrapper is always written; a null or empty list
      // yields an empty serviceInfos element.
      dataWriter.enter("urn:uddi-org:api", "serviceInfos");                  
      if (!Helper.isNull(vServiceInfos) && vServiceInfos.size() > 0) {
         Serializer serializer = null;
         String uri = null;
         String lyName = null;
         SerializationMappingValue value = null;
         
         ServiceInfoArrayListIterator iter = vServiceInfos.serviceInfoArrayListIterator();       
         while (iter.hasNext()) {
            ServiceInfo serviceInfo = iter.next();
             // Same per-item rule as descriptions: a serializer registered for the item's class
             // and serviceInfo overrides the default ServiceInfoSerializer.
             if((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(serviceInfo.getClass().getName(), new QName("urn:uddi-org:api", "serviceInfo")))) != null) {
                serializer = value.getSerializer();
                uri = value.getElement().getNamespaceURI();
                lyName = value.getElement().getLocalPart();
                serializer.serialize(dataWriter, serviceInfo, uri, lyName, mapping);   
             } else {                      
                ServiceInfoSerializer.getInstance().serialize(dataWriter, serviceInfo, "urn:uddi-org:api", "serviceInfo", mapping);   
             }
         }                   
      }
      // Closes serviceInfos; the businessInfo element itself is closed by the caller.
      dataWriter.leave();
   }

   
   /**
    * No reference tracking is done for this type.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) 
      throws MessageCreatingException
   {
   }


   public void init(Configurable conf) {    
   }


   /**
    * Identifies the serialization mechanism; the businessInfos serializer and deserializer return
    * the same string.
    */
   public String getMechanismType() {      
      return "ixretia:xmlser/1.0";
   }   
}
