package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.Direction;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/** 
 * Serialises the instance of <code>Direction</code> 
 * class into XML representation.
 *
 * @see org.ixretia.uddi.client.v3.struct.Direction
 */
public class DirectionSerializer
   implements XMLSerializer, Serializer
{
   /**
    * Holds no state, so this one shared instance serves every caller.
    */
   public final static DirectionSerializer serializer = new DirectionSerializer();

   /**
    * Returns the singleton instance of this serializer.
    * 
    * @return the singleton instance of this serializer.
    */
   public static DirectionSerializer getInstance()
   {
      return serializer;
   }

   /**
    * Serialises the output SOAP message.
    * 
    * @param dataWriter <code>TokenWriter</code> that allows writing
    *                   SOAP message
    * @param data data structure representing a Java class
    * @param ctx <code>SerializationContext</code>
    * @param chain current <code>SerializationChain</code>
    */
   public void serialize(TokenWriter dataWriter, 
                         Object data, 
                         SerializationContext ctx, 
                         SerializationChain chain)
      throws org.garnetor.xmlrpc.MessageCreatingException
   {
      Map mapping = null;
      // The mapping comes from the current endpoint or client context. The client context is read
      // second, so its value is the one used when both exist.
      ServiceEndpointContext endpointCtx = Current.getServiceEndpointContext();

      if (endpointCtx != null)
      {
         mapping = (Map) endpointCtx.getContextData().get("serializationMapping");
      }

      ServiceClientContext clientCtx = Current.getServiceClientContext();

      if (clientCtx != null)
      {
         mapping = (Map) clientCtx.getContextData().get("serializationMapping");
      }

      // With no per-context mapping, the global extension mapping applies, so mapping is never
      // null below.
      if (mapping == null) mapping = ExtensionMapping.serializationMapping;

      SerializationMappingValue smValue = null;

      // The key pairs the runtime class name with the standard element name. A registered entry
      // supplies both the serializer and the element name to write, so a subclass can be emitted
      // under its own element.
      if ((smValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "direction")))) != null)
      {
         Serializer serializer = smValue.getSerializer();
         String ns = smValue.getElement().getNamespaceURI();
         String name = smValue.getElement().getLocalPart();

         serializer.serialize(dataWriter, data, ns, name, mapping);
      }
      else
      {
         this.serialize(dataWriter, data, "urn:uddi-org:api_v3", "direction", mapping);
      }
   }

   public void serialize(TokenWriter dataWriter, Object object, String ns, String name, Map mapping)
      throws org.garnetor.xmlrpc.MessageCreatingException
   {
      // Throws ClassCastException if a mapping entry routes an object that is not a Direction
      // here.
      Direction uddiObject = (Direction) object;

      try
      {
         dataWriter.enter(ns, name);
         serializeAttribute(dataWriter, uddiObject, ns, name, mapping);

         serializeBody(dataWriter, uddiObject, ns, name, mapping);

         dataWriter.leave();
      }
      catch (IOException ie)
      {
         throw new org.garnetor.xmlrpc.MessageCreatingException(ie);
      }
   }

   /**
    * Direction is written as plain text, so it has no attributes.
    */
   public void serializeAttribute(TokenWriter dataWriter, Direction uddiObject, String type_ns, String type_name, Map mapping)
      throws org.garnetor.xmlrpc.MessageCreatingException
   {
      /* plain string without attributes */
   }

   public void serializeBody(TokenWriter dataWriter, Direction uddiObject, String type_ns, String type_name, Map mapping)
      throws org.garnetor.xmlrpc.MessageCreatingException, IOException
   {
      // A null value still produces the element, but with no content, because enter and leave run
      // regardless.
      if (!Helper.isNull(uddiObject))
      {
         try
         {
            // The enum's XML string becomes the element's only content. Any failure in the lookup
            // surfaces as MessageCreatingException.
            String enumValue = EnumHelper.getEnumValue(uddiObject);
            dataWriter.writeContent(enumValue);
         }
         catch (Exception e)
         {
            throw new org.garnetor.xmlrpc.MessageCreatingException(e);
         }
      }
   }

   /**
    * Does nothing; no references are collected.
    * 
    * @param data data structure
    * @param ctx context for serialization
    * @param chain serialization chain
    */
   public void grabReferences(Object data, 
                              SerializationContext ctx, 
                              SerializationChain chain)
      throws org.garnetor.xmlrpc.MessageCreatingException
   {

   }

   /**
    * Provides method for configuring the object via its configuration.
    * 
    * @param conf used for configuring the objects from different modules.
    */
   public void init(Configurable conf)
   {
   }

   /**
    * Returns the type of the mechanism.
    *
    * @return name of the type of the mechanism.
    */
   public String getMechanismType()
   {
      return "ixretia:xmlser/1.0";
   }
}
