/*
 * Writes a Find_wsdlServiceInfo object as XML, the counterpart of the deserializer in the same
 * package. The framework entry point picks a mapping table from the current endpoint or client
 * context, or the ExtensionMapping default. It then either hands the object to a serializer
 * registered for its class or writes the find_wsdlServiceInfo element itself. The body is written
 * in the order the deserializer reads it: authInfo, wsdl, then one choice element. Every child
 * except authInfo can be redirected to a registered serializer and element name.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.v3.serialization.Find_bindingSerializer;
import org.ixretia.uddi.client.v3.serialization.Find_serviceSerializer;
import org.ixretia.uddi.client.v3.serialization.Find_tModelSerializer;
import org.ixretia.uddi.client.v3.struct.Find_binding;
import org.ixretia.uddi.client.v3.struct.Find_service;
import org.ixretia.uddi.client.v3.struct.Find_tModel;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Find_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_wsdlServiceInfoSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance; no per-call state is held in fields.
	 */
	public static final Find_wsdlServiceInfoSerializer serializer = new Find_wsdlServiceInfoSerializer();

	public static Find_wsdlServiceInfoSerializer getInstance() {
		return serializer;
	}

	/**
	 * context and next are not consulted. The mapping is chosen as in the deserializer, with the
	 * client context's entry taking precedence over the endpoint's.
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
		// The key pairs the runtime class name of data with the default element name, so a
		// registered entry for that class changes both the serializer used and the element name
		// written.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlServiceInfo", mapping);
		}
	}

	/**
	 * Writes one complete element; data must be a Find_wsdlServiceInfo or the cast fails. enter
	 * and leave bracket the element, so attributes and then the body are written between them.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		Find_wsdlServiceInfo uddiObject = (Find_wsdlServiceInfo) data;
		try {
			dataWriter.enter(namespace, localName);
			// Makes the element's own namespace the default namespace within it.
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException ioe) {
			throw new MessageCreatingException(ioe);
		}
	}

	/**
	 * No attributes are written, matching the deserializer, which rejects any attribute outside
	 * the XML Schema instance namespace.
	 */
	public void serializeAttribute(TokenWriter dataWriter, Find_wsdlServiceInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}

	/**
	 * Each child is skipped when Helper.isNull reports it as null. Nothing here checks that wsdl
	 * or a choice element is set, though the deserializer rejects input missing either.
	 */
	public void serializeBody(TokenWriter dataWriter, Find_wsdlServiceInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		String authInfoField = uddiObject.getAuthInfo();
		// authInfo is always written as a string element under its standard name, whether or not
		// the mapping has an entry for it.
		if (!Helper.isNull(authInfoField)) {
			if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
				StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
			} else {
				StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
			}
		}
		Wsdl wsdlField = uddiObject.getWsdl();
		if (!Helper.isNull(wsdlField)) {
			// A mapping entry for wsdl's runtime class supplies both the serializer and the
			// element name; otherwise WsdlSerializer writes the standard wsdl element.
			if (mapping.containsKey(new SerializationMappingKey(wsdlField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(wsdlField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl")));
				serializationMappingValue.getSerializer().serialize(dataWriter, wsdlField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
				WsdlSerializer.getInstance().serialize(dataWriter, wsdlField, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", mapping);
			}
		}
		Find_service find_serviceField = uddiObject.getFind_service();
		// Only the first non-null of find_service, find_binding and find_tModel is written; e.g.
		// with find_service and find_tModel both set, find_tModel is dropped. This matches the
		// deserializer, which reads at most one of them.
		if (!Helper.isNull(find_serviceField)) {
			if (mapping.containsKey(new SerializationMappingKey(find_serviceField.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_service")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(find_serviceField.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_service")));
				serializationMappingValue.getSerializer().serialize(dataWriter, find_serviceField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
				Find_serviceSerializer.getInstance().serialize(dataWriter, find_serviceField, "urn:uddi-org:api_v3", "find_service", mapping);
			}
		} else {
			Find_binding find_bindingField = uddiObject.getFind_binding();
			if (!Helper.isNull(find_bindingField)) {
				if (mapping.containsKey(new SerializationMappingKey(find_bindingField.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_binding")))) {
					SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(find_bindingField.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_binding")));
					serializationMappingValue.getSerializer().serialize(dataWriter, find_bindingField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
				} else {
					Find_bindingSerializer.getInstance().serialize(dataWriter, find_bindingField, "urn:uddi-org:api_v3", "find_binding", mapping);
				}
			} else {
				Find_tModel find_tModelField = uddiObject.getFind_tModel();
				if (!Helper.isNull(find_tModelField)) {
					if (mapping.containsKey(new SerializationMappingKey(find_tModelField.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_tModel")))) {
						SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(find_tModelField.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_tModel")));
						serializationMappingValue.getSerializer().serialize(dataWriter, find_tModelField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
					} else {
						Find_tModelSerializer.getInstance().serialize(dataWriter, find_tModelField, "urn:uddi-org:api_v3", "find_tModel", mapping);
					}
				}
			}
		}
	}

	/**
	 * No references are collected for this type.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	/**
	 * No configuration is read.
	 */
	public void init(Configurable configurable) {
	}

	/**
	 * Same identifier as the deserializer's mechanism type.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
