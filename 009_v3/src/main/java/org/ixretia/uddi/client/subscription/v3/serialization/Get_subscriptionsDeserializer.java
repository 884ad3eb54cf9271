package org.ixretia.uddi.client.subscription.v3.serialization;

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
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptions;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for <code>Get_subscriptions</code>.
 */
public class Get_subscriptionsDeserializer implements XMLDeserializer, Deserializer {
	// singleton
	public static final Get_subscriptionsDeserializer deserializer = new Get_subscriptionsDeserializer();

	public static Get_subscriptionsDeserializer getInstance() {
		return deserializer;
	}

        /**
         * Deserializes <code>Get_subscriptions</code> object.
         *
         * @param dataTokenizer represents xml stream. Note, <code>dataTokenizer</code>
         *                      must be placed on START element
         * @param token is a token at cursor position. Should represent data
         *              conforming this class
         * @param mapping customized mapping for extensions deserialization
         * @return Object created <class>Get_subscriptions</class>
         * @throws MessageProcessingException wraps <class>IOException</class> or
         *                                    <class>TokenizerException</class>
         */
        public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
               throws MessageProcessingException {
		// Each call builds a fresh result, so the shared singleton keeps no state between
		// messages.
		Get_subscriptions get_subscriptions = new Get_subscriptions();
		int i;

		// goes through attributes
		Vector usedAttribute = new Vector();
		// Every attribute except XML Schema instance ones (such as xsi:type) is copied into
		// usedAttribute. Get_subscriptions defines no attributes, so any copied entry makes the
		// later check throw.
		for (i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			// skip standard qualified attributes
			if ("http://www.w3.org/2001/XMLSchema-instance"
				.equals(attribute.uri)
					)
				continue;

			// A copy is stored because the token is read into again further on, and the error
			// message must still show the original attribute.
			Attribute copy = new Attribute();
			attribute.writeTo(copy);
			usedAttribute.add(copy);
		}

		// go through elements
		try {
			// The inner method is called with checkAttribute true, so leftover attributes are
			// reported before any child element is read.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			// On return the tokenizer must sit on the end of get_subscriptions. Any other token
			// means an element that was neither authInfo nor a mapped extension of it.
			tok = deserialize(dataTokenizer, token, mapping, get_subscriptions, usedAttribute, true, tok);
                        
			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException(
					"Unexpected input element {"
						+ dataTokenizer.getNamespace()
						+ "}"
						+ dataTokenizer.getLocalName());
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}

		return get_subscriptions;
	}


        /**
         * Deserializes <code>get_subscriptions</code> object.
         *
         * @param dataTokenizer represents xml stream. Note, <code>dataTokenizer</code>
         *                      must be placed on START element
         * @param token is a token at cursor position. Should represent data
         *              conforming this class
         * @param mapping customized mapping for extensions deserialization
         * @param get_subscriptions deserialized object
         * @param usedAttribute all attributes in this scope. It is used to
         *                      check, than all attribute are deserialized
         * @param checkAttribute whether check remaining attribute after
         *                       deserialization element
         * @param tok next token at the time to deserialize
         * @return next token at position to continue
         * @throws MessageProcessingException wraps <class>IOException</class> or
         *                                    <class>TokenizerException</class>
         */
        private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, 
                                   Get_subscriptions get_subscriptions, Vector usedAttribute, 
                                   boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer extDeserializer = null;
			// check for remaining attribute
			// if there is any, throw an exception
			if (checkAttribute && (usedAttribute.size() != 0)) {
				String attributes = "";
				for (Iterator iter = usedAttribute.iterator(); iter.hasNext();) {
					Attribute attribute = (Attribute) iter.next();
					if (attributes.length() != 0) {
						attributes =
							attributes + ", " + attribute.toString();
					} else {
						attributes += attribute.toString();
					}
				}

				throw new MessageProcessingException(
					"Unexpected input attribute(s) "
						+ attributes
						+ " in "
						+ token.toString());
			}


			// if there are more elements, go in...
			boolean isNotExtension = false;
			// The token is refreshed here so the name checks and the StringDeserializer see the
			// element at the cursor.
			dataTokenizer.readToken(token);
			// authInfo is optional and appears at most once. Either the standard api_v3 authInfo
			// element, or an element mapped as an extension of authInfo, is accepted. If neither
			// matches, tok is returned unchanged for the caller to check.
			if (tok != Tokenizer.END_TOKEN
                                && ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) &&
                                "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
                                mapping.containsKey(
                                        new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"),
                                          new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

					// Both branches read the content as a plain string, so an authInfo extension
					// element is treated as a string too.
					if (isNotExtension) {
						String authInfo;
				
						authInfo = StringDeserializer.deserialize(dataTokenizer, token);

						get_subscriptions.setAuthInfo(authInfo);

						// Skipping whitespace moves to the next sibling or to the closing tag,
						// whose token type the caller then tests.
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					else {
						String authInfo;

						authInfo = StringDeserializer.deserialize(dataTokenizer, token);

						get_subscriptions.setAuthInfo(authInfo);

						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}


			}

		return tok;

		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}

	}

        /**
         * This public entry skips the attribute check, so a subtype deserializer that has already
         * consumed its own attributes can reuse the body parsing.
         */
        public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_subscriptions get_subscriptions,
                                   Vector usedAttribute, int tok) throws MessageProcessingException {
            return deserialize(dataTokenizer, token, mapping, get_subscriptions, usedAttribute, false, tok);
        }


	/**
	 * This is the framework entry point. It picks the extension mapping, then either passes the
	 * whole element to a registered deserializer or parses it here.
	 */
	public Object deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Class targetClass,
		DeserializationContext context,
		DeserializationChain chain)
		throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
		if (endpointContext != null)
			mapping = (Map) endpointContext.getContextData().get("deserializationMapping");
		// When both contexts exist, the client context's mapping wins because it is read last. A
		// missing entry in both falls back to the static ExtensionMapping table.
		ServiceClientContext clientContext = Current.getServiceClientContext();
		if (clientContext != null)
			mapping = (Map) clientContext.getContextData().get("deserializationMapping");
		if (mapping == null)
			mapping = ExtensionMapping.deserializationMapping;

		// use deserializer if it is available in mapping
		try {
			// The key pairs the standard sub_v3 get_subscriptions name with the actual element
			// name, so a differently named extension element can be routed to its own
			// deserializer.
			if (mapping.containsKey(
                                  new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "get_subscriptions"),
                                          new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                                return ((Deserializer) mapping.get(new DeserializationMappingKey(
                                    new QName("urn:uddi-org:sub_v3", "get_subscriptions"),
                                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).
				                     deserialize(dataTokenizer, token, mapping);
			}

			// use default deserializer
			return deserialize(dataTokenizer, token, mapping);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	public void init(Configurable config) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
