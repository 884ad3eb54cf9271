/*
 * Turns a keys element read from a token stream into a Keys object that holds up to five lists:
 * tModelKey, businessKey, serviceKey and bindingKey strings, and publisherAssertion structures.
 * The framework entry point picks a mapping from the current endpoint or client context, or else
 * ExtensionMapping. It then either hands the whole element to a deserializer registered for it or
 * runs the built-in parser. That parser rejects attributes outside the xsi namespace and walks the
 * child elements group by group in that fixed order. For each standard child, the mapping can
 * register extension elements that stand in for it.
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
import org.ixretia.uddi.approval.v3.struct.Keys;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.serialization.PublisherAssertionDeserializer;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no fields of its own, so the one shared instance can serve every call; each parse keeps
 * its state in locals and in the Keys it builds.
 */
public class KeysDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance handed out by getInstance.
     */
    public final static KeysDeserializer deserializer = new KeysDeserializer();

    public static KeysDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Parses the element whose start tag is in token and returns the filled Keys. A failure of any
     * kind, including I/O and tokenizer errors, is thrown as MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        Keys keys = new Keys();

        int tok;
        Vector usedAttribute = new Vector();

        // Keeps a copy, made with writeTo, of every attribute outside the XMLSchema-instance
        // namespace. Attributes such as xsi:type or xsi:nil are therefore ignored, and anything
        // else counts as an attribute the parser must report.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute a = new Attribute();
                attribute.writeTo(a);
                usedAttribute.add(a);
            }
        }

        try {
            // Skips whitespace to reach the first child or the end tag; tok carries that token
            // type into the parser.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, keys, usedAttribute, true, tok);

            // Any token left other than the closing tag means a child is unknown or out of order.
            // For example, a tModelKey after a serviceKey ends up here, because the parser never
            // returns to an earlier group.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException(
                        "Unexpected input element {" +
                                dataTokenizer.getNamespace() + "}" +
                                dataTokenizer.getLocalName());
            }
            return keys;
        } catch (java.io.IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Fills keys from the child elements, starting at token type tok. Returns the type of the
     * first token it did not consume, which is END_TOKEN once the whole element has been read.
     * checkAttribute decides whether a non-empty usedAttribute is an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Keys keys, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {
            Deserializer deserializer = null;
            StringArrayList tModelKeyArrayList = null;
            StringArrayList businessKeyArrayList = null;
            StringArrayList serviceKeyArrayList = null;
            StringArrayList bindingKeyArrayList = null;
            PublisherAssertionArrayList publisherAssertionArrayList = null;
            if (checkAttribute) {
                // Any retained attribute is an error. The message joins them with commas, as in
                // "a, b", and adds the start token.
                if (usedAttribute.size() != 0) {
                    String attributes = "";
                    Iterator iterator = usedAttribute.iterator();
                    while (iterator.hasNext()) {
                        Attribute attribute = (Attribute) iterator.next();
                        if (attributes.length() != 0) {
                            attributes += ", " + attribute.toString();
                        } else {
                            attributes += attribute.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                }
            }

            boolean isNotExtension = false;

            // Refills token from the tokenizer's current position. Every child deserializer below
            // receives this token, and it is refilled again after each child.
            dataTokenizer.readToken(token);

            // The group is entered when the current element is the standard
            // {urn:uddi-org:api_v3}tModelKey, a test that also sets isNotExtension. It is also
            // entered when the mapping registers a substitute deserializer for this element's name
            // under tModelKey.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Each pass consumes one child. The loop stops at the first element that is
                // neither a standard tModelKey nor mapped, leaving that element for the later
                // groups.
                while ((tok != Tokenizer.END_TOKEN && ((isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null))) {

                    // The list is created only when the first element is met, so a Keys with no
                    // tModelKey children never gets a list from here.
                    if (tModelKeyArrayList == null) {
                        tModelKeyArrayList = new StringArrayList();
                    }

                    // A standard element is read as a plain string. A mapped element goes to the
                    // deserializer that the loop test just fetched, and its result is cast to
                    // String.
                    if (isNotExtension) {
                        tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        tModelKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    // Moves to the next sibling and refills token, so that both the loop test and
                    // the next group see it.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                // For input with children tModelKey a, tModelKey b and serviceKey c, this stores
                // [a, b]. The serviceKey group then stores [c], and the businessKey, bindingKey
                // and publisherAssertion setters are never called.
                keys.setTModelKeyArrayList(tModelKeyArrayList);
            }
            // Same pattern for businessKey. It can only match after every leading tModelKey has
            // been consumed.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while ((tok != Tokenizer.END_TOKEN && ((isNotExtension = "businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null))) {

                    if (businessKeyArrayList == null) {
                        businessKeyArrayList = new StringArrayList();
                    }

                    if (isNotExtension) {
                        businessKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        businessKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                keys.setBusinessKeyArrayList(businessKeyArrayList);
            }
            // Same pattern for serviceKey, which follows any businessKey children.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while ((tok != Tokenizer.END_TOKEN && ((isNotExtension = "serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null))) {

                    if (serviceKeyArrayList == null) {
                        serviceKeyArrayList = new StringArrayList();
                    }

                    if (isNotExtension) {
                        serviceKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        serviceKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                keys.setServiceKeyArrayList(serviceKeyArrayList);
            }
            // Same pattern for bindingKey, which follows any serviceKey children.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while ((tok != Tokenizer.END_TOKEN && ((isNotExtension = "bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null))) {

                    if (bindingKeyArrayList == null) {
                        bindingKeyArrayList = new StringArrayList();
                    }

                    if (isNotExtension) {
                        bindingKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        bindingKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                keys.setBindingKeyArrayList(bindingKeyArrayList);
            }
            // Same pattern for publisherAssertion, the last group. Standard elements are built by
            // the shared PublisherAssertionDeserializer, which receives the same mapping for its
            // own lookups.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while ((tok != Tokenizer.END_TOKEN && ((isNotExtension = "publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null))) {

                    if (publisherAssertionArrayList == null) {
                        publisherAssertionArrayList = new PublisherAssertionArrayList();
                    }

                    if (isNotExtension) {
                        publisherAssertionArrayList.add((PublisherAssertion) PublisherAssertionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        publisherAssertionArrayList.add((PublisherAssertion) deserializer.deserialize(dataTokenizer, token, mapping));
                    }

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

                keys.setPublisherAssertionArrayList(publisherAssertionArrayList);
            }

            // The caller decides what the returned token means; the public entry demands
            // END_TOKEN.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the same child parse into a Keys that the caller supplies, with the attribute check
     * off. Returns the token type where the parse stopped, so the caller can go on reading from
     * there.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Keys keys, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, keys, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. It finds the mapping for this call and then parses the element at the
     * tokenizer's current position.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // When a client context exists, its value replaces the endpoint's choice, even when that
        // value is null; a null mapping then falls back below.
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // A deserializer registered for the element's actual name under the approval keys
            // QName takes over the whole element, attributes included. Otherwise the built-in
            // parse runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "keys"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "keys"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Needs no configuration; the call does nothing.
     */
    public void init(Configurable conf) {
    }

    /**
     * Names the serialization mechanism; KeysSerializer reports the same string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
