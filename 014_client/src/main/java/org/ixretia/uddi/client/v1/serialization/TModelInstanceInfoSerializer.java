/*
 * Writes a TModelInstanceInfo as XML and lets a per-call mapping swap in other serializers for the
 * element or for its children. The framework entry point picks the mapping from the current
 * service context. It then either hands the whole object to a mapped serializer or writes it here
 * under {urn:uddi-org:api}tModelInstanceInfo. Writing opens the element, adds the tModelKey
 * attribute, writes each description and then the instanceDetails child, and closes the element.
 * The same mapping is passed down, so nested serializers resolve extensions the same way.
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
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.InstanceDetails;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes a UDDI v1 tModelInstanceInfo element: a tModelKey attribute, then description children,
 * then an optional instanceDetails child.
 */
public class TModelInstanceInfoSerializer implements XMLSerializer, Serializer {
	/**
	 * Single shared instance returned by getInstance. The class has no instance fields, so one
	 * object serves every call.
	 */
	public static final TModelInstanceInfoSerializer serializer = new TModelInstanceInfoSerializer();

	public static TModelInstanceInfoSerializer getInstance() {
		return serializer;
	}

	/**
	 * Framework entry point. The client context is read after the endpoint context, so when both
	 * exist the client's entry wins. This holds even when that entry is absent, which resets
	 * mapping to null. The static ExtensionMapping table is the last fallback whenever no context
	 * supplies a map.
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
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
		SerializationMappingValue serializationMappingValue = null;
		// The key combines the runtime class name of data with the standard element name. A
		// registered subclass therefore gets its own serializer and its own element name, which
		// may differ in namespace or local part from the default.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "tModelInstanceInfo")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else {
			// No override was found, so the object is written here under the standard UDDI v1
			// name.
			serialize(dataWriter, data, "urn:uddi-org:api", "tModelInstanceInfo", mapping);
		}
	}

	/**
	 * data must be a TModelInstanceInfo, or the cast throws ClassCastException. Writer
	 * IOExceptions are wrapped, so callers only ever see MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		TModelInstanceInfo uddiObject = (TModelInstanceInfo) data;
		try {
			dataWriter.enter(namespace, localName);
			// Attributes go before the body so they attach to the start tag that enter just
			// opened, before any child is written.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter, TModelInstanceInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		String tModelKey = uddiObject.getTModelKey();
		// When Helper.isNull reports the key absent, the attribute is omitted entirely rather than
		// written empty. It is written with an empty namespace URI, i.e. unqualified.
		if (!Helper.isNull(tModelKey)) {
			StringSerializer.serializeAttribute(dataWriter, tModelKey, "", "tModelKey");
		}
	}

	public void serializeBody(TokenWriter dataWriter, TModelInstanceInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
		// A null or empty list skips the loop, so no description elements appear.
		if (!Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator();
			while (iterator.hasNext()) {
				Description item = iterator.next();
				// Each item is looked up by its own runtime class, so one list can mix mapped
				// extension descriptions with plain ones that fall through to
				// DescriptionSerializer.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "description")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				}
				else {
					DescriptionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api", "description", mapping);
				}
			}
		}
        InstanceDetails instanceDetails =uddiObject.getInstanceDetails();
		if (!Helper.isNull(instanceDetails)) {
			// Uses the same per-class override as the description loop. Without a mapping entry
			// for the runtime class, the default InstanceDetailsSerializer writes
			// {urn:uddi-org:api}instanceDetails.
			if (mapping.containsKey(new SerializationMappingKey(instanceDetails.getClass().getName(), new QName("urn:uddi-org:api", "instanceDetails")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get( new SerializationMappingKey(instanceDetails.getClass().getName(), new QName("urn:uddi-org:api", "instanceDetails")));
				Serializer serializer = serializationMappingValue.getSerializer();
				String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
				String localPart = serializationMappingValue.getElement().getLocalPart();
				serializer.serialize(dataWriter, instanceDetails, namespaceURI, localPart, mapping);
			}
			else {
				InstanceDetailsSerializer.getInstance().serialize(dataWriter, instanceDetails, "urn:uddi-org:api", "instanceDetails", mapping);
			}
		} 
	}

	/**
	 * Empty: this serializer collects no references before writing; everything is written inline
	 * by serialize.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	/**
	 * Identifies the serialization mechanism. TModelListDeserializer in this package returns the
	 * same string.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
