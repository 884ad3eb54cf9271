/*
 * Reads a transfer_entities element from a token stream into a Transfer_entities object: an
 * optional authInfo in the api_v3 namespace, then a required transferToken and a required keyBag
 * of key strings in the custody_v3 namespace. The framework entry point takes a mapping table from
 * the current endpoint or client context, or else the static extension mapping, and hands the
 * whole element to a registered deserializer when one matches. Otherwise the map-based entry
 * copies non-xsi attributes, steps to the first child, and lets the private worker walk the
 * children in that fixed order. Any child may instead be read by a mapping entry keyed on its
 * actual QName, and the worker returns the next token, which the caller requires to be the
 * element's end.
 */
package org.ixretia.uddi.client.custody.v3.serialization;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.custody.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.custody.v3.struct.TransferToken;
import org.ixretia.uddi.client.custody.v3.struct.Transfer_entities;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Transfer_entitiesDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * One shared instance; the class has no other fields, so every caller can reuse it.
	 */
	public static final Transfer_entitiesDeserializer deserializer = new Transfer_entitiesDeserializer();

	public static Transfer_entitiesDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Entry for a complete element: fills a fresh Transfer_entities, makes the worker reject any
	 * recorded attribute, and requires the worker to stop on the closing tag; every exception is
	 * rewrapped as MessageProcessingException.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		Transfer_entities transfer_entities = new Transfer_entities();

		// collect attributes outside the xsi namespace; none are expected
		Vector usedAttribute = new Vector();
		{
			int i;
			for (i = 0; i < token.getAttributeCount(); i++) {
				Attribute attribute = token.getAttribute(i);
				// Attributes in the XML Schema instance namespace, such as xsi:type, are skipped;
				// any other attribute is copied, because token is overwritten by later reads, and
				// it later makes the worker fail.
				if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
					Attribute copy = new Attribute();
					attribute.writeTo(copy);
					usedAttribute.add(copy);
				}
			}
		}

		try {
			// Moves past whitespace to the first child, or to the end token if the element is
			// empty.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			tok = deserialize(dataTokenizer, token, mapping, transfer_entities, usedAttribute, true, tok);

			// Leftover content fails here; for example, an extra element after keyBag is reported
			// with its own QName.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" +
						dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}

			return transfer_entities;
		} catch (java.io.IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Worker for both map-based entry points; checkAttribute is false only through the public
	 * six-argument overload. The locals record which children were read so the required-field
	 * checks at the end can see what was missing.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Transfer_entities transfer_entities, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String authInfo = null;
			org.ixretia.uddi.client.custody.v3.struct.TransferToken transferToken = null;
			StringArrayList keyArrayList = null;

			if (checkAttribute)
				if (usedAttribute.size() != 0) {
					// Joins the copies into comma-separated text; attributes a and b give "a, b".
					String attributes = "";
					Iterator iterator = usedAttribute.iterator();
					while (iterator.hasNext()) {
						Attribute attribute = (Attribute) iterator.next();
						if (attributes.length() != 0)
							attributes += ", " + attribute.toString();
						else attributes += attribute.toString();
					}

					throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
				}
			boolean isNotExtension = false;

			// Loads the tokenizer's current position into token, so the name and attribute reads
			// below refer to the child now under the cursor.
			dataTokenizer.readToken(token);

			// The assignment inside the condition records whether this is the standard api_v3
			// authInfo; a mapping entry for the pair of expected and actual QName also admits a
			// substitute element. Both branches read the value as string text.
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
				if (isNotExtension) {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					transfer_entities.setAuthInfo(authInfo);
					// After each consumed child, skip whitespace and reload token so the next
					// check sees the following child.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					transfer_entities.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

			// The standard transferToken goes to TransferTokenDeserializer; a substitute QName
			// uses the Deserializer registered in the mapping for that pair.
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("transferToken".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "transferToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
				if (isNotExtension) {
					transferToken = (TransferToken) TransferTokenDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					transfer_entities.setTransferToken(transferToken);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					transferToken = (TransferToken) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "transferToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					transfer_entities.setTransferToken(transferToken);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

			// keyBag is a wrapper with no mapping alternative and must carry no attributes.
			if (tok != Tokenizer.END_TOKEN && "keyBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace())) {
				{
					keyArrayList = new StringArrayList();
					dataTokenizer.readToken(token);
					if (token.getAttributeCount() != 0)
						throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

					// Steps inside the bag to its first key, or to the bag's end token.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

				if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("key".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "key"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					// Reads consecutive key children; for a mapped substitute, the lookup result
					// is kept in deserializer and used to read that string.
					while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("key".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "key"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {

						if (keyArrayList == null)
							keyArrayList = new StringArrayList();

						if (isNotExtension) {
							keyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
						} else {
							keyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
						}
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					// The list is stored only when the first child matched; otherwise the list
					// created on entering the bag stays empty and unset, but it still counts as
					// present for the check below.
					transfer_entities.setKeyArrayList(keyArrayList);
				}

				// Advances past the keyBag end token to whatever follows the bag.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}

			// check required fields
			if (transferToken == null)
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:custody_v3}transferToken).");
			// A missing keyBag leaves keyArrayList null and fails here; an empty keyBag does not.
			if (keyArrayList == null)
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:custody_v3}keyArrayList).");

			// Returns the token after the last consumed child for the caller's END_TOKEN check.
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * For callers that handle attributes themselves: runs the worker without the attribute check,
	 * fills the supplied object, and returns the next token.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Transfer_entities transfer_entities, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, transfer_entities, usedAttribute, false, tok);
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");

		// The client context is read second, so its mapping wins when both contexts are present.
		org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");

		// With no context mapping, the static table from ExtensionMapping is used.
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		try {
			// The key pairs the expected transfer_entities QName with the element actually under
			// the cursor, so a registered substitute element is handed whole to its own
			// deserializer.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "transfer_entities"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "transfer_entities"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Same mechanism string as the matching serializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}
}
