/*
 * Turns a UDDI v3 businessEntity XML element, read from a streaming Tokenizer, into a
 * BusinessEntity object. The framework entry point picks a deserialization mapping from the
 * current endpoint or client context, or else the static extension mapping. It then either hands
 * the element to a deserializer registered for a substituted element name or runs the built-in
 * parse. The built-in parse copies the start tag's attributes, takes out businessKey, and walks
 * the child elements in a fixed schema order, giving each child to its own deserializer singleton
 * or to a mapping entry. All steps share one Tokenizer and one reused Token, and readToken is
 * called after every advance so the token always describes the current element.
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
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.Contact;
import org.ixretia.uddi.client.v3.struct.ContactArrayList;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DiscoveryURL;
import org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.IdentifierBag;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.w3c.dom.Element;

/**
 * Implements both the framework's XMLDeserializer contract and the client's own Deserializer
 * contract, so it can be reached from the framework or called directly with an explicit mapping.
 */
public class BusinessEntityDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, Deserializer {

	/**
	 * Shared singleton; the class has no instance fields, so all parse state lives in method
	 * locals and the singleton carries nothing between calls.
	 */
	static public final BusinessEntityDeserializer deserializer = new BusinessEntityDeserializer();
	
	static public BusinessEntityDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Expects the tokenizer to sit on the businessEntity start tag, with token holding that tag's
	 * attributes. On return, the tokenizer is at the element's end token.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token,Map mapping) throws MessageProcessingException {
		BusinessEntity businessEntity = new BusinessEntity();
		// The attributes are copied because the same Token object is overwritten by every later
		// readToken call, which would otherwise destroy them before businessKey and the leftover
		// check are processed.
		java.util.Vector usedAttribute = new java.util.Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
    	Attribute attribute = token.getAttribute(i);
    	// Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here, so
    	// they never count as unexpected attributes.
    	if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
     		Attribute copy = new Attribute(); 
     		attribute.writeTo(copy);
     		usedAttribute.add(copy);
      }
		}
		
		try {
			// Moves to the first child element or, for an empty element, straight to the closing
			// tag; the worker method expects tok to already be the current token type.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
			// checkAttribute is true here, so any attribute other than businessKey and xsi:* makes
			// the worker throw.
			tok = deserialize(dataTokenizer,token,mapping,businessEntity,usedAttribute,true,tok);
            
			// The worker stops at the first element it does not recognise. Anything other than the
			// closing tag there means an unknown or out-of-order child, which is rejected by its
			// name.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
           
			return businessEntity;
		} catch (java.io.IOException e) {
			throw new MessageProcessingException(e);				
		} catch (TokenizerException e) {
	  	throw new MessageProcessingException(e);				
		}
    catch (Exception e1) {
      throw new MessageProcessingException(e1);              
    }
	}	


  /**
   * Core parser: consumes children in schema order and returns the token type at which it stopped.
   * Each section is optional except name, and a section only starts if the current element matches
   * it. Once a later section has run, an earlier element can no longer be accepted. For example,
   * with description before name, the name section skips, description is consumed, the parse then
   * stops at name, and the required-name check throws.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessEntity businessEntity, Vector usedAttribute,boolean checkAttribute, int tok)
    throws MessageProcessingException {
    try {
      // Set by each match test: true when the current element has the standard UDDI name, false
      // when it only matched through a mapping entry. It decides between the built-in and the
      // mapped deserializer.
      boolean isNotExtension = false;
      // Holds the mapped deserializer found by the while conditions; it is only used when
      // isNotExtension is false.
      Deserializer deserializer = null;
      
      // Each list stays null until its first item, so an absent section leaves the BusinessEntity
      // property unset rather than set to an empty list.
      DiscoveryURLArrayList discoveryURLArrayList = null; 
      NameArrayList nameArrayList = null; 
      DescriptionArrayList descriptionArrayList = null; 
      ContactArrayList contactArrayList = null; 
      BusinessServiceArrayList businessServiceArrayList = null; 
      IdentifierBag identifierBag = null; 
      CategoryBag categoryBag = null; 
      ElementArrayList SignatureArrayList = null; 
      String businessKey = null;
      // Finds the first unqualified businessKey attribute with a non-null value, stores it, and
      // removes it so that it is not reported as unexpected below.
      Iterator iterator = usedAttribute.iterator();
			Attribute attribute;
		
    	while (iterator.hasNext()) {
    		attribute = (Attribute) iterator.next();
    		// The namespace test accepts a null or empty uri, so only an unqualified businessKey
    		// matches; a businessKey in any other namespace stays in the vector.
    		if (attribute.value != null && "businessKey".equals(attribute.localName) && 
    		    ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
    			businessKey = new String(StringDeserializer.deserialize(attribute.value));
    			businessEntity.setBusinessKey(businessKey);
    			// Stopping after the first match means a second unqualified businessKey would stay
    			// in the vector and be rejected by the check below.
    			iterator.remove();
    			break;
    		}
    	}	
      
      // Example: for attributes xsi:type, businessKey and foo, xsi:type was never copied and
      // businessKey was removed, so foo alone remains and the call fails here. When checkAttribute
      // is false, leftover attributes are ignored.
      if (checkAttribute && usedAttribute.size() != 0) {
  		  String attributes = "";
  		  Iterator iterator1 = usedAttribute.iterator();
  		  while (iterator1.hasNext()) {
  			  attribute = (Attribute) iterator1.next();
  			  if (attributes.length() != 0) {
  			    attributes = attributes + ", " + attribute.toString();
  		    } else {
  			    attributes = attributes + attribute.toString();
  		    }
  		  }
  			throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in "  + token.toString());
  	  }
      
			// Loads the current element's name and attributes into token so the name and namespace
			// tests below see the element that tok refers to.
			dataTokenizer.readToken(token);
			// discoveryURLs is a wrapper element with no mapping-based substitution; only the
			// literal UDDI name enters this section.
			if ((tok != Tokenizer.END_TOKEN) && 
        ("discoveryURLs".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) {
        // Refreshes token with the wrapper's own start tag so its attributes can be checked; a
        // wrapper may carry only xsi:* attributes.
        dataTokenizer.readToken(token);
			  
        for (int i = 0; i < token.getAttributeCount(); i++) {
        	Attribute attribute1 = token.getAttribute(i);
			    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute1.uri)) {
				    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			    }
		    }

        // Steps into the wrapper. For an empty discoveryURLs, this already yields the wrapper's
        // end token, the if below fails, and the step after the block moves past it.
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
			  // An element matches either by the standard name or by a mapping key pairing the
			  // expected QName with the actual one. For example, an entry keyed by
			  // ({urn:uddi-org:api_v3}discoveryURL, {x}myURL) lets a myURL child be read in this
			  // slot by that entry's deserializer.
			  if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) ||
			      (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","discoveryURL") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))) {
 				  // Repeats for consecutive matching siblings; each child deserializer consumes
 				  // its element up to its end tag.
 				  while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("discoveryURL".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) ||
					    ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","discoveryURL") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) != null)) {
            if (discoveryURLArrayList == null) {
               discoveryURLArrayList = new DiscoveryURLArrayList();
            }
            // Standard elements go to the built-in singleton; substituted elements go to the
            // deserializer fetched from the mapping in the loop condition.
            if (isNotExtension) {
              discoveryURLArrayList.add((DiscoveryURL)org.ixretia.uddi.client.v3.serialization.DiscoveryURLDeserializer.getInstance().deserialize(dataTokenizer,token,mapping));
            } else {
				   	  discoveryURLArrayList.add((DiscoveryURL)deserializer.deserialize(dataTokenizer,token,mapping));
			      }
            // Moves to the next sibling, or to the wrapper's end tag, and reloads token so the
            // loop condition tests the new element.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			      dataTokenizer.readToken(token);
		      }
          businessEntity.setDiscoveryURLArrayList(discoveryURLArrayList);
        }
        // tok is at the wrapper's closing tag here; this step moves past it to the next child of
        // businessEntity.
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			  dataTokenizer.readToken(token);
		  }
      
		  // name has no wrapper: the items are direct children of businessEntity, so no extra step
		  // in or out is needed, unlike discoveryURLs.
		  if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) ||
		    (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","name") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))) {
 			  while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) ||
				    ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","name") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) != null)) {
          if (nameArrayList == null) {
             nameArrayList = new NameArrayList();
          }
			    if (isNotExtension) {
				      nameArrayList.add((Name)org.ixretia.uddi.client.v3.serialization.NameDeserializer.getInstance().deserialize(dataTokenizer,token,mapping));
			    } else {
 				   	nameArrayList.add((Name)deserializer.deserialize(dataTokenizer,token,mapping));
			    }
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			    dataTokenizer.readToken(token);
		    }
			  // Only reached when at least one name matched, so a non-null list is stored here;
			  // the required check at the end relies on this.
			  businessEntity.setNameArrayList(nameArrayList);
		  }
      
		  // Descriptions follow the same direct-children pattern as names and must come after all
		  // names and before contacts.
		  if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) ||
		    (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","description") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))) {
 			  while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) ||
				    ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","description") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) != null)) {
          if (descriptionArrayList == null) {
             descriptionArrayList = new DescriptionArrayList();
          }
			    if (isNotExtension) {
				      descriptionArrayList.add((Description)org.ixretia.uddi.client.v3.serialization.DescriptionDeserializer.getInstance().deserialize(dataTokenizer,token,mapping));
			    } else {
 				   	descriptionArrayList.add((Description)deserializer.deserialize(dataTokenizer,token,mapping));
			    }
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			    dataTokenizer.readToken(token);
		    }
			  businessEntity.setDescriptionArrayList(descriptionArrayList);
		  }
      
		  // Same wrapper handling as discoveryURLs: check the wrapper's attributes, loop over
		  // contact children, then step past the wrapper's end tag.
		  if ((tok != Tokenizer.END_TOKEN) && 
        ("contacts".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) {
        dataTokenizer.readToken(token);
			  
        for (int i = 0; i < token.getAttributeCount(); i++) {
        	Attribute attribute1 = token.getAttribute(i);
			    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute1.uri)) {
				    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			    }
		    }

        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
			  if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("contact".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) ||
			      (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","contact") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))) {
 				  while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("contact".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) ||
					    ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","contact") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) != null)) {
            if (contactArrayList == null) {
               contactArrayList = new ContactArrayList();
            }
            if (isNotExtension) {
              contactArrayList.add((Contact)org.ixretia.uddi.client.v3.serialization.ContactDeserializer.getInstance().deserialize(dataTokenizer,token,mapping));
            } else {
				   	  contactArrayList.add((Contact)deserializer.deserialize(dataTokenizer,token,mapping));
			      }
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			      dataTokenizer.readToken(token);
		      }
          businessEntity.setContactArrayList(contactArrayList);
        }
        // Runs even if the contacts wrapper had no matching children, so an empty wrapper is
        // skipped as a whole.
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			  dataTokenizer.readToken(token);
		  }
      
		  // businessServices is another wrapper, with the same enter, loop and exit steps as
		  // contacts.
		  if ((tok != Tokenizer.END_TOKEN) && 
        ("businessServices".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) {
        dataTokenizer.readToken(token);
			  
        for (int i = 0; i < token.getAttributeCount(); i++) {
        	Attribute attribute1 = token.getAttribute(i);
			    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute1.uri)) {
				    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			    }
		    }

        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
        dataTokenizer.readToken(token);
			  if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) ||
			      (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","businessService") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))) {
 				  while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("businessService".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))) ||
					    ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","businessService") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) != null)) {
            if (businessServiceArrayList == null) {
               businessServiceArrayList = new BusinessServiceArrayList();
            }
            if (isNotExtension) {
              businessServiceArrayList.add((BusinessService)org.ixretia.uddi.client.v3.serialization.BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer,token,mapping));
            } else {
				   	  businessServiceArrayList.add((BusinessService)deserializer.deserialize(dataTokenizer,token,mapping));
			      }
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			      dataTokenizer.readToken(token);
		      }
          businessEntity.setBusinessServiceArrayList(businessServiceArrayList);
        }
        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			  dataTokenizer.readToken(token);
		  }
      
		  // identifierBag occurs at most once, so there is no loop; a second identifierBag is left
		  // unconsumed and later rejected by the caller as an unexpected element.
		  if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = ("identifierBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
		    (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","identifierBag") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))) {
 				if (isNotExtension) {
          identifierBag =  (IdentifierBag)org.ixretia.uddi.client.v3.serialization.IdentifierBagDeserializer.getInstance().deserialize(dataTokenizer,token,mapping);
		      businessEntity.setIdentifierBag(identifierBag);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			    dataTokenizer.readToken(token);
			  } else {
				  // The mapping is looked up again here because the if condition only tested
				  // containsKey and did not keep the deserializer.
				  identifierBag =  (IdentifierBag)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","identifierBag") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))).deserialize(dataTokenizer,token,mapping);
		      businessEntity.setIdentifierBag(identifierBag);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			    dataTokenizer.readToken(token);
		    }
		  }
      
		  // categoryBag follows the same single-occurrence pattern as identifierBag and must come
		  // after it.
		  if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = ("categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
		    (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","categoryBag") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))))) {
 				if (isNotExtension) {
          categoryBag =  (CategoryBag)org.ixretia.uddi.client.v3.serialization.CategoryBagDeserializer.getInstance().deserialize(dataTokenizer,token,mapping);
		      businessEntity.setCategoryBag(categoryBag);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			    dataTokenizer.readToken(token);
			  } else {
				  categoryBag =  (CategoryBag)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","categoryBag") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))).deserialize(dataTokenizer,token,mapping);
		      businessEntity.setCategoryBag(categoryBag);
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			    dataTokenizer.readToken(token);
		    }
		  }
      
		  // Signature elements come from the XML Signature namespace rather than the UDDI
		  // namespace and form the last optional section.
		  if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("Signature".equals(dataTokenizer.getLocalName()) && "http://www.w3.org/2000/09/xmldsig#".equals(dataTokenizer.getNamespace())))) ||
		    (mapping.containsKey(new DeserializationMappingKey(new QName("http://www.w3.org/2000/09/xmldsig#","Signature") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))) {
 			  while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("Signature".equals(dataTokenizer.getLocalName()) && "http://www.w3.org/2000/09/xmldsig#".equals(dataTokenizer.getNamespace())))) ||
				    ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://www.w3.org/2000/09/xmldsig#","Signature") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) != null)) {
          if (SignatureArrayList == null) {
             SignatureArrayList = new ElementArrayList();
          }
			    if (isNotExtension) {
				      // Standard signatures are kept as DOM Elements built straight from the token
				      // stream, without a struct type, and mapped ones must also produce an
				      // Element.
				      SignatureArrayList.add(org.ixretia.uddi.client.serialization.ElementDeserializer.deserialize(dataTokenizer,token));
			    } else {
 				   	SignatureArrayList.add((Element)deserializer.deserialize(dataTokenizer,token,mapping));
			    }
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			    dataTokenizer.readToken(token);
		    }
			  businessEntity.setSignatureArrayList(SignatureArrayList);
		  }
      // name is the only required child; any other section may be absent.
      if (nameArrayList == null) {
        throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}nameArrayList).");
      }
	    // Returns the token type at the first unconsumed element, which is END_TOKEN when the
	    // businessEntity closing tag has been reached.
	    return tok;
	  } catch (TokenizerException e) {
			throw new MessageProcessingException(e);				
    }
    catch (Exception e) {
      throw new MessageProcessingException(e);              
    }
  }


  /**
   * Runs the same parse without rejecting leftover attributes. The caller supplies the
   * BusinessEntity to fill, the attribute vector and the current token type, as the entry method
   * does for itself.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessEntity businessEntity, Vector usedAttribute, int tok)
    throws MessageProcessingException {
		return deserialize(dataTokenizer,token,mapping,businessEntity,usedAttribute,false,tok);
  }
	
	/**
	 * Framework entry point; the tokenizer must sit on the element being read, whose name decides
	 * whether a mapped deserializer takes over.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
    // The endpoint context's mapping is read first, but a present client context replaces it. If
    // the client context lacks the entry, mapping becomes null again and the static fallback below
    // applies.
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {		
			mapping = 
				(Map)serviceEndpointContext.getContextData().get("deserializationMapping");	
		} 
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {		
			mapping = 
				(Map)serviceClientContext.getContextData().get("deserializationMapping");	
		} 

    // ExtensionMapping.deserializationMapping is the fallback when no context supplies a mapping.
    if (mapping == null) {
	    mapping = ExtensionMapping.deserializationMapping;
	  }

		try {
			// The key pairs the schema name businessEntity with the actual element name. A
			// registered entry replaces the built-in parse entirely and receives the same
			// tokenizer, token and mapping.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","businessEntity") , new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(
                                                     new QName("urn:uddi-org:api_v3","businessEntity") ,
                                                     new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))).deserialize(dataTokenizer,token,mapping);
			} else {
				// Without an entry, the built-in parse runs with the chosen mapping, so
				// substitutions for child elements still apply.
				return deserialize(dataTokenizer,token,mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Identifies the serialization mechanism that this deserializer is registered under.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}


}
