/*
 * Reads a UDDI v2 sharedRelationships element into a SharedRelationships object, requiring one
 * unqualified direction attribute and at least one keyedReference child. The framework entry point
 * picks a deserialization mapping from the current call context, then either hands the whole
 * element to a registered replacement deserializer or falls through to the three-argument
 * deserialize. That method gathers the element's non-xsi attributes and passes them to the private
 * worker, which consumes direction, reads the children in document order and returns the token
 * type that stopped it. The public six-argument overload runs the same worker but does not reject
 * leftover attributes.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v2.struct.Direction;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.struct.KeyedReferenceArrayList;
import org.ixretia.uddi.client.v2.struct.SharedRelationships;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class SharedRelationshipsDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Single shared instance returned by getInstance; the class keeps no per-call instance state,
	 * so one object serves every call.
	 */
	public static final SharedRelationshipsDeserializer deserializer = new SharedRelationshipsDeserializer();

	public static SharedRelationshipsDeserializer getInstance() {
		return deserializer;
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		SharedRelationships sharedRelationships = new SharedRelationships();
		// Copies every attribute outside the XML Schema instance namespace, so xsi:type or xsi:nil
		// are never reported as unexpected; the copies are taken here because the worker later
		// calls readToken on the same token for each child.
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
			// The first non-whitespace token after the start tag tells the worker whether the body
			// is empty (end token) or begins with a child element.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			// Passes checkAttribute true, so any attribute the worker does not consume makes the
			// parse fail.
			tok = deserialize(dataTokenizer, token, mapping, sharedRelationships, usedAttribute, true, tok);
			// token type 3 ends the enclosing element
			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			return sharedRelationships;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, SharedRelationships sharedRelationships,
			Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			KeyedReferenceArrayList keyedReferenceArrayList = null;
			Direction direction = null;
			// Scans the collected attributes for the first one named direction with a non-null
			// value and converts its text to a Direction through the enum helper.
			for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
				Attribute attribute = (Attribute) iterator.next();
				if (attribute.value == null || !VALID_ATTRIBUTE_0.equals(attribute.localName))
					continue;
				// Because the required namespace is empty, only an unqualified attribute passes:
				// uri null or "" is accepted, while a uri such as "x" makes both clauses true and
				// the attribute is skipped.
				if (((attribute.uri != null && attribute.uri.length() != 0) || VALID_ATTRIBUTE_0_NAMESPACE.length() != 0)
						&& (attribute.uri == null || !attribute.uri.equals(VALID_ATTRIBUTE_0_NAMESPACE)))
					continue;
				direction = (Direction) EnumHelper.deserializeEnumeration(
						directionClass == null ? (directionClass = classForName(VALID_ATTRIBUTE_0_CLASS)) : directionClass,
						attribute.value, new Type(VALID_ATTRIBUTE_0_TYPE));
				sharedRelationships.setDirection(direction);
				// Removing the consumed attribute keeps it out of the leftover check below; only
				// the first match is removed, so a second direction attribute stays in the list
				// and is reported as unexpected when checkAttribute is true.
				iterator.remove();
				break;
			}
			// Leftovers are joined with ", " into the error text, for example two stray attributes
			// give "a, b".
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				for (Iterator unusedIterator = usedAttribute.iterator(); unusedIterator.hasNext();) {
					Attribute attribute = (Attribute) unusedIterator.next();
					if (attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
						continue;
					}
					attributes = attributes + attribute.toString();
				}

				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}
			boolean isNotExtension = false;
			// Reloads token with the current child's start tag, so the child deserializers called
			// below see that child's own name and attributes.
			dataTokenizer.readToken(token);
			// A child is accepted when it is a built-in v2 keyedReference or when the mapping
			// registers an extension deserializer for its qualified name under the keyedReference
			// key; isNotExtension records which path applies.
			if ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2"
					.equals(dataTokenizer.getNamespace()))))
					|| mapping.containsKey(new DeserializationMappingKey(VALID_ELEMENT_2, new QName(dataTokenizer.getNamespace(), dataTokenizer
							.getLocalName())))) {
				// For children keyedReference, keyedReference the list gets two items and the loop
				// stops at the end token with tok holding that type; an unmapped foreign child
				// also stops the loop, and the caller then rejects it as an unexpected element.
				while ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2"
						.equals(dataTokenizer.getNamespace())))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(VALID_ELEMENT_2, new QName(
						dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					if (keyedReferenceArrayList == null)
						keyedReferenceArrayList = new KeyedReferenceArrayList();
					if (isNotExtension)
						keyedReferenceArrayList.add((KeyedReference) KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					else
						keyedReferenceArrayList.add((KeyedReference) deserializer.deserialize(dataTokenizer, token, mapping));
					// Each child deserializer consumes its element, so the worker advances to the
					// next sibling and refreshes token before the loop re-tests.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				sharedRelationships.setKeyedReferenceArrayList(keyedReferenceArrayList);
			}
			// The element check runs first, so an input lacking both children and direction is
			// reported as the missing element; direction is required even when checkAttribute is
			// false.
			if (keyedReferenceArrayList == null)
				throw new MessageProcessingException("Missing required input element (" + VALID_ELEMENT_0 + ").");
			if (direction == null)
				throw new MessageProcessingException("Missing required input attribute (" + VALID_ATTRIBUTE_0_NAME + ").");
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, SharedRelationships sharedRelationships, Vector usedAttribute, int tok)
			throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, sharedRelationships, usedAttribute, false, tok);
	}

	/**
	 * A client context, when present, replaces whatever the endpoint context gave, even with null;
	 * a null result falls back to the static extension mapping.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
			throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		if (mapping == null)
			mapping = ExtensionMapping.deserializationMapping;
		try {
			// A deserializer registered for this element's qualified name under the
			// sharedRelationships key takes over the whole element and its result is returned as
			// is.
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

	static final java.lang.String VALID_ATTRIBUTE_0 = "direction";
	static final java.lang.String VALID_ATTRIBUTE_0_NAME = "direction";
	static final java.lang.String VALID_ATTRIBUTE_0_NAMESPACE = "";
	static final java.lang.String VALID_ATTRIBUTE_0_CLASS = "org.ixretia.uddi.client.v2.struct.Direction";
	static final QName VALID_ATTRIBUTE_0_TYPE = new QName("enumeration");
	/**
	 * Used only to build the missing-element error message.
	 */
	static final java.lang.String VALID_ELEMENT_0 = "{urn:uddi-org:api_v2}keyedReferenceArrayList";
	static final QName VALID_ELEMENT_2 = new QName("urn:uddi-org:api_v2", "keyedReference");
	static final QName VALID_ELEMENT_EXTENSION = new QName("urn:uddi-org:api_v2", "sharedRelationships");
	/**
	 * Loaded on first use by the worker and then reused for later enum conversions.
	 */
	static Class directionClass;
	
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing Direction class surfaces as an Error rather than a checked exception, so
            // callers need not declare it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }	
}
