/*
 * Turns an XML authToken element into an AuthToken object and is the deserializer the framework
 * calls for that element. The framework entry picks a name mapping from the current endpoint or
 * client context, falling back to ExtensionMapping. It then hands off either to a mapped
 * replacement deserializer or to the built-in parsing. Built-in parsing copies the element's
 * attributes outside the schema-instance namespace, consumes generic and operator, then reads one
 * authInfo child as a string; all three are required. The private worker returns the latest token
 * type so that the caller can check the element was closed.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.AuthToken;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no instance fields, so the single shared instance below serves every call.
 */
public class AuthTokenDeserializer implements XMLDeserializer, Deserializer {

  public static final AuthTokenDeserializer deserializer = new AuthTokenDeserializer();

  public static AuthTokenDeserializer getInstance() {
    return deserializer;
  }


  /**
   * Strict standalone entry, used directly or through a mapping: it builds a fresh AuthToken, runs
   * the worker with attribute checking on, and fails unless the worker stops on the element's end
   * token.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
    throws MessageProcessingException {
    AuthToken authToken = new AuthToken();
    // prepare attributes
    // creates copies instead of using originals from tokens!!!
    java.util.Vector usedAttribute = new java.util.Vector();
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      // Attributes in the XML Schema instance namespace, such as a type marker, are left out so
      // that the strict check further down never reports them as unexpected.
      if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
        Attribute a = new Attribute();
        attribute.writeTo(a);
        usedAttribute.add(a);
      }
    }
    try {
      // read back the token processed by AuthToken caller
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      // The first call moves past whitespace to the first child or the end tag; the worker then
      // consumes attributes and children and returns the token type it stopped on.
      tok = deserialize(dataTokenizer, token, mapping, authToken, usedAttribute, true, tok);
      // token type 3 closes the element
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
    } catch (IOException e) {
      // I/O, tokenizer and all other exceptions, including the MessageProcessingException thrown
      // just above, are wrapped into a new MessageProcessingException.
      throw new MessageProcessingException(e); 
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e); 
    } catch (Exception e) {
      throw new MessageProcessingException(e); 
    }
    return authToken;
  }

  /**
   * Shared worker that fills authToken from usedAttribute and the tokenizer, removing each
   * attribute it recognizes from usedAttribute. With checkAttribute false any leftovers are
   * tolerated. The int returned is the token type reached after the authInfo child, or the
   * incoming tok when no authInfo child was read.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AuthToken authToken, Vector usedAttribute, boolean checkAttribute, int tok) 
    throws MessageProcessingException {
    
    try {
      Deserializer deserializer = null;  // temp deserializer for sub elements
      String authInfo = null;
      String generic = null;
      String operator = null;
      
      // deserialize attributes
      for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
        Attribute attribute = (Attribute)iterator.next();
        if (attribute.value == null) {
          continue;
        }
        // Takes the first attribute named generic that has a value and an empty or absent
        // namespace, then removes it and stops. A second generic attribute therefore stays in the
        // list and is reported as unexpected under strict checking, and attributes whose value is
        // null are skipped and stay behind too.
        if (("generic".equals(attribute.localName)) && (((attribute.uri == null) || (attribute.uri.length() == 0)) && ("".length() == 0) || (attribute.uri != null) && attribute.uri.equals(""))) {
          generic = new String(StringDeserializer.deserialize(attribute.value)); 
          authToken.setGeneric(generic);
          iterator.remove();
          break;
        }
      }

      for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
        Attribute attribute = (Attribute)iterator.next();
        if (attribute.value == null) {
          continue;
        }
        // Same first-match-and-remove scan, here for the unqualified operator attribute.
        if (("operator".equals(attribute.localName)) && (((attribute.uri == null) || (attribute.uri.length() == 0)) && ("".length() == 0) || (attribute.uri != null) && attribute.uri.equals(""))) {
          operator = new String(StringDeserializer.deserialize(attribute.value)); 
          authToken.setOperator(operator);
          iterator.remove();
          break;
        }
      }
      
      // Whatever survived both scans is unexpected; for example two leftovers A and B are joined
      // as "A, B" in the message.
      if (checkAttribute && usedAttribute.size() != 0) {
        String attributes = "";
        for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
          Attribute attribute = (Attribute)iterator.next();
          attributes = (attributes.length() != 0) ? (attributes + ", " + attribute.toString()) : (attributes + attribute.toString());
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }
      // end deserialize attributes
      
      // deserialize sub elements
      boolean isNotExtension = false;
      // The token object is refreshed from the tokenizer's current position before the child's
      // name is tested and the token is passed to the string reader.
      dataTokenizer.readToken(token);
      // A child counts as authInfo if it is {urn:uddi-org:api_v2}authInfo, or if the mapping has a
      // key pairing the authInfo name with the child's actual name. Either way its text is read as
      // a string, and the tokenizer moves to the next non-whitespace token, whose type is
      // returned.
      if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        // deserialize authInfo
        if (isNotExtension) {
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          authToken.setAuthInfo(authInfo);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
          
        } else {
          authInfo = StringDeserializer.deserialize(dataTokenizer, token); 
          authToken.setAuthInfo(authInfo);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }  // end deserialize authInfo

      // check required element
      if (authInfo == null) {
        // The checks run in the order authInfo, generic, operator, so when several are missing
        // only the first is reported.
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}authInfo).");
      }

      // check required attribute
      if (generic == null) {
        throw new MessageProcessingException("Missing required input attribute (generic).");
      }

      if (operator == null) {
        throw new MessageProcessingException("Missing required input attribute (operator).");
      }

    } catch (TokenizerException e) {
      throw new MessageProcessingException(e); 
    } catch (Exception e) {
      throw new MessageProcessingException(e); 
    }
    return tok;
  }

  

  /**
   * Non-strict entry for callers that parse an authToken's content within their own element
   * handling: unrecognized attributes stay in usedAttribute for the caller instead of raising an
   * error.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AuthToken authToken, Vector usedAttribute, int tok) 
    throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, authToken, usedAttribute, false, tok);
  }

  /**
   * Framework entry point. When both an endpoint and a client context exist, the client context's
   * mapping replaces the endpoint's, even when the client value is null; in that case the
   * ExtensionMapping table is used.
   */
  public Object deserialize(Tokenizer dataTokenizer,
                            Token token,
                            Class targetClass,
                            DeserializationContext context,
                            DeserializationChain chain) throws MessageProcessingException {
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
      // null mapping, use extension mapping
      mapping = ExtensionMapping.deserializationMapping;
    }
    try {
      // The key pairs the standard authToken name with the element actually found, so a renamed
      // element with such an entry goes whole to its registered deserializer; otherwise the
      // built-in parsing runs.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } 

  }

  /**
   * No configuration is read.
   */
  public void init(Configurable conf) {
  }
  
  /**
   * This is the same identifier AuthTokenSerializer returns, so the pair declares one
   * serialization format.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
