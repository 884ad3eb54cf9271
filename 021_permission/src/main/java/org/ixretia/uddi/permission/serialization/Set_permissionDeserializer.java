/*
 * Reads a set_permission XML element from a token stream into a Set_permission object. The
 * framework entry point picks a deserialization mapping from the current service context. It then
 * either hands the element to a deserializer registered for it or parses it here. Parsing rejects
 * any attribute outside the XML Schema instance namespace, reads an optional authInfo child and
 * then a required permissionDescriptors child, in that order, and fails if anything else comes
 * before the element's end. The tokenizer and the shared Token advance as children are consumed,
 * so each step depends on where the previous one left the stream.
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
import org.ixretia.uddi.permission.struct.PermissionDescriptors;
import org.ixretia.uddi.permission.struct.Set_permission;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Set_permissionDeserializer implements
    XMLDeserializer,
    Deserializer {

  /**
   * Single shared instance; the class has no fields, so one object can serve every call.
   */
  public static final Set_permissionDeserializer deserializer = new Set_permissionDeserializer();


  public static Set_permissionDeserializer getInstance () {
    return deserializer;
  }


  /**
   * Parses the element whose start token is held in token. Attributes are copied first because
   * readToken overwrites the same Token object while children are read. Attributes in the XML
   * Schema instance namespace, such as xsi:type, are left out so they never trigger the
   * unexpected-attribute error.
   */
  public Object deserialize (Tokenizer dataTokenizer,
                             Token token,
                             Map mapping)

      throws MessageProcessingException {

    Set_permission set_permission = new Set_permission();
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

      // Moves to the first child, or to the end token if the element has no children; the helper
      // needs this token kind to decide whether any child is present.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

      // checkAttribute is true here, so any attribute collected above makes parsing fail before
      // any child is read.
      tok = deserialize(dataTokenizer, token, mapping, set_permission, usedAttribute, true, tok);

      // Anything other than the end token means a child followed permissionDescriptors, for
      // example an authInfo placed after it. The tokenizer still points at that element, so its
      // name appears in the message.
      if (tok != Tokenizer.END_TOKEN) {

        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

      }
      return set_permission;

    } catch (IOException e) {

      throw new MessageProcessingException(e);

    } catch (TokenizerException e) {

      throw new MessageProcessingException(e);

    } catch (Exception e) {

      // This clause also catches the MessageProcessingException thrown above, so that error
      // reaches the caller wrapped inside another one.
      throw new MessageProcessingException(e);

    }


  }


  /**
   * Fills set_permission from the children and returns the token kind the tokenizer stopped on.
   * tok must be the kind of the current token, and END_TOKEN means no child is left. Each child is
   * accepted either by its own name in the permission namespace or by any name the mapping pairs
   * with that expected name.
   */
  private int deserialize (Tokenizer dataTokenizer,
                           Token token,
                           Map mapping,

                           Set_permission set_permission,

                           Vector usedAttribute,
                           boolean checkAttribute,
                           int tok)

      throws MessageProcessingException {


    try {

      org.ixretia.uddi.client.serialization.Deserializer deserializer = null;

      String authInfo = null;


      PermissionDescriptors permissionDescriptors = null;



      // Builds a comma-separated list for the error message; two attributes a and b give "a, b".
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

      // Fills token from the tokenizer's current position so the checks below and the child
      // deserializers work on the current child.
      dataTokenizer.readToken(token);

      // authInfo is optional. When the current child is neither authInfo nor a mapped replacement,
      // nothing is consumed and the same child is then tested as permissionDescriptors.
      // isNotExtension records whether the standard name matched.
      if ((tok != Tokenizer.END_TOKEN) &&
          (((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) &&
                                "http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace()))) ||
           (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "authInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))))) {

        // Both cases read the child as plain text with the same string deserializer.
        if (isNotExtension) {

          authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);

          set_permission.setAuthInfo(authInfo);

          // Advances past the consumed child and refreshes token so the next check sees the
          // following element.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

          dataTokenizer.readToken(token);

        } else {

          authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);

          set_permission.setAuthInfo(authInfo);

          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

          dataTokenizer.readToken(token);

        }
      }



      // The assignment inside the condition sets isNotExtension again, so the value from the
      // authInfo step does not carry into this branch.
      if ((tok != Tokenizer.END_TOKEN) &&
          (((isNotExtension = ("permissionDescriptors".equals(dataTokenizer.getLocalName()) &&
                                "http://ixretia.com/uddi/permission/5.0".equals(dataTokenizer.getNamespace()))) ||
           (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))))) {

        if (isNotExtension) {

          // Standard name: the dedicated PermissionDescriptors deserializer parses the child with
          // the same mapping, so nested replacements still apply.
          permissionDescriptors = (org.ixretia.uddi.permission.struct.PermissionDescriptors) org.ixretia.uddi.permission.serialization.PermissionDescriptorsDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);

          set_permission.setPermissionDescriptors(permissionDescriptors);

          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

          dataTokenizer.readToken(token);

        } else {

          // Replacement element: the deserializer stored under the pair (expected
          // permissionDescriptors QName, actual QName) parses it. It must return a
          // PermissionDescriptors, or the cast fails and the error is wrapped below.
          permissionDescriptors = (org.ixretia.uddi.permission.struct.PermissionDescriptors) ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

          set_permission.setPermissionDescriptors(permissionDescriptors);

          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

          dataTokenizer.readToken(token);

        }
      }



      // permissionDescriptors is required, so an element with only authInfo, or with no children,
      // fails here.
      if (permissionDescriptors == null) {
        throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/permission/5.0}permissionDescriptors).");
      }


      return tok;

    } catch (TokenizerException e) {

      throw new MessageProcessingException(e);

    } catch (Exception e) {

      throw new MessageProcessingException(e);

    }
  }


  /**
   * Same parsing without the attribute check; checkAttribute is passed as false, so a non-empty
   * usedAttribute raises no error.
   */
  public int deserialize (Tokenizer dataTokenizer,
                          Token token,
                          Map mapping,

                          Set_permission set_permission,

                          Vector usedAttribute,
                          int tok)

      throws MessageProcessingException {

    return deserialize(dataTokenizer, token, mapping, set_permission, usedAttribute, false, tok);
  }


  /**
   * Framework entry point. The mapping is read from the endpoint context and then from the client
   * context. The client context wins when both exist, because it is read second. The static
   * extension mapping is the fallback when neither yields a map.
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


      // A deserializer registered under the key (set_permission QName, actual QName) takes over
      // the whole element; otherwise the built-in parsing above runs.
      if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "set_permission"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

        return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "set_permission"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

      }
      return deserialize(dataTokenizer, token, mapping);

    } catch (TokenizerException e) {

      throw new MessageProcessingException(e);

    }
  }


  /**
   * Returns the same identifier as the serializer in this package.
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
