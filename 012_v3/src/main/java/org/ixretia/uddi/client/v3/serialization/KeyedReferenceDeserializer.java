/*
 * Builds a KeyedReference object from a UDDI v3 keyedReference start element, taking data only
 * from its tModelKey, keyName and keyValue attributes and accepting no child content. The
 * framework entry point picks a deserialization mapping, hands the element to a registered
 * extension deserializer if one matches, and otherwise runs the three-argument deserialize. That
 * method copies the non-XSI attributes into a vector. The private worker removes each attribute it
 * recognises, and any left over are either rejected or left for the caller, depending on the
 * overload. Parsing starts with the tokenizer on the element's start and must finish on its end
 * token.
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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class KeyedReferenceDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

    /**
     * The class declares no instance fields, so this single instance can be reused;
     * KeyedReferenceGroupDeserializer reaches it through getInstance for each child element.
     */
    public static final KeyedReferenceDeserializer deserializer = new KeyedReferenceDeserializer();

    public static KeyedReferenceDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Strict parse of one whole keyedReference element whose start is described by token: every
     * attribute outside the XSI namespace must be recognised, and any failure surfaces as
     * MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        KeyedReference keyedReference = new KeyedReference();
        Vector usedAttribute = new Vector();
        for (int i =0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // XSI attributes such as xsi:type are dropped here, so they are never reported as
            // unexpected.
            if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
            {
                // Copies are kept rather than the token's own attributes because the worker later
                // calls readToken on this same token.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
            // For this element the next non-whitespace token must be its end; any other token
            // makes the check below throw, naming the element the tokenizer is on.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, keyedReference, usedAttribute, true, tok);
            if (tok != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" +  dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            return keyedReference;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Worker for both public overloads. It consumes attributes from usedAttribute in place and
     * returns tok unchanged, because keyedReference has no child elements to read. Required
     * attributes are checked last, after the leftover check and the token reload.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeyedReference keyedReference, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
//---subelements
            boolean isNotExtension = false;
            Deserializer deserializer = null;
//---attributes
            String tModelKey = null;
            String keyName = null;
            String keyValue = null;
            Iterator iterator = null;
//---attribute
    // tModelKey
            iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute) iterator.next();
                if (attribute.value != null && "tModelKey".equals(attribute.localName) &&  (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals(""))))
                {
                    tModelKey = new String(StringDeserializer.deserialize(attribute.value));
                    keyedReference.setTModelKey(tModelKey);
                    iterator.remove();
                    break;
                }
            }
    // keyName
            iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute) iterator.next();
                if (attribute.value != null && "keyName".equals(attribute.localName) &&  (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals(""))))
                {
                    keyName = new String(StringDeserializer.deserialize(attribute.value));
                    keyedReference.setKeyName(keyName);
                    iterator.remove();
                    break;
                }
            }
    // keyValue
            iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute) iterator.next();
                if (attribute.value != null && "keyValue".equals(attribute.localName) &&  (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals(""))))
                {
                    keyValue = new String(StringDeserializer.deserialize(attribute.value));
                    keyedReference.setKeyValue(keyValue);
                    iterator.remove();
                    break;
                }
            }

            // Joins the leftovers with ", ", so attributes printing as a and b give "a, b",
            // followed by the element token in the message.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0)
                    {
                        attributes += ", ";
                        attributes += attribute.toString();
                    }
                    else
                    {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            // Reloads token from the tokenizer's current token, which is the one nextNonWhitespace
            // stopped on before this call.
            dataTokenizer.readToken(token);
//---read required attribute
            if (tModelKey == null)
                throw new MessageProcessingException("Missing required input attribute (tModelKey).");
            if (keyValue == null)
                throw new MessageProcessingException("Missing required input attribute (keyValue).");
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Lenient overload: unrecognised attributes are not an error and stay in usedAttribute for the
     * caller. The caller must already have advanced the tokenizer to tok.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeyedReference keyedReference, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, keyedReference, usedAttribute, false, tok);
    }

    /**
     * The mapping comes from the endpoint context's "deserializationMapping" entry. A present
     * client context replaces it, even with null, and only a null result falls back to
     * ExtensionMapping.deserializationMapping. The key pairs the keyedReference QName with the
     * current element's QName, so an element registered under its own name goes to that
     * Deserializer, and anything else gets the strict parse here.
     */
    public Object deserialize(Tokenizer tokenizer, Token token, Class targetClass, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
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
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))).deserialize(tokenizer, token, mapping);
            }
            return deserialize(tokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
};
