/*
 * Writes an Unpublish_wsdl object as an XML element through a TokenWriter, and lets a per-call
 * mapping replace the serializer or element name for the whole object or for its wsdlDetail child.
 * The framework entry point picks the mapping from the current service context and checks it for
 * an override of the whole object. Without one it calls the five-argument serialize, which opens
 * the element, runs serializeAttribute and then serializeBody, and closes it. The body writes
 * authInfo and then wsdlDetail, each only when present. The class has no instance fields, so the
 * one shared instance can serve every call.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Unpublish_wsdl;

public class Unpublish_wsdlSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance returned by getInstance; all per-call data arrives through method arguments.
	 */
	public final static Unpublish_wsdlSerializer serializer = new Unpublish_wsdlSerializer();
	
	public static Unpublish_wsdlSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data,
			SerializationContext context, SerializationChain next)
			throws MessageCreatingException {
		// The client context is read after the endpoint context, so an existing client context
		// replaces the endpoint value, even when its own entry is null. When both give null, the
		// static ExtensionMapping table is used.
		Map mapping = null;
		org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext =
				org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get(
					"serializationMapping");
		}
		org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext =
				org.ixretia.wasp.webservice.Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get(
					"serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		
		SerializationMappingValue serializationMappingValue = null;
		// The key uses the runtime class name of data, not Unpublish_wsdl, paired with the default
		// element name. An entry therefore matches only objects of exactly the registered class.
		if ((serializationMappingValue = (SerializationMappingValue) mapping
				.get(new SerializationMappingKey(data.getClass().getName(),
						new QName(
								"http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
								"unpublish_wsdl")))) != null) {
			// A registered entry supplies both the serializer and the element QName to write
			// under. The same mapping is passed down so nested children see the same overrides.
			Serializer serializer = serializationMappingValue
					.getSerializer();
			String namespaceURI = serializationMappingValue.getElement()
					.getNamespaceURI();
			String localPart = serializationMappingValue.getElement()
					.getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart,
					mapping);
		} else {
			// No override: this class writes the element itself under the default namespace and
			// local name.
			serialize(dataWriter, data,
					"http://ixretia.com/uddi/wsdl2uddi/v2/5.0",
					"unpublish_wsdl", mapping);
		}
	}
	
	/**
	 * Casts data to Unpublish_wsdl, so an object of another type fails here with
	 * ClassCastException; IOException from the writer is wrapped into MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data,
			String namespace, String localName, Map mapping)
			throws MessageCreatingException {
		Unpublish_wsdl uddiObject = (Unpublish_wsdl)data;
		try {
			dataWriter.enter(namespace, localName);
			// Binding the empty prefix makes namespace the default namespace for this element.
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName,
					mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * Writes nothing, so the element carries no attributes; it still runs between enter and
	 * serializeBody.
	 */
	public void serializeAttribute(TokenWriter dataWriter,
			Unpublish_wsdl uddiObject, String namespace, String localName,
			Map mapping) throws MessageCreatingException {
	}

	/**
	 * Child order in the output follows the statement order here, authInfo first and then
	 * wsdlDetail. A child that Helper.isNull treats as null is left out entirely.
	 */
	public void serializeBody(TokenWriter dataWriter,
			Unpublish_wsdl uddiObject, String namespace, String localName,
			Map mapping) throws MessageCreatingException,
			IOException {
		String authInfoField = uddiObject.getAuthInfo();
		if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper
				.isNull(authInfoField)) {
			// Either branch writes authInfo as a plain string element in the urn:uddi-org:api_v2
			// namespace.
			if (mapping
					.containsKey(new SerializationMappingKey(
							authInfoField.getClass().getName(), new QName(
									"urn:uddi-org:api_v2", "authInfo")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping
						.get(new SerializationMappingKey(authInfoField
								.getClass().getName(), new QName(
								"urn:uddi-org:api_v2", "authInfo")));
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(
						dataWriter, authInfoField, "urn:uddi-org:api_v2",
						"authInfo");
			} else {
				org.ixretia.uddi.client.serialization.StringSerializer.serialize(
						dataWriter, authInfoField, "urn:uddi-org:api_v2",
						"authInfo");
			}
		}
		org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlDetail wsdlDetailField = uddiObject.getWsdlDetail();
		if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(wsdlDetailField)) {
			// A mapping entry for the wsdlDetail's runtime class and wsdlDetail name replaces both
			// the serializer and the element name. The mapping is passed on so the child's own
			// children can be overridden too.
			if (mapping.containsKey(new SerializationMappingKey(wsdlDetailField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(wsdlDetailField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail")));
				serializationMappingValue.getSerializer().serialize(dataWriter, (Object)wsdlDetailField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
				// Default: WsdlDetailSerializer writes it as wsdlDetail in this service's
				// namespace.
				WsdlDetailSerializer.getInstance().serialize(dataWriter, (Object)wsdlDetailField, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlDetail", mapping);
			}
		}
	}

	public void grabReferences(Object data, SerializationContext context,
			SerializationChain next) throws MessageCreatingException {
	}

	public void init(org.garnetor.config.Configurable configurable) {
	}

	/**
	 * Same mechanism string as the deserializers that read these elements back.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
