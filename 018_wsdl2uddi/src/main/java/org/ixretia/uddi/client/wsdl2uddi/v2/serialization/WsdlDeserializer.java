/*
 * Reads a Wsdl object back from an XML element that must hold a wsdlLocation string child,
 * optionally followed by one arbitrary element kept as a DOM Element. The framework entry point
 * chooses a deserialization mapping from the current service context. It then either hands the
 * whole element to a registered deserializer or calls the three-argument deserialize. That method
 * gathers the element's non-XSI attributes, and the private worker rejects them, reads the
 * children in order and returns the next token, which must be END_TOKEN. A mapping entry keyed by
 * the expected and the actual element name lets an element of another name stand in for
 * wsdlLocation.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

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
import org.ixretia.uddi.client.serialization.ElementDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance; the class has no instance fields, so one object serves every call.
	 */
	public final static WsdlDeserializer deserializer = new WsdlDeserializer();
	
	public static WsdlDeserializer getInstance() {
		return deserializer;
	}

	
// Deserializer
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		// Called with the tokenizer on this element's start and token holding it, as
		// WsdlDetailDeserializer does after its readToken.
		org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl wsdlDeserialized = new org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl();
		// Attributes are copied because readToken in the worker reuses token and would overwrite
		// them. Attributes in the XML Schema instance namespace, such as xsi:type, are tolerated
		// and not collected.
		java.util.Vector usedAttribute = new java.util.Vector();
		for (int i=0; i<token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute attributeCopy = new Attribute();
				attribute.writeTo(attributeCopy);
				usedAttribute.add(attributeCopy);
			}
		}
		try {
			// Skips whitespace to reach the first child, or END_TOKEN for an empty element, before
			// the worker starts.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, wsdlDeserialized, usedAttribute, true, tok);
			// Anything but END_TOKEN means an element was left over. Example: with wsdlLocation
			// and two more siblings, the first sibling becomes any, the second remains, and this
			// throws naming it.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
			}
			return wsdlDeserialized;
		} catch (IOException e) {
			// Each failure, whether checked tokenizer, I/O or runtime, leaves as
			// MessageProcessingException.
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (java.lang.Exception e) {
			throw new MessageProcessingException(e);
		}
	}
	
	/**
	 * tok is the type of the current token, already advanced past whitespace by the caller. When
	 * checkAttribute is false, the attribute rejection is skipped; the public six-argument
	 * overload passes false.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl wsdlDeserialized, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String wsdlLocationField = null;
			org.w3c.dom.Element anyField = null;
			// Any collected attribute is an error, and the message joins them with ", ". Example:
			// attributes a and b give "a, b".
			if (checkAttribute && usedAttribute.size() != 0) {
				String msg = "";
				Iterator iter = usedAttribute.iterator();
				while(iter.hasNext()) {
					Attribute attribute = (Attribute)iter.next();
					if (msg.length() != 0) {
						msg = msg + ", " + attribute.toString();
					} else {
						msg = msg + attribute.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + msg + " in " + token.toString());
			}
			boolean isNotExtension = false;
			// Refreshes token with the current child so it can be handed to the child readers.
			dataTokenizer.readToken(token);
			{
				if (tok != Tokenizer.END_TOKEN) {
					// Assignment binds looser than &&, so isNotExtension is true only for
					// wsdlLocation in this service's namespace. Failing that, a mapping entry from
					// the expected wsdlLocation name to the actual element name still accepts the
					// child.
					if ((isNotExtension = ("wsdlLocation".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlLocation"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
						// Either branch reads the child as a string and stores it.
						if (isNotExtension) {
							wsdlLocationField = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
							wsdlDeserialized.setWsdlLocation(wsdlLocationField);
						} else {
							wsdlLocationField = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
							wsdlDeserialized.setWsdlLocation(wsdlLocationField);
						}
						// Advance past whitespace and refresh token so the next step sees the
						// following child.
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}
			}
			{
				if (tok != Tokenizer.END_TOKEN) {
					// Whatever element comes next is kept whole as a DOM Element, with no name
					// check. If wsdlLocation was absent, the first child lands here instead.
					// Example: a wsdl element holding only foo stores foo as any, and the check
					// below then throws.
					anyField = ElementDeserializer.deserialize(dataTokenizer, token);
					wsdlDeserialized.setAny(anyField);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			// Checked after the any step, so an unmatched first child is consumed before this
			// error is raised.
			if (wsdlLocationField == null) {
				throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/wsdl2uddi/v2/5.0}wsdlLocation).");
			}
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (java.lang.Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Worker with the attribute check off. The caller must already have advanced to the first
	 * child and passes its token type.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl wsdlDeserialized, java.util.Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, wsdlDeserialized, usedAttribute, false, tok);
	}

// XMLDeserializer
	public Object deserialize(Tokenizer dataTokenizer, Token token,
			Class targetClass, DeserializationContext context,
			DeserializationChain chain) throws MessageProcessingException {
		// We are at the position where our type is
		Map mapping = null;
		// Same context order as the serializer, but under the "deserializationMapping" key. A
		// non-null client context wins, and null from both falls back to ExtensionMapping.
		ServiceEndpointContext serviceEndpointContext =
				Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get(
					"deserializationMapping");
		}
		ServiceClientContext serviceClientContext =
				Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get(
					"deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			// The key pairs the wsdl type name with the element actually found, so a registered
			// deserializer can take over a differently named element. It receives the mapping so
			// its children see the same overrides.
			if (mapping
					.containsKey(new DeserializationMappingKey(new QName(
									"http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
									"wsdl"), new QName(dataTokenizer
									.getNamespace(), dataTokenizer
									.getLocalName())))) {
				return ((Deserializer) mapping
						.get(new DeserializationMappingKey(
										new QName(
														"http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
														"wsdl"),
										new QName(
												dataTokenizer
														.getNamespace(),
												dataTokenizer
														.getLocalName()))))
						.deserialize(dataTokenizer, token,
								mapping);
			} else {
				// No override: read the element with this class's own rules.
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	public String getMechanismType() {
		// Same mechanism string as the matching serializers.
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}

}
