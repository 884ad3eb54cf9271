/*
 * Reads a get_wsdlServiceInfo element from a token stream into a new Get_wsdlServiceInfo object.
 * The framework entry point first picks a deserialization mapping: the client context's mapping if
 * present, otherwise the endpoint context's, otherwise the default in ExtensionMapping. If that
 * mapping registers a custom deserializer for the element, the whole element is handed to it.
 * Otherwise the tokenizer-based method gathers the element's non-schema-instance attributes. A
 * private worker then reads an optional authInfo followed by one choice among wsdl, serviceKey,
 * bindingKey and tModelKey. The worker returns the current token kind so that its caller can check
 * for the closing tag.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Get_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for get_wsdlServiceInfo type from {http://ixretia.com/uddi/wsdl2uddi/v2/5.0}. 
 */ 
public class Get_wsdlServiceInfoDeserializer implements XMLDeserializer, Deserializer {

  /**
   * Single shared instance; the class has no instance fields, so every caller can use this one
   * object.
   */
  public static final Get_wsdlServiceInfoDeserializer deserializer = new Get_wsdlServiceInfoDeserializer();

  public static Get_wsdlServiceInfoDeserializer getInstance() {
    return deserializer;
  }


  /**
   * Expects the tokenizer to sit on the start tag described by token. Attributes in the XML Schema
   * instance namespace are skipped, so xsi attributes are tolerated. Any other attribute is copied
   * and passed to the worker with checkAttribute true, which rejects it. The object is returned
   * only if the worker leaves tok at END_TOKEN.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
  
    Get_wsdlServiceInfo get_wsdlServiceInfo = new Get_wsdlServiceInfo();
    int tok;
    

    // check the attributes (only non XML Schema ones)
    Vector usedAttribute = new Vector();
    Attribute attribute;
    for (int i = 0; i < token.getAttributeCount(); i++) {
      attribute = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute copy = new Attribute();
        // The worker refills token through readToken, so each attribute is copied here to keep its
        // value for the error message.
        attribute.writeTo(copy);
        usedAttribute.add(copy);
      }
    }

    try {
    
      // Skips whitespace so that tok holds the kind of the first child token, or END_TOKEN for an
      // empty element.
      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, get_wsdlServiceInfo, usedAttribute, true, tok);
      
      if (tok != Tokenizer.END_TOKEN) {
        // element closing tag expected
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
      
      return get_wsdlServiceInfo;
    
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      // Any other exception from the worker or from nested deserializers is wrapped into a
      // MessageProcessingException.
      throw new MessageProcessingException(e);
    }
  
  }


  /**
   * Reads the child elements in schema order. Each matched element is consumed, then the next
   * non-whitespace token is fetched and loaded into token for the next test. An element that
   * matches no test is left in place, and its kind is returned for the caller to handle.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_wsdlServiceInfo get_wsdlServiceInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
  
    try {
    
      boolean isNotExtension;

      // helper variables for fields
      String authInfo = null;
      Wsdl wsdl = null;
      String serviceKey = null;
      String bindingKey = null;
      String tModelKey = null;

      // This type defines no attributes of its own, so with checkAttribute true any leftover
      // attribute is an error. Several leftovers are joined with ", " in one message.
      if (checkAttribute && usedAttribute.size() != 0) {
        // some attributes has not been used
        String attributes = "";
        Iterator iterator = usedAttribute.iterator();
        Attribute attribute;
        while (iterator.hasNext()) {
          attribute = (Attribute)iterator.next();
          if (attributes.length() != 0) {
            attributes = attributes + ", " + attribute.toString();
          } else {
            attributes = attributes + attribute.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }

      // START TAG {urn:uddi-org:api_v2}authInfo
      // (token type 3 is the closing tag of the enclosing element)
      isNotExtension = false;
      // Loads the current token so that the name tests below can read its namespace and local name
      // from the tokenizer.
      dataTokenizer.readToken(token);
      // An element matches by its exact name or through a mapping entry pairing the schema QName
      // with the actual QName, so a substituted element registered in the mapping is also
      // accepted. authInfo is optional: if it is absent, nothing is consumed.
      if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        if (isNotExtension) {
          // primitive
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          get_wsdlServiceInfo.setAuthInfo(authInfo);
          // closing tag
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          // extension
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          get_wsdlServiceInfo.setAuthInfo(authInfo);
          // closing tag
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }

      // START TAG {http://ixretia.com/uddi/wsdl2uddi/v2/5.0}wsdl
      isNotExtension = false;
      // The else-chain below reads at most one of the four choice elements. For example, with
      // serviceKey followed by bindingKey, serviceKey is read and tok then holds bindingKey's
      // start. Because that is not END_TOKEN, the public deserialize throws "Unexpected input
      // element".
      if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "wsdl".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        if (isNotExtension) {
          // complex
          wsdl = (Wsdl)WsdlDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
          get_wsdlServiceInfo.setWsdl(wsdl);
          // closing tag
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          // extension
          wsdl = (Wsdl)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
          get_wsdlServiceInfo.setWsdl(wsdl);
          // closing tag
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      } else {

        // START TAG {urn:uddi-org:api_v2}serviceKey
        isNotExtension = false;
        if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
          if (isNotExtension) {
            // primitive
            serviceKey = StringDeserializer.deserialize(dataTokenizer, token);
            get_wsdlServiceInfo.setServiceKey(serviceKey);
            // closing tag
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          } else {
            // extension
            serviceKey = StringDeserializer.deserialize(dataTokenizer, token);
            get_wsdlServiceInfo.setServiceKey(serviceKey);
            // closing tag
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
        } else {

          // START TAG {urn:uddi-org:api_v2}bindingKey
          isNotExtension = false;
          if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            if (isNotExtension) {
              // primitive
              bindingKey = StringDeserializer.deserialize(dataTokenizer, token);
              get_wsdlServiceInfo.setBindingKey(bindingKey);
              // closing tag
              tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
              dataTokenizer.readToken(token);
            } else {
              // extension
              bindingKey = StringDeserializer.deserialize(dataTokenizer, token);
              get_wsdlServiceInfo.setBindingKey(bindingKey);
              // closing tag
              tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
              dataTokenizer.readToken(token);
            }
          } else {

            // START TAG {urn:uddi-org:api_v2}tModelKey
            isNotExtension = false;
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
              if (isNotExtension) {
                // primitive
                tModelKey = StringDeserializer.deserialize(dataTokenizer, token);
                get_wsdlServiceInfo.setTModelKey(tModelKey);
                // closing tag
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
              } else {
                // extension
                tModelKey = StringDeserializer.deserialize(dataTokenizer, token);
                get_wsdlServiceInfo.setTModelKey(tModelKey);
                // closing tag
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
              }
            }
          }
        }
      }

      // at least one From the list of choice elements must be set
      if (wsdl == null && serviceKey == null && bindingKey == null && tModelKey == null) {
        throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({http://ixretia.com/uddi/wsdl2uddi/v2/5.0}wsdl, {urn:uddi-org:api_v2}serviceKey, {urn:uddi-org:api_v2}bindingKey, {urn:uddi-org:api_v2}tModelKey).");
      }

      return tok;
    
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  
  }


  /**
   * Runs the worker without the attribute check, leaving the handling of usedAttribute and of the
   * returned token to the caller.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_wsdlServiceInfo get_wsdlServiceInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, get_wsdlServiceInfo, usedAttribute, false, tok);
  }


  /**
   * Framework entry point. The client context is checked after the endpoint context, so its value
   * wins. If a client context exists but holds no "deserializationMapping", mapping becomes null
   * again and the default is used, even when the endpoint supplied one.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

    Map mapping = null;

    // check if custom serialization mapping is supplied in current context and if it is, use it instead of default one
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)(serviceEndpointContext.getContextData().get("deserializationMapping"));
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)(serviceClientContext.getContextData().get("deserializationMapping"));
    }
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
    
      Deserializer deserializer = null;
    
      // The key pairs this type's QName with the actual element QName. A registered deserializer
      // then parses the entire element with the chosen mapping.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
        return deserializer.deserialize(dataTokenizer, token, mapping);
      }
    
      return deserialize(dataTokenizer, token, mapping);
      
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
    
  }


  // Configurable
  public void init(Configurable conf) {
  }


  /**
   * Returns the same mechanism type string as Get_wsdlServiceInfoSerializer.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
