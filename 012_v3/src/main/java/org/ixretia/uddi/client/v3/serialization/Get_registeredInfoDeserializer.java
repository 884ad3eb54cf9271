/*
 * Turns a get_registeredInfo XML element into a Get_registeredInfo object. The context-aware
 * deserialize picks a deserialization mapping from the current client or endpoint context, or the
 * ExtensionMapping default. It hands the element to a mapped deserializer when its name is
 * registered, and otherwise uses the three-argument deserialize. That method copies the element's
 * non-xsi attributes, moves to the first non-whitespace token and runs the private worker. The
 * worker consumes the required infoSelection attribute, reads an optional authInfo child and
 * returns the current token kind. The caller then demands END_TOKEN, so any further child element
 * fails the whole read.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Get_registeredInfo;
import org.ixretia.uddi.client.v3.struct.InfoSelection;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_registeredInfoDeserializer implements XMLDeserializer, Deserializer {
  /**
   * Shared instance handed out by getInstance; the class keeps no per-call state, so one instance
   * serves every caller.
   */
  public static final Get_registeredInfoDeserializer deserializer = new Get_registeredInfoDeserializer();

  public static Get_registeredInfoDeserializer getInstance() {
    return deserializer;
  }

  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
    throws MessageProcessingException {
    Get_registeredInfo get_registeredInfo = new Get_registeredInfo();
    // Attribute copies are held here so the worker can remove the one it consumes and report
    // whatever is left; xsi attributes are never added, so they are never reported as unexpected.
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
      tok = deserialize(dataTokenizer, token, mapping, get_registeredInfo, usedAttribute, true, tok);
      // Anything other than END_TOKEN here means a child the worker did not consume, for example a
      // second authInfo, and is reported with its qualified name.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" +
                                             dataTokenizer.getNamespace() +
                                             "}" +
                                             dataTokenizer.getLocalName());
      }
      return get_registeredInfo;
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
   * checkAttribute is true only on the top-level path; tok is the kind of the token the tokenizer
   * currently sits on, and the returned value is the kind after the last consumed child.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_registeredInfo get_registeredInfo, Vector usedAttribute,
                  boolean checkAttribute, int tok)
      throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      String authInfo = null;
      InfoSelection infoSelection = null;
      Attribute attribute_;
      Iterator iterator = usedAttribute.iterator();
      while (iterator.hasNext()) {
        attribute_ = (Attribute)iterator.next();
      // Matches only an infoSelection attribute that has a value and a null or empty namespace
      // URI; a prefixed infoSelection is left in the list.
      if (attribute_.value != null && "infoSelection".equals(attribute_.localName) && ((attribute_.uri == null || attribute_.uri.length() == 0) && ("").length() == 0 || (attribute_.uri != null && attribute_.uri.equals("")))) {
        infoSelection = (InfoSelection)EnumHelper.deserializeEnumeration(class$org$ixretia$uddi$client$v3$struct$InfoSelection != null ? class$org$ixretia$uddi$client$v3$struct$InfoSelection : (class$org$ixretia$uddi$client$v3$struct$InfoSelection = loadClass("org.ixretia.uddi.client.v3.struct.InfoSelection")), attribute_.value,  new Type(new QName("enumeration")));
        get_registeredInfo.setInfoSelection(infoSelection);
        // Removing the consumed attribute leaves only unexpected ones for the check below; after
        // the break, a second unqualified infoSelection stays in the list and is rejected on the
        // top-level path.
        iterator.remove();
        break;
      }
      }
      // Every attribute still listed is joined into one message, for example "a, b", and the
      // element is rejected before its body is read.
      if (checkAttribute && usedAttribute.size() != 0) {
        String attributes = "";
        Iterator iterator_ = usedAttribute.iterator();
        while (iterator_.hasNext()) {
          Attribute attribute = (Attribute)iterator_.next();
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
      // Overwrites token with the tokenizer's current token, so from here on token describes the
      // first child or the end rather than the outer element.
      dataTokenizer.readToken(token);

      if (tok != Tokenizer.END_TOKEN && (((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
        if (isNotExtension) {
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          get_registeredInfo.setAuthInfo(authInfo);
          // Moves past the authInfo element and refreshes token so the caller's END_TOKEN check
          // sees the next sibling.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        else {
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          get_registeredInfo.setAuthInfo(authInfo);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }
      // The attribute is required on both paths, including the public overload that skips the
      // leftover-attribute check.
      if (infoSelection == null) {
        throw new MessageProcessingException("Missing required input attribute (" + "infoSelection" + ").");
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
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_registeredInfo get_registeredInfo, Vector usedAttribute, int tok)
    throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, get_registeredInfo, usedAttribute, false, tok);
  }

  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
    throws MessageProcessingException {
    Map mapping = null;
    // When both contexts exist, the client context's entry replaces the endpoint's, even if the
    // client has none; a null result then falls back to the ExtensionMapping default.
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
      // The key pairs the standard element name with the actual element name, so a hit means a
      // custom deserializer was registered for this element.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_registeredInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_registeredInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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

  public void init(Configurable conf) {
  }

  /**
   * Caches the InfoSelection class after the first lookup through loadClass in the attribute loop.
   */
  static Class class$org$ixretia$uddi$client$v3$struct$InfoSelection;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // A missing class surfaces as NoClassDefFoundError carrying the ClassNotFoundException as
      // its cause.
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }
}
