/*
 * Turns a save_subscription XML element into a Save_subscription object. The context-aware entry
 * point picks a map of extension deserializers from the current endpoint or client context, or the
 * ExtensionMapping default. It then either hands the element to a mapped deserializer or parses it
 * through the map-based entry point. That entry point collects the element's attributes, and the
 * private worker reads an optional authInfo child followed by one or more subscription children,
 * each through the default or a mapped deserializer. A leftover attribute, a missing subscription
 * or trailing content ends in a MessageProcessingException.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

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
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.struct.Save_subscription;
import org.ixretia.uddi.client.subscription.v3.struct.Subscription;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_subscriptionDeserializer implements XMLDeserializer, Deserializer {
	/**
	 * Shared instance returned by getInstance; the class has no other fields, so all parse state
	 * lives in local variables of each call.
	 */
	public static final Save_subscriptionDeserializer deserializer =
			new Save_subscriptionDeserializer();

	public static Save_subscriptionDeserializer getInstance() {
		return deserializer;
	}

	public Object deserialize(Tokenizer dataTokenizer, Token token, java.util.Map mapping)
			throws MessageProcessingException {
		Save_subscription save_subscription = new Save_subscription();
		Vector usedAttribute = new Vector();

		// Every attribute outside the XML Schema instance namespace is copied, so xsi attributes
		// pass silently and anything else is later reported as unexpected.
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			if (!("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))) {
				Attribute attributeCopy = new Attribute();
				attribute.writeTo(attributeCopy);
				usedAttribute.add(attributeCopy);
			}
		}

		try {
			// Advance past whitespace to the first child token; the worker expects tok to already
			// hold the current token.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok =
					deserialize(
							dataTokenizer,
							token,
							mapping,
							save_subscription,
							usedAttribute,
							true,
							tok);
			// The worker returns the token it stopped on; anything but the element's end means an
			// unrecognised child remains, for example an element other than subscription after the
			// last subscription.
			if (tok != Tokenizer.END_TOKEN) {
				throw new MessageProcessingException(
						"Unexpected input element {"
								+ dataTokenizer.getNamespace()
								+ "}"
								+ dataTokenizer.getLocalName());
			}
			return save_subscription;
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			// Every failure, including the missing-element and attribute errors thrown by the
			// worker, reaches the caller wrapped in one more MessageProcessingException.
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Worker for both map-based entry points: it fills save_subscription in schema order and
	 * returns the token after the last consumed child, leaving the end-of-element check to the
	 * caller; tok must hold the current token on entry.
	 */
	private int deserialize(
			Tokenizer dataTokenizer,
			Token token,
			java.util.Map mapping,
			Save_subscription save_subscription,
			Vector usedAttribute,
			boolean checkAttribute,
			int tok)
			throws MessageProcessingException {
		try {
			//lookup variables
			Deserializer deserializer = null;
			boolean isNotExtension = false;

			String authInfo = null;
			SubscriptionArrayList subscriptionArrayList = null;

			//check attributes
			if (checkAttribute) {
				if (usedAttribute.size() != 0) {
					String attributes = "";

					for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
						Attribute attribute = (Attribute) iterator.next();

						if (attributes.length() != 0) {
							attributes =
									attributes
											+ ", "
											+ attribute.toString();
						} else {
							attributes =
									attributes
											+ attribute.toString();
						}
					}

					throw new MessageProcessingException(
							"Unexpected input attribute(s) "
									+ attributes
									+ " in "
									+ token.toString());
				}
			}

			// authInfo
			dataTokenizer.readToken(token);

			// authInfo is optional: it is taken when the current element is the standard
			// {urn:uddi-org:api_v3}authInfo or when the mapping registers the current element name
			// as a replacement for it.
			if ((tok != Tokenizer.END_TOKEN)
					&& (((isNotExtension =
							("authInfo".equals(dataTokenizer.getLocalName())
									&& "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())))
							|| (mapping.containsKey(
									new DeserializationMappingKey(
											new QName("urn:uddi-org:api_v3", "authInfo"),
											new QName(
													dataTokenizer.getNamespace(),
													dataTokenizer.getLocalName()))))))) {
				// Both branches read the element as plain text with StringDeserializer, so a
				// mapped replacement for authInfo is parsed the same way as the standard element.
				if (isNotExtension) {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					save_subscription.setAuthInfo(authInfo);
					// Move to the next non-whitespace token so the subscription checks below start
					// on the following child.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				} else {
					authInfo = StringDeserializer.deserialize(dataTokenizer, token);
					save_subscription.setAuthInfo(authInfo);
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			}

			// subscriptionArrayList
			if ((tok != Tokenizer.END_TOKEN)
					&& (isNotExtension =
							("subscription".equals(dataTokenizer.getLocalName())
									&& "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace())))
					|| (mapping.containsKey(
							new DeserializationMappingKey(
									new QName(
											"urn:uddi-org:sub_v3",
											"subscription"),
									new QName(
											dataTokenizer.getNamespace(),
											dataTokenizer.getLocalName()))))) {
				// Each pass consumes one subscription: isNotExtension selects the default
				// SubscriptionDeserializer, otherwise the deserializer found in the mapping for
				// this element name is used; the loop stops at the end token or at an element that
				// matches neither.
				while ((tok != Tokenizer.END_TOKEN)
						&& (isNotExtension =
								("subscription".equals(dataTokenizer.getLocalName())
										&& "urn:uddi-org:sub_v3".equals(
												dataTokenizer.getNamespace())))
						|| ((deserializer =
								(Deserializer) mapping.get(
										new DeserializationMappingKey(
												new QName(
														"urn:uddi-org:sub_v3",
														"subscription"),
												new QName(
														dataTokenizer.getNamespace(),
														dataTokenizer.getLocalName()))))
								!= null)) {

					// The list is created on the first subscription, so it stays null when none is
					// read and the required-element check below can fire.
					if (subscriptionArrayList == null) {
						subscriptionArrayList = new SubscriptionArrayList();
					}
					if (isNotExtension) {
						subscriptionArrayList.add(
								(Subscription)
										SubscriptionDeserializer.getInstance()
												.deserialize(dataTokenizer, token, mapping));
					} else {
						subscriptionArrayList.add(
								(Subscription)
										deserializer.deserialize(
												dataTokenizer, token, mapping));
					}
					// Advance after each item so the loop condition tests the next sibling.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				save_subscription.setSubscriptionArrayList(subscriptionArrayList);
			}

			// At least one subscription is required; with zero read, deserialization fails even if
			// authInfo was present.
			if (subscriptionArrayList == null) {
				throw new MessageProcessingException(
						"Missing required input element ({urn:uddi-org:sub_v3}subscriptionArrayList).");
			}
			return tok;
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		} catch (Exception e) {
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Public variant that skips the attribute check, so usedAttribute is ignored here, but it
	 * still enforces the required subscription and returns the stopping token.
	 */
	public int deserialize(
			Tokenizer dataTokenizer,
			Token token,
			java.util.Map mapping,
			Save_subscription save_subscription,
			Vector usedAttribute,
			int tok)
			throws MessageProcessingException {
		return deserialize(
				dataTokenizer, token, mapping, save_subscription, usedAttribute, false, tok);
	}

	/**
	 * Framework entry point. The map comes from the context data key "deserializationMapping"; a
	 * client context, when present, replaces the endpoint context's value, and
	 * ExtensionMapping.deserializationMapping is used when neither yields a map.
	 */
	public Object deserialize(
			Tokenizer dataTokenizer,
			Token token,
			Class targetClass,
			DeserializationContext context,
			DeserializationChain chain)
			throws MessageProcessingException {
		java.util.Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (java.util.Map) (serviceEndpointContext.getContextData().get("deserializationMapping"));
		}

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (java.util.Map) (serviceClientContext.getContextData().get("deserializationMapping"));
		}

		if (mapping == null) {
			mapping = ExtensionMapping.deserializationMapping;
		}

		try {
			// An entry keyed by the save_subscription name and the actual element name lets an
			// extension element replace save_subscription, handing the whole element to the
			// registered deserializer.
			if (mapping.containsKey(
					new DeserializationMappingKey(
							new QName("urn:uddi-org:sub_v3", "save_subscription"),
							new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				return ((Deserializer)
								mapping.get(
										new DeserializationMappingKey(
												new QName(
														"urn:uddi-org:sub_v3",
														"save_subscription"),
												new QName(
														dataTokenizer.getNamespace(),
														dataTokenizer.getLocalName()))))
						.deserialize(dataTokenizer, token, mapping);
			} else {
				// Otherwise parse it here, with the attribute check enabled.
				return deserialize(dataTokenizer, token, mapping);
			}
		} catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
	}

	// Implementation of org.ixretia.uddi.client.serialization.Deserializer and org.garnetor.wasp.serialization.XMLDeserializer
	public String getMechanismType() {
		// Same identifier as Save_subscriptionSerializer reports.
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable conf) {
	};
}
