/*
 * Reads a keysOwned element into a KeysOwned. It takes fromKey, toKey, or fromKey followed by
 * toKey, and rejects the element when neither is present. The framework entry point picks a
 * mapping table (endpoint, then client, then the static table). It delegates when a Deserializer
 * is registered for the current element name under keysOwned; otherwise it calls the
 * three-argument deserialize. That method copies every attribute not in the XML Schema instance
 * namespace and runs the private worker with the attribute check on. The worker consumes the
 * children and returns the token type it stopped at, which the caller requires to be END_TOKEN.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeysOwned;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no state, so one shared instance serves every call.
 */
public class KeysOwnedDeserializer implements XMLDeserializer, Deserializer {
    public static final KeysOwnedDeserializer deserializer = new KeysOwnedDeserializer();
    public static KeysOwnedDeserializer getInstance() {
	return deserializer;
    }

    /**
     * deserialize using some specialized model class and optional specialized deserialization mapping
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)throws MessageProcessingException {
        KeysOwned keysOwned = new KeysOwned();
        // Collects the attributes the element may not carry. xsi attributes such as xsi:type are
        // skipped, while any other attribute makes the worker throw.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute savedAttribute = new Attribute();
                // The attribute is copied into a fresh object because the same token is refilled
                // by readToken later.
                attribute.writeTo(savedAttribute);
                usedAttribute.add(savedAttribute);
            }
        }
        try {
            // The first non-whitespace token type tells the worker whether a child start tag
            // follows or the element is already closing.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, keysOwned, usedAttribute, true, tok);
	    /*		 check closing tag (token type 3) */
	    if (tok != Tokenizer.END_TOKEN)
		throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
	    // Reached only once the worker has stopped on the closing tag of keysOwned.
	    return keysOwned;
	}
	catch (IOException e) {
	    throw new MessageProcessingException(e);
	}
	catch (TokenizerException e) {
	    throw new MessageProcessingException(e);
	}
	catch (Exception e) {
	    // Any other failure, including runtime errors from the mapping lookups, is rethrown as
	    // MessageProcessingException.
	    throw new MessageProcessingException(e);
	}
    }

    /**
     * Parses the fromKey/toKey choice into keysOwned. It returns the type of the token after the
     * last child it consumed, so the caller can check that the element ends there.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeysOwned keysOwned, Vector usedAttribute, boolean checkAttribute, int tok)
	throws MessageProcessingException {
	try {
	    Deserializer deserializer = null; 
		String fromKey = null; 
		String toKey = null; 
		/*	 check attributes */
		if (checkAttribute) {
		    // The error message lists every offending attribute, separated by commas, for example
		    // "a, b".
		    if (usedAttribute.size() != 0) {
			String attributes = "";
			Iterator iterator = usedAttribute.iterator();
			while (iterator.hasNext()) {
			    Attribute attribute = (Attribute)iterator.next();
			    if (attributes.length() != 0)
			    attributes = attributes + ", "+attribute.toString();
			    else
			    attributes = attributes + attribute.toString();
			}
			throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+token.toString());
		    }
		}
		// isNotExtension is true only for the exact v3 element name. Any other name is accepted
		// only through a mapping entry that pairs the v3 fromKey or toKey name with the name
		// actually found.
		boolean isNotExtension = false;
		/*		 get next token */
		dataTokenizer.readToken(token);
		/*  element is choice, optional  */
		/*		 check element start tag. */
		if (tok != Tokenizer.END_TOKEN && 
		    ((isNotExtension = "fromKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "fromKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
		    /*	fromKey	*/
		    if (isNotExtension) {
			// After the value is stored, the cursor moves to the next non-whitespace token and the
			// shared token is refilled, so the toKey test below sees the following element.
			fromKey = StringDeserializer.deserialize(dataTokenizer, token); 
			keysOwned.setFromKey(fromKey);
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			/*		 get next token */
			dataTokenizer.readToken(token);
		    }
		    else {
			fromKey = StringDeserializer.deserialize(dataTokenizer, token); 
			keysOwned.setFromKey(fromKey);
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			/*		 get next token */
			dataTokenizer.readToken(token);
		    }
		    /*	toKey	*/
		    /*		 check element start tag. */
		    if (tok != Tokenizer.END_TOKEN && 
			((isNotExtension = "toKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "toKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
			// toKey may only follow fromKey. A toKey placed before fromKey is reached through the
			// else branch instead, after which fromKey is no longer looked for.
			if (isNotExtension) {
			    toKey = StringDeserializer.deserialize(dataTokenizer, token); 
			    keysOwned.setToKey(toKey);
			    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			    /*		 get next token */
			    dataTokenizer.readToken(token);
			}
			else {
			    toKey = StringDeserializer.deserialize(dataTokenizer, token); 
			    keysOwned.setToKey(toKey);
			    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			    /*		 get next token */
			    dataTokenizer.readToken(token);
			}
		    }
		}
		else
		
		    /*	toKey	*/
		    if (tok != Tokenizer.END_TOKEN && 
			((isNotExtension = "toKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "toKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
			// This branch handles toKey appearing with no fromKey before it.
			if (isNotExtension) {
			    toKey = StringDeserializer.deserialize(dataTokenizer, token); 
			    keysOwned.setToKey(toKey);
			    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			    /*		 get next token */
			    dataTokenizer.readToken(token);
			}
			else {
			    toKey = StringDeserializer.deserialize(dataTokenizer, token); 
			    keysOwned.setToKey(toKey);
			    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			    /*		 get next token */
			    dataTokenizer.readToken(token);
			}
		    }
		
		
		// The choice needs at least one member. An empty <keysOwned/> reaches this point with both
		// values null and fails.
		if (fromKey == null && toKey == null ) {
		    throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:api_v3}fromKey, {urn:uddi-org:api_v3}toKey).");
		}
		
		// If an unrecognised child stopped the parse, this value is not END_TOKEN, and the caller
		// reports it as an unexpected element.
		return tok;
	    }
	catch (TokenizerException e) {
	    throw new MessageProcessingException(e);
	}
	catch (Exception e) {
	    throw new MessageProcessingException(e);
	}
    }


    /**
     * Runs the same parse without the attribute check.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeysOwned keysOwned, Vector usedAttribute, int tok)
	throws MessageProcessingException {
	return deserialize(dataTokenizer, token, mapping, keysOwned, usedAttribute, false, tok);
    }


    /**
     * XMLDeserialization mechanism - deserialize passed xml data and produce resulting model.
     * returns one of:  org.ixretia.uddi.client.v3.struct.KeysOwned
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // The mapping precedence matches the serializers: the endpoint context first, then the
        // client context, then the static table.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
                if (serviceEndpointContext != null) { 
	       mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
                }
                ServiceClientContext serviceClientContext = Current.getServiceClientContext();
                if (serviceClientContext != null) {
	      mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
                }
                if (mapping == null) {
	       mapping = ExtensionMapping.deserializationMapping;
                }        
	try {
	    // The key pairs the v3 keysOwned name with the element actually being read. A registered
	    // Deserializer then receives the whole element together with the resolved mapping.
	    if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keysOwned"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
		return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keysOwned"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
	    }
	    else
		return deserialize(dataTokenizer, token, mapping);
	}
	catch (TokenizerException e) {
	    throw new MessageProcessingException(e);
	}
    }

    /**
     * Must match the identifier returned by the paired serializers here.
     */
    public String getMechanismType() {
	return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
