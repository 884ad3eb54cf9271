/*
 * Writes an Add_publisherAssertions object as an XML element, add_publisherAssertions in the UDDI
 * v3 namespace by default. The context-aware entry point picks a serialization mapping, which may
 * redirect the whole object to another serializer and element name. Otherwise the element is
 * written here with the default namespace bound to its namespace, no attributes, an optional
 * authInfo child and then each publisherAssertion in list order. Each assertion can again be
 * redirected by a mapping entry keyed on its runtime class.
 */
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.Add_publisherAssertions;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Add_publisherAssertionsSerializer implements XMLSerializer, Serializer
{
   /**
    * The class keeps no per-call state, so this one shared instance is reused.
    */
   public static final Add_publisherAssertionsSerializer serializer = new Add_publisherAssertionsSerializer();


   public static Add_publisherAssertionsSerializer getInstance()
   {
      return serializer;
   }


   /**
    * Mapping selection follows the same order as the deserializer: client context data overrides
    * endpoint data, and ExtensionMapping.serializationMapping is used only when no mapping was
    * found.
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
   {
      Map mapping = null; //Serialization mapping
      ServiceEndpointContext serviceEndpointContext = null; //Current web service context
      serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null)
      {
         mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
      }
      ServiceClientContext serviceClientContext = null;
      serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null)
      {
         mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
      }
      if (mapping == null)
      {
         mapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue serializationMappingValue = null;
      // Looks up an entry by the object's runtime class name plus the add_publisherAssertions
      // name. A hit supplies both the serializer and the element name to write, so a subclass can
      // be written under another tag.
      if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "add_publisherAssertions")))) != null)
      {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      }
      else
      {
         serialize(dataWriter, data, "urn:uddi-org:api_v3", "add_publisherAssertions", mapping);
      }
   }


   /**
    * data must be an Add_publisherAssertions, or the cast throws ClassCastException. Attributes
    * are written before the body because both go into the element opened here.
    */
   public void serialize(TokenWriter dataWriter, Object data, String elementNamespaceURI, String elementLocalPart, Map mapping) throws MessageCreatingException
   {
      Add_publisherAssertions uddiObject = (Add_publisherAssertions)data;
      String namespace = elementNamespaceURI;
      String localName = elementLocalPart;

      try
      {
         dataWriter.enter(namespace, localName);
         // Binds the element's namespace as the default, so the UDDI v3 children written in the
         // body need no prefix when the element itself is in that namespace.
         dataWriter.setPrefixForNamespace("", namespace);
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      }
      catch (IOException e)
      {
         throw new MessageCreatingException(e);
      }
   }


   /**
    * add_publisherAssertions carries no attributes, so nothing is written; this hook is public so
    * other serializers can call it.
    */
   public void serializeAttribute(TokenWriter dataWriter, Add_publisherAssertions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
   {
   }


   public void serializeBody(TokenWriter dataWriter, Add_publisherAssertions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
   {
      SerializationMappingValue serializationMappingValue = null;
      Serializer serializer;
      String namespaceURI;
      String localPart;

      String authInfoField = uddiObject.getAuthInfo();
      // authInfo is written only when Helper.isNull does not report it as absent.
      if (!Helper.isNull(authInfoField))
      {
         // Whether or not the mapping has an entry, authInfo is written as a plain string under
         // the standard UDDI v3 name.
         if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo"))))
         {
            serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
            StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
         }
         else
         {
            StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
         }
      }

      PublisherAssertionArrayList publisherAssertionArrayList = uddiObject.getPublisherAssertionArrayList();
      // A null or empty list writes no publisherAssertion element, and
      // Add_publisherAssertionsDeserializer rejects such a message as missing a required element.
      if (!Helper.isNull(publisherAssertionArrayList))
      {
         if (publisherAssertionArrayList.size() > 0)
         {
            PublisherAssertionArrayListIterator iterator = null;
            PublisherAssertion elem = null;
            serializer = null;
            namespaceURI = null;
            localPart = null;

            serializationMappingValue = null;
            iterator = publisherAssertionArrayList.publisherAssertionArrayListIterator();
            while (iterator.hasNext())
            {
               elem = iterator.next();
               // The lookup uses each element's own runtime class, so one list can mix assertions
               // written by different serializers.
               serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(elem.getClass().getName(), new QName("urn:uddi-org:api_v3", "publisherAssertion")));
               if (serializationMappingValue != null)
               {
                  serializer = serializationMappingValue.getSerializer();
                  namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                  localPart = serializationMappingValue.getElement().getLocalPart();
                  serializer.serialize(dataWriter, elem, namespaceURI, localPart, mapping);
               }
               else
               {
                  // Without a mapping entry, the built-in assertion serializer writes the standard
                  // publisherAssertion element.
                  PublisherAssertionSerializer.getInstance().serialize(dataWriter, elem, "urn:uddi-org:api_v3", "publisherAssertion", mapping);
               }
            }

         }
      }
   }


   /**
    * Does nothing; reference collection is not used for this type.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
   {
   }


   public void init(Configurable configurable)
   {
   }


   /**
    * Matches the deserializer's mechanism identifier.
    */
   public String getMechanismType()
   {
      return "ixretia:xmlser/1.0";
   }

}
