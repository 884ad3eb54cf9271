/*
 * Rebuilds a CategoryList from a tokenized XML element with an optional truncated attribute, an
 * optional UDDI v3 listDescription child, then an optional categories wrapper holding category
 * children. The framework entry point takes a deserializer map from the current service context.
 * It then either hands the whole element to a mapped extension deserializer or runs the default
 * path. The default path copies the start tag's attributes and then calls the private worker. The
 * worker reads attributes and children in a fixed order, reloads the shared Token after each step,
 * and returns the token type it stopped on so the caller can check that the element ended. Each
 * child element is tested against its built-in name first and against the map second.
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
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.CategoryArrayList;
import org.ixretia.uddi.client.category.v3.struct.CategoryList;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.serialization.ListDescriptionDeserializer;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategoryListDeserializer implements XMLDeserializer, Deserializer{

   /**
    * Shared instance returned by getInstance; the class has no instance fields, so each call keeps
    * its state in locals and in the tokenizer it is given.
    */
   public static final CategoryListDeserializer deserializer = new CategoryListDeserializer();

   public static CategoryListDeserializer getInstance() {
      return deserializer;
   }

   public CategoryListDeserializer() {
   }


   /**
    * Deserialization of begin token with mapping
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
      CategoryList uddiObject = new CategoryList();

      // Holds copies of the start tag's attributes; the worker removes the ones it reads, and when
      // called from here any that remain are reported as unexpected.
      Vector usedAttribute = new Vector();
      for (int i=0; i<token.getAttributeCount(); i++) {
         org.garnetor.xml.Attribute a = token.getAttribute(i);
         // Attributes from the XML Schema instance namespace (e.g. xsi:type) are skipped
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
            //token is changed, must store attribute info
            org.garnetor.xml.Attribute newAttribute = new org.garnetor.xml.Attribute();
            a.writeTo(newAttribute);
            usedAttribute.add(newAttribute);
         }
      }

      // tok starts as the first non-whitespace token after the start tag. The worker must return
      // END_TOKEN, meaning it read every child up to this element's end; otherwise the element at
      // the current position is reported as unexpected.
      try {
         // update the token
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         //token is changed
         tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
         }
         return uddiObject;
      } catch (IOException e) {
         // IO, tokenizer and other failures are rethrown wrapped in MessageProcessingException, so
         // callers deal with one exception type.
         throw new MessageProcessingException(e);
      } catch (TokenizerException te) {
         throw new MessageProcessingException(te);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }


   /**
    * Deserialization..
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, CategoryList uddiObject, Vector usedAttribute, boolean isAttributed, int tok) throws MessageProcessingException {
      // Works in one forward pass with three phases: attributes, then the optional
      // listDescription, then the optional categories wrapper. A phase whose element is absent is
      // skipped. The returned tok is the token type at the first position left unread.
      try {
         Deserializer ds = null;
         boolean isDefaultMapping = false;

         ListDescription listDescription = null;
         CategoryArrayList categoryArrayList = null;
         Boolean truncated = null;

         // Only the first truncated attribute without a namespace is read, because the test
         // reduces to the uri being null or empty; a namespaced truncated attribute stays in the
         // list. Its value goes through StringDeserializer and then the Boolean(String)
         // constructor, which gives true only when the string equals "true" in any letter case.
         for (Iterator iter = usedAttribute.iterator();iter.hasNext();) {
                  Attribute attr = (Attribute)iter.next();
                  if (attr.value != null) {
                     if ("truncated".equals(attr.localName)) {
                        if (
                              (
                                 (attr.uri == null || attr.uri.length() == 0)
                              )
                              &&
                              (
                                 "".length() == 0
                              )
                           ||
                              (
                                 (attr.uri != null && attr.uri.equals("")
                           ))
                        ) {
                              truncated = new java.lang.Boolean(StringDeserializer.deserialize(attr.value));
                              uddiObject.setTruncated(truncated);
                              // Removing the attribute keeps it out of the leftover check below;
                              // the break ends the scan right after the removal.
                              iter.remove();
                              break;
                        }
                     }
                  }
         }

         // Only the three-argument deserialize passes isAttributed true. The public overload
         // passes false, so attributes left over there are not rejected. Example: <categoryList
         // truncated="true" foo="x"> read through the default entry fails here and names foo.
         if (isAttributed && usedAttribute.size() != 0) {
            String attributes = "";
            for (Iterator iter = usedAttribute.iterator();iter.hasNext();) {
               Attribute attr = (Attribute)iter.next();
               if (attributes.length() != 0) {
                  attributes = attributes + ", " + attr.toString();
               } else {
                  attributes = attributes + attr.toString();
               }
            }
            throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+token.toString());
         }

         // Reloads the shared Token from the tokenizer's current position, so the checks below see
         // the first child and not the categoryList start tag.
         dataTokenizer.readToken(token);

         // A mapped extension fills the listDescription slot when the map has a key that pairs the
         // standard listDescription QName with the actual element QName. The default test runs
         // first, and its result is kept in isDefaultMapping to choose the deserializer.
         if (tok != Tokenizer.END_TOKEN) {
            // optional listDescription element, either default or mapped by an extension
            if (
               (
                  isDefaultMapping = ("listDescription".equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v3").equals(dataTokenizer.getNamespace()))
               )
               ||
               (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
               ) {
                  if (isDefaultMapping) {
                     listDescription = (ListDescription)ListDescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                     uddiObject.setListDescription(listDescription);
                     // tok and token are advanced together after each child, so the next check
                     // looks at the following sibling or at the parent's end.
                     tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                     dataTokenizer.readToken(token);

                  } else {
                     listDescription = (ListDescription)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                     uddiObject.setListDescription(listDescription);
                     tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                     dataTokenizer.readToken(token);

                  }
            }
         }

         // This check runs after the listDescription one, so a listDescription placed after
         // categories is never read and is returned to the caller as the current element.
         if (tok != Tokenizer.END_TOKEN) {
            // categories wrapper element
            if (("categories".equals(dataTokenizer.getLocalName()) && ("http://ixretia.com/uddi/category/v3/5.0").equals(dataTokenizer.getNamespace()))
            ) {
               // The token is reloaded first so the attribute count is the wrapper's own; the
               // wrapper may carry no attributes.
               dataTokenizer.readToken(token);
               if (token.getAttributeCount() != 0) {
                  throw new MessageProcessingException("Unexpected input attribute {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
               }
               // Moves onto the wrapper's first child; for an empty <categories/> tok is already
               // END_TOKEN and the loop below does not run.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);


               dataTokenizer.readToken(token);


               // Each pass recomputes isDefaultMapping and, when that is false, looks up ds, so
               // one list can mix default and mapped categories. The loop ends at the wrapper's
               // end or at the first element that neither test matches.
               if ((tok != Tokenizer.END_TOKEN && (isDefaultMapping = ("category".equals(dataTokenizer.getLocalName()) && ("http://ixretia.com/uddi/category/v3/5.0").equals(dataTokenizer.getNamespace()))))
                    || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
               ) {
                  // category elements, either default or mapped by an extension
                  while ((tok != Tokenizer.END_TOKEN && (isDefaultMapping = ("category".equals(dataTokenizer.getLocalName()) && ("http://ixretia.com/uddi/category/v3/5.0").equals(dataTokenizer.getNamespace()))))
                          || ((ds = ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) != null)) {
                       // The list is created only when a category is actually read, so a
                       // categoryList without a categories wrapper keeps a null categoryArrayList.
                       if (categoryArrayList == null) {
                          categoryArrayList = new CategoryArrayList();
                       }
                       if (isDefaultMapping) {
                          categoryArrayList.add((Category)CategoryDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                       }
                       else {
                          categoryArrayList.add((Category)ds.deserialize(dataTokenizer, token, mapping));
                       }
                       tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                       dataTokenizer.readToken(token);
                  }
                  uddiObject.setCategoryArrayList(categoryArrayList);
               }
               // Steps past the categories end tag, so tok reflects what follows the wrapper,
               // normally the categoryList end.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         }

         return tok;

      } catch (TokenizerException te) {
         throw new MessageProcessingException(te);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

    /**
     * Runs the worker for callers that have already read the start tag and collected its
     * attributes. With isAttributed false, leftover attributes are allowed, and tok must already
     * be the first content token.
     */
    public int deserialize(Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping, CategoryList uddiObject, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, tok);
    }


    /**
     * Deserialization entry point used by the framework; honours extension mappings
     */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class cls, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {


      // A client context replaces what the endpoint context supplied, even with a null entry. Only
      // a null result falls back to ExtensionMapping's default map.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
      }

      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
      }
      // fall back to the default extension mapping
      if (mapping == null)
         mapping = ExtensionMapping.deserializationMapping;

      try {
         // The key pairs the standard categoryList QName with the element being read, so an
         // extension registered for another element name takes over the whole element.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "categoryList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
             return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "categoryList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         else
             return deserialize(dataTokenizer, token, mapping);
      } catch (TokenizerException te) {
         throw new MessageProcessingException(te);
      }
   }


    /*  DESERIALIZER API: */

   /**
    * Initializes the deserializer; no configuration is used.
    */
   public void init(Configurable conf) {}

   /**
    * Returns the serialization mechanism type this deserializer belongs to.
    */
   public String getMechanismType() {
      // Same identifier as the serializers in this package return.
      return "ixretia:xmlser/1.0";
   }

}
