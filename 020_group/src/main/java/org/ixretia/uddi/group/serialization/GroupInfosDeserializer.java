/*
 * Turns a groupInfos XML element into a GroupInfos that holds one GroupInfoArrayList of GroupInfo
 * items. The framework entry resolves a deserialization mapping from the current endpoint or
 * client context, falling back to ExtensionMapping. It then either hands the whole element to a
 * mapped deserializer or parses it here. The local parse copies the element's non-xsi attributes
 * and rejects any that remain. It then reads child elements in a loop, choosing
 * GroupInfoDeserializer for the standard name or a mapped deserializer for an extension name, and
 * requires the element to end right after them.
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
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.ixretia.uddi.group.struct.GroupInfoArrayList;
import org.ixretia.uddi.group.struct.GroupInfos;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class GroupInfosDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance; parsing state lives only in locals and the passed tokenizer and token.
     */
    public static final GroupInfosDeserializer deserializer = new GroupInfosDeserializer();

    public static GroupInfosDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Expects the tokenizer on the groupInfos start tag, with token holding that tag. Errors
     * raised inside the try, including the unexpected-element one, are caught by the last catch
     * and rewrapped as the cause of a new MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        GroupInfos groupInfos = new GroupInfos();
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);

            // xsi attributes such as xsi:type are skipped. Each other attribute is copied because
            // token is refilled by later readToken calls.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copiedAttribute = new Attribute();
                attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }

        try {
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, groupInfos, usedAttribute, true, tok);

            // Anything after the run of groupInfo children, such as a stray <foo/> after the last
            // item, is reported here.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() +
                        "}" + dataTokenizer.getLocalName());
            }
            return groupInfos;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Parses the children into groupInfos and returns the token type that stopped the loop. With
     * checkAttribute true, any attribute still in usedAttribute is an error, listed joined by
     * comma and space, e.g. "a, b".
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, GroupInfos groupInfos, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            GroupInfoArrayList groupInfoArrayList = null;

            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator iterator = usedAttribute.iterator();

                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();

                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Refreshes token for the current position, since each item deserializer receives it
            // as its start tag.
            dataTokenizer.readToken(token);
            // && binds tighter than ||, so a child is accepted when tok is not the end and it is
            // the standard groupInfo, or when the mapping holds a deserializer for the groupInfo
            // type under the child's QName. isNotExtension records which case matched.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("groupInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // When the standard name fails, mapping.get in the same test fetches the extension
                // deserializer, so deserializer is read only in the non-standard branch.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("groupInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (groupInfoArrayList == null) {
                        groupInfoArrayList = new GroupInfoArrayList();
                    }
                    if (isNotExtension) {
                        groupInfoArrayList.add((GroupInfo) GroupInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        groupInfoArrayList.add((GroupInfo) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Steps to the next sibling or to the groupInfos end tag.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                groupInfos.setGroupInfoArrayList(groupInfoArrayList);
            }
            // At least one groupInfo child is required. An empty groupInfos, or one whose first
            // child matches neither test, fails here.
            if (groupInfoArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/group/5.0}groupInfoArrayList).");
            }
            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same body parse with the attribute check off, so leftover attributes are not reported.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, GroupInfos groupInfos, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, groupInfos, usedAttribute, false, tok);
    }

    /**
     * If a client context exists, its deserializationMapping entry replaces the endpoint's, even
     * when that entry is null. A null result falls back to ExtensionMapping.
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
            // An entry keyed by the groupInfos type and this element's QName makes the mapped
            // deserializer handle the whole element.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(
                        new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
