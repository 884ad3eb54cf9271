/*
 * Builds a KeyedReferenceGroup from a UDDI v3 keyedReferenceGroup element: one tModelKey attribute
 * plus a run of keyedReference children. Entry and attribute handling follow
 * KeyedReferenceDeserializer: mapping selection, XSI filtering, and a vector of copied attributes
 * drained by a private worker. The worker then loops over child elements. Each standard child is
 * delegated to the KeyedReferenceDeserializer singleton, and each child registered in the mapping
 * is delegated to its own Deserializer. The token object is shared with those child parses, so it
 * must be reloaded before each one.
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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceGroup;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class KeyedReferenceGroupDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

    /**
     * No instance fields are declared, so this one instance can be shared through getInstance.
     */
    public static final KeyedReferenceGroupDeserializer deserializer = new KeyedReferenceGroupDeserializer();

    public static KeyedReferenceGroupDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Strict parse of a whole keyedReferenceGroup element: attributes other than tModelKey,
     * ignoring XSI ones, are errors, and after the last child the tokenizer must stand on the
     * group's end token.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        KeyedReferenceGroup keyedReferenceGroup = new KeyedReferenceGroup();
        Vector usedAttribute = new Vector();
        for (int i =0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (! "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
            {
                // Copies are stored because token is reloaded with each child's start element
                // later in the worker.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, keyedReferenceGroup, usedAttribute, true, tok);
            if (tok != Tokenizer.END_TOKEN)
                throw new MessageProcessingException("Unexpected input element {" +  dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            return keyedReferenceGroup;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Worker for both public overloads. It reads tModelKey, checks leftovers when checkAttribute
     * is true, parses the children, and only then enforces tModelKey. It returns the token type
     * the child loop stopped on, which the strict caller expects to be the end token.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeyedReferenceGroup keyedReferenceGroup, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
//---subelements
            boolean isNotExtension = false;
            Deserializer deserializer = null;
            // Stays null until the first child is parsed, so a group without keyedReference
            // children never gets a list set.
            org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayList keyedReferenceArrayList = null;
//---attributes
            String tModelKey = null;
            Iterator iterator = null;
//---attribute
    // tModelKey
            iterator = usedAttribute.iterator();
            // Takes the first unqualified tModelKey attribute with a value and removes it, so only
            // unknown attributes remain for the check below.
            while (iterator.hasNext()) {
                Attribute attribute = (Attribute) iterator.next();
                if (attribute.value != null && "tModelKey".equals(attribute.localName) &&  (((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals(""))))
                {
                    tModelKey = new String(StringDeserializer.deserialize(attribute.value));
                    keyedReferenceGroup.setTModelKey(tModelKey);
                    iterator.remove();
                    break;
                }
            }

            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    Attribute attribute = (Attribute) iterator.next();
                    if (attributes.length() != 0)
                    {
                        attributes += ", ";
                        attributes += attribute.toString();
                    }
                    else
                    {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            // Loads the current token, the first child's start when there is one, into token,
            // because child deserializers read their attributes from token.
            dataTokenizer.readToken(token);
//---read repeated element
            if ((tok != Tokenizer.END_TOKEN && (isNotExtension = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Same test per child, but on the extension branch it also fetches the registered
                // Deserializer. With three keyedReference children the body runs three times, and
                // the loop ends when tok reaches the group's end token.
                while ((tok != Tokenizer.END_TOKEN && (isNotExtension = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // initiate instance
                    if (keyedReferenceArrayList == null) {
                        keyedReferenceArrayList = new org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayList();
                    }
                    // create data
                    if (isNotExtension) {
                        // The child deserializer parses through that child's own end token, so the
                        // tokenizer is left just after it.
                        keyedReferenceArrayList.add((org.ixretia.uddi.client.v3.struct.KeyedReference) org.ixretia.uddi.client.v3.serialization.KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        keyedReferenceArrayList.add((org.ixretia.uddi.client.v3.struct.KeyedReference) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Advance to the next sibling or the group's end, then reload token so the
                    // next child parse sees that element's attributes.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                keyedReferenceGroup.setKeyedReferenceArrayList(keyedReferenceArrayList);
            }
//---read required attribute
            if (tModelKey == null)
                throw new MessageProcessingException("Missing required input attribute (tModelKey).");
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Lenient overload: unknown attributes stay in usedAttribute for the caller and raise no
     * error.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeyedReferenceGroup keyedReferenceGroup, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, keyedReferenceGroup, usedAttribute, false, tok);
    }

    /**
     * Mapping choice matches KeyedReferenceDeserializer: a present client context overrides the
     * endpoint entry, and null falls back to ExtensionMapping.deserializationMapping. Lookup is by
     * the keyedReferenceGroup QName paired with the current element's QName.
     */
    public Object deserialize(Tokenizer tokenizer, Token token, Class targetClass, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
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
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReferenceGroup"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReferenceGroup"), new QName(tokenizer.getNamespace(), tokenizer.getLocalName())))).deserialize(tokenizer, token, mapping);
            }
            return deserialize(tokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
};
