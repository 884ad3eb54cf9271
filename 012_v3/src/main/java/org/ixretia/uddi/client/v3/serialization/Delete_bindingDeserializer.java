/*
 * Turns a UDDI v3 delete_business XML element into a Delete_business object for the
 * tokenizer-based serialization framework. The framework entry point picks a deserialization
 * mapping from the current endpoint or client context, or ExtensionMapping's static table, and
 * then either hands the element to a mapped replacement deserializer or parses it here. Parsing
 * rejects any attribute outside the XML Schema instance namespace, reads an optional authInfo
 * child and then one or more bindingKey children in that order, and fails if anything but the
 * closing tag follows. The tokenizer and token are shared by every step, so each child is consumed
 * before the next one is inspected.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.Delete_binding;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_bindingDeserializer implements XMLDeserializer, Deserializer {
   /**
    * Shared instance returned by getInstance; the class has no other fields, so one object serves
    * every call.
    */
   public static final Delete_bindingDeserializer deserializer = new Delete_bindingDeserializer();

   public static Delete_bindingDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Entry point for an element whose start tag is held in token; it returns the filled
    * Delete_binding or throws MessageProcessingException.
    */
   public Object deserialize(Tokenizer tokenizer, Token token, Map mapping) throws MessageProcessingException {
      Delete_binding delete_binding = new Delete_binding();
      Vector usedAttribute = new Vector();

      // Collects every attribute outside the XML Schema instance namespace; xsi attributes are
      // allowed, while any other attribute later makes the parse fail.
      for(int i = 0; i < token.getAttributeCount(); ++i) {
         Attribute attribute = token.getAttribute(i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
         }
      }

      try {
         // Skips whitespace to the first child or the closing tag, giving the token type the body
         // parser starts from.
         int tok = SerializationHelper.nextNonWhitespace(tokenizer);
         tok = this.deserialize(tokenizer, token, mapping, delete_binding, usedAttribute, true, tok);
         // The body parser stops at the first child it does not accept, so anything but END_TOKEN
         // means an unknown or misplaced child, e.g. an authInfo placed after the bindingKey
         // elements.
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException(new StringBuffer().append("Unexpected input element {").append(tokenizer.getNamespace()).append("}").append(tokenizer.getLocalName()).toString());
         } else {
            return delete_binding;
         }
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Body parser behind both entry points; checkAttribute set to true makes it reject the
    * collected attributes. It returns the token type left after the last consumed child, which the
    * caller compares with END_TOKEN.
    */
   private int deserialize(Tokenizer tokenizer, Token token, Map mapping, Delete_binding delete_binding, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
      try {
         Object deserializer = null;
         String authInfo = null;
         StringArrayList bindingKeyArrayList = null;
         // With two stray attributes, the message lists both, joined by ", ", followed by the
         // start tag's text.
         if (checkAttribute && usedAttribute.size() != 0) {
            String attributes = "";

            for(Iterator iter = usedAttribute.iterator(); iter.hasNext(); ) {
               Attribute attribute = (Attribute)iter.next();
               if (attributes.length() != 0) {
                  attributes = new StringBuffer().append(attributes).append(", ").append(attribute.toString()).toString();
               } else {
                  attributes = new StringBuffer().append(attributes).append(attribute.toString()).toString();
               }
            }

            throw new MessageProcessingException(new StringBuffer().append("Unexpected input attribute(s) ").append(attributes).append(" in ").append(token.toString()).toString());
         } else {
            boolean isNotExtension = false;
            // Fills token from the current position so that the child deserializers called below
            // receive it.
            tokenizer.readToken(token);
            // authInfo is optional. It is taken when it is named {urn:uddi-org:api_v3}authInfo, or
            // when the mapping registers the element's actual name as a replacement for authInfo;
            // in either case its text is read as a string, and isNotExtension records which case
            // matched.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(tokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName()))))) {
               if (isNotExtension) {
                  authInfo = StringDeserializer.deserialize(tokenizer, token);
                  delete_binding.setAuthInfo(authInfo);
                  // Moves past the consumed child and refills token, so the bindingKey check sees
                  // the next element.
                  tok = SerializationHelper.nextNonWhitespace(tokenizer);
                  tokenizer.readToken(token);
               } else {
                  authInfo = StringDeserializer.deserialize(tokenizer, token);
                  delete_binding.setAuthInfo(authInfo);
                  tok = SerializationHelper.nextNonWhitespace(tokenizer);
                  tokenizer.readToken(token);
               }
            }

            // The list is read when the current element is a v3 bindingKey, or is a name that the
            // mapping registers for bindingKey.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "bindingKey".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(tokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingKey"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
               while(true) {
                  // Re-tests each child. When a mapped name matches, deserializer keeps its
                  // registered Deserializer for the branch below. When neither case applies, the
                  // collected list is stored and the loop ends at that element.
                  if (!(tok != Tokenizer.END_TOKEN && (isNotExtension = "bindingKey".equals(tokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(tokenizer.getNamespace())) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingKey"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) != null)) {
                     delete_binding.setBindingKeyArrayList(bindingKeyArrayList);
                     break;
                  }

                  // The list is created only when the first key is read, so it stays null if no
                  // bindingKey was found; the required-element check below relies on this.
                  if (bindingKeyArrayList == null) {
                     bindingKeyArrayList = new StringArrayList();
                  }

                  if (isNotExtension) {
                     bindingKeyArrayList.add(StringDeserializer.deserialize(tokenizer, token));
                  } else {
                     // A mapped element is read by its registered deserializer, whose result must
                     // be a String.
                     bindingKeyArrayList.add((String)((Deserializer)deserializer).deserialize(tokenizer, token, mapping));
                  }

                  tok = SerializationHelper.nextNonWhitespace(tokenizer);
                  tokenizer.readToken(token);
               }
            }

            // At least one bindingKey is required. For example, a delete_binding holding only
            // authInfo arrives here with a null list and fails.
            if (bindingKeyArrayList == null) {
               throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}bindingKeyArrayList).");
            } else {
               return tok;
            }
         }
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Public body parser that skips the attribute check, so a caller that has already dealt with
    * the start tag's attributes can reuse the child parsing. It returns the next token type
    * instead of checking for the closing tag.
    */
   public int deserialize(Tokenizer tokenizer, Token token, Map mapping, Delete_binding delete_binding, Vector usedAttribute, int tok) throws MessageProcessingException {
      return this.deserialize(tokenizer, token, mapping, delete_binding, usedAttribute, false, tok);
   }

   /**
    * Framework entry point. The mapping comes from the context data entry
    * "deserializationMapping". A client context, when present, replaces the endpoint's value even
    * if its own entry is missing, and only a null result falls back to
    * ExtensionMapping.deserializationMapping.
    */
   public Object deserialize(Tokenizer tokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
      }

      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }

      try {
         // If the mapping registers the current element name as a replacement for delete_binding,
         // that deserializer reads the whole element using the same mapping; otherwise the element
         // is parsed here.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "delete_binding"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
            Deserializer mappedDeserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "delete_binding"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())));
            return mappedDeserializer.deserialize(tokenizer, token, mapping);
         } else {
            return this.deserialize(tokenizer, token, mapping);
         }
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Reports the same mechanism name as the matching serializer.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   /**
    * No configuration is read.
    */
   public void init(Configurable conf) {
   }
}
