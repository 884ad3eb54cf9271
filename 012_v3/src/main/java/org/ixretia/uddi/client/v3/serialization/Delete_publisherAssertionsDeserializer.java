/*
 * Reads a delete_publisherAssertions element from a Tokenizer into a Delete_publisherAssertions
 * object. The framework entry point resolves a deserialization mapping the same way the
 * serializers do, from the endpoint context, then the client context, then ExtensionMapping. It
 * then either delegates the whole element to a mapped deserializer or parses it here. Parsing
 * collects unexpected attributes, moves to the first child, and runs the shared core. The core
 * takes an optional authInfo and then one or more publisherAssertion children, and it returns the
 * token type where reading stopped. The caller then requires the element's end token.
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
import org.ixretia.uddi.client.v3.struct.Delete_publisherAssertions;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class implements XMLDeserializer for Delete_publisherAssertions. 
 * Deserializer supports deserialization mapping feature of
 * <i>Java to XML Binding</i>.
 * 
 * 
 */
public class Delete_publisherAssertionsDeserializer implements
		XMLDeserializer, Deserializer {
	/**
	 * Shared instance returned by getInstance; the class has no instance fields.
	 */
	public final static Delete_publisherAssertionsDeserializer deserializer = new Delete_publisherAssertionsDeserializer();

	public static Delete_publisherAssertionsDeserializer getInstance() {
		return deserializer;
	}

	public Delete_publisherAssertionsDeserializer() {
	}

	/**
	 * Expects the tokenizer to be positioned on the start of the element, with token describing
	 * it.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
			throws MessageProcessingException {
		Delete_publisherAssertions delete_publisherAssertions = new Delete_publisherAssertions();
		Vector usedAttribute = new Vector();

		// Every attribute outside the XML Schema instance namespace is copied into usedAttribute.
		// The copy is needed because readToken later overwrites the same Token object.
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance"
					.equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);

				usedAttribute.add(copy);
			}
		}

		try {
			// Moves past whitespace to the first child element or to the end of this element.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			tok = deserialize(dataTokenizer, token, mapping,
					delete_publisherAssertions, usedAttribute, true, tok);

			// After the known children, anything other than the closing tag is rejected and the
			// error names the offending element.
			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException(
						"Unexpected input element {"
								+ dataTokenizer.getNamespace() + "}"
								+ dataTokenizer.getLocalName());

			return delete_publisherAssertions;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Both callers pass the current token type as tok. Each consumed child advances the tokenizer,
	 * and the returned value is the token type after the last accepted child.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			Delete_publisherAssertions delete_publisherAssertions,
			Vector usedAttribute, boolean checkAttribute, int tok)
			throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String authInfo = null;
			PublisherAssertionArrayList publisherAssertionArrayList = null;

			// When checking is on, any collected attribute is an error. Two attributes a and b
			// produce the message "Unexpected input attribute(s) a, b in " followed by the token.
			if (checkAttribute) {
				if (usedAttribute.size() != 0) {
					String attributes = "";
					Iterator iterator = usedAttribute.iterator();
					while (iterator.hasNext()) {
						Attribute attribute = (Attribute) iterator.next();
						if (attributes.length() != 0)
							attributes += ", " + attribute.toString();
						else
							attributes += attribute.toString();
					}
					throw new MessageProcessingException(
							"Unexpected input attribute(s) " + attributes
									+ " in " + token.toString());
				}
			}

			boolean isNotExtension = false;

			// Refreshes the shared token with the current position before it is handed to child
			// deserializers.
			dataTokenizer.readToken(token);

			// authInfo is optional. It is accepted when the current element is the v3 authInfo or
			// when the mapping registers the element's name under the authInfo key.
			if (tok != Tokenizer.END_TOKEN
					&& ((isNotExtension = ("authInfo"
							.equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3"
							.equals(dataTokenizer.getNamespace()))) || mapping
							.containsKey(new DeserializationMappingKey(
									new QName("urn:uddi-org:api_v3",
											"authInfo"), new QName(
											dataTokenizer.getNamespace(),
											dataTokenizer.getLocalName()))))) {

				// Both paths read the text with StringDeserializer, then advance to the next
				// non-whitespace token and reload the token.
				if (isNotExtension) {
					authInfo = StringDeserializer.deserialize(dataTokenizer,
							token);
					delete_publisherAssertions.setAuthInfo(authInfo);

					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

					dataTokenizer.readToken(token);
				} else {
					authInfo = StringDeserializer.deserialize(dataTokenizer,
							token);
					delete_publisherAssertions.setAuthInfo(authInfo);

					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

					dataTokenizer.readToken(token);
				}
			}

			// The repetition is entered when the current element is the v3 publisherAssertion, or
			// when the mapping registers the current element name under the publisherAssertion
			// key.
			if (tok != Tokenizer.END_TOKEN
					&& (isNotExtension = ("publisherAssertion"
							.equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3"
							.equals(dataTokenizer.getNamespace())))
					|| mapping.containsKey(new DeserializationMappingKey(
							new QName("urn:uddi-org:api_v3",
									"publisherAssertion"), new QName(
									dataTokenizer.getNamespace(), dataTokenizer
											.getLocalName())))) {
				// Each pass consumes one child. isNotExtension and deserializer are re-evaluated
				// per element, so built-in and mapped elements may be mixed in any order.
				while (tok != Tokenizer.END_TOKEN
						&& (isNotExtension = ("publisherAssertion"
								.equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3"
								.equals(dataTokenizer.getNamespace())))
						|| (deserializer = (Deserializer) mapping
								.get(new DeserializationMappingKey(new QName(
										"urn:uddi-org:api_v3",
										"publisherAssertion"), new QName(
										dataTokenizer.getNamespace(),
										dataTokenizer.getLocalName())))) != null) {

					// The list is created on the first accepted child, so it stays null when no
					// publisherAssertion is read.
					if (publisherAssertionArrayList == null) {
						publisherAssertionArrayList = new PublisherAssertionArrayList();
					}
					if (isNotExtension) {
						publisherAssertionArrayList
								.add((org.ixretia.uddi.client.v3.struct.PublisherAssertion) PublisherAssertionDeserializer
										.getInstance().deserialize(
												dataTokenizer, token, mapping));

					} else {
						publisherAssertionArrayList
								.add((org.ixretia.uddi.client.v3.struct.PublisherAssertion) deserializer
										.deserialize(dataTokenizer, token,
												mapping));
					}

					// Advances past the consumed child and reloads the token for the next loop
					// test.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

					dataTokenizer.readToken(token);
				}

				delete_publisherAssertions
						.setPublisherAssertionArrayList(publisherAssertionArrayList);
			}

			// At least one publisherAssertion is required. Input holding only authInfo ends here
			// with an exception.
			if (publisherAssertionArrayList == null) {
				throw new MessageProcessingException(
						"Missing required input element ({urn:uddi-org:api_v3}publisherAssertionArrayList).");
			}

			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			// Exceptions raised inside this try, including the MessageProcessingException thrown
			// above, are rewrapped in a new MessageProcessingException.
			throw new MessageProcessingException(e);
		}

	}

	/**
	 * Deserializes the content of the element without checking attributes.
	 * 
	 * @param tok
	 *            the current token type
	 * @throws org.garnetor.xmlrpc.MessageProcessingException
	 * 
	 * @return value is last token which is read.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			Delete_publisherAssertions delete_publisherAssertions,
			Vector usedAttribute, int tok) throws MessageProcessingException {
		// Passes false, so the usedAttribute contents are never inspected on this path.
		return deserialize(dataTokenizer, token, mapping,
				delete_publisherAssertions, usedAttribute, false, tok);
	}

	/**
	 * This is the framework entry point. targetClass, context and chain are not consulted; only
	 * the tokenizer position and the resolved mapping decide the outcome.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token,
			Class targetClass, DeserializationContext context,
			DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current
				.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get(
					"deserializationMapping");
		}

		// A client context, when present, replaces the endpoint mapping even with null, which then
		// falls back to ExtensionMapping.
		ServiceClientContext serviceClientContext = Current
				.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get(
					"deserializationMapping");
		}

		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		// process deserialization mapping
		try {
			// The key pairs the schema QName delete_publisherAssertions with the actual element's
			// QName. A registered deserializer takes over the whole element; otherwise it is
			// parsed here.
			if (mapping
					.containsKey(new DeserializationMappingKey(new QName(
							"urn:uddi-org:api_v3", "delete_publisherAssertions"),
							new QName(dataTokenizer.getNamespace(),
									dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(
						new QName("urn:uddi-org:api_v3",
								"delete_publisherAssertions"), new QName(
								dataTokenizer.getNamespace(),
								dataTokenizer.getLocalName())))).deserialize(
						dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Matches the identifier returned by the serializers of this package.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}

}
