/*
 * Reads a getQualifier element whose text is an enumeration name and turns it into a GetQualifier
 * value. The framework entry deserialize(Tokenizer, Token, Class, DeserializationContext,
 * DeserializationChain) chooses the deserialization mapping and either passes the element to a
 * registered Deserializer or calls the three-argument deserialize. That method collects the
 * element's attributes that lie outside the XML Schema instance namespace and hands them to the
 * private worker. The worker rejects any such attribute, parses the optional text and requires the
 * element's end token next. No state is kept between calls.
 */
package org.ixretia.uddi.client.category.v3.serialization;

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
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.GetQualifier;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class GetQualifierDeserializer implements XMLDeserializer, Deserializer {
	public static final GetQualifierDeserializer deserializer = new GetQualifierDeserializer();

	public static GetQualifierDeserializer getInstance() {
		return deserializer;
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		Vector usedAttribute = new Vector();
		// Attributes in the XML Schema instance namespace are allowed and dropped here; every
		// other attribute is copied into usedAttribute and later causes a rejection.
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}
		return ((deserialize(dataTokenizer, token, mapping, usedAttribute, true)));
	}
	
	private GetQualifier deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Vector usedAttribute, boolean checkAttribute) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			// With the check on, any leftover attribute fails the parse; for example, two
			// attributes whose toString gives A and B produce a message listing "A, B", followed
			// by the start token.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				Iterator iterator = usedAttribute.iterator();
				while (iterator.hasNext()) {
					Attribute attribute = (Attribute) iterator.next();
					if (attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
					} else {
						attributes = attributes + attribute.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}
			boolean isNotExtension = false;
			int tok = dataTokenizer.next();
			GetQualifier getQualifier = null;
			// If the element has no text, the next token is already the end token, so null is
			// returned instead of an enum value.
			if (tok == Tokenizer.CONTENT) {
				String value = dataTokenizer.readContent();
				getQualifier = (GetQualifier) EnumHelper.deserializeEnumeration(GetQualifier.class, value, new Type(new QName("enumeration")));
				// Whitespace after the text is skipped, so only a non-blank following token counts
				// as unexpected.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			}
			// Anything other than the end token here, such as a child element, is reported with
			// that element's qualified name.
			if (tok == Tokenizer.END_TOKEN) {
				return getQualifier;
			} else {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}
		
	/**
	 * Runs the same read with the attribute check turned off; the parsed value is not passed back,
	 * so the caller gets only the consumed content or an exception.
	 */
	public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, GetQualifier getQualifier, Vector usedAttribute) throws MessageProcessingException {
		deserialize(dataTokenizer, token, mapping, usedAttribute, false);
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		// Mapping choice: when both contexts exist, the client context's deserializationMapping
		// entry is used, and a null result falls back to ExtensionMapping.deserializationMapping.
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
			// The key pairs the fixed getQualifier type name with the element the tokenizer is
			// currently on, so a custom Deserializer can be registered for each element name;
			// without one, the built-in path runs.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "getQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				Deserializer deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "getQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
				return deserializer.deserialize(dataTokenizer, token, mapping);
			}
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
}
