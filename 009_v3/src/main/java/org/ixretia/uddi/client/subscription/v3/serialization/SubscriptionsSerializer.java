/*
 * Writes a Subscriptions object as an XML subscriptions element in the urn:uddi-org:sub_v3
 * namespace, with one subscription child per list item. The framework entry point selects the
 * mapping table from the client context, the endpoint context or the static default, and honours a
 * custom serializer registered for the object's class. The default path opens the element, binds
 * the empty prefix to its namespace, and writes each item through a serializer chosen per item,
 * usually SubscriptionSerializer. The element carries no attributes.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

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
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.struct.Subscription;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionArrayList;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionArrayListIterator;
import org.ixretia.uddi.client.subscription.v3.struct.Subscriptions;
import org.ixretia.uddi.client.subscription.v3.util.Helper;

public class SubscriptionsSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance returned by getInstance. The class holds no per-call state.
     */
    public static final SubscriptionsSerializer serializer = new SubscriptionsSerializer();

    /**
     * Get singleton instance.
     */
    public static SubscriptionsSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // get mapping table from service context
        Map mapping = null;
        // The client context's "serializationMapping" entry overrides the endpoint's whenever a
        // client context exists, even if that entry is absent. A null result then falls back to
        // ExtensionMapping.serializationMapping.
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if(serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");        
        } 

        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if(serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");        
        }

        if(mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }    

        // look for custom serializer
        SerializationMappingValue serializationMappingValue = null;
        // The key is the runtime class name plus the subscriptions QName. The mapping entry
        // supplies both the replacement serializer and the element name it writes.
        if((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:sub_v3","subscriptions")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // use default serialization method
            serialize(dataWriter, data, "urn:uddi-org:sub_v3","subscriptions",mapping);
        }      
    }

    /**
     * Default path. The cast requires a Subscriptions instance. The element is opened before the
     * prefix binding and the children, and leave closes it. Writer IOExceptions surface as
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Subscriptions uddiObject = (Subscriptions)data;
        
        try {    
            dataWriter.enter(namespace, localName);
            // Maps the empty prefix to the element's namespace for its scope, so sub_v3 children
            // inside it can be written without a prefix.
            dataWriter.setPrefixForNamespace("",namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave(); 
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * The subscriptions element has no attributes, so nothing is written here.
     */
    public void serializeAttribute(TokenWriter dataWriter, Subscriptions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

    } 


    public void serializeBody(TokenWriter dataWriter, Subscriptions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        SubscriptionArrayList subscriptionArrayList = null;
        subscriptionArrayList = uddiObject.getSubscriptionArrayList();
        // A null or empty list writes no children, which yields an empty subscriptions element. On
        // reading, that element leaves the list unset.
        if((!Helper.isNull(subscriptionArrayList))&&(subscriptionArrayList.size() > 0)) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;            
            for(SubscriptionArrayListIterator iterator = subscriptionArrayList.subscriptionArrayListIterator(); iterator.hasNext();) {
                Subscription item = iterator.next();
                // The lookup is repeated for each item using that item's runtime class, so items
                // of different classes in one list can go to different serializers and element
                // names. The local variables are reused across iterations and hold only the last
                // match.
                if((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:sub_v3","subscription")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    Subscription uddiDataItem = item;
                    // Unmapped items are written as standard sub_v3 subscription elements, with
                    // the same mapping table passed down for their nested children.
                    SubscriptionSerializer.getInstance().serialize(dataWriter, uddiDataItem, "urn:uddi-org:sub_v3","subscription",mapping);
                }     
            }    
        }    
        
    } 

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Same mechanism identifier as the single-subscription serializer and the list deserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
