/*
 * Reads a subscriptionResultsList XML element from a token stream into a SubscriptionResultsList
 * object, and lets extension elements registered in a mapping stand in for the expected children.
 * The framework entry point takes the mapping from the current endpoint or client context, or from
 * ExtensionMapping's default table. It then either hands the whole element to a mapped
 * deserializer or calls the three-argument deserialize. That method gathers the element's non-XSI
 * attributes, steps to the first child and runs the private worker. The worker takes children in a
 * fixed order (chunkToken, coveragePeriod, subscription, at most one result body, then any number
 * of keyBags) and returns the token it stopped on, which the outer method must find to be an end
 * token.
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
import org.ixretia.uddi.client.subscription.v3.struct.CoveragePeriod;
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.struct.KeyBag;
import org.ixretia.uddi.client.subscription.v3.struct.KeyBagArrayList;
import org.ixretia.uddi.client.subscription.v3.struct.Subscription;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionResultsList;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItem;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItemArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
* Deserializer for subscriptionResultsList
*/ 

public class SubscriptionResultsListDeserializer implements XMLDeserializer, Deserializer 
{

	/**
	 * The class has no fields, so a new instance behaves the same as the shared one from
	 * getInstance.
	 */
	public SubscriptionResultsListDeserializer() {}

	/**
	 * Returns the singleton held in the static field at the end of the class.
	 */
	public static SubscriptionResultsListDeserializer getInstance() {
		return deserializer;
	}


