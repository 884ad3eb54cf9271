/*
 * Reads a UDDI v3 businessInfos XML element into a BusinessInfos object whose list holds one
 * BusinessInfo per child. The framework entry point picks a mapping of extension deserializers
 * from the current service context. It then either hands the whole element to a mapped
 * deserializer or runs the built-in path. That path copies the element's attributes and rejects
 * any left over. It then walks the children in order, sending plain v3 businessInfo elements to
 * BusinessInfoDeserializer and mapped replacement elements to their registered deserializer, all
 * on one shared tokenizer.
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
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessInfos;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for {@link org.ixretia.uddi.client.v3.struct.BusinessInfos} object.
 */
public class BusinessInfosDeserializer implements XMLDeserializer, Deserializer {

// -------------------------------------------------------------------
// Class variables
// -------------------------------------------------------------------

   /**
    * Only instance of this class
    */
   public static final BusinessInfosDeserializer deserializer = new BusinessInfosDeserializer();

// -------------------------------------------------------------------
// Class methods
// -------------------------------------------------------------------

   /**
    * Gets the only instance of this class.
    *
    * @return the only instance of this class
    */
   public static BusinessInfosDeserializer getInstance() {
      // The class holds no instance fields, so this shared instance carries no state from one call
      // to the next.
      return deserializer;
   }

// -------------------------------------------------------------------
// Methods
// -------------------------------------------------------------------

   /**
    * Implementation of {@link Deserializer#deserialize(Tokenizer, Token, Map)}.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException  {
      // new BusinessInfos object
      BusinessInfos businessInfos = new BusinessInfos();
      // Collects the element's attributes outside the XMLSchema-instance namespace; BusinessInfos
      // defines none, so any entry here later fails the attribute check.
      Vector usedAttribute = new Vector();

      // copy given attributes
      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute attribute = token.getAttribute(i);
         // xsi attributes such as xsi:type are skipped, so they never count as unexpected.
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute copy = new Attribute();
            // Copies each attribute so the vector holds its own Attribute objects rather than the
            // token's.
            attribute.writeTo(copy);
            usedAttribute.add(copy);
         }
      }

      // deserialization
      try {
         // Moves past the start tag to the first child, or to the end token when the element is
         // empty; the helper returns which kind of token it stopped on.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer, token, mapping, businessInfos, usedAttribute, true, tok);
         // After the children the tokenizer must sit on this element's end tag; anything else is a
         // child that neither the built-in nor any mapped deserializer accepted.
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         }
         return businessInfos;
      } catch (java.io.IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Does the deserialization.
    *
    * @param dataTokenizer   deserialazation tokenizer
    * @param token           deserialazation token
    * @param mapping         deserialazation mapping
    * @param businessInfos   object to deserialize
    * @param usedAttribute   used attributes
    * @param checkAttribute  flag for attribute checking
    * @param tok             token from caller
    * @return token of next element
    * @throws MessageProcessingException  deserialization failed
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessInfos businessInfos, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
      try {
         // Holds the extension deserializer found by the loop condition for the current child,
         // used when that child is not a plain businessInfo.
         Deserializer deserializer = null;

         // attributes
         if (checkAttribute && usedAttribute.size() != 0) {
            // unused attribute
            String attributes = "";
            // Joins leftover attributes with ", " between them and no separator before the first,
            // so two attributes give one separator in the message.
            Iterator iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
               Attribute attribute = (Attribute) iterator.next();
               if (attributes.length() != 0) {
                  attributes = attributes + ", " + attribute.toString();
               } else {
                  attributes = attributes + attribute.toString();
               }
            }

            // exception
            throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
         }

         // elements
         BusinessInfoArrayList businessInfoArrayList = null;
         // Set by the loop condition: true when the current child is
         // {urn:uddi-org:api_v3}businessInfo, choosing BusinessInfoDeserializer over a mapped one.
         boolean isNotExtension = false;

         {
            // businessInfoArrayList
            dataTokenizer.readToken(token);
            // The list is entered for a plain v3 businessInfo child, or when the mapping pairs the
            // v3 businessInfo name with the current element's name; a key of businessInfo and
            // {urn:ext}myInfo lets a myInfo child stand in.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "businessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               // Each pass consumes one child; the mapping lookup runs only when the child is not
               // a plain businessInfo, and the loop ends when neither test holds for the current
               // token.
               while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "businessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                  // Created lazily, so it stays null unless at least one child is read.
                  if (businessInfoArrayList == null) {
                     businessInfoArrayList = new BusinessInfoArrayList();
                  }
                  if (isNotExtension) {
                     businessInfoArrayList.add((BusinessInfo) BusinessInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                  } else {
                     businessInfoArrayList.add((BusinessInfo) deserializer.deserialize(dataTokenizer, token, mapping));
                  }
                  // Advances past the child just read and reloads token so the loop condition
                  // tests the next sibling.
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
               businessInfos.setBusinessInfoArrayList(businessInfoArrayList);
            }
         }

         // At least one businessInfo or mapped child is required; with none the list stays null
         // and deserialization fails.
         if (businessInfoArrayList == null) {
            throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}businessInfoArrayList).");
         }
         // Returns the token the tokenizer stopped on, which the public entry point requires to be
         // the end token.
         return tok;
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Does the deserialization.
    *
    * @param dataTokenizer   deserialazation tokenizer
    * @param token           deserialazation token
    * @param mapping         deserialazation mapping
    * @param businessInfos   object to deserialize
    * @param usedAttribute   used attributes
    * @param tok             token from caller
    * @return token of next element
    * @throws MessageProcessingException  deserialization failed
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessInfos businessInfos, Vector usedAttribute, int tok) throws MessageProcessingException {
      // Runs the same parse without the attribute check, leaving every copied attribute in the
      // vector for the caller.
      return deserialize(dataTokenizer, token, mapping, businessInfos, usedAttribute, false, tok);
   }

   /**
    * Implementation of {@link org.garnetor.wasp.serialization.XMLDeserializer#deserialize(Tokenizer, Token, java.lang.Class, DeserializationContext, DeserializationChain)}.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, java.lang.Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
      // The client context is read after the server context, so its mapping replaces the server's;
      // a context lacking the key resets mapping to null.
      Map mapping = null;
      // check for server
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
      }
      // check for client
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
      }
      // check for extensions
      if (mapping == null) {
         // Falls back to the shared ExtensionMapping table when no context supplies a mapping.
         mapping = ExtensionMapping.deserializationMapping;
      }

      // deserialize from xml
      try {
         // A mapping entry pairing businessInfos with the current element's name hands the whole
         // element to that deserializer; otherwise the built-in parse runs.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         } else {
            return deserialize(dataTokenizer, token, mapping);
         }
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Returns the fixed mechanism identifier, the same string BusinessInfosSerializer returns.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   /**
    * Needs no configuration; the method does nothing.
    */
   public void init(Configurable conf) {
      // Empty
   }
}
