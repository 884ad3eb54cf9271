/*
 * Reads a UDDI v2 tModelBag element into a TModelBag holding the text of its tModelKey children as
 * strings. The framework entry point resolves a deserialization mapping from the current call
 * context and either delegates the whole element to a registered replacement or uses the
 * three-argument deserialize. That method collects the non-xsi attributes and calls the private
 * worker, which rejects any attribute because tModelBag defines none, then reads key children in
 * document order. At least one key is required, and the worker returns the token type that stopped
 * it, which the caller checks against the end token.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.TModelBag;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelBagDeserializer implements XMLDeserializer, Deserializer {
	public static final TModelBagDeserializer deserializer = new TModelBagDeserializer();

	public static TModelBagDeserializer getInstance() {
		return deserializer;
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		TModelBag tModelBag = new TModelBag();
		// Copies every attribute outside the XML Schema instance namespace; xsi attributes are
		// dropped so they never count as unexpected.
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}
		try {
			// The first non-whitespace token after the start tag shows whether the bag is empty or
			// begins with a child element.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			// Passes checkAttribute true, so any collected attribute ends the parse with an error.
			tok = deserialize(dataTokenizer, token, mapping, tModelBag, usedAttribute, true, tok);
			// token type 3 ends the enclosing element
			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			return tModelBag;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelBag tModelBag, Vector usedAttribute, boolean checkAttribute, int tok)
			throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			StringArrayList tModelKeyArrayList = null;
			// With no attributes defined for this element, every collected attribute is a
			// leftover; for example one stray attribute id makes the error text list just that
			// attribute and then the start token.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
					Attribute attribute = (Attribute) iterator.next();
					if (attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
						continue;
					}
					attributes = attributes + attribute.toString();
				}

				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}
			boolean isNotExtension = false;
			// Reloads token with the current child's start tag before the child is read.
			dataTokenizer.readToken(token);
			// A child is accepted when it is a v2 tModelKey, read as plain text, or when the
			// mapping registers an extension deserializer for its qualified name under the
			// tModelKey key.
			if ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2"
					.equals(dataTokenizer.getNamespace()))))
					|| mapping.containsKey(new DeserializationMappingKey(VALID_ELEMENT_1, new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// For two tModelKey children holding a and b, the list becomes [a, b] and the loop
				// stops at the end token; an unmapped foreign child stops it too and the caller
				// reports it as unexpected.
				while ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2"
						.equals(dataTokenizer.getNamespace())))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(VALID_ELEMENT_1, new QName(
						dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					if (tModelKeyArrayList == null)
						tModelKeyArrayList = new StringArrayList();
					if (isNotExtension)
						tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
					else
						tModelKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
					// Moves past whitespace to the next sibling or the end tag, then refreshes
					// token so the loop condition sees the new element name.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				tModelBag.setTModelKeyArrayList(tModelKeyArrayList);
			}
			// An empty tModelBag, or one whose first child is not accepted, leaves the list null
			// and fails here as a missing required element.
			if (tModelKeyArrayList == null)
				throw new MessageProcessingException("Missing required input element (" + VALID_ELEMENT_0 + ").");
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelBag tModelBag, Vector usedAttribute, int tok)
			throws MessageProcessingException {
		// Same worker with checkAttribute false, so collected attributes are left in usedAttribute
		// without error.
		return deserialize(dataTokenizer, token, mapping, tModelBag, usedAttribute, false, tok);
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
			throws MessageProcessingException {
		Map mapping = null;
		// A client context, when present, overrides the endpoint context's mapping even with null,
		// and a null mapping falls back to the static extension mapping.
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		if (mapping == null)
			mapping = ExtensionMapping.deserializationMapping;
		try {
			// A deserializer registered for this element's name under the tModelBag key handles
			// the whole element and its result is returned unchanged.
			if (mapping.containsKey(new DeserializationMappingKey(VALID_ELEMENT_EXTENSION, new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
				return ((Deserializer) mapping
						.get(new DeserializationMappingKey(VALID_ELEMENT_EXTENSION, new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
						.deserialize(dataTokenizer, token, mapping);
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

	/**
	 * Appears only in the missing-element error message.
	 */
	static final java.lang.String VALID_ELEMENT_0 = "{urn:uddi-org:api_v2}tModelKeyArrayList";
	static final QName VALID_ELEMENT_1 = new QName("urn:uddi-org:api_v2", "tModelKey");
	static final QName VALID_ELEMENT_EXTENSION = new QName("urn:uddi-org:api_v2", "tModelBag");
}
