package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.Address;
import org.ixretia.uddi.client.v2.struct.AddressLine;
import org.ixretia.uddi.client.v2.struct.AddressLineArrayList;
import org.ixretia.uddi.client.v2.struct.AddressLineArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for the UDDI v2 address element and its nested addressLine children.
 */
public class AddressSerializer
    implements XMLSerializer, Serializer
{

    
    /**
     * Shared instance with no per-call state.
     */
    public static final AddressSerializer serializer = new AddressSerializer();
    
    
    /** Access to the singleton serializer for this class. */
    public static AddressSerializer getInstance() {
        
        return serializer;
    }
    
    
    /**
     * This method serializes object into xml to writer.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException
    {
        /**
        * Try to get the Map from Context
        */
        
        Map mapping = null;
        /*
          if there are both, service endpoint context and service client context
          map from client context stayed
        */
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        // Endpoint mapping is read first so a client context, when present, overwrites it.
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // A client context with no entry sets mapping to null, so the default below applies.
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        // Guarantees a non-null map for the lookups here and in serializeBody.
        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;
        SerializationMappingValue serializationMappingValue = null;
        
        // Lookup is by runtime class and the standard address element, so a subclass can be
        // redirected to another serializer and element.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "address")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        }
        else {
            // No mapping entry: written as {urn:uddi-org:api_v2}address by this class.
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "address", mapping); 
        }
    }    
    
    /**
     * Writes the object as an element with the given namespace and local name.
     */ 
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
        throws MessageCreatingException    
    {
        // Throws ClassCastException if data is not an Address; only IOException is wrapped below.
        Address uddiObject = (Address) data;
        try {
            dataWriter.enter(namespace, localName);
            // Attributes are written before the child elements, as the writer requires.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // Closes the address element after all addressLine children.
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
        
    }
    
    /**
     * Writes attributes for serialized object to XML, surrounding elements are stored by serialize() method.
     * This method should be called only internally from serialize() method.
     * @param dataWriter
     * @param uddiObject
     * @param namespace
     * @param localName
     * @param mapping
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     */
    public void serializeAttribute(TokenWriter dataWriter, Address uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException {
        
        String useType = uddiObject.getUseType();
        // Each optional attribute is written only when Helper.isNull rejects it, in the order
        // useType, sortCode, tModelKey.
        if (!Helper.isNull(useType)) {
            StringSerializer.serializeAttribute(dataWriter, useType, "", "useType");
        }
        String sortCode = uddiObject.getSortCode();
        if (!Helper.isNull(sortCode)) {
            StringSerializer.serializeAttribute(dataWriter, sortCode, "", "sortCode");
        }
        String tModelKey = uddiObject.getTModelKey();
        if (!Helper.isNull(tModelKey)) {
            StringSerializer.serializeAttribute(dataWriter, tModelKey, "", "tModelKey");
        }
    }
    
    /**
     * Writes body elements to XML, surrounding elements and attributes are stored by serialize() method.
     * This method should be called only internally from serialize() method.
     * @param dataWriter
     * @param uddiObject
     * @param namespace
     * @param localName
     * @param mapping
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     * @throws java.io.IOException
     */
    public void serializeBody(TokenWriter dataWriter, Address uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException, IOException {
        
        
        AddressLineArrayList addressLineArrayList = uddiObject.getAddressLineArrayList();
        // A missing or empty list writes no children, leaving an empty address element.
        if (!Helper.isNull(addressLineArrayList) && addressLineArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            AddressLine item;
            // Lines are written in list order, which is the order they appear in the XML.
            for ( AddressLineArrayListIterator iterator=addressLineArrayList.addressLineArrayListIterator(); iterator.hasNext(); ) {
                item = iterator.next();
                // Each line is looked up by its own class, so one address can mix standard and
                // mapped line types.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "addressLine")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    // The same mapping is passed down so nested elements resolve extensions the
                    // same way.
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                }
                else {
                    // Goes straight to the element-level method, skipping the context lookup that
                    // the framework entry point repeats.
                    AddressLineSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "addressLine", mapping); 
                }
            }
        }
    }
    
    /**
     * This method has no action and is implementation of org.garnetor.wasp.serialization.XMLSerializer interface.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException
    {
    }
    
    /**
     * This method has no action and is implementation of org.garnetor.wasp.serialization.XMLSerializer interface.
     */
    public void init(Configurable conf) {
        
    }
    
    /**
     * Returns id for mapping type. 
     */
    public String getMechanismType() {
        
        // Must match the mechanism id the framework uses to pick this serializer.
        return "ixretia:xmlser/1.0";
    }
}
