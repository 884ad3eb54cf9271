/*
 * Reads a UDDI v2 truncated element whose text content is an enumeration value and turns it into a
 * Truncated object. The chain entry point takes the deserialization mapping from the endpoint or
 * client context, or else the static default. It delegates to a deserializer registered for the
 * element's name and parses the element itself when none is registered. Parsing first rejects any
 * attribute outside the XML Schema instance namespace. It then reads optional text, converts it
 * through EnumHelper, and requires the element to end right after it. An element with no text
 * yields null.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TruncatedDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; the class keeps no state between calls.
     */
    public static final TruncatedDeserializer deserializer = new TruncatedDeserializer();

    public static TruncatedDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Copies each attribute that is not in the XML Schema instance namespace, so xsi attributes
     * pass while any other attribute later causes a rejection.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token startToken,
                              Map mapping) throws MessageProcessingException {
        Vector usedAttribute = new Vector();
        for (int i = 0; i < startToken.getAttributeCount(); i++) {
            Attribute t = startToken.getAttribute(i);
            // if it is not a schema instance attribute, copy it into attribute vector
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(t.uri)) {
                Attribute attributeCopy = new Attribute();
                t.writeTo(attributeCopy);

                usedAttribute.add(attributeCopy);
            }

        }
        // Passing true turns on the attribute check in the private method.
        return deserialize(dataTokenizer, startToken, mapping, usedAttribute, true);
    }

    /**
     * The tokenizer must be positioned just after the start token; on success, the last event read
     * is the matching end token. mapping is not read here.
     */
    private Truncated deserialize(Tokenizer dataTokenizer, Token startToken,
                                  Map mapping, Vector usedAttribute, boolean format)
            throws MessageProcessingException {

        int event;

        String value;
        try {
            value = null;
            Deserializer monitoredDeserializer = null;
            // Any collected attribute makes the element invalid. For two attributes a and b, the
            // loop builds "a, b", giving "Unexpected input attribute(s) a, b in " followed by the
            // start token text.
            if (format && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator i = usedAttribute.iterator();
                while (i.hasNext()) {
                    Attribute a = (Attribute) i.next();
                    // The separator goes before every attribute but the first.
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + a.toString();
                    } else
                        attributes = attributes + a.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + startToken.toString());
            }

            boolean setHasBeenUsed = false;
            // Only one text run is expected; after conversion, whitespace is skipped before the
            // end check.
            event = dataTokenizer.next();
            Truncated uddiObject = null;
            // 4: character content
            if (event == Tokenizer.CONTENT) {
                value = dataTokenizer.readContent();
                // EnumHelper maps the text to a Truncated value, given a schema type named
                // enumeration.
                uddiObject = (Truncated) EnumHelper.deserializeEnumeration(Truncated.class, value, new Type(new QName("enumeration")));
                event = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }
            // 3: end of element
            if (event != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return uddiObject;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Same parsing with the attribute check turned off, so the usedAttribute vector is never
     * inspected; the uddiObject argument is not read.
     */
    public void deserialize(Tokenizer dataTokenizer, Token startToken,
                            Map mapping, Truncated uddiObject, Vector usedAttribute)
            throws MessageProcessingException {
        deserialize(dataTokenizer, startToken, mapping, usedAttribute, false);
    }

    /**
     * Chain entry point; cls, context and next are not read.
     */
    public Object deserialize(Tokenizer tokenizer, Token token, Class cls,
                              DeserializationContext context, DeserializationChain next)
            throws MessageProcessingException {

        // The client context's map is fetched after the endpoint's and replaces it whenever a
        // client context exists, even with null; null then falls back to the static default.
        Map mapping = null;
        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        if (sec != null) {
            mapping =
                    (Map) sec.getContextData().get("deserializationMapping");
        }

        ServiceClientContext scc =  Current.getServiceClientContext();
        if (scc != null) {
            mapping =
                    (Map) scc.getContextData().get("deserializationMapping");

        }


        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the fixed truncated QName with the name of the element the tokenizer
            // is on, so an override can be registered per incoming element name. The tokenizer
            // name calls can throw TokenizerException, which is wrapped below.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "truncated"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
                Deserializer deserializer =
                        (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "truncated"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())));
                return deserializer.deserialize(tokenizer, token, mapping);
            } else {
                return deserialize(tokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Same identifier string as the serializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable conf) {
    }

}
