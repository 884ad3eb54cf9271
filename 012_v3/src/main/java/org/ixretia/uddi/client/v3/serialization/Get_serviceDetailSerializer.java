/*
 * Writes a get_serviceDetail request object as XML in the urn:uddi-org:api_v3 namespace. The
 * framework entry serialize picks a serialization mapping from the current call context. It then
 * either hands the whole object to a serializer registered for its class and element name, or
 * writes the object with its own layout. That layout is an element with no attributes, an optional
 * authInfo child, then one serviceKey child per key, and each key can again be redirected through
 * the mapping.
 */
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Get_serviceDetail;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_serviceDetailSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class keeps no instance state, so all call data
     * arrives through parameters.
     */
    public static final Get_serviceDetailSerializer serializer = new Get_serviceDetailSerializer();


    public static Get_serviceDetailSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point; the context and chain arguments are not used, and the mapping is
     * found through Current instead.
     */
    public void serialize(TokenWriter dataWriter,
                          Object data,
                          SerializationContext context,
                          SerializationChain next) throws MessageCreatingException {

        Map mapping = null;

        // The client context is consulted after the endpoint context, so a present client
        // context's serializationMapping entry replaces the endpoint's, even when that entry is
        // absent and yields null.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        // With no context mapping, the static ExtensionMapping table is used, so mapping is never
        // null below.
        if (mapping == null) 
            mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;

        // The key pairs the runtime class name with the fixed element QName, e.g. (class name of
        // the Get_serviceDetail instance, {urn:uddi-org:api_v3}get_serviceDetail); a subclass
        // instance produces a different key.
        if ((serializationMappingValue = 
             (SerializationMappingValue)mapping.
             get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_serviceDetail"))))!=null) {

            // A registered entry supplies both the serializer and the element name to write, so
            // the object may appear under another namespace or local name.
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);

        }
        else {

            // No entry: write with this class's own layout under the standard element name.
            this.serialize(dataWriter, data, "urn:uddi-org:api_v3", "get_serviceDetail", mapping);

        }

    }


    /**
     * Writes one complete element in the order enter, attributes, body, leave; data must be a
     * Get_serviceDetail or the cast throws ClassCastException.
     */
    public void serialize(TokenWriter dataWriter,
                          Object data,
                          String namespace,
                          String localName,
                          Map mapping) throws MessageCreatingException {

        Get_serviceDetail uddiObject = (Get_serviceDetail)data;

        try {
            dataWriter.enter(namespace, localName);
            dataWriter.setPrefixForNamespace("", namespace);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            // Writer I/O failures surface as MessageCreatingException, the only checked exception
            // callers see.
            throw new MessageCreatingException(e);
        }
    }


    /**
     * Get_serviceDetail is written with no XML attributes, so this does nothing.
     */
    public void serializeAttribute(TokenWriter dataWriter,
                                 Get_serviceDetail uddiObject,
                                 String namespace,
                                 String localName,
                                 Map mapping) throws MessageCreatingException {

    }



    /**
     * Child order is fixed: authInfo first, then serviceKey elements in list order, e.g. authInfo
     * plus keys [k1, k2] give authInfo, serviceKey k1, serviceKey k2.
     */
    public void serializeBody(TokenWriter dataWriter,
                             Get_serviceDetail uddiObject,                                 
                             String namespace,
                             String localName,
                             Map mapping) throws MessageCreatingException, IOException {

        String  authInfoField = uddiObject.getAuthInfo(); 
        if (!Helper.isNull(authInfoField)) {
            // Both branches write the string through StringSerializer under
            // {urn:uddi-org:api_v3}authInfo, so a mapping entry for authInfo does not change the
            // output.
            if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
                SerializationMappingValue serializationMappingValue =  (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));                        
                StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");                        
            } else {
                StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");                        
            }
        }
    
        StringArrayList serviceKeyArrayList = uddiObject.getServiceKeyArrayList();
        // A null or empty key list writes no serviceKey element at all.
        if (!Helper.isNull(serviceKeyArrayList) && serviceKeyArrayList.size()>0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;

            SerializationMappingValue serializationMappingValue = null;                        
            StringArrayListIterator iterator = serviceKeyArrayList.stringArrayListIterator();
            while(iterator.hasNext()) {
                String item = iterator.next();
                // Each key is looked up separately with key ("java.lang.String",
                // {urn:uddi-org:api_v3}serviceKey); a hit lets the mapped serializer choose the
                // element name for that key.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceKey"))))!=null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();           
                    localPart = serializationMappingValue.getElement().getLocalPart();
                            
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);                        
                }else {
                    // Default: a plain serviceKey element holding the string.
                    StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "serviceKey");                        
                }
            } 
        }

    }

    /**
     * Collects no references for this type.
     */
    public void grabReferences(Object data,
                               SerializationContext context,
                               SerializationChain next) throws MessageCreatingException {

    }


    public void init(Configurable configurable) {

    }

    /**
     * Mechanism string shared with the other serializers and the deserializer in the document.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
