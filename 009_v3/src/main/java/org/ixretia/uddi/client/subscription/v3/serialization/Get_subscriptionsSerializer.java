/*
 * Writes a Get_subscriptions object as an XML get_subscriptions element in the urn:uddi-org:sub_v3
 * namespace. The framework entry point resolves a serialization mapping from the current call
 * context. It then either hands the object to an extension serializer registered for its class or
 * falls back to the element-writing method here. That method opens the element, writes attributes
 * and body, and closes it; the body holds at most one authInfo child.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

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
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptions;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_subscriptionsSerializer implements XMLSerializer, Serializer {
	// singleton
	public static final Get_subscriptionsSerializer serializer = new Get_subscriptionsSerializer();

	public static Get_subscriptionsSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
                // Mapping precedence: a client context replaces whatever the endpoint context
                // supplied, even with null, and only a still-null result falls back to the static
                // ExtensionMapping table.
                Map mapping = null;
                ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
                if(endpointContext != null)
                  mapping = (Map)endpointContext.getContextData().get("serializationMapping");
                ServiceClientContext clientContext = Current.getServiceClientContext();
                if(clientContext != null)
                  mapping = (Map)clientContext.getContextData().get("serializationMapping");
                if(mapping == null)
                  mapping = ExtensionMapping.serializationMapping;
  
                SerializationMappingValue mappingValue = null;
                // The key is the runtime class name plus the default element name, so a registered
                // entry decides both the serializer used and the element QName written.
                if((mappingValue = ((SerializationMappingValue)mapping.get(
                        new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:sub_v3", "get_subscriptions")))))
                                         != null) {
                  Serializer extSerializer = mappingValue.getSerializer();
                  String namespace = mappingValue.getElement().getNamespaceURI();
                  String localName = mappingValue.getElement().getLocalPart();
                  extSerializer.serialize(dataWriter, data, namespace, localName, mapping);
                }
                else {
  		  serialize(dataWriter, data, "urn:uddi-org:sub_v3", "get_subscriptions", mapping);
                }  
	}
        
	/**
	 * Callers must pass a Get_subscriptions; any other object fails the cast with
	 * ClassCastException before anything is written.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		Get_subscriptions uddiObject = (Get_subscriptions) data;

		try {
			dataWriter.enter(namespace, localName);
                        dataWriter.setPrefixForNamespace("", namespace);

			// Attributes must follow enter and precede body content; leave then closes the element
			// opened here.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			dataWriter.leave();

		} catch (IOException e) {
			// Writer IOExceptions are wrapped so callers only have to handle
			// MessageCreatingException.
			throw new MessageCreatingException(e);
		}
	}
        /**
         * Writes nothing, so the get_subscriptions element never carries attributes from this
         * serializer.
         */
        public void serializeAttribute(TokenWriter dataWriter, Get_subscriptions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        }
        public void serializeBody(TokenWriter dataWriter, Get_subscriptions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		String authInfo;

		authInfo = uddiObject.getAuthInfo();
		// authInfo is optional: when Helper.isNull reports it, no child is emitted and the output
		// is an empty get_subscriptions element.
		if (!Helper.isNull(authInfo)) {
                        SerializationMappingValue mappingValue = null;
                        if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(),
                                new QName("urn:uddi-org:api_v3", "authInfo")))) {
                          mappingValue = ((SerializationMappingValue)mapping.get(
                              new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo"))));
                          // The child is always named authInfo in urn:uddi-org:api_v3, whatever
                          // namespace was passed for the enclosing element.
                          StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
                        }
                        else
                          StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
		}

        }

	/**
	 * No references are collected for this type.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable config) {
	}

	/**
	 * Reports the same mechanism identifier as the matching deserializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
