/*
 * Reads an infoSelection element into an InfoSelection enumeration constant. The framework entry
 * point chooses a deserialization mapping, hands the element to a registered deserializer if one
 * exists, and otherwise uses the three-argument deserialize. That method gathers the element's
 * attributes apart from those in the schema-instance namespace. It then calls the private worker
 * with attribute checking on. The worker rejects any gathered attribute, turns optional text
 * content into the constant and requires the closing tag next.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.InfoSelection;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class InfoSelectionDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance returned by getInstance; the constructor is public, so separate instances
	 * can still be created.
	 */
	public static final InfoSelectionDeserializer deserializer = new InfoSelectionDeserializer();

	public InfoSelectionDeserializer() {
	}

	public static InfoSelectionDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Attributes in the XMLSchema-instance namespace, such as xsi:type, are dropped here; every
	 * other attribute is copied into the list. With checking on, one such attribute is enough to
	 * make the worker throw.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		Vector usedAttribute = new Vector();

		for (int i = 0; i < token.getAttributeCount(); ++i) {
			Attribute attribute = token.getAttribute(i);

			if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
				Attribute copiedAttribute = new Attribute();
				attribute.writeTo(copiedAttribute);
				usedAttribute.add(copiedAttribute);
			}
		}

		return deserialize(dataTokenizer, token, mapping, usedAttribute, true);
	}

	/**
	 * With checking on, returns the parsed constant, or null when the element has no text content,
	 * and leaves the tokenizer on the closing tag.
	 */
	private InfoSelection deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Vector usedAttribute, boolean checkAttribute) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;

			// Any remaining attribute is an error; for two attributes the message lists them
			// joined by ", " followed by the element token.
			if ((checkAttribute) && (usedAttribute.size() != 0)) {
				String attributes = "";

				for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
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
			// An element with no text, such as an empty infoSelection, skips this block and yields
			// null.
			int tok = dataTokenizer.next();
			InfoSelection infoSelection = null;

			// content handler.
			if (tok == Tokenizer.CONTENT) {
				String value = dataTokenizer.readContent();
				// EnumHelper maps the text to an InfoSelection constant; a failure there is
				// wrapped by the generic catch below.
				infoSelection = (InfoSelection) EnumHelper.deserializeEnumeration(InfoSelection.class, value, new Type(new QName("enumeration")));
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			}

			// Only the closing tag may follow the text, so a child element here is rejected.
			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

			return infoSelection;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Same parsing with the attribute check turned off; the parsed constant is not passed back to
	 * the caller.
	 */
	public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, InfoSelection infoSelection, Vector usedAttribute) throws MessageProcessingException {
		deserialize(dataTokenizer, token, mapping, usedAttribute, false);
	}

	/**
	 * If a client context exists, its mapping entry replaces the endpoint one, even when that
	 * entry is null; the static ExtensionMapping default is used only when the result is still
	 * null.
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
			// The key pairs the schema name {urn:uddi-org:api_v3}infoSelection with the element
			// name the tokenizer is on, so a registered extension element gets its own
			// deserializer.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "infoSelection"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "infoSelection"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			else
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
