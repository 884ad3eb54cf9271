/*
 * Writes a Delete_userAccount object as a delete_userAccount element in the account 5.0 namespace.
 * The framework entry point chooses a mapping table from the current endpoint or client context.
 * It either hands the object to a serializer registered for its runtime class, under the mapped
 * element name, or writes the object itself. The built-in path opens the element, writes
 * attributes, then the authInfo and loginName children, and closes it.
 */
package org.ixretia.uddi.account.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.account.struct.Delete_userAccount;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_userAccountSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance returned by getInstance; the class keeps no per-call state.
	 */
	public static final Delete_userAccountSerializer serializer = new Delete_userAccountSerializer();
	public static Delete_userAccountSerializer getInstance() {
		return serializer;
	}

	/**
	 * Context lookup mirrors the deserializer: an existing client context replaces the endpoint
	 * value even with null, and a null map falls back to ExtensionMapping.serializationMapping.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map serializationContext = null;

		ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
		if (serviceContext != null) {
			serializationContext = (Map) serviceContext.getContextData().get("serializationMapping");
		}

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			serializationContext = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}

		if (serializationContext == null) {
			serializationContext = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue mappingValue = null;
		// The key combines the runtime class name of data with the delete_userAccount name, so an
		// instance of a registered subclass is written by its registered serializer under the
		// element name that entry gives.
		if ((mappingValue = (SerializationMappingValue)serializationContext.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "delete_userAccount")))) != null) {
			Serializer serializer = mappingValue.getSerializer();
			String namespaceURI = mappingValue.getElement().getNamespaceURI();
			String localPart = mappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, serializationContext);
		} else {
			serialize(dataWriter, data, "http://ixretia.com/uddi/account/5.0", "delete_userAccount", serializationContext);
		}
	}

	/**
	 * Public so callers can write the object under any namespace and tag; data must be a
	 * Delete_userAccount or the cast throws ClassCastException, and the namespace is bound to the
	 * empty prefix for this element.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localTag, Map serializationMapping) throws MessageCreatingException {
		Delete_userAccount uddiObject = (Delete_userAccount)data;
		try {
			dataWriter.enter(namespace, localTag);
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localTag, serializationMapping);
			serializeBody(dataWriter, uddiObject, namespace, localTag, serializationMapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * Writes nothing; this element has no attributes of its own.
	 */
	public void serializeAttribute(TokenWriter dataWriter, Delete_userAccount uddiObject, String namespace, String localTag, Map serializationMapping) throws MessageCreatingException {
	}

	/**
	 * Writes authInfo before loginName, the order the deserializer requires, and omits either
	 * child for which Helper.isNull returns true.
	 */
	public void serializeBody(TokenWriter dataWriter, Delete_userAccount uddiObject, String namespace, String localTag, Map serializationMapping) throws MessageCreatingException, IOException {
		String authInfoObj = uddiObject.getAuthInfo();
		if (!Helper.isNull(authInfoObj)) {
			// Either branch writes authInfo as a plain string element in the account namespace.
			if (serializationMapping.containsKey(new SerializationMappingKey(authInfoObj.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0","authInfo")))) {

				SerializationMappingValue mappingValue = (SerializationMappingValue)serializationMapping.get(new SerializationMappingKey(authInfoObj.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "authInfo")));
				StringSerializer.serialize(dataWriter, authInfoObj, "http://ixretia.com/uddi/account/5.0", "authInfo");
			} else {
				StringSerializer.serialize(dataWriter, authInfoObj, "http://ixretia.com/uddi/account/5.0", "authInfo");
			}

		}
		String loginNameObj = uddiObject.getLoginName();
		// loginName is required when reading back, so output that omits it here cannot be parsed
		// by Delete_userAccountDeserializer.
		if (!Helper.isNull(loginNameObj)) {
			if (serializationMapping.containsKey(new SerializationMappingKey(loginNameObj.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0","loginName")))) {

				SerializationMappingValue mappingValue = (SerializationMappingValue)serializationMapping.get(new SerializationMappingKey(loginNameObj.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "loginName")));
				StringSerializer.serialize(dataWriter, loginNameObj, "http://ixretia.com/uddi/account/5.0", "loginName");
			} else {
				StringSerializer.serialize(dataWriter, loginNameObj, "http://ixretia.com/uddi/account/5.0", "loginName");
			}

		}
	}

	public void grabReferences(Object object, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	/**
	 * Same identifier the deserializer reports.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
