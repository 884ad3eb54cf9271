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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Save_tModel;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.v3.struct.TModelArrayList;
import org.ixretia.uddi.client.v3.struct.TModelArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Save_tModel serializer.
 */
public class Save_tModelSerializer implements XMLSerializer, Serializer
{

	/**
	 * Singleton instance.
	 */
	public static final Save_tModelSerializer serializer =
							new Save_tModelSerializer();

	/**
	 * Gets singleton instance.
	 *
	 * @return serializer
	 */
	public static Save_tModelSerializer getInstance()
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
		// The mapping is looked up per call, so each endpoint or client context can override how
		// classes map to elements.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext =
			Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
		{
			mapping = (Map) serviceEndpointContext.getContextData().
				get("serializationMapping");
		}
		// The client context is checked after the endpoint context, so when both carry a mapping
		// the client one wins.
		ServiceClientContext serviceClientContext =
			Current.getServiceClientContext();
		if (serviceClientContext != null)
		{
			mapping = (Map) serviceClientContext.getContextData().
				get("serializationMapping");
		}
		// Falls back to the global extension mapping when neither context supplies one, so the
		// mapping is never null below.
		if (mapping == null)
		{
			mapping = ExtensionMapping.serializationMapping;
		}
		SerializationMappingValue serializationMappingValue = null;
		// A mapping entry keyed by the runtime class and the save_tModel element redirects the
		// whole object to another serializer and element name.
		if ((serializationMappingValue = (SerializationMappingValue)
			mapping.get
			(
				new SerializationMappingKey
				(
					data.getClass().getName(),
					new QName("urn:uddi-org:api_v3", "save_tModel")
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
			// Without a mapping entry, the object is written by this class as save_tModel in the
			// UDDI v3 namespace.
			serialize(dataWriter, data, "urn:uddi-org:api_v3",
				"save_tModel", mapping);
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
		// Throws ClassCastException when data is not a Save_tModel.
		Save_tModel uddiObject = (Save_tModel) data;

		try
		{
			dataWriter.enter(namespace, localName);

			// Binding the element namespace as the default prefix lets child elements in the same
			// namespace be written without a prefix.
			dataWriter.setPrefixForNamespace("", namespace);

			serializeAttribute(dataWriter, uddiObject, namespace, localName,
				mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName,
				mapping);

			// Must match the enter call above; an IOException between them skips it and is
			// rethrown as MessageCreatingException.
			dataWriter.leave();
		}
		catch (IOException ioException)
		{
			throw new MessageCreatingException(ioException);
		}
	}

	/**
	 * Serializes attributes of Save_tModel object.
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
		final Save_tModel uddiObject,
		final String namespace,
		final String localName,
		final Map mapping
	)
	throws MessageCreatingException
	{
	}

	/**
	 * Serializes data of Save_tModel object.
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
		final Save_tModel uddiObject,
		final String namespace,
		final String localName,
		final Map mapping
	)
	throws MessageCreatingException, IOException
	{
		// An authInfo that Helper.isNull treats as null is omitted from the output.
		String authInfoField = uddiObject.getAuthInfo();
		if (!Helper.isNull(authInfoField))
		{
			// Both branches write authInfo with StringSerializer under the UDDI v3 name; the
			// mapping lookup does not change the output.
			if (mapping.containsKey(
				new SerializationMappingKey(authInfoField.getClass().getName(),
				new QName("urn:uddi-org:api_v3", "authInfo"))))
			{
				SerializationMappingValue serializationMappingValue =
					(SerializationMappingValue) mapping.get(
					new SerializationMappingKey(authInfoField.getClass().
						getName(), new QName("urn:uddi-org:api_v3",
					"authInfo")));
				StringSerializer.serialize(dataWriter, authInfoField,
					"urn:uddi-org:api_v3", "authInfo");
			}
			else
			{
				StringSerializer.serialize(dataWriter, authInfoField,
					"urn:uddi-org:api_v3", "authInfo");
			}
		}
		TModelArrayList tModelArrayListField =
			uddiObject.getTModelArrayList();
		// A null or empty list writes no tModel elements at all.
		if (!Helper.isNull(tModelArrayListField))
		{
			if (tModelArrayListField.size() > 0)
			{
				Serializer serializer = null;
				String namesp = null;
				String name = null;
				SerializationMappingValue serializationMappingValue = null;
				TModelArrayListIterator iterator =
					tModelArrayListField.tModelArrayListIterator();
				while (iterator.hasNext())
				{
					TModel element = iterator.next();
					// Each tModel is looked up by its own runtime class, so a list can mix mapped
					// subclasses with plain TModel objects written by TModelSerializer.
					if ((serializationMappingValue = (SerializationMappingValue)
						mapping.get
						(
							new SerializationMappingKey
							(
								element.getClass().getName(),
								new QName("urn:uddi-org:api_v3", "tModel")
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
						TModelSerializer.getInstance().serialize(dataWriter,
							element, "urn:uddi-org:api_v3", "tModel", mapping);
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
		// The same mechanism string is returned by the serializers and deserializers in this
		// package.
		return "ixretia:xmlser/1.0";
	}

}
