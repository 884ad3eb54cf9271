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
import org.ixretia.uddi.client.v2.struct.Discard_authToken;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Reads a discard_authToken element: it needs the unqualified generic attribute and one authInfo
 * child element, and it rejects leftover attributes only when called as the top-level reader.
 */
public class Discard_authTokenDeserializer implements XMLDeserializer, Deserializer {
	
	public static final Discard_authTokenDeserializer deserializer = new Discard_authTokenDeserializer();
	
	public static Discard_authTokenDeserializer getInstance() {
		return deserializer;
	}

	

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		// deserialize elements ...
		Discard_authToken discard_authToken = new Discard_authToken();
		// Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here so
		// they never count as unexpected.
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// Copies are kept because the shared token is overwritten by later readToken
				// calls, and the error message below still prints the remaining attributes.
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			// Token code 3 is treated as the end of the element; anything else left after the body
			// means an unexpected child.
			tok = deserialize(dataTokenizer,token, mapping, discard_authToken, usedAttribute, true, tok); 

			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace()
						+ "}" + dataTokenizer.getLocalName());
			}

			return discard_authToken;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			Discard_authToken discard_authToken, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String authInfo = null;
			String generic = null;
			

			Iterator iterator = usedAttribute.iterator();
			while (iterator.hasNext()) {
				Attribute attribute = (Attribute) iterator.next();
				if(attribute.value == null) {
					continue;
				}

				// Only the first generic attribute with an empty or missing namespace is taken;
				// removing it keeps it out of the leftover check.
				if ("generic".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0)
						&& "".length() == 0 || attribute.uri != null
						&& attribute.uri.equals("")) 
				){
					generic = new String(StringDeserializer.deserialize(attribute.value));
					discard_authToken.setGeneric(generic);
					iterator.remove();					
					break;
				}
			}

			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				Iterator remainingIterator = usedAttribute.iterator();
				while (remainingIterator.hasNext()) {
					Attribute attribute = (Attribute) remainingIterator.next();
					if (attributes.length() != 0) {
						attributes += ", " + attribute.toString();
					} else {
						attributes += attribute.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in "
						+ token.toString());
			}

			boolean isNotExtension = false;
			
			// Refreshes the token with the current element so StringDeserializer sees the authInfo
			// start tag.
			dataTokenizer.readToken(token);
				
			// authInfo is accepted either as the standard v2 element or as any element the mapping
			// registers as a replacement for it; at most one occurrence is consumed.
			if (tok != Tokenizer.END_TOKEN
				&& ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName())
					&& "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
					|| (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {

				// Both branches read the replacement as a plain string, so a mapped replacement
				// element changes only the name that is accepted.
				if (isNotExtension) {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					discard_authToken.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					discard_authToken.setAuthInfo(authInfo);

					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			
			// The required checks run after parsing, so a missing authInfo is reported before a
			// missing generic.
			if(authInfo == null) {
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}authInfo).");
				
			}
			if(generic == null) {
				throw new MessageProcessingException("Missing required input attribute (generic).");
				
			}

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
	 * Entry point for subclass readers: parses the inherited part and returns the next token
	 * without rejecting extra attributes.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			Discard_authToken discard_authToken, Vector usedAttribute, int tok)
			throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, discard_authToken, usedAttribute, false, tok);
	}
	
	
	
	
	/**
	 * Mapping selection matches the serializer: the client context overrides the endpoint context,
	 * and the static extension mapping is the fallback.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		}	
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if(serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			// A deserializer registered for the actual element name under discard_authToken takes
			// over the whole element.
			if((mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "discard_authToken"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				Deserializer deserialiser = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "discard_authToken"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
				return deserialiser.deserialize(dataTokenizer, token, mapping);
			}else {
				return deserialize(dataTokenizer, token, mapping);	
			}
		}catch(TokenizerException te) {	
			throw new MessageProcessingException(te);
		}
	}
	
	

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}

	
}
