/*
 * Reads a SynchronizationType enumeration value from the text content of an XML element. The
 * framework entry point picks a deserialization mapping from the current client or endpoint
 * context or the static default table. It delegates to a deserializer mapped for the element name,
 * or otherwise runs the standard path. That path rejects the element if it has any attributes
 * outside the schema-instance namespace, turns the text content into an enum constant through
 * EnumHelper, and requires the element to end right after it. The enum class is looked up by name
 * once and cached in a static field.
 */
package org.ixretia.uddi.approval.v3.serialization;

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
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.SynchronizationType;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * XML Deserializer class for type SynchronizationType
 *
 *
 */
public class SynchronizationTypeDeserializer implements XMLDeserializer,
Deserializer {

	// deserializer instance for this class
	public static final SynchronizationTypeDeserializer deserializer = new SynchronizationTypeDeserializer();

	public static SynchronizationTypeDeserializer getInstance() {
		return deserializer;
	}

	/*
	 * A method for deserialization from a stream, containing a single type.
	 * This method is to be used for top - level object.
	 *
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
			throws MessageProcessingException {
		Attribute attribute;
		// Attributes in the XML Schema instance namespace are ignored; every other attribute is
		// copied into a new Attribute and later counted as unexpected.
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// here we store the attribute for future use not closing the
				// Tokenizer
				Attribute tempAttribute = new Attribute();
				attribute.writeTo(tempAttribute);
				usedAttribute.add(tempAttribute);
			}
		}
		// checkAttr is true here, so any copied attribute makes the private overload fail before
		// it reads any content.
		return deserialize(dataTokenizer, token, mapping, usedAttribute, true);
	}

	private SynchronizationType deserialize(Tokenizer dataTokenizer,
			Token token, Map mapping, Vector usedAttribute, boolean checkAttr)
			throws MessageProcessingException {

		try {
			SynchronizationType data = null;
			Deserializer deserializer = null;

			if (checkAttr && (usedAttribute.size() != 0)) {
				// there are unread attributes
				String t = "";
				// Builds a comma-separated list: for attributes a and b the text becomes "a, b",
				// and the first entry is added without a separator.
				for (Iterator i = usedAttribute.iterator(); i.hasNext();) {
					Attribute a = (Attribute) i.next();
					if (t.length() != 0) {
						t = t + ", " + a.toString();
					} else {
						t = t + a.toString();
					}
				}

				throw new MessageProcessingException("Unexpected input attribute(s) "
								+ t + " in " + token.toString());
			}

			boolean isExtension = false;

			int nextToken = dataTokenizer.next();

			// If the element is empty and the next token is not content, data stays null, and null
			// is returned provided the element ends next.
			if (nextToken == Tokenizer.CONTENT) {
				String value = dataTokenizer.readContent();
				// The enum class is resolved on first use and cached in synchronizationTypeClass;
				// EnumHelper maps the raw text to the matching constant, and the generic catch
				// below wraps any failure it raises.
				data = (SynchronizationType) EnumHelper
						.deserializeEnumeration(
								(synchronizationTypeClass == null ? (synchronizationTypeClass = classForName("org.ixretia.uddi.approval.v3.struct.SynchronizationType"))
										: synchronizationTypeClass),
								value,
								new Type(new QName("enumeration")));
				// Whitespace after the value is skipped, so blanks before the closing tag are
				// accepted.
				nextToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
			}

			// Any child element or extra content after the value is rejected, and the message
			// names the element the tokenizer is on.
			if (nextToken != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {"
								+ dataTokenizer.getNamespace() + "}"
								+ dataTokenizer.getLocalName());
			}

			return data;
		} catch (IOException ioException) {
			throw new MessageProcessingException(ioException);
		} catch (TokenizerException tokenizerException) {
			throw new MessageProcessingException(tokenizerException);
		} catch (Exception e) {
			// Any other exception, for example from EnumHelper or the cast to SynchronizationType,
			// is wrapped into a MessageProcessingException.
			throw new MessageProcessingException(e);
		}

	}

	public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
			SynchronizationType to, Vector usedAttribute)
			throws MessageProcessingException {

		// checkAttr is false, so the attributes collected by the caller are not rejected on this
		// path.
		deserialize(dataTokenizer, token, mapping, usedAttribute, false);
	}

	/*
	 * A method for deserialization from a stream.
	 *
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token,
			Class dataClass, DeserializationContext context,
			DeserializationChain _chain) throws MessageProcessingException {
		// As in the serializers, the client context is read after the endpoint context and takes
		// precedence; only a null result falls back to ExtensionMapping.deserializationMapping.
		Map mapping = null;
		ServiceEndpointContext seCtx = Current.getServiceEndpointContext();
		if (seCtx != null) {
			mapping = (Map) seCtx.getContextData().get(
					"deserializationMapping");
		}
		ServiceClientContext scCtx = Current.getServiceClientContext();
		if (scCtx != null) {
			mapping = (Map) scCtx.getContextData().get(
					"deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		try {
			// The key pairs the expected type name synchronizationType with the name of the
			// element the tokenizer is on, so a different deserializer can be registered for each
			// actual element name.
			if (mapping.containsKey(new DeserializationMappingKey(new QName(
					"http://ixretia.com/uddi/approval/5.0",
					"synchronizationType"), new QName(
					dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// a deserializer is mapped for this element, so delegate
				// to it
				Deserializer deserializerForObject = (Deserializer) mapping
						.get(new DeserializationMappingKey(new QName(
								"http://ixretia.com/uddi/approval/5.0",
								"synchronizationType"), new QName(
								dataTokenizer.getNamespace(), dataTokenizer
										.getLocalName())));
				return deserializerForObject.deserialize(dataTokenizer, token,
						mapping);
			} else {
				// std deserialize
				return this.deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException tokenizerException) {
			throw new MessageProcessingException(tokenizerException);
		}
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/** Service initialization * */
	public void init(Configurable _conf) {
	}

	// here we store the class instance for the main type in order to invoke
	// Class.forName only first time
	static Class synchronizationTypeClass;

	/**
	 * A missing class becomes NoClassDefFoundError, an Error rather than an Exception, so it
	 * escapes callers' catch blocks that only catch Exception.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

}
