/*
 * Turns a UDDI v2 registeredInfo element, read from a pull tokenizer, into a RegisteredInfo
 * object. The framework entry point picks a mapping of element names to deserializers from the
 * current endpoint or client context, or else from the static extension mapping. It then either
 * hands the element to a registered extension deserializer or parses the element here. Parsing
 * collects the element's attributes and consumes generic, operator and truncated. It then reads
 * the optional businessInfos and tModelInfos wrappers in that order, passing the same mapping to
 * every child deserializer.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.BusinessInfo;
import org.ixretia.uddi.client.v2.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.RegisteredInfo;
import org.ixretia.uddi.client.v2.struct.TModelInfo;
import org.ixretia.uddi.client.v2.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RegisteredInfoDeserializer implements XMLDeserializer, Deserializer {

/**
 * Shared instance returned by getInstance; the class has no instance fields, so one instance can
 * serve every call.
 */
public static final RegisteredInfoDeserializer deserializer = new RegisteredInfoDeserializer();

  public static RegisteredInfoDeserializer getInstance() {
	  return deserializer;		
  }

/**
 * The tokenizer must be on the registeredInfo start element that token describes, and parsing must
 * end on that element's END_TOKEN or the call fails.
 */
public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) 
		throws MessageProcessingException {
	RegisteredInfo registeredInfo = new RegisteredInfo();
		
	// Each attribute is copied into its own object so the list stays independent of token, which
	// the parse below refills with child elements.
	Vector usedAttribute = new Vector();
	for (int i=0; i<token.getAttributeCount(); ++i) 
	{
		Attribute attribute = token.getAttribute(i);
		// Schema-instance attributes such as xsi:type are skipped, so they never count as
		// unexpected.
		if("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) 
		{
			continue;
		}
		Attribute attribute2 = new Attribute();
		attribute.writeTo(attribute2);
		usedAttribute.add(attribute2);
	}

	try 
	{
		// Moves to the first non-whitespace token inside the element; the private overload takes
		// it as tok and returns the token it stops on.
		int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
		tok = deserialize(dataTokenizer, token, mapping, registeredInfo, usedAttribute, true, tok);
		// Anything other than the closing tag left after both wrappers, such as a third child
		// element, is rejected.
		if(tok != Tokenizer.END_TOKEN) throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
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

	return registeredInfo;
}

/**
 * Core parser shared by both public overloads. checkAttribute decides whether attributes left
 * unmatched are an error, and the returned token lets the caller check for the end tag.
 */
private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RegisteredInfo registeredInfo, Vector usedAttribute, boolean checkAttribute, int tok) 
		throws MessageProcessingException {
	try 
	{
	Deserializer deserializer = null;
	BusinessInfoArrayList businessInfoArrayList = null;
	TModelInfoArrayList tModelInfoArrayList = null;
	String generic = null;
	String operator = null;
	Truncated truncated = null;

	
		// Each of the three scans matches by local name with no namespace, takes only the first
		// match and removes it, so whatever remains in usedAttribute is the unrecognised set.
		for(Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) 
		{
			Attribute attribute = (Attribute) iterator.next();
			if(attribute.value != null && "generic".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) 
			{
				generic = new String(StringDeserializer.deserialize(attribute.value));
				registeredInfo.setGeneric (generic);
				iterator.remove();
				break;
			}
		}
		for(Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) 
		{
			Attribute attribute = (Attribute) iterator.next();
			if(attribute.value != null && "operator".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) 
			{
				operator = new String(StringDeserializer.deserialize(attribute.value));
				registeredInfo.setOperator (operator);
				iterator.remove();
				break;
			}
		}
		for(Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) 
		{
			Attribute attribute = (Attribute) iterator.next();
			if(attribute.value != null && "truncated".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) 
			{
				// truncated becomes a Truncated enumeration value; it is the only optional
				// attribute, since no check below requires it.
				truncated = (Truncated) 
					EnumHelper.deserializeEnumeration(Truncated.class, attribute.value, new Type(new QName("enumeration")));
				registeredInfo.setTruncated (truncated);
				iterator.remove();
				break;
			}
		}

	

		// For example, with generic, operator and an extra foo attribute, foo remains and the call
		// fails, listing the leftovers separated by ", ". This must happen before token is
		// refilled below.
		if(checkAttribute && usedAttribute.size() != 0) 
		{
			String attributes = "";
			for(Iterator iterator3 = usedAttribute.iterator(); iterator3.hasNext(); ) 
			{
				Attribute attribute = (Attribute) iterator3.next();
				if(attributes.length() != 0) attributes += ", " + attribute.toString();
				else attributes += attribute.toString();
			}
			throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
		}
		
		boolean isNotExtension = false;

		// From here on, token holds the current child element, which the attribute check and the
		// child deserializers read.
		dataTokenizer.readToken(token);
		
		// If businessInfos is absent, the same current token is tested against tModelInfos next.
		if (tok != Tokenizer.END_TOKEN && ("businessInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) 
		{
			
			// The list is attached as soon as the wrapper is seen, so an empty businessInfos
			// element still yields an empty list and passes the required check.
			businessInfoArrayList = new BusinessInfoArrayList();
			registeredInfo.setBusinessInfoArrayList(businessInfoArrayList);

			dataTokenizer.readToken(token);
			if (token.getAttributeCount() != 0 ) 
			{
				throw new MessageProcessingException("Unexpected input attribute {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
			}

			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			dataTokenizer.readToken(token);
			// A child is accepted when it is businessInfo in the v2 namespace, or when the mapping
			// holds an entry keyed by businessInfo and the child's actual name.
			// {urn:uddi-org:api_v2}businessInfo goes to BusinessInfoDeserializer, while a mapped
			// foreign element goes to its stored deserializer.
			if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("businessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || 
				mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
				while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("businessInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || 
					((deserializer=(Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
					if (businessInfoArrayList == null) {
						businessInfoArrayList = new BusinessInfoArrayList();
					}
					if (isNotExtension) {
						businessInfoArrayList.add((BusinessInfo) BusinessInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					} else {
						businessInfoArrayList.add((BusinessInfo) deserializer.deserialize(dataTokenizer, token, mapping));
					}
					// The child deserializer consumes its whole element, so this moves to the next
					// sibling or to the wrapper's END_TOKEN, which ends the loop.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				registeredInfo.setBusinessInfoArrayList(businessInfoArrayList);
			}
			// Steps past the wrapper's closing tag onto the next child of registeredInfo.
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			dataTokenizer.readToken(token);
		}
		
		// Same pattern for tModelInfo children, tested only after businessInfos.
		if (tok != Tokenizer.END_TOKEN && ("tModelInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) 
		{
			
			tModelInfoArrayList = new TModelInfoArrayList();
			registeredInfo.setTModelInfoArrayList(tModelInfoArrayList);

			dataTokenizer.readToken(token);
			if (token.getAttributeCount() != 0 ) 
			{
				throw new MessageProcessingException("Unexpected input attribute {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
			}

			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			dataTokenizer.readToken(token);
			if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("tModelInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || 
				mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
				while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("tModelInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || 
					((deserializer=(Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
					if (tModelInfoArrayList == null) {
						tModelInfoArrayList = new TModelInfoArrayList();
					}
					if (isNotExtension) {
						tModelInfoArrayList.add((TModelInfo) TModelInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					} else {
						tModelInfoArrayList.add((TModelInfo) deserializer.deserialize(dataTokenizer, token, mapping));
					}
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				registeredInfo.setTModelInfoArrayList(tModelInfoArrayList);
			}
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			dataTokenizer.readToken(token);
		}
		
		// Because the lists are set whenever their wrapper appears, these errors mean the wrapper
		// element itself was missing.
		if (businessInfoArrayList == null) throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}businessInfoArrayList).");
		if (tModelInfoArrayList == null) throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}tModelInfoArrayList).");
		if (generic == null) throw new MessageProcessingException("Missing required input attribute (generic).");
		if (operator == null) throw new MessageProcessingException("Missing required input attribute (operator).");

	} catch (TokenizerException e) 
	{
		throw new MessageProcessingException(e);
	} catch (Exception e) 
	{
		throw new MessageProcessingException(e);
	}
	return tok;
}

/**
 * Leaves unmatched attributes in usedAttribute instead of failing, so the caller can consume them
 * itself.
 */
public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, RegisteredInfo registeredInfo, Vector usedAttribute, int tok) 
		throws MessageProcessingException {
	return deserialize(dataTokenizer, token, mapping, registeredInfo, usedAttribute, false, tok);
}

/**
 * When a client context exists, its mapping entry replaces the endpoint one even if that entry is
 * null. ExtensionMapping.deserializationMapping is used when no mapping results.
 */
public  Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) 
  		throws MessageProcessingException {
  	Map mapping = null;
  	ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
  	if (serviceEndpointContext != null ) {
  		mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
  	}
  	ServiceClientContext serviceClientContext = Current.getServiceClientContext();
  	if (serviceClientContext != null ) {
  		mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
  	}
  	if (mapping == null) {
  		mapping = ExtensionMapping.deserializationMapping;
  	}
  	Object returnValue = null;
  	try {
		// The key pairs the registeredInfo type with the element name actually in the stream, so
		// an extension registered for that name takes over the whole parse.
		if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "registeredInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
			returnValue = ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "registeredInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
		} else {
			returnValue = deserialize(dataTokenizer, token, mapping);
		}
	} catch (TokenizerException te) {
		throw new MessageProcessingException(te);
	}
	return returnValue;
}

/**
 * RegisteredInfoSerializer reports the same identifier.
 */
public String getMechanismType() {
  	return "ixretia:xmlser/1.0";
}
  
public void init(Configurable conf) {
}
}
