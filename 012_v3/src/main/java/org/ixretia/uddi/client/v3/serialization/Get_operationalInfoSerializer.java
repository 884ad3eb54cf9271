/*
 * Writes a get_operationalInfo request object as XML in the urn:uddi-org:api_v3 namespace. The
 * framework entry point first picks a serialization mapping from the current call context. If a
 * serializer is registered for the object's class, it takes over the whole element; otherwise this
 * class writes the element itself. Writing opens the element, emits no attributes, writes an
 * optional authInfo child and then one entityKey child per key, and closes the element. The class
 * keeps no fields, so the one shared instance can be reused by every call.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Get_operationalInfo;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_operationalInfoSerializer implements XMLSerializer, Serializer {

	public final static Get_operationalInfoSerializer serializer = new Get_operationalInfoSerializer();

	public static Get_operationalInfoSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		// The client context is read after the endpoint context, so when both exist the client's
		// entry replaces the endpoint's. If the client context has no entry, mapping becomes null
		// and the default extension mapping below is used.
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// The key is the object's runtime class name plus the default element name. On a hit, the
		// registered serializer writes the whole element under the name stored in the mapping
		// value. Example: with no entry for Get_operationalInfo, the else branch writes
		// {urn:uddi-org:api_v3}get_operationalInfo.
		if ((serializationMappingValue=(SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_operationalInfo")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespace = (serializationMappingValue.getElement()).getNamespaceURI();
			String localName = (serializationMappingValue.getElement()).getLocalPart();
			serializer.serialize(dataWriter, data, namespace, localName, mapping);
		}
		else {
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "get_operationalInfo", mapping);
		}
	}

	/**
	 * data must be a Get_operationalInfo, because the cast throws ClassCastException otherwise.
	 * mapping must be non-null, because serializeBody looks up each entityKey in it.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		Get_operationalInfo uddiObject = (Get_operationalInfo)data;
		try {
			dataWriter.enter(namespace, localName);
			// Binds the element's namespace as the default, so the element is written without a
			// prefix.
			dataWriter.setPrefixForNamespace("", namespace);
			// Steps run in this order because attributes must be written before any child content,
			// and leave must come last to close the element opened by enter.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException ex) {
			// Writer I/O failures reach the framework only as MessageCreatingException.
			throw new MessageCreatingException(ex);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter, Get_operationalInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

	}

	/**
	 * Writes authInfo first, then the entity keys in list order. A null authInfo writes nothing.
	 */
	public void serializeBody(TokenWriter dataWriter, Get_operationalInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		String authInfoField = uddiObject.getAuthInfo();
		if (!org.ixretia.uddi.client.v3.util.Helper.isNull(authInfoField)) {
			// Both branches write the same plain authInfo element, so a mapping entry for authInfo
			// leaves the output unchanged.
			if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3","authInfo");
			}
		}
		StringArrayList entityKeyArrayList = uddiObject.getEntityKeyArrayList();
		// A null or empty key list writes no entityKey elements.
		if (!org.ixretia.uddi.client.v3.util.Helper.isNull(entityKeyArrayList) && entityKeyArrayList.size()>0) {
			Serializer serializer = null;
			String namespace2= null;
			String localName2 = null;
			SerializationMappingValue serializationMappingValue = null;
			StringArrayListIterator iterator = entityKeyArrayList.stringArrayListIterator();
			while (iterator.hasNext()) {
				String value = iterator.next();
				// Each entry is looked up separately, and entries must be non-null because
				// getClass is called on them. Example: for the keys ["k1","k2"] with no mapping
				// entry, two <entityKey> elements are written in that order.
				if ((serializationMappingValue=(SerializationMappingValue)mapping.get(new SerializationMappingKey(value.getClass().getName(), new QName("urn:uddi-org:api_v3", "entityKey"))))!=null) {
					serializer = serializationMappingValue.getSerializer();
					namespace2 = (serializationMappingValue.getElement()).getNamespaceURI();
					localName2 = (serializationMappingValue.getElement()).getLocalPart();
					serializer.serialize(dataWriter, value, namespace2, localName2, mapping);
				} else {
					org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, value, "urn:uddi-org:api_v3","entityKey");
				}
			}
		}

	}

	/**
	 * Does nothing, so this type collects no references.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

	}

	/**
	 * No configuration is read.
	 */
	public void init(Configurable conf) {
	}

	/**
	 * Returns required serialization type supported by serialize and grabReferences methods
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
