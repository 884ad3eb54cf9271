package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.BusinessInfo;
import org.ixretia.uddi.client.v2.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessInfos;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessInfosDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance. The class holds no fields, so one object serves all calls.
	 */
	public static final BusinessInfosDeserializer deserializer = new BusinessInfosDeserializer();

	public static BusinessInfosDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Deserialize from XML to Java instance of BusinessInfos class.
	 *
	 * @throws MessageProcessingException
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		
		BusinessInfos businessInfos = new BusinessInfos();

		// Collect the attributes as copies, because the token is reused for later elements and the
		// originals would be overwritten.
		Vector usedAttribute = new Vector();
		// Cycle through input attributes and do not save attributes from the
		// XML schema instance namespace.
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// Copy input attribute value to heap which is later used in
				// error
				// message.
				Attribute a = new Attribute();
				attribute.writeTo(a);
				usedAttribute.add(a);
			}
		}

		try {
			
			// Move to the next token, check if element is non empty one.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, businessInfos, usedAttribute, true, tok);
			// Token type 3 marks the end of the current element.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			return businessInfos;
		} catch (IOException x) {
			throw new MessageProcessingException(x);
		} catch (TokenizerException x) {
			throw new MessageProcessingException(x);
		} catch (Exception x) {
			throw new MessageProcessingException(x);
		}
	}

	/**
	 * Deserialize from XML to Java instance of BusinessInfos class. Token must
	 * be already read and checked by the user. If user modifies the token and
	 * dataTokenizer, it must return them to the same state as was passed in.
	 *
	 * @param checkAttribute check state of attributes.
	 * @return next nonwhitespace token.
	 * @throws MessageProcessingException
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessInfos businessInfos, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		
		try {
			Deserializer deserializer = null;
			BusinessInfoArrayList businessInfoArrayList = null;
			// Every non-xsi attribute is unexpected here, because businessInfos defines none. Any
			// leftover therefore fails when checkAttribute is true.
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
			// Reload the token from the tokenizer's current position before testing its name, so
			// later checks see the child rather than the parent element.
			dataTokenizer.readToken(token);
			// The loop is entered only when the first child is a v2 businessInfo or has a
			// deserializer mapped under the businessInfo key; any other element is left unread,
			// and its token is returned to the caller.
			if (tok != Tokenizer.END_TOKEN && (isNotExtension = "businessInfo".equals(dataTokenizer.getLocalName()) && 
					"urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
					|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessInfo"), 
							new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// Each pass re-tests the current element. isNotExtension selects the built-in
				// BusinessInfoDeserializer, and otherwise the mapped deserializer found in the
				// same condition is used. The loop stops at the end token or at the first
				// unrecognised element.
				while (tok != Tokenizer.END_TOKEN 
						&& (isNotExtension = ("businessInfo".equals(dataTokenizer.getLocalName()) && 
								"urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))
								|| (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName(
								"urn:uddi-org:api_v2", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					// The list is created lazily, so businessInfos keeps no list at all when no
					// businessInfo child is present.
					if (businessInfoArrayList == null) {
						businessInfoArrayList = new BusinessInfoArrayList();
					}
					if (isNotExtension) {
						businessInfoArrayList.add((BusinessInfo) BusinessInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					} else {
						businessInfoArrayList.add((BusinessInfo) deserializer.deserialize(dataTokenizer, token, mapping));
					}
					// Advance past whitespace and reload the token, so the next pass and the
					// caller see the following element.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				// Reached only when at least one element matched, so the list set here is never
				// null.
				businessInfos.setBusinessInfoArrayList(businessInfoArrayList);
			}
			return tok;
		} catch (TokenizerException x) {
			throw new MessageProcessingException(x);
		} catch (Exception x) {
			throw new MessageProcessingException(x);
		}
	}

	/**
	 * Entry point for callers that handle attributes themselves. Attribute checking is skipped and
	 * the token after the children is returned without the end-tag check.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessInfos businessInfos, Vector usedAttribute, int tok)  throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, businessInfos, usedAttribute, false, tok);
	}
	
	/**
	 * Deserialize object from SOAP message into Java object. It will lookup
	 * context and its serialization mapping. Then it will use the mapped
	 * deserializer to deserialize the data, or the default deserialization if
	 * no deserializer is mapped.
	 *
	 * @return deserialized Java object.
	 * @throws MessageProcessingException
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
			throws MessageProcessingException {
		
		Map mapping = null;

		// If both an endpoint context and a client context are present, the client context's
		// mapping is read last and wins. The static ExtensionMapping table is used only when
		// neither supplies one.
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

		/*
		 * A deserializer mapped for this element takes precedence over the
		 * default deserialization.
		 */
		try {
			// The mapping key pairs the expected element name with the actual name of the current
			// element, so an extension element in another namespace can take over the whole
			// businessInfos.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				Deserializer deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
				return deserializer.deserialize(dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException x) {
			throw new MessageProcessingException(x);
		}
	}

	
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {

	}
	
}
