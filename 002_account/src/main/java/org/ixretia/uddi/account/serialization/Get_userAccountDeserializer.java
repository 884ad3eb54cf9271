/*
 * Reads a get_userAccount XML element into a Get_userAccount object. The framework entry point
 * picks a deserialization mapping from the current endpoint or client context, or else the shared
 * extension mapping. It then either hands the element to a deserializer registered for a
 * substitute element name or parses the element itself. Parsing collects the element's attributes
 * and rejects any that are left over. It then reads an optional authInfo child followed by a
 * required loginName child, and requires the element to end there.
 */
package org.ixretia.uddi.account.serialization;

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
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.Get_userAccount;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Accepts input both through the framework's XMLDeserializer contract and through the
 * mapping-driven Deserializer contract.
 */
public class Get_userAccountDeserializer implements XMLDeserializer, Deserializer {
  /**
   * Shared instance with no instance fields; each call builds its own result object and attribute
   * list.
   */
  public static final Get_userAccountDeserializer deserializer = new Get_userAccountDeserializer();

  public static Get_userAccountDeserializer getInstance() {
    return Get_userAccountDeserializer.deserializer;
  }

  /**
   * Expects the tokenizer to stand on the element's start tag, described by token; the
   * context-based overload and substitute lookups both end here.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token,
    Map mapping) throws MessageProcessingException {
    Get_userAccount get_userAccount = new Get_userAccount();
    Vector usedAttribute = new Vector();

    // Attributes in the XML Schema instance namespace, such as xsi:type, are ignored; every other
    // attribute is recorded, and because this type declares none, any recorded attribute later
    // counts as unexpected.
    for (int i = 0; i < token.getAttributeCount(); ++i) {
      Attribute attribute = token.getAttribute(i);

      if (!("http://www.w3.org/2001/XMLSchema-instance".equals(
              attribute.uri))) {
        Attribute copiedAttribute = new Attribute();

        // Copying keeps the list independent of token, which the parser later refills with
        // readToken.
        attribute.writeTo(copiedAttribute);
        usedAttribute.add(copiedAttribute);
      }
    }

    try {
      // Skips whitespace to the first child or the end tag; the returned token type drives every
      // child check that follows.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

      tok = deserialize(dataTokenizer, token, mapping, get_userAccount,
          usedAttribute, true, tok);

      // After the known children, the element must close. A stray extra child, or loginName placed
      // before authInfo, leaves tok on that element and fails here.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException(
          "Unexpected input element {" + dataTokenizer.getNamespace() + "}" +
          dataTokenizer.getLocalName());
      }

      return get_userAccount;
    } catch (java.io.IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Core parser behind both public overloads; checkAttribute decides whether leftover attributes
   * are an error, and the return value is the token type at which parsing stopped.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
    Get_userAccount get_userAccount, Vector usedAttribute,
    boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      String loginName = null;
      String authInfo = null;

      // Joins the leftover attributes as "a, b, c" for the error message.
      if (checkAttribute && (usedAttribute.size() != 0)) {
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

        throw new MessageProcessingException("Unexpected input attribute(s) " +
          attributes + " in " + token.toString());
      }

      boolean isNotExtension = false;

      dataTokenizer.readToken(token);

      // authInfo is optional. If the current child is neither authInfo in the account namespace
      // nor a name the mapping registers as a substitute for authInfo, nothing is consumed and the
      // same child is tried next as loginName.
      if (tok != Tokenizer.END_TOKEN) {
        if (((isNotExtension = ("authInfo".equals(
                dataTokenizer.getLocalName()) &&
                "http://ixretia.com/uddi/account/5.0".equals(
                  dataTokenizer.getNamespace()))) == true) ||
              mapping.containsKey(
                new DeserializationMappingKey(
                  new QName("http://ixretia.com/uddi/account/5.0", "authInfo"),
                  new QName(dataTokenizer.getNamespace(),
                    dataTokenizer.getLocalName())))) {
          // Both branches read the content as a plain string, then advance past whitespace to the
          // next sibling or the end tag.
          if (isNotExtension == true) {
            authInfo = StringDeserializer.deserialize(dataTokenizer, token);
            get_userAccount.setAuthInfo(authInfo);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          } else {
            authInfo = StringDeserializer.deserialize(dataTokenizer, token);
            get_userAccount.setAuthInfo(authInfo);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
        }
      }

      // loginName is matched the same way, by its own name or by a mapped substitute, and only
      // after the authInfo check.
      if (tok != Tokenizer.END_TOKEN) {
        if (((isNotExtension = ("loginName".equals(
                dataTokenizer.getLocalName()) &&
                "http://ixretia.com/uddi/account/5.0".equals(
                  dataTokenizer.getNamespace()))) == true) ||
              mapping.containsKey(
                new DeserializationMappingKey(
                  new QName("http://ixretia.com/uddi/account/5.0", "loginName"),
                  new QName(dataTokenizer.getNamespace(),
                    dataTokenizer.getLocalName())))) {
          if (isNotExtension == true) {
            loginName = StringDeserializer.deserialize(dataTokenizer, token);
            get_userAccount.setLoginName(loginName);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          } else {
            loginName = StringDeserializer.deserialize(dataTokenizer, token);
            get_userAccount.setLoginName(loginName);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
        }
      }

      // A null here means no matching child was found, for example in an empty <get_userAccount/>,
      // so the required element is reported missing.
      if (loginName == null) {
        throw new MessageProcessingException(
          "Missing required input element ({" +
          "http://ixretia.com/uddi/account/5.0" + "}" + "loginName" + ").");
      }

      return tok;
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Same child parsing without the leftover-attribute check; usedAttribute is not inspected in
   * this path.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
    Get_userAccount get_userAccount, Vector usedAttribute, int tok)
    throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, get_userAccount,
      usedAttribute, false, tok);
  }

  /**
   * Framework entry point; the target class, context and chain arguments are not consulted.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token,
    Class targetClass, DeserializationContext context,
    DeserializationChain next) throws MessageProcessingException {
    Map mapping = null;
    ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();

    if (serviceContext != null) {
      mapping = (Map) serviceContext.getContextData().get(
          "deserializationMapping");
    }

    // A client context, when present, replaces the endpoint's choice even if it holds no mapping;
    // the resulting null then falls through to the default below.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();

    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get(
          "deserializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
      // The key pairs the declared element name with the element actually read, so a hit means the
      // input uses a registered substitute and its deserializer does all the work.
      if (mapping.containsKey(
            new DeserializationMappingKey(
              new QName("http://ixretia.com/uddi/account/5.0",
                "get_userAccount"),
              new QName(dataTokenizer.getNamespace(),
                dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(
            new DeserializationMappingKey(
              new QName("http://ixretia.com/uddi/account/5.0",
                "get_userAccount"),
              new QName(dataTokenizer.getNamespace(),
                dataTokenizer.getLocalName())))).deserialize(dataTokenizer,
          token, mapping);
      }

      return deserialize(dataTokenizer, token, mapping);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Returns the same mechanism identifier as the other serializers in this package.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable conf) {
  }
}
