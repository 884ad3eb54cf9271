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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Get_bindingDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 *  Get_bindingDetailDeserializer - deserializer for <b>@{urn:uddi-org:api_v2}get_bindingDetail</b> element
 */
public class Get_bindingDetailDeserializer implements XMLDeserializer, Deserializer { 
    /**
     * Shared stateless instance returned by getInstance.
     */
    public static final Get_bindingDetailDeserializer deserializer = new Get_bindingDetailDeserializer();

    /**
     * getInstance method returns the default instance of the deserializer
     */
    public static Get_bindingDetailDeserializer getInstance() { 
	return deserializer;
    }

    /**
     * Builds a get_bindingDetail struct from the current start token, or throws; every error is
     * turned into MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
	// create an instance of deserializer object
	Get_bindingDetail get_bindingDetail = new Get_bindingDetail();

	//
	// Collect attributes and add them to internal storage instance (usedAttribute).
	//
	// Copy is made because token is reused by tokenizer
	// Make list of all attributes which we will have to deserialize in this object.
	Vector usedAttribute = new Vector();
	//
	// We use hierarchy of deserializers and usedAttribute will be argument to each child's deserialize(...)
	// method so we can get rid of attributes which has used by child deserializer.
	// The copy is done only once for each attribute in the deserialization hierarchy, the rest is done
	// via references to the Vector.
	for (int i = 0; i < token.getAttributeCount(); i++) {
	    Attribute attribute = token.getAttribute(i);
	    // xsi attributes are skipped so they are not counted as unexpected attributes.
	    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
		// Copied because the tokenizer reuses the token object.
		Attribute copy = new Attribute();
		attribute.writeTo(copy);
		usedAttribute.add(copy);
	    }
	}

	try { 
	    // The first child token after the start tag; the body parser below moves forward from it.
	    int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
	    int endToken = deserialize(dataTokenizer, token, mapping, get_bindingDetail, usedAttribute, true, tok);
 
	    // token type 3 ends the element
	    if (endToken != Tokenizer.END_TOKEN)
		throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
	} catch (IOException ioex) { 
	    throw new MessageProcessingException(ioex);
	} catch (TokenizerException tkex) { 
	    throw new MessageProcessingException(tkex);
	} catch (Exception ex) { 
	    throw new MessageProcessingException(ex);
	}
	return get_bindingDetail;
    }

    /**
     * deserialize - method deserializes the @{urn:uddi-org:api_v2}get_bindingDetail object.
     *		     If parameter checkAttribute is true then method checks also if all attributes
     * 	             bundled with deserialized element has been read.
     *
     * @param dataTokenizer - tokenizer used for deserialization
     * @param token - current token
     * @param mapping - mapping for deserialization
     * @param get_bindingDetail - instance of @{urn:uddi-org:api_v2}get_bindingDetail object. This attribute represent
     *			       deserialization result.
     * @param usedAttribute - attribute list usable by this deserializer; attributes read here are removed from it.
     * @param checkAttribute - if true then deserializer checks content of usedAttribute attribute and if it is not empty then throws error.
     * @param tok - current state of tokenizer 
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_bindingDetail get_bindingDetail, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException { 

	try { 
	    Deserializer externalDeserializer = null;

	    //
	    // Deserialize attributes of the element.
	    //
		
	    // deserialize attribute <b>generic</b>
	    String blank_generic = null;
	    Iterator attrIter0 = usedAttribute.iterator();
	    while (attrIter0.hasNext()) {
			Attribute attribute = (Attribute)attrIter0.next();
			// if this is correct type of an attribute then we handle it (no namespace)
			if (attribute.value != null && "generic".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals("")) ) { 
				// set the value
				blank_generic = new String(StringDeserializer.deserialize(attribute.value));
				// set value in instance
				get_bindingDetail.setGeneric(blank_generic);
				// remove attribute from the list for elements below
				attrIter0.remove();
				break;
			}
		}
		

	    // check if there remained attributes no one has used
	    if (checkAttribute && usedAttribute.size() != 0) {
		String attributes = ""; 
		Iterator attrIter = usedAttribute.iterator();
		while (attrIter.hasNext()) {
		    Attribute attribute = (Attribute)attrIter.next();
		    if (attributes.length() != 0) {
			attributes = attributes+", "+attribute.toString();
		    } else {
			attributes = attributes+attribute.toString();
		    }
		}
		throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+token.toString() );
	    }

	    //
	    // Deserialize simple element content and subelements of the element.
	    //
	    boolean isCorrectType = false; 

	    dataTokenizer.readToken(token);
		

	    // authInfo is optional and may appear at most once; it is matched by its standard name or
	    // by an extension mapping entry for authInfo.
	    if (tok != Tokenizer.END_TOKEN && ((isCorrectType = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) ) {
		// Deserialize @{urn:uddi-org:api_v2}authInfo element 
		String authInfo = null;

		if (isCorrectType) {
		    // Both branches read authInfo as a plain string, even when the mapping matched under
		    // another element name.
		    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
	  
		    get_bindingDetail.setAuthInfo(authInfo);
		    // Moves to the next non-whitespace token so the bindingKey checks see the following
		    // sibling element.
		    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		    dataTokenizer.readToken(token);
		} else {
		    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
			
		    get_bindingDetail.setAuthInfo(authInfo);

		    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		    dataTokenizer.readToken(token);
		}
	    }
	    StringArrayList blank_bindingKeyArrayList = null;
	    String item = null; 

	    // bindingKey elements must follow authInfo; each one matches by its standard name or by an
	    // extension mapping entry.
	    if (tok != Tokenizer.END_TOKEN && (isCorrectType = "bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
		// collect bindingKey elements into the list
	    while (tok != Tokenizer.END_TOKEN && (isCorrectType = "bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (externalDeserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
			if (blank_bindingKeyArrayList == null) {
				blank_bindingKeyArrayList = new StringArrayList();
			}
			// deserialize object from data and push it into array
			if (isCorrectType) {
			   item = StringDeserializer.deserialize(dataTokenizer, token);
			} else {
			   // A mapped element is parsed by the extension deserializer taken from the mapping
			   // on this iteration.
			   item = (String) externalDeserializer.deserialize(dataTokenizer, token, mapping);
			}
			blank_bindingKeyArrayList.add(item);
            
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			dataTokenizer.readToken(token);
	    }
	    // Stays null when no bindingKey was read, so the required-element check below fails.
	    get_bindingDetail.setBindingKeyArrayList(blank_bindingKeyArrayList);
	}
		

	    //
	    // Check if all required content and elements has been deserialized
	    if (null == blank_bindingKeyArrayList)
		throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}bindingKeyArrayList).");
	    if (null == blank_generic)
		throw new MessageProcessingException("Missing required input attribute (generic).");

	    // The returned token must be 3, end of element; the outer method treats any other value as
	    // an unexpected trailing element.
	    return tok;
	} catch(TokenizerException tkex) { 
	    throw new MessageProcessingException(tkex);
	} catch(Exception ex) { 
	    throw new MessageProcessingException(ex);
	}
    }

    /**
     * deserialize - convenient method deserializes the @{urn:uddi-org:api_v2}get_bindingDetail.
     *		     Method does not check if all attributes bundled with deserialized element has been read.
     *
     * @param dataTokenizer - tokenizer used for deserialization
     * @param token - current token
     * @param mapping - mapping for deserialization
     * @param get_bindingDetail - instance of @{urn:uddi-org:api_v2}get_bindingDetail object. This attribute represent
     *			       deserialization result.
     * @param usedAttribute - attribute list usable by this deserializer; attributes read here are removed from it.
     * @param tok - current state of tokenizer 
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_bindingDetail get_bindingDetail, Vector usedAttribute, int tok) throws MessageProcessingException {
	return deserialize(dataTokenizer, token, mapping, get_bindingDetail, usedAttribute, false, tok);
    }

    /**
     * deserialize method deserializes element from XML data
     * 
     * @param dataTokenizer tokenizer from which XML data are read.
     * @param token is current token.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException { 
	// Set default mapping
	Map mapping = null;

	// Read specific objects mapping for this serializer from the context, first try to read it
	// from service endpoint context.
	ServiceEndpointContext seCtx = Current.getServiceEndpointContext();
	if (seCtx != null) { 
	    // get mapping as object
	    mapping = (Map)seCtx.getContextData().get("deserializationMapping");
	}
	    
     	// now when we have client call context check there if there is also required mapping
	ServiceClientContext scCtx = Current.getServiceClientContext();
	if (scCtx != null) { 
	    // get mapping as object
	    mapping = (Map)scCtx.getContextData().get("deserializationMapping");
	}

	// if there is none find & use default (static one)
	if (mapping == null) {
	    mapping = ExtensionMapping.deserializationMapping;
	}

	
	try {
	    // A registered extension deserializer takes over the whole get_bindingDetail element when
	    // its name matches.
	    if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "get_bindingDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ){
		return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "get_bindingDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
	    }
	    else {
		return this.deserialize(dataTokenizer, token, mapping);
	    }
	} catch (TokenizerException ex) {
	    throw new MessageProcessingException(ex);
	}
	
    }

    public String getMechanismType() { 
	return "ixretia:xmlser/1.0";
    }
    public void init(Configurable config) { 
    }
}
