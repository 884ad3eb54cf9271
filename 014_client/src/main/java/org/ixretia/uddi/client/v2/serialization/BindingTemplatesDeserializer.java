/*
 * Reads a bindingTemplates element into a BindingTemplates object that holds a list of
 * BindingTemplate items. The framework entry point chooses a deserialization mapping, then
 * delegates either to a deserializer registered for the actual element name or to the
 * three-argument deserialize. That method copies the element's non-xsi attributes, calls the
 * private worker, and requires the token after the children to be the end token. The worker
 * rejects any copied attributes when asked, then reads consecutive standard or mapped
 * bindingTemplate children and adds each to a list. The tokenizer position and the shared Token
 * object move forward with every child, so the calls must run in this order.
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
import org.ixretia.uddi.client.v2.struct.BindingTemplate;
import org.ixretia.uddi.client.v2.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v2.struct.BindingTemplates;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * UDDI binding templates struct deserializer.
 */
public class BindingTemplatesDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance; no per-call state is kept in fields, so one object serves all callers.
	 */
	public static final BindingTemplatesDeserializer deserializer = new BindingTemplatesDeserializer();
	
	public static BindingTemplatesDeserializer getInstance() {
		return BindingTemplatesDeserializer.deserializer;
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
	
		BindingTemplates bindingTemplates = new BindingTemplates();
		// Attributes in the XMLSchema-instance namespace such as xsi:type are skipped; any other
		// attribute is kept so the worker can reject it, because bindingTemplates accepts none.
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
				//new Attribute is created because attributes from tokens become overwritten after calls to tokenizer.nextToken()
				Attribute a = new Attribute();
				attribute.writeTo(a);
				usedAttribute.add(a);
			}
		}
		
		int tok;
		try {

			// Moves past whitespace after the start tag; the resulting token type is handed to the
			// worker as its starting position.
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
			tok = deserialize(dataTokenizer, token, mapping, bindingTemplates, usedAttribute, true, tok);
			// The worker stops at the first child that is neither a standard nor a mapped
			// bindingTemplate; if that is not the end token, the error names that element's QName.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {"
					+ dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}

		} catch (IOException e) {
			// Every failure, including runtime exceptions from child deserializers, reaches the
			// caller as MessageProcessingException.
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
		return bindingTemplates;
	}

	/**
	 * Returns the token type it stopped on, so an enclosing caller can keep reading from the same
	 * tokenizer position.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, 
		BindingTemplates bindingTemplates, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

		try {

			//Deserializer related variables
			Deserializer deserializer = null;
			BindingTemplateArrayList bindingTemplateArrayList = null;
			
			if (checkAttribute) {
				// With checkAttribute set, a single leftover attribute is enough to fail; the
				// message joins all of them with ", " and adds the element's token text.
				if (usedAttribute.size() != 0) {
					String attributes = "";
					Iterator iterator = usedAttribute.iterator();
					while (iterator.hasNext()) {
						Attribute attribute = (Attribute)iterator.next();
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

			// Copies the tokenizer's current token into the shared token object, which the child
			// deserializer receives as its start element.
			dataTokenizer.readToken(token);

			//read element and go inside
			if (tok != Tokenizer.END_TOKEN && (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
				|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","bindingTemplate"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// The assignment inside the condition records whether the current element is the
				// standard bindingTemplate; when it is not, the mapping lookup runs and stores the
				// matching extension deserializer in deserializer as a side effect.
				while (tok != Tokenizer.END_TOKEN && (isNotExtension = "bindingTemplate".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))
					|| (deserializer = (Deserializer)mapping.get(
						new DeserializationMappingKey(new QName("urn:uddi-org:api_v2","bindingTemplate"),
						new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
				{

					// The list is created only once a matching child exists, so an element with no
					// matching children never calls setBindingTemplateArrayList and leaves the
					// object's default list in place.
					if (bindingTemplateArrayList == null) {
						bindingTemplateArrayList = new BindingTemplateArrayList();
					}
					if (isNotExtension) {
						bindingTemplateArrayList.add((BindingTemplate)BindingTemplateDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					} else {
						bindingTemplateArrayList.add((BindingTemplate)deserializer.deserialize(dataTokenizer, token, mapping));
					}
											
					// After each child, whitespace is skipped and the token is reloaded so the
					// loop condition tests the next sibling.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
					dataTokenizer.readToken(token);

				}
				bindingTemplates.setBindingTemplateArrayList(bindingTemplateArrayList);
			}

		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
		return tok;

	}

	/**
	 * Skips the attribute check; it is meant for callers that have already dealt with the
	 * attributes and read the first token themselves.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BindingTemplates bindingTemplates, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, bindingTemplates, usedAttribute, false, tok);
	}
	
	public Object deserialize(Tokenizer dataTokenizer, Token token,
		Class targetClass, DeserializationContext context,
		DeserializationChain chain) throws MessageProcessingException
	{

		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
		}
		if (mapping == null) { 
			mapping = ExtensionMapping.deserializationMapping;
		}
		
		try {

			// The key pairs the default bindingTemplates QName with the element actually found, so
			// an override can also handle a differently named element.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingTemplates"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(
						new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "bindingTemplates"),
						new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			} else {
				return this.deserialize(dataTokenizer, token, mapping);
			}

		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	
	}

	public String getMechanismType()
	{
		// Identifies the same mechanism as the serializers for these structs.
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}

}
