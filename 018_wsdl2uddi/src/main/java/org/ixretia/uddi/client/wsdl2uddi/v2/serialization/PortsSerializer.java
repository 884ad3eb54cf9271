package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Ports;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * WS API specific serialization class.
 *
 */
public class PortsSerializer implements XMLSerializer, Serializer {

    /**
     * Shared stateless instance; the class holds no fields, so one object serves every caller and
     * thread.
     */
    public static final PortsSerializer serializer = new PortsSerializer();

    /**
     * Get singleton instance
     * @return singleton instance
     */
    public static PortsSerializer getInstance() {
        return serializer;
    }

    /**
     * Serialize data to token stream using dataWriter.
     *
     * @param dataWriter writer used for data serialization
     *
     * @param data WS API data that will be serialized
     *
     * @param context serialization context
     *
     * @param next remaining serialization chain
     *
     * @throws MessageCreatingException if serialization fails
     *
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // The client context is read after the endpoint context, so when both are present the
        // client's "serializationMapping" wins. The static ExtensionMapping table is the fallback
        // when neither supplies one.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null) mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        // The lookup key is the runtime class name plus the default element QName, so a subclass
        // of Ports with its own mapping entry gets its own serializer and element name.
        SerializationMappingValue serializationMappingValue = null;
        //using the serializer from mapping
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports")))) != null) {

            // A mapped serializer also chooses the element name, so the written element can differ
            // from "ports".
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        //using proper serializer
        } else {
            // Without a mapping entry the element is written as "ports" in the wsdl2uddi
            // namespace.
            serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports", mapping);
        }
    }  


    /**
    * Serialize method specific for this specific data type
    * @param dataWriter writer used for data serialization
    * @param data WS API data that will be serialized
    * @param namespace namespace of data that will be serialized
    * @param localName localName of data that will be serialized
    * @param mapping custom mapping for complex objects
    * @throws MessageCreatingException 
    */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws  MessageCreatingException { 
        // A ClassCastException is thrown here if the caller passes anything other than Ports; it
        // is not wrapped as MessageCreatingException.
        Ports uddiObject = (Ports) data;
    
        try {
            dataWriter.enter(namespace, localName);
    
            // Serialize attributes
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

            // Serialize elements
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // leave() must pair with enter() above. An IOException from the body skips it, and the
            // error is wrapped for the caller instead.
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
    * Serializes attributes of <code>Ports</code> object.
    * @param dataWriter writer used for data serialization
    * @param uddiObject object to be serialized
    * @param namespace namespace of data that will be serialized
    * @param localName localName of data that will be serialized
    * @param mapping custom mapping for complex objects
    * @throws MessageCreatingException 
    */
    public void serializeAttribute(TokenWriter dataWriter, Ports uddiObject, String namespace, String localName, Map mapping) throws  MessageCreatingException {
    // nothing to do here
    }

    /**
    * Serializes elements of <code>Ports</code> object.
    * @param dataWriter writer used for data serialization
    * @param uddiObject object to be serialized
    * @param namespace namespace of data that will be serialized
    * @param localName localName of data that will be serialized
    * @param mapping custom mapping for complex objects
    * @throws MessageCreatingException 
    * @throws IOException 
    */
    public void serializeBody(TokenWriter dataWriter, Ports uddiObject, String namespace, String localName, Map mapping) throws  MessageCreatingException, IOException {
        // A null or empty list writes no child elements, so the result is an empty "ports"
        // element.
        PortArrayList portArrayListField = uddiObject.getPortArrayList();
        if (!Helper.isNull(portArrayListField) && portArrayListField.size()>0) {
        // serializing portArrayListField

    
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            // Each item is looked up on its own runtime class, so one list can mix items with
            // mapped serializers and items written by PortSerializer.
            for (PortArrayListIterator i = portArrayListField.portArrayListIterator(); i.hasNext();) {
                Port item = i.next();
                //using the serializer from mapping
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                //using proper serializer
                } else {
                    PortSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", mapping);
                }
            }
        }
    }
  
  
    /**
     * No references to collect; every Port is written inline.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException { }

    public void init(Configurable configurable) { }

    /**
     * Must match the mechanism type the serialization framework uses to pick this serializer.
     */
    public String getMechanismType() { return "ixretia:xmlser/1.0"; }

}
