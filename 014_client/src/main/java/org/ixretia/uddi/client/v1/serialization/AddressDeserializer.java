/*
 * Reads a UDDI v1 address element into an Address: the unqualified sortCode and useType attributes
 * become strings, and consecutive addressLine children are collected into a StringArrayList. The
 * framework entry point resolves a deserialization mapping from the endpoint or client context and
 * sends the element to an extension deserializer when one is registered for its name. Otherwise
 * the three-argument method copies the attributes and calls the private helper. The helper
 * consumes the known attributes, reads the children and returns the next event, which must be the
 * address end tag.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.Address;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AddressDeserializer implements XMLDeserializer, Deserializer {



	public static final AddressDeserializer deserializer = new AddressDeserializer();
    public static AddressDeserializer getInstance() {
        return deserializer;
    }



    
    /**
     * Expects the tokenizer to be just past the address start tag described by token, and returns
     * the filled Address.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Address address = new Address();

        
        // Attributes outside the XML Schema instance namespace are copied into this list. The
        // helper removes the ones it recognises, and any that remain are rejected.
        Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);

            // skip XML Schema instance attributes
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
                continue;
            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);

		}

        try {
            // Skips whitespace because an address holds only child elements, so the first event
            // seen is a child start or the end tag.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, address, usedAttribute, true, tok);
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
        return address;
    }

    /**
     * Shared body for both overloads. checkAttribute enables the leftover-attribute check, and the
     * return value is the event following the last consumed child.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Address address, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
        
            Deserializer deserializer = null;
            
            StringArrayList addressLineArrayList = null;
            
            String sortCode = null;
            
            String useType = null;
            
            
            java.util.Iterator attributeIterator = usedAttribute.iterator();
            while(attributeIterator.hasNext()) {
                Attribute attribute = (Attribute) attributeIterator.next();
                // Matches an attribute named sortCode with a non-null value and a null or empty
                // namespace; a qualified sortCode is left in the list.
                if (attribute.value != null && "sortCode".equals(attribute.localName) && 
                    ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
                    (attribute.uri != null && attribute.uri.equals("")))) {
                    sortCode = new String(StringDeserializer.deserialize(attribute.value));
                    address.setSortCode(sortCode);
                    attributeIterator.remove();
                    break;
                }
            }
            // A fresh iterator is needed because the sortCode loop may have stopped early with
            // break. Each attribute name is matched at most once, so a duplicate useType remains
            // and is reported.
            java.util.Iterator attributeIterator1 = usedAttribute.iterator();
            while(attributeIterator1.hasNext()) {
                Attribute attribute = (Attribute) attributeIterator1.next();
                if (attribute.value != null && "useType".equals(attribute.localName) && 
                    ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
                    (attribute.uri != null && attribute.uri.equals("")))) {
                    useType = new String(StringDeserializer.deserialize(attribute.value));
                    address.setUseType(useType);
                    attributeIterator1.remove();
                    break;
                }
            }
            
            // For example, an address with sortCode, useType and lang attributes leaves only lang
            // here, which raises the exception naming it.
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
            // Refills the shared token from the tokenizer's current element, so child
            // deserializers receive the child's start token rather than the address's.
            dataTokenizer.readToken(token);
			// Enters when the event is not an end tag and the element is a standard addressLine in
			// urn:uddi-org:api, or when the mapping has an extension registered under addressLine
			// for this element name. isNotExtension records which of the two matched.
			if(tok != Tokenizer.END_TOKEN && (isNotExtension = "addressLine".equals(dataTokenizer.getLocalName()) &&
"urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api","addressLine"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) ) {

				// Repeats the test for each following child. On a non-standard name it also stores
				// the registered deserializer in deserializer, and the loop stops at the first
				// child that is neither standard nor registered.
				while (tok != Tokenizer.END_TOKEN && (isNotExtension = "addressLine".equals(dataTokenizer.getLocalName()) &&
"urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)(mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api","addressLine"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) != null) {

					// Created on the first matching child, so an address with no addressLine
					// children never gets a list set.
					if (addressLineArrayList == null) {
						addressLineArrayList = new StringArrayList();

					}
					if(isNotExtension) {
						 // The standard case reads the line as a string with StringDeserializer;
						 // registered extensions must also return a String, given the cast below.
						 addressLineArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
					}
					else {
						addressLineArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));
					}
					// Moves past whitespace to the next sibling or the address end tag, then
					// reloads the token so the next loop test and deserializer see that element.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				dataTokenizer.readToken(token);
				}
				address.setAddressLineArrayList(addressLineArrayList);
				}
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return tok;
    }

    
    /**
     * Fills an existing Address without rejecting leftover attributes, for callers that check
     * attributes themselves.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Address address, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, address, usedAttribute, false, tok);
    }

    


    /**
     * Mapping lookup order: endpoint context, then client context, which wins when present, then
     * ExtensionMapping.deserializationMapping as the default.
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
            
            // The key pairs the standard address name with the element actually read, so an
            // extension deserializer registered for that pair takes over the whole element.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api","address"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            return ((Deserializer)(mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api","address"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))).deserialize(dataTokenizer, token, mapping);
            else
            return deserialize(dataTokenizer, token, mapping);

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Identifier under which this deserializer is registered.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


    public void init(Configurable conf) {
    }
}
