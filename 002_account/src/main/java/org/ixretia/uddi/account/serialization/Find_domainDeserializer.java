/*
 * Reads a find_domain element into a new Find_domain object, taking the integer attributes maxRows
 * and listHead and an optional authInfo string child. The framework entry chooses a
 * deserialization mapping from the call context. It then either delegates to a deserializer mapped
 * for the current element or calls the three-argument deserialize. That method builds the object,
 * collects attributes outside the schema-instance namespace, and advances to the first
 * non-whitespace token. It then runs the private worker in strict mode and requires the closing
 * tag to follow. The worker consumes the known attributes and the authInfo element and returns the
 * next token, leaving the caller to decide what may follow.
 */
package org.ixretia.uddi.account.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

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
import org.ixretia.uddi.account.struct.Find_domain;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_domainDeserializer implements XMLDeserializer, Deserializer {

    public static final Find_domainDeserializer deserializer = new Find_domainDeserializer();

    public static Find_domainDeserializer getInstance() {
        return deserializer;
    }

    ////////////////////////////////////////////
    // Deserializer
    ////////////////////////////////////////////

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        // A new Find_domain is created on each call; fields absent from the input are never set
        // here.
        Find_domain find_domain = new Find_domain();
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attr = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                Attribute attribute = new Attribute();
                attr.writeTo(attribute);
                usedAttribute.add(attribute);
            }
        }

        try {
            // This token, the first one after the start tag, is the lookahead the worker uses to
            // decide whether authInfo is present.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, find_domain, usedAttribute, true, tok);
            // After the worker returns, only the closing tag may follow, so a second authInfo or
            // any other child fails here.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return find_domain;
        } catch (java.io.IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_domain find_domain, Vector usedAttribute, boolean isStandard, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;

            String authInfo_value = null;
            Integer maxRows_value = null;
            Integer listHead_value = null;

            // Only an attribute named maxRows with no namespace matches; the first such match is
            // parsed, set and removed from the list. Example: maxRows="10" sets 10, while
            // maxRows="ten" makes the Integer constructor throw, and the catch turns that into
            // MessageProcessingException.
            Iterator it = usedAttribute.iterator();
            while (it.hasNext()) {
                Attribute attribute = (Attribute) it.next();
                if (attribute.value != null) {
                    if ((attribute.uri == null || attribute.uri.length() == 0) && "maxRows".equals(attribute.localName)) {
                        maxRows_value = new Integer(StringDeserializer.deserialize(attribute.value));
                        find_domain.setMaxRows(maxRows_value);
                        it.remove();
                        break;
                    }
                }
            }
            // A fresh iterator is used for listHead because the first loop may have stopped
            // partway through the list; matching and parsing follow the same rules as for maxRows.
            it = usedAttribute.iterator();
            while (it.hasNext()) {
                Attribute attribute = (Attribute) it.next();
                if (attribute.value != null) {
                    if ((attribute.uri == null || attribute.uri.length() == 0) && "listHead".equals(attribute.localName)) {
                        listHead_value = new Integer(StringDeserializer.deserialize(attribute.value));
                        find_domain.setListHead(listHead_value);
                        it.remove();
                        break;
                    }
                }
            }
            // In strict mode, any attribute still in the list is unknown to find_domain and fails
            // the parse. Example: maxRows="5" foo="x" leaves only foo in the list, so the message
            // names foo.
            if (isStandard && usedAttribute.size() != 0) {
                String attrList = "";
                it = usedAttribute.iterator();
                while (it.hasNext()) {
                    Attribute attribute = (Attribute) it.next();
                    if (attrList.length() != 0) {
                        attrList = attrList + ", " + attribute.toString();
                    } else {
                        attrList = attrList + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attrList + " in " + token.toString());
            }
            boolean altStdElement = false;
            // token is refilled from the tokenizer before the name checks, and again after
            // authInfo is consumed.
            dataTokenizer.readToken(token);
            // authInfo is read only when the lookahead is the authInfo element in the account
            // namespace, or an element the mapping lists as an alternative for authInfo. If the
            // lookahead is an end tag or any other element, the empty branch runs, nothing is
            // consumed, and the same tok is returned.
            if (tok == Tokenizer.END_TOKEN || !((altStdElement = "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(
                    new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            } else {
                // altStdElement records which of the two cases matched; both branches read the
                // value as a string with StringDeserializer.
                if (altStdElement) {
                    authInfo_value = StringDeserializer.deserialize(dataTokenizer, token);
                    find_domain.setAuthInfo(authInfo_value);
                    // Moves to the next non-whitespace token after authInfo; this becomes the
                    // lookahead that the caller checks.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo_value = StringDeserializer.deserialize(dataTokenizer, token);
                    find_domain.setAuthInfo(authInfo_value);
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
     * Non-strict entry: unknown attributes stay in usedAttribute, and the token after authInfo is
     * returned without being checked. A caller can therefore keep reading further attributes or
     * elements of the same find_domain.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Find_domain find_domain, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, find_domain, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
        // The mapping is taken from the endpoint context, then from a client context that
        // overrides it, then from the static default when still null.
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
            // The key pairs the find_domain type name with the element currently being read.
            // Example: if an entry exists for the element under the tokenizer, its Deserializer
            // handles the whole element; otherwise the built-in parse runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "find_domain"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "find_domain"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token,
                        mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Returns the same mechanism type string as the other classes in these files.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
        /* do nothing */
    }

}
