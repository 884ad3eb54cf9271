/*
 * Turns a domainList element from a tokenized XML stream into a DomainList object. It reads an
 * optional unqualified truncated attribute, then an optional listDescription child, then any
 * number of domain children, in that order. The framework entry point picks a deserialization
 * mapping from the current service context. It then either hands the whole element to a registered
 * extension deserializer or runs the built-in parser, which copies the start tag's attributes and
 * walks the children with nextNonWhitespace and readToken. Every failure, including I/O and
 * tokenizer errors, reaches callers as a MessageProcessingException.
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
import org.ixretia.uddi.account.struct.DomainList;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.ListDescriptionDeserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DomainListDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Single shared instance returned by getInstance; the class keeps no per-call state in fields,
     * so one instance serves every call.
     */
    public static final DomainListDeserializer deserializer = new DomainListDeserializer();

    /**
     * @return instance of DomainListDeserializer
     */
    public static DomainListDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Deserializes XML representation of DomainList.
     *
     * @param dataTokenizer Input message tokenizer.
     * @param token         Preallocated token for tokenizer's use.
     * @param mapping
     * @return Deserialized object.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // Expects the token to hold the domainList start tag; the new object is filled in place by
        // the private overload.
        DomainList domainList = new DomainList();

        Vector usedAttribute = new Vector();

        // Attributes in the XML Schema instance namespace are skipped. Every other attribute is
        // copied into a fresh Attribute, so it stays available after the same token is passed to
        // readToken again.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {
            // Advances past whitespace to the first child or to the end tag; the returned id tells
            // the private overload whether any children remain.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, domainList, usedAttribute, true, tok);
            // Once the children are consumed, the tokenizer must sit on the domainList end tag.
            // For example, a domain followed by a listDescription stops the domain loop on
            // listDescription and fails here.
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

        return domainList;
    }

    /**
     * Consumes the attributes and children of one domainList element into domainList and returns
     * the id of the token it stopped on, which is END_TOKEN when the element closed normally.
     * Recognised attributes are removed from usedAttribute. With checkAttribute true any attribute
     * left over is an error; with false, leftovers stay in the vector for the caller.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DomainList domainList, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            ListDescription listDescription = null;
            StringArrayList domainArrayList = null;

            Boolean truncated = null;

            Iterator iterator = usedAttribute.iterator();
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute) iterator.next();
                // Attributes without a value are never matched.
                if (attribute.value != null) {
                    // Matches truncated only with no or an empty namespace, the form
                    // DomainListSerializer writes. Only the first match is used and removed, so it
                    // is not reported as unexpected below.
                    if ("truncated".equals(attribute.localName) && ((((attribute.uri == null) || (attribute.uri.length() == 0)) && ("".length() == 0)) || ((((attribute.uri != null) && (attribute.uri.equals(""))))))) {
                        // Boolean(String) yields true only for the text true, ignoring case; any
                        // other value, such as 1, gives false.
                        truncated = new Boolean(StringDeserializer.deserialize(attribute.value));
                        domainList.setTruncated(truncated);
                        iterator.remove();
                        break;
                    }
                }
            }

            if (checkAttribute) {
                // Example: <domainList truncated="true" x="1"> leaves x in the vector and fails
                // here, listing the remaining attributes comma separated with the start token's
                // text. The throw sits inside the try, so the catch below wraps it again.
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

            // Loads the current child's start tag into the shared token, so a child deserializer
            // receives that element's name and attributes.
            dataTokenizer.readToken(token);
            if (tok != Tokenizer.END_TOKEN) {
                // A child counts as listDescription when it is the core-namespace listDescription
                // element itself, or when the mapping has a deserializer for listDescription keyed
                // by the child's actual name. isNotExtension records which case applied.
                if (((isNotExtension = (("listDescription".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/uddiclient-core/5.0".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                    if (isNotExtension) {
                        listDescription = (ListDescription) ListDescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                        domainList.setListDescription(listDescription);
                        // After each child, whitespace is skipped and the next token is loaded, so
                        // the domain test below sees the following sibling.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        {
                            // Extension path: the mapped deserializer reads the substitute
                            // element, and its result must be a ListDescription or the cast fails.
                            listDescription = (ListDescription) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                            domainList.setListDescription(listDescription);
                            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                            dataTokenizer.readToken(token);
                        }
                    }
                }
            }

            // The domain block is entered on a native domain element or on a name mapped for
            // domain. In the loop condition, short-circuit evaluation runs the mapping lookup only
            // when the native test fails, so deserializer is refreshed only for extension
            // elements.
            if ((tok != Tokenizer.END_TOKEN && (isNotExtension = (("domain".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "domain"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while ((tok != Tokenizer.END_TOKEN && (isNotExtension = (("domain".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace()))))) || ((deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "domain"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
                    // The list is created on the first domain, so setDomainArrayList is reached
                    // only when at least one domain child was read.
                    if (domainArrayList == null) {
                        domainArrayList = new StringArrayList();
                    }
                    if (isNotExtension) {
                        // Example: <domain>a</domain><domain>b</domain> yields a list holding a
                        // then b, in document order.
                        domainArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        domainArrayList.add((String) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                domainList.setDomainArrayList(domainArrayList);

            }

            // END_TOKEN here means the domainList end tag was reached with nothing unread.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Deserializes XML representation of DomainList.
     *
     * @param dataTokenizer  Input message tokenizer.
     * @param token          Preallocated token for tokenizer's use.
     * @param mapping
     * @param domainList     Deserialized object.
     * @param usedAttribute  Vector of attributes which has not been used in the deserialization process yet.
     * @param tok            token ID.
     * @return ID of the last read token.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, DomainList domainList, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, domainList, usedAttribute, false, tok);
    }

    /**
     * Deserializes XML representation of DomainList.
     *
     * @param dataTokenizer           Input message tokenizer.
     * @param token                   Preallocated token for tokenizer's use.
     * @param expectedClass           Requested result class of deserialization.
     * @param deserializationContext  Global deserialization context.
     * @param deserializationChain    Current deserialization chain where this deserializer is called.
     * @return                        Deserialized object.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class expectedClass, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
        // Mapping source: the endpoint context's deserializationMapping, overridden by the client
        // context's when both exist, and the static ExtensionMapping table when neither supplies
        // one.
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
            // If the mapping registers a deserializer for domainList under this element's name,
            // the whole element goes to it. Otherwise the built-in parser runs with the chosen
            // mapping.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "domainList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "domainList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Nothing to configure.
     */
    public void init(Configurable conf) {
    }

    public String getMechanismType() {
        // Same mechanism id as DomainListSerializer and Enable_userAccountDeserializer return.
        return "ixretia:xmlser/1.0";
    }

}
