/*
 * Turns a find_wsdlServiceInfo XML element into a Find_wsdlServiceInfo object. The framework entry
 * point picks a mapping table from the current endpoint or client context, or falls back to the
 * ExtensionMapping default. It then either hands the element to a deserializer registered for it
 * or parses the element itself. Parsing first rejects any attribute outside the XML Schema
 * instance namespace. It then reads the children in a fixed order: optional authInfo, required
 * wsdl, then one of find_service, find_binding or find_tModel, each of which may also be an
 * extension element registered in the mapping.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.v3.serialization.Find_bindingDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_serviceDeserializer;
import org.ixretia.uddi.client.v3.serialization.Find_tModelDeserializer;
import org.ixretia.uddi.client.v3.struct.Find_binding;
import org.ixretia.uddi.client.v3.struct.Find_service;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Find_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_wsdlServiceInfoDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance returned by getInstance; the class keeps no per-call state in fields, so all
	 * parsing state lives in locals and arguments.
	 */
	public static final Find_wsdlServiceInfoDeserializer deserializer = new Find_wsdlServiceInfoDeserializer();

	public static Find_wsdlServiceInfoDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Parses the element whose start tag is in token, with the tokenizer positioned on it. Non-xsi
	 * attributes are collected so the body parser can reject them. After the body, any token other
	 * than END_TOKEN means an extra or out-of-order child, for example a find_binding after a
	 * find_service, and is reported as an unexpected input element. IO and tokenizer errors, like
	 * any other failure, surface as MessageProcessingException.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		Find_wsdlServiceInfo find_wsdlServiceInfo = new Find_wsdlServiceInfo();
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				// Each attribute is copied into a new Attribute rather than kept by reference,
				// since the same token object is refilled by readToken during body parsing.
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}
		try {
			// Skips whitespace so tok holds the first child's token, or END_TOKEN for an empty
			// element.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, find_wsdlServiceInfo, usedAttribute, true, tok);
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			return find_wsdlServiceInfo;
		} catch (IOException ioe) {
			throw new MessageProcessingException(ioe);
		} catch (TokenizerException te) {
			throw new MessageProcessingException(te);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Reads the children in schema order and returns the token that follows the last one consumed,
	 * leaving the caller to decide whether more input may follow. Each step consumes a child only
	 * when its name matches, so an element in the wrong place is left unread and a later required
	 * check or the caller's end check fails. With checkAttribute false the leftover-attribute
	 * check is skipped.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_wsdlServiceInfo find_wsdlServiceInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String authInfo = null;
			Wsdl wsdl = null;
			Find_service find_service = null;
			Find_binding find_binding = null;
			Find_tModel find_tModel = null;
			// Any attribute still in the list is unsupported here; the message joins them with
			// commas, e.g. attributes a and b give "a, b".
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
					Attribute attribute = (Attribute) iterator.next();
					if (attributes.length() != 0) {
						attributes += ", " + attribute.toString();
					} else {
						attributes += attribute.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}
			boolean isNotExtension = false;
			// Refills token from the tokenizer's current position so the name checks and the child
			// deserializers below see the current child.
			dataTokenizer.readToken(token);
			// A child matches either by its exact qualified name (isNotExtension true) or, failing
			// that, because the mapping registers an extension element under authInfo's name. The
			// assignment inside the condition records which case applied, and short-circuiting
			// means the mapping is consulted only when the exact name does not match. Both cases
			// read the value with StringDeserializer.
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					find_wsdlServiceInfo.setAuthInfo(authInfo);
					// After each child the tokenizer is moved past whitespace and the token
					// refilled, so the next check sees the following sibling.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					find_wsdlServiceInfo.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			// For wsdl, the exact name uses WsdlDeserializer, while an extension name uses the
			// Deserializer stored in the mapping under the pair of base and actual names.
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("wsdl".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					wsdl = (Wsdl) WsdlDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					find_wsdlServiceInfo.setWsdl(wsdl);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					wsdl = (Wsdl) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					find_wsdlServiceInfo.setWsdl(wsdl);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			// The else-if chain lets only one of the three choice branches run; a second choice
			// element is left unread and the public entry then rejects it.
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("find_service".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					find_service = (Find_service) Find_serviceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					find_wsdlServiceInfo.setFind_service(find_service);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					find_service = (Find_service) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_service"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					find_wsdlServiceInfo.setFind_service(find_service);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			} else if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("find_binding".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					find_binding = (Find_binding) Find_bindingDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					find_wsdlServiceInfo.setFind_binding(find_binding);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					find_binding = (Find_binding) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_binding"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					find_wsdlServiceInfo.setFind_binding(find_binding);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			} else if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("find_tModel".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					find_tModel = (Find_tModel) Find_tModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					find_wsdlServiceInfo.setFind_tModel(find_tModel);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					find_tModel = (Find_tModel) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "find_tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					find_wsdlServiceInfo.setFind_tModel(find_tModel);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			// wsdl is required; e.g. input holding only authInfo and find_service fails here.
			if (wsdl == null) {
				throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/wsdl2uddi/v3/5.0}wsdl).");
			}
			// At least one choice element must have been read.
			if (find_service == null && find_binding == null && find_tModel == null) {
				throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:api_v3}find_service, {urn:uddi-org:api_v3}find_binding, {urn:uddi-org:api_v3}find_tModel).");
			}
			return tok;
		} catch (TokenizerException te) {
			throw new MessageProcessingException(te);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Body parsing without the leftover-attribute check, for a caller that has already read the
	 * start element, handles its own attributes and wants the token after the last consumed child.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_wsdlServiceInfo find_wsdlServiceInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, find_wsdlServiceInfo, usedAttribute, false, tok);
	}

	/**
	 * Framework entry point; targetClass, context and chain are not consulted.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		// The client context is checked second, so when both contexts exist its entry wins. If
		// that entry is absent, the mapping becomes null and the default table below is used.
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			// If the mapping registers a deserializer for the actual element name under the
			// find_wsdlServiceInfo name, the whole element goes to it; otherwise this class parses
			// it.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException te) {
			throw new MessageProcessingException(te);
		}
	}

	/**
	 * Same mechanism identifier as the matching serializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * No configuration is read.
	 */
	public void init(Configurable conf) {
	}

}
