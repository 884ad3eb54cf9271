/*
 * Turns a groupList XML element into a GroupList built from an optional truncated attribute, an
 * optional listDescription child and an optional groupInfos wrapper of GroupInfo items. The
 * framework entry resolves the deserialization mapping as GroupInfosDeserializer does and either
 * delegates the whole element to a mapped deserializer or parses it here. The parse walks the
 * children in fixed order with one shared tokenizer and token. Each step reads the current
 * element, hands it to a sub-deserializer, then advances to the next non-whitespace token. The
 * caller then requires the groupList end tag.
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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.ListDescriptionDeserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.struct.ListDescription;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.ixretia.uddi.group.struct.GroupInfoArrayList;
import org.ixretia.uddi.group.struct.GroupList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class GroupListDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance; parse state lives in locals and the passed tokenizer.
     */
    public static final GroupListDeserializer deserializer = new GroupListDeserializer();

    public static GroupListDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects the tokenizer on the groupList start tag, with token holding it. Non-xsi attributes
     * are copied because token is refilled later, and the body parse removes the ones it
     * understands. Errors thrown in the try are rewrapped as the cause of a new
     * MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        GroupList groupList = new GroupList();
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, groupList, usedAttribute, true, tok);

            // Reached for an unknown child, for children out of order (e.g. listDescription after
            // groupInfos), or for anything after groupInfos.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() +
                        "}" + dataTokenizer.getLocalName());
            }
            return groupList;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Fills groupList and returns the token type after the last known child. It does not check
     * that the element ends there; the public caller does.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, GroupList groupList, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            ListDescription listDescription = null;
            GroupInfoArrayList groupInfoArrayList = null;
            Boolean truncated = null;
            // Attribute pass first: truncated is taken out of usedAttribute before the leftover
            // check runs.
            Iterator iterator = usedAttribute.iterator();

            while (iterator.hasNext()) {
                Attribute attribute = (Attribute) iterator.next();

                // Only an unqualified truncated attribute with a value counts, meaning its uri
                // must be null or empty. The comparisons against the empty string reduce to that
                // test.
                if (attribute.value != null && "truncated".equals(attribute.localName) && ((
                        attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0
                        || attribute.uri != null && attribute.uri.equals(""))) {
                    // new Boolean(String) gives true only for "true" in any letter case, so
                    // truncated="1" gives false. The attribute is removed so the check below skips
                    // it. Because of the break, a second truncated attribute would stay and be
                    // reported.
                    truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
                    groupList.setTruncated(truncated);
                    iterator.remove();
                    break;
                }
            }
            // With checkAttribute true, every remaining attribute is an error, listed like "a, b".
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator iterator1 = usedAttribute.iterator();

                while (iterator1.hasNext()) {
                    Attribute attribute = (Attribute) iterator1.next();

                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Refreshes token for the current position, since sub-deserializers receive it as
            // their start tag.
            dataTokenizer.readToken(token);
            if (tok != Tokenizer.END_TOKEN) {
                // listDescription is optional. It is taken under the uddiclient-core name, or when
                // the mapping holds a deserializer for the listDescription type under this
                // element's QName. Otherwise the same position is tried as groupInfos.
                if ((isNotExtension = ("listDescription".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/uddiclient-core/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    if (isNotExtension) {
                        listDescription = (ListDescription) ListDescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                        groupList.setListDescription(listDescription);
                        // Steps past listDescription to the next sibling or to the groupList end
                        // tag.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        listDescription = (ListDescription) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                        groupList.setListDescription(listDescription);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }
            if (tok != Tokenizer.END_TOKEN) {
                // The wrapper is matched only by its fixed name, not through the mapping, and is
                // optional. Without it the GroupInfoArrayList is never set.
                if ("groupInfos".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) {
                    dataTokenizer.readToken(token);
                    // Any non-xsi attribute on the wrapper is rejected. The message names the
                    // wrapper element, not the attribute.
                    for (int i = 0; i < token.getAttributeCount(); i++) {
                        Attribute attribute = token.getAttribute(i);

                        if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                            throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() +
                                    "}" + dataTokenizer.getLocalName());
                        }
                    }
                    // Moves inside the wrapper to its first child or to its end tag.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                    // As in GroupInfosDeserializer, && binds tighter than ||. A child is taken if
                    // it is the standard groupInfo before the end, or if the mapping has a
                    // groupInfo deserializer for its QName.
                    if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("groupInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                        // When the standard name fails, mapping.get in this test fetches the
                        // extension deserializer used below.
                        while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("groupInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                            if (groupInfoArrayList == null) {
                                groupInfoArrayList = new GroupInfoArrayList();
                            }
                            if (isNotExtension) {
                                groupInfoArrayList.add((GroupInfo) GroupInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                            } else {
                                groupInfoArrayList.add((GroupInfo) deserializer.deserialize(dataTokenizer, token, mapping));
                            }
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        }
                        // Zero items is not an error here, unlike in GroupInfosDeserializer.
                        groupList.setGroupInfoArrayList(groupInfoArrayList);
                    }
                    // Steps past the groupInfos end tag where the loop stopped. For
                    // <groupList><groupInfos><groupInfo/></groupInfos></groupList> this lands on
                    // the groupList end tag that the caller expects.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Body parse with the attribute check off. truncated is still consumed, and other attributes
     * stay in usedAttribute unreported.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, GroupList groupList, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, groupList, usedAttribute, false, tok);
    }

    /**
     * A client context's deserializationMapping entry wins whenever a client context exists, and
     * null falls back to ExtensionMapping. An entry for the groupList type and this element's
     * QName takes over the whole element.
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
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(
                        new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        // Same mechanism string as the other group serializers in this package.
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
