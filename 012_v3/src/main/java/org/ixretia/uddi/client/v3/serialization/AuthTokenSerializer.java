/*
 * Writes an AuthToken as an XML element, {urn:uddi-org:api_v3}authToken by default, with one
 * authInfo text child. The framework's four-argument serialize picks a mapping table from the
 * endpoint context, the client context or the default, and looks up an entry for the object's
 * runtime class under the authToken QName. If an entry exists, the work goes to that entry's
 * serializer with the entry's element name; otherwise it goes to the five-argument serialize. That
 * method opens the element and binds the namespace, then calls serializeAttribute and
 * serializeBody in that order, and closes the element.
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
import org.ixretia.uddi.client.v3.struct.AuthToken;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * The AuthTokenSerializer is a custom serializer used for AuthToken objects with generated code.
 */ 
public class AuthTokenSerializer implements XMLSerializer, Serializer {

   /**
    * Shared instance returned by getInstance; the class has no instance fields.
    */
   public static final AuthTokenSerializer serializer = new AuthTokenSerializer();

   public static AuthTokenSerializer getInstance() {
      return serializer;
   }

   /**
    * Default generated constructor.
    */    
   public AuthTokenSerializer() {

   }

   /**
    * XMLSerializer interface methods.
    */

   /**
    * Serializes XML structure of the passed object to the token writer.
    *
    * @param dataWriter Token writer where xml structure will be written.
    * @param data Object to be serialized.
    * @param context The serialization context.
    * @param chain The serialization chain.
    * @throws MessageCreatingException
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
   
      Map mapping = null;

      /** 
       * Check endpoint context.
       */
      ServiceEndpointContext endpointCtx = Current.getServiceEndpointContext();
      if (endpointCtx != null) {
         // The endpoint context's "serializationMapping" entry is used first, if there is an
         // endpoint context.
         mapping = (Map)endpointCtx.getContextData().get("serializationMapping");
      }

      /** 
       * Check client context.
       */
      ServiceClientContext clientCtx = Current.getServiceClientContext();
      if (clientCtx != null) {
         // The client context is checked second, so its entry, even a null one, replaces the
         // endpoint entry.
         mapping = (Map)clientCtx.getContextData().get("serializationMapping");
      }

      /**
       * Use default mapping
       */
      if (mapping==null) {
         // The default ExtensionMapping table applies when no context supplied a mapping.
         mapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue serializer = null;
      // The key uses the runtime class name, so an entry registered for a subclass name only
      // matches objects of exactly that class.
      if ((serializer = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3","authToken")))) != null) { 
         Serializer customSerializer = serializer.getSerializer();
         // The entry's QName supplies the namespace and element name for the delegated write.
         String namespace = serializer.getElement().getNamespaceURI();
         String localName = serializer.getElement().getLocalPart();
         customSerializer.serialize(dataWriter, data, namespace, localName, mapping);
      }
      else {
         // With no entry, the object is written under the standard UDDI v3 authToken name.
         serialize(dataWriter, data, "urn:uddi-org:api_v3", "authToken", mapping);
      }
   }      

   /**
    * Custom serializer interface method
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String elementName, Map mapping) throws MessageCreatingException {

      // Only IOException is caught below, so a non-AuthToken argument leaves this method as a
      // ClassCastException.
      AuthToken uddiObject = (AuthToken) data;

      try {
         /** 
          * Write start of element in UDDI namespace.
          */
         dataWriter.enter(namespace, elementName);;
         // Binds the empty prefix to namespace, which makes it the default namespace for this
         // element and its children.
         dataWriter.setPrefixForNamespace("", namespace);

         /**
          * Serializes attributes to the token writer.
          */
         serializeAttribute(dataWriter, uddiObject, namespace, elementName, mapping);

         /**
           * Serialize Body.
          */
         serializeBody(dataWriter, uddiObject, namespace, elementName, mapping); 

         /**
          * Write end of element in UDDI namespace.
           */
         dataWriter.leave();

      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   /**
    * AuthToken carries no attributes, so nothing is written; serialize still calls this between
    * opening the element and writing the body.
    */
   public void serializeAttribute(TokenWriter dataWriter, AuthToken uddiObject, String namespace, String elementName, Map mapping) throws MessageCreatingException {

   }



   /**
    * Writes the children between enter and leave; the caller opens and closes the element and
    * handles IOException.
    */
   public void serializeBody(TokenWriter dataWriter, AuthToken uddiObject, String namespace, String elementName, Map mapping) throws MessageCreatingException, IOException {

      /**
       * Write child elements.
       */

      /** 
       * Serialize authInfo member.
      */
      String authInfoField = uddiObject.getAuthInfo();
      // authInfo is skipped when Helper.isNull says so. The matching deserializer would then
      // reject such an element as missing authInfo.
      if (!(Helper.isNull(authInfoField))) { 
          // Both branches write the same {urn:uddi-org:api_v3}authInfo text element through
          // StringSerializer.
          if ((mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3","authInfo"))))) {
             SerializationMappingValue authInfoFieldSerializer = null;
             authInfoFieldSerializer = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3","authInfo")));
             StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
          }
          else {
             StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
          }
      }
   }


   /**
    * No need to grab references here.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException {

      // AuthToken holds only a string, so there are no references to register.
      return;
   }

   public void init(Configurable conf) {

   }

   /**
    * Identifier of the serialization mechanism; the same string as in the matching deserializer.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
