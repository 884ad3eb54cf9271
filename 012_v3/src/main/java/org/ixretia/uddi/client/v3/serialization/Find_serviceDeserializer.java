/*
 * Turns a UDDI v3 find_service XML element into a Find_service object by walking a pull tokenizer.
 * The framework entry point picks a mapping of extension deserializers from the current endpoint
 * or client context. If the element itself is mapped, it delegates the whole element; otherwise it
 * calls the three-argument deserialize. That method copies the root's non-xsi attributes. The
 * private worker then consumes the maxRows, businessKey and listHead attributes and reads optional
 * children in a fixed order: authInfo, findQualifiers, name, categoryBag, tModelBag and
 * find_tModel. Each child accepts either the standard v3 element or a substitute registered in the
 * mapping under a key that pairs the schema element name with the actual element name.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Find_service;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for Find_service.
 */
public class Find_serviceDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, Deserializer {

   /**
    * Shared instance; the class has no fields, so all parsing state lives in the locals and
    * parameters of each call.
    */
   public final static Find_serviceDeserializer deserializer = new Find_serviceDeserializer();

   /**
    * Accessor for the shared instance; since there is no per-instance state, any instance behaves
    * the same.
    */
   public static Find_serviceDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Expects the tokenizer to sit on the find_service start element, whose data is in finalToken.
    * Returns a populated Find_service or throws MessageProcessingException, which wraps IO,
    * tokenizer and any other failure.
    */
   public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token finalToken, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
      Find_service find_service = new Find_service();

      // Attributes are copied rather than referenced because readToken reuses finalToken for every
      // child element, which would overwrite the root's attribute data. Matched entries are
      // removed later, so whatever remains marks attributes nobody recognized.
      java.util.Vector usedAttribute = new java.util.Vector();
      {
         for (int i = 0; i < finalToken.getAttributeCount(); i++) {
            org.garnetor.xml.Attribute attribute = finalToken.getAttribute(i);

            // skip xsi attributes from deserialization
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
               continue;

            org.garnetor.xml.Attribute copy = new org.garnetor.xml.Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
         }
      }

      try {
         // Moves to the first significant token inside the element, skipping whitespace text, and
         // hands its type to the worker as the current position.
         int tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer, finalToken, mapping, find_service, usedAttribute, true, tok);

