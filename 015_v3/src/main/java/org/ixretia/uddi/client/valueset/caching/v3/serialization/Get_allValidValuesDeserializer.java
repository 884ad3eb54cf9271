/*
 * Turns a get_allValidValues XML element into a Get_allValidValues object. The framework entry
 * point picks a mapping table from the current endpoint or client context, or else the static
 * ExtensionMapping table. It then either hands the element to a deserializer registered for it or
 * parses it here. Parsing gathers the element's attributes and rejects any outside the XML Schema
 * instance namespace. It then reads authInfo, tModelKey and chunkToken, in that fixed order,
 * through one shared tokenizer and a reused Token. The inner step returns the current token kind,
 * and the outer step requires that kind to be the closing tag.
 */
package org.ixretia.uddi.client.valueset.caching.v3.serialization;

import java.util.Map;

import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;

public class Get_allValidValuesDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {
    /**
     * Single shared instance; the class has no instance fields, so one object can serve every
     * call.
     */
    final static public Get_allValidValuesDeserializer deserializer = new Get_allValidValuesDeserializer();

    static public Get_allValidValuesDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Parses the element whose start tag is in token and returns the filled object; I/O, tokenizer
     * and any other failures reach the caller as a MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        org.ixretia.uddi.client.valueset.caching.v3.struct.Get_allValidValues get_allValidValues = new org.ixretia.uddi.client.valueset.caching.v3.struct.Get_allValidValues();
        java.util.Vector usedAttribute = new java.util.Vector();
        org.garnetor.xml.Attribute attribute;

        // Every attribute not in the XML Schema instance namespace (such as xsi:type) goes into
        // usedAttribute, and a non-empty list makes the checking step throw, so the element may
        // carry no other attribute.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
                continue;
            // A fresh Attribute receives the values, so the list holds its own object rather than
            // the one taken from token, which readToken refills later.
            org.garnetor.xml.Attribute a = new org.garnetor.xml.Attribute();
            attribute.writeTo(a);
            usedAttribute.add(a);
        }

        try {
            // next token is START_TAG or END_TAG but not TEXT token
            int tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);

            // checkAttribute is true here, so attributes are checked; on return tok is the kind of
            // the token after the last consumed child.
            tok = deserialize(dataTokenizer, token, mapping, get_allValidValues, usedAttribute, true, tok);

            // A child that is left over stops the walk before the end tag and is reported here.
            // Example: tModelKey followed by authInfo leaves tok on authInfo's start tag, since
            // authInfo is only tried first.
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
        return get_allValidValues;
    }


    /**
     * Reads the children into the given object and returns the token kind reached. tok must
     * already hold the kind of the first non-whitespace token after the start tag, as both callers
     * supply it.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.valueset.caching.v3.struct.Get_allValidValues get_allValidValues, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
            org.garnetor.xml.Attribute attribute;
            boolean isNotExtension = false;
            String authInfo = null;
            String tModelKey = null;
            String chunkToken = null;
            java.util.Iterator iterator;
            // The check comes before readToken because the message prints token, which describes
            // the outer start tag only until it is refilled.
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

            // Loads the tokenizer's current token into the shared token, so the checks and the
            // string reader below see the first child or the end tag.
            dataTokenizer.readToken(token);

            // an element is taken if its name matches or it is mapped as an extension; both are read as plain strings
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "authInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // isNotExtension is true only for the exact authInfo name in api_v3; otherwise the
                // mapping table accepted this element name in place of authInfo. The table is
                // consulted only when the name test fails, so mapping must be non-null whenever a
                // child has another name.
                if (isNotExtension) {
                    authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    get_allValidValues.setAuthInfo(authInfo);

                    // After the value, skips whitespace to the next tag and reloads token, leaving
                    // tok and token on the next child or the end tag for the following check.
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    get_allValidValues.setAuthInfo(authInfo);

                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // tModelKey is tried whether or not authInfo was found, because authInfo is optional;
            // isNotExtension is set afresh by each test.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "tModelKey"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    tModelKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    get_allValidValues.setTModelKey(tModelKey);

                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    tModelKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    get_allValidValues.setTModelKey(tModelKey);

                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // chunkToken is expected in vscache_v3, unlike the two api_v3 children above, so a
            // chunkToken in api_v3 is accepted only through the mapping table.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "chunkToken".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:vscache_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:vscache_v3", "chunkToken"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    chunkToken = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    get_allValidValues.setChunkToken(chunkToken);

                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    chunkToken = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    get_allValidValues.setChunkToken(chunkToken);

                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // tModelKey is the one required child. Example: a body holding only chunkToken fails
            // the first two tests without consuming anything, sets chunkToken, then fails here; a
            // body holding only tModelKey returns END_TOKEN and succeeds.
            if (tModelKey == null) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}tModelKey).");
            }

            return tok;
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Parses the children without the attribute check, for a caller that has already dealt with
     * the attributes and holds tok.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.valueset.caching.v3.struct.Get_allValidValues get_allValidValues, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_allValidValues, usedAttribute, false, tok);
    }

    /**
     * Framework entry point. The client context's mapping is read second, so it wins over the
     * endpoint context's when both exist; if neither supplies one, the static ExtensionMapping
     * table is used.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        Map mapping = null;
        String xnamespace = "urn:uddi-org:vscache_v3";
        String xname = "get_allValidValues";

        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        if (mapping == null)
            mapping = org.ixretia.uddi.client.valueset.caching.v3.struct.ExtensionMapping.deserializationMapping;

        try {
            // A deserializer registered under the pair (get_allValidValues, actual element name)
            // takes the whole element; otherwise the element is parsed here with the chosen
            // mapping.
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
     * Returns the same mechanism identifier as the matching serializer.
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
