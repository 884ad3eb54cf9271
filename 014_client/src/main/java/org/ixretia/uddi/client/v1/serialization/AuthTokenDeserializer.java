/*
 * Reads an authToken element into an AuthToken, requiring the unqualified generic and operator
 * attributes and an authInfo child in urn:uddi-org:api. The framework entry point picks a
 * deserialization mapping from the current endpoint or client context, or ExtensionMapping's
 * default. If the element's actual name is mapped, it hands the element to the registered
 * deserializer. Otherwise the three-argument deserialize copies the element's attributes, skipping
 * XML Schema instance ones, and the private worker consumes the attributes it knows, rejects
 * leftovers when asked to, reads authInfo and returns the next token code. That code must be the
 * end token, or the element holds unexpected content.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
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
import org.ixretia.uddi.client.v1.struct.AuthToken;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AuthTokenDeserializer implements XMLDeserializer, Deserializer {

    /**
     * One shared instance, returned by getInstance; the class has no instance state.
     */
    public final static AuthTokenDeserializer deserializer = new AuthTokenDeserializer();

    public static AuthTokenDeserializer getInstance() {
        return AuthTokenDeserializer.deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {


        AuthToken authToken = new AuthToken();

        // Holds copies of the attributes; the worker removes each attribute it consumes, so
        // whatever remains is treated as unknown.
        java.util.Vector usedAttribute = new java.util.Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            // XML schema instance attributes are skipped
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {

            // tok is the first non-whitespace token code after the start tag; the worker uses it
            // to tell whether any child element follows.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);


            // 3 marks the end of the element
            if ((tok = deserialize(dataTokenizer, token, mapping, authToken, usedAttribute, true, tok)) != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return authToken;
        } catch (IOException ioe) {
            throw new MessageProcessingException(ioe);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * This worker is shared by both public overloads and fills authToken in place. It returns the
     * token code that follows authInfo; every path without authInfo, generic or operator ends in
     * an exception instead.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AuthToken authToken, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {

            Deserializer deserializer = null;



            String authInfo = null;
            String generic = null;
            String operator = null;





            String attributeValue = null;



            for (java.util.Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {

                Attribute attribute = (Attribute) iterator.next();
                // Matches only a non-null value named generic whose uri is null or empty. The
                // first match is stored, removed from the list and ends the loop, so a second
                // generic attribute stays in the list and counts as unknown.
                if (attribute.value != null && "generic".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
                    attributeValue = new String(StringDeserializer.deserialize(attribute.value));
                    authToken.setGeneric(attributeValue);
                    iterator.remove();
                    generic = attributeValue;
                    break;
                }
            }


            for (java.util.Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {

                Attribute attribute = (Attribute) iterator.next();
                // Same rule for operator: only the first unqualified, non-null operator attribute
                // is consumed.
                if (attribute.value != null && "operator".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
                    attributeValue = new String(StringDeserializer.deserialize(attribute.value));
                    authToken.setOperator(attributeValue);
                    iterator.remove();
                    operator = attributeValue;
                    break;
                }
            }




            // Example: attributes generic, operator and lang leave only lang in the list, so with
            // checkAttribute true the message names lang and the token. With checkAttribute false
            // the leftover is ignored.
            if (checkAttribute && usedAttribute.size() != 0) {
                String unknownAttributes = "";

                for (java.util.Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {

                    Attribute attribute = (Attribute) iterator.next();
                    if (unknownAttributes.length() != 0) {
                        unknownAttributes = unknownAttributes + ", " + attribute.toString();
                    } else {
                        unknownAttributes = unknownAttributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + unknownAttributes + " in " + token.toString());
            }




            boolean isNotExtension = false;

            dataTokenizer.readToken(token);


            // A child counts as authInfo when it is named authInfo in urn:uddi-org:api, or when
            // the mapping has an entry linking authInfo to the child's actual name; isNotExtension
            // records which case matched. If tok is already the end token, no child is read.
            if (tok != Tokenizer.END_TOKEN && (
                    (isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                    mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                // string

                if (isNotExtension) {

                    // Reads the child's text as a string, then moves tok to the next
                    // non-whitespace token and reads it into token. That returned code is what the
                    // caller compares with the end token.
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    authToken.setAuthInfo(authInfo);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);

                } else {

                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    authToken.setAuthInfo(authInfo);

                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }

            }

            // authInfo is checked before the attributes, so an element that lacks authInfo and an
            // attribute reports only the missing authInfo.
            if (authInfo == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}authInfo).");
            }

            if (generic == null) {
                throw new MessageProcessingException("Missing required input attribute (generic).");
            }
            if (operator == null) {
                throw new MessageProcessingException("Missing required input attribute (operator).");
            }






            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Runs the worker with checkAttribute false, leaving unknown attributes to the caller. Unlike
     * the three-argument form, this overload does not check the returned code against the end
     * token.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AuthToken authToken, Vector vector, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, authToken, vector, false, tok);
    }

    /**
     * Framework entry point. The client context is checked last, so its mapping, even null,
     * replaces the endpoint's; the default table is used only when the result is null.
     */
    public Object deserialize(Tokenizer tokenizer, Token token, Class aClass, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
        Map mapping = null;
        // check for registered extensions, in case of server side
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        // check for registered extensions, in case of client side
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            // no extension registered
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // The key pairs the base authToken element with the element actually being read, so a
            // mapped replacement element goes to its registered deserializer. Otherwise this class
            // reads it with checkAttribute true.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authToken"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "authToken"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))).deserialize(tokenizer, token, mapping);
            } else {
                return deserialize(tokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);

        }

    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable configurable) {
    }
}
