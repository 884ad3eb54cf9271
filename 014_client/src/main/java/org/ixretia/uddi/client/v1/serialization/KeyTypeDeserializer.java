package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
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
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.KeyType;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * <p>Class for deserialization of UDDI API element &lt;{urn:uddi-org:api}keyType&gt;.</p>
 *
 */
public class KeyTypeDeserializer implements XMLDeserializer, Deserializer {

    /**
     * Single shared instance. It keeps no per-call state, so one instance can serve every parse.
     */
    public static final KeyTypeDeserializer deserializer = new KeyTypeDeserializer();

    /**
     * Returns the shared instance rather than a new one.
     */
    public static KeyTypeDeserializer getInstance() {
        return deserializer;
    }

    /**
     * <p>Deserializes &lt;{urn:uddi-org:api}keyType&gt; from input document. Input document is represented by <code>Tokenizer dataTokenizer</code>
     * holding actually parsed token. <code>Token token</code> is 
     * a token representing item which is about to be deserialized and can be used to 
     * obtain attributes of item which might be used during deserialization. 
     * @param dataTokenizer   <code>Tokenizer</code> holding token pointing to item to be parsed.
     * @param token           Token representing item which is about to be deserialized.
     * @param mapping         The mapping of extensions.
     * @throws MessageProcessingException when the deserialization fails or unknown attribute(s) are found.
     * @return <code>Object</code> representing item of type <code>org.ixretia.uddi.client.v1.struct.KeyType</code>.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        // Attributes left in this vector at the end count as unexpected. keyType has no attributes
        // of its own, so any entry here makes the public entry point fail.
        Vector _attributes = new Vector();
        /* Keep the attributes that are not used by XML Schema Instance in the vector (XML Schema
         * instance itself is handled by wasp internally).
         */
        for (int i = 0; i < token.getAttributeCount(); i++) {
            Attribute attribute = token.getAttribute(i);
            // xsi attributes such as xsi:type are dropped here so they are never reported as
            // unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // Each attribute is copied into a new Attribute, so the vector does not depend on
                // the token's own attribute objects.
                Attribute cloneAttribute = new Attribute();
                attribute.writeTo(cloneAttribute);
                _attributes.add(cloneAttribute);
            }
        }

        // do the deserialization and return the result
        return deserialize(dataTokenizer, token, mapping, _attributes, true);
    }

    /**
     * <p>Deserializes &lt;{urn:uddi-org:api}keyType&gt; from input document. Input document is represented by <code>Tokenizer dataTokenizer</code>
     * holding actually parsed token. <code>Token token</code> is 
     * a token representing item which is about to be deserialized and can be used to 
     * obtain attributes of item which might be used during deserialization. 
     * @param dataTokenizer   <code>Tokenizer</code> holding token pointing to item to be parsed.
     * @param token           Token representing item which is about to be deserialized.
     * @param mapping         The mapping of extensions.
     * @param _attributes     Vector holding the attributes not processed yet.
     * @param checkAttribute  <code>true</code> if unknown attribute(s) should be scanned for, <code>false</code> otherwise
     * @throws MessageProcessingException when the deserialization fails or unknown attribute(s) are found
     * @return <code>Object</code> representing item of type <code>org.ixretia.uddi.client.v1.struct.KeyType</code>.
     */
    private KeyType deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Vector _attributes, boolean checkAttribute) throws MessageProcessingException {
        // Reads the enumeration text of the current keyType element and requires the element to
        // end right after it. All failures, including ones from the enum lookup, come out as
        // MessageProcessingException.
        try {
            KeyType result = null;

            Deserializer deserializer = null;

            // check for unknown attribute(s)
            if (checkAttribute && _attributes.size() != 0) {
                String message = "";

                // Joins the leftover attributes with ", " so one message lists them all, for
                // example "a=1, b=2".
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

            // Only one token is read. Text produces a value; an immediate end tag leaves the
            // result null, so an empty keyType element yields null rather than an error.
            int ev = dataTokenizer.next();
            // Token code 4 is character content, per the tokenizer's event codes used in this
            // file.
            if (ev == Tokenizer.CONTENT) {   // character content
                // extract keyType from input document
                String enumValue = dataTokenizer.readContent();

                // Maps the text onto a KeyType constant. Text that matches no constant fails
                // inside EnumHelper and is rethrown below as MessageProcessingException.
                result = (KeyType)EnumHelper.deserializeEnumeration(KeyType.class, enumValue, new org.garnetor.xml.schema.Type(new QName("enumeration")));

                // Skips trailing whitespace so that only the end tag may follow the value.
                ev = SerializationHelper.nextNonWhitespace(dataTokenizer);
            }

            // Token code 3 is end of element. A child element, or anything else after the text, is
            // rejected.
            if (ev != Tokenizer.END_TOKEN) {   // end of element
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
    
            return result;
        } catch (java.io.IOException e) {
            throw new MessageProcessingException(e);
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }

    /**
     * <p>Deserializes &lt;{urn:uddi-org:api}keyType&gt; from input document. Input document is represented by <code>Tokenizer dataTokenizer</code>
     * holding actually parsed token. <code>Token token</code> is 
     * a token representing item which is about to be deserialized and can be used to 
     * obtain attributes of item which might be used during deserialization. 
     * @param dataTokenizer   <code>Tokenizer</code> holding token pointing to item to be parsed.
     * @param token           Token representing item which is about to be deserialized.
     * @param mapping         The mapping of extensions.
     * @param _result         Already instantiated <code>org.ixretia.uddi.client.v1.struct.KeyType</code>.
     * @param _attributes     Vector holding the attributes not processed yet.
     * @throws MessageProcessingException when the deserialization fails
     */
    public void deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeyType _result, Vector _attributes) throws MessageProcessingException {
      
        // The _result argument is not filled in. The parsed value is discarded, and attributes are
        // not checked because checkAttribute is false.
        deserialize(dataTokenizer, token, mapping, _attributes, false);
    }


    /**
     * Framework entry point. It picks the extension mapping for the current call, then lets a
     * registered extension deserializer handle the element if there is one.
     */
    public Object deserialize(
            Tokenizer dataTokenizer,
            Token token,
            Class expectedType,
            DeserializationContext deserializeContext,
            DeserializationChain deserializeChain) throws org.garnetor.xmlrpc.MessageProcessingException {
                java.util.Map mapping = null;
        // Endpoint-side mapping for the current request, if running in a service endpoint.
        ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
        if (endpointContext != null) {
            mapping = (Map)endpointContext.getContextData().get("deserializationMapping");
        }

        // When a client context exists, its entry replaces the endpoint one, even if that entry is
        // null. A null then falls through to the default below.
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext != null) {
            mapping = (Map)clientContext.getContextData().get("deserializationMapping");
        }
        
        // Falls back to the static default mapping when neither context supplies one.
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        try {
            if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "keyType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "keyType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                // No extension is registered for this element, so the built-in parsing runs with
                // attribute checking on.
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
        } 
    }

    /**
     * Must match the mechanism type of the paired serializer so both are registered under the same
     * mechanism.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(Configurable conf) {
    }

}
