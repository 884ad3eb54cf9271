/*
 * Turns a UDDI v2 result element into a Result object. The framework entry takes a deserialization
 * mapping from the current call context, or from ExtensionMapping's default table. It then either
 * hands the element to a mapped deserializer or runs the built-in path. The built-in path copies
 * the element's attributes except schema-instance ones, consumes keyType and errno from that list,
 * rejects any leftovers, and then reads an optional errInfo child. The private worker starts at
 * the first non-whitespace token after the start element and returns the token code after what it
 * read, so the caller can check that the element ends there.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.IntegerDeserializer;
import org.ixretia.uddi.client.v2.struct.ErrInfo;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeyType;
import org.ixretia.uddi.client.v2.struct.Result;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer class for result.
 */
public class ResultDeserializer implements XMLDeserializer, Deserializer {

  /**
   * Shared instance; the only other state in the class is the static keyTypeClass cache, so one
   * object can serve every call.
   */
  public static final ResultDeserializer deserializer = new ResultDeserializer();

  // Lazily resolved KeyType class
  static Class keyTypeClass;

  /**
   * Returns the singleton of ResultDeserializer.
   */
  public static ResultDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Expects token to be the result start element with its attributes. Attributes in the XML Schema
   * instance namespace, such as xsi:type, are left out so they never trip the unexpected-attribute
   * check. Copies are kept because the same token object is refilled by readToken later on, and
   * the worker removes entries from the list as it consumes them.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    Result result = new Result();

    Vector usedAttribute = new Vector();
    for (int i=0; i<token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute copy = new Attribute();
        attribute.writeTo(copy);
        usedAttribute.add(copy);
      }
    }

    try {
      // Moves to the first non-whitespace token inside the element; if that is
      // Tokenizer.END_TOKEN, the body is treated as empty.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, result, usedAttribute, true, tok);

      // Any token other than the element's end after the optional errInfo is an unknown child, for
      // example a second errInfo, and is reported by its qualified name.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }

      return result;

    } catch (java.io.IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      // Failures of any kind, including runtime ones raised while converting attribute values,
      // reach the caller as MessageProcessingException.
      throw new MessageProcessingException(e);
    }

  }

  /**
   * Worker shared through the public pass-through. It consumes the known attributes from
   * usedAttribute, then reads the child sequence starting at token code tok and returns the code
   * after the last child it consumed. When checkAttribute is false, unmatched attributes stay in
   * the list for the caller.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Result result, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;

      // Read input attribute keyType
      ErrInfo errInfo = null;
      KeyType keyType = null;
      int errno = 0;
      {
        Iterator keyTypeIterator = usedAttribute.iterator();
        while (keyTypeIterator.hasNext()) {
          Attribute attribute = (Attribute) keyTypeIterator.next();
          // Matches keyType only when the attribute is unqualified, meaning its URI is null or
          // empty; the constant empty-string terms reduce both alternatives to that test.
          if (attribute.value != null && "keyType".equals(attribute.localName) &&
              (
               (attribute.uri == null || attribute.uri.length() == 0) &&
               "".length() == 0
               ||
               (attribute.uri != null && attribute.uri.equals(""))
              )
              ) {
            // Resolves the KeyType class by name on first use and caches it in keyTypeClass, then
            // maps the attribute text to the matching enumeration constant.
            keyType = (KeyType) EnumHelper.deserializeEnumeration((keyTypeClass==null) ? (keyTypeClass=class$("org.ixretia.uddi.client.v2.struct.KeyType")) : keyTypeClass, attribute.value, new Type(new QName("enumeration")));
            result.setKeyType(keyType);
            // Removing the consumed attribute keeps it out of the leftover check below. Because
            // break stops at the first match, a duplicate keyType stays in the list and is
            // reported when checkAttribute is true.
            keyTypeIterator.remove();
            break;
          }
        }
      }

      // Read input attribute errno
      {
        Iterator errnoIterator = usedAttribute.iterator();
        while (errnoIterator.hasNext()) {
          Attribute attribute = (Attribute) errnoIterator.next();
          if (attribute.value != null && "errno".equals(attribute.localName) &&
              (
               (attribute.uri == null || attribute.uri.length() == 0) &&
               "".length() == 0
               ||
               (attribute.uri != null && attribute.uri.equals(""))
              )
              ) {
            // setErrno runs only when an unqualified errno attribute is present; otherwise Result
            // keeps its own default.
            errno = IntegerDeserializer.deserialize(attribute.value);
            result.setErrno(errno);
            errnoIterator.remove();
            break;
          }
        }
      }

      // Leftover attributes are joined with comma separators into one error message that also
      // names the start token.
      if (checkAttribute && usedAttribute.size() != 0) {
        String attributes = "";
        Iterator attributesIterator = usedAttribute.iterator();
        while (attributesIterator.hasNext()) {
          Attribute attribute = (Attribute) attributesIterator.next();
          if (attributes.length() != 0) {
            attributes += ", " + attribute.toString();
          } else {
            attributes += attribute.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

      // Read all sequence input elements

      // Read sequence element errInfo
      boolean isNotExtension = false;
      // Refills token from the tokenizer's current position, so a nested deserializer receives the
      // child's start element and attributes.
      dataTokenizer.readToken(token);

      // errInfo is optional. It is read when the current element is {urn:uddi-org:api_v2}errInfo,
      // or when the mapping registers a substitute element name for errInfo. The assignment inside
      // the condition records which of the two cases matched.
      if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("errInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "errInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) ) {
        if (isNotExtension) {
          errInfo = (ErrInfo) ErrInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
          result.setErrInfo(errInfo);
          // After the child, the tokenizer advances and token is refilled, so the returned code
          // points at the next sibling or at the end.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          errInfo = (ErrInfo) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "errInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
          result.setErrInfo(errInfo);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }

      return tok;
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Pass-through restriction/extension method for method deserialize().
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Result result, Vector usedAttribute, int tok) throws MessageProcessingException {
    // Runs the worker without the leftover-attribute check, so the caller can consume further
    // attributes itself.
    return deserialize(dataTokenizer, token, mapping, result, usedAttribute, false, tok);
  }

  /**
   * A mapping found in the client context replaces one from the endpoint context. The static
   * ExtensionMapping table is used only when neither context supplies one.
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
      // The mapping key pairs the result type with the element name actually read. When a
      // deserializer is registered for that pair, it handles the whole element.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "result"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "result"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException te) {
      throw new MessageProcessingException(te);
    }
  }

  /**
   * Returns serialization mechanism type.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  /**
   * Initialize serializer with configuration.
   *
   * @param conf  configuration
   */
  public void init(Configurable conf) {
  }

  /**
   * Loads a class by name and turns a missing class into NoClassDefFoundError, as a failed static
   * link would.
   */
  static Class class$(String s) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
