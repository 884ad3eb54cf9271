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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.TModelBag;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * uddi.v3.tModelBag deserializer
 */

public class TModelBagDeserializer implements XMLDeserializer, Deserializer {

    /**
     * The class has no fields, so this one instance is shared by every caller.
     */
    public final static TModelBagDeserializer deserializer = new TModelBagDeserializer();


    /**
     * @return uddi.v3.tModelBag deserializer
     */
    public static TModelBagDeserializer getInstance() {
        return deserializer;
    }


    // public methods


    /**
     * Deserialize v3.tModelBag object data.
     * 
     * @param dataTokenizer data to deserialize
     * @param token token
     * @param mapping deserializers mapping
     * @return v3.tModelBag deserialized object
     * @throws MessageProcessingException if deserialization failed
     */

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {

        // Keys are collected into a new bag, and the bag is returned only after the helper has
        // consumed all tModelKey children.
        TModelBag tModelBag = new TModelBag();
        Vector usedAttribute = new Vector();

        // store input attributes
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as xsi:type, are allowed. Any
            // other attribute is copied and later rejected as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute attributeCopy = new Attribute();
                // A copy is kept because the same token object is refilled by readToken inside the
                // helper.
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }
        }

        int tok;
        try {
            // The helper expects the first non-whitespace token after the start tag. It returns
            // the token that follows the last tModelKey child.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, tModelBag, usedAttribute, true, tok);

            // anything but the closing tag is unexpected here
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException(
                        "Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            // This catch-all also wraps the MessageProcessingException thrown above, so callers
            // receive it as the cause of a new one.
            throw new MessageProcessingException(e);
        }

        return tModelBag;
    }


    // private methods


    /**
     * Deserialize v3.tModelBag object data.
     * 
     * @param dataTokenizer data to deserialize
     * @param token token
     * @param mapping deserializers mapping
     * @param tModelBag deserializing object
     * @param usedAttribute used input attributes
     * @param root if element is root element
     * @param tok next token
     * @return next token
     * @throws MessageProcessingException if deserialization failed
     */

    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelBag tModelBag, Vector usedAttribute, boolean root, int tok)
            throws MessageProcessingException {

        try {
            boolean isCDMember = false;

            Deserializer deser = null;

            // define tModelKeyArrayList (tModelBag.tModelKey) element
            StringArrayList tModelKeyArrayList = null;

            // check attributes
            if (root) {
                if (usedAttribute.size() != 0) {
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
            }

            dataTokenizer.readToken(token);

            // search for array element tModelKey (standard element or mapped extension)
            if (tok != Tokenizer.END_TOKEN && (isCDMember = "tModelKey".equals(dataTokenizer.getLocalName())
                    && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                    || mapping.containsKey(
                            new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {

                // isCDMember is recomputed for every child. When it is false, deser is looked up
                // again, so standard and mapped keys may be mixed in any order. The loop ends at
                // the first child that matches neither test.
                while (tok != Tokenizer.END_TOKEN && (isCDMember = "tModelKey".equals(dataTokenizer.getLocalName())
                        && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                        || (deser = (Deserializer) mapping.get(
                                new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {

                    // create tModelKeyArrayList
                    if (tModelKeyArrayList == null) {
                        tModelKeyArrayList = new StringArrayList();
                    }

                    if (isCDMember) {
                        tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        // The mapped deserializer must return a String, or the cast fails and the
                        // failure is wrapped below.
                        tModelKeyArrayList.add((String) deser.deserialize(dataTokenizer, token, mapping));
                    }

                    // The returned token is handed back to the caller, who decides whether it is
                    // the closing tag.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

                    // search for next array element tModelKey
                    dataTokenizer.readToken(token);
                }

                tModelBag.setTModelKeyArrayList(tModelKeyArrayList);
            }

            // min occurrences
            if (tModelKeyArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}tModelKeyArrayList).");
            }

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    // API


    /**
     * Deserialize v3.tModelBag object data.
     * 
     * @param dataTokenizer data to deserialize
     * @param token token
     * @param mapping deserializers mapping
     * @param tModelBag deserializing object
     * @param usedAttribute used input attributes
     * @param tok next token
     * @return next token
     * @throws MessageProcessingException if deserialization failed
     */

    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelBag tModelBag, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Same as the private overload with root set to false, so no check for unexpected
        // attributes is made.
        return deserialize(dataTokenizer, token, mapping, tModelBag, usedAttribute, false, tok);
    }


    // Implementation of XMLDeserializer interface:


    /**
     * Deserialize tModelBag object data.
     * 
     * @param dataTokenizer data to deserialize
     * @param token token
     * @param targetClass class type (not applicable here)
     * @param context deserialization context (not applicable here)
     * @param chain deserialization chain (not applicable here)
     * @return v3.tModelBag deserialized object
     * @throws MessageProcessingException if deserialization failed
     */

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
            throws MessageProcessingException {

        Map mapping = null;

        // look for the context
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        // When both contexts exist, the client context wins. Its value replaces the endpoint
        // mapping even when it is null, in which case the default mapping applies.
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }

        // default deserialization mapping
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // The key pairs the standard tModelBag role with the element actually being read, so
            // an extension element registered for that role gets its own deserializer.
            if (mapping.containsKey(
                    new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(
                        new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }

            // No registered deserializer was found, so the element is read as a standard
            // tModelBag.
            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }


    public void init(Configurable conf) {
    }


    public String getMechanismType() {
        // The serializer reports the same mechanism type.
        return "ixretia:xmlser/1.0";
    }
}
