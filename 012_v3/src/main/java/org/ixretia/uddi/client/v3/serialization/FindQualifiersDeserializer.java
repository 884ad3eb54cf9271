/*
 * Reads a UDDI v3 findQualifiers element into a FindQualifiers object that holds a list of
 * strings, one per accepted child element. The framework entry point picks a mapping from the call
 * context and may hand the whole element to a registered replacement; otherwise the element is
 * parsed here. Parsing rejects any attribute other than XML Schema instance ones. It then loops
 * over children that are either {urn:uddi-org:api_v3}findQualifier elements or elements with a
 * mapped Deserializer, and requires at least one.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.FindQualifiers;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public  class FindQualifiersDeserializer implements XMLDeserializer, Deserializer {

	public final static FindQualifiersDeserializer deserializer = new FindQualifiersDeserializer();
	public static FindQualifiersDeserializer getInstance() {
		return deserializer;
	}


	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
		throws MessageProcessingException
	{
		FindQualifiers         findQualifiers = new FindQualifiers();
		Vector          usedAttribute = new Vector();    
		Attribute       attribute;
		
		// Only non-xsi attributes are kept. Since this parse consumes none, any kept attribute is
		// an error when checkAttribute is set.
		for (int i = 0; i < token.getAttributeCount(); i++) {
			attribute = token.getAttribute(i);
			if(!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);				
				usedAttribute.add(copy);
			}
		}
		try {
			// Whitespace before the first child is skipped, so the first token seen is a child
			// start or the end token.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, findQualifiers, usedAttribute,
				true, tok);
			// After every accepted child is consumed, the parse must stand on the closing tag. A
			// child that neither test accepts stops the loop and is reported here.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException(
					"Unexpected input element {" + dataTokenizer.getNamespace() + "}" +
					dataTokenizer.getLocalName()
				);
			}
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		catch (Exception e) {
			throw new MessageProcessingException(e);
		}
		return findQualifiers;
	}
	private int deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Map mapping,
		FindQualifiers findQualifiers,
		Vector usedAttribute,
		boolean checkAttribute,
		int tok)
		throws MessageProcessingException
	{
		try {
			Deserializer    deserializer = null;

			StringArrayList findQualifier = null;

			Attribute       attribute;
			Iterator        iter;
					
			/* deserialize attributes */
			if(checkAttribute) {
				if(usedAttribute.size() != 0) {
					String      attributes = ""; 
					iter = usedAttribute.iterator();
					while(iter.hasNext()) {
						attribute = (Attribute) iter.next();
						if(attributes.length() != 0)
							attributes += ", " + attribute.toString();
						else
							attributes += attribute.toString();
					}
					throw new MessageProcessingException(
							"Unexpected input attribute(s) " +
							attributes +
							" in " +
							token.toString());
				}
			}

			boolean isExtension = false;
			/* deserialize body */
			dataTokenizer.readToken(token);
			// isExtension is true exactly for a {urn:uddi-org:api_v3}findQualifier child. For any
			// other child, the mapping is asked for a Deserializer keyed by the standard
			// findQualifier name plus the child's actual name.
			if(tok != Tokenizer.END_TOKEN &&
				(isExtension = ("findQualifier".equals(dataTokenizer.getLocalName())) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
				mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "findQualifier"),
					new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				while(tok != Tokenizer.END_TOKEN &&
					(isExtension = ("findQualifier".equals(dataTokenizer.getLocalName())) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) ||
					 (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "findQualifier"),
															 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) { 
					// The list is created lazily, so it stays null when no child matched, and the
					// required-element check below then fires.
					if(findQualifier == null) {
						findQualifier = new StringArrayList();
					}
					// Standard children are read as plain strings. Mapped children go through
					// their Deserializer, whose result must be a String or the cast fails.
					if(isExtension) {
						findQualifier.add(StringDeserializer.deserialize(dataTokenizer, token));
					} else {
						findQualifier.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
					}
					// Skips whitespace to the next child and loads it into token before the loop
					// condition tests it again.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				findQualifiers.setFindQualifierArrayList(findQualifier);
			}

				// Example:
				// <findQualifiers><findQualifier>a</findQualifier><findQualifier>b</findQualifier></findQualifiers>
				// yields the list [a, b] and returns END_TOKEN. An element with no accepted child
				// leaves the list null and fails here.
				if ( findQualifier == null) {
					throw new MessageProcessingException(
						"Missing required input element ({urn:uddi-org:api_v3}findQualifierArrayList)."
					);
				}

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
	 * This variant runs with checkAttribute false, so attributes are not inspected. The caller
	 * passes the current token and gets back the one after the last accepted child.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, FindQualifiers findQualifiers, Vector usedAttribute, int tok)
		throws MessageProcessingException
	{
		return deserialize(
			dataTokenizer,
			token,
			mapping,
			findQualifiers,
			usedAttribute,
			false, 
			tok);
	}

	/**
	 * The mapping comes from the endpoint context and then the client context under
	 * "deserializationMapping". A client context that exists replaces the endpoint's value, and
	 * ExtensionMapping.deserializationMapping is the fallback. A Deserializer registered for the
	 * standard findQualifiers name paired with the actual element name takes over the whole
	 * element.
	 */
	public  Object deserialize(Tokenizer dataTokenizer, Token token, Class targetCls, DeserializationContext context, DeserializationChain chain)
		throws MessageProcessingException
	{
		Map     mapping = null;
		ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
		if (serviceContext != null)
			mapping = (Map)serviceContext.getContextData().get("deserializationMapping");
		ServiceClientContext clientContext = Current.getServiceClientContext();
		if (clientContext != null)
			mapping = (Map)clientContext.getContextData().get("deserializationMapping");
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "findQualifiers"),
				new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "findQualifiers"),
												new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			}
			else
				return deserialize(dataTokenizer, token, mapping);
		}
		catch(TokenizerException e) {throw new MessageProcessingException(e);}
	}

	/* ---------------------------------------------------------- MechanismPart */
	public void init(Configurable conf) {}
	public String getMechanismType() {return "ixretia:xmlser/1.0";}
}
