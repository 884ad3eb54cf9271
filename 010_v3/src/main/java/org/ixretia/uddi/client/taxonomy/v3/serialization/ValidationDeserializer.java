/*
 * Reads a taxonomy validation element into a Validation object. Its content is a choice: a
 * categories wrapper holding category children, optionally followed by bindingTemplate siblings,
 * or bindingTemplate siblings alone. Every child is handled either by the built-in
 * CategoryDeserializer or BindingTemplateDeserializer, or by an extension deserializer found in
 * the deserialization mapping under a key of (expected element QName, actual element QName). The
 * framework enters through the chain method, which resolves that mapping from the current endpoint
 * or client context. The attribute-collecting entry then walks the content with the private
 * method, which returns the token class it stopped on so the caller can require the closing tag.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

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
import org.ixretia.uddi.client.taxonomy.v3.struct.Category;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.Validation;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateDeserializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serves both the framework's XMLDeserializer chain and the client's mapping-driven Deserializer
 * interface.
 */
public class ValidationDeserializer implements XMLDeserializer, Deserializer {
   
   /**
    * Shared stateless instance; all per-call state lives in parameters and locals.
    */
   public static final ValidationDeserializer deserializer = new ValidationDeserializer();
   
   public static ValidationDeserializer getInstance() {
       return deserializer;
   }
   