	/**
	 * Entry point for a start element already read into token; the tokenizer must still be on that
	 * start element, because the first step moves into its children. Returns a new
	 * SubscriptionResultsList, and I/O, tokenizer and any other failures all surface as
	 * MessageProcessingException.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
		SubscriptionResultsList subscriptionResultsList = new SubscriptionResultsList();
		// Holds copies of the attributes the worker must account for; the worker removes the ones
		// it recognises and, with checkAttribute true, fails on any that are left.
		Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++) {
			Attribute attribute = token.getAttribute(i);
			// Attributes in the XML Schema instance namespace, such as xsi:type, are dropped here
			// so they are never reported as unexpected.
			if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
				// Each kept attribute is copied into its own Attribute object, because the shared
				// token is refilled by every later readToken call.
				Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}	
		}  
		
		try {
			// Moves from the start element to its first non-whitespace child or to its closing
			// tag; the worker tests this tok value before it reads the token.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
			tok = deserialize(dataTokenizer, token, mapping, subscriptionResultsList, usedAttribute, true, tok);
			// The worker stops at the first child it cannot place. If that child is not the
			// closing tag, for example a second subscription element after the keyBags, the input
			// is rejected here with the element's qualified name.
			if (tok != Tokenizer.END_TOKEN) 
				throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
		} catch (IOException e) {
			throw new MessageProcessingException(e);
		}
			catch (TokenizerException e) {
				throw new MessageProcessingException(e);
			}
			catch (Exception e) {
				throw new MessageProcessingException(e);
			}
		return subscriptionResultsList;

	}

	/**
	 * Worker behind both public paths. checkAttribute decides whether leftover attributes are an
	 * error, and tok is the already-advanced token type of the first child. It fills
	 * subscriptionResultsList in place and returns the token type it stopped on, so a caller that
	 * embeds this content can continue from there.
	 */
	private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, SubscriptionResultsList subscriptionResultsList, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
		try { 
			// Assigned inside the repeated-element loop conditions to the mapped extension
			// deserializer for the current element; it is used only when the element does not
			// carry the built-in name.
			Deserializer deserializer = null;
			// True when the current element has the built-in qualified name, and false when it
			// matched only through the mapping; it is assigned inside each test.
			boolean isNotExtension;
						String chunkToken = null;
			// These locals record what was read, so the required-element checks at the end can see
			// whether coveragePeriod and subscription were found.
			CoveragePeriod coveragePeriod = null;
			Subscription subscription = null;
			org.ixretia.uddi.client.v3.struct.BindingDetail bindingDetail = null;
			org.ixretia.uddi.client.v3.struct.BusinessDetail businessDetail = null;
			org.ixretia.uddi.client.v3.struct.ServiceDetail serviceDetail = null;
			org.ixretia.uddi.client.v3.struct.TModelDetail tModelDetail = null;
			org.ixretia.uddi.client.v3.struct.BusinessList businessList = null;
			org.ixretia.uddi.client.v3.struct.RelatedBusinessesList relatedBusinessesList = null;
			org.ixretia.uddi.client.v3.struct.ServiceList serviceList = null;
			org.ixretia.uddi.client.v3.struct.TModelList tModelList = null;
			AssertionStatusItemArrayList assertionStatusItemArrayList = null;
			KeyBagArrayList keyBagArrayList = null;
			Boolean someResultsUnavailable = null;
			Iterator iterator = usedAttribute.iterator();
			while (iterator.hasNext()) {
				Attribute attribute = (Attribute) iterator.next();
				// Matches the unqualified someResultsUnavailable attribute: the namespace test
				// accepts a null or empty uri, so a prefixed attribute with the same local name
				// stays in the vector.
				if (attribute.value != null && "someResultsUnavailable".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals(""))) {
					someResultsUnavailable = new Boolean(StringDeserializer.deserialize(attribute.value));
					subscriptionResultsList.setSomeResultsUnavailable(someResultsUnavailable);
					// Removing the attribute marks it as consumed for the leftover check below and
					// for callers of the six-argument overload. The break takes only the first
					// match, so with two such attributes the second stays and, with checkAttribute
					// true, is reported as unexpected.
					iterator.remove();
					break;
				}
			}
			// Builds a comma-separated list of every unconsumed attribute, for example "a, b" for
			// two, and fails, naming the start element.
			if (checkAttribute && usedAttribute.size() != 0) {
				String attributes = "";
				iterator = usedAttribute.iterator();
				while (iterator.hasNext()) {
					Attribute attribute = (Attribute) iterator.next();
					if (attributes.length() != 0)
						attributes = attributes + ", " +  attribute.toString();
					else 
						attributes = attributes + attribute.toString();
				}
					
				throw new MessageProcessingException("Unexpected input attribute(s) "+ attributes +" in " + token.toString());
			}
			// Loads the element that tok points at into the shared token, so child deserializers
			// receive the current element. Every branch below ends with the same nextNonWhitespace
			// and readToken pair, which keeps tok and token in step.
			dataTokenizer.readToken(token);

