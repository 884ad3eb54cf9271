/*
 * Reads a discard_authToken element into a Discard_authToken object, requiring a generic attribute
 * with no namespace and an authInfo child element. The framework entry point at the bottom chooses
 * the deserialization mapping (client context, then endpoint context, then the static default). If
 * a deserializer is registered for the current element, it hands the element to that deserializer;
 * otherwise it calls the three-argument deserialize. That method copies the element's attributes,
 * skipping xsi ones, moves past whitespace and calls the private worker, which uses the known
 * attribute, reads the child and returns the next token code. The public six-argument overload
 * runs the same worker but does not reject leftover attributes.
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
import org.ixretia.uddi.client.v1.struct.Discard_authToken;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Discard_authTokenDeserializer implements XMLDeserializer, Deserializer {

    public final static Discard_authTokenDeserializer deserializer =
        new Discard_authTokenDeserializer();

    public static Discard_authTokenDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects the tokenizer to be on this element's start, with token describing it. The
     * attributes are copied so that later readToken calls into the same token cannot change them;
     * the copies form a work list from which the worker removes each attribute it recognises.
     */
    public Object deserialize(Tokenizer dataTokenizer,
                              Token token, java.util.Map mapping)
        throws MessageProcessingException {

        Discard_authToken discard_authToken = new Discard_authToken();
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {

            Attribute attribute = token.getAttribute(i);
            // xsi attributes are framework metadata and are never matched against the element's
            // own attributes, so they never trigger the unexpected-attribute error.
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
                continue;

            Attribute copiedAttribute = new Attribute();
            attribute.writeTo(copiedAttribute);
            usedAttribute.add(copiedAttribute);
        }

        int tok;
        try {
            // Skips whitespace so that tok is the code of the first meaningful token after the
            // start tag, which the worker tests to decide whether a child follows.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, discard_authToken,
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

        return discard_authToken;
    }

    /**
     * This worker is shared by both public overloads. tok is the current token code on entry, and
     * the code it returns is the token after the consumed content, which callers compare with
     * END_TOKEN. checkAttribute decides whether attributes still in usedAttribute are an error;
     * the caller's list is changed in place.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token,
                            java.util.Map mapping, Discard_authToken discard_authToken,
                            Vector usedAttribute, boolean checkAttribute, int tok)
        throws MessageProcessingException {

        try {

            Deserializer deserializer = null;

            String authInfo = null;
            String generic = null;

            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {

                Attribute attribute =
                    (Attribute) iterator.next();

                // An attribute without a value is skipped and stays in the list, so strict mode
                // reports it as unexpected.
                if (attribute.value == null)
                    continue;

                // generic matches only when its namespace is null or empty, meaning an unqualified
                // attribute; a namespaced generic stays in the list.
                if ("generic".equals(attribute.localName) &&
                    (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) ||
                     (attribute.uri != null && attribute.uri.equals("")))) {

                    generic = new String(StringDeserializer.deserialize(attribute.value));
                    discard_authToken.setGeneric(generic);

                    // Removing the match leaves only unrecognised attributes for the check below,
                    // and the loop stops at the first match.
                    iterator.remove();
                    break;
                }
            }

            // Example: with attributes generic and foo, the list ends up holding only foo, so
            // strict mode throws and names foo and the token; the non-strict overload leaves foo
            // in the list for its caller.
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

            // Reloads token from the tokenizer's current position; the child reader below receives
            // this token.
            dataTokenizer.readToken(token);

            // A child counts as authInfo when its name is exactly {urn:uddi-org:api}authInfo, or
            // when the mapping registers the child's actual name as a substitute for authInfo;
            // isNotExtension records which case matched. Any other token, including END_TOKEN,
            // leaves authInfo null.
            if (tok != Tokenizer.END_TOKEN &&
                ((isNotExtension =
                      "authInfo".equals(dataTokenizer.getLocalName()) &&
                  "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                 mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"),
                                                                   new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                if (isNotExtension) {

                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);

                    discard_authToken.setAuthInfo(authInfo);

                    // After the child is used, this moves to the next non-whitespace token and
                    // reloads token, so tok is END_TOKEN when the element closes right after
                    // authInfo.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);

                } else {

                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);

                    discard_authToken.setAuthInfo(authInfo);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }

            // Both values are required. authInfo is checked first, so an element missing both
            // reports authInfo.
            if (authInfo == null)
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}authInfo).");

            if (generic == null)
                throw new MessageProcessingException("Missing required input attribute (generic).");

            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);

        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Non-strict entry point: attributes it does not recognise stay in usedAttribute for the
     * caller to handle, and no error is raised for them.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token,
                           java.util.Map mapping, Discard_authToken discard_authToken,
                           Vector usedAttribute, int tok)
        throws MessageProcessingException {

        return deserialize(dataTokenizer, token, mapping,
                           discard_authToken, usedAttribute, false, tok);
    }

    /**
     * As in the serializers, the client context's mapping replaces the endpoint's when a client
     * context exists. If the mapping registers a deserializer for the current element name under
     * discard_authToken, that deserializer builds the result and this class does no parsing of its
     * own.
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

            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "discard_authToken"),
                                                                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "discard_authToken"),
                                                                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).
                    deserialize(dataTokenizer, token, mapping);

            return deserialize(dataTokenizer, token, mapping);

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same mechanism identifier as the matching serializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {}
}
