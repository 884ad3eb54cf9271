package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessInfoArrayListIterator;
import org.ixretia.uddi.client.v3.struct.BusinessInfos;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for {@link org.ixretia.uddi.client.v3.struct.BusinessInfos} object.
 */
public class BusinessInfosSerializer implements XMLSerializer, Serializer {

// -------------------------------------------------------------------
// Class variables
// -------------------------------------------------------------------
   
   /**
    * Only instance of this class
    */
   public static final BusinessInfosSerializer serializer = new BusinessInfosSerializer();

// -------------------------------------------------------------------
// Class methods
// -------------------------------------------------------------------

   /**
    * Gets the only instance of this class.
    *
    * @return the only instance of this class
    */
   public static BusinessInfosSerializer getInstance() {
      // Returns the shared instance. The serializer keeps no state between calls.
      return serializer;
   }

// -------------------------------------------------------------------
// Methods
// -------------------------------------------------------------------
   /**
    * Implementation of {@link org.garnetor.wasp.serialization.XMLSerializer#serialize(TokenWriter, Object, SerializationContext, SerializationChain)}.
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
      Map mapping = null;
      SerializationMappingValue serializationMappingValue;

      // check for server
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         // A client mapping, if present, overrides this server mapping because it is assigned
         // afterwards.
         mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
      }

      // check for client
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
      }

      // check for extensions
      if (mapping == null) {
         // Use the global extension mapping when neither context supplies one, so mapping is never
         // null below.
         mapping = ExtensionMapping.serializationMapping;
      }

      // serialize
      if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessInfos")))) != null) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
         // Default case: write the standard UDDI v3 businessInfos element.
         serialize(dataWriter, data, "urn:uddi-org:api_v3", "businessInfos", mapping);
      }
   }

   /**
    * Implementation of {@link org.ixretia.uddi.client.serialization.Serializer#serialize(TokenWriter, Object, String, String, Map)}.
    * 
    * @throws MessageCreatingException
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
      // The cast throws ClassCastException when data is not a BusinessInfos, and that exception is
      // not wrapped.
      BusinessInfos uddiObject = (BusinessInfos) data;

      // serialize to xml
      try {
         // The element is opened before attributes and body are written, and leave closes it. An
         // IOException partway through leaves it unclosed.
         dataWriter.enter(namespace, localName);
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      } catch (java.io.IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   /**
    * Serializes the {@link BusinessInfos} attributes.
    *
    * @param dataWriter   serialazation tokenizer
    * @param uddiObject   serialization object
    * @param namespace    object namespace
    * @param localName    object local name    
    * @param mapping      serialazation mapping
    * @throws MessageCreatingException  serialization failed
    */
   public void serializeAttribute(TokenWriter dataWriter, BusinessInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
      // no attributes
   }

   /**
    * Serializes the {@link BusinessInfos} elements.
    *
    * @param dataWriter   serialazation tokenizer
    * @param uddiObject   serialization object 
    * @param namespace    object namespace
    * @param localName    object local name      
    * @param mapping      serialazation mapping
    * @throws MessageCreatingException  serialization failed
    * @throws java.io.IOException  I/O error
    */
   public void serializeBody(TokenWriter dataWriter, BusinessInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
      // elements
      BusinessInfoArrayList businessInfoArrayList = uddiObject.getBusinessInfoArrayList();
      // When the list is null or empty, no businessInfo children are written. The deserializer
      // then rejects the resulting element, because it requires at least one child.
      if (!Helper.isNull(businessInfoArrayList) && businessInfoArrayList.size() > 0) {
         Serializer serializer = null;
         String namespaceURI = null;
         String localPart = null;
         SerializationMappingValue serializationMappingValue = null;
         BusinessInfoArrayListIterator iterator = businessInfoArrayList.businessInfoArrayListIterator();

         // write list elements
         while (iterator.hasNext()) {
            BusinessInfo item = iterator.next();
            // Each item is looked up by its own runtime class, so a single list can mix standard
            // items and extension subclasses.
            if ((serializationMappingValue  = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessInfo")))) != null) {
               serializer = serializationMappingValue.getSerializer();
               namespaceURI  = serializationMappingValue.getElement().getNamespaceURI();
               localPart  = serializationMappingValue.getElement().getLocalPart();
               serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
            } else {
               // No mapping was found for this item, so it is written as a standard businessInfo
               // element.
               BusinessInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "businessInfo", mapping);
            }
         }
      }
   }

   /**
    * Implementation of {@link org.garnetor.wasp.serialization.XMLSerializer#grabReferences(Object, SerializationContext, SerializationChain)}.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
      // not used
   }

   public void init(Configurable configurable) {
      // Empty
   }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
