/*
 * Reads a UDDI v3 businessInfo element from a token stream into a BusinessInfo object. The
 * framework entry point picks a mapping table from the current endpoint or client context. If a
 * replacement deserializer is registered for the element, it hands the element to that one;
 * otherwise it runs the built-in path. That path gathers the element's non-XSI attributes and
 * takes businessKey from them. It then reads children in a fixed order: name elements, description
 * elements, then an optional serviceInfos wrapper holding serviceInfo elements. The mapping can
 * replace the deserializer for each child element name.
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
import org.ixretia.uddi.client.v3.struct.BusinessInfo;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.ServiceInfo;
import org.ixretia.uddi.client.v3.struct.ServiceInfoArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessInfoDeserializer implements XMLDeserializer, Deserializer {

	/**
	 * Shared instance returned by getInstance; the class has no instance fields, so all parse
	 * state lives in locals and in the tokenizer passed in.
	 */
	public static final BusinessInfoDeserializer deserializer = new BusinessInfoDeserializer();

	public static BusinessInfoDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * Built-in entry for a businessInfo whose start token is in token; it parses with strict
	 * attribute checking and requires the element to end right after its known children.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		BusinessInfo businessInfo = new BusinessInfo();
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			// Attributes in the XMLSchema-instance namespace, such as xsi:type, are skipped so
			// they never count as unexpected.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// Copied out because token is refilled by readToken later in the parse.
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}
		try {
			// Moves to the first child, or to the end token if the element is empty; the private
			// method expects tok to already hold this position.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, businessInfo,
					usedAttribute, true, tok);
			// Anything left after the known children is reported here; for example, a name after a
			// description is not taken by the name step and arrives here.
			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException(
						"Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			return (businessInfo);
		}
		catch (IOException e) {
			throw new MessageProcessingException(e);
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Core parser for both entry points: it takes businessKey from usedAttribute, optionally
	 * rejects leftover attributes, then reads name, description and serviceInfos children in that
	 * order, and returns the token type that stopped it.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,

BusinessInfo businessInfo, Vector usedAttribute, boolean checkAttribute,
			int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;
			NameArrayList nameArrayList = null;
			DescriptionArrayList descriptionArrayList = null;
			ServiceInfoArrayList serviceInfoArrayList = null;
			{
				String businessKey = null;
				{
					Iterator iterator = usedAttribute.iterator();
					while (iterator.hasNext()) {
						Attribute attribute = (Attribute) iterator.next();
						// Matches only a businessKey with a value and a null or empty namespace;
						// the first match is used, removed so it is not counted as leftover, and
						// the search stops.
						if (attribute.value != null
								&& "businessKey".equals(attribute.localName)
								&& (((attribute.uri == null || attribute.uri
										.length() == 0)
										&& "".length() == 0) || (attribute.uri != null && attribute.uri
										.equals("")))) {
							businessKey = new String(StringDeserializer
									.deserialize(attribute.value));

							businessInfo.setBusinessKey(businessKey);
							iterator.remove();
							break;
						}
					}
				}
				// Only the strict path fails here; for example, an extra unqualified attribute foo
				// next to businessKey leaves one entry, and foo is named in the message.
				if (checkAttribute && usedAttribute.size() != 0) {
					String attributes = "";
					Iterator iterator = usedAttribute.iterator();
					while (iterator.hasNext()) {
						Attribute attribute = (Attribute) iterator.next();
						if (attributes.length() != 0) {
							attributes += ", " + attribute.toString();
						} else {
							attributes += attribute.toString();
						}
					}
					throw new MessageProcessingException(
							"Unexpected input attribute(s) "
									+ attributes
									+ " in " + token.toString());
				}
				boolean isNotExtension = false;
				// Reloads token with the current child's start tag so each child deserializer
				// receives its own element and attributes.
				dataTokenizer.readToken(token);
				// Enters if the element is a standard name or if the mapping has an entry for this
				// element name under the name slot; isNotExtension records which case matched and
				// decides the deserializer used below.
				if (tok != Tokenizer.END_TOKEN && (isNotExtension = "name".equals(dataTokenizer.getLocalName())
						&& "urn:uddi-org:api_v3".equals(dataTokenizer
								.getNamespace())) || mapping
						.containsKey(new DeserializationMappingKey(new QName(
								"urn:uddi-org:api_v3", "name"),
								new QName(dataTokenizer.getNamespace(),
										dataTokenizer.getLocalName())))) {
					// Repeats for each sibling and stops at the first element that is neither a
					// standard name nor mapped under name, leaving that element for the
					// description step.
					while (tok != Tokenizer.END_TOKEN && (isNotExtension = "name".equals(dataTokenizer
							.getLocalName())
							&& "urn:uddi-org:api_v3".equals(dataTokenizer
									.getNamespace())) || (deserializer = (Deserializer) mapping
							.get(new DeserializationMappingKey(new QName(
									"urn:uddi-org:api_v3", "name"), new QName(
									dataTokenizer.getNamespace(), dataTokenizer
											.getLocalName())))) != null) {
						if (nameArrayList == null) {
							nameArrayList = new NameArrayList();
						}
						if (isNotExtension)

							nameArrayList.add((Name) NameDeserializer
									.getInstance().deserialize(dataTokenizer,
											token, mapping));
						else
							nameArrayList.add((Name) deserializer.deserialize(
									dataTokenizer, token, mapping));
						// After each child, steps to the next non-whitespace token and reloads
						// token before the loop test looks at it.
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);

					}
					businessInfo.setNameArrayList(nameArrayList);
				}
				// Descriptions use the same pattern as names under the description slot; with no
				// description elements, the list is never set.
				if (tok != Tokenizer.END_TOKEN && (isNotExtension = "description".equals(dataTokenizer
						.getLocalName())
						&& "urn:uddi-org:api_v3".equals(dataTokenizer
								.getNamespace())) || mapping
						.containsKey(new DeserializationMappingKey(new QName(
								"urn:uddi-org:api_v3", "description"),
								new QName(dataTokenizer.getNamespace(),
										dataTokenizer.getLocalName())))) {
					while (tok != Tokenizer.END_TOKEN && (isNotExtension = "description".equals(dataTokenizer
							.getLocalName())
							&& "urn:uddi-org:api_v3".equals(dataTokenizer
									.getNamespace())) || (deserializer = (Deserializer) mapping
							.get(new DeserializationMappingKey(new QName(
									"urn:uddi-org:api_v3", "description"),
									new QName(dataTokenizer.getNamespace(),
											dataTokenizer.getLocalName())))) != null) {
						if (descriptionArrayList == null) {
							descriptionArrayList = new DescriptionArrayList();
						}
						if (isNotExtension)

							descriptionArrayList
									.add((Description) DescriptionDeserializer
											.getInstance().deserialize(
													dataTokenizer, token,
													mapping));
						else
							descriptionArrayList.add((Description) deserializer
									.deserialize(dataTokenizer, token, mapping));
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
					businessInfo.setDescriptionArrayList(descriptionArrayList);
				}
				// The serviceInfos wrapper is matched by its standard name only; the mapping
				// applies to its serviceInfo children.
				if (tok != Tokenizer.END_TOKEN && "serviceInfos".equals(dataTokenizer
						.getLocalName())
						&& "urn:uddi-org:api_v3".equals(dataTokenizer
								.getNamespace())) {
					dataTokenizer.readToken(token);
					// The wrapper may carry only XMLSchema-instance attributes; any other
					// attribute aborts the parse.
					for (int i = 0; i < token.getAttributeCount(); i++) {
						Attribute att = token.getAttribute(i);
						if ("http://www.w3.org/2001/XMLSchema-instance"
								.equals(att.uri)) {
						} else
							throw new MessageProcessingException(
									"Unexpected input attribute {"
											+ dataTokenizer.getNamespace()
											+ "}" + dataTokenizer.getLocalName());
					}
					// Moves to the first serviceInfo, or to the wrapper's end if the wrapper is
					// empty, in which case the list stays null.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);

					if (tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceInfo".equals(dataTokenizer
							.getLocalName())
							&& "urn:uddi-org:api_v3".equals(dataTokenizer
									.getNamespace())) || mapping
							.containsKey(new DeserializationMappingKey(
									new QName("urn:uddi-org:api_v3",
											"serviceInfo"), new QName(
											dataTokenizer.getNamespace(),
											dataTokenizer.getLocalName())))) {
						while (tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceInfo".equals(dataTokenizer
								.getLocalName())
								&& "urn:uddi-org:api_v3".equals(dataTokenizer
										.getNamespace())) || (deserializer = (Deserializer) mapping
								.get(new DeserializationMappingKey(new QName(
										"urn:uddi-org:api_v3", "serviceInfo"),
										new QName(
												dataTokenizer.getNamespace(),
												dataTokenizer.getLocalName())))) != null) {
							if (serviceInfoArrayList == null) {
								serviceInfoArrayList = new ServiceInfoArrayList();
							}
							if (isNotExtension)

								serviceInfoArrayList
										.add((ServiceInfo) ServiceInfoDeserializer
												.getInstance().deserialize(
														dataTokenizer, token,
														mapping));
							else
								serviceInfoArrayList
										.add((ServiceInfo) deserializer
												.deserialize(dataTokenizer,
														token, mapping));
							tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
							dataTokenizer.readToken(token);
						}
						businessInfo
								.setServiceInfoArrayList(serviceInfoArrayList);
					}
					// Steps past the token that ended the serviceInfo items, normally the
					// wrapper's end, so that the returned tok refers to what follows the wrapper.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				// These checks run after all children are read: at least one name and a
				// businessKey are required, while descriptions and serviceInfos may be absent.
				if (nameArrayList == null)
					throw new MessageProcessingException(
							"Missing required input element ({urn:uddi-org:api_v3}nameArrayList).");
				if (businessKey == null)
					throw new MessageProcessingException(
							"Missing required input attribute (businessKey).");
				return (tok);
			}
		}

		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}

		catch (Exception e) {
			throw new MessageProcessingException(e);
		}

	}

	/**
	 * Lenient variant for callers that have already read tok and built usedAttribute: unmatched
	 * attributes stay in the vector without error, and the caller must check the returned tok.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,

BusinessInfo businessInfo, Vector usedAttribute, int tok)
			throws MessageProcessingException {
		return (deserialize(dataTokenizer, token, mapping, businessInfo,
				usedAttribute, false, tok));
	}

	/**
	 * deserializes the businessInfo element
	 * 
	 * @param dataTokenizer
	 *            the tokenizer that contains the XML document
	 * @param token
	 *            input token
	 * @param targetClass
	 *            target class of the parameter
	 * @param context
	 *            deserialization context
	 * @param chain
	 *            next deserializer in the chain
	 * @throws MessageProcessingException
	 *             when the deserialization process fails
	 * @return a Java object that represents XML document
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token,
			Class targetClass, DeserializationContext context,
			DeserializationChain chain) throws MessageProcessingException {
		// The client context, when present, overrides the endpoint's value even if its entry is
		// missing; in that case mapping is null and the static ExtensionMapping table is used, not
		// the endpoint map.
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current
				.getServiceEndpointContext();
		if (serviceEndpointContext != null)
			mapping = (Map) serviceEndpointContext.getContextData().get(
					"deserializationMapping");
		ServiceClientContext serviceClientContext = Current
				.getServiceClientContext();
		if (serviceClientContext != null)
			mapping = (Map) serviceClientContext.getContextData().get(
					"deserializationMapping");
		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}
		try {
			// A deserializer registered for the pair (businessInfo slot, actual element name)
			// takes over the whole element; without one, the built-in path runs.
			if (mapping
					.containsKey(new DeserializationMappingKey(new QName(
							"urn:uddi-org:api_v3", "businessInfo"), new QName(
							dataTokenizer.getNamespace(), dataTokenizer
									.getLocalName())))) {
				return ((Deserializer) mapping
						.get(new DeserializationMappingKey(new QName(
								"urn:uddi-org:api_v3", "businessInfo"),
								new QName(dataTokenizer.getNamespace(),
										dataTokenizer.getLocalName()))))
						.deserialize(dataTokenizer, token, mapping);
			}
			return (deserialize(dataTokenizer, token, mapping));
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Mechanism identifier reported to the framework; it matches the value returned by
	 * BusinessInfoSerializer.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * Reads no configuration, since the class holds no state to set up.
	 */
	public void init(org.garnetor.config.Configurable conf) {
	}

}
