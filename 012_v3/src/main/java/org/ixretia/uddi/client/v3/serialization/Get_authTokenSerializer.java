/*
 * Writes a Get_authToken request as an XML element through a TokenWriter. The framework entry
 * point picks a serialization mapping table from the current call context. A mapping entry for the
 * object's class can hand the object to a different serializer with its own element name.
 * Otherwise the class writes the standard get_authToken element itself: it opens the element,
 * emits userID and cred as attributes, emits the empty body and closes the element.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Get_authToken;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_authTokenSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance handed out by getInstance. The class has no fields, so one instance can
	 * serve every call.
	 */
	public static final Get_authTokenSerializer serializer = new Get_authTokenSerializer();

	public static Get_authTokenSerializer getInstance() {
		return serializer;
	}

	/**
	 * The endpoint context's table is read first, but a client context, when one exists, replaces
	 * it, even with null. A null result falls back to ExtensionMapping's table.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the object's runtime class name with the standard element name. For a
		// plain Get_authToken with no entry, the else branch writes
		// {urn:uddi-org:api_v3}get_authToken.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_authToken")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "get_authToken", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		Get_authToken uddiObject = (Get_authToken) data;
		try {
			dataWriter.enter(namespace, localName);
			// Makes the element's namespace the default namespace for what is written inside it.
			dataWriter.setPrefixForNamespace("", namespace);

			// Attributes are written before any body content, because they belong to the start tag
			// that enter just opened.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter, Get_authToken uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		String userID = uddiObject.getUserID();
		// Each attribute is unqualified (empty namespace) and is left out when Helper.isNull holds
		// for it, so an object with neither value produces a bare element.
		if (!Helper.isNull(userID)) {
			StringSerializer.serializeAttribute(dataWriter, userID, "", "userID");
		}
		String cred = uddiObject.getCred();
		if (!Helper.isNull(cred)) {
			StringSerializer.serializeAttribute(dataWriter, cred, "", "cred");
		}
	}

	/**
	 * get_authToken carries its data in attributes, so no child elements are written.
	 */
	public void serializeBody(TokenWriter dataWriter, Get_authToken uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
	}

	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
