package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for Description struct.
 */
public class DescriptionDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

    /**
     * Static instance of the deserializer.
     */
    public static final DescriptionDeserializer deserializer = new DescriptionDeserializer();

    /**
     * Return static deserializer.
     * @return deserializer
     */
    public static DescriptionDeserializer getInstance() {
        // Returns the single shared deserializer; each call builds a new Description.
        return deserializer;
    }

    /**
     * Deserializes object from data from <code>dataTokenizer</code>.
     *
     * @param dataTokenizer data for deserializing
     * @param token current token
     * @param mapping mapping of elements and deserializers for them
     * @return null or deserialized object
     * @exception org.garnetor.xmlrpc.MessageProcessingException deserialization error
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Description description = new Description();
        Vector usedAttribute = new Vector();
        /* goes trough all attributes and stores it into vector */
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // xsi attributes are not checked against the allowed attributes.
            if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }
        try {
            // Unlike the struct deserializers, this reads the very next token without skipping
            // whitespace, because the text itself is the value.
            int tok = dataTokenizer.next();
            /* deserializes */
            tok = deserialize(dataTokenizer, token, mapping, description, usedAttribute, true, tok);
            // anything other than the end of the struct element is unexpected here
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return description;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Deserializes object from data from <code>dataTokenizer</code>
     *
     * @param dataTokenizer data for deserializing
     * @param token current token
     * @param mapping mapping of elements and deserializers for them
     * @param description deserialized object
     * @param usedAttribute used attributes
     * @param checkAttribute whether leftover attributes are reported as errors
     * @return current token type
     * @exception org.garnetor.xmlrpc.MessageProcessingException deserialization error
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Description description, Vector usedAttribute, boolean checkAttribute, int tok)
                     throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            boolean isNotExtension = false;
            // attribute deserialization
            String lang = null;
            String value = null;
/* looks for and deserializes atribute lang */
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                Attribute attribute = (Attribute) iterator.next();

                // lang only matches in the XML namespace, that is xml:lang; an unqualified lang is
                // left over and reported as unexpected.
                if ((attribute.value != null) && ("lang".equals(attribute.localName)) && (((((attribute.uri == null || attribute.uri.length() == 0) && ("http://www.w3.org/XML/1998/namespace".length() == 0)) || ((attribute.uri != null) && (attribute.uri.equals("http://www.w3.org/XML/1998/namespace")))))) ) {
                    lang = new String(StringDeserializer.deserialize(attribute.value));
                    description.setLang(lang);
                    iterator.remove();
                    break;
                }
            }
            // Leftover attributes are errors only when this is a top-level call.
            if (checkAttribute && (usedAttribute.size() != 0)) {
                String attributes = "";
                for (Iterator errorIterator = usedAttribute.iterator(); errorIterator.hasNext();) {
                    Attribute attribute = (Attribute) errorIterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            // text content of the element holds the value
            if (tok == Tokenizer.CONTENT) {
                value = dataTokenizer.readContent();
                description.setValue(value);
                // Skips trailing whitespace so the caller sees the end tag.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }
            if (value == null) {
                // The message calls value an attribute, but it is the element's text content.
                throw new MessageProcessingException("Missing required input attribute (value).");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Deserializes object from data from <code>dataTokenizer</code>. This method is called from parent struct deserializers.
     * The deserialization is then continued from <code>checkAttribute</code> = false.
     *
     * @param dataTokenizer data for deserializing
     * @param token current token
     * @param mapping mapping of elements and deserializers for them
     * @param description deserialized object
     * @param usedAttribute used attributes
     * @return current token type
     * @exception org.garnetor.xmlrpc.MessageProcessingException deserialization error
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Description description, Vector usedAttribute, int tok)
                     throws MessageProcessingException {
        // Used by parent structs, which handle their own attribute checks.
        return deserialize(dataTokenizer, token, mapping, description, usedAttribute, false, tok);
    }

    /**
     * Deserializes object from data from <code>dataTokenizer</code>.
     * In this method the correct deserializer from mapping will be found. The deserialization proces will be then forwarded into it.
     *
     * @param dataTokenizer data for deserializing
     * @param token current token
     * @param targetClass class of deserialized object
     * @param context deserialization context
     * @param next next chain of deserializers
     * @return null or deserialized object
     * @exception org.garnetor.xmlrpc.MessageProcessingException deserialization error
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next)
                       throws MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // The client mapping overrides the endpoint mapping when both contexts exist.
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // A registered extension deserializer for the current element takes over the whole
            // element.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Returns the mechanism this deserializer should work with
     *
     * @return mechanism type
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Inits the deserializer
     *
     * @param conf config file
     */
    public void init(Configurable conf) {}
}
