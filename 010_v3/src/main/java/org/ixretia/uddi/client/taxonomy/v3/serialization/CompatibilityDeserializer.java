/*
 * Reads a compatibility element whose text is an enumeration value and turns it into a
 * Compatibility object. The framework entry point resolves a deserialization mapping from the call
 * context, then either delegates to a deserializer registered for the current element or runs its
 * own path. The own path gathers the element's attributes outside the XML Schema instance
 * namespace and rejects the element if there are any. It then converts the text content through
 * EnumHelper and requires the element to close with no further child elements. Every failure
 * surfaces as MessageProcessingException.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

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
import org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CompatibilityDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance; the class keeps no per-call state.
	 */
	public static final CompatibilityDeserializer deserializer = new CompatibilityDeserializer();
	
	public static CompatibilityDeserializer getInstance() {
		return deserializer;
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		// Copies of the attributes are kept so the check below can list them in its error message;
		// attributes in the XML Schema instance namespace are skipped and never count as
		// unexpected.
		Vector usedAttribute = new Vector(); 
		for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attr = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                Attribute attrCopy = new Attribute();
                attr.writeTo(attrCopy);
                usedAttribute.add(attrCopy);
            } 
        }
		// Passing true turns on the check that fails on any collected attribute.
		return deserialize(dataTokenizer, token, mapping, usedAttribute, true);
	}
	
	private Compatibility deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Vector usedAttribute, boolean isExtension) throws MessageProcessingException {
		try { 
			Deserializer deserializer = null;
			// The type has no attributes of its own, so with the check on, any collected attribute
			// is an error; the message joins their string forms with a comma and a space.
			if ((isExtension) && usedAttribute.size() != 0) {
                String usedAttributeLog = ""; 
                for (Iterator attributeIterator = usedAttribute.iterator(); attributeIterator.hasNext();) {
                    Attribute attribute = (Attribute) attributeIterator.next();
                    if (usedAttributeLog.length() != 0) {
                        usedAttributeLog += ", " + attribute.toString() ;
                    } else {
                        usedAttributeLog += attribute.toString();
                    } 
                } 
                throw new MessageProcessingException("Unexpected input attribute(s) " + usedAttributeLog + " in " + token.toString());
			}
			Compatibility data = null;
			// The token right after the start tag decides the case: text content is converted,
			// while an immediate end tag leaves data null, so an empty element deserializes to
			// null.
			int whitespace = dataTokenizer.next();
			if (whitespace == Tokenizer.CONTENT) {
				String content = dataTokenizer.readContent();
                data = getCompatibilityFromString(content);
				// Whitespace after the text is skipped so that trailing formatting does not count
				// as an unexpected element.
				whitespace = SerializationHelper.nextNonWhitespace(dataTokenizer);
			}
			// Anything but the closing tag here, such as a nested element, is rejected with its
			// qualified name.
			if (whitespace != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException("Unexpected input element "+"{"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
			}
            return data;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			 throw new MessageProcessingException(e);
		}
    }
	
	/**
	 * Runs the same content read with the attribute check turned off.
	 */
	public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Compatibility data, Vector usedAttribute) throws MessageProcessingException {
		deserialize(dataTokenizer, token, mapping, usedAttribute, false);
	}
	
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		// Mapping resolution matches the serializers: endpoint context, then client context (which
		// replaces the endpoint value whenever that context exists), then the static default.
		Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
			Map contextData = serviceEndpointContext.getContextData();
			mapping = (Map) contextData.get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
			Map contextData = serviceClientContext.getContextData();
			mapping = (Map) contextData.get("deserializationMapping");
        }
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping; 
		}
		try {
			// The key pairs the schema type name compatibility with the element actually being
			// read, so a registry entry can redirect one particular element name to another
			// deserializer; otherwise the own path runs.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				Deserializer deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));
				return deserializer.deserialize(dataTokenizer, token, mapping);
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
	
	public void init(Configurable conf) {}
	   
    /**
     * Maps the text to a Compatibility value through EnumHelper, using a schema type named
     * enumeration.
     */
    static private Compatibility getCompatibilityFromString(String value) throws MessageProcessingException {
        return (Compatibility)EnumHelper.deserializeEnumeration(Compatibility.class, value, new Type(new QName("enumeration")));
	}
}
