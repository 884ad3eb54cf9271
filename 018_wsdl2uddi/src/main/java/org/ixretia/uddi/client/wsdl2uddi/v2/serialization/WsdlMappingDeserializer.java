/*
 * Reads a wsdlMapping XML element from a Tokenizer into a WsdlMapping object. The framework entry
 * point selects a deserialization mapping from the call context. It then either hands the element
 * to a mapped deserializer or runs the public three-argument method, which collects attributes
 * outside the schema-instance namespace and calls the private worker. The worker consumes children
 * in a fixed order: one of businessKey or businessEntity, then optional services, bindings and
 * portTypes wrappers whose items go into lists. It returns the token code where it stopped, and
 * the same mapping object reaches every nested deserializer so extensions apply at each level.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.serialization.BusinessEntityDeserializer;
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.BindingArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypeArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ServiceArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlMappingDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance returned by getInstance; the class has no instance fields, so it can be
	 * reused for every element.
	 */
	public static final WsdlMappingDeserializer deserializer = new WsdlMappingDeserializer();

	public WsdlMappingDeserializer() {
	}

	public static WsdlMappingDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Entry point for one wsdlMapping element whose start token is current. It returns the
	 * populated object only when parsing ends exactly at the element's end token.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		WsdlMapping wsdlMapping = new WsdlMapping();
		Vector usedAttribute = new Vector();
		// Attributes in the XML Schema instance namespace are allowed and dropped. Every other one
		// is copied, since the token is reused for later reads, and is then rejected by the
		// worker's attribute check.
		for (int i = 0; i < token.getAttributeCount(); ++i) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}
		try {
			// Moves to the first non-whitespace token inside the element; the worker tests this
			// code against END_TOKEN.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, wsdlMapping, usedAttribute, true, tok);
			// A leftover token here means a child appeared out of order or twice, because the
			// worker only looks forward. For example, a second businessKey or businessEntity, or
			// services after bindings, ends up here.
			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			return wsdlMapping;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			// Every failure, including a MessageProcessingException thrown by the worker, is
			// rethrown wrapped in a new MessageProcessingException.
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Worker shared by both public overloads; checkAttribute is true only for the standalone
	 * entry. The locals businessKey and businessEntity record which choice branch ran, for the
	 * required-element check at the end.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, WsdlMapping wsdlMapping, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Object javaObject;
			Deserializer deserializer = null;
			java.lang.String businessKey = null;
			BusinessEntity businessEntity = null;
			ServiceArrayList serviceArrayList = null;
			BindingArrayList bindingArrayList = null;
			PortTypeArrayList portTypeArrayList = null;

			// Any attribute left in usedAttribute fails the element, with all of them listed in
			// the message; for example, attributes a and b give "a, b".
			if (checkAttribute) {
				//test of unexpected attributes for XML element 'wsdlMapping'
				if (usedAttribute.size() != 0) {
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
			}
			boolean isNotExtension = false;
			// Loads the current element's name and attributes into token. Each later step does the
			// same right after advancing, so getLocalName and getNamespace describe the token
			// being tested.
			dataTokenizer.readToken(token);
			//deserialization of element with mapped name 'businessKey' to java field 'businessKey'
			if (tok != Tokenizer.END_TOKEN && (((isNotExtension = "businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
				// Both arms read businessKey with StringDeserializer, so a mapped name changes
				// only which element is accepted, not how it is read.
				if (isNotExtension) {
					javaObject = businessKey = StringDeserializer.deserialize(dataTokenizer, token);
					//setter 'setBusinessKey'
					wsdlMapping.setBusinessKey((java.lang.String) javaObject);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					javaObject = businessKey = StringDeserializer.deserialize(dataTokenizer, token);
					//setter 'setBusinessKey'
					wsdlMapping.setBusinessKey((java.lang.String) javaObject);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			} else if (tok != Tokenizer.END_TOKEN && (((isNotExtension = "businessEntity".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
				if (isNotExtension) {
					javaObject = businessEntity = (BusinessEntity) BusinessEntityDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					//setter 'setBusinessEntity'
					wsdlMapping.setBusinessEntity((org.ixretia.uddi.client.v2.struct.BusinessEntity) javaObject);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					// In the extension case, the deserializer registered under the same key reads
					// the element and must return a BusinessEntity, or the cast fails.
					javaObject = businessEntity = (BusinessEntity) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					//setter 'setBusinessEntity'
					wsdlMapping.setBusinessEntity((org.ixretia.uddi.client.v2.struct.BusinessEntity) javaObject);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			// services is an optional wrapper matched only by its default name. It must carry no
			// attributes, and its items are read one by one until a token does not match.
			if (tok != Tokenizer.END_TOKEN && ("services".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) {
				dataTokenizer.readToken(token);
				//test of unexpected attributes for XML element 'services'
				if (token.getAttributeCount() != 0) {
					throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
				}
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				// Items are accepted by default name or through the mapping. The list is created
				// only on the first item, so a wrapper with no items never produces an empty list.
				if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "service".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					// The loop test repeats the match and, in the extension case, fetches the
					// mapped deserializer into deserializer, which the body then uses.
					while ((tok != Tokenizer.END_TOKEN && (isNotExtension = "service".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
						if (serviceArrayList == null) {
							serviceArrayList = new ServiceArrayList();
						}
						if (isNotExtension) {
							javaObject = (Service) ServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						} else {
							javaObject = (Service) deserializer.deserialize(dataTokenizer, token, mapping);
						}
						//adder to array list 'serviceArrayList'
						serviceArrayList.add((Service) javaObject);
						// After each item, advances to the next non-whitespace token and reloads
						// token, so the loop test sees the following sibling or the wrapper's end
						// tag.
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					//setter 'setServiceArrayList'
					wsdlMapping.setServiceArrayList(serviceArrayList);
				}
				// Steps past the wrapper's end tag to the next sibling of services, which the
				// bindings test examines.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
			// bindings follows the same pattern as services: optional, attribute-free, with items
			// matched by default name or mapping and a list built on first item.
			if (tok != Tokenizer.END_TOKEN && ("bindings".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) {
				dataTokenizer.readToken(token);
				//test of unexpected attributes for XML element 'bindings'
				if (token.getAttributeCount() != 0) {
					throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
				}
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "binding".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					while ((tok != Tokenizer.END_TOKEN && (isNotExtension = "binding".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
						if (bindingArrayList == null) {
							bindingArrayList = new BindingArrayList();
						}
						if (isNotExtension) {
							javaObject = (Binding) BindingDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						} else {
							javaObject = (Binding) deserializer.deserialize(dataTokenizer, token, mapping);
						}
						//adder to array list 'bindingArrayList'
						bindingArrayList.add((Binding) javaObject);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					//setter 'setBindingArrayList'
					wsdlMapping.setBindingArrayList(bindingArrayList);
				}
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
			// portTypes is the last optional wrapper; whatever token is current after it is
			// returned to the caller.
			if (tok != Tokenizer.END_TOKEN && ("portTypes".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) {
				dataTokenizer.readToken(token);
				//test of unexpected attributes for XML element 'portTypes'
				if (token.getAttributeCount() != 0) {
					throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
				}
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "portType".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
					while ((tok != Tokenizer.END_TOKEN && (isNotExtension = "portType".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
						if (portTypeArrayList == null) {
							portTypeArrayList = new PortTypeArrayList();
						}
						if (isNotExtension) {
							javaObject = (PortType) PortTypeDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						} else {
							javaObject = (PortType) deserializer.deserialize(dataTokenizer, token, mapping);
						}
						//adder to array list 'portTypeArrayList'
						portTypeArrayList.add((PortType) javaObject);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					//setter 'setPortTypeArrayList'
					wsdlMapping.setPortTypeArrayList(portTypeArrayList);
				}
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
			// test of required elements: one element of the choice must be set
			if (businessKey == null && businessEntity == null) {
				// At least one choice element is required. An element holding only wrappers, for
				// example only services, fails here even though those wrappers were already read.
				throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:api_v2}businessKey, {urn:uddi-org:api_v2}businessEntity).");
			}
			// Returns the current token code; END_TOKEN means the element was fully consumed.
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Skips the attribute check and returns the token code where parsing stopped, leaving the
	 * attribute test and the END_TOKEN test to the caller.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, WsdlMapping wsdlMapping, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, wsdlMapping, usedAttribute, false, tok);
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		// The client context is consulted after the endpoint context, so its entry replaces the
		// endpoint's whenever a client context exists. Only a null result falls back to
		// ExtensionMapping.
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
			// The key pairs the expected wsdlMapping QName with the current element's actual name.
			// A registered deserializer then reads the whole element in place of this class.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Returns the same mechanism string as WsdlDetailSerializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * Configuration is ignored; the instance holds no settings.
	 */
	public void init(Configurable conf) {
	}
}
