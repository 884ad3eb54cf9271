/*
 * Turns a tokenized set_publisherAssertions XML element back into a Set_publisherAssertions
 * object. The framework entry point first picks a per-call deserialization mapping. It then hands
 * the element to a replacement deserializer if one is mapped to the element's name, or else to the
 * three-argument method, which collects non-xsi attributes and reads the first child token. The
 * private worker reads an optional authInfo child and then any number of publisherAssertion
 * children, in that order, and the mapping can supply deserializers for extension element names.
 * The token left after the children must be the element's end token.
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
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v3.struct.Set_publisherAssertions;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Set_publisherAssertionsDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Set_publisherAssertions deserializer singleton
	 */
	public static final Set_publisherAssertionsDeserializer deserializer = new Set_publisherAssertionsDeserializer();

	public static Set_publisherAssertionsDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Used when no mapped replacement applies; ref must be the element's start token, and the
	 * result is either fully read or a MessageProcessingException is thrown.
	 */
	public Object deserialize(final Tokenizer dataTokenizer, final Token ref, final Map mapping) throws MessageProcessingException {

		Set_publisherAssertions set_publisherAssertions = new Set_publisherAssertions();
		Vector usedAttribute = new Vector();
		for (int i = 0; i < ref.getAttributeCount(); i++) {
			Attribute attribute = ref.getAttribute(i);
			// Attributes in the XML Schema instance namespace, such as xsi:type, are allowed;
			// every other attribute is copied and kept so the worker can reject it.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {

			// Moves to the first child start token, or to the element's end token when the element
			// is empty; an empty element yields an object with no fields set.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);


			tok = deserialize(dataTokenizer, ref, mapping, set_publisherAssertions, usedAttribute, true, tok);
			// An unknown or out-of-order child stops the worker early, so anything other than the
			// end token here is reported as unexpected.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}

			return set_publisherAssertions;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * For callers that have already positioned the tokenizer and handled attributes themselves; it
	 * skips the attribute check and returns the token it stops on so the caller can continue
	 * reading.
	 */
	public int deserialize(final Tokenizer dataTokenizer, Token ref, final Map mapping, Set_publisherAssertions set_publisherAssertions, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, ref, mapping, set_publisherAssertions, usedAttribute, false, tok);
	}

	/**
	 * Consumes children in schema order and returns the type of the token after the last accepted
	 * child; tok must be the type of the token the tokenizer is currently on.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token ref, final Map mapping, Set_publisherAssertions set_publisherAssertions, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {

			Deserializer deserializer = null;
			String authInfo = null;
			PublisherAssertionArrayList publisherAssertionArrayList = null;


			if (checkAttribute) {
				// For example, two stray attributes a and b produce one message listing "a, b"
				// followed by the element token.
				if (usedAttribute.size() != 0) {
					String attributes = "";
					for (Iterator it = usedAttribute.iterator(); it.hasNext(); ) {
						Attribute attribute = (Attribute) it.next();
						if (attributes.length() != 0) {
							attributes += ", " + attribute.toString();
						} else {
							attributes += attribute.toString();
						}
					}
					throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + ref.toString());
				}
			}


			boolean isNotExtension = false;

			// Refreshes ref so the name checks below see the current token.
			dataTokenizer.readToken(ref);

			// The assignment inside the condition records whether the child is the standard
			// authInfo; a different name is still accepted if the mapping lists it for authInfo.
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

				if (isNotExtension) {

					// Both branches read the text the same way, then skip whitespace to the next
					// child and reload ref.
					authInfo = StringDeserializer.deserialize(dataTokenizer, ref);
					set_publisherAssertions.setAuthInfo(authInfo);

					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(ref);

				} else {

					authInfo = StringDeserializer.deserialize(dataTokenizer, ref);
					set_publisherAssertions.setAuthInfo(authInfo);

					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(ref);


				}

			}

			if (tok != Tokenizer.END_TOKEN && (isNotExtension = "publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// Each pass accepts either a standard publisherAssertion, which
				// PublisherAssertionDeserializer reads, or a name whose mapped deserializer is
				// stored in deserializer; the loop ends at the first other token.
				while (tok != Tokenizer.END_TOKEN && (isNotExtension = "publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {


					// Created on the first accepted child.
					if (publisherAssertionArrayList == null) {
						publisherAssertionArrayList = new PublisherAssertionArrayList();
					}

					if (isNotExtension) {

						publisherAssertionArrayList.add((PublisherAssertion) PublisherAssertionDeserializer.getInstance().deserialize(dataTokenizer, ref, mapping));

					} else {

						publisherAssertionArrayList.add((PublisherAssertion) deserializer.deserialize(dataTokenizer, ref, mapping));


					}

					// Advances to the next sibling and reloads ref before the loop condition reads
					// its name.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(ref);
				}

				set_publisherAssertions.setPublisherAssertionArrayList(publisherAssertionArrayList);
			}


			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * A mapping in the client context overrides one in the endpoint context; if neither has one,
	 * the static ExtensionMapping table is used.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token ref, Class type, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {

		Map mapping = null;
		ServiceEndpointContext c = Current.getServiceEndpointContext();
		if (c != null) {
			mapping = (Map) c.getContextData().get("deserializationMapping");
		}
		ServiceClientContext cl = Current.getServiceClientContext();
		if (cl != null) {
			mapping = (Map) cl.getContextData().get("deserializationMapping");
		}

		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		try {
			// A deserializer registered for the current element name under set_publisherAssertions
			// takes over the whole element.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "set_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

				Deserializer deserializer;
				deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "set_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));

				return deserializer.deserialize(dataTokenizer, ref, mapping);
			}

			return deserialize(dataTokenizer, ref, mapping);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}

	}

	public void init(Configurable conf) {
	}

	/**
	 * Same mechanism identifier as the matching serializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
