/*
 * Reads a discard_authToken element from a SOAP message into a Discard_authToken, whose one field
 * is the required authInfo string. The framework entry point picks a mapping table from the
 * current endpoint or client context. It then either hands the element to an extension
 * Deserializer registered for it or runs the default reader. The default reader collects the
 * element's non-XSI attributes and rejects any of them, reads one authInfo child (standard or
 * mapped), and then demands the element's end token. The six-argument public overload runs the
 * same body without the attribute check.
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
import org.ixretia.uddi.client.v3.struct.Discard_authToken;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializes the input message and creates instance of Java class 
 * on base of data contained in the SOAP message.
 */
public class Discard_authTokenDeserializer
        implements XMLDeserializer, Deserializer {
    /**
     * Shared instance returned by getInstance; each call builds its own struct and attribute list,
     * so the class holds no per-call state and one instance serves every call.
     */
    public final static Discard_authTokenDeserializer deserializer =
        new Discard_authTokenDeserializer();

    /**
     * Returns the singleton instance of this deserializer.
     *
     * @return the singleton instance of this deserializer.
     */
    public static Discard_authTokenDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Default reader, entered with token holding the discard_authToken start element; returns the
     * filled struct, or throws MessageProcessingException with I/O, tokenizer and any other
     * failure wrapped in that type.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
            throws MessageProcessingException {
        Discard_authToken struct = new Discard_authToken();
        Vector usedAttributes = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here,
            // so they never count as unexpected attributes below.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();

                // A copy is kept because the core reader refills this same token object with
                // readToken, which would otherwise overwrite the attributes held in the list.
                attribute.writeTo(copy);
                usedAttributes.add(copy);
            }
        }

        try {
            // Skips whitespace to the first child token; for an empty element such as
            // <discard_authToken/> this is already END_TOKEN, which then fails the required
            // authInfo check.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, struct, usedAttributes,
                    true, tok);

            // Only the closing tag may follow authInfo; a second authInfo or any other sibling
            // leaves tok on a start token and lands here.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException(
                        "Unexpected input element {"
                                + dataTokenizer.getNamespace() + "}"
                                + dataTokenizer.getLocalName());
            }
        } catch (IOException ie) {
            throw new MessageProcessingException(ie);
        } catch (org.garnetor.xml.TokenizerException ze) {
            throw new MessageProcessingException(ze);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        return struct;
    }

    /**
     * Core reader shared by both public paths: tok is the current token type on entry, and on
     * return it is the token type after the consumed authInfo.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
                            Discard_authToken __struct, Vector usedAttributes,
                            boolean isExtension, int tok)
            throws MessageProcessingException {
        try {
            String value;

            Deserializer deserializer = null;

            value = null;

            // handling simple xml attributes
            if (isExtension && (usedAttributes.size() != 0)) {
                // When isExtension is true, any attribute left after XSI filtering is an error;
                // the message joins their toString forms with a comma and a space and names the
                // start token.
                String attributes = "";

                for (Iterator iterator = usedAttributes
                        .iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute) iterator.next();

                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }

                throw new MessageProcessingException(
                        "Unexpected input attribute(s) " + attributes + " in "
                                + token.toString());
            }

            // deserializing inner elements
            boolean isNotExtension = false;

            // handling simple elements (not extensions)
            dataTokenizer.readToken(token);

            // Accepts the child when it is {urn:uddi-org:api_v3}authInfo, which sets
            // isNotExtension and skips the mapping lookup. It also accepts the child when the
            // mapping table has a key pairing the authInfo QName with the child's actual QName, so
            // a differently named element can stand in for authInfo. Nothing is checked when tok
            // is already END_TOKEN.
            if ((tok != Tokenizer.END_TOKEN)
                    && ((isNotExtension = "authInfo".equals(dataTokenizer
                    .getLocalName())
                    && ("urn:uddi-org:api_v3"
                    .equals(dataTokenizer.getNamespace())))
                    || mapping.containsKey(new DeserializationMappingKey(
                    new QName("urn:uddi-org:api_v3", "authInfo"),
                    new QName(dataTokenizer.getNamespace(),
                            dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    value = StringDeserializer
                            .deserialize(dataTokenizer, token);

                    // setting value(authInfo) to target java object    
                    __struct.setAuthInfo(value);

                    // Moves to the next significant token and refreshes token from it, so the
                    // returned type tells the caller what follows authInfo.
                    tok =
                            SerializationHelper
                                    .nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    value = StringDeserializer
                            .deserialize(dataTokenizer, token);

                    // setting value(authInfo) to target java object    
                    __struct.setAuthInfo(value);

                    tok =
                            SerializationHelper
                                    .nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // checking whether value(authInfo) is set in target java object    
            if (value == null) {
                // value is still null when no accepted child was found, for example in an empty
                // element or when the first child is neither authInfo nor mapped.
                throw new MessageProcessingException(
                        "Missing required input element ({urn:uddi-org:api_v3}authInfo).");
            }

            return tok;
        } catch (TokenizerException ze) {
            throw new MessageProcessingException(ze);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Entry for callers that read this content inside their own element: with isExtension false,
     * attributes in usedAttributes are not rejected, and the returned token is not checked for
     * END_TOKEN.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,
                           Discard_authToken __struct, Vector usedAttributes,
                           int tok)
            throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, __struct,
                usedAttributes, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Class type, DeserializationContext ctx, DeserializationChain chain)
            throws org.garnetor.xmlrpc.MessageProcessingException {
        // The mapping table is the endpoint context's "deserializationMapping" entry. It is
        // replaced by the client context's entry whenever a client context exists, even when that
        // entry is absent. ExtensionMapping.deserializationMapping is the final fallback for null.
        Map mapping = null;
        ServiceEndpointContext endpointCtx =
                Current.getServiceEndpointContext();

        if (endpointCtx != null) {
            mapping = (Map) endpointCtx.getContextData()
                    .get("deserializationMapping");
        }

        ServiceClientContext clientCtx =
                Current.getServiceClientContext();

        if (clientCtx != null) {
            mapping = (Map) clientCtx.getContextData()
                    .get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // if exist extension for alternative deserialization, use it, otherwise use default one
            if (mapping.containsKey(new DeserializationMappingKey(
                    new QName("urn:uddi-org:api_v3", "discard_authToken"),
                    new QName(dataTokenizer.getNamespace(),
                            dataTokenizer.getLocalName())))) {
                // An extension entry is keyed by the discard_authToken QName paired with the QName
                // of the element under the tokenizer; the registered Deserializer receives the
                // resolved mapping table.
                return ((Deserializer) mapping
                        .get(new DeserializationMappingKey(
                                new QName("urn:uddi-org:api_v3", "discard_authToken"),
                                new QName(dataTokenizer.getNamespace(),
                                        dataTokenizer.getLocalName()))))
                        .deserialize(dataTokenizer, token,
                                mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException ze) {
            throw new MessageProcessingException(ze);
        }
    }

    /**
     * Returns the type of the mechanism.
     *
     * @return name of the type of the mechanism.
     */
    public String getMechanismType() {
        // Mechanism identifier reported to the framework; the serializers shown in this package
        // return the same string.
        return "ixretia:xmlser/1.0";
    }

    /**
     * Allows setting up the object via its configuration.
     * 
     * @param conf used for configuring the objects from different modules.
     */
    public void init(Configurable conf) {}
}