   /**
    * Rejects any attribute on the element other than schema-instance ones, requires exactly one
    * branch of the content choice, and requires the closing tag right after it. Every failure,
    * including a tokenizer or I/O error, surfaces as a MessageProcessingException.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping)
         throws MessageProcessingException {

      Validation uddiObject = new Validation();

      Vector attributeCheckVec = new Vector();
      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute attr = token.getAttribute(i);

         // Attributes from the schema instance namespace are not checked
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
            // The same token object is refilled by later readToken calls, so each attribute is
            // copied into a fresh Attribute to keep its values for the error message.
            Attribute solidAttr = new Attribute();
            attr.writeTo(solidAttr);

            attributeCheckVec.add(solidAttr);
         }
      }

      try {
         // Skips whitespace so the private method starts on the first child element, or on the end
         // token when the element is empty.
         int tokenClass = SerializationHelper.nextNonWhitespace(dataTokenizer);

         tokenClass = this.deserialize(dataTokenizer, token, deserializationMapping, uddiObject, attributeCheckVec, true, tokenClass);

         // Anything left before the closing tag is a child that fits neither branch of the choice.
         if (tokenClass != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}"
                  + dataTokenizer.getLocalName());
         }

         return uddiObject;
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   
   /**
    * Fills uddiObject from the current position and returns the class of the first token after the
    * parsed content. If checkAttribute is set and attributeCheckVec is non-empty, it fails before
    * reading anything.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping, Validation uddiObject, Vector attributeCheckVec, boolean checkAttribute, int tokenClass)
      throws MessageProcessingException {

      try {
         Deserializer extensionDeserializer = null;
         CategoryArrayList anyCategoryArrayList = null;
         BindingTemplateArrayList tnBindingTemplateArrayList = null;
         Iterator iter = null;

         // For two collected attributes a and b, the message lists "a, b". The first append adds
         // no separator and later ones prepend ", ".
         if (checkAttribute  &&  attributeCheckVec.size() != 0) {
            String attributeList = "";
            iter = attributeCheckVec.iterator();
            while (iter.hasNext()) {
               Attribute attr = (Attribute) iter.next();
               if (attributeList.length() != 0) {
                  attributeList = attributeList + ", " + attr.toString();
                  continue;
               }
               attributeList = attributeList + attr.toString();
            }
            throw new MessageProcessingException("Unexpected input attribute(s) " + attributeList + " in " + token.toString());
         }

         // Holds the last built-in test result from a loop condition and chooses the built-in
         // deserializer over the extension one.
         boolean isNotExtension = false;
         dataTokenizer.readToken(token);
         // Branch one: the first child is the categories wrapper.
         if (tokenClass != Tokenizer.END_TOKEN  &&  "categories".equals(dataTokenizer.getLocalName())  &&  "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace())) {
            anyCategoryArrayList = new CategoryArrayList();

            dataTokenizer.readToken(token);

            // The wrapper itself may not carry attributes.
            if (token.getAttributeCount() != 0) {
               throw new MessageProcessingException("Unexpected input attribute" + " {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            tokenClass = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
            // Operator precedence matters here: the tokenClass != 3 test binds only to the built-in
            // name test, and an end token (an empty wrapper) enters directly. The assignment
            // records whether the built-in deserializer applies. If the first child is neither a
            // category nor a mapped extension, the categories list stays empty and the wrapper's
            // remaining content is not read here.
            if (tokenClass == Tokenizer.END_TOKEN  ||  tokenClass != Tokenizer.END_TOKEN  &&  (isNotExtension = "category".equals(dataTokenizer.getLocalName())  &&  "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace()))  ||  deserializationMapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               // When the built-in name test succeeds, the || short-circuits, so
               // extensionDeserializer is not reassigned and isNotExtension picks the built-in
               // path. Otherwise the mapping lookup both tests for and captures the extension
               // deserializer. Each iteration consumes one child and moves to the next
               // non-whitespace token.
               while (tokenClass != Tokenizer.END_TOKEN  &&  (isNotExtension = "category".equals(dataTokenizer.getLocalName())  &&  "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace()))  ||  (extensionDeserializer = (Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                  if (anyCategoryArrayList == null) {
                     anyCategoryArrayList = new CategoryArrayList();
                  }

                  if (isNotExtension) {
                     anyCategoryArrayList.add((Category) CategoryDeserializer.getInstance().deserialize(dataTokenizer, token, deserializationMapping));
                  } else {
                     anyCategoryArrayList.add((Category) extensionDeserializer.deserialize(dataTokenizer, token, deserializationMapping));
                  }

                  tokenClass = SerializationHelper.nextNonWhitespace(dataTokenizer);
      
                  dataTokenizer.readToken(token);
               }

               // The list is stored even when it is empty, so an empty categories wrapper still
               // satisfies the choice check below.
               uddiObject.setCategoryArrayList(anyCategoryArrayList);

               // Steps past the categories closing tag to reach any following bindingTemplate
               // siblings.
               tokenClass = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
            // After categories, bindingTemplate siblings are optional; none leaves the binding
            // template list unset.
            if (tokenClass != Tokenizer.END_TOKEN  &&  (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName())  &&  "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))  ||  deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               while (tokenClass != Tokenizer.END_TOKEN  &&  (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName())  &&  "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))  ||  (extensionDeserializer = (Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                  if (tnBindingTemplateArrayList == null) {
                     tnBindingTemplateArrayList = new BindingTemplateArrayList();
                  }

                  if (isNotExtension) {
                     tnBindingTemplateArrayList.add((BindingTemplate) BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, deserializationMapping));
                  } else {
                     tnBindingTemplateArrayList.add((BindingTemplate) extensionDeserializer.deserialize(dataTokenizer, token, deserializationMapping));
                  }

                  tokenClass = SerializationHelper.nextNonWhitespace(dataTokenizer);
      
                  dataTokenizer.readToken(token);
               }

               uddiObject.setBindingTemplateArrayList(tnBindingTemplateArrayList);
            }
         } else if (tokenClass != Tokenizer.END_TOKEN  &&  (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName())  &&  "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))  ||  deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            while (tokenClass != Tokenizer.END_TOKEN  &&  (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName())  &&  "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))  ||  (extensionDeserializer = (Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
               if (tnBindingTemplateArrayList == null) {
                  tnBindingTemplateArrayList = new BindingTemplateArrayList();
               }

               if (isNotExtension) {
                  tnBindingTemplateArrayList.add((BindingTemplate) BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, deserializationMapping));
               } else {
                  tnBindingTemplateArrayList.add((BindingTemplate) extensionDeserializer.deserialize(dataTokenizer, token, deserializationMapping));
               }

               tokenClass = SerializationHelper.nextNonWhitespace(dataTokenizer);
      
               dataTokenizer.readToken(token);
            }

            uddiObject.setBindingTemplateArrayList(tnBindingTemplateArrayList);
         }

         // Neither branch matched, so the required choice is absent.
         if (anyCategoryArrayList == null  &&  tnBindingTemplateArrayList == null) {
            throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({http://ixretia.com/uddi/taxonomy/v3/5.0}categoryArrayList, {urn:uddi-org:api_v3}bindingTemplateArrayList).");
         }

         // The caller decides whether this token is acceptable; the public entry requires an end
         // token.
         return tokenClass;
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   
   /**
    * Parses Validation content into an existing object without the attribute check. The caller
    * handles the surrounding element and the returned token class.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping, Validation uddiObject, Vector attributeCheckVec, int tokenClass)
         throws MessageProcessingException {
      return this.deserialize(dataTokenizer, token, deserializationMapping, uddiObject, attributeCheckVec, false, tokenClass);
   }


   /**
    * Framework entry point: resolves the deserialization mapping, then hands off to a mapped
    * extension deserializer for this element or to the built-in parser.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {

      Map deserializationMapping = null;

      ServiceEndpointContext sec = Current.getServiceEndpointContext();

      if (sec != null) {
         deserializationMapping = (Map) sec.getContextData().get("deserializationMapping");
      }

      // A client context overrides the endpoint result. If it exists but holds no mapping, the
      // endpoint mapping is discarded and the default below applies.
      ServiceClientContext scc = Current.getServiceClientContext();

      if (scc != null) {
         deserializationMapping = (Map) scc.getContextData().get("deserializationMapping");
      }

      // Falls back to the static extension mapping when neither context supplies one.
      if (deserializationMapping == null) {
         deserializationMapping = ExtensionMapping.deserializationMapping;
      }

      try {
         // The key pairs the expected validation QName with the element actually present. A match
         // means a registered replacement deserializer reads the whole element.
         if (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "validation"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "validation"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, deserializationMapping);
         }
         return deserialize(dataTokenizer, token, deserializationMapping);
      }
      catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }


   /**
    * Identifies the serialization mechanism this deserializer is registered under; it matches the
    * companion serializer's value.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }


   /**
    * Needs no configuration.
    */
   public void init(Configurable conf) {
   }
}
