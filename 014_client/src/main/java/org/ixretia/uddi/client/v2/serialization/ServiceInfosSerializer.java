/*
 * Writes a ServiceInfos object as a UDDI v2 serviceInfos XML element, with one serviceInfo child
 * for each entry in its list. The framework entry point first gets a serialization mapping from
 * the current endpoint or client context, or else from the static extension mapping. If that
 * mapping registers a serializer for the object's concrete class, that serializer writes the whole
 * element. Otherwise the name-based serialize opens the element, writes attributes (there are none
 * for this type) and then the body, and closes it. Each child goes through the same lookup, with
 * ServiceInfoSerializer as the default.
 */
package org.ixretia.uddi.client.v2.serialization;

import java.io.IOException;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v2.struct.ServiceInfo;
import org.ixretia.uddi.client.v2.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v2.struct.ServiceInfoArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ServiceInfos;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for serviceInfos.
 */
public class ServiceInfosSerializer implements XMLSerializer, Serializer {
	
    
    /**
     * Shared instance returned by getInstance; the class has no instance fields, so one object can
     * serve every call.
     */
    public static final ServiceInfosSerializer serializer = new ServiceInfosSerializer();
    
    /**
     * Get an instance of the Serializer
     * 
     * @return org.ixretia.uddi.client.v2.serialization.ServiceInfosSerializer
     */
    public static ServiceInfosSerializer getInstance() {
        // Both this accessor and the public field hand out the same object.
        return serializer;
    }
    
    /**
     * Serialize Object
     * 
     * @param   dataWriter
     * @param   data
     * @param   context
     * @param   next
     * @exception   org.garnetor.xmlrpc.MessageCreatingException 
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    	Map mapping = null;
        // The mapping comes from the endpoint context first, then the client context, then the
        // static default.
        ServiceEndpointContext serviceEndpointContext =  Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
    	// The client context is checked second, so whenever one exists its entry replaces the
    	// endpoint's value; if that entry is null, the static default below is used.
    	ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
    		mapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.serializationMapping;
    	}
    	SerializationMappingValue serializationMappingValue = null;
    	// The key pairs the runtime class name of data with the standard serviceInfos QName. A hit
    	// means a serializer was registered for that concrete class, and it writes under its own
    	// element name.
    	if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "serviceInfos")))) != null) {
    		Serializer ser = serializationMappingValue.getSerializer();
    		String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
    		String localPart = serializationMappingValue.getElement().getLocalPart();
    		ser.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    	} else {
    		// Default path, which writes the standard {urn:uddi-org:api_v2}serviceInfos element
    		// with this class's own logic.
    		serialize(dataWriter, data, "urn:uddi-org:api_v2", "serviceInfos", mapping);
    	}
    }
    
    /**
     * Serialize object
     * 
     * @param   dataWriter
     * @param   data
     * @param   namespace
     * @param   localName
     * @param   mapping
     * @exception   org.garnetor.xmlrpc.MessageCreatingException 
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        ServiceInfos uddiObject = (ServiceInfos) data;
        try {
            // Attributes must be written after the start tag is opened and before any body
            // content, and leave closes the element, so these four steps must stay in this order.
            dataWriter.enter(namespace, localName);
            
            // write attributes
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            
            // write body elements
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            
            dataWriter.leave();
        }
        catch (java.io.IOException ioe) {
            // IO failures from the writer are wrapped so callers only deal with
            // MessageCreatingException.
            throw new MessageCreatingException(ioe);
        }
    }
    
    /**
     * Serialize attribute
     * 
     * @param   dataWriter
     * @param   uddiObject
     * @param   namespace
     * @param   localName
     * @param   mapping
     * @exception   org.garnetor.xmlrpc.MessageCreatingException 
     */
    public void serializeAttribute(TokenWriter dataWriter, ServiceInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }
    
    /**
     * Serialize body
     * 
     * @param   dataWriter
     * @param   uddiObject
     * @param   namespace
     * @param   localName
     * @param   mapping
     * @exception   org.garnetor.xmlrpc.MessageCreatingException 
     */
    public void serializeBody(TokenWriter dataWriter, ServiceInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        // serialize ArrayList: serviceInfoArrayList
        ServiceInfoArrayList serviceInfoArrayList = uddiObject.getServiceInfoArrayList();
        // A null or empty list writes no children, so the result is an empty serviceInfos element,
        // because the caller has already opened it.
        if (!Helper.isNull(serviceInfoArrayList) && serviceInfoArrayList.size() > 0) {
            Serializer ser = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            // Entries are written in iterator order, and each one is looked up by its own runtime
            // class, so a subclass entry can use a registered serializer while the others use the
            // default.
            ServiceInfoArrayListIterator i = serviceInfoArrayList.serviceInfoArrayListIterator();
            while(i.hasNext()) {
                ServiceInfo o = i.next();
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(o.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "serviceInfo")))) != null) {
                	ser = serializationMappingValue.getSerializer();
                	namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            		localPart = serializationMappingValue.getElement().getLocalPart();
                	ser.serialize(dataWriter, o, namespaceURI, localPart, mapping);
                } else {
                	// Fallback for entries with no registered serializer: the standard serviceInfo
                	// element in the UDDI v2 namespace.
                	ServiceInfoSerializer serializerServiceInfo = ServiceInfoSerializer.getInstance();
                	serializerServiceInfo.serialize(dataWriter, o, "urn:uddi-org:api_v2", "serviceInfo", mapping);
        		}
            }
        }
    }

    /**
     * Grab references
     * 
     * @param   data
     * @param   context
     * @param   next
     * @exception   org.garnetor.xmlrpc.MessageCreatingException 
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // not implemented
    }
    
    /**
     * initialize serializer
     * 
     * @param   configurable
     */
    public void init(Configurable configurable) {
        // not implemented
    }

    /* (non-Javadoc)
     * @see org.garnetor.wasp.serialization.XMLSerializer#getMechanismType()
     */
    public String getMechanismType() {
        // Mechanism identifier reported to the framework; ServiceListSerializer and
        // ServiceListDeserializer return the same string.
        return "ixretia:xmlser/1.0";
    }

}
