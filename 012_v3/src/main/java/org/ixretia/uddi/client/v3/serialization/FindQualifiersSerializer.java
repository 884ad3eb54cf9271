/*
 * Writes a FindQualifiers object as a UDDI v3 findQualifiers element with one child per string in
 * its list, unless the call context's mapping registers another serializer for the object's class.
 * The element carries no attributes. Each string is also looked up in the mapping before falling
 * back to a plain findQualifier element.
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
import org.ixretia.uddi.client.v3.struct.FindQualifiers;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public  class FindQualifiersSerializer implements XMLSerializer, Serializer{

	public final static FindQualifiersSerializer serializer = new FindQualifiersSerializer();
	public static FindQualifiersSerializer getInstance() {
		return serializer;
	}

	/**
	 * The mapping is read under "serializationMapping" from the endpoint context and then the
	 * client context. Whenever a client context exists, its entry replaces the endpoint's.
	 * ExtensionMapping.serializationMapping is the fallback.
	 */
	public void serialize(
		TokenWriter dataWriter,
		Object obj,
		SerializationContext context,
		SerializationChain chain
	) throws MessageCreatingException
	{
		Map mapping = null;
		ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
		if (serviceContext != null) {
			mapping = (Map) serviceContext.getContextData().get("serializationMapping");
		}
		ServiceClientContext clientContext = Current.getServiceClientContext();
		if (clientContext != null) {
			mapping = (Map) clientContext.getContextData().get("serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
        SerializationMappingValue value = null;
        // A registered entry supplies both the serializer and the element name to write, so the
        // object may appear under a name other than findQualifiers.
        if ((value = (SerializationMappingValue) mapping.get(new SerializationMappingKey(obj.getClass().getName(), new QName("urn:uddi-org:api_v3", "findQualifiers")))) != null) {
            Serializer serializer = value.getSerializer();
            String namespace = value.getElement().getNamespaceURI();
            String localName = value.getElement().getLocalPart();                
            serializer.serialize(dataWriter, obj, namespace, localName, mapping);
        } else {
            serialize(dataWriter, obj, "urn:uddi-org:api_v3","findQualifiers",mapping);
        }
        }

		public void serialize(
			TokenWriter dataWriter,
			Object data,
			String namespace,
			String localName,
			Map mapping
		) throws MessageCreatingException {

			// An object of any other type fails here with an unwrapped ClassCastException.
			FindQualifiers uddiObject = (FindQualifiers) data;    

			try {
				dataWriter.enter(namespace, localName);
				serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
				serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
				dataWriter.leave();
			}
			catch(IOException e) {
				throw new MessageCreatingException(e);
			}
		}

		/**
		 * Writes nothing: the element has no attributes, and the deserializer rejects any it
		 * finds.
		 */
		public void serializeAttribute(
			TokenWriter dataWriter, 
			FindQualifiers uddiObject, 
			String namespace, 
			String localName, 
			Map mapping
		) throws MessageCreatingException {

		}

		public void serializeBody(
			TokenWriter dataWriter, 
			FindQualifiers uddiObject, 
			String namespace, 
			String localName, 
			Map mapping
		) throws MessageCreatingException, IOException {
			StringArrayList             findQualifier = uddiObject.getFindQualifierArrayList();                                                  
			// A list that Helper.isNull reports as null, or an empty list, leaves the element with
			// no children. The matching deserializer rejects such an element as missing its
			// required findQualifier list.
			if(!Helper.isNull(findQualifier) && findQualifier.size() > 0){  
				Serializer serializer = null;
				String ns = null;
				String ln = null;
				SerializationMappingValue value = null;
				StringArrayListIterator iterator = findQualifier.stringArrayListIterator();
				while(iterator.hasNext()){
					String currentValue = iterator.next();
					// Every item is a String, so the key's class name is java.lang.String. An
					// entry for that name with the findQualifier element sends every item to that
					// serializer and element name.
					if ((value = (SerializationMappingValue) mapping.get(new SerializationMappingKey(currentValue.getClass().getName(), new QName("urn:uddi-org:api_v3", "findQualifier")))) != null) {
						serializer = value.getSerializer();
						ns = value.getElement().getNamespaceURI();
						ln = value.getElement().getLocalPart();                
						serializer.serialize(dataWriter, currentValue, ns, ln, mapping);
					} else {
						// Default output: for the list [a, b] with no mapping entry, this writes
						// <findQualifier>a</findQualifier><findQualifier>b</findQualifier> in list
						// order.
						StringSerializer.serialize(dataWriter, currentValue,"urn:uddi-org:api_v3","findQualifier");
					}
				}
			}
		}
	/*--------------------------------------------------------- ElementPart */
	public void grabReferences(Object obj, SerializationContext context, SerializationChain chain)
		throws MessageCreatingException
	{}

	/* ---------------------------------------------------------- MechanismPart */
	public void init(Configurable conf) {}
	public String getMechanismType() {return "ixretia:xmlser/1.0";}

}
