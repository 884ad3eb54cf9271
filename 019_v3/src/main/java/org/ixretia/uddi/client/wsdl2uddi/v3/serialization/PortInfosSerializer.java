/*
 * Writes a PortInfos object as a portInfos XML element with one child for each PortInfo in its
 * list. The framework entry point resolves a serialization mapping from the current context and
 * lets a serializer registered for the object's class replace this one. Otherwise it writes the
 * element itself, routing each child either to a mapped serializer or to PortInfoSerializer.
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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfoArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfos;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PortInfosSerializer implements XMLSerializer, Serializer {
	public final static PortInfosSerializer serializer = new PortInfosSerializer();
	public static PortInfosSerializer getInstance() { return serializer; }

	/**
	 * Mapping keys pair the runtime class name of data with the portInfos element name, so a
	 * subclass can be registered with its own serializer and element name. The client context's
	 * map, when that context exists, overrides the endpoint's, and
	 * ExtensionMapping.serializationMapping is used when the result is null.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException
	{
		String namespace;
		String localName;
		Map mapping=null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
		}
		if (mapping==null) mapping = ExtensionMapping.serializationMapping;
		SerializationMappingValue serializationMappingValue = null;
		if ((serializationMappingValue=(SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfos")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			namespace = serializationMappingValue.getElement().getNamespaceURI();
			localName = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespace, localName, mapping);
		} else this.serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfos", mapping);
	}
	/**
	 * Writes the element under the given name, which may come from a mapping entry rather than the
	 * default. Attributes go out before the body, and leave closes the element entered here.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException
	{
		PortInfos uddiObject = (PortInfos)data;

		try {
			dataWriter.enter(namespace, localName);
			this.serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			this.serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}
	/**
	 * PortInfos has no attributes to write, so this body is empty; it keeps the same enter,
	 * attributes, body, leave sequence that PortSerializer uses.
	 */
	public void serializeAttribute(TokenWriter dataWriter, PortInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
	{
	}
	public void serializeBody(TokenWriter dataWriter, PortInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
	{
		PortInfoArrayList portInfoArrayList = uddiObject.getPortInfoArrayList();
		// A null or empty list writes no children, and the portInfos deserializer in this package
		// rejects such an element as missing a required element.
		if (Helper.isNull(portInfoArrayList) || portInfoArrayList.size() <= 0);
		else {
			Serializer serializer = null;
			String namespaceField;
			String localNameField;
			SerializationMappingValue serializationMappingValue = null;
			PortInfoArrayListIterator portInfoArrayListIterator = portInfoArrayList.portInfoArrayListIterator();
			PortInfo portInfo;

			while (portInfoArrayListIterator.hasNext()) {
				portInfo = portInfoArrayListIterator.next();
				// Each entry is looked up by its own runtime class, so entries of different
				// subclasses in one list can go to different serializers and element names.
				if ((serializationMappingValue=(SerializationMappingValue)mapping.get(new SerializationMappingKey(portInfo.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceField = serializationMappingValue.getElement().getNamespaceURI();
					localNameField = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, portInfo, namespaceField, localNameField, mapping);
				} else PortInfoSerializer.getInstance().serialize(dataWriter, portInfo, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", mapping);
			}
		}
	}
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
	public void init(Configurable conf) {
	}
	public void grabReferences(Object object, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
	}
}
