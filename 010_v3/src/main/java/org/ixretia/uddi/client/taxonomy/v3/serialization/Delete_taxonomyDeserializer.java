/*
 * Reads a delete_taxonomy element into a new Delete_taxonomy object by chaining two steps over one
 * token stream. The base step from Delete_tModelDeserializer fills the object from the content it
 * handles and returns the type of the next token. This class's own step then receives that token
 * type, adds no child elements, rejects any attributes still listed and reloads the token. After
 * both steps the next token has to be the closing tag. The framework entry point first resolves a
 * deserialization mapping from the call context and may hand the element to a registered
 * deserializer instead.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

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
import org.ixretia.uddi.client.taxonomy.v3.struct.Delete_taxonomy;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.serialization.Delete_tModelDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_taxonomyDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance with no per-call state.
	 */
	public static final Delete_taxonomyDeserializer deserializer = new Delete_taxonomyDeserializer();
	
	public static Delete_taxonomyDeserializer getInstance() {
		return deserializer;
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		Delete_taxonomy data = new Delete_taxonomy();
		// Copies of the attributes outside the XML Schema instance namespace go into one vector
		// that both steps receive, so the last step sees whatever the base step leaves in it.
		Vector usedAttribute = new Vector(); 
		for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attr = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                Attribute attrCopy = new Attribute();
                attr.writeTo(attrCopy);
                usedAttribute.add(attrCopy);
            } 
        }
		try {
			// Leading whitespace is skipped so the chain starts with the type of the first
			// meaningful token; that value is then threaded through each step's return.
			int whitespace = SerializationHelper.nextNonWhitespace(dataTokenizer);
			// The base step must run first, since it consumes its content and returns the next
			// token type that the extension step needs.
			whitespace = Delete_tModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping, data, usedAttribute, whitespace);
			// Passing true makes this step fail on any attribute still in the vector.
			whitespace = deserialize(dataTokenizer, token, mapping, data, usedAttribute, true, whitespace);
			// Leftover content, such as an element neither step handles, reaches this point and is
			// rejected with its qualified name.
			if (whitespace != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element "+"{"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
			}
            return data;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			 throw new MessageProcessingException(e);
		}
    }
	
	/**
	 * With isExtension set and attributes still listed, this step throws and names them, joined
	 * with a comma and a space.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_taxonomy data, Vector usedAttribute, boolean isExtension, int inputWhitespace) throws MessageProcessingException {
		try { 
			Deserializer deserializer = null;
			if ((isExtension) && usedAttribute.size() != 0) {
                String usedAttributeLog = ""; 
                for (Iterator attributeIterator = usedAttribute.iterator(); attributeIterator.hasNext();) {
                    Attribute attribute = (Attribute) attributeIterator.next();
                    if (usedAttributeLog.length() != 0) {
                        usedAttributeLog += ", " + attribute.toString() ;
                    } else {
                        usedAttributeLog += attribute.toString();
                    } 
                } 
                throw new MessageProcessingException("Unexpected input attribute(s) " + usedAttributeLog + " in " + token.toString());
			}
			// This type adds no child elements, so the incoming token type is returned unchanged;
			// END_TOKEN in gives END_TOKEN out.
			int whitespace = inputWhitespace;
            // Refreshes the passed token from the tokenizer's current position before returning.
            dataTokenizer.readToken(token);
            return whitespace;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			 throw new MessageProcessingException(e);
		}
    }
	
	/**
	 * Runs the same step with the attribute check off and returns the token type it was given.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Delete_taxonomy data, Vector usedAttribute, int inputWhitespace) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, data, usedAttribute, false, inputWhitespace);
	}
	
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		// Mapping order: endpoint context, then client context (which replaces the endpoint value
		// whenever that context exists), then the static default.
		Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
			Map contextData = serviceEndpointContext.getContextData();
			mapping = (Map) contextData.get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
			Map contextData = serviceClientContext.getContextData();
			mapping = (Map) contextData.get("deserializationMapping");
        }
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping; 
		}
		try {
			// The key pairs the schema name delete_taxonomy with the element being read; a
			// registered entry takes over the whole element, otherwise the chained steps run.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				Deserializer deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
				return deserializer.deserialize(dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}
	
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
	
	/**
	 * No configuration is read.
	 */
	public void init(Configurable conf) {}
	   
}
