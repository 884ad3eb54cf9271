/*
 * Turns a UDDI v3 serviceDetail element into a ServiceDetail object. The framework entry point
 * picks a deserialization mapping from the current web-service context and either hands the
 * element to a registered custom deserializer or to the three-argument deserialize. That method
 * copies the element's attributes and calls the private worker. The worker reads the optional
 * truncated attribute, rejects leftover attributes, and collects the businessService children. The
 * public six-argument variant runs the same worker for an object that is already created, without
 * rejecting leftover attributes.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.ServiceDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class <literal>ServiceDetail</literal> deserializer
 */
public class ServiceDetailDeserializer implements XMLDeserializer, Deserializer
{

	/**
	 * Default deserializer.
	 */
	public static final ServiceDetailDeserializer deserializer =
							new ServiceDetailDeserializer();

	/**
	 * Get default instance.
	 *
	 * @return default instance of deserializer
	 */
	public static ServiceDetailDeserializer getInstance()
	{
		return deserializer;
	}

	/**
	 * Performs deserialization.
	 *
	 * @param dataTokenizer XML consumer
	 * @param token for internal usage
	 * @param mapping contains class to element mapping
	 *
	 * @return deserialized object
	 *
	 * @exception MessageProcessingException on deserialization failure
	 */
	public Object deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Map mapping
	)
	throws MessageProcessingException
	{
		org.ixretia.uddi.client.v3.struct.ServiceDetail
			serviceDetail =
				new org.ixretia.uddi.client.v3.struct.ServiceDetail();
		// Attributes are copied into this vector so the worker can remove the ones it consumes;
		// anything still in it afterwards counts as unexpected. Attributes in the XML Schema
		// instance namespace, such as xsi:type, are skipped here, so they are never reported.
		Vector allAttributes = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++)
		{
			Attribute originalAttribute = token.getAttribute(i);
			if ("http://www.w3.org/2001/XMLSchema-instance".equals(
				originalAttribute.uri))
			{
				continue;
			}
			Attribute copyAttribute = new Attribute();
			originalAttribute.writeTo(copyAttribute);
			allAttributes.add(copyAttribute);
		}
		try
		{
			// Moves past whitespace to the first child start tag or to the closing tag of
			// serviceDetail; tok holds that token type for the worker.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, serviceDetail,
				allAttributes, true, tok);

			// Once the worker returns, the closing tag of serviceDetail must be next. Any other
			// child element that is neither a standard businessService nor mapped ends up here and
			// is reported by its qualified name.
			if (tok != Tokenizer.END_TOKEN)
			{
				throw new MessageProcessingException(
					"Unexpected input element "
						+ "{"
						+ dataTokenizer.getNamespace()
						+ "}"
						+ dataTokenizer.getLocalName()
				);
			}
		}
		catch (IOException e)
		{
			throw new MessageProcessingException(e);
		}
		catch (TokenizerException e)
		{
			throw new MessageProcessingException(e);
		}
		catch (Exception e)
		{
			throw new MessageProcessingException(e);
		}
		return serviceDetail;
	}

	private int deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Map mapping,
		org.ixretia.uddi.client.v3.struct.
			ServiceDetail serviceDetail,
		Vector allAttributes,
		boolean checkAttributes,
		int tok
	)
	throws MessageProcessingException
	{
		try
		{
			Deserializer deserializer = null;
			org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList
				businessServiceArrayList = null;

			Boolean truncated = null;
			find_next_element:
			for (Iterator i = allAttributes.iterator(); i.hasNext(); )
			{
				final Attribute attribute = (Attribute) i.next();
				// Matches only an attribute named truncated that has a value and an empty or
				// missing namespace, so a prefixed truncated attribute stays in the vector as
				// unexpected.
				if
				(
					attribute.value != null
					&& "truncated".equals(attribute.localName)
					&&
					(
						(
							attribute.uri == null
							|| attribute.uri.length() == 0
						) && "".length() == 0
						|| (
							attribute.uri != null
							&& attribute.uri.equals("")
						)
					)
				)
				{
					// new Boolean(String) gives true only for "true" in any case, so "TRUE"
					// becomes true and "1" or "yes" become false.
					truncated = new Boolean(
						StringDeserializer.deserialize(attribute.value));
					serviceDetail.setTruncated(truncated);
					// Removing the consumed attribute keeps the leftover check below from
					// reporting it.
					i.remove();
					// namespace and name are unique, there is only one
					break find_next_element;
				}
			}
			if (checkAttributes)
			{
				// Leftovers are joined with ", ", so two stray attributes a and b give "Unexpected
				// input attribute(s) a, b in " followed by the element token.
				if (allAttributes.size() != 0)
				{
					String attributes = "";
					for (Iterator i = allAttributes.iterator(); i.hasNext(); )
					{
						Attribute attribute = (Attribute) i.next();
						if (attributes.length() != 0)
						{
							attributes = attributes + ", " + attribute.toString();
						}
						else
						{
							attributes = attributes + attribute.toString();
						}
					}
					throw new MessageProcessingException(
						"Unexpected input attribute(s) "
							+ attributes + " in " + token.toString()
					);
				}
			}
			boolean standardNamespace = false;
			// Refreshes token from the tokenizer's current position, so the name checks and any
			// child deserializer see the child element and not the parent.
			dataTokenizer.readToken(token);
			if (
				tok != Tokenizer.END_TOKEN
				&& ((standardNamespace =
					("businessService".equals(dataTokenizer.getLocalName())
					&& ("urn:uddi-org:api_v3".equals(dataTokenizer.
						getNamespace())))))
				|| mapping.containsKey(
					new DeserializationMappingKey
					(
						new QName("urn:uddi-org:api_v3", "businessService"),
						new QName(dataTokenizer.getNamespace(),
							dataTokenizer.getLocalName())
					)
				)
			)
			{
				while
				(
					tok != Tokenizer.END_TOKEN
					&& (
						(standardNamespace =
							(
								"businessService".equals(dataTokenizer.getLocalName())
								&& (
									"urn:uddi-org:api_v3"
									.equals(
										dataTokenizer.getNamespace()
									)
								)
							)
						)
					)
					||
					(
						deserializer =
							(Deserializer) mapping.get
							(
								new DeserializationMappingKey
								(
									new QName("urn:uddi-org:api_v3",
										"businessService"
									),
									new QName(dataTokenizer.getNamespace(),
										dataTokenizer.getLocalName()
									)
								)
							)
					) != null
				)
				{
					// The list is created only when the first matching child is seen, so the
					// ServiceDetail gets a list only if this loop body runs at least once.
					if (businessServiceArrayList == null)
					{
						businessServiceArrayList =
							new org.ixretia.uddi.client.v3.struct.
								BusinessServiceArrayList();
					}
					// The standard name is tested first in the loop condition. When it matches,
					// the || short-circuits, so the mapping lookup is skipped and the built-in
					// BusinessServiceDeserializer is used. Otherwise the custom deserializer found
					// by that lookup reads the element.
					if (standardNamespace)
					{
						businessServiceArrayList.add(
							(org.ixretia.uddi.client.v3.struct.BusinessService)
							BusinessServiceDeserializer.getInstance().
								deserialize(dataTokenizer, token, mapping)
						);
					}
					else
					{
						businessServiceArrayList.add(
							(org.ixretia.uddi.client.v3.struct.BusinessService)
							deserializer.deserialize(dataTokenizer, token,
								mapping)
						);
					}
					// Each child deserializer leaves the tokenizer after its element. Skipping
					// whitespace and reloading token sets up the loop condition for the next
					// sibling.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				serviceDetail.setBusinessServiceArrayList(businessServiceArrayList);
			}
			// Returns the token type where reading stopped, so the caller can check that it is the
			// parent's end tag.
			return tok;
		}
		catch (TokenizerException e)
		{
			throw new MessageProcessingException(e);
		}
		catch (Exception e)
		{
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Deserializes pre-read <code>ServiceDetail</code> object.
	 *
	 * @param dataTokenizer XML consumer
	 * @param token for internal usage
	 * @param mapping contains class to element mapping
	 * @param objectToFill object to fill
	 * @param allAttributes all attributes for XML parsing
	 * @param tok actual position in XML (@see Tokenizer)
	 *
	 * @exception MessageProcessingException on deserialization failure
	 */
	public int deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Map mapping,
		org.ixretia.uddi.client.v3.struct.
			ServiceDetail objectToFill,
		Vector allAttributes,
		int tok
	)
	throws MessageProcessingException
	{
		// Passes checkAttributes as false, so attributes other than truncated stay in
		// allAttributes for the caller instead of causing an exception.
		return deserialize(dataTokenizer, token, mapping, objectToFill,
			allAttributes, false, tok);
	}

	/**
	 * Performs deserialization.
	 *
	 * @param dataTokenizer XML consumer
	 * @param token for internal usage
	 * @param targetClass deserialize to this class
	 * @param context deserialization context
	 * @param next next while creating chain of deserializers
	 *
	 * @return deserialized object
	 *
	 * @exception MessageProcessingException on deserialization failure
	 */
	public Object deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Class targetClass,
		DeserializationContext context,
		DeserializationChain next
	)
	throws MessageProcessingException
	{
		// The mapping from the client context, when a client context exists, replaces the
		// endpoint's mapping. If the client context has no entry, mapping becomes null even when
		// the endpoint had one. Any null result falls back to
		// ExtensionMapping.deserializationMapping.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext =
			Current.getServiceEndpointContext();
		if (serviceEndpointContext != null)
		{
			mapping = (Map) serviceEndpointContext.getContextData().
				get("deserializationMapping");
		}
		ServiceClientContext serviceClientContext =
			Current.getServiceClientContext();
		if (serviceClientContext != null)
		{
			mapping = (Map) serviceClientContext.getContextData().
				get("deserializationMapping");
		}
		if (mapping == null)
		{
			mapping = ExtensionMapping.deserializationMapping;
		}
		try
		{
			// The key pairs the standard serviceDetail QName with the element actually being read.
			// A registered entry replaces the whole built-in parsing for that element name.
			if (mapping.containsKey(
				new DeserializationMappingKey(
					new QName("urn:uddi-org:api_v3", "serviceDetail"),
					new QName(dataTokenizer.getNamespace(), dataTokenizer.
						getLocalName()))))
			{
				Deserializer deserializer = (Deserializer) mapping.get
					(
						new DeserializationMappingKey
						(
							new QName("urn:uddi-org:api_v3",
								"serviceDetail"),
							new QName(dataTokenizer.getNamespace(),
								dataTokenizer.getLocalName()
							)
						)
					);
				Object serviceDetail = deserializer.deserialize(dataTokenizer,
					token, mapping);
				return serviceDetail;
			}
			else
			{
				// Relies on the tokenizer being positioned on the serviceDetail start tag, with
				// token carrying its attributes.
				return deserialize(dataTokenizer, token, mapping);
			}
		}
		catch (TokenizerException e)
		{
			throw new MessageProcessingException(e);
		}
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

	/**
	 * Initializer (does nothing)
	 *
	 * @param conf configuration object
	 */
	public void init(
		Configurable conf
	)
	{
		// nothing
	}

}
