/*
 * Reads a UDDI version 1 "truncated" element back into a Truncated enumeration value. The
 * framework entry point selects a deserialization mapping from the current call context. It either
 * delegates to an extension deserializer registered for the element's name or uses the map-based
 * entry. That entry collects the element's attributes, leaving out XML Schema instance ones, and
 * rejects any that remain. Parsing then reads optional text content, turns it into an enumeration
 * constant through EnumHelper, and requires the element's end token right after it.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for Truncated.
 */
public class TruncatedDeserializer implements XMLDeserializer, Deserializer {

  /**
   * Shared instance; its only state is the static class cache below.
   */
  public final static TruncatedDeserializer deserializer = new TruncatedDeserializer ();

  public static TruncatedDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Copies every attribute outside the XML Schema instance namespace into a fresh Attribute. For
   * example, an xsi:type hint is skipped and not reported, while any other attribute is counted as
   * unexpected.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token currentToken, Map deserializationMapping) throws MessageProcessingException {
    Vector usedAttribute = new Vector();
    Attribute attr = null;
    for (int i=0; i < currentToken.getAttributeCount(); i++) {
      attr = currentToken.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
        Attribute copy = new Attribute();
        attr.writeTo(copy);
        usedAttribute.add(copy);
      }
    }

    // Passing true makes any collected attribute an error.
    return deserialize(dataTokenizer, currentToken, deserializationMapping, usedAttribute, true);
  }


  /**
   * Core parser. When isNotExtension is true, a non-empty usedAttribute aborts the parse. It
   * returns null when the element has no text content, for example an empty truncated element.
   */
  private Truncated deserialize(Tokenizer dataTokenizer, Token currentToken, Map deserializationMapping, Vector usedAttribute, boolean isNotExtension) throws MessageProcessingException {
    try {
      Object obj = null;
      Deserializer d = null;
      if (isNotExtension) {
        if (usedAttribute.size() != 0) {
          Attribute a = null;
          // Builds a comma-separated list of the offending attributes; two attributes a and b give
          // "a, b", using each one's toString.
          String atts = "";
          for (Iterator atIt = usedAttribute.iterator(); atIt.hasNext(); ) {
            a = (Attribute) atIt.next();
            if (atts.length() != 0) {
              atts = atts + ", " + a.toString();
            } else {
              atts = atts + a.toString();
            }
          }
          throw new MessageProcessingException("Unexpected input attribute(s) " + atts + " in " + currentToken.toString());
        }
      }

      // Holds the last token state read; when the first token is not text, it keeps that token for
      // the end check below.
      int ctState = -1;
      // 4: text content of the element
      if ((ctState = dataTokenizer.next()) == Tokenizer.CONTENT) {
        // Only one text token is read; nextNonWhitespace then skips whitespace to the following
        // token.
        String value = dataTokenizer.readContent();
        // The Truncated class is loaded on first use and cached in truncatedClass. The text is
        // matched to an enumeration constant by EnumHelper using a type named "enumeration".
        obj = EnumHelper.deserializeEnumeration(truncatedClass == null ? (truncatedClass = loadClass("org.ixretia.uddi.client.v1.struct.Truncated")) : truncatedClass, value, new Type(new QName("enumeration")));
        ctState = SerializationHelper.nextNonWhitespace(dataTokenizer);
      }

      // Anything but the closing token, such as a nested child element, is rejected. The message
      // names that token's namespace and local name.
      if (ctState != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }

      return (Truncated) obj;
    } catch(IOException ex) {
      throw new MessageProcessingException(ex);
    } catch(TokenizerException ex) {
      throw new MessageProcessingException(ex);
    } catch(Exception ex) {
      // Any other exception, including runtime ones from EnumHelper, is wrapped, so callers only
      // see MessageProcessingException.
      throw new MessageProcessingException(ex);
    }
  }


  /**
   * Entry for extension use. It passes false, so attributes left in usedAttribute are accepted,
   * and then checks the content the same way.
   */
  public void deserialize(Tokenizer dataTokenizer, Token currentToken, Map deserializationMapping, Truncated obj, Vector usedAttribute) throws MessageProcessingException {
    deserialize(dataTokenizer, currentToken, deserializationMapping, usedAttribute, false);
  }


  /**
   * Framework entry. The mapping key pairs the standard truncated QName with the QName of the
   * element the tokenizer is on, so an element under another name can be routed to its own
   * registered deserializer.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token currentToken, Class type, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    Map deserializationMapping = null;
    ServiceEndpointContext seCtx = Current.getServiceEndpointContext();
    if (seCtx != null) {
      deserializationMapping = (Map) seCtx.getContextData().get("deserializationMapping");
    }
    ServiceClientContext scCtx = Current.getServiceClientContext();
    // The client context is read last, so its entry replaces the endpoint's whenever a client
    // context exists.
    if (scCtx != null) {
      deserializationMapping = (Map) scCtx.getContextData().get("deserializationMapping");
    }

    if (deserializationMapping == null) {
      // Default global mapping, used when no context supplies one.
      deserializationMapping = ExtensionMapping.deserializationMapping;
    }
    try {
      if (deserializationMapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "truncated"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) deserializationMapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "truncated"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, currentToken, deserializationMapping);
      } else {
        return deserialize(dataTokenizer, currentToken, deserializationMapping);
      }
    } catch (TokenizerException ex) {
      throw new MessageProcessingException(ex);
    }
}


  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable configurable) { }

  /**
   * Cache for the Truncated class, filled on first use by the parse above.
   */
  static Class truncatedClass;
  /**
   * Turns ClassNotFoundException into NoClassDefFoundError. That is an Error, so the catch of
   * Exception in the parser does not wrap it.
   */
  static Class loadClass(String string0) {
    try {
      return Class.forName(string0);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
