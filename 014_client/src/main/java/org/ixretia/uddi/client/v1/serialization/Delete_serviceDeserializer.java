/*
 * Reads a {urn:uddi-org:api}delete_service element from a Tokenizer into a new Delete_service
 * object. The framework entry point picks a deserialization mapping from the current endpoint or
 * client context, or ExtensionMapping, and hands off to a deserializer registered for the element,
 * or parses the element itself. Parsing collects the element's attributes, takes the generic
 * attribute, then reads an optional authInfo child followed by a run of serviceKey children, each
 * matched by exact name or through a mapping entry. The private worker then requires authInfo, the
 * key list and generic, and returns the token type where it stopped, so the caller can confirm the
 * element ends there.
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
import org.ixretia.uddi.client.v1.struct.Delete_service;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_serviceDeserializer implements XMLDeserializer, Deserializer {
  public static final Delete_serviceDeserializer deserializer = new Delete_serviceDeserializer();

  public static Delete_serviceDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Default parser for the element the token currently describes. It calls the worker with
   * checkAttribute true, so any attribute other than generic or an xsi attribute is rejected.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    int tok;
    Delete_service delete_service;
    Vector usedAttribute;
    Attribute attribute;

    delete_service = new Delete_service();
    usedAttribute = new Vector();

    for (int i = 0; i < token.getAttributeCount(); i++) {
      attribute = token.getAttribute(i);
      // Attributes in the XML Schema instance namespace are dropped here, so they never count as
      // unexpected.
      if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        // The attribute is copied because the same token object is later refilled by readToken.
        Attribute copy = new Attribute();
        attribute.writeTo(copy);
        usedAttribute.add(copy);
      }
    }

    try{
      // Moves to the first non-whitespace token after the start tag. Its type tells the worker
      // whether the element is already closed.
      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, delete_service, usedAttribute, true, tok);

      // After the worker returns, only the end of delete_service is acceptable. Any leftover
      // element is reported by its namespace and local name.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {"+
                                             dataTokenizer.getNamespace()+"}"+
                                             dataTokenizer.getLocalName());
      }

      return delete_service;
    }
    catch (IOException e) {
      throw new MessageProcessingException(e);
    }
    catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
    catch (Exception e) {
      // Every other failure, including runtime errors such as failed casts, is rethrown as
      // MessageProcessingException.
      throw new MessageProcessingException(e);
    }
  }

  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_service delete_service, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    boolean isNotExtension;
    String elementDataAuthInfo = null;
    StringArrayList elementDataServiceKeyArrayList = null;
    String attributeDataGeneric = null;
    Deserializer deserializer = null;

    try {
      Iterator iter;

      iter = usedAttribute.iterator();
      while (iter.hasNext()) {
        Attribute attribute = (Attribute) iter.next();
        if (attribute.value != null) {
          // Matches generic with a null or empty namespace. Only the first match is taken and
          // removed, so a duplicate generic stays in the list and is reported below when
          // checkAttribute is true.
          if ("generic".equals(attribute.localName) &&
            ((attribute.uri == null || attribute.uri.length() == 0) &&
             ("".length() == 0) ||
             (attribute.uri != null) && attribute.uri.equals(""))) {
            attributeDataGeneric = new String(StringDeserializer.deserialize(attribute.value));
            delete_service.setGeneric(attributeDataGeneric);
            iter.remove();
            break;
          }
        }
      }

      if (checkAttribute) {
        if (usedAttribute.size() != 0) {
          // Joins the leftover attributes with commas for the error text; two stray attributes a
          // and b give "a, b".
          String attributes = "";
          iter = usedAttribute.iterator();
          while (iter.hasNext()) {
            Attribute attribute = (Attribute) iter.next();
            if (attributes.length() != 0) {
              attributes+=", "+attribute.toString();
            } else {
              attributes+=attribute.toString();
            }
          }

          throw new MessageProcessingException("Unexpected input attribute(s) "+
                                               attributes+
                                               " in "+
                                               token.toString()+"");
        }
      }

      isNotExtension = false;
      // Loads the current token so StringDeserializer reads the child element that tok points at.
      dataTokenizer.readToken(token);

      // authInfo is accepted by its exact name, or by any element name the mapping links to the
      // authInfo slot. At most one is read, and if absent the next check sees the same element.
      if (tok != Tokenizer.END_TOKEN &&
          ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) &&
         "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
         mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){

        if (isNotExtension){
          elementDataAuthInfo = StringDeserializer.deserialize(dataTokenizer, token);
          delete_service.setAuthInfo(elementDataAuthInfo);

          // Skips whitespace and reloads token so the next check sees the following sibling.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          elementDataAuthInfo = StringDeserializer.deserialize(dataTokenizer, token);
          delete_service.setAuthInfo(elementDataAuthInfo);

          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }

      if (tok != Tokenizer.END_TOKEN &&
          (isNotExtension = "serviceKey".equals(dataTokenizer.getLocalName()) &&
         "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
         mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){

        // Reads consecutive serviceKey elements. Names registered for the serviceKey slot go to
        // the mapped deserializer, whose result must be a String. The loop stops at the first
        // other element or the end token.
        while (tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null){
          // Created lazily, so the list stays null when no key was read and the required check
          // below fails.
          if (elementDataServiceKeyArrayList == null) {
            elementDataServiceKeyArrayList = new StringArrayList();
          }

          if (isNotExtension) {
            elementDataServiceKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
          } else {
            elementDataServiceKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
          }

          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }

        delete_service.setServiceKeyArrayList(elementDataServiceKeyArrayList);
      }

      // These checks run after all reading. A missing authInfo is reported before a missing key
      // list, and both before a missing generic attribute.
      if (elementDataAuthInfo == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}authInfo).");
      }
      if (elementDataServiceKeyArrayList == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}serviceKeyArrayList).");
      }

      if (attributeDataGeneric == null) {
        throw new MessageProcessingException("Missing required input attribute (generic).");
      }

      // The returned token type lets the caller confirm that only the end tag remains.
      return tok;
    }
    catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
    catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Variant with checkAttribute false: unmatched attributes stay in usedAttributes without an
   * error. generic is removed from the list when found, so the caller sees only what remains.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map deserializationMapping, Delete_service delete_serviceInstance, Vector usedAttributes, int tok)
    throws MessageProcessingException {

    return deserialize(dataTokenizer, token, deserializationMapping, delete_serviceInstance, usedAttributes, false, tok);
  }
  /**
   * Entry point used by the framework. targetClass, context and chain are not consulted.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

    Map mapping = null;

    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    }

    // A client context takes precedence over the endpoint context. If its entry is missing,
    // mapping returns to null and ExtensionMapping is used.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
      //check whether there is registered one (special) deserializer for data object
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "delete_service"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "delete_service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    }
    catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Same identifier as the v1 serializers, so both directions are registered under one mechanism.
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
