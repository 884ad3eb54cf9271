/*
 * Turns a get_serviceDetail XML element into a Get_serviceDetail object holding an optional
 * authInfo and a required list of serviceKey strings. The context-aware deserialize picks a
 * deserialization mapping from the client context, the endpoint context or the ExtensionMapping
 * default. It routes to a mapped deserializer when the element name is registered, and otherwise
 * to the three-argument deserialize. That method gathers non-xsi attributes, moves to the first
 * non-whitespace token and runs the private worker, then requires END_TOKEN. For example, an
 * authInfo "a" followed by serviceKey elements "k1" and "k2" yields authInfo "a" and the key list
 * [k1, k2].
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Get_serviceDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_serviceDetailDeserializer implements XMLDeserializer, Deserializer {
  /**
   * Stateless shared instance handed out by getInstance.
   */
  public static final Get_serviceDetailDeserializer deserializer = new Get_serviceDetailDeserializer();

  public static Get_serviceDetailDeserializer getInstance() {
    return deserializer;
  }

  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
    throws MessageProcessingException {
    Get_serviceDetail get_serviceDetail = new Get_serviceDetail();
    // Collects non-xsi attribute copies only so the worker can report them, since this element
    // defines no attributes of its own.
    Vector usedAttribute = new Vector();
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute copy = new Attribute();
        attribute.writeTo(copy);
        usedAttribute.add(copy);
      }
    }
    try {
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = this.deserialize(dataTokenizer, token, mapping, get_serviceDetail, usedAttribute, true, tok);
      // A token other than END_TOKEN means a child the worker did not consume, such as an element
      // placed after the keys, and is reported by its qualified name.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" +
                                             dataTokenizer.getNamespace() +
                                             "}" +
                                             dataTokenizer.getLocalName());
      }
      return get_serviceDetail;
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

  }

  /**
   * Children are read in a fixed order: authInfo first, then the serviceKey run; an authInfo
   * placed after the keys is left unconsumed and triggers the caller's END_TOKEN error.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_serviceDetail get_serviceDetail, Vector usedAttribute,
                  boolean checkAttribute, int tok)
      throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      String authInfo = null;
      StringArrayList serviceKeyArrayList = null;
      // This element consumes no attributes, so on the top-level path any non-xsi attribute, for
      // example an unqualified foo, rejects the element before its body is read.
      if (checkAttribute && usedAttribute.size() != 0) {
        String attributes = "";
        Iterator iterator = usedAttribute.iterator();
        while (iterator.hasNext()) {
          Attribute attribute = (Attribute)iterator.next();
          if (attributes.length() != 0) {
            attributes = attributes + ", " + attribute.toString();
          }
          else {
            attributes = attributes + attribute.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

      boolean isNotExtension = false;
      // Overwrites token with the tokenizer's current token, which from now on describes the
      // current child rather than the outer element.
      dataTokenizer.readToken(token);

      if (tok != Tokenizer.END_TOKEN && (((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
        if (isNotExtension) {
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          get_serviceDetail.setAuthInfo(authInfo);
          // Moves to the next non-whitespace token and refreshes token so the serviceKey check
          // sees the next sibling.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        else {
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          get_serviceDetail.setAuthInfo(authInfo);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }

      if (tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        // Each pass reads one key: a standard serviceKey element is read as text, and a name
        // registered for serviceKey is read by its mapped deserializer, whose result must be a
        // String.
        while (tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))  || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
          // The list is created on the first key, so it stays null when no key element is present.
          if (serviceKeyArrayList == null) {
            serviceKeyArrayList = new StringArrayList();
          }

          if (isNotExtension) {
            serviceKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
          }
          else {
            serviceKeyArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));
          }

          // Advancing and refreshing token after each key lets the loop condition test the next
          // sibling.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        get_serviceDetail.setServiceKeyArrayList(serviceKeyArrayList);
      }
      // At least one key is required: a request carrying only authInfo fails here, on the
      // top-level path and through the public overload.
      if (serviceKeyArrayList == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}serviceKeyArrayList).");
      }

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
   * Entry point for callers that handle the element's attributes themselves: it runs the same
   * worker but does not reject leftover attributes.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_serviceDetail get_serviceDetail, Vector usedAttribute, int tok)
    throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, get_serviceDetail, usedAttribute, false, tok);
  }

  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
    throws MessageProcessingException {
    Map mapping = null;
    // When both contexts exist, the client context's entry replaces the endpoint's, even if the
    // client has none; a null result falls back to the ExtensionMapping default.
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }
    try {
      // The key pairs the standard get_serviceDetail name with the actual element name, so a hit
      // routes the whole element to its registered deserializer.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_serviceDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_serviceDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      }
      return deserialize(dataTokenizer, token, mapping);
    }
    catch (TokenizerException e) {
      throw new MessageProcessingException(e);

    }
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  /**
   * No configuration is read; the instance has no settings.
   */
  public void init(Configurable conf) {
  }
}
