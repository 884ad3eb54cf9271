/*
 * Reads a relatedBusinessInfo XML element into a RelatedBusinessInfo object. The framework entry
 * point resolves a deserialization mapping from the current service context, or the
 * ExtensionMapping default. It then either hands the element to a deserializer registered for its
 * name or parses the element itself. Parsing rejects non-XSI attributes and consumes child
 * elements in the fixed order businessKey, name, description, sharedRelationships. At each
 * position a child matches either by its v3 name or through a mapping entry that substitutes
 * another element name. All parsing shares one tokenizer and one reused Token, advanced after
 * every child. A missing businessKey, name or sharedRelationships fails the whole element.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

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
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfo;
import org.ixretia.uddi.client.v3.struct.SharedRelationships;
import org.ixretia.uddi.client.v3.struct.SharedRelationshipsArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * A deserializer for "RelatedBusinessInfo" XML elements.
 * <br><br>
 * The "RelatedBusinessInfo" XML element is defined as follows:
 * <blockquote><pre>
 * &lt;complexType name="relatedBusinessInfo"&gt;
 *   &lt;sequence&gt;
 *     &lt;element ref="businessKey" /&gt;
 *     &lt;element ref="name" maxOccurs="unbounded" /&gt;
 *     &lt;element ref="description" minOccurs="0" maxOccurs="unbounded" /&gt;
 *     &lt;element ref="sharedRelationships" maxOccurs="unbounded" /&gt;
 *   &lt;/sequence&gt;
 * &lt;/complexType&gt;
 * </pre></blockquote>
 *
 * @see org.ixretia.uddi.client.v3.struct.RelatedBusinessInfo
 */
public class RelatedBusinessInfoDeserializer implements XMLDeserializer, Deserializer {
	
	/**
	 * Holds no per-call state; every call builds its own result object and local lists.
	 */
	public static final RelatedBusinessInfoDeserializer deserializer = new RelatedBusinessInfoDeserializer();
	
	/** Returns an instance of RelatedBusinessInfoDeserializer for general use. */
	public static RelatedBusinessInfoDeserializer getInstance() {
		return deserializer;
	}
	
