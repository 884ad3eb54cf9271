/*
 * Reads an assertionStatusReport element into an AssertionStatusReport. The framework entry point
 * resolves a deserialization mapping from the service context and either hands the element to a
 * mapped deserializer or parses it here. Parsing rejects any attribute outside the XML Schema
 * instance namespace. It then collects consecutive assertionStatusItem children, built-in or
 * mapped, into a list, and requires the element's end to follow them. The tokenizer and the shared
 * Token are advanced in step, so each child deserializer starts on its own start token.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.AssertionStatusItem;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItemArrayList;
import org.ixretia.uddi.client.v3.struct.AssertionStatusReport;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AssertionStatusReportDeserializer implements XMLDeserializer, Deserializer {

	public static final AssertionStatusReportDeserializer deserializer = new AssertionStatusReportDeserializer();

	public static AssertionStatusReportDeserializer getInstance() {
								
		return deserializer;
	}

	/**
	 * Builds the report from the start token already read by the caller and consumes input up to
	 * the element's end token.
	 */
	public Object deserialize (Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

		AssertionStatusReport assertionStatusReport = new AssertionStatusReport();

		Vector usedAttribute = new Vector();

		// Attributes are copied out of the token because readToken later refills the same Token
		// object.
		for (int i=0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			
			// Schema-instance attributes such as xsi:type are ignored; every other attribute is
			// kept so that it can be rejected.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}
			
		try {
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			tok = deserialize(dataTokenizer, token, mapping, assertionStatusReport, usedAttribute, true, tok);

			// Anything other than the end token after the items means an unknown child, reported
			// with its {namespace}localName.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
			}
		} catch (IOException ex) {
			throw new MessageProcessingException(ex);
		} catch (TokenizerException ex) {
			throw new MessageProcessingException(ex);
		} catch (Exception ex) {
			throw new MessageProcessingException(ex);
		}	

		return assertionStatusReport;
	}

	/**
	 * Shared worker: tok is the type of the current token, and the return value is the token type
	 * after the last item consumed.
	 */
	private int deserialize (Tokenizer dataTokenizer, Token token, Map mapping, AssertionStatusReport assertionStatusReport, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

		try {
			Deserializer deserializer = null;
			AssertionStatusItemArrayList assertionStatusItemArrayList = null;
		
			// The report has no attributes of its own, so any attribute collected above fails; the
			// message joins them with commas, as in "a, b".
			if (checkAttribute && (usedAttribute.size() != 0)) {
				String attributes = "";
				Attribute attribute;
				Iterator iterator = usedAttribute.iterator();
				
				while (iterator.hasNext()) {
					attribute = (Attribute) iterator.next();
					if (attributes.length() != 0) {
						attributes = attributes+", "+attribute.toString();
					} else {
						attributes = attributes+attribute.toString();
					}
				}
					
				throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+token.toString());
									
			}
		
			boolean isNotExtension = false;

			// read next token
			dataTokenizer.readToken(token);
			
			// A child qualifies if it is the v3 assertionStatusItem element, or if the mapping has
			// a deserializer keyed by (v3 assertionStatusItem, actual child QName).
			if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "assertionStatusItem".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "assertionStatusItem"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
					
				// isNotExtension is reassigned on each test and picks the built-in
				// AssertionStatusItemDeserializer over the mapped deserializer.
				while ((tok != Tokenizer.END_TOKEN && (isNotExtension = "assertionStatusItem".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "assertionStatusItem"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					// The list is created only when a first item is found, so
					// setAssertionStatusItemArrayList is never called for a report with no items.
					if (assertionStatusItemArrayList == null) {
						assertionStatusItemArrayList = new AssertionStatusItemArrayList();
					} 
					if (isNotExtension) {
						assertionStatusItemArrayList.add((AssertionStatusItem)(AssertionStatusItemDeserializer.getInstance().deserialize(dataTokenizer, token, mapping)));
					} else {
						assertionStatusItemArrayList.add((AssertionStatusItem)(deserializer.deserialize(dataTokenizer, token, mapping)));
					}
					// read next token
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				
				// set repeated element				
				assertionStatusReport.setAssertionStatusItemArrayList(assertionStatusItemArrayList);
			}
		} catch (TokenizerException tokenizerException) {
			throw new MessageProcessingException(tokenizerException);
		} catch (Exception ex) {	
			throw new MessageProcessingException(ex);
		}
		return tok;	
	}
	
	/**
	 * Same walk with the attribute check turned off, returning the token type for the caller to
	 * check.
	 */
	public int deserialize (Tokenizer dataTokenizer, Token token, Map mapping, AssertionStatusReport assertionStatusReport, Vector usedAttribute, int tok) throws MessageProcessingException {

		return deserialize(dataTokenizer, token, mapping, assertionStatusReport, usedAttribute, false, tok);

	}

  	/**
  	 * Framework entry point; the mapping table is chosen as in the serializers, with
  	 * deserializationMapping as the context key.
  	 */
  	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

		Map mapping = null;
		
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		
		// When both contexts exist, the client context's table replaces the endpoint's.
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		}

		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		
		try {
  			// A deserializer registered under (v3 assertionStatusReport, current element QName)
  			// takes over the whole element, including its children.
  			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","assertionStatusReport"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return (((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "assertionStatusReport"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping));
  			} else {
   				return deserialize(dataTokenizer, token, mapping);
   			}  
  		} catch (TokenizerException ex) {
			throw new MessageProcessingException(ex);
  		}

    }

	/**
	 * Matches the mechanism type returned by the serializers in this package.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init (Configurable conf) {
	}
}
