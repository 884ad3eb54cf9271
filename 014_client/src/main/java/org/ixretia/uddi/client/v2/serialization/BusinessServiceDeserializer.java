/*
 * Builds a BusinessService from a UDDI v2 businessService element read through a Tokenizer. The
 * framework entry point chooses a deserialization mapping and either routes the element to a
 * mapped deserializer or parses it here. Parsing here copies the start tag's attributes into a
 * list, then a private worker consumes serviceKey and businessKey from that list. When checking is
 * on, the worker rejects any leftover attribute. It then reads children in fixed order: name
 * elements, description elements, a bindingTemplates wrapper and one categoryBag. Each of these,
 * apart from the wrapper, can be either the standard UDDI element or an element whose mapping
 * entry names another deserializer. The worker returns the token code left after the last child,
 * and the entry point requires that code to be END_TOKEN.
 */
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.BindingTemplate;
import org.ixretia.uddi.client.v2.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.NameArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 *
 * Deserializes businessService.
 *
 * Deserializer uses mapping for current used service endpoint or
 * service client to deserialize types extended from generated types and
 * types from client library.
 *
 * @see org.ixretia.uddi.client.v2.struct.ExtensionMapping
 *
 */
public class BusinessServiceDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance; the class has no fields, so callers share no parsing state.
	 */
	public static final BusinessServiceDeserializer deserializer = new BusinessServiceDeserializer();

	public static  BusinessServiceDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Expects the tokenizer positioned on the businessService start tag, with token holding that
	 * tag's attributes.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
		throws MessageProcessingException {
		BusinessService businessService = new BusinessService();
		// Holds copies of the attributes that are still unconsumed. Copies are needed because the
		// same Token object is refilled by readToken once parsing moves into the children.
		Vector usedAttribute = new Vector();

		for (int i = 0; i < token.getAttributeCount(); ++i) {
			Attribute attribute = token.getAttribute(i);
			// Attributes in the XML Schema instance namespace (such as xsi:type) are dropped here,
			// so they never count as unexpected.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {
			// Moves to the first non-whitespace token after the start tag; the worker treats tok
			// as the code of that current token.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = this.deserialize(dataTokenizer, token, mapping, businessService, usedAttribute, true, tok);

			// Anything other than the closing tag here means a child was unknown or out of order.
			// For example, with categoryBag before name, the name, description and
			// bindingTemplates blocks are skipped and categoryBag is consumed. The worker then
			// returns on the name start tag, and this check throws.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}

			return businessService;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		catch (Exception e) {
			throw new  MessageProcessingException(e);
		}
	}

	/**
	 * Parses into the given businessService. With checkAttribute false, attributes other than the
	 * two keys stay in usedAttribute for the caller instead of raising an error.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessService businessService, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {

			Deserializer deserializer = null;
			NameArrayList nameArrayList = null;
			DescriptionArrayList descriptionArrayList = null;
			BindingTemplateArrayList bindingTemplateArrayList = null;
			CategoryBag categoryBag = null;
			String serviceKey = null;
			String businessKey = null;

			for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
				Attribute attribute = (Attribute) iterator.next();
				// Matches serviceKey only when its namespace is null or empty. The break removes
				// just the first match, so a duplicate serviceKey stays in the list and fails the
				// leftover check when checking is on.
				if (attribute.value != null && "serviceKey".equals(attribute.localName) && (attribute.uri == null || attribute.uri.length() == 0 && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					serviceKey = new String(StringDeserializer.deserialize(attribute.value));
					businessService.setServiceKey(serviceKey);
					iterator.remove();
					break;
				}
			}

			// businessKey is consumed the same way but is optional; no later check requires it.
			for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
					Attribute attribute = (Attribute) iterator.next();
					if (attribute.value != null && "businessKey".equals(attribute.localName) && (attribute.uri == null || attribute.uri.length() == 0 && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
						businessKey = new String(StringDeserializer.deserialize(attribute.value));
						businessService.setBusinessKey(businessKey);
						iterator.remove();
						break;
					}
				}

			// The error names every leftover attribute, joined with ", ", together with the
			// element's token.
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

			// go further - if tokenizer has input element it is token has to be read
			dataTokenizer.readToken(token);

			// The block opens either on a UDDI name element (isNotExtension true) or on any
			// element registered in the mapping for the name slot. The mapping test sits outside
			// the END_TOKEN guard. Each loop pass lets a child deserializer consume one whole
			// element, then advances and reloads token for the next sibling. For example, two
			// names followed by a description give a two-item list, and the loop stops on
			// description.
			if ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

				while ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) ) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
					if (nameArrayList == null) {
						nameArrayList = new NameArrayList();
					}
					if (isNotExtension) {
						nameArrayList.add((Name) NameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					}
					else {
						nameArrayList.add((Name) deserializer.deserialize(dataTokenizer, token, mapping));
					}
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

				// Set only when at least one name was read, so with no name children the service's
				// list is left as the constructor made it.
				businessService.setNameArrayList(nameArrayList);

			}

			// Same pattern as the names block, for the description slot and
			// DescriptionDeserializer.
			if ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

				while ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) )|| ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
					if (descriptionArrayList == null) {
						descriptionArrayList = new DescriptionArrayList();
					}
					if (isNotExtension) {
						descriptionArrayList.add((Description) DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					}
					else {
						descriptionArrayList.add((Description) deserializer.deserialize(dataTokenizer, token, mapping));
					}
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

				businessService.setDescriptionArrayList(descriptionArrayList);

			}

			// bindingTemplates is a plain wrapper matched only by exact UDDI name, with no mapping
			// lookup, and it may carry no attributes.
			if (tok != Tokenizer.END_TOKEN && "bindingTemplates".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) {

				// Reloads token so the attribute count below refers to the wrapper itself.
				dataTokenizer.readToken(token);
				if (token.getAttributeCount() != 0) {
					throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
				}
				// Steps into the wrapper's first child; an empty wrapper yields its END_TOKEN at
				// once and the inner block is skipped.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);

				if ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

					// Same loop shape as for names, filling the binding template list from
					// BindingTemplateDeserializer or a mapped deserializer.
					while ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) )|| ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingTemplate"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)){
						if (bindingTemplateArrayList == null) {
							bindingTemplateArrayList = new BindingTemplateArrayList();
						}
						if (isNotExtension) {
							bindingTemplateArrayList.add((BindingTemplate) BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
						}
						else {
							bindingTemplateArrayList.add((BindingTemplate) deserializer.deserialize(dataTokenizer, token, mapping));
						}
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}

					businessService.setBindingTemplateArrayList(bindingTemplateArrayList);

				}
				// After the inner loop the current token is the wrapper's end tag; this advances
				// past it to the next sibling of the wrapper.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}

			// categoryBag is read at most once, and here the END_TOKEN guard also covers the
			// mapping test.
			if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("categoryBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

				if (isNotExtension) {
					categoryBag = (CategoryBag) CategoryBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					businessService.setCategoryBag(categoryBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else {
					// The mapped deserializer is fetched again with the same key that containsKey
					// just matched.
					categoryBag = (CategoryBag) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					businessService.setCategoryBag(categoryBag);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

			}

			// Checked only after all children are parsed, so a service without serviceKey fails
			// even when its body is valid.
			if (serviceKey == null) {
				throw new MessageProcessingException("Missing required input attribute (serviceKey).");
			}

			// For a well-formed element this is the END_TOKEN of the businessService closing tag;
			// the public entry point verifies it.
			return tok;

		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Public form with attribute checking off, leaving unknown attributes in usedAttribute for the
	 * caller.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessService businessService, Vector usedAttribute, int tok)
		throws MessageProcessingException {
		return this.deserialize(dataTokenizer, token, mapping, businessService, usedAttribute, false, tok);
	}

	/**
	 * Picks the mapping the same way as the serializer: the client context's entry replaces the
	 * endpoint's whenever a client context exists, and null falls back to ExtensionMapping.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		if (mapping == null)
			mapping = ExtensionMapping.deserializationMapping;

		try {
			// The key pairs the businessService slot with the actual element QName. An element
			// registered for this slot is handed entirely to its deserializer, and this class
			// parses it otherwise.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}
			else {
				return this.deserialize(dataTokenizer, token, mapping);
			}
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Same mechanism identifier as the serializers in this package.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * No-op: the deserializer takes no configuration.
	 */
	public void init(Configurable conf) {
	}

}
