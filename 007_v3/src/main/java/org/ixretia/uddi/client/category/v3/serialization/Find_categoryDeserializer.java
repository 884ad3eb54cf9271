/*
 * Reads a find_category XML element into a Find_category object. The element carries optional
 * maxRows and listHead attributes, an optional findQualifiers wrapper of findQualifier children,
 * and then a required keyedReference from the UDDI v3 namespace. The top-level deserialize copies
 * the non-xsi attributes and calls the private worker. The worker takes the known attributes,
 * rejects any others, walks the children in that fixed order and returns the token where it
 * stopped; the input is accepted only if that token is the element's end. Children go to
 * FindQualifierDeserializer and KeyedReferenceDeserializer, or to substitutes found in the
 * mapping.
 */
package org.ixretia.uddi.client.category.v3.serialization;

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
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.FindQualifier;
import org.ixretia.uddi.client.category.v3.struct.FindQualifierArrayList;
import org.ixretia.uddi.client.category.v3.struct.Find_category;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceDeserializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_categoryDeserializer implements XMLDeserializer, Deserializer{

	/**
	 * Instance returned by getInstance. The class has no instance fields, so parsing state lives
	 * in locals and in the Token that is passed in.
	 */
	public static final Find_categoryDeserializer deserializer = new Find_categoryDeserializer();
	
	
	public static Find_categoryDeserializer getInstance() {
		return deserializer;
	}
	
		
	
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
			throws MessageProcessingException {
		Find_category uddiObject = new Find_category(); 
		
		// Copies of the attributes outside the xsi namespace. The worker removes each one it uses,
		// so whatever remains counts as unexpected.
		Vector usedAttribute = new Vector();
		for(int i=0;i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute cloneAttribute = new Attribute();
				attribute.writeTo(cloneAttribute);
				usedAttribute.add(cloneAttribute);
			}
		}
		
		try {
			// Example: <find_category
			// maxRows="10"><findQualifiers><findQualifier/></findQualifiers><keyedReference/></find_category>
			// yields maxRows 10, a one-item qualifier list and the keyed reference. The worker
			// returns the end token, so the object is returned.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" +
													 dataTokenizer.getLocalName());
			}
			return uddiObject;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, 
							Find_category uddiObject, Vector usedAttribute, 
							boolean deserializeAttributes, int tok) throws MessageProcessingException {

		try {
			
			Deserializer deserializer = null;
			FindQualifierArrayList findQualifierArrayList = null;
			KeyedReference keyedReference = null;
			Integer intMaxRows = null;
			Integer intListHead = null;
			
			// The first matching attribute with a non-null value is turned into an Integer and
			// stored as maxRows. It is then removed, so the leftover check does not report it, and
			// break stops after one match. Attributes with a null value are skipped and stay in
			// the list.
			for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
				Attribute attribute = (Attribute)it.next();
				if (attribute.value == null) continue;
										
				if ("maxRows".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && ("".length() == 0)) || (attribute.uri != null && attribute.uri.equals("")))) {
					intMaxRows = new Integer(StringDeserializer.deserialize(attribute.value));
					uddiObject.setMaxRows(intMaxRows);
					it.remove();
					break;
				}
			}
			
			// Same pass for listHead; it runs after the maxRows attribute has already been removed
			// from the list.
			for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
				Attribute attribute = (Attribute)it.next();
				if (attribute.value == null) continue;
										
				if ("listHead".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && ("".length() == 0)) || (attribute.uri != null && attribute.uri.equals("")))) {
					intListHead = new Integer(StringDeserializer.deserialize(attribute.value));
					uddiObject.setListHead(intListHead);
					it.remove();
					break;
				}
			}
			
			// Only attributes left after both passes reach this check. With deserializeAttributes
			// set, they end parsing with one message that lists them all.
			if (deserializeAttributes && (usedAttribute.size() != 0)) {
				String attrList = "";
				for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
					Attribute attr = (Attribute) it.next();
					if (attrList.length() != 0) {
						attrList += ", " + attr.toString();
					} else {
						attrList += attr.toString();
					}
				}
				throw new MessageProcessingException("Unexpected input attribute(s) " + attrList + " in " + token.toString());
			}
			
			boolean substitute = false;
			dataTokenizer.readToken(token);
			// The findQualifiers wrapper is optional and is matched only by its exact name. It is
			// not looked up in the mapping, and FindQualifiersDeserializer is not used for it.
			if ((tok != Tokenizer.END_TOKEN) &&
			   ("findQualifiers".equals(dataTokenizer.getLocalName()) && 
				"http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace()))
			   ) {
				// Reads the wrapper's start token into token so its attributes can be checked; the
				// wrapper may carry none.
				dataTokenizer.readToken(token);
				if (token.getAttributeCount() != 0) {
					throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" +
							 	 dataTokenizer.getLocalName());
				}
				
				// Steps inside the wrapper to its first child, which the loop below examines.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				
				
				if (((tok != Tokenizer.END_TOKEN) &&
						(substitute = ("findQualifier".equals(dataTokenizer.getLocalName()) && 
										 "http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())))) ||
					   (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
				) {
					// As in FindQualifiersDeserializer: a direct findQualifier uses
					// FindQualifierDeserializer, and other names use the substitute taken from the
					// mapping. The list is created on the first match.
					while(((tok != Tokenizer.END_TOKEN) && 
									(substitute = ("findQualifier".equals(dataTokenizer.getLocalName()) && 
													"http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())))) ||
										((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) ) {
						if (findQualifierArrayList == null) {
							findQualifierArrayList = new FindQualifierArrayList();
						}
						
						if (substitute) {
							findQualifierArrayList.add((FindQualifier)FindQualifierDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
						} else {
							findQualifierArrayList.add((FindQualifier)deserializer.deserialize(dataTokenizer, token, mapping));
						}
						
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					uddiObject.setFindQualifierArrayList(findQualifierArrayList);
				}
				
				// After the loop, tok sits on the wrapper's end. This step moves past it to the
				// next sibling, which is expected to be keyedReference.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
			}
			
			
			// keyedReference must come after the qualifiers. A direct match uses
			// KeyedReferenceDeserializer, and a name registered as a substitute for keyedReference
			// uses the mapped deserializer. Either branch then advances past the child.
			if ((tok != Tokenizer.END_TOKEN) && (((substitute = ("keyedReference".equals(dataTokenizer.getLocalName()) && 
					"urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
					(mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
				)
			) {
				
				if (substitute) {					
					keyedReference = (KeyedReference)KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					uddiObject.setKeyedReference(keyedReference);
					
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
					
				} else {
					keyedReference = (KeyedReference)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					uddiObject.setKeyedReference(keyedReference);
					
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			
			// Without a keyed reference the element is rejected, even if its qualifiers were read.
			if (keyedReference == null) {
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}keyedReference).");
			}
			
			
			// Any element after keyedReference, including a findQualifiers placed after it, leaves
			// tok off the end token, and the top-level method then reports it as unexpected.
			return tok;
			
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}
	
	
	/**
	 * Entry for callers that deal with attributes themselves: unknown leftover attributes are not
	 * reported, but maxRows and listHead are still read.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_category uddiObject, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, tok);
	}
	

	public Object deserialize(Tokenizer dataTokenizer, Token token, Class cls,
			DeserializationContext deserializationContext,
			DeserializationChain deserializationChain)
			throws MessageProcessingException {
				
		Map mapping = null;
		
		// The client context, when present, replaces the endpoint's mapping, even with null, and
		// null falls back to ExtensionMapping.deserializationMapping.
		ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
		if (endpointContext != null) {
			mapping = (Map)endpointContext.getContextData().get("deserializationMapping");
		}
		
		ServiceClientContext clientContext = Current.getServiceClientContext();
		if (clientContext != null) {
			mapping = (Map)clientContext.getContextData().get("deserializationMapping");
		}
		
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		
		try {
			// If a deserializer is registered for the current element as a substitute for
			// find_category, it parses the whole element; otherwise this class does.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "find_category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "find_category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize (dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}		
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable cfg) {}
}
