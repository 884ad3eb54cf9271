/*
 * Reads a who_hasPermission XML element into a Who_hasPermission object, following the same
 * pattern as the set_permission deserializer. The framework entry point picks a mapping from the
 * current service context and either delegates to a deserializer registered for the element or
 * parses it here. Parsing refuses attributes outside the XML Schema instance namespace, takes an
 * optional authInfo child and then exactly one required permissionDescriptor child, and fails if
 * any further child comes before the element's end. Each step leaves the tokenizer on the next
 * child and refreshes the shared Token, so the steps must run in this order.
 */
package org.ixretia.uddi.permission.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.permission.struct.PermissionDescriptor;
import org.ixretia.uddi.permission.struct.Who_hasPermission;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Who_hasPermissionDeserializer implements
    XMLDeserializer,
    Deserializer {

  /**
   * Shared instance returned by getInstance; the class has no fields.
   */
  public static final Who_hasPermissionDeserializer deserializer = new Who_hasPermissionDeserializer();


  public static Who_hasPermissionDeserializer getInstance () {
    return deserializer;
  }


  /**
   * Used by the framework path below. Attribute copies are taken first because the Token is reused
   * for every child. Attributes in the XML Schema instance namespace are dropped, so type hints
   * are not counted as unexpected.
   */
  public Object deserialize (Tokenizer dataTokenizer,
                             Token token,
                             Map mapping)

      throws MessageProcessingException {

    Who_hasPermission who_hasPermission = new Who_hasPermission();
    Vector usedAttribute = new Vector();

    for (int ai = 0; ai < token.getAttributeCount(); ai++) {
      Attribute attribute = token.getAttribute(ai);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute copy = new Attribute();
        attribute.writeTo(copy);
        usedAttribute.add(copy);
      }
    }


    try {

      // Moves to the first child. An empty element yields END_TOKEN at once, which later fails the
      // required-child check.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

      tok = deserialize(dataTokenizer, token, mapping, who_hasPermission, usedAttribute, true, tok);

      // A leftover child, such as a second permissionDescriptor or an authInfo placed after it,
      // stops parsing here with its name in the message.
      if (tok != Tokenizer.END_TOKEN) {

        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

      }
      return who_hasPermission;

    } catch (IOException e) {

      throw new MessageProcessingException(e);

    } catch (TokenizerException e) {

      throw new MessageProcessingException(e);

    } catch (Exception e) {

      // Also catches and wraps again the MessageProcessingException thrown inside this try.
      throw new MessageProcessingException(e);

    }


  }


  /**
   * Core parsing. It returns the token kind where the tokenizer stopped, which is END_TOKEN after
   * a well-formed body. Each child matches either by its own name in the permission namespace or
   * by a name that the mapping pairs with it.
   */
  private int deserialize (Tokenizer dataTokenizer,
                           Token token,
                           Map mapping,

                           Who_hasPermission who_hasPermission,

                           Vector usedAttribute,
                           boolean checkAttribute,
                           int tok)

      throws MessageProcessingException {


    try {

      org.ixretia.uddi.client.serialization.Deserializer deserializer = null;

      String authInfo = null;


      PermissionDescriptor permissionDescriptor = null;



      // Runs only when checkAttribute is true; the message lists every collected attribute,
      // separated by commas.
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
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());

      }


      boolean isNotExtension = false;

      // Refreshes the shared token from the current position before the child checks read names
      // and pass the token on.
      dataTokenizer.readToken(token);

      // A non-matching child leaves the stream untouched, so when authInfo is absent the same
      // child is tested as permissionDescriptor next.
      if ((tok != Tokenizer.END_TOKEN) &&
          (((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) &&
                                "http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace()))) ||
           (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "authInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))))) {

        // Both branches read authInfo as plain text with the same string deserializer.
        if (isNotExtension) {

          authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);

          who_hasPermission.setAuthInfo(authInfo);

          // Skips whitespace to the next child or the end token and reloads token, keeping tok and
          // token in step for the next test.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

          dataTokenizer.readToken(token);

        } else {

          authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);

          who_hasPermission.setAuthInfo(authInfo);

          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

          dataTokenizer.readToken(token);

        }
      }



      // The assignment inside the condition resets isNotExtension for this child.
      if ((tok != Tokenizer.END_TOKEN) &&
          (((isNotExtension = ("permissionDescriptor".equals(dataTokenizer.getLocalName()) &&
                                "http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace()))) ||
           (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))))) {

        if (isNotExtension) {

          // Standard name: the PermissionDescriptor deserializer parses the child with the same
          // mapping.
          permissionDescriptor = (org.ixretia.uddi.permission.struct.PermissionDescriptor) org.ixretia.uddi.permission.serialization.PermissionDescriptorDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);

          who_hasPermission.setPermissionDescriptor(permissionDescriptor);

          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

          dataTokenizer.readToken(token);

        } else {

          // Substituted name: the deserializer stored under (expected permissionDescriptor QName,
          // actual QName) parses the child. A result of another type fails the cast and is wrapped
          // below.
          permissionDescriptor = (org.ixretia.uddi.permission.struct.PermissionDescriptor) ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

          who_hasPermission.setPermissionDescriptor(permissionDescriptor);

          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

          dataTokenizer.readToken(token);

        }
      }



      // Only this child is required. For example,
      // <who_hasPermission><authInfo>t</authInfo></who_hasPermission> reaches this check with
      // permissionDescriptor still null and fails.
      if (permissionDescriptor == null) {
        throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/permission/5.0}permissionDescriptor).");
      }


      return tok;

    } catch (TokenizerException e) {

      throw new MessageProcessingException(e);

    } catch (Exception e) {

      throw new MessageProcessingException(e);

    }
  }


  /**
   * Public variant that passes checkAttribute as false, so attributes in usedAttribute are
   * accepted without error.
   */
  public int deserialize (Tokenizer dataTokenizer,
                          Token token,
                          Map mapping,

                          Who_hasPermission who_hasPermission,

                          Vector usedAttribute,
                          int tok)

      throws MessageProcessingException {

    return deserialize(dataTokenizer, token, mapping, who_hasPermission, usedAttribute, false, tok);
  }


  /**
   * Framework entry point. The client-context mapping overrides the endpoint one because it is
   * read later. The static extension mapping is used when neither context gives a map.
   */
  public Object deserialize (Tokenizer dataTokenizer,
                             Token token,
                             Class targetClass,
                             DeserializationContext context,
                             DeserializationChain chain)
      throws MessageProcessingException {


    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (null != serviceEndpointContext) {

      mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (null != serviceClientContext) {

      mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
    }
    if (null == mapping) {

      mapping = org.ixretia.uddi.permission.struct.ExtensionMapping.deserializationMapping;
    }



    try {


      // A deserializer registered for the actual element name under the who_hasPermission key
      // handles the whole element instead of the built-in code.
      if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "who_hasPermission"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

        return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "who_hasPermission"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

      }
      return deserialize(dataTokenizer, token, mapping);

    } catch (TokenizerException e) {

      throw new MessageProcessingException(e);

    }
  }


  /**
   * Returns the same identifier as the other serializers in this package.
   */
  public String getMechanismType () {
    return "ixretia:xmlser/1.0";
  }


  /**
   * Nothing to configure; the instance has no state.
   */
  public void init (Configurable conf) {
  }
}
