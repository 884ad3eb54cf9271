/*
 * Turns a UDDI v1 tModelBag XML element into a TModelBag object holding a list of tModelKey
 * strings. The context-aware entry chooses a deserialization mapping and either hands the element
 * to a registered deserializer or runs the built-in path, which copies the element's non-xsi
 * attributes and calls the private worker. The worker rejects any remaining attribute, since
 * tModelBag defines none. It then reads consecutive tModelKey children, standard or mapped, and
 * requires at least one. It returns the type of the token after the last key so the caller can
 * check that the element closed.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.TModelBag;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class deserializes XML to structure of objects.
 * 
 */
public class TModelBagDeserializer implements XMLDeserializer, Deserializer {
    /**
     * Shared instance returned by getInstance; the class has no instance fields.
     */
    public final static TModelBagDeserializer deserializer = new TModelBagDeserializer();

    /**
     * Returns instance of this deserializer. This deserializer is singleton.
     * 
     * @return instance of this deserializer
     */
    public static TModelBagDeserializer getInstance() {
        return deserializer;
    }

    /**
     * Deserializes data.
     * 
     * @param dataTokenizer
     *            the input tokenizer
     * @param token
     *            the token next to the last one
     *            used by <code>dataTokenizer</code>
     * @param mapping deserialization mapping
     * @return root object of type org.ixretia.uddi.client.v1.struct.TModelBag
     * @exception MessageProcessingException if exception occurs during
     *            deserialization process.
     */
    public Object deserialize(Tokenizer dataTokenizer,
    	                          Token token, Map mapping) throws MessageProcessingException {
        TModelBag tModelBag = new TModelBag();
        Attribute attribute;
        // Collects every attribute outside the XML Schema instance namespace; any entry left here
        // makes the checking worker fail, because tModelBag defines no attributes.
        Vector usedAttribute = new Vector();
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        } // for
        try {
            // Positions on the first non-whitespace token inside tModelBag, which the worker takes
            // as its starting token type.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, tModelBag, usedAttribute, true, tok);
            // The worker stops at the first child that is not a key; if that is not the end of
            // tModelBag, for example a stray element after the keys, it is reported here.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            return tModelBag;
        } catch (IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * No attributes are consumed here, so with checkAttribute true any entry in usedAttribute is
     * an error. For example, <tModelBag foo="x"> fails with "Unexpected input attribute(s)"
     * followed by foo's text and the element token.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelBag tModelBag, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        Deserializer deserializer = null;
        Attribute attribute;
        Iterator iterator;
        StringArrayList tModelKeyArrayList = null;
        try {
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                for (iterator = usedAttribute.iterator(); iterator.hasNext();) {
                    attribute = (Attribute)iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString(); 
                    } else {
                        attributes = attributes + attribute.toString(); 
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Fills token from the current position so the child's name and namespace can be
            // tested.
            dataTokenizer.readToken(token);
            // A child counts as a key when it is tModelKey in urn:uddi-org:api, which sets
            // isNotExtension, or when the mapping holds a deserializer for the tModelKey QName
            // paired with the child's QName. The while condition repeats this test for each child
            // and keeps the mapped deserializer.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while (tok != Tokenizer.END_TOKEN && (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (tModelKeyArrayList == null) {
                        tModelKeyArrayList = new StringArrayList();
                    }
                    if (isNotExtension) {
                        // Standard keys are read as element text by StringDeserializer; a mapped
                        // deserializer must return a String, because its result is cast.
                        tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
                    } else {
                        tModelKeyArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));
                    }
                    // Advances to the next child or to the end token of tModelBag, which ends the
                    // loop.
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } // while
                tModelBag.setTModelKeyArrayList(tModelKeyArrayList);
            } //if

            // check required element
            if (tModelKeyArrayList == null) {
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}tModelKeyArrayList).");
            } 
            return tok;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /* Deserializes content without checking for unexpected attributes */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, TModelBag tModelBag, Vector usedAttribute, int tok) throws MessageProcessingException{
        // Same parsing without rejecting attributes: anything in usedAttribute is left as it is,
        // and the caller checks that the returned token type is the end token.
        return deserialize(dataTokenizer, token, mapping, tModelBag, usedAttribute, false, tok);
    }

    /**
     * Deserialize data.
     * 
     * @param dataTokenizer the input tokenizer
     * @param token the token next to the last one
     *            used by <code>dataTokenizer</code>
     * @param targetClass the target java class for deserialization
     * @param context deserialization context
     * @param chain chain of deserializers
     * @return root object of type org.ixretia.uddi.client.v1.struct.TModelBag
     * @exception MessageProcessingException if
     *            exception occurs during deserialization process.
     */
    public Object deserialize(Tokenizer dataTokenizer,
                              Token token, Class targetClass, DeserializationContext context,
                              DeserializationChain chain) throws MessageProcessingException {
        Map mapping = null;
        
        // The client context's mapping overrides the endpoint's whenever a client context is
        // present, and the static ExtensionMapping table is used when the result is still null.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // If a deserializer is registered for the tModelBag QName paired with the element's
            // actual QName, it handles the whole element with the same mapping; otherwise the
            // built-in path runs.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "tModelBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Initialization of this deserializer.
     * 
     * @param conf JavaBean holding configuration of this deserializer
     */
    public void init(Configurable conf) {
    }

    /**
     * Returns type of mechanism supported by this deserializer.
     * 
     * @return id of mechanism supported by this deserializer
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
