/*
 * Writes a UDDI v3 relatedBusinessInfos container element. The mapping is chosen, and the
 * extension or default path picked, by the same steps as in RelatedBusinessInfoSerializer. The
 * default body writes each relatedBusinessInfo in list order. Each item goes to a serializer
 * registered for its class or to RelatedBusinessInfoSerializer, which writes the item's own
 * children. RelatedBusinessInfosDeserializer requires at least one child, so an element written
 * from an empty list does not read back through its default path.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfo;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfoArrayList;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfoArrayListIterator;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfos;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RelatedBusinessInfosSerializer implements XMLSerializer, Serializer {
    /**
     * A single stateless instance; the mapping is passed as a parameter on every call.
     */
    public static final RelatedBusinessInfosSerializer serializer = new RelatedBusinessInfosSerializer();

    public static RelatedBusinessInfosSerializer getInstance() {
            return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
	    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
	    if (serviceEndpointContext != null) {
	        mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
	    }
	    
	    // A client context that is present replaces the endpoint result, even with null, and null
	    // then falls back to the static ExtensionMapping table.
	    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
	    if (serviceClientContext != null) {
	        mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
	    }
	    
	    if (mapping == null) {
	        mapping = ExtensionMapping.serializationMapping;
	    }        
	    
		SerializationMappingValue serializationMappingValue = null;
	
		// The lookup uses the runtime class and the relatedBusinessInfos QName, so a registered
		// subclass is written under the mapped element name instead.
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "relatedBusinessInfos")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
		
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else {
     		serialize(dataWriter, data, "urn:uddi-org:api_v3", "relatedBusinessInfos", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		// data must be a RelatedBusinessInfos, and the cast runs before any output is produced.
		RelatedBusinessInfos uddiObject = (RelatedBusinessInfos)data;
    
		try {
          	// The element is opened and closed even when the list is null or empty, which yields
          	// an element with no children.
          	dataWriter.enter(namespace, localName);
		  	serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
		  	serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
        	dataWriter.leave();
       	}
    	catch(IOException e) {
    		throw new MessageCreatingException(e);
    	}
	}


	/**
	 * Writes no attributes; output placed here would land on the open element ahead of the
	 * children.
	 */
	public void serializeAttribute(TokenWriter dataWriter, RelatedBusinessInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}

	public void serializeBody(TokenWriter dataWriter, RelatedBusinessInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		// related business info arraylist field
		RelatedBusinessInfoArrayList relatedBusinessInfoArrayList = uddiObject.getRelatedBusinessInfoArrayList();
		// A list that Helper.isNull reports absent, or one of size zero, writes no children.
		if (!Helper.isNull(relatedBusinessInfoArrayList)) {
			if (relatedBusinessInfoArrayList.size() > 0) {
				// looky if some extension serializer can be used
			    Serializer serializer = null;
			    String namespaceURI = null;
			    String localPart = null;
				SerializationMappingValue serializationMappingValue = null;
				
				RelatedBusinessInfoArrayListIterator relatedBusinessInfoArrayListIterator = relatedBusinessInfoArrayList.relatedBusinessInfoArrayListIterator();
    			while (relatedBusinessInfoArrayListIterator.hasNext()) {
    				RelatedBusinessInfo relatedBusinessInfoItem = relatedBusinessInfoArrayListIterator.next();
					// Each item is dispatched on its own runtime class. Two plain items become two
					// relatedBusinessInfo elements written by RelatedBusinessInfoSerializer, while
					// a mapped subclass uses its registered serializer and element name.
					if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(((Object)relatedBusinessInfoItem).getClass().getName(), new QName("urn:uddi-org:api_v3", "relatedBusinessInfo")))) != null) {
						serializer = serializationMappingValue.getSerializer();
						namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
						localPart = serializationMappingValue.getElement().getLocalPart();
						serializer.serialize(dataWriter, relatedBusinessInfoItem, namespaceURI, localPart, mapping);
					}
					else {
						// Passing mapping along lets the nested names, descriptions and
						// sharedRelationships of each item be resolved against the same table.
						RelatedBusinessInfoSerializer.getInstance().serialize(dataWriter, relatedBusinessInfoItem, "urn:uddi-org:api_v3", "relatedBusinessInfo", mapping);
					}
    			}	
			}
		}

	}

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

    public String getMechanismType() {
		// Same mechanism string as RelatedBusinessInfoSerializer and
		// RelatedBusinessInfosDeserializer.
		return "ixretia:xmlser/1.0";
    }

    public void init(Configurable configurable) {
	}
}
