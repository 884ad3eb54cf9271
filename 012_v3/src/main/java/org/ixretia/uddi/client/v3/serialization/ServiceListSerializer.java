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
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ServiceList;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes a ServiceList as a UDDI v3 serviceList element: a truncated attribute, an optional
 * listDescription, and the ServiceInfo items wrapped in serviceInfos.
 */
public class ServiceListSerializer implements XMLSerializer, Serializer {
	
	/**
	 * Stateless shared instance; getInstance returns it.
	 */
	public static final ServiceListSerializer serializer = new ServiceListSerializer();

	public static ServiceListSerializer getInstance() {
        return serializer;
    }
	
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
        mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // A client context overwrites any endpoint mapping; a null result falls back to the global
        // default.
        if (serviceClientContext != null) {
        mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // An override is found only for the exact runtime class name paired with the standard
        // serviceList element.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceList")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        }else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "serviceList", mapping);
        }
    }
    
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
        ServiceList uddiObject = (ServiceList)data;
        try {
            dataWriter.enter(namespace, localName);
            // Binds the element namespace as the default one, so children in the same namespace
            // can be written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes must be written before the body, because they belong to the start tag
            // that enter opened.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        }catch(IOException e) {
            throw new MessageCreatingException(e);
        }
    }
    
    /**
     * Serializes attribute fields of the specified object instance.
     *
     * @param dataWriter the <code>TokenWriter</code> used for writing XML elements
     * @param uddiObject the <code>ServiceList</code> instance to serialize
     * @param namespace the namespace URI to use
     * @param localName the local name to use
     * @param mapping the <code>Map</code> containing a mapping of object model to the XML.
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     *          on error
     */
    public void serializeAttribute(TokenWriter dataWriter, ServiceList uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException {
        Boolean truncated = uddiObject.getTruncated();
        // truncated is written only when it is set; it goes out with no namespace, which matches
        // what the deserializer accepts.
        if (!Helper.isNull(truncated)) {
           BooleanSerializer.serializeAttribute(dataWriter, truncated, "", "truncated");
        }
    }
    
    /**
     * Serializes non-attribute fields of the specified object instance.
     *
     * @param dataWriter the <code>TokenWriter</code> used for writing XML elements
     * @param uddiObject the <code>ServiceList</code> instance to serialize
     * @param namespace the namespace URI to use
     * @param localName the local name to use
     * @param mapping the <code>Map</code> containing a mapping of object model to the XML.
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     *          on error
     */
    public void serializeBody(TokenWriter dataWriter, ServiceList uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {
        ListDescription listDescriptionField = uddiObject.getListDescription();
        if (!Helper.isNull(listDescriptionField)) {
           // The key uses the runtime class of the description, so a registered subclass is
           // written with its own serializer and element.
           if (mapping.containsKey(new SerializationMappingKey(listDescriptionField.getClass().getName(), new QName("urn:uddi-org:api_v3", "listDescription")))) {
              SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(listDescriptionField.getClass().getName(), new QName("urn:uddi-org:api_v3", "listDescription")));
              serializationMappingValue.getSerializer().serialize(dataWriter, listDescriptionField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
           } else {
              ListDescriptionSerializer.getInstance().serialize(dataWriter, listDescriptionField, "urn:uddi-org:api_v3", "listDescription", mapping);
           }
        }
        ServiceInfoArrayList serviceInfoArrayList = uddiObject.getServiceInfoArrayList();
        // The serviceInfos wrapper is written only when there is at least one item; a null or
        // empty list leaves it out entirely.
        if (!Helper.isNull(serviceInfoArrayList)  && serviceInfoArrayList.size() > 0) {
            // This wrapper is written directly here rather than through ServiceInfosSerializer, so
            // an override registered for ServiceInfos is not used at this point.
            dataWriter.enter("urn:uddi-org:api_v3", "serviceInfos");
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            ServiceInfo item = null;
            for (ServiceInfoArrayListIterator serviceInfoArrayListIterator = serviceInfoArrayList.serviceInfoArrayListIterator(); serviceInfoArrayListIterator.hasNext();) {
                item = serviceInfoArrayListIterator.next();
                // Each item is resolved by its own runtime class; with no override it falls back
                // to the standard serviceInfo element.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceInfo")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                }else {
                    org.ixretia.uddi.client.v3.serialization.ServiceInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "serviceInfo", mapping);
                }
            }
            // Closes serviceInfos; it must stay paired with the enter above, inside the same
            // non-empty branch.
            dataWriter.leave();
        }
    }

}
