/*
 * Writes a Save_subscription object as an XML element, the counterpart of
 * Save_subscriptionDeserializer. The context-aware serialize picks a serialization map from the
 * client or endpoint context, or the ExtensionMapping default. It then either hands the object to
 * a serializer registered for its class or writes a default save_subscription element. Writing
 * opens the element, emits its attributes and body, then closes it. The body writes authInfo
 * before the subscriptions, the order the deserializer expects, and each subscription may itself
 * go to a mapped serializer.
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
import org.ixretia.uddi.client.subscription.v3.struct.Save_subscription;
import org.ixretia.uddi.client.subscription.v3.struct.Subscription;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionArrayList;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionArrayListIterator;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_subscriptionSerializer implements XMLSerializer, Serializer {
	public static final Save_subscriptionSerializer serializer = new Save_subscriptionSerializer();

	public static Save_subscriptionSerializer getInstance() {
		return serializer;
	}

	/**
	 * Map selection mirrors the deserializer: the client context value under
	 * "serializationMapping" replaces the endpoint one, with the default map used when both are
	 * absent. The lookup key pairs the runtime class name with the save_subscription name, so a
	 * subclass of Save_subscription can be registered under its own element and serializer.
	 */
	public void serialize(
			TokenWriter dataWriter,
			Object data,
			SerializationContext context,
			SerializationChain next)
			throws MessageCreatingException {
		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) (serviceEndpointContext.getContextData().get("serializationMapping"));
		}

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) (serviceClientContext.getContextData().get("serializationMapping"));
		}

		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMappingValue = null;

		if ((serializationMappingValue =
						(SerializationMappingValue)
								mapping.get(
										new SerializationMappingKey(
												data.getClass().getName(),
												new QName("urn:uddi-org:sub_v3", "save_subscription"))))
				!= null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespace = serializationMappingValue.getElement().getNamespaceURI();
			String localName = serializationMappingValue.getElement().getLocalPart();

			serializer.serialize(dataWriter, data, namespace, localName, mapping);
		} else {
			serialize(
					dataWriter,
					data,
					"urn:uddi-org:sub_v3",
					"save_subscription",
					mapping);
		}
	}

	public void serialize(
			TokenWriter dataWriter,
			Object data,
			String namespace,
			String localName,
			Map mapping)
			throws MessageCreatingException {
		Save_subscription uddiObject = (Save_subscription) data;

		try {
			// enter and leave must pair around attributes and body; binding the empty prefix to
			// namespace makes it the default namespace for this element.
			dataWriter.enter(namespace, localName);
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();

		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * Writes nothing; save_subscription carries no attributes.
	 */
	public void serializeAttribute(
			TokenWriter dataWriter,
			Save_subscription uddiObject,
			String namespace,
			String localName,
			Map mapping)
			throws MessageCreatingException {
	}

	public void serializeBody(
			TokenWriter dataWriter,
			Save_subscription uddiObject,
			String namespace,
			String localName,
			Map mapping)
			throws MessageCreatingException, IOException {
		// authInfo is written only when Helper.isNull does not report it, and always as
		// {urn:uddi-org:api_v3}authInfo through StringSerializer; the mapping entry looked up for
		// it does not change the output.
		String authInfo = uddiObject.getAuthInfo();
		if (!Helper.isNull(authInfo)) {
			if (mapping.containsKey(
					new SerializationMappingKey(
							authInfo.getClass().getName(),
							new QName("urn:uddi-org:api_v3", "authInfo")))) {
				SerializationMappingValue serializationMappingValue =
						(SerializationMappingValue)
								mapping.get(
										new SerializationMappingKey(
												authInfo.getClass().getName(),
												new QName("urn:uddi-org:api_v3", "authInfo")));
				StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
			} else {
				StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
			}
		}

		SubscriptionArrayList subscriptionArrayList = uddiObject.getSubscriptionArrayList();
		// Subscriptions are written only for a non-null, non-empty list, so an empty list produces
		// no subscription elements and the deserializer would reject the result as missing its
		// required subscription.
		if ((!(Helper.isNull(subscriptionArrayList))) && (subscriptionArrayList.size() > 0)) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;

			SubscriptionArrayListIterator iterator = subscriptionArrayList.subscriptionArrayListIterator();
			while (iterator.hasNext()) {
				Subscription item = iterator.next();
				// Each item is looked up by its own class name, so a mapped Subscription subclass
				// is written with its registered serializer and element name, while other items
				// use SubscriptionSerializer under {urn:uddi-org:sub_v3}subscription.
				if ((serializationMappingValue =
								(SerializationMappingValue)
										mapping.get(
												new SerializationMappingKey(
														item.getClass().getName(),
														new QName(
																"urn:uddi-org:sub_v3",
																"subscription"))))
						!= null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else {
					SubscriptionSerializer.getInstance()
							.serialize(dataWriter, item, "urn:uddi-org:sub_v3", "subscription", mapping);
				}
			}
		}
	}

	/**
	 * Does nothing: no references are gathered for this type.
	 */
	public void grabReferences(
			Object target,
			SerializationContext context,
			SerializationChain chain)
			throws MessageCreatingException {
	}

	// Implementation of org.ixretia.uddi.client.serialization.Serializer and org.garnetor.wasp.serialization.XMLSerializer
	public void init(Configurable configurable) {
	}

	/**
	 * Same identifier as Save_subscriptionDeserializer reports.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
