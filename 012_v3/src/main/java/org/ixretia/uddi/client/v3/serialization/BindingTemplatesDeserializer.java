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
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BindingTemplates;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * <code>BindingTemplatesDeserializer</code> is UDDI action-specific implementation of 
 *  XMLDeserializer that deserializes <code>BindingTemplates</code> object.
 *
 * @see BindingTemplates
 */
public class BindingTemplatesDeserializer implements XMLDeserializer, Deserializer {

  /** Holds instance reference on <code>BindingTemplatesDeserializer</code> instance */
  public final static BindingTemplatesDeserializer deserializer = new BindingTemplatesDeserializer();

  public static BindingTemplatesDeserializer getInstance() {
    return (deserializer);
  }

  /**
   * Called by wasp framework to obtain value out of this serializer.
   *
   * @param dataTokenizer Tokenizer to pass data from.
   * @param token Token used internaly. Required to avoid static sized buffering.
   * @param targetClass Target class of result. Not used.
   * @param resContext Deserialization context. Not used.
   * @param next Next deserializer in mechanism chain. Not used.
   *
   * @return Deserialized data.
   *
   * @throws MessageProcessingException In case of some failure.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, java.lang.Class targetClass, DeserializationContext resContext, DeserializationChain next) throws MessageProcessingException {
    Map                  mapping = null;
    ServiceEndpointContext serviceEndpointContext = null;
    ServiceClientContext  serviceClientContext    = null;
    // The mapping is chosen with the same precedence as on the serialization side. The client
    // context overrides the endpoint context, and the default table is used only when both give
    // null.
    serviceEndpointContext = Current.getServiceEndpointContext();

    if (serviceEndpointContext != null) {
      mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
    }

    serviceClientContext = Current.getServiceClientContext();

    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
      // The key pairs the expected bindingTemplates element with the actual element name at the
      // tokenizer. This lets an extension element that replaces bindingTemplates be handled by its
      // registered deserializer.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplates"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return (((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplates"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping));
      } else {
        return (deserialize(dataTokenizer, token, mapping));
      }
    } catch (TokenizerException e) {
      throw (new MessageProcessingException(e));
    }
  }

  /**
   * Deserialize UDDI message to Java object
   * This method is called from UDDI action -> Java action is created.
   *
   * @param dataTokenizer Tokenizer to pass data from.
   * @param token Token used internaly. Required to avoid static sized buffering.
   * @param mapping Deserialization mapping
   *
   * @see org.ixretia.uddi.client.serialization.Deserializer#deserialize(org.garnetor.xml.Tokenizer,org.garnetor.xml.Token,java.util.Map)
   * @throws MessageProcessingException In case of some failure.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

    BindingTemplates bindingTemplatesObject = new BindingTemplates();
    Vector usedAttribute = new Vector();

    // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped. All other
    // attributes are copied, because the token is reused and would otherwise overwrite them, and
    // they are kept so that unknown attributes can be reported.
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute a = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
        Attribute attr = new Attribute();
        a.writeTo(attr);
        usedAttribute.add(attr);
      }
    }

    try {
      // Token type 3 marks an end element. After the children are read, the returned token must be
      // the closing tag of bindingTemplates, otherwise an unexpected child is reported.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, bindingTemplatesObject, usedAttribute, true, tok);
      if (tok != Tokenizer.END_TOKEN){
        throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
      }
    } catch (IOException e) {
      throw (new MessageProcessingException(e));
    } catch (TokenizerException e){
      throw (new MessageProcessingException(e));
    } catch (Exception e){   //just in case that other unchecked exceptions appear
      throw (new MessageProcessingException(e));
    }

    return bindingTemplatesObject;
  }

  /**
   * Deserialize the content of a <code>bindingTemplates</code> element into the given object.
   *
   * @param dataTokenizer Tokenizer to pass data from.
   * @param token Token used internaly. Required to avoid static sized buffering.
   * @param mapping Deserialization mapping
   * @param bindingTemplatesObject Deserialized object
   * @param usedAttribute List of unprocessed attributes
   * @param forced Whether any unprocessed attribute is an error
   * @param tok Last deserialized token
   *
   * @return Last deserialized token
   *
   * @throws MessageProcessingException In case of some failure.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BindingTemplates bindingTemplatesObject, Vector usedAttribute, boolean forced, int tok) throws MessageProcessingException {
    try {
      Deserializer             deserializer            = null;
      BindingTemplateArrayList bindingTemplateArrayListField = null;

      // In forced mode any leftover attribute is an error, because bindingTemplates defines no
      // attributes of its own. For example, two leftovers are joined as "a1, a2" in the message.
      if (forced && usedAttribute.size() != 0) {
        String attributes = "";
        for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
          Attribute a = (Attribute)it.next();
          if (attributes.length() != 0) {
              attributes += ", " + a.toString();
          } else {
              attributes += a.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+token.toString());
      }

      {
        boolean isBasicElement = false;
        dataTokenizer.readToken(token);
        // Because && binds tighter than ||, a mapped extension element is accepted even when tok
        // is 3. A registered child is accepted as well as a plain bindingTemplate element.
        if (tok != Tokenizer.END_TOKEN && (isBasicElement = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
          // isBasicElement is reassigned on every pass, and deserializer is set only when the
          // first test fails. A stale deserializer is therefore never used for a basic element.
          while (tok != Tokenizer.END_TOKEN && (isBasicElement = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
            if (bindingTemplateArrayListField == null) {
              bindingTemplateArrayListField = new BindingTemplateArrayList();
            }
            if (isBasicElement) {
              bindingTemplateArrayListField.add((BindingTemplate)BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
            } else {
              bindingTemplateArrayListField.add((BindingTemplate)deserializer.deserialize(dataTokenizer, token, mapping));
            }

            // Both calls are needed to advance the loop. One moves to the next non-whitespace
            // token, and readToken refreshes the name that the loop condition inspects.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }

          bindingTemplatesObject.setBindingTemplateArrayList(bindingTemplateArrayListField);
        }
      }

      // At least one bindingTemplate child is required, so an empty bindingTemplates element is
      // rejected.
      if (bindingTemplateArrayListField == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}bindingTemplateArrayList).");
      }

      return (tok);
    } catch (TokenizerException e) {
      throw (new MessageProcessingException(e));
    } catch (Exception e) {   //just in case that other unchecked exceptions appear
      throw (new MessageProcessingException(e));
    }
  }
  
  /**
   * This public overload runs with forced false, so a caller that has already handled some
   * attributes can pass the remainder without them being treated as errors.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BindingTemplates bindingTemplatesObject, Vector usedAttribute, int tok) throws MessageProcessingException {
    return (deserialize(dataTokenizer, token, mapping, bindingTemplatesObject, usedAttribute, false, tok));
  }

  public String getMechanismType() {
    return ("ixretia:xmlser/1.0");
  }

  public void init(Configurable conf) {
  }
}
