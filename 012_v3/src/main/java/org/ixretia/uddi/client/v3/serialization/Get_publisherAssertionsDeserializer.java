/*
 * Reads a get_publisherAssertions request from an XML tokenizer into a Get_publisherAssertions
 * object. The framework entry point chooses a deserialization mapping from the current call
 * context. It then either hands the element to a deserializer registered for its name or parses
 * the element here. Parsing rejects any attribute outside the XML Schema instance namespace, reads
 * at most one authInfo child as a string, and then requires the element to end. Tokenizer and I/O
 * failures surface as MessageProcessingException.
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
import org.ixretia.uddi.client.v3.struct.Get_publisherAssertions;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_publisherAssertionsDeserializer implements XMLDeserializer, Deserializer {

	public final static Get_publisherAssertionsDeserializer deserializer = new Get_publisherAssertionsDeserializer();

	public static Get_publisherAssertionsDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * token must hold this element's start tag, because its attributes are inspected here before
	 * the tokenizer moves on to the children.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		Get_publisherAssertions get_publisherAssertions = new Get_publisherAssertions();
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			// collect every attribute outside the xsi namespace
			final Attribute attribute = token.getAttribute(i);
			// Attributes in the XML Schema instance namespace are tolerated. Every other attribute
			// is recorded here and later makes the read fail.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
			{
				Attribute refAttribute = new Attribute();
				attribute.writeTo(refAttribute);
				usedAttribute.add(refAttribute);
			}
		}
		try {
			// Skips whitespace to the first real token after the start tag. Its kind is passed
			// down so the child parser can tell whether the element is already closed.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, get_publisherAssertions, usedAttribute, true, tok);
			// Anything left besides the closing tag is rejected. Example:
			// <get_publisherAssertions><authInfo>x</authInfo></get_publisherAssertions> yields
			// authInfo "x", while an extra <foo/> child throws here.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
		} catch (IOException ex) {
			throw new MessageProcessingException(ex);
		} catch (TokenizerException ex) {
			throw new MessageProcessingException(ex);
		} catch (Exception ex) {
			throw new MessageProcessingException(ex);
		}
		return get_publisherAssertions;
	}

	/**
	 * Parses the optional authInfo child and returns the kind of the token that follows it. When
	 * checkAttribute is true, it fails before reading any child if usedAttribute holds anything.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_publisherAssertions get_publisherAssertions, Vector usedAttribute, boolean checkAttribute, int tok)
			throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String authInfo = null;
			if (checkAttribute) {
				// Joins the rejected attributes with ", " into a single message. For example, two
				// attributes a and b give "a, b".
				if (usedAttribute.size() != 0) {
					String attributes = "";
					Iterator iterator = usedAttribute.iterator();
					while (iterator.hasNext()) {
						Attribute entry = (Attribute)iterator.next();

						if (attributes.length() != 0)
						{
							attributes = attributes + ", " + entry.toString();
						}

						else
						{
							attributes = attributes+entry.toString();
						}

					}
					throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());

				}
			}

			boolean isExtension = false;
			// Loads the current token so its name can be tested below.
			dataTokenizer.readToken(token);
			// A child counts as authInfo if it has that exact name in the UDDI v3 namespace. It
			// also counts if the mapping pairs the authInfo name with the child's actual name, so
			// a mapped alternative element is accepted in its place.
			if ((tok != Tokenizer.END_TOKEN) && ((isExtension="authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isExtension) {
					authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
					get_publisherAssertions.setAuthInfo(authInfo);
					// After reading the string, moves to the next non-whitespace token. The caller
					// receives its kind and checks it against END_TOKEN.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
					get_publisherAssertions.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}

		} catch (TokenizerException ex) {
			throw new MessageProcessingException(ex);
		} catch (Exception ex) {
			throw new MessageProcessingException(ex);
		}
		return tok;
	}

	/**
	 * Same child parsing as above, but without rejecting attributes.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_publisherAssertions get_publisherAssertions, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, get_publisherAssertions, usedAttribute, false, tok);
	}

	/**
	 * The mapping is chosen with the same precedence as in the serializers, where a client context
	 * overrides an endpoint context.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			// The key pairs the default element name with the element actually found. On a hit,
			// the registered Deserializer parses the whole element instead of this class.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}
			return deserialize(dataTokenizer, token, mapping);
		} catch (TokenizerException ex) {
			throw new MessageProcessingException(ex);
		}
	}

	/**
	 * This is the same mechanism string that Get_publisherAssertionsSerializer reports.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}

}
