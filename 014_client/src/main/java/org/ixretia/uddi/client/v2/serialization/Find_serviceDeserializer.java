/*
 * Turns a find_service XML element read from a tokenizer into a Find_service object. The framework
 * entry point picks a deserialization mapping from the current client or endpoint context, or the
 * default extension mapping if neither has one. It then either hands the whole element to a
 * deserializer registered for it, or copies the element's attributes and runs the private worker.
 * The worker consumes the generic, maxRows and businessKey attributes and reads child elements in
 * a fixed order: authInfo, findQualifiers, name, categoryBag, tModelBag. Most children may also be
 * read by a deserializer that the mapping registers for the expected UDDI v2 name paired with the
 * actual element name.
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
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Find_service;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.NameArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_serviceDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance; the class keeps no per-call state, so one object can serve every call.
	 */
	public static final Find_serviceDeserializer deserializer = new Find_serviceDeserializer();

	public static Find_serviceDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Reads a complete find_service element and requires that the worker leaves the tokenizer at
	 * the element's end, so an unknown or out-of-order child is reported as an error.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		Find_service find_service = new Find_service();
		Vector usedAttribute = new Vector();

		// Attributes in the XML Schema instance namespace are skipped, so an xsi attribute never
		// reaches the unexpected-attribute check. The rest are copied because the same token
		// object is passed to readToken again later.
		for (int i = 0; i < token.getAttributeCount(); ++i) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {
			// tok holds the type of the first non-whitespace item after the start tag; the worker
			// uses it to tell a child element from the end of the element.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, find_service, usedAttribute, true, tok);
			// Any token other than END_TOKEN here is a child that no step of the worker accepted.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			return find_service;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Worker that fills find_service and returns the token type left after the last child it read.
	 * When checkAttribute is false, attributes it does not consume are left in usedAttribute for
	 * the caller instead of raising an error.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_service find_service, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String authInfo = null;
			StringArrayList findQualifierArrayList = null;
			NameArrayList nameArrayList = null;
			CategoryBag categoryBag = null;
			StringArrayList tModelKeyArrayList = null;
			String generic = null;
			Integer maxRows = null;
			String businessKey = null;

			{
				// Each attribute block takes the first no-namespace attribute with the given name,
				// sets it, and removes it from the list. A duplicate stays in the list, so two
				// generic attributes fail the leftover check when checkAttribute is true.
				Iterator i = usedAttribute.iterator();
				while (i.hasNext()) {
					Attribute attribute = (Attribute) i.next();
					if (attribute.value != null && "generic".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
						generic = new String(StringDeserializer.deserialize(attribute.value));
						find_service.setGeneric(generic);
						i.remove();
						break;
					}
				}
			}

			{
				Iterator i = usedAttribute.iterator();
				while (i.hasNext()) {
					Attribute attribute = (Attribute) i.next();
					if (attribute.value != null && "maxRows".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
						// The value is parsed as an integer: maxRows="10" gives 10, while
						// maxRows="ten" throws NumberFormatException, which is wrapped below.
						maxRows = new Integer(StringDeserializer.deserialize(attribute.value));
						find_service.setMaxRows(maxRows);
						i.remove();
						break;
					}
				}
			}

			{
				Iterator i = usedAttribute.iterator();
				while (i.hasNext()) {
					Attribute attribute = (Attribute) i.next();
					if (attribute.value != null && "businessKey".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
						businessKey = new String(StringDeserializer.deserialize(attribute.value));
						find_service.setBusinessKey(businessKey);
						i.remove();
						break;
					}
				}
			}

			// Leftover attributes are joined with ", ", so leftovers a and b are reported as "a,
			// b" together with the element token.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				{
					Iterator i = usedAttribute.iterator();
					while (i.hasNext()) {
						Attribute attribute = (Attribute) i.next();
						if (attributes.length() != 0) {
							attributes = attributes + ", " + attribute.toString();
						} else {
							attributes = attributes + attribute.toString();
						}
					}
				}

				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}

			// isNotExtension is true when the current element has the standard UDDI v2 name, and
			// false when only a mapping entry matched it.
			boolean isNotExtension = false;
			// Loads the current element into token before any name check. Each child step below
			// ends the same way: it advances with nextNonWhitespace and then calls readToken.
			dataTokenizer.readToken(token);
			// authInfo is optional and read at most once. Both branches read it as a plain string.
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					find_service.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					find_service.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}

			// findQualifiers is a wrapper that is matched only by its standard name, with no
			// mapping lookup. The wrapper must carry no attributes.
			if (tok != Tokenizer.END_TOKEN && "findQualifiers".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) {
				dataTokenizer.readToken(token);
				if (token.getAttributeCount() != 0) {
					throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
				}

				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				if (tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					// Repeats while the current element is a findQualifier or maps to an extension
					// deserializer. In the extension case, the mapped deserializer is stored in
					// deserializer and used in the body.
					while (tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
						// The list is created on the first qualifier, so an empty wrapper never
						// calls the setter.
						if (findQualifierArrayList == null) {
							findQualifierArrayList = new StringArrayList();
						}

						if (isNotExtension) {
							findQualifierArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
						} else {
							findQualifierArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
						}

						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					find_service.setFindQualifierArrayList(findQualifierArrayList);
				}

				// Steps past the wrapper's end tag to reach the next sibling.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}

			// name elements repeat directly, with no wrapper. Standard ones go to the shared
			// NameDeserializer; mapped ones go to the deserializer found by the loop condition.
			if (tok != Tokenizer.END_TOKEN && (isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				while (tok != Tokenizer.END_TOKEN && (isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					// Created lazily, so with zero name elements setNameArrayList is not called.
					if (nameArrayList == null) {
						nameArrayList = new NameArrayList();
					}

					if (isNotExtension) {
						nameArrayList.add((Name) NameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					} else {
						nameArrayList.add((Name) deserializer.deserialize(dataTokenizer, token, mapping));
					}

					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				find_service.setNameArrayList(nameArrayList);
			}

			// At most one categoryBag is read. In the extension branch the mapped deserializer is
			// looked up again with the same key.
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					categoryBag = (CategoryBag) CategoryBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					find_service.setCategoryBag(categoryBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					categoryBag = (CategoryBag) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					find_service.setCategoryBag(categoryBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}

			// tModelBag has the same wrapper handling as findQualifiers: matched only by its
			// standard name, no attributes allowed, and its end tag skipped after the tModelKey
			// loop.
			if (tok != Tokenizer.END_TOKEN && "tModelBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) {
				dataTokenizer.readToken(token);
				if (token.getAttributeCount() != 0) {
					throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
				}

				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				if (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					while (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
						if (tModelKeyArrayList == null) {
							tModelKeyArrayList = new StringArrayList();
						}

						if (isNotExtension) {
							tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
						} else {
							tModelKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
						}

						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					find_service.setTModelKeyArrayList(tModelKeyArrayList);
				}

				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}

			// generic is required. It is checked only after all children have been consumed, so
			// this error follows any child-reading error.
			if (generic == null) {
				throw new MessageProcessingException("Missing required input attribute (generic).");
			}
			// The caller compares this with END_TOKEN to confirm the element is complete.
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Overload for callers that consume further attributes themselves; unconsumed attributes stay
	 * in usedAttribute instead of raising an error.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_service find_service, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, find_service, usedAttribute, false, tok);
	}

	/**
	 * Framework entry point. Because the client context is checked after the endpoint context, its
	 * mapping wins when both exist: an endpoint map A and a client map B give B. With neither,
	 * ExtensionMapping.deserializationMapping is used.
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
			// If the mapping registers a deserializer for find_service under the actual element
			// name, that deserializer reads the whole element instead of this class.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "find_service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "find_service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}
			return deserialize(dataTokenizer, token, mapping);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Identifies the serialization mechanism this deserializer belongs to.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * Takes no configuration; the mapping is resolved on each call instead.
	 */
	public void init(Configurable conf) {
	}
}
