/*
 * Reads an enable_userAccount element from a tokenized XML stream into an Enable_userAccount
 * holding a login name and an enable code. The element may carry no attributes outside the XML
 * Schema instance namespace and must contain loginName followed by enableCode, both required. The
 * framework entry point picks a deserialization mapping from the current service context. It hands
 * the element to a registered extension deserializer when one matches, and otherwise runs the
 * built-in parser here. Errors of every kind reach callers as MessageProcessingException.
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
import org.ixretia.uddi.account.struct.Enable_userAccount;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Enable_userAccountDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Single shared instance returned by getInstance; no per-call state is kept in fields.
     */
    public static final Enable_userAccountDeserializer deserializer = new Enable_userAccountDeserializer();

    /**
     * @return instance of Enable_userAccountDeserializer
     */
    public static Enable_userAccountDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Deserializes XML representation of Enable_userAccount.
     *
     * @param dataTokenizer Input message tokenizer.
     * @param token         Preallocated token for tokenizer's use.
     * @param mapping
     * @return Deserialized object.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // Expects the token to hold the enable_userAccount start tag; the object is filled by the
        // private overload.
        Enable_userAccount enable_userAccount = new Enable_userAccount();

        Vector usedAttribute = new Vector();

        // Non-xsi attributes are copied so they survive later readToken calls on the same token.
        // Since this type defines no attributes, the private overload with checkAttribute true
        // rejects any that were collected.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Positions on the first child or on the end tag before the children are read.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, enable_userAccount, usedAttribute, true, tok);
            // After enableCode the element must close; a third child, or any element the two
            // checks did not accept, fails here.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

        return enable_userAccount;
    }

    /**
     * Reads the two children in fixed order and returns the id of the token where it stopped.
     * Unlike DomainListDeserializer it consumes no attributes, so with checkAttribute false every
     * collected attribute stays in usedAttribute for the caller.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Enable_userAccount enable_userAccount, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String loginName = null;
            String enableCode = null;

            if (checkAttribute) {
                // Example: <enable_userAccount a="1"> fails here, naming a and the start token.
                // Being inside the try, the exception is wrapped again by the catch below.
                if (usedAttribute.size() != 0) {
                    String attributes = "";
                    Iterator iterator2 = usedAttribute.iterator();
                    while (iterator2.hasNext()) {
                        Attribute attribute = (Attribute) iterator2.next();
                        if (attributes.length() != 0) {
                            attributes = attributes + ", " + attribute.toString();
                        } else {
                            attributes = attributes + attribute.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                }
            }

            boolean isNotExtension = false;

            // Loads the current child's start tag into the shared token before its text is read.
            dataTokenizer.readToken(token);
            if (tok != Tokenizer.END_TOKEN) {
                // loginName is accepted as the native element in the account namespace or as a
                // name mapped for loginName. Both branches read its text with StringDeserializer.
                if (((isNotExtension = (("loginName".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "loginName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    if (isNotExtension) {
                        loginName = StringDeserializer.deserialize(dataTokenizer, token);
                        enable_userAccount.setLoginName(loginName);
                        // Skips whitespace and loads the next sibling so the enableCode test sees
                        // it.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        {
                            loginName = StringDeserializer.deserialize(dataTokenizer, token);
                            enable_userAccount.setLoginName(loginName);
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        }
                    }

                }
            }

            // Tested only after loginName, so enableCode must come second. Example: if enableCode
            // comes first, the loginName test fails, enableCode is read here, and the missing
            // loginName check below throws.
            if (tok != Tokenizer.END_TOKEN) {
                if (((isNotExtension = (("enableCode".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "enableCode"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    if (isNotExtension) {
                        enableCode = StringDeserializer.deserialize(dataTokenizer, token);
                        enable_userAccount.setEnableCode(enableCode);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        {
                            enableCode = StringDeserializer.deserialize(dataTokenizer, token);
                            enable_userAccount.setEnableCode(enableCode);
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        }
                    }

                }
            }

            // Presence is checked only after both reads. Example: an empty <enable_userAccount/>
            // skips both blocks and reports loginName missing first.
            if (loginName == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/account/5.0}loginName).");
            }

            if (enableCode == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/account/5.0}enableCode).");
            }

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // This also wraps the missing-element and unexpected-attribute exceptions thrown
            // above.
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Deserializes XML representation of Enable_userAccount.
     *
     * @param dataTokenizer          Input message tokenizer.
     * @param token                  Preallocated token for tokenizer's use.
     * @param mapping
     * @param enable_userAccount     Deserialized object.
     * @param usedAttribute          Vector of attributes which has not been used in the deserialization process yet.
     * @param tok                    token ID.
     * @return ID of the last read token.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Enable_userAccount enable_userAccount, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Public entry that leaves leftover attributes to the caller instead of rejecting them.
        return deserialize(dataTokenizer, token, mapping, enable_userAccount, usedAttribute, false, tok);
    }

    /**
     * Deserializes XML representation of Enable_userAccount.
     *
     * @param dataTokenizer           Input message tokenizer.
     * @param token                   Preallocated token for tokenizer's use.
     * @param expectedClass           Requested result class of deserialization.
     * @param deserializationContext  Global deserialization context.
     * @param deserializationChain    Current deserialization chain where this deserializer is called.
     * @return                        Deserialized object.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class expectedClass, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
        // Mapping source: the client context's deserializationMapping overrides the endpoint's,
        // and the static ExtensionMapping table is used when neither supplies one.
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null)
            mapping = ExtensionMapping.deserializationMapping;

        try {
            // A deserializer registered for enable_userAccount under this element's actual name
            // takes the whole element; otherwise the built-in parser runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "enable_userAccount"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "enable_userAccount"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public void init(Configurable conf) {
    }

    /**
     * Same mechanism id as the other two classes here return.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
