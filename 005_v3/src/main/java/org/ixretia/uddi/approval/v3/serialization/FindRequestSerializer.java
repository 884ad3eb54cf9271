/*
 * Writes a FindRequest as an XML findRequest element in the approval namespace. The framework
 * entry point first picks a mapping table from the current endpoint or client context, falling
 * back to ExtensionMapping. It then either hands the object to a serializer registered for its
 * class and element, or writes it itself. Writing opens the element, emits maxRows and listHead as
 * attributes, writes requestorName, each find qualifier and authInfo as children, and closes the
 * element.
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
import org.ixretia.uddi.approval.v3.struct.FindQualifier;
import org.ixretia.uddi.approval.v3.struct.FindQualifierArrayList;
import org.ixretia.uddi.approval.v3.struct.FindQualifierArrayListIterator;
import org.ixretia.uddi.approval.v3.struct.FindRequest;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no state, so the single shared instance in the serializer field can serve every caller;
 * getInstance returns it.
 */
public class FindRequestSerializer extends java.lang.Object implements XMLSerializer, Serializer {
    
    public static final FindRequestSerializer serializer = new FindRequestSerializer();
    
    public static FindRequestSerializer getInstance() {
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
        // This lookup runs after the endpoint one, so when both contexts exist the client value
        // replaces it. That holds even when the client value is null, and then the default below
        // is used.
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        
        // ExtensionMapping.serializationMapping is the fallback when neither context supplied a
        // table.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the object's runtime class name with the findRequest element name. A class
        // registered in the mapping is written by its own serializer, under the element name it
        // was registered with; with no entry the object is written here under the default name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "findRequest")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "findRequest", mapping);
        }
    }
    
    /**
     * data must be a FindRequest, or the cast throws ClassCastException; IOExceptions from the
     * writer surface as MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        FindRequest uddiObject = (FindRequest) data;
        try {
            dataWriter.enter(namespace, localName);
            // Makes the element's namespace the default (empty-prefix) namespace on the writer.
            dataWriter.setPrefixForNamespace("", namespace);
            
            // Attributes are emitted right after enter and before any child element is written.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            
            // Closes the element opened by enter; an exception before this point skips it.
            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new MessageCreatingException(e);
        }
    }
    
    /**
     * Both values go out as unqualified attributes with an empty namespace, and each is left out
     * when Helper.isNull reports it absent. For example, maxRows 10 with no listHead yields only a
     * maxRows attribute.
     */
    public void serializeAttribute(TokenWriter dataWriter, FindRequest uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Integer maxRows = uddiObject.getMaxRows();
        if (!Helper.isNull(maxRows)) {
            IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
        }
        
        Integer listHead = uddiObject.getListHead();
        if (!Helper.isNull(listHead)) {
            IntegerSerializer.serializeAttribute(dataWriter, listHead, "", "listHead");
        }
    }
    
    /**
     * Child order is fixed by the sequence of steps here: requestorName, then the find qualifiers,
     * then authInfo. Any absent value writes nothing.
     */
    public void serializeBody(TokenWriter dataWriter, FindRequest uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, java.io.IOException {
        String requestorName = uddiObject.getRequestorName();
        if (!Helper.isNull(requestorName)) {
            // Whether or not the mapping has an entry for the String class and requestorName,
            // StringSerializer writes the value as a requestorName element in the approval
            // namespace.
            if (mapping.containsKey(new SerializationMappingKey(requestorName.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(requestorName.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")));
                StringSerializer.serialize(dataWriter, requestorName, "http://ixretia.com/uddi/approval/5.0", "requestorName");
            } else {
                StringSerializer.serialize(dataWriter, requestorName, "http://ixretia.com/uddi/approval/5.0", "requestorName");
            }
        }
        
        FindQualifierArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
        if (!Helper.isNull(findQualifierArrayList)) {
            // An empty list writes no elements, the same as a null one.
            if (findQualifierArrayList.size() > 0) {
                Serializer serializer = null;
                String namespaceURI = null;
                String localPart = null;
                SerializationMappingValue serializationMappingValue = null;
                FindQualifierArrayListIterator iterator = findQualifierArrayList.findQualifierArrayListIterator();
                while (iterator.hasNext()) {
                    FindQualifier item = iterator.next();
                    // The lookup is done per item with that item's runtime class, so one list can
                    // mix qualifiers written by registered serializers and by
                    // FindQualifierSerializer. serializer, namespaceURI and localPart are
                    // overwritten on each hit.
                    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "findQualifier")))) != null) {
                        serializer = serializationMappingValue.getSerializer();
                        namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                        localPart = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                    } else {
                        FindQualifierSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/approval/5.0", "findQualifier", mapping);
                    }
                }
            }
        }
        
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            // As with requestorName, both branches write authInfo through StringSerializer under
            // its fixed element name.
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
     * Returns the same mechanism identifier as GetRequestSerializer and GetRequestDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    
}
