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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.Delete_binding;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes a Delete_binding as {urn:uddi-org:api}delete_binding: a generic attribute, then authInfo,
 * then each bindingKey, with per-element extension mappings.
 */
public class Delete_bindingSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared stateless instance.
	 */
	public static final Delete_bindingSerializer serializer = new Delete_bindingSerializer();

	public static Delete_bindingSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data,
			SerializationContext context, SerializationChain next)
			throws MessageCreatingException {

		// Mapping lookup order is the same as in the deserializers: client context, then endpoint
		// context, then the static default.
		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current
				.getServiceEndpointContext();

		if (serviceEndpointContext != null) {

			mapping = (Map) serviceEndpointContext.getContextData().get(
					"serializationMapping");

		}

		ServiceClientContext serviceClientContext = Current
				.getServiceClientContext();

		if (serviceClientContext != null) {

			mapping = (Map) serviceClientContext.getContextData().get(
					"serializationMapping");

		}

		if(mapping == null){
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMappingValue = null;

		// The object for which the serialized request is applied and for

		// which an extension mechanism has been registered.

		if ((serializationMappingValue = (SerializationMappingValue) mapping
				.get(new SerializationMappingKey(data.getClass().getName(),
						new QName("urn:uddi-org:api", "delete_binding")))) != null) {

			Serializer serializer = serializationMappingValue.getSerializer();
			String nameSpace = serializationMappingValue.getElement()
					.getNamespaceURI();
			String localName = serializationMappingValue.getElement()
					.getLocalPart();
			serializer.serialize(dataWriter, data, nameSpace, localName,
					mapping);
		} else {
			serialize(dataWriter, data, "urn:uddi-org:api",
					"delete_binding", mapping);

		}
	}

	/**
	 * Writes the element under the given name, which may be an extension name that a mapping
	 * supplies.
	 */
	public void serialize(TokenWriter dataWriter, Object data,
			String namespace, String localName, Map mapping)
			throws MessageCreatingException {

		// cast object to help in serialization 
		Delete_binding uddiObject = (Delete_binding) data; 

		try {

			// Enter in this element 
			dataWriter.enter(namespace, localName); 

			// Set default (not assigned) prefix for the current namespace 
			// (needed to serialize xml's without prefixes) 
			dataWriter.setPrefixForNamespace("", namespace);
			// Serialize attributes 
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping); 

			// Serialize body 
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping); 

			// Leave this element 
			dataWriter.leave(); 

		} catch (IOException e) {
			throw new MessageCreatingException(e); 

		}



	} // serialize() 


	/**
	 * generic is written only when not null per Helper.isNull; the deserializer rejects input that
	 * lacks it.
	 */
	public void serializeAttribute(TokenWriter dataWriter,
			Delete_binding uddiObject, String namespace, String localName, Map mapping)
			throws MessageCreatingException {

		// attribute containing simple type 
	String generic = uddiObject.getGeneric(); 

	// serialize simple type 
	if (!Helper.isNull(generic)) {		
		// Unqualified attribute, matching what the deserializer accepts.
		StringSerializer.serializeAttribute(dataWriter, generic, "", "generic"); 
	}


	}

	public void serializeBody(TokenWriter dataWriter,
			Delete_binding uddiObject, String namespace, String localName, Map mapping)
			throws MessageCreatingException, IOException {
		
		// element containing simple type 
	String authInfo = uddiObject.getAuthInfo(); 

	// serialize simple type 
	if (!Helper.isNull(authInfo)) {
		// Lookup extension mapping; authInfo is written as 
		// {urn:uddi-org:api}authInfo in either case. 
		if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(),new QName("urn:uddi-org:api", "authInfo")))) {
			// The looked-up value is not used; authInfo is written under the standard name in both
			// branches.
			SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(
					new SerializationMappingKey(authInfo.getClass().getName(),new QName("urn:uddi-org:api", "authInfo")));
			StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
		}
		else {
			StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
		}
	}

	// array of simple type values 
	StringArrayList bindingKeyArrayList = uddiObject.getBindingKeyArrayList(); 

	// A null or empty list writes no bindingKey element, and the deserializer then rejects the
	// result.
	if (!Helper.isNull(bindingKeyArrayList)) {

		// check size 
		if (bindingKeyArrayList.size() > 0) {

			// serializer for object used to perform serialization 
			Serializer objectSerializer = null; 

			// extension mechanism: set namespace for element 
			String nameSpace = null; 

			// extension mechanism: set localname for element 
			String localName2 = null; 

			// extension mechanism: mapping value 
			SerializationMappingValue serializationMappingValue = null; 

			// walk trough the collection of objects and perform serialization. If element has 
			// own additional serialization data, they will be used. 
			for (StringArrayListIterator iterator = bindingKeyArrayList.stringArrayListIterator(); iterator.hasNext(); ) {

				String object = iterator.next(); 

				// Lookup extension mapping 

				// Extension mechanism: used when we need to serialize an element from a 
				// different namespace than this xml schema's namespace to an element from 
				// this namespace. Imagine that we would serialize element with name "Test" from 
				// namespace "extensions" to namespace "org" and element "bindingKey". If 
				// extension mechanism was not used we will use code like following 
				// 
				//     <org:bindingKey><extensions:Test>Value</extensions:Test></org:bindingKey> 
				// 
				// that we can ignore by consumers that can't use the "extensions" namespace. 
				// If extension mechanism is enabled it will do name translation in the 
				// following way 
				// 
				//     <extensions:bindingKey>Value<extensions:bindingKey> 
				// 
				// which preserve compiled interface of the object bindingKey and consumers that don't 
				// care about new extensions. 
				if ((serializationMappingValue = (SerializationMappingValue)mapping.get(
						new SerializationMappingKey(object.getClass().getName(), new QName("urn:uddi-org:api","bindingKey")))) != null) {
					// A mapping for the key's class swaps in its serializer and element name for
					// this entry only; the other keys keep the default.
					objectSerializer = serializationMappingValue.getSerializer(); 
					nameSpace = serializationMappingValue.getElement().getNamespaceURI(); 
					localName2 = serializationMappingValue.getElement().getLocalPart(); 

					objectSerializer.serialize(dataWriter, object, nameSpace, localName2, mapping);
				}
				else {
					// Default: each key is written as its own {urn:uddi-org:api}bindingKey
					// element, in list order.
					StringSerializer.serialize(dataWriter, object, "urn:uddi-org:api", "bindingKey");
				}
			}
		}
	}
	}

	/**
	 * No-op: this type holds no references that need separate serialization.
	 */
	public void grabReferences(Object data, SerializationContext context,

			SerializationChain next) throws MessageCreatingException {

	}
	

	public void init(Configurable configurable) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

}
