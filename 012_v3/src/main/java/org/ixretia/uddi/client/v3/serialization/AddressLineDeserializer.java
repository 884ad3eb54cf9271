/*
 * Reads a UDDI v3 addressLine element: its text content becomes the line's value, and its keyName
 * and keyValue attributes are optional. The three-argument deserialize collects the attributes
 * that are not in the schema-instance namespace, advances one token without skipping whitespace,
 * and calls the private worker. The worker consumes the two known attributes, rejects leftovers
 * and reads the text. The framework entry point resolves a mapping from the endpoint or client
 * context, or the static default, and may hand the element to an extension deserializer registered
 * under the addressLine name.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AddressLineDeserializer implements XMLDeserializer, Deserializer {

    public static final org.ixretia.uddi.client.v3.serialization.AddressLineDeserializer deserializer = new org.ixretia.uddi.client.v3.serialization.AddressLineDeserializer();

    public static org.ixretia.uddi.client.v3.serialization.AddressLineDeserializer getInstance() {

        return deserializer;
    }

    /**
     * Returns the filled AddressLine; any failure, including a child element where only text is
     * expected, surfaces as MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        org.ixretia.uddi.client.v3.struct.AddressLine addressLine = new org.ixretia.uddi.client.v3.struct.AddressLine();
        Vector usedAttribute = new Vector();

        // Schema-instance attributes are skipped; the others go into usedAttribute for the worker
        // to drain.
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }

        try {


            // Unlike the address parser, this uses next rather than nextNonWhitespace, so
            // whitespace text is not skipped before the worker checks for content.
            int tok = dataTokenizer.next();

            tok = deserialize(dataTokenizer, token, mapping, addressLine, usedAttribute, true, tok);


            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return addressLine;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Worker; checkAttribute decides whether leftover attributes are an error. tok is the first
     * token after the start tag. The return is the token after the text, which the three-argument
     * caller requires to be the end token.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.v3.struct.AddressLine addressLine, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {
            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
            String value = null;

            String keyName = null;
            String keyValue = null;

            // keyName and keyValue match only unprefixed attributes. The first match of each is
            // taken and removed, so a repeated keyName stays behind and is reported when
            // checkAttribute is true.
            Iterator keyNameIterator = usedAttribute.iterator();
            while (keyNameIterator.hasNext()) {
                Attribute attribute = (Attribute) keyNameIterator.next();
                if (attribute.value != null && "keyName".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
                    keyName = new String(StringDeserializer.deserialize(attribute.value));
                    addressLine.setKeyName(keyName);
                    keyNameIterator.remove();
                    break;
                }
            }

            Iterator keyValueIterator = usedAttribute.iterator();
            while (keyValueIterator.hasNext()) {
                Attribute attribute = (Attribute) keyValueIterator.next();
                if (attribute.value != null && "keyValue".equals(attribute.localName) && (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals("")))) {
                    keyValue = new String(StringDeserializer.deserialize(attribute.value));
                    addressLine.setKeyValue(keyValue);
                    keyValueIterator.remove();
                    break;
                }
            }


            // Leftover attributes are listed, separated by commas, in the error together with the
            // start tag.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                Iterator attributeIterator = usedAttribute.iterator();
                while (attributeIterator.hasNext()) {
                    Attribute attribute = (Attribute) attributeIterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }


            boolean isNotExtension = false;

            // Text content becomes the value, and tok moves on to the next non-whitespace token.
            // If the element starts with anything else, e.g. it is empty, the value is set to the
            // empty string rather than left null.
            if (tok == Tokenizer.CONTENT) {
                value = dataTokenizer.readContent();
                addressLine.setValue(value);
                tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            } else {
                value = "";
                addressLine.setValue("");
            }
            if (value == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}value).");
            }

            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Lets a caller parse the content while leaving unrecognised attributes in usedAttribute
     * instead of failing.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, org.ixretia.uddi.client.v3.struct.AddressLine addressLine, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, addressLine, usedAttribute, false, tok);
    }

    /**
     * Resolves the mapping the same way as the address deserializer: a present client context
     * overrides the endpoint context, even with null, and null falls back to
     * ExtensionMapping.deserializationMapping. An entry keyed by (addressLine, current element
     * name) takes over the element. targetClass, context and chain are unused.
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
            mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.deserializationMapping;
        }
        try {
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "addressLine"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "addressLine"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public void init(Configurable conf) {
    }

    /**
     * Same mechanism string as AddressDeserializer and AddressLineSerializer return.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


}
