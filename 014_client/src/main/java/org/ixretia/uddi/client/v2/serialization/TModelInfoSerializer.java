/*
 * Writes a TModelInfo as an XML element, with its tModelKey as an attribute and its name as a
 * child element. The framework entry point chooses a serialization mapping from the current call
 * context and then either hands the whole object to a serializer registered for its runtime class
 * or writes the default v2 tModelInfo element itself. Element writing opens the element, emits
 * attributes before any body content, and then closes it. The same mapping is passed down so that
 * the Name child can also be sent to a registered serializer.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.TModelInfo;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelInfoSerializer implements XMLSerializer, Serializer {
    
    /**
     * Holds default instance of <code>TModelInfoSerializer</code>.
     */
    public static final TModelInfoSerializer serializer = new TModelInfoSerializer();
    
    /** 
     * Returns an instance of <code>TModelInfoSerializer</code>.
     *
     * @return     instance of <code>TModelInfoSerializer</code>. 
     */
    public static TModelInfoSerializer getInstance() {
        return serializer;
    }
    
    /**
     * Framework entry point: resolves the mapping, then delegates either to a mapped serializer or
     * to the element writer below.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context,
        SerializationChain next) throws MessageCreatingException {
     
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        // The client context is checked after the endpoint context, so when both exist the
        // client's entry replaces the endpoint's; if the client has no entry, mapping becomes null
        // and the default below is used.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the object's runtime class name with the standard element name. For
        // example, a TModelInfo subclass registered under {urn:uddi-org:api_v2}tModelInfo is
        // written by its own serializer, under whatever element name the mapping holds.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey((data.getClass()).getName(),
            new QName("urn:uddi-org:api_v2" ,"tModelInfo")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "tModelInfo", mapping);
        } 
        
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
        throws MessageCreatingException {
     
        // The caller must pass a TModelInfo; any other object fails here with a
        // ClassCastException.
        TModelInfo uddiObject = (TModelInfo)data;
        
        try {
            // Attributes must be written right after enter and before serializeBody, because body
            // content closes the start tag; leave then closes the element.
            dataWriter.enter(namespace, localName);
            
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);  
            
            dataWriter.leave();
        } catch (IOException e) {
            // Writer I/O failures are rethrown as the message-creation exception that the
            // serializer contract declares.
            throw new MessageCreatingException(e);
        }
        
    }

    public void serializeAttribute(TokenWriter dataWriter, TModelInfo uddiObject, String namespace, String localName,
        Map mapping) throws MessageCreatingException { 
        
        String tModelKey = uddiObject.getTModelKey();
        // The tModelKey attribute is left out entirely whenever Helper.isNull reports the key as
        // null.
        if (!Helper.isNull(tModelKey)) {
            StringSerializer.serializeAttribute(dataWriter, tModelKey, "", "tModelKey");
        } 
        
    }

    public void serializeBody(TokenWriter dataWriter, TModelInfo uddiObject, String namespace, String localName,
        Map mapping) throws MessageCreatingException, IOException {
    
        Name name = uddiObject.getName();
        if (!Helper.isNull(name)) {
            // The Name child follows the same override rule: its runtime class paired with
            // {urn:uddi-org:api_v2}name picks the serializer and the element name.
            if (mapping.containsKey(new SerializationMappingKey(name.getClass().getName(), new QName("urn:uddi-org:api_v2", "name")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(name.getClass().getName(), new QName("urn:uddi-org:api_v2", "name")));
                serializationMappingValue.getSerializer().serialize(dataWriter, name, serializationMappingValue.getElement().getNamespaceURI(),
                    serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                // With no override, the child is written as the standard v2 name element by the
                // default NameSerializer instance.
                NameSerializer.getInstance().serialize(dataWriter, name, "urn:uddi-org:api_v2", "name", mapping);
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
        // This mechanism tag is the same one returned by the other serializers and deserializers
        // shown here.
        return "ixretia:xmlser/1.0";
    }
    
}
