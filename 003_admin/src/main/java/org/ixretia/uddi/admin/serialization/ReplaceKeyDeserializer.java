/*
 * Reads a replaceKey XML element into a ReplaceKey object. The framework entry point picks a
 * per-call deserialization mapping. If that mapping registers a deserializer for the element's
 * actual name, it hands the whole element to that deserializer; otherwise it uses the
 * three-argument deserialize. That method rejects any attribute outside the XML Schema instance
 * namespace. The private worker then consumes the children in a fixed order: authInfo, one old
 * key, then the two new keys. It fills the ReplaceKey and returns the token state after the last
 * child it read, and that state must be the element's end.
 */
package org.ixretia.uddi.admin.serialization;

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
import org.ixretia.uddi.admin.struct.ExtensionMapping;
import org.ixretia.uddi.admin.struct.ReplaceKey;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Implements both the framework's XMLDeserializer and the client Deserializer interface, so it can
 * be called by the framework or found as a value in a deserialization mapping.
 */
public class ReplaceKeyDeserializer implements XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {
    /**
     * Instance returned by getInstance; the class has no instance fields, so all parse state lives
     * in locals and parameters of each call.
     */
    public final static ReplaceKeyDeserializer deserializer = new ReplaceKeyDeserializer();

    public ReplaceKeyDeserializer() {
    }

    public static ReplaceKeyDeserializer getInstance() {
       return deserializer;
    }

