/*
 * Reads an identifierBag element into an IdentifierBag holding one or more keyed references. The
 * context-aware entry point chooses a deserialization mapping, sends a matching extension element
 * to its registered deserializer, and otherwise runs the three-argument method. That method
 * collects non-xsi attributes, which the worker rejects outright because it consumes none. The
 * worker then reads consecutive keyedReference children, standard or registered extensions, into a
 * KeyedReferenceArrayList. It returns the token that ended the run, and the caller requires that
 * token to be the bag's end.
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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.IdentifierBag;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class IdentifierBagDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Shared instance; no instance fields, so one object serves all calls.
     */
    public static final IdentifierBagDeserializer deserializer = new IdentifierBagDeserializer();

    public static IdentifierBagDeserializer getInstance() {
        return deserializer;
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        IdentifierBag identifierBag = new IdentifierBag();
        Vector usedAttribute = new Vector();

        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace are skipped; every other attribute
            // ends up reported as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
            // For example, with two keyedReference children, tok starts at the first child's
            // start, the worker reads both, and the token it returns is END_TOKEN, so the bag is
            // accepted; text or an unknown child stops the loop on a non-end token and is reported
            // here.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, identifierBag, usedAttribute, true, tok);
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return identifierBag;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Consumes keyedReference children starting at tok and returns the first token that is not one
     * of them; an element with no matching child throws.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, IdentifierBag identifierBag, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;

            KeyedReferenceArrayList keyedReferenceArrayList = null;

            // The worker itself claims no attributes, so when checkAttribute is true any attribute
            // left in the list fails the whole element.
            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    String s = "";
                    Iterator attributeIterator = usedAttribute.iterator();
                    while (attributeIterator.hasNext()) {
                        Attribute attribute = (Attribute) attributeIterator.next();
                        if (s.length() != 0) {
                            s += ", " + attribute.toString();
                        } else {
                            s += attribute.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + s + " in " + token.toString());
                }
            }
            boolean isNotExtension = false;
            // Brings token up to date with the tokenizer's current element before the child
            // checks, since child deserializers are handed this token.
            dataTokenizer.readToken(token);

            // A child matches if it is keyedReference in the UDDI v3 namespace or if the mapping
            // registers a deserializer for its name in place of keyedReference.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // The assignment inside the test sets isNotExtension for each child, so the branch
                // below picks the built-in deserializer for the standard name and the mapped one
                // for an extension.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // Created lazily, so the list stays null when no child matched and the
                    // required-element check below can detect it.
                    if (keyedReferenceArrayList == null) keyedReferenceArrayList = new KeyedReferenceArrayList();
                    if (isNotExtension) {
                        keyedReferenceArrayList.add((KeyedReference) KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        keyedReferenceArrayList.add((KeyedReference) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // After each child the tokenizer moves to the next non-whitespace token and
                    // token is refilled, so the loop test sees the following sibling or the bag's
                    // end.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                identifierBag.setKeyedReferenceArrayList(keyedReferenceArrayList);
            }

            // At least one keyed reference is required; an empty bag fails here.
            if (keyedReferenceArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}keyedReferenceArrayList).");
            }

            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Public entry that skips the attribute check; usedAttribute is passed along but this worker
     * does not read it.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, IdentifierBag identifierBag, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, identifierBag, usedAttribute, false, tok);
    }

    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        // The client context's mapping replaces the endpoint one when a client context exists;
        // only a final null falls back to ExtensionMapping's default.
        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        if (sec != null) mapping = (Map) sec.getContextData().get("deserializationMapping");
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) mapping = (Map) scc.getContextData().get("deserializationMapping");
        if (mapping == null) mapping = ExtensionMapping.deserializationMapping;

        try {
            // Keyed on the standard identifierBag name and the actual element name, so a
            // registered extension bag is parsed entirely by its own deserializer.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "identifierBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            return this.deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }
}
