/*
 * Builds an InstanceDetails from its child elements: description elements first, then overviewDoc
 * elements, then at most one instanceParms. At least one overviewDoc or an instanceParms is
 * required. The framework entry point chooses a mapping and hands the element to a registered
 * deserializer, or uses the three-argument deserialize. That method gathers the non-xsi attributes
 * and moves to the first non-whitespace token. It then runs the private worker with attribute
 * checking on and requires the closing tag after it. The worker returns the token it stops on, so
 * callers can go on parsing after these children.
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
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.InstanceDetails;
import org.ixretia.uddi.client.v3.struct.OverviewDoc;
import org.ixretia.uddi.client.v3.struct.OverviewDocArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class InstanceDetailsDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance returned by getInstance.
	 */
	public static final InstanceDetailsDeserializer deserializer = new InstanceDetailsDeserializer();

	public InstanceDetailsDeserializer() {
	}

	public static InstanceDetailsDeserializer getInstance() {
		return deserializer;
	}

	/**
	 * A fresh InstanceDetails is filled in by the worker and returned only if the worker's final
	 * token is the closing tag.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		InstanceDetails instanceDetails = new InstanceDetails();

		Vector usedAttribute = new Vector();

		for (int i = 0; i < token.getAttributeCount(); ++i) {
			Attribute attribute = token.getAttribute(i);

			if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
				Attribute copiedAttribute = new Attribute();
				attribute.writeTo(copiedAttribute);
				usedAttribute.add(copiedAttribute);
			}
		}

		try {
			// Skips whitespace so the worker starts on the first child element or the closing tag.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

			tok = deserialize(dataTokenizer, token, mapping, instanceDetails, usedAttribute, true, tok);

			if (tok != Tokenizer.END_TOKEN)
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());

			return instanceDetails;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * tok is the token the tokenizer currently sits on; the return value is the token after the
	 * last consumed child, END_TOKEN when all children were read.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, InstanceDetails instanceDetails, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try {
			Deserializer deserializer = null;

			// element descriptionArrayList
			DescriptionArrayList descriptionArrayList = null;

			// element overviewDocArrayList
			OverviewDocArrayList overviewDocArrayList = null;

			// element instanceParms
			String instanceParms = null;

			// With checking on, any non-xsi attribute on instanceDetails is rejected, joined by ",
			// " in the message.
			if ((checkAttribute) && (usedAttribute.size() != 0)) {
				String attributes = "";

				for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
					Attribute attribute = (Attribute) iterator.next();

					if (attributes.length() != 0) {
						attributes = attributes + ", " + attribute.toString();
					} else {
						attributes = attributes + attribute.toString();
					}
				}

				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
			}

			boolean isNotExtension = false;
			// Loads the current element's details into token before each child test, so child
			// deserializers receive that element's token.
			dataTokenizer.readToken(token);

			// A child counts as a description either by its exact name in the UDDI v3 namespace,
			// which sets isNotExtension, or by a mapping from description to its actual name. The
			// mapping allows extension elements.
			if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				// Consumes consecutive description children; the first one with another name ends
				// the loop and falls through to the overviewDoc test.
				while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					if (descriptionArrayList == null) {
						descriptionArrayList = new DescriptionArrayList();
					}

					// Built-in names go to DescriptionDeserializer, and mapped names go to the
					// deserializer fetched by the loop condition.
					if (isNotExtension)
						descriptionArrayList.add((Description) DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					else
						descriptionArrayList.add((Description) deserializer.deserialize(dataTokenizer, token, mapping));

					// After each child, skip whitespace and refresh token so the next loop test
					// sees the following element.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

				instanceDetails.setDescriptionArrayList(descriptionArrayList);
			}

			// overviewDoc children are matched and collected the same way, and must come after all
			// descriptions.
			if (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "overviewDoc".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "overviewDoc"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				while (((tok != Tokenizer.END_TOKEN) && (isNotExtension = "overviewDoc".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "overviewDoc"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
					if (overviewDocArrayList == null) {
						overviewDocArrayList = new OverviewDocArrayList();
					}

					if (isNotExtension)
						overviewDocArrayList.add((OverviewDoc) OverviewDocDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					else
						overviewDocArrayList.add((OverviewDoc) deserializer.deserialize(dataTokenizer, token, mapping));

					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}

				// overviewDocArrayList is non-null only if at least one overviewDoc was read,
				// which the choice check below relies on.
				instanceDetails.setOverviewDocArrayList(overviewDocArrayList);

				// After overviewDocs, one instanceParms may follow; if the closing tag is reached,
				// nothing more is read.
				if (tok != Tokenizer.END_TOKEN) {
					if ((isNotExtension = "instanceParms".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "instanceParms"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
						if (isNotExtension) {
							// Built-in and mapped names are both read as plain string content with
							// StringDeserializer.
							instanceParms = StringDeserializer.deserialize(dataTokenizer, token);
							instanceDetails.setInstanceParms(instanceParms);
							tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
							dataTokenizer.readToken(token);
						} else {
							instanceParms = StringDeserializer.deserialize(dataTokenizer, token);
							instanceDetails.setInstanceParms(instanceParms);
							tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
							dataTokenizer.readToken(token);
						}
					}
				}
			} else if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "instanceParms".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "instanceParms"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
				if (isNotExtension) {
					instanceParms = StringDeserializer.deserialize(dataTokenizer, token);
					instanceDetails.setInstanceParms(instanceParms);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					instanceParms = StringDeserializer.deserialize(dataTokenizer, token);
					instanceDetails.setInstanceParms(instanceParms);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}

			// Choice rule: with descriptions only, both values stay null and this throws; one
			// overviewDoc or an instanceParms is enough.
			boolean goodselect = false;

			if (overviewDocArrayList != null) {
				goodselect = true;
			}

			if (instanceParms != null) {
				goodselect = true;
			}

			if (goodselect == false) {
				throw new MessageProcessingException("Missing required input element. The following elements from the choice must be set better ({urn:uddi-org:api_v3}overviewDocArrayList, {urn:uddi-org:api_v3}instanceParms).");
			}

			// Anything left unconsumed, such as an unknown child after instanceParms, comes back
			// as a non-END token and is rejected by the caller.
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Runs the worker without the attribute check and returns the token it stops on, so a caller
	 * can keep reading after these children.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, InstanceDetails instanceDetails, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, instanceDetails, usedAttribute, false, tok);
	}

	/**
	 * Mapping selection matches the other deserializers: the client context overrides the endpoint
	 * one, with the ExtensionMapping default last. Routing is keyed by the instanceDetails QName
	 * plus the current element name.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");

		}

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();

		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
		}

		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		try {
			// Only a registered extension name is handed to another deserializer; any other
			// element name, even an unexpected one, is parsed by this class.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "instanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "instanceDetails"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			else
				return deserialize(dataTokenizer, token, mapping);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	}
}
