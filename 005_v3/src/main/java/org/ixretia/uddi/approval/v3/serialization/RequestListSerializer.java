/*
 * Writes a RequestList as a requestList element in the approval namespace: an optional truncated
 * attribute, then an optional listDescription child and one requestInfo child per list item. The
 * framework entry serialize chooses the serialization mapping from the call context and lets a
 * mapped serializer take the object when one is registered for its runtime class; otherwise the
 * five-argument serialize writes the element. Each child is looked up in the same mapping by its
 * own runtime class, falling back to ListDescriptionSerializer or RequestInfoSerializer, so
 * extension types can change how any part is written.
 */
package org.ixretia.uddi.approval.v3.serialization;

import java.io.IOException;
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
import org.ixretia.uddi.approval.v3.struct.RequestInfoArrayList;
import org.ixretia.uddi.approval.v3.struct.RequestInfoArrayListIterator;
import org.ixretia.uddi.approval.v3.struct.RequestList;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.ListDescriptionSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RequestListSerializer implements XMLSerializer, Serializer {
   /**
    * Shared instance returned by getInstance; the class keeps no fields.
    */
   public static final RequestListSerializer serializer = new RequestListSerializer();

   public static RequestListSerializer getInstance() {
      return serializer;
   }

   /**
    * When both contexts exist, the client context's lookup result replaces the endpoint's, even
    * when it is null; the static default applies only when the final value is null.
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
		// Keyed by the object's runtime class name plus the requestList element name; a hit
		// supplies both the serializer to use and the element name it writes under.
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestList")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "requestList", mapping);
		}
   }

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)throws MessageCreatingException{
		RequestList uddiObject = (RequestList) data;
		try {
			dataWriter.enter(namespace, localName);
			// Binds the element's namespace as the default, empty-prefix namespace right after
			// enter, so it applies to this element and to children written in the same namespace.
			dataWriter.setPrefixForNamespace("", namespace);
			// Attributes come before the body because they belong to the start tag that enter
			// opened.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * truncated is written as an attribute with an empty namespace, which matches the
	 * deserializer's rule of accepting it only without a namespace; it is omitted when
	 * Helper.isNull reports it absent.
	 */
	public void serializeAttribute(TokenWriter dataWriter, RequestList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		Boolean truncated = uddiObject.getTruncated();
		if (!Helper.isNull(truncated)) {
			BooleanSerializer.serializeAttribute(dataWriter, truncated, "", "truncated");
		}
	}

	public void serializeBody(TokenWriter dataWriter, RequestList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		ListDescription listDescription = uddiObject.getListDescription();
		if (!Helper.isNull(listDescription)) {
			// The key pairs listDescription's runtime class with the core listDescription name; a
			// mapped entry supplies both the serializer and the element name to write under.
			if (mapping.containsKey(new SerializationMappingKey(listDescription.getClass().getName(), new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(listDescription.getClass().getName(), new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription")));
				Serializer serializer = serializationMappingValue.getSerializer();
				String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
				String localPart = serializationMappingValue.getElement().getLocalPart();
				serializer.serialize(dataWriter, listDescription, namespaceURI, localPart, mapping);
			} else {
				ListDescriptionSerializer.getInstance().serialize(dataWriter, listDescription, "http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", mapping);
			}
		}
		RequestInfoArrayList requestInfoArrayList = uddiObject.getRequestInfoArrayList();
		// An absent or empty list writes no requestInfo elements, so the element then holds at
		// most the listDescription.
		if ((!Helper.isNull(requestInfoArrayList)) && requestInfoArrayList.size() > 0) {
			org.ixretia.uddi.client.serialization.Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			RequestInfoArrayListIterator iterator = requestInfoArrayList.requestInfoArrayListIterator();
			while (iterator.hasNext()) {
				RequestInfo item = iterator.next();
				// Lookup is per item, by each item's own runtime class, so a list mixing
				// RequestInfo and a registered subclass writes each item with its own serializer
				// and element name; the three locals are reused across iterations.
				if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestInfo")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else {
					RequestInfoSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/approval/5.0", "requestInfo", mapping);
				}
			}
		}
	}

   /**
    * Nothing is collected here; the object is written directly by serialize.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
   }

   public void init(Configurable configurable) {
   }

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

  }
