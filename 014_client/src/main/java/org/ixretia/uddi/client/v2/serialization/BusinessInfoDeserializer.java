/*
 * Reads a {urn:uddi-org:api_v2}businessInfo element from a token stream into a BusinessInfo. The
 * three-argument deserialize copies the element's non-xsi attributes and hands them to a private
 * worker. The worker takes the businessKey attribute, then consumes name, description and
 * serviceInfos children in that fixed order. Each child goes to the built-in deserializer for its
 * type or to a Deserializer registered in the mapping for that slot. The framework entry point
 * picks the mapping from the current endpoint or client context, falls back to ExtensionMapping,
 * and can hand the whole element to a registered replacement.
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
import org.ixretia.uddi.client.v2.struct.BusinessInfo;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.NameArrayList;
import org.ixretia.uddi.client.v2.struct.ServiceInfo;
import org.ixretia.uddi.client.v2.struct.ServiceInfoArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/** Class BusinessInfoDeserializer is the deserializer
 * for the {urn:uddi-org:api_v2}businessInfo element.
 */ 

public class BusinessInfoDeserializer implements XMLDeserializer, Deserializer {

  /**
   * Shared stateless instance; every call keeps its parse state in locals and arguments, so one
   * instance serves all callers.
   */
  public static final BusinessInfoDeserializer deserializer = new BusinessInfoDeserializer();

