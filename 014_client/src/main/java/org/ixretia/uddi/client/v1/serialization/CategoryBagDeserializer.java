/*
 * Reads a categoryBag element into a CategoryBag whose list holds one KeyedReference per
 * keyedReference child. The framework entry point selects a mapping table from the endpoint or
 * client context, or the default extension table, and lets a registered extension take over the
 * whole element. Otherwise the three-argument method rejects any attribute outside the XML Schema
 * instance namespace and the private worker loops over the children, reading each through
 * KeyedReferenceDeserializer or through the deserializer the mapping registers for that child's
 * name. The tokenizer and token are shared across all of these calls.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.v1.struct.CategoryBag;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.KeyedReference;
import org.ixretia.uddi.client.v1.struct.KeyedReferenceArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Used to read data in XML-Schema types in UDDI API objects
 */
public class CategoryBagDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {
    public CategoryBagDeserializer() {
    }

    /**
     * Single reused instance; the class holds no fields that differ between calls.
     */
    public static final CategoryBagDeserializer deserializer = new CategoryBagDeserializer();

    public static CategoryBagDeserializer getInstance() {
        return CategoryBagDeserializer.deserializer;
    }

    /**
     * The tokenizer must be on the categoryBag start element, with token describing it; the result
     * is returned only if the closing tag follows the last child.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        CategoryBag categoryBag = new CategoryBag();
        // Attributes from the XML Schema instance namespace are allowed and dropped; any other is
        // copied here and later causes a failure.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute attributeCopy = new Attribute();
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }
        }
        try {
            // Moves to the first non-whitespace token inside categoryBag, which is either a child
            // element or the end of an empty bag.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, categoryBag, usedAttribute, true, tok);
            // 3 marks the end of the element
            if (tok != Tokenizer.END_TOKEN) {
                // Raised when parsing stops on a token other than the closing tag, for instance an
                // element that is neither keyedReference nor mapped.
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            } else {
                return categoryBag;
            }
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Worker that fills the keyedReference list and returns the type of the token that ended the
     * loop for the caller to verify. The attribute check runs only when checkAttribute is true, as
     * it is from the three-argument method.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token,
                            Map mapping, CategoryBag categoryBag, Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
            KeyedReferenceArrayList keyedReferenceArrayList = null;
            // Builds a comma-separated list, for example "x, y" for two attributes, so the error
            // names every offending attribute at once.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (Iterator it = usedAttribute.iterator(); it.hasNext();) {
                    Attribute attribute = (Attribute) it.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // The token is refreshed with the current element before its name is compared and
            // before it is passed to a child reader.
            dataTokenizer.readToken(token);
            // A standard keyedReference in urn:uddi-org:api, or an element the mapping registers
            // in the keyedReference role, starts the collection.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // The loop test records which kind of child this is, fetching the extension
                // deserializer when the name is not the standard one.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace()))) || (deserializer = (org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // Created lazily, so a categoryBag with no matching children leaves its
                    // keyedReference list untouched.
                    if (keyedReferenceArrayList == null) {
                        keyedReferenceArrayList = new KeyedReferenceArrayList();
                    }
                    if (isNotExtension) {
                        keyedReferenceArrayList.add((KeyedReference) KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                    } else {
                        keyedReferenceArrayList.add((KeyedReference) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Positions the stream on the next sibling or the closing tag and reloads
                    // token, which the next loop test depends on.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token); // next start element
                }
                // For example, three keyedReference children give a list of size three, stored
                // here once the loop ends.
                categoryBag.setKeyedReferenceArrayList(keyedReferenceArrayList);
            }
            return tok;
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Always passes false for the attribute check, leaving attribute handling to the caller that
     * supplied the vector.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token,
                           Map mapping, CategoryBag categoryBag, Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, categoryBag, usedAttribute, false, tok);
    }

    /**
     * Ignores targetClass, context and chain, choosing the mapping from the thread's current
     * contexts instead.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token,
                              Class targetClass, DeserializationContext context,
                              DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        Map mapping = null;
        // get ServiceEndpointContext
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        // get ServiceClientContext
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // A present client context overrides the endpoint's table, whether or not it holds one.
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        // get default deserialization mapping
        if (mapping == null) {
            // Guarantees a non-null table before any lookup.
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // test if hiearchy element is in Mapping Map
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // A deserializer registered for the categoryBag role and this element name reads
                // the entire element in place of the built-in code.
                return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            return deserialize(dataTokenizer, token, mapping);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }

    /**
     * Obtain serialization mechanism type.
     *
     * @return Serialization mechanism type.
     */

    public String getMechanismType() {
        // Matches the identifier reported by the other serializers in this package.
        return "ixretia:xmlser/1.0";
    }


    public void init(org.garnetor.config.Configurable config) {
    }
}
