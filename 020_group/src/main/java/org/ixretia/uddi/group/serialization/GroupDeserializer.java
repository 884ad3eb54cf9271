/*
 * Reads a group element into a new Group: an optional unqualified brief attribute, a required
 * groupInfo child, then an optional userInfos wrapper holding userInfo children. The framework
 * entry point resolves the deserialization mapping from the client context, or else the endpoint
 * context, then ExtensionMapping's static default. It either delegates the whole element to a
 * deserializer registered for the group slot or calls the three-argument deserialize. That method
 * saves the element's non-xsi attributes, advances to the first content token, runs the private
 * worker and then requires the stream to be at the element's end. The worker consumes recognised
 * attributes from the shared attribute vector, reads children in fixed order, and returns the
 * current token type so callers know where the stream stands.
 */
package org.ixretia.uddi.group.serialization;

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
import org.ixretia.uddi.account.serialization.UserInfoDeserializer;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.Group;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class GroupDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; the class has no fields, so one object serves every caller.
     */
    public static final GroupDeserializer deserializer = new GroupDeserializer();

    public static GroupDeserializer getInstance() {
        return deserializer;
    }


    // Core methods
    // ---------------------------------------------------------------------


    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        Group object = new Group();
        Vector unusedAttribute = new Vector();

        {
            Attribute attr;
            for (int i = 0; i < token.getAttributeCount(); i++) {
                attr = token.getAttribute(i);

                // xsi attributes such as xsi:type are skipped; the others are copied because the
                // same token object is refilled by later readToken calls.
                if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                    Attribute copyAttr = new Attribute();
                    attr.writeTo(copyAttr);
                    unusedAttribute.add(copyAttr);
                }
            }
        }

        try {
            // nextNonWhitespace skips whitespace and returns the next token type; for an empty
            // group element this is END_TOKEN, and the worker then fails with the missing
            // groupInfo message.
            int prevToken = SerializationHelper.nextNonWhitespace(dataTokenizer);

            prevToken = deserialize(dataTokenizer, token, mapping, object, unusedAttribute, true, prevToken);


            // Any token other than the end token means an unexpected extra child, for example a
            // second groupInfo; its name is taken from the tokenizer's current position.
            if (prevToken != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

            return object;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Every other exception is wrapped as well, so callers only ever see
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }
    }


    /**
     * checkAttribute decides whether attributes left in unusedAttribute after brief is taken are
     * an error; prevToken is the type of the token the stream currently sits on.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Group object, Vector unusedAttribute,
                            boolean checkAttribute, int prevToken) throws MessageProcessingException {
        try {

            Deserializer deserializer = null;
            GroupInfo groupInfo = null;
            UserInfoArrayList userInfos = null;

            {
                Attribute attr;

                Boolean brief = null;

                // Parsing remaining attributes
                for (Iterator i = unusedAttribute.iterator(); i.hasNext();) {
                    attr = (Attribute) i.next();

                    // brief attribute
                    if (attr.value != null && "brief".equals(attr.localName) && ((attr.uri == null || attr.uri.length() == 0) && "".length() == 0 || (attr.uri != null && attr.uri.equals("")))) {
                        // The Boolean(String) constructor yields TRUE only for text equal to
                        // "true" ignoring case; any other text gives FALSE.
                        brief = new Boolean(StringDeserializer.deserialize(attr.value));
                        object.setBrief(brief);
                        i.remove();
                        break;
                    }
                }

                // With checking on, all leftover attributes are reported together, joined with ",
                // ", for example "a, b".
                if (checkAttribute && unusedAttribute.size() != 0) {
                    String remainingAttributes = "";
                    for (Iterator i = unusedAttribute.iterator(); i.hasNext();) {
                        attr = (Attribute) i.next();
                        if (remainingAttributes.length() != 0) {
                            remainingAttributes = remainingAttributes + ", " + attr.toString();        //NOI18N
                        } else {
                            remainingAttributes = remainingAttributes + attr.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + remainingAttributes + " in " + token.toString());
                }
            }

            boolean isStandardExtension = false;


            // Deserializing {http://ixretia.com/uddi/group/5.0}groupInfo
            dataTokenizer.readToken(token);

            // Contract checking

            if ((prevToken != Tokenizer.END_TOKEN) && ((isStandardExtension = ("groupInfo".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace()))) || (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) {

                if (isStandardExtension) {
                    groupInfo = (GroupInfo) GroupInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);

                    object.setGroupInfo(groupInfo);

                    // After the child, skip whitespace and load the next token so the following
                    // check sees the next sibling.
                    prevToken = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                } else {
                    groupInfo = (GroupInfo) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

                    object.setGroupInfo(groupInfo);

                    prevToken = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    dataTokenizer.readToken(token);
                }
            }

            // The wrapper lives in the account namespace and is optional; without it, no user list
            // is set.
            if (prevToken != Tokenizer.END_TOKEN && "userInfos".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())) {
                // Consuming wrapper element {http://ixretia.com/uddi/account/5.0}userInfos
                dataTokenizer.readToken(token);

                Attribute attr;

                // The wrapper element may carry only xsi attributes; any other attribute is
                // rejected.
                for (int i = 0; i < token.getAttributeCount(); i++) {
                    attr = token.getAttribute(i);

                    if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                        throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
                    }
                }

                prevToken = SerializationHelper.nextNonWhitespace(dataTokenizer);

                dataTokenizer.readToken(token);

                // Contract checking

                if ((prevToken != Tokenizer.END_TOKEN) && (isStandardExtension = ("userInfo".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

                    // Reads consecutive userInfo elements, or registered substitutes, until
                    // another element or the wrapper's end appears; the list is created on the
                    // first match.
                    while ((prevToken != Tokenizer.END_TOKEN) && (isStandardExtension = ("userInfo".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                        if (userInfos == null)
                            userInfos = new UserInfoArrayList();
                        if (isStandardExtension) {
                            userInfos.add((UserInfo) UserInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                        } else {
                            userInfos.add((UserInfo) deserializer.deserialize(dataTokenizer, token, mapping));
                        }
                        prevToken = SerializationHelper.nextNonWhitespace(dataTokenizer);

                        dataTokenizer.readToken(token);
                    }


                    // Reached only when at least one entry matched, so a wrapper with no matching
                    // children leaves the user list unset.
                    object.setUserInfoArrayList(userInfos);
                }
                // Steps past the wrapper's end, so the returned token type describes what follows
                // userInfos.
                prevToken = SerializationHelper.nextNonWhitespace(dataTokenizer);

                dataTokenizer.readToken(token);
            }


            // Checking required values
            if (groupInfo == null)
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/group/5.0}groupInfo).");

            // END_TOKEN here means the group's end was reached; the caller decides whether
            // anything else is an error.
            return prevToken;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the worker with the leftover check turned off, so attributes other than brief stay in
     * unusedAttribute for the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Group object, Vector unusedAttribute,
                           int prevToken) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, object, unusedAttribute, false, prevToken);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class clazz,
                              DeserializationContext context, DeserializationChain next)
            throws MessageProcessingException {

        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");        //NOI18N
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");        //NOI18N
        }

        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // A registration for the group slot under the actual element name takes over the whole
            // element, including its attributes and children.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "group"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "group"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }

            // No registration: the default path, where leftover attributes are rejected.
            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Nothing to configure; the deserializer keeps no state.
     */
    public void init(Configurable conf) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
