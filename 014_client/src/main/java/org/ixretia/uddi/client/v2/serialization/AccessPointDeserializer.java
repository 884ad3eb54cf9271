/*
 * Turns an accessPoint XML element into an AccessPoint object. The framework entry point first
 * picks a deserialization mapping from the current endpoint or client context, falling back to the
 * ExtensionMapping default. If that mapping registers a Deserializer for the element's actual
 * name, that Deserializer handles the element; otherwise the element is parsed here. Parsing
 * copies the element's attributes, skipping those in the XML Schema instance namespace, and takes
 * URLType from the copies. Outside attributes are rejected only on the standalone path, and the
 * element's text becomes the value. One shared instance is exposed, and the class keeps no
 * per-call fields.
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
import org.ixretia.uddi.client.v2.struct.AccessPoint;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.URLType;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AccessPointDeserializer implements XMLDeserializer, Deserializer {
  /**
   * Shared instance; the class has no fields, so one object can serve every call.
   */
  public static final AccessPointDeserializer deserializer = new AccessPointDeserializer();

  public static AccessPointDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Standalone parse: the attributes are copied so the shared parser can remove the ones it
   * consumes without changing the token itself.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    AccessPoint struct = new AccessPoint();
    Attribute att; 
    Vector usedAttribute = new Vector(); 
    for (int i = 0; i < token.getAttributeCount(); i++) {
      att = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(att.uri)) {
        Attribute usedAtt = new Attribute();
        att.writeTo(usedAtt);
        usedAttribute.add(usedAtt);
      }
    }

    try {
      // Uses plain next() rather than nextNonWhitespace, so a text token after the start tag
      // reaches the CONTENT branch of the shared parser.
      int tok = dataTokenizer.next();
      tok = deserialize(dataTokenizer, token, mapping, struct, usedAttribute, true, tok);
      // After the value, only the closing tag may follow; any other token means an extra child
      // element.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }

      return struct;
    } catch (IOException ioe) {
      throw new MessageProcessingException(ioe);
    } catch (TokenizerException te) {
      throw new MessageProcessingException(te);
    } catch (Exception ex) {
      throw new MessageProcessingException(ex);
    }
  }

  /**
   * Shared parser that returns the token after the content. checkAttribute decides whether
   * attributes left in usedAttribute after URLType is removed are an error. The public
   * six-argument overload passes false, so leftovers stay in the list for its caller.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AccessPoint struct, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deser = null;
      Iterator it;
      URLType attr_URLType = null;
      String attr_value = null;
      Attribute att; 

      it = usedAttribute.iterator();
      while(it.hasNext()) {
        att = (Attribute)it.next();
        if (att.value == null) {
          continue;
        }
        // Matches an attribute named URLType with no namespace or an empty one. The break stops at
        // the first match, so with checkAttribute true a second URLType stays in the list and is
        // reported as unexpected.
        if ("URLType".equals(att.localName) && ((att.uri == null || att.uri.length() == 0) && "".length() == 0 || (att.uri != null && att.uri.equals("")))) {
          attr_URLType = (URLType)EnumHelper.deserializeEnumeration(org.ixretia.uddi.client.v2.struct.URLType.class, att.value, new Type(new QName("enumeration")));
          struct.setURLType(attr_URLType);
          it.remove();
          break;
        }
      }

      // Lists the leftovers comma-separated, e.g. "a, b", so the message names every one.
      if (checkAttribute && usedAttribute.size() != 0) {
        String attrstr = ""; 
        it = usedAttribute.iterator();
        while(it.hasNext()) {
          att = (Attribute)it.next();
          if (attrstr.length() != 0) {
            attrstr = attrstr + ", " + att.toString();
          }
          else {
            attrstr = attrstr + att.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attrstr + " in " + token.toString());
      }
      boolean value_in_elements = false;

      // Text after the start tag becomes the value, and the tokenizer moves on to the next
      // non-whitespace token, normally the closing tag. For an empty element such as one with only
      // URLType, the else branch stores "".
      if (tok == Tokenizer.CONTENT) {
        attr_value = dataTokenizer.readContent();
        struct.setValue(attr_value);
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      }


      else {
        attr_value = ""; 
        struct.setValue(""); 
      }

      // URLType is mandatory, so an element without it fails even when its value was read.
      if (attr_URLType == null) {
        throw new MessageProcessingException("Missing required input attribute (URLType).");
      }

      if (attr_value == null) {
        throw new MessageProcessingException("Missing required input attribute (value).");
      }

      return tok;
    } catch (TokenizerException te) {
      throw new MessageProcessingException(te);
    } catch (Exception ex) {
      throw new MessageProcessingException(ex);
    }

  }

  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AccessPoint struct, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, struct, usedAttribute, false, tok);
  }

  /**
   * When a client context exists, its entry replaces the endpoint's, even if that entry is absent;
   * only a null result falls back to ExtensionMapping.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    Map mapping = null;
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
      // The key pairs the expected accessPoint name with the element name the tokenizer is on, so
      // a substitute element registered in the mapping is routed to its own Deserializer.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "accessPoint"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "accessPoint"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      }
      else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException te) {
      throw new MessageProcessingException(te);
    }
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
  public void init(Configurable conf) {
  }
}
