/*
 * Turns a wsdlServiceInfos XML element into a WsdlServiceInfos object by reading its repeated
 * wsdlServiceInfo children into a list. The framework entry point picks a mapping table from the
 * current endpoint or client context, falling back to ExtensionMapping. It then hands the element
 * either to a registered extension deserializer or to the local routine. That routine rejects any
 * non-xsi attribute and loops over the children, using WsdlServiceInfoDeserializer for native ones
 * and the mapping for extension ones. It then requires the element to close with no leftover
 * child, and the same mapping is passed to every nested call.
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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfos;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlServiceInfosDeserializer implements XMLDeserializer,
                                                          Deserializer {


  
  /**
   * The class has no instance fields, so this one shared instance serves every call, and
   * getInstance simply returns it.
   */
  public static final WsdlServiceInfosDeserializer deserializer = new WsdlServiceInfosDeserializer();
  public static WsdlServiceInfosDeserializer getInstance() {
    return deserializer;
  }
  
  /**
   * Parses the element whose start tag is in token and returns the filled object. Attributes in
   * the XML Schema instance namespace are dropped, and every other one is collected into
   * usedAttribute so the body step can report it.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    WsdlServiceInfos wsdlServiceInfos = new WsdlServiceInfos();

    Vector usedAttribute = new Vector();
    for (int i = 0; i < token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);

      // xsi attribute are not used
      if ( ("http://www.w3.org/2001/XMLSchema-instance").equals(attribute.uri) ) {
          continue;
      }

      // A copy is stored because the same token object is later passed to readToken and to the
      // child deserializers.
      Attribute copy = new Attribute();
      attribute.writeTo(copy);
      usedAttribute.add(copy);
    }
    
    try {
      // Skips whitespace to reach the first child or the end tag; passing true makes the body step
      // throw if any attribute was collected above.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, wsdlServiceInfos, usedAttribute, true, tok);
      // Any token other than the end tag here is one the child loop did not accept, so it is
      // reported with its namespace and local name.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {"+ dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
      return wsdlServiceInfos;
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Reads the children into wsdlServiceInfos and returns the tokenizer state after the last
   * accepted child, so the caller can check that the element is properly closed.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, WsdlServiceInfos wsdlServiceInfos, Vector usedAttribute, boolean checkAttribute, int tok)
                          throws MessageProcessingException {
    try {
      
      //declare extension information
      boolean isNotExtension = false;

      
      //declare deserializer for compound objects
      Deserializer deserializer = null;
      
      //declare the list collecting wsdlServiceInfo elements

      WsdlServiceInfoArrayList wsdlServiceInfoArrayList = null;


      // With checking on, any collected attribute is an error; two attributes a and b produce
      // "Unexpected input attribute(s) a, b in" followed by the token text.
      if (checkAttribute) {
        if (usedAttribute.size() != 0) {
          String attributes = "";
          Iterator iterator = usedAttribute.iterator();
          while (iterator.hasNext()) {
            Attribute attribute = (Attribute)iterator.next();
            if (attributes.length() != 0) {
              attributes = attributes + ", " + attribute.toString();
            } else {
              attributes = attributes + attribute.toString();
            }
          }
          throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
        }
      }
      
      // Refreshes token from the tokenizer before the name tests, and the loop repeats this after
      // each child, so token always matches the element being tested.
      dataTokenizer.readToken(token);
      // A child is accepted either as the native wsdlServiceInfo element in the v2 namespace,
      // which sets isNotExtension, or when the mapping holds an entry keyed by the wsdlServiceInfo
      // type and the child's actual element name. If the first child matches neither, the list
      // setter is never called.
      if (tok != Tokenizer.END_TOKEN &&
          (isNotExtension = ("wsdlServiceInfo").equals(dataTokenizer.getLocalName()) &&
           ("http://ixretia.com/uddi/wsdl2uddi/v2/5.0").equals(dataTokenizer.getNamespace())) ||
          mapping.containsKey( new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0","wsdlServiceInfo"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())) ) ){
        // The same test is repeated for each child, this time also fetching the extension
        // deserializer. A body with two native children followed by the end tag runs the loop
        // twice and leaves tok at END_TOKEN.
        while (tok != Tokenizer.END_TOKEN &&
              (isNotExtension = ("wsdlServiceInfo").equals(dataTokenizer.getLocalName()) &&
               ("http://ixretia.com/uddi/wsdl2uddi/v2/5.0").equals(dataTokenizer.getNamespace())) ||
              (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0","wsdlServiceInfo"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) != null ) {
          // The list is created lazily, only once a child has been accepted.
          if (wsdlServiceInfoArrayList == null) {
            wsdlServiceInfoArrayList = new WsdlServiceInfoArrayList();
          }
          if ( isNotExtension ){
            wsdlServiceInfoArrayList.add((WsdlServiceInfo)  WsdlServiceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          } else {
            wsdlServiceInfoArrayList.add((WsdlServiceInfo)  deserializer.deserialize(dataTokenizer, token, mapping));
          }

          // Advancing past whitespace lets the next test see either another child or the closing
          // tag.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        wsdlServiceInfos.setWsdlServiceInfoArrayList(wsdlServiceInfoArrayList);
      }


      return tok;
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Parses the children into an existing object with attribute checking turned off, so
   * usedAttribute is not examined.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, WsdlServiceInfos wsdlServiceInfos, Vector usedAttribute, int tok)
                          throws MessageProcessingException {
      return deserialize(dataTokenizer,token,mapping,wsdlServiceInfos,usedAttribute,false,tok);
  }

  
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
    
    Map mapping = null;

    //check the service side context
    ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
        mapping = (Map)serviceEndpointContext.getContextData().get(
                                "deserializationMapping");
    }
    
    //check the client side context
    ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
    if(serviceClientContext != null) {
        mapping = (Map)serviceClientContext.getContextData().get(
                                "deserializationMapping");
    }
    
    if (mapping == null){
        mapping = ExtensionMapping.deserializationMapping;
    }
    
    
    try { 
    
      // An entry keyed by the wsdlServiceInfos type and the element's actual name hands the whole
      // element to a registered extension deserializer; otherwise this class parses it itself.
      if( (mapping.containsKey( new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0","wsdlServiceInfos"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())) ) ) )
      { 
        return ((Deserializer) mapping.get( new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0","wsdlServiceInfos"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())) )).deserialize(dataTokenizer,token,mapping);
      } 
      else {
        return deserialize(dataTokenizer,token,mapping);
      }
          
          
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }
  
  /**
   * Returns the mechanism identifier, the same string the matching serializer returns.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  
  public void init(Configurable conf) {
  }
}
