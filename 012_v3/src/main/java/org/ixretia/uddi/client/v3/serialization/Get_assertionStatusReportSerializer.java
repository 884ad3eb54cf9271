/*
 * Writes a Get_assertionStatusReport struct as a UDDI v3 get_assertionStatusReport XML element.
 * The framework serialize picks a mapping from the current endpoint or client context, or falls
 * back to the built-in table. It then either hands the whole object to a serializer registered for
 * its runtime class, or writes it under the standard name. The five-argument serialize opens the
 * element and then writes authInfo followed by completionStatus. This is the order the matching
 * deserializer requires, and either child is left out when Helper.isNull reports it as null.
 */
package org.ixretia.uddi.client.v3.serialization;

public class Get_assertionStatusReportSerializer implements org.garnetor.wasp.serialization.XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {
    
    /**
     * Only this static instance is held, so calls share no per-object state.
     */
    public static final Get_assertionStatusReportSerializer serializer = new Get_assertionStatusReportSerializer();
    
    public static Get_assertionStatusReportSerializer getInstance() {
        return serializer;
    }
    
    /**
     * The client context, when present, replaces the endpoint context's mapping even if it holds
     * none; a null result then falls back to ExtensionMapping.serializationMapping.
     */
    public void serialize(org.garnetor.xml.TokenWriter dataWriter,java.lang.Object data,org.garnetor.wasp.serialization.SerializationContext context,org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
        
        java.util.Map mapping = null;
        
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null){
            mapping = (java.util.Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null){
            mapping = (java.util.Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        
        if (mapping == null){
            mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.serializationMapping;
        }
        
        
        org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
        
        // The key is the object's runtime class name plus the standard element name. For a
        // registered subclass, its serializer writes it under the element name in the value. A
        // plain Get_assertionStatusReport without an entry is written as
        // {urn:uddi-org:api_v3}get_assertionStatusReport.
        if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "get_assertionStatusReport")))) != null){
            org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "get_assertionStatusReport",  mapping);
        }
    }
    
    /**
     * Casts data without a check, so a non-Get_assertionStatusReport object raises
     * ClassCastException here. The order enter, attributes, body, leave keeps any attributes on
     * this start tag ahead of the children.
     */
    public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, String namespace, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        
        org.ixretia.uddi.client.v3.struct.Get_assertionStatusReport uddiObject = (org.ixretia.uddi.client.v3.struct.Get_assertionStatusReport)data;
        
        
        try {
            dataWriter.enter(namespace, localName);
            // Binds the empty prefix to the element's own namespace, which may be a mapped one
            // rather than the standard v3 namespace.
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(e);
        }
    }
    
    /**
     * Writes nothing, since this element carries no attributes; subclasses can override it to add
     * some.
     */
    public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter, org.ixretia.uddi.client.v3.struct.Get_assertionStatusReport uddiObject, String namespace, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
    }
    
    /**
     * Children are always written in the standard v3 namespace, whatever namespace the parent
     * element was given.
     */
    public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, org.ixretia.uddi.client.v3.struct.Get_assertionStatusReport uddiObject, String namespace, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {
        
        java.lang.String authInfoField = uddiObject.getAuthInfo();
        
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(authInfoField)) {
            // Whether or not the mapping has an entry, authInfo is written as a plain string
            // element named authInfo.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(authInfoField.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "authInfo"))) ){
                org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(authInfoField.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "authInfo")));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
            } else {
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
            }
        }
        
        org.ixretia.uddi.client.v3.struct.CompletionStatus completionStatusField = uddiObject.getCompletionStatus();
        
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(completionStatusField)) {
            // The mapping is keyed by completionStatus's runtime class, so a registered subtype
            // gets its own serializer and element name; otherwise CompletionStatusSerializer
            // writes the standard element.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(completionStatusField.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "completionStatus"))) ){
                org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(completionStatusField.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "completionStatus")));
                serializationMappingValue.getSerializer().serialize(dataWriter, completionStatusField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                org.ixretia.uddi.client.v3.serialization.CompletionStatusSerializer.getInstance().serialize(dataWriter, completionStatusField, "urn:uddi-org:api_v3", "completionStatus", mapping);
            }
        }
        
    }
    
    /**
     * Collects no references, so the framework gets no pre-pass work from this type.
     */
    public void grabReferences(java.lang.Object data,org.garnetor.wasp.serialization.SerializationContext context,org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
    }
    
    
    
    public void init(org.garnetor.config.Configurable configurable) {
    }
    
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    
}
