/*
 * Reads a {urn:uddi-org:api_v3}name element into a Name object, taking its xml:lang attribute and
 * its text content. The chain entry point selects a deserialization mapping from the current
 * client or endpoint context, or the default in ExtensionMapping. It forwards to an extender
 * deserializer registered for the element actually found, or else to the three-argument method.
 * That method copies the element's attributes other than XML Schema instance ones, advances the
 * tokenizer and calls the shared worker. The worker consumes lang, can reject leftover attributes,
 * reads the text and returns the next token, which the caller requires to be END_TOKEN.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This XMLDeserializer can deserialize objects of class {@link Name}.
 */
public class NameDeserializer
  implements XMLDeserializer, Deserializer {

  /**
   * Singleton instance
   */
  public final static NameDeserializer deserializer = new NameDeserializer();

  /**
   * Returns the shared instance; each call builds its own Name and attribute list, so nothing is
   * held between calls.
   */
  public static NameDeserializer getInstance() {
    return deserializer;
  }


  /**
   * Expects token to be the start tag of the name element; each call returns a newly created Name.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    Name instance = new Name();

    // gather attributes
    Vector usedAttribute = new Vector();
    // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped. Every other
    // attribute is copied into usedAttribute so the worker can remove the ones it consumes.
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute usedAttr = new Attribute();
        attribute.writeTo(usedAttr);
        usedAttribute.add(usedAttr);
      }
    }

    int tok;
    try {
      // Advances past the start tag, so the worker sees the first child token, which is CONTENT
      // when the element has text.
      tok = dataTokenizer.next();
      tok = deserialize(dataTokenizer, token, mapping, instance, usedAttribute, true, tok);
      // Any token other than END_TOKEN after the text means an extra child element, which is
      // reported using the tokenizer's current element name.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
    } catch (IOException ioe) {
      throw new MessageProcessingException(ioe);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      // Every failure, including checked tokenizer and I/O errors, surfaces to the caller as
      // MessageProcessingException.
      throw new MessageProcessingException(e);
    }

    return instance;
  }

  /**
   * When checkAttribute is true, attributes left after lang is taken are rejected. tok is the
   * current token, and the method returns the token that follows the consumed content.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Name instance, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      String value = null;
      String lang = null;

      for (Iterator langIterator = usedAttribute.iterator(); langIterator.hasNext();) {
        Attribute attribute = (Attribute)langIterator.next();
        // Only the first attribute named lang in the XML namespace is used. It is removed from
        // usedAttribute so the leftover check below skips it; a second lang attribute would remain
        // and be rejected.
        if (attribute.value != null && "lang".equals(attribute.localName)
          && ((attribute.uri == null || attribute.uri.length() == 0)
            && "http://www.w3.org/XML/1998/namespace".length() == 0
              || attribute.uri != null && attribute.uri.equals("http://www.w3.org/XML/1998/namespace"))) {
            lang = new String(StringDeserializer.deserialize(attribute.value));
            instance.setLang(lang);
            langIterator.remove();
            break;
        }
      }

      // Example: <name xml:lang="en" foo="1"> leaves foo in the list, so the loop builds the error
      // message from each remaining attribute's toString, separated by commas.
      if (checkAttribute && usedAttribute.size() != 0) {
        String attributes = "";
        for (Iterator attributeIterator = usedAttribute.iterator(); attributeIterator.hasNext();) {
          Attribute attribute = (Attribute)attributeIterator.next();
          if (attributes.length() != 0) {
            attributes = attributes + ", " + attribute.toString();
          } else {
            attributes = attributes + attribute.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

      boolean isNotExtension = false;


      // Text content becomes the name's value, and whitespace is then skipped so the caller sees
      // the closing token directly.
      if (tok == Tokenizer.CONTENT) {
        value = dataTokenizer.readContent();
        instance.setValue((String)value);
        // we take next token (white spaces omitted)
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      } else {
          instance.setValue("");
      }
      
      // value is non-null only when text content was read above, so an element without text is
      // rejected here.
      if (value == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}value).");
      }

    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
    return tok;
  }

  /**
   * Deserializes the content of a name element without rejecting leftover attributes.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Name instance, Vector usedAttribute, int tok) throws MessageProcessingException {
    // Passing false keeps any attributes other than lang in usedAttribute instead of throwing,
    // leaving them for the caller to handle.
    return deserialize(dataTokenizer, token, mapping, instance, usedAttribute, false, tok);
  }

  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    // is there any deserialization mapping in the service context?
    Map mapping = null;
    // The client context, when present, overrides the endpoint context's result, even with null. A
    // null mapping then falls back to the default.
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
    }
    if (mapping == null) {
      // no deserialization mapping was found in the context, will use default one
      mapping = ExtensionMapping.deserializationMapping;
    }

    // are there some extenders of this type
    try {
      // The key pairs the base name element with the element name the tokenizer reports, so a
      // registered extension element is routed to its own Deserializer. A plain
      // {urn:uddi-org:api_v3}name with no entry is handled by this class.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        // we can deserialize extended version of this object
        return ((Deserializer)mapping.get
          (new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        // we can deserialize this object alone
        return this.deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      // Reading the namespace or local name can throw TokenizerException, which is rewrapped like
      // the other failures.
      throw new MessageProcessingException(e);
    }
  }

  /**
   * The same literal is returned by the serializer classes in this document.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable conf) {
  }

}
