/*
 * Reads a UDDI v3 errInfo element into an ErrInfo object. The framework entry point picks a
 * deserialization mapping from the call context, then either hands the element to a registered
 * replacement or parses it here. Parsing copies the element's attributes, minus XML Schema
 * instance ones, into a list. It then takes the unqualified errCode attribute from that list,
 * rejects any leftovers and reads the optional text content as the value. Parsing starts on the
 * element's start token and returns the token that follows the content.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ErrInfo;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public  class ErrInfoDeserializer implements XMLDeserializer, Deserializer {

	public final static ErrInfoDeserializer deserializer = new ErrInfoDeserializer();
	public static ErrInfoDeserializer getInstance() {
		return deserializer;
	}


	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
		throws MessageProcessingException
	{
		ErrInfo         errInfo = new ErrInfo();
		Vector          usedAttribute = new Vector();    
		Attribute       attribute;
		
		// Copies go into a separate list so the parse can remove entries from it after the
		// tokenizer has advanced. xsi attributes such as xsi:type are dropped here, so they never
		// count as unexpected.
		for (int i = 0; i < token.getAttributeCount(); i++) {
			attribute = token.getAttribute(i);
			if(!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				Attribute copy = new Attribute();
				attribute.writeTo(copy);				
				usedAttribute.add(copy);
			}
		}
		try {
			// Moves to the first token inside the element; if that token is text, it becomes the
			// value.
			int tok = dataTokenizer.next();
			tok = deserialize(dataTokenizer, token, mapping, errInfo, usedAttribute,
				true, tok);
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
		return errInfo;
	}
	/**
	 * Both public parse paths share this method. checkAttribute decides whether attributes other
	 * than errCode are an error, and the returned token is the first non-whitespace token after
	 * the content.
	 */
	private int deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Map mapping,
		ErrInfo errInfo,
		Vector usedAttribute,
		boolean checkAttribute,
		int tok)
		throws MessageProcessingException
	{
		try {
			Deserializer    deserializer = null;

			String      errCode = null;
			String      value = null;

			Attribute       attribute;
			Iterator        iter;
					
			/* deserialize attributes */
			iter = usedAttribute.iterator();
			while(iter.hasNext()) {
				attribute = (Attribute) iter.next();
				// An attribute whose value is null is passed over, so it stays in the list for the
				// leftover check.
				if(attribute.value != null) {
					if("errCode".equals(attribute.localName) && 
					   ((attribute.uri == null || attribute.uri.length() == 0)
						&& "".length() == 0
						|| attribute.uri != null && attribute.uri.equals(""))) {
						errCode = new String(StringDeserializer.deserialize(attribute.value));
						errInfo.setErrCode(errCode);
						// Removing the consumed attribute keeps it out of the leftover check
						// below, so this pass must run before that check.
						iter.remove();
					break;
					}
				}
			}
			// Example: for errCode="X" plus an unqualified lang attribute, lang stays in the list,
			// and the exception names it together with the element token.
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
			/* deserialize body; 4: text content */
			if(tok != Tokenizer.END_TOKEN
			   && tok == Tokenizer.CONTENT) {
				value = dataTokenizer.readContent();
				errInfo.setValue(value);
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			} else {
				// An element with no text, such as <errInfo errCode="X"/>, gets an empty value
				// instead of null.
				value = "";
				errInfo.setValue("");
			}

			// errCode is required even when the caller tolerates other attributes.
			if (errCode == null) {
				throw new MessageProcessingException(
					"Missing required input attribute (errCode)."
				);
			}

			if (value == null) {
				throw new MessageProcessingException(
					"Missing required input attribute (value)."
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
	 * This variant tolerates attributes other than errCode and leaves them in usedAttribute. The
	 * caller supplies the already advanced token and receives the next one.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ErrInfo errInfo, Vector usedAttribute, int tok)
		throws MessageProcessingException
	{
		return deserialize(
			dataTokenizer,
			token,
			mapping,
			errInfo,
			usedAttribute,
			false, 
			tok);
	}

	/**
	 * The mapping is read under "deserializationMapping" from the endpoint context and then from
	 * the client context. Whenever a client context exists, its entry replaces the endpoint's,
	 * even if that entry is null. A null result falls back to
	 * ExtensionMapping.deserializationMapping.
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
			// The key pairs the standard errInfo name with the element's actual name. A registered
			// Deserializer for that pair takes over the whole element; otherwise the element is
			// parsed here.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "errInfo"),
					new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "errInfo"),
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
