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
import org.ixretia.uddi.client.v2.struct.AddressLine;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for the UDDI v2 addressLine element; a mapped extension serializer for the runtime
 * class takes over when one is registered.
 */
public class AddressLineSerializer
    implements XMLSerializer, Serializer
{

    
    /**
     * Shared instance with no per-call state, so one object serves every caller and thread.
     */
    public static final AddressLineSerializer serializer = new AddressLineSerializer();
    
    
    /** Access to the singleton serializer for this class. */
    public static AddressLineSerializer getInstance() {
        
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
            // A client context that holds no entry sets mapping back to null, which then falls to
            // the default below.
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        // Used only when no context supplies a mapping, so lookups below never see a null map.
        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;
        SerializationMappingValue serializationMappingValue = null;
        
        // The key pairs the concrete class name with the standard element, so a subclass can be
        // written under another element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "addressLine")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            // The mapped serializer gets the mapped element's namespace and name instead of the
            // standard ones.
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        }
        else {
            // No mapping entry: written as {urn:uddi-org:api_v2}addressLine by this class.
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "addressLine", mapping); 
        }
    }    
    
    /**
     * Writes the object as an element with the given namespace and local name.
     */ 
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
        throws MessageCreatingException    
    {
        // Throws ClassCastException if data is not an AddressLine; only IOException is wrapped
        // below.
        AddressLine uddiObject = (AddressLine) data;
        try {
            dataWriter.enter(namespace, localName);
            // Attributes must be written right after enter() and before any content, or they
            // cannot belong to this element.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // Closes the element opened above; an IOException in between leaves it open and is
            // rethrown as MessageCreatingException.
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
    public void serializeAttribute(TokenWriter dataWriter, AddressLine uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException {
        
        String keyName = uddiObject.getKeyName();
        // Attributes judged absent by Helper.isNull are left out of the output entirely.
        if (!Helper.isNull(keyName)) {
            // Empty namespace keeps the attribute unqualified, e.g. keyName="..." with no prefix.
            StringSerializer.serializeAttribute(dataWriter, keyName, "", "keyName");
        }
        String keyValue = uddiObject.getKeyValue();
        if (!Helper.isNull(keyValue)) {
            StringSerializer.serializeAttribute(dataWriter, keyValue, "", "keyValue");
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
    public void serializeBody(TokenWriter dataWriter, AddressLine uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException, IOException {
        
        // The text value is the whole element body; the element has no child elements.
        dataWriter.writeContent(uddiObject.getValue());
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
