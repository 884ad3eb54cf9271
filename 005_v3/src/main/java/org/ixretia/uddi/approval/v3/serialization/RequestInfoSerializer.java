/*
 * Writes a RequestInfo as an XML element in the approval namespace, with child elements requestId,
 * requestorName and time. The framework entry serialize first picks the serialization mapping from
 * the current call context. When that mapping holds an entry for the object's runtime class and
 * the requestInfo element, it hands the object to the mapped serializer under the mapped element
 * name; otherwise it writes the element itself. The five-argument serialize opens the element,
 * writes attributes (none for this type) and then the body, and closes it; RequestListSerializer
 * calls it directly for each list item.
 */
package org.ixretia.uddi.approval.v3.serialization;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.RequestInfo;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.DateSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RequestInfoSerializer implements XMLSerializer, Serializer {
   /**
    * Shared instance; the class keeps no fields, so one instance can serve every call.
    */
   public static final RequestInfoSerializer serializer = new RequestInfoSerializer();

   public static RequestInfoSerializer getInstance() {
      return serializer;
   }

   /**
    * The mapping lookup order matters: an endpoint context's map is read first and is then
    * replaced by whatever the client context yields. So when both contexts exist the client one
    * wins, and a null result from it also discards the endpoint map; only when the final value is
    * null does the static default apply.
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
		// The key pairs the runtime class name with the requestInfo element name, so a subclass of
		// RequestInfo can be routed to its own serializer and element name while the base class
		// falls through to the built-in writer.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestInfo")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "requestInfo", mapping);
		}
   }

	/**
	 * Casts data to RequestInfo, so any other type fails with ClassCastException; an IOException
	 * from the writer is wrapped as MessageCreatingException. enter and leave bracket the element,
	 * and attributes are written before the body because they belong to the open start tag.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)throws MessageCreatingException{
		RequestInfo uddiObject = (RequestInfo) data;
		try {
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * RequestInfo has no XML attributes, so this writes nothing; it keeps the same
	 * attribute-then-body shape as the other serializers here.
	 */
	public void serializeAttribute(TokenWriter dataWriter, RequestInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}

	/**
	 * Children are written in the fixed order requestId, requestorName, time, and each is skipped
	 * when Helper.isNull reports it absent, so a RequestInfo holding only a time yields a single
	 * time child.
	 */
	public void serializeBody(TokenWriter dataWriter, RequestInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		String requestId = uddiObject.getRequestId();
		if (!Helper.isNull(requestId)) {
			if (mapping.containsKey(new SerializationMappingKey(requestId.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestId")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(requestId.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestId")));
				StringSerializer.serialize(dataWriter, requestId, "http://ixretia.com/uddi/approval/5.0", "requestId");
			} else {
				StringSerializer.serialize(dataWriter, requestId, "http://ixretia.com/uddi/approval/5.0", "requestId");
			}
		}
		String requestorName = uddiObject.getRequestorName();
		if (!Helper.isNull(requestorName)) {
			if (mapping.containsKey(new SerializationMappingKey(requestorName.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(requestorName.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")));
				StringSerializer.serialize(dataWriter, requestorName, "http://ixretia.com/uddi/approval/5.0", "requestorName");
			} else {
				StringSerializer.serialize(dataWriter, requestorName, "http://ixretia.com/uddi/approval/5.0", "requestorName");
			}
		}
		// The time is written through DateSerializer rather than StringSerializer, under the time
		// element in the approval namespace.
		java.util.Date time = uddiObject.getTime();
		if (!Helper.isNull(time)) {
			if (mapping.containsKey(new SerializationMappingKey(time.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "time")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(time.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "time")));
				DateSerializer.serialize(dataWriter, time, "http://ixretia.com/uddi/approval/5.0", "time");
			} else {
				DateSerializer.serialize(dataWriter, time, "http://ixretia.com/uddi/approval/5.0", "time");
			}
		}
	}

   /**
    * Empty: nothing is collected here before writing, and the object is written directly by
    * serialize.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
   }

   public void init(Configurable configurable) {
   }

	/**
	 * Returns the same mechanism type string as the list serializer and deserializer in this
	 * package.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

  }
