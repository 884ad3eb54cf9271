/*
 * Reads a UDDI v3 publisherAssertions element from a token stream into a PublisherAssertions
 * object that holds a list of PublisherAssertion entries. The framework entry point picks a
 * deserialization mapping from the current call context. If a substitute deserializer is
 * registered for the element it takes over the whole element; otherwise the built-in parse runs.
 * In a standalone parse, that parse rejects any non-XSI attribute, collects consecutive child
 * assertions through PublisherAssertionDeserializer or a mapped extension deserializer, and then
 * requires the container's end token.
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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v3.struct.PublisherAssertions;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PublisherAssertionsDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Holds no per-call state, so this one shared instance serves every caller.
	 */
	public static final PublisherAssertionsDeserializer deserializer = new PublisherAssertionsDeserializer();
	public static PublisherAssertionsDeserializer getInstance() {
		return deserializer;
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		PublisherAssertions publisherAssertions = new PublisherAssertions();
		// Any attribute left in this list reaches the private parse, which rejects it, because the
		// container claims no attributes of its own.
		Vector usedAttribute = new Vector();
		// Attributes are copied up front because later readToken calls overwrite the same token
		// object with child data.
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// copy every non-XSI attribute so it can be checked later
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}
		try {
			// Advances past whitespace text to the first child start or to the container's end.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, publisherAssertions, usedAttribute, true, tok);
			// Anything other than END after the children is an element the parse did not claim, so
			// the message is rejected with that element's qualified name.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException(new StringBuffer().append("Unexpected input element {").append(dataTokenizer.getNamespace()).append("}").append(dataTokenizer.getLocalName()).toString());
			}
			return publisherAssertions;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Shared body behind both entry points: checkAttribute is true for a standalone parse, where
	 * leftover attributes are an error, and false when a caller passes its own attribute list. It
	 * returns the token that stopped the child loop, so the caller decides whether that token must
	 * be END.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PublisherAssertions publisherAssertions, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer _deserializer = null;
			PublisherAssertionArrayList publisherAssertionArrayList = null;
			// Every entry still in usedAttribute is unclaimed, and all of them go into one error,
			// their string forms separated by ", ".
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
					Attribute attribute = (Attribute)iterator.next();
					if (attributes.length() != 0) {
						attributes = new StringBuffer().append(attributes).append(", ").append(attribute.toString()).toString();
					}
					else {
						attributes = new StringBuffer().append(attributes).append(attribute.toString()).toString();
					}
				}
				throw new MessageProcessingException(new StringBuffer().append("Unexpected input attribute(s) ").append(attributes).append(" in ").append(token.toString()).toString());
			}
			boolean isNotExtension = false;
			// Loads the current element into token, which the child deserializers then read as
			// their start element.
			dataTokenizer.readToken(token);
			// The mapping key pairs the base QName publisherAssertion with the actual element
			// name, so a registered extension element counts as an assertion too; the outer test
			// keeps setPublisherAssertionArrayList from being called when no child matches.
			if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// Each pass sets isNotExtension for a v3 publisherAssertion, and the mapping is
				// consulted only when that is false, so _deserializer is fresh for every extension
				// child. Example: with two v3 children, both are added through
				// PublisherAssertionDeserializer, the container's END stops the loop after the
				// second, and a two-entry list is stored.
				while (!(tok == Tokenizer.END_TOKEN) && (isNotExtension = ("publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (_deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					if (publisherAssertionArrayList == null) {
						// Created lazily, so the list exists only after a first child has matched.
						publisherAssertionArrayList = new PublisherAssertionArrayList();
					}
					if (isNotExtension) {
						publisherAssertionArrayList.add((PublisherAssertion)PublisherAssertionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					}
					else {
						publisherAssertionArrayList.add((PublisherAssertion)_deserializer.deserialize(dataTokenizer, token, mapping));
					}
					// The child deserializer must already have consumed its whole element; this
					// call moves to the next sibling or the container end, and readToken refreshes
					// token for the next test.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				publisherAssertions.setPublisherAssertionArrayList(publisherAssertionArrayList);
			}
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Runs the same parse without rejecting leftover attributes; the caller receives the stopping
	 * token and must check for END itself.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PublisherAssertions publisherAssertions, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, publisherAssertions, usedAttribute, false, tok);
	}

	/**
	 * Framework entry point; targetClass, context and chain are not used.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext ctx = Current.getServiceEndpointContext();
		if (ctx != null) {
			mapping = (Map)ctx.getContextData().get("deserializationMapping");
		}
		// The client context is read after the endpoint context, so its entry replaces the
		// endpoint's; if the result is null, the static ExtensionMapping table is used.
		ServiceClientContext clientCtx = Current.getServiceClientContext();
		if (clientCtx != null) {
			mapping = (Map)clientCtx.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			// A deserializer registered for the actual element name under the base QName
			// publisherAssertions takes over the whole element and bypasses the built-in parse.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		return deserialize(dataTokenizer, token, mapping);
	}

	public void init(Configurable conf) {
	}
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
