/*
 * Turns a businessEntityExt XML element, read through a pull tokenizer, into a BusinessEntityExt
 * object that holds exactly one businessEntity child. The WASP chaining entry point picks a type
 * mapping from the current endpoint or client context, or falls back to the ExtensionMapping
 * default. It then hands off either to a deserializer registered for the element's actual name or
 * to the three-argument deserialize. That method gathers the start tag's non-xsi attributes, skips
 * whitespace and calls the private worker, which rejects attributes, reads the single child and
 * returns the token after it. The caller then requires that token to be the end tag.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.garnetor.config.Configurable;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v1.struct.BusinessEntityExt;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessEntityExtDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {


    /**
     * Deserialize BusinessEntityExt.
     *
     * @param dataTokenizer a dataTokenizer, pointing at the begining of
     * BusinessEntityExt structure
     * @param startTag a &lt;businessEntityExt ... &gt; start tag (just been read)
     * @param mapping mapping for lookup types. Key for the map is
     * {@link org.ixretia.uddi.client.serialization.DeserializationMappingKey DeserializationMappingKey}
     * value is {@link org.ixretia.uddi.client.serialization.Deserializer Deserializer}
     * @return instance of BusinessEntityExt
     * @throws MessageProcessingException if unexpected xml token was returned from
     *                                    pull parser, after {@link org.garnetor.xml.Tokenizer#nextToken Tokenizer.nextToken()}
     */
    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer,
                              org.garnetor.xml.Token startTag, Map mapping)
            throws org.garnetor.xmlrpc.MessageProcessingException {

        BusinessEntityExt uddiObject = new BusinessEntityExt();
        Vector attributes = new Vector();

        // Copies every attribute except those in the XML Schema instance namespace into a fresh
        // Attribute, so xsi:type and similar markers are tolerated. Since businessEntityExt
        // declares no attributes, any attribute collected here makes the worker fail when it is
        // called with testAttributes true.
        for (int i = 0; i < startTag.getAttributeCount(); i++) {
            org.garnetor.xml.Attribute a = startTag.getAttribute(i);
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
                continue;
            }
            org.garnetor.xml.Attribute attribute = new org.garnetor.xml.Attribute();
            a.writeTo(attribute);
            attributes.add(attribute);
        }

        try {
            // Moves to the first child token, skipping whitespace; the worker expects currentToken
            // to be this token, not the outer start tag.
            int token = SerializationHelper.nextNonWhitespace(dataTokenizer);
            token = deserialize(dataTokenizer, startTag, mapping, uddiObject, attributes, true, token);
            // 3 is the end tag of businessEntityExt
            if (token != Tokenizer.END_TOKEN) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            // Tokenizer, I/O and other failures all reach the caller as
            // MessageProcessingException, the only exception this method declares.
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }

        return uddiObject;
    }

    /**
     * Does the real parsing and returns the token that follows the businessEntity child. The
     * worker does not consume the closing tag; the caller decides what that token must be.
     */
    private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer,
                            org.garnetor.xml.Token startTag, Map mapping, BusinessEntityExt uddiObject, Vector _attributes,
                            boolean testAttributes, int currentToken)
            throws org.garnetor.xmlrpc.MessageProcessingException {

        try {

            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;

            org.ixretia.uddi.client.v1.struct.BusinessEntity businessEntity = null;

            // With testAttributes false, as in the public six-argument overload, the attribute
            // list is ignored entirely. Otherwise two attributes give a message that lists both
            // toString forms separated by a comma.
            if (testAttributes && _attributes.size() != 0) {
                java.lang.String unexpectedAttributes = "";
                Iterator iter = _attributes.iterator();
                while (iter.hasNext()) {
                    org.garnetor.xml.Attribute a = (org.garnetor.xml.Attribute) iter.next();
                    if (unexpectedAttributes.length() != 0) {
                        unexpectedAttributes += ", " + a.toString();
                    } else {
                        unexpectedAttributes += a.toString();
                    }
                }
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + unexpectedAttributes + " in " + startTag.toString());
            }

            // input element businessEntity, minOccurs=1, maxOccurs=1


            boolean isNamespaceElement = false;

            // Reads the tokenizer's current token into startTag, so the child deserializer
            // receives the child's start tag rather than the outer one.
            dataTokenizer.readToken(startTag);

            // An END_TOKEN here means the element is empty, so no child is read, businessEntity
            // stays null and the missing-element error follows.
            if (currentToken != Tokenizer.END_TOKEN) {
                // The assignment inside the condition records whether the child is literally
                // {urn:uddi-org:api}businessEntity. Failing that, a substitute is accepted when
                // the mapping holds a key pairing the declared businessEntity name with the
                // child's actual name.
                if ((isNamespaceElement = "businessEntity".equals(dataTokenizer.getLocalName())
                        && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))
                        || mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api", "businessEntity"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {


                    if (isNamespaceElement) {
                        // The literal element name goes to the built-in BusinessEntityDeserializer
                        // singleton.
                        businessEntity = (org.ixretia.uddi.client.v1.struct.BusinessEntity)
                                org.ixretia.uddi.client.v1.serialization.BusinessEntityDeserializer.getInstance().deserialize(dataTokenizer, startTag, mapping);
                        uddiObject.setBusinessEntity(businessEntity);
                        // Advances past the child and reloads startTag. If a second child follows,
                        // the token returned is not END_TOKEN, so the public method reports it as
                        // an unexpected element.
                        currentToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(startTag);
                    } else {
                        // A substituted element name is parsed by the deserializer registered
                        // under the same key that was tested above.
                        businessEntity = (org.ixretia.uddi.client.v1.struct.BusinessEntity)
                                ((Deserializer) mapping.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api", "businessEntity"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, startTag, mapping);
                        uddiObject.setBusinessEntity(businessEntity);
                        currentToken = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(startTag);
                    }
                }
            }

            // This check catches both an empty element and a first child whose name neither
            // matches nor is mapped.
            if (businessEntity == null) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({urn:uddi-org:api}businessEntity).");
            }


        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }

        return currentToken;

    }


    /**
     * Deserialize BusinessEntityExt.
     *
     * @param dataTokenizer a dataTokenizer, pointing at the begining of
     * BusinessEntityExt structure
     * @param startTag a &lt;businessEntityExt ... &gt; start tag (just been read)
     * @param mapping mapping for lookup types. Key for the map is
     * {@link org.ixretia.uddi.client.serialization.DeserializationMappingKey DeserializationMappingKey}
     * value is {@link org.ixretia.uddi.client.serialization.Deserializer Deserializer}
     * @param uddiObject, we are deserializing to
     * @param _attributes attributes of the BusinessEntityExt (xsi:* are not returned)
     * @param currentToken current token
     * @return returns current token
     * @throws MessageProcessingException if unexpected xml token was returned from
     *                                    pull parser, after {@link org.garnetor.xml.Tokenizer#nextToken Tokenizer.nextToken()}
     */
    public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer,
                           org.garnetor.xml.Token startTag, Map mapping, BusinessEntityExt uddiObject, Vector _attributes,
                           int currentToken)
            throws org.garnetor.xmlrpc.MessageProcessingException {

        // Lets callers that parse a derived or wrapping element fill a BusinessEntityExt without
        // the attribute check, since they own the attributes themselves.
        return deserialize(dataTokenizer, startTag, mapping, uddiObject, _attributes, false, currentToken);
    }

    public static BusinessEntityExtDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Shared singleton returned by getInstance. The class keeps no per-call state in fields, so
     * one instance serves every parse.
     */
    public static final BusinessEntityExtDeserializer deserializer = new BusinessEntityExtDeserializer();

    // wasp chaining

    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer,
                              org.garnetor.xml.Token startTag, Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain next)
            throws org.garnetor.xmlrpc.MessageProcessingException {

        // A client context's entry replaces the endpoint's whenever a client context exists, even
        // when that entry is absent; only a null result falls back to the static default.
        Map mapping = null;
        ServiceEndpointContext seContext = Current.getServiceEndpointContext();
        if (seContext != null) {
            mapping = (Map) seContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext scContext = Current.getServiceClientContext();
        if (scContext != null) {
            mapping = (Map) scContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the declared businessEntityExt name with the element actually read.
            // When it is registered, parsing is delegated wholesale to that deserializer;
            // otherwise this class parses the element itself.
            if (mapping.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api", "businessEntityExt"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api", "businessEntityExt"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, startTag, mapping);
            } else {
                return deserialize(dataTokenizer, startTag, mapping);
            }
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    public void init(Configurable cfg) {
    }

    /**
     * Returns the same mechanism identifier as BusinessEntityExtSerializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
