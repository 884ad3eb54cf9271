/*
 * Reads an instanceDetails element from a token stream into an InstanceDetails object, and accepts
 * mapped extension elements in place of standard children. The framework entry point picks a
 * mapping table in the same way as the serializers. It then either hands the element to a
 * deserializer registered for its name or parses the element itself. Parsing rejects attributes
 * outside the XML Schema instance namespace. It then reads children in a fixed order: any number
 * of description elements, at most one overviewDoc and at most one instanceParms. After those, the
 * next token must close the element. The private worker returns the token code it stopped on,
 * which lets the public overload be used inside a larger parse that skips the attribute check.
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
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.InstanceDetails;
import org.ixretia.uddi.client.v2.struct.OverviewDoc;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

// ===================================================================
// Deserializer for InstanceDetails
// ===================================================================
public class InstanceDetailsDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * This single shared instance has no fields and is returned by getInstance.
	 */
	public final static InstanceDetailsDeserializer deserializer = new InstanceDetailsDeserializer();

	public static InstanceDetailsDeserializer getInstance() {
		return deserializer;
	}

	// Deserializer implementation
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws
		MessageProcessingException {
		InstanceDetails instanceDetails = new InstanceDetails();
		// The attributes are copied because the same token object is refilled by readToken during
		// child parsing. Attributes in the XML Schema instance namespace are dropped and never
		// counted as unexpected.
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}
		try {
			// Skips whitespace, so tok is the code of the first child or the end token.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			// checkAttribute is true here, so the worker rejects any attributes collected above.
			tok = deserialize(dataTokenizer, token, mapping, instanceDetails, usedAttribute, true, tok);
			// Any child left after the three known kinds is an error. Examples are a second
			// overviewDoc, or a description that comes after an overviewDoc.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" +
					dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			
			return instanceDetails;

		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			// This catch-all also wraps runtime failures, such as a ClassCastException when a
			// mapped deserializer returns the wrong type.
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * DEserialization method with full control of tokenizer
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, InstanceDetails instanceDetails, Vector usedAttribute, boolean checkAttribute, int tok)
		throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			DescriptionArrayList descriptionArrayList = null;
			OverviewDoc overviewDoc = null;

			String instanceParms = null;

			// handling attributes
			if (checkAttribute) {
				// Any attribute left in the list fails the parse. The message lists every leftover
				// attribute, separated by commas, followed by the element token.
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
			// Records whether the current child is the standard element, so the code knows whether
			// to call the built-in deserializer or the mapped one.
			boolean isNotExtension = false;

			// deserialize variable length elements
			dataTokenizer.readToken(token);
			if (tok != Tokenizer.END_TOKEN &&				
					(isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))						
					|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

				// Reads consecutive description elements, standard or mapped. A mapped match
				// stores its deserializer from the condition. A standard match skips that lookup
				// because of short-circuit evaluation.
				while (tok != Tokenizer.END_TOKEN &&
						(isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))							
						|| (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {	
					// The list is created on the first description, so it is only set on the
					// result once at least one was read.
					if (descriptionArrayList == null) {
						descriptionArrayList = new DescriptionArrayList();
					}
					
					if (isNotExtension) {
						descriptionArrayList.add((Description)DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					} else {
						descriptionArrayList.add((Description)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					// After each child, whitespace is skipped and the token is reloaded, so the
					// loop test and the later checks see the next sibling.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				instanceDetails.setDescriptionArrayList(descriptionArrayList);
			}

			// deserialize optional elements
			if (tok != Tokenizer.END_TOKEN &&
					((isNotExtension = "overviewDoc".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))						
					|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "overviewDoc"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

					// The mapped branch fetches the registered deserializer again with the same
					// key the condition tested.
					if (isNotExtension) {
						overviewDoc = (OverviewDoc) OverviewDocDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						instanceDetails.setOverviewDoc(overviewDoc);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					} else {
						overviewDoc = (OverviewDoc) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "overviewDoc"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
						instanceDetails.setOverviewDoc(overviewDoc);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}					
			}

			// deserialize optional elements
			if (tok != Tokenizer.END_TOKEN &&
					((isNotExtension = "instanceParms".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))						
					|| mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "instanceParms"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

					// Both branches read instanceParms as plain text with StringDeserializer, so a
					// mapped element name is accepted but still parsed as a string.
					if (isNotExtension) {
						instanceParms = StringDeserializer.deserialize(dataTokenizer, token);
						instanceDetails.setInstanceParms(instanceParms);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					} else {
						instanceParms = StringDeserializer.deserialize(dataTokenizer, token);
						instanceDetails.setInstanceParms(instanceParms);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}					
			}

			// Returns the code of the token where parsing stopped. The public entry point requires
			// this to be END_TOKEN.
			return tok;	

			} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
			} catch (Exception e) {
			throw new MessageProcessingException(e);
			}
	}

	/**
	 * Deserialization method with full control over tokenizer
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, InstanceDetails instanceDetails, Vector usedAttribute, int tok) throws MessageProcessingException {
		// Skips the attribute check, so a caller that embeds this element in a larger parse deals
		// with its attributes itself.
		return deserialize(dataTokenizer, token, mapping, instanceDetails, usedAttribute, false, tok);
	}

	/**
	 * XMLDeserializer implementation
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,
		DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		// Same table choice as the serializers: a client context overrides the endpoint context,
		// and the shared default fills in when the result is null.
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
			// The key pairs the standard instanceDetails name with the element name actually found
			// in the stream. A registered entry takes over the whole element.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "instanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "instanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			} else {
				// With no entry, the element is parsed by the built-in path, which checks
				// attributes and requires the element to end after its known children.
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	public String getMechanismType() {
		// This matches the mechanism identifier of the serializers, so the framework treats the
		// pair as one mechanism.
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {}

}
