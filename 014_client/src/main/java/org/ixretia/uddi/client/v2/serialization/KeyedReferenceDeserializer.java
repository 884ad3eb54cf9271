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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * <p>Class for deserialization of UDDI API element &lt;{urn:uddi-org:api_v2}keyedReference&gt;.</p>
 *
 */
public class KeyedReferenceDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Single shared instance. It keeps no per-call state; each call builds its own result.
     */
    public static final KeyedReferenceDeserializer deserializer = new KeyedReferenceDeserializer();

    public static KeyedReferenceDeserializer getInstance() {
        return deserializer;
    }

    /**
     * <p>Deserializes &lt;{urn:uddi-org:api_v2}keyedReference&gt; from input document. Input document is represented by <code>Tokenizer dataTokenizer</code>
     * holding actually parsed token. <code>Token token</code> is 
     * a token representing item which is about to be deserialized and can be used to 
     * obtain attributes of item which might be used during deserialization. 
     * @param dataTokenizer   <code>Tokenizer</code> holding token pointing to item to be parsed.
     * @param token           Token representing item which is about to be deserialized.
     * @param mapping         The mapping of extensions.
     * @throws MessageProcessingException when the deserialization fails or unknown attribute(s) are found.
     * @return <code>Object</code> representing item of type <code>org.ixretia.uddi.client.v2.struct.KeyedReference</code>.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // A fresh result is created per call and filled from the attributes; the element has no
        // content of its own.
        KeyedReference _result = new KeyedReference();
        Vector _attributes = new Vector();
        /* Keep the attributes that are not used by XML Schema Instance in the vector (XML Schema
         * instance itself is handled by wasp internally).
         */
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute cloneAttribute = new Attribute();
                attribute.writeTo(cloneAttribute);
                _attributes.add(cloneAttribute);
            }
        }

        try {
            // move to first child
            int ev = SerializationHelper.nextNonWhitespace(dataTokenizer);

            // do the deserialization and return the result
            ev = deserialize(dataTokenizer, token, mapping, _result, _attributes, true, ev);

            // Token code 3 is end of element. Any child element or text inside keyedReference is
            // rejected here.
            if (ev != Tokenizer.END_TOKEN) {   // end of element
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            
            return _result;
        } catch (java.io.IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }



    /**
     * <p>Deserializes &lt;{urn:uddi-org:api_v2}keyedReference&gt; from input document. Input document is represented by <code>Tokenizer dataTokenizer</code>
     * holding actually parsed token. <code>Token token</code> is 
     * a token representing item which is about to be deserialized and can be used to 
     * obtain attributes of item which might be used during deserialization. 
     * @param dataTokenizer   <code>Tokenizer</code> holding token pointing to item to be parsed.
     * @param token           Token representing item which is about to be deserialized.
     * @param mapping         The mapping of extensions.
     * @param _result         Already instantiated <code>org.ixretia.uddi.client.v2.struct.KeyedReference</code>.
     * @param _attributes     Vector holding the attributes not processed yet.
     * @param checkAttribute  <code>true</code> if unknown attribute(s) should be scanned for, <code>false</code> otherwise.
     * @param ev              type of the current token.
     * @throws MessageProcessingException when the deserialization fails or unknown attribute(s) are found.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeyedReference _result, Vector _attributes, boolean checkAttribute, int ev) throws MessageProcessingException {
        // Takes the known attributes out of the vector, then rejects leftovers and checks the
        // required ones. It returns the event code it was given, unchanged.
        try {
            Deserializer deserializer = null;

            String tModelKey = null;
            String keyName = null;
            String keyValue = null;

            // parse XML attribute (tModelKey, String)
            for(Iterator i = _attributes.iterator(); i.hasNext();) {
                Attribute attribute = (Attribute)i.next();
                if ((attribute.value != null) && ("tModelKey".equals(attribute.localName))) {
                    if ((((attribute.uri == null) || (attribute.uri.length() == 0)) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals(""))) {
                        // found corresponding atribute in input list
                        tModelKey = new String(StringDeserializer.deserialize(attribute.value));
                        // Stored as soon as it is found, so the result may be partly filled when a
                        // later check throws.
                        _result.setTModelKey(tModelKey);
        
                        // remove processed attribute from the list, so we can validate unknown input attributes
                        i.remove();
        
                        // Only the first match is consumed. A duplicate tModelKey stays in the
                        // vector and is rejected as unknown when checking is on.
                        break; // break the all_attributes loop
                    }
                }
            }
            // parse XML attribute (keyName, String)
            for(Iterator i = _attributes.iterator(); i.hasNext();) {
                Attribute attribute = (Attribute)i.next();
                if ((attribute.value != null) && ("keyName".equals(attribute.localName))) {
                    if ((((attribute.uri == null) || (attribute.uri.length() == 0)) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals(""))) {
                        // found corresponding atribute in input list
                        keyName = new String(StringDeserializer.deserialize(attribute.value));
                        _result.setKeyName(keyName);
        
                        // remove processed attribute from the list, so we can validate unknown input attributes
                        i.remove();
        
                        break; // break the all_attributes loop
                    }
                }
            }
            // parse XML attribute (keyValue, String)
            for(Iterator i = _attributes.iterator(); i.hasNext();) {
                Attribute attribute = (Attribute)i.next();
                if ((attribute.value != null) && ("keyValue".equals(attribute.localName))) {
                    if ((((attribute.uri == null) || (attribute.uri.length() == 0)) && "".length() == 0) || (attribute.uri != null && attribute.uri.equals(""))) {
                        // found corresponding atribute in input list
                        keyValue = new String(StringDeserializer.deserialize(attribute.value));
                        _result.setKeyValue(keyValue);
        
                        // remove processed attribute from the list, so we can validate unknown input attributes
                        i.remove();
        
                        break; // break the all_attributes loop
                    }
                }
            }

            // check for unknown attribute(s)
            if (checkAttribute && _attributes.size() != 0) {
                String message = "";

                for(Iterator i = _attributes.iterator(); i.hasNext();) {
                    Attribute attribute = (Attribute)i.next();
                    if (message.length() != 0)
                        message += ", " + attribute.toString();
                    else 
                        message += attribute.toString();
                }

                throw new MessageProcessingException("Unexpected input attribute(s) " + message + " in " + token.toString());
            }

            boolean defaultNamespaceRedefined = false;


            // move to the end of element
            dataTokenizer.readToken(token);

            // validate required input attribute
            if (keyValue == null) {
                throw new MessageProcessingException("Missing required input attribute (keyValue).");
            }

            // The event passed in is returned as is; the caller compares it against the
            // end-of-element code.
            return ev;
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * <p>Deserializes &lt;{urn:uddi-org:api_v2}keyedReference&gt; from input document. Input document is represented by <code>Tokenizer dataTokenizer</code>
     * holding actually parsed token. <code>Token token</code> is 
     * a token representing item which is about to be deserialized and can be used to 
     * obtain attributes of item which might be used during deserialization. 
     * @param dataTokenizer   <code>Tokenizer</code> holding token pointing to item to be parsed.
     * @param token           Token representing item which is about to be deserialized.
     * @param mapping         The mapping of extensions.
     * @param _result         Already instantiated <code>org.ixretia.uddi.client.v2.struct.KeyedReference</code>.
     * @param _attributes     Vector holding the attributes not processed yet.
     * @param ev              type of the current token.
     * @throws MessageProcessingException when the deserialization fails.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeyedReference _result, Vector _attributes, int ev) throws MessageProcessingException {
      
        // Public variant used by other deserializers. It skips the unknown-attribute check, but
        // keyValue is still required.
        return deserialize(dataTokenizer, token, mapping, _result, _attributes, false, ev);
    }


    /**
     * Framework entry point. It uses an extension deserializer registered for keyedReference under
     * the current element name, if there is one.
     */
    public Object deserialize(
            Tokenizer dataTokenizer,
            Token token,
            Class expectedType,
            DeserializationContext deserializeContext,
            DeserializationChain deserializeChain) throws org.garnetor.xmlrpc.MessageProcessingException {
                java.util.Map mapping = null;
        ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
        if (endpointContext != null) {
            mapping = (Map)endpointContext.getContextData().get("deserializationMapping");
        }

        // A client context overrides the endpoint mapping, even with a null entry. A null falls
        // back to the static default.
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext != null) {
            mapping = (Map)clientContext.getContextData().get("deserializationMapping");
        }
        
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                // No extension is registered, so the built-in parsing runs with attribute checking
                // on.
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } 
    }

    /**
     * Must match the serializer's mechanism type.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

    
}
