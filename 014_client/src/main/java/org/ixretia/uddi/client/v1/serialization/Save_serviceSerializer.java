/*
 * Writes a Save_service object as a save_service XML element carrying a generic attribute, an
 * authInfo child and one businessService child per list entry. The framework entry point resolves
 * a mapping the same way the matching deserializer does (endpoint context, then client context,
 * then ExtensionMapping's default) and either hands the object to a serializer registered for its
 * runtime class or writes the standard element. The five-argument serialize opens the element,
 * writes attributes and then body, and closes it; each list item goes through its own mapping
 * lookup, falling back to BusinessServiceSerializer.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v1.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Save_service;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no per-call state, so the single shared instance from getInstance can be reused for every
 * message.
 */
public class Save_serviceSerializer implements XMLSerializer, Serializer {

    final static public Save_serviceSerializer serializer = new Save_serviceSerializer();

    public static Save_serviceSerializer getInstance() {
        return serializer;
    }

    

    /**
     * Framework entry point: chooses the mapping, then routes data either to an extension
     * serializer with that serializer's element name, or to the standard save_service element.
     */
    public void serialize(
        TokenWriter dataWriter,
        Object data,
        SerializationContext context,
        SerializationChain next)
        throws MessageCreatingException {
        // get serialization mapping from endpoint or client context mapping (if exists) or generated mapping (default)

        Map mapping =
            null;
        ServiceEndpointContext serviceEndpointContext =
            Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping =
                (Map) serviceEndpointContext.getContextData().get(
                    "serializationMapping");
        }
        ServiceClientContext serviceClientContext =
            Current.getServiceClientContext();
        // A client context overrides the endpoint context; when it lacks an entry, mapping is null
        // and the default below applies.
        if (serviceClientContext != null) {
            mapping =
                (Map) serviceClientContext.getContextData().get(
                    "serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        // evaluate
        SerializationMappingValue serializationMappingValue = null;
        // Key is the runtime class name of data plus the save_service name, so a registered
        // subclass gets its own serializer and element.
        if ((serializationMappingValue =
            (SerializationMappingValue) mapping.get(
                new SerializationMappingKey(
                    data.getClass().getName(),
                    new QName("urn:uddi-org:api", "save_service")))) != null) {
            Serializer serializer =
                serializationMappingValue.getSerializer();
            String namespaceURI =
                serializationMappingValue.getElement().getNamespaceURI();
            String localPart =
                serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(
                dataWriter,
                data,
                namespaceURI,
                localPart,
                mapping);
        } else {
            // No entry for this class: write the standard {urn:uddi-org:api}save_service element.
            serialize(dataWriter, data, "urn:uddi-org:api", "save_service", mapping);
        }
    }

    /**
     * Writes one element named by namespace and localName, which may differ from save_service when
     * called for an extension.
     */
    public void serialize(
        TokenWriter dataWriter,
        Object data,
        String namespace,
        String localName,
        Map mapping)
        throws MessageCreatingException {

  
	
        // Throws ClassCastException if data is not a Save_service.
        Save_service uddiObject = (Save_service) data;
        try {
            dataWriter.enter(namespace, localName);
            // Declare default namespace
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes go out before the body because they belong to the start tag, which must
            // be complete before any child is written.
            serializeAttribute(
                dataWriter,
                uddiObject,
                namespace,
                localName,
                mapping);
            serializeBody(
                dataWriter,
                uddiObject,
                namespace,
                localName,
                mapping);
            // Closes the element opened by enter, so every path through the body must leave the
            // writer at this element's level.
            dataWriter.leave();
        } catch (IOException ex) {
            throw new MessageCreatingException(ex);
        }
    }

    /**
     * Writes generic with an empty namespace, matching how the deserializer reads it; when
     * Helper.isNull reports it missing the attribute is omitted, and the deserializer then rejects
     * the element.
     */
    public void serializeAttribute(
        TokenWriter dataWriter,
        Save_service uddiObject,
        String namespace,
        String localName,
        Map mapping)
        throws MessageCreatingException {
        // Write attributes
        // writing attribute generic

      	String generic = uddiObject.getGeneric();
      	if (!Helper.isNull(generic)) 
      	    StringSerializer.serializeAttribute(
      		dataWriter,
      		generic,
      		"",
      		"generic");
       
      
    }


    public void serializeBody(
        TokenWriter dataWriter,
        Save_service uddiObject,
        String namespace,
        String localName,
        Map mapping)
        throws MessageCreatingException, IOException {

	
        
	// Both branches below write the value as {urn:uddi-org:api}authInfo through StringSerializer;
	// a missing value writes nothing.
	String authInfo = uddiObject.getAuthInfo();
        if(!Helper.isNull(authInfo)) {
            if(mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")))){               			
		SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo" )));
		
		StringSerializer.serialize(
		    dataWriter,
		    authInfo,
		    "urn:uddi-org:api",
		    "authInfo");
		
	    }else {   StringSerializer.serialize(
		dataWriter,
		authInfo,
		"urn:uddi-org:api",
		"authInfo");
		
	    }	   
        }
	
       
        BusinessServiceArrayList businessServiceArrayList = uddiObject.getBusinessServiceArrayList();
        // A null or empty list writes no businessService element at all, which the deserializer
        // reports as a missing required element.
        if(!Helper.isNull(businessServiceArrayList) && businessServiceArrayList.size() > 0){ 
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            
            for (BusinessServiceArrayListIterator iter = businessServiceArrayList.businessServiceArrayListIterator(); iter.hasNext();) {
                BusinessService item = iter.next();
		
                // Each item is looked up by its own runtime class, so one list can mix standard
                // and extension services.
                if((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "businessService")))) != null){
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    // serialize extension
                    serializer.serialize(
                        dataWriter,
                        item,
                        namespaceURI,
                        localPart,
			mapping);
                } else {
                    // Unmapped items are written as standard {urn:uddi-org:api}businessService
                    // elements.
                    BusinessServiceSerializer.getInstance().serialize(
                        dataWriter,
                        item, 
                        "urn:uddi-org:api", 
                        "businessService",
			mapping);
                }
            }
        }
    }

    /**
     * Does nothing; this type collects no references before writing.
     */
    public void grabReferences(
        Object data,
        SerializationContext ctx,
        SerializationChain next)
        throws MessageCreatingException {
        // Optional method
    }

    /**
     * Same identifier as Save_serviceDeserializer reports.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Takes no configuration.
     */
    public void init(Configurable conf) {
    }
}
