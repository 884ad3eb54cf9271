/*
 * Reads a getRequest XML element into a GetRequest object. The framework entry point picks a
 * mapping table from the current endpoint or client context, falling back to ExtensionMapping. It
 * then either passes the element to a deserializer registered for it or parses it here. Parsing
 * rejects any attribute outside the XML Schema instance namespace, reads a required requestId
 * child and an optional authInfo child in that order, and requires that the element then ends. A
 * mapping entry may let another element name stand in for either child.
 */
package org.ixretia.uddi.approval.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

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
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.GetRequest;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Stateless; the shared instance in the deserializer field is what getInstance returns.
 */
public class GetRequestDeserializer extends java.lang.Object implements XMLDeserializer, Deserializer {
    
    public static final GetRequestDeserializer deserializer = new GetRequestDeserializer();
    
    public static GetRequestDeserializer getInstance() {
        return deserializer;
    }
    
    /**
     * Takes attributes from token and child elements from dataTokenizer, and returns the filled
     * GetRequest or throws MessageProcessingException.
     */
    public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
        GetRequest getRequest = new GetRequest();
        Vector usedAttribute = new Vector();
        Attribute attribute = null;
        for (int i = 0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
            // xsi attributes such as type or nil are passed over. Every other attribute is kept so
            // it can be reported as unexpected.
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // A copy is stored because the same token object is refilled by readToken later in
                // the parse.
                Attribute attributeCopy = new Attribute();
                attribute.writeTo(attributeCopy);
                usedAttribute.add(attributeCopy);
            }
        }
        
        try {
            // Moves to the first child element or to the end of getRequest, skipping whitespace
            // text.
            int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            
            tok = deserialize(dataTokenizer, token, mapping, getRequest, usedAttribute, true, tok);
            
            // Anything left after the known children, such as an unknown or misplaced element,
            // leaves tok short of END_TOKEN and is reported here.
            if (tok != Tokenizer.END_TOKEN) {
                throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            
            return getRequest;
        } catch (java.io.IOException e) {
            throw new MessageProcessingException(e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }
    
    /**
     * With checkAttribute true, any collected attribute is fatal before a child is read. Each
     * child step runs only while tok is not END_TOKEN. If the element name matches, the step reads
     * it, advances tok to the next non-whitespace token and refreshes token; a non-matching
     * element is left for the caller. Returns the tok reached after the last child read.
     */
    private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, GetRequest getRequest, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
        try {
            Deserializer deserializer = null;
            String requestId = null;
            String authInfo = null;
            String attributes = null;
            
            boolean isNotExtension = false;
            
            if (checkAttribute) {
                if (usedAttribute.size() != 0) {
                    attributes = "";
                    Attribute attribute = null;
                    Iterator iterator = usedAttribute.iterator();
                    while (iterator.hasNext()) {
                        attribute = (Attribute) iterator.next();
                        // Joins entries with a comma and a space, so attributes id and lang give
                        // "id, lang" in the message.
                        if (attributes.length() != 0) {
                            attributes += ", " + attribute.toString();
                        } else {
                            attributes += attribute.toString();
                        }
                    }
                    throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
                }
            }
            
            // Loads the current tokenizer state into token before the children are checked.
            dataTokenizer.readToken(token);
            if (tok != Tokenizer.END_TOKEN) {
                
                // Requested deserialization of requestId
                
                isNotExtension = "requestId".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace());
                
                if (isNotExtension || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestId"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    
                    if (isNotExtension) {
                        requestId = StringDeserializer.deserialize(dataTokenizer, token);
                        getRequest.setRequestId(requestId);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        requestId = StringDeserializer.deserialize(dataTokenizer, token);
                        getRequest.setRequestId(requestId);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }
            
            // If the first child did not match requestId, tok is unchanged and this step tests
            // that same element against authInfo.
            if (tok != Tokenizer.END_TOKEN) {
                
                // Requested deserialization of authInfo
                
                isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace());
                
                if (isNotExtension || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                    
                    if (isNotExtension) {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        getRequest.setAuthInfo(authInfo);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    } else {
                        authInfo = StringDeserializer.deserialize(dataTokenizer, token);
                        getRequest.setAuthInfo(authInfo);
                        tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                        dataTokenizer.readToken(token);
                    }
                }
            }
            
            // requestId is required. For children in the order authInfo then requestId, the first
            // step does not match, authInfo is read, and this check then fails.
            if (requestId == null) {
                throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}requestId).");
            }
            
            return tok;
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new MessageProcessingException(e);
        } catch (Exception e) {
            throw new MessageProcessingException(e);
        }
    }
    
    /**
     * Runs the same parse with the attribute check skipped, leaving usedAttribute to the caller.
     * The caller must also check that the returned tok is END_TOKEN.
     */
    public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, GetRequest getRequest, Vector usedAttribute, int tok) throws MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, getRequest, usedAttribute, false, tok);
    }
    
    public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
        Map mapping = null;
        
        // try to obtain deserialization mapping from service endpoint context
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        
        // try to obtain deserialization mapping from service client context
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // Read after the endpoint context, so a client context replaces that value, even with
        // null, which then falls back to the default.
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
        }
        
        if (mapping == null) {
            mapping = ExtensionMapping.deserializationMapping;
        }
        
        try {
            // A mapping entry keyed by the getRequest name and the actual element name sends the
            // whole element, with the same mapping, to that Deserializer. Otherwise the element is
            // parsed here.
            if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "getRequest"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
                return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "getRequest"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            } else {
                return deserialize(dataTokenizer, token, mapping);
            }
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new MessageProcessingException(e);
        }
    }
    
    /**
     * Matches the identifier returned by the serializers.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    
    /**
     * Reads no configuration.
     */
    public void init(Configurable conf) {
    }
}
