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
import org.ixretia.uddi.client.v2.struct.Direction;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes a Direction as a UDDI v2 element whose text is the enumeration value; one shared
 * stateless instance serves every call.
 */
public class DirectionSerializer implements XMLSerializer, Serializer {
	
	public static final DirectionSerializer serializer = new DirectionSerializer();
	public static DirectionSerializer getInstance() {
		return serializer;
	}
	

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		String namespace = "urn:uddi-org:api_v2";
		String localName = "direction";
		Map mapping = null;
		// The client context is read after the endpoint context, so when both exist and the client
		// holds a mapping, the client mapping wins.
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}	
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if(serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}
		// With no per-call mapping, the static extension mapping is used, so the lookup below
		// never runs on null.
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the runtime class name with the default element, so a registered subclass
		// may redirect both the serializer and the element name it is written under.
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
		// Throws ClassCastException if data is not a Direction; only IOException is wrapped below.
		Direction uddiObject = (Direction)data;
		try {
			dataWriter.enter(namespace, localName);
			
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			// leave() is skipped when a write fails, and the IOException surfaces as a
			// MessageCreatingException.
			dataWriter.leave();
		} catch (IOException ioex) {
			throw new MessageCreatingException(ioex);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter, Direction uddiObject,
			String namespace, String localName, Map mapping
	) throws MessageCreatingException {
	
	}

	

	public void serializeBody(TokenWriter dataWriter, Direction uddiObject, String namespace, String localName,
			Map mapping) throws MessageCreatingException, IOException {
		
		// A null Direction yields an empty element rather than failing.
		if(!Helper.isNull(uddiObject)) {
			try {
				// Any failure while resolving the enumeration value is rethrown as
				// MessageCreatingException.
				String enumerationValue = EnumHelper.getEnumValue(uddiObject);
				dataWriter.writeContent(enumerationValue);
			} catch (Exception e) {
				throw new MessageCreatingException(e);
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
