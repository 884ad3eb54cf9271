/*
 * Reads a principal element from an XML token stream into a Principal object. The framework entry
 * point picks a deserialization mapping and either hands the element to a custom deserializer
 * registered in it or calls the three-argument deserialize. That method copies the element's
 * attributes and reads the unqualified principalType attribute as an enumeration. It rejects any
 * other attribute, stores the element's text as the value and requires the end tag to follow. One
 * shared instance is exposed through getInstance.
 */
package org.ixretia.uddi.approval.management.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.ixretia.uddi.approval.management.struct.PrincipalType;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;

public class PrincipalDeserializer implements XMLDeserializer, Deserializer {

	public static final PrincipalDeserializer deserializer = new PrincipalDeserializer();

	public static PrincipalDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Entry point for a principal whose start tag is held in token and already consumed; on
	 * success the tokenizer stands on the element's end tag.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
		Principal principal = new Principal();
		java.util.Vector usedAttribute = new java.util.Vector();

		// Attributes in the XML Schema instance namespace, such as xsi:type, are skipped. The rest
		// are written into fresh Attribute objects, so removing them later does not touch the
		// token's own list.
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copiedAttribute = new Attribute();
				attribute.writeTo(copiedAttribute);
				usedAttribute.add(copiedAttribute);
			}

		}

		try {
			// Plain next() is used rather than a whitespace-skipping read, so a text token reaches
			// the content branch of the worker instead of being passed over.
			int tok = dataTokenizer.next();
			tok = deserialize(dataTokenizer, token, mapping, principal, usedAttribute, true, tok);
			// anything other than the closing element is unexpected here
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			return principal;
		} catch (java.io.IOException e) {
			throw new MessageProcessingException(e);
		} catch (org.garnetor.xml.TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Shared worker. checkAttribute decides whether attributes left after principalType is taken
	 * are an error, and the result is the token type reached after the element's content.
	 */
	private int deserialize(final Tokenizer dataTokenizer, final Token token, java.util.Map mapping, Principal principal, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
		try {
			Deserializer deserializer = null;

			String value = null;

			boolean isNotExtension = false;
			PrincipalType principalType = null;

			for (java.util.Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
				Attribute attribute = (Attribute) iterator.next();
				// Matches only an attribute named principalType with a null or empty namespace URI
				// and a non-null value. Only the first match is used and removed, so a second
				// principalType stays in the vector and trips the check below when checkAttribute
				// is true.
				if ((attribute.value != null) && ("principalType".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || (attribute.uri != null && attribute.uri.equals(""))))) {
					// The PrincipalType class is resolved once and then reused from
					// principalTypeClass.
					principalType = (PrincipalType) EnumHelper.deserializeEnumeration(principalTypeClass == null ? (principalTypeClass = classForName("org.ixretia.uddi.approval.management.struct.PrincipalType")) : principalTypeClass, attribute.value, new org.garnetor.xml.schema.Type(new javax.xml.namespace.QName("enumeration")));
					principal.setPrincipalType(principalType);
					iterator.remove();
					break;
				}
			}

			// Example: <principal principalType="x" foo="1"> leaves foo in the vector, and the
			// error lists it together with the start tag.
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

			// text content of the element
			if (tok == Tokenizer.CONTENT) {
				value = dataTokenizer.readContent();
				principal.setValue(value);
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			} else {
				value = "";
				principal.setValue("");
			}

			/*
			 * value is required
			 */

			if (value == null) {
				throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval_management/5.0}value).");
			}

			return tok;
		} catch (org.garnetor.xml.TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}

	}

	/**
	 * Variant for callers that go on parsing the element themselves: attributes other than
	 * principalType stay in usedAttribute without raising an error.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping, Principal principal, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, principal, usedAttribute, false, tok);
	}

	/**
	 * A present client context replaces the endpoint context's map, even when its lookup gives
	 * null. A null result falls back to the static ExtensionMapping default.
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
			// The key pairs the expected principal element name with the element actually found,
			// so a registered replacement element is routed to its own deserializer.
			if (mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval_management/5.0", "principal"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval_management/5.0", "principal"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
	static Class principalTypeClass;

	/**
	 * A missing class is turned into NoClassDefFoundError, an unchecked Error, so callers need not
	 * declare ClassNotFoundException.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
