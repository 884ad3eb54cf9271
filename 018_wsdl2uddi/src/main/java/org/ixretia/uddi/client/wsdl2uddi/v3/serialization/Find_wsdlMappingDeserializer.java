/*
 * Builds a Find_wsdlMapping from a tokenizer positioned on its element. The framework entry picks
 * a mapping table from the current call context. It then either hands the whole element to a
 * replacement deserializer registered for it, or falls back to the Map-taking entry. That entry
 * gathers the root's attributes, moves to the first child and runs the private worker. The worker
 * consumes children while advancing one shared tokenizer and token, and returns the token it stops
 * on so the caller can insist that the element has ended.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Find_wsdlMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Reads a find_wsdlMapping element in order: optional authInfo, optional findQualifiers (UDDI v3
 * namespace, as in find_tModel), then the required wsdl. Each child may also be matched through an
 * extension mapping keyed by the expected name and the actual element name.
 */
public class Find_wsdlMappingDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance with no instance fields, so every call keeps its working state in locals and
	 * arguments.
	 */
	public static final Find_wsdlMappingDeserializer deserializer = new Find_wsdlMappingDeserializer();

	public static Find_wsdlMappingDeserializer getInstance() {
		return deserializer;
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		Find_wsdlMapping find_wsdlMapping = new Find_wsdlMapping();
		// Collects attributes outside the XML Schema instance namespace, so xsi attributes such as
		// xsi:type pass. With the attribute check on, the worker rejects the element if any
		// remain, since find_wsdlMapping accepts none of its own.
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// The Token is refilled by later readToken calls, so each kept attribute is
				// written into its own Attribute object.
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}
		try {
			// Skips whitespace to the first child or to the end tag. An empty element gives
			// END_TOKEN, which the worker then rejects because wsdl is missing.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, find_wsdlMapping, usedAttribute, true, tok);
			// The worker stops at the first token it cannot place, so anything other than the
			// closing tag here is an unknown or out-of-order child. For example, with wsdl first
			// and authInfo after it, wsdl is read and the worker returns on authInfo.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			return find_wsdlMapping;
		} catch (IOException ioe) {
			throw new MessageProcessingException(ioe);
		} catch (TokenizerException te) {
			throw new MessageProcessingException(te);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Shared by both Map-taking entries. With checkAttribute true, any attribute left in
	 * usedAttribute is fatal; with false they are ignored. tok is the token type the tokenizer
	 * sits on. Each matched child is consumed, then nextNonWhitespace and readToken advance, so on
	 * return tok and token describe the first unconsumed item.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_wsdlMapping find_wsdlMapping, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String authInfo = null;
			StringArrayList findQualifierArrayList = null;
			Wsdl wsdl = null;
			// Joins all stray attributes with commas, so the error names every one of them, for
			// example "a, b" for two.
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
			// Loads the current item into token before the tests below read the tokenizer's name
			// and namespace.
			dataTokenizer.readToken(token);
			// isNotExtension is set inside the condition: it is true for the standard UDDI v3
			// authInfo. Otherwise the mapping is asked for a key pairing the expected authInfo
			// name with the actual element name. If neither holds, the element is left for the
			// next checks.
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					find_wsdlMapping.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					find_wsdlMapping.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			// findQualifiers is optional; each findQualifier child is read as a plain string.
			if (tok != Tokenizer.END_TOKEN && "findQualifiers".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
				// Only xsi attributes are allowed on the findQualifiers wrapper, and any other
				// attribute fails at once.
				for (int i = 0; i < token.getAttributeCount(); i++) {
					Attribute attribute = token.getAttribute(i);
					if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
						throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
					}
				}
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				// Because || stops early, the mapping lookup runs only when the element is not the
				// standard findQualifier. deserializer is therefore fresh whenever isNotExtension
				// is false. The loop ends at the first item matching neither.
				while (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("findQualifier".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
					// Created on the first qualifier only, so an empty findQualifiers element
					// leaves the request's list unset rather than empty.
					if (findQualifierArrayList == null) {
						findQualifierArrayList = new StringArrayList();
					}
					if (isNotExtension) {
						findQualifierArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
					} else {
						findQualifierArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
					}
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				if (findQualifierArrayList != null) {
					find_wsdlMapping.setFindQualifierArrayList(findQualifierArrayList);
				}
				// Once the qualifiers are exhausted, tok is the closing tag of findQualifiers;
				// this step moves past it to the next sibling.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
			// wsdl is checked after findQualifiers. If it is absent, the check below throws.
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("wsdl".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					// The standard wsdl element goes to WsdlDeserializer, which consumes it whole.
					// The mapped case instead uses the deserializer registered for the expected
					// and actual names.
					wsdl = (Wsdl) WsdlDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					find_wsdlMapping.setWsdl(wsdl);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					wsdl = (Wsdl) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					find_wsdlMapping.setWsdl(wsdl);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			// The required wsdl is checked only after all optional children have been tried.
			if (wsdl == null) {
				throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/wsdl2uddi/v3/5.0}wsdl).");
			}
			// The public entry requires this to be the closing tag, while the six-argument
			// overload hands it back to its own caller.
			return tok;
		} catch (TokenizerException te) {
			throw new MessageProcessingException(te);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Runs the same worker without the attribute check. The caller supplies the target object and
	 * the token type it is positioned on.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_wsdlMapping find_wsdlMapping, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, find_wsdlMapping, usedAttribute, false, tok);
	}

	/**
	 * An endpoint context's deserializationMapping is read first, then a client context, when
	 * present, replaces that value. If the result is null, the static ExtensionMapping table is
	 * used.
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
			// If the table registers a replacement for find_wsdlMapping under the actual element
			// name, that deserializer reads the whole element. Otherwise the built-in path runs
			// with the same table, so replacements for the children still apply.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException te) {
			throw new MessageProcessingException(te);
		}
	}

	/**
	 * Same identifier string that Find_wsdlMappingSerializer returns.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}

}