				// Reset before each optional test, because the assignment inside the condition is
				// skipped when tok is an end token, and a stale true from the previous element
				// would otherwise remain.
				isNotExtension = false;
				// An element counts as chunkToken either by its own name in the sub_v3 namespace
				// or when the mapping has a key that pairs the expected chunkToken name with the
				// element's actual name.
				if (tok != Tokenizer.END_TOKEN && (((isNotExtension = ("chunkToken".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "chunkToken"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) 
				 {
					if (isNotExtension) {
						chunkToken = StringDeserializer.deserialize(dataTokenizer, token);
						subscriptionResultsList.setChunkToken(chunkToken);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);

					} else {
						// A mapped substitute for chunkToken is still read as plain text; no
						// mapped deserializer is consulted for this string child.
						chunkToken = StringDeserializer.deserialize(dataTokenizer, token);
						subscriptionResultsList.setChunkToken(chunkToken);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}
				isNotExtension = false;
				// coveragePeriod is optional at this point in the scan, but it is checked as
				// required after all children are read.
				if (tok != Tokenizer.END_TOKEN && (((isNotExtension = ("coveragePeriod".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "coveragePeriod"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) 
				 {
					if (isNotExtension) {
						coveragePeriod = (CoveragePeriod) CoveragePeriodDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						subscriptionResultsList.setCoveragePeriod(coveragePeriod);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);

					} else {
						// The mapped deserializer is looked up with the same key as the test
						// above, and its result is cast to CoveragePeriod. A mapped deserializer
						// that returns another class causes a ClassCastException, which the catch
						// below wraps.
						coveragePeriod = (CoveragePeriod) (((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "coveragePeriod"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping));
						subscriptionResultsList.setCoveragePeriod(coveragePeriod);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}
				isNotExtension = false;
				// subscription, also required, must follow coveragePeriod. An element out of this
				// order is not matched here and ends as an unexpected-element or missing-element
				// error.
				if (tok != Tokenizer.END_TOKEN && (((isNotExtension = ("subscription".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "subscription"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) 
				 {
					if (isNotExtension) {
						subscription = (Subscription) SubscriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						subscriptionResultsList.setSubscription(subscription);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);

					} else {
						subscription = (Subscription) (((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "subscription"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping));
						subscriptionResultsList.setSubscription(subscription);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				}
				isNotExtension = false;
				// The else-if chain accepts at most one result body, from bindingDetail through
				// tModelList or an assertionStatusReport, all in the api_v3 namespace. Once one
				// body is taken, a second body element stays unmatched and ends the scan.
				if (tok != Tokenizer.END_TOKEN && (((isNotExtension = ("bindingDetail".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingDetail"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) 
				 {
					if (isNotExtension) {
						bindingDetail = (org.ixretia.uddi.client.v3.struct.BindingDetail) org.ixretia.uddi.client.v3.serialization.BindingDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						subscriptionResultsList.setBindingDetail(bindingDetail);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);

					} else {
						bindingDetail = (org.ixretia.uddi.client.v3.struct.BindingDetail) (((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping));
						subscriptionResultsList.setBindingDetail(bindingDetail);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				} else if (tok != Tokenizer.END_TOKEN && (((isNotExtension = ("businessDetail".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessDetail"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) 
				 {
					if (isNotExtension) {
						businessDetail = (org.ixretia.uddi.client.v3.struct.BusinessDetail) org.ixretia.uddi.client.v3.serialization.BusinessDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						subscriptionResultsList.setBusinessDetail(businessDetail);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);

					} else {
						businessDetail = (org.ixretia.uddi.client.v3.struct.BusinessDetail) (((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping));
						subscriptionResultsList.setBusinessDetail(businessDetail);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				} else if (tok != Tokenizer.END_TOKEN && (((isNotExtension = ("serviceDetail".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceDetail"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) 
				 {
					if (isNotExtension) {
						serviceDetail = (org.ixretia.uddi.client.v3.struct.ServiceDetail) org.ixretia.uddi.client.v3.serialization.ServiceDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						subscriptionResultsList.setServiceDetail(serviceDetail);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);

					} else {
						serviceDetail = (org.ixretia.uddi.client.v3.struct.ServiceDetail) (((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping));
						subscriptionResultsList.setServiceDetail(serviceDetail);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				} else if (tok != Tokenizer.END_TOKEN && (((isNotExtension = ("tModelDetail".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelDetail"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) 
				 {
					if (isNotExtension) {
						tModelDetail = (org.ixretia.uddi.client.v3.struct.TModelDetail) org.ixretia.uddi.client.v3.serialization.TModelDetailDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						subscriptionResultsList.setTModelDetail(tModelDetail);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);

					} else {
						tModelDetail = (org.ixretia.uddi.client.v3.struct.TModelDetail) (((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelDetail"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping));
						subscriptionResultsList.setTModelDetail(tModelDetail);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				} else if (tok != Tokenizer.END_TOKEN && (((isNotExtension = ("businessList".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessList"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) 
				 {
					if (isNotExtension) {
						businessList = (org.ixretia.uddi.client.v3.struct.BusinessList) org.ixretia.uddi.client.v3.serialization.BusinessListDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						subscriptionResultsList.setBusinessList(businessList);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);

					} else {
						businessList = (org.ixretia.uddi.client.v3.struct.BusinessList) (((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping));
						subscriptionResultsList.setBusinessList(businessList);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				} else if (tok != Tokenizer.END_TOKEN && (((isNotExtension = ("relatedBusinessesList".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "relatedBusinessesList"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) 
				 {
					if (isNotExtension) {
						relatedBusinessesList = (org.ixretia.uddi.client.v3.struct.RelatedBusinessesList) org.ixretia.uddi.client.v3.serialization.RelatedBusinessesListDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						subscriptionResultsList.setRelatedBusinessesList(relatedBusinessesList);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);

					} else {
						relatedBusinessesList = (org.ixretia.uddi.client.v3.struct.RelatedBusinessesList) (((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "relatedBusinessesList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping));
						subscriptionResultsList.setRelatedBusinessesList(relatedBusinessesList);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				} else if (tok != Tokenizer.END_TOKEN && (((isNotExtension = ("serviceList".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceList"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) 
				 {
					if (isNotExtension) {
						serviceList = (org.ixretia.uddi.client.v3.struct.ServiceList) org.ixretia.uddi.client.v3.serialization.ServiceListDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						subscriptionResultsList.setServiceList(serviceList);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);

					} else {
						serviceList = (org.ixretia.uddi.client.v3.struct.ServiceList) (((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping));
						subscriptionResultsList.setServiceList(serviceList);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				} else if (tok != Tokenizer.END_TOKEN && (((isNotExtension = ("tModelList".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelList"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) 
				 {
					if (isNotExtension) {
						tModelList = (org.ixretia.uddi.client.v3.struct.TModelList) org.ixretia.uddi.client.v3.serialization.TModelListDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
						subscriptionResultsList.setTModelList(tModelList);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);

					} else {
						tModelList = (org.ixretia.uddi.client.v3.struct.TModelList) (((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping));
						subscriptionResultsList.setTModelList(tModelList);
						tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
						dataTokenizer.readToken(token);
					}
				} else if (tok != Tokenizer.END_TOKEN &&  "assertionStatusReport".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) {
					// The list is created and set on the result before any items are read.
					assertionStatusItemArrayList = new AssertionStatusItemArrayList();
					subscriptionResultsList.setAssertionStatusItemArrayList(assertionStatusItemArrayList);
					// Fills token with the report element so its attribute count can be checked;
					// any attribute on the wrapper is rejected.
					dataTokenizer.readToken(token);
					if (token.getAttributeCount() != 0) 
						throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
					// Steps to the report's first item or to its closing tag.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
					if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("assertionStatusItem".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "assertionStatusItem"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
						// Items are appended until an element matches neither the
						// assertionStatusItem name nor a mapped extension. An empty report still
						// gives the result the empty list set above.
						while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("assertionStatusItem".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "assertionStatusItem"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) 
						 {
							// The list is already non-null from the wrapper step, so this guard
							// does not create a new list here, and items go into that same list.
							if (assertionStatusItemArrayList == null) 
								assertionStatusItemArrayList = new AssertionStatusItemArrayList();
							// Built-in items go through AssertionStatusItemDeserializer;
							// substitutes use the deserializer captured by the loop condition.
							if (isNotExtension) {
								assertionStatusItemArrayList.add((AssertionStatusItem) org.ixretia.uddi.client.v3.serialization.AssertionStatusItemDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
							} else {
								assertionStatusItemArrayList.add((AssertionStatusItem) deserializer.deserialize(dataTokenizer, token, mapping));
							}
							tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
							dataTokenizer.readToken(token);
						}
						// Sets the same list instance again, now holding every item read.
						subscriptionResultsList.setAssertionStatusItemArrayList(assertionStatusItemArrayList);
					}
					// After the items, tok is the report's closing tag, and this step moves past
					// it to the element that follows the report.
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
			// keyBag may repeat any number of times and is read whether or not a result body was
			// present. Its test and loop follow the same name-or-mapping pattern as the assertion
			// items.
			if (tok != Tokenizer.END_TOKEN && (isNotExtension = ("keyBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "keyBag"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
				while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("keyBag".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "keyBag"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) 
				 {
					// The list is created lazily, so when no keyBag is present the result's keyBag
					// list is never set, unlike the assertion list, which is set even when empty.
					if (keyBagArrayList == null) 
						keyBagArrayList = new KeyBagArrayList();
					if (isNotExtension) {
						keyBagArrayList.add((KeyBag) KeyBagDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
					} else {
						keyBagArrayList.add((KeyBag) deserializer.deserialize(dataTokenizer, token, mapping));
					}
					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
					dataTokenizer.readToken(token);
				}
				subscriptionResultsList.setKeyBagArrayList(keyBagArrayList);
			}
			// The required checks run only after the whole scan. For example, content that starts
			// with subscription leaves coveragePeriod null and fails here, rather than at the
			// caller's unexpected-element check.
			if (coveragePeriod == null) 
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:sub_v3}coveragePeriod).");
			if (subscription == null) 
				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:sub_v3}subscription).");
			// Returns the token type where matching stopped; the three-argument caller requires an
			// end token, while the six-argument caller decides for itself.
			return tok;
		}
		catch (TokenizerException e) {
			throw new MessageProcessingException(e);
		}
		catch (Exception e) {
			// Any other exception, including a ClassCastException from a mapped deserializer's
			// result, is wrapped into MessageProcessingException.
			throw new MessageProcessingException(e);
		}
	}

	/**
	 * Variant for callers that have already advanced to the first child and handle attributes
	 * themselves. Because checkAttribute is false, unrecognised attributes stay in usedAttribute
	 * instead of raising an error.
	 */
	public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, SubscriptionResultsList subscriptionResultsList, Vector usedAttribute, int tok) throws MessageProcessingException {
		return deserialize(dataTokenizer, token, mapping, subscriptionResultsList, usedAttribute, false, tok);	
	}


	/**
	 * Framework entry point. The Class, context and chain arguments are not consulted, and the
	 * extension mapping comes from the current service context.
	 */
	public Object deserialize(Tokenizer dataTokenizer, Token token,	Class c, DeserializationContext context, DeserializationChain chain)
		throws MessageProcessingException {
		Map mapping = null;
		
		ServiceEndpointContext sctx = Current.getServiceEndpointContext();
		if (sctx != null)
			mapping = (Map) sctx.getContextData().get("deserializationMapping");
		// A client context, when present, replaces any endpoint mapping with its own entry, even a
		// missing one, which then falls back to the default below.
		ServiceClientContext clientctx = Current.getServiceClientContext();
		if (clientctx != null)
			mapping = (Map) clientctx.getContextData().get("deserializationMapping");
		if (mapping == null) 
			mapping = ExtensionMapping.deserializationMapping; 
		try {
			// If the element itself is registered as a substitute for subscriptionResultsList, the
			// whole element goes to the mapped deserializer and this class does none of its own
			// parsing.
			if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "subscriptionResultsList"), new QName (dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) 
				return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "subscriptionResultsList"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			else 
				return deserialize(dataTokenizer, token, mapping);
		
		} catch(TokenizerException e) {
			throw new MessageProcessingException(e);
		}	
	}

	/**
	 * Fixed identifier of the serialization mechanism this deserializer is registered under.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * Nothing is configured here; the class keeps no settings, and the mapping is fetched on each
	 * call.
	 */
	public void init(Configurable conf) {
	}

	/**
	 * Shared instance returned by getInstance. It holds no per-call state, because everything a
	 * parse needs is passed in as arguments or kept in locals.
	 */
	public static final SubscriptionResultsListDeserializer deserializer = new SubscriptionResultsListDeserializer();
	
}
