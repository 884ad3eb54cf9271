/*
 * Writes a Subscription object as an XML subscription element in the urn:uddi-org:sub_v3
 * namespace. The framework entry point picks the mapping table for the current call, then either
 * hands the object to a custom serializer registered for its class, or falls through to the
 * default path. The default path opens the element, writes the optional brief attribute, then
 * writes the child elements in a fixed order, and closes the element. Nested filter objects go to
 * SubscriptionFilterSerializer unless the mapping table names a replacement. Simple values go to
 * the shared String, Duration, Integer and Date serializers.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.DateSerializer;
import org.ixretia.uddi.client.serialization.DurationSerializer;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.struct.Subscription;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionFilter;
import org.ixretia.uddi.client.subscription.v3.util.Helper;

public class SubscriptionSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance returned by getInstance. The class keeps no per-call state, so one instance
     * serves every call.
     */
    public static final SubscriptionSerializer serializer = new SubscriptionSerializer();

    /**
     * Get singleton instance.
     */
    public static SubscriptionSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point. Only the data object and the writer are used here. The context and
     * the chain are not consulted.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // get mapping table from service context
        Map mapping = null;
        // The mapping table comes from the endpoint context first, and is then overwritten by the
        // client context whenever a client context exists. For example, if both contexts exist and
        // the client's data has no "serializationMapping" entry, mapping becomes null here. The
        // built-in table is then used even though the endpoint had one.
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if(serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");        
        } 

        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if(serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");        
        }

        // Falls back to the static default table, so the lookups below never run on a null map.
        if(mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }    

        // look for custom serializer
        SerializationMappingValue serializationMappingValue = null;
        // The key is the runtime class name plus the standard subscription QName. A matching entry
        // supplies both the serializer and the element name to write, so a custom mapping can
        // rename the element.
        if((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:sub_v3","subscription")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // use default serialization method
            serialize(dataWriter, data, "urn:uddi-org:sub_v3","subscription",mapping);
        }      
    }

    /**
     * Default path. The cast fails with ClassCastException if data is not a Subscription. The
     * element is opened first, its attribute is written while the start tag is still current, the
     * children follow, and leave closes the element. Any IOException from the writer is rethrown
     * as MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Subscription uddiObject = (Subscription)data;
        
        try {
            dataWriter.enter(namespace, localName);
            
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave(); 
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * brief is the only attribute. It is written unqualified (empty namespace) and only when
     * Helper.isNull reports it as set, so an unset flag produces no attribute at all.
     */
    public void serializeAttribute(TokenWriter dataWriter, Subscription uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

        Boolean brief = null;
        brief = uddiObject.getBrief();
        if(!Helper.isNull(brief)) {
            BooleanSerializer.serializeAttribute(dataWriter, brief, "","brief");
        }    
    } 


    /**
     * Children are written in this order: subscriptionKey, subscriptionFilter, bindingKey,
     * notificationInterval, maxEntities, expiresAfter. Every child except maxEntities is skipped
     * when Helper.isNull reports it unset. Reordering these blocks changes the order of elements
     * in the output.
     */
    public void serializeBody(TokenWriter dataWriter, Subscription uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        String subscriptionKey = null;
        subscriptionKey = uddiObject.getSubscriptionKey();
        if(!Helper.isNull(subscriptionKey)) {
            // The key is written through StringSerializer under the fixed sub_v3 subscriptionKey
            // name, whether or not the mapping table holds an entry for it.
            if(mapping.containsKey(new SerializationMappingKey(subscriptionKey.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:sub_v3","subscriptionKey")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(subscriptionKey.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:sub_v3","subscriptionKey")));
                StringSerializer.serialize(dataWriter, subscriptionKey, "urn:uddi-org:sub_v3","subscriptionKey");
            } else {
                StringSerializer.serialize(dataWriter, subscriptionKey, "urn:uddi-org:sub_v3","subscriptionKey");
            }    
        }    

        SubscriptionFilter subscriptionFilter = null;
        subscriptionFilter = uddiObject.getSubscriptionFilter();
        if(!Helper.isNull(subscriptionFilter)) {
            // The filter is the only child whose mapping entry is used. A registered serializer
            // writes it under the element name from the entry. Without an entry,
            // SubscriptionFilterSerializer writes it as sub_v3 subscriptionFilter and receives the
            // same mapping table for its own nested lookups.
            if(mapping.containsKey(new SerializationMappingKey(subscriptionFilter.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:sub_v3","subscriptionFilter")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(subscriptionFilter.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:sub_v3","subscriptionFilter")));
                Serializer serializer = serializationMappingValue.getSerializer();
                serializer.serialize(dataWriter, subscriptionFilter, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                SubscriptionFilterSerializer.getInstance().serialize(dataWriter, subscriptionFilter,"urn:uddi-org:sub_v3","subscriptionFilter",mapping);
            }    
        }    

        String bindingKey = null;
        bindingKey = uddiObject.getBindingKey();
        if(!Helper.isNull(bindingKey)) {
            // bindingKey belongs to the urn:uddi-org:api_v3 namespace, not sub_v3, so the element
            // is written with that namespace.
            if(mapping.containsKey(new SerializationMappingKey(bindingKey.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3","bindingKey")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(bindingKey.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3","bindingKey")));
                StringSerializer.serialize(dataWriter, bindingKey, "urn:uddi-org:api_v3","bindingKey");
            } else {
                StringSerializer.serialize(dataWriter, bindingKey, "urn:uddi-org:api_v3","bindingKey");
            }    
        }    

        org.garnetor.wasp.serialization.xsdbuiltin.Duration notificationInterval = null;
        notificationInterval = uddiObject.getNotificationInterval();
        if(!Helper.isNull(notificationInterval)) {
            // The interval is an xsd duration object and is written through DurationSerializer
            // under sub_v3 notificationInterval.
            if(mapping.containsKey(new SerializationMappingKey(notificationInterval.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:sub_v3","notificationInterval")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(notificationInterval.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:sub_v3","notificationInterval")));
                DurationSerializer.serialize(dataWriter,notificationInterval, "urn:uddi-org:sub_v3","notificationInterval");
            } else {
                DurationSerializer.serialize(dataWriter, notificationInterval, "urn:uddi-org:sub_v3","notificationInterval");
            }    
        }        

        // maxEntities is a primitive int, so it cannot be null and is always written, including
        // the value 0. Its mapping key therefore uses the literal type name "int", because the
        // value has no runtime class to ask.
        int maxEntities;
        maxEntities = uddiObject.getMaxEntities();
        if(mapping.containsKey(new SerializationMappingKey("int", new javax.xml.namespace.QName("urn:uddi-org:sub_v3","maxEntities")))) {
            SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey("int", new javax.xml.namespace.QName("urn:uddi-org:sub_v3","maxEntities")));
            IntegerSerializer.serialize(dataWriter, maxEntities, "urn:uddi-org:sub_v3","maxEntities");
        } else {
            IntegerSerializer.serialize(dataWriter, maxEntities, "urn:uddi-org:sub_v3","maxEntities");
        }

        Date expiresAfter = null;
        expiresAfter = uddiObject.getExpiresAfter();
        if(!Helper.isNull(expiresAfter)) {
            // The expiry time is written through DateSerializer under sub_v3 expiresAfter, and
            // only when a date is present.
            if(mapping.containsKey(new SerializationMappingKey(expiresAfter.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:sub_v3","expiresAfter")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(expiresAfter.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:sub_v3","expiresAfter")));
                DateSerializer.serialize(dataWriter,expiresAfter, "urn:uddi-org:sub_v3","expiresAfter");
            } else {
                DateSerializer.serialize(dataWriter, expiresAfter, "urn:uddi-org:sub_v3","expiresAfter");
            }    
        }        
        
    } 

    /**
     * No references are collected. Everything is written inline by serialize.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Mechanism identifier reported to the framework. The same string is returned by the matching
     * deserializer and the list serializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
