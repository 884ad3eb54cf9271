/*
 * Writes a TransferOperationalInfo object as an XML element, by default
 * {urn:uddi-org:custody_v3}transferOperationalInfo, with optional authorizedName and nodeID string
 * children in the urn:uddi-org:api_v3 namespace. The framework entry point resolves a
 * serialization mapping from the endpoint or client context, defaulting to
 * ExtensionMapping.serializationMapping. It then either delegates to a serializer registered for
 * the object's class and that element, or uses the five-argument serialize of this class. That
 * method brackets attribute and body output between enter and leave on the TokenWriter. Children
 * are written as authorizedName then nodeID, the order TransferOperationalInfoDeserializer reads
 * them.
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
import org.ixretia.uddi.client.custody.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.custody.v3.struct.TransferOperationalInfo;
import org.ixretia.uddi.client.custody.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TransferOperationalInfoSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance; this static field is the only field the class has.
	 */
	public static final TransferOperationalInfoSerializer serializer = new TransferOperationalInfoSerializer();

	public static TransferOperationalInfoSerializer getInstance() {
		return serializer;
	}

    /**
     * Resolves the mapping and the element name, then writes the object.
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
        // The client context is checked second, so its entry replaces the endpoint one whenever a
        // client context exists. A null entry falls back to the default below.
        if (serviceClientContext != null) {
            mapping  = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        // If the mapping is not in context, use default mapping
        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        // Try to get the mapping for serializer
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(
                new SerializationMappingKey(data.getClass().getName(),new QName("urn:uddi-org:custody_v3","transferOperationalInfo")));

        // The key is the runtime class name plus the default transferOperationalInfo QName. With
        // no entry, the else branch writes the default element in the custody_v3 namespace.
        if (serializationMappingValue != null){
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            
            (serializer).serialize(dataWriter, data, namespace, localName, mapping);
        }else{
            // If serializer mapping is not found, use default serializer
            serialize(dataWriter, data, "urn:uddi-org:custody_v3","transferOperationalInfo",mapping);
        }
    }
    /**
     * Casts data to TransferOperationalInfo, so any other type fails with ClassCastException
     * before output starts. IOException from the writer is wrapped in MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException{
		TransferOperationalInfo uddiObject = (TransferOperationalInfo) data;
		try {

			// enter and leave must bracket the body so the child elements are nested inside this
			// element.
			dataWriter.enter(namespace, localName);

			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			dataWriter.leave();

		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}

	}

	/**
	 * Writes no attributes; the element carries only child elements.
	 */
	public void serializeAttribute(TokenWriter dataWriter, TransferOperationalInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException{

	}

	public void serializeBody(TokenWriter dataWriter, TransferOperationalInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException{


		String authorizedNameObject = uddiObject.getAuthorizedName();
		// When Helper.isNull reports the name as null, no element is written. Reading the output
		// back then leaves authorizedName unset.
		if ( !Helper.isNull(authorizedNameObject) ) {

            if (mapping.containsKey(
                new SerializationMappingKey(authorizedNameObject.getClass().getName(),
                    new QName("urn:uddi-org:api_v3","authorizedName")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(
                    new SerializationMappingKey(authorizedNameObject.getClass().getName(),
                        new QName("urn:uddi-org:api_v3","authorizedName")));

                // The text is written as element authorizedName in the api_v3 namespace, not in
                // the custody_v3 namespace of the enclosing element.
                StringSerializer.serialize(dataWriter, authorizedNameObject, "urn:uddi-org:api_v3","authorizedName");
            } else {
                StringSerializer.serialize(dataWriter, authorizedNameObject, "urn:uddi-org:api_v3","authorizedName");
			}
		}

		// Written after authorizedName, because the deserializer accepts the two only in this
		// order.
		String nodeIDObject = uddiObject.getNodeID();
		if ( !Helper.isNull(nodeIDObject) ) {

            if (mapping.containsKey(
                new SerializationMappingKey(nodeIDObject.getClass().getName(),
                    new QName("urn:uddi-org:api_v3","nodeID")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(
                    new SerializationMappingKey(nodeIDObject.getClass().getName(),
                        new QName("urn:uddi-org:api_v3","nodeID")));

                // Written as element nodeID in the api_v3 namespace.
                StringSerializer.serialize(dataWriter, nodeIDObject, "urn:uddi-org:api_v3","nodeID");
            } else {
                StringSerializer.serialize(dataWriter, nodeIDObject, "urn:uddi-org:api_v3","nodeID");
			}
		}
			

	}

    /**
     * Collects no references; the whole element is written in serialize.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException{

    }

    /**
     * No configuration is read.
     */
    public void init(Configurable configuarable) {

    }

    /**
     * Same mechanism identifier as the other classes in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
