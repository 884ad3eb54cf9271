/*
 * Writes a KeyBag object as an XML element, by default {urn:uddi-org:custody_v3}keyBag, with one
 * key child element for each string in its key list. The framework entry point first resolves a
 * serialization mapping from the current endpoint or client context, or falls back to
 * ExtensionMapping.serializationMapping. It then either hands the object to a serializer
 * registered for its class and element or calls the five-argument serialize of this class. That
 * method opens the element, writes attributes and body, and closes it. The same mapping is passed
 * down, so each key can also be sent to a registered serializer.
 */
package org.ixretia.uddi.client.custody.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.custody.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.custody.v3.struct.KeyBag;
import org.ixretia.uddi.client.custody.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class KeyBagSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance; this static field is the only field the class has.
	 */
	public static final KeyBagSerializer serializer = new KeyBagSerializer();

	public static KeyBagSerializer getInstance() {
		return serializer;
	}

    /**
     * Picks the mapping and the element name, then writes the object; the five-argument serialize
     * below sets the element layout.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException{
        Map mapping = null;

        // Get mapping from server context
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping  = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // Get mapping from client context
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // The client context is checked after the endpoint context, so when a client context
        // exists its entry replaces the endpoint one. If the client has no entry, the result is
        // null and the default below applies.
        if (serviceClientContext != null) {
            mapping  = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        // If the mapping is not in context, use default mapping
        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        // Try to get the mapping for serializer
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(
                new SerializationMappingKey(data.getClass().getName(),new QName("urn:uddi-org:custody_v3","keyBag")));

        // The lookup key is the runtime class name plus the default keyBag QName. With no entry,
        // the else branch writes the object as keyBag in the custody_v3 namespace.
        if (serializationMappingValue != null){
            // A registered value supplies both the serializer and the element name, so an override
            // can rename the element as well as change how it is written.
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            
            (serializer).serialize(dataWriter, data, namespace, localName, mapping);
        }else{
            // If serializer mapping is not found, use default serializer
            serialize(dataWriter, data, "urn:uddi-org:custody_v3","keyBag",mapping);
        }
    }
    /**
     * Casts data to KeyBag, so any other type fails with ClassCastException before anything is
     * written. IOException from the writer is wrapped in MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException{
		KeyBag uddiObject = (KeyBag) data;
		try {

			// enter and leave must bracket the attribute and body output so that the key elements
			// land inside this element.
			dataWriter.enter(namespace, localName);

			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			dataWriter.leave();

		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}

	}

	/**
	 * Writes no attributes; the keyBag element carries only child elements.
	 */
	public void serializeAttribute(TokenWriter dataWriter, KeyBag uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException{

	}

	public void serializeBody(TokenWriter dataWriter, KeyBag uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException{


		StringArrayList keyArrayListObject = uddiObject.getKeyArrayList();
		// A null or empty key list writes nothing, which leaves an empty keyBag element.
		if ( !Helper.isNull(keyArrayListObject) && keyArrayListObject.size() > 0 ) {

			Serializer serializer = null;
			String key_namespace = null;
			String key_localName = null;
			SerializationMappingValue serializationMappingValue = null;

			// Keys are written in list order, one element each.
			StringArrayListIterator iter = keyArrayListObject.stringArrayListIterator();
			while (iter.hasNext()) {

				// Each key is looked up by its own class name paired with the key QName, so an
				// override registered for that class and key applies here.
				String key_Data = iter.next();
			
			
	            // Try to get the mapping for serializer
	            serializationMappingValue = (SerializationMappingValue)mapping.get(
	                    new SerializationMappingKey(key_Data.getClass().getName(),new QName("urn:uddi-org:custody_v3","key")));

	        
				if (serializationMappingValue != null){
					serializer = serializationMappingValue.getSerializer();
					key_namespace = serializationMappingValue.getElement().getNamespaceURI();
					key_localName = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, key_Data, key_namespace, key_localName, mapping);
				}
				else{
					// With no override, the string is written as a key element in the custody_v3
					// namespace.
					StringSerializer.serialize(dataWriter, key_Data, "urn:uddi-org:custody_v3","key");
				}

			}
					
			


		}

	}

    /**
     * Collects no references; the whole element is written in serialize.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException{

    }

    public void init(Configurable configuarable) {

    }

    /**
     * Mechanism identifier reported to the framework; each class in this package here returns the
     * same constant.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
