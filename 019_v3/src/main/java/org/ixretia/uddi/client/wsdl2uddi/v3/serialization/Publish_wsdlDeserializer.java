/*
 * Turns a publish_wsdl XML element read from a token stream into a Publish_wsdl object that holds
 * an optional authInfo string and a required wsdlDetail child. The framework entry point picks a
 * deserialization mapping from the current call context. It then either hands the element to a
 * deserializer registered in that mapping or parses it here. Parsing first rejects any attribute
 * outside the XMLSchema-instance namespace, then reads the children strictly in the order
 * authInfo, wsdlDetail, and either child may also be matched under another element name through
 * the mapping. A leftover child or a missing wsdlDetail ends parsing with a
 * MessageProcessingException.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Publish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for Publish_wsdl class
 */
public class Publish_wsdlDeserializer implements XMLDeserializer, Deserializer {

   /**
    * Single shared instance; the class has no other fields, so calls share no state through it.
    */
   public static final Publish_wsdlDeserializer deserializer = new Publish_wsdlDeserializer();

   public static Publish_wsdlDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Deserialize the element by using mapping.
    * @param dataTokenizer Tokenizer to read tokens.
    * @param token Token.
    * @param mapping mapping.
    * @return Publish_wsdl.
    * @throws MessageProcessingException if parsing fails.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
      // Filled by the setters during parsing and returned only if the whole element is consumed.
      Publish_wsdl publish_wsdl = new Publish_wsdl();

