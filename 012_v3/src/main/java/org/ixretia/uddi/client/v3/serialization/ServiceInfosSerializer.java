package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ServiceInfos;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes a ServiceInfos structure as a UDDI v3 serviceInfos element, or hands it to whatever
 * serializer the active mapping names for its runtime class.
 */
public class ServiceInfosSerializer implements XMLSerializer, Serializer {
	
	/**
	 * One shared instance holds no state, so every caller can use it at once; getInstance returns
	 * this same object.
	 */
	public static final ServiceInfosSerializer serializer = new ServiceInfosSerializer();
    
    public static ServiceInfosSerializer getInstance() {
        return serializer;
    }
    
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException {
        Map mapping = null;
        // Picks the serialization mapping: endpoint context first, then client context, which wins
        // when both are present, then the global default.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
        mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
        // A client context overwrites any mapping found on the endpoint context, even with null,
        // which then falls back to the default below.
        mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // The lookup key pairs the runtime class name with the standard element name, so a
        // subclass gets its own serializer and element name only if it is registered under its
        // exact class.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceInfos")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        }else {
            // No override is registered, so the object is written with the standard namespace and
            // element name.
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "serviceInfos", mapping);
        }
    }
    
    /**
     * Does nothing: this structure keeps no references that need to be collected before writing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }
    
    public void init(Configurable configurable) {
    }
    
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    /**
     * Serializes all fields and attributes of the specified object instance.
     *
     * @param dataWriter the <code>TokenWriter</code> used for writing XML elements
     * @param data      the <code>Object</code> to serialize
     * @param namespace the namespace URI to use
     * @param localName the local name to use
     * @param mapping the <code>Map</code> containing a mapping of object model to the XML.
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     *          on error
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
            throws MessageCreatingException {
        ServiceInfos uddiObject = (ServiceInfos)data;
        try {
            // enter and leave must stay paired around the attribute and body writes, so that
            // attributes land on this element and children nest inside it.
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        }catch(IOException e) {
            // Writer I/O failures are rethrown as the checked exception that the framework
            // contract declares.
            throw new MessageCreatingException(e);
        }
    }
    
    /**
     * Serializes attribute fields of the specified object instance.
     *
     * @param dataWriter the <code>TokenWriter</code> used for writing XML elements
     * @param uddiObject the <code>ServiceInfos</code> instance to serialize
     * @param namespace the namespace URI to use
     * @param localName the local name to use
     * @param mapping the <code>Map</code> containing a mapping of object model to the XML.
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     *          on error
     */
    public void serializeAttribute(TokenWriter dataWriter, ServiceInfos uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException {
    }
    
    /**
     * Serializes non-attribute fields of the specified object instance.
     *
     * @param dataWriter the <code>TokenWriter</code> used for writing XML elements
     * @param uddiObject the <code>ServiceInfos</code> instance to serialize
     * @param namespace the namespace URI to use
     * @param localName the local name to use
     * @param mapping the <code>Map</code> containing a mapping of object model to the XML.
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     *          on error
     */
    public void serializeBody(TokenWriter dataWriter, ServiceInfos uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {
        // A null or empty list writes no child elements, so the result is an empty serviceInfos
        // element.
        ServiceInfoArrayList serviceInfoArrayList = uddiObject.getServiceInfoArrayList();
        if (!Helper.isNull(serviceInfoArrayList) && serviceInfoArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            ServiceInfo item = null;
            SerializationMappingValue serializationMappingValue = null;
            for (ServiceInfoArrayListIterator serviceInfoArrayListIterator = serviceInfoArrayList.serviceInfoArrayListIterator(); serviceInfoArrayListIterator.hasNext();) {
                item = serviceInfoArrayListIterator.next();
                // Each item is looked up by its own runtime class, so one list can mix standard
                // and overridden ServiceInfo types.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceInfo")))) != null  ) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                }else {
                    // The fallback always writes the standard serviceInfo element, whatever
                    // namespace and name the parent was given.
                    org.ixretia.uddi.client.v3.serialization.ServiceInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "serviceInfo", mapping);
                }
            } // for
        }
    }
    
}
