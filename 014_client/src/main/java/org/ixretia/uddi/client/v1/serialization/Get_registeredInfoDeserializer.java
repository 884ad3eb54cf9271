/*
 * Builds a Get_registeredInfo from an XML element, requiring an unqualified generic attribute and
 * an authInfo child. It rejects unknown attributes and anything after authInfo. The framework
 * entry resolves a deserialization mapping from the call context and either delegates to a mapped
 * Deserializer or calls the three-argument deserialize. That method copies the element's
 * attributes outside the XML Schema instance namespace into a list, advances the tokenizer, and
 * hands both to the private worker. The worker consumes generic from the list, fails on leftovers,
 * reads authInfo, and returns the tokenizer state, which the caller then requires to be the end of
 * the element.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.garnetor.xml.Tokenizer;

public class Get_registeredInfoDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer ,
                                                       org.ixretia.uddi.client.serialization.Deserializer {
	
	/**
	 * Single shared instance; the class keeps no per-call state in fields.
	 */
	public static final Get_registeredInfoDeserializer deserializer = new Get_registeredInfoDeserializer();
	
	
	public static Get_registeredInfoDeserializer getInstance() {
		return deserializer;
	}
	
	/**
	 * Reads from the element whose start token is passed in; the tokenizer must be positioned just
	 * after that start token.
	 */
	public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
		org.ixretia.uddi.client.v1.struct.Get_registeredInfo get_registeredInfo = new org.ixretia.uddi.client.v1.struct.Get_registeredInfo();
	
		//
		// We need to collect all attributes specified for this element for check if there is no additional
		// ones. If there is some additional attribute, we should throw exception.
		//
		Vector usedAttribute = new Vector();
		// Copies are stored rather than the token's own attributes, so the list does not depend on
		// token, which is later passed to readToken.
		for (int i = 0;  i < token.getAttributeCount(); i++) {
			org.garnetor.xml.Attribute attribute = token.getAttribute(i);

			//
			// Attributes from the XML Schema instance namespace are not parsed here
			//
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				org.garnetor.xml.Attribute _attribute = new org.garnetor.xml.Attribute();
				attribute.writeTo(_attribute);
				usedAttribute.add(_attribute);
			}
		}
	
		try {
			// depth receives the token kind from nextNonWhitespace, and that kind is later
			// compared with Tokenizer.END_TOKEN.
			int depth = SerializationHelper.nextNonWhitespace(dataTokenizer);
			// 3 is the end-of-element token
			if ((depth = deserialize(dataTokenizer,token,mapping,get_registeredInfo,usedAttribute,true,depth)) != Tokenizer.END_TOKEN) {
				// For example, a second authInfo or an unknown child leaves the worker on a start
				// token rather than the end, and that child's namespace and local name are
				// reported.
				throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			return get_registeredInfo;
	    }catch(IOException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
	    }catch(org.garnetor.xml.TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
	    }catch(java.lang.Exception e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
	    }
	}
	
	/**
	 * Worker shared by both public variants; checkAttribute decides whether leftover attributes in
	 * usedAttribute are an error, and the returned value is the token kind after authInfo has been
	 * read.
	 */
	private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping, org.ixretia.uddi.client.v1.struct.Get_registeredInfo get_registeredInfo, Vector usedAttribute, boolean checkAttribute, int depth) throws org.garnetor.xmlrpc.MessageProcessingException {

		try {
			org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
			String authInfo = null;
		
			String generic = null;
			for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
				org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute)iterator.next();
				// Matches only a generic attribute with a non-null value whose uri is null or
				// empty. The first match is removed so it is not counted as unexpected, and the
				// loop stops there, so a second generic attribute stays in the list and is
				// reported below.
				if ((attribute.value != null) && ("generic".equals(attribute.localName)) && ((((attribute.uri == null) || (attribute.uri.length() == 0)) && ("".length() == 0)) || ((attribute.uri != null) && (attribute.uri.equals("")))) ) {
					generic = new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
					get_registeredInfo.setGeneric(generic);
					iterator.remove();
					break;
				}
			}
		
			//
			// We need to check if there are some additional attributes specified (not used).
			//
			if (checkAttribute && (usedAttribute.size() != 0)) {
				// Leftovers are joined with ", ", so two unknown attributes appear in the message
				// as first, second, followed by the start token's text.
				String attributes = ""; 
				for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
					org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute)iterator.next();
					if (attributes.length() != 0) {
						attributes += ", " + attribute.toString();
					} else {
						attributes += attribute.toString();
					}
				}
				throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " 
				+ token.toString());
			}
		

			boolean isNotExtension = false;
			// The current token is loaded so its name can be tested. When depth already marks the
			// end of the element, as with an empty element, the test is skipped and the authInfo
			// check below fails.
			dataTokenizer.readToken(token);
		
			// A child counts as authInfo either by its standard name or by a mapping key pairing
			// the authInfo QName with the child's actual QName. Both branches read it as a plain
			// string and then advance to the next non-whitespace token.
			if (depth != Tokenizer.END_TOKEN && 
					(
						(isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && 
							"urn:uddi-org:api".equals(dataTokenizer.getNamespace())
						) ||
						mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api", "authInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
					)
			   ) {
				if (isNotExtension) {
					authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
					get_registeredInfo.setAuthInfo(authInfo);
					depth = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
					get_registeredInfo.setAuthInfo(authInfo);
					depth = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			// authInfo is checked before generic, so an element missing both reports the missing
			// authInfo.
			if (authInfo == null) {
				throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({urn:uddi-org:api}authInfo).");
			}
			if (generic == null) {
				throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (generic).");
			}
			return(depth);
		}catch (org.garnetor.xml.TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}catch (java.lang.Exception e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}
	}
	
	/**
	 * Public variant that skips the leftover-attribute check, for callers that deal with the
	 * remaining entries in usedAttribute themselves; generic and authInfo are still required.
	 */
	public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping, org.ixretia.uddi.client.v1.struct.Get_registeredInfo get_registeredInfo, Vector usedAttribute, int depth) throws org.garnetor.xmlrpc.MessageProcessingException {
			return deserialize(dataTokenizer,token,mapping,get_registeredInfo,usedAttribute, false, depth);
	}
	
    /**
     * Framework entry; targetClass, context and chain are not used. The mapping key pairs the
     * get_registeredInfo QName with the element the tokenizer currently sits on, so a registered
     * deserializer can take over a differently named element.
     */
    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
    
		Map mapping = null;
		org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		
		// Read after the endpoint context, so the client's entry wins whenever a client context
		// exists; a null entry falls back to the static table.
		org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		}
		
		if (mapping == null) {
			mapping = org.ixretia.uddi.client.v1.struct.ExtensionMapping.deserializationMapping;
		}
    	
    	try{
			if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api", "get_registeredInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api", "get_registeredInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}else {
				return deserialize(dataTokenizer, token, mapping);
			}
		}catch(org.garnetor.xml.TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}
    }
    
    /**
     * Returns the fixed mechanism identifier that the serializers in this document also return.
     */
    public String getMechanismType(){
		return "ixretia:xmlser/1.0";
	}
	/**
	 * Ignores its configuration argument.
	 */
	public void init(org.garnetor.config.Configurable serializer) {	
		return;
		}
}
