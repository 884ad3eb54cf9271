/*
 * Writes a businessDetail value as an XML element through a TokenWriter, resolving a mapping table
 * that can redirect the whole value or any contained businessEntity to another registered
 * Serializer. The framework entry point takes the mapping from the current client context, else
 * the endpoint context, else the default ExtensionMapping table. It then delegates or calls the
 * five-argument serialize, which opens the element, adds its optional attributes and then its
 * entity children. Nested entities are resolved against the same table, which is handed down
 * unchanged.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.v2.struct.BusinessDetail;
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessEntityArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for the businessDetail message.
 */
public class BusinessDetailSerializer implements XMLSerializer, Serializer {
	
	/* Serializer instance */	
	public static final BusinessDetailSerializer serializer = new BusinessDetailSerializer();
	
	/**
	 * Hands out the single shared instance; no instance fields exist, so reuse across calls is
	 * possible.
	 */
	public static BusinessDetailSerializer getInstance() {
		return serializer;
	}
	
	/**
	 * The client context lookup runs last and overwrites the endpoint result, including with null
	 * when the client context has no table.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
		}
		// Falling back here guarantees a non-null table for the lookups that follow.
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// The lookup key pairs the runtime class name with the businessDetail QName, so a
		// registered subclass can get its own serializer and element name.
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessDetail")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			// Without a mapping entry the value is written by this class under the standard UDDI
			// v2 name.
			serialize(dataWriter, data,  "urn:uddi-org:api_v2", "businessDetail", mapping);
		}
	}

	/**
	 * Serialize businessDetail message
	 *
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException  {
		BusinessDetail uddiObject = (BusinessDetail) data;
		try {
			// Order matters: open the element, bind the namespace, then attributes before any
			// children, then close it.
			dataWriter.enter(namespace, localName);
			// An empty prefix makes the namespace the default one, so no prefix appears on the
			// element.
			dataWriter.setPrefixForNamespace("",namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			// The checked IOException is converted to the exception type the serializer interface
			// declares.
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter, BusinessDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		// Absent values are skipped; present ones become unqualified attributes with an empty
		// namespace.
		String generic = uddiObject.getGeneric();
		if (!Helper.isNull(generic)) {
			StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
		}

		String operator = uddiObject.getOperator();
		if (!Helper.isNull(operator)) {
			StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
		}

		Truncated truncated = uddiObject.getTruncated();
		if (!Helper.isNull(truncated)) {
			try{
				// EnumHelper yields the string form of the Truncated value; any exception it
				// raises is wrapped.
				StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(truncated), "", "truncated");
			} catch(Exception e){
				throw new MessageCreatingException(e);
			}
		}

	}

	public void serializeBody(TokenWriter dataWriter, BusinessDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		BusinessEntityArrayList businessEntityArrayList = uddiObject.getBusinessEntityArrayList();
		// Nothing is written for a null or empty entity list, so the element then has attributes
		// only.
		if (!Helper.isNull(businessEntityArrayList) && businessEntityArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;		
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			for (BusinessEntityArrayListIterator iterator = businessEntityArrayList.businessEntityArrayListIterator(); iterator.hasNext();) {
				BusinessEntity item = iterator.next();
				// The lookup runs per item using that item's class, so items in one list may go to
				// different serializers and element names.
				if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessEntity")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();

					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else {
					// Unmapped items are written as businessEntity elements by the shared
					// BusinessEntitySerializer.
					BusinessEntitySerializer.getInstance().serialize(dataWriter, item,  "urn:uddi-org:api_v2", "businessEntity", mapping);
				}
			}
		}
	}

	/**
	 * Intentionally empty; no references are gathered for this type.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	/**
	 * No configuration is read; the instance is ready on construction.
	 */
	public void init(Configurable config) {
	}

	/**
	 * Mechanism identifier reported to the serialization framework.
	 */
	public java.lang.String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
