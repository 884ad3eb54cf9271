/*
 * Reads a findQualifier element and returns the FindQualifier enumeration constant named by its
 * text content. The framework entry that takes a DeserializationContext first picks a
 * deserialization mapping from the current call context. It then either delegates to a
 * deserializer mapped for the current element or calls the three-argument deserialize. That method
 * gathers the element's attributes outside the schema-instance namespace and passes them to the
 * private worker. The worker rejects any attribute, converts the text through EnumHelper, and
 * requires the element to close right after the text.
 */
package org.ixretia.uddi.account.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.FindQualifier;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserializer for class org.ixretia.uddi.account.struct.FindQualifier.
 *
 */
public class FindQualifierDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance returned by getInstance; the class has no fields, so reuse keeps no state
     * between calls.
     */
    public static final FindQualifierDeserializer deserializer = new FindQualifierDeserializer();

    public static FindQualifierDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped. Every
        // other attribute is copied into the list, which the worker then treats as unexpected.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attr = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attr.uri)) {
                Attribute attribute = new Attribute();
                attr.writeTo(attribute);
                usedAttribute.add(attribute);
            }
        }
        return deserialize(dataTokenizer, token, mapping, usedAttribute, true);
    }

    private FindQualifier deserialize(final Tokenizer dataTokenizer, final Token token,
                                      final Map mapping, final Vector usedAttribute,
                                      final boolean checkAttribute)
            throws MessageProcessingException {
        try {
            Deserializer deserializer = null;

            // FindQualifier takes no attributes, so when checking is on, any listed attribute ends
            // the parse. Example: an element carrying foo="1" fails with a message listing that
            // attribute and the start token.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attrList = "";
                Iterator it = usedAttribute.iterator();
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

            boolean isNotExtension = false;
            // The token right after the start tag decides the result: text is parsed as the enum
            // constant, while anything else leaves value null. So an empty element, whose next
            // token is the end tag, yields null.
            int tok = dataTokenizer.next();
            FindQualifier value;
            if (tok == Tokenizer.CONTENT) {
                String content = dataTokenizer.readContent();
                // Any exception from EnumHelper while matching the text to a FindQualifier
                // constant is rethrown as MessageProcessingException by the catch clauses below.
                value = (FindQualifier) EnumHelper.deserializeEnumeration(FindQualifier.class, content, new Type(new QName("enumeration")));
                // Whitespace after the text is skipped, so the next token checked must be the
                // closing tag.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            } else {
                value = null;
            }
            // A child element in place of text or the end tag is rejected, and the message names
            // that element's namespace and local name.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return value;
        } catch (java.io.IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the worker with the attribute check off, so leftover attributes are allowed. The object
     * argument is not read, and the parsed value is not passed back to the caller.
     */
    public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, FindQualifier object, Vector usedAttribute) throws org.garnetor.xmlrpc.MessageProcessingException {
        deserialize(dataTokenizer, token, mapping, usedAttribute, false);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next) throws MessageProcessingException {
        // Same resolution order as the serializers: endpoint context first, then a client context
        // that overrides it, then the static default when the result is still null.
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
            // The key pairs the findQualifier type name with the element actually being read, so a
            // mapping entry can route a differently named element to another Deserializer.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "findQualifier"),
                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "findQualifier"),
                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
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
        /* do nothing */
    }

}
