/*
 * Writes a DiscoveryURLs object as a {urn:uddi-org:api_v3}discoveryURLs element wrapping one child
 * per DiscoveryURL in its list. The framework entry point chooses a serialization table from the
 * current context the same way DiscoveryURLSerializer does. It then either passes the object to a
 * serializer registered for its class or writes the element itself. Children are written in list
 * order. Each goes through a table entry for its own runtime class when one exists, otherwise
 * through DiscoveryURLSerializer under the standard discoveryURL name.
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
import org.ixretia.uddi.client.v3.struct.DiscoveryURL;
import org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayListIterator;
import org.ixretia.uddi.client.v3.struct.DiscoveryURLs;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DiscoveryURLsSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {
	
	/**
	 * Single shared instance returned by getInstance; the class holds no instance fields.
	 */
	public final static DiscoveryURLsSerializer serializer;

	static {
		serializer = new DiscoveryURLsSerializer();
	}

	public static DiscoveryURLsSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		SerializationMappingValue serializationMappingValue = null;
		Serializer serializer = null;
		String namespaceURI = null;
		String localPart = null;

		Map mapping = null;
		// A client context, when present, replaces the endpoint's table even if its entry is
		// missing, and a missing table falls back to ExtensionMapping.serializationMapping.
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}

		if (mapping == null)
			mapping = ExtensionMapping.serializationMapping;

		// The key is the runtime class name plus the discoveryURLs element name. A registered
		// value supplies both the serializer and the element name to write under.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "discoveryURLs")))) != null) {
			serializer = serializationMappingValue.getSerializer();
			namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "discoveryURLs", mapping);
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		DiscoveryURLs uddiObject = (DiscoveryURLs) data;
		try {
			// Opening, attributes, body, then closing keeps every child inside this element;
			// writer IOExceptions become MessageCreatingException.
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * No attributes are written for this element.
	 */
	public void serializeAttribute(TokenWriter dataWriter, DiscoveryURLs uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}

	public void serializeBody(TokenWriter dataWriter, DiscoveryURLs uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		DiscoveryURLArrayList discoveryURLArrayList = uddiObject.getDiscoveryURLArrayList();
		// An absent or empty list writes an empty element. DiscoveryURLsDeserializer rejects that
		// form because it requires at least one entry child.
		if (!Helper.isNull(discoveryURLArrayList) && discoveryURLArrayList.size() > 0) {

			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;

			DiscoveryURLArrayListIterator iterator = discoveryURLArrayList.discoveryURLArrayListIterator();
			while (iterator.hasNext()) {
				DiscoveryURL discoveryURL = iterator.next();
				// Each entry is looked up by its own class. A list mixing plain DiscoveryURL
				// objects with a registered subclass therefore writes the subclass under its
				// mapped serializer and element name, and the plain entries as discoveryURL.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(discoveryURL.getClass().getName(), new QName("urn:uddi-org:api_v3", "discoveryURL")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					// The same table received by serialize is passed down, so nested writers
					// resolve their own children against it.
					serializer.serialize(dataWriter, discoveryURL, namespaceURI, localPart, mapping);
				} else
					DiscoveryURLSerializer.getInstance().serialize(dataWriter, discoveryURL, "urn:uddi-org:api_v3", "discoveryURL", mapping);
			}
		}
	}

	/**
	 * Nothing is gathered for references, and init ignores its configuration.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable conf) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
