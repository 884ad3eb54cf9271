/*
 * Turns a UDDI v2 publisherAssertion XML element into a PublisherAssertion object. The framework
 * entry point picks a mapping table from the current endpoint or client context, or falls back to
 * ExtensionMapping's table. It then either hands the element to a registered replacement
 * deserializer or parses it here. Parsing rejects any attribute outside the XML Schema instance
 * namespace. It then reads the fromKey, toKey and keyedReference children in that fixed order,
 * matching each by its standard name or by a mapping entry, and fails if any of the three is
 * missing or if anything follows them.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.struct.PublisherAssertion;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PublisherAssertionDeserializer
    implements XMLDeserializer, Deserializer {

    /**
     * Holds no per-call state, so this single instance is reused for every element.
     */
    public static final PublisherAssertionDeserializer deserializer =
        new PublisherAssertionDeserializer();

    public static PublisherAssertionDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Called with the tokenizer on the publisherAssertion start tag held in token; returns the
     * filled object, and wraps I/O, tokenizer and other failures in MessageProcessingException.
     */
    public Object deserialize(
        Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException {
        PublisherAssertion publisherAssertion = new PublisherAssertion();
        Vector usedAttribute = new Vector();

        // Copies every attribute except those in the XML Schema instance namespace, such as
        // xsi:type; the element declares none of its own, so any copy left here makes the checked
        // parse below throw.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            int tok;
            // Moves to the first child; the helper consumes the children and returns the token
            // that follows the last one it accepted.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, publisherAssertion, usedAttribute, true, tok);
            // Reaching here with anything but the closing tag means an extra or unknown element
            // after the required ones, e.g. a second keyedReference after the first.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException(
                    "Unexpected input element {"
                        + dataTokenizer.getNamespace() + "}"
                        + dataTokenizer.getLocalName());
            }

            return publisherAssertion;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

			
	/**
	 * Core parser shared by the entry points; checkAttribute decides whether leftover attributes
	 * are an error. Each child block consumes its element, advances to the next non-whitespace
	 * token and reloads token, so the next block tests the following sibling.
	 */
	private int deserialize(
		Tokenizer dataTokenizer,
	 	Token token,
	 	Map mapping,
     PublisherAssertion publisherAssertion,
     Vector usedAttribute,
     boolean checkAttribute,
     int tok)
		throws MessageProcessingException {
    try {
        Deserializer deserializer = null;
        String fromKey = null;
        String toKey = null;
        KeyedReference keyedReference = null;

        if (checkAttribute) {
           if (usedAttribute.size() != 0) {
            // Joins the leftovers with a comma and space, so attributes a and b give "a, b"; the
            // first one gets no separator because the string is still empty.
            String attributes = "";
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                Attribute attribute = (Attribute) iterator.next();
                if (attributes.length() != 0) {
                    attributes = attributes + ", " + attribute.toString();
                } else {
                    attributes = attributes + attribute.toString();
                }
            }
            throw new MessageProcessingException("Unexpected input attribute(s) "+attributes+" in "+token.toString());
          }
        }
        boolean isNotExtension = false;

        // Loads the current element into token before the name tests and nested readers use it.
        dataTokenizer.readToken(token);

        // A child matches when it is fromKey in the UDDI v2 namespace, or when mapping has an
        // entry pairing the standard fromKey name with the element's actual name; isNotExtension
        // records which case held. At END_TOKEN nothing is tested and the field stays unset.
        if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "fromKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || 
             mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "fromKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            if (isNotExtension) { 
                  fromKey = StringDeserializer.deserialize(dataTokenizer, token);
                  publisherAssertion.setFromKey(fromKey);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
            } 
            else {
                  fromKey = StringDeserializer.deserialize(dataTokenizer, token);
                  publisherAssertion.setFromKey(fromKey);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
            }
        }
        // Only tested after the fromKey block, so a toKey placed before fromKey leaves fromKey
        // unread and the required check below throws.
        if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "toKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || 
             mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "toKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            if (isNotExtension) { 
                  toKey = StringDeserializer.deserialize(dataTokenizer, token);
                  publisherAssertion.setToKey(toKey);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
            } 
            else {
                  toKey = StringDeserializer.deserialize(dataTokenizer, token);
                  publisherAssertion.setToKey(toKey);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
            }
        }
        // The standard name goes to KeyedReferenceDeserializer, while a mapped name goes to the
        // Deserializer registered for that pair of names.
        if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || 
             mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            if (isNotExtension) { 
                  keyedReference = (KeyedReference) KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                  publisherAssertion.setKeyedReference(keyedReference);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
            } 
            else {
                  keyedReference = (KeyedReference) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                  publisherAssertion.setKeyedReference(keyedReference);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
            }
        }
        // All three children are required; checking after reading means the message names the
        // first absent element in schema order.
        if (fromKey == null) {
            throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}fromKey).");
        }
        if (toKey == null) {
            throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}toKey).");
        }
        if (keyedReference == null) {
            throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}keyedReference).");
        }
        // Returns the token after the last accepted child, leaving the end-tag check to the
        // caller.
        return tok;

    } catch (TokenizerException e) {
       throw new MessageProcessingException(e);
    } catch (Exception e) {
       throw new MessageProcessingException(e);
    }
			
	}

	/**
	 * For callers that handle the element's attributes themselves: skips the attribute check, so
	 * usedAttribute is not inspected, and returns the next token instead of checking for the end
	 * tag.
	 */
	public int deserialize(
		Tokenizer dataTokenizer,
		Token token, 
		Map mapping, 
    PublisherAssertion publisherAssertion,
    Vector usedAttribute, int tok) throws MessageProcessingException {
     return deserialize(dataTokenizer, token, mapping, publisherAssertion, usedAttribute, false, tok);
  }

	
    public Object deserialize(
        Tokenizer dataTokenizer,
        Token token,
        Class targetClass,
        DeserializationContext context,
        DeserializationChain chain)
        throws MessageProcessingException {
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext =
            Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping =
                (Map) (serviceEndpointContext.getContextData().get("deserializationMapping"));
        }
        // When a client context exists, its entry replaces the endpoint's, even if that entry is
        // absent; a null result then falls back to the default table.
        ServiceClientContext serviceClientContext =
            Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping =
                (Map) (serviceClientContext.getContextData().get("deserializationMapping"));
        }

        if (mapping == null) {
           mapping = ExtensionMapping.deserializationMapping;
        }

        try { 
            // An entry keyed by the standard publisherAssertion name and the actual element name
            // lets a replacement deserializer take the whole element; otherwise the built-in
            // parser runs.
            if (mapping
                .containsKey(
                new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(
                    new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                    .deserialize(dataTokenizer, token, mapping);
            } 
            else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }        
    }

    public void init(Configurable conf) {
    }
    /**
     * Same mechanism identifier as PublisherAssertionSerializer returns.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