	/**
	 * Parses the element whose start token is passed in and requires that its end tag follows the
	 * last recognized child.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		
		RelatedBusinessInfo relatedBusinessInfo = new RelatedBusinessInfo();
		
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			// Attributes in the XML Schema instance namespace, such as type hints, are ignored;
			// every other attribute is collected so it can be rejected.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// The attribute is copied into a fresh object because the same token is later
				// passed to readToken and refilled with each child.
				Attribute copiedAttribute = new Attribute();
				attribute.writeTo(copiedAttribute);
				usedAttribute.add(copiedAttribute);
			}
		}
		
		try {
			// Moves to the first child start tag, or to the end tag if the element is empty.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			
			tok = deserialize(dataTokenizer, token, mapping, relatedBusinessInfo, usedAttribute, true, tok);
			
			// Any token left here is a child that was out of order or unknown, since each child
			// position is tried only once.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}
			
			return relatedBusinessInfo;
		}
		catch (IOException e) {
			throw new MessageProcessingException(e);
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}
	
	/**
	 * Fills relatedBusinessInfo from the children starting at tok. It returns the token code after
	 * the last child it consumed, so a caller can continue with further elements.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RelatedBusinessInfo relatedBusinessInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		
		try {
			Deserializer deserializer = null;
			String businessKey = null;
			NameArrayList nameArrayList = null;
			DescriptionArrayList descriptionArrayList = null;
			SharedRelationshipsArrayList sharedRelationshipsArrayList = null;
			
			// Any remaining attribute is an error; for example, attributes a and b give the
			// message "Unexpected input attribute(s) a, b in" followed by the token.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				Iterator iterator = usedAttribute.iterator();
				while (iterator.hasNext()) {
					Attribute attribute = (Attribute)iterator.next();
					if (attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
					}
					else {
						attributes = attributes + attribute.toString();
					}
					
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}
			
			boolean elementIsKnown = false;
			
			// Loads the current child's start tag into token, so the child deserializer receives
			// its own start token.
			dataTokenizer.readToken(token);
			
			/* businessKey */
			if (tok != Tokenizer.END_TOKEN && ((elementIsKnown = "businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "businessKey"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (elementIsKnown) {
					businessKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
					relatedBusinessInfo.setBusinessKey(businessKey);
					// After each child, skip whitespace and reload the token so the next check
					// sees the following element.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else {
					businessKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
					relatedBusinessInfo.setBusinessKey(businessKey);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			
			/* name */
			if (tok != Tokenizer.END_TOKEN && (elementIsKnown = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "name"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// Repeats while consecutive children match name. The deserializer found in the
				// mapping is kept for the unknown-element branch.
				while (tok != Tokenizer.END_TOKEN && (elementIsKnown = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || null != (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "name"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
					// The list is created only when a child matches, so it stays null when no name
					// is present; the required-element check relies on that.
					if (nameArrayList == null) {
						nameArrayList = new NameArrayList();
					}
					if (elementIsKnown) {
						nameArrayList.add((Name)org.ixretia.uddi.client.v3.serialization.NameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					}
					else {
						nameArrayList.add((Name)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				relatedBusinessInfo.setNameArrayList(nameArrayList);
			}
			
			/* description */
			if (tok != Tokenizer.END_TOKEN && (elementIsKnown = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "description"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				while (tok != Tokenizer.END_TOKEN && (elementIsKnown = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || null != (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "description"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
					if (descriptionArrayList == null) {
						descriptionArrayList = new DescriptionArrayList();
					}
					if (elementIsKnown) {
						descriptionArrayList.add((Description)org.ixretia.uddi.client.v3.serialization.DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					}
					else {
						descriptionArrayList.add((Description)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				relatedBusinessInfo.setDescriptionArrayList(descriptionArrayList);
			}
			
			/* sharedRelationships */
			if (tok != Tokenizer.END_TOKEN && (elementIsKnown = "sharedRelationships".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "sharedRelationships"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// Same loop as for names. The resulting list must be non-null for the element to
				// be accepted.
				while (tok != Tokenizer.END_TOKEN && (elementIsKnown = "sharedRelationships".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || null != (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "sharedRelationships"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
					if (sharedRelationshipsArrayList == null) {
						sharedRelationshipsArrayList = new SharedRelationshipsArrayList();
					}
					if (elementIsKnown) {
						sharedRelationshipsArrayList.add((SharedRelationships)org.ixretia.uddi.client.v3.serialization.SharedRelationshipsDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					}
					else {
						sharedRelationshipsArrayList.add((SharedRelationships)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				relatedBusinessInfo.setSharedRelationshipsArrayList(sharedRelationshipsArrayList);
			}
			
			/* check for required elements */
			if (businessKey == null) {
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}businessKey).");
			}
			if (nameArrayList == null) {
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}nameArrayList).");
			}
			if (sharedRelationshipsArrayList == null) {
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}sharedRelationshipsArrayList).");
			}
			
			// For the public entry point this should be the parent's END_TOKEN; anything else is
			// reported as unexpected input.
			return tok;
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		catch (Exception e) {
			throw new MessageProcessingException(e);
		}
		
	}
	
	/**
	 * Runs the same child parsing without the attribute check, for callers that handle the
	 * attributes themselves.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RelatedBusinessInfo relatedBusinessInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
		return this.deserialize(dataTokenizer, token, mapping, relatedBusinessInfo, usedAttribute, false, tok);
	}
	
	/**
	 * Framework entry point: the tokenizer is positioned on the relatedBusinessInfo start tag,
	 * whose QName selects the deserializer.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		
		java.util.Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (java.util.Map)serviceEndpointContext.getContextData().get("deserializationMapping");
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		// A non-null client context replaces the endpoint result, even with null; the default
		// below then applies.
		if (serviceClientContext != null)
			mapping = (java.util.Map)serviceClientContext.getContextData().get("deserializationMapping");
		if (mapping == null)
			mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.deserializationMapping;
		
		try {
			// A mapping entry keyed by the actual element name takes over the whole element,
			// including its attributes and children.
			if (mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "relatedBusinessInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "relatedBusinessInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}
			
			return deserialize(dataTokenizer, token, mapping);
		}
		catch (org.garnetor.xml.TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}
	
	public String getMechanismType() {
		// Matches the mechanism string returned by the corresponding serializers.
		return "ixretia:xmlser/1.0";
	}
	
	/**
	 * Needs no configuration.
	 */
	public void init(Configurable conf) {
	}
	
}
