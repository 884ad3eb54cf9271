/*
 * Reads a UDDI v3 email element into an Email, made of an optional useType attribute and the
 * element's text as its value. The framework entry point chooses a mapping table from the server
 * context, then the client context, then ExtensionMapping. If that table registers a replacement
 * deserializer for the current element name, that deserializer handles the whole element.
 * Otherwise the built-in path copies the start tag's attributes and hands them to the private
 * worker. The worker takes useType, rejects any other attribute, reads the text content, and
 * returns the token after it so the caller can require the element's end.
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
import org.ixretia.uddi.client.v3.struct.Email;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class EmailDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Single shared instance returned by getInstance; the class has no instance fields.
     */
    public static final EmailDeserializer deserializer = new EmailDeserializer();

    public static EmailDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Email email = new Email();
        // Attribute copies that are not in the schema-instance namespace. The worker removes
        // useType from this Vector and treats whatever remains as unexpected.
        Vector usedAttribute = new Vector();

        // copy attributes
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // skip schema instance namespace
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
                continue;

            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
        }

        try {
            // Takes the raw next token without skipping whitespace, because the element's text is
            // its value.
            int tok = dataTokenizer.next();

            // Passes true for checkAttribute, so an attribute other than useType makes the worker
            // throw.
            tok = deserialize(dataTokenizer, token, mapping, email, usedAttribute, true, tok);

            // Anything after the text other than the closing tag is reported by qualified name.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        return email;
    }

    /**
     * Worker shared by both public overloads. It returns the kind of the first significant token
     * after the text. With checkAttribute false, leftover attributes remain in usedAttribute
     * instead of causing an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Email email, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String value = null;
            String useType = null;

            Iterator iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute) iterator.next();
                // Only the first useType attribute with a non-null value and no namespace (null or
                // empty uri) is taken. It is removed so the leftover check does not flag it.
                if (attribute.value != null &&
                        "useType".equals(attribute.localName)
                        && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0
                        || attribute.uri != null && attribute.uri.equals(""))) {
                    useType = new String(StringDeserializer.deserialize(attribute.value));
                    email.setUseType(useType);
                    iterator.remove();
                    break;
                }
            }

            // Lists every attribute that was not consumed, separated by commas, and fails with the
            // start token in the message.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                iterator = usedAttribute.iterator();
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

            boolean isNotExtension = false;
            // If the first token is text, it becomes the value and whitespace is skipped to reach
            // the end. For example, an email element with useType "work" and text "x" yields value
            // "x" and useType "work".
            if (tok == Tokenizer.CONTENT) {
                value = dataTokenizer.readContent();
                email.setValue(value);

                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }
            else {
                // An element with no text, such as an empty tag, gets an empty string as its value
                // rather than null.
                value = "";
                email.setValue(value);
            }

            // Reached only if readContent yields null, because the other branch always sets an
            // empty string.
            if (value == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}value).");
            }

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Public entry for callers that handle the attributes themselves. It passes false for
     * checkAttribute, so extra attributes are not rejected.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Email email, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, email, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;

        // server
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        // client
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // The client context is checked last, so its entry wins when both contexts exist. A
        // missing entry leaves mapping null, which then falls back to ExtensionMapping.
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        // extension mapping
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        Deserializer deserializer = null;

        try {
            // The key pairs the standard email name with the actual element name. A registered
            // entry handles the whole element; otherwise the built-in path runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "email"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "email"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())));

                return deserializer.deserialize(dataTokenizer, token, mapping);
            }
            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Nothing to configure.
     */
    public void init(Configurable conf) {
    }
}