         // The worker returns once no known child matches. Any token other than END_TOKEN then
         // means a child that is unknown or out of the fixed order, for example a name appearing
         // after categoryBag.
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
         }

      }
      catch (java.io.IOException e) {
         throw new MessageProcessingException(e);
      }
      catch (org.garnetor.xml.TokenizerException e) {
         throw new MessageProcessingException(e);
      }
      catch (Exception e) {
         throw new MessageProcessingException(e);
      }

      return find_service;
   }


   /**
    * Worker shared by both public paths. tok is the type of the current token, and the return
    * value is the type of the first token it did not consume. checkAttribute decides whether
    * attributes left in usedAttribute are an error.
    */
   private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token finalToken, java.util.Map mapping, Find_service find_service, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
      Deserializer deserializer = null;
      java.lang.String authInfo = null;
      StringArrayList findQualifierArrayList = null;
      NameArrayList nameArrayList = null;
      CategoryBag categoryBag = null;
      StringArrayList tModelKeyArrayList = null;
      Find_tModel find_tModel = null;
      java.lang.Integer maxRows = null;
      java.lang.String businessKey = null;
      java.lang.Integer listHead = null;


      try {
         {
            // Each of the three attribute scans removes at most the first matching entry and then
            // stops. A duplicated maxRows therefore leaves its second copy in the vector, and the
            // check below reports it when checkAttribute is true.
            java.util.Iterator iterator = usedAttribute.iterator();

            while (iterator.hasNext()) {
               org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) iterator.next();
               if (attribute.value != null) {
                  // Only attributes with no namespace or an empty one match; a namespace-qualified
                  // maxRows stays in the vector as unrecognized.
                  if ("maxRows".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                     // The text is parsed as an integer, so maxRows="25" becomes 25. Non-numeric
                     // text throws NumberFormatException, which the final catch wraps in
                     // MessageProcessingException.
                     maxRows = new java.lang.Integer(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
                     find_service.setMaxRows(maxRows);
                     iterator.remove();
                     break;
                  }
               }
            }
         }

         {
            java.util.Iterator iterator1 = usedAttribute.iterator();

            while (iterator1.hasNext()) {
               org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) iterator1.next();
               if (attribute.value != null) {
                  if ("businessKey".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                     businessKey = new java.lang.String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
                     find_service.setBusinessKey(businessKey);
                     iterator1.remove();
                     break;
                  }
               }
            }
         }

         {
            java.util.Iterator iterator2 = usedAttribute.iterator();

            while (iterator2.hasNext()) {
               org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) iterator2.next();
               if (attribute.value != null) {
                  if ("listHead".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                     // Same integer parsing as maxRows: listHead="1" yields 1, and bad text fails
                     // the whole message.
                     listHead = new java.lang.Integer(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
                     find_service.setListHead(listHead);
                     iterator2.remove();
                     break;
                  }
               }
            }
         }

         // This is true on the public three-argument path, so any attribute not consumed above
         // fails the message. The six-argument overload passes false and leaves the leftovers in
         // the vector for its caller.
         if (checkAttribute) {
               if (usedAttribute.size() != 0) {
                     java.lang.String attributes = "";
                     java.util.Iterator iterator3 = usedAttribute.iterator();
                     while (iterator3.hasNext()) {
                           org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) iterator3.next();
                           if (attributes.length() != 0) {
                                 // Joins every leftover attribute with commas, so the error names
                                 // all of them and not just the first.
                                 attributes += ", " + attribute.toString();
                           } else attributes += attribute.toString();
                     }
                     throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + finalToken.toString());
               }
         }

         // Set as a side effect inside each element test. True means the standard v3 element
         // matched; false means only a mapping entry can have matched. It selects which reader
         // handles the element.
         boolean isNotExtension = false;

         // Loads the current token's details into finalToken, which the child readers receive as
         // the element they start on.
         dataTokenizer.readToken(finalToken);

         // authInfo is read at most once. A substitute element is accepted when the mapping holds
         // a key pairing the schema name authInfo with the element's actual name.
         if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "authInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            if (isNotExtension) {
               authInfo = StringDeserializer.deserialize(dataTokenizer, finalToken);
               find_service.setAuthInfo(authInfo);
               // After a child is read, the tokenizer skips whitespace and loads the next token,
               // leaving tok and finalToken on the following sibling. Every child block ends with
               // this pair of calls.
               tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(finalToken);
            } else {
               authInfo = StringDeserializer.deserialize(dataTokenizer, finalToken);
               find_service.setAuthInfo(authInfo);
               tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(finalToken);
            }
         }

         // The findQualifiers wrapper is recognized only by its standard v3 name. No mapping
         // lookup is made for the wrapper itself, only for its findQualifier children.
         if (tok != Tokenizer.END_TOKEN && "findQualifiers".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
               // Loads the wrapper's start tag into finalToken so its attributes can be checked
               // below.
               dataTokenizer.readToken(finalToken);

               // only xsi attributes are allowed on the findQualifiers wrapper
               for (int i = 0; i < finalToken.getAttributeCount(); i++) {
                     org.garnetor.xml.Attribute attribute = finalToken.getAttribute(i);
                     if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
                           throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
               }
               // Steps into the wrapper to its first child.
               tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(finalToken);

               if (tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "findQualifier"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                     // Re-evaluated for each sibling. The mapping lookup stores the matched
                     // extension Deserializer in deserializer as a side effect, and the else
                     // branch uses it. With three findQualifier children the loop runs three
                     // times, and the list holds three strings in document order.
                     while (tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "findQualifier"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                           // The list is created lazily, on the first child that matches.
                           if (findQualifierArrayList == null) findQualifierArrayList = new StringArrayList();

                           if (isNotExtension) {
                                 findQualifierArrayList.add(StringDeserializer.deserialize(dataTokenizer, finalToken));
                           } else {
                                 findQualifierArrayList.add(((java.lang.String) deserializer.deserialize(dataTokenizer, finalToken, mapping)));
                           }
                           tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                           dataTokenizer.readToken(finalToken);
                     }
                     find_service.setFindQualifierArrayList(findQualifierArrayList);
               }


               // Advances once more, past the token that stopped the child loop, before testing
               // for the next sibling of the wrapper.
               tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(finalToken);
         }

         // name may repeat, and every consecutive match is appended to one NameArrayList. Standard
         // elements are read by NameDeserializer; substitutes are read by their mapped
         // Deserializer and cast to Name.
         if (tok != Tokenizer.END_TOKEN && (isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "name"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               while (tok != Tokenizer.END_TOKEN && (isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "name"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                     if (nameArrayList == null) nameArrayList = new NameArrayList();

                     if (isNotExtension) {
                           nameArrayList.add((Name) NameDeserializer.getInstance().deserialize(dataTokenizer, finalToken, mapping));
                     } else {
                           nameArrayList.add(((org.ixretia.uddi.client.v3.struct.Name) deserializer.deserialize(dataTokenizer, finalToken, mapping)));
                     }
                     tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                     dataTokenizer.readToken(finalToken);
               }
               find_service.setNameArrayList(nameArrayList);
         }

         // categoryBag is single and optional. For a substitute, the handler is fetched from the
         // mapping again under the same key that the containsKey test just found.
         if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "categoryBag"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
               if (isNotExtension) {
                  categoryBag = (CategoryBag) CategoryBagDeserializer.getInstance().deserialize(dataTokenizer, finalToken, mapping);
                  find_service.setCategoryBag(categoryBag);
                  tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(finalToken);
               } else {
                  Deserializer handler = (Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "categoryBag"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
                  categoryBag = (CategoryBag) handler.deserialize(dataTokenizer, finalToken, mapping);
                  find_service.setCategoryBag(categoryBag);
                  tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(finalToken);
               }
         }

         // tModelBag is handled like findQualifiers: it is recognized only by its v3 name, and its
         // tModelKey children are collected as strings into a lazily created list.
         if (tok != Tokenizer.END_TOKEN && "tModelBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
               dataTokenizer.readToken(finalToken);

               // only xsi attributes are allowed on the tModelBag wrapper
               for (int i = 0; i < finalToken.getAttributeCount(); i++) {
                     org.garnetor.xml.Attribute attribute = finalToken.getAttribute(i);
                     if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
                           throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
               }
               tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(finalToken);

               if (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "tModelKey"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                     while (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "tModelKey"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                           if (tModelKeyArrayList == null) tModelKeyArrayList = new StringArrayList();

                           if (isNotExtension) {
                                 tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, finalToken));
                           } else {
                                 tModelKeyArrayList.add(((java.lang.String) deserializer.deserialize(dataTokenizer, finalToken, mapping)));
                           }
                           tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                           dataTokenizer.readToken(finalToken);
                     }
                     find_service.setTModelKeyArrayList(tModelKeyArrayList);
               }


               // As after findQualifiers, one extra advance past the token that ended the child
               // loop.
               tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(finalToken);
         }

         // Last optional child. A standard find_tModel is handed to Find_tModelDeserializer, so
         // the nested inquiry is parsed by its own deserializer with the same mapping.
         if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "find_tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "find_tModel"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            if (isNotExtension) {
               find_tModel = (Find_tModel) Find_tModelDeserializer.getInstance().deserialize(dataTokenizer, finalToken, mapping);
               find_service.setFind_tModel(find_tModel);
               tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(finalToken);
            } else {
               Deserializer handler = (Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "find_tModel"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
               find_tModel = (Find_tModel) handler.deserialize(dataTokenizer, finalToken, mapping);
               find_service.setFind_tModel(find_tModel);
               tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(finalToken);
            }
         }

         // The caller decides what this token means: the public entry requires END_TOKEN, while
         // callers of the six-argument overload may continue parsing from it.
         return tok;
      }
      catch (org.garnetor.xml.TokenizerException e) {
         // Tokenizer failures and any other exception are wrapped, so callers only ever see
         // MessageProcessingException from this method.
         throw new MessageProcessingException(e);
      }
      catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }


   /**
    * For callers that already created the Find_service and collected attributes. It passes
    * checkAttribute as false, so unrecognized attributes stay in usedAttribute instead of raising
    * an error, and the end-token check is left to the caller.
    */
   public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token finalToken, java.util.Map mapping, Find_service find_service, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
      return deserialize(dataTokenizer, finalToken, mapping, find_service, usedAttribute, false, tok);
   }


   /**
    * The mapping comes first from the endpoint context. Whenever a client context exists, its
    * entry replaces that, even if the entry is null. A null result falls back to the static
    * ExtensionMapping.deserializationMapping. Example: a client context without a
    * "deserializationMapping" entry yields null, so the static mapping is used.
    */
   public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token finalToken, java.lang.Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
      java.util.Map mapping = null;
      ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
      if (endpointContext != null) mapping = (java.util.Map) endpointContext.getContextData().get("deserializationMapping");
      ServiceClientContext clientContext = Current.getServiceClientContext();
      if (clientContext != null) mapping = (java.util.Map) clientContext.getContextData().get("deserializationMapping");
      if (mapping == null) mapping = ExtensionMapping.deserializationMapping;
      try {
         // If the find_service element itself has a mapped substitute keyed by its actual name,
         // that deserializer handles the whole element and this class's parsing is bypassed.
         if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "find_service"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "find_service"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, finalToken, mapping);
         }
         // targetClass, context and chain go unused; parsing goes straight to the three-argument
         // entry with the chosen mapping.
         return deserialize(dataTokenizer, finalToken, mapping);
      }
      catch (org.garnetor.xml.TokenizerException e) {
         throw new org.garnetor.xmlrpc.MessageProcessingException(e);
      }
   }


   /**
    * Returns a constant identifier that does not depend on configuration or input.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }


   /**
    * Configuration is ignored; the deserializer needs no setup before use.
    */
   public void init(org.garnetor.config.Configurable configurable) {
   }
}
