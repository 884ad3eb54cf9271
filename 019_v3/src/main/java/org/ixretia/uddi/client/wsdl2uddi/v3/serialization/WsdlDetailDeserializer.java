/*
 * Reads a wsdlDetail element into a WsdlDetail object, in the same way WsdlDeserializer reads
 * wsdl. After the mapping is resolved and non-xsi attributes are rejected, the children are
 * matched in a fixed order. A required wsdl child is parsed by WsdlDeserializer, then an optional
 * wsdlMapping child by WsdlMappingDeserializer. Either child may instead appear under a substitute
 * name registered in the mapping, and the registered deserializer then parses it. Each step leaves
 * the shared Tokenizer on the next non-whitespace token, and the wsdlDetail end tag must follow
 * the last recognised child.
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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlDetailDeserializer implements XMLDeserializer, Deserializer
{
	/**
	 * Shared instance; the class declares no instance fields.
	 */
	public static final WsdlDetailDeserializer deserializer = new WsdlDetailDeserializer();
	
	
	public static WsdlDetailDeserializer getInstance()
	{
		return deserializer;
	}

	
	/**
	 * Expects the tokenizer on the wsdlDetail start tag; fails with an unexpected-element error
	 * when anything other than the end tag follows the recognised children.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException
    {
    	WsdlDetail wsdlDetail = new WsdlDetail();
		Vector usedAttribute = new Vector();
		// Only xsi-namespace attributes are allowed; others are copied out before token is
		// refilled, so they can all be reported together.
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
    		// checkAttribute true turns any collected attribute into an error before any child is
    		// read.
    		tok = deserialize(dataTokenizer, token, mapping, wsdlDetail, usedAttribute, true, tok);
        	if (tok != Tokenizer.END_TOKEN)
    			throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

    		return wsdlDetail;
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
	 * Returns the token code after the last consumed child; the wsdl child is required, the
	 * wsdlMapping child is not.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, WsdlDetail wsdlDetail, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException
	{
    	try
    	{
        	Deserializer deserializer = null;
        	Wsdl wsdl = null;
			WsdlMapping wsdlMapping = null;

			if (checkAttribute)
			{
	    		// Builds a comma-separated list of the attributes' text, e.g. "a, b", so the error
	    		// names every one.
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

			// Loads the current node into token before its name is tested.
			dataTokenizer.readToken(token);
        	// The exact name selects WsdlDeserializer. Otherwise a mapping entry keyed by the wsdl
        	// type name and the element actually found supplies the deserializer.
        	if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = ("wsdl".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))) || (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))))
        	{
			{
				if (isNotExtension)
				{
				{
            		// The child deserializer consumes through the wsdl end tag, so the next
            		// non-whitespace token is the following sibling or the wsdlDetail end tag.
            		wsdl = (Wsdl) WsdlDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					wsdlDetail.setWsdl(wsdl);
            		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
        		}
				}
				else
				{
				{
            		wsdl = (Wsdl) ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					wsdlDetail.setWsdl(wsdl);
            		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
        		}
				}
        	}
        	}
        	
        	// Tested even when the wsdl test failed, so a lone wsdlMapping is still parsed before
        	// the missing-wsdl error below.
        	if (tok != Tokenizer.END_TOKEN)
        	{
        		// isNotExtension is reassigned here, so below it reflects the wsdlMapping test
        		// rather than the wsdl one.
        		if ((isNotExtension = ("wsdlMapping".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/wsdl2uddi/v3/5.0".equals(dataTokenizer.getNamespace()))) || (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
            	{
				{
				if (isNotExtension)
				{
				{
            		wsdlMapping = (WsdlMapping) WsdlMappingDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
					wsdlDetail.setWsdlMapping(wsdlMapping);
            		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
           		}
				}
				else
				{
				{
            		// The substitute element is parsed by the deserializer registered for the
            		// wsdlMapping type name and the element found.
            		wsdlMapping = (WsdlMapping) ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlMapping"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
					wsdlDetail.setWsdlMapping(wsdlMapping);
            		tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
        		}
				}
        		}
        	}
        	}

     		// Example: <wsdlDetail><wsdlMapping>…</wsdlMapping></wsdlDetail> parses the mapping,
     		// leaves wsdl null and fails here. An unknown first child also ends here, since
     		// neither test consumes it.
     		if (wsdl == null)
       			throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/wsdl2uddi/v3/5.0}wsdl).");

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
	 * the caller can continue from there.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, WsdlDetail wsdlDetail, Vector usedAttribute, int tok) throws MessageProcessingException
	{
		return deserialize(dataTokenizer, token, mapping, wsdlDetail, usedAttribute, false, tok);
	}

	
	/**
	 * The client context's deserializationMapping entry replaces the endpoint one when a client
	 * context exists, and null falls back to ExtensionMapping.deserializationMapping.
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
			// A deserializer registered for the wsdlDetail type name and the current element name
			// takes over the whole element.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			else
    			return deserialize(dataTokenizer, token, mapping);
		}
		catch (TokenizerException e)
		{
			throw new MessageProcessingException(e);
		}
	}
	
	
	/**
	 * Same identifier as the serializers and WsdlDeserializer.
	 */
	public String getMechanismType()
	{
		return "ixretia:xmlser/1.0";
	}
	
	public void init(Configurable conf)
	{
	}
}
