/*
 * Turns a UDDI v3 get_authToken XML element into a Get_authToken struct, taking its userID and
 * cred from attributes rather than child elements. The public three-argument deserialize copies
 * every attribute outside the XML Schema instance namespace and moves past whitespace. The private
 * core then claims one unqualified userID and one cred attribute and rejects any others. It also
 * requires both attributes to be present. Because the core reads no children, the element must
 * close right after its start tag. The framework entry point chooses the mapping the same way as
 * the other deserializers and can delegate the whole element.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.garnetor.xml.Tokenizer;

public class Get_authTokenDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

  /**
   * The only field is this static instance, so calls share no per-object state.
   */
  public static final Get_authTokenDeserializer deserializer = new Get_authTokenDeserializer();

  public static Get_authTokenDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Copies are taken because token is overwritten by readToken in the core, while the attribute
   * values are still needed.
   */
  public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
    org.ixretia.uddi.client.v3.struct.Get_authToken get_authToken = new org.ixretia.uddi.client.v3.struct.Get_authToken();
    java.util.Vector usedAttribute = new java.util.Vector();
    for (int i = 0; i < token.getAttributeCount(); i++) {
      org.garnetor.xml.Attribute attribute = token.getAttribute(i);
      if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        org.garnetor.xml.Attribute copy = new org.garnetor.xml.Attribute();
        attribute.writeTo(copy);
        usedAttribute.add(copy);
      }
    }
    try {
      // The returned tok must be the element's end; any child element, for example <authInfo>,
      // causes "Unexpected input element".
      int tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, get_authToken, usedAttribute, true, tok);
      // token type 3 closes the element; anything else is an unexpected child
      if (tok != Tokenizer.END_TOKEN) {
        throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
      return get_authToken;
    } catch (java.io.IOException e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    } catch (org.garnetor.xml.TokenizerException e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    } catch (Exception e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    }
  }

  /**
   * Each search loop removes the attribute it claims from usedAttribute, so that whatever remains
   * counts as unexpected. Only the first match is taken; a second userID attribute stays in the
   * list and is reported when checking is on.
   */
  private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, org.ixretia.uddi.client.v3.struct.Get_authToken get_authToken, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
    try {
      org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
      java.lang.String userID = null;
      java.lang.String cred = null;
      for (java.util.Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
        org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) iterator.next();
        // Matches a non-null value whose localName is userID and whose uri is null or empty, so an
        // attribute of that name in any namespace is not claimed.
        if (attribute.value != null && "userID".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || (attribute.uri != null && attribute.uri.equals("")))) {
          userID = new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
          get_authToken.setUserID(userID);
          iterator.remove();
          break;
        }
      }
      for (java.util.Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
        org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) iterator.next();
        if (attribute.value != null && "cred".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || (attribute.uri != null && attribute.uri.equals("")))) {
          // cred is read the same way: the first unqualified cred attribute with a value wins.
          cred = new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
          get_authToken.setCred(cred);
          iterator.remove();
          break;
        }
      }
      // With checkAttribute true, any attribute left after both searches is listed, joined with ",
      // ", together with the start token.
      if (checkAttribute && usedAttribute.size() != 0) {
        String attributes = "";
        for (java.util.Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
          org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) iterator.next();
          if (attributes.length() != 0) attributes = attributes + ", " + attribute.toString();
          else attributes = attributes + attribute.toString();
        }
        throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }
      boolean isNotExtension = false;
      // Loads the current token into token. tok itself is returned unchanged, since no child
      // element is consumed.
      dataTokenizer.readToken(token);
      // The required checks run after the unexpected-attribute check. For example, <get_authToken
      // userID="a"/> passes that check and then fails here for cred.
      if (userID == null) {
        throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (userID).");
      }
      if (cred == null) {
        throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (cred).");
      }
      return tok;
    } catch (org.garnetor.xml.TokenizerException e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    } catch (Exception e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    }
  }

  /**
   * Public entry that skips the leftover-attribute check but still claims userID and cred and
   * still requires both.
   */
  public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, org.ixretia.uddi.client.v3.struct.Get_authToken get_authToken, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, get_authToken, usedAttribute, false, tok);
  }

  /**
   * The client context's mapping overrides the endpoint's, even when null. If the result is null,
   * the built-in ExtensionMapping table applies.
   */
  public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.lang.Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
    java.util.Map mapping = null;
    org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (java.util.Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    }
    org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (java.util.Map) serviceClientContext.getContextData().get("deserializationMapping");
    }
    if (mapping == null) {
      mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.deserializationMapping;
    }
    try {
      // A deserializer registered for the actual element name under get_authToken takes over the
      // whole element; otherwise the default parsing runs.
      if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "get_authToken"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "get_authToken"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      }
      return deserialize(dataTokenizer, token, mapping);
    } catch (org.garnetor.xml.TokenizerException e) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(e);
    }
  }

  public void init(org.garnetor.config.Configurable configurable) {
  }

  public String getMechanismType() {
    // Returns the same mechanism string as the other serializers and deserializers shown here.
    return "ixretia:xmlser/1.0";
  }

}
