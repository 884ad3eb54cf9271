package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.Discard_authToken;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes a discard_authToken request element with the generic attribute and the authInfo child;
 * one shared stateless instance.
 */
public class Discard_authTokenSerializer implements XMLSerializer, Serializer {
	
	public static final Discard_authTokenSerializer serializer = new Discard_authTokenSerializer();
	public static Discard_authTokenSerializer getInstance() {
		return serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		String namespace = "urn:uddi-org:api_v2";
		String localName = "discard_authToken";
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}	
		// A client-side mapping, when present, replaces one found in the endpoint context.
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if(serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// If a subclass is registered, its own serializer and element name replace the defaults
		// for the whole element.
		if((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(),
				new QName(namespace, localName))))!=null){
			Serializer serializer = serializationMappingValue.getSerializer();
			namespace = serializationMappingValue.getElement().getNamespaceURI();
			localName = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespace, localName, mapping);
		}else {
			serialize(dataWriter, data, namespace, localName, mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName,
			Map mapping) throws MessageCreatingException {
		// Throws ClassCastException if data is not a Discard_authToken; only IOException is
		// wrapped.
		Discard_authToken uddiObject = (Discard_authToken)data;
		try {
			dataWriter.enter(namespace, localName);
			// Makes the v2 namespace the default on this element, so the authInfo child is written
			// without a prefix.
			dataWriter.setPrefixForNamespace("", namespace);
			// Attributes must be written right after enter(), before any child content.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException ioex) {
			throw new MessageCreatingException(ioex);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter, Discard_authToken uddiObject,
							   String namespace, String localName, Map mapping
	) throws MessageCreatingException {
		
		
		String generic = uddiObject.getGeneric();
		// generic is written without a namespace, the form the deserializer expects; a null value
		// omits the attribute, and a reader of this class would then reject the message.
		if (!Helper.isNull(generic)){
			StringSerializer.serializeAttribute(dataWriter, generic,"", "generic" );	
		}
		
		
			
		
	}

	public void serializeBody(TokenWriter dataWriter, Discard_authToken uddiObject, String namespace, String localName,
			Map mapping) throws MessageCreatingException, IOException {
		String authInfo = uddiObject.getAuthInfo();
		
		// Both branches write authInfo the same way under the standard v2 name; a null value omits
		// the element.
		if((!Helper.isNull(authInfo))){
			if((mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo"))))){
				SerializationMappingValue serializer = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
				StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");					
			}else{
				StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");	
			}
		}
	}


	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
