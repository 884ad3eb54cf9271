/*
 * Builds a Save_binding request object from a save_binding XML element. The interface method
 * resolves a deserialization mapping from the current contexts. It then either delegates to a
 * registered substitute or runs the root parse, which copies the element's attributes and calls
 * the shared internal method. That method takes the generic attribute, then reads children in
 * fixed order: one authInfo, then a run of bindingTemplate elements gathered into a
 * BindingTemplateArrayList. All three are required, and the root parse rejects any element left
 * before the end tag.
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
import org.ixretia.uddi.client.v1.struct.BindingTemplate;
import org.ixretia.uddi.client.v1.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Save_binding;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class <code>Save_bindingDeserializer</code> is a deserializer 
 * for the <code>org.ixretia.uddi.client.v1.struct.Save_binding</code> class.
 *
 * @see org.ixretia.uddi.client.v1.struct.Save_binding
 */
public class Save_bindingDeserializer implements XMLDeserializer, Deserializer {

  //
  // Shared instance returned by getInstance().
  //
  public final static Save_bindingDeserializer deserializer = new Save_bindingDeserializer();
  /**
   * Returns the shared instance; parse state lives only in locals and arguments.
   */
  public static Save_bindingDeserializer getInstance() {
    return deserializer;
  }


  // parsing method for root elements
  /**
   * Parse the <code>save_binding</code> element into the <code>org.ixretia.uddi.client.v1.struct.Save_binding</code> object.
   * 
   * @param dataTokenizer underlying XML tokenizer
   * @param token current token
   * @param mapping deserializers mapping
   * @return <code>org.ixretia.uddi.client.v1.struct.Save_binding</code> object
   * 
   * @throws MessageProcessingException if the incoming tokens stream is malformed
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
    Save_binding save_binding = new Save_binding();
    // Holds unclaimed attributes; generic is removed when consumed and anything left is reported
    // as unexpected.
    Vector usedAttribute = new Vector();
    
	//
	// store all attributes to the list
	//
    for (int i=0; i<token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);

      // ignore XML Schema instance (xsi) attributes
	  if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
		// Copied because the same token object is refilled by later readToken calls.
		Attribute copy = new Attribute();
        attribute.writeTo(copy);
        usedAttribute.add(copy);
	  }
    }
    
    try {
      // Reads ahead past whitespace; the resulting token kind tells the internal method whether
      // any child comes before the end tag.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      tok = deserialize(dataTokenizer, token, mapping, save_binding, usedAttribute, true, tok);

      //
      // check rest of the input (3 is the end tag token)
      //
      if (tok != Tokenizer.END_TOKEN) {
        // Reached when something other than the end tag follows the last bindingTemplate, for
        // example an authInfo placed after the templates.
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }
    } catch (IOException e) {
      // I/O, tokenizer and all other failures leave as MessageProcessingException.
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }
    
    return save_binding;
  }

  // internal parsing method
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_binding save_binding, 
    Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

    // Consumes generic, reads authInfo and the bindingTemplate run in that order, enforces the
    // required items, and returns the kind of the token that follows.
    try {

      //
      // declare all necessary references
      //
      Deserializer deserializer = null;
      String authInfo = null;
      BindingTemplateArrayList bindingTemplateArrayList = null;
      String generic = null;

      // Only the first generic attribute with no namespace and a non-null value is consumed and
      // removed; its text passes through StringDeserializer.
      Iterator genericIterator = usedAttribute.iterator();
      while (genericIterator.hasNext()) {
        Attribute attribute = (Attribute) genericIterator.next();

        if (attribute.value == null) {
        } else if (! "generic".equals(attribute.localName) || !((attribute.uri == null||attribute.uri.length()==0)&&"".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
        } else {
          generic = new String(StringDeserializer.deserialize(attribute.value));
          save_binding.setGeneric(generic);
          genericIterator.remove();
          break;
        }
      }
      // With checkAttribute true, any attribute other than generic fails the parse, and the
      // leftovers are listed joined by ", ".
      if (checkAttribute && usedAttribute.size() != 0) {
           String attributes = "";
           Iterator attributesIterator = usedAttribute.iterator();
           while (attributesIterator.hasNext()) {
             Attribute attribute = (Attribute) attributesIterator.next();
             if (attributes.length() != 0) attributes += ", " + attribute.toString();
             else attributes += attribute.toString();
            }
          throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
      }
      //
      // move one token forward
      //
      boolean isNotExtension = false;
      // Keeps token in step with the tokenizer before the first child test; each child below ends
      // with the same nextNonWhitespace and readToken pair.
      dataTokenizer.readToken(token);
      
      //
      // parse child elements
      //
      //
      // look for <authInfo> element of type java.lang.String
      //
      if (tok != Tokenizer.END_TOKEN &&
        ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName())  && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || 
        mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

        // Both branches read the element's text with StringDeserializer, so a substitute
        // registered for authInfo is read as a plain string and no mapped deserializer is called.
        if (isNotExtension) {
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          save_binding.setAuthInfo(authInfo);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        } else {
          authInfo = StringDeserializer.deserialize(dataTokenizer, token);
          save_binding.setAuthInfo(authInfo);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
      }




      //
      // look for <bindingTemplate> elements, collected into a BindingTemplateArrayList
      //
      if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("bindingTemplate".equals(dataTokenizer.getLocalName())  && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
         || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
         // The if tests only the first element with containsKey. The loop then retests each
         // element in turn, fetching a substitute's deserializer into deserializer. It stops at
         // the end tag or at the first element that is neither bindingTemplate nor registered for
         // it, so default and substitute templates can be mixed in one list.
         while (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("bindingTemplate".equals(dataTokenizer.getLocalName())  && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
    
          // The list is created on the first template only, so it stays null when none are present
          // and the required check below reports that.
          if (bindingTemplateArrayList == null) {
            bindingTemplateArrayList = new BindingTemplateArrayList();
          }
  
          if (isNotExtension) {      
            bindingTemplateArrayList.add((BindingTemplate)BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
          } else {     
            bindingTemplateArrayList.add((BindingTemplate)deserializer.deserialize(dataTokenizer, token, mapping));
          }
          
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          dataTokenizer.readToken(token);
        }
        // Only reached when at least one template was read, so the list set here is never empty.
        save_binding.setBindingTemplateArrayList(bindingTemplateArrayList);
      }




      // The checks run in this order, so the first missing item is the one reported. For example,
      // a bindingTemplate placed before authInfo is still parsed, but authInfo stays null and the
      // error names authInfo.
      if (authInfo == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}authInfo).");
      }
      if (bindingTemplateArrayList == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}bindingTemplateArrayList).");
      }
      // generic is tested after all children are read, so an element lacking both generic and
      // authInfo reports authInfo.
      if (generic == null) {
        throw new MessageProcessingException("Missing required input attribute (generic).");
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    } 
    // The root parse requires this to be the end tag.
    return tok;
  }


  // parsing method without the check for unexpected attributes
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_binding save_binding, Vector usedAttribute, int tok) throws MessageProcessingException {
    // Runs the same parse with checkAttribute false: attributes other than generic stay unreported
    // in the caller's vector, while the required checks still run.
    return deserialize(dataTokenizer, token, mapping, save_binding, usedAttribute, false, tok);
  }

  //
  // interface method
  //
  public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,
    DeserializationContext context, DeserializationChain chain)
    throws MessageProcessingException 
  {
    //
    // get mapping from contexts
    //
    Map mapping = null;
    // A client context read after the endpoint one replaces its mapping, even with a missing
    // entry, which then falls back to ExtensionMapping.deserializationMapping.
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
      // A mapping entry for save_binding paired with the actual element name hands the whole
      // element to that deserializer; otherwise the root parse here handles it.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "save_binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "save_binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      } else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }
  }

  /**
   * Identifies the serialization mechanism this deserializer belongs to.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void init(Configurable conf) {}
}
