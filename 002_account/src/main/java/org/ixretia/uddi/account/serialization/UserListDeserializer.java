/*
 * Reads a userList XML element from a token stream into a UserList object, and lets deserializers
 * registered in a mapping take over the whole element, its listDescription child, or each userInfo
 * entry. The framework entry point picks a mapping from the current endpoint or client context,
 * falling back to ExtensionMapping. It then either hands off to a mapped deserializer or runs the
 * three-argument deserialize, which copies the element's non-xsi attributes. The private worker
 * consumes the truncated attribute, then reads an optional listDescription and an optional
 * userInfos wrapper with its userInfo children, in that order, and returns the current token type
 * so callers can check that the element ends there.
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
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.account.struct.UserList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.ListDescriptionDeserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class which deserializes UserList.
 *
 */
public class UserListDeserializer implements XMLDeserializer, Deserializer {

    /**
     * The single shared instance returned by getInstance; the class has no instance state, so one
     * object serves every call.
     */
    public final static UserListDeserializer deserializer = new UserListDeserializer();

    /**
    * @return UserListDeserializer
    */
    public static UserListDeserializer getInstance() {
          return deserializer;
    }

    /**
    * Deserialize object UserList.
    *
    * @param dataTokenizer
    * @param token
    * @return Object
    * @exception MessageProcessingException
    */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // The Token is written into again by later readToken calls, so each attribute is copied
        // into a fresh Attribute before the tokenizer moves on.
        UserList userList = new UserList();
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as type declarations, are
            // dropped here so they are never reported as unexpected.
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                continue;
            }
            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
        }
        try {
            // Moves past whitespace to the first child or the end tag; the returned token type is
            // handed to the worker.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, userList, usedAttribute, true, tok);
            // Anything other than the end token here is a child element the worker did not
            // consume, for example a stray element after userInfos, and is rejected.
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
        return userList;
    }

    /**
     * Consumes usedAttribute in place: the recognised attribute is removed, and when
     * checkAttribute is true whatever is left is an error. tok carries the type of the current
     * token in and out, so each step sees where the previous one stopped.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, UserList userList, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            ListDescription listDescription = null;
            UserInfoArrayList userInfoArrayList = null;
            Boolean truncated = null;
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                Attribute attribute = (Attribute) iterator.next();
                // An attribute with no value is skipped but stays in the list, so it still counts
                // as a leftover below.
                if (attribute.value == null) {
                    continue;
                }
                // Matches truncated only when the attribute has no namespace, either null or
                // empty.
                if ("truncated".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
                    // The text goes through StringDeserializer and then Boolean(String), which
                    // yields true only for "true" in any letter case and false for any other text.
                    truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
                    userList.setTruncated(truncated);
                    // Removing it keeps it out of the leftover check; break means only the first
                    // matching attribute is used.
                    iterator.remove();
                    break;
                }
            }
            // Only the top-level call checks; for example an unknown attribute foo="1" ends up
            // listed in the message together with the element token.
            if (checkAttribute && (usedAttribute.size() != 0)) {
                String attributes = "";
                for (Iterator remainingIterator = usedAttribute.iterator(); remainingIterator.hasNext();) {
                    Attribute attribute = (Attribute) remainingIterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                        continue;
                    }
                    attributes = attributes + attribute.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Loads the current element into token so nested deserializers receive its name and
            // attributes.
            dataTokenizer.readToken(token);
            // listDescription is optional. It is taken when the element has the core namespace and
            // name, or when the mapping has a deserializer keyed by listDescription and the actual
            // element name, so a substituted element can stand in. The assignment inside the
            // condition records which case matched.
            if ((tok != Tokenizer.END_TOKEN) && (((isNotExtension = "listDescription".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/uddiclient-core/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    listDescription = (ListDescription) ListDescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    userList.setListDescription(listDescription);
                    // After the child deserializer returns, the next non-whitespace token is read
                    // and loaded so the following check sees the next sibling.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    listDescription = (ListDescription) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    userList.setListDescription(listDescription);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // The userInfos wrapper is optional and is only recognised under its own name and
            // namespace; it has no extension lookup.
            if ((tok != Tokenizer.END_TOKEN) && "userInfos".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())) {
                dataTokenizer.readToken(token);
                // The wrapper must carry no attributes.
                if (token.getAttributeCount() != 0) {
                    throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                }
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
                if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "userInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    // Loops while each sibling is either a plain userInfo or has a mapped
                    // deserializer; deserializer keeps the one found by the latest check. The
                    // first sibling that matches neither ends the loop.
                    while ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "userInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                        // The list is created on the first entry, so it exists only when at least
                        // one entry is read.
                        if (userInfoArrayList == null) {
                            userInfoArrayList = new UserInfoArrayList();
                        }
                        if (isNotExtension) {
                            userInfoArrayList.add((UserInfo) UserInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                        } else {
                            userInfoArrayList.add((UserInfo) deserializer.deserialize(dataTokenizer, token, mapping));
                        }
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                    userList.setUserInfoArrayList(userInfoArrayList);
                }
                // Steps past the end of userInfos to the next sibling or to the userList end tag.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                dataTokenizer.readToken(token);
            }
            return tok;
        } catch (TokenizerException e) {
          throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the worker without the leftover-attribute check; any attributes it does not recognise
     * stay in usedAttribute for the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, UserList userList, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, userList, usedAttribute, false, tok);
    }

    /**
     * Deserialize an object and returns it
     *
     * @param dataTokenizer
     * @param token
     * @param targetClass
     * @param context
     * @param chain
     * @return object requested to deserialize
     * @exception MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,
                              DeserializationContext context, DeserializationChain chain)
            throws MessageProcessingException {
        // The endpoint context is read first and the client context's lookup replaces it whenever
        // a client context exists, even with no entry; a missing entry falls back to the static
        // ExtensionMapping table.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // The key pairs the schema element userList with the actual element name; a registered
            // deserializer takes over the whole element and receives the same mapping.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
          throw new MessageProcessingException(e);
        }
    }

    /**
     * Identifies this serialization mechanism; UserListSerializer returns the same value.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
