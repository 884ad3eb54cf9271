/*
 * Writes a ServiceInfo as a UDDI v2 serviceInfo element. The framework entry point resolves the
 * mapping table, then either hands the object to a serializer registered for its runtime class or
 * writes it itself under the standard name. Writing opens the element, adds serviceKey and
 * businessKey as unqualified attributes, writes each name through its own mapped or standard
 * serializer, and then closes the element.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.NameArrayList;
import org.ixretia.uddi.client.v2.struct.NameArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ServiceInfo;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes a ServiceInfo as a UDDI v2 serviceInfo element, letting an extension mapping replace both
 * the serializer and the element name.
 */
public class ServiceInfoSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer
{
	/**
	 * Shared instance; the class has no instance fields.
	 */
	public static final ServiceInfoSerializer serializer = new ServiceInfoSerializer();
	
	public static ServiceInfoSerializer getInstance() {
		return serializer;
	}

	/**
	 * Mapping resolution matches the deserializers: the client context's entry replaces the
	 * endpoint's, and a null result falls back to ExtensionMapping.serializationMapping.
	 */
	public void serialize(TokenWriter dataWriter, Object data,
						SerializationContext context, SerializationChain next) throws MessageCreatingException {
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
		SerializationMappingValue mappingValue = null;
		// The lookup is keyed by runtime class name, so only the exact registered class is
		// redirected. A mapped value also renames the element, for example writing the object as
		// {ns}custom instead of serviceInfo.
		if ((mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "serviceInfo")))) != null) {
			Serializer serializer = mappingValue.getSerializer();
			String namespace = mappingValue.getElement().getNamespaceURI();
			String localName = mappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespace, localName, mapping);
		}
		else {
			this.serialize(dataWriter, data, "urn:uddi-org:api_v2", "serviceInfo", mapping);
		}
	}
	
	/**
	 * Attributes are written right after enter and before the body, since they belong to the start
	 * tag; leave closes the element even when the body writes nothing. An IOException from the
	 * writer is wrapped as MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		ServiceInfo uddiObject = (ServiceInfo) data;
		try {
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		}
		catch(IOException ex) {
			throw new MessageCreatingException(ex);
		}
	}

	/**
	 * Null keys are left out rather than written empty, so a missing serviceKey only fails when
	 * the output is read back. Both attributes are written with an empty namespace, the only form
	 * the deserializer's key match accepts.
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

	public void serializeBody(TokenWriter dataWriter, ServiceInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		NameArrayList nameArrayList = uddiObject.getNameArrayList();
		// Null and empty lists write nothing. The deserializer needs at least one name.
		if (!Helper.isNull(nameArrayList) && nameArrayList.size() > 0) {
			SerializationMappingValue mappingValue = null;
			// Each name is looked up by its own class, so one list can mix mapped and standard
			// names in their original order.
			for (NameArrayListIterator iterator = nameArrayList.nameArrayListIterator(); iterator.hasNext();) {
				Name item = iterator.next();
				if ((mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "name")))) != null) {
					mappingValue.getSerializer().serialize(dataWriter, item, mappingValue.getElement().getNamespaceURI(), mappingValue.getElement().getLocalPart(), mapping);
				}
				else {
					NameSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "name", mapping);
				}
			}
		}
	}

	/**
	 * Nothing to gather; the whole object is written directly by serialize.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	/**
	 * Same mechanism string as the deserializers, so reading and writing register under one
	 * mechanism.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
