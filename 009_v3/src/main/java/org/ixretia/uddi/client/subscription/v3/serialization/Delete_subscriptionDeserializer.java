/*
 * Reads a delete_subscription XML element from a tokenizer into a Delete_subscription object: an
 * optional authInfo child in urn:uddi-org:api_v3, then one or more subscriptionKey children in
 * urn:uddi-org:sub_v3. The context-aware entry point picks a mapping table. If a deserializer is
 * registered for the element's name, it hands the whole element to that deserializer; otherwise it
 * runs the three-argument method. That method collects the attributes, moves past the start tag
 * and passes the current token code to the private worker. The worker consumes the children in
 * order and returns the code of the token after the last one it read, which the caller then
 * requires to be the end token.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.subscription.v3.struct.Delete_subscription;
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * The implementation of the {@link Delete_subscription}deserializer
 */
public class Delete_subscriptionDeserializer implements XMLDeserializer, Deserializer {


    /**
     * Shared instance returned by getInstance; the class has no other fields, so this one object
     * can serve every caller.
     */
    public static final Delete_subscriptionDeserializer deserializer = new Delete_subscriptionDeserializer();


    public static Delete_subscriptionDeserializer getInstance() {
        return deserializer;
    }


    /**
     * tok is the code of the tokenizer's current token. After each child it reads, the worker
     * calls nextNonWhitespace and then readToken, so tok and token both sit on the next child or
     * on the end tag. With checkAttribute true, any collected attribute aborts the parse before a
     * child is read.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token,  Map mapping, Delete_subscription delete_subscription, Vector usedAttribute, boolean checkAttribute, int tok)
        throws MessageProcessingException {

        Deserializer deserializer = null;

        boolean isNotExtension = false;

        String authInfo = null;
        StringArrayList subscriptionKeyArrayList = null;


        try {

            // Attribute texts are joined with ", ", so two attributes a and b give "a, b" in the
            // message; the length check keeps a separator from appearing before the first one.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = ""; Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute)iterator.next();
                    if(attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    }
                    else {
                        attributes = attributes + attribute.toString();
                    }
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            // Fills token from the tokenizer's current position before the children are examined.
            dataTokenizer.readToken(token);

            if (tok != Tokenizer.END_TOKEN) {
                // authInfo is optional. It is taken when the element is
                // {urn:uddi-org:api_v3}authInfo, or when the mapping has a key pairing that
                // standard name with the element's actual name, and both cases read it as a plain
                // string. If neither holds, nothing is consumed and parsing moves on to the keys.
                if ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) &&
                      "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) ||
                     mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3","authInfo"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) {
                    if (isNotExtension) {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        delete_subscription.setAuthInfo(authInfo);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    else {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        delete_subscription.setAuthInfo(authInfo);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }

            // Keys must come after authInfo. The test accepts the standard
            // {urn:uddi-org:sub_v3}subscriptionKey or any name mapped to it. The loop then keeps
            // consuming while each next element matches either way, so three consecutive keys give
            // a three-entry list.
            if ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("subscriptionKey".equals(dataTokenizer.getLocalName()) &&
                  "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace()))))  ||
                 mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3","subscriptionKey"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))) {
                while ((tok != Tokenizer.END_TOKEN && (isNotExtension = ("subscriptionKey".equals(dataTokenizer.getLocalName()) &&
                         "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace()))))  ||
                        (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3","subscriptionKey"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))  ) != null)  {
                    // The list is created only on the first match, so it stays null when no key is
                    // present; that null triggers the required-element error below.
                    if(subscriptionKeyArrayList == null) { subscriptionKeyArrayList = new StringArrayList(); }
                    if (isNotExtension) {
                        subscriptionKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    }
                    else {
                        // For a mapped name, the registered Deserializer parses the element and
                        // its result is cast to String.
                        subscriptionKeyArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                delete_subscription.setSubscriptionKeyArrayList(subscriptionKeyArrayList);
            }


            // At least one subscriptionKey is required, so an element holding only authInfo, or an
            // empty element, fails here.
            if(subscriptionKeyArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:sub_v3}subscriptionKeyArrayList).");
            }

            return tok;
        }
        catch (TokenizerException e) {
            // Any failure, including a MessageProcessingException thrown above, reaches the caller
            // wrapped in a new MessageProcessingException.
            throw new MessageProcessingException(e);
        }
        catch(Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Deserializes current input stream part as {@link Delete_subscription}object
     *
     * @param dataTokenizer data source
     * @param token         curent data source token
     * @param delete_subscription   deserialized object
     * @param tok           last readed char from {@link Tokenizer}
     * @return last readed char from {@link Tokenizer}
     * @throws MessageProcessingException MessageProcessingException
     */
    public int deserialize(Tokenizer dataTokenizer, Token token,  Map mapping, Delete_subscription delete_subscription, Vector usedAttribute, int tok)
        throws MessageProcessingException {

        // Passes checkAttribute false, so this public form never rejects attributes and only
        // parses the children.
        return deserialize(dataTokenizer, token, mapping, delete_subscription, usedAttribute, false, tok);
    }


    /**
     * {@inheritDoc}
     **/
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {

        Map mapping = null;


        // The endpoint context's "deserializationMapping" is read first, but if a client context
        // exists its value replaces it, even when that value is null. Only a null result falls
        // back to ExtensionMapping.deserializationMapping.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
             mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping =  (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
             mapping =  ExtensionMapping.deserializationMapping;
        }
        try {
            // The key pairs the standard {urn:uddi-org:sub_v3}delete_subscription name with the
            // element's actual name; on a hit, the registered Deserializer parses the whole
            // element instead of this class.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3","delete_subscription"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))) ) {
                 return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3","delete_subscription"),new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
             }
            else {
                return deserialize(dataTokenizer, token, mapping);
            }
        }
        catch(TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }



    /**
     * Deserializes current input stream part as {@link Delete_subscription}object
     *
     * @param dataTokenizer data source
     * @param token         token
     * @return deserialized object
     * @throws MessageProcessingException MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,  Map mapping) throws MessageProcessingException {

        // Each call builds a fresh object and attribute list, so no state is shared between calls.
        Delete_subscription delete_subscription = new Delete_subscription();
        int tok;
        Vector usedAttribute = new Vector();

        Attribute attribute = null;
        Attribute a = null;



        // Attributes in the XML Schema instance namespace are skipped. Because the worker is
        // called with checkAttribute true, any other attribute causes the element to be rejected.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);

            if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                a = new Attribute();
                attribute.writeTo(a);
                usedAttribute.add(a);
            }
        }




        try {
            // Moves from the start tag to the first non-whitespace token, which is the first child
            // or the end tag.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, delete_subscription, usedAttribute, true, tok);

            // Anything left after the keys, such as a second authInfo or an unknown child, is
            // reported with its namespace and local name.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return delete_subscription;
        }
        catch (IOException e) {
            throw new MessageProcessingException(e);
        }
        catch (TokenizerException tokenizerException) {
            throw new MessageProcessingException(tokenizerException);
        }
        catch(Exception e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * {@inheritDoc}
     **/
    public String getMechanismType() {
        // Same mechanism string as the matching serializer.
        return "ixretia:xmlser/1.0";
    }

    /**
     * {@inheritDoc}
     **/
    public void init(Configurable conf) {
    }




}
