/*
 * Reads a v1 bindingDetail element into a BindingDetail. The XMLDeserializer entry point first
 * picks a deserialization mapping and may hand the whole element to a deserializer registered for
 * it. Otherwise the three-argument deserialize copies the element's attributes and runs the
 * private worker with attribute checking on. The worker consumes the generic, operator and
 * truncated attributes and rejects leftover attributes. It then reads consecutive bindingTemplate
 * children, each either standard or mapped, and requires generic and operator. Deserializers
 * layered on top call the public six-argument overload instead, which leaves leftover attributes
 * unchecked.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.BindingDetail;
import org.ixretia.uddi.client.v1.struct.BindingTemplate;
import org.ixretia.uddi.client.v1.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Implements both the framework's XMLDeserializer and the library's Deserializer, so it can be
 * entered through either interface.
 */
public class BindingDetailDeserializer implements XMLDeserializer, Deserializer {

  /**
   * Shared instance; the only static state it relies on is the truncatedClass cache.
   */
  public static final BindingDetailDeserializer deserializer = new BindingDetailDeserializer();

  public static BindingDetailDeserializer getInstance() {
    return deserializer;
  }


  /**
   * Expects token to hold the bindingDetail start element. Every failure surfaces as a
   * MessageProcessingException.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
    throws MessageProcessingException {
    BindingDetail bindingDetail = new BindingDetail();
    // prepare attributes
    // creates copies instead of using originals from tokens!!!
    java.util.Vector usedAttribute = new java.util.Vector();
    // Copies are needed because later readToken calls overwrite the token buffer. Attributes in
    // the XML Schema instance namespace, such as xsi:type, are dropped so they never count as
    // unexpected.
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
        Attribute a = new Attribute();
        attribute.writeTo(a);
        usedAttribute.add(a);
      }
    }
    try {
      // read back the token processed by BindingDetail caller
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      // Checking is on here because this is the outermost level.
      tok = deserialize(dataTokenizer, token, mapping, bindingDetail, usedAttribute, true, tok);
      // token type 3 closes the element
      if (tok != Tokenizer.END_TOKEN) {
        // Reached when a child element is neither a standard nor a mapped bindingTemplate. The
        // generic catch below wraps this exception once more.
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
    } catch (IOException e) {
      throw new MessageProcessingException(e); 
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e); 
    } catch (Exception e) {
      throw new MessageProcessingException(e); 
    }
    return bindingDetail;
  }

  /**
   * Returns the type of the token after the content read here. The callers require that token to
   * close the element.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BindingDetail bindingDetail, Vector usedAttribute, boolean checkAttribute, int tok) 
    throws MessageProcessingException {
    
    try {
      Deserializer deserializer = null;  // temp deserializer for sub elements
      BindingTemplateArrayList bindingTemplateArrayList = null;
      String generic = null;
      String operator = null;
      Truncated truncated = null;
      
      // deserialize attributes
      for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
        Attribute attribute = (Attribute)iterator.next();
        // An attribute with a null value is skipped, so it stays in usedAttribute and later counts
        // as unexpected.
        if (attribute.value == null) {
          continue;
        }
        // The namespace test reduces to "uri is null or empty". For example, generic="2.0" without
        // a prefix matches, while {urn:x}generic does not and stays as a leftover.
        if (("generic".equals(attribute.localName)) && (((attribute.uri == null) || (attribute.uri.length() == 0)) && ("".length() == 0) || (attribute.uri != null) && attribute.uri.equals(""))) {
          generic = new String(StringDeserializer.deserialize(attribute.value)); 
          bindingDetail.setGeneric(generic);
          // Removing the attribute keeps it out of the leftover check. The break stops the loop
          // after the first match, so each attribute name is consumed at most once.
          iterator.remove();
          break;
        }
      }

      for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
        Attribute attribute = (Attribute)iterator.next();
        if (attribute.value == null) {
          continue;
        }
        if (("operator".equals(attribute.localName)) && (((attribute.uri == null) || (attribute.uri.length() == 0)) && ("".length() == 0) || (attribute.uri != null) && attribute.uri.equals(""))) {
          operator = new String(StringDeserializer.deserialize(attribute.value)); 
          bindingDetail.setOperator(operator);
          iterator.remove();
          break;
        }
      }
      
      for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
        Attribute attribute = (Attribute)iterator.next();
        if (attribute.value == null) {
          continue;
        }
        if (("truncated".equals(attribute.localName)) && (((attribute.uri == null) || (attribute.uri.length() == 0)) && ("".length() == 0) || (attribute.uri != null) && attribute.uri.equals(""))) {
          // The Truncated class is loaded on first use and cached in truncatedClass. The value is
          // converted by EnumHelper against that class.
          truncated = (Truncated)EnumHelper.deserializeEnumeration(truncatedClass == null ? (truncatedClass = classForName("org.ixretia.uddi.client.v1.struct.Truncated")) : truncatedClass, attribute.value, new Type(new QName("enumeration")));
          bindingDetail.setTruncated(truncated);
          iterator.remove();
          break;
        }
      }

      // Leftovers are joined with ", " into one message, for example "a, b", followed by the start
      // token.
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
      // Refreshes the buffer with the current token, so a child deserializer sees its own start
      // element and attributes.
      dataTokenizer.readToken(token);
      // By Java precedence this reads (not at end AND standard name) OR mapped name. For example,
      // {urn:uddi-org:api}bindingTemplate sets isNotExtension, while {urn:x}myTemplate qualifies
      // only if the mapping has the key (bindingTemplate, {urn:x}myTemplate).
      if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        // When the standard name matches, the mapping lookup is skipped by short-circuit. In that
        // case deserializer may still hold an earlier value, but that value is not used.
        while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
          if (bindingTemplateArrayList == null) {
            bindingTemplateArrayList = new BindingTemplateArrayList();
          }
          // deserialize bindingTemplate
          if (isNotExtension) {
            bindingTemplateArrayList.add((BindingTemplate)BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          } else {
            bindingTemplateArrayList.add((BindingTemplate)deserializer.deserialize(dataTokenizer, token, mapping)); 
          }
          // Each child leaves the tokenizer on its end tag, so this step moves to the next sibling
          // or to the parent's end.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }  // end deserialize BindingTemplateArrayList
        // When the branch is not entered, the setter is never called and the field keeps whatever
        // BindingDetail set.
        bindingDetail.setBindingTemplateArrayList(bindingTemplateArrayList);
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
   * Overload for deserializers layered over this one. It passes checkAttribute as false, leaving
   * leftover attributes to the outermost caller.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BindingDetail bindingDetail, Vector usedAttribute, int tok) 
    throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, bindingDetail, usedAttribute, false, tok);
  }

  public Object deserialize(Tokenizer dataTokenizer,
                            Token token,
                            Class targetClass,
                            DeserializationContext context,
                            DeserializationChain chain) throws MessageProcessingException {
    // The mapping comes from the service client context when one is current, otherwise from the
    // service endpoint context. ExtensionMapping.deserializationMapping is the fallback when
    // neither supplies one.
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
      // The key pairs the standard bindingDetail name with the current element's name. A
      // deserializer registered under that key reads the whole element in place of this class.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "bindingDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "bindingDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } 

  }

  public void init(Configurable conf) {
  }
  
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Set on the first truncated attribute read and reused afterwards.
   */
  static Class truncatedClass = null;

}
