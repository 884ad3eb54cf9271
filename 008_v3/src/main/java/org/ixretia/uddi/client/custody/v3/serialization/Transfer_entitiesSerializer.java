/*
 * Writes a Transfer_entities object as XML. The framework entry takes a mapping table from the
 * current endpoint or client context, or else the static extension mapping, and either delegates
 * to a serializer registered for the object's class with the transfer_entities element or writes
 * the standard element itself. Element writing opens the element, makes its namespace the default,
 * calls serializeAttribute (which writes nothing) and then serializeBody, and closes the element.
 * serializeBody writes optional authInfo, a transferToken when one is set, and an always-present
 * keyBag with one key per string; each child can be redirected through a mapping entry keyed by
 * the value's class name and its standard QName.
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
import org.ixretia.uddi.client.custody.v3.struct.TransferToken;
import org.ixretia.uddi.client.custody.v3.struct.Transfer_entities;
import org.ixretia.uddi.client.custody.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Transfer_entitiesSerializer implements XMLSerializer, Serializer {
	/**
	 * One shared instance; the class has no other fields.
	 */
	public static final Transfer_entitiesSerializer serializer = new Transfer_entitiesSerializer();

	public static Transfer_entitiesSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

		if (serviceEndpointContext != null)
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();

		// Read after the endpoint context, so the client's mapping wins when both are present.
		if (serviceClientContext != null)
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");

		// Standard mapping
		if (mapping == null)
			mapping = ExtensionMapping.serializationMapping;

		SerializationMappingValue serializationMappingValue = null;

		// The key pairs the runtime class name with the standard element QName; a hit supplies
		// both the serializer and the element name to write instead.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:custody_v3", "transfer_entities")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter, data, "urn:uddi-org:custody_v3", "transfer_entities", mapping);
		}
	}

	/**
	 * The namespace and local name may differ from the standard ones, as on the mapped path; data
	 * must be a Transfer_entities, or the cast throws ClassCastException, which is not caught
	 * here.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		Transfer_entities uddiObject = (Transfer_entities) data;

		try {
			dataWriter.enter(namespace, localName);
			// Default namespace
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (java.io.IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * Writes nothing; the deserializer likewise rejects attributes other than xsi ones.
	 */
	public void serializeAttribute(TokenWriter dataWriter, Transfer_entities uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}

	public void serializeBody(TokenWriter dataWriter, Transfer_entities uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, java.io.IOException {
		String authInfo = uddiObject.getAuthInfo();
		// authInfo is skipped when Helper.isNull holds and is otherwise written as text in the
		// api_v3 namespace, whether or not the mapping has an entry for it.
		if (!Helper.isNull(authInfo)) {
			if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
				StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
			} else {
				StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
			}
		}

		// transferToken
		TransferToken transferToken = uddiObject.getTransferToken();
		// Skipped when null, even though the deserializer requires transferToken; a mapping hit
		// for its runtime class gives the replacement serializer and element name.
		if (!Helper.isNull(transferToken)) {
			if (mapping.containsKey(new SerializationMappingKey(transferToken.getClass().getName(), new QName("urn:uddi-org:custody_v3", "transferToken")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(transferToken.getClass().getName(), new QName("urn:uddi-org:custody_v3", "transferToken")));
				serializationMappingValue.getSerializer().serialize(dataWriter, transferToken, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
				TransferTokenSerializer.getInstance().serialize(dataWriter, transferToken, "urn:uddi-org:custody_v3", "transferToken", mapping);
			}
		}
		StringArrayList keyArrayList = uddiObject.getKeyArrayList();
		// keyBag is opened even for a null or empty list, giving an empty bag, which the
		// deserializer accepts as present.
		dataWriter.enter("urn:uddi-org:custody_v3", "keyBag");
		if (!Helper.isNull(keyArrayList)) {
			if (keyArrayList.size() > 0) {
				Serializer serializer = null;
				String namespaceURI = null;
				String localPart = null;
				SerializationMappingValue serializationMappingValue = null;
				// Each key is looked up by its class name, java.lang.String, together with the key
				// QName; a hit writes through the registered serializer and element, and otherwise
				// plain text goes into a custody_v3 key element.
				for (StringArrayListIterator iterator = keyArrayList.stringArrayListIterator(); iterator.hasNext();) {
					String item = iterator.next();
					if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:custody_v3", "key")))) != null) {
						serializer = serializationMappingValue.getSerializer();
						namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
						localPart = serializationMappingValue.getElement().getLocalPart();

						serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
					} else {
						StringSerializer.serialize(dataWriter, item, "urn:uddi-org:custody_v3", "key");
					}
				}
			}

		}
		// Closes keyBag only; the caller closes the outer element.
		dataWriter.leave();
	}

	/**
	 * Empty: this serializer reports no references to the context.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
