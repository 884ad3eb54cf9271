/*
 * Reads a validValuesList XML element into a ValidValuesList: an optional chunkToken, followed by
 * zero or more validValue elements that each hold one keyValue string. The framework entry point
 * chooses a mapping table and either hands the element to a deserializer mapped for it, or calls
 * the three-argument deserialize. That method gathers the element's non-xsi attributes, moves to
 * the first child and runs the private worker with attribute checking on. It then requires that
 * the worker stops at the closing tag. The public six-argument variant runs the same worker
 * without the attribute check and returns the token type where parsing stopped. All failures
 * surface as MessageProcessingException.
 */
package org.ixretia.uddi.client.valueset.caching.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.valueset.caching.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.valueset.caching.v3.struct.ValidValuesList;

public class ValidValuesListDeserializer implements XMLDeserializer, Deserializer {
   /**
    * Shared instance returned by getInstance; the class keeps no per-call state in fields.
    */
   public static final ValidValuesListDeserializer deserializer = new ValidValuesListDeserializer();

   public static ValidValuesListDeserializer getInstance() {
      return deserializer;
   }

   public Object deserialize(
      org.garnetor.xml.Tokenizer dataTokenizer,
      Token token,
      Map mapping)
      throws MessageProcessingException {
      ValidValuesList validValuesList = new ValidValuesList();
      // Attributes in the XML Schema instance namespace, such as xsi:type, are allowed. Every
      // other attribute is copied, because the token object is refilled by later readToken calls.
      // The worker rejects the element if any copy remains.
      java.util.Vector usedAttribute = new java.util.Vector();
      for (int i = 0; i < token.getAttributeCount(); i ++) {
      Attribute attribute = token.getAttribute (i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
         Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
         }
      }
      try {
      // Skips whitespace to the first child or the closing tag; tok holds that token's type.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer, token, mapping, validValuesList, usedAttribute, true, tok);
         // Anything the worker does not consume, such as an unknown child element, ends parsing
         // with this error.
         if (tok != Tokenizer.END_TOKEN) {
         throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" +  dataTokenizer.getLocalName());
         }
         return validValuesList;
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }



   private int deserialize(
      org.garnetor.xml.Tokenizer dataTokenizer,
      Token token,
      Map mapping,
      ValidValuesList validValuesList,
      java.util.Vector usedAttribute,
      boolean checkAttribute,
      int tok)
      throws MessageProcessingException {


      try {
         Deserializer deserializer    = null;
         String chunkToken            = null;
         StringArrayList keyValueArrayList        = null;


         // With checking on, any collected attribute is an error. Two attributes, for example, are
         // listed comma-separated in the message.
         if (checkAttribute && usedAttribute.size() != 0) {

            String attributes = "";

            for (java.util.Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
               org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) iterator.next();
               if (attributes.length() != 0) {
                  attributes = attributes + ", " + attribute.toString();
               } else {
                  attributes = attributes + attribute.toString();
               }
            }
            throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
         }
         boolean isNotExtension = false;
         // Loads the current token's details into token before its names are compared.
         dataTokenizer.readToken(token);
         // chunkToken is optional. It is accepted under its own name, or under any element the
         // mapping registers as a substitute for chunkToken. isNotExtension is true only for the
         // native name. Both branches read the text as a string and advance to the next child.
         if ((tok != Tokenizer.END_TOKEN) && ( (isNotExtension = ("chunkToken".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:vscache_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:vscache_v3","chunkToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            if (isNotExtension) {
               
               chunkToken = StringDeserializer.deserialize(dataTokenizer, token);
               validValuesList.setChunkToken(chunkToken);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);


            } else {
               
                  chunkToken = StringDeserializer.deserialize(dataTokenizer, token);
                  validValuesList.setChunkToken(chunkToken);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               
            }
         }


         // Consumes validValue elements in order. It stops at the closing tag or at the first
         // element that is not a native validValue.
         while ((tok != Tokenizer.END_TOKEN) && (("validValue".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:vscache_v3".equals(dataTokenizer.getNamespace())))) {

            dataTokenizer.readToken(token);

            // A validValue with any attribute is rejected.
            if (token.getAttributeCount() != 0) {
               throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);

            // If the first child of validValue is not a native keyValue, the mapping must register
            // the actual element as a substitute for keyValue. Otherwise input is rejected. The
            // deserializer found here reads the substitute.
            if (tok == Tokenizer.END_TOKEN || !(isNotExtension = ("keyValue".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:vscache_v3".equals(dataTokenizer.getNamespace())))) {
               if ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:vscache_v3","keyValue"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) == null) {
                  throw new MessageProcessingException("Missing required input element");
               }
            }

            // The list is created on the first validValue only. With no validValue elements, the
            // list on the result is left unset.
            if (keyValueArrayList == null) {
               keyValueArrayList = new StringArrayList();
            }
            if (isNotExtension) {
               keyValueArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
            } else {
               keyValueArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));
            }

            // These two advances step past the keyValue and the end of validValue to the next
            // sibling or the closing tag. This assumes each validValue holds exactly one child.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);

            
         }
         

         if (keyValueArrayList != null) {
            validValuesList.setKeyValueArrayList(keyValueArrayList);
         }

         // Returns the stopping token's type so the caller can check that it is END_TOKEN.
         return tok;
      } catch (org.garnetor.xml.TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }


   /**
    * Public form without the attribute check. The caller supplies the first child's token type and
    * receives the type where parsing stopped.
    */
   public int deserialize(
      org.garnetor.xml.Tokenizer dataTokenizer,
      Token token,
      Map mapping,
      ValidValuesList validValuesList,
      java.util.Vector usedAttribute,
      int tok)
      throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, validValuesList, usedAttribute, false, tok);
   }



   /**
   * Resolves the Deserializer from deserialization maps or directly.
   * @param dataTokenizer Data tokenizer
   * @param token XML token to use by tokenizer
   * @param targetClass expected type of the result object, if it is known
   * @param context Deserialization context, may be used in more complex scenarios
   * @param chain deserialization mechanism chain, can cooperate for more complex scenarios
   * @return deserialized Object
   * @exception org.garnetor.xmlrpc.MessageProcessingException  MessageProcessingException
   */
   public Object deserialize(
      org.garnetor.xml.Tokenizer dataTokenizer,
      Token token,
      Class targetClass,
      org.garnetor.wasp.serialization.DeserializationContext context,
      org.garnetor.wasp.serialization.DeserializationChain chain)
      throws MessageProcessingException {

      // Same choice order as the serializers, but with the deserializationMapping entry. A client
      // context replaces the endpoint's value, and null falls back to ExtensionMapping.
      Map mapping = null;

      org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext =
         org.ixretia.wasp.webservice.Current.getServiceEndpointContext();

      if (serviceEndpointContext != null) {
         mapping = (Map)serviceEndpointContext.getContextData().
            get("deserializationMapping");
      }

      org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext =
         org.ixretia.wasp.webservice.Current.getServiceClientContext();

      if (serviceClientContext != null) {
         mapping = (Map)serviceClientContext.getContextData().
         get("deserializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }

      try {
         // The key pairs the expected validValuesList name with the element actually present. A
         // hit lets a registered substitute element be read by its own deserializer, which
         // receives the same mapping.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:vscache_v3","validValuesList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer)
              mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:vscache_v3","validValuesList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).
               deserialize(dataTokenizer, token, mapping);
         } else {
            return deserialize(dataTokenizer, token, mapping);
         }
      }
      catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   public void init(Configurable conf) {
   }

}