      // Collect input attributes
      Vector usedAttribute = new Vector();
      // Each attribute not in the XMLSchema-instance namespace is copied into usedAttribute; a
      // non-empty list makes the private deserialize fail, because publish_wsdl accepts no
      // attributes of its own.
      for (int i = 0; i < token.getAttributeCount(); ++i) {
         Attribute attribute = token.getAttribute(i);
         if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            // whitelist XMLSchema-instance attributes to avoid false alarms
         } else {
            Attribute a = new Attribute();
            attribute.writeTo(a);
            usedAttribute.add(a);
         }
      }

      try {
         // Moves to the first non-whitespace token after the start tag, which is either the first
         // child or END_TOKEN; an empty element still fails later because wsdlDetail is missing.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = this.deserialize(dataTokenizer, token, mapping, publish_wsdl, usedAttribute, true, tok);
         // The private method returns the token after the last child it consumed, so anything but
         // END_TOKEN means an extra or out-of-order child, for example a second authInfo after
         // wsdlDetail.
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         }

      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException te) {
         throw new MessageProcessingException(te);
      } catch (Exception e) {
         // Catches anything raised in the try, including the MessageProcessingException thrown
         // above, so it leaves wrapped as the cause of a new MessageProcessingException.
         throw new MessageProcessingException(e);
      }
      return publish_wsdl;
   }

   /**
    * Deserialize the element by using mapping.
    * @param dataTokenizer Tokenizer to read tokens.
    * @param token Token.
    * @param mapping mapping.
    * @param publish_wsdl Publish_wsdl.
    * @param usedAttribute Vector.
    * @param checkAttribute if it must check attribiute.
    * @return end token.
    * @throws MessageProcessingException if parsing fails.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Publish_wsdl publish_wsdl, Vector usedAttribute, boolean checkAttribute, int tok)
           throws MessageProcessingException {
      try {
         Deserializer localDeserializer = null;
         String authInfoField = null;
         WsdlDetail wsdlDetailField = null;
         // Collect input attributes
         if (checkAttribute) {
            // Names every offending attribute, joined by ", ": attributes a and b give "a, b",
            // followed by the element token.
            if (usedAttribute.size() != 0) {
               String attributes = "";
               for (Iterator i = usedAttribute.iterator(); i.hasNext();) {
                  Attribute nextAtt = (Attribute) i.next();
                  if (attributes.length() != 0) {
                     attributes += ", " + nextAtt.toString();
                  } else {
                     attributes += nextAtt.toString();
                  }
               }
               throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
         }
         // end collecting attributes

         boolean isNotExtention = false;
         // Refreshes token from the tokenizer's current position; the field deserializers below
         // receive both the token and the tokenizer.
         dataTokenizer.readToken(token);
         // Generate fields.
         if (tok != Tokenizer.END_TOKEN) {
            // Deserialize element.
            if ((isNotExtention = ("authInfo".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               // isNotExtention is true only for the literal {urn:uddi-org:api_v3}authInfo;
               // otherwise the child matched because the mapping registers its name as a
               // substitute for authInfo. Both branches read the value as a plain string.
               if (isNotExtention) {
                  authInfoField = StringDeserializer.deserialize(dataTokenizer, token);
                  publish_wsdl.setAuthInfo(authInfoField);
                  // fetch next token
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  // After each child is read, tok and token move on to the next non-whitespace
                  // sibling so that the next field check sees it.
                  dataTokenizer.readToken(token);
               } else {
                  authInfoField = StringDeserializer.deserialize(dataTokenizer, token);
                  publish_wsdl.setAuthInfo(authInfoField);
                  // fetch next token
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
            }
         }
         // wsdlDetail is checked only after authInfo, so an authInfo placed after wsdlDetail stays
         // unconsumed and is reported by the caller.
         if (tok != Tokenizer.END_TOKEN) {
            // Deserialize element.
            if ((isNotExtention = ("wsdlDetail".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               if (isNotExtention) {
                  wsdlDetailField = (WsdlDetail) WsdlDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                  publish_wsdl.setWsdlDetail(wsdlDetailField);
                  // fetch next token
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               } else {
                  // For a substitute name, the deserializer registered under the pair (declared
                  // wsdlDetail, actual name) builds the value. It must still yield a WsdlDetail,
                  // or the cast fails and the error is wrapped below.
                  wsdlDetailField = (WsdlDetail) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                  publish_wsdl.setWsdlDetail(wsdlDetailField);
                  // fetch next token
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
            }
         }
         // authInfo may be absent, but wsdlDetail is required; null here means no matching child
         // was found at the current position.
         if (wsdlDetailField == null) {
            throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/wsdl2uddi/v3/5.0}wsdlDetail).");
         }
         // Handed back so the caller can check that the element ends right after these children.
         return tok;

      } catch (TokenizerException te) {
         throw new MessageProcessingException(te);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Deserialize the element by using mapping.
    * @param dataTokenizer Tokenizer to read tokens.
    * @param token Token.
    * @param mapping mapping.
    * @param list_instance Publish_wsdl.
    * @param usedAttribute Vector.
    * @param tok current token.
    * @return end token.
    * @throws MessageProcessingException if parsing fails.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Publish_wsdl list_instance, Vector usedAttribute, int tok)
           throws MessageProcessingException {
      // Runs the same field parsing on an existing Publish_wsdl but skips the attribute check, so
      // the caller's attribute list is left for the caller to judge.
      return this.deserialize(dataTokenizer, token, mapping, list_instance, usedAttribute, false, tok);
   }

   /**
    * Deserialize by using a mapped deserializer if one is registered, otherwise by this one.
    * @param dataTokenizer Tokenizer.
    * @param token Token to parse.
    * @param targetClass Target object class.
    * @param context DeserializationContext.
    * @param chain DeserializationChain.
    * @return deserialized object.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
      Map mapping = null;
      // The endpoint context's mapping is read first; a client context, when present, replaces it
      // even when its own entry is null.
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
      }
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
      }
      // When neither context supplies a mapping, the static ExtensionMapping default is used.
      if (mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }
      try {
         // A deserializer registered for the pair (publish_wsdl, actual element name) takes
         // precedence over the built-in parsing, so another element name can be mapped onto
         // publish_wsdl.
         if (mapping.containsKey(
                 new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                 ) {
            return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                    .deserialize(dataTokenizer, token, mapping);
         } else {
            // Otherwise the built-in parser runs, and the chosen mapping is passed down so that
            // nested fields use the same lookups.
            return this.deserialize(dataTokenizer, token, mapping);
         }
      } catch (TokenizerException te) {
         throw new MessageProcessingException(te);
      }
   }

   /**
    * Returns the same mechanism string as the serializers for these types.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   public void init(Configurable conf) {

   }

}
