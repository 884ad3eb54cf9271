/*
 * Reads a UDDI v2 get_tModelDetail request element from an XML tokenizer into a Get_tModelDetail
 * object. The framework entry point takes a deserialization map from the endpoint or client
 * context, or from ExtensionMapping, and defers to a mapped deserializer when one exists for the
 * element's name. Otherwise the start token's non-xsi attributes are copied and passed to the
 * worker. The worker takes the generic attribute, an optional authInfo child and one or more
 * tModelKey children, in that order. The public entry point then demands that the element end. One
 * shared instance is exposed through a static field and getInstance.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no instance fields, so the one shared instance keeps no state between parses; everything
 * lives in the arguments and locals.
 */
public class Get_tModelDetailDeserializer implements XMLDeserializer, Deserializer {
    public static final org.ixretia.uddi.client.v2.serialization.Get_tModelDetailDeserializer deserializer = new org.ixretia.uddi.client.v2.serialization.Get_tModelDetailDeserializer();

    public static org.ixretia.uddi.client.v2.serialization.Get_tModelDetailDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects the token on the get_tModelDetail start tag. IO, tokenizer and other failures are
     * all rethrown as MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        org.ixretia.uddi.client.v2.struct.Get_tModelDetail get_tModelDetail = new org.ixretia.uddi.client.v2.struct.Get_tModelDetail();
        Vector usedAttribute = new Vector();
        int i = 0;
        Attribute attribute = null;
        // Attributes are copied rather than kept by reference because readToken later reuses the
        // same token for the children. Those in the XML Schema instance namespace are skipped.
        while (i < token.getAttributeCount()) {
            attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute auxAttribute = new Attribute();
                attribute.writeTo(auxAttribute);
                usedAttribute.add(auxAttribute);
            }
            i = i + 1;
        }
        try {
            // Reads the first non-whitespace event after the start tag; END_TOKEN here means the
            // element has no children.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, get_tModelDetail, usedAttribute, true, tok);
            // The worker returns at the first unrecognised child, so a leftover element here is
            // reported by its namespace and local name. A trailing child bar after the keys is one
            // example.
            if (tok != Tokenizer.END_TOKEN) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return get_tModelDetail;
        } catch (IOException ioex) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(ioex);
        } catch (TokenizerException tokex) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(tokex);
        } catch (Exception ex) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
        }
    }

    /**
     * Worker shared by both public overloads. It consumes generic from usedAttribute, reads
     * authInfo then the tModelKey children, and returns the event where reading stopped.
     * checkAttribute decides whether any other attribute is an error.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.v2.struct.Get_tModelDetail get_tModelDetail, Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String authInfo = null;
            org.ixretia.uddi.client.base.StringArrayList tModelKeyArrayList = null;
            String generic = null;
            Iterator it = null;
            it = usedAttribute.iterator();
            while (it.hasNext()) {
                Attribute attribute = (Attribute) it.next();
                // Accepts generic only with a non-null value and a null or empty namespace uri.
                // Removing it means the leftover check only sees unknown attributes, and the break
                // leaves a duplicate generic behind to be rejected.
                if (attribute.value != null && "generic".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
                    generic = new String(StringDeserializer.deserialize(attribute.value));
                    get_tModelDetail.setGeneric(generic);
                    it.remove();
                    break;
                }
            }
            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    // Builds a comma-separated list of the leftovers, so one leftover x gives just
                    // "x" and x plus y give "x, y".
                    String attributes = "";
                    it = usedAttribute.iterator();
                    while (it.hasNext()) {
                        Attribute attribute = (Attribute) it.next();
                        if (attributes.length() != 0) {
                            attributes = attributes + ", " + attribute.toString();
                        } else {
                            attributes = attributes + attribute.toString();
                        }
                    }
                    throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                }
            }
            boolean isNotExtension = false;
            // Loads the first child into token so StringDeserializer and any mapped deserializer
            // read the child rather than the outer start tag.
            dataTokenizer.readToken(token);
            // The optional authInfo child is accepted under its UDDI v2 name or under any name the
            // map registers as a substitute for authInfo. isNotExtension is true only for the
            // standard name.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "authInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {
                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_tModelDetail.setAuthInfo(authInfo);
                    // Advance past whitespace and reload the token so the next test sees the
                    // following sibling.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_tModelDetail.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "tModelKey"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // Repeats while the current child is a standard tModelKey, read as a string, or a
                // name the map links to tModelKey, read by that deserializer and cast to String.
                // Three keys a, b, c then the close tag yield [a, b, c] with tok at END_TOKEN.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || ((deserializer = (Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "tModelKey"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    // The list is made on the first key only, so a null list afterwards means no
                    // key was read.
                    if (tModelKeyArrayList == null) {
                        tModelKeyArrayList = new org.ixretia.uddi.client.base.StringArrayList();
                    }
                    if (isNotExtension) {
                        tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        tModelKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                get_tModelDetail.setTModelKeyArrayList(tModelKeyArrayList);
            }
            // At least one tModelKey child is required; an element carrying only authInfo or
            // nothing fails here.
            if (tModelKeyArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}tModelKeyArrayList).");
            }
            // The generic check comes after child parsing, so child errors are reported first.
            if (generic == null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            }
            return tok;
        } catch (TokenizerException tokex) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(tokex);
        } catch (Exception ex) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(ex);
        }
    }

    /**
     * Skips the leftover-attribute check and leaves the returned event for the caller to test; the
     * caller supplies the copied attributes and the first event.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.v2.struct.Get_tModelDetail get_tModelDetail, Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_tModelDetail, usedAttribute, false, tok);
    }

    /**
     * Endpoint context first, then the client context overrides it when one is current. A client
     * context without a deserializationMapping entry yields null, which falls back to
     * ExtensionMapping's static map.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        Map mapping = null;
        ServiceEndpointContext contextServer = Current.getServiceEndpointContext();
        if (contextServer != null) {
            mapping = (Map) contextServer.getContextData().get("deserializationMapping");
        }
        ServiceClientContext contextClient = Current.getServiceClientContext();
        if (contextClient != null) {
            mapping = (Map) contextClient.getContextData().get("deserializationMapping");
        }
        if (mapping == null) mapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.deserializationMapping;
        try {
            // When the map has a deserializer for the actual element name standing in for
            // get_tModelDetail, it parses the whole element; otherwise the built-in parse runs.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "get_tModelDetail"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v2", "get_tModelDetail"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException tokex) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(tokex);
        }
    }

    /**
     * Same mechanism identifier as the other serializers and deserializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable conf) {
    }
}
