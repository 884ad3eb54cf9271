/*
 * Reads a bindings XML element into a Bindings object whose list holds one Binding per accepted
 * child element. The framework entry point picks a deserialization mapping from the current client
 * or endpoint context and lets a mapped deserializer take over the whole element. Otherwise the
 * default path runs. It rejects any start-tag attribute outside the XML Schema instance namespace,
 * then loops over the children. Plain binding children go to BindingDeserializer, registered
 * substitutes go to their mapped deserializers, and afterwards the closing tag must follow.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.BindingArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Bindings;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * The class holds no state, so the single shared instance in the field below can serve every call.
 */
public class BindingsDeserializer implements XMLDeserializer, Deserializer {
  public static final BindingsDeserializer deserializer = new BindingsDeserializer();

  public static BindingsDeserializer getInstance() {
    return deserializer;
  }

  /**
   * This is the default path for a bindings element whose start token has already been read into
   * token. When no child is accepted, the list of the returned Bindings is left unset.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
      throws MessageProcessingException {
    // create uddi object
    Bindings bindings = new Bindings();

    // get extension attributes and fill vector with them
    Vector usedAttribute = new Vector();
    Attribute attribute;
    // Schema-instance attributes such as xsi:type are tolerated. Every other attribute is copied,
    // because later readToken calls overwrite token, and any such attribute later makes parsing
    // fail.
    for (int i = 0; i < token.getAttributeCount(); i++) {
      attribute = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute copy = new Attribute();
        attribute.writeTo(copy);
        usedAttribute.add(copy);
      }
    }

    try {
      // assumes the start token is already read
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

      // Passing true makes the helper throw when the loop above collected any attribute.
      tok = deserialize(dataTokenizer, token, mapping, bindings, usedAttribute, true, tok);

      // Anything other than the end tag left here is an unrecognised child, for example a {ns}foo
      // element after the last binding.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      } else {
        return bindings;
      }
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * tok must already hold the first non-whitespace token after the start tag. The method returns
   * the token type after the last consumed child, so the caller can check for the end tag.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
                           Bindings bindings, Vector usedAttribute, boolean checkAttribute, int tok)
      throws MessageProcessingException {
    try {
      // used deserializer
      Deserializer deserializer = null;
      BindingArrayList bindingArrayList = null;

      // check attributes
      if (checkAttribute && usedAttribute.size() != 0) {
        String attributes = "";
        Iterator iterator = usedAttribute.iterator();
        while (iterator.hasNext()) {
          Attribute attribute = (Attribute) iterator.next();
          if (attributes.length() != 0)
            attributes += (", " + attribute.toString());
          else
            attributes += attribute.toString();
        }
        // The message lists every collected attribute, separated by commas, together with the
        // start token.
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

      // process bindingArrayList element
      boolean isNotExtension = false;
      // Reloads token with the current element, so the child deserializers receive its start
      // token.
      dataTokenizer.readToken(token);
      // A child is accepted when it is a plain binding in the wsdl2uddi namespace, or when mapping
      // registers its element name as a substitute for binding.
      if (tok != Tokenizer.END_TOKEN &&
              (isNotExtension = ("binding".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())))
              || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        // The same test runs for each child, and it stores the mapped deserializer as a side
        // effect so the else branch can use it.
        while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("binding".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace())))
                || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
           // The list is created lazily, so a bindings element without accepted children never
           // sets a list on the result.
           if (bindingArrayList == null) bindingArrayList = new BindingArrayList();
          // plain binding element or a mapped extension
          if (isNotExtension) {
            Object object = BindingDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
            bindingArrayList.add((Binding)object);
          } else {
            Object object = deserializer.deserialize(dataTokenizer, token, mapping);
            bindingArrayList.add((Binding)object);
          }
          // Each child deserializer consumes its whole element. Skipping whitespace and reloading
          // token then positions the loop on the next sibling or on the end tag.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }

        bindings.setBindingArrayList(bindingArrayList);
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
   * This variant skips the attribute check, for callers that deal with the start-tag attributes
   * themselves.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
                           Bindings bindings, Vector usedAttribute, int tok)
      throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, bindings, usedAttribute, false, tok);
  }

  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context,
                            DeserializationChain chain)
      throws MessageProcessingException {
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
    }
    // The client context is checked after the endpoint context, so its mapping wins when both
    // carry one. When neither does, the static extension mapping is used.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
      // An entry keyed by the bindings QName plus the current element name replaces this
      // deserializer for the whole element.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "bindings"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    }
    catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  /**
   * No configuration is read.
   */
  public void init(Configurable conf) {
  }
}
