/*
 * Turns a validValue XML element into a ValidValue object that holds one required keyValue string.
 * The framework entry point takes the mapping table from the current endpoint or client context,
 * or else the static ExtensionMapping table. It then either hands the element to a deserializer
 * registered for it or parses it here. Parsing rejects any attribute outside the XML Schema
 * instance namespace and reads the single keyValue child through the shared tokenizer and reused
 * Token. It then requires the closing tag to follow directly.
 */
package org.ixretia.uddi.client.valueset.caching.v3.serialization;

import java.util.Map;

import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;

public class ValidValueDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {
    /**
     * Single shared instance; the class has no instance fields.
     */
    final static public ValidValueDeserializer deserializer = new ValidValueDeserializer();

    static public ValidValueDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Parses the element whose start tag is in token. Example: a validValue holding one keyValue
     * child with text x yields a ValidValue whose keyValue is x.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        org.ixretia.uddi.client.valueset.caching.v3.struct.ValidValue validValue = new org.ixretia.uddi.client.valueset.caching.v3.struct.ValidValue();
        java.util.Vector usedAttribute = new java.util.Vector();
        org.garnetor.xml.Attribute attribute;

        // Gathers attributes for the check; those in the XML Schema instance namespace, such as
        // xsi:type, are ignored.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
                continue;
            org.garnetor.xml.Attribute a = new org.garnetor.xml.Attribute();
            attribute.writeTo(a);
            usedAttribute.add(a);
        }

        try {
            // next token is START_TAG or END_TAG but not TEXT token
            int tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);

            // tok already describes the first child or the end tag because whitespace was skipped
            // just before the call.
            tok = deserialize(dataTokenizer, token, mapping, validValue, usedAttribute, true, tok);

            // Anything after keyValue, for example a second keyValue, leaves tok on a start tag
            // and is reported here as an unexpected element.
            if (tok != Tokenizer.END_TOKEN) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
        return validValue;
    }


    /**
     * Reads the keyValue child into validValue and returns the token kind reached after it. tok
     * must describe the first non-whitespace token after the start tag.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.valueset.caching.v3.struct.ValidValue validValue, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
            org.garnetor.xml.Attribute attribute;
            boolean isNotExtension = false;
            String keyValue = null;
            java.util.Iterator iterator;
            // Any attribute outside the XML Schema instance namespace ends parsing here. The
            // message lists the attributes, comma-separated, and the element, which token still
            // describes at this point.
            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    String attributes = "";
                    iterator = usedAttribute.iterator();
                    while (iterator.hasNext()) {
                        attribute = (Attribute) iterator.next();
                        if (attributes.length() != 0) {
                            attributes = attributes + ", " + attribute.toString();
                        } else
                            attributes = attributes + attribute.toString();
                    }
                    throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                }
            }

            // Moves the current token into token, so from here on token describes the child or the
            // end tag, not the validValue start tag.
            dataTokenizer.readToken(token);

            // the element is taken if its name matches or it is mapped as an extension; both are read as plain strings
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "keyValue".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:vscache_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:vscache_v3", "keyValue"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // isNotExtension marks the exact keyValue name in vscache_v3. The only other way
                // in is a mapping entry that registers another element name in place of keyValue,
                // and that check needs a non-null mapping.
                if (isNotExtension) {
                    keyValue = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    validValue.setKeyValue(keyValue);

                    // Skips whitespace past the value and reloads token, so the caller sees the
                    // end tag or any extra child.
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    keyValue = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    validValue.setKeyValue(keyValue);

                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // An empty validValue gives END_TOKEN at once, skips the read and fails here; so does
            // a first child with any other unmapped name.
            if (keyValue == null) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({urn:uddi-org:vscache_v3}keyValue).");
            }

            return tok;
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Same parsing without the attribute check, for a caller that has already handled the
     * attributes and holds tok.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.valueset.caching.v3.struct.ValidValue validValue, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, validValue, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. The client context's mapping, read second, wins over the endpoint
     * context's; the static ExtensionMapping table is used when neither supplies one.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        Map mapping = null;
        String xnamespace = "urn:uddi-org:vscache_v3";
        String xname = "validValue";

        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        if (mapping == null)
            mapping = org.ixretia.uddi.client.valueset.caching.v3.struct.ExtensionMapping.deserializationMapping;

        try {
            // A deserializer registered under the pair (validValue, actual element name) takes the
            // whole element; otherwise the element is parsed here.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName(xnamespace, xname), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName(xnamespace, xname), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism identifier as the other serializers and deserializers here.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Takes no configuration.
     */
    public void init(org.garnetor.config.Configurable conf) {
    }
}
