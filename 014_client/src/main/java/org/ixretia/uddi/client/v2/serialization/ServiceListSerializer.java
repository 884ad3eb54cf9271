/*
 * Writes a ServiceList as a UDDI v2 serviceList element. The generic, operator and truncated
 * values become unqualified attributes, followed by a serviceInfos wrapper that holds one
 * serviceInfo per list entry. The framework entry point gets a mapping from the endpoint context,
 * the client context or the static default; a serializer mapped to the object's concrete class
 * replaces the whole element. The name-based serialize opens the element, binds its namespace as
 * the default, writes the attributes and then the body, and closes the element. The wrapper is
 * written here directly, and it is written even when the list is null or empty.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

import java.io.IOException;
import java.util.Map;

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
import org.ixretia.uddi.client.v2.struct.ServiceInfo;
import org.ixretia.uddi.client.v2.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v2.struct.ServiceInfoArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ServiceList;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for serviceList.
 */
public class ServiceListSerializer implements XMLSerializer, Serializer {
	
	/**
	 * Shared instance returned by getInstance; the class has no instance fields.
	 */
	public static final ServiceListSerializer serializer = new ServiceListSerializer();
	
	/**
	 * Get an instance of the Serializer
	 * 
	 * @return org.ixretia.uddi.client.v2.serialization.ServiceListSerializer
	 */
	public static ServiceListSerializer getInstance() {
		return serializer;
	}
	
	/**
	 * Serialize Object
	 * 
	 * @param	dataWriter
	 * @param	data
	 * @param	context
	 * @param	next
	 * @exception	org.garnetor.xmlrpc.MessageCreatingException	
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    	Map mapping = null;
        ServiceEndpointContext serviceEndpointContext =  Current.getServiceEndpointContext();
        // The mapping comes from the endpoint context first, then the client context, then the
        // static default.
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
    	ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // The client context is checked second, so whenever one exists its entry replaces the
        // endpoint's value, and a null entry falls back to the default.
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
    		mapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.serializationMapping;
    	}
    	SerializationMappingValue serializationMappingValue = null;
    	// The key pairs the runtime class name of data with the standard serviceList QName; a hit
    	// hands the whole element to the registered serializer.
    	if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "serviceList")))) != null) {
    		Serializer ser = serializationMappingValue.getSerializer();
    		String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
    		String localPart = serializationMappingValue.getElement().getLocalPart();
    		ser.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    	} else {
    		// Default path, which writes the standard {urn:uddi-org:api_v2}serviceList element.
    		serialize(dataWriter, data, "urn:uddi-org:api_v2", "serviceList", mapping);
    	}
	}
	
	/**
	 * Serialize object
	 * 
	 * @param	dataWriter
	 * @param	data
	 * @param	namespace
	 * @param	localName
	 * @param	mapping
	 * @exception	org.garnetor.xmlrpc.MessageCreatingException	
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		ServiceList uddiObject = (ServiceList) data;
		try {
			dataWriter.enter(namespace, localName);
			// Binds the empty prefix to this element's namespace, so children written in the same
			// namespace need no prefix.
			dataWriter.setPrefixForNamespace("", namespace);
			// write attributes
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			
			// write body elements
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			
			// Closes serviceList after its attributes and body have been written.
			dataWriter.leave();
		}
		catch (java.io.IOException ioe) {
			// IO failures from the writer are wrapped as MessageCreatingException.
			throw new MessageCreatingException(ioe);
		}
	}
	
	/**
	 * Serialize attribute
	 * 
	 * @param	dataWriter
	 * @param	uddiObject
	 * @param	namespace
	 * @param	localName
	 * @param	mapping
	 * @exception	org.garnetor.xmlrpc.MessageCreatingException	
	 */
	public void serializeAttribute(TokenWriter dataWriter, ServiceList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		// write attribute: generic
		String generic = uddiObject.getGeneric();
		// Null values are skipped, so a missing generic produces no attribute.
		// ServiceListDeserializer rejects a serviceList without generic or operator.
		if (!Helper.isNull(generic)) {
			// An empty namespace writes the attribute unqualified, which matches the unqualified
			// match in the deserializer.
			StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
		}
		// write attribute: operator
		String operator = uddiObject.getOperator();
		if (!Helper.isNull(operator)) {
			StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
		}
		// write attribute: truncated
		Truncated truncated = uddiObject.getTruncated();
		// truncated is optional. EnumHelper turns it into its attribute text, and any failure
		// there is wrapped as MessageCreatingException.
		if (!Helper.isNull(truncated)) {
			try {
				StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(truncated), "", "truncated");
			} catch (Exception e) {
				throw new MessageCreatingException(e);
			}
		}
	}
	
	/**
	 * Serialize body
	 * 
	 * @param	dataWriter
	 * @param	uddiObject
	 * @param	namespace
	 * @param	localName
	 * @param	mapping
	 * @exception	org.garnetor.xmlrpc.MessageCreatingException	
	 */
	public void serializeBody(TokenWriter dataWriter, ServiceList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		// serialize ArrayList: serviceInfoArrayList
		ServiceInfoArrayList serviceInfoArrayList = uddiObject.getServiceInfoArrayList();
		// The wrapper is opened unconditionally, because the deserializer requires a serviceInfos
		// element. A null or empty list therefore still produces an empty serviceInfos.
		dataWriter.enter("urn:uddi-org:api_v2", "serviceInfos");

        if (!Helper.isNull(serviceInfoArrayList) && serviceInfoArrayList.size() > 0) {
			Serializer ser = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			// Entries are written in iterator order, and each one is looked up by its own runtime
			// class.
			ServiceInfoArrayListIterator i = serviceInfoArrayList.serviceInfoArrayListIterator();
			while(i.hasNext()) {
				ServiceInfo o = i.next();
				// A hit means a serializer is registered for this entry's class, and it writes
				// under its own element name.
				if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(o.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "serviceInfo")))) != null) {
					ser = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					ser.serialize(dataWriter, o, namespaceURI, localPart, mapping);
				} else {
					// Fallback for entries with no registered serializer: the standard serviceInfo
					// element.
					ServiceInfoSerializer serializerServiceInfo = ServiceInfoSerializer.getInstance();
					serializerServiceInfo.serialize(dataWriter, o, "urn:uddi-org:api_v2", "serviceInfo", mapping);
				}
			}
		}
		// Closes the serviceInfos wrapper opened above; each enter must be matched by a leave, or
		// serviceList would be closed at the wrong depth.
		dataWriter.leave();
	}
	
	/**
	 * Grab references
	 * 
	 * @param	data
	 * @param	context
	 * @param	next
	 * @exception	org.garnetor.xmlrpc.MessageCreatingException	
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		// not implemented
	}
	
	/**
	 * initialize serializer
	 * 
	 * @param	configurable
	 */
	public void init(Configurable configurable) {
		// not implemented
	}
	
        public String getMechanismType() {
            // Same mechanism identifier as ServiceListDeserializer.
            return "ixretia:xmlser/1.0";
        }
}
