/*
 * Writes a CompatibilityBag object as an XML element that holds one child element per
 * Compatibility entry. The framework entry point picks a serialization mapping from the current
 * call context. It then either hands the whole bag to a serializer registered for its class and
 * element name, or writes the bag itself under the default compatibilityBag name. The element
 * writer opens the element, writes attributes and body, and closes it. The body loop repeats the
 * same registry lookup for each entry and falls back to CompatibilitySerializer, and the mapping
 * chosen at the top is passed down unchanged to every nested serializer.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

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
import org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility;
import org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayListIterator;
import org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityBag;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CompatibilityBagSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance with no fields of its own, so everything a call needs comes in through its
     * arguments.
     */
    public static final CompatibilityBagSerializer serializer = new CompatibilityBagSerializer();

    public static CompatibilityBagSerializer getInstance() {
        return serializer;
    }

    /**
     * No reference collection is done for this type; the method returns without touching the
     * context or chain.
     */
    public void grabReferences(Object data, SerializationContext context,
        SerializationChain next) throws MessageCreatingException {}

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context,
        SerializationChain next) throws MessageCreatingException {
        // The mapping is resolved in order: endpoint context, then client context, then the static
        // default. A client context that exists replaces the endpoint value even when it holds no
        // entry, and in that case the default is used.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current
            .getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get(
                "serializationMapping");
        } 
        ServiceClientContext serviceClientContext = Current
            .getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get(
                "serializationMapping");
        } 
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping; 
        } 
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name with the schema element name, so a class registered
        // under its own name can take over output of the whole element, with the element name
        // taken from the registered value.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag")))) != null) {
        	Serializer serializer = serializationMappingValue.getSerializer();
        	String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
        	String localPart = serializationMappingValue.getElement().getLocalPart();
        	serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
        	// With no registered entry, the bag is written under the default namespace and local
        	// name.
        	serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag", mapping);
        }
    }

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        CompatibilityBag uddiObject = (CompatibilityBag) data;
        try {
            // Enter and leave must bracket the attribute and body writes so the children land
            // inside this element; an IOException from any step is rethrown as
            // MessageCreatingException.
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException ioe) {
            throw new MessageCreatingException(ioe);
        }
	}

	/**
	 * The bag has no attributes, so nothing is written here.
	 */
	public void serializeAttribute(TokenWriter dataWriter, CompatibilityBag uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

	public void serializeBody(TokenWriter dataWriter, CompatibilityBag uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		CompatibilityArrayList compatibilityArrayList = uddiObject.getCompatibilityArrayList();
		// A null or empty list still yields the element, just with no children, so an empty bag
		// becomes an empty compatibilityBag element. When the list has entries, mapping must be
		// non-null because it is queried for each one.
		if (!Helper.isNull(compatibilityArrayList) && compatibilityArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			CompatibilityArrayListIterator compatibilityArrayListIterator = compatibilityArrayList.compatibilityArrayListIterator();
			while (compatibilityArrayListIterator.hasNext()) {
				Compatibility compatibility = compatibilityArrayListIterator.next();
				// Each entry is looked up separately, so entries of different runtime classes can
				// go to different registered serializers within one bag.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(compatibility.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility")))) != null) {
		        	serializer = serializationMappingValue.getSerializer();
		        	namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
		        	localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, compatibility, namespaceURI, localPart, mapping);
				} else {
	                // The default path writes each entry as a compatibility element in the same
	                // namespace.
	                CompatibilitySerializer.getInstance().serialize(dataWriter, compatibility, "http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility", mapping);
				}
	        }
		}
	}
    
    /**
     * No configuration is read.
     */
    public void init(Configurable conf) {}

    /**
     * Identifier reported to the framework for the serialization mechanism; every serializer and
     * deserializer in this package returns the same string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
