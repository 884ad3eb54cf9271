/*
 * Writes a PublisherAssertions object as a UDDI v3 publisherAssertions element whose children are
 * its PublisherAssertion entries. The framework entry point chooses a serialization mapping from
 * the call context. A serializer registered for the object's runtime class writes it under that
 * mapping's element name; otherwise the standard element is written. The body emits each entry the
 * same way, looking up the entry's own class first and falling back to
 * PublisherAssertionSerializer.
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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.PublisherAssertions;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PublisherAssertionsSerializer implements XMLSerializer, Serializer {
	/**
	 * Has no instance state, so one shared instance is used.
	 */
	public static final PublisherAssertionsSerializer serializer = new PublisherAssertionsSerializer();
	public static PublisherAssertionsSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		ServiceEndpointContext ctx = Current.getServiceEndpointContext();
		if (ctx != null) {
			mapping = (Map)ctx.getContextData().get("serializationMapping");
		}
		// As in deserialization, the client context's serializationMapping replaces the
		// endpoint's, and a null result falls back to ExtensionMapping.serializationMapping.
		ServiceClientContext clientCtx = Current.getServiceClientContext();
		if (clientCtx != null) {
			mapping = (Map)clientCtx.getContextData().get("serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue mappingValue = null;
		// The key combines the runtime class name with the base element QName, so a registered
		// subclass is written by its own serializer under the namespace and local name its mapping
		// value gives.
		if ((mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "publisherAssertions")))) != null) {
			Serializer _serializer = mappingValue.getSerializer();
			String namespace = mappingValue.getElement().getNamespaceURI();
			String localName = mappingValue.getElement().getLocalPart();
			_serializer.serialize(dataWriter, data, namespace, localName, mapping);
		}
		else {
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "publisherAssertions", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		// An argument that is not a PublisherAssertions fails here with ClassCastException before
		// anything is written.
		PublisherAssertions uddiObject = (PublisherAssertions)data;
		try {
			dataWriter.enter(namespace, localName);
			// Binds the element's namespace as the default, so children in the same namespace need
			// no prefix.
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			// Pairs with enter; an IOException thrown between the two leaves the element open and
			// is rethrown as MessageCreatingException.
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * Writes nothing, since the container carries no attributes; it stays public so callers or
	 * subclasses can invoke it on its own.
	 */
	public void serializeAttribute(TokenWriter dataWriter, PublisherAssertions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}

	public void serializeBody(TokenWriter dataWriter, PublisherAssertions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		PublisherAssertionArrayList publisherAssertionArrayList = uddiObject.getPublisherAssertionArrayList();
		// A null or empty list produces an empty publisherAssertions element.
		if (!(Helper.isNull(publisherAssertionArrayList)) && publisherAssertionArrayList.size() > 0) {
			Serializer _serializer = null;
			String _namespace = null;
			String _localName = null;
			SerializationMappingValue mappingValue = null;
			for (PublisherAssertionArrayListIterator iterator = publisherAssertionArrayList.publisherAssertionArrayListIterator(); iterator.hasNext(); ) {
				PublisherAssertion publisherAssertion = iterator.next();
				// Looked up per entry, so a list that mixes base and extension assertions writes
				// each one with the serializer registered for its own class.
				if ((mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(publisherAssertion.getClass().getName(), new QName("urn:uddi-org:api_v3", "publisherAssertion")))) != null) {
					_serializer = mappingValue.getSerializer();
					_namespace = mappingValue.getElement().getNamespaceURI();
					_localName = mappingValue.getElement().getLocalPart();
					_serializer.serialize(dataWriter, publisherAssertion, _namespace, _localName, mapping);
				}
				else {
					// Unregistered classes, including plain PublisherAssertion, are written as a
					// v3 publisherAssertion.
					PublisherAssertionSerializer.getInstance().serialize(dataWriter, publisherAssertion, "urn:uddi-org:api_v3", "publisherAssertion", mapping);
				}
			}
		}
	}

	public void grabReferences(Object object, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}
	public void init(Configurable conf) {
	}
	public String getMechanismType() {
		// Matches the mechanism type returned by the deserializers.
		return "ixretia:xmlser/1.0";
	}
}
