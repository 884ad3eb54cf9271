/*
 * Reads a wsdl element into a Wsdl object from the WASP Tokenizer stream. The framework entry
 * resolves a deserialization mapping from the endpoint or client context, or from the static
 * ExtensionMapping table. It then either defers to a deserializer registered for the current
 * element name or parses the element here. Parsing rejects every attribute outside the xsi
 * namespace, then takes a required wsdlLocation string and one optional element of any kind, kept
 * as a DOM Element, after which the wsdl end tag must follow. The Tokenizer and Token are shared
 * with the caller, and each step leaves the stream on the next non-whitespace token.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.serialization.ElementDeserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.w3c.dom.Element;

public class WsdlDeserializer implements XMLDeserializer, Deserializer
{
	/**
	 * Shared instance; the class declares no instance fields.
	 */
	public static final WsdlDeserializer deserializer = new WsdlDeserializer();
	
	
	public static WsdlDeserializer getInstance()
	{
		return deserializer;
	}

	
	/**
	 * Expects dataTokenizer on the wsdl start tag described by token; returns once its matching
	 * end token is reached.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException
    {
    	Wsdl wsdl = new Wsdl();
		Vector usedAttribute = new Vector();
		// Attributes in the XML Schema instance namespace, such as xsi:type, are tolerated. Every
		// other attribute is copied out, since readToken later refills the same token object while
		// the children are read.
		for (int i = 0; i < token.getAttributeCount(); i++)
		{
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
			{
				Attribute copiedAttribute = new Attribute();
				attribute.writeTo(copiedAttribute);
				usedAttribute.add(copiedAttribute);
			}
		}
		
		try
		{
    		int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
    		// checkAttribute true makes any collected attribute an error. A non-END token
    		// afterwards means an extra child, e.g. a second element after the optional any.
    		tok = deserialize(dataTokenizer, token, mapping, wsdl, usedAttribute, true, tok);
        	if (tok != Tokenizer.END_TOKEN)
    			throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

    		return wsdl;
		}
		catch (IOException e)
		{
			throw new MessageProcessingException(e);
		}
		catch (TokenizerException e)
		{
			throw new MessageProcessingException(e);
		}
		catch (Exception e)
		{
			throw new MessageProcessingException(e);
		}
    }
	
	
	/**
	 * Returns the token code after the last child consumed, which is END_TOKEN when the element is
	 * complete.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Wsdl wsdl, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException
	{
    	try
    	{
        	Deserializer deserializer = null;
        	String wsdlLocation = null;
        	Element any = null;

			if (checkAttribute)
			{
	    		if (usedAttribute.size() != 0)
	    		{
					String attributes = "";
					for (Iterator it = usedAttribute.iterator(); it.hasNext(); )
					{
						Attribute attribute = (Attribute)it.next();
	    				if (attributes.length() != 0)
							attributes += ", " + attribute.toString();
	    				else
							attributes += attribute.toString();
					}
					throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
				}
			}
	
			boolean isNotExtension = false;

			// Loads the current node into token so its namespace and local name can be tested and
			// handed to child deserializers.
			dataTokenizer.readToken(token);
        	// The first child counts as wsdlLocation if it has exactly that name in the wsdl2uddi
        	// namespace, or if the mapping registers its name as a substitute for wsdlLocation.
        	// Short-circuiting consults the mapping only when the exact-name test fails, and at
        	// END_TOKEN isNotExtension stays false.
        	if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = (("wsdlLocation".equals(dataTokenizer.getLocalName())) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))) || (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlLocation"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))))
        	{
			{
				if (isNotExtension)
				{
				{
        			wsdlLocation = StringDeserializer.deserialize(dataTokenizer, token);
					wsdl.setWsdlLocation(wsdlLocation);
            		// Skips whitespace to the next child or end tag and refreshes token for the
            		// next test.
            		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
        		}
				}
				else
				{
				{
        			// A substitute element is likewise read as plain text with StringDeserializer.
        			wsdlLocation = StringDeserializer.deserialize(dataTokenizer, token);
					wsdl.setWsdlLocation(wsdlLocation);
            		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
        		}
				}
        	}
        	}
        	
        	// Whatever child comes next, recognised or not, is kept whole as the any element; only
        	// one is taken here.
        	if (tok != Tokenizer.END_TOKEN)
        	{
	    		any = ElementDeserializer.deserialize(dataTokenizer, token);
				wsdl.setAny(any);
        		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
        	}
	
    		// Example: <wsdl><foo/></wsdl> stores foo as any, leaves wsdlLocation null and fails
    		// here.
    		if (wsdlLocation == null)
        		throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/wsdl2uddi/v3/5.0}wsdlLocation).");

    		return tok;
		}
		catch (TokenizerException e)
		{
			throw new MessageProcessingException(e);
		}
		catch (Exception e)
		{
			throw new MessageProcessingException(e);
		}
	}
	
	
	/**
	 * Same child parsing without the attribute check; it returns the token after the children so
	 * the caller keeps reading the same element.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Wsdl wsdl, Vector usedAttribute, int tok) throws MessageProcessingException
	{
		return deserialize(dataTokenizer, token, mapping, wsdl, usedAttribute, false, tok);
	}

	
	/**
	 * The mapping is chosen as in the serializers: when a client context exists its
	 * deserializationMapping entry replaces the endpoint one, and null falls back to
	 * ExtensionMapping.deserializationMapping.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException
	{
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		if (mapping == null)
			mapping = ExtensionMapping.deserializationMapping;
		try
		{
			// The key pairs the wsdl type name with the element actually being read, so a
			// deserializer registered for that element name takes over the whole element.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			else
    			return deserialize(dataTokenizer, token, mapping);
		}
		catch (TokenizerException e)
		{
			throw new MessageProcessingException(e);
		}
	}
	
	
	/**
	 * Same identifier as the serializers in this package.
	 */
	public String getMechanismType()
	{
		return "ixretia:xmlser/1.0";
	}
	
	public void init(Configurable conf)
	{
	}
}
