/*
 * Reads a delete_userAccount XML element into a Delete_userAccount object for the account 5.0
 * namespace. The framework entry point picks a mapping table from the current endpoint or client
 * context, delegates to any registered override, and otherwise runs the built-in parse. That parse
 * rejects unexpected attributes, then expects an optional authInfo child followed by a required
 * loginName child, in that order, and requires the element to end right after them.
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
import org.ixretia.uddi.account.struct.Delete_userAccount;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_userAccountDeserializer	implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance; the class has no instance fields, so every call works only on its arguments
	 * and locals.
	 */
	public final static Delete_userAccountDeserializer deserializer = new Delete_userAccountDeserializer();
	public static Delete_userAccountDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Deserializes an object of this type.
	 * <p>
	 * Note that the start tag has already been read from the tokenizer.
	 * <p>
	 * The specified token has been already filled with the start tag it will be overwritten by further reads. If you
	 * need the token to be untouched, use clone().
	 * <p>
	 * After returning, the tokenizer must point after the end tag for this object.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token startTag, Map deserializationContext) throws MessageProcessingException {
		int tok;

		Delete_userAccount delete_userAccount = new Delete_userAccount();

		// Collects each start-tag attribute outside the XML Schema instance namespace, so xsi
		// attributes are tolerated while any other one makes the private parse throw.
		Vector usedAttribute = new Vector();
		for (int i = 0; i < startTag.getAttributeCount(); i++) {
			Attribute attr = startTag.getAttribute(i);
			// hidden attribute
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
				Attribute clone = new Attribute();
				// Copies the attribute because startTag is overwritten by later reads, as the
				// method comment warns.
				attr.writeTo(clone);
				usedAttribute.add(clone);
			}
		}
		try {
			// Skips whitespace to the first child or end token; that token code is passed down as
			// the current position.
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, startTag, deserializationContext, delete_userAccount, usedAttribute, true, tok);
			// Example: for
			// <delete_userAccount><loginName>x</loginName><authInfo>t</authInfo></delete_userAccount>
			// the parse reads loginName and stops at authInfo, so the out-of-order element is
			// reported here.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
			}
			return delete_userAccount;
		} catch (java.io.IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			// This clause also catches the MessageProcessingException thrown above and wraps it
			// again.
			throw new MessageProcessingException(e);
		}
	}
	/**
	 * Core parse shared by both public paths; checkAttribute decides whether leftover attributes
	 * are an error, and the returned token code tells the caller where reading stopped.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token startTag, Map deserializationContext, Delete_userAccount delete_userAccount, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String authInfo = null;
			boolean isNotExtension = false;
			String loginName = null;
			if (checkAttribute && usedAttribute.size() != 0) {
				String attrList = "";
				Iterator iter = usedAttribute.iterator();
				while (iter.hasNext()) {
					Attribute attr = (Attribute)iter.next();
					if (attrList.length() != 0) {
						attrList += ", "+attr.toString();
					} else {
						attrList += attr.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) "+attrList+" in "+startTag.toString());
			}
			isNotExtension = false;
			// Refills startTag with the current token, which StringDeserializer then receives as
			// the child's start tag.
			dataTokenizer.readToken(startTag);
			if (tok != Tokenizer.END_TOKEN && "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())) {
				isNotExtension = true;
			}
			// A child with another name is still read as authInfo when the mapping table holds a
			// key pairing the expected authInfo name with the child's actual name; both branches
			// parse it the same way.
			if (tok != Tokenizer.END_TOKEN && (isNotExtension || deserializationContext.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					authInfo = StringDeserializer.deserialize(dataTokenizer, startTag);
					delete_userAccount.setAuthInfo(authInfo);

					// Advances past whitespace and refills startTag, so position and token are
					// ready for the loginName check.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(startTag);
				} else {
					authInfo = StringDeserializer.deserialize(dataTokenizer, startTag);
					delete_userAccount.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(startTag);
				}
			}
			// Reset so the authInfo result cannot carry over into the loginName test.
			isNotExtension = false;
			if (tok != Tokenizer.END_TOKEN && "loginName".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())) {
				isNotExtension = true;
			}
			if (tok != Tokenizer.END_TOKEN && (isNotExtension || deserializationContext.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "loginName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					loginName = StringDeserializer.deserialize(dataTokenizer, startTag);
					delete_userAccount.setLoginName(loginName);

					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(startTag);
				} else {
					loginName = StringDeserializer.deserialize(dataTokenizer, startTag);
					delete_userAccount.setLoginName(loginName);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(startTag);
				}
			}
			// loginName is the only required child; a missing or unrecognised one fails here even
			// if authInfo was read.
			if (loginName == null) {
				throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/account/5.0}loginName).");
			}
			return tok; // reading of <token> is done by caller
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}
	/**
	 * Public variant that always skips the attribute check, leaving any leftover attributes to the
	 * caller.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token startTag, Map deserializationContext, Delete_userAccount delete_userAccount, Vector usedAttributes, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, startTag, deserializationContext, delete_userAccount, usedAttributes, false, tok);
	}
	/**
	 * Framework entry point. If a client context exists, its value replaces the endpoint one even
	 * when it is null, and a null map then falls back to the static ExtensionMapping table.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token startTag, Class type, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map deserializationContext = null;

		ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
		if (serviceContext != null) {
			deserializationContext = (Map) serviceContext.getContextData().get("deserializationMapping");
		}

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			deserializationContext = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		}

		if (deserializationContext == null) {
			deserializationContext = ExtensionMapping.deserializationMapping;
		}

		try {
			// A Deserializer registered under the pair of delete_userAccount and the element's
			// actual qualified name replaces the built-in parse entirely.
			if (deserializationContext.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "delete_userAccount"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)deserializationContext.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "delete_userAccount"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, startTag, deserializationContext);
			} else {
				return deserialize(dataTokenizer, startTag, deserializationContext);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}
	/**
	 * Same mechanism identifier as the matching serializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
	public void init(Configurable config) {
	}
}
