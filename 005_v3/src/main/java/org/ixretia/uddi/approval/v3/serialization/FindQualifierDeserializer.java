/*
 * Turns a findQualifier XML element into a FindQualifier enumeration value, using one shared
 * instance as both a framework XMLDeserializer and a client Deserializer. The framework entry
 * point picks a deserialization mapping from the current endpoint or client context, falling back
 * to ExtensionMapping. When an extension deserializer is registered for the element's name, it
 * hands the element to that deserializer. Otherwise the attribute-collecting entry rejects any
 * non-xsi attribute, and the private worker reads the text content, converts it through EnumHelper
 * and requires the element to end right after it.
 */
package org.ixretia.uddi.approval.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.FindQualifier;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class FindQualifierDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Single shared instance returned by getInstance; the class has no instance fields, so one
     * object serves every element.
     */
    public final static FindQualifierDeserializer deserializer = new FindQualifierDeserializer();

    public static FindQualifierDeserializer getInstance() {
        return deserializer;
    }


    /**
     * Copies each attribute outside the XML Schema instance namespace into a new vector, so xsi
     * markers are ignored. Any other attribute makes the worker throw, because checkAttribute is
     * passed as true.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {    // skip xsi attributes
            } else {
                Attribute attributeCopy = new Attribute();
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }
        }
        return deserialize(dataTokenizer, token, mapping, usedAttribute, true);
    }

    private FindQualifier deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Vector usedAttribute, boolean checkAttribute)
          throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            // The element has no attributes of its own, so anything left in the vector is an
            // error; the names are joined with commas, e.g. a and b become "a, b", and reported
            // together with the element token.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0)
                        attributes += ", " + attribute.toString();
                    else
                        attributes += attribute.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Reads the first token inside the element: text content when a value is present, or
            // the end token for an empty element, in which case findQualifier stays null and null
            // is returned.
            int tok = dataTokenizer.next();
            FindQualifier findQualifier = null;

            if (tok == Tokenizer.CONTENT) {
                String value = dataTokenizer.readContent();
                // EnumHelper maps the raw text to the matching FindQualifier constant; any
                // exception it throws is wrapped by the catch blocks below.
                findQualifier = (FindQualifier) EnumHelper.deserializeEnumeration(org.ixretia.uddi.approval.v3.struct.FindQualifier.class, value, new org.garnetor.xml.schema.Type(new javax.xml.namespace.QName("enumeration")));
                // Skips whitespace after the text, so the next significant token must be the
                // element's end; a child element after the value fails the check that follows.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return findQualifier;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the same parsing with checkAttribute false, so attributes left in the caller's vector
     * are not rejected.
     */
    public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, FindQualifier findQualifier, Vector usedAttribute) throws MessageProcessingException {
        deserialize(dataTokenizer, token, mapping, usedAttribute, false);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // Resolves the mapping in order: the endpoint context entry, then the client context
        // entry, which replaces it whenever a client context exists even if that entry is null,
        // and finally the static ExtensionMapping table.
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
            // The lookup key pairs the schema name of findQualifier with the element actually
            // being read, so a registered extension element name routes to its own Deserializer
            // instead of the built-in parsing.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "findQualifier"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        // Identifies the serialization mechanism; the FindQualifier serializer returns the same
        // string.
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
