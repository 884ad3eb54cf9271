/*
 * Writes a PortType as a portType element in the wsdl2uddi namespace, in the same shape
 * PortTypeDeserializer reads. The framework entry point picks a serialization mapping from the
 * endpoint or client context, falling back to the static extension mapping, and may hand the
 * object to a serializer registered for its class. Otherwise the element is opened and name,
 * namespace and publishingMethod are written as unqualified attributes. Then a single child is
 * written, the tModelKey string if set and otherwise the tModel, and the element is closed.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v2.serialization.TModelSerializer;
import org.ixretia.uddi.client.v2.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class serializes specification's port type
 * grouped in interface representing original wsdl tModel.
 *
 */
public class PortTypeSerializer implements XMLSerializer, Serializer
{

   /**
    * Shared instance returned by getInstance; the class holds no other state.
    */
   public static final PortTypeSerializer serializer = new PortTypeSerializer();


   public static PortTypeSerializer getInstance()
   {
      return serializer;
   }


   public void init(Configurable configurable)
   {
   }


   /**
    * Returns "ixretia:xmlser/1.0" since this object supports Ixretia serialization mechanism.
    *
    * @return mechanism type name
    */
   public String getMechanismType()
   {
      return "ixretia:xmlser/1.0";
   }


   /**
    * Empty, so nothing is registered with the context before serialize runs.
    */
   public void grabReferences(Object object, SerializationContext context, SerializationChain chain)
           throws MessageCreatingException
   {
   }


   /**
    * Same mapping choice as the deserializer: a client context replaces the endpoint context's
    * entry even with null, and null falls back to ExtensionMapping.serializationMapping.
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain chain)
           throws MessageCreatingException
   {
      Map mapping = null;
      ServiceEndpointContext sec = Current.getServiceEndpointContext();
      if (sec != null)
         mapping = (Map) sec.getContextData().get("serializationMapping");

      ServiceClientContext scc = Current.getServiceClientContext();
      if (scc != null)
         mapping = (Map) scc.getContextData().get("serializationMapping");

      if (mapping == null)
         mapping = org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping.serializationMapping;
      org.ixretia.uddi.client.serialization.SerializationMappingValue value = null;
      // The lookup key is the runtime class name plus the portType QName; a hit also supplies the
      // element namespace and name that the replacement serializer writes.
      if ((value = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(
              new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType")))) != null)
      {
         org.ixretia.uddi.client.serialization.Serializer serializer = value.getSerializer();
         String usedNs = value.getElement().getNamespaceURI();
         String usedName = value.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, usedNs, usedName, mapping);
      } else
         serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", mapping);

   }


   /**
    * Writes one complete element under the given namespace and name; an IOException from the
    * writer becomes a MessageCreatingException.
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String element, Map mapping)
           throws MessageCreatingException
   {
      PortType object = (PortType) data;
      try
      {
         // Attributes are written right after enter and before the body, since they belong to this
         // element's start tag.
         dataWriter.enter(namespace, element);
         //attribute serialization
         serializeAttribute(dataWriter, object, namespace, element, mapping);
         //|plain| element serialization
         serializeBody(dataWriter, object, namespace, element, mapping);
         // Closes the element opened by enter; this step is skipped when an exception is thrown
         // first.
         dataWriter.leave();
      } catch (IOException ex)
      {
         throw new MessageCreatingException(ex);
      }
   }


   public void serializeAttribute(TokenWriter dataWriter, PortType object, String namespace, String element, Map mapping)
           throws MessageCreatingException
   {
      String name = object.getName();
      // A value judged absent by Helper.isNull is simply omitted; the deserializer then reports a
      // missing name or namespace.
      if (!Helper.isNull(name))
      {
         org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, name, "", "name");
      }

      String _namespace = object.getNamespace();
      if (!Helper.isNull(_namespace))
      {
         org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, _namespace, "", "namespace");
      }

      org.ixretia.uddi.client.wsdl2uddi.v2.struct.PublishingMethod publishingMethod = object.getPublishingMethod();
      if (!Helper.isNull(publishingMethod))
      {
         try
         {
            // The enum is written as its text value obtained through EnumHelper; any failure is
            // wrapped as a MessageCreatingException.
            org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(publishingMethod), "", "publishingMethod");
         } catch (Exception e)
         {
            throw new MessageCreatingException(e);
         }
      }
   }


   public void serializeBody(TokenWriter dataWriter, PortType object, String namespace, String element, Map mapping)
           throws MessageCreatingException, IOException
   {
      // tModelKey takes precedence: when it is set the method returns early, and a tModel on the
      // same object is not written.
      String tModelKey = object.getTModelKey();
      if (!Helper.isNull(tModelKey))
      {
         if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelKey"))))
         {
            org.ixretia.uddi.client.serialization.SerializationMappingValue value = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelKey")));
            org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api_v2", "tModelKey");
         } else
            org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api_v2", "tModelKey");
         return;
      }

      TModel _TModel = object.getTModel();
      if (!Helper.isNull(_TModel))
      {
         // A serializer registered for the tModel's class replaces the default one and also
         // chooses the child's element name.
         if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(_TModel.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModel"))))
         {
            org.ixretia.uddi.client.serialization.SerializationMappingValue value = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(_TModel.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModel")));
            value.getSerializer().serialize(dataWriter, _TModel, value.getElement().getNamespaceURI(), value.getElement().getLocalPart(), mapping);
         } else
            TModelSerializer.getInstance().serialize(dataWriter, _TModel, "urn:uddi-org:api_v2", "tModel", mapping);
         // Nothing is written when neither child is set, matching the deserializer's optional
         // child.
         return;
      }

   }


}
