/*
 * Builds a TModelInstanceInfo from a tModelInstanceInfo element: the required unqualified
 * tModelKey attribute, then zero or more description children, then at most one instanceDetails
 * child. As with tModelInstanceDetails, the framework entry point selects a mapping table and may
 * hand the whole element to a registered extension deserializer. The parsing path copies non-XSI
 * attributes, takes tModelKey out and rejects leftovers. Each child is read by
 * DescriptionDeserializer, InstanceDetailsDeserializer or a mapped extension deserializer, and
 * anything still present before the end tag makes the caller fail with an unexpected element.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.InstanceDetails;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * @see TModelInstanceInfo
 */
public class TModelInstanceInfoDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance; TModelInstanceDetailsDeserializer also uses it for each tModelInstanceInfo
	 * child.
	 */
	public static final TModelInstanceInfoDeserializer deserializer = new TModelInstanceInfoDeserializer();
 
	public static TModelInstanceInfoDeserializer getInstance() {
		return deserializer;
	}
  
  public void init(Configurable conf) {
  }
  
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    TModelInstanceInfo tModelInstanceInfo = new TModelInstanceInfo();
    // Holds copies of attributes outside the XML Schema instance namespace; the parser removes
    // tModelKey from it and treats whatever is left as unknown.
    Vector usedAttribute = new Vector();
    // get all attributes of current token and set them to vector
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute copiedAttribute = new Attribute();
        attribute.writeTo(copiedAttribute);
        usedAttribute.add(copiedAttribute);
      }
    }
    try {
      // First child event, or END_TOKEN for an element with no children.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, tModelInstanceInfo, usedAttribute, true, tok);
      // 3 marks the end of the enclosing element
      if (tok != Tokenizer.END_TOKEN) { throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}"+ dataTokenizer.getLocalName());}
      return tModelInstanceInfo;
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }
  
  /**
   * Reads attributes first, then children in schema order, and returns the type of the first event
   * it did not consume. The missing-key check runs last, after the children have been read, so it
   * applies on both the checking and the non-checking path.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInstanceInfo tModelInstanceInfo, final Vector usedAttribute, final boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      DescriptionArrayList descriptionArrayList = null;
      InstanceDetails instanceDetails = null;
      String tModelKey = null;
      // deserializing attributes
      Iterator iterator = usedAttribute.iterator();
      while(iterator.hasNext()) {
        Attribute attribute = (Attribute)iterator.next();
        // An attribute with a null value is never taken as tModelKey, so with checking on it is
        // reported as unknown.
        if (attribute.value != null) {
          // Matches only a tModelKey with no namespace, that is, with a uri that is null or empty.
          if ("tModelKey".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
          (attribute.uri != null && attribute.uri.equals("")))) {
            tModelKey = new String(StringDeserializer.deserialize(attribute.value));
            tModelInstanceInfo.setTModelKey(tModelKey);
            // Removing the key keeps it out of the unknown-attribute report; break stops at the
            // first match, so a second tModelKey stays in the list and is reported as unknown.
            iterator.remove();
            break;
          }
        }
      }
      
      // Example: tModelKey="k" plus bar="2" leaves bar in the list, so parsing fails here before
      // any child element is read.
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
      // Loads the current element into the shared token so the child deserializer sees that
      // element's attributes.
      dataTokenizer.readToken(token);
      if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api","description"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        // Collects consecutive description children; isNotExtension, set inside the condition,
        // selects DescriptionDeserializer, and otherwise the || stores a mapped extension
        // deserializer for the base name description.
        while ((tok != Tokenizer.END_TOKEN && ((isNotExtension ="description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
          if (descriptionArrayList == null) { 
            descriptionArrayList = new DescriptionArrayList();
          }
          if(isNotExtension) {
            descriptionArrayList.add((Description)DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          } else {
            descriptionArrayList.add((Description)deserializer.deserialize(dataTokenizer, token, mapping));
          }
          // Steps to the next sibling or END_TOKEN and reloads the token, ready for the next test.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } 
        tModelInstanceInfo.setDescriptionArrayList(descriptionArrayList);
      }
      // Runs only after the descriptions and accepts one instanceDetails; a description or second
      // instanceDetails after it is left unconsumed, tok is not END_TOKEN, and the caller reports
      // an unexpected element.
      if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "instanceDetails".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api","instanceDetails"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
        if(isNotExtension) {
          instanceDetails = (InstanceDetails)InstanceDetailsDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
          tModelInstanceInfo.setInstanceDetails(instanceDetails);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          // The extension deserializer is fetched again from the mapping under the instanceDetails
          // base name; both branches then advance past the child and reload the token.
          instanceDetails = (InstanceDetails)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","instanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
          tModelInstanceInfo.setInstanceDetails(instanceDetails);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }
      // tModelKey stays null unless the attribute loop matched, so an element without the key
      // fails here even when all its children parsed.
      if (tModelKey == null) {
        throw new MessageProcessingException("Missing required input attribute (tModelKey).");
      }
      return tok;      
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }
  
  /**
   * Non-checking form: unknown attributes are ignored, but tModelKey is still taken from
   * usedAttribute and its absence still fails.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelInstanceInfo tModelInstanceInfo, final Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, tModelInstanceInfo, usedAttribute, false, tok);
  }
  
  /**
   * Framework entry point; mapping selection and extension hand-off match
   * TModelInstanceDetailsDeserializer, with tModelInstanceInfo as the base element name.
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
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api","tModelInstanceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        // A registered deserializer for the pair (tModelInstanceInfo, actual element name)
        // receives the whole element.
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api","tModelInstanceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }
  
  /**
   * Same mechanism identifier as the other classes here.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
