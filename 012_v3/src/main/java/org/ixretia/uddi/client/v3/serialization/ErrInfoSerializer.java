/*
 * Writes an ErrInfo as a UDDI v3 errInfo element, or hands it to a serializer registered in the
 * call context's mapping for the object's class. The element is opened, errCode is written as an
 * unqualified attribute, the value is written as text, and the element is closed, in that order.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ErrInfo;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public  class ErrInfoSerializer implements XMLSerializer, Serializer{

	public final static ErrInfoSerializer serializer = new ErrInfoSerializer();
	public static ErrInfoSerializer getInstance() {
		return serializer;
	}

	/**
	 * The mapping is read under "serializationMapping" from the endpoint context and then the
	 * client context. Whenever a client context exists, its entry replaces the endpoint's.
	 * ExtensionMapping.serializationMapping is the fallback when the result is null.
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
        // The key is the runtime class name plus the standard errInfo name. A hit supplies both
        // the serializer and the element name it writes, so a registered class can be written
        // under its own element name.
        if ((value = (SerializationMappingValue) mapping.get(new SerializationMappingKey(obj.getClass().getName(), new QName("urn:uddi-org:api_v3", "errInfo")))) != null) {
            Serializer serializer = value.getSerializer();
            String namespace = value.getElement().getNamespaceURI();
            String localName = value.getElement().getLocalPart();                
            serializer.serialize(dataWriter, obj, namespace, localName, mapping);
        } else {
            serialize(dataWriter, obj, "urn:uddi-org:api_v3","errInfo",mapping);
        }
        }

		public void serialize(
			TokenWriter dataWriter,
			Object data,
			String namespace,
			String localName,
			Map mapping
		) throws MessageCreatingException {

			// An argument that is not an ErrInfo fails here with a ClassCastException, which is
			// not wrapped.
			ErrInfo uddiObject = (ErrInfo) data;    

			try {
				dataWriter.enter(namespace, localName);
				// Attributes have to be written after enter and before any content, so this call
				// must stay ahead of serializeBody.
				serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
				serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
				dataWriter.leave();
			}
			catch(IOException e) {
				throw new MessageCreatingException(e);
			}
		}

		public void serializeAttribute(
			TokenWriter dataWriter, 
			ErrInfo uddiObject, 
			String namespace, 
			String localName, 
			Map mapping
		) throws MessageCreatingException {

			String      errCode = uddiObject.getErrCode() ;
			// errCode is omitted when Helper.isNull reports it as null, which produces an element
			// the deserializer rejects for lacking errCode.
			if(!Helper.isNull(errCode)) {
				StringSerializer.serializeAttribute(dataWriter, errCode, "", "errCode");
			}

		}

		public void serializeBody(
			TokenWriter dataWriter, 
			ErrInfo uddiObject, 
			String namespace, 
			String localName, 
			Map mapping
		) throws MessageCreatingException, IOException {

			// The value is written as character content. An element with no text reads back as an
			// empty string.
			dataWriter.writeContent(uddiObject.getValue()) ;
		}

	/*--------------------------------------------------------- ElementPart */
	public void grabReferences(Object obj, SerializationContext context, SerializationChain chain)
		throws MessageCreatingException
	{}

	/* ---------------------------------------------------------- MechanismPart */
	public void init(Configurable conf) {}
	public String getMechanismType() {return "ixretia:xmlser/1.0";}

}
