/*
 * Reads a UDDI v2 relatedBusinessInfo XML element from a token stream into a RelatedBusinessInfo
 * object. The framework entry point picks a mapping table from the current client or endpoint
 * context. It then either hands the element to a mapped substitute deserializer or parses the
 * element itself. Parsing rejects non-xsi attributes, then walks the children in a fixed order:
 * one businessKey, any names, any descriptions, any sharedRelationships. Each child is accepted
 * either by its v2 name or through the mapping. Failures of every kind reach the caller as a
 * MessageProcessingException.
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
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.NameArrayList;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfo;
import org.ixretia.uddi.client.v2.struct.SharedRelationships;
import org.ixretia.uddi.client.v2.struct.SharedRelationshipsArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RelatedBusinessInfoDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance returned by getInstance; the class has no fields, so one instance can serve
	 * every call.
	 */
	public static final RelatedBusinessInfoDeserializer deserializer = new RelatedBusinessInfoDeserializer();
	
	public static RelatedBusinessInfoDeserializer getInstance() {
		return deserializer;
	}
	
	
	/**
	 * Parses the element described by token, with the tokenizer positioned on it, and returns the
	 * filled object once the closing tag is reached. Attributes in the XML Schema instance
	 * namespace, such as xsi:type, are ignored. Every other attribute is copied into
	 * usedAttribute, and because the inner pass runs with checkAttribute true, any such attribute
	 * makes parsing fail.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException{
		RelatedBusinessInfo relatedBusinessInfo = new RelatedBusinessInfo();
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute attributeCopy = new Attribute();
				// A copy is kept because token is refilled by the readToken calls in the inner
				// pass.
				attribute.writeTo(attributeCopy);
				usedAttribute.add(attributeCopy);
			}
		}
		
		
		try {
			// Moves to the first child element or to the closing tag; the inner pass takes that
			// token type and returns the type it stopped on.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			
			tok = deserialize(dataTokenizer, token, mapping, relatedBusinessInfo, usedAttribute, true, tok);
			
			// token type 3 marks the end of the enclosing element
			if (tok != Tokenizer.END_TOKEN) throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
		}
		catch (IOException e) {
			throw new MessageProcessingException(e);
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		catch (Exception e) {
			// This also catches the MessageProcessingException thrown above and those from the
			// inner pass, so they reach the caller wrapped in another MessageProcessingException.
			throw new MessageProcessingException(e);
		}
		
		return relatedBusinessInfo;
	}
	
	
	/**
	 * This inner pass serves both entry points: tok is the type of the current token, and the
	 * return value is the type of the first token not consumed. Each child group is tried once in
	 * sequence, so children must come in the order businessKey, name, description,
	 * sharedRelationships. A child out of that order stops the pass early, leaving a non-end token
	 * for the caller to report, or leaves a required group empty. Descriptions are optional.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RelatedBusinessInfo relatedBusinessInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			String businessKey = null;
			NameArrayList nameArrayList = null;
			DescriptionArrayList descriptionArrayList = null;
			SharedRelationshipsArrayList sharedRelationshipsArrayList = null;
			
			
			// Only the public three-argument entry enables this check; the six-argument overload
			// passes false and accepts whatever attributes its caller collected.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
					Attribute attribute = (Attribute)iterator.next();
					if (attributes.length() != 0) attributes = (attributes + ", " + attribute.toString());
					else attributes = (attributes + (attribute.toString()));
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}
			
			boolean isNotExtension = false;
			// Loads the current position into token, so the checks below and the nested
			// deserializers see the first child.
			dataTokenizer.readToken(token);
			
			
			// A child matches when it is businessKey in the v2 namespace, or when the mapping has
			// an entry keyed by the v2 businessKey name plus the child's actual name;
			// isNotExtension records which case applied.
			if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = ("businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					businessKey = StringDeserializer.deserialize(dataTokenizer, token);
					relatedBusinessInfo.setBusinessKey(businessKey);
					// After each child, skip whitespace and reload token, so tok and token
					// describe the next sibling or the closing tag.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else {
					businessKey = StringDeserializer.deserialize(dataTokenizer, token);
					relatedBusinessInfo.setBusinessKey(businessKey);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			
			
			if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// Loops while children keep matching, so three name elements in a row give a list
				// of three. For a mapped substitute, the assignment inside the condition leaves
				// its deserializer in deserializer for the call below.
				while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					// The list is created only on the first match, so it stays null when no name
					// is read, which the required check below relies on.
					if (nameArrayList == null) {
						nameArrayList = new NameArrayList();
					}
					if (isNotExtension) {
						nameArrayList.add((Name)NameDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					}
					else {
						nameArrayList.add((Name)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				
				relatedBusinessInfo.setNameArrayList(nameArrayList);
			}
			
			
			if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// Follows the same pattern as names: v2 description children go to
				// DescriptionDeserializer, and mapped substitutes go to the deserializer found in
				// the mapping.
				while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					if (descriptionArrayList == null) {
						descriptionArrayList = new DescriptionArrayList();
					}
					if (isNotExtension) {
						descriptionArrayList.add((Description)DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					}
					else {
						descriptionArrayList.add((Description)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				
				relatedBusinessInfo.setDescriptionArrayList(descriptionArrayList);
			}
			
			
			if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("sharedRelationships".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "sharedRelationships"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// Follows the same pattern for sharedRelationships; native ones go to
				// SharedRelationshipsDeserializer.
				while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("sharedRelationships".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "sharedRelationships"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					if (sharedRelationshipsArrayList == null) {
						sharedRelationshipsArrayList = new SharedRelationshipsArrayList();
					}
					if (isNotExtension) {
						sharedRelationshipsArrayList.add((SharedRelationships)SharedRelationshipsDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					}
					else {
						sharedRelationshipsArrayList.add((SharedRelationships)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				
				relatedBusinessInfo.setSharedRelationshipsArrayList(sharedRelationshipsArrayList);
			}
			
			
			// These checks run only after every group has been tried, so at least one name and one
			// sharedRelationships are required alongside the key.
			if (businessKey == null) throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}businessKey).");
			if (nameArrayList == null) throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}nameArrayList).");
			if (sharedRelationshipsArrayList == null) throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}sharedRelationshipsArrayList).");
			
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
	 * Runs the inner pass with the attribute check off, filling a caller-supplied
	 * RelatedBusinessInfo. It returns the token type it stopped on and leaves the closing-tag
	 * check to the caller.
	 */
	public int deserialize(Tokenizer tz, Token token, Map mapping, RelatedBusinessInfo relatedBusinessInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(tz, token, mapping, relatedBusinessInfo, usedAttribute, false, tok);
	}
	
	/**
	 * Framework entry point. The endpoint context is read first and the client context second, so
	 * when both exist the client's value wins, even a null one. If neither supplies a map,
	 * ExtensionMapping.deserializationMapping is used. Example: the endpoint holds a map but the
	 * client context lacks the key, so mapping ends up null and falls back to the default.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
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
			// A mapping entry keyed by the v2 relatedBusinessInfo name plus the element's actual
			// name replaces this class for that element; otherwise the built-in parse runs.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "relatedBusinessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "relatedBusinessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}
			else {
				return deserialize(dataTokenizer, token, mapping);
			}
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}
	
	/**
	 * Returns the same mechanism identifier as the matching serializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
	
	public void init(Configurable config) {
	}
}
