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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.BusinessInfo;
import org.ixretia.uddi.client.v2.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessListDeserializer implements XMLDeserializer, Deserializer {

	public static final BusinessListDeserializer deserializer = new BusinessListDeserializer();

	public static BusinessListDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Deserialize from XML to Java instance of BusinessList class.
	 *
	 * @throws MessageProcessingException
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		
		BusinessList businessList = new BusinessList();

		// Attributes are copied because the token is reused for child elements. The deserialize
		// method below removes generic, operator and truncated from this list as it consumes them.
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
			tok = deserialize(dataTokenizer, token, mapping, businessList, usedAttribute, true, tok);
			// Token type 3 marks the end of the current element.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			return businessList;
		} catch (IOException x) {
			throw new MessageProcessingException(x);
		} catch (TokenizerException x) {
			throw new MessageProcessingException(x);
		} catch (Exception x) {
			throw new MessageProcessingException(x);
		}
	}

	/**
	 * Deserialize from XML to Java instance of BusinessList class. Token must
	 * be already read and checked by the user. If user modifies the token and
	 * dataTokenizer, it must return them to the same state as was passed in.
	 *
	 * @param checkAttribute check state of attributes.
	 * @return next nonwhitespace token.
	 * @throws MessageProcessingException
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessList businessList, Vector usedAttribute, boolean checkAttribute, int tok)
			throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			BusinessInfoArrayList businessInfoArrayList = null;
			String generic = null;
			String operator = null;
			Truncated truncated = null;
			// Deserialize and remove attribute, which matches expected local
			// name and namespace uri.
			Iterator iterator = usedAttribute.iterator();
			while (iterator.hasNext()) {
				Attribute attribute = (Attribute) iterator.next();
				// Only an unqualified attribute with a value matches, whether its uri is null or
				// empty. The first match is consumed and removed, so a duplicate generic stays in
				// the list and is reported as unexpected.
				if (attribute.value != null && "generic".equals(attribute.localName) && (attribute.uri == null && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					generic = new String(StringDeserializer.deserialize(attribute.value));
					businessList.setGeneric(generic);
					// Delete used attribute from list.
					iterator.remove();
					break;
				}
			}

			// Deserialize and remove attribute, which matches expected local
			// name and namespace uri.
			iterator = usedAttribute.iterator();
			while (iterator.hasNext()) {
				Attribute attribute = (Attribute) iterator.next();
				// The operator attribute follows the same rule as generic: unqualified, first
				// match only, removed once used.
				if (attribute.value != null && "operator".equals(attribute.localName) && (attribute.uri == null && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					operator = new String(StringDeserializer.deserialize(attribute.value));
					businessList.setOperator(operator);
					// Delete used attribute from list.
					iterator.remove();
					break;
				}
			}

			// Deserialize and remove attribute, which matches expected local
			// name and namespace uri.
			iterator = usedAttribute.iterator();
			while (iterator.hasNext()) {
				Attribute attribute = (Attribute) iterator.next();
				// The truncated value is mapped to the Truncated enumeration. It stays optional,
				// because no check below requires it.
				if (attribute.value != null && "truncated".equals(attribute.localName) && (attribute.uri == null && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					truncated = (Truncated) EnumHelper.deserializeEnumeration(Truncated.class, attribute.value, new Type(
							new QName("enumeration")));

					businessList.setTruncated(truncated);
					// Delete used attribute from list.
					iterator.remove();
					break;
				}
			}
			// Only attributes not consumed above remain here. With checkAttribute they are all
			// reported in a single message.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				Iterator iterator1 = usedAttribute.iterator();
				while (iterator1.hasNext()) {
					Attribute attribute = (Attribute) iterator1.next();
					if (attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
					} else {
						attributes = attributes + attribute.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}
			boolean isNotExtension = false;
			dataTokenizer.readToken(token);
			// businessInfos is required. Its own element is read here without a separate
			// deserializer, and any attribute on it is rejected.
			if (tok != Tokenizer.END_TOKEN && "businessInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) {
				// The list is created before the children are read. An empty businessInfos
				// therefore still yields a non-null, empty list and passes the required-element
				// check.
				businessInfoArrayList = new BusinessInfoArrayList();
				businessList.setBusinessInfoArrayList(businessInfoArrayList);
				dataTokenizer.readToken(token);
				if (token.getAttributeCount() != 0) {
					throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
				}
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				// The same matching as in BusinessInfosDeserializer applies: the built-in v2
				// businessInfo, or any element with a deserializer mapped under the businessInfo
				// key.
				if (tok != Tokenizer.END_TOKEN && (isNotExtension = "businessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer
						.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer
						.getLocalName())))) {
					while (tok != Tokenizer.END_TOKEN && (isNotExtension = "businessInfo".equals(dataTokenizer.getLocalName())
							&& "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
							|| (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer
									.getLocalName())))) != null) {
						if (businessInfoArrayList == null) {
							businessInfoArrayList = new BusinessInfoArrayList();
						}
						if (isNotExtension) {
							businessInfoArrayList.add((BusinessInfo) BusinessInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
						} else {
							businessInfoArrayList.add((BusinessInfo) deserializer.deserialize(dataTokenizer, token, mapping));
						}
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					// Also set above, so an empty businessInfos gives businessList an empty list.
					businessList.setBusinessInfoArrayList(businessInfoArrayList);
				}
				// Skip the businessInfos end tag, so the returned token is the one after it,
				// normally the end of businessList.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
			// The order of these checks decides which error is reported first when several
			// requirements fail. A missing businessInfos element is reported before missing
			// attributes.
			if (businessInfoArrayList == null) {
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}businessInfoArrayList).");
			} else if (generic == null) {
				throw new MessageProcessingException("Missing required input attribute (generic).");
			} else if (operator == null) {
				throw new MessageProcessingException("Missing required input attribute (operator).");
			}
			return tok;
		} catch (TokenizerException x) {
			throw new MessageProcessingException(x);
		} catch (Exception x) {
			throw new MessageProcessingException(x);
		}
	}

	/**
	 * This variant skips the unexpected-attribute check but still enforces the required generic,
	 * operator and businessInfos.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessList businessList, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, businessList, usedAttribute, false, tok);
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
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		
		Map mapping = null;

		// The client context's mapping overrides the endpoint's when both exist. ExtensionMapping
		// is the fallback.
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
			// A deserializer registered for the actual element name under the businessList key
			// replaces the default parsing entirely.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				Deserializer deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessList"), new QName(dataTokenizer.getNamespace(), dataTokenizer
						.getLocalName())));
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
