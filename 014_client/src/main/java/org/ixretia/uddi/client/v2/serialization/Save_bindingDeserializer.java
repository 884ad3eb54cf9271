/*
 * Turns a UDDI v2 save_binding request element into a Save_binding object. The framework entry
 * resolves the deserialization mapping from the call context and hands the element to a mapped
 * deserializer when one is registered for it. Otherwise the built-in path copies the element's
 * attributes except schema-instance ones, consumes generic, rejects leftovers, then reads authInfo
 * followed by a run of bindingTemplate children. The private worker fails unless authInfo, at
 * least one bindingTemplate and generic were all found. It returns the next token code so the
 * caller can require the element's end.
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
import org.ixretia.uddi.client.v2.struct.BindingTemplate;
import org.ixretia.uddi.client.v2.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Save_binding;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer class for save_binding.
 */
public class Save_bindingDeserializer implements XMLDeserializer, Deserializer {

  /**
   * Shared instance; the class keeps no per-call state.
   */
  public static final Save_bindingDeserializer deserializer = new Save_bindingDeserializer();

  /**
   * Returns the singleton of Save_bindingDeserializer.
   */
  public static Save_bindingDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Expects token to be the save_binding start element. Schema-instance attributes are skipped,
   * and copies are kept because token is refilled later while the worker removes consumed entries.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    Save_binding save_binding = new Save_binding();

    Vector usedAttribute = new Vector();
    for (int i=0; i<token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute copy = new Attribute();
        attribute.writeTo(copy);
        usedAttribute.add(copy);
      }
    }

    try {
      // Moves to the first non-whitespace token inside the element before the worker reads the
      // sequence.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, save_binding, usedAttribute, true, tok);

      // Any token other than the element's end after the last bindingTemplate is an unknown child
      // and is reported by its qualified name.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }

      return save_binding;

    } catch (java.io.IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }

  }

  /**
   * The locals start as null so the checks at the end can tell which required parts were never
   * seen. When checkAttribute is false, unmatched attributes are left for the caller.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_binding save_binding, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;

      // Read input attribute generic
      String authInfo = null;
      BindingTemplateArrayList bindingTemplateArrayList = null;
      String generic = null;
      {
        Iterator iterator = usedAttribute.iterator();
        while (iterator.hasNext()) {
          Attribute attribute = (Attribute) iterator.next();
          // Only an unqualified generic attribute matches, meaning its URI is null or empty.
          if (attribute.value != null && "generic".equals(attribute.localName) &&
              (
               (attribute.uri == null || attribute.uri.length() == 0) &&
               "".length() == 0
               ||
               (attribute.uri != null && attribute.uri.equals(""))
              )
              ) {
            generic = new String(StringDeserializer.deserialize(attribute.value));
            save_binding.setGeneric(generic);
            // Removing the consumed attribute hides it from the leftover check. Only the first
            // match is taken, so a second generic stays in the list and is reported when
            // checkAttribute is true.
            iterator.remove();
            break;
          }
        }
      }

      // Leftover attributes are joined with comma separators into one error that names the start
      // token.
      if (checkAttribute && usedAttribute.size() != 0) {
        String attributes = "";
        Iterator attributesIterator = usedAttribute.iterator();
        while (attributesIterator.hasNext()) {
          Attribute attribute = (Attribute) attributesIterator.next();
          if (attributes.length() != 0) {
            attributes += ", " + attribute.toString();
          } else {
            attributes += attribute.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

      // Read all sequence input elements

      // Read sequence element authInfo
      boolean isNotExtension = false;
      // Refills token from the current position so the child readers see the child's start
      // element.
      dataTokenizer.readToken(token);

      // authInfo must be the first child. It matches by its standard name or by a name the mapping
      // registers for authInfo, and in both cases its text is read with StringDeserializer.
      if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))  || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) ) {
        if (isNotExtension) {
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          save_binding.setAuthInfo(authInfo);
          // Advances past authInfo and refills token, so the bindingTemplate test below looks at
          // the next sibling.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          save_binding.setAuthInfo(authInfo);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }

      // Read sequence element bindingTemplate
      if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))  || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
        // Reads consecutive bindingTemplate children until another element or the end appears. For
        // each child, the assignment records whether it has the standard name; otherwise
        // deserializer is looked up from the mapping and used for that child.
        while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null ) {
          // The list is created on the first child, so it stays null when no bindingTemplate was
          // read, and the required check below relies on that.
          if (bindingTemplateArrayList == null) {
            bindingTemplateArrayList = new BindingTemplateArrayList();
          }
          if (isNotExtension) {
            // A child with the standard name goes to BindingTemplateDeserializer, which consumes
            // it through its end.
            bindingTemplateArrayList.add((BindingTemplate) BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          } else {
            bindingTemplateArrayList.add((BindingTemplate) deserializer.deserialize(dataTokenizer, token, mapping));
          }
          // Advances and refills token after each child so the loop condition examines the next
          // sibling.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        save_binding.setBindingTemplateArrayList(bindingTemplateArrayList);
      }


      // Required parts are checked only after the whole sequence has been read. For example, a
      // request with generic and authInfo but no bindingTemplate gets past the authInfo check and
      // fails on the list check.
      if (authInfo == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}authInfo).");
      }

      if (bindingTemplateArrayList == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}bindingTemplateArrayList).");
      }

      // generic is checked last, so when several parts are missing, the error names authInfo
      // first.
      if (generic == null) {
        throw new MessageProcessingException("Missing required input attribute (generic).");
      }
      return tok;
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Pass-through restriction/extension method for method deserialize().
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_binding save_binding, Vector usedAttribute, int tok) throws MessageProcessingException {
    // Runs the worker without the leftover-attribute check, so the caller can consume further
    // attributes itself.
    return deserialize(dataTokenizer, token, mapping, save_binding, usedAttribute, false, tok);
  }

  /**
   * A mapping found in the client context replaces one from the endpoint context, and
   * ExtensionMapping's static table is used only when neither supplies one.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    }

    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
      // When the mapping registers a deserializer for save_binding under the element name actually
      // read, that deserializer handles the whole element.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "save_binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "save_binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException te) {
      throw new MessageProcessingException(te);
    }
  }

  /**
   * Returns serialization mechanism type.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  /**
   * Initialize serializer with configuration.
   *
   * @param conf  configuration
   */
  public void init(Configurable conf) {
  }
}
