/*
 * Turns a tModelInstanceDetails XML element in the urn:uddi-org:api namespace into a
 * TModelInstanceDetails object whose list holds one TModelInstanceInfo per child element. The
 * framework entry point picks a deserialization mapping table from the current endpoint or client
 * context, or else the static ExtensionMapping table. It then either hands the whole element to a
 * registered extension deserializer or parses it here. Parsing copies the element's non-XSI
 * attributes and rejects any that remain. It then reads child elements one by one, delegating each
 * to TModelInstanceInfoDeserializer or to a mapped extension deserializer, and finally requires
 * that the element has closed.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.TModelInstanceDetails;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfoArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * @see TModelInstanceDetails
 */
public class TModelInstanceDetailsDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance returned by getInstance; the class keeps no per-call state in fields, so one
	 * instance serves every call.
	 */
	public static final TModelInstanceDetailsDeserializer deserializer = new TModelInstanceDetailsDeserializer();
 
	public static TModelInstanceDetailsDeserializer getInstance() {
		return deserializer;
	}
  
  public void init(Configurable conf) {
  }
  
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    TModelInstanceDetails tModelInstanceDetails = new TModelInstanceDetails();
    // Collects copies of the element's attributes outside the XML Schema instance namespace, such
    // as everything except xsi:type; this element defines no attributes, so on the checking path
    // any entry left here makes parsing fail.
    Vector usedAttribute = new Vector();
    // get all attributes of current token and set them to vector
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        // Copied into a separate Attribute so the list does not rely on the token, which readToken
        // later refills with child element data.
        Attribute copiedAttribute = new Attribute();
        attribute.writeTo(copiedAttribute);
        usedAttribute.add(copiedAttribute);
      }
    }
    try {
      // Moves past whitespace to the first child event; for an empty element such as
      // <tModelInstanceDetails/> this is already END_TOKEN, the child loop is skipped, and an
      // object with no list set is returned.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      // Checking is on here, so leftover attributes cause a failure before any child is read.
      tok = deserialize(dataTokenizer, token, mapping, tModelInstanceDetails, usedAttribute, true, tok);
      // 3 marks the end of the enclosing element
      if (tok != Tokenizer.END_TOKEN) { throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}"+ dataTokenizer.getLocalName());}
      return tModelInstanceDetails;
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }
  
  /**
   * Core parser shared by both public paths: it takes the type of the current event in tok and
   * returns the type of the first event it did not consume, so the caller can tell whether the
   * element ended. Children are consumed only while each is a tModelInstanceInfo in the UDDI
   * namespace or has a mapping key pairing the tModelInstanceInfo base name with its actual name.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInstanceDetails tModelInstanceDetails, final Vector usedAttribute, final boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      TModelInstanceInfoArrayList tModelInstanceInfoArrayList = null;
      
      // Example: an element carrying foo="1" keeps that attribute in usedAttribute, and the thrown
      // message lists it together with the token text.
      if (checkAttribute && usedAttribute.size() != 0) {
        // unknown attribute(s)
        String attributes = "";
        Iterator reportIterator = usedAttribute.iterator();
        while (reportIterator.hasNext()) {
          Attribute attribute = (Attribute) reportIterator.next();
          if (attributes.length() != 0) {
            attributes = attributes + ", " + attribute.toString();
          } else {
            attributes = attributes + attribute.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }
      
      // deserialize input elements
      boolean isNotExtension = false;
      // Loads the tokenizer's current element into the shared token before the name checks,
      // because each child deserializer reads its attributes from this token.
      dataTokenizer.readToken(token);
      if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelInstanceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api","tModelInstanceInfo"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        // isNotExtension is set by the condition itself; when it is false, the || evaluates the
        // mapping lookup and stores the deserializer it finds, so the body knows which of the two
        // to call.
        while ((tok != Tokenizer.END_TOKEN && ((isNotExtension ="tModelInstanceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","tModelInstanceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
          if (tModelInstanceInfoArrayList == null) { 
            tModelInstanceInfoArrayList = new TModelInstanceInfoArrayList();
          }
          if(isNotExtension) {
            tModelInstanceInfoArrayList.add((TModelInstanceInfo)TModelInstanceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          } else {
            tModelInstanceInfoArrayList.add((TModelInstanceInfo)deserializer.deserialize(dataTokenizer, token, mapping));
          }
          // Advances past the child just consumed and any whitespace, then reloads the token, so
          // the next loop test sees the following sibling or END_TOKEN. Example: two
          // tModelInstanceInfo children leave a list of two and tok at END_TOKEN.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } 
        // Stores the collected list; when the first child did not match at all, this setter is not
        // called.
        tModelInstanceDetails.setTModelInstanceInfoArrayList(tModelInstanceInfoArrayList);
      }
      return tok;      
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }
  
  /**
   * Public form with checking off: leftover attributes in usedAttribute are ignored, so a caller
   * that handles attributes itself can reuse the child parsing. It returns the first unconsumed
   * event type and leaves the end-of-element check to that caller.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInstanceDetails tModelInstanceDetails, final Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, tModelInstanceDetails, usedAttribute, false, tok);
  }
  
  /**
   * Framework entry point. For the mapping table the later assignment wins: a present client
   * context replaces whatever the endpoint context gave, even with null, and null then falls back
   * to ExtensionMapping.deserializationMapping.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    // get deserializer from mapping
    Map mapping = null;
    // first, try to get service endpoint context deserialization mapping
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
    }
    // and second, try to get service client context deserialization mapping
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
    }
    // if no context holds a mapping table, fall back to the static one
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }
    
    try {
      // first, find extension deserialization mapping
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api","tModelInstanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        // The key pairs the base element name tModelInstanceDetails with the element actually
        // found; a registered deserializer for that pair takes over the whole element, otherwise
        // the built-in parsing runs.
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","tModelInstanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }
  
  /**
   * Same mechanism identifier as the matching serializer returns.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
