/*
 * Reads a WsdlDetail object from an XML element holding a required wsdl child, optionally followed
 * by a wsdlMapping child, in that order. The framework entry point selects a mapping from the
 * current service context. It either passes the element to a registered deserializer or uses the
 * three-argument deserialize, which collects non-XSI attributes and runs the private worker. The
 * worker rejects those attributes, reads each child with WsdlDeserializer or
 * WsdlMappingDeserializer, or with a deserializer the mapping registers for another element name,
 * and returns the next token, which must be END_TOKEN. No catch-all child is accepted, so any
 * other element is rejected.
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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlDetailDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance; the class has no instance fields, so one object serves every call.
	 */
	public final static WsdlDetailDeserializer deserializer = new WsdlDetailDeserializer();
	
	public static WsdlDetailDeserializer getInstance() {
		return deserializer;
	}

	
// Deserializer
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		// Called with the tokenizer on this element's start and token holding it.
		org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail wsdlDetailDeserialized = new org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail();
		// Copies are kept because the worker's readToken reuses token. Attributes in the XML
		// Schema instance namespace are tolerated and not collected.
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
			// Skips whitespace to reach the first child, or END_TOKEN for an empty element.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, wsdlDetailDeserialized, usedAttribute, true, tok);
			// A leftover element ends up here, including a child that is neither wsdl nor
			// wsdlMapping, or a second wsdlMapping.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
			}
			return wsdlDetailDeserialized;
		} catch (IOException e) {
			// Every failure leaves as MessageProcessingException.
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (java.lang.Exception e) {
			throw new MessageProcessingException(e);
		}
	}
	
	/**
	 * tok is the current token type, already advanced by the caller. When checkAttribute is false,
	 * the attribute rejection is skipped.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail wsdlDetailDeserialized, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl wsdlField = null;
			org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping wsdlMappingField = null;
			// Any collected attribute is an error; the message lists them joined by ", ".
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
				// Children are matched in a fixed order. If wsdlMapping precedes wsdl, this step
				// skips it, the next step reads it, and the required-wsdl check then fails.
				if (tok != Tokenizer.END_TOKEN) {
					// isNotExtension is true only for wsdl in this service's namespace. Otherwise
					// a mapping entry from the expected wsdl name to the actual element name
					// accepts the child.
					if ((isNotExtension = ("wsdl".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
						if (isNotExtension) {
							// Default path: WsdlDeserializer reads the element itself, including
							// its own attribute check and its required wsdlLocation.
							wsdlField = (org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl)WsdlDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
							wsdlDetailDeserialized.setWsdl(wsdlField);
						} else {
							// Alias path: the deserializer registered for this expected and actual
							// name pair reads the child. The cast fails if it returns something
							// other than a Wsdl.
							wsdlField = (org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
							wsdlDetailDeserialized.setWsdl(wsdlField);
						}
						// Advance past whitespace and refresh token for the next step.
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}
			}
			{
				// Optional step. When the child is not wsdlMapping, nothing is consumed and the
				// leftover token reaches the END_TOKEN check in the caller.
				if (tok != Tokenizer.END_TOKEN) {
					// isNotExtension is recomputed here, so its value from the wsdl step does not
					// carry over.
					if ((isNotExtension = ("wsdlMapping".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
						if (isNotExtension) {
							wsdlMappingField = (org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping)org.ixretia.uddi.client.wsdl2uddi.v2.serialization.WsdlMappingDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
							wsdlDetailDeserialized.setWsdlMapping(wsdlMappingField);
						} else {
							// Alias path for wsdlMapping, read by the registered deserializer and
							// cast to WsdlMapping.
							wsdlMappingField = (org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
							wsdlDetailDeserialized.setWsdlMapping(wsdlMappingField);
						}
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}
			}
			// wsdl is required; this runs after both steps, so a lone wsdlMapping is read before
			// the error is raised.
			if (wsdlField == null) {
				throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/wsdl2uddi/v2/5.0}wsdl).");
			}
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (java.lang.Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Worker with the attribute check off; the caller supplies the current token type.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail wsdlDetailDeserialized, java.util.Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, wsdlDetailDeserialized, usedAttribute, false, tok);
	}

// XMLDeserializer
	public Object deserialize(Tokenizer dataTokenizer, Token token,
			Class targetClass, DeserializationContext context,
			DeserializationChain chain) throws MessageProcessingException {
		// We are at the position where our type is
		Map mapping = null;
		// The client context is read last and wins when it exists. Null from both falls back to
		// ExtensionMapping.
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
			// Keyed by the wsdlDetail type name and the element actually found, so a registered
			// deserializer can replace this one for that element.
			if (mapping
					.containsKey(new DeserializationMappingKey(new QName(
									"http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
									"wsdlDetail"), new QName(dataTokenizer
									.getNamespace(), dataTokenizer
									.getLocalName())))) {
				return ((Deserializer) mapping
						.get(new DeserializationMappingKey(
										new QName(
														"http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
														"wsdlDetail"),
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
