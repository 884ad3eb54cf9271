/*
 * Reads a UDDI v2 categoryBag element from a tokenizer into a CategoryBag whose list holds one
 * KeyedReference per child element. The framework entry point picks a mapping table from the
 * current endpoint or client context. It then either hands the whole element to an extension
 * deserializer registered for categoryBag or runs the built-in path. The built-in path rejects any
 * attribute outside the XML Schema instance namespace. It then loops over the child elements,
 * parsing each standard keyedReference with KeyedReferenceDeserializer and each mapped extension
 * element with its registered deserializer, and finally requires the closing tag.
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
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.struct.KeyedReferenceArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategoryBagDeserializer implements XMLDeserializer, Deserializer {

	public static final CategoryBagDeserializer deserializer = new CategoryBagDeserializer();


	public static CategoryBagDeserializer getInstance() {
		return deserializer;
	}


	/**
	 * Built-in path for a categoryBag whose start tag is in token; returns the filled bag, or
	 * throws MessageProcessingException for a stray attribute, a missing keyedReference or another
	 * child before the end tag.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		CategoryBag categoryBag = new CategoryBag();
		Vector usedAttribute = new Vector();
		
		for(int i=0; i < token.getAttributeCount(); i++ ) {
			Attribute attribute = token.getAttribute(i);
			// Attributes in the XML Schema instance namespace are allowed; any other is copied
			// into usedAttribute, which the private overload turns into an error.
			if( !"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri) ) {
				Attribute copy = new Attribute();
				// Copied because the same token object is refilled by readToken below.
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			
			tok = deserialize(dataTokenizer, token, mapping, categoryBag, usedAttribute, true, tok);

			// 3 marks the end of the enclosing element
			if( tok != Tokenizer.END_TOKEN ) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}

		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}

		return categoryBag;
	}


	/**
	 * tok is the type of the token the tokenizer sits on; the return value is the type of the
	 * first token that is not a keyedReference child, which the caller compares with END_TOKEN.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, CategoryBag categoryBag, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			KeyedReferenceArrayList keyedReferenceArrayList = null;

			if(checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				Iterator iterator = usedAttribute.iterator();
				while(iterator.hasNext()) {
					Attribute attribute = (Attribute) iterator.next();
					if(attributes.length() != 0)
						attributes = attributes + ", " + attribute.toString();
					else
						attributes = attributes + attribute.toString();
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}

			boolean isNotExtension = false;
			// Reloads token with the current element so each child deserializer receives its start
			// tag.
			dataTokenizer.readToken(token);
			// A child counts when it is the v2 keyedReference element, which sets isNotExtension,
			// or when the mapping holds a deserializer under the pair (v2 keyedReference, actual
			// element name).
			if( tok != Tokenizer.END_TOKEN &&
				( isNotExtension = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				while( tok != Tokenizer.END_TOKEN && 
					( isNotExtension = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					if( keyedReferenceArrayList == null )
						keyedReferenceArrayList = new KeyedReferenceArrayList();
					if( isNotExtension )
						keyedReferenceArrayList.add((KeyedReference) KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					else
						keyedReferenceArrayList.add((KeyedReference) deserializer.deserialize(dataTokenizer, token, mapping));
					// For two keyedReference children followed by the end tag, the loop adds two
					// items and leaves with END_TOKEN.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				categoryBag.setKeyedReferenceArrayList(keyedReferenceArrayList);
			}
	
			// The list is created only when a child is read, so a categoryBag with no
			// keyedReference child fails here.
			if( keyedReferenceArrayList == null ) {
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}keyedReferenceArrayList).");
			}

			return tok;

		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}


	/**
	 * For callers that have already read the first tok; the attribute check is skipped, so
	 * usedAttribute is not consulted.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, CategoryBag categoryBag, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, categoryBag, usedAttribute, false, tok);
	}


	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if(serviceEndpointContext != null)
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		// A client context replaces the endpoint choice even when its entry is null; a null result
		// falls back to the static ExtensionMapping table.
		if(serviceClientContext != null)
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");

		if(mapping == null)
			mapping = ExtensionMapping.deserializationMapping;

		try {
			// The key pairs v2 categoryBag with the element name now in the tokenizer, so a
			// registered extension element is parsed wholly by its own deserializer.
			if( mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}


	/**
	 * Returns the mechanism type (namespace) of this capability.  Can not return null.
	 * 
	 * @return the mechanism type
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * Initializes the capability with specific configuration
	 * 
	 * @param conf configuration
	 */
	public void init(Configurable conf) {
	}
}
