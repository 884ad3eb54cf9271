/*
 * Reads a UDDI v2 find_tModel element from a Tokenizer into a new Find_tModel. The framework entry
 * point picks a deserialization mapping from the current endpoint or client context, or from the
 * ExtensionMapping default. It then either hands the whole element to a mapped deserializer or
 * parses it here. Parsing copies the start tag's attributes, consumes generic and maxRows, and can
 * reject any attribute left over. It then reads optional children in the fixed order authInfo,
 * findQualifiers, name, identifierBag, categoryBag, passing the current token type along in tok.
 * Parsing fails unless the element ends right after the last recognised child and carries generic.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import org.garnetor.xml.Attribute;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Find_tModel;
import org.ixretia.uddi.client.v2.struct.IdentifierBag;
import org.ixretia.uddi.client.v2.struct.Name;

public class Find_tModelDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

	/**
	 * Shared instance returned by getInstance; no per-call state is kept in fields.
	 */
	public final static Find_tModelDeserializer deserializer = new Find_tModelDeserializer();

	public static Find_tModelDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Parses the element whose start token is token. Attributes in the XML Schema instance
	 * namespace are skipped. Copies of the other attributes are kept because token is refilled by
	 * later readToken calls.
	 */
	public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {

		Find_tModel find_tModel = new Find_tModel();

		java.util.Vector usedAttribute = new java.util.Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				continue;
			} else {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		// Every failure comes out as MessageProcessingException, including runtime exceptions such
		// as a non-numeric maxRows.
		try {

			// tok becomes the type of the first non-whitespace token after the start tag. Passing
			// true for checkAttribute makes any unrecognised attribute an error.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, find_tModel, usedAttribute, true, tok);

			// token type 3 closes the current element
			if (tok != Tokenizer.END_TOKEN)
				throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

		} catch (java.io.IOException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		} catch (org.garnetor.xml.TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		} catch (Exception e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}

		return find_tModel;
	}

	/**
	 * Core parser shared by both public overloads. tok holds the type of the token the tokenizer
	 * stands on, and the returned value is the type after the last consumed child. Each optional
	 * child is tried once in fixed order. An element that is out of order or unknown is not
	 * consumed and is left for the caller, which at the framework entry then fails with an
	 * unexpected element error.
	 */
	private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, Find_tModel find_tModel, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {

		try {

			org.ixretia.uddi.client.serialization.Deserializer deserializer = null;

			java.lang.String authInfo = null;

			org.ixretia.uddi.client.base.StringArrayList findQualifierArrayList = null;

			Name name = null;

			IdentifierBag identifierBag = null;

			CategoryBag categoryBag = null;

			java.lang.String generic = null;

			java.lang.Integer maxRows = null;

			// Each attribute loop stops at its first match and removes that attribute from
			// usedAttribute, so only one generic and one maxRows are taken. A duplicate stays
			// behind and triggers the leftover-attribute error when checkAttribute is set.
			for (java.util.Iterator it = usedAttribute.iterator(); it.hasNext();) {
				Attribute attribute = (Attribute) it.next();
				// The namespace test accepts only attributes whose namespace URI is null or empty,
				// so a namespaced generic is not taken.
				if (attribute.value != null && "generic".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					generic = new java.lang.String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
					find_tModel.setGeneric(generic);
					it.remove();
					break;
				}
			}

			for (java.util.Iterator it = usedAttribute.iterator(); it.hasNext();) {
				Attribute attribute = (Attribute) it.next();
				if (attribute.value != null && "maxRows".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					// new Integer(String) throws NumberFormatException for text such as "ten"; the
					// catch below wraps it as MessageProcessingException.
					maxRows = new java.lang.Integer(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
					find_tModel.setMaxRows(maxRows);
					it.remove();
					break;
				}
			}

			// With checkAttribute set, any attribute left after generic and maxRows are removed is
			// an error. For example, a start tag carrying generic and foo reports foo. The public
			// Vector overload passes false and leaves the leftovers to its caller.
			if (checkAttribute && usedAttribute.size() != 0) {
				java.lang.String attributes = "";
				for (java.util.Iterator it = usedAttribute.iterator(); it.hasNext();) {
					Attribute attribute = (Attribute) it.next();
					if (attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
					} else {
						attributes = attributes + attribute.toString();
					}
				}
				throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}

			boolean compute = false;
			// Loads the tokenizer's current token into token before the first child test; every
			// later child step repeats this after advancing.
			dataTokenizer.readToken(token);

			// A child is accepted either by its default QName or by a mapping entry keyed by the
			// default QName plus the element's actual QName; compute records whether the default
			// matched. Because of short-circuit evaluation, compute is only reassigned when tok is
			// not END_TOKEN.
			if (tok != Tokenizer.END_TOKEN && ((compute = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "authInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

				if (compute) {

					authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
					find_tModel.setAuthInfo(authInfo);
					// After each child, tok and token move to the next non-whitespace token so
					// that the next test sees it.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
					find_tModel.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

			}

			// findQualifiers is matched only by its default QName, never through the mapping, and
			// its start tag must carry no attributes.
			if (tok != Tokenizer.END_TOKEN && "findQualifiers".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) {

				dataTokenizer.readToken(token);
				if (token.getAttributeCount() != 0)
					throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);

				if (tok != Tokenizer.END_TOKEN && (compute = ("findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "findQualifier"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

					// Reads consecutive findQualifier children. Each is parsed as a string by
					// default, or by the deserializer the mapping returns for its actual QName.
					// The list is created on the first entry.
					while (tok != Tokenizer.END_TOKEN && (compute = ("findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || (deserializer = (org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "findQualifier"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {

						if (findQualifierArrayList == null)
							findQualifierArrayList = new org.ixretia.uddi.client.base.StringArrayList();

						if (compute) {
							findQualifierArrayList.add(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token));
						} else {
							findQualifierArrayList.add((java.lang.String) deserializer.deserialize(dataTokenizer, token, mapping));
						}
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					find_tModel.setFindQualifierArrayList(findQualifierArrayList);

				}

				// Advances past the findQualifiers end token to the next sibling.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}

			// name, identifierBag and categoryBag follow one pattern. A default QName uses the
			// matching deserializer class, otherwise the deserializer is fetched with the same key
			// tested here and its result cast to the field type. A mapped deserializer that
			// returns another type causes a ClassCastException, which is wrapped. Only one name is
			// read; a second name element stays unconsumed and ends parsing.
			if (tok != Tokenizer.END_TOKEN && ((compute = ("name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "name"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

				if (compute) {

					name = (Name) NameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);

					find_tModel.setName(name);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {

					name = (Name) ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "name"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

					find_tModel.setName(name);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

			}

			// An identifierBag is only looked for after name, so one that comes before name is
			// left unread.
			if (tok != Tokenizer.END_TOKEN && ((compute = ("identifierBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "identifierBag"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

				if (compute) {

					identifierBag = (IdentifierBag) IdentifierBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);

					find_tModel.setIdentifierBag(identifierBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {

					identifierBag = (IdentifierBag) ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "identifierBag"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

					find_tModel.setIdentifierBag(identifierBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

			}

			// categoryBag is the last child tried; whatever token follows it is returned to the
			// caller unconsumed.
			if (tok != Tokenizer.END_TOKEN && ((compute = ("categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "categoryBag"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

				if (compute) {

					categoryBag = (CategoryBag) CategoryBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);

					find_tModel.setCategoryBag(categoryBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {

					categoryBag = (CategoryBag) ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "categoryBag"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

					find_tModel.setCategoryBag(categoryBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

			}

			// generic is required, but this is checked only after the children are read, so its
			// absence is reported even when the body parsed fine.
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
	 * Public variant that skips the leftover-attribute check: unmatched attributes stay in
	 * usedAttribute for the caller, and the returned token type tells the caller where parsing
	 * stopped.
	 */
	public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, Find_tModel find_tModel, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, find_tModel, usedAttribute, false, tok);
	}

	/**
	 * Framework entry point; targetClass, context and chain are not used. The map is chosen the
	 * same way as on the serializer side: the client context replaces the endpoint one when
	 * present, and the default fills in when the result is null.
	 */
	public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.lang.Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {

		java.util.Map mapping = null;
		org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (java.util.Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (java.util.Map) serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		try {

			// The key is the default find_tModel QName paired with the element actually present,
			// so a mapping can claim an element that has another name. Without such an entry,
			// parsing falls through to the local parser.
			if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "find_tModel"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
				return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "find_tModel"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			else
				return deserialize(dataTokenizer, token, mapping);

		} catch (org.garnetor.xml.TokenizerException e) {
			throw new org.garnetor.xmlrpc.MessageProcessingException(e);
		}

	}

	/**
	 * Same mechanism string as the one Find_serviceSerializer reports.
	 */
	public java.lang.String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(org.garnetor.config.Configurable conf) {
	}

}
