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
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.ServiceDetail;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * ServiceDetail serializer.
 */
public class ServiceDetailSerializer implements XMLSerializer, Serializer
{

	/**
	 * Singleton instance.
	 */
	public static final ServiceDetailSerializer serializer =
							new ServiceDetailSerializer();

	/**
	 * Gets singleton instance.
	 *
	 * @return serializer
	 */
	public static ServiceDetailSerializer getInstance()
	{
		return serializer;
	}

	/**
	 * Serializes to XML.
	 *
	 * @param dataWriter XML consumer
	 * @param data Object to serialize
	 * @param context serialization context
	 * @param next next serializer in chain
	 *
	 * @exception MessageCreatingException on serialization failure
	 */
	public void serialize(
		final TokenWriter dataWriter,
		final Object data,
		final SerializationContext context,
		final SerializationChain next
	)
	throws MessageCreatingException
	{
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext =
			Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
		{
			mapping = (Map) serviceEndpointContext.getContextData().
				get("serializationMapping");
		}
		ServiceClientContext serviceClientContext =
			Current.getServiceClientContext();
		if (serviceClientContext != null)
		{
			mapping = (Map) serviceClientContext.getContextData().
				get("serializationMapping");
		}
		// Uses the global extension mapping when no context supplies one, keeping the lookups
		// below off a null map.
		if (mapping == null)
		{
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// The lookup key is the runtime class of data with the serviceDetail element, so a
		// registered subclass can be written by a different serializer under its own element name.
		if ((serializationMappingValue = (SerializationMappingValue)
			mapping.get
			(
				new SerializationMappingKey
				(
					data.getClass().getName(),
					new QName("urn:uddi-org:api_v3", "serviceDetail")
				)
			)) != null)
		{
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().
				getNamespaceURI();
			String localPart = serializationMappingValue.getElement().
				getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart,
				mapping);
		}
		else
		{
			serialize(dataWriter, data, "urn:uddi-org:api_v3",
				"serviceDetail", mapping);
		}
	}

	/**
	 * Serializes uddiObject to XML.
	 *
	 * @param dataWriter XML consumer
	 * @param data object to serialize
	 * @param namespace namespace
	 * @param localName localName
	 * @param mapping contains class to element mapping
	 *
	 * @exception MessageCreatingException on serialization failure
	 */
	public void serialize(
		final TokenWriter dataWriter,
		final Object data,
		final String namespace,
		final String localName,
		final Map mapping
	)
	throws MessageCreatingException
	{
		// Throws ClassCastException when data is not a ServiceDetail.
		ServiceDetail uddiObject = (ServiceDetail) data;

		try
		{
			dataWriter.enter(namespace, localName);

			// Makes the element's namespace the default, so children in the same namespace need no
			// prefix.
			dataWriter.setPrefixForNamespace("", namespace);

			// Attributes have to be written right after enter and before any child content, which
			// is why this call precedes the body.
			serializeAttribute(dataWriter, uddiObject, namespace, localName,
				mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName,
				mapping);

			dataWriter.leave();
		}
		catch (IOException ioException)
		{
			throw new MessageCreatingException(ioException);
		}
	}

	/**
	 * Serializes attributes of ServiceDetail object.
	 *
	 * @param dataWriter XML consumer
	 * @param uddiObject object to serialize
	 * @param namespace namespace
	 * @param localName localName
	 * @param mapping contains class to element mapping
	 *
	 * @exception MessageCreatingException on serialization failure
	 */
	public void serializeAttribute(
		final TokenWriter dataWriter,
		final ServiceDetail uddiObject,
		final String namespace,
		final String localName,
		final Map mapping
	)
	throws MessageCreatingException
	{
		Boolean truncatedAttr = uddiObject.getTruncated();
		// The truncated attribute is written only when set, unqualified as the deserializer
		// expects.
		if (!Helper.isNull(truncatedAttr))
		{
			BooleanSerializer.serializeAttribute(dataWriter,
				truncatedAttr, "", "truncated");
		}
	}

	/**
	 * Serializes data of ServiceDetail object.
	 *
	 * @param dataWriter XML consumer
	 * @param uddiObject object to serialize
	 * @param namespace namespace
	 * @param localName localName
	 * @param mapping contains class to element mapping
	 *
	 * @exception MessageCreatingException on serialization failure
	 */
	public void serializeBody(
		final TokenWriter dataWriter,
		final ServiceDetail uddiObject,
		final String namespace,
		final String localName,
		final Map mapping
	)
	throws MessageCreatingException, IOException
	{
		BusinessServiceArrayList businessServiceArrayListField =
			uddiObject.getBusinessServiceArrayList();
		// A null or empty service list produces an empty serviceDetail element.
		if (!Helper.isNull(businessServiceArrayListField))
		{
			if (businessServiceArrayListField.size() > 0)
			{
				Serializer serializer = null;
				String namesp = null;
				String name = null;
				SerializationMappingValue serializationMappingValue = null;
				BusinessServiceArrayListIterator iterator =
					businessServiceArrayListField.businessServiceArrayListIterator();
				while (iterator.hasNext())
				{
					BusinessService element = iterator.next();
					// Each service is matched by its own runtime class; unmapped ones go to
					// BusinessServiceSerializer as businessService.
					if ((serializationMappingValue = (SerializationMappingValue)
						mapping.get
						(
							new SerializationMappingKey
							(
								element.getClass().getName(),
								new QName("urn:uddi-org:api_v3", "businessService")
							)
						)) != null)
					{
						serializer = serializationMappingValue.getSerializer();
						namesp =
							serializationMappingValue.getElement().
							getNamespaceURI();
						name =
							serializationMappingValue.getElement().
							getLocalPart();
						serializer.serialize(dataWriter, element, namesp, name,
							mapping);
					}
					else
					{
						BusinessServiceSerializer.getInstance().serialize(dataWriter,
							element, "urn:uddi-org:api_v3", "businessService", mapping);
					}
				}
			}
		}
	}

	/**
	 * Grabs references (does nothing).
	 *
	 * @param data Object to grab references from
	 * @param context the serialization context
	 * @param next next serializer in chain
	 *
	 * @exception MessageCreatingException on serialization failure
	 */
	public void grabReferences(
		final Object data,
		final SerializationContext context,
		final SerializationChain next
	)
	throws MessageCreatingException
	{
		// grab references - no references
	}

	/**
	 * Initializer (does nothing)
	 *
	 * @param configurable configuration object
	 */
	public void init(final Configurable configurable)
	{
		// no init
	}

	/**
	 * Gets type of mechanism.
	 *
	 * @return mechanism type
	 */
	public String getMechanismType()
	{
		return "ixretia:xmlser/1.0";
	}

}
