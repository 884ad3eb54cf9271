/*
 * Turns a UDDI v3 get_assertionStatusReport XML element into a Get_assertionStatusReport struct.
 * The public three-argument deserialize copies the element's attributes and moves to its first
 * child. The private core then rejects any attribute and reads the optional authInfo and
 * completionStatus children, in that order, setting each on the struct. The framework entry point
 * first picks a mapping of extension deserializers from the current endpoint or client context, or
 * falls back to the built-in one. That mapping can swap in a replacement deserializer for the
 * whole element or for a child.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.garnetor.xml.Tokenizer;

public class Get_assertionStatusReportDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {
    
    /**
     * The only field is this static instance, so calls share no per-object state through it.
     */
    public static final Get_assertionStatusReportDeserializer deserializer = new Get_assertionStatusReportDeserializer();
    
    public static Get_assertionStatusReportDeserializer getInstance() {
        return deserializer;
    }
    
    /**
     * Expects token to hold the element's start tag. Returns the filled struct only when the
     * element's end follows its recognised children; anything left over is an error.
     */
    public Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
        org.ixretia.uddi.client.v3.struct.Get_assertionStatusReport get_assertionStatusReport = new org.ixretia.uddi.client.v3.struct.Get_assertionStatusReport();
        java.util.Vector usedAttribute = new java.util.Vector();
        
        // Attributes in the XML Schema instance namespace are dropped here, so markers such as a
        // type attribute never count as unexpected input.
        for (int i = 0;i < token.getAttributeCount();i++) {
            org.garnetor.xml.Attribute attribute = token.getAttribute(i);
            
            if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                // Attributes are copied because token is overwritten by readToken in the core
                // method, which would otherwise replace the values still held in usedAttribute.
                org.garnetor.xml.Attribute copy = new org.garnetor.xml.Attribute();
                
                attribute.writeTo(copy);
                
                usedAttribute.add(copy);
            }
        }
        
        try {
            // Skips whitespace so tok is either the first child's start or the element's end.
            int tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
            tok = deserialize(dataTokenizer, token, mapping, get_assertionStatusReport, usedAttribute, true, tok);
            // token type 3 closes the element; anything else is an unexpected child
            if (tok != Tokenizer.END_TOKEN) {
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            }
            
            return get_assertionStatusReport;
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }
    
    /**
     * Fills the given struct from the children at the tokenizer's current position. Returns the
     * type of the first token it did not consume, and leaves the check for the closing tag to the
     * caller.
     */
    private int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, org.ixretia.uddi.client.v3.struct.Get_assertionStatusReport get_assertionStatusReport, java.util.Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        try {
            
            org.ixretia.uddi.client.serialization.Deserializer deserializer = null;
            java.lang.String authInfo = null;
            org.ixretia.uddi.client.v3.struct.CompletionStatus completionStatus = null;
            
            
            
            // This element defines no attributes of its own. So when checking is on, every copied
            // attribute is reported, joined with ", ", together with the start token.
            if (checkAttribute && usedAttribute.size() != 0) {
                String attributes = "";
                java.util.Iterator iterator = usedAttribute.iterator();
                while (iterator.hasNext()) {
                    org.garnetor.xml.Attribute attribute = (org.garnetor.xml.Attribute) iterator.next();
                    if (attributes.length() != 0) {
                        attributes = attributes + ", " + attribute.toString();
                    } else {
                        attributes = attributes + attribute.toString();
                    }
                }
                throw new org.garnetor.xmlrpc.MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
            boolean isNotExtension = false;
            // Loads the tokenizer's current token into token, which the child deserializers below
            // receive.
            dataTokenizer.readToken(token);
            // authInfo is optional. It matches either the exact v3 name or any element the mapping
            // pairs with the standard authInfo name; isNotExtension records which of the two
            // matched.
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = (("authInfo").equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v3").equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "authInfo"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){
                if (isNotExtension) {
                    authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    get_assertionStatusReport.setAuthInfo(authInfo);
                    // After each child, whitespace is skipped and token reloaded, so the next test
                    // sees the following sibling or the end tag.
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    authInfo = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
                    get_assertionStatusReport.setAuthInfo(authInfo);
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            
            // Tested only after authInfo, so order matters. If completionStatus comes first, it is
            // read, tok then sits on the authInfo start, and the public method throws "Unexpected
            // input element {urn:uddi-org:api_v3}authInfo".
            if (tok != Tokenizer.END_TOKEN && ((isNotExtension = (("completionStatus").equals(dataTokenizer.getLocalName()) && ("urn:uddi-org:api_v3").equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "completionStatus"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))){
                if (isNotExtension) {
                    completionStatus = (org.ixretia.uddi.client.v3.struct.CompletionStatus)org.ixretia.uddi.client.v3.serialization.CompletionStatusDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                    get_assertionStatusReport.setCompletionStatus(completionStatus);
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                } else {
                    // For an extension name, the deserializer registered under the pair (standard
                    // name, actual name) parses the element and must return a CompletionStatus, or
                    // the cast fails.
                    completionStatus = (org.ixretia.uddi.client.v3.struct.CompletionStatus)((org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "completionStatus"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                    get_assertionStatusReport.setCompletionStatus(completionStatus);
                    tok = com.garnetor.wasp.serialization.SerializationHelper.nextNonWhitespace(dataTokenizer);
                    dataTokenizer.readToken(token);
                }
            }
            return tok;
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        } catch (Exception e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }
    
    /**
     * Public entry that skips the unexpected-attribute check but still parses the children. It
     * lets a caller that has consumed its own attributes reuse the child parsing.
     */
    public int deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.util.Map mapping, org.ixretia.uddi.client.v3.struct.Get_assertionStatusReport get_assertionStatusReport, java.util.Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
        return deserialize(dataTokenizer, token, mapping, get_assertionStatusReport, usedAttribute, false, tok);
    }
    
    
    /**
     * Framework hook. A client context overrides an endpoint context, even when its data lacks the
     * key; in that case mapping is null and the built-in ExtensionMapping table is used.
     */
    public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.lang.Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, org.garnetor.wasp.serialization.DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {
        
        
        java.util.Map mapping = null;
        
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null){
            mapping = (java.util.Map)serviceEndpointContext.getContextData().get("deserializationMapping");
        }
        
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null){
            mapping = (java.util.Map)serviceClientContext.getContextData().get("deserializationMapping");
        }
        
        if (mapping == null){
            mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.deserializationMapping;
        }
        try {
            // If the mapping registers a deserializer for the actual element name under
            // get_assertionStatusReport, that deserializer handles the whole element and this
            // class parses nothing.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "get_assertionStatusReport"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))){
                return ((org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("urn:uddi-org:api_v3", "get_assertionStatusReport"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            }
            
            return deserialize(dataTokenizer, token, mapping);
        } catch (org.garnetor.xml.TokenizerException e) {
            throw new org.garnetor.xmlrpc.MessageProcessingException(e);
        }
    }
    
    
    public void init(org.garnetor.config.Configurable configurable) {
    }
    
    /**
     * Returns the same mechanism string as the matching serializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    
    
    
}
