/*
 * Turns an errInfo element into an ErrInfo object, and both its errCode attribute and its text
 * content are required. The interface entry point picks a deserialization mapping from the current
 * endpoint or client context, or the static ExtensionMapping table. If a replacement deserializer
 * is registered for the element being read, it hands the element to that one, and otherwise to the
 * built-in path. The built-in path collects the element's attributes, lets the private worker take
 * errCode and the text, and then requires the closing tag.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.ErrInfo;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * ErrInfoDeserializer
 *
 */
public class ErrInfoDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Holds the deserializer instance.
     */
    public static final ErrInfoDeserializer deserializer = new ErrInfoDeserializer();

    /**
     * Returns the singleton instance of the deserializer.
     *
     * @return The deserializer.
     */
    public static ErrInfoDeserializer getInstance() {
        return deserializer;
    }


    /**
     * Built-in entry point, called with the tokenizer on the errInfo start tag and that tag's
     * attributes available from token. It returns the filled ErrInfo or throws.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        ErrInfo errInfo = new ErrInfo();
        Vector usedAttribute = new Vector();
        Attribute attribute;
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are left out so
            // they are never reported as unexpected. The others are copied into new Attribute
            // objects so the list does not hold the Token's own.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute	copiedAttribute = new Attribute();
		attribute.writeTo(copiedAttribute);
                usedAttribute.add(copiedAttribute);
            }
        }
        try {
            // Plain next is used here, not nextNonWhitespace, so a text token is not skipped
            // before the worker reads it with readContent.
            int tok = dataTokenizer.next();
            tok = deserialize(dataTokenizer, token, mapping, errInfo, usedAttribute, true, tok);
            // 3: end of the element
            if (tok != Tokenizer.END_TOKEN) {
                // A child element or any other token after the text is rejected, and the message
                // names it by its qualified name.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // Any other exception, including one raised inside this try block, is wrapped in a new
            // MessageProcessingException.
            throw new MessageProcessingException(e);
        }
        return errInfo;
    }


    /**
     * Worker shared by both entry points. It takes errCode out of usedAttribute, reads text
     * content if tok is a content token, checks that both are present and returns the token that
     * follows. Removing errCode changes the caller's vector, so afterwards it holds only
     * attributes this type did not recognise.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ErrInfo errInfo, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String errCode = null;
            String value = null;
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                Attribute attribute = (Attribute) iterator.next();
                // Matches only an unqualified errCode with a non-null value, where a null or empty
                // uri both count as unqualified. The break means only the first match is used.
                if (attribute.value != null && "errCode".equals(attribute.localName) &&
                        ((attribute.uri == null || attribute.uri.length() == 0) &&
                        "".length() == 0 ||
                         attribute.uri != null &&
                         attribute.uri.equals(""))) {
                    errCode = new String(StringDeserializer.deserialize(attribute.value));
                    errInfo.setErrCode(errCode);
                    iterator.remove();
                    break;
                }
            }
            // In strict mode any attribute still left after errCode was removed is an error. The
            // message joins them with commas, so leftovers a and b read "a, b".
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Attribute attribute;
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // 4: text content of the element
            if (tok == Tokenizer.CONTENT) {
                // When the element has no text, tok is already the end tag and value stays null.
                value = dataTokenizer.readContent();
                errInfo.setValue(value);
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }
            // errCode is checked before value, so an element missing both reports the errCode
            // error.
            if (errCode == null) {
                throw new MessageProcessingException("Missing required input attribute (errCode).");

            }
            // Example: <errInfo errCode="E">msg</errInfo> gives errCode E and value msg. <errInfo
            // errCode="E"/> has no content token, so value is null and this check fails even
            // though errCode is set.
            if (value == null) {
                throw new MessageProcessingException("Missing required input attribute (value).");

            }
            // The returned token is the first non-whitespace token after the text, which the
            // strict caller requires to be the end tag.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ErrInfo errInfo, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Non-strict variant: attributes other than errCode stay in usedAttribute instead of
        // raising an error.
        return deserialize(dataTokenizer, token, mapping, errInfo, usedAttribute, false, tok);
    }


    /**
     * The interface method for deserialization.
     *
     * @param dataTokenizer XML pull parser.
     * @param targetClass   Class of the object to be instantiated.
     * @param context       Helper context for all deserializers.
     * @param chain         Next deserializer in the chain.
     * @return New object.
     * @throws MessageProcessingException Wrapper for an underlying exception.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // The client context is checked second, so when it exists its entry replaces the
        // endpoint's. It does so even when that entry is absent, and the resulting null then falls
        // back to the static table.
        Map mapping = null;

        //check for server context
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        //check for client context
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        //check spec context
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // The key pairs the errInfo type with the element actually being read, so a mapping
            // entry can put a different deserializer in place for that element name.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "errInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "errInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Gets the mechanism type.
     *
     * @return ixretia:xmlser/1.0
     */
    public String getMechanismType() {
        // The same mechanism string that the serializers in this package return.
        return "ixretia:xmlser/1.0";
    }


    /**
     * init
     *
     * @param conf Configurable
     */
    public void init(Configurable conf) {

    }
}
