/*
 * Reads a UDDI v2 email element, an optional useType attribute plus text content, into an Email
 * object. The context-aware entry resolves a mapping from the endpoint or client context or from
 * ExtensionMapping's default. It then either delegates to a deserializer registered for the
 * element name or reads the element itself. The built-in reader copies the start tag's non-XSI
 * attributes, the private worker consumes useType and the text, and the caller checks that the
 * element ends right after.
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
import org.ixretia.uddi.client.v2.struct.Email;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class EmailDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared stateless instance returned by getInstance.
     */
    public static final EmailDeserializer deserializer = new EmailDeserializer();

    public static EmailDeserializer getInstance() {
        return deserializer;
    }

    /**
     * @exclude
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Email email = new Email();

        // Copies of the start tag's attributes, excluding those in the XML Schema instance
        // namespace. The worker removes useType from this list and treats anything left as
        // unexpected.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            
            if(! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)){
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            // Uses next rather than nextNonWhitespace, so the first token after the start tag can
            // be the text content itself, with its leading whitespace kept.
            int tok = dataTokenizer.next();
            tok = this.deserialize(dataTokenizer, token, mapping, email, usedAttribute, true, tok);
            
            // After the content, the worker has moved to the next non-whitespace token, which must
            // be the end tag; a child element found here is reported by name.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException(
                        "Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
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
     * Worker shared by both public entries. With checkAttribute true, attributes other than
     * useType are rejected; with false they pass. The element's text becomes the email value.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Email email,
                                    Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;

            // optional attribute declaration section
            String useType = null;
            String value = null;
            // useType attribute
            Iterator iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute)iterator.next();

                // Takes the first useType attribute with a non-null value and no namespace,
                // removes it and stops. A duplicate useType therefore remains in the list and is
                // reported as unexpected when checking is on.
                if ((attribute.value != null) && "useType".equals(attribute.localName) &&
                        ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
                                (attribute.uri != null && attribute.uri.equals("")))) {
                    useType = new String(StringDeserializer.deserialize(attribute.value));
                    email.setUseType(useType);

                    iterator.remove();

                    break;
                }
            }

            // check input attributes
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";

                iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute)iterator.next();

                    if (attributes.length() != 0) {
                        attributes += ", " + attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            // required/optional children declaration section
            boolean isNotExtension = false;

            // get body
            if (tok == Tokenizer.CONTENT) {
                // The text becomes the value exactly as readContent returns it. The tokenizer is
                // then advanced past whitespace to the token after the text.
                value = dataTokenizer.readContent();
                email.setValue(value);

                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            } else {
                // An element with no text content, such as an empty email tag, gets the empty
                // string rather than null.
                value = "";
                email.setValue(value);
            }

            // Only a null from readContent can reach this, since the other branch always sets the
            // empty string.
            if (value == null) {
                throw new MessageProcessingException("Missing required input attribute (value).");
            }

            // Returned so the caller can confirm the element ends here.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * @exclude
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Email email,
                           Vector usedAttribute, int tok) throws MessageProcessingException {
        // Public entry with attribute checking off, for callers that have already read the start
        // tag and first token.
        return deserialize(dataTokenizer, token, mapping, email, usedAttribute, false, tok);
    }

    /**
     * @exclude
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context,
                                      DeserializationChain chain) throws MessageProcessingException {
        // get deserialization mapping
        Map mapping = null;

        // Looks up the endpoint context's deserializationMapping, then the client context's
        // whenever a client context exists, then ExtensionMapping.deserializationMapping if none
        // was found.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();

        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // try to get deserializer from the mapping
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "email"),
                                                                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // A deserializer registered for this element name in the email slot takes over the
                // whole element; otherwise the built-in reader does.
                return ((Deserializer)(mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "email"),
                                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * @exclude
     */
    public String getMechanismType() {
        // Returns the mechanism identifier shared with the other serializers in this package.
        return "ixretia:xmlser/1.0";
    }

    /**
     * @exclude
     */
    public void init(Configurable conf) {}
}
