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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Get_authToken;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 *  Get_authTokenDeserializer - deserializer for <b>@{urn:uddi-org:api}get_authToken</b> element
 */
public class Get_authTokenDeserializer implements XMLDeserializer, Deserializer { 
    /**
     * Shared stateless instance; the class holds no per-call fields, so one object can serve every
     * call.
     */
    public static final Get_authTokenDeserializer deserializer = new Get_authTokenDeserializer();

    /**
     * getInstance method returns the default instance of the deserializer
     */
    public static Get_authTokenDeserializer getInstance() { 
	// Every call gets this same object, so the class must keep no state between calls.
	return deserializer;
    }

    /**
     * Entry point for a get_authToken element whose start token is current; returns the filled
     * struct or throws, and never returns a partial object.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
	// create an instance of deserializer object
	Get_authToken get_authToken = new Get_authToken();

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
	    // With no attributes, usedAttribute stays empty and the required-attribute checks later
	    // fail on generic first.
	    Attribute attribute = token.getAttribute(i);
	    // Attributes in the XML Schema instance namespace, such as xsi:type, are left out so they
	    // never count as unexpected attributes below.
	    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
		// Each attribute is copied because the tokenizer reuses the token, and later reads would
		// overwrite the original's fields.
		Attribute copy = new Attribute();
		attribute.writeTo(copy);
		usedAttribute.add(copy);
	    }
	}

	// tok is read inside the try, so an IOException from the helper is wrapped like every other
	// failure.
	try { 
	    // The first non-whitespace token after the start tag is passed down as the current state;
	    // for this element it is expected to be the end of the element.
	    int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
	    // The check flag is true here because this is the outermost deserializer, so any attribute
	    // left over after reading is an error.
	    int endToken = deserialize(dataTokenizer, token, mapping, get_authToken, usedAttribute, true, tok);
 
	    // token type 3 ends the element
	    if (endToken != Tokenizer.END_TOKEN)
		throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
	} catch (IOException ioex) { 
	    // Every failure is rethrown as MessageProcessingException, so callers only need to handle
	    // that one type.
	    throw new MessageProcessingException(ioex);
	} catch (TokenizerException tkex) { 
	    throw new MessageProcessingException(tkex);
	} catch (Exception ex) { 
	    throw new MessageProcessingException(ex);
	}
	// This is reached only after the inner call has set all three attributes and returned the end
	// token.
	return get_authToken;
    }

    /**
     * deserialize - method deserializes the @{urn:uddi-org:api}get_authToken object.
     *		     If parameter checkAttribute is true then method checks also if all attributes
     * 	             bundled with deserialized element has been read.
     *
     * @param dataTokenizer - tokenizer used for deserialization
     * @param token - current token
     * @param mapping - mapping for deserialization
     * @param get_authToken - instance of @{urn:uddi-org:api}get_authToken object. This attribute represent
     *			       deserialization result.
     * @param usedAttribute - attribute list usable by this deserializer; attributes read here are removed from it.
     * @param checkAttribute - if true then deserializer checks content of usedAttribute attribute and if it is not empty then throws error.
     * @param tok - current state of tokenizer 
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_authToken get_authToken, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException { 

	try { 
	    Deserializer externalDeserializer = null;

	    //
	    // Deserialize attributes of the element.
	    //
		
	    // deserialize attribute <b>generic</b>
	    String blank_generic = null;
	    // Each attribute gets its own pass over the list. A match is removed through the iterator,
	    // so the Vector is not changed behind an open iteration.
	    Iterator attrIter0 = usedAttribute.iterator();
	    while (attrIter0.hasNext()) {
			Attribute attribute = (Attribute)attrIter0.next();
			// if this is correct type of an attribute then we handle it (no namespace)
			if (attribute.value != null && "generic".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals("")) ) { 
				// set the value
				blank_generic = new String(StringDeserializer.deserialize(attribute.value));
				// set value in instance
				get_authToken.setGeneric(blank_generic);
				// remove attribute from the list for elements below
				attrIter0.remove();
				// Only the first match is taken; a second unqualified "generic" stays in the list
				// and fails the leftover check.
				break;
			}
		}
		

	    // deserialize attribute <b>userID</b>
	    String userID = null;
	    // This pass sees only what is left after generic was removed. The names differ, so the
	    // order of the passes does not change which values are read.
	    Iterator attrIter1 = usedAttribute.iterator();
	    while (attrIter1.hasNext()) {
			Attribute attribute = (Attribute)attrIter1.next();
			// if this is correct type of an attribute then we handle it (no namespace)
			if (attribute.value != null && "userID".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals("")) ) { 
				// set the value
				userID = new String(StringDeserializer.deserialize(attribute.value));
				// set value in instance
				get_authToken.setUserID(userID);
				// remove attribute from the list for elements below
				attrIter1.remove();
				// Only the first userID is taken. A duplicate stays in the list and is reported by
				// the leftover check.
				break;
			}
		}
		

	    // deserialize attribute <b>cred</b>
	    String cred = null;
	    Iterator attrIter2 = usedAttribute.iterator();
	    while (attrIter2.hasNext()) {
			Attribute attribute = (Attribute)attrIter2.next();
			// if this is correct type of an attribute then we handle it (no namespace)
			if (attribute.value != null && "cred".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals("")) ) { 
				// set the value
				cred = new String(StringDeserializer.deserialize(attribute.value));
				// set value in instance
				get_authToken.setCred(cred);
				// remove attribute from the list for elements below
				attrIter2.remove();
				// A second unqualified cred is left in the list and fails the leftover check, the
				// same as generic and userID.
				break;
			}
		}
		

	    // check if there remained attributes no one has used
	    if (checkAttribute && usedAttribute.size() != 0) {
		// Leftovers are joined as "a, b" for the error message, with no separator before the first
		// one.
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
		// This is thrown before readToken runs below, so token.toString() still describes the
		// start element with its attributes.
		throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+token.toString() );
	    }

	    //
	    // Deserialize simple element content and subelements of the element.
	    //
	    boolean isCorrectType = false; 

	    // The element has no content, so only one token is consumed and the returned tok stays the
	    // value the caller read before.
	    dataTokenizer.readToken(token);
		

	    //
	    // Check if all required content and elements has been deserialized
	    if (null == blank_generic)
		throw new MessageProcessingException("Missing required input attribute (generic).");
	    // All three attributes are required; the checks run after reading, so an unexpected
	    // attribute is reported before a missing one.
	    if (null == userID)
		throw new MessageProcessingException("Missing required input attribute (userID).");
	    if (null == cred)
		throw new MessageProcessingException("Missing required input attribute (cred).");

	    // The caller compares this against 3, the end-of-element token type, to make sure no child
	    // elements were present.
	    return tok;
	} catch(TokenizerException tkex) { 
	    throw new MessageProcessingException(tkex);
	} catch(Exception ex) { 
	    throw new MessageProcessingException(ex);
	}
    }

    /**
     * deserialize - convenient method deserializes the @{urn:uddi-org:api}get_authToken.
     *		     Method does not check if all attributes bundled with deserialized element has been read.
     *
     * @param dataTokenizer - tokenizer used for deserialization
     * @param token - current token
     * @param mapping - mapping for deserialization
     * @param get_authToken - instance of @{urn:uddi-org:api}get_authToken object. This attribute represent
     *			       deserialization result.
     * @param usedAttribute - attribute list usable by this deserializer; attributes read here are removed from it.
     * @param tok - current state of tokenizer 
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_authToken get_authToken, Vector usedAttribute, int tok) throws MessageProcessingException {
	// Leaves the leftover check off so a caller can go on to pass the remaining attributes to
	// other deserializers.
	return deserialize(dataTokenizer, token, mapping, get_authToken, usedAttribute, false, tok);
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
	// The client context is read after the endpoint context, so when both are present the client
	// mapping wins, even if it is null.
	if (seCtx != null) { 
	    // get mapping as object
	    mapping = (Map)seCtx.getContextData().get("deserializationMapping");
	}
	    
     	// now when we have client call context check there if there is also required mapping
	ServiceClientContext scCtx = Current.getServiceClientContext();
	// A client context whose data has no deserializationMapping entry resets mapping to null. The
	// static default is then used, not the endpoint mapping.
	if (scCtx != null) { 
	    // get mapping as object
	    mapping = (Map)scCtx.getContextData().get("deserializationMapping");
	}

	// if there is none find & use default (static one)
	if (mapping == null) {
	    // The static default mapping is used only when neither context supplies one.
	    mapping = ExtensionMapping.deserializationMapping;
	}

	
	// Only TokenizerException is caught here. A MessageProcessingException from either path passes
	// through unchanged.
	try {
	    // An extension deserializer registered for this element name takes over the whole element;
	    // otherwise the built-in parsing is used.
	    if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "get_authToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ){
		// The key pairs the standard element name with the name actually read. A mapping entry can
		// therefore accept this element under another name.
		return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "get_authToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
	    }
	    else {
		// Without an extension, the built-in parser runs with the mapping resolved above.
		return this.deserialize(dataTokenizer, token, mapping);
	    }
	} catch (TokenizerException ex) {
	    throw new MessageProcessingException(ex);
	}
	
    }

    /**
     * This is the same mechanism identifier that the matching serializer returns.
     */
    public String getMechanismType() { 
	return "ixretia:xmlser/1.0";
    }
    /**
     * No configuration is read, because the instance has no settings.
     */
    public void init(Configurable config) { 
    }
}
