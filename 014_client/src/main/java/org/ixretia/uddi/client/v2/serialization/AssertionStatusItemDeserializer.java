/*
 * Reads an assertionStatusItem element from a token stream into an AssertionStatusItem. The
 * framework entry point picks a mapping table from the current client or endpoint context, falling
 * back to the static ExtensionMapping table. It then passes the element either to an extension
 * deserializer registered for its name or to the three-argument deserialize. That method copies
 * the element's attributes, minus schema-instance ones, and calls the private worker. The worker
 * takes the completionStatus attribute and then the child elements fromKey, toKey, keyedReference
 * and keysOwned in that fixed order, rejecting leftover attributes and missing required parts. The
 * tokenizer and the shared Token move in step, so each nested deserializer starts on its own
 * element's start token.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.AssertionStatusItem;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.struct.KeysOwned;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no fields except the static instance, and all working data lives in locals and arguments, so
 * the one shared instance can be reused for every element.
 */
public class AssertionStatusItemDeserializer
    implements XMLDeserializer, Deserializer
{

    
    public static final AssertionStatusItemDeserializer deserializer = new AssertionStatusItemDeserializer();
    
    
    /** Access to the singleton deserializer for this class. */
    public static AssertionStatusItemDeserializer getInstance() {
        
        return deserializer;
    }
    
    
    /**
     * This method is used for deserialization of AssertionStatusItem. Deserialization of element begins
     * in current token and ends in end element token. This means that dataTokenizer.getToken() should be 
     * equals to token before deserialization. During deserialization of AssertionStatusItem dataTokenizer cycles
     * till end element token is reached.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
        throws MessageProcessingException    
    {
        
        
        // Create the concreate struct object.
        AssertionStatusItem assertionStatusItem = new AssertionStatusItem();
        
        // copy all attributes except schema-instance ones into usedAttribute

        Vector usedAttribute = new Vector();
        // Collects the attributes into separate Attribute copies that the worker can remove
        // entries from as it consumes them.
        for (int i = 0; i<token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // Attributes in the XML Schema instance namespace, such as a type declaration, are
            // left out so they are never reported as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        
        try {
            
            // Moves from the start tag to the first child element or to the closing tag, skipping
            // whitespace; tok holds that token's kind, which the worker compares with END_TOKEN.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
            
            // call real deserializing method
            tok = deserialize(dataTokenizer, token, mapping, assertionStatusItem, usedAttribute, true, tok);
            
            
            // 3 is the end element token
            if (tok != Tokenizer.END_TOKEN) {
                // Any child left unread ends here, e.g. a fifth element after keysOwned: all four
                // required parts are read, the worker returns with tok on that element's start,
                // and its name appears in the message.
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }

            
        } catch (IOException e) {
            // IO and tokenizer failures raised while reading are rethrown as
            // MessageProcessingException with the original exception as cause.
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        
        return assertionStatusItem;
        
    }
    
    
    /**
     * This method is used for deserialization of AssertionStatusItem.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AssertionStatusItem assertionStatusItem, Vector usedAttribute, boolean checkAttribute, int tok)
        throws MessageProcessingException    
    {
        
        // checkAttribute decides whether attributes still in usedAttribute after completionStatus
        // is removed cause a failure; tok must be the kind of the token the tokenizer is on, and
        // the returned value is the kind after the last consumed child.
        try {
            
            // values read from the element, checked for required content below
            
            boolean isNotExtension;
            
            Deserializer deserializer = null;
            // Each value stays null until its part is read, and the required-content checks at the
            // end rely on that.
            String fromKey = null;
            String toKey = null;
            KeyedReference keyedReference = null;
            KeysOwned keysOwned = null;
            String completionStatus = null;
            

            // deserialize attributes
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                Attribute attribute = (Attribute) iterator.next();
                // compare local name of values with actual attribute localname
                if (attribute.value != null) {
                    // Accepts completionStatus only without a namespace: an attribute whose uri is
                    // null or empty passes, while one with any other uri is skipped and left in
                    // the vector.
                    if ("completionStatus".equals(attribute.localName)
                        && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || (attribute.uri != null && attribute.uri.equals("")))) {
                        
                        completionStatus = new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attribute.value));
                        
                        assertionStatusItem.setCompletionStatus(completionStatus);
                        
                        // remove attribute
                        iterator.remove();
                        
                        // Stops after the first match, so a second completionStatus attribute
                        // stays in the vector and, when checkAttribute is true, is reported as
                        // unexpected.
                        break;
                    }
                }
            }
            
            // if attributes are still in vector, there are additional attributes
            if (checkAttribute && usedAttribute.size() != 0) {
                // Builds a comma-separated list of the leftovers for the message, e.g. two
                // attributes whose toString forms are A and B give "A, B".
                String attributes = "";
                for (Iterator attributeIterator = usedAttribute.iterator(); attributeIterator.hasNext();) {
                    Attribute attribute = (Attribute) attributeIterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes+", " + attribute.toString();
                    } else {
                        attributes = attributes+attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) "+ attributes +" in " + token.toString());
            }
            
            // deserialize body elements

            
            
            // get token from tokenizer
            dataTokenizer.readToken(token);
            // The readToken call above loads the current element into the shared token, so nested
            // deserializers receive its start tag. This block and the three after it read their
            // element only when it is the next one, under either the standard name in the UDDI v2
            // namespace or any name mapped as a substitute for it. Short-circuit evaluation means
            // the mapping is consulted only when the standard name does not match, and
            // isNotExtension records which case applied.
            if ((tok != Tokenizer.END_TOKEN) && 
                (((isNotExtension = "fromKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || 
                (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "fromKey"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))))) 
                 {
                
                
                // Both branches read the element text as a string and store it; they differ only
                // in how the element name was matched.
                if (isNotExtension) {
                        
                        fromKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                        assertionStatusItem.setFromKey(fromKey);
                        // After the child, skip whitespace to the next sibling or the parent's end
                        // tag and reload token so the next block tests the new position.
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else
                     {
                        
                        fromKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                        assertionStatusItem.setFromKey(fromKey);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                    
                    }
            }
                
                
            // toKey must follow fromKey; if fromKey was absent, the element tested here is the one
            // that would have been fromKey.
            if ((tok != Tokenizer.END_TOKEN) && 
                (((isNotExtension = "toKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || 
                (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "toKey"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))))) 
                 {
                
                
                if (isNotExtension) {
                        
                        toKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                        assertionStatusItem.setToKey(toKey);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
                else
                     {
                        
                        toKey = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                        assertionStatusItem.setToKey(toKey);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                    
                    }
            }
                
                
            if ((tok != Tokenizer.END_TOKEN) && 
                (((isNotExtension = "keyedReference".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || 
                (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "keyedReference"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))))) 
                 {
                
                
                // A standard keyedReference is read whole by the v2 KeyedReferenceDeserializer; a
                // mapped substitute is read by the Deserializer registered under the pair of
                // standard and actual names, with the same tokenizer, token and mapping passed on.
                if (isNotExtension) {
                    
                    
                    
                    keyedReference = (KeyedReference) org.ixretia.uddi.client.v2.serialization.KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    assertionStatusItem.setKeyedReference(keyedReference);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    
                    dataTokenizer.readToken(token);
                }
                else
                    {
                    
                    
                    
                    // call deserialize to get struct
                    keyedReference = (KeyedReference) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "keyedReference"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    
                    assertionStatusItem.setKeyedReference(keyedReference);
                    
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                    
                }
            }
            
            
            // keysOwned is the last child this worker reads; anything after it is left for the
            // caller, whose END_TOKEN check rejects it.
            if ((tok != Tokenizer.END_TOKEN) && 
                (((isNotExtension = "keysOwned".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())) || 
                (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "keysOwned"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName()))))))) 
                 {
                
                
                if (isNotExtension) {
                    
                    
                    
                    // The nested call returns with the tokenizer on the end of keysOwned, so the
                    // next nonwhitespace token is the parent's end tag or a following element.
                    keysOwned = (KeysOwned) org.ixretia.uddi.client.v2.serialization.KeysOwnedDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    assertionStatusItem.setKeysOwned(keysOwned);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    
                    dataTokenizer.readToken(token);
                }
                else
                    {
                    
                    
                    
                    // call deserialize to get struct
                    keysOwned = (KeysOwned) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "keysOwned"), new QName(dataTokenizer.getNamespace(),dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    
                    assertionStatusItem.setKeysOwned(keysOwned);
                    
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                    
                }
            }
            
            
            
            
            
            // These checks run only after every child has been tried, so an element out of order
            // is reported as missing: with keysOwned before keyedReference, keysOwned is read,
            // keyedReference is skipped, and this keyedReference check fails.
            if (fromKey == null)
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}fromKey).");
            if (toKey == null)
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}toKey).");
            if (keyedReference == null)
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}keyedReference).");
            if (keysOwned == null)
                throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v2}keysOwned).");
            // completionStatus is checked last, so a missing element is reported before a missing
            // attribute.
            if (completionStatus == null)
                throw new MessageProcessingException("Missing required input attribute (completionStatus).");
            
            
            
            // Normally END_TOKEN when the element held exactly the expected children; the
            // three-argument deserialize rejects any other value.
            return tok;
            
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
            
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
        
    }
    
    
    /**
     * Deserializes the content of an AssertionStatusItem into the given object without rejecting
     * attributes that remain unprocessed.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, AssertionStatusItem assertionStatusItem, Vector usedAttribute, int tok)
        throws MessageProcessingException    
    {
        
        // The caller's usedAttribute vector loses its completionStatus entry when one is present,
        // while any other attributes stay in it afterwards without raising an error.
        return deserialize(dataTokenizer, token, mapping, assertionStatusItem, usedAttribute, false, tok);
        
    }
    
    
    /**
     * Entry point of the serialization framework; uses a mapped extension deserializer for the
     * current element when one is registered.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
        throws MessageProcessingException
    {
        
        
        /**
        * Try to get the Map from Context
        */
        
        Map mapping = null;
        /*
          if there are both, service endpoint context and service client context
          map from client context stayed
        */
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        // When both contexts exist the client context's entry wins, and a client context with no
        // deserializationMapping entry sets mapping back to null even if the endpoint supplied
        // one, so the static table is used.
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        if (mapping == null)
            mapping = ExtensionMapping.deserializationMapping;
        // deserialize the object
        try {
            
            
            // The key pairs the standard assertionStatusItem name with the element actually at the
            // tokenizer; a registered match replaces this class for the whole element, and the
            // mapping is passed on so nested elements use the same table.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "assertionStatusItem"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "assertionStatusItem"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            else
                return deserialize(dataTokenizer, token, mapping);
            
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
            
        }
        
    }
    
    
    /**
     * Returns id for mapping type. 
     */
    public String getMechanismType() {
        
        // Same identifier as the one returned by the address serializers.
        return "ixretia:xmlser/1.0";
    }
    
    
    /**
     * This method has no action and is implementation of org.garnetor.wasp.serialization.XMLDeserializer interface.
     */
    public void init(Configurable conf) {
        
    }
    
    
}
