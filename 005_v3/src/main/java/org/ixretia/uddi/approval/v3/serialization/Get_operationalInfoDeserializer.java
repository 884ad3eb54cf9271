/*
 * Turns a get_operationalInfo XML element into a Get_operationalInfo object, reading its requestId
 * attribute and allowing no other attribute or child content of its own. The framework entry point
 * picks a deserialization mapping from the current endpoint or client context, or the
 * ExtensionMapping default, and hands the element to a registered deserializer if one matches.
 * Otherwise the element's attributes are copied into a list, the client-level deserializer for the
 * same type consumes what it knows, and this class takes requestId, rejects leftovers and requires
 * the element to end.
 */
package org.ixretia.uddi.approval.v3.serialization;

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
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.Get_operationalInfo;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class can deserialize elements of type get_operationalInfo
 */
public class Get_operationalInfoDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance returned by getInstance; the class has no instance fields, so one object
	 * serves every call.
	 */
	public static final Get_operationalInfoDeserializer deserializer = new Get_operationalInfoDeserializer();
    
    public static Get_operationalInfoDeserializer getInstance() {
        return deserializer;
    }

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {		
		final Get_operationalInfo get_operationalInfo = new Get_operationalInfo();
		final Vector usedAttribute = new Vector();
		
		// Attributes in the XML Schema instance namespace, such as xsi:type, are left out so they
		// never count as unexpected; the rest are copied into the list both passes consume from.
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				final Attribute clone = new Attribute();
				attribute.writeTo(clone);
				usedAttribute.add(clone);
			}
		}
		
		try {
            int tok;
			// This class's own pass returns tok as it receives it, so what the client-level pass
			// returns must be END_TOKEN; any child element of its own is reported as unexpected.
			tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
            org.ixretia.uddi.client.v3.serialization.Get_operationalInfoDeserializer superDeserializer = 
                org.ixretia.uddi.client.v3.serialization.Get_operationalInfoDeserializer.getInstance();
            
            // The client-level pass runs first on the same list and object; the private pass then
            // runs with checkAttribute true, so only attributes neither pass consumed are
            // rejected.
            tok = superDeserializer.deserialize(dataTokenizer, token, mapping, get_operationalInfo, usedAttribute, tok);
			tok = deserialize(dataTokenizer, token, mapping, get_operationalInfo, usedAttribute, true, tok);

			if (tok != Tokenizer.END_TOKEN) {
				// anything other than the end of the element is unexpected here
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			}

		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
				
		return get_operationalInfo;
	}
	
	/**
	 * Consumes requestId from usedAttribute, stores it on the object, optionally rejects what is
	 * left, and returns tok unchanged.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_operationalInfo get_operationalInfo, Vector usedAttribute, boolean checkAttribute, int tok)  throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			
			String requestId = null;
			
			for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
				Attribute attribute = (Attribute)iterator.next();
				
				 // Matches only an attribute with a value and a null or empty namespace; break
				 // stops at the first match, so a second requestId stays in the list and is
				 // reported when checkAttribute is true.
				 if (attribute.value != null && "requestId".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
					requestId = new String(StringDeserializer.deserialize(attribute.value));
					
					get_operationalInfo.setRequestId(requestId);
				
					iterator.remove(); break;
				} 
			}
			
			// Example: with requestId="r1" and foo="x" in no namespace, only foo is left, so it is
			// named in the message; several leftovers are joined with ", ".
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				
				for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
					Attribute attribute = (Attribute)iterator.next();
					
					if (attributes.length() != 0) {
						attributes += ", " +attribute.toString();
					} else {
						attributes += attribute.toString();
					}
				}
				
				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}
			
			boolean isNotExtension = false;
			
			// This read happens before the required-attribute check, so it runs even when that
			// check then throws.
			dataTokenizer.readToken(token);
			
			 if (requestId == null) {
				throw new MessageProcessingException("Missing required input attribute (requestId).");
			}
			 			
			return tok;

		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}
	
	/**
	 * Public overload with checkAttribute false: leftover attributes stay in usedAttribute for the
	 * caller, but a missing requestId still throws.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_operationalInfo get_operationalInfo, Vector usedAttribute, int tok)  throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, get_operationalInfo, usedAttribute, false, tok);
	}

	/**
	 * When a client context exists its value replaces the endpoint's, even if that value is null,
	 * in which case the ExtensionMapping default is used.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;
				
		final ServiceEndpointContext seCtx = Current.getServiceEndpointContext();
		if (seCtx != null) mapping = (Map) seCtx.getContextData().get("deserializationMapping");
		
		final ServiceClientContext scCtx = Current.getServiceClientContext();
		if (scCtx != null) mapping = (Map) scCtx.getContextData().get("deserializationMapping");		
		
		if (mapping == null) mapping = ExtensionMapping.deserializationMapping;
		
		try {	
			// The key pairs this type's QName with the QName of the element under the tokenizer; a
			// registered Deserializer for that pair handles the whole element, otherwise the
			// three-argument path runs.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "get_operationalInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "get_operationalInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
	
	public void init(Configurable conf) {
		// Nothing to do
	}
}
