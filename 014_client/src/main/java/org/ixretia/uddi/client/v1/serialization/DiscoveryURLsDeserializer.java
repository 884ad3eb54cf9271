/*
 * Reads a discoveryURLs element into a new DiscoveryURLs whose list holds one or more discoveryURL
 * children. Children can also be extension elements, which are parsed by a Deserializer registered
 * in the mapping under the discoveryURL name. The framework entry chooses a deserialization
 * mapping and may delegate the whole element to a deserializer registered under the discoveryURLs
 * name. Otherwise the three-argument method records non-xsi attributes and moves to the first
 * child. It then runs the private worker with attribute checking on and requires the element's end
 * after the children.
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
import org.ixretia.uddi.client.v1.struct.DiscoveryURL;
import org.ixretia.uddi.client.v1.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v1.struct.DiscoveryURLs;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * DiscoveryURLs deserializer class
 */

public class DiscoveryURLsDeserializer implements XMLDeserializer, Deserializer
{
  /**
   * Stateless shared instance; each call builds its own result object.
   */
  public static final DiscoveryURLsDeserializer deserializer = new DiscoveryURLsDeserializer();


  public static DiscoveryURLsDeserializer getInstance()
  {
    return deserializer;
  }


  public DiscoveryURLsDeserializer()
  {
  }


  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException
  {
    DiscoveryURLs discoveryURLs = new DiscoveryURLs();
    int nextTokenValue = -1;
    // Holds every attribute outside the XMLSchema-instance namespace; DiscoveryURLs has no
    // attributes, so any entry here makes the worker reject the element.
    Vector usedAttribute = new Vector();
    Attribute attribute = null;
    Attribute attributeCopy = null;
    for (int i = 0; i < token.getAttributeCount(); i++) {
      attribute = token.getAttribute(i);
      if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        attributeCopy = new Attribute();
        // Attributes are copied because the same token object is refilled by readToken while the
        // children are parsed.
        attribute.writeTo(attributeCopy);
        usedAttribute.add(attributeCopy);
      }
    }

    try {
      // Skips whitespace and returns the kind of the first significant token after the start tag.
      nextTokenValue = SerializationHelper.nextNonWhitespace(dataTokenizer);
      nextTokenValue = deserialize(dataTokenizer, token, mapping, discoveryURLs, usedAttribute, true, nextTokenValue);
      // token kind 3 marks the end of the enclosing element
      if (nextTokenValue != Tokenizer.END_TOKEN) {
        // Reached when children stop at an element that is neither discoveryURL nor a mapped
        // extension, so the message names that element.
        throw new MessageProcessingException("Unexpected input element "+"{"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
      }
      return discoveryURLs;
    } catch(IOException e) {
      throw new MessageProcessingException(e);
    } catch(TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch(Exception e) {
      throw new MessageProcessingException(e);
    }

  }


  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DiscoveryURLs discoveryURLs, Vector usedAttribute, boolean checkAttribute, int nextTokenValue) throws MessageProcessingException
  {

    try {
    Deserializer deserializer = null;

    org.ixretia.uddi.client.v1.struct.DiscoveryURLArrayList discoveryURLArrayList = null;


      // checkAttribute is false only when the call comes through the public six-argument overload.
      if ((checkAttribute) && (usedAttribute.size() != 0)) {
        String attributes = "";
        Iterator i = usedAttribute.iterator();
        while (i.hasNext()) {
          Attribute attribute = (Attribute)i.next();
          // Joins attribute texts with ", ", so attributes a and b give "a, b".
          if (attributes.length() != 0) {
            attributes = attributes +", "+attribute.toString();
          } else {
            attributes = attributes + attribute.toString();
          }

        }
        throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+token.toString());
       
      }

      boolean isNotExtension=false;
      // Refreshes token from the tokenizer so the name checks and child deserializers see the
      // current child.
      dataTokenizer.readToken(token);
      // The branch is entered for a standard discoveryURL child (not at the end token) or for a
      // child whose QName is registered as an extension under discoveryURL; isNotExtension records
      // which case matched.
      if((nextTokenValue!=Tokenizer.END_TOKEN && (isNotExtension=("discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())))) || (mapping.containsKey(new  DeserializationMappingKey(new QName("urn:uddi-org:api" , "discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) ) {
          // The same test runs for each child, and the deserializer is looked up only when the
          // standard test fails; the loop ends at the end token or at the first unrecognized
          // element.
          while ((nextTokenValue != Tokenizer.END_TOKEN && (isNotExtension=("discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())))) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api" , "discoveryURL"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) ) {
            // The list is created lazily, so it stays null when no child matched.
            if (discoveryURLArrayList == null) {
                 discoveryURLArrayList = new org.ixretia.uddi.client.v1.struct.DiscoveryURLArrayList();
            }
            if(isNotExtension)
              discoveryURLArrayList.add((org.ixretia.uddi.client.v1.struct.DiscoveryURL)org.ixretia.uddi.client.v1.serialization.DiscoveryURLDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
            else
              discoveryURLArrayList.add((org.ixretia.uddi.client.v1.struct.DiscoveryURL)deserializer.deserialize(dataTokenizer, token, mapping));

            // Moves to the next significant token and reloads token before the loop tests it.
            nextTokenValue = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          discoveryURLs.setDiscoveryURLArrayList(discoveryURLArrayList);
      }

          // At least one child is required, so an element with none is rejected.
          if(discoveryURLArrayList==null)
            throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}discoveryURLArrayList).");

      // The caller compares this value against the end token.
      return nextTokenValue;
    } catch(TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch(Exception e) {
      throw new MessageProcessingException(e);
    }
  }



  /**
   * Parses children the same way but never rejects the collected attributes.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DiscoveryURLs discoveryURLs, Vector usedAttribute, int nextTokenValue) throws MessageProcessingException
  {
    return deserialize(dataTokenizer, token, mapping, discoveryURLs, usedAttribute, false, nextTokenValue);
  }


  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException
  {
    // Same mapping choice as the serializers, using the deserializationMapping entry and the
    // static ExtensionMapping.deserializationMapping table as the default.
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
      mapping = ExtensionMapping.deserializationMapping;
    }
    
    try {
      
      // The key pairs the standard discoveryURLs name with the current element's QName, so any
      // element name registered there is parsed entirely by its own deserializer.
      if((mapping.containsKey(new  DeserializationMappingKey(new QName("urn:uddi-org:api" , "discoveryURLs"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api" , "discoveryURLs"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      else 
        return deserialize(dataTokenizer, token, mapping);

    } catch(TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }


  /**
   * Matches the mechanism identifier used by the serializers in this package.
   */
  public String getMechanismType()
  {
    return "ixretia:xmlser/1.0";
  }


  public void init(Configurable conf)
  {
  }
}
