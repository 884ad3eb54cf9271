/*
 * Turns an authToken XML element into an AuthToken object whose only content is one required
 * authInfo child read as a string. The framework enters through the five-argument XMLDeserializer
 * method. It picks a mapping table and then either hands the element to a deserializer registered
 * for it or calls the three-argument method. That method collects the element's attributes, runs
 * the private worker with attribute checking on, and requires that the worker stop on the end of
 * the element. The six-argument overload runs the same worker without the attribute check, for a
 * caller that already owns the instance and its attributes.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.AuthToken;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * The AuthTokenDeserializer class is a custom deserializer used for AuthToken objects with generated
 * code.
 */
public class AuthTokenDeserializer implements XMLDeserializer, Deserializer {

   /**
    * Shared instance returned by getInstance; the class has no instance fields, so one object can
    * serve every call.
    */
   public static final AuthTokenDeserializer deserializer = new AuthTokenDeserializer();

   public static AuthTokenDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Default generated constructor.
    */
   public AuthTokenDeserializer() {
      // default constructor
   }

   /**
    * Deserializer interface methods
    */

   /**
      * Deserializes XML structure to the object. DataTokenizer points to the first XML token.
      *
      * @param dataTokenizer Data tokenizer that provides access to the pull parser interface.
      * @param token The helper token.
      * @param mapping The deserialization mapping.
      * @return The deserialized instance.
      * @throws MessageProcessingException
      */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

      // Created before parsing so the worker can fill it in place through its setter.
      AuthToken instance = new AuthToken();

      // Collects copies of every attribute outside the XML Schema instance namespace, so
      // attributes such as xsi:type never count as unexpected. Copies are taken because later
      // readToken calls refill the same token object.
      Vector usedAttribute = new Vector();
      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute attribute = token.getAttribute(i);
         if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
            Attribute attributeCopy = new Attribute();
            attribute.writeTo(attributeCopy);
            usedAttribute.add(attributeCopy);
         }
      }

      try {
         // The first non-whitespace token after the start tag is handed to the worker as tok.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer, token, mapping, instance, usedAttribute, true, tok);

         // After authInfo the tokenizer must be on the closing tag; any further element, such as a
         // second authInfo, ends up here.
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         }

         return instance;

      } catch (IOException e) {
         // Each failure, checked or not, leaves this method as a MessageProcessingException.
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Worker shared by both public entry points; checkAttribute is true only on the three-argument
    * path, which owns the collected attributes.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AuthToken instance, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

      try {

         Deserializer customDeserializer = null;

         /** 
            * Deserialization of class members
         */

         String     _memberAuthInfo = null;


         if (checkAttribute) {
            // AuthToken defines no attributes, so with checking on, any collected attribute fails;
            // for example, two attributes are joined as "a, b" in the message.
            if (usedAttribute.size() != 0) {
               String attributes = "";
               for (Iterator i = usedAttribute.iterator(); i.hasNext(); ) {
                  Attribute attribute = (Attribute) i.next();
                  if (attributes.length() != 0) {
                     attributes += ", " + attribute.toString();
                  } else {
                     attributes += attribute.toString();
                  }
               }
               throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
         }

         boolean toInstance = false;
         // Refreshes token from the current tokenizer position before the element name is tested.
         dataTokenizer.readToken(token);
         if (tok != Tokenizer.END_TOKEN)
         {
            // A child matches if it is {urn:uddi-org:api_v3}authInfo, or if the mapping has a key
            // pairing the authInfo QName with the child's actual name, so a substitute element
            // name is accepted. Both branches read it as a string.
            if ((toInstance = (("authInfo".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
               if (toInstance) {
                  _memberAuthInfo = StringDeserializer.deserialize(dataTokenizer, token);
                  instance.setAuthInfo(_memberAuthInfo);
                  // Moves past authInfo to the next token, which becomes the return value that the
                  // caller expects to be END_TOKEN.
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
               else {
                  _memberAuthInfo = StringDeserializer.deserialize(dataTokenizer, token);
                  instance.setAuthInfo(_memberAuthInfo);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
            }
         }


         /**
          * Deserialization of required class members check
         */
         if (_memberAuthInfo == null) {
            // Reached when the element has no children or its first child matches neither test,
            // because authInfo is required.
            throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}authInfo).");
         }

         return tok;
      
      }
      catch(TokenizerException e) {
         throw new MessageProcessingException(e);
      }
      catch(Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Custom deserializer interface method
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AuthToken instance, Vector usedAttribute, int tok) throws MessageProcessingException {
      // Attribute checking is off, so attributes passed in by the caller are neither inspected nor
      // rejected here.
      return deserialize(dataTokenizer, token, mapping, instance, usedAttribute, false, tok);
   }

   /**
    * XMLDeserializer interface method
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class target, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {

      Map mapping = null;

      /** 
       * Check endpoint context.
       */
      ServiceEndpointContext endpointCtx = Current.getServiceEndpointContext();
      // When there is an endpoint context, its "deserializationMapping" entry is taken first.
      if (endpointCtx != null) {
         mapping = (Map)endpointCtx.getContextData().get("deserializationMapping");
      }

      /** 
       * Check client context.
       */
      ServiceClientContext clientCtx = Current.getServiceClientContext();
      // A client context is checked second, so its entry replaces the endpoint one even when that
      // entry is null.
      if (clientCtx != null) {
         mapping = (Map)clientCtx.getContextData().get("deserializationMapping");
      }

      /**
       * Use default mapping
       */
      if (mapping==null) {
         // The default table from ExtensionMapping applies when neither context supplied a
         // mapping.
         mapping = ExtensionMapping.deserializationMapping;
      }

      try {
         // The key pairs the authToken QName with the element actually found; if it is registered,
         // the whole element goes to that Deserializer instead of this class.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","authToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","authToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         }
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }

      return deserialize(dataTokenizer, token, mapping);
   }

   /**
    * Identifier of the serialization mechanism; the same string as in the matching serializer.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   public void init(Configurable conf) {
      
   }
}
