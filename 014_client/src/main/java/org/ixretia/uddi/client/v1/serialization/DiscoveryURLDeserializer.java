/*
 * Reads a discoveryURL element into a DiscoveryURL object: an unqualified useType attribute plus
 * the element's text as the value, both of them required. The framework entry point chooses the
 * deserialization mapping from the client context, the endpoint context or the static default. It
 * hands the element to a registered deserializer when one is mapped for the current element.
 * Otherwise the three-argument deserialize copies the non-xsi attributes and moves forward one raw
 * token, and the private worker uses useType, reads the text content and returns the token code
 * that follows. The public six-argument overload runs the worker without rejecting leftover
 * attributes.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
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
import org.ixretia.uddi.client.v1.struct.DiscoveryURL;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DiscoveryURLDeserializer implements XMLDeserializer, Deserializer {

    public final static DiscoveryURLDeserializer deserializer =
        new DiscoveryURLDeserializer();

    public static DiscoveryURLDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects the tokenizer to be on the element's start tag. The attributes are copied into a
     * work list so that the worker can remove the ones it recognises and the shared token can be
     * reused.
     */
    public Object deserialize(Tokenizer dataTokenizer,
                              Token token, java.util.Map mapping)
        throws MessageProcessingException {

        DiscoveryURL discoveryURL = new DiscoveryURL();
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {

            Attribute attribute = token.getAttribute(i);
            // xsi attributes are skipped so they never count as unexpected.
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
                continue;

            Attribute copiedAttribute = new Attribute();
            attribute.writeTo(copiedAttribute);
            usedAttribute.add(copiedAttribute);
        }

        int tok;
        try {
            // Moves forward with next, not with nextNonWhitespace as the discard_authToken reader
            // does, so a text token right after the start tag reaches the worker as CONTENT.
            tok = dataTokenizer.next();

            tok = deserialize(dataTokenizer, token, mapping, discoveryURL,
                              usedAttribute, true, tok);

            // 3 marks the end of the enclosing element
            if (tok != Tokenizer.END_TOKEN)
                throw new MessageProcessingException(
                    "Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

        } catch (java.io.IOException e) {
            throw new MessageProcessingException(e);

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);

        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        return discoveryURL;
    }

    /**
     * This worker is shared by both public overloads. tok is the current token code on entry, and
     * the returned code is the token after the text, which the strict caller requires to be
     * END_TOKEN. checkAttribute decides whether leftover attributes are an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token,
                            java.util.Map mapping, DiscoveryURL discoveryURL,
                            Vector usedAttribute, boolean checkAttribute, int tok)
        throws MessageProcessingException {

        try {

            Deserializer deserializer = null;

            String useType = null;
            String value = null;

            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {

                Attribute attribute =
                    (Attribute) iterator.next();

                // An attribute with no value stays in the list, so strict mode reports it.
                if (attribute.value == null)
                    continue;

                // useType matches only without a namespace; the first match is stored, removed
                // from the list, and ends the loop.
                if ("useType".equals(attribute.localName) &&
                    (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) ||
                     (attribute.uri != null && attribute.uri.equals("")))) {

                    useType = new String(StringDeserializer.deserialize(attribute.value));
                    discoveryURL.setUseType(useType);

                    iterator.remove();
                    break;
                }
            }

            // Example: with useType and lang on the element, only lang is left, so strict mode
            // throws naming lang and the token.
            if (checkAttribute && usedAttribute.size() != 0) {

                String attributes = "";

                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {

                    Attribute attribute =
                        (Attribute) iterator.next();

                    if (attributes.length() != 0)
                        attributes = attributes + ", " + attribute.toString();
                    else
                        attributes = attributes + attribute.toString();
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " +
                                                     attributes + " in " + token.toString());
            }

            boolean isNotExtension = false;

            // 4 marks text content of the element
            if (tok == Tokenizer.CONTENT) {

                // Reached only when the current token is text. An element with no text never sets
                // value and fails the check below.
                value = dataTokenizer.readContent();

                discoveryURL.setValue(value);

                // Skips trailing whitespace so that a well-formed element returns END_TOKEN.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            }

            // useType is checked first, so an element missing both reports useType.
            if (useType == null)
                throw new MessageProcessingException("Missing required input attribute (useType).");

            if (value == null)
                throw new MessageProcessingException("Missing required input attribute (value).");

            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);

        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Non-strict entry point: attributes it does not recognise stay in usedAttribute for the
     * caller instead of causing an error.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token,
                           java.util.Map mapping, DiscoveryURL discoveryURL,
                           Vector usedAttribute, int tok)
        throws MessageProcessingException {

        return deserialize(dataTokenizer, token, mapping,
                           discoveryURL, usedAttribute, false, tok);
    }

    /**
     * The client context's mapping replaces the endpoint's when a client context exists, with the
     * static default used last. A deserializer registered for the current element name under
     * discoveryURL takes over completely.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Class clazz, DeserializationContext context,
                              DeserializationChain next)
        throws MessageProcessingException {

        java.util.Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (java.util.Map) serviceEndpointContext.getContextData().get("deserializationMapping");

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (java.util.Map) serviceClientContext.getContextData().get("deserializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.deserializationMapping;

        try {

            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "discoveryURL"),
                                                                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "discoveryURL"),
                                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).
                    deserialize(dataTokenizer, token, mapping);

            return deserialize(dataTokenizer, token, mapping);

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism identifier as the other serializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {}
}
