/*
 * Turns a custody keyBag XML element into a KeyBag struct holding its key strings. The framework
 * entry point picks a deserialization mapping from the call context. It then either delegates to a
 * deserializer registered for the element or parses it here. Parsing rejects attributes outside
 * the XML Schema instance namespace, then reads consecutive key children, plain or through mapped
 * deserializers, into a StringArrayList in document order. At least one key is required, and the
 * token code left after the last key must be END_TOKEN.
 */
package org.ixretia.uddi.client.custody.v3.serialization;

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
import org.ixretia.uddi.client.custody.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.custody.v3.struct.KeyBag;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class KeyBagDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; the class has no other fields.
     */
    public static final KeyBagDeserializer deserializer = new KeyBagDeserializer();

    public static KeyBagDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Parses from the keyBag start tag held in token. Each attribute outside the XML Schema
     * instance namespace is written into a fresh Attribute, and the body parse fails if any were
     * collected.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        KeyBag keyBag = new KeyBag();
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            // check if attribute is reserved by SDK
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // user attribute, include it
                Attribute a = new Attribute();
                attribute.writeTo(a);
                usedAttribute.add(a);
            }
        }
        try {

            // The first non-whitespace token's code tells the body parser whether keyBag has any
            // children.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, keyBag, usedAttribute, true, tok);
            // Anything but the closing tag here is a child that is neither a key nor a mapped key
            // substitute.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            return keyBag;

        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }

    /**
     * Reads the key children. tok is the current token code on entry, and the code after the last
     * key on return. The public overload passes false for checkAttribute to skip the attribute
     * check.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeyBag keyBag, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {

        try {

            // Holds the mapped deserializer found for a key substitute; it shadows the static
            // field of the same name.
            Deserializer deserializer = null;
            StringArrayList keyArrayList = null;
            // All user attributes are named together in one message, separated by ", ".
            if (checkAttribute && (usedAttribute.size() != 0)) {
                String attributes = "";
                for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0)
                        attributes = attributes + ", " + attribute.toString();
                    else
                        attributes = attributes + attribute.toString();
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }

            boolean isNotExtension = false;

            // Fills the shared token from the current position, because the key deserializers read
            // from it.
            dataTokenizer.readToken(token);


                // The first child must be a custody key or an element the mapping registers as a
                // substitute for key; otherwise no key is read.
                if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("key".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "key"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                {


                  // Each pass either matches a custody key, which sets isNotExtension, or stores
                  // the mapped deserializer for the element. The loop stops at the first child
                  // matching neither, normally the closing tag. Keys k1, k2, k3 give [k1, k2, k3].
                  while    (((tok != Tokenizer.END_TOKEN) && (isNotExtension = ("key".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:custody_v3".equals(dataTokenizer.getNamespace())))) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "key"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null))   {

                    if (keyArrayList == null) {
                        keyArrayList = new StringArrayList();
                    }

                    if (isNotExtension)
                    {
                          keyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    }
                    else {

                        // A mapped deserializer must return a String, or the cast fails and
                        // surfaces as MessageProcessingException.
                        keyArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));
                    }


                    // Moves to the next sibling key or to keyBag's closing tag.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);



                    }
                    // Stores the list only after at least one key was read.
                    keyBag.setKeyArrayList(keyArrayList);
                }




            // Check if requirement above were met (validation)
            if (keyArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:custody_v3}keyArrayList).");
            }

            return tok;

        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }

    }
    /**
     * Body parse without the attribute check. It returns the token code after the keys and leaves
     * the closing-tag check to the caller.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeyBag keyBag, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, keyBag, usedAttribute, false, tok);
    }

        /**
         * Framework entry point. Mapping resolution matches get_transferToken's: endpoint first,
         * replaced by the client context's value whenever one exists, then the ExtensionMapping
         * default.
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
                // A deserializer registered for the standard keyBag name and the actual element
                // name takes over the whole parse.
                if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "keyBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    return((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:custody_v3", "keyBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                }
                else {
                    return deserialize(dataTokenizer, token, mapping);
                }
            } catch (TokenizerException e) {
                throw new MessageProcessingException(e);
            }
        }





    /**
     * No configuration is read.
     */
    public void init(Configurable conf) {}

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
