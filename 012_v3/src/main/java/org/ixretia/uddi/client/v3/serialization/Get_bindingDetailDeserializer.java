/*
 * Reads a get_bindingDetail element from a Tokenizer into a Get_bindingDetail. The framework entry
 * point selects a deserialization mapping table from the call context. It then either hands the
 * element to a deserializer registered for it or parses it here. Parsing rejects any attribute
 * outside the XML Schema instance namespace, then reads an optional authInfo and one or more
 * bindingKey elements. Each child may be the standard v3 element or an element the mapping table
 * registers in its place, and the element must close right after the last bindingKey.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Get_bindingDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_bindingDetailDeserializer implements XMLDeserializer, Deserializer {

	public static final Get_bindingDetailDeserializer deserializer = new Get_bindingDetailDeserializer();

	public static Get_bindingDetailDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Parses the element whose start token is current. The Token is overwritten by later reads, so
	 * the attributes to be checked are copied out first.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		Get_bindingDetail get_bindingDetail = new Get_bindingDetail();
		Attribute attribute;
		Vector usedAttribute = new Vector();
		int i;
		for (i = 0; i < token.getAttributeCount(); i++) {
			attribute = token.getAttribute(i);
			// xsi attributes are accepted and ignored; every other attribute is kept so the
			// content parser can reject it.
			if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
				continue;
			else {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {

			// Moves to the first child, and the token kind found is passed on so the content
			// parser can tell whether the element is already closed.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			tok = deserialize(dataTokenizer, token, mapping, get_bindingDetail, usedAttribute, true, tok);
			// Example: with children authInfo, bindingKey, bindingKey the parser returns END_TOKEN
			// and the object is returned, while a trailing unrecognised child makes this check
			// throw.
			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			return get_bindingDetail;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Content parser shared by both entry points. tok is the kind of the current token, and the
	 * method returns the kind of the first token it did not consume.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_bindingDetail get_bindingDetail, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String authInfo = null;
			StringArrayList bindingKeyArrayList = null;
			// When checkAttribute is set, any collected attribute fails the element, and the
			// message lists them all, comma-separated.
			if (checkAttribute && usedAttribute.size() != 0) {
				Iterator iterator;
				Attribute attribute;
				String attributes = "";
				iterator = usedAttribute.iterator();
				while (iterator.hasNext()) {
					attribute = (Attribute) iterator.next();
					if (attributes.length() != 0)
						attributes = attributes + ", " + attribute.toString();
					else
						attributes = attributes + attribute.toString();
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}

			boolean isNotExtension = false;
			// Loads the current child into token so the string deserializers read that element.
			dataTokenizer.readToken(token);
			// authInfo is optional and read at most once. It matches by its v3 name or by a
			// mapping entry that registers the current element name under the authInfo key.
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {

					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					get_bindingDetail.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					get_bindingDetail.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}

			if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				// Loops while the current element is a v3 bindingKey or has a deserializer
				// registered under the bindingKey key; the first other element ends the list. An
				// extension element's deserializer must return a String.
				while ((tok != Tokenizer.END_TOKEN && (isNotExtension = "bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
					// The list is created lazily, so it stays null when no bindingKey was read.
					if (bindingKeyArrayList == null) {
						bindingKeyArrayList = new StringArrayList();
					}
					if (isNotExtension) {

						bindingKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
					} else {
						bindingKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
					}
					// After each element, skips whitespace and reloads token so the next test sees
					// the following sibling or the closing tag.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				get_bindingDetail.setBindingKeyArrayList(bindingKeyArrayList);
			}

			// At least one bindingKey is required, so a message with only authInfo fails here.
			if (bindingKeyArrayList == null)
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}bindingKeyArrayList).");
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Content-only entry for callers that have already dealt with the element's attributes; the
	 * collected attributes are not checked.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_bindingDetail get_bindingDetail, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, get_bindingDetail, usedAttribute, false, tok);
	}

	/**
	 * When a client context exists, its table replaces the endpoint context's. A null result falls
	 * back to ExtensionMapping.deserializationMapping.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		try {
			// A deserializer registered for the current element name under the get_bindingDetail
			// key takes over the whole element; otherwise the element is parsed here.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_bindingDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_bindingDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable configurable) {
	}
}
