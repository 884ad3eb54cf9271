/*
 * Reads a custody v3 transferToken element from a token stream into a TransferToken. The framework
 * entry point picks a mapping table from the current endpoint or client context, or falls back to
 * ExtensionMapping's default. It then either hands the element to a replacement deserializer
 * registered in that table, or parses the element here. Parsing copies the element's non-xsi
 * attributes and rejects the element if there are any, then reads the children in the fixed order
 * nodeID, expirationTime, opaqueToken. All three children are required, and the element must close
 * right after the last one.
 */
package org.ixretia.uddi.client.custody.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Date;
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
import org.ixretia.uddi.client.custody.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.custody.v3.struct.TransferToken;
import org.ixretia.uddi.client.serialization.ByteArrayDeserializer;
import org.ixretia.uddi.client.serialization.DateDeserializer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class implements deserializer for class
 * org.ixretia.uddi.client.custody.v3.struct.TransferToken
 *
 */
public class TransferTokenDeserializer implements XMLDeserializer,
		org.ixretia.uddi.client.serialization.Deserializer {

	/**
	 * Shared instance; the class has no instance fields, so one object can serve every call.
	 */
	public static final TransferTokenDeserializer deserializer = new TransferTokenDeserializer();

	public static TransferTokenDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Builds a TransferToken from the element whose start token is token, treating every non-xsi
	 * attribute as unexpected. It returns only when the element closes right after the parsed
	 * children. Tokenizer, I/O and any other exceptions come out wrapped in a
	 * MessageProcessingException.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
			throws MessageProcessingException {
		TransferToken transferToken = new TransferToken();
		Vector usedAttribute = new Vector();
		Attribute attribute;
		// Attributes in the XML Schema instance namespace, such as xsi:type, are skipped; every
		// other attribute is copied into a fresh Attribute so it can be reported later.
		for (int i = 0; i < token.getAttributeCount(); i++) {
			attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {
			// Skips whitespace so that tok holds the kind of the first real child event, which the
			// private overload compares with END_TOKEN.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, transferToken,
					usedAttribute, true, tok);
			// After the children the tokenizer must be at the closing tag. For example, an extra
			// element after opaqueToken leaves tok on that element, and the error names it by
			// namespace and local name.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException(
						"Unexpected input element {"
								+ dataTokenizer.getNamespace() + "}"
								+ dataTokenizer.getLocalName());
			}
			return transferToken;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Core parser shared by both public overloads; checkAttribute decides whether collected
	 * attributes are fatal. tok is the event the caller has already advanced to. The returned
	 * value is the event after the last consumed child, so the caller can go on reading from
	 * there.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			TransferToken transferToken, Vector usedAttribute,
			boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String nodeID = null;
			Date expirationTime = null;
			byte[] opaqueToken = null;
			Attribute attribute;
			// With checkAttribute set, any collected attribute fails the whole element, and the
			// message joins each attribute's toString with ", ".
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				for (Iterator iterator = usedAttribute.iterator(); iterator
						.hasNext();) {
					attribute = (Attribute) iterator.next();
					if (attributes.length() != 0) {
						attributes += ", ";
					}
					attributes += attribute.toString();
				}
				throw new MessageProcessingException(
						"Unexpected input attribute(s) " + attributes + " in "
								+ token.toString());
			}

			boolean isNotExtension = false;

			dataTokenizer.readToken(token);

			// A child is accepted when it has the exact expected QName, or when mapping holds a
			// key pairing the expected QName with the actual one, which lets a substitute element
			// name stand in. The assignment inside the test records which case matched. When tok
			// is END_TOKEN the test stops at once and the child is not read.
			if (tok != Tokenizer.END_TOKEN
					&& ((isNotExtension = ("nodeID"
							.equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3"
							.equals(dataTokenizer.getNamespace()))) || mapping
							.containsKey(new DeserializationMappingKey(
									new QName("urn:uddi-org:api_v3", "nodeID"),
									new QName(dataTokenizer.getNamespace(),
											dataTokenizer.getLocalName()))))) {
				// In both cases the content is read as a string, and the tokenizer then advances
				// past whitespace to the next child and refreshes token for the next test.
				if (isNotExtension) {
					nodeID = StringDeserializer.deserialize(dataTokenizer,
							token);
					transferToken.setNodeID(nodeID);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					nodeID = StringDeserializer.deserialize(dataTokenizer,
							token);
					transferToken.setNodeID(nodeID);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

			}

			// Same pattern for expirationTime, which must follow nodeID. If it comes first, nodeID
			// is never matched, stays null and fails the check below, even though the date itself
			// is read.
			if (tok != Tokenizer.END_TOKEN
					&& ((isNotExtension = ("expirationTime"
							.equals(dataTokenizer.getLocalName()) && "urn:uddi-org:custody_v3"
							.equals(dataTokenizer.getNamespace()))) || mapping
							.containsKey(new DeserializationMappingKey(
									new QName("urn:uddi-org:custody_v3",
											"expirationTime"), new QName(
											dataTokenizer.getNamespace(),
											dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					expirationTime = DateDeserializer.deserialize(
							dataTokenizer, token);
					transferToken.setExpirationTime(expirationTime);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					expirationTime = DateDeserializer.deserialize(
							dataTokenizer, token);
					transferToken.setExpirationTime(expirationTime);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

			}

			// opaqueToken is decoded as bytes by ByteArrayDeserializer and is the last child
			// looked for.
			if (tok != Tokenizer.END_TOKEN
					&& ((isNotExtension = ("opaqueToken"
							.equals(dataTokenizer.getLocalName()) && "urn:uddi-org:custody_v3"
							.equals(dataTokenizer.getNamespace()))) || mapping
							.containsKey(new DeserializationMappingKey(
									new QName("urn:uddi-org:custody_v3",
											"opaqueToken"), new QName(
											dataTokenizer.getNamespace(),
											dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					opaqueToken = ByteArrayDeserializer.deserialize(
							dataTokenizer, token);
					transferToken.setOpaqueToken(opaqueToken);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					opaqueToken = ByteArrayDeserializer.deserialize(
							dataTokenizer, token);
					transferToken.setOpaqueToken(opaqueToken);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

			}

			// Children are optional while scanning but all three are required here, so a missing
			// or out-of-order child is reported as a missing element by name.
			if (nodeID == null) {
				throw new MessageProcessingException(
						"Missing required input element ({urn:uddi-org:api_v3}nodeID).");
			}
			if (expirationTime == null) {
				throw new MessageProcessingException(
						"Missing required input element ({urn:uddi-org:custody_v3}expirationTime).");
			}
			if (opaqueToken == null) {
				throw new MessageProcessingException(
						"Missing required input element ({urn:uddi-org:custody_v3}opaqueToken).");
			}
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Variant that skips the attribute check and fills a TransferToken and attribute list supplied
	 * by the caller; it still requires all three children.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			TransferToken transferToken, Vector usedAttribute, int tok)
			throws MessageProcessingException {

		return deserialize(dataTokenizer, token, mapping, transferToken,
				usedAttribute, false, tok);
	}

	/**
	 * Framework entry point. The client context's mapping is read after the endpoint's, so when a
	 * client context exists its entry replaces the endpoint's. If that entry is absent, the
	 * default ExtensionMapping table is used even when the endpoint had a table.
	 */
	public Object deserialize(Tokenizer tokenizer, Token token, Class type,
			DeserializationContext context, DeserializationChain chain)
			throws MessageProcessingException {
		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current
				.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get(
					"deserializationMapping");
		}
		ServiceClientContext serviceClientContext = Current
				.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get(
					"deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		try {
			// A mapping key pairing transferToken with the actual element QName selects a
			// registered deserializer, which receives the same mapping; otherwise this class
			// parses the element itself.
			if (mapping
					.containsKey(new DeserializationMappingKey(new QName(
							"urn:uddi-org:custody_v3", "transferToken"),
							new QName(tokenizer.getNamespace(), tokenizer
									.getLocalName())))) {
				return ((org.ixretia.uddi.client.serialization.Deserializer) mapping
						.get(new DeserializationMappingKey(new QName(
								"urn:uddi-org:custody_v3", "transferToken"),
								new QName(tokenizer.getNamespace(), tokenizer
										.getLocalName())))).deserialize(
						tokenizer, token, mapping);
			} else {
				return deserialize(tokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Same mechanism identifier as TransferTokenSerializer returns.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * Needs no configuration; the call has no effect.
	 */
	public void init(Configurable conf) {
	}

}
