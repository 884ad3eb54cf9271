/*
 * Converts a userInfo XML element into a UserInfo object with the string fields loginName,
 * fullName, description and email, read in that fixed order. Of these, only loginName is required.
 * The framework entry chooses a mapping table from the endpoint or client context, or else
 * ExtensionMapping, and may delegate the whole element to a deserializer registered under the
 * userInfo name. Otherwise it collects non-xsi attributes and runs the private worker, which
 * rejects attributes, consumes the children and returns the current token type, and then requires
 * the closing tag.
 */
package org.ixretia.uddi.account.serialization;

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
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class UserInfoDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance handed out by getInstance; no instance fields exist, so calls share no
	 * state.
	 */
	public static final UserInfoDeserializer deserializer = new UserInfoDeserializer();

	public static UserInfoDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * token must hold the userInfo start tag. Returns the filled UserInfo, and every failure is
	 * wrapped in a MessageProcessingException.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {


		UserInfo userInfo = new UserInfo();

		Vector usedAttribute = new Vector();						
		org.garnetor.xml.Attribute attribute;
		org.garnetor.xml.Attribute tempAttribute;
		
		int tempi;
		// Collects attributes outside the XML Schema instance namespace; copies are made before
		// the worker passes this token to readToken.
		for (tempi = 0; tempi < token.getAttributeCount(); tempi++) {
			attribute = token.getAttribute(tempi);
			if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
				tempAttribute = new org.garnetor.xml.Attribute();
				attribute.writeTo(tempAttribute);
				usedAttribute.add(tempAttribute);
			}
		}		
		try {
			// tok becomes the first child's token type, or the end token for an empty element.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			tok = deserialize(dataTokenizer, token, mapping, userInfo, usedAttribute, true, tok);
			
			// Leftover children mean an unknown or out-of-order element. For example, with
			// loginName, email, fullName, the fullName and description tests fail, email is
			// consumed, and fullName remains, so this error is raised.
			if (tok != Tokenizer.END_TOKEN) { 
				throw new MessageProcessingException(
						"Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
				}	


		} catch (IOException e) {
				throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
				throw new MessageProcessingException(e);
		} catch (Exception e) {
				throw new MessageProcessingException(e);
				}
		
		return userInfo;
		}

	/**
	 * Each child is optional in the sequence, but a missing loginName fails at the end. tok is the
	 * token type on entry and the returned value is the type after the last consumed child.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, UserInfo userInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			
			org.garnetor.xml.Attribute attribute;
			Deserializer deserializer =  null;
			String loginName = null;
            String fullName = null;
            String description = null;
            String email = null;
			// reject any unexpected attributes
			if (checkAttribute) {
				if (usedAttribute.size() != 0) {
					String attributes = "";
					for(Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
						attribute = (org.garnetor.xml.Attribute) iterator.next();
							if (attributes.length() != 0)
								attributes = attributes + ", " + attribute.toString();
							else
							attributes = attributes + attribute.toString();
							}
						throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());			
						}										
				}				
			boolean isNotExtension = false;
			// token is refreshed before the first test and again after each consumed child, so
			// each name test sees the next sibling.
			dataTokenizer.readToken(token);
			// Matches loginName by exact name in the 5.0 namespace or by a mapping key pairing the
			// expected name with the actual one. Both branches read the child as a string.
			if (tok == Tokenizer.END_TOKEN) {
			}
			
			else if((isNotExtension = ("loginName".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "loginName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

				if (isNotExtension) {
					loginName = StringDeserializer.deserialize(dataTokenizer, token);
                    userInfo.setLoginName(loginName);
                    // Skipping whitespace after each child leaves tok on the next sibling or the
                    // end token.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else {
                    loginName = StringDeserializer.deserialize(dataTokenizer, token);
                    userInfo.setLoginName(loginName);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}

            // fullName is tested only after loginName, so a fullName placed first is still matched
            // here while loginName stays null.
            if (tok == Tokenizer.END_TOKEN) {
			}
			
			else if((isNotExtension = ("fullName".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "fullName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

				if (isNotExtension) {
					fullName = StringDeserializer.deserialize(dataTokenizer, token);
                    userInfo.setFullName(fullName);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else {
                    fullName = StringDeserializer.deserialize(dataTokenizer, token);
                    userInfo.setFullName(fullName);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
            
            // description uses the same exact-or-mapped test, and both paths read it as a string.
            if (tok == Tokenizer.END_TOKEN) {
			}
			
			else if((isNotExtension = ("description".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

				if (isNotExtension) {
					description = StringDeserializer.deserialize(dataTokenizer, token);
                    userInfo.setDescription(description);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else {
                    description = StringDeserializer.deserialize(dataTokenizer, token);
                    userInfo.setDescription(description);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}

            // email is the last child accepted; anything after it is left for the end-token check
            // in the caller.
            if (tok == Tokenizer.END_TOKEN) {
			}
			
			else if((isNotExtension = ("email".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "email"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

				if (isNotExtension) {
					email = StringDeserializer.deserialize(dataTokenizer, token);
                    userInfo.setEmail(email);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else {
                    email = StringDeserializer.deserialize(dataTokenizer, token);
                    userInfo.setEmail(email);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			
			// Only loginName is required. An element holding just fullName and email reaches this
			// error after both are consumed.
			if (loginName == null) {
				throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/account/5.0}loginName).");	
			}
			
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
					}


		}
	
	/**
	 * Runs the worker with attribute rejection turned off, so the passed usedAttribute is never
	 * checked.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, UserInfo userInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, userInfo, usedAttribute, false, tok);
	}
	
	/**
	 * The client context is read second and overrides the endpoint's mapping. A client context
	 * without a deserializationMapping entry resets mapping to null, so ExtensionMapping is used.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Object result = null;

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
			// A key of (5.0 userInfo, actual element name) selects a registered deserializer for
			// the whole element; otherwise the element is read by this class.
			if(mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				result = ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
				return result;
			}
			else {
				result = deserialize(dataTokenizer, token, mapping);
				return result;
				}
	} catch (TokenizerException e) {
				throw new MessageProcessingException(e);
			}
		}

	/**
	 * No configuration is read.
	 */
	public void init(Configurable configurable) {
			}
    

    /**
     * Mechanism identifier string shared with the other account serializers and deserializers.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
		}
