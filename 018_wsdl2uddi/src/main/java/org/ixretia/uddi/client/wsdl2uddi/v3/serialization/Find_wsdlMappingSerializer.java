/*
 * Writes a Find_wsdlMapping as XML through a TokenWriter. The framework entry picks a
 * serialization mapping from the current call context. It then passes the object to a replacement
 * serializer registered for its class and the find_wsdlMapping element, or writes it under that
 * default element itself. The element is opened and its namespace bound as the default, then
 * attributes and body are written before it is closed. Each child can likewise be redirected by a
 * mapping entry keyed by the child's runtime class name and expected element name.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Find_wsdlMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes Find_wsdlMapping in the order the deserializer expects: authInfo, findQualifiers (UDDI v3
 * namespace, as in find_tModel), then wsdl.
 */
public class Find_wsdlMappingSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance with no instance fields.
	 */
	public static final Find_wsdlMappingSerializer serializer = new Find_wsdlMappingSerializer();

	public static Find_wsdlMappingSerializer getInstance() {
		return serializer;
	}

	/**
	 * A client context, when present, replaces the endpoint context's serializationMapping. A null
	 * result falls back to ExtensionMapping.serializationMapping.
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
		// The key uses the object's runtime class name, so a subclass of Find_wsdlMapping can be
		// given its own serializer and element name.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "find_wsdlMapping", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		// Any object that is not a Find_wsdlMapping fails here with ClassCastException, before
		// anything is written.
		Find_wsdlMapping uddiObject = (Find_wsdlMapping) data;
		try {
			dataWriter.enter(namespace, localName);
			// Binds the element's namespace as the default, so the element is written without a
			// prefix.
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException ioe) {
			throw new MessageCreatingException(ioe);
		}
	}

	/**
	 * Writes nothing, in line with the deserializer, which rejects any non-xsi attribute on this
	 * element.
	 */
	public void serializeAttribute(TokenWriter dataWriter, Find_wsdlMapping uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}

	/**
	 * Fields are skipped when Helper.isNull reports them empty. A missing wsdl is therefore
	 * written without complaint, and the deserializer rejects such output.
	 */
	public void serializeBody(TokenWriter dataWriter, Find_wsdlMapping uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		// authInfo is written as a plain string element in the UDDI v3 namespace, whether or not
		// the table has an entry for it.
		String authInfoField = uddiObject.getAuthInfo();
		if (!Helper.isNull(authInfoField)) {
			if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
				StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
			} else {
				StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
			}
		}
		StringArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
		// An empty list writes no findQualifiers wrapper at all, and reading such output back
		// leaves the list unset.
		if (!Helper.isNull(findQualifierArrayList) && findQualifierArrayList.size() > 0) {
			dataWriter.enter("urn:uddi-org:api_v3", "findQualifiers");
			SerializationMappingValue serializationMappingValue = null;
			// Each qualifier is looked up by its own runtime class, so one list may mix mapped and
			// plain elements, all inside the single wrapper entered above.
			for (StringArrayListIterator iterator = findQualifierArrayList.stringArrayListIterator(); iterator.hasNext();) {
				String item = iterator.next();
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "findQualifier")))) != null) {
					serializationMappingValue.getSerializer().serialize(dataWriter, item, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
				} else {
					StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "findQualifier");
				}
			}
			dataWriter.leave();
		}
		Wsdl wsdlField = uddiObject.getWsdl();
		if (!Helper.isNull(wsdlField)) {
			// A Wsdl subclass can be routed through the mapping to its own serializer and element.
			// Otherwise WsdlSerializer writes the standard wsdl element.
			if (mapping.containsKey(new SerializationMappingKey(wsdlField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(wsdlField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl")));
				serializationMappingValue.getSerializer().serialize(dataWriter, wsdlField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
				WsdlSerializer.getInstance().serialize(dataWriter, wsdlField, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdl", mapping);
			}
		}
	}

	/**
	 * Does nothing; serialize writes the whole object itself.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	/**
	 * Same identifier string that Find_wsdlMappingDeserializer returns.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
