package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypeArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypeArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypes;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for Java struct mapped from complex type {}portTypes
 * 
 */
public class PortTypesSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared stateless instance; the mapping travels with each call.
	 */
	public static final PortTypesSerializer serializer = new PortTypesSerializer();

	/**
	 * Returns instance of this serializer.
	 *
	 * @return instance of this serializer
	 */
	public static PortTypesSerializer getInstance() {
		return serializer;
	}

	/**
	 * @see XMLSerializer#serialize(TokenWriter, Object, SerializationContext,
	 *      SerializationChain)
	 */
	public void serialize(TokenWriter dataWriter, Object dataObject,
		SerializationContext context, SerializationChain chain)
		throws MessageCreatingException {
		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			// The client context is checked second, so its mapping overrides the endpoint mapping
			// when both are present.
			mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
		}
		if (mapping == null) {
			// Without a context mapping, the static extension mapping supplies the defaults.
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// The lookup is keyed by the runtime class, so a subclass of PortTypes registered in the
		// mapping is written by its own serializer under the element name that the mapping gives.
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(dataObject.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes")))) != null ) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, dataObject, namespaceURI, localPart, mapping);
		} else {
			// The default is the portTypes element in the wsdl2uddi v2 namespace.
			serialize(dataWriter, dataObject, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes", mapping);
		}
	}
	
	/**
	 * Serialize Java struct to XML data.
	 * 
	 * @param dataWriter the writer representing XML data to be serialized
	 *        to.
	 * @param dataObject the java struct to be serialized.
	 * @param namespace the namespace of  root XML element of serialized XML
	 *        data
	 * @param localPart the local part name of the root XML element of
	 *        serialized XML data
	 * @param mapping a serialization mapping
	 * @throws MessageCreatingException error during serialization
	 */
	public void serialize(TokenWriter dataWriter, Object dataObject,
		String namespace, String localPart, Map mapping)
		throws MessageCreatingException {
		PortTypes uddiObject = (PortTypes)dataObject;
		try {
			// enter and leave must stay paired; an exception between them propagates without
			// closing the element.
			dataWriter.enter(namespace, localPart);
			// Writes nothing, because portTypes carries no attributes; this runs before the body,
			// while attributes can still be added to the open element.
			serializeAttribute(dataWriter, uddiObject, namespace, localPart, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localPart, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}
	
	/**
	 * Serialize attributes of java struct to XML data.
	 * 
	 * @param dataWriter the writer representing XML data to be serialized
	 *        to.
	 * @param uddiObject the java struct to be serialized.
	 * @param namespace the namespace of  root XML element of serialized XML
	 *        data
	 * @param localPart the local part name of the root XML element of
	 *        serialized XML data
	 * @param mapping a serialization mapping
	 * @throws MessageCreatingException error during serialization
	 */
	public void serializeAttribute(TokenWriter dataWriter, PortTypes uddiObject, 
		        String namespace, String localPart, Map mapping)
		   throws MessageCreatingException {
	}
	
	/**
	 * Serialize text data and child XMl elements of java object PortTypes.
	 * 
	 * @param dataWriter the writer representing XML data to be serialized
	 *        to.
	 * @param uddiObject the java struct to be serialized.
	 * @param namespace the namespace of  root XML element of serialized XML
	 *        data
	 * @param localPart the local part name of the root XML element of
	 *        serialized XML data
	 * @param mapping a serialization mapping
	 * @throws MessageCreatingException error during serialization
	 * @throws IOException error during serialization
	 */
	public void serializeBody(TokenWriter dataWriter, PortTypes uddiObject,
								String namespace, String localPart, Map mapping) 
		throws MessageCreatingException, IOException {
		
				PortTypeArrayList portTypeArrayList = uddiObject.getPortTypeArrayList();
					// A null or empty list writes no child elements, so the result is an empty
					// portTypes element.
					if (!Helper.isNull(portTypeArrayList) && portTypeArrayList.size() > 0) {
						Serializer serializer = null;
						String namespaceURI = null;
						String localPart1 = null;
						//handle portType
						SerializationMappingValue serializationMappingValue = null; 
						for(PortTypeArrayListIterator iterator = portTypeArrayList.portTypeArrayListIterator() ; iterator.hasNext() ; ) {
							PortType portType = iterator.next();
							// Each item is looked up by its own class, so a list may mix plain and
							// extended PortType objects, and each is written with the serializer
							// and element name matched to it.
							if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(portType.getClass().getName(),  new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType")))) != null ) {
								serializer = serializationMappingValue.getSerializer();
								namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
								localPart1 = serializationMappingValue.getElement().getLocalPart();
								serializer.serialize(dataWriter, portType, namespaceURI, localPart1, mapping);
							} else {
								// Items without a mapping entry are written as the plain portType
								// element in the v2 namespace.
								PortTypeSerializer.getInstance().serialize(dataWriter, portType , "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", mapping);
							}
						}
					}
	}
	
	/**
	 * @see XMLSerializer#grabReferences(Object, SerializationContext,
	 *      SerializationChain)
	 */
	public void grabReferences(Object dataObject, SerializationContext context,
		SerializationChain chain) throws MessageCreatingException {}
	
	public void init(Configurable conf) {}
	
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
