/*
 * Writes a UDDI v1 ServiceInfo object as an XML element through a TokenWriter. The framework entry
 * point takes the serialization mapping from the current endpoint or client context, or from
 * ExtensionMapping's default. It then either hands the object to a serializer registered for its
 * runtime class or writes it itself as {urn:uddi-org:api}serviceInfo. Writing opens the element,
 * adds the two key attributes, adds the name child and closes the element, in that order.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.ServiceInfo;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ServiceInfoSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer
{
	/**
	 * Shared instance returned by getInstance; the class declares no instance fields, so one
	 * object carries no per-call state between calls.
	 */
	public static final ServiceInfoSerializer serializer = new ServiceInfoSerializer();
	
	public static ServiceInfoSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data,
						SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		// The client context is read after the endpoint context, so whenever a client context
		// exists its value for the key replaces the endpoint's, even when that value is null; a
		// null result then falls back to the default mapping.
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue mappingValue = null;
		// The key pairs the runtime class name of data with the standard element name; e.g. a
		// subclass registered with element {X}Y is written by its own serializer as Y in namespace
		// X, while a class with no entry gets the standard element.
		if ((mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "serviceInfo")))) != null) {
			Serializer serializer = mappingValue.getSerializer();
			String namespace = mappingValue.getElement().getNamespaceURI();
			String localName = mappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespace, localName, mapping);
		}
		else {
			this.serialize(dataWriter, data, "urn:uddi-org:api", "serviceInfo", mapping);
		}
	}
	
	/**
	 * Casts data to ServiceInfo, so any other type fails with ClassCastException; an IOException
	 * from the writer is rethrown as MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		ServiceInfo uddiObject = (ServiceInfo) data;
		try {
			dataWriter.enter(namespace, localName);
			// Attributes are added to the element just opened, before any child element is
			// written.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		}
		catch(IOException ex) {
			throw new MessageCreatingException(ex);
		}
	}

	/**
	 * Both keys are written as attributes with an empty namespace, each only when Helper.isNull
	 * does not report it absent, so the element may carry none, one or both.
	 */
	public void serializeAttribute(TokenWriter dataWriter, ServiceInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		String serviceKey = uddiObject.getServiceKey();
		if (!Helper.isNull(serviceKey)) {
			StringSerializer.serializeAttribute(dataWriter, serviceKey, "", "serviceKey");
		}
		String businessKey = uddiObject.getBusinessKey();
		if (!Helper.isNull(businessKey)) {
			StringSerializer.serializeAttribute(dataWriter, businessKey, "", "businessKey");
		}
	}

	/**
	 * The name is the only child element, written as {urn:uddi-org:api}name by StringSerializer
	 * whether or not the mapping holds an entry for String, and omitted when Helper.isNull reports
	 * it absent.
	 */
	public void serializeBody(TokenWriter dataWriter, ServiceInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		String name = uddiObject.getName();
		if (!Helper.isNull(name)) {
			if (mapping.containsKey(new SerializationMappingKey(name.getClass().getName(), new QName("urn:uddi-org:api", "name")))) {
				SerializationMappingValue mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(name.getClass().getName(), new QName("urn:uddi-org:api", "name")));
				StringSerializer.serialize(dataWriter, name, "urn:uddi-org:api", "name");
			}
			else {
				StringSerializer.serialize(dataWriter, name, "urn:uddi-org:api", "name");
			}
		}
	}

	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	/**
	 * All three classes shown here return this same mechanism string.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
