/*
 * Writes a Get_bindingDetail as a get_bindingDetail XML element through a TokenWriter. The
 * framework entry point selects a serialization mapping table from the call context. It then
 * either delegates the whole object to a serializer registered for its class or writes the object
 * here. Writing opens the element, writes no attributes, writes an optional authInfo child
 * followed by one bindingKey child per list entry, and closes the element. Each bindingKey entry
 * can be redirected to another serializer and element name through the table.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Get_bindingDetail;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_bindingDetailSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance; the class keeps no per-call state in fields.
	 */
	public static final Get_bindingDetailSerializer serializer = new Get_bindingDetailSerializer();

	public static Get_bindingDetailSerializer getInstance() {
		return serializer;
	}

	/**
	 * When a client context exists, its table wins over the endpoint context's, and a null result
	 * falls back to ExtensionMapping.serializationMapping.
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
		// The lookup uses the object's runtime class name, so an entry registered for one class
		// name applies only to instances of exactly that class.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_bindingDetail")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter, data, "urn:uddi-org:api_v3", "get_bindingDetail", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		Get_bindingDetail uddiObject = (Get_bindingDetail) data;
		try {
			dataWriter.enter(namespace, localName);
			// Makes the element's namespace the default namespace inside this element.
			dataWriter.setPrefixForNamespace("", namespace);

			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * get_bindingDetail has no attributes, so nothing is written here, yet the method keeps the
	 * attribute step before the body.
	 */
	public void serializeAttribute(TokenWriter dataWriter, Get_bindingDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}

	public void serializeBody(TokenWriter dataWriter, Get_bindingDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		// authInfo is written as a single v3 authInfo child when Helper.isNull does not hold for
		// it; otherwise the child is omitted.
		String authInfoField = uddiObject.getAuthInfo();
		if (!Helper.isNull(authInfoField)) {
			if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
				StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
			} else {
				StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
			}
		}
		StringArrayList bindingKeyArrayList = uddiObject.getBindingKeyArrayList();
		// A null or empty list writes no bindingKey element at all.
		if (!Helper.isNull(bindingKeyArrayList) && bindingKeyArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			for (StringArrayListIterator iterator = bindingKeyArrayList.stringArrayListIterator(); iterator.hasNext();) {
				String item = iterator.next();
				// Each item is looked up by its own class name and the bindingKey name. With an
				// entry, the mapped serializer writes the item under the mapped element name;
				// without one, the item becomes a standard bindingKey. Example: keys [k1, k2] with
				// no entries give two bindingKey children in list order.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingKey")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else {
					StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "bindingKey");
				}
			}
		}
	}

	/**
	 * Left empty; all output is produced in serialize.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

		public void init(Configurable configurable) {
		}

		/**
		 * Returns the same mechanism identifier as the other serializer and deserializer classes
		 * here.
		 */
		public String getMechanismType() {
			return "ixretia:xmlser/1.0";
		}
	}
