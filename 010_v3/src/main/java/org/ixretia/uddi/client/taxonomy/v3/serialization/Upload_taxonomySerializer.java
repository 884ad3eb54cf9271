/*
 * Writes an Upload_taxonomy object as an upload_taxonomy XML element whose namespace becomes the
 * default namespace, with an optional authInfo string child. The framework entry point chooses the
 * serialization mapping from the current endpoint or client context, or the static
 * ExtensionMapping table. It then either hands the object to a serializer registered for its
 * runtime class or writes the element itself. The element has no attributes; serializeAttribute is
 * an empty step kept in the same enter, attributes, body, leave sequence as the other serializers.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.Upload_taxonomy;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Upload_taxonomySerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance handed out by getInstance; no other fields exist.
	 */
	public final static Upload_taxonomySerializer serializer =
		new Upload_taxonomySerializer();

	public static Upload_taxonomySerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data,
		SerializationContext context, SerializationChain next)
		throws MessageCreatingException {
		// The client context's mapping replaces the endpoint context's when both exist; a null
		// result falls back to the static table.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext;
		if ((serviceEndpointContext = Current.getServiceEndpointContext())
			!= null) {
			mapping =
				(Map) serviceEndpointContext.getContextData().get(
					"serializationMapping");
		}
		ServiceClientContext serviceClientContext;
		if ((serviceClientContext = Current.getServiceClientContext()) != null) {
			mapping =
				(Map) serviceClientContext.getContextData().get(
					"serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// The key is the object's runtime class name paired with upload_taxonomy, so only a class
		// registered in the chosen mapping is diverted to another serializer and element name.
		if ((
			serializationMappingValue =
				(SerializationMappingValue) mapping.get(
					new SerializationMappingKey(
						data.getClass().getName(),
						new QName(
							"http://ixretia.com/uddi/taxonomy/v3/5.0",
							"upload_taxonomy"))))
			!= null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI =
				serializationMappingValue.getElement().getNamespaceURI();
			String localPart =
				serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else
			serialize(
				dataWriter,
				data,
				"http://ixretia.com/uddi/taxonomy/v3/5.0",
				"upload_taxonomy",
				mapping);
	}

	public void serialize(
		TokenWriter dataWriter,
		Object data,
		String namespace,
		String localName,
		Map mapping)
		throws MessageCreatingException {
		// A non-Upload_taxonomy argument fails this cast before anything is written.
		Upload_taxonomy uddiObject = (Upload_taxonomy) data;
		try {
			// 	<enter the tag>
			dataWriter.enter(namespace, localName);

			// Binding the element's namespace to the empty prefix lets children in the same
			// namespace, such as authInfo, be written without a prefix.
			dataWriter.setPrefixForNamespace(
				"",
				namespace); // element namespace as default

			//	<attributes>
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

			//	<body>
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			// Closes the element; an IOException from enter, the prefix binding or the body is
			// rethrown as MessageCreatingException.
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(
		TokenWriter dataWriter,
		Upload_taxonomy uddiObject,
		String namespace,
		String localName,
		Map mapping)
		throws MessageCreatingException {

	}

	public void serializeBody(
		TokenWriter dataWriter,
		Upload_taxonomy uddiObject,
		String namespace,
		String localName,
		Map mapping)
		throws MessageCreatingException, IOException {

		String authInfo;
		// authInfo is optional: when it is null, the element is written with no children.
		authInfo = uddiObject.getAuthInfo();
		// When set, authInfo is written as a string element named authInfo in the taxonomy
		// namespace.
		if (!Helper.isNull(authInfo)) {
			if (mapping.containsKey(
				new SerializationMappingKey(
					authInfo.getClass().getName(),
					new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "authInfo")))) {
				SerializationMappingValue serializationMappingValue =
					(SerializationMappingValue) mapping.get(
						new SerializationMappingKey(
							authInfo.getClass().getName(),
							new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "authInfo")));

				StringSerializer.serialize(
					dataWriter,
					authInfo,
					"http://ixretia.com/uddi/taxonomy/v3/5.0",
					"authInfo");
			} else {
				StringSerializer.serialize(
					dataWriter,
					authInfo,
					"http://ixretia.com/uddi/taxonomy/v3/5.0",
					"authInfo");
			}
		}
	}

	/**
	 * Does nothing: no references are registered before writing.
	 */
	public void grabReferences(
		Object data,
		SerializationContext context,
		SerializationChain next)
		throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	/**
	 * Returns the same mechanism identifier as the other serializers and deserializers here, so
	 * the framework can select them together.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