    /**
     * Parses the element whose start the tokenizer is on. It first collects copies of every
     * attribute whose namespace is not the XML Schema instance one; xsi attributes such as a type
     * marker are allowed through, and any other attribute makes the worker fail.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        ReplaceKey replaceKey = new ReplaceKey();
        Vector usedAttribute = new Vector();
    
        for ( int i = 0 ; i < token.getAttributeCount() ; i ++ ) {
            Attribute attribute = token.getAttribute(i);
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                Attribute copy = new Attribute();
                attribute.writeTo(copy);
                usedAttribute.add(copy);
            }
        }
        
        try {
            // Moves to the first child's start or to this element's end, which is the starting
            // state the worker expects in tok.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

            tok = deserialize(dataTokenizer, token, mapping, replaceKey,usedAttribute, true, tok);

            // Anything left after the known children ends up here, for example an unknown element
            // or a second uddiKeyOldV2, since the worker stops at the first child it cannot place.
            if ( tok != Tokenizer.END_TOKEN ) {
                throw new MessageProcessingException("Unexpected input element {"+
                                                     dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
        
            return replaceKey;
        } catch ( IOException ex ) {
            throw new MessageProcessingException(ex);
        } catch ( TokenizerException ex ) {
            throw new MessageProcessingException(ex);
        } catch ( Exception ex ) {
            throw new MessageProcessingException(ex);
        }
    
    
    }

    /**
     * Worker shared by both deserialize variants. tok holds the state at the current position, so
     * each child test runs only while tok is not END_TOKEN. A matched child is read as a string,
     * stored on replaceKey and followed by a move to the next non-whitespace token. The tok after
     * the last consumed child is returned so the caller can check for the end.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ReplaceKey replaceKey, Vector usedAttribute,boolean checkAttribute, int tok) throws MessageProcessingException {

        try {
            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
            String authInfo = null;
        String uddiKeyOldV2 = null;
        String uddiKeyOldV3 = null;
        String uddiKeyNewV2 = null;
        String uddiKeyNewV3 = null;
        
            // Only the top-level entry turns this check on. The message joins the attributes'
            // toString forms with a comma and space, so two attributes appear as "first, second".
            if (checkAttribute && usedAttribute.size() != 0 ) {
                String attributes = "";   
                for(Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
                    Attribute attribute = (Attribute) iterator.next();
            
                    if (attributes.length() != 0) {
                        attributes += ", " + attribute.toString();
                    } else {
                        attributes += attribute.toString();
                    }
                }
                throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString() );
            }
            // Reassigned inside each child test: true when the child has its exact expected name
            // and namespace, false when it matched only through a mapping entry.
            boolean isNotExtension = false;

            // Fills token from the tokenizer's current position. Each matched child repeats this
            // after advancing, so token always describes the element being tested next.
            dataTokenizer.readToken(token);
        
            // authInfo is optional and must come first. A child also counts as authInfo when the
            // mapping holds a key pairing the UDDI v3 authInfo name with the child's actual name,
            // so an element registered in its place is read the same way.
            if ( tok != Tokenizer.END_TOKEN && ((isNotExtension = (dataTokenizer.getLocalName().equals("authInfo") && dataTokenizer.getNamespace().equals("urn:uddi-org:api_v3"))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) ) {
                if (isNotExtension) {
                    authInfo =  StringDeserializer.deserialize(dataTokenizer, token);
                    replaceKey.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
                    dataTokenizer.readToken(token);
                } else {
                    authInfo =  StringDeserializer.deserialize(dataTokenizer, token);
                    replaceKey.setAuthInfo(authInfo);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                
                    dataTokenizer.readToken(token);
            
                }
            }

            // The old key is required, but only one form is read: uddiKeyOldV2 is tried first and
            // uddiKeyOldV3 only when it does not match. With both present, the V3 element is left
            // unconsumed and the caller's end check fails.
            if ( tok != Tokenizer.END_TOKEN && ((isNotExtension = (dataTokenizer.getLocalName().equals("uddiKeyOldV2") && dataTokenizer.getNamespace().equals("http://ixretia.com/uddi/administrationUtils/5.0"))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyOldV2"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) ) {
                if (isNotExtension) {
                    uddiKeyOldV2 =  StringDeserializer.deserialize(dataTokenizer, token);
                    replaceKey.setUddiKeyOldV2(uddiKeyOldV2);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
                    dataTokenizer.readToken(token);
                } else {
                    uddiKeyOldV2 =  StringDeserializer.deserialize(dataTokenizer, token);
                    replaceKey.setUddiKeyOldV2(uddiKeyOldV2);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                
                    dataTokenizer.readToken(token);
            
                }
            } else if ( tok != Tokenizer.END_TOKEN && ((isNotExtension = (dataTokenizer.getLocalName().equals("uddiKeyOldV3") && dataTokenizer.getNamespace().equals("http://ixretia.com/uddi/administrationUtils/5.0"))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyOldV3"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) ) {
                if (isNotExtension) {
                    uddiKeyOldV3 =  StringDeserializer.deserialize(dataTokenizer, token);
                    replaceKey.setUddiKeyOldV3(uddiKeyOldV3);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
                    dataTokenizer.readToken(token);
                } else {
                    uddiKeyOldV3 =  StringDeserializer.deserialize(dataTokenizer, token);
                    replaceKey.setUddiKeyOldV3(uddiKeyOldV3);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                
                    dataTokenizer.readToken(token);
            
                }
            
            }

            // The new keys are both optional and, unlike the old ones, may appear together, V2
            // before V3. Each test looks only at the current child, so V3 followed by V2 leaves V2
            // unconsumed.
            if ( tok != Tokenizer.END_TOKEN && ((isNotExtension = (dataTokenizer.getLocalName().equals("uddiKeyNewV2") && dataTokenizer.getNamespace().equals("http://ixretia.com/uddi/administrationUtils/5.0"))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyNewV2"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) ) {
                if (isNotExtension) {
                    uddiKeyNewV2 =  StringDeserializer.deserialize(dataTokenizer, token);
                    replaceKey.setUddiKeyNewV2(uddiKeyNewV2);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
                    dataTokenizer.readToken(token);
                } else {
                    uddiKeyNewV2 =  StringDeserializer.deserialize(dataTokenizer, token);
                    replaceKey.setUddiKeyNewV2(uddiKeyNewV2);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                
                    dataTokenizer.readToken(token);
            
                }
            }

            if ( tok != Tokenizer.END_TOKEN && ((isNotExtension = (dataTokenizer.getLocalName().equals("uddiKeyNewV3") && dataTokenizer.getNamespace().equals("http://ixretia.com/uddi/administrationUtils/5.0"))) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/administrationUtils/5.0", "uddiKeyNewV3"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) ) {
                if (isNotExtension) {
                    uddiKeyNewV3 =  StringDeserializer.deserialize(dataTokenizer, token);
                    replaceKey.setUddiKeyNewV3(uddiKeyNewV3);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
                    dataTokenizer.readToken(token);
                } else {
                    uddiKeyNewV3 =  StringDeserializer.deserialize(dataTokenizer, token);
                    replaceKey.setUddiKeyNewV3(uddiKeyNewV3);
                    tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                
                    dataTokenizer.readToken(token);
            
                }
            }

        
            // Rejects an element with neither old key, for example one holding only authInfo and
            // uddiKeyNewV3.
            if ( uddiKeyOldV2 == null && uddiKeyOldV3 == null ) {
                throw new MessageProcessingException("Missing required input element");
            }
        
            return tok;
        
        } catch ( TokenizerException ex ) {
            throw new MessageProcessingException(ex);
        } catch ( Exception ex ) {
            throw new MessageProcessingException(ex);
        }
    }

    /**
     * Variant for callers that deal with the start element's attributes themselves: attribute
     * checking is off. tok must already hold the first child's state, as in the three-argument
     * method, and the returned tok is left for the caller to check.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, ReplaceKey replaceKey, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, replaceKey, usedAttribute, false, tok);
    }
    
    /**
     * Framework entry point. The mapping comes from the current endpoint context, then from the
     * current client context. The client context's value replaces the endpoint's even when it is
     * null, and the static ExtensionMapping default is used when nothing was found.
     */
    public Object deserialize(Tokenizer dataTokenizer,Token token,Class targetClass,DeserializationContext context, DeserializationChain chain) throws MessageProcessingException
    {
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if ( serviceEndpointContext != null ) {
            mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if ( serviceClientContext != null ) {
            mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        if ( mapping == null ) {
            mapping = ExtensionMapping.deserializationMapping;
        }

        try {
            // A deserializer registered for the pair of the replaceKey name and the actual element
            // name takes over the whole element, including its attributes and end check.
            if ( mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
                return ( (org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/administrationUtils/5.0", "replaceKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ).deserialize(dataTokenizer, token, mapping);
            } else {
                return this.deserialize(dataTokenizer, token, mapping);
            }
        } catch (TokenizerException ex) {
            throw new MessageProcessingException(ex);
        }
    }
    
    public void init(Configurable conf) {
    }
    
    /**
     * Same identifier that ReplaceKeySerializer reports.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
