/*
 * Writes a businessDetailExt value as an XML element through a TokenWriter, letting a per-call
 * mapping redirect it or any nested entity to another registered Serializer. The framework entry
 * point picks the mapping from the current endpoint or client context, or else the default
 * ExtensionMapping table. It then either delegates to a mapped serializer or calls the
 * five-argument serialize. That method opens the element, writes the generic, operator and
 * truncated attributes, and then writes each business entity as a child element. The same mapping
 * is passed down so that nested entities are resolved against the same table.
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
import org.ixretia.uddi.client.v2.struct.BusinessDetailExt;
import org.ixretia.uddi.client.v2.struct.BusinessEntityExt;
import org.ixretia.uddi.client.v2.struct.BusinessEntityExtArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessEntityExtArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for the businessDetailExt message.
 */
public class BusinessDetailExtSerializer implements XMLSerializer, Serializer {
	
	/* Serializer instance */	
	public static final BusinessDetailExtSerializer serializer = new BusinessDetailExtSerializer();
	
	/**
	 * Returns the shared instance; the class keeps no per-instance state, so one object serves
	 * every call.
	 */
	public static BusinessDetailExtSerializer getInstance() {
		return serializer;
	}
	
	/**
	 * Chooses the mapping table by precedence: a client context replaces whatever the endpoint
	 * context gave, even when its own lookup yields null.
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
		// With neither context supplying a table, the static default mapping is used, so mapping
		// is never null below.
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// The key uses the runtime class name plus the element QName, so a subclass of
		// BusinessDetailExt can be registered to a different serializer and element name.
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessDetailExt")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			// No entry found: this class writes the value itself under the standard UDDI v2
			// element name.
			serialize(dataWriter, data,  "urn:uddi-org:api_v2", "businessDetailExt", mapping);
		}
	}

	/**
	 * Serialize businessDetailExt message
	 *
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException  {
		BusinessDetailExt uddiObject = (BusinessDetailExt) data;
		try {
			// Attributes must be written after enter and before any child content, which is why
			// serializeAttribute runs before serializeBody; leave then closes the element.
			dataWriter.enter(namespace, localName);
			// Binds the element's namespace as the default namespace, so the element is written
			// without a prefix.
			dataWriter.setPrefixForNamespace("",namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			// Writer I/O failures are rethrown as the checked message-creation exception this
			// interface declares.
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter, BusinessDetailExt uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		// Each attribute is written only when present, in the empty namespace, i.e. unqualified.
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
				// The Truncated value is turned into its string form by EnumHelper; any failure
				// there is wrapped so the caller sees a single exception type.
				StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(truncated), "", "truncated");
			} catch(Exception e){
				throw new MessageCreatingException(e);
			}
		}

	}

	public void serializeBody(TokenWriter dataWriter, BusinessDetailExt uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		BusinessEntityExtArrayList businessEntityExtArrayList = uddiObject.getBusinessEntityExtArrayList();
		// A null or empty list writes no children, leaving an element that carries only its
		// attributes.
		if (!Helper.isNull(businessEntityExtArrayList) && businessEntityExtArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;		
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			for (BusinessEntityExtArrayListIterator iterator = businessEntityExtArrayList.businessEntityExtArrayListIterator(); iterator.hasNext();) {
				BusinessEntityExt item = iterator.next();
				// Each item is looked up by its own runtime class. For example, an item whose
				// class has an entry is written by that entry's serializer under its element name,
				// while the others fall through to the default.
				if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessEntityExt")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();

					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else {
					// Default path writes the item as a businessEntityExt element via the shared
					// BusinessEntityExtSerializer.
					BusinessEntityExtSerializer.getInstance().serialize(dataWriter, item,  "urn:uddi-org:api_v2", "businessEntityExt", mapping);
				}
			}
		}
	}

	/**
	 * No-op: this serializer collects no references before writing.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable config) {
	}

	/**
	 * Identifies the serialization mechanism this serializer is registered under.
	 */
	public java.lang.String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
