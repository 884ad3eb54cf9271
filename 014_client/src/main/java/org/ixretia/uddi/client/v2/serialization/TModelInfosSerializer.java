/*
 * Writes a TModelInfos as an XML element with one child element for each entry in its
 * TModelInfoArrayList. The framework entry point picks the serialization mapping from the endpoint
 * or client context, with ExtensionMapping's default as the fallback. It then either delegates the
 * whole object to a serializer registered for its runtime class or writes the default v2
 * tModelInfos element itself. Element writing opens the element, writes no attributes, writes each
 * child in list order, and closes the element. Each child is checked separately against the
 * mapping, so individual entries can be written by different serializers.
 */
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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.TModelInfo;
import org.ixretia.uddi.client.v2.struct.TModelInfoArrayList;
import org.ixretia.uddi.client.v2.struct.TModelInfoArrayListIterator;
import org.ixretia.uddi.client.v2.struct.TModelInfos;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelInfosSerializer implements XMLSerializer, Serializer {
    
    /**
     * Holds default instance of <code>TModelInfosSerializer</code>.
     */
    public static final TModelInfosSerializer serializer = new TModelInfosSerializer();
    
    /** 
     * Returns an instance of <code>TModelInfosSerializer</code>.
     *
     * @return     instance of <code>TModelInfosSerializer</code>. 
     */
    public static TModelInfosSerializer getInstance() {
        return serializer;
    }
    
    /**
     * Framework entry point: the mapping is chosen the same way as in TModelInfoSerializer, and a
     * client context entry, even an absent one, replaces the endpoint's entry.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context,
        SerializationChain next) throws MessageCreatingException {
     
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the object's runtime class name with {urn:uddi-org:api_v2}tModelInfos; a
        // match supplies both the serializer and the element name to use.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey((data.getClass()).getName(),
            new QName("urn:uddi-org:api_v2" ,"tModelInfos")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "tModelInfos", mapping);
        } 
        
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
        throws MessageCreatingException {
     
        // The data must be a TModelInfos, otherwise the cast throws a ClassCastException.
        TModelInfos uddiObject = (TModelInfos)data;
        
        try {
            // Element bracketing: enter, then attributes, then body, then leave, with I/O errors
            // wrapped as MessageCreatingException.
            dataWriter.enter(namespace, localName);
            
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);  
            
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
        
    }

    /**
     * The element carries no attributes, so this method writes nothing.
     */
    public void serializeAttribute(TokenWriter dataWriter, TModelInfos uddiObject, String namespace, String localName,
        Map mapping) throws MessageCreatingException {
     
    }

    public void serializeBody(TokenWriter dataWriter, TModelInfos uddiObject, String namespace, String localName,
        Map mapping) throws MessageCreatingException, IOException {
    
        TModelInfoArrayList tModelInfoArrayList = uddiObject.getTModelInfoArrayList();
        // A null list or an empty list gives an empty tModelInfos element with no children.
        if (!Helper.isNull(tModelInfoArrayList) && tModelInfoArrayList.size() > 0) { 
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            // Children are written in iteration order; the serializer variables are reused across
            // iterations.
            for (TModelInfoArrayListIterator iterator = tModelInfoArrayList.tModelInfoArrayListIterator(); iterator.hasNext();) {
                TModelInfo item = iterator.next();
                // Each item is looked up by its own runtime class, so a list that mixes subclasses
                // can send different items to different serializers.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelInfo")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    // Items with no override are written as standard v2 tModelInfo elements by the
                    // shared TModelInfoSerializer instance.
                    TModelInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "tModelInfo", mapping);
                }
            }
        } 
        
    }
    
    // this method is not used in this serializer
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException {
     
    }

    public void init(Configurable configurable) {
    
    }

    public String getMechanismType() {
        // This mechanism tag matches the one used by the other serializers and deserializers shown
        // here.
        return "ixretia:xmlser/1.0";
    }
    
}
