/*
 * Reads a UDDI v1 find_tModel element from a token stream into a Find_tModel struct. The two
 * public entry points both reach the private worker. The XMLDeserializer entry first picks a
 * deserialization mapping and may hand the element to a mapped replacement deserializer; otherwise
 * it goes through the three-argument method. That method copies the element's non-xsi attributes
 * and calls the worker. The worker consumes the generic and maxRows attributes and then reads the
 * children in the fixed order authInfo, findQualifiers, name, identifierBag, categoryBag, each
 * optional, accepting mapped substitute elements for most of them.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_tModelDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

	// Find_tModelDeserializer class fields

	public final static org.ixretia.uddi.client.v1.serialization.Find_tModelDeserializer deserializer = new org.ixretia.uddi.client.v1.serialization.Find_tModelDeserializer();

	// Find_tModelDeserializer class methods

	public static org.ixretia.uddi.client.v1.serialization.Find_tModelDeserializer getInstance() {
		return deserializer;
	}

	// Find_tModelDeserializer instance methods

	public java.lang.Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
		// Builds a fresh struct on each call; fields whose attribute or element is absent stay
		// unset.
		org.ixretia.uddi.client.v1.struct.Find_tModel find_tModel = new org.ixretia.uddi.client.v1.struct.Find_tModel();
		// Holds copies of the attributes still to be consumed; the worker removes each one it
		// recognises, so whatever is left over counts as unexpected.
		Vector usedAttribute = new Vector();

		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);

			// skip attributes in the XML Schema instance namespace
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// The attribute is copied because the same token object is refilled by readToken
				// later, which would overwrite the original attribute data.
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {
			// Skips whitespace after the start tag so tok identifies the first child, or the end
			// tag if there are no children.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, find_tModel, usedAttribute, true, tok);
			// The worker returns the first token it did not consume; anything other than the
			// find_tModel end tag is an element out of order or unknown.
			if (tok != Tokenizer.END_TOKEN)
				throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			return find_tModel;

		} catch (IOException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);

		} catch (org.garnetor.xml.TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);

		} catch (Exception e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}
	}

	/**
	 * Worker shared by both public paths. tok must already hold the current token type. The method
	 * returns the token type after the last child it consumed. When checkAttribute is false,
	 * attributes left in usedAttribute are ignored rather than rejected.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, org.ixretia.uddi.client.v1.struct.Find_tModel find_tModel, Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
		try {
			org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
			java.lang.String authInfo = null;
			org.ixretia.uddi.client.base.StringArrayList findQualifierArrayList = null;
			java.lang.String name = null;
			org.ixretia.uddi.client.v1.struct.IdentifierBag identifierBag = null;
			org.ixretia.uddi.client.v1.struct.CategoryBag categoryBag = null;

			Attribute attribute;
			Iterator iter;

			java.lang.String generic = null;
			java.lang.Integer maxRows = null;

			// deserialize attribute
			iter = usedAttribute.iterator();
			while (iter.hasNext()) {
				attribute = (Attribute) iter.next();
				// Matches only an unqualified generic attribute, meaning a null or empty namespace
				// URI; a generic attribute in any other namespace is left in the list.
				if (attribute.value != null && "generic".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					generic = new java.lang.String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
					find_tModel.setGeneric(generic);
					iter.remove();
					// Only the first match is taken. A duplicate generic stays in the list and
					// triggers the unexpected-attribute error below when checkAttribute is true.
					break;
				}
			}

			iter = usedAttribute.iterator();
			while (iter.hasNext()) {
				attribute = (Attribute) iter.next();
				if (attribute.value != null && "maxRows".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					// Parsed with the Integer constructor, so text such as "ten" throws
					// NumberFormatException, which the catch at the end turns into
					// MessageProcessingException.
					maxRows = new java.lang.Integer(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
					find_tModel.setMaxRows(maxRows);
					iter.remove();
					break;
				}
			}


			// Example: if leftovers a and b remain, the message lists them as "a, b" followed by
			// the element's token text.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				Iterator remainingIterator = usedAttribute.iterator();

				while (remainingIterator.hasNext()) {
					Attribute myAttribute = (Attribute) remainingIterator.next();
					if (attributes.length() != 0) {
						attributes = attributes + ", " + myAttribute.toString();
					} else {
						attributes = attributes + myAttribute.toString();
					}
				}
				throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}

			boolean isNotExtension = false;

			// Loads the current element's data into token, so the name checks below see the child
			// now under the tokenizer.
			dataTokenizer.readToken(token);

			// deserialize authInfo
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					// deserialize elements, not extensions
					authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
					find_tModel.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					// deserialize extensions;
					authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
					find_tModel.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}

			// deserialize findQualifiers
			if (tok != Tokenizer.END_TOKEN && "findQualifiers".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
				dataTokenizer.readToken(token);
				if (token.getAttributeCount() != 0)
					throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);

				// repeated findQualifier elements
				if (tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					// Each pass re-evaluates isNotExtension and, for a mapped element, stores the
					// mapped deserializer that the extension branch below uses.
					while (tok != Tokenizer.END_TOKEN && (isNotExtension = "findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))!= null) {
						if (findQualifierArrayList == null) {
							// The list is created on the first qualifier, so a findQualifiers
							// element with no qualifier children leaves the struct's list unset.
							findQualifierArrayList = new org.ixretia.uddi.client.base.StringArrayList();
						}

						if (isNotExtension) {
							// deserialize elements, not extensions
							findQualifierArrayList.add(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token));
						} else {
							// deserialize extensions;
							findQualifierArrayList.add((java.lang.String) deserializer.deserialize(dataTokenizer, token, mapping));
						}

						// Advances to the next sibling; the loop stops at the first element that
						// is neither findQualifier nor mapped, normally the findQualifiers end
						// tag.
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);

					}
					find_tModel.setFindQualifierArrayList(findQualifierArrayList);
				}
				// Steps past the findQualifiers end tag to the next sibling of find_tModel.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}

			// deserialize name
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					// deserialize elements, not extensions
					name = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
					find_tModel.setName(name);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					// deserialize extensions;
					name = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
					find_tModel.setName(name);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}

			// deserialize identifierBag
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "identifierBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					// deserialize elements, not extensions
					identifierBag = (org.ixretia.uddi.client.v1.struct.IdentifierBag) org.ixretia.uddi.client.v1.serialization.IdentifierBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					find_tModel.setIdentifierBag(identifierBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					// deserialize extensions;
					identifierBag = (org.ixretia.uddi.client.v1.struct.IdentifierBag) ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					find_tModel.setIdentifierBag(identifierBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);

				}
			}

			// deserialize categoryBag
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					// deserialize elements, not extensions
					categoryBag = (org.ixretia.uddi.client.v1.struct.CategoryBag) org.ixretia.uddi.client.v1.serialization.CategoryBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					find_tModel.setCategoryBag(categoryBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					// deserialize extensions;
					categoryBag = (org.ixretia.uddi.client.v1.struct.CategoryBag) ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					find_tModel.setCategoryBag(categoryBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);

				}
			}

			// generic is checked only after the whole body has been read, so a missing generic is
			// reported even when the children are valid; maxRows stays optional.
			if (generic == null)
				throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (generic).");

			return tok;

		} catch (org.garnetor.xml.TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);

		} catch (Exception e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}
	}

	/**
	 * Public variant for callers that have already collected attributes and read tok themselves.
	 * It passes checkAttribute false, so attributes not recognised here are tolerated.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, org.ixretia.uddi.client.v1.struct.Find_tModel find_tModel, Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, find_tModel, usedAttribute, false, tok);
	}

	// implementation of XMLDeserializer

	public void init(Configurable conf) {
	}

	/**
	 * Framework entry point. A mapping stored in the client context replaces one from the endpoint
	 * context; if neither context provides one, the static ExtensionMapping table is used.
	 */
	public java.lang.Object deserialize(Tokenizer dataTokenizer, Token token, java.lang.Class targetClass, DeserializationContext context, DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
		java.util.Map mapping = null;
		ServiceEndpointContext serviceEndpointContext;
		serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (java.util.Map) serviceEndpointContext.getContextData().get("deserializationMapping");

		ServiceClientContext serviceClientContext;
		serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (java.util.Map) serviceClientContext.getContextData().get("deserializationMapping");

		if (mapping == null)
			mapping = ExtensionMapping.deserializationMapping;

		try {
			// The key pairs the standard find_tModel name with the current element's actual name,
			// so a registered replacement deserializer takes over the whole element.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "find_tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "find_tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			else
				return this.deserialize(dataTokenizer, token, mapping);
		} catch (org.garnetor.xml.TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}
	}

	/**
	 * Same mechanism string as the matching serializer, which pairs the two for the framework.
	 */
	public java.lang.String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
