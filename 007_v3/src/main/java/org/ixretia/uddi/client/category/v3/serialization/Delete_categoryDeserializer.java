/*
 * Reads a delete_category XML element into a Delete_category object, taking an optional authInfo
 * child and then a required keyedReference child, in that order. Framework calls enter through the
 * five-argument deserialize, which picks a deserialization mapping and either hands the element to
 * a deserializer registered for its name or parses it here. Parsing here first gathers every
 * attribute outside the XML Schema instance namespace and rejects the element if any remain. The
 * shared worker then walks the children with one tokenizer and one reusable Token, returning the
 * token type that follows the last child it consumed.
 */
package org.ixretia.uddi.client.category.v3.serialization;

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
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.category.v3.struct.Delete_category;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceDeserializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no fields, so the one shared instance can serve every call.
 */
public class Delete_categoryDeserializer implements XMLDeserializer, Deserializer {

   public static final Delete_categoryDeserializer deserializer = new Delete_categoryDeserializer();

   public Delete_categoryDeserializer() {
   }

   public static Delete_categoryDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Expects the tokenizer to sit on the delete_category start tag, with token holding that tag's
    * attributes; returns the filled object or throws MessageProcessingException.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
      Delete_category delete_category = new Delete_category();

      Vector usedAttribute = new Vector();

      // An xsi:type attribute is skipped here, but any other attribute, in any namespace, is
      // copied and later makes the worker throw.
      for (int i = 0; i < token.getAttributeCount(); i++) {
         org.garnetor.xml.Attribute attribute = token.getAttribute(i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            org.garnetor.xml.Attribute copy = new org.garnetor.xml.Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
         }
      }

      try {
         // Moves to the first child or to the closing tag; the worker consumes the children and
         // returns the token after them.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer, token, mapping, delete_category, usedAttribute, true, tok);

         // Anything but the closing tag is an unknown or misplaced child; for example
         // keyedReference followed by authInfo leaves tok on authInfo, so this throws naming
         // authInfo.
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         }

         return delete_category;
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Children are matched strictly in schema order, each at most once; tok is the current token
    * type on entry and the first unconsumed one on return.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_category delete_category, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
      try {
         Deserializer deserializer = null;
         String authInfo = null;
         KeyedReference keyedReference = null;
         // The public six-argument overload passes checkAttribute as false, so only the entry from
         // the three-argument method rejects leftover attributes.
         if (checkAttribute && usedAttribute.size() != 0) {
            String attributes = "";
            Iterator iterator = usedAttribute.iterator();

            while (iterator.hasNext()) {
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
         // Loads the tokenizer's current element into token so the name tests below see the
         // element that tok refers to.
         dataTokenizer.readToken(token);

         // Matches either the exact authInfo name in the category namespace, which sets
         // isNotExtension, or a mapping key pairing the expected authInfo QName with the actual
         // element name.
         if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            if (isNotExtension) {
               authInfo = StringDeserializer.deserialize(dataTokenizer, token);
               delete_category.setAuthInfo(authInfo);
               // Advances past whitespace to the next child and refreshes token, so the
               // keyedReference test sees the following element.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            } else {
               authInfo = StringDeserializer.deserialize(dataTokenizer, token);
               delete_category.setAuthInfo(authInfo);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         }

         // Same test for keyedReference; on an exact match the standard KeyedReferenceDeserializer
         // reads it, otherwise the deserializer registered in the mapping for this element does.
         if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "keyedReference".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            if (isNotExtension) {
               keyedReference = (KeyedReference) KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
               delete_category.setKeyedReference(keyedReference);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            } else {
               // Uses the same key that containsKey just matched.
               deserializer = (Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
               keyedReference = (KeyedReference) deserializer.deserialize(dataTokenizer, token, mapping);
               delete_category.setKeyedReference(keyedReference);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         }

         // authInfo may stay unset, but a delete_category without a recognized keyedReference is
         // rejected.
         if (keyedReference == null) {
            throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/category/v3/5.0}keyedReference).");
         } else {
            return tok;
         }
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_category delete_category, Vector usedAttribute, int tok) throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, delete_category, usedAttribute, false, tok);
   }

   /**
    * The client context's mapping replaces the endpoint's when both exist; the static
    * ExtensionMapping table is used only when neither supplies one.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
      }

      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }

      try {
         // A mapping entry for the actual element name takes over the whole element, attributes
         // included.
         if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "delete_category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            Deserializer deserializer = (Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "delete_category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
            return deserializer.deserialize(dataTokenizer, token, mapping);
         } else {
            return this.deserialize(dataTokenizer, token, mapping);
         }
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   public void init(Configurable conf) {
   }
}
