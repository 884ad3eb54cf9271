/*
 * Reads a principalList element into a PrincipalList, in this order: an optional truncated
 * attribute, an optional listDescription child, then zero or more principal children. Each child
 * goes to its default deserializer or to a custom one found in the deserialization mapping. The
 * framework entry point takes the mapping from the client context, the endpoint context or the
 * ExtensionMapping default, and may delegate the whole element to a mapped deserializer. The
 * worker returns the token it stopped on, and the entry point accepts the result only if that
 * token is the list's end tag.
 */
package org.ixretia.uddi.approval.management.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Map;

import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.approval.management.struct.PrincipalArrayList;
import org.ixretia.uddi.approval.management.struct.PrincipalList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.ListDescriptionDeserializer;
import org.ixretia.uddi.client.struct.ListDescription;

public class PrincipalListDeserializer implements XMLDeserializer, Deserializer {

	public static final PrincipalListDeserializer deserializer = new PrincipalListDeserializer();

	public static PrincipalListDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Entry point for a principalList whose start tag is held in token. The same Token object is
	 * refilled for each child element as parsing moves on.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
		PrincipalList principalList = new PrincipalList();
		java.util.Vector usedAttribute = new java.util.Vector();

		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			// Schema-instance attributes are dropped. The others are copied, so removing them
			// during parsing leaves the token's list intact.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copiedAttribute = new Attribute();
				attribute.writeTo(copiedAttribute);
				usedAttribute.add(copiedAttribute);
			}

		}

		try {
			// Whitespace is skipped here because the list holds only child elements and no text
			// value.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, principalList, usedAttribute, true, tok);
			// anything other than the closing element is unexpected here
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			return principalList;
		} catch (java.io.IOException e) {
			throw new MessageProcessingException(e);
		} catch (org.garnetor.xml.TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Shared worker. checkAttribute makes any attribute other than truncated an error, and the
	 * result is END_TOKEN when only the expected children were present.
	 */
	private int deserialize(final Tokenizer dataTokenizer, final Token token, java.util.Map mapping, PrincipalList principalList, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
		try {
			Deserializer deserializer = null;

			ListDescription listDescription = null;

			PrincipalArrayList principalArrayList = null;

			boolean isNotExtension = false;
			Boolean truncated = null;

			for (java.util.Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
				Attribute attribute = (Attribute) iterator.next();
				// Only a truncated attribute with no namespace and a non-null value is taken, and
				// only the first such attribute.
				if ((attribute.value != null) && ("truncated".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || (attribute.uri != null && attribute.uri.equals(""))))) {
					// The Boolean(String) constructor yields true only for a string equal to
					// "true", ignoring case, so any other converted text gives false.
					truncated = new Boolean(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
					principalList.setTruncated(truncated);
					iterator.remove();
					break;
				}
			}

			// Leftover attributes are joined with ", " into the error message, next to the start
			// tag.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";

				for (java.util.Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
					Attribute attribute = (Attribute) iterator.next();
					if (attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
					} else {
						attributes += attribute.toString();
					}

				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}

			// Loads the current element's name and attributes into token, so a child deserializer
			// can read them as its start tag.
			dataTokenizer.readToken(token);
			if (tok != Tokenizer.END_TOKEN) {
				// A listDescription in the core namespace goes to ListDescriptionDeserializer. Any
				// other element counts only if the mapping registers it for listDescription, and
				// isNotExtension records which case matched. If neither case matches, nothing is
				// consumed and the element is tried as a principal next.
				if ((isNotExtension = "listDescription".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/uddiclient-core/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					if (isNotExtension) {
						listDescription = (ListDescription) ListDescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);

						principalList.setListDescription(listDescription);
						// After the child, move to the next significant token and refresh token
						// for the next sibling.
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					} else {
						listDescription = (ListDescription) ((Deserializer) mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

						principalList.setListDescription(listDescription);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}

			}

			// Principal children must come after any listDescription. A listDescription that
			// follows a principal is not read here, so it becomes the stopping token, and the
			// entry point reports it as an unexpected element.
			if (tok != Tokenizer.END_TOKEN && (isNotExtension = "principal".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval_management/5.0", "principal"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// Each pass handles one principal. The default name and namespace go to
				// PrincipalDeserializer; otherwise the deserializer registered for this element
				// under the principal key is used. The loop stops at the end tag or at an element
				// that neither case accepts.
				while (tok != Tokenizer.END_TOKEN && (isNotExtension = "principal".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval_management/5.0".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval_management/5.0", "principal"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					// The list is created on the first principal, so the field stays null when
					// none is read.
					if (principalArrayList == null) {
						principalArrayList = new PrincipalArrayList();
					}
					if (isNotExtension) {
						principalArrayList.add((Principal) PrincipalDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					} else {
						principalArrayList.add((Principal) deserializer.deserialize(dataTokenizer, token, mapping));
					}

					// Skip whitespace and reload token so that the loop condition tests the next
					// sibling.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				principalList.setPrincipalArrayList(principalArrayList);
			}

			return tok;
		} catch (org.garnetor.xml.TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}

	}

	/**
	 * Variant that leaves unrecognized attributes in usedAttribute without raising an error, for
	 * callers that handle them themselves.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, PrincipalList principalList, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, principalList, usedAttribute, false, tok);
	}

	/**
	 * A present client context replaces the endpoint context's map, even with null, and null falls
	 * back to ExtensionMapping. The lookup key pairs the principalList name with the element
	 * actually found.
	 */
	public Object deserialize(final Tokenizer dataTokenizer, final Token token, final Class targetClass, final DeserializationContext context, final DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
		Map mapping = null;
		org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			if (mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval_management/5.0", "principalList"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval_management/5.0", "principalList"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}

		} catch (org.garnetor.xml.TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(final org.garnetor.config.Configurable conf) {
	}
}
