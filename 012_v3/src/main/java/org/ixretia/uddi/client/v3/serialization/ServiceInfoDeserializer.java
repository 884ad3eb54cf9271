/*
 * Turns a UDDI v3 serviceInfo element into a ServiceInfo object. The three-argument deserialize
 * copies the start tag's attributes, except those in the XML Schema instance namespace, and hands
 * them to the private worker. The worker takes the serviceKey and businessKey attributes and then
 * reads consecutive name children into a NameArrayList. The framework entry point first picks a
 * deserialization mapping from the current endpoint or client context. If that mapping holds an
 * extension deserializer for the element, it runs that instead of the built-in path.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 ** Deserializes org.ixretia.uddi.client.v3.struct.ServiceInfo
 */

public class ServiceInfoDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance returned by getInstance; the class has no fields of its own, so one instance
	 * serves every call.
	 */
	public final static ServiceInfoDeserializer deserializer = new ServiceInfoDeserializer();

	public static ServiceInfoDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Standalone entry: it requires the element to end after the name children, and it rejects any
	 * start-tag attribute the worker does not consume.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
		 throws MessageProcessingException {
		ServiceInfo serviceInfo = new ServiceInfo();
		Vector usedAttribute = new Vector();

		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);

			// Schema-instance attributes such as xsi:type are left out, so they are never reported
			// as unexpected.
			if (!"http://www.w3.org/2001/XMLSchema-instance"
				.equals(attribute.uri)) {
				// The attribute is copied into a fresh Attribute so the list does not depend on
				// the token object, which the worker later passes to readToken.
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
					serviceInfo,
					usedAttribute,
					true,
					tok);

			// Any token other than the end token here is a child that neither the name match nor
			// the mapping accepted.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException(
					"Unexpected input element {"
						+ dataTokenizer.getNamespace()
						+ "}"
						+ dataTokenizer.getLocalName());
			}

			return serviceInfo;
		} catch (IOException io) {
			throw new MessageProcessingException(io);
		} catch (TokenizerException toke) {
			throw new MessageProcessingException(toke);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Returns the token type reached after the last child it consumed. The caller uses that value
	 * to check that the element ends there.
	 */
	private int deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Map mapping,
		ServiceInfo serviceInfo,
		Vector usedAttribute,
		boolean checkAttribute,
		int tok)
		 throws MessageProcessingException {
		try {
			org.ixretia.uddi.client.serialization.Deserializer deser = null;
			NameArrayList nameArrayList = null;

			String serviceKey = null;
			String businessKey = null;

			Iterator serviceKeyIterator = usedAttribute.iterator();

			while (serviceKeyIterator.hasNext()) {
				Attribute attribute = (Attribute) serviceKeyIterator.next();

				// Matches only an unqualified serviceKey attribute with a non-null value. The
				// ("").length() == 0 term is always true, so the test reduces to a null or empty
				// URI. The match is removed from usedAttribute so it is not counted as unexpected,
				// and break keeps only the first one.
				if ((attribute.value != null)
					&& "serviceKey".equals(attribute.localName)
					&& (((attribute.uri == null)
						|| (attribute.uri.length() == 0))
						&& (("").length() == 0)
						|| (attribute.uri != null)
						&& attribute.uri.equals(""))) {
					serviceKey =
						new String(StringDeserializer.deserialize(attribute.value));
					serviceInfo.setServiceKey(serviceKey);
					serviceKeyIterator.remove();
					break;
				}
			}

			Iterator businessKeyIterator = usedAttribute.iterator();

			while (businessKeyIterator.hasNext()) {
				Attribute attribute = (Attribute) businessKeyIterator.next();

				if ((attribute.value != null)
					&& "businessKey".equals(attribute.localName)
					&& (((attribute.uri == null)
						|| (attribute.uri.length() == 0))
						&& (("").length() == 0)
						|| (attribute.uri != null)
						&& attribute.uri.equals(""))) {
					businessKey =
						new String(StringDeserializer.deserialize(attribute.value));
					serviceInfo.setBusinessKey(businessKey);
					businessKeyIterator.remove();
					break;
				}
			}

			// Example: with serviceKey, businessKey and foo="1" on the tag, only foo remains, so
			// size is 1 and the call fails when checkAttribute is true. The public six-argument
			// overload passes false, which lets leftover attributes through.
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
			// Loads the current child element into token before a child deserializer reads it.
			dataTokenizer.readToken(token);

			if ((tok != Tokenizer.END_TOKEN)
				&& (isNotExtension =
					("name".equals(dataTokenizer.getLocalName())
						&& "urn:uddi-org:api_v3".equals(
							dataTokenizer.getNamespace())))
				|| mapping.containsKey(
					new DeserializationMappingKey(
						new QName("urn:uddi-org:api_v3", "name"),
						new QName(
							dataTokenizer.getNamespace(),
							dataTokenizer.getLocalName())))) {
				// Each pass first tests for a v3 name element. If the test fails, isNotExtension
				// becomes false and deser is looked up with the key (v3 name, actual element
				// QName). The loop stops when neither applies or at the end token.
				while ((tok != Tokenizer.END_TOKEN)
					&& (isNotExtension =
						("name".equals(dataTokenizer.getLocalName())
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
								new QName("urn:uddi-org:api_v3", "name"),
								new QName(
									dataTokenizer.getNamespace(),
									dataTokenizer.getLocalName()))))
						!= null) {
					// The list is created lazily, so it stays null unless at least one name child
					// is read.
					if (nameArrayList == null) {
						nameArrayList = new NameArrayList();
					}

					if (isNotExtension) {
						nameArrayList.add(
							(Name) NameDeserializer
								.getInstance()
								.deserialize(dataTokenizer, token, mapping));
					} else {
						nameArrayList.add(
							(Name) deser.deserialize(
								dataTokenizer,
								token,
								mapping));
					}

					// Moves past whitespace to the next child and reloads token so the loop
					// condition sees that element.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

				serviceInfo.setNameArrayList(nameArrayList);
			}

			// The required-key checks run only after the children have been consumed, so a missing
			// key is reported after the body has been parsed.
			if (serviceKey == null) {
				throw new MessageProcessingException(
					"Missing required input attribute (serviceKey).");
			}

			if (businessKey == null) {
				throw new MessageProcessingException(
					"Missing required input attribute (businessKey).");
			}

			return tok;
		} catch (TokenizerException toke) {
			throw new MessageProcessingException(toke);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Entry for callers that have already collected attributes and advanced the tokenizer.
	 * Unconsumed attributes are tolerated here.
	 */
	public int deserialize(
		Tokenizer dataTokenizer,
		Token token,
		Map mapping,
		ServiceInfo serviceInfo,
		Vector usedAttribute,
		int tok)
		 throws MessageProcessingException {
		return deserialize(
			dataTokenizer,
			token,
			mapping,
			serviceInfo,
			usedAttribute,
			false,
			tok);
	}

	/**
	 * The client context's mapping overrides the endpoint's, and the default ExtensionMapping
	 * table is used only if both give null. A mapped deserializer is keyed by the serviceInfo
	 * QName plus the element QName actually read.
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
					new QName("urn:uddi-org:api_v3", "serviceInfo"),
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
						new QName("urn:uddi-org:api_v3", "serviceInfo"),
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
	 * The same mechanism string is returned by the matching serializer and by the other
	 * deserializers.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}
}
