/*
 * Writes a Save_group object as XML in the layout Save_groupDeserializer reads. The framework
 * entry point picks a serialization mapping from the current service context. A mapping entry for
 * the object's runtime class and save_group lets another serializer and element name take over;
 * otherwise the element is written here. The body is an optional authInfo string followed by a
 * groups wrapper that is always written, with each Group written by its mapped serializer or by
 * GroupSerializer.
 */
package org.ixretia.uddi.group.serialization;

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
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.Group;
import org.ixretia.uddi.group.struct.GroupArrayList;
import org.ixretia.uddi.group.struct.GroupArrayListIterator;
import org.ixretia.uddi.group.struct.Save_group;
import org.ixretia.uddi.group.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_groupSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; no per-call state is kept in fields.
     */
    public static final Save_groupSerializer serializer = new Save_groupSerializer();

    public static Save_groupSerializer getInstance() {
        return serializer;
    }

    /**
     * The client context is read after the endpoint context and overwrites its mapping when
     * present, even with null. The static ExtensionMapping table is used when both give nothing.
     * serializationContext and serializationChain are unused.
     */
    public void serialize(TokenWriter dataWriter, final Object data, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException {
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if(serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        if(mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The key combines the runtime class name with the save_group QName, so a subclass of
        // Save_group can be registered with its own serializer and element name.
        if((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "save_group")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceUri = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespaceUri, localName, mapping);
        }
        else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "save_group", mapping);
        }


    }

    /**
     * data must be a Save_group, or the cast throws ClassCastException. Attributes go before the
     * body because they belong to the start tag entered here, and leave closes the element.
     */
    public void serialize(TokenWriter dataWriter, final Object data, String namespaceUri, String localName, Map mapping) throws MessageCreatingException {
        final Save_group save_group = (Save_group)data;

        try {
                 dataWriter.enter(namespaceUri, localName);
				 // Makes namespaceUri the default namespace (empty prefix) for this element.
				 dataWriter.setPrefixForNamespace("",namespaceUri);

                 serializeAttribute(dataWriter, save_group, namespaceUri, localName, mapping);
                 serializeBody(dataWriter, save_group, namespaceUri, localName, mapping);

                 dataWriter.leave();

        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes nothing; save_group carries no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, Save_group save_group, String namespaceUri, String localName, Map mapping) throws MessageCreatingException {}

    public void serializeBody(TokenWriter dataWriter, Save_group save_group, String namespaceUri, String localName, Map mapping) throws MessageCreatingException, IOException {
        String authInfoField = save_group.getAuthInfo();
        // authInfo is omitted when Helper.isNull reports it null. Both branches write it as
        // authInfo in the group namespace, and the mapping value fetched in the first branch does
        // not change that.
        if(!Helper.isNull(authInfoField)) {
          if (mapping.containsKey(new SerializationMappingKey(
              authInfoField.getClass().getName(),
              new QName("http://ixretia.com/uddi/group/5.0",
                   "authInfo")))) {

              SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(
                  authInfoField.getClass().getName(),
                  new QName("http://ixretia.com/uddi/group/5.0",
                       "authInfo")));

              StringSerializer.serialize(
                  dataWriter,
                  authInfoField, "http://ixretia.com/uddi/group/5.0",
                  "authInfo");
          } 
          else {
              StringSerializer.serialize(dataWriter, authInfoField, "http://ixretia.com/uddi/group/5.0",
                  "authInfo");
          }
          
        }
                

        GroupArrayList groupArrayList = save_group.getGroupArrayList();		
        // groups is entered before the null check, so it is always written, even as an empty
        // element for a null or empty list. The deserializer rejects a save_group that lacks
        // groups.
        dataWriter.enter("http://ixretia.com/uddi/group/5.0", "groups");
		if(!Helper.isNull(groupArrayList)) {	
      if (groupArrayList.size() > 0) {
            	Serializer serializer = null;
            	String elementNamespaceUri = null;
            	String elementLocalName = null;
            	SerializationMappingValue serializationMappingValue = null;  	 	
            	GroupArrayListIterator iterator = groupArrayList.groupArrayListIterator();
            	while(iterator.hasNext()) {
                	Group item = iterator.next();
 
                  	// Each item is looked up by its own runtime class, so one list can mix Group
                  	// subclasses written under different element names. Unmapped items become
                  	// group elements through GroupSerializer.
                  	if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "group")))) != null) {
                      	serializer = serializationMappingValue.getSerializer();
                      	elementNamespaceUri = serializationMappingValue.getElement().getNamespaceURI();
                      	elementLocalName = serializationMappingValue.getElement().getLocalPart();

                      	serializer.serialize(dataWriter, item, elementNamespaceUri, elementLocalName, mapping);
                  	}
                  	else {
                      	GroupSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/group/5.0", "group", mapping);
               	 	}
            	}
      }
               }
        
        dataWriter.leave();
    
    }

    /**
     * Collects no references; save_group needs none.
     */
    public void grabReferences(Object o, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException {}

    public void init(Configurable configurable) {}

    /**
     * Returns the same mechanism string as the deserializers.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
