/*
 * Turns a UDDI v3 serviceInfos element into a ServiceInfos object holding a list of ServiceInfo
 * entries. The entry points follow the same pattern as ServiceInfoDeserializer: the start-tag
 * attributes are copied, the tokenizer is advanced, and a worker consumes the children until the
 * end token. Each serviceInfo child goes to the ServiceInfoDeserializer singleton, or to an
 * extension deserializer found in the mapping. At least one child is required. The framework entry
 * point resolves the mapping from the endpoint or client context before choosing between an
 * extension and the built-in path.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v3.struct.ServiceInfos;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ServiceInfosDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance returned by getInstance; there are no fields, so every caller uses this one
	 * object.
	 */
	public final static ServiceInfosDeserializer deserializer = new ServiceInfosDeserializer();

	public static ServiceInfosDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Xsi-namespace attributes are dropped, and the rest are passed to the worker for the
	 * unexpected-attribute check.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
		 throws MessageProcessingException {
		ServiceInfos serviceInfos = new ServiceInfos();
		Vector usedAttribute = new Vector();

		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);

			if (!"http://www.w3.org/2001/XMLSchema-instance"
				.equals(attribute.uri)) {
				Attribute copy = new Attribute();

				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

		try {
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			tok =
				deserialize(
					dataTokenizer,
					token,
					mapping,
					serviceInfos,
					usedAttribute,
					true,
					tok);

			// Anything other than the end token here is a child that neither the serviceInfo match
			// nor the mapping accepted.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException(
					"Unexpected input element {"
						+ dataTokenizer.getNamespace()
						+ "}"
						+ dataTokenizer.getLocalName());
			}

			return serviceInfos;
		} catch (IOException io) {
			throw new MessageProcessingException(io);
		} catch (TokenizerException toke) {
			throw new MessageProcessingException(toke);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	private int deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Map mapping,
		ServiceInfos serviceInfos,
		Vector usedAttribute,
		boolean checkAttribute,
		int tok)
		 throws MessageProcessingException {
		try {
			org.ixretia.uddi.client.serialization.Deserializer deser = null;
			ServiceInfoArrayList serviceInfoArrayList = null;

			// ServiceInfos consumes no attributes, so any remaining non-xsi attribute fails when
			// checkAttribute is true. For example, a single foo="1" gives "Unexpected input
			// attribute(s)" followed by that attribute and the start token.
			if ((checkAttribute) && (usedAttribute.size() != 0)) {
				String attributes = "";
				Iterator attributeIterator = usedAttribute.iterator();

				while (attributeIterator.hasNext()) {
					Attribute attribute = (Attribute) attributeIterator.next();

					if (attributes.length() != 0) {
						attributes += ", " + attribute.toString();
					} else {
						attributes += attribute.toString();
					}
				}

				throw new MessageProcessingException(
					"Unexpected input attribute(s) "
						+ attributes
						+ " in "
						+ token.toString());
			}

			boolean isNotExtension =
				false;
			// Loads the first child into token so the child deserializer can read its tag and
			// attributes.
			dataTokenizer.readToken(token);

			if ((tok != Tokenizer.END_TOKEN)
				&& (isNotExtension =
					("serviceInfo".equals(dataTokenizer.getLocalName())
						&& "urn:uddi-org:api_v3".equals(
							dataTokenizer.getNamespace())))
				|| mapping.containsKey(
					new DeserializationMappingKey(
						new QName("urn:uddi-org:api_v3", "serviceInfo"),
						new QName(
							dataTokenizer.getNamespace(),
							dataTokenizer.getLocalName())))) {
				// Each pass assigns isNotExtension for a v3 serviceInfo element. If that test
				// fails, the pass looks up an extension deserializer keyed by (v3 serviceInfo,
				// actual element QName). The loop stops when neither applies or at the end token.
				while ((tok != Tokenizer.END_TOKEN)
					&& (isNotExtension =
						("serviceInfo".equals(dataTokenizer.getLocalName())
							&& "urn:uddi-org:api_v3".equals(
								dataTokenizer.getNamespace())))
					|| (deser =
						(org
							.ixretia
							.uddi
							.client
							.serialization
							.Deserializer) mapping
							.get(
							new DeserializationMappingKey(
								new QName("urn:uddi-org:api_v3", "serviceInfo"),
								new QName(
									dataTokenizer.getNamespace(),
									dataTokenizer.getLocalName()))))
						!= null) {
					if (serviceInfoArrayList == null) {
						serviceInfoArrayList = new ServiceInfoArrayList();
					}

					// Calls the child singleton's three-argument entry, which reads that
					// serviceInfo element through to its end token before returning here.
					if (isNotExtension) {
						serviceInfoArrayList.add(
							(ServiceInfo) ServiceInfoDeserializer
								.getInstance()
								.deserialize(dataTokenizer, token, mapping));
					} else {
						serviceInfoArrayList.add(
							(ServiceInfo) deser.deserialize(
								dataTokenizer,
								token,
								mapping));
					}

					// Moves to the next non-whitespace token and reloads token so the loop
					// condition tests the next sibling.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

				serviceInfos.setServiceInfoArrayList(serviceInfoArrayList);
			}

			// With zero accepted children the list is never created, so an empty serviceInfos
			// element fails here.
			if (serviceInfoArrayList == null) {
				throw new MessageProcessingException(
					"Missing required input element ({urn:uddi-org:api_v3}serviceInfoArrayList).");
			}

			return tok;
		} catch (TokenizerException toke) {
			throw new MessageProcessingException(toke);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Entry for callers that have already gathered attributes and advanced the tokenizer. Leftover
	 * attributes are not rejected here.
	 */
	public int deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Map mapping,
		ServiceInfos serviceInfos,
		Vector usedAttribute,
		int tok)
		 throws MessageProcessingException {
		return deserialize(
			dataTokenizer,
			token,
			mapping,
			serviceInfos,
			usedAttribute,
			false,
			tok);
	}

	/**
	 * The client context's mapping takes precedence over the endpoint's, and
	 * ExtensionMapping.deserializationMapping is used only when both give null. An extension
	 * deserializer is chosen by the serviceInfos QName plus the element QName currently read.
	 */
	public Object deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Class targetClass,
		org
			.garnetor
			.wasp
			.serialization
			.DeserializationContext deserializationContext,
		org
			.garnetor
			.wasp
			.serialization
			.DeserializationChain deserializationChain)
		 throws MessageProcessingException {
		Map mapping = null;
		ServiceEndpointContext sec = Current.getServiceEndpointContext();

		if (sec != null) {
			mapping =
				(Map) sec.getContextData().get(
					"deserializationMapping");
		}

		ServiceClientContext scc = Current.getServiceClientContext();

		if (scc != null) {
			mapping =
				(Map) scc.getContextData().get(
					"deserializationMapping");
		}

		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		try {
			if (mapping.containsKey(
				new DeserializationMappingKey(
					new QName("urn:uddi-org:api_v3", "serviceInfos"),
					new QName(
						dataTokenizer.getNamespace(),
						dataTokenizer.getLocalName())))) {
				return ((org
					.ixretia
					.uddi
					.client
					.serialization
					.Deserializer) mapping
					.get(
					new DeserializationMappingKey(
						new QName("urn:uddi-org:api_v3", "serviceInfos"),
						new QName(
							dataTokenizer.getNamespace(),
							dataTokenizer.getLocalName()))))
					.deserialize(dataTokenizer, token, mapping);
			} else {
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException toke) {
			throw new MessageProcessingException(toke);
		}
	}

	/**
	 * The same mechanism string is returned by the serializer and by the other deserializers.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * Nothing is configured; the instance keeps no settings.
	 */
	public void init(Configurable conf) {
	}
}
