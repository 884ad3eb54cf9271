/*
 * Reads a phone element into a Phone: an optional unqualified useType attribute, plus the
 * element's text as its value. The framework entry picks the deserializer map from the call
 * context and either hands the element to a registered replacement or uses the three-argument
 * method. That method copies the attributes outside the XML Schema instance namespace and calls
 * the private worker with attribute checking on. The worker consumes useType from that list, fails
 * on anything left over when checking, stores the text content, and returns the token type after
 * it so the caller can confirm the end tag.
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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Phone;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PhoneDeserializer implements XMLDeserializer, Deserializer {

  // Singleton
  public static final PhoneDeserializer deserializer = new PhoneDeserializer();
  public static PhoneDeserializer getInstance() { return deserializer; }

  
  // Deserialization mechanism from Deserializer interface

  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    Phone phone = new Phone();

    Vector usedAttribute = new Vector();
    for(int i=0; i<token.getAttributeCount(); i++) {
      Attribute a = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
        // skip attributes in the XML Schema instance namespace
        Attribute a2 = new Attribute();
        a.writeTo(a2);
        usedAttribute.add(a2);
      }
    }

    try {
      // The raw next token is taken without skipping whitespace, so the worker sees the text
      // content as the first token.
      int tok = dataTokenizer.next();
      tok = deserialize(dataTokenizer, token, mapping, phone, usedAttribute, true, tok);     
      // token type 3 ends the element
      if (tok != Tokenizer.END_TOKEN)
         throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
    } catch(IOException e) {
        throw new MessageProcessingException(e);
    } catch(TokenizerException e) { 
        throw new MessageProcessingException(e);
    } catch(Exception e) { 
        throw new MessageProcessingException(e);
    }

    return phone;
  }


  /**
   * Returns the token type after the text, which should be the end token. Unlike the overviewDoc
   * worker, it never calls readToken.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Phone phone, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deser = null;
      
// deserialize attributes

    String useType = null;
    String value = null;
    // Looks for a useType attribute with an empty or absent namespace and a non-null value. A
    // match is stored and removed from the list so the check below does not reject it, and it ends
    // the scan. For example, useType="fax" plus a foreign attribute x leaves only x in the list.
    Iterator it0 = usedAttribute.iterator();
    while(it0.hasNext()) {
      Attribute a = (Attribute)it0.next();
      if (a.value != null) {
        if ("useType".equals(a.localName) && ((a.uri == null || a.uri.length() == 0) && "".length() == 0 
                                                  || a.uri != null && a.uri.equals(""))) {
          useType=new String(StringDeserializer.deserialize(a.value));
          phone.setUseType(useType); 
          it0.remove();
          break; 
        }
      }
    }

    // With checking on, anything left after useType is removed fails the element, listing the
    // leftovers and the start token.
    if(checkAttribute) {
      if (usedAttribute.size() != 0) {
        String attrs = "";
        Iterator it = usedAttribute.iterator();
        while(it.hasNext()) {
          Attribute a = (Attribute)it.next();
          if (attrs.length() != 0) {
            attrs += (", " + a.toString());
          } else {
            attrs += (a.toString());
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) "+attrs+" in "+token.toString());
      }
    }

// mandatory body

    boolean description = false;
    // token type 4 is text content
    if(tok==Tokenizer.CONTENT) {
        // The text content becomes the value, and the tokenizer then moves past trailing
        // whitespace to the token that should end the element.
        value = dataTokenizer.readContent();
        phone.setValue(value);
          tok=SerializationHelper.nextNonWhitespace(dataTokenizer);
    } else {
        // An element with no text, such as an empty phone tag, gets an empty string as its value
        // instead of null.
        value = "";
        phone.setValue(value);
    }

    // This can only trigger if readContent returns null, because the other branch always sets an
    // empty string.
    if(value == null) throw new MessageProcessingException ("Missing required input attribute (value).");
    return tok;

    } catch (TokenizerException e) { 
        throw new MessageProcessingException(e);
    } catch (Exception e) { 
        throw new MessageProcessingException(e);
    }

  }


  /**
   * Skips the leftover-attribute check but still consumes useType, so usedAttribute loses that
   * entry; the caller must check the returned token type.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Phone phone, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, phone, usedAttribute, false, tok);
  }

  /**
   * The mapping is resolved as in the other readers: client context data replaces endpoint data
   * when a client context exists, and a null result uses the static default.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    Map mapping = null;
    ServiceEndpointContext m = Current.getServiceEndpointContext();
    if (m != null) {
      mapping = (Map)m.getContextData().get("deserializationMapping");
    }
    ServiceClientContext sc = Current.getServiceClientContext();
    if (sc != null) {
      mapping = (Map)sc.getContextData().get("deserializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }    
    try {
        // A deserializer registered for the current element's QName under phone takes over the
        // whole element.
        if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "phone"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
          return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "phone"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
        } else {
          return deserialize(dataTokenizer, token, mapping);          
        }
    } catch (TokenizerException e) { 
        throw new MessageProcessingException(e);
    }
  }


  // Infrastructure methods

  public void init(Configurable conf) {
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
