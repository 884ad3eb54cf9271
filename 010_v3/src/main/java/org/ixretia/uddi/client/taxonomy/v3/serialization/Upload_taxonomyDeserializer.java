/*
 * Reads an upload_taxonomy XML element into an Upload_taxonomy object. The framework entry point
 * chooses a deserialization mapping from the current endpoint or client context, or the static
 * ExtensionMapping table. It then either delegates to a Deserializer registered for the element's
 * name or parses the element itself. Parsing rejects any attribute outside the XML Schema instance
 * namespace, reads an optional authInfo child, and then requires the element's end token.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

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
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.Upload_taxonomy;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Upload_taxonomyDeserializer
	implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance handed out by getInstance; no other fields exist, so parsing state lives
	 * only in method locals.
	 */
	public final static Upload_taxonomyDeserializer deserializer =
		new Upload_taxonomyDeserializer();

	public static Upload_taxonomyDeserializer getInstance() {
		return deserializer;
	}

	public Object deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Map mapping)
		throws MessageProcessingException {

		Upload_taxonomy upload_taxonomy = new Upload_taxonomy();
		Vector usedAttribute = new Vector();

		// Collects every attribute except xsi ones (such as xsi:type) into a separate vector,
		// whose entries feed the error message in the body parser.
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);

			// skip attributes in the XML Schema instance namespace
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute attributeCopy = new Attribute();
				attribute.writeTo(attributeCopy);
				usedAttribute.add(attributeCopy);
			}
		}

		try {
			// Skips whitespace to reach the first child or the end token; the returned token type
			// drives the body parser.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok =
				deserialize(
					dataTokenizer,
					token,
					mapping,
					upload_taxonomy,
					usedAttribute,
					true,
					tok);
			// Anything left after the optional authInfo is an error: for example, a second
			// authInfo or any unknown child makes tok a start token, and the message names that
			// element as {namespace}localName.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException(
					"Unexpected input element {"
						+ dataTokenizer.getNamespace()
						+ "}"
						+ dataTokenizer.getLocalName());
			}
			return upload_taxonomy;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Parses the element body from the current token type tok and returns the token type that
	 * follows what it consumed, so the caller can check for the end.
	 */
	private int deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Map mapping,
		Upload_taxonomy upload_taxonomy,
		Vector usedAttribute,
		boolean checkAttribute,
		int tok)
		throws MessageProcessingException {
		try {
			Deserializer deserializer = null;

			String authInfo = null;

			boolean isNotExtension = false;

			// With checkAttribute set, any collected attribute fails the parse; for example,
			// attributes a and b give "Unexpected input attribute(s) a, b in" followed by the
			// token.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";

				Iterator iterator = usedAttribute.iterator();
				while (iterator.hasNext()) {
					Attribute attribute = (Attribute) iterator.next();
					if (attributes.length() != 0) {
						attributes += ", " + attribute.toString();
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

			// Refreshes token from the tokenizer's current position before the child name is
			// tested.
			dataTokenizer.readToken(token);
			// authInfo matches either by its exact name in the taxonomy namespace or through a
			// mapping entry keyed by the expected authInfo name and the actual element name; the
			// test is skipped when tok is already the end token, as for an empty element.
			if (tok != Tokenizer.END_TOKEN
				&& (((
					isNotExtension =
						"authInfo".equals(dataTokenizer.getLocalName())
							&& "http://ixretia.com/uddi/taxonomy/v3/5.0".equals(dataTokenizer.getNamespace()))
					|| mapping.containsKey(
						new DeserializationMappingKey(
							new QName(
								"http://ixretia.com/uddi/taxonomy/v3/5.0",
								"authInfo"),
							new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
				if (isNotExtension) {
					authInfo =
						StringDeserializer.deserialize(dataTokenizer, token);
					upload_taxonomy.setAuthInfo(authInfo);
					// Advances past authInfo so the returned tok describes the next child or the
					// closing tag.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);

				} else {
					authInfo =
						StringDeserializer.deserialize(dataTokenizer, token);
					upload_taxonomy.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);

				}
			}
			// If no authInfo matched, nothing was consumed and tok is returned unchanged, leaving
			// authInfo null.
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Runs the same body parsing without the attribute rejection, for a caller that supplies its
	 * own attribute vector and the current token type.
	 */
	public int deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Map mapping,
		Upload_taxonomy upload_taxonomy,
		Vector usedAttribute,
		int tok)
		throws MessageProcessingException {
		return deserialize(
			dataTokenizer,
			token,
			mapping,
			upload_taxonomy,
			usedAttribute,
			false,
			tok);
	}

	public Object deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Class targetClass,
		DeserializationContext context,
		DeserializationChain chain)
		throws MessageProcessingException {
		// The mapping is chosen as in the serializers: endpoint context first, overridden by the
		// client context when present, and the static table when both yield null.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext;
		if ((serviceEndpointContext = Current.getServiceEndpointContext())
			!= null) {
			mapping =
				(Map) serviceEndpointContext.getContextData().get(
					"deserializationMapping");
		}
		ServiceClientContext serviceClientContext;
		if ((serviceClientContext = Current.getServiceClientContext()) != null) {
			mapping =
				(Map) serviceClientContext.getContextData().get(
					"deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			// The key pairs the expected upload_taxonomy name with the actual element name at the
			// tokenizer, so a registered Deserializer can take over an element whose name differs
			// from the default.
			if (mapping.containsKey(
				new DeserializationMappingKey(
					new QName(
						"http://ixretia.com/uddi/taxonomy/v3/5.0",
						"upload_taxonomy"),
					new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(
					new DeserializationMappingKey(
						new QName(
							"http://ixretia.com/uddi/taxonomy/v3/5.0",
							"upload_taxonomy"),
						new QName(
							dataTokenizer.getNamespace(),
							dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			} else
				return deserialize(dataTokenizer, token, mapping);
		} catch (TokenizerException e) {
			// Wraps the tokenizer error in the framework's exception type; errors from the default
			// path are already wrapped inside it.
			throw new MessageProcessingException(e);
		}
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}
}
