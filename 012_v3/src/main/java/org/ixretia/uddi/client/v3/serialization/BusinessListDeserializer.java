/*
 * Reads a UDDI v3 businessList XML element into a BusinessList object. The element may carry an
 * optional truncated attribute, an optional listDescription child, and an optional businessInfos
 * wrapper whose businessInfo children fill the list. The framework entry point picks a mapping of
 * extension deserializers from the current service context and either hands the element to a
 * mapped deserializer or runs the built-in path. Children must come in that order, since each step
 * checks only the current token and then advances the shared tokenizer to the next non-whitespace
 * token. Plain v3 children go to ListDescriptionDeserializer and BusinessInfoDeserializer, and
 * mapped replacement elements go to their registered deserializers.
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
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for {@link org.ixretia.uddi.client.v3.struct.BusinessList} object.
 */
public class BusinessListDeserializer implements XMLDeserializer, Deserializer {

// -------------------------------------------------------------------
// Class variables
// -------------------------------------------------------------------

   /**
    * Only instance of this class
    */
   public static final BusinessListDeserializer deserializer = new BusinessListDeserializer();

// -------------------------------------------------------------------
// Class methods
// -------------------------------------------------------------------

   /**
    * Gets the only instance of this class.
    *
    * @return the only instance of this class
    */
   public static BusinessListDeserializer getInstance() {
      // Shared instance; the class has no instance fields, so calls keep no state between them.
      return deserializer;
   }

// -------------------------------------------------------------------
// Methods
// -------------------------------------------------------------------

   /**
    * Implementation of {@link Deserializer#deserialize(Tokenizer, Token, Map)}.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException  {
      // new BusinessList object
      BusinessList businessList = new BusinessList();
      // Attributes outside the XMLSchema-instance namespace; the inner parse removes truncated and
      // rejects whatever else remains.
      Vector usedAttribute = new Vector();

      // copy given attributes
      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute attribute = token.getAttribute(i);
         // xsi attributes are skipped, so an element typed with xsi:type does not fail the
         // attribute check.
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
         }
      }

      // deserialization
      try {
         // Positions the tokenizer on the first child, or on the end token of an empty
         // businessList.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer, token, mapping, businessList, usedAttribute, true, tok);
         // Anything after the businessInfos wrapper, or a child out of order (listDescription
         // after businessInfos), leaves the tokenizer off the end tag and is rejected here.
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         }
         return businessList;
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
    * @param businessList    object to deserialize
    * @param usedAttribute   used attributes
    * @param checkAttribute  flag for attribute checking
    * @param tok             token from caller
    * @return token of next element
    * @throws MessageProcessingException  deserialization failed
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessList businessList, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
      try {
         // Receives the mapped deserializer found by the businessInfo loop condition.
         Deserializer deserializer = null;

         // attributes
         // truncated
         Boolean truncated = null;
         {
            // Takes the first truncated attribute with no namespace (null or empty uri) and
            // removes it so the unused-attribute check does not flag it; a second truncated
            // attribute stays and is flagged when checking is on.
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
               Attribute attribute = (Attribute) iterator.next();
               if (attribute.value != null && "truncated".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
                  // Boolean's string constructor gives true only for the text "true" in any letter
                  // case, so whatever other text StringDeserializer returns, such as "1", sets
                  // truncated to false.
                  truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
                  businessList.setTruncated(truncated);
                  iterator.remove();
                  break;
               }
            }
         }

         // Only the private path run from the three-argument entry point checks; leftovers are
         // joined with ", " into the message, so two attributes give one separator.
         if (checkAttribute && usedAttribute.size() != 0) {
            // unused attribute
            String attributes = "";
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
         ListDescription listDescription = null;
         // Shared by the listDescription and businessInfo tests: true selects the built-in
         // deserializer, false the mapped one.
         boolean isNotExtension = false;

         {
            // listDescription
            dataTokenizer.readToken(token);
            // listDescription is optional. It is read only when the current child is the v3
            // listDescription or an element the mapping registers in its place. Otherwise the
            // tokenizer stays put for the businessInfos test.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "listDescription".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
               // True selects ListDescriptionDeserializer; either branch then advances to the next
               // sibling and reloads token, so the businessInfos test sees the following child.
               if (isNotExtension) {
                  listDescription = (ListDescription) ListDescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                  businessList.setListDescription(listDescription);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               } else {
                  // The mapped deserializer is looked up again by the same key that matched above.
                  listDescription = (ListDescription) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                  businessList.setListDescription(listDescription);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
            }
         }
         // Stays null unless the wrapper holds at least one businessInfo or mapped child; unlike
         // BusinessInfosDeserializer, an empty or absent wrapper is not an error here.
         BusinessInfoArrayList businessInfoArrayList = null;

         {
            // businessInfos
            if (tok != Tokenizer.END_TOKEN && "businessInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
               // check attributes
               dataTokenizer.readToken(token);
               // Any attribute on the wrapper other than an xsi one is rejected at once, as the
               // wrapper carries none.
               for (int i = 0; i < token.getAttributeCount(); i++) {
                  Attribute attribute = token.getAttribute(i);
                  if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                     throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                  }
               }

               // businessInfoArrayList
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               // Loads the first child of businessInfos into token for the tests below.
               dataTokenizer.readToken(token);
               // The loop is entered for a plain v3 businessInfo or a child the mapping pairs with
               // businessInfo, for example a key of businessInfo and {urn:ext}myInfo.
               if (tok != Tokenizer.END_TOKEN && (isNotExtension = "businessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                  // Each pass consumes one child; the mapping is consulted only when the child is
                  // not a plain businessInfo, and the loop stops when neither test holds.
                  while ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "businessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                     if (businessInfoArrayList == null) {
                        businessInfoArrayList = new BusinessInfoArrayList();
                     }
                     if (isNotExtension) {
                        businessInfoArrayList.add((BusinessInfo) BusinessInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                     } else {
                        businessInfoArrayList.add((BusinessInfo) deserializer.deserialize(dataTokenizer, token, mapping));
                     }
                     // Moves to the next sibling inside the wrapper and reloads token for the loop
                     // test.
                     tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                     dataTokenizer.readToken(token);
                  }
                  businessList.setBusinessInfoArrayList(businessInfoArrayList);
               }
               // Steps past the wrapper's end tag, so the returned token is what follows
               // businessInfos, normally the end of businessList.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         }

         // The returned token must be the end token for the public entry point to accept the
         // result.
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
    * @param businessList    object to deserialize
    * @param usedAttribute   used attributes
    * @param tok             token from caller
    * @return token of next element
    * @throws MessageProcessingException  deserialization failed
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessList businessList, Vector usedAttribute, int tok) throws MessageProcessingException {
      // Same parse with attribute checking off, so leftover attributes other than truncated remain
      // in the vector for the caller.
      return deserialize(dataTokenizer, token, mapping, businessList, usedAttribute, false, tok);
   }

   /**
    * Implementation of {@link org.garnetor.wasp.serialization.XMLDeserializer#deserialize(Tokenizer, Token, java.lang.Class, DeserializationContext, DeserializationChain)}.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, java.lang.Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
      // The client context is read last, so its mapping replaces the server's; a context lacking
      // the key leaves mapping null, which falls back to ExtensionMapping.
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
         mapping = ExtensionMapping.deserializationMapping;
      }

      // deserialize from xml
      try {
         // A mapping entry pairing businessList with the current element's name takes over the
         // whole element; otherwise the built-in parse runs.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
    * Ignores the configuration; the class keeps no settings.
    */
   public void init(Configurable conf) {
      // Empty
   }
}
