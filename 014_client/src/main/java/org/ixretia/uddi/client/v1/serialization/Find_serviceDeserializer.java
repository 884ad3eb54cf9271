/*
 * Turns a find_service XML element, read from a Tokenizer, into a Find_service object and rejects
 * input that does not match the expected shape. The framework entry point picks a deserialization
 * mapping from the current endpoint or client context, falling back to the extension default. It
 * then hands the whole element to a mapped replacement deserializer or parses it here. Parsing
 * copies the non-schema-instance attributes and consumes generic, maxRows and businessKey from
 * that copy. It then walks the children in a fixed order (authInfo, findQualifiers, name,
 * categoryBag, tModelBag), passing the tokenizer, the shared Token and the running tok value along
 * so each step starts where the previous one stopped.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.CategoryBag;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Find_service;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_serviceDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance; the class keeps no per-call state, so all parsing state lives in locals and
	 * parameters.
	 */
	public static final Find_serviceDeserializer deserializer = new Find_serviceDeserializer();


	public static Find_serviceDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Attributes in the XML Schema instance namespace, such as type markers, are left out so they
	 * never reach the unexpected-attribute check. Each kept attribute is copied into a fresh
	 * Attribute, so the list stays independent of the Token that later readToken calls pass in
	 * again.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		Find_service find_service = new Find_service();
		Vector usedAttribute = new Vector();
		for (int i=0; i<token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}
		try {
			// The first non-whitespace token after the start tag decides whether there are any
			// children; an immediate end token means an empty body.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, find_service, usedAttribute, true, tok);
			// After the last known child the walk must sit on the closing tag; any other token is
			// an unknown or out-of-order child, e.g. a name element after categoryBag is matched
			// by no later step and is reported here.
			if (tok == Tokenizer.END_TOKEN) {
				return find_service;
			}
			else {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
		}
		catch (IOException e) {
			throw new MessageProcessingException(e);
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Worker shared by both entry paths; checkAttribute true rejects attributes left over after
	 * the known ones are consumed, false leaves them in usedAttribute for the caller.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_service find_service, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String authInfo = null;
			org.ixretia.uddi.client.base.StringArrayList findQualifierArrayList = null;
			String name = null;
			org.ixretia.uddi.client.v1.struct.CategoryBag categoryBag = null;
			org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList = null;
			String generic = null;
			java.lang.Integer maxRows = null;
			String businessKey = null;
			// Each recognised attribute is removed once found, so whatever remains afterwards is
			// unrecognised. Because of the break only the first match is taken; a duplicate
			// generic stays in the list and fails the leftover check.
			Iterator genericIterator = usedAttribute.iterator();
			while (genericIterator.hasNext()) {
				Attribute attribute = (Attribute) genericIterator.next();
				// Matches only an attribute with a value, local name generic, and a null or empty
				// namespace URI, i.e. an unqualified attribute.
				if (attribute.value != null && "generic".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					generic = new String(StringDeserializer.deserialize(attribute.value));
					find_service.setGeneric(generic);
					genericIterator.remove();
					break;
				}
			}
			Iterator maxRowsIterator = usedAttribute.iterator();
			while (maxRowsIterator.hasNext()) {
				Attribute attribute = (Attribute) maxRowsIterator.next();
				if (attribute.value != null && "maxRows".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					// The text is parsed by the Integer constructor, so a value like "ten" throws
					// and ends up as a MessageProcessingException.
					maxRows = new Integer(StringDeserializer.deserialize(attribute.value));
					find_service.setMaxRows(maxRows);
					maxRowsIterator.remove();
					break;
				}
			}
			Iterator businessKeyIterator = usedAttribute.iterator();
			while (businessKeyIterator.hasNext()) {
				Attribute attribute = (Attribute) businessKeyIterator.next();
				if (attribute.value != null && "businessKey".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					businessKey = new String(StringDeserializer.deserialize(attribute.value));
					find_service.setBusinessKey(businessKey);
					businessKeyIterator.remove();
					break;
				}
			}
			// Example: an extra lang attribute survives the three scans and is listed,
			// comma-separated with any others, in the error together with the element token.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				Iterator iterator = usedAttribute.iterator();
				while (iterator.hasNext()) {
					Attribute attribute = (Attribute) iterator.next();
					if (attributes.length() != 0) {
						attributes += ", " + attribute.toString();
					}
					else {
						attributes += attribute.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}
			boolean isNotExtension = false;
			// Reloads token from the tokenizer's current position so name and attribute checks
			// below see the first child.
			dataTokenizer.readToken(token);
			// Every child step opens with this empty branch, so once the closing tag is reached
			// all remaining optional children are skipped and tok passes through unchanged.
			if (tok == Tokenizer.END_TOKEN) {
			}
			else if ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				if (isNotExtension) {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					find_service.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					find_service.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			if (tok == Tokenizer.END_TOKEN) {
			}
			else if ("findQualifiers".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
				dataTokenizer.readToken(token);
				if (token.getAttributeCount() != 0) {
					throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
				}
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				if (tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					// Consumes consecutive findQualifier items. For a mapped item the condition
					// itself stores the mapped Deserializer in deserializer, whose result is cast
					// to String. The list is created on the first item, so a wrapper with no items
					// leaves the field unset.
					while (tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
						if (findQualifierArrayList == null) {
							findQualifierArrayList = new org.ixretia.uddi.client.base.StringArrayList();
						}
						if (isNotExtension) {
							findQualifierArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
						}
						else {
							findQualifierArrayList.add((java.lang.String) deserializer.deserialize(dataTokenizer, token, mapping));
						}
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					find_service.setFindQualifierArrayList(findQualifierArrayList);
				}
				// The loop stops on the wrapper's own closing tag; this advances past it to the
				// next sibling.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
			if (tok == Tokenizer.END_TOKEN) {
			}
			else if ((isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				if (isNotExtension) {
					name = StringDeserializer.deserialize(dataTokenizer, token);
					find_service.setName(name);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else {
					name = StringDeserializer.deserialize(dataTokenizer, token);
					find_service.setName(name);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			if (tok == Tokenizer.END_TOKEN) {
			}
			else if ((isNotExtension = "categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				if (isNotExtension) {
					categoryBag = (CategoryBag) CategoryBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					find_service.setCategoryBag(categoryBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else {
					categoryBag = (CategoryBag) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					find_service.setCategoryBag(categoryBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			if (tok == Tokenizer.END_TOKEN) {
			}
			else if ("tModelBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
				dataTokenizer.readToken(token);
				if (token.getAttributeCount() != 0) {
					throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
				}
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				if (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					while (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
						if (tModelKeyArrayList == null) {
							tModelKeyArrayList = new org.ixretia.uddi.client.base.StringArrayList();
						}
						if (isNotExtension) {
							tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
						}
						else {
							tModelKeyArrayList.add((java.lang.String) deserializer.deserialize(dataTokenizer, token, mapping));
						}
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					find_service.setTModelKeyArrayList(tModelKeyArrayList);
				}
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
			// The required attributes are checked only after the body has been consumed, generic
			// before businessKey; maxRows stays optional.
			if (generic == null) {
				throw new MessageProcessingException("Missing required input attribute (" + "generic" + ").");
			}
			if (businessKey == null) {
				throw new MessageProcessingException("Missing required input attribute (" + "businessKey" + ").");
			}
			return tok;
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Public overload for callers that already hold the first child token and their own attribute
	 * list; leftover attributes are not rejected here.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_service find_service, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, find_service, usedAttribute, false, tok);
	}

	/**
	 * Framework entry point. The client context is consulted after the endpoint context, so a
	 * client context replaces the endpoint mapping. If the client context has no entry, mapping is
	 * null again and the default extension mapping is used.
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
			// The key pairs find_service with the element's actual QName; a registered
			// deserializer then parses the whole element instead of this class.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "find_service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "find_service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}
			return deserialize(dataTokenizer, token, mapping);
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Nothing to configure.
	 */
	public void init(Configurable conf) {
	}

	/**
	 * Same mechanism identifier as Find_serviceSerializer, so both sides register under one
	 * serialization mechanism.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
