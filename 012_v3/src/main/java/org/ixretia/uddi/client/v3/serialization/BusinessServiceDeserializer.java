/*
 * Reads a UDDI v3 businessService element from a Tokenizer into a new BusinessService. The
 * framework entry point picks a deserialization map from the endpoint context, the client context
 * or the static default. It then passes the element either to an extension deserializer registered
 * for its name or to the three-argument deserialize. That method copies the root's
 * non-XML-Schema-instance attributes and calls the private worker. The worker consumes the
 * serviceKey and businessKey attributes and reads children in a fixed order: names, descriptions,
 * a bindingTemplates wrapper, one categoryBag and Signature elements. It returns the kind of the
 * token where it stopped, and the root must end exactly there.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessServiceDeserializer implements XMLDeserializer, Deserializer {

  /**
   * Instance returned by getInstance; the class has no instance fields.
   */
  public static final BusinessServiceDeserializer deserializer = new BusinessServiceDeserializer();

  public static BusinessServiceDeserializer getInstance() {
    return deserializer;
  }

  public BusinessServiceDeserializer() {
  }

  public void init(Configurable conf) {
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  /**
   * The token parameter holds the businessService start element, and the tokenizer is positioned
   * on it. On return, the tokenizer is at that element's end token.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws MessageProcessingException {
    org.ixretia.uddi.client.v3.struct.BusinessService businessService = new org.ixretia.uddi.client.v3.struct.BusinessService();
    // Attributes are copied into fresh Attribute objects because the worker later calls
    // readToken(token), which refills the same token.
    Vector usedAttribute = new Vector();
    //checking the attribute of the root
    org.garnetor.xml.Attribute attribute = null;
    for (int i = 0; i < token.getAttributeCount(); i++) {
      attribute = token.getAttribute(i);
      // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here.
      // Dropping them keeps them from counting as unexpected later.
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        org.garnetor.xml.Attribute tempAttribute = new org.garnetor.xml.Attribute();
        attribute.writeTo(tempAttribute);
        usedAttribute.add(tempAttribute);
      }
    }

    int tok = -1;
    try {
      // Steps past the start tag to the first child start or to the root's end token.
      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      // Passing true makes any attribute left unmatched by the worker an error.
      tok = deserialize(dataTokenizer, token, mapping, businessService, usedAttribute, true, tok);
      // Any token other than END_TOKEN is an element the worker did not accept. Examples are an
      // unknown child, or a description appearing after categoryBag, since children are read in
      // one fixed order.
      if (tok != Tokenizer.END_TOKEN) {
        throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
      return businessService;
    } catch (java.io.IOException ex) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
    } catch (org.garnetor.xml.TokenizerException ex) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
    } catch (Exception ex) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
    }

  }

  /**
   * The parameter tok is the kind of the current token, already advanced past whitespace. Matched
   * attributes are removed from usedAttribute. The return value is the kind of the token after the
   * last child consumed; a child in an unexpected position ends the reading early.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, org.ixretia.uddi.client.v3.struct.BusinessService businessService, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      org.ixretia.uddi.client.v3.struct.NameArrayList nameArrayList = null;
      org.ixretia.uddi.client.v3.struct.DescriptionArrayList descriptionArrayList = null;
      org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList bindingTemplateArrayList = null;
      org.ixretia.uddi.client.v3.struct.CategoryBag categoryBag = null;
      org.ixretia.uddi.client.base.ElementArrayList SignatureArrayList = null;

      java.lang.String serviceKey = null;
      java.lang.String businessKey = null;

      // Takes the first attribute named serviceKey whose namespace is null or empty, then removes
      // it. Because of the break, a second serviceKey stays in the vector and, when attributes are
      // checked, triggers the unexpected-attribute error.
      for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
        org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) iterator.next();
        if ((attribute.value != null) && "serviceKey".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
          serviceKey = new String(StringDeserializer.deserialize(attribute.value));
          businessService.setServiceKey(serviceKey);
          iterator.remove();
          break;
        }
      }
      // Same rule as for serviceKey, applied to businessKey.
      for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
        org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) iterator.next();
        if ((attribute.value != null) && "businessKey".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
          businessKey = new String(StringDeserializer.deserialize(attribute.value));
          businessService.setBusinessKey(businessKey);
          iterator.remove();
          break;
        }
      }

      // Leftover attributes are joined with a comma and a space. For example, leftovers a and b
      // give the message text "a, b".
      if (checkAttribute && usedAttribute.size() != 0) {
        String attributes = "";
                for( Iterator iter = usedAttribute.iterator() ; iter.hasNext() ; ) {
                    org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) iter.next();
                    if(attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    }
                    else
                    {
                        attributes = attributes + attribute.toString();
                    }
                }
        throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

      boolean isNotExtension = false;
      // Loads the tokenizer's current token into token, which each nested deserializer receives as
      // its start element.
      dataTokenizer.readToken(token);
      // A name position matches either the v3 name element or any element registered in the map
      // for the name slot. isNotExtension records which test succeeded. When the built-in test
      // succeeds, short-circuiting leaves deserializer unchanged. For example, an element
      // {urn:x}myName registered for the name slot is read by its registered deserializer and
      // added to nameArrayList.
      if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) (mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) != null) {
          if (nameArrayList == null) {
            nameArrayList = new org.ixretia.uddi.client.v3.struct.NameArrayList();
          }
          if (isNotExtension) {
            nameArrayList.add((org.ixretia.uddi.client.v3.struct.Name) NameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          } else {
            nameArrayList.add((org.ixretia.uddi.client.v3.struct.Name) deserializer.deserialize(dataTokenizer, token, mapping));
          }
          // After each child, the code moves to the next non-whitespace token and reloads token.
          // The loop stops at the first element that matches neither test.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        // The setter is reached only after at least one name was read, so the list it sets is
        // never null or empty.
        businessService.setNameArrayList(nameArrayList);
      }
      // Descriptions follow the same two-test rule as names, using the description slot.
      if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) (mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) != null) {
          if (descriptionArrayList == null) {
            descriptionArrayList = new org.ixretia.uddi.client.v3.struct.DescriptionArrayList();
          }
          if (isNotExtension) {
            descriptionArrayList.add((org.ixretia.uddi.client.v3.struct.Description) org.ixretia.uddi.client.v3.serialization.DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          } else {
            descriptionArrayList.add((org.ixretia.uddi.client.v3.struct.Description) deserializer.deserialize(dataTokenizer, token, mapping));
          }
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        businessService.setDescriptionArrayList(descriptionArrayList);
      }
      // The bindingTemplates wrapper must be the v3 element itself; the map is not consulted for
      // it.
      if ((tok != Tokenizer.END_TOKEN) && "bindingTemplates".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
        dataTokenizer.readToken(token);
        //checking the attribute of the bindingTemplates element
        org.garnetor.xml.Attribute attribute = null;
        // Any non-xsi attribute on the wrapper is rejected. The message names the wrapper, because
        // the tokenizer is still positioned on it.
        for (int i = 0; i < token.getAttributeCount(); i++) {
          attribute = token.getAttribute(i);
          if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
          }
        }
        // Moves into the wrapper, to its first child or its end token.
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
        // An empty wrapper skips this block, and the bindingTemplate list stays unset.
        if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
          while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) (mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) != null) {
            if (bindingTemplateArrayList == null) {
              bindingTemplateArrayList = new org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList();
            }
            if (isNotExtension) {
              bindingTemplateArrayList.add((org.ixretia.uddi.client.v3.struct.BindingTemplate) org.ixretia.uddi.client.v3.serialization.BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
            } else {
              bindingTemplateArrayList.add((org.ixretia.uddi.client.v3.struct.BindingTemplate) deserializer.deserialize(dataTokenizer, token, mapping));
            }
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          businessService.setBindingTemplateArrayList(bindingTemplateArrayList);
        }
        // Steps past the wrapper's end token to the next sibling, or to the root's end.
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
      }
      // At most one categoryBag is read. Here the END_TOKEN check guards both the built-in test
      // and the map test.
      if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        if (isNotExtension) {
          categoryBag = (org.ixretia.uddi.client.v3.struct.CategoryBag) org.ixretia.uddi.client.v3.serialization.CategoryBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
          businessService.setCategoryBag(categoryBag);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          // The extension path looks the deserializer up again by the current element's QName.
          categoryBag = (org.ixretia.uddi.client.v3.struct.CategoryBag) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
          businessService.setCategoryBag(categoryBag);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }
      // Signature elements in the XML digital signature namespace may repeat. Built-in ones are
      // read as DOM elements by ElementDeserializer, which does not take the map.
      if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "Signature".equals(dataTokenizer.getLocalName()) && "http://www.w3.org/2000/09/xmldsig#".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://www.w3.org/2000/09/xmldsig#", "Signature"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "Signature".equals(dataTokenizer.getLocalName()) && "http://www.w3.org/2000/09/xmldsig#".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) (mapping.get(new DeserializationMappingKey(new QName("http://www.w3.org/2000/09/xmldsig#", "Signature"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) != null) {
          if (SignatureArrayList == null) {
            SignatureArrayList = new org.ixretia.uddi.client.base.ElementArrayList();
          }
          if (isNotExtension) {
            SignatureArrayList.add(org.ixretia.uddi.client.serialization.ElementDeserializer.deserialize(dataTokenizer, token));
          } else {
            SignatureArrayList.add((org.w3c.dom.Element) deserializer.deserialize(dataTokenizer, token, mapping));
          }
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        // Set only when at least one Signature was read.
        businessService.setSignatureArrayList(SignatureArrayList);
      }

      // The root-level caller requires this to be END_TOKEN.
      return tok;
    } catch (TokenizerException ex) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
    } catch (Exception ex) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
    }
  }

  /**
   * Runs the worker without the attribute check. Unmatched attributes stay in usedAttribute for
   * the caller, and the returned token kind lets the caller keep reading.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, org.ixretia.uddi.client.v3.struct.BusinessService businessService, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, businessService, usedAttribute, false, tok);
  }

  /**
   * The map is chosen exactly as on the serializing side. A deserializer registered under the key
   * pairing the businessService slot with the current element's QName takes over the whole
   * element.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
    }

    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    // When a client context exists, its lookup replaces the endpoint context's result, even when
    // that lookup is null.
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) (mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))).deserialize(dataTokenizer, token, mapping);
      } else {
        // With no registration, the built-in reader runs with the strict attribute check.
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException ex) {
      throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
    }
  }

}
