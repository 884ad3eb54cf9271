/*
 * Reads a name element into a Name object, taking its text content as the value and an xml:lang
 * attribute as the language. The framework entry point chooses a mapping from the client or
 * endpoint context, or the ExtensionMapping default. It then either delegates to a Deserializer
 * registered for the actual element or parses it here. Parsing gathers the non-xsi attributes; the
 * private worker removes xml:lang, rejects any others, reads the text and returns the token after
 * it, which the caller requires to be the element's end. No instance fields are kept, so the
 * shared instance holds no state between calls.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Name;

/**
 * Name deserializer.
 */
public class NameDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Name deserializer instance.
     */
    public final static NameDeserializer deserializer = new NameDeserializer();

    /**
     * Returns a Name deserializer instance.
     *
     * @return Name deserializer instance.
     */
    public static NameDeserializer getInstance() {
        return deserializer;
    }


    /**
     * Name deserialization method.
     *
     * @param dataTokenizer input tokenizer
     * @param token         current token
     * @param mapping       deserialization mapping
     */
    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        // Returned only after the closing tag is confirmed.
        Name name = new Name();

        // Non-xsi attributes are copied out of the token into this list. The worker consumes
        // xml:lang from it, and anything left is treated as unexpected.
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
            // Takes the very next token with next(), unlike KeysOwnedDeserializer, because that
            // token may be the text value the worker reads.
            int tok = dataTokenizer.next();
            tok = deserialize(dataTokenizer, token, mapping, name, usedAttribute, true, tok);
            // 3 marks the end of the element
            if (tok != Tokenizer.END_TOKEN) {
                // Triggered when something other than the end tag follows the text, for example a
                // child element inside name.
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return name;
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }


    /**
     * Shared worker. checkAttribute decides whether attributes left after xml:lang is removed are
     * an error, and the returned int is the token after the text, for the caller to verify.
     */
    private int deserialize(Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping, Name name, Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String lang;
            String value;


            lang = null;
            value = null;

            // Only attributes with a non-null value are considered. The first matching lang
            // attribute takes effect and the loop stops there.
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                Attribute attribute = (Attribute) iterator.next();
                if (attribute.value != null) {
                    if ("lang".equals(attribute.localName)) {
                        // The namespace literal is not empty, so only the right-hand test can
                        // match: lang is taken only when its namespace is exactly the XML
                        // namespace. A lang attribute with no namespace stays in the list.
                        if (((attribute.uri == null || attribute.uri.length() == 0) && "http://www.w3.org/XML/1998/namespace".length() == 0) || (attribute.uri != null && attribute.uri.equals("http://www.w3.org/XML/1998/namespace"))) {
                            lang = new String(StringDeserializer.deserialize(attribute.value));
                            name.setLang(lang);
                            // Removing the matched attribute keeps it from being reported by the
                            // leftover check below.
                            iterator.remove();
                            break;
                        }
                    }
                }
            }

            // Example: <name xml:lang="en" foo="x"> sets lang to "en" but leaves foo in the list,
            // so it fails here when checkAttribute is true.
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
            // 4 marks text content of the element
            if (tok == Tokenizer.CONTENT) {
                // readContent consumes the text, and the following call moves on toward the end
                // tag that the caller checks.
                value = dataTokenizer.readContent();

                name.setValue(value);

                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            } else {
                // No text token, as in <name/>, gives an empty value rather than null, and tok is
                // left unchanged for the caller's end check.
                value = "";
                name.setValue("");
            }

            if (value == null) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input attribute (value).");
            }

            return tok;
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }


    /**
     * Name deserialization method.
     *
     * @param dataTokenizer input tokenizer
     * @param token         current token
     * @param mapping       deserialization mapping
     * @param name          name object
     * @param tok           tokenizer ID of reader
     */
    public int deserialize(Tokenizer dataTokenizer, org.garnetor.xml.Token token, Map mapping, Name name, Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        // Skips the leftover-attribute check so a caller can pass attributes it handles itself;
        // xml:lang is still taken from the list.
        return deserialize(dataTokenizer, token, mapping, name, usedAttribute, false, tok);
    }

    /**
     * XMLDeserializer deserialization method.
     */
    public Object deserialize(Tokenizer dataTokenizer, org.garnetor.xml.Token token, Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        // A client context value overrides the endpoint one, even with null, and null falls back
        // to ExtensionMapping.deserializationMapping.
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
            // Pairs the expected name element with the element actually at the tokenizer. A
            // Deserializer registered for that pair parses the whole element instead.
            if (mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "name"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "name"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
