/*
 * Writes an unpublish_wsdl request object as an XML element through the WASP TokenWriter. The
 * framework-facing serialize picks the active serialization mapping from the current endpoint or
 * client context, and falls back to the static ExtensionMapping table. It then either hands the
 * object to a mapped serializer or writes it itself. Writing it itself means opening the element,
 * writing the (empty) attribute step, then the body's authInfo and wsdlDetail children, each of
 * which the same mapping may redirect in turn.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Unpublish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Unpublish_wsdlSerializer implements XMLSerializer, Serializer
{
	/**
	 * Shared instance; the class declares no instance fields, so one object can serve every call.
	 */
	public static final Unpublish_wsdlSerializer serializer = new Unpublish_wsdlSerializer();

	
	public static Unpublish_wsdlSerializer getInstance()
	{
		return serializer;
	}

	
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
    {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		// The client context is consulted after the endpoint context, so when a client context
		// exists its entry replaces the endpoint one even when that entry is absent; a null result
		// at the end selects ExtensionMapping.serializationMapping.
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		if (mapping == null)
			mapping = ExtensionMapping.serializationMapping;
		
		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the runtime class name of data with the default element name. On a hit,
		// the registered serializer writes the object, and the mapped element's namespace and
		// local part replace the defaults.
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl")))) != null)
		{
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else
			serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "unpublish_wsdl", mapping);
    }


	/**
	 * Casts data to Unpublish_wsdl, so any other type fails with ClassCastException; writes start
	 * tag, attributes, body and end tag in that order, wrapping an IOException from the writer as
	 * MessageCreatingException.
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException
	{
		Unpublish_wsdl uddiObject = (Unpublish_wsdl)data;
		try
		{
			dataWriter.enter(namespace, localName);
			// Binds namespace as the default (empty-prefix) namespace at this element, so the
			// element and children in the same namespace are written without a prefix.
			dataWriter.setPrefixForNamespace("", namespace);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		}
		catch (IOException e)
		{
			throw new MessageCreatingException(e);
		}
	}
	
	
	/**
	 * Writes nothing, so the element carries no attributes; serialize still calls it before the
	 * body.
	 */
	public void serializeAttribute(TokenWriter dataWriter, Unpublish_wsdl uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
	{
	}
	
	
	
	/**
	 * Emits authInfo before wsdlDetail; a child for which Helper.isNull is true is left out
	 * entirely rather than written as an empty element.
	 */
	public void serializeBody(TokenWriter dataWriter, Unpublish_wsdl uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
	{
		String authInfoField = uddiObject.getAuthInfo();
		if (!Helper.isNull(authInfoField))
		{
			// Whether or not the mapping has an entry for the String class under the UDDI authInfo
			// name, the value is written with StringSerializer under that fixed name.
			if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo"))))
			{
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
				StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
			}
			else
				StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
		}

		WsdlDetail wsdlDetailField = uddiObject.getWsdlDetail();
		if (!Helper.isNull(wsdlDetailField))
		{
			// A mapping entry for the detail's runtime class under the wsdlDetail name supplies
			// both the serializer and the element name. Otherwise WsdlDetailSerializer writes it
			// under the default name. The same mapping is passed down so nested children can be
			// redirected too.
			if (mapping.containsKey(new SerializationMappingKey(wsdlDetailField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail"))))
			{
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(wsdlDetailField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail")));
				serializationMappingValue.getSerializer().serialize(dataWriter, wsdlDetailField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			}
			else
				WsdlDetailSerializer.getInstance().serialize(dataWriter, wsdlDetailField, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", mapping);
		}
	}

	
	/**
	 * No-op: nothing is collected before writing.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
	{
	}
	
	public void init(Configurable configurable)
	{
	}
	
	/**
	 * Matches the identifier returned by WsdlDeserializer and WsdlDetailDeserializer.
	 */
	public String getMechanismType()
	{
		return "ixretia:xmlser/1.0";
	}
}
