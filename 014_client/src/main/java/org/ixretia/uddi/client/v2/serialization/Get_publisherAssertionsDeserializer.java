/*
 * Reads a UDDI v2 get_publisherAssertions element into a Get_publisherAssertions object. The
 * framework entry resolves a deserialization mapping from the call context, then either hands the
 * element to a registered Deserializer or reads it here. Reading copies the start tag's attributes
 * outside the XML Schema instance namespace, takes the unqualified generic attribute, and rejects
 * any leftover attribute. It then reads the single authInfo child and requires the closing tag
 * next. Both generic and authInfo are required, and the private worker returns the token code it
 * stopped on so callers can continue from there.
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
import org.ixretia.uddi.client.v2.struct.Get_publisherAssertions;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no instance fields, so the shared instance keeps nothing between parses.
 */
public class Get_publisherAssertionsDeserializer implements XMLDeserializer, Deserializer {
    // singleton
    public static final Get_publisherAssertionsDeserializer deserializer = new Get_publisherAssertionsDeserializer();

    public static Get_publisherAssertionsDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
            throws MessageProcessingException {
        Get_publisherAssertions get_publisherAssertions = new Get_publisherAssertions();
        Vector usedAttribute = new Vector();
        // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped. The rest
        // are copied because the same token object is later refilled by readToken.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
            int tok;
            // Skips whitespace to the first child or the closing tag; the worker uses this token
            // code to tell an empty element from one with children.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = this.deserialize(dataTokenizer, token, mapping, get_publisherAssertions, usedAttribute, true, tok);
            // After authInfo the element must close. Any further child, such as a second authInfo,
            // is reported by its namespace and local name.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            } else {
                return get_publisherAssertions;
            }
        } catch (IOException exc) {
            throw new MessageProcessingException(exc);
        } catch (TokenizerException exc) {
            throw new MessageProcessingException(exc);
        } catch (Exception exc) {
            throw new MessageProcessingException(exc);
        }
    }

    /**
     * Returns the token code reached after the consumed content. With checkAttribute false,
     * leftover attributes stay in usedAttribute and raise no error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_publisherAssertions get_publisherAssertions, Vector usedAttribute, boolean checkAttribute, int tok)
            throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String authInfo = null;
            String generic = null;
            {
                Iterator usedAttributeEnumeration = usedAttribute.iterator();
                // Only the first generic attribute with an empty or absent namespace is taken and
                // removed from the list. A duplicate generic stays behind and, when checking is
                // on, is reported as unexpected.
                while (usedAttributeEnumeration.hasNext()) {
                    Attribute attribute = (Attribute) usedAttributeEnumeration.next();
                    if (attribute.value != null
                            && "generic".equals(attribute.localName)
                            && ((attribute.uri == null || attribute.uri
                            .length() == 0)
                            && "".length() == 0
                            || attribute.uri != null && attribute.uri
                            .equals(""))) {
                        generic = new String(StringDeserializer
                                .deserialize(attribute.value));
                        get_publisherAssertions.setGeneric(generic);
                        usedAttributeEnumeration.remove();
                        break;
                    }
                }
            }
            if (checkAttribute) {
                // Any attribute still listed was not consumed. For example, leftovers a and b
                // produce the text "a, b", built from their toString forms.
                if (usedAttribute.size() != 0) {
                    String attributes = "";
                    {
                        Iterator usedAttributeEnumeration = usedAttribute
                                .iterator();
                        while (usedAttributeEnumeration.hasNext()) {
                            Attribute attribute = (Attribute) usedAttributeEnumeration
                                    .next();
                            if (attributes.length() != 0) {
                                attributes += ", "
                                        + attribute.toString();
                            } else {
                                attributes += attribute.toString();
                            }
                        }
                    }
                    throw new MessageProcessingException(
                            "Unexpected input attribute(s) "
                                    + attributes
                                    + " in "
                                    + token.toString());
                }
            }
            boolean isNotExtension = false;
            // Refreshes token from the tokenizer's current position before the authInfo test.
            dataTokenizer.readToken(token);
            // authInfo is accepted under its own v2 name, or under any element name the mapping
            // registers as standing in for authInfo. When tok is END_TOKEN the element has no
            // children and authInfo stays null.
            if ((tok != Tokenizer.END_TOKEN)
                    && ((isNotExtension = ("authInfo"
                    .equals(dataTokenizer.getLocalName()))
                    && ("urn:uddi-org:api_v2"
                    .equals(dataTokenizer.getNamespace())))
                    || mapping.containsKey(new DeserializationMappingKey(
                    new QName("urn:uddi-org:api_v2",
                            "authInfo"),
                    new QName(dataTokenizer
                            .getNamespace(),
                            dataTokenizer
                                    .getLocalName()))))) {
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_publisherAssertions.setAuthInfo(authInfo);
                    // Moves past authInfo and reloads token, so the returned code is the token
                    // after it, normally END_TOKEN.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_publisherAssertions.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // authInfo is checked before generic, so an element lacking both reports the missing
            // authInfo.
            if (authInfo == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}authInfo).");
            }
            if (generic == null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            }
            return tok;
        } catch (TokenizerException exc) {
            throw new MessageProcessingException(exc);
        } catch (Exception exc) {
            throw new MessageProcessingException(exc);
        }
    }

    /**
     * Entry for callers that consume other attributes themselves. The unexpected-attribute check
     * is skipped, and tok must already be the first non-whitespace token inside the element.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_publisherAssertions get_publisherAssertions, Vector usedAttribute, int tok)
            throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_publisherAssertions, usedAttribute, false, tok);
    }

    /**
     * Uses the same context lookup as the serializers: a client context's deserializationMapping
     * overrides an endpoint one. ExtensionMapping.deserializationMapping is the fallback when the
     * result is null.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
            throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext;
        if ((serviceEndpointContext = Current.getServiceEndpointContext()) != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext;
        if ((serviceClientContext = Current.getServiceClientContext()) != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // The key pairs the expected get_publisherAssertions name with the element actually at
            // the tokenizer, so an entry can supply a Deserializer for a differently named
            // element. Without an entry, this class reads it.
            if ((mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "get_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "get_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return this.deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException exc) {
            throw new MessageProcessingException(exc);
        }
    }

    /**
     * Identifies the serialization mechanism, matching the value the serializers return.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Needs no configuration.
     */
    public void init(Configurable conf) {
    }
}
