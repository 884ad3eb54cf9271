/*
 * Reads an identifierBag element into an IdentifierBag holding a list of KeyedReference objects.
 * The framework entry resolves a deserialization mapping and may delegate the whole element to a
 * registered deserializer. Otherwise the standalone deserialize gathers non-xsi attributes and
 * runs the private worker. The worker rejects any attribute and reads consecutive keyedReference
 * children. The standalone method then checks that the end tag follows. At least one
 * keyedReference is required, and each child is parsed either by KeyedReferenceDeserializer or by
 * a deserializer registered for that element name.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.IdentifierBag;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.struct.KeyedReferenceArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class IdentifierBagDeserializer implements XMLDeserializer, Deserializer {
  
  /**
   * A single shared instance returned by getInstance; the class keeps no parsing state in fields.
   */
  public static final IdentifierBagDeserializer deserializer = new IdentifierBagDeserializer();

  public static IdentifierBagDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Standalone entry: collects attributes, runs the worker with strict checking, then requires the
   * end tag after the last child.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    IdentifierBag identifierBag = new IdentifierBag();
    Vector usedAttributes = new Vector();

    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);

      // Schema-instance attributes such as xsi:type are skipped, so they never trigger the
      // unexpected-attribute error.
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute attr = new Attribute();
        attribute.writeTo(attr);
        usedAttributes.add(attr);
      }
    }

    try {
      // t starts as the type of the first non-whitespace token inside the element, normally a
      // keyedReference start tag.
      int t = SerializationHelper.nextNonWhitespace(dataTokenizer);

      t = deserialize(dataTokenizer, token, mapping, identifierBag, usedAttributes, true, t);

      // 3 is the end-tag token
      if (t != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
    }
    catch (IOException e) {
      throw new MessageProcessingException(e);
    }
    catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
    catch (Exception e) {
      throw new MessageProcessingException(e);
    }
    return identifierBag;
  }
  
/**
 * Worker for both public overloads: rejects attributes, reads the keyedReference run into a list,
 * sets it on identifierBag, and returns the token type after the run.
 */
private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, IdentifierBag identifierBag, Vector usedAttributes, boolean checkAttributes, int t) throws MessageProcessingException {
    
    try {
      Deserializer     deserializer           = null;
      KeyedReferenceArrayList keyedReferenceArrayList = null;
      // identifierBag accepts no attributes of its own, so with checking on, any non-xsi attribute
      // fails.
      if (checkAttributes) {
        if (usedAttributes.size() != 0) {
          String attrs = "";
          Iterator iterator = usedAttributes.iterator();

          while (iterator.hasNext()) {
            Attribute attribute = (Attribute) iterator.next();

            if (attrs.length() != 0) {
              attrs += (", " + attribute.toString());
            }
            else {
              attrs += attribute.toString();
            }
          }
          throw new MessageProcessingException("Unexpected input attribute(s) " + attrs + " in " + token.toString());
        }
      }

      boolean extType = false;

      dataTokenizer.readToken(token);

      // By Java precedence this reads as (t is not an end token AND the element is
      // {urn:uddi-org:api_v2}keyedReference) OR the mapping has a deserializer for
      // (keyedReference, current element name). extType records which side matched.
      if ((t != Tokenizer.END_TOKEN) && (extType = ("keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || ((mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
        // Same test as the loop condition, except the mapping side stores the found deserializer
        // for use in the body. Reading stops at the first token that matches neither side.
        while ((t != Tokenizer.END_TOKEN) && (extType = ("keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
          // The list is created lazily, so it stays null when no child matched; the
          // required-element check below relies on that.
          if (keyedReferenceArrayList == null) {
            keyedReferenceArrayList = new KeyedReferenceArrayList();
          }

          // The standard element goes to KeyedReferenceDeserializer; an element name matched only
          // through the mapping goes to the stored deserializer.
          if (extType) { keyedReferenceArrayList.add((KeyedReference) KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping)); }
          else { keyedReferenceArrayList.add((KeyedReference) deserializer.deserialize(dataTokenizer, token, mapping)); }
          // Advances past whitespace to the next sibling and refreshes token, so the loop test
          // sees the following element.
          t = SerializationHelper.nextNonWhitespace(dataTokenizer);

          dataTokenizer.readToken(token);
        }
        // Example: two keyedReference children give a list of size 2, and t is then the end token
        // of identifierBag.
        identifierBag.setKeyedReferenceArrayList(keyedReferenceArrayList);
      }
      
      
      // Missing keyedReference children, including an empty identifierBag, end in this error.
      if (keyedReferenceArrayList == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}keyedReferenceArrayList).");
      }
      
// t is the token after the last keyedReference. The standalone caller demands it be the end token,
// so a trailing unknown element is reported as unexpected input.
return t;

    }
    catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
    catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }
  /**
   * Same parsing without the attribute check: the caller supplies the attribute list and current
   * token type, and extra attributes are ignored.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, IdentifierBag identifierBag, Vector usedAttributes, int t) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, identifierBag, usedAttributes, false, t);
  }
  
/**
 * Framework entry. The mapping is resolved with client context over endpoint context and the
 * static table as fallback. The lookup key pairs schema type identifierBag with the actual element
 * name, and a registered deserializer replaces this class's own parsing.
 */
public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    Map mapping = null;
    ServiceEndpointContext   serviceEndpointContext  = Current.getServiceEndpointContext();
    ServiceClientContext     serviceClientContext    = Current.getServiceClientContext();
    if (serviceEndpointContext != null) {
      mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    }
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }
    try {
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      }
      else {
        return deserialize(dataTokenizer, token, mapping);
      }
    }
    catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * The mechanism identifier reported to the framework; init does nothing.
   */
  public String getMechanismType() { return "ixretia:xmlser/1.0"; }
  public void init(Configurable configuration) { }

}
