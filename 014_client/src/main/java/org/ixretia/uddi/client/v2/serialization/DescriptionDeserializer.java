/*
 * Reads a description element into a Description object holding its text and optional xml:lang
 * attribute. The framework entry deserialize with DeserializationContext chooses a mapping from
 * the current call context. It either delegates to a deserializer registered for the element
 * actually found or calls the three-argument deserialize, which copies the element's non-xsi
 * attributes, advances the tokenizer and runs the private worker in strict mode. The worker
 * consumes xml:lang from the attribute copies, rejects leftovers only in strict mode, reads the
 * text and returns the next non-whitespace token for the caller to check.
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
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DescriptionDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Static single instance of this deserializer.
     */
    public final static DescriptionDeserializer deserializer = new DescriptionDeserializer();
    /**
     * Constructor
     */
    public DescriptionDeserializer() {
    }
    /**
     * Returns static single instance of this deserializer.
     */
    public static DescriptionDeserializer getInstance() {
        return deserializer;
    }
    /**
     * Deserializes an object.
     * @param dataTokenizer Data tokenizer.
     * @param token A token passed to deserializer.
     * @return Deserialized object.
     * @exception MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        Description uddiObject = new Description();
        // Attributes are copied into a fresh vector so the worker can remove the ones it consumes
        // without touching the token; xsi attributes such as xsi:type are dropped here and never
        // count as unexpected.
        Vector attributes = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Filter out attributes used for schema instance
            if  ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            } else {
                Attribute clonedAttribute = new Attribute();
                attribute.writeTo(clonedAttribute);
                attributes.add(clonedAttribute);
            }
        }
        try {
            // Moves past the start tag, because the worker expects the first token inside the
            // element.
            int tok = dataTokenizer.next();
            tok = deserialize(dataTokenizer, token, mapping, uddiObject, attributes, true, tok);
            // The worker returns the token after the text, so anything but the end token means an
            // extra child: <description>x<foo/></description> fails and names the foo element.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {"+dataTokenizer.getNamespace()+"}"+dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        return uddiObject;
    }
    /**
     * Takes the already-read token in tok and returns the token that follows the content, leaving
     * the end-tag check to the caller.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Description uddiObject, Vector attributes, boolean checkAttributesAndContent, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            Deserializer deserializer=null;
            //lang
            String local_lang = null;
            Iterator it1 = attributes.iterator();
            while (it1.hasNext() == true) {
                Attribute attribute = (Attribute) it1.next();
                // Example: xml:lang="en" has localName lang and the XML namespace uri, so lang
                // becomes "en" and its copy is removed, keeping it out of the leftover check. Only
                // an attribute in the XML namespace matches, and only the first match is used.
                if (attribute.value != null && "lang".equals(attribute.localName) == true) {
                    if (((attribute.uri != null && attribute.uri.length()==0) && ("http://www.w3.org/XML/1998/namespace".length()==0)) || (attribute.uri != null && attribute.uri.equals("http://www.w3.org/XML/1998/namespace"))){
                        local_lang = new String(StringDeserializer.deserialize(attribute.value));
                        uddiObject.setLang(local_lang);
                        it1.remove();
                        break;
                    }
                }
            }
            // In strict mode any attribute still left fails the parse. The message lists the
            // leftovers separated by commas, followed by the start token.
            if (checkAttributesAndContent == true) {
                if (attributes.size() != 0) {
                    String attr = "";
                    Iterator it = attributes.iterator();
                    while (it.hasNext() == true) {
                        Attribute attribute = (Attribute) it.next();
                        if (attr.length() != 0) {
                            attr += ", " + attribute.toString();
                        } else {
                            attr += attribute.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + attr + " in " + token.toString());
                }
            }
            boolean readContent = false;
            String local_value = null;
            // Text content becomes the value; an element without text, such as <description
            // xml:lang="en"/>, gets the empty string rather than null.
            if (tok == Tokenizer.CONTENT) {
                local_value = dataTokenizer.readContent();
                uddiObject.setValue(local_value);
                // Whitespace is skipped so the caller sees the next real token, normally the end
                // tag.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            } else {
                local_value = "";
                uddiObject.setValue(local_value);
            }
            if (local_value == null) {
                throw new MessageProcessingException("Missing required input attribute (value).");
            }
            return tok;
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }
    /**
     * Lenient entry for callers that have already advanced the tokenizer and hold their own
     * attribute vector. xml:lang is still taken out of that vector, but other attributes stay in
     * place instead of failing, and the end-token check is left to the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Description uddiObject, Vector attributes, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, uddiObject, attributes, false, tok);
    }
    /**
     * Deserializes an object.
     * @param dataTokenizer Data tokenizer.
     * @param token A token passed to deserializer.
     * @param targetClass
     * @param context DeserializationContext.
     * @param chain Next deserializer in the DeserializationChain
     * @return Deserialized object.
     * @exception MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // Same context lookup as the serializers: the client context's entry overrides the
        // endpoint's, and the static default applies when neither yields a map.
        Map mapping = null;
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
            // The key pairs the expected element {urn:uddi-org:api_v2}description with the element
            // the tokenizer is on. A registered deserializer then takes over the whole parse with
            // the same token and mapping.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }
    /**
     * Identifier matching the serializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    /**
     * No configuration is read; all input comes through the arguments and the context mapping.
     */
    public void init(Configurable configurable) {
    }
}
