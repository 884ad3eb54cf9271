/*
 * Writes a get_tModelDetail request object as XML in the urn:uddi-org:api_v3 namespace, in the
 * element order the deserializer in this document reads. The framework entry serialize selects a
 * serialization mapping from the call context. It then either delegates the whole object to a
 * serializer registered for its class and element name, or writes it with its own layout. That
 * layout is an element with no attributes, an optional authInfo child, then one tModelKey child
 * per key, each redirectable through the mapping.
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
import org.ixretia.uddi.client.v3.struct.Get_tModelDetail;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_tModelDetailSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; no instance state is kept, so all call data moves
     * through parameters.
     */
    public static final Get_tModelDetailSerializer serializer = new Get_tModelDetailSerializer();


    public static Get_tModelDetailSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point; context and next are ignored and the mapping comes from Current.
     */
    public void serialize(TokenWriter dataWriter,
                          Object data,
                          SerializationContext context,
                          SerializationChain next) throws MessageCreatingException {

        Map mapping = null;

        // The client context is read last, so when it exists its serializationMapping entry wins
        // over the endpoint's, even if it yields null.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        // A null result falls back to the static ExtensionMapping table, so mapping is non-null
        // from here on.
        if (mapping == null) 
            mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;

        // Lookup key is (runtime class name of data, {urn:uddi-org:api_v3}get_tModelDetail); a
        // subclass instance therefore looks up under its own class name.
        if ((serializationMappingValue = 
             (SerializationMappingValue)mapping.
             get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_tModelDetail"))))!=null) {

            // The mapped entry decides both the serializer and the element QName, which may differ
            // from get_tModelDetail.
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);

        }
        else {

            // Without an entry, this class writes the standard get_tModelDetail element.
            this.serialize(dataWriter, data, "urn:uddi-org:api_v3", "get_tModelDetail", mapping);

        }

    }


    /**
     * Writes enter, attributes, body, leave in that order; data must be a Get_tModelDetail or the
     * cast throws ClassCastException.
     */
    public void serialize(TokenWriter dataWriter,
                          Object data,
                          String namespace,
                          String localName,
                          Map mapping) throws MessageCreatingException {

        Get_tModelDetail uddiObject = (Get_tModelDetail)data;

        try {
            dataWriter.enter(namespace, localName);
            dataWriter.setPrefixForNamespace("", namespace);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            // I/O errors from the writer are rethrown as MessageCreatingException.
            throw new MessageCreatingException(e);
        }
    }


    /**
     * No attributes are written for Get_tModelDetail.
     */
    public void serializeAttribute(TokenWriter dataWriter,
                                 Get_tModelDetail uddiObject,
                                 String namespace,
                                 String localName,
                                 Map mapping) throws MessageCreatingException {

    }



    /**
     * Writes authInfo first, then the keys in list order, e.g. authInfo set and keys [k1, k2] give
     * authInfo, tModelKey k1, tModelKey k2.
     */
    public void serializeBody(TokenWriter dataWriter,
                             Get_tModelDetail uddiObject,                                 
                             String namespace,
                             String localName,
                             Map mapping) throws MessageCreatingException, IOException {

        String  authInfoField = uddiObject.getAuthInfo(); 
        if (!Helper.isNull(authInfoField)) {
            // Either branch writes the same authInfo element through StringSerializer, so an
            // authInfo mapping entry leaves the output unchanged.
            if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
                SerializationMappingValue serializationMappingValue =  (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));                        
                StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");                        
            } else {
                StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");                        
            }
        }
    
        StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
        // With a null or empty key list, no tModelKey element is written.
        if (!Helper.isNull(tModelKeyArrayList) && tModelKeyArrayList.size()>0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;

            SerializationMappingValue serializationMappingValue = null;                        
            StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
            while(iterator.hasNext()) {
                String item = iterator.next();
                // Each key is checked against ("java.lang.String",
                // {urn:uddi-org:api_v3}tModelKey); a match hands that single key to the mapped
                // serializer and element name.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey"))))!=null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();           
                    localPart = serializationMappingValue.getElement().getLocalPart();
                            
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);                        
                }else {
                    // Without a match, the key becomes a standard tModelKey element.
                    StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "tModelKey");                        
                }
            } 
        }

    }

    /**
     * No references are collected for this type.
     */
    public void grabReferences(Object data,
                               SerializationContext context,
                               SerializationChain next) throws MessageCreatingException {

    }


    public void init(Configurable configurable) {

    }

    /**
     * Same mechanism string as the other serializer and the deserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