  public static BusinessInfoDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Parses a full businessInfo whose start tag is in token and whose tokenizer sits just after it.
   * Every failure, including unexpected attributes and missing required parts, surfaces as
   * MessageProcessingException.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    BusinessInfo businessInfo = new BusinessInfo();
    Vector usedAttribute = new Vector();// it will contains attribute which will be process bt extension handler
    for (int i=0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);
      // xsi attributes such as xsi:type are dropped here, so they never count as unexpected. Each
      // remaining attribute is copied because token is reused by readToken for later elements.
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        Attribute copy = new Attribute();
        attribute.writeTo(copy);
        usedAttribute.add(copy);
      }
    }
    try {
      // Skips whitespace so the worker starts on the first child element or on the businessInfo
      // end token.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      // checkAttribute is true, so any attribute other than businessKey that survives the worker
      // is rejected.
      tok = deserialize(dataTokenizer, token, mapping, businessInfo, usedAttribute, true, tok);
      // 3 is the end element token
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }

      return businessInfo;
    }
    catch (IOException e) {
        throw new MessageProcessingException(e);
    }
    catch (TokenizerException e) {
        throw new MessageProcessingException(e);
    }
    catch (Exception e) {
        throw new MessageProcessingException(e);
    }
  }

  /**
   * Worker shared by both public paths; it mutates businessInfo and usedAttribute and returns the
   * token type positioned after the last consumed child.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessInfo businessInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
    try {
      Deserializer deserializer = null;
      NameArrayList nameArrayList = null;
      DescriptionArrayList descriptionArrayList = null;
      ServiceInfoArrayList serviceInfoArrayList = null;
      String businessKey = null;
      
      Attribute attribute;

      // Only the first unqualified businessKey attribute is taken and removed from usedAttribute.
      // For example, businessKey="k1" plus xsi:type leaves the vector empty, so the check below
      // passes.
      for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {   // process businessKey attribute
        attribute = (Attribute) iterator.next();
        if (attribute.value != null && "businessKey".equals(attribute.localName)) {
          // Accepts the attribute only when its namespace is null or empty; a namespaced
          // businessKey is left in the vector.
          if (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals(""))) {
            businessKey = new String(StringDeserializer.deserialize(attribute.value));
            businessInfo.setBusinessKey(businessKey);
            iterator.remove();
            break;
          }
        }
      }
      
      // With businessKey="k1" and foo="x", foo remains and the message lists it; the public
      // overload below skips this check and leaves such attributes in the caller's vector.
      if (checkAttribute && usedAttribute.size() != 0) {
        String attributes = "";
        for (Iterator attributeIterator = usedAttribute.iterator(); attributeIterator.hasNext();) {
          attribute = (Attribute) attributeIterator.next();
          if (attributes.length() != 0) {
            attributes = attributes + ", " + attribute.toString();
          } else {
            attributes = attributes + attribute.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }
      
      boolean isNotExtension = false;
      
      // Refreshes token from the tokenizer so the child deserializers see the current element's
      // name and attributes.
      dataTokenizer.readToken(token);      
      // A slot is entered when the current element is the v2 name, or when the mapping holds a key
      // pairing the name slot with the current element's QName. That key lets another element
      // stand in for name.
      if ( tok != Tokenizer.END_TOKEN && (isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey( new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
        // The loop assigns isNotExtension and deserializer as side effects; deserializer is
        // fetched only when the element is not the built-in name.
        while (tok != Tokenizer.END_TOKEN && (isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (( deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) ) {
          //setting the array
          if (nameArrayList == null) {
            nameArrayList = new NameArrayList();
          }
          if ( isNotExtension ) {
            nameArrayList.add( (Name) NameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          }
          else {
            nameArrayList.add((Name) deserializer.deserialize(dataTokenizer, token, mapping));
          }
          // Each child deserializer consumes its own element, so the loop advances to the next
          // sibling and reloads token before testing it.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        businessInfo.setNameArrayList(nameArrayList);
      }

      
      // Same slot test as for names, using the description slot key; descriptions are optional, so
      // a null list is allowed.
      if ( tok != Tokenizer.END_TOKEN && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey( new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
        while (tok != Tokenizer.END_TOKEN && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (( deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) ) {
          //setting the array
          if (descriptionArrayList == null) {
            descriptionArrayList = new DescriptionArrayList();
          }
          if ( isNotExtension ) {
            descriptionArrayList.add( (Description) DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          }
          else {
            descriptionArrayList.add((Description) deserializer.deserialize(dataTokenizer, token, mapping));
          }
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        businessInfo.setDescriptionArrayList(descriptionArrayList);
      }

      
      // serviceInfos is a wrapper element matched only by its v2 name; no mapping override is
      // consulted for it.
      if ( tok != Tokenizer.END_TOKEN && ( "serviceInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()) )) {
        // The list is created and set before the children are examined, so an empty serviceInfos
        // still satisfies the required check below and gives businessInfo an empty list.
        serviceInfoArrayList = new ServiceInfoArrayList();
        businessInfo.setServiceInfoArrayList(serviceInfoArrayList);
        dataTokenizer.readToken(token);
        // The wrapper itself may carry no attributes.
        if (token.getAttributeCount() != 0) {
          throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
        }
        // Moves inside the wrapper to its first serviceInfo child or to its end tag.
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
        
        // Children of serviceInfos use the serviceInfo slot key; an empty wrapper skips this block
        // and keeps the empty list.
        if ( tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey( new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "serviceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
          while (tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (( deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "serviceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) ) {
            //setting the array
            if (serviceInfoArrayList == null) {
              serviceInfoArrayList = new ServiceInfoArrayList();
            }
            if ( isNotExtension ) {
              serviceInfoArrayList.add( (ServiceInfo) ServiceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
            }
            else {
              serviceInfoArrayList.add((ServiceInfo) deserializer.deserialize(dataTokenizer, token, mapping));
            }
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          businessInfo.setServiceInfoArrayList(serviceInfoArrayList);
        }
        // Steps past the serviceInfos end tag to whatever follows, normally the businessInfo end
        // token.
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
      }

      
      // Required checks run only after all children are read. At least one name and the
      // serviceInfos wrapper must have appeared.
      if (nameArrayList == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}nameArrayList).");
      }
      if (serviceInfoArrayList == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}serviceInfoArrayList).");
      }
      // A missing businessKey is reported only after the body has been consumed.
      if (businessKey == null) {
        throw new MessageProcessingException("Missing required input attribute (businessKey).");
      }

      // Returning the token type lets each caller decide what may follow; the public path demands
      // END_TOKEN.
      return tok;
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Variant without the leftover-attribute check. The caller's vector loses businessKey and keeps
   * any other attributes for the caller to handle.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessInfo businessInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, businessInfo, usedAttribute, false, tok);
  }

  /**
   * Framework entry point. The mapping chosen here is passed down to every nested deserializer.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    Map mapping = null;

    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
        mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
    }
    // The client context is checked after the endpoint context, so when a client context exists
    // its entry replaces the endpoint's, even when that entry is null.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
        mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
    }
    // With neither context supplying a mapping, the static default from ExtensionMapping applies.
    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    try {
        // A mapping entry for the businessInfo slot keyed by the current element's QName replaces
        // this class for the entire element.
        if ( mapping.containsKey( new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
            return ( (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
        }
      return deserialize(dataTokenizer, token, mapping);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  public void init(Configurable conf) {
  }

  /**
   * Identifies this serialization mechanism to the framework; the serializer reports the same
   * value.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
