/*
 * Converts a save_userAccount XML element into a Save_userAccount object, reading an optional
 * authInfo child and then a required userAccount child, in that order. The framework entry point
 * takes its mapping table from the current endpoint or client context, or from ExtensionMapping
 * when neither supplies one. It then hands the element to a replacement deserializer registered
 * for the element name, or reads it here. Reading here means collecting non-xsi attributes,
 * letting the private worker consume the children, and requiring the closing tag once the worker
 * returns the current token type.
 */
package org.ixretia.uddi.account.serialization;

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
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.Save_userAccount;
import org.ixretia.uddi.account.struct.UserAccount;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_userAccountDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance handed out by getInstance; the class has no instance fields, so no state is
     * shared between calls.
     */
    public static final Save_userAccountDeserializer deserializer = new Save_userAccountDeserializer();

    public static Save_userAccountDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects token to hold the element's start tag. Returns the filled Save_userAccount, and any
     * IOException, TokenizerException or other exception leaves as a MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        Save_userAccount save_userAccount = new Save_userAccount();

        Vector usedAttribute = new Vector();
        org.garnetor.xml.Attribute attribute;
        org.garnetor.xml.Attribute tempAttribute;

        int tempi;
        // Copies out every attribute outside the XML Schema instance namespace, so xsi attributes
        // such as a type marker are tolerated. Copies are taken before the worker passes the same
        // token to readToken.
        for (tempi = 0; tempi < token.getAttributeCount(); tempi++) {
            attribute = token.getAttribute(tempi);
            if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
                tempAttribute = new org.garnetor.xml.Attribute();
                attribute.writeTo(tempAttribute);
                usedAttribute.add(tempAttribute);
            }
        }
        try {
            // Skips whitespace so tok is the first child's token or the end token of an empty
            // element.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, save_userAccount, usedAttribute, true, tok);

            // Anything left after the worker is an unknown or out-of-order child. For example,
            // with userAccount before authInfo, the authInfo test fails and userAccount is
            // consumed, so authInfo is still current and this error is raised.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException(
                        "Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Every exception from the try block, including the MessageProcessingException thrown
            // just above, is rethrown wrapped in a new MessageProcessingException.
            throw new MessageProcessingException(e);
        }

        return save_userAccount;
    }

    /**
     * Consumes children in the fixed order authInfo then userAccount and returns the token type
     * after the last consumed child. When checkAttribute is true, any collected attribute fails
     * the element; tok is the token type current on entry.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_userAccount save_userAccount, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {

            org.garnetor.xml.Attribute attribute;
            Deserializer deserializer = null;
            String authInfo = null;
            UserAccount userAccount = null;
            // reject any unexpected attributes
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    attribute = (org.garnetor.xml.Attribute) iterator.next();
                    if (attributes.length() != 0)
                        attributes = attributes + ", " + attribute.toString();
                    else
                        attributes = attributes + attribute.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // token is refreshed from the tokenizer before the first child is tested and again
            // after each child is consumed.
            dataTokenizer.readToken(token);
            // A child counts as authInfo if it has that exact name in the 5.0 namespace, or if the
            // mapping holds a key pairing the expected authInfo name with the actual name.
            // isNotExtension records which test passed, and both branches read the child as a
            // string.
            if (tok == Tokenizer.END_TOKEN) {
            } else if ((isNotExtension = ("authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                if (isNotExtension) {
                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    save_userAccount.setAuthInfo(authInfo);
                    // Moves past whitespace to the next sibling or the end token so the
                    // userAccount test sees the following element.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {

                    authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                    save_userAccount.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // For userAccount, an exact name uses UserAccountDeserializer. A mapped alternative,
            // e.g. key (5.0 userAccount, {urn:x}acct), uses the Deserializer stored under that
            // key.
            if (tok == Tokenizer.END_TOKEN) {
            } else if ((isNotExtension = ("userAccount".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userAccount"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                if (isNotExtension) {
                    userAccount = (UserAccount) UserAccountDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    save_userAccount.setUserAccount(userAccount);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    deserializer = (Deserializer) (mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userAccount"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))));
                    userAccount = (UserAccount) (deserializer.deserialize(dataTokenizer, token, mapping));
                    save_userAccount.setUserAccount(userAccount);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Only userAccount is required, so an empty element or one holding just authInfo fails
            // here.
            if (userAccount == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/account/5.0}userAccount).");
            }
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }


    }

    /**
     * Same worker with attribute rejection turned off, so the supplied usedAttribute is never
     * checked.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Save_userAccount save_userAccount, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, save_userAccount, usedAttribute, false, tok);
    }

    /**
     * The client context is read after the endpoint context and replaces its result. A client
     * context with no deserializationMapping entry sets mapping back to null, so the default
     * ExtensionMapping table is used even if the endpoint had one.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Object result = null;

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
            // A key of (5.0 save_userAccount, actual element name) in the mapping selects a
            // registered deserializer for the whole element; otherwise the element is read here.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "save_userAccount"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                result = ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "save_userAccount"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                return result;
            } else {
                result = deserialize(dataTokenizer, token, mapping);
                return result;
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Same mechanism identifier string that the matching serializer returns.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
