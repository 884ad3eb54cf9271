/*
 * Reads a keysOwned element into a KeysOwned object, taking an optional fromKey child followed by
 * an optional toKey child, both as strings. The framework entry point picks a deserialization
 * mapping from the current client or endpoint context, or the ExtensionMapping default. It then
 * either hands the element to a Deserializer registered for it or parses it here. Parsing first
 * gathers the element's non-xsi attributes; the private worker rejects any that are left, reads
 * the children in fixed order, and returns the token it stopped on, which the caller requires to
 * be the element's end. The class has no instance fields, so the single shared instance carries no
 * state between calls.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeysOwned;

/**
 * KeysOwned deserializer.
 */
public class KeysOwnedDeserializer implements XMLDeserializer, Deserializer {

    /**
     * KeysOwned deserializer instance.
     */
    public final static KeysOwnedDeserializer deserializer = new KeysOwnedDeserializer();

    /**
     * Returns a KeysOwned deserializer instance.
     *
     * @return KeysOwned deserializer instance.
     */
    public static KeysOwnedDeserializer getInstance() {
        return deserializer;
    }


    /**
     * KeysOwned deserialization method.
     *
     * @param dataTokenizer input tokenizer
     * @param token         current token
     * @param mapping       deserialization mapping
     */
    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        // Filled in as children are read, and returned only after the closing tag is confirmed.
        KeysOwned keysOwned = new KeysOwned();

        // Collects every attribute outside the XML Schema instance namespace, so xsi attributes
        // never count as unexpected. Each one is copied into a new Attribute, keeping the list
        // separate from the token object that later readToken calls are passed.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            // Moves to the first token after the start tag. For an empty element such as
            // <keysOwned/> this is already END_TOKEN, so both child checks are skipped and both
            // keys stay null.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // Passing true makes the worker reject leftover attributes, so an element with any
            // non-xsi attribute fails here.
            tok = deserialize(dataTokenizer, token, mapping, keysOwned, usedAttribute, true, tok);
            // 3 marks the end of the element
            if (tok != Tokenizer.END_TOKEN) {
                // Reached when a child is left unconsumed. For example, with toKey before fromKey,
                // the fromKey test fails and toKey is read; the trailing fromKey then leaves tok
                // off END_TOKEN.
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return keysOwned;
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }


    /**
     * Shared worker for both public paths. checkAttribute decides whether leftover attributes are
     * an error, and the returned int is the token kind the tokenizer stopped on, for the caller to
     * verify.
     */
    private int deserialize(Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping, KeysOwned keysOwned, Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String fromKey = null;
            String toKey = null;


            // KeysOwned defines no attributes of its own, so any attribute still in the list is
            // reported, joined as "a, b" together with the element token's text.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            boolean isNotExtension = false;
            // Loads the current element's details into the token before the child name tests below
            // read the tokenizer's name and namespace.
            dataTokenizer.readToken(token);
            // A child is taken as fromKey when it is exactly {urn:uddi-org:api_v2}fromKey, or when
            // the mapping holds a key pairing that expected name with the child's actual name. In
            // the second case a registered substitute element is also read as the fromKey string.
            // The assignment inside the test records which case matched.
            if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = ("fromKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "fromKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    fromKey = StringDeserializer.deserialize(dataTokenizer, token);
                    keysOwned.setFromKey(fromKey);

                    // Advances past the consumed child and refreshes the token so the toKey test
                    // sees the next sibling.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    fromKey = StringDeserializer.deserialize(dataTokenizer, token);
                    keysOwned.setFromKey(fromKey);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // Uses the same match rule as fromKey. Because this runs only after the fromKey step,
            // toKey is recognised only in second position.
            if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = ("toKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "toKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    toKey = StringDeserializer.deserialize(dataTokenizer, token);
                    keysOwned.setToKey(toKey);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    toKey = StringDeserializer.deserialize(dataTokenizer, token);
                    keysOwned.setToKey(toKey);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // END_TOKEN here means the two optional children were the only content.
            return tok;
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }


    /**
     * KeysOwned deserialization method.
     *
     * @param dataTokenizer input tokenizer
     * @param token         current token
     * @param mapping       deserialization mapping
     * @param keysOwned     keysOwned object
     * @param tok           tokenizer ID of reader
     */
    public int deserialize(Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping, KeysOwned keysOwned, Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        // Same parsing without the leftover-attribute check, so a caller may pass an attribute
        // list it has not cleared; the caller then checks the returned token itself.
        return deserialize(dataTokenizer, token, mapping, keysOwned, usedAttribute, false, tok);
    }

    /**
     * XMLDeserializer deserialization method.
     */
    public Object deserialize(Tokenizer dataTokenizer, org.garnetor.xml.Token token, Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        // The endpoint context's entry is read first, then overwritten whenever a client context
        // exists, even with null when that context has no "deserializationMapping" entry. A null
        // result falls back to ExtensionMapping.deserializationMapping. Example: the endpoint
        // holds a map and the client context exists without one, so the default map is used.
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null)
            mapping = ExtensionMapping.deserializationMapping;
        try {
            // The key pairs the expected keysOwned name with the element actually at the
            // tokenizer. A Deserializer registered for a substitute element name therefore takes
            // over the whole element and receives the same mapping.
            if (mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "keysOwned"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "keysOwned"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }


    /**
     * Implementation of OMA Mechanism Type.
     *
     * @return ixretia:xmlser/1.0
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


    /**
     * Initialization method.
     *
     * @param conf configuration
     */
    public void init(org.garnetor.config.Configurable conf) {
    }


}
