/*
 * Reads and writes nothing else: it turns one XML element's text content into a PublishingMethod
 * enumeration value. The framework entry point picks a mapping table from the current endpoint or
 * client context, or falls back to ExtensionMapping's default. It then hands the element either to
 * a custom Deserializer registered for the current element name or to the built-in path. The
 * built-in path rejects any non-schema-instance attribute, reads optional text content and
 * requires the element to end right after it.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PublishingMethodDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared stateless instance; every method works only on its arguments, so one object can serve
     * all calls.
     */
    public static final PublishingMethodDeserializer deserializer = new PublishingMethodDeserializer();

    public static PublishingMethodDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Built-in entry point; attributes in the XML Schema instance namespace are skipped, so an
     * element carrying only xsi attributes still parses.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // Each attribute is copied into a fresh object before it is kept, so the collected
                // list does not depend on the token's own attribute objects.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        return deserialize(dataTokenizer, token, mapping, usedAttribute, true);
    }

    /**
     * With checkAttribute true, any leftover attribute fails the call; otherwise the list is
     * ignored and only content is parsed.
     */
    private PublishingMethod deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Vector usedAttribute, boolean checkAttribute)
        throws MessageProcessingException {

        int tok;

        try {

            Deserializer deserializer = null;

            if (checkAttribute && usedAttribute.size() != 0) {
                // Builds a comma-separated list for the error text, e.g. two attributes a and b
                // give "a, b".
                String attributes = "";

                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute)iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }

                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;

            /** content */
            tok = dataTokenizer.next();
            PublishingMethod publishingMethod = null;

            // Text content is optional: an empty element goes straight to END_TOKEN and the method
            // returns null.
            if (tok == Tokenizer.CONTENT) {
                String value = dataTokenizer.readContent();
                publishingMethod = (PublishingMethod)EnumHelper.deserializeEnumeration(PublishingMethod.class, value, new Type(new QName("enumeration")));
                // Whitespace after the value is skipped, so trailing blanks before the closing tag
                // are accepted.
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }
            // Anything other than the element's end, such as a child element, is rejected and
            // reported by its namespace and local name.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return publishingMethod;
        } catch (IOException e) {

            throw new MessageProcessingException( e);

        } catch (TokenizerException e) {

            throw new MessageProcessingException( e);

        } catch (Exception e) {

            throw new MessageProcessingException( e);

        }

    } // end deserialize

    /**
     * Same content parsing but without the attribute check; the parsed value is not handed back,
     * so the call only moves the tokenizer past the element's content.
     */
    public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PublishingMethod publishingMethod, Vector usedAttribute)  throws MessageProcessingException{
        deserialize(dataTokenizer, token, mapping, usedAttribute, false);
    }

    /**
     * Framework entry point; targetClass, context and chain are not used.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }

        // The client context is read second, so when both contexts hold a mapping the client's one
        // wins.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping.deserializationMapping;
        }

        try {
            // The lookup key pairs the fixed publishingMethod type name with the element the
            // tokenizer is on now, so an override applies only to that exact element name.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publishingMethod"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publishingMethod"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                 // No override registered: fall back to the built-in parsing with attribute check.
                 return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException( e);

        }


    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
