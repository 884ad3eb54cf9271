/*
 * Reads a wsdlServiceInfo XML element from a Tokenizer into a WsdlServiceInfo. The framework entry
 * point picks a mapping of alternative deserializers from the current endpoint or client context,
 * or ExtensionMapping by default. With that mapping it either hands the element to a registered
 * deserializer or runs its own parse. That parse copies the element's attributes, minus those in
 * the XML Schema instance namespace, and takes name, namespace and serviceKey from them. It then
 * reads an optional wsdlLocation child and an optional portInfos wrapper of portInfo children, and
 * finally rejects the element if any of the four values is missing.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlServiceInfoDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * The class holds no per-call state in fields, so this one shared instance serves every call.
	 */
	public static final WsdlServiceInfoDeserializer deserializer = new WsdlServiceInfoDeserializer();
	
	public static WsdlServiceInfoDeserializer getInstance() {
		return deserializer;
	}

	
	/**
	 * The tokenizer must be on the wsdlServiceInfo start tag, whose attributes are taken from
	 * token. After the body is parsed, the next non-whitespace token must be the element's end
	 * tag, otherwise the input is rejected.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		WsdlServiceInfo wsdlServiceInfo = new WsdlServiceInfo();

		// token is refilled by readToken later in the parse, so the attributes are copied out
		// first; xsi attributes are dropped so they never count as unexpected.
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) continue;
			Attribute copy = new Attribute();
			attribute.writeTo(copy);
			usedAttribute.add(copy);
		}

		try {
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, wsdlServiceInfo, usedAttribute, true, tok);
			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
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
		
		return wsdlServiceInfo;
	}

	/**
	 * Removes matched attributes from usedAttribute, reads the body starting from token kind tok,
	 * and returns the kind of the token after the last element read; checkAttribute decides
	 * whether leftover attributes are an error.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, WsdlServiceInfo wsdlServiceInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			
			String wsdlLocation = null;
			PortInfoArrayList portInfoArrayList = null;
			
			// attributes
			String name = null;
			String namespace = null;
			String serviceKey = null;
			
			// Each of the three loops takes the first attribute with the given local name, a
			// non-null value and no namespace, and removes it from usedAttribute. A duplicate of
			// the same name therefore stays behind and is reported as unexpected when
			// checkAttribute is set.
			for (Iterator nameIterator = usedAttribute.iterator(); nameIterator.hasNext();) {
				Attribute attribute = (Attribute) nameIterator.next();
				if ((attribute.value != null) && ("name".equals(attribute.localName)) && 
						(((attribute.uri == null || attribute.uri.length() == 0) && ("".length() == 0)) || 
						(((attribute.uri != null) && (attribute.uri.equals(""))))))	{
					
					name = new String(StringDeserializer.deserialize(attribute.value));
					wsdlServiceInfo.setName(name);
					
					nameIterator.remove();
					break;
				}
			}

		    for (Iterator namespaceIterator = usedAttribute.iterator(); namespaceIterator.hasNext();) {
				Attribute attribute = (Attribute) namespaceIterator.next();
				if ((attribute.value != null) && ("namespace".equals(attribute.localName)) && 
						(((attribute.uri == null || attribute.uri.length() == 0) && ("".length() == 0)) || 
						(((attribute.uri != null) && (attribute.uri.equals(""))))))	{
					
					namespace = new String(StringDeserializer.deserialize(attribute.value));
					wsdlServiceInfo.setNamespace(namespace);
					
					namespaceIterator.remove();
					break;
				}
			}

		    for (Iterator serviceKeyIterator = usedAttribute.iterator(); serviceKeyIterator.hasNext();) {
				Attribute attribute = (Attribute) serviceKeyIterator.next();
				if ((attribute.value != null) && ("serviceKey".equals(attribute.localName)) && 
						(((attribute.uri == null || attribute.uri.length() == 0) && ("".length() == 0)) || 
						(((attribute.uri != null) && (attribute.uri.equals(""))))))	{
					
					serviceKey = new String(StringDeserializer.deserialize(attribute.value));
					wsdlServiceInfo.setServiceKey(serviceKey);
					
					serviceKeyIterator.remove();
					break;
				}
			}

	
			// Example: name, namespace, serviceKey plus an unqualified id leaves only id in
			// usedAttribute, so the message lists just id.
			if (checkAttribute && (usedAttribute.size() != 0)) {
	      		String attributes = "";
	      		for (Iterator remainingIterator = usedAttribute.iterator(); remainingIterator.hasNext();) {
					Attribute attribute = (Attribute) remainingIterator.next();
					if (attributes.length() != 0) {
						attributes += ", " + attribute.toString();
					}
					else {
		           		attributes += attribute.toString();      
					}
				}
	      		throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
	      	} 
			
			// WsdlServiceInfo body reading  
			boolean isKnownElement = false;	
			dataTokenizer.readToken(token);
			
			// wsdlLocation (simple)
			if (tok != Tokenizer.END_TOKEN &&  
					((isKnownElement = ("wsdlLocation".equals(dataTokenizer.getLocalName()) && 
							"http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) || 
					mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlLocation"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				
				// The child is accepted under its own name in the wsdl2uddi namespace or under any
				// name the mapping registers as an alias of wsdlLocation; both branches read the
				// text the same way and advance.
				if (isKnownElement) {
					wsdlLocation = StringDeserializer.deserialize(dataTokenizer, token);
					wsdlServiceInfo.setWsdlLocation(wsdlLocation);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				else {
					wsdlLocation = StringDeserializer.deserialize(dataTokenizer, token);
					wsdlServiceInfo.setWsdlLocation(wsdlLocation);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}
			
			// portInfos
			if (tok != Tokenizer.END_TOKEN &&  
					("portInfos".equals(dataTokenizer.getLocalName()) && 
							"http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))) {
				
				// The portInfos wrapper must carry no attributes; after the check the tokenizer
				// moves to its first child.
				dataTokenizer.readToken(token);
				if (token.getAttributeCount() != 0)
					throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				
				if ((tok != Tokenizer.END_TOKEN &&
					((isKnownElement = ("portInfo".equals(dataTokenizer.getLocalName()) && 
							"http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))))) ||
					(mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))  
					) {
						
					// Each pass uses PortInfoDeserializer for a portInfo element in the wsdl2uddi
					// namespace, or the mapped deserializer for an alias name. The loop stops at
					// the end tag or at the first child that is neither.
					while ((tok != Tokenizer.END_TOKEN &&
							((isKnownElement = ("portInfo".equals(dataTokenizer.getLocalName()) && 
									"http://ixretia.com/uddi/wsdl2uddi/v2/5.0".equals(dataTokenizer.getNamespace()))))) ||
							((deserializer =  (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
						
						// Created on the first portInfo, so the object gets a list only when at
						// least one item was read.
						if (portInfoArrayList == null) {
							portInfoArrayList = new PortInfoArrayList(); 
						}
				
						if (isKnownElement) {
							portInfoArrayList.add((PortInfo) PortInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
						}
						else {
							portInfoArrayList.add((PortInfo) deserializer.deserialize(dataTokenizer, token, mapping));
						}
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					wsdlServiceInfo.setPortInfoArrayList(portInfoArrayList);
				}
				
				// Steps past the portInfos end tag so tok describes what follows the wrapper.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer); 
				dataTokenizer.readToken(token);
			}
			
			// All four values are required, but these checks run only after the whole body is
			// consumed; wsdlLocation is checked first.
			if (wsdlLocation == null)
				throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/wsdl2uddi/v2/5.0}wsdlLocation).");
			if (name == null)
				throw new MessageProcessingException("Missing required input attribute (name).");
			if (namespace == null)
				throw new MessageProcessingException("Missing required input attribute (namespace).");
			if (serviceKey == null)
				throw new MessageProcessingException("Missing required input attribute (serviceKey).");
			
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
	 * Matched name, namespace and serviceKey are removed from usedAttribute, and anything else
	 * stays there without raising an error, for callers that handle extra attributes themselves.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, WsdlServiceInfo wsdlServiceInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, wsdlServiceInfo, usedAttribute, false, tok);
	}
	
	public void init(Configurable conf) {
		
	}

	/**
	 * The mapping comes from the endpoint context, then the client context, which overwrites the
	 * endpoint value when present, even with null. A null result falls back to
	 * ExtensionMapping.deserializationMapping. A deserializer registered for the current element
	 * as a wsdlServiceInfo takes over; otherwise the built-in parse runs.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
		
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) 
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) 
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		
		if (mapping == null) mapping = ExtensionMapping.deserializationMapping; 
		
		try {
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
	 * Returns the same mechanism string as the matching serializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
