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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Publish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * WS API specific serialization class.
 *
 */
public class Publish_wsdlSerializer implements XMLSerializer, Serializer {

    /**
     * Shared stateless instance reused for every serialization.
     */
    public static final Publish_wsdlSerializer serializer = new Publish_wsdlSerializer();

    /**
     * Get singleton instance
     * @return singleton instance
     */
    public static Publish_wsdlSerializer getInstance() {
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
        // The client context's "serializationMapping" overrides the endpoint's, and
        // ExtensionMapping is the fallback.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null) mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        // The key uses the runtime class, so a subclass of Publish_wsdl can be mapped to a
        // different serializer and element.
        SerializationMappingValue serializationMappingValue = null;
        //using the serializer from mapping
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl")))) != null) {

            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        //using proper serializer
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "publish_wsdl", mapping);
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
        // Any type other than Publish_wsdl fails with an unwrapped ClassCastException.
        Publish_wsdl uddiObject = (Publish_wsdl) data;
    
        try {
            dataWriter.enter(namespace, localName);
            // Binds the element's namespace as the default one. Children in the same namespace,
            // such as wsdlDetail, can then be written without a prefix, while authInfo keeps its
            // own namespace.
            dataWriter.setPrefixForNamespace("", namespace);
    
            // Serialize attributes
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

            // Serialize elements
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
    * Serializes attributes of <code>Publish_wsdl</code> object.
    * @param dataWriter writer used for data serialization
    * @param uddiObject object to be serialized
    * @param namespace namespace of data that will be serialized
    * @param localName localName of data that will be serialized
    * @param mapping custom mapping for complex objects
    * @throws MessageCreatingException 
    */
    public void serializeAttribute(TokenWriter dataWriter, Publish_wsdl uddiObject, String namespace, String localName, Map mapping) throws  MessageCreatingException {
    // nothing to do here
    }

    /**
    * Serializes elements of <code>Publish_wsdl</code> object.
    * @param dataWriter writer used for data serialization
    * @param uddiObject object to be serialized
    * @param namespace namespace of data that will be serialized
    * @param localName localName of data that will be serialized
    * @param mapping custom mapping for complex objects
    * @throws MessageCreatingException 
    * @throws IOException 
    */
    public void serializeBody(TokenWriter dataWriter, Publish_wsdl uddiObject, String namespace, String localName, Map mapping) throws  MessageCreatingException, IOException {
        // authInfo is written first and wsdlDetail second; the deserializer expects exactly this
        // order.
        String authInfoField = uddiObject.getAuthInfo();
    
        // A null authInfo writes no element, and the deserializer accepts that because authInfo is
        // optional.
        if ( !Helper.isNull(authInfoField)) {
            // serializing authInfoField
    
    
            //a mapped serializer is looked up, but the string is always written by StringSerializer
            if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
                // The value fetched here is never used, so the element name stays authInfo in the
                // UDDI v2 namespace even when a mapping exists.
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v2", "authInfo");
            //using proper serializer
            } else {
                StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v2", "authInfo");
            }

        }

        // A null wsdlDetail writes nothing. The deserializer then rejects the message because
        // wsdlDetail is required there.
        WsdlDetail wsdlDetailField = uddiObject.getWsdlDetail();
        if ( !Helper.isNull(wsdlDetailField)) {
            // serializing wsdlDetailField
    
    
            //using the serializer from mapping
            if (mapping.containsKey(new SerializationMappingKey(wsdlDetailField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail")))) {
                //getting the serializer from mapping
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(wsdlDetailField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail")));
                // A mapped serializer also chooses the element QName for wsdlDetail.
                serializationMappingValue.getSerializer().serialize(dataWriter, wsdlDetailField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            //using proper serializer
            } else {
                WsdlDetailSerializer.getInstance().serialize(dataWriter, wsdlDetailField, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", mapping);
            }

        }

    }
  
  
    /**
     * No references to collect; child objects are written inline.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException { }

    public void init(Configurable configurable) { }

    public String getMechanismType() { return "ixretia:xmlser/1.0"; }

}
