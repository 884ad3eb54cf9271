/*
 * Turns a UDDI v1 find_business element, read from a token stream, into a Find_business object.
 * The framework entry looks up a deserialization mapping from the current endpoint or client
 * context, or uses a default. It then either hands the whole element to a mapped override or runs
 * the built-in path. The built-in path copies the element's attributes and calls a private worker.
 * The worker takes the generic and maxRows attributes, then reads the child elements in a fixed
 * order: authInfo, findQualifiers, name, identifierBag, categoryBag, tModelBag, discoveryURLs. All
 * steps share one Tokenizer and one reused Token, and the worker returns the token type after the
 * last child it read.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.CategoryBag;
import org.ixretia.uddi.client.v1.struct.DiscoveryURL;
import org.ixretia.uddi.client.v1.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Find_business;
import org.ixretia.uddi.client.v1.struct.IdentifierBag;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
* Deserializes a UDDI v1 find_business element into a Find_business structure.
*/

public class Find_businessDeserializer implements XMLDeserializer, Deserializer {

 /**
  * Shared instance; the class has no instance fields, so each call keeps its state in locals and
  * in the tokenizer and token it is given.
  */
 public final static Find_businessDeserializer deserializer = new Find_businessDeserializer();

 /**
  * Returns the shared instance, the same way this class reaches the IdentifierBag, CategoryBag and
  * DiscoveryURL deserializers.
  */
 public static Find_businessDeserializer getInstance() {
  return deserializer;
 }

