/*
 * Turns a custody get_transferToken XML element into a Get_transferToken struct. The framework
 * entry point picks a deserialization mapping from the current call context. It then either hands
 * the element to a mapped extension deserializer or parses it here. Parsing rejects the element's
 * attributes outside the XML Schema instance namespace, reads an optional api_v3 authInfo child,
 * and then reads a required custody keyBag whose key children fill the struct's key list. One
 * tokenizer and one shared Token advance together through every method, and the token code left
 * after the content must be END_TOKEN.
 */
package org.ixretia.uddi.client.custody.v3.serialization;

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
import org.ixretia.uddi.client.custody.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.custody.v3.struct.Get_transferToken;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_transferTokenDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; the class has no other fields, so one object serves every call.
     */
    public static final Get_transferTokenDeserializer deserializer = new Get_transferTokenDeserializer();

    public static Get_transferTokenDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Parses from the start tag already held in token. Attributes in the XML Schema instance
     * namespace are skipped, and each other attribute is written into a fresh Attribute in
     * usedAttribute; the body parse then fails if any were collected.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Get_transferToken get_transferToken = new Get_transferToken();
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            // check if attribute is reserved by SDK
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // user attribute, include it
                Attribute a = new Attribute();
                attribute.writeTo(a);
                usedAttribute.add(a);
            }
        }
        try {

            // The code of the first non-whitespace token tells the body parser whether the element
            // has any content at all.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, get_transferToken, usedAttribute, true, tok);
            // Any other token here is a child the body parse did not consume, such as a second
            // keyBag or an unknown element.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return get_transferToken;

        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Reads the children in schema order, authInfo and then keyBag. tok is the current token code
     * on entry, and the code after the last consumed child on return. The public overload passes
     * false for checkAttribute, so the collected attributes are not checked on that path.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_transferToken get_transferToken, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {

            // Holds the mapped extension deserializer found while matching key elements; it
            // shadows the static field of the same name.
            Deserializer deserializer = null;
            String authInfo = null;
            StringArrayList keyArrayList = null;
            // All user attributes are named in one message, joined with ", ", e.g. attributes a
            // and b are listed as a, b.
            if (checkAttribute && (usedAttribute.size() != 0)) {
                String attributes = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0)
                        attributes = attributes + ", " + attribute.toString();
                    else
                        attributes = attributes + attribute.toString();
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            boolean isNotExtension = false;

            // Fills the shared token from the tokenizer's current position before the child is
            // examined, because the child deserializers read from it.
            dataTokenizer.readToken(token);

            // authInfo matches either as the standard api_v3 element, which sets isNotExtension,
            // or as any element the mapping registers for it. Both paths read the text with
            // StringDeserializer, so a mapped name only widens what is accepted. Without authInfo
            // the struct's value is left unset.
            if (((Tokenizer.END_TOKEN != tok) && ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {

                if (isNotExtension) {

                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_transferToken.setAuthInfo(authInfo);

                    // Advances past authInfo to the next child and reloads token for it.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);

                } else {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    get_transferToken.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                }
            }

            // keyBag must be in the custody_v3 namespace; unlike authInfo, no mapped substitute is
            // accepted.
            if ((tok != Tokenizer.END_TOKEN) && ("keyBag".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace()))) {

                // Created before any key is read, so a keyBag with no key children still passes
                // the required check below.
                keyArrayList = new StringArrayList();
                dataTokenizer.readToken(token);

                // keyBag may carry no attributes at all, xsi ones included.
                if (token.getAttributeCount() != 0) {
                    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }

                // Steps inside keyBag to its first child.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);

                // Entered only when the first child is a custody key or a mapped substitute for
                // it. Otherwise setKeyArrayList is not called.
                if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("key".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "key"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {


                  // Each pass either matches a custody key, which sets isNotExtension, or stores
                  // the mapped deserializer for the element. The loop stops at the first child
                  // that matches neither, normally keyBag's closing tag. For keys k1 then k2 the
                  // list ends as [k1, k2].
                  while    (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("key".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace())))) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "key"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null))   {

                    if (keyArrayList == null) {
                        keyArrayList = new StringArrayList();
                    }

                    if (isNotExtension)
                    {
                          keyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    }
                    else {

                        // A mapped deserializer must return a String, or the cast fails and the
                        // parse surfaces as MessageProcessingException.
                        keyArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));
                    }


                    // Moves to the next sibling key or to keyBag's closing tag.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);



                    }
                    get_transferToken.setKeyArrayList(keyArrayList);
                }

                // Moves past keyBag's closing tag, and this token's code is what the method
                // returns.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }



            // Check if requirement above were met (validation)
            if (keyArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:custody_v3}keyArrayList).");
            }

            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }
    /**
     * Body parse without the attribute check. It returns the token code after the content and
     * leaves the closing-tag check to the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Get_transferToken get_transferToken, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_transferToken, usedAttribute, false, tok);
    }

        /**
         * Framework entry point. The endpoint context's deserializationMapping is read first.
         * Whenever a client context exists, its value replaces that, even if the value is null.
         * With no map from either, the ExtensionMapping default applies.
         */
        public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {



            Map mapping = null;



            ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();



            if (serviceEndpointContext != null) {
                mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
            }



            ServiceClientContext serviceClientContext = Current.getServiceClientContext();



            if (serviceClientContext != null) {
                mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
            }



            if (mapping == null) {
                mapping = ExtensionMapping.deserializationMapping;
            }

            try {
                // The key pairs the standard get_transferToken name with the actual element name,
                // so a registered extension takes over the whole parse of this element.
                if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "get_transferToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    return((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "get_transferToken"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                }
                else {
                    return deserialize(dataTokenizer, token, mapping);
                }
            } catch (TokenizerException e) {
                throw new MessageProcessingException(e);
            }
        }





    /**
     * No configuration is read.
     */
    public void init(Configurable conf) {}

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
