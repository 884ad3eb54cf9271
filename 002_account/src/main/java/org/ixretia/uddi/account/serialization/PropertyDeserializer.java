/*
 * Reads a property element into a Property object whose data sits only in two unqualified
 * attributes, name and value, both required. The framework entry point resolves the
 * deserialization mapping as the other deserializers do and may hand the element to a substitute
 * deserializer. Otherwise the attributes are collected, name and value are taken out of that list,
 * and any others are rejected. The token that follows the start tag, after whitespace, must be the
 * end tag.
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
import org.ixretia.uddi.account.struct.Property;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PropertyDeserializer implements XMLDeserializer, Deserializer {
  /**
   * Shared instance with no instance fields.
   */
  public static final PropertyDeserializer deserializer = new PropertyDeserializer();

  public static PropertyDeserializer getInstance() {
    return PropertyDeserializer.deserializer;
  }

  public Object deserialize(Tokenizer dataTokenizer, Token token,
    Map mapping) throws MessageProcessingException {
    Property property = new Property();
    Vector usedAttribute = new Vector();

    // Schema-instance attributes are skipped. name and value are later removed from this list as
    // they are recognised, so anything still left is unexpected.
    for (int i = 0; i < token.getAttributeCount(); ++i) {
      Attribute attribute = token.getAttribute(i);

      if (!("http://www.w3.org/2001/XMLSchema-instance".equals(
              attribute.uri))) {
        Attribute copiedAttribute = new Attribute();

        attribute.writeTo(copiedAttribute);
        usedAttribute.add(copiedAttribute);
      }
    }

    try {
      // Finds the token after the start tag; the private parser consumes no children, so this
      // value is what the end check below sees.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

      tok = deserialize(dataTokenizer, token, mapping, property, usedAttribute,
          true, tok);

      // For example, <property name="a" value="b"><x/></property> stops on <x> and fails here.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException(
          "Unexpected input element {" + dataTokenizer.getNamespace() + "}" +
          dataTokenizer.getLocalName());
      }

      return property;
    } catch (java.io.IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Returns tok unchanged because this type has no child elements.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
    Property property, Vector usedAttribute, boolean checkAttribute, int tok)
    throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      String value = null;
      String name = null;

      {
        Iterator iterator = usedAttribute.iterator();

        while (iterator.hasNext()) {
          Attribute attribute = (Attribute) iterator.next();

          // Takes the first attribute with local name "name", no namespace (uri null or empty) and
          // a non-null value, converting it with StringDeserializer.
          if ((attribute.value != null) &&
                ("name".equals(attribute.localName) &&
                ((((attribute.uri == null) || (attribute.uri.length() == 0)) &&
                ("".length() == 0)) ||
                ((attribute.uri != null) && attribute.uri.equals(""))))) {
            name = new String(StringDeserializer.deserialize(attribute.value));
            property.setName(name);
            // Only that first match is removed before break, so a duplicate name attribute stays
            // in the list and is reported as unexpected when checkAttribute is true.
            iterator.remove();

            break;
          }
        }
      }

      {
        Iterator iterator = usedAttribute.iterator();

        while (iterator.hasNext()) {
          Attribute attribute = (Attribute) iterator.next();

          // value is picked out the same way, after name.
          if ((attribute.value != null) &&
                ("value".equals(attribute.localName) &&
                ((((attribute.uri == null) || (attribute.uri.length() == 0)) &&
                ("".length() == 0)) ||
                ((attribute.uri != null) && attribute.uri.equals(""))))) {
            value = new String(StringDeserializer.deserialize(attribute.value));
            property.setValue(value);
            iterator.remove();

            break;
          }
        }
      }

      // Only attributes other than the recognised name and value remain; for example, an extra
      // id="7" produces "Unexpected input attribute(s)" naming it.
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

      // The required checks run after the leftover check, so an element with both an unknown
      // attribute and no name reports the unknown attribute.
      if (name == null) {
        throw new MessageProcessingException(
          "Missing required input attribute (" + "name" + ").");
      }

      if (value == null) {
        throw new MessageProcessingException(
          "Missing required input attribute (" + "value" + ").");
      }

      return tok;
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Skips the leftover check but still removes recognised name and value attributes from
   * usedAttribute, leaving only unrecognised ones in the caller's list.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
    Property property, Vector usedAttribute, int tok)
    throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, property, usedAttribute,
      false, tok);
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

    ServiceClientContext serviceClientContext = Current.getServiceClientContext();

    // A present client context overrides the endpoint mapping, even with no entry; null then falls
    // back to the shared default.
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get(
          "deserializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
      // A hit means the element read is a registered substitute for property, and its deserializer
      // takes over.
      if (mapping.containsKey(
            new DeserializationMappingKey(
              new QName("http://ixretia.com/uddi/account/5.0", "property"),
              new QName(dataTokenizer.getNamespace(),
                dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(
            new DeserializationMappingKey(
              new QName("http://ixretia.com/uddi/account/5.0", "property"),
              new QName(dataTokenizer.getNamespace(),
                dataTokenizer.getLocalName())))).deserialize(dataTokenizer,
          token, mapping);
      }

      return deserialize(dataTokenizer, token, mapping);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable conf) {
  }
}
