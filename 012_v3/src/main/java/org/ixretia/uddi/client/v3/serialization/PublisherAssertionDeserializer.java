/*
 * Turns a tokenized publisherAssertion XML element into a PublisherAssertion object. The framework
 * entry point picks a deserialization mapping from the current endpoint or client context. It
 * hands the element to a mapped deserializer when the element name is registered, and otherwise
 * runs the attribute-collecting deserialize, which calls the shared private deserialize with
 * attribute checking on. That private method consumes children strictly in the order fromKey,
 * toKey, keyedReference, then any number of Signature elements, and fails if any of the first
 * three is absent. Derived-class code can call the six-argument public variant, which skips the
 * attribute check.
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
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.ElementDeserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.w3c.dom.Element;

/**
 * Deserializer of {@link org.ixretia.uddi.client.v3.struct.PublisherAssertion  PublisherAssertion}.
 */
public class PublisherAssertionDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

    /**
     * Singleton instance.
     */
    public final static PublisherAssertionDeserializer deserializer = new PublisherAssertionDeserializer();

    /**
     * Get singleton instance.
     *
     * @return singleton instance
     */
    public static PublisherAssertionDeserializer getInstance() {
        // Shared instance; the class keeps no per-call state in fields, since every method works
        // only on its arguments and locals.
        return deserializer;
    }

    /**
     * Deserializes object.
     *
     * @param dataTokenizer token which contains serialized data
     * @param token         current token
     * @param mapping       mapping
     * @return new instance of object
     * @throws MessageProcessingException
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // Starts empty and is filled in place by the private deserialize, which sets each value as
        // its child element is read.
        PublisherAssertion publisherAssertion = new PublisherAssertion();
        // Gathers every attribute outside the XML Schema instance namespace; with checking on, a
        // non-empty list makes the private deserialize throw, so a publisherAssertion element may
        // carry no other attributes.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            //----- is it xsi:attribute ?
            if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // Attributes in the XML Schema instance namespace are tolerated and not recorded
                // as unexpected.
                continue;
            } else {
                // The values are written into a separate Attribute because the same token object
                // is later refilled by readToken calls while children are parsed.
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        try {
            // Skips whitespace to the first child; the returned token type travels into the
            // private deserialize as tok.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            // checkAttribute is true here, so any recorded non-xsi attribute becomes an error
            // before any child is read.
            tok = deserialize(dataTokenizer, token, mapping, publisherAssertion, usedAttribute, true, tok);
            // After the known children are consumed the tokenizer must sit on the element's end;
            // for example fromKey, toKey, keyedReference followed by an extra element foo stops on
            // foo and produces "Unexpected input element {ns}foo".
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return publisherAssertion;
        } catch (IOException e) {
            // IOException and TokenizerException are wrapped in MessageProcessingException, and
            // the generic catch wraps any other Exception the same way.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Deserializes object.
     *
     * @param dataTokenizer         Tokenizer which contains data to deserialize
     * @param token                 current token
     * @param mapping               mapping
     * @param publisherAssertion    PublisherAssertion instance
     * @param usedAttribute         non-xsi attributes of the element
     * @param checkAttribute        Determinates which attribute should be checked.
     *                              When it is true, than exception will be thrown
     *                              when unknown attribute is found.
     *                              Otherwise the unknown attribute wll be ignored.
     * @param tok                   current tok
     * @return int                  new value of tok
     * @throws MessageProcessingException
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PublisherAssertion publisherAssertion, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String fromKey = null;
            String toKey = null;
            KeyedReference keyedReference = null;
            ElementArrayList signatureArrayList = null;
            // Only the three-argument deserialize enables this check; the six-argument variant
            // passes false and leaves attributes to its caller.
            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    // Builds a comma-separated list for the error message: with attribute strings
                    // A and B it reads "A, B", the separator being added only once the list is
                    // non-empty.
                    String attributes = "";
                    for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                        Attribute attribute = (Attribute) iterator.next();
                        if (attributes.length() != 0) {
                            attributes += ", " + attribute.toString();
                        } else {
                            attributes += attribute.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                }
            }
            // Each match test below sets this to tell a literal standard element from one accepted
            // only through a mapping entry keyed by the expected QName and the actual QName.
            boolean isNotExtension = false;
            // Refreshes token from the tokenizer before the first child is examined; each consumed
            // child repeats this after advancing so the next test and any child deserializer see
            // the current element.
            dataTokenizer.readToken(token);

            // A mapping entry lets an element with another name stand in for fromKey; in both
            // branches its text is read as a string and stored.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "fromKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "fromKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    fromKey = StringDeserializer.deserialize(dataTokenizer, token);
                    publisherAssertion.setFromKey(fromKey);
                    // Advance past whitespace to the next child and refresh token, so the
                    // following test sees that child.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    fromKey = StringDeserializer.deserialize(dataTokenizer, token);
                    publisherAssertion.setFromKey(fromKey);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // toKey is tested only after fromKey, so children must keep this order; a toKey placed
            // first is consumed here and a later fromKey is never read.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "toKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "toKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    toKey = StringDeserializer.deserialize(dataTokenizer, token);
                    publisherAssertion.setToKey(toKey);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    toKey = StringDeserializer.deserialize(dataTokenizer, token);
                    publisherAssertion.setToKey(toKey);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // keyedReference is a nested structure: the literal v3 name goes to
            // KeyedReferenceDeserializer, while a mapped name goes to the Deserializer stored in
            // the mapping under the same key.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
                if (isNotExtension) {
                    keyedReference = (KeyedReference) KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    publisherAssertion.setKeyedReference(keyedReference);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    // The mapping is looked up again with the key that matched above, and the same
                    // mapping is passed on so nested children can use it too.
                    keyedReference = (KeyedReference) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    publisherAssertion.setKeyedReference(keyedReference);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            // Signature elements come from the XML-DSig namespace and may repeat; the list is
            // created on the first Signature read.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "Signature".equals(dataTokenizer.getLocalName()) && "http://www.w3.org/2000/09/xmldsig#".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://www.w3.org/2000/09/xmldsig#", "Signature"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // Loops over consecutive Signature children; for a mapped one the deserializer is
                // captured in the condition itself and used in the body.
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "Signature".equals(dataTokenizer.getLocalName()) && "http://www.w3.org/2000/09/xmldsig#".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://www.w3.org/2000/09/xmldsig#", "Signature"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (signatureArrayList == null) {
                        signatureArrayList = new ElementArrayList();
                    }
                    // Literal Signature children are read into DOM Elements by
                    // ElementDeserializer; a mapped deserializer must also return an Element,
                    // given the cast.
                    if (isNotExtension) {
                        signatureArrayList.add(ElementDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        signatureArrayList.add((Element) deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                // Stores the collected signatures in document order.
                publisherAssertion.setSignatureArrayList(signatureArrayList);
            }
            // Required children are checked only after all matching, so a missing or misplaced one
            // is reported here rather than where matching stopped.
            if (fromKey == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}fromKey).");
            }
            if (toKey == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}toKey).");
            }
            if (keyedReference == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}keyedReference).");
            }
            // Returns the token type of the first unconsumed item; the caller decides whether it
            // must be the element's end.
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Part of deserializing process for derived classes.
     *
     * @param dataTokenizer         Tokenizer which contains data to deserialize
     * @param token                 current token
     * @param mapping               mapping
     * @param publisherAssertion    PublisherAssertion instance
     * @param usedAttribute         non-xsi attributes of the element
     * @param tok                   current tok
     * @return int                  new value of tok
     * @throws MessageProcessingException
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PublisherAssertion publisherAssertion, Vector usedAttribute, int tok) throws MessageProcessingException {
        // Same parsing with attribute checking off, for derived deserializers that handle their
        // own attributes; unlike the three-argument method it does not require the element's end
        // afterwards and leaves the returned tok to the caller.
        return deserialize(dataTokenizer, token, mapping, publisherAssertion, usedAttribute, false, tok);
    }

    /**
     * Part of standard XMLSerialization methods implementation.
     * This method is used when bean is top element of deserialization matrix.
     * It needs to get serialization mapping according to kind of consumer context.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
        // An endpoint context supplies a mapping first, a client context replaces it when present,
        // and the static ExtensionMapping table is used when neither yields one.
        Map mapping = null;
        //for service provider
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        //for service client
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null) {
            //serialization mapping was not obtained from ServiceProviderContext or ServiceClientContext
            //deserializationMapping should be used
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            // The key pairs the standard publisherAssertion QName with the element actually being
            // read; a match means the element is registered to another deserializer, which
            // receives the whole mapping.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);

            }
            // Unmapped elements are parsed here with full attribute checking.
            return deserialize(dataTokenizer, token, mapping);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }


    /**
     * Returns the serialization mechanism type.
     *
     * @return mechanism type
     */
    public String getMechanismType() {
        // Same mechanism string that PublisherAssertionSerializer returns.
        return "ixretia:xmlser/1.0";
    }

    /**
     * Does nothing.
     *
     * @param conf configuration
     */
    public void init(Configurable conf) {
    }
}
