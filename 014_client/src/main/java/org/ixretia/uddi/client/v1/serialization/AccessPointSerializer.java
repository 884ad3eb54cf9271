/*
 * Writes an AccessPoint as an XML element: an unqualified URLType attribute carrying the
 * enumeration's value, and the point's value as text content. The framework entry point resolves a
 * serialization mapping from the endpoint or client context, or uses the static default. If an
 * extension serializer and element name are registered for the object's runtime class, it uses
 * them; otherwise it writes a urn:uddi-org:api accessPoint element itself.
 */
package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.v1.struct.AccessPoint;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.URLType;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AccessPointSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {



	/**
	 * Holds no per-call state, so a single shared instance is enough.
	 */
	public static final AccessPointSerializer serializer = new AccessPointSerializer();

    public static AccessPointSerializer getInstance() {
        return serializer;
    }

    /**
     * The client context's mapping replaces the endpoint context's when both exist, and
     * ExtensionMapping.serializationMapping is used only when neither supplies one.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
		
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
        // The key uses the runtime class name, so a subclass of AccessPoint can be mapped to its
        // own serializer and element name without affecting plain AccessPoint objects.
        if ((serializationMappingValue = (SerializationMappingValue)(mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api","accessPoint"))))) != null) {
            org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api", "accessPoint", mapping);
        }
    }

    /**
     * Also the entry used by other serializers that embed an accessPoint under a chosen element
     * name. Attributes are written between enter and the body because they belong to the start tag
     * just opened.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        
        AccessPoint uddiObject = (AccessPoint) data;
        try {
            dataWriter.enter(namespace, localName);
            
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping );
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }
    
    public void serializeAttribute(TokenWriter dataWriter, AccessPoint uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        
        
        URLType urlType = uddiObject.getURLType();
        // A URLType that Helper.isNull treats as null is left out, so the element then has no
        // URLType attribute.
        if(!Helper.isNull(urlType))
        try {
            StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(urlType), "", "URLType");
        } catch (Exception e) {
            throw new MessageCreatingException(e);
        }
    }
    
    public void serializeBody(TokenWriter dataWriter, AccessPoint uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        
        {
            
            // Writes the value as the element's character content, which the deserializer reads
            // back with readContent.
            dataWriter.writeContent(uddiObject.getValue());
        }
    }
    

    /**
     * Does nothing: an AccessPoint carries no references to register.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }


    public void init(Configurable configurable) {
    }


    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
