/*
 * Reads a findQualifier element whose text content is one enumeration value and turns it into the
 * matching FindQualifier constant. Framework calls enter through the five-argument deserialize,
 * which picks a mapping and either delegates to a registered deserializer or parses here. Parsing
 * here rejects any attribute outside the XML Schema instance namespace. It then reads the optional
 * text content, converts it through EnumHelper, and requires the closing tag next. The
 * FindQualifier class object is looked up by name once and cached in a static field.
 */
package org.ixretia.uddi.client.category.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.FindQualifier;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class FindQualifierDeserializer implements XMLDeserializer, Deserializer {

   /**
    * No instance fields, so the single shared instance serves all calls.
    */
   public static final FindQualifierDeserializer deserializer = new FindQualifierDeserializer();

   public FindQualifierDeserializer() {
   }

   public static FindQualifierDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Expects the tokenizer on the findQualifier start tag, with token carrying its attributes.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
      Vector usedAttribute = new Vector();

      // xsi attributes are ignored; every other attribute is copied and makes the worker throw.
      for (int i = 0; i < token.getAttributeCount(); i++) {
         org.garnetor.xml.Attribute attribute = token.getAttribute(i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            org.garnetor.xml.Attribute copy = new org.garnetor.xml.Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
         }
      }

      return this.deserialize(dataTokenizer, token, mapping, usedAttribute, true);
   }

   /**
    * Returns the parsed constant, or null when the element has no text content; every failure,
    * including ones from EnumHelper, is rethrown as MessageProcessingException.
    */
   private FindQualifier deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Vector usedAttribute, boolean checkAttribute) throws MessageProcessingException {
      try {
         Deserializer deserializer = null;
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
         // The token right after the start tag is expected to be either text content or the
         // closing tag.
         int tok = dataTokenizer.next();
         FindQualifier findQualifier = null;

         if (tok == Tokenizer.CONTENT) {
            String value = dataTokenizer.readContent();
            // The class object is resolved on first use and cached, and EnumHelper maps the text
            // onto one of its enumeration values, throwing when none matches.
            findQualifier = (FindQualifier) EnumHelper.deserializeEnumeration(findQualifierClass == null ? (findQualifierClass = classForName("org.ixretia.uddi.client.category.v3.struct.FindQualifier")) : findQualifierClass, value, new Type(new QName("enumeration")));
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         }

         // For example an empty findQualifier element yields END_TOKEN at once and returns null,
         // while a child element in place of text ends here with an exception naming it.
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         } else {
            return findQualifier;
         }
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, FindQualifier findQualifier, Vector usedAttribute) throws MessageProcessingException {
      this.deserialize(dataTokenizer, token, mapping, usedAttribute, false);
   }

   /**
    * The client context's mapping overrides the endpoint's; the static ExtensionMapping table is
    * used only when neither has one.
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
         // A mapping entry for the actual element name hands the whole element to that
         // deserializer.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            Deserializer deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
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

   // FindQualifier class, resolved on first use
   static Class findQualifierClass;

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookup can be used
    * inside an expression without a checked exception.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
