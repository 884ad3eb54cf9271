/*
 * Writes a RegisteredInfo object as an XML element in the UDDI v3 namespace. The framework entry
 * point first picks a serialization mapping from the current service context, or the
 * ExtensionMapping default if none is found. It then lets a serializer registered for the object's
 * runtime class take over, or writes the element itself. Writing itself opens the element, adds
 * the optional truncated attribute, then writes the businessInfos and tModelInfos wrappers. Each
 * child in a wrapper is looked up in the same mapping before falling back to the standard
 * BusinessInfo or TModelInfo serializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.RegisteredInfo;
import org.ixretia.uddi.client.v3.struct.TModelInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * A serializer for "RegisteredInfo" XML elements.
 * <br><br>
 * The "RegisteredInfo" XML element is defined as follows:
 * <blockquote><pre>
 * &lt;complexType name="registeredInfo"&gt;
 *   &lt;sequence&gt;
 *     &lt;element ref="businessInfos" minOccurs="0" /&gt;
 *     &lt;element ref="tModelInfos" minOccurs="0" /&gt;
 *   &lt;/sequence&gt;
 *   &lt;attribute name="truncated" type="boolean" /&gt;
 * &lt;/complexType&gt;
 * </pre></blockquote>
 *
 * @see org.ixretia.uddi.client.v3.struct.RegisteredInfo
 */
public class RegisteredInfoSerializer implements XMLSerializer, Serializer {
	
	/**
	 * The instance methods read and write no fields, so this one shared instance can serve every
	 * call.
	 */
	public static final RegisteredInfoSerializer serializer = new RegisteredInfoSerializer();
	
	/** Returns an instance of RegisteredInfoSerializer for general use. */
	public static RegisteredInfoSerializer getInstance() {
		return serializer;
	}
	
	/**
	 * Framework entry point: resolves the mapping, then either delegates or writes the default
	 * registeredInfo element.
	 */
	public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException{
		
		java.util.Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (java.util.Map)serviceEndpointContext.getContextData().get("serializationMapping");
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (java.util.Map)serviceClientContext.getContextData().get("serializationMapping");
		// Reached when neither context supplied a map, so the mapping is never null at the lookup
		// below.
		if (mapping == null)
			mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.serializationMapping;
		
		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the runtime class name with the schema type, so a registered subclass of
		// RegisteredInfo gets its own serializer and element name instead of the default ones.
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3","registeredInfo")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "registeredInfo", mapping);
	}
	
	/**
	 * Writes one complete element; the same mapping is passed down so nested children can be
	 * overridden too.
	 */
	public void serialize(TokenWriter dataWriter, java.lang.Object data, String namespace, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException{
		RegisteredInfo uddiObject = (RegisteredInfo)data;
		try {
			dataWriter.enter(namespace, localName);
			// Binds the element's namespace as the default, so unprefixed child names resolve to
			// it.
			dataWriter.setPrefixForNamespace("", namespace);
			
			/* attributes */
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			
			/* body */
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			
			dataWriter.leave();
		}
		catch (java.io.IOException e) {
			// IOExceptions from the writer surface as the framework's message-creation exception.
			throw new org.garnetor.xmlrpc.MessageCreatingException(e);
		}
	}
	
	public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter, org.ixretia.uddi.client.v3.struct.RegisteredInfo uddiObject, String namespace, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException{
		java.lang.Boolean truncated = uddiObject.getTruncated();
		// A null truncated value leaves the attribute out entirely rather than writing false.
		if (!org.ixretia.uddi.client.v3.util.Helper.isNull(truncated))
			org.ixretia.uddi.client.serialization.BooleanSerializer.serializeAttribute(dataWriter, truncated, "", "truncated");
	}
	
	/**
	 * Children follow the schema sequence: businessInfos first, then tModelInfos.
	 */
	public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, org.ixretia.uddi.client.v3.struct.RegisteredInfo uddiObject, String namespace, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException,java.io.IOException{
		org.ixretia.uddi.client.v3.struct.BusinessInfoArrayList businessInfoArrayList = uddiObject.getBusinessInfoArrayList();
		// Null and empty lists are both skipped, so an empty list produces no wrapper element.
		if (!org.ixretia.uddi.client.v3.util.Helper.isNull(businessInfoArrayList) && businessInfoArrayList.size() > 0) {
			// The wrapper is always in the v3 namespace, whatever namespace the caller passed for
			// the outer element.
			dataWriter.enter("urn:uddi-org:api_v3", "businessInfos");
			Serializer serializer = null;
			String namespaceURI = null, localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			org.ixretia.uddi.client.v3.struct.BusinessInfoArrayListIterator iterator = businessInfoArrayList.businessInfoArrayListIterator();
			while (iterator.hasNext()) {
				BusinessInfo item = iterator.next();
				// Each item is looked up by its own runtime class, so one list can mix items
				// handled by the mapping with items handled by the default serializer.
				if ((serializationMappingValue =  (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "businessInfo")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				}
				else {
					org.ixretia.uddi.client.v3.serialization.BusinessInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "businessInfo", mapping);
				}
			}
			dataWriter.leave();
		}
		// Same pattern as businessInfos, with tModelInfo items and TModelInfoSerializer as the
		// fallback.
		org.ixretia.uddi.client.v3.struct.TModelInfoArrayList tModelInfoArrayList = uddiObject.getTModelInfoArrayList();
		if (!org.ixretia.uddi.client.v3.util.Helper.isNull(tModelInfoArrayList) && tModelInfoArrayList.size() > 0) {
			dataWriter.enter("urn:uddi-org:api_v3", "tModelInfos");
			Serializer serializer = null;
			String namespaceURI = null, localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			org.ixretia.uddi.client.v3.struct.TModelInfoArrayListIterator iterator = tModelInfoArrayList.tModelInfoArrayListIterator();
			while (iterator.hasNext()) {
				TModelInfo item = iterator.next();
				if ((serializationMappingValue =  (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "tModelInfo")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				}
				else {
					org.ixretia.uddi.client.v3.serialization.TModelInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "tModelInfo", mapping);
				}
			}
			dataWriter.leave();
		}
	}
	
	/**
	 * Emits no references, so this hook does nothing.
	 */
	public void grabReferences(java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException{
	}
	
	public void init(org.garnetor.config.Configurable conf) {
	}
	
	public String getMechanismType() {
		// The same mechanism string is returned by the matching deserializers.
		return "ixretia:xmlser/1.0";
	}
	
}