 /**
  * Expects token to hold the start tag of the find_business element and the tokenizer to be placed
  * on it; returns the filled Find_business or throws MessageProcessingException.
  */
 public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
  Find_business find_business = new Find_business();
  // Collects the element's attributes for the worker, which removes each one it recognizes from
  // this vector.
  Vector usedAttribute = new Vector();
  for (int i = 0; i < token.getAttributeCount(); i++) {
   Attribute attribute = token.getAttribute(i);
   // Attributes in the XML Schema instance namespace are skipped here, so they are neither set on
   // the object nor reported as unexpected.
   if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
    Attribute copy = new Attribute();
    // Each kept attribute is written into a fresh Attribute, so the vector holds its own objects
    // rather than the token's.
    attribute.writeTo(copy);
    usedAttribute.add(copy);
   }
  }

  try {
   // Moves to the first child element or to the end of find_business, skipping whitespace.
   int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
   // checkAttribute is true, so any attribute other than generic or maxRows makes the worker fail.
   tok = deserialize(dataTokenizer, token, mapping, find_business, usedAttribute, true, tok);
   // After the worker, only the end of find_business is accepted; a child that is out of order or
   // unknown is still current here and is reported by name.
   if (tok != Tokenizer.END_TOKEN) {
    throw new MessageProcessingException(
     "Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
   }
   return find_business;
  } catch (IOException e) {
   throw new MessageProcessingException(e);
  } catch (TokenizerException e) {
   throw new MessageProcessingException(e);
  } catch (Exception e) {
   throw new MessageProcessingException(e);
  }
 }

 /**
  * Worker shared by both public paths: tok is the type of the current token, and the return value
  * is the type of the token after the last child consumed.
  */
 private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_business find_business, Vector usedAttribute, boolean checkAttribute, int tok)
  throws MessageProcessingException {
  try {
   {
    //helper variables
    Deserializer deserializer = null;
    //parameters
    String authInfo = null;
    // These locals stay null unless the matching element is present; their setters are called only
    // when a value is read.
    StringArrayList findQualifierArrayList = null;
    String name = null;
    IdentifierBag identifierBag = null;
    CategoryBag categoryBag = null;
    StringArrayList tModelKeyArrayList = null;
    DiscoveryURLArrayList discoveryURLArrayList = null;

    //attributes
    String generic = null;
    Integer maxRows = null;


    {

     // Takes the first generic attribute with a non-null value and no namespace (a null or empty
     // uri), then removes it so the leftover check below does not report it.
     for (Iterator genericIterator = usedAttribute.iterator(); genericIterator.hasNext();) {
      Attribute attribute = (Attribute) genericIterator.next();
      if (attribute.value != null) {
       if ("generic".equals(attribute.localName) &&
        (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) ||
        (attribute.uri != null) && (attribute.uri.equals("")))) {
        // The raw attribute text goes through StringDeserializer before it is stored.
        generic = new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
        find_business.setGeneric(generic);
        genericIterator.remove();
        break;
       }
      }
     }
    }


    {

     // Same lookup as for generic: the first unqualified maxRows with a value is consumed and
     // removed.
     for (Iterator maxRowsIterator = usedAttribute.iterator(); maxRowsIterator.hasNext();) {
      Attribute attribute = (Attribute) maxRowsIterator.next();
      if (attribute.value != null) {
       if ("maxRows".equals(attribute.localName) &&
        (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) ||
        (attribute.uri != null) && (attribute.uri.equals("")))) {
        // The text is parsed by new Integer, so a value such as "ten" throws
        // NumberFormatException, which the outer catch wraps.
        maxRows = new Integer(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
        find_business.setMaxRows(maxRows);
        maxRowsIterator.remove();
        break;
       }
      }
     }
    }


    // Only the strict path rejects leftovers; for example, extra attributes a and b give
    // "Unexpected input attribute(s) a, b in" followed by the element's token.
    if (checkAttribute && usedAttribute.size() != 0) {
     String attributes = "";
     for (java.util.Iterator remainingIterator = usedAttribute.iterator(); remainingIterator.hasNext();) {
      Attribute attribute = (Attribute) remainingIterator.next();
      if (attributes.length() != 0) {
       attributes = attributes + ", " + attribute.toString();
      } else {
       attributes = attributes + attribute.toString();
      }
     }
     throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
    }

    // Set inside each child condition below: true when the element has the standard
    // urn:uddi-org:api name, false when it was admitted only through a mapping key.
    boolean isNotExtension = false;
    // The token is refreshed from the tokenizer before the first child test; the same refresh
    // follows every child that is consumed.
    dataTokenizer.readToken(token);
    {
     // Optional authInfo, matched by its standard name or by a mapping key pairing authInfo with
     // the element's actual QName.
     if (tok != Tokenizer.END_TOKEN &&
      ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) &&
       "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
       (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
      if (isNotExtension) {
       // Both branches read authInfo the same way, with StringDeserializer; no mapped deserializer
       // is called for this field.
       authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
       find_business.setAuthInfo(authInfo);
       // Advances past whitespace to the next sibling, or to the parent's end, so the next block
       // sees the right token.
       tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
       dataTokenizer.readToken(token);
      } else {
       authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
       find_business.setAuthInfo(authInfo);
       tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
       dataTokenizer.readToken(token);
      }
     }
    }



    {
     // The findQualifiers wrapper is matched only by its exact standard name, never through the
     // mapping, and it must carry no attributes.
     if (tok != Tokenizer.END_TOKEN && "findQualifiers".equals(dataTokenizer.getLocalName()) &&
      "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
      dataTokenizer.readToken(token);
      if (token.getAttributeCount() != 0) {
        throw new MessageProcessingException(
         "Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
      // Steps into the wrapper to reach its first findQualifier child.
      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      dataTokenizer.readToken(token);
      {
       // Because && binds tighter than ||, this reads as (not at end and standard name) or a
       // mapping key exists for the current QName.
       if (tok != Tokenizer.END_TOKEN &&
        (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) &&
         "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
         (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        // Collects each consecutive findQualifier; for a mapped item, the assignment inside the
        // condition leaves the mapped deserializer in the deserializer variable for use in the
        // body.
        while (tok != Tokenizer.END_TOKEN &&
         (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) &&
          "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
          ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
         // The list is created on the first item, so an empty wrapper leaves the property unset.
         if (findQualifierArrayList == null) {
          findQualifierArrayList = new StringArrayList();
         }
         if (isNotExtension) {
          findQualifierArrayList.add(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token));
         } else {
          findQualifierArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
         }

         // After each item, moves to the next sibling inside the wrapper; the loop stops at the
         // wrapper's end or at an element that does not match.
         tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         dataTokenizer.readToken(token);
        }
        find_business.setFindQualifierArrayList(findQualifierArrayList);
       }
      }

      // Moves past the position where the loop stopped, on to the element after the wrapper.
      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      dataTokenizer.readToken(token);
     }
    }



    {
     // Only one name is read; a second name element matches none of the later blocks, so the
     // worker returns with it current and the top-level check rejects it.
     if (tok != Tokenizer.END_TOKEN &&
      ((isNotExtension = "name".equals(dataTokenizer.getLocalName()) &&
       "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
       (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
      if (isNotExtension) {
       name = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
       find_business.setName(name);
       tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
       dataTokenizer.readToken(token);
      } else {
       name = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
       find_business.setName(name);
       tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
       dataTokenizer.readToken(token);
      }
     }
    }

    {
     if (tok != Tokenizer.END_TOKEN &&
      ((isNotExtension = "identifierBag".equals(dataTokenizer.getLocalName()) &&
       "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
       (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
      if (isNotExtension) {
       // A standard identifierBag goes to IdentifierBagDeserializer; a mapped one is handled by
       // the deserializer found again under the same key.
       identifierBag = (IdentifierBag) IdentifierBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
       find_business.setIdentifierBag(identifierBag);
       tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
       dataTokenizer.readToken(token);
      } else {
       identifierBag = (IdentifierBag) (((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))).deserialize(dataTokenizer, token, mapping);
       find_business.setIdentifierBag(identifierBag);
       tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
       dataTokenizer.readToken(token);
      }
     }
    }

    {
     if (tok != Tokenizer.END_TOKEN &&
      ((isNotExtension = "categoryBag".equals(dataTokenizer.getLocalName()) &&
       "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
       (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
      if (isNotExtension) {
       // Same dispatch as identifierBag, with CategoryBagDeserializer for the standard name.
       categoryBag = (CategoryBag) CategoryBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
       find_business.setCategoryBag(categoryBag);
       tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
       dataTokenizer.readToken(token);
      } else {
       categoryBag = (CategoryBag) (((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))).deserialize(dataTokenizer, token, mapping);
       find_business.setCategoryBag(categoryBag);
       tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
       dataTokenizer.readToken(token);
      }
     }
    }


    {
     // tModelBag follows the findQualifiers pattern: exact name only, no attributes, and a list of
     // tModelKey strings.
     if (tok != Tokenizer.END_TOKEN && "tModelBag".equals(dataTokenizer.getLocalName()) &&
      "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
      dataTokenizer.readToken(token);
      if (token.getAttributeCount() != 0) {
        throw new MessageProcessingException(
         "Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      dataTokenizer.readToken(token);
      {
       if (tok != Tokenizer.END_TOKEN &&
        (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) &&
         "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
         (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        while (tok != Tokenizer.END_TOKEN &&
         (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) &&
          "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
          ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
         if (tModelKeyArrayList == null) {
          tModelKeyArrayList = new StringArrayList();
         }
         if (isNotExtension) {
          // A standard tModelKey is read as text; a mapped one must give back a String, or the
          // cast fails and is wrapped.
          tModelKeyArrayList.add(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token));
         } else {
          tModelKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
         }

         tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         dataTokenizer.readToken(token);
        }
        find_business.setTModelKeyArrayList(tModelKeyArrayList);
       }
      }

      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      dataTokenizer.readToken(token);
     }
    }

    {
     // discoveryURLs follows the same wrapper pattern, but its items become DiscoveryURL objects
     // rather than strings.
     if (tok != Tokenizer.END_TOKEN && "discoveryURLs".equals(dataTokenizer.getLocalName()) &&
      "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
      dataTokenizer.readToken(token);
      if (token.getAttributeCount() != 0) {
        throw new MessageProcessingException(
         "Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      dataTokenizer.readToken(token);
      {
       if (tok != Tokenizer.END_TOKEN &&
        (isNotExtension = "discoveryURL".equals(dataTokenizer.getLocalName()) &&
         "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
         (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        while (tok != Tokenizer.END_TOKEN &&
         (isNotExtension = "discoveryURL".equals(dataTokenizer.getLocalName()) &&
          "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
          ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
         if (discoveryURLArrayList == null) {
          discoveryURLArrayList = new DiscoveryURLArrayList();
         }
         if (isNotExtension) {
          // A standard discoveryURL is built by DiscoveryURLDeserializer; a mapped one uses the
          // deserializer taken from the loop condition.
          discoveryURLArrayList.add((DiscoveryURL) DiscoveryURLDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
         } else {
          discoveryURLArrayList.add((DiscoveryURL) deserializer.deserialize(dataTokenizer, token, mapping));
         }

         tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         dataTokenizer.readToken(token);
        }
        find_business.setDiscoveryURLArrayList(discoveryURLArrayList);
       }
      }

      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      dataTokenizer.readToken(token);
     }
    }

    // generic is required, but the check runs only after all children are consumed, so a missing
    // generic is reported after the body has been read.
    if (generic == null) {
     throw new MessageProcessingException("Missing required input attribute (generic).");
    }

    return tok;
   }
  } catch (TokenizerException e) {
   throw new MessageProcessingException(e);
  } catch (Exception e) {
   throw new MessageProcessingException(e);
  }
 }

 /**
  * Variant without the leftover check; attributes it does not recognize stay in the caller's
  * usedAttribute vector for the caller to handle.
  */
 public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_business find_business, Vector usedAttribute, int tok)
  throws MessageProcessingException {
  return deserialize(dataTokenizer, token, mapping, find_business, usedAttribute, false, tok);
 }

 public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
  throws MessageProcessingException {

  Map mapping = null;
  // Starts the mapping lookup with the endpoint context's "deserializationMapping" entry, if an
  // endpoint context exists.
  ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
  if (serviceEndpointContext != null) {
   mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
  }
  ServiceClientContext serviceClientContext = Current.getServiceClientContext();
  // A present client context takes precedence: its entry replaces the endpoint's, and if it holds
  // none, mapping becomes null and the default below applies.
  if (serviceClientContext != null) {
   mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
  }
  // Falls back to the shared default in ExtensionMapping when no context supplies a mapping.
  if (mapping == null) {
   mapping = ExtensionMapping.deserializationMapping;
  }

  try {
   // When the mapping pairs find_business with the element's actual QName, the mapped deserializer
   // takes over the whole element instead of the built-in path.
   if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "find_business"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
    return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "find_business"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
   }
   return deserialize(dataTokenizer, token, mapping);
  } catch (TokenizerException e) {
   throw new MessageProcessingException(e);
  }
 }

 /**
  * Mechanism identifier this deserializer reports to the serialization framework.
  */
 public String getMechanismType() {
  return "ixretia:xmlser/1.0";
 }

 /**
  * Reads nothing from conf; the shared instance is used without configuration.
  */
 public void init(Configurable conf) {
 }
}
