/*
 * Writes a UDDI v1 ServiceInfos object as an XML element containing one child per ServiceInfo in
 * its list. The framework entry point takes the serialization mapping from the current endpoint or
 * client context, or from ExtensionMapping's default. It then either uses a serializer registered
 * for the object's class or writes the standard {urn:uddi-org:api}serviceInfos element itself.
 * Each item is written by a serializer registered for its own class or by ServiceInfoSerializer.
 * The same mapping is passed down, so nested lookups see the same registrations.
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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.ServiceInfo;
import org.ixretia.uddi.client.v1.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v1.struct.ServiceInfoArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ServiceInfos;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ServiceInfosSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer
{
	/**
	 * Shared instance returned by getInstance; with no instance fields it keeps no state between
	 * calls.
	 */
	public static final ServiceInfosSerializer serializer = new ServiceInfosSerializer();
	
	public static ServiceInfosSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data,
						SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		// Read after the endpoint context, so whenever a client context exists its value for the
		// key replaces the endpoint's, even when null; null then falls back to the default.
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue mappingValue = null;
		// The key pairs the object's runtime class name with serviceInfos; a registered entry
		// decides both the serializer and the element name it writes, and otherwise the standard
		// name is used.
		if ((mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "serviceInfos")))) != null) {
			Serializer serializer = mappingValue.getSerializer();
			String namespace = mappingValue.getElement().getNamespaceURI();
			String localName = mappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespace, localName, mapping);
		}
		else {
			this.serialize(dataWriter, data, "urn:uddi-org:api", "serviceInfos", mapping);
		}
	}
	
	/**
	 * Casts data to ServiceInfos, so any other type fails with ClassCastException; writer
	 * IOExceptions are rethrown as MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		ServiceInfos uddiObject = (ServiceInfos) data;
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
	 * serviceInfos carries no attributes, so nothing is written here.
	 */
	public void serializeAttribute(TokenWriter dataWriter, ServiceInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}

	public void serializeBody(TokenWriter dataWriter, ServiceInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		ServiceInfoArrayList serviceInfoArrayList = uddiObject.getServiceInfoArrayList();
		// A null or empty list writes no children, leaving an empty serviceInfos element.
		if (!Helper.isNull(serviceInfoArrayList) && serviceInfoArrayList.size() > 0) {
			Serializer serializer = null;
			String serNamespaceURI = null;
			String serLocalPart = null;
			SerializationMappingValue mappingValue = null;
			ServiceInfoArrayListIterator iterator = serviceInfoArrayList.serviceInfoArrayListIterator();
			while(iterator.hasNext()) {
				ServiceInfo item = iterator.next();
				// The lookup is made per item, so one list can mix plain serviceInfo elements with
				// items a registered serializer writes under its own name; e.g. a subclass mapped
				// to {X}Y appears as Y in namespace X among plain serviceInfo siblings.
				if ((mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "serviceInfo")))) != null) {
					serializer = mappingValue.getSerializer();
					serNamespaceURI = mappingValue.getElement().getNamespaceURI();
					serLocalPart = mappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, serNamespaceURI, serLocalPart, mapping);
				}
				else {
					// Calls the five-argument method directly, bypassing ServiceInfoSerializer's
					// own context and mapping lookup, which this loop has already done.
					ServiceInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api", "serviceInfo", mapping);
				}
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
