/*
 * Writes a BusinessList object as a UDDI v1 businessList element. The framework entry point
 * resolves a serialization mapping from the current endpoint or client context, falling back to
 * the static ExtensionMapping table. It then delegates either to a serializer mapped for the
 * object's runtime class or to its own five-argument serialize. That writer emits the attributes
 * and always wraps the business infos in a businessInfos element, resolving each info against the
 * same mapping. The shape mirrors what BusinessListDeserializer expects when reading a
 * businessList back.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.BusinessInfo;
import org.ixretia.uddi.client.v1.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v1.struct.BusinessInfoArrayListIterator;
import org.ixretia.uddi.client.v1.struct.BusinessList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 *
 * Serializes businessList.
 *
 * Serializer uses mapping for current used service endpoint or
 * service client to serialize types extended from generated types and
 * types from client library.
 *
 * @see org.ixretia.uddi.client.v1.struct.ExtensionMapping
 */
public class BusinessListSerializer implements XMLSerializer, Serializer {

    /**
     * Single shared instance; the class holds no per-call state, so every caller can reuse it.
     */
    public static final BusinessListSerializer serializer = new  BusinessListSerializer();

    /**
     * Returns the shared instance so callers and nested serializers avoid creating new objects.
     */
    public static  BusinessListSerializer getInstance() {
        return serializer;
    }

    /**
     * Mapping precedence: the endpoint context is read, then overwritten by the client context
     * when one exists, and a final null falls back to the default table.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		if (mapping == null)
			mapping = ExtensionMapping.serializationMapping;
        SerializationMappingValue serializationMappingValue = null;

        // The key is the runtime class name plus the businessList QName, so a registered subclass
        // is written entirely by its own serializer under the element name it is mapped to.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "businessList")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        }
        else {
			// Default path: no mapping entry, so the standard {urn:uddi-org:api}businessList
			// layout is used.
			serialize(dataWriter, data, "urn:uddi-org:api", "businessList", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
		throws MessageCreatingException {
		// The argument must be a BusinessList; any other type throws ClassCastException, which is
		// not wrapped.
		BusinessList uddiObject = (BusinessList) data;
		try {
			dataWriter.enter(namespace, localName);
			// Binds the empty prefix to the element namespace, so the element's contents are
			// written unprefixed.
			dataWriter.setPrefixForNamespace("", namespace);
			// Attributes are written before the body so they stay on businessList itself rather
			// than on a child.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

    /**
     * Each attribute is unqualified and is left out when Helper.isNull says its value is null. The
     * deserializer in this document rejects a businessList that lacks generic or operator, so a
     * readable message needs both set.
     */
    public void serializeAttribute(TokenWriter dataWriter, BusinessList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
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
			// Any error while converting the truncated enum to its text is wrapped as
			// MessageCreatingException.
			try {
				StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(truncated), "", "truncated");
			} catch (Exception e) {
				throw new MessageCreatingException(e);
			}
		}
	}

    public void serializeBody(TokenWriter dataWriter, BusinessList uddiObject, String namespace, String localName, Map mapping)
    		throws MessageCreatingException, IOException {
			BusinessInfoArrayList businessInfoArrayList = uddiObject.getBusinessInfoArrayList();

			// The businessInfos wrapper is written even when the list is null or empty, producing
			// an empty businessInfos element. The deserializer treats this element as required and
			// reads an empty one as an empty list.
			dataWriter.enter("urn:uddi-org:api", "businessInfos");
			if (!Helper.isNull(businessInfoArrayList) && businessInfoArrayList.size() > 0) {

				Serializer serializer = null;
				String namespaceURI = null;
				String localPart = null;
				SerializationMappingValue serializationMappingValue = null;

				BusinessInfoArrayListIterator iterator = businessInfoArrayList.businessInfoArrayListIterator();
				while (iterator.hasNext()) {
					BusinessInfo item = iterator.next();
					// Each info is looked up by its own runtime class, so mixed lists can use
					// different serializers and element names per item.
					if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "businessInfo")))) != null) {
						serializer = serializationMappingValue.getSerializer();
						namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
						localPart = serializationMappingValue.getElement().getLocalPart();
						serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
					}
					else {
						BusinessInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api", "businessInfo", mapping);
					}
				}
			}
			// Closes businessInfos only; the caller's leave then closes businessList.
			dataWriter.leave();
		}


	/**
	 * Empty; nothing is collected here, and init also does nothing with its configuration.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next)
		throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
