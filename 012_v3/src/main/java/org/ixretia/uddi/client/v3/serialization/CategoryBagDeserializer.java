/*
 * Reads a UDDI v3 categoryBag element from a token stream into a CategoryBag, taking
 * keyedReference children first and then keyedReferenceGroup children. The framework entry point
 * picks a mapping map from the current endpoint or client context, or ExtensionMapping's default.
 * It then either hands off to a deserializer registered for the element or calls the map-based
 * public deserialize. That method collects the element's attributes, and the private worker reads
 * the children in order, returning the next token id, which must be the end of the categoryBag.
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
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayList;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceGroup;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceGroupArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Keeps no instance fields, so all parse state lives in locals and parameters and the one shared
 * static instance can be reused for every call.
 */
public class CategoryBagDeserializer implements XMLDeserializer, Deserializer {

   public CategoryBagDeserializer() {
   }


    /**
     * @return CategoryBagDeserializer
     */
    public static CategoryBagDeserializer getInstance() {
        // Returns the instance created once at class initialization; the public constructor still
        // allows separate instances.
        return deserializer;
    }

    /**
     * Unserialize a given uddi object from a tokenizer.
     *
     * @param dataTokenizer input tokenizer
     * @param dataToken current token
     * @param map mapping between QName types and unserializers
     * @return unserialized instance
     * @exception MessageProcessingException on unserialization error
     */
    public Object deserialize(Tokenizer dataTokenizer, Token dataToken, Map map) throws MessageProcessingException {
        // Starts empty; the worker fills it through the setters for the reference list and the
        // group list.
        CategoryBag uddiObject = new CategoryBag();
        Vector atributeVector = new Vector();
        // get source attribute vector
        for (int i = 0; i < dataToken.getAttributeCount(); i++) {
           Attribute atribute = dataToken.getAttribute(i);
           // Attributes in the XML Schema instance namespace, such as a type override, are
           // skipped, and every other attribute is copied so it can be reported. Example: a
           // categoryBag carrying one attribute named foo gives a vector of size 1, and the worker
           // throws before reading any child.
           if (!"http://www.w3.org/2001/XMLSchema-instance".equals(atribute.uri)) {
                Attribute tmp = new Attribute();
                // Copies into a new Attribute instead of storing the token's own, since the same
                // dataToken is passed to readToken for every later child.
                atribute.writeTo(tmp);
                atributeVector.add(tmp);
           }
        }
        try {
           // Skips whitespace to the first child or the closing tag; the worker uses the returned
           // id to tell whether any child exists.
           int nsTokId = SerializationHelper.nextNonWhitespace(dataTokenizer);
           // Passing true makes the worker reject any collected attribute; the public six-argument
           // overload passes false.
           nsTokId = deserialize(dataTokenizer, dataToken, map, uddiObject, atributeVector, true, nsTokId);
           // The worker stops at the first child it cannot place, so anything left here is out of
           // order or unknown. Example: keyedReference, keyedReferenceGroup, keyedReference: the
           // first loop takes the first element, the group loop takes the second, and the third is
           // still pending, so the message names it.
           if (nsTokId != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
           }
           return uddiObject;
        } catch(IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Reads children starting at token id nsTokId, fills uddiObject, and returns the id of the
     * first token it did not consume. All references must come before any group, and each phase is
     * a loop that runs while the current element matches.
     */
    private int deserialize(Tokenizer dataTokenizer, Token dataToken, Map map, CategoryBag uddiObject, Vector atributeVector, boolean throwExceptionOnWrongAttribute, int nsTokId) throws MessageProcessingException {
        try {
    
            Deserializer deserializer = null;
            KeyedReferenceArrayList uddiObject_keyedReferenceArrayList = null;
            KeyedReferenceGroupArrayList uddiObject_keyedReferenceGroupArrayList = null;
            // check not allowed attribute
            if (throwExceptionOnWrongAttribute && atributeVector.size() != 0) {
                String errorAttributes = "";
                Iterator iterator = atributeVector.iterator();
                while(iterator.hasNext()) {
                    Attribute tmpAttribute = (Attribute)iterator.next();
                    if (errorAttributes.length() != 0) 
                        errorAttributes += ", " + tmpAttribute.toString();
                    else
                        errorAttributes += tmpAttribute.toString();
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + errorAttributes + " in " + dataToken.toString());
            }
            boolean standardDeserializer = false;
            // Loads the current token into dataToken so that the name checks below and the child
            // deserializers see the element at nsTokId.
            dataTokenizer.readToken(dataToken);
            // Takes the reference branch when the element is keyedReference in the UDDI v3
            // namespace, or when the map has a key pairing keyedReference with the element's
            // actual name, so a registered substitute counts as a reference; standardDeserializer
            // records which case matched.
            if (nsTokId != Tokenizer.END_TOKEN && (standardDeserializer = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || map.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "keyedReference"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                // On a non-standard name, the map lookup stores the chosen deserializer in
                // deserializer, and a null result ends the loop.
                while (nsTokId != Tokenizer.END_TOKEN && (standardDeserializer = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)map.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "keyedReference"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    // The list is created only when a reference is actually seen, so it stays null
                    // when there is none; the check before returning relies on that.
                    if (uddiObject_keyedReferenceArrayList == null)
                       uddiObject_keyedReferenceArrayList = new KeyedReferenceArrayList();
                    if (standardDeserializer)
                       uddiObject_keyedReferenceArrayList.add((KeyedReference)KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, dataToken, map));
                    else
                       uddiObject_keyedReferenceArrayList.add((KeyedReference)deserializer.deserialize(dataTokenizer, dataToken, map));
                    // After a child is consumed, skips whitespace and reloads the token so the
                    // next pass, or the group phase, tests the following element.
                    nsTokId = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(dataToken);
                }
                uddiObject.setKeyedReferenceArrayList(uddiObject_keyedReferenceArrayList);
                // Group phase after the references, using the same matching rule with
                // keyedReferenceGroup as the expected name.
                if (nsTokId != Tokenizer.END_TOKEN && (standardDeserializer = "keyedReferenceGroup".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || map.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "keyedReferenceGroup"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    while (nsTokId != Tokenizer.END_TOKEN && (standardDeserializer = "keyedReferenceGroup".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)map.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "keyedReferenceGroup"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                        if (uddiObject_keyedReferenceGroupArrayList == null)
                           uddiObject_keyedReferenceGroupArrayList = new KeyedReferenceGroupArrayList();
                        if (standardDeserializer)
                           uddiObject_keyedReferenceGroupArrayList.add((KeyedReferenceGroup)KeyedReferenceGroupDeserializer.getInstance().deserialize(dataTokenizer, dataToken, map));
                        else
                           uddiObject_keyedReferenceGroupArrayList.add((KeyedReferenceGroup)deserializer.deserialize(dataTokenizer, dataToken, map));
                        nsTokId = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(dataToken);
                    }
                    uddiObject.setKeyedReferenceGroupArrayList(uddiObject_keyedReferenceGroupArrayList);
                }
            } else if (nsTokId != Tokenizer.END_TOKEN && (standardDeserializer = "keyedReferenceGroup".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || map.containsKey(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "keyedReferenceGroup"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                while (nsTokId != Tokenizer.END_TOKEN && (standardDeserializer = "keyedReferenceGroup".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)map.get(new DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "keyedReferenceGroup"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                    if (uddiObject_keyedReferenceGroupArrayList == null)
                       uddiObject_keyedReferenceGroupArrayList = new KeyedReferenceGroupArrayList();
                    if (standardDeserializer)
                       uddiObject_keyedReferenceGroupArrayList.add((KeyedReferenceGroup)KeyedReferenceGroupDeserializer.getInstance().deserialize(dataTokenizer, dataToken, map));
                    else
                       uddiObject_keyedReferenceGroupArrayList.add((KeyedReferenceGroup)deserializer.deserialize(dataTokenizer, dataToken, map));
                    nsTokId = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(dataToken);
                }
                uddiObject.setKeyedReferenceGroupArrayList(uddiObject_keyedReferenceGroupArrayList);
            }
            // check if choiced elements were set
            if (uddiObject_keyedReferenceArrayList == null && uddiObject_keyedReferenceGroupArrayList == null)
                throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:api_v3}keyedReferenceArrayList, {urn:uddi-org:api_v3}keyedReferenceGroupArrayList).");
            return nsTokId;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * Runs the worker without rejecting attributes and returns the id of the first unconsumed
     * token, so the caller can keep reading after the categoryBag content.
     */
    public int deserialize(Tokenizer dataTokenizer, Token dataToken, Map map, CategoryBag uddiObject, Vector atributeVector, int nsTokId) throws MessageProcessingException {
        return deserialize(dataTokenizer, dataToken, map, uddiObject, atributeVector, false, nsTokId);
    }

    /**
     * 
     * @param dataTokenizer Tokenizer
     * @param dataToken Token
     * @param targetClass class
     * @param deserializationContext DeserializationContext
     * @param deserializationChain DeserializationChain
     * @return deserialized object
     * @throws MessageProcessingException on error
     */
    public Object deserialize(Tokenizer dataTokenizer, Token dataToken, Class targetClass, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
        Map map = null;
        
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            map = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        // The client context is read after the endpoint context, so when both exist its entry
        // replaces the endpoint's, even if that entry is null.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            map = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        // get default map if no map found in context
        if (map == null)
            map = ExtensionMapping.deserializationMapping;
        try {
            // The key pairs the expected categoryBag name with the actual element name, so a
            // deserializer registered for this element replaces the built-in reading; either way
            // the same map is passed on for the children.
            if (map.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                return ((Deserializer)map.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "categoryBag"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, dataToken, map);
            else
                return deserialize(dataTokenizer, dataToken, map);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * @param configurable configuration object
     */
    public void init(Configurable configurable) {}

    /**
     * Returns the deserializer mechanism type.
     * 
     * @return mechanism type
     */
    public String getMechanismType() {
        // Returns the same identifier as CategoryBagSerializer.
        return "ixretia:xmlser/1.0";
    }

    public final static CategoryBagDeserializer deserializer = new CategoryBagDeserializer();
}//end of class
