/*
 * Builds an OverviewURL from an overviewURL element read off a token stream. The framework entry
 * point picks a deserialization mapping from the endpoint or client context, or the static
 * default. It delegates to a deserializer registered for the pair of schema element and actual
 * element name, or else parses the element itself. Parsing copies the start tag's non-xsi
 * attributes into a list and lets the worker method take useType from it. The worker then reads
 * text content and returns the next token, and the caller requires that token to be the end tag.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;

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
import org.ixretia.uddi.client.v3.struct.OverviewURL;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for element <i>overviewURL</i>.
 */
public class OverviewURLDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Single shared instance; all parsing state lives in locals, so it is reused across calls.
	 */
	public static final OverviewURLDeserializer deserializer = new OverviewURLDeserializer();

	public static OverviewURLDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Token is the start tag already consumed; on return the tokenizer sits on the matching end
	 * token.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token,
			java.util.Map mapping) throws MessageProcessingException {
		OverviewURL overviewURL = new OverviewURL();

		// unused attributes
		java.util.Vector usedAttribute = new java.util.Vector();

		//copy all not SchemaInstance attibutes - process them in deserialize() method
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance"
					.equals(attribute.uri)) {
				Attribute attributeCopy = new Attribute();
				attribute.writeTo(attributeCopy);
				usedAttribute.add(attributeCopy);
			}
		}

		try {
			// Moves past the start tag so the worker sees either text content or the next tag.
			int tok = dataTokenizer.next();

			tok = deserialize(dataTokenizer, token, mapping, overviewURL,
					usedAttribute, true, tok);

			// Anything but the end tag here means a child element the schema does not allow.
			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException(
						"Unexpected input element {" + dataTokenizer.getNamespace()
								+ "}" + dataTokenizer.getLocalName());
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			// This also catches a MessageProcessingException thrown inside the block, so such
			// errors arrive wrapped in a second MessageProcessingException.
			throw new MessageProcessingException(e);
		}

		return overviewURL;
	}

	/**
	 * Consumes recognised attributes from usedAttribute and the content token, returning the first
	 * token after them; checkAttribute decides whether leftovers are an error.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token,
			java.util.Map mapping, OverviewURL overviewURL,
			java.util.Vector usedAttribute, boolean checkAttribute, int tok)
			throws org.garnetor.xmlrpc.MessageProcessingException {
		try {

			Deserializer deserializer = null;

			String value = null;

			String useType = null;

			java.util.Iterator iterator = usedAttribute.iterator();
			while (iterator.hasNext()) {
				Attribute attribute = (Attribute) iterator.next();
				if (attribute.value == null)
					continue;
				if (!"useType".equals(attribute.localName))
					continue;
				// Only an unqualified attribute matches: a null or empty uri passes, and the other
				// clause can only match an empty uri as well.
				if (!(((attribute.uri == null) || (attribute.uri.length() == 0))
						&& (("".length()) == 0) || ((attribute.uri != null) && attribute.uri
						.equals(""))))
					continue;
				useType = (new String(StringDeserializer
						.deserialize(attribute.value)));
				overviewURL.setUseType(useType);
				// Removing the matched attribute keeps it out of the leftover check below, and the
				// break means only the first useType is taken.
				iterator.remove();
				break;
			}

			// Example: a start tag with useType and foo attributes leaves foo in the list, so the
			// top-level path throws naming foo and the token.
			if (checkAttribute && usedAttribute.size() != 0) {
				// gen error message
				String attributes = "";
				iterator = usedAttribute.iterator();
				while (iterator.hasNext()) {
					Attribute attribute = (Attribute) iterator.next();
					if (attributes.length() != 0)
						attributes += ", " + attribute.toString();
					else
						attributes += attribute.toString();
				}
				throw new MessageProcessingException("Unexpected input attribute(s) "
						+ attributes + " in " + token.toString());
			}

			// content from element (token 4)
			boolean isNotExtension = false;
			if (tok == Tokenizer.CONTENT) {
				value = dataTokenizer.readContent();
				overviewURL.setValue(value);
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			} else {
				// An empty element, where the next token is already the end tag, yields an empty
				// string rather than null.
				value = "";
				overviewURL.setValue(value);
			}

			// missing value
			if (value == null) {
				throw new MessageProcessingException(
						"Missing required input element ({urn:uddi-org:api_v3}value).");
			}

			return tok;
		} catch (TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		} catch (Exception e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}

	}

	/**
	 * Deserializes given elements and attributes.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token,
			java.util.Map mapping, OverviewURL overviewURL,
			java.util.Vector usedAttribute, int tok)
			throws org.garnetor.xmlrpc.MessageProcessingException {
		// Public form for callers that handle extra attributes themselves, so leftovers are
		// tolerated.
		return deserialize(dataTokenizer, token, mapping, overviewURL,
				usedAttribute, false, tok);
	}

	/**
	 * Framework entry point; targetClass, context and chain are not consulted.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token,
			Class targetClass, DeserializationContext context,
			DeserializationChain chain) throws MessageProcessingException {

		java.util.Map mapping = null;

		// ServiceEndpointContext
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

		if (serviceEndpointContext != null)
			mapping = (java.util.Map) (serviceEndpointContext.getContextData()
				.get("deserializationMapping"));

		// ServiceClientContext
		ServiceClientContext serviceClientContext = Current
				.getServiceClientContext();
		// A client context's entry takes precedence over the endpoint one and may set mapping back
		// to null.
		if (serviceClientContext != null)
			mapping = (java.util.Map) (serviceClientContext.getContextData()
					.get("deserializationMapping"));

		if (mapping == null)
			mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.deserializationMapping;

		try {
			// The key combines the schema element with the element name actually read, so an
			// extension element standing in for overviewURL can get its own deserializer.
			if (mapping.containsKey(new DeserializationMappingKey(
					new QName("urn:uddi-org:api_v3", "overviewURL"),
					new QName(dataTokenizer.getNamespace(), dataTokenizer
							.getLocalName()))))
				return ((Deserializer) mapping.get(new DeserializationMappingKey(
						new QName("urn:uddi-org:api_v3", "overviewURL"),
						new QName(dataTokenizer.getNamespace(), dataTokenizer
								.getLocalName())))).deserialize(dataTokenizer, token,
						mapping);
			else
				return deserialize(dataTokenizer, token, mapping);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}
}
