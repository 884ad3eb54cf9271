/*
 * Writes a GetRequest as an XML getRequest element in the approval namespace. The framework entry
 * point picks a mapping table from the current endpoint or client context, with ExtensionMapping
 * as the fallback. If a serializer is registered for the object's class and element, the object
 * goes to it. Otherwise the element is opened, given no attributes, filled with requestId and
 * authInfo children in the order GetRequestDeserializer reads them, and closed.
 */
package org.ixretia.uddi.approval.v3.serialization;

import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.GetRequest;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no state; the serializer field is the shared instance that getInstance returns.
 */
public class GetRequestSerializer extends java.lang.Object implements XMLSerializer, Serializer {
    
    public static final GetRequestSerializer serializer = new GetRequestSerializer();
    
    public static GetRequestSerializer getInstance() {
        return serializer;
    }
    
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        
        // try to obtain serialization mapping from service endpoint context
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        
        // try to obtain serialization mapping from service client context
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // Looked up after the endpoint context, so the client table replaces it when both
            // exist. A null there leads to the default below.
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        
        SerializationMappingValue serializationMappingValue = null;
        // Keyed by the object's runtime class name and the getRequest element name. A hit writes
        // the object with the registered serializer, under the element name stored in the mapping.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "getRequest")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "getRequest", mapping);
        }
    }
    
    /**
     * data must be a GetRequest; writer IOExceptions are rethrown as MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        GetRequest uddiObject = (GetRequest) data;
        try {
            dataWriter.enter(namespace, localName);
            // Makes the element's namespace the writer's default (empty-prefix) namespace.
            dataWriter.setPrefixForNamespace("", namespace);
            
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            
            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new MessageCreatingException(e);
        }
    }
    
    /**
     * Writes nothing, since no GetRequest field is sent as an attribute; it keeps the
     * attribute-then-body call shape used by FindRequestSerializer.
     */
    public void serializeAttribute(TokenWriter dataWriter, GetRequest uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }
    
    public void serializeBody(TokenWriter dataWriter, GetRequest uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, java.io.IOException {
        String requestId = uddiObject.getRequestId();
        // A null requestId writes no element, and GetRequestDeserializer then rejects the result
        // as missing its required requestId.
        if (!Helper.isNull(requestId)) {
            // Both branches write requestId as a plain string under its fixed element name in the
            // approval namespace.
            if (mapping.containsKey(new SerializationMappingKey(requestId.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestId")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(requestId.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestId")));
                StringSerializer.serialize(dataWriter, requestId, "http://ixretia.com/uddi/approval/5.0", "requestId");
            } else {
                StringSerializer.serialize(dataWriter, requestId, "http://ixretia.com/uddi/approval/5.0", "requestId");
            }
        }
        
        String authInfo = uddiObject.getAuthInfo();
        // authInfo is optional and written after requestId, matching the order the deserializer
        // accepts.
        if (!Helper.isNull(authInfo)) {
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval/5.0", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval/5.0", "authInfo");
            }
        }
    }
    
    /**
     * Does nothing; no references are collected for this type.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }
    
    /**
     * Reads no configuration.
     */
    public void init(Configurable conf) {
    }
    
    /**
     * Returns the same mechanism identifier as GetRequestDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    
}
