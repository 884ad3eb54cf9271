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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Save_service;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Shared, stateless serializer that writes a Save_service as a save_service element or as a mapped
 * replacement element.
 */
public class Save_serviceSerializer implements XMLSerializer, Serializer {

	public static final Save_serviceSerializer serializer = new Save_serviceSerializer();
	
	public static Save_serviceSerializer getInstance() {
		return serializer;
	}

	/**
	 *   Serializes an object into XML representation.
	 *
	 *   @param dataWriter Tokenwriter to use for output
	 *   @param data Data object which is to be serialized to tokenwriter
	 *   @param serializationContext current objects serialization context
	 *   @param next Next serializer in the serializers queue
	 * 
	 *   @exception MessageCreatingException failed to serialize data
	 */
	public void serialize(TokenWriter dataWriter, Object data,
			SerializationContext serializationContext,
			SerializationChain next) throws MessageCreatingException {
				
		// The mapping is looked up the same way as in the deserializer: the client context wins
		// over the endpoint context, with the global mapping as fallback.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
		}
		if (mapping == null)
			mapping = ExtensionMapping.serializationMapping;

		SerializationMappingValue extension;
		// The mapping key pairs the runtime class name of the data with the standard element name.
		// A subclass is only remapped if it is registered under its own class name.
		if ((extension = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),new QName("urn:uddi-org:api_v3","save_service")))) != null) {

			Serializer serializer;         
			String namespace;
			String name;
			serializer = extension.getSerializer();
			namespace = extension.getElement().getNamespaceURI();
			name = extension.getElement().getLocalPart();
			// A mapped serializer writes the element under the namespace and local name the
			// mapping supplies, not under save_service.
			serializer.serialize(dataWriter, data, namespace, name, mapping);
		} else {
			serialize(dataWriter, data, "urn:uddi-org:api_v3","save_service",mapping);
		}
	}

	/**
	 *   Serializes an object into XML representation.
	 *
	 *   @param dataWriter Tokenwriter to use for output
	 *   @param data Data object which is to be serialized to tokenwriter
	 *   @param namespace namespace to use for objects xml element
	 *   @param name name to use for objects xml element
	 *   @param mapping extension mapping
	 * 
	 *   @exception MessageCreatingException failed to serialize data
	 */
	public void serialize(TokenWriter dataWriter, Object data,String namespace,String name,Map mapping)
			throws MessageCreatingException {
		
		Save_service uddiObject = (Save_service)data;

		try {
			// enter, prefix setup, attributes, body and leave must stay in this order. Attributes
			// have to be written before any child content opens inside the element.
			dataWriter.enter(namespace, name);
			// The element's namespace becomes the default namespace, so children in the same
			// namespace are written unprefixed.
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter,uddiObject, namespace, name, mapping);
			serializeBody(dataWriter,uddiObject, namespace, name, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}		
	}

	/**
	 *   Serializes the attributes of the xml element; this element has none.
	 *
	 *   @param dataWriter Tokenwriter to use for output
	 *   @param uddiObject object source
	 *   @param namespace namespace to use for objects xml element
	 *   @param name name to use for objects xml element
	 *   @param mapping extension mapping
	 * 
	 *   @exception MessageCreatingException failed to serialize data
	 */
	public void serializeAttribute(TokenWriter dataWriter,Save_service uddiObject, String namespace, String name,Map mapping)
		throws MessageCreatingException {
	
	
	}
	
	/**
	 *   Serializes the body of the xml element.
	 *
	 *   @param dataWriter Tokenwriter to use for output
	 *   @param uddiObject object source
	 *   @param namespace namespace to use for objects xml element
	 *   @param name name to use for objects xml element
	 *   @param mapping extension mapping
	 * 
	 *   @exception MessageCreatingException failed to serialize data
	 */
	public void serializeBody(TokenWriter dataWriter,Save_service uddiObject, String namespace, String name,Map mapping)
			throws MessageCreatingException, IOException {
		
		// authInfo is optional. It is written only when Helper.isNull reports a value, and it
		// always comes first to match the order the deserializer reads.
		String authInfoField = uddiObject.getAuthInfo();
		if(!Helper.isNull(authInfoField)){

			SerializationMappingValue extension;
			// Both outcomes of the mapping lookup write a plain authInfo element in the v3
			// namespace.
			if ((extension = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(),new QName("urn:uddi-org:api_v3","authInfo")))) != null) {

				StringSerializer.serialize(dataWriter,authInfoField,"urn:uddi-org:api_v3",
						"authInfo");
			} else {
				StringSerializer.serialize(dataWriter,authInfoField,"urn:uddi-org:api_v3","authInfo");
			}
		}
		BusinessServiceArrayList businessServiceList = uddiObject.getBusinessServiceArrayList(); 
		// A null or empty list writes no businessService elements. The deserializer rejects such
		// output, because it requires at least one.
		if(!Helper.isNull(businessServiceList) && businessServiceList.size() > 0) {
 	
			Serializer serializer = null;         
			String localNamespace = null;
			String localName = null;
			SerializationMappingValue extension = null;      
			BusinessServiceArrayListIterator businessServiceArrayListIterator = businessServiceList.businessServiceArrayListIterator();
			while (businessServiceArrayListIterator.hasNext()) {
				BusinessService businessTemplate = businessServiceArrayListIterator.next();

				// Each entry is checked against the mapping by its own runtime class, so lists
				// that mix standard and mapped entries are written entry by entry.
				if((extension = (SerializationMappingValue)mapping.get(new SerializationMappingKey(businessTemplate.getClass().getName(), new QName("urn:uddi-org:api_v3","businessService")))) != null){
					serializer = extension.getSerializer();
					localNamespace = extension.getElement().getNamespaceURI();
					localName = extension.getElement().getLocalPart();
					serializer.serialize(dataWriter,businessTemplate,localNamespace,localName,mapping);
				}else {
					// Entries without a mapping are written as standard businessService elements
					// in the v3 namespace.
					BusinessServiceSerializer.getInstance().serialize(dataWriter,businessTemplate,"urn:uddi-org:api_v3","businessService",mapping);
				}
			}        
		}	
	} 

	/**
	 *   Reference handling hook; this object registers no references.
	 *
	 *   @param data Object with references
	 *   @param serializationContext serialization context
	 *   @param next Next serializer in the serializers queue
	 *
	 *   @exception MessageCreatingException failed to serialize data
	 */
	public void grabReferences(Object data,
			SerializationContext serializationContext,
			SerializationChain next) throws MessageCreatingException {
	}

	/**
	 *  Called by the system to initialize the extension.
	 *
	 *  @param configurable Interface to access extension context information
	 *
	 */
	public void init(Configurable configurable) {
	}

	/**
	 *  Returns the mechanism type this serializer implements.
	 *
	 *  @return Mechanism type
	 */
	public String getMechanismType() {
		// Must equal the deserializer's mechanism type.
		return "ixretia:xmlser/1.0";
	}
	
}
