/*
 * Reads a UDDI v1 accessPoint element into an AccessPoint: an unqualified URLType attribute
 * becomes an enumeration value and the element's text becomes its value. The framework entry point
 * first looks for a deserialization mapping in the current endpoint or client context and hands
 * the element to an extension deserializer if one is registered for its name. Otherwise the
 * three-argument method copies the element's attributes and calls the private helper, which
 * consumes the attributes it knows and reads the content. It then requires that the element end
 * there.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.AccessPoint;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.URLType;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AccessPointDeserializer implements XMLDeserializer, Deserializer {



	/**
	 * The class holds no per-call fields, so this one instance is shared by every caller of
	 * getInstance.
	 */
	public static final AccessPointDeserializer deserializer = new AccessPointDeserializer();
    public static AccessPointDeserializer getInstance() {
        return deserializer;
    }



    
    /**
     * Expects the tokenizer to be positioned just after the accessPoint start tag described by
     * token, and returns a filled AccessPoint or throws MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        AccessPoint accessPoint = new AccessPoint();

        
        // The helper removes each attribute it consumes from this list, and anything left over is
        // rejected. Attributes in the XML Schema instance namespace, such as xsi:type, are never
        // added, so they are not rejected.
        Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);

            // skip XML Schema instance attributes
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
                continue;
            // Only the copies go into the list, so the helper's removals change this list and not
            // the token's own attributes.
            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);

		}

        try {
            // Uses plain next instead of nextNonWhitespace because the element's text is its
            // value, and leading whitespace would otherwise be skipped before it could be read.
            int tok = dataTokenizer.next();
            tok = deserialize(dataTokenizer, token, mapping, accessPoint, usedAttribute, true, tok);
            // 3: end of the enclosing element
            if(tok != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return accessPoint;
    }

    /**
     * Shared body for both deserialize overloads. checkAttribute is true from the public entry,
     * which rejects leftover attributes, and false from the six-argument overload. It returns the
     * tokenizer event that follows the consumed content.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AccessPoint accessPoint, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
        
            Deserializer deserializer = null;
            
            URLType urlType = null;
            
            String value = null;
            
            
            java.util.Iterator attributeIterator = usedAttribute.iterator();
            while(attributeIterator.hasNext()) {
                Attribute attribute = (Attribute) attributeIterator.next();
                // The condition reduces to an attribute named URLType with a non-null value and a
                // null or empty namespace. The term "".length() == 0 is always true, so a
                // namespace-qualified URLType does not match.
                if (attribute.value != null && "URLType".equals(attribute.localName) && 
                    ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
                    (attribute.uri != null && attribute.uri.equals("")))) {
                    urlType = (URLType) EnumHelper.deserializeEnumeration(org.ixretia.uddi.client.v1.struct.URLType.class, attribute.value, new Type(new QName("enumeration")));
                    accessPoint.setURLType(urlType);
                    attributeIterator.remove();
                    // Only the first matching attribute is consumed. A second unqualified URLType
                    // stays in the list and is reported as unexpected when attributes are checked.
                    break;
                }
            }
            
            // For example, URLType="http" plus an extra attribute foo="x" leaves only foo in the
            // list, and the exception lists it together with the element token.
            if(checkAttribute && !(usedAttribute.size() == 0)) {
                String attributes = "";
                for(java.util.Iterator remainingIterator = usedAttribute.iterator(); remainingIterator.hasNext();) {
                    Attribute attribute = (Attribute)remainingIterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            
            boolean isNotExtension = false;
            
            // 4: character content
            if(tok == Tokenizer.CONTENT) {
				
                value = dataTokenizer.readContent();
				accessPoint.setValue(value);
				// Skips any whitespace after the text so the caller's check sees the end tag.
				tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				}
            
            // Both parts are mandatory. An element with URLType but no text leaves value null and
            // fails here, and so does an element with text but no URLType.
            if(urlType == null)
                throw new MessageProcessingException("Missing required input attribute (URLType).");
            
            if(value == null)
                throw new MessageProcessingException("Missing required input attribute (value).");
            
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return tok;
    }

    
    /**
     * Lets another deserializer fill an AccessPoint without checking for leftover attributes;
     * leftover attributes are then left to the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AccessPoint accessPoint, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, accessPoint, usedAttribute, false, tok);
    }

    


    /**
     * Chooses the mapping in this order: the endpoint context's "deserializationMapping", then the
     * client context's entry, which replaces the endpoint's whenever a client context exists, then
     * the static ExtensionMapping default.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		
		Map mapping = null;
		
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
		}
		
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		}
		
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		
        try {
            
            // The key pairs the standard accessPoint name with the element name actually read.
            // When an extension deserializer is registered for that pair, it handles the element
            // in place of the built-in logic.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api","accessPoint"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            return ((Deserializer)(mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api","accessPoint"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))).deserialize(dataTokenizer, token, mapping);
            else
            return deserialize(dataTokenizer, token, mapping);

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Identifier under which this deserializer is registered; it matches the serializer's.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


    public void init(Configurable conf) {
    }
}
