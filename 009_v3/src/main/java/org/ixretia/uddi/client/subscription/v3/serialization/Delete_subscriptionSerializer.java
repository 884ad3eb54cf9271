/*
 * Writes a Delete_subscription object as XML in the form the deserializer reads: an optional
 * authInfo string followed by each subscriptionKey. The context-aware serialize picks a mapping
 * table. If a serializer is registered for the data's class, it lets that serializer write the
 * object under its own element name. Otherwise it calls the five-argument serialize with the
 * standard {urn:uddi-org:sub_v3}delete_subscription name. That method opens the element, writes
 * attributes and then the body, and closes it, so serializeAttribute and serializeBody only
 * produce valid output between enter and leave.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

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
import org.ixretia.uddi.client.subscription.v3.struct.Delete_subscription;
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * The implementation of the {@link Delete_subscription} serializer
 */
public class Delete_subscriptionSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class has no other fields.
     */
    public static final Delete_subscriptionSerializer serializer = new Delete_subscriptionSerializer();

    public static Delete_subscriptionSerializer getInstance() {
           return serializer;
    }
    





    /**
     * {@inheritDoc}
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        Map mapping = null;

        SerializationMappingValue serializationMappingValue = null;

        // As in the deserializer, a present client context's "serializationMapping" replaces the
        // endpoint's value. A null result falls back to ExtensionMapping.serializationMapping.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
             mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping =  (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
             mapping =  ExtensionMapping.serializationMapping;
        }
        
        // The key is the runtime class name of data plus the standard element name. A hit supplies
        // both the serializer to use and the element name it writes, which may differ from
        // delete_subscription.
        if((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:sub_v3","delete_subscription")))) != null) {
             Serializer serializer = serializationMappingValue.getSerializer();
             String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
             String localPart = serializationMappingValue.getElement().getLocalPart();
             serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        }
        else {
             serialize(dataWriter, data, "urn:uddi-org:sub_v3", "delete_subscription",  mapping);
        }
    }


    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Delete_subscription uddiObject = (Delete_subscription) data;

        try {
            // Binds the empty prefix to namespace, so children in that namespace are written
            // without a prefix.
            dataWriter.enter(namespace,localName);
            dataWriter.setPrefixForNamespace("",namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // Closes the element opened by enter; an IOException from any step above becomes a
            // MessageCreatingException.
            dataWriter.leave();

        }
        catch (IOException e) {
            throw new MessageCreatingException(e);
        }

    }


    /**
     * Writes no attributes, which matches the deserializer's rejection of any non-xsi attribute.
     */
    public void serializeAttribute(TokenWriter dataWriter, Delete_subscription uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

    }


    public void serializeBody(TokenWriter dataWriter, Delete_subscription uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

        String authInfo = null;
        StringArrayList subscriptionKeyArrayList = null;

        // authInfo is skipped when Helper.isNull reports it null. Otherwise both branches below
        // write it as {urn:uddi-org:api_v3}authInfo through StringSerializer, before the keys, in
        // the order the deserializer expects.
        authInfo = uddiObject.getAuthInfo();
        if (! Helper.isNull(authInfo)){
            if ( mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(),new QName("urn:uddi-org:api_v3", "authInfo")))) {
                 SerializationMappingValue objectValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
                 StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }
            else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }
        }

        subscriptionKeyArrayList = uddiObject.getSubscriptionKeyArrayList();
        // A null or empty key list writes no subscriptionKey elements, and the deserializer
        // rejects the resulting element as missing its required keys.
        if ( ! Helper.isNull(subscriptionKeyArrayList) && subscriptionKeyArrayList.size()>0) {
            StringArrayListIterator stringArrayListIterator = subscriptionKeyArrayList.stringArrayListIterator();
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            while(stringArrayListIterator.hasNext()) {
                String subscriptionKey = stringArrayListIterator.next();
                // Each key is looked up by its class name and the standard subscriptionKey name. A
                // mapped serializer writes it under the mapped element name; otherwise it is
                // written as a plain {urn:uddi-org:sub_v3}subscriptionKey.
                if((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(subscriptionKey.getClass().getName(), new QName("urn:uddi-org:sub_v3","subscriptionKey")))) != null) {
                     serializer = serializationMappingValue.getSerializer();
                     namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                     localPart = serializationMappingValue.getElement().getLocalPart();
                     serializer.serialize(dataWriter, subscriptionKey, namespaceURI, localPart, mapping);
                }
                else {
                    StringSerializer.serialize(dataWriter, subscriptionKey, "urn:uddi-org:sub_v3", "subscriptionKey" );
                }
            }
        }

    }




    /**
     * {@inheritDoc}
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

    }

    /**
     * {@inheritDoc}
     */
    public void init(Configurable configurable) {
    }

    /**
     * {@inheritDoc}
     */
    public String getMechanismType() {
        // Same mechanism string as Delete_subscriptionDeserializer.
        return "ixretia:xmlser/1.0";
    }
}
