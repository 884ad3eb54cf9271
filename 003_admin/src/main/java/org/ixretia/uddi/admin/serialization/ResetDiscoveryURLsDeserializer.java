/*
 * Reads a resetDiscoveryURLs XML element into a new ResetDiscoveryURLs object. Its only content is
 * an optional authInfo child. The framework entry point picks a deserialization mapping from the
 * current endpoint or client context, or falls back to ExtensionMapping's default. It then hands
 * off to a Deserializer registered for the element's actual name, or parses the element itself.
 * Its own parse collects non-XSI attributes and rejects any it finds, reads the authInfo child (or
 * a mapped substitute), and then requires the closing tag.
 */
package org.ixretia.uddi.admin.serialization;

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
import org.ixretia.uddi.admin.struct.ExtensionMapping;
import org.ixretia.uddi.admin.struct.ResetDiscoveryURLs;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serves both as a framework XMLDeserializer, through the chain entry point, and as a client
 * Deserializer, through the mapping-based entry points.
 */
public class ResetDiscoveryURLsDeserializer implements XMLDeserializer, Deserializer {
     /** singleton instance. Use getInstance() to obtain its reference */
     public static final ResetDiscoveryURLsDeserializer deserializer = new ResetDiscoveryURLsDeserializer();

    /**
     * Retrieves the only instance of the deserializer
     */
    public static ResetDiscoveryURLsDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects the tokenizer at the resetDiscoveryURLs start tag, with token describing that
     * element. When no authInfo child is present, the returned object's authInfo stays unset.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        ResetDiscoveryURLs resetDiscoveryURLs = new ResetDiscoveryURLs();
        Vector usedAttribute = new Vector();
        Attribute attribute;
        // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped. Every
        // other attribute is copied into usedAttribute, which makes the parse below fail.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Moves to the first non-whitespace token after the start tag. For an empty element
            // this is already the end tag.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, resetDiscoveryURLs, usedAttribute, true, tok);

            // Only the parent's end tag may follow authInfo. Any other child element ends up here,
            // including one placed where authInfo was expected.
            if (tok != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

            return resetDiscoveryURLs;
        } catch (IOException e) {
            throw new MessageProcessingException(e);

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);

        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * checkAttribute decides whether leftover attributes are an error. tok is the current token
     * type, and the return value is the token that follows whatever this method consumed.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ResetDiscoveryURLs resetDiscoveryURLs, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String authInfo = null;

            // Example: leftover attributes a and b produce the text "a, b" in the message,
            // followed by the element token's text.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Attribute attribute;
                for (Iterator ite = usedAttribute.iterator(); ite.hasNext();) {
                    attribute = (Attribute)ite.next();
                    if (attributes.length() != 0) {
                        attributes += ", "  + attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            boolean isNotExtension = false;

            // Refreshes token from the tokenizer so that StringDeserializer below receives the
            // child element rather than the parent.
            dataTokenizer.readToken(token);
            // The child is accepted when it is {urn:uddi-org:api_v3}authInfo, or when the mapping
            // registers its name as a substitute for authInfo. isNotExtension records whether the
            // plain authInfo name matched.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = dataTokenizer.getLocalName().equals("authInfo") && dataTokenizer.getNamespace().equals("urn:uddi-org:api_v3")) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    resetDiscoveryURLs.setAuthInfo(authInfo);

                    // Advances past the authInfo content to the next token, which the public
                    // caller requires to be the end tag.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    resetDiscoveryURLs.setAuthInfo(authInfo);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // When no authInfo child matched, tok is returned unchanged, so the caller sees the
            // unexpected element.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);

        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Parses the same content with checkAttribute false, so entries in usedAttribute are never
     * reported.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ResetDiscoveryURLs resetDiscoveryURLs, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, resetDiscoveryURLs, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. targetClass, context and chain are not consulted.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        // When a client context exists, its entry replaces the endpoint's, even if that entry is
        // absent. ExtensionMapping.deserializationMapping is used only when the result is still
        // null.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.deserializationMapping;

        try {
            // The key pairs the resetDiscoveryURLs name with the element's actual name. A
            // Deserializer registered under that key takes over the whole element; otherwise this
            // class parses it.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/administrationUtils/5.0", "resetDiscoveryURLs"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/administrationUtils/5.0", "resetDiscoveryURLs"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Returns the same identifier as ResetDiscoveryURLsSerializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
