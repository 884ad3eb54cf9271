/*
 * Writes a UDDI v3 relatedBusinessInfo structure as XML through a TokenWriter. The framework entry
 * point gets a serialization mapping from the current call context. If the mapping registers a
 * serializer for the object's class, that serializer takes over; otherwise the five-argument
 * serialize opens the element, writes attributes and body, and closes it. The body emits
 * businessKey, then each name, description and sharedRelationships item in that order. Each item
 * is checked against the same mapping, so extension types can replace single children. One shared
 * instance is reached through a static field and getInstance.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.NameArrayListIterator;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessInfo;
import org.ixretia.uddi.client.v3.struct.SharedRelationships;
import org.ixretia.uddi.client.v3.struct.SharedRelationshipsArrayList;
import org.ixretia.uddi.client.v3.struct.SharedRelationshipsArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RelatedBusinessInfoSerializer implements XMLSerializer, Serializer {
    /**
     * The class keeps no per-call state, because the mapping is passed as a parameter on every
     * call, so this single instance can be reused.
     */
    public static final RelatedBusinessInfoSerializer serializer = new RelatedBusinessInfoSerializer();

    public static RelatedBusinessInfoSerializer getInstance() {
            return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
	    // The endpoint context is read first, but a client context that is present overwrites the
	    // result below, even with null, so the client context wins when both exist.
	    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
	    if (serviceEndpointContext != null) {
	        mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
	    }
	    
	    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
	    if (serviceClientContext != null) {
	        mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
	    }
	    
	    // Falls back to the static ExtensionMapping table when no context was present or the one
	    // that won yielded null.
	    if (mapping == null) {
	        mapping = ExtensionMapping.serializationMapping;
	    }        
	    
		SerializationMappingValue serializationMappingValue = null;
	
		// The key is the object's runtime class name plus the standard element QName, so a
		// subclass registered in the mapping gets its own serializer and element name. A plain
		// RelatedBusinessInfo with no entry takes the else branch and is written as
		// {urn:uddi-org:api_v3}relatedBusinessInfo.
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "relatedBusinessInfo")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
		
			// The extension serializer receives the same mapping, so children it writes can be
			// resolved the same way.
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else {
     		serialize(dataWriter, data, "urn:uddi-org:api_v3", "relatedBusinessInfo", mapping);
		}
	}

	/**
	 * data must be a RelatedBusinessInfo: the cast runs before anything is written, so a wrong
	 * type fails with ClassCastException and leaves no output.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		RelatedBusinessInfo uddiObject = (RelatedBusinessInfo)data;
    
		try {
          	// enter and leave must bracket the attribute and body calls so the children nest
          	// inside this element. If an IOException is thrown midway, leave is never reached and
          	// the exception surfaces as MessageCreatingException.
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
	 * Writes nothing. It runs after enter and before the body, so any attribute output added here
	 * lands on the open element ahead of the child content.
	 */
	public void serializeAttribute(TokenWriter dataWriter, RelatedBusinessInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}

	/**
	 * Child order is fixed as businessKey, names, descriptions, sharedRelationships, and moving
	 * these blocks changes the element order in the XML.
	 */
	public void serializeBody(TokenWriter dataWriter, RelatedBusinessInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		// business key field
		String businessKeyField = uddiObject.getBusinessKey();
		// A key that Helper.isNull treats as absent produces no businessKey element at all.
		if (!Helper.isNull(businessKeyField)) {
			
			if(mapping.containsKey(new SerializationMappingKey(businessKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessKey")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(businessKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessKey")));
				StringSerializer.serialize(dataWriter, businessKeyField, "urn:uddi-org:api_v3", "businessKey");
			}
			else {
 		       	StringSerializer.serialize(dataWriter, businessKeyField, "urn:uddi-org:api_v3", "businessKey");
			}
		}

		// name arraylist field
		NameArrayList nameArrayList = uddiObject.getNameArrayList();
		if (!Helper.isNull(nameArrayList)) {
			// An empty list writes nothing, the same as a list reported absent.
			if (nameArrayList.size() > 0) {
				// looky if some extension serializer can be used
			    Serializer serializer = null;
			    String namespaceURI = null;
			    String localPart = null;
				SerializationMappingValue serializationMappingValue = null;
				
				NameArrayListIterator nameArrayListIterator = nameArrayList.nameArrayListIterator();
    			while (nameArrayListIterator.hasNext()) {
    				Name nameItem = nameArrayListIterator.next();
					// The lookup is per item and uses the item's runtime class, so one list may
					// mix plain Name objects and mapped subclasses. Two plain names, for example,
					// become two {urn:uddi-org:api_v3}name elements written by NameSerializer.
					if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(((Object)nameItem).getClass().getName(), new QName("urn:uddi-org:api_v3", "name")))) != null) {
						serializer = serializationMappingValue.getSerializer();
						namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
						localPart = serializationMappingValue.getElement().getLocalPart();
						serializer.serialize(dataWriter, nameItem, namespaceURI, localPart, mapping);
					}
					else {
						NameSerializer.getInstance().serialize(dataWriter, nameItem, "urn:uddi-org:api_v3", "name", mapping);
					}
    			}	
			}
		}

		// description arraylist field
		DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
		if (!Helper.isNull(descriptionArrayList)) {
			if (descriptionArrayList.size() > 0) {
				// looky if some extension serializer can be used
			    Serializer serializer = null;
			    String namespaceURI = null;
			    String localPart = null;
				SerializationMappingValue serializationMappingValue = null;
				
				DescriptionArrayListIterator descriptionArrayListIterator = descriptionArrayList.descriptionArrayListIterator();
    			while (descriptionArrayListIterator.hasNext()) {
    				Description descriptionItem = descriptionArrayListIterator.next();
					// Same per-item dispatch as the names loop, keyed on the description element
					// and falling back to DescriptionSerializer.
					if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(((Object)descriptionItem).getClass().getName(), new QName("urn:uddi-org:api_v3", "description")))) != null) {
						serializer = serializationMappingValue.getSerializer();
						namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
						localPart = serializationMappingValue.getElement().getLocalPart();
						serializer.serialize(dataWriter, descriptionItem, namespaceURI, localPart, mapping);
					}
					else {
						DescriptionSerializer.getInstance().serialize(dataWriter, descriptionItem, "urn:uddi-org:api_v3", "description", mapping);
					}
    			}	
			}
		}

		// shared relationships arraylist field
		SharedRelationshipsArrayList sharedRelationshipsArrayList = uddiObject.getSharedRelationshipsArrayList();
		if (!Helper.isNull(sharedRelationshipsArrayList)) {
			if (sharedRelationshipsArrayList.size() > 0) {
				// looky if some extension serializer can be used
			    Serializer serializer = null;
			    String namespaceURI = null;
			    String localPart = null;
				SerializationMappingValue serializationMappingValue = null;
				
				SharedRelationshipsArrayListIterator sharedRelationshipsArrayListIterator = sharedRelationshipsArrayList.sharedRelationshipsArrayListIterator();
    			while (sharedRelationshipsArrayListIterator.hasNext()) {
    				SharedRelationships sharedRelationshipsItem = sharedRelationshipsArrayListIterator.next();
					// Same per-item dispatch again, keyed on sharedRelationships and falling back
					// to SharedRelationshipsSerializer.
					if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(((Object)sharedRelationshipsItem).getClass().getName(), new QName("urn:uddi-org:api_v3", "sharedRelationships")))) != null) {
						serializer = serializationMappingValue.getSerializer();
						namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
						localPart = serializationMappingValue.getElement().getLocalPart();
						serializer.serialize(dataWriter, sharedRelationshipsItem, namespaceURI, localPart, mapping);
					}
					else {
						SharedRelationshipsSerializer.getInstance().serialize(dataWriter, sharedRelationshipsItem, "urn:uddi-org:api_v3", "sharedRelationships", mapping);
					}
    			}	
			}
		}

	}

    /**
     * Empty, so no references are collected for this type.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

    public String getMechanismType() {
		// The same mechanism string is returned by RelatedBusinessInfosSerializer and
		// RelatedBusinessInfosDeserializer.
		return "ixretia:xmlser/1.0";
    }

    public void init(Configurable configurable) {
	}
}
