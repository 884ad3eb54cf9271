/*
 * Writes a KeyBag as a keyBag element in the subscription namespace. The framework entry point
 * picks the element map from the current endpoint or client context and lets a serializer
 * registered for the object's class take over. Otherwise the built-in path opens the element,
 * writes no attributes, writes the body and closes the element. The body always holds the deleted
 * flag, followed by the items of only the first non-empty key list in the order tModelKey,
 * businessKey, serviceKey, bindingKey. Each item goes through a mapped serializer when one is
 * registered and through the plain string writer otherwise.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.struct.KeyBag;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serialize <code>keyBag</code> element.
 */
public class KeyBagSerializer
   implements XMLSerializer, Serializer
{
   /**
    * Shared instance; the class keeps no other fields, so one object can serve every call.
    */
   public static final KeyBagSerializer serializer = new KeyBagSerializer();

   /**
    * Returns the shared instance instead of creating a new serializer.
    */
   public static KeyBagSerializer getInstance()
   {
      return serializer;
   }

   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context,
      SerializationChain next) throws MessageCreatingException
   {
      Map mapping = null;
      // The endpoint's map is taken first, but a present client context then replaces it, even
      // when the client holds no map; only a null result falls back to the static default in
      // ExtensionMapping.
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

      if(serviceEndpointContext != null)
         mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");

      ServiceClientContext serviceClientContext = Current.getServiceClientContext();

      if(serviceClientContext != null)
         mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");

      if(mapping == null)
         mapping = ExtensionMapping.serializationMapping;

      SerializationMappingValue serializationMappingValue = null;

      // The key is the runtime class name of data plus the standard keyBag name; a hit supplies
      // both the serializer and the element name it writes under.
      if ((serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(data.getClass().getName(),
                                                                                                           new QName("urn:uddi-org:sub_v3", "keyBag"))
                                                                                  )
          ) != null)
      {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      }
      else
      {
         // No registration: built-in writing under the standard {urn:uddi-org:sub_v3}keyBag name.
         serialize(dataWriter, data, "urn:uddi-org:sub_v3", "keyBag", mapping);
      }
   }

   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
      throws MessageCreatingException
   {
      // Throws ClassCastException if data is not a KeyBag.
      KeyBag uddiObject = (KeyBag)data;

      try
      {
         // serializeAttribute runs before serializeBody so any attribute lands on the start tag
         // before a child is written; leave then closes the element opened here.
         dataWriter.enter(namespace, localName);
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      }
      catch(java.io.IOException e)
      {
         // Writer failures are rethrown as MessageCreatingException.
         throw new MessageCreatingException(e);
      }
   }

   /**
    * Writes no attributes for keyBag.
    */
   public void serializeAttribute(TokenWriter dataWriter, KeyBag keyBag, String namespace, String localName, Map mapping)
      throws MessageCreatingException
   {
   }

   public void serializeBody(TokenWriter dataWriter, KeyBag keyBag, String namespace, String localName, Map mapping)
      throws MessageCreatingException, java.io.IOException
   {
      // deleted is written first and unconditionally, as {urn:uddi-org:sub_v3}deleted by
      // BooleanSerializer on both branches, which is the position where the keyBag deserializer
      // looks for it.
      boolean deleted = keyBag.isDeleted();
      SerializationMappingKey serializationMappingKey;

      if (
    	   (mapping.containsKey((serializationMappingKey = new SerializationMappingKey("boolean",
    		   new QName("urn:uddi-org:sub_v3", "deleted"))
    		   ))
         )
         )
      {
         SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.
            get(serializationMappingKey);
         BooleanSerializer.serialize(dataWriter, deleted, "urn:uddi-org:sub_v3", "deleted");
      }
      else
      {
         BooleanSerializer.serialize(dataWriter, deleted, "urn:uddi-org:sub_v3", "deleted");
      }

	  // Key lists are tried in a fixed order and the method returns after the first non-empty one.
	  // Example: tModelKeys empty, businessKeys [b1, b2], serviceKeys [s1] gives deleted, then two
	  // businessKey elements, and s1 is not written.
	  StringArrayList tModelKeyArrayList = keyBag.getTModelKeyArrayList();
      // An empty list counts as absent, so the next list is tried.
      if(!Helper.isNull(tModelKeyArrayList) &&
         tModelKeyArrayList.size() > 0)
      {
         Serializer serializer = null;
         String namespaceURI = null;
         String localPart = null;
         SerializationMappingValue serializationMappingValue = null;

         for(StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
             iterator.hasNext();)
         {
            String item = iterator.next();
            // Each item is looked up by its runtime class name, java.lang.String for a String
            // item, paired with the standard tModelKey name; a hit writes it with the mapped
            // serializer under the mapped element.
            if (
                (serializationMappingValue = (SerializationMappingValue)mapping.
                  get(new SerializationMappingKey(item.getClass().getName(),
                                                  new QName("urn:uddi-org:api_v3", "tModelKey")
                                                  )
                      )
                   ) != null
               )
            {
               serializer = serializationMappingValue.getSerializer();
               namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
               localPart = serializationMappingValue.getElement().getLocalPart();
               serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
            }
            else
            {
               // Default: writes the string as a {urn:uddi-org:api_v3}tModelKey element.
               StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "tModelKey");
            }
         }
         // Skips the remaining lists, so only one kind of key is written, matching the single list
         // the deserializer accepts.
         return;
      }

	  // Same pattern for businessKey items, tried only when no tModelKey was written.
	  StringArrayList businessKeyArrayList = keyBag.getBusinessKeyArrayList();
      if(!Helper.isNull(businessKeyArrayList) &&
         businessKeyArrayList.size() > 0)
      {
         Serializer serializer = null;
         String namespaceURI = null;
         String localPart = null;
         SerializationMappingValue serializationMappingValue = null;

         for(StringArrayListIterator iterator = businessKeyArrayList.stringArrayListIterator();
             iterator.hasNext();)
         {
            String item = iterator.next();
            if (
                (serializationMappingValue = (SerializationMappingValue)mapping.
                  get(new SerializationMappingKey(item.getClass().getName(),
                                                  new QName("urn:uddi-org:api_v3", "businessKey")
                                                  )
                      )
                   ) != null
               )
            {
               serializer = serializationMappingValue.getSerializer();
               namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
               localPart = serializationMappingValue.getElement().getLocalPart();
               serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
            }
            else
            {
               StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "businessKey");
            }
         }
         return;
      }

	  // Same pattern for serviceKey items, tried only when neither earlier list had items.
	  StringArrayList serviceKeyArrayList = keyBag.getServiceKeyArrayList();
      if(!Helper.isNull(serviceKeyArrayList) &&
         serviceKeyArrayList.size() > 0)
      {
         Serializer serializer = null;
         String namespaceURI = null;
         String localPart = null;
         SerializationMappingValue serializationMappingValue = null;

         for(StringArrayListIterator iterator = serviceKeyArrayList.stringArrayListIterator();
             iterator.hasNext();)
         {
            String item = iterator.next();
            if (
                (serializationMappingValue = (SerializationMappingValue)mapping.
                  get(new SerializationMappingKey(item.getClass().getName(),
                                                  new QName("urn:uddi-org:api_v3", "serviceKey")
                                                  )
                      )
                   ) != null
               )
            {
               serializer = serializationMappingValue.getSerializer();
               namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
               localPart = serializationMappingValue.getElement().getLocalPart();
               serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
            }
            else
            {
               StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "serviceKey");
            }
         }
         return;
      }

	  // Last choice, bindingKey. When this list is also empty or absent, the body holds only
	  // deleted, which the keyBag deserializer rejects for lacking a key list.
	  StringArrayList bindingKeyArrayList = keyBag.getBindingKeyArrayList();
      if(!Helper.isNull(bindingKeyArrayList) &&
         bindingKeyArrayList.size() > 0)
      {
         Serializer serializer = null;
         String namespaceURI = null;
         String localPart = null;
         SerializationMappingValue serializationMappingValue = null;

         for(StringArrayListIterator iterator = bindingKeyArrayList.stringArrayListIterator();
             iterator.hasNext();)
         {
            String item = iterator.next();
            if (
                (serializationMappingValue = (SerializationMappingValue)mapping.
                  get(new SerializationMappingKey(item.getClass().getName(),
                                                  new QName("urn:uddi-org:api_v3", "bindingKey")
                                                  )
                      )
                   ) != null
               )
            {
               serializer = serializationMappingValue.getSerializer();
               namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
               localPart = serializationMappingValue.getElement().getLocalPart();
               serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
            }
            else
            {
               StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "bindingKey");
            }
         }
         return;
      }
   }

   /**
    * Needs no configuration.
    */
   public void init(Configurable configurable)
   {
   }

   /**
    * Does nothing for keyBag.
    */
   public void grabReferences(Object o, SerializationContext serializationContext,
      SerializationChain serializationChain)
      throws MessageCreatingException
   {
   }

   /**
    * Names the serialization mechanism; the matching deserializer returns the same string.
    */
   public String getMechanismType()
   {
      return "ixretia:xmlser/1.0";
   }
}
