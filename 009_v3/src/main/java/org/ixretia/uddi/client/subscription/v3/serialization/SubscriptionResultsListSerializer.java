/*
 * Writes a SubscriptionResultsList object to an XML token stream as a subscriptionResultsList
 * element in the sub_v3 namespace. The framework entry point picks a serialization mapping from
 * the current endpoint or client context, or else a default, and checks it for an override
 * serializer for the object's class and element name. Without an override it falls through to the
 * five-argument serialize, which opens the element, writes the optional attribute, then the body,
 * and closes it. The body writes chunkToken, coveragePeriod and subscription, then at most one
 * kind of result, then any key bags, and every child checks the same mapping for an override
 * before using its default serializer. The mapping is passed down unchanged, so nested serializers
 * see the same overrides.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.subscription.v3.struct.CoveragePeriod;
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.struct.KeyBag;
import org.ixretia.uddi.client.subscription.v3.struct.KeyBagArrayList;
import org.ixretia.uddi.client.subscription.v3.struct.KeyBagArrayListIterator;
import org.ixretia.uddi.client.subscription.v3.struct.Subscription;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionResultsList;
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.ixretia.uddi.client.v3.serialization.AssertionStatusItemSerializer;
import org.ixretia.uddi.client.v3.serialization.BindingDetailSerializer;
import org.ixretia.uddi.client.v3.serialization.BusinessDetailSerializer;
import org.ixretia.uddi.client.v3.serialization.BusinessListSerializer;
import org.ixretia.uddi.client.v3.serialization.RelatedBusinessesListSerializer;
import org.ixretia.uddi.client.v3.serialization.ServiceDetailSerializer;
import org.ixretia.uddi.client.v3.serialization.ServiceListSerializer;
import org.ixretia.uddi.client.v3.serialization.TModelDetailSerializer;
import org.ixretia.uddi.client.v3.serialization.TModelListSerializer;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItem;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItemArrayList;
import org.ixretia.uddi.client.v3.struct.AssertionStatusItemArrayListIterator;
import org.ixretia.uddi.client.v3.struct.BindingDetail;
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.BusinessList;
import org.ixretia.uddi.client.v3.struct.RelatedBusinessesList;
import org.ixretia.uddi.client.v3.struct.ServiceDetail;
import org.ixretia.uddi.client.v3.struct.ServiceList;
import org.ixretia.uddi.client.v3.struct.TModelDetail;
import org.ixretia.uddi.client.v3.struct.TModelList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Implements two contracts: the framework's XMLSerializer hook, which receives a
 * SerializationContext and chain, and the mapping-driven Serializer contract, whose five-argument
 * serialize lets a mapping entry or a parent serializer name the element and pass the mapping
 * along.
 */
public class SubscriptionResultsListSerializer implements XMLSerializer, Serializer {
	/**
	 * Singleton.
	 */
	public static final SubscriptionResultsListSerializer serializer = new SubscriptionResultsListSerializer();

	/**
	 * @return instance
	 */
	public static SubscriptionResultsListSerializer getInstance() {
		// Every call returns the same eagerly created instance; the class has no instance fields,
		// so callers share nothing else through it.
		return serializer;
	}

	/**
	 * Serialize data object to XML stream.
	 * 
	 * @param dataWriter XML stream
	 * @param data data object
	 * @param context context
	 * @param next next serializer
	 * 
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		// The mapping is resolved in three steps: endpoint context, then client context, then the
		// default from ExtensionMapping.
		Map mapping = null;

		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			// When the context data has no serializationMapping entry, get yields null and the
			// later null check falls back to the default mapping.
			mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		}

		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			// This runs after the endpoint lookup, so when both contexts exist the client's value
			// replaces the endpoint's; for example, endpoint map A plus a client context without
			// the key leaves mapping null, and the default is used instead of A.
			mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
		}

		if (mapping == null) {
			// Reached only when neither context supplied a mapping, so mapping is non-null for
			// every lookup below.
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the runtime class name with the element QName, so a subclass of
		// SubscriptionResultsList only matches an entry registered under its own class name, not
		// one under the base class.
		if ((serializationMappingValue =
		         (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:sub_v3", "subscriptionResultsList")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			// The override takes its element name from the mapping entry, so the written element
			// may differ from subscriptionResultsList; the whole mapping is passed on for its
			// children.
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			// Default path: data must be a SubscriptionResultsList, or the cast in the next method
			// throws ClassCastException.
			this.serialize(dataWriter, data, "urn:uddi-org:sub_v3", "subscriptionResultsList", mapping);
		}
	}

	/**
	 * Serialize data object to XML stream.
	 * 
	 * @param dataWriter XML stream
	 * @param data data object
	 * @param namespace XML namespace
	 * @param localName XML name
	 * @param mapping serialization mapping
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		SubscriptionResultsList uddiObject = (SubscriptionResultsList)data;
		try {
			dataWriter.enter(namespace, localName);
			// Binding the empty prefix to this namespace makes it the default namespace for this
			// element and its sub_v3 children.
			dataWriter.setPrefixForNamespace("", namespace);
			// The attribute is written right after enter and before any child element, while the
			// start tag is still open, so this call has to come before serializeBody.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		} catch (IOException e) {
			// IOException from the writer or from serializeBody is rethrown as
			// MessageCreatingException, the only checked exception this method declares.
			throw new MessageCreatingException(e);
		}
	}

	/**
	 * Serialize object attributes to XML stream.
	 * 
	 * @param dataWriter XML stream
	 * @param uddiObject data object
	 * @param namespace XML namespace
	 * @param localName XML name
	 * @param mapping serialization mapping
	 */
	public void serializeAttribute(TokenWriter dataWriter, SubscriptionResultsList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
		Boolean someResultsUnavailable = uddiObject.getSomeResultsUnavailable();
		// The attribute is emitted only when Helper.isNull reports a value; it goes out with an
		// empty namespace, that is unqualified.
		if (!Helper.isNull(someResultsUnavailable)) {
			BooleanSerializer.serializeAttribute(dataWriter, someResultsUnavailable, "", "someResultsUnavailable");
		}
	}

	/**
	 * Serialize object body to XML stream.
	 * 
	 * @param dataWriter XML stream
	 * @param uddiObject data object
	 * @param namespace XML namespace
	 * @param localName XML name
	 * @param mapping serialization mapping
	 */
	public void serializeBody(TokenWriter dataWriter, SubscriptionResultsList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		String chunkToken = uddiObject.getChunkToken();
		if (!Helper.isNull(chunkToken)) {
			// In both branches the token goes out through StringSerializer as a sub_v3 chunkToken
			// element, so a mapping entry for it does not change the output.
			if (mapping.containsKey(new SerializationMappingKey(chunkToken.getClass().getName(), new QName("urn:uddi-org:sub_v3", "chunkToken")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(chunkToken.getClass().getName(), new QName("urn:uddi-org:sub_v3", "chunkToken")));
				StringSerializer.serialize(dataWriter, chunkToken, "urn:uddi-org:sub_v3", "chunkToken");
			} else {
				StringSerializer.serialize(dataWriter, chunkToken, "urn:uddi-org:sub_v3", "chunkToken");
			}
		}
		CoveragePeriod coveragePeriod = uddiObject.getCoveragePeriod();
		if (!Helper.isNull(coveragePeriod)) {
			// Override pattern shared by every child below: look up the child's class name plus
			// its element QName; on a hit, delegate to the mapped serializer and element name,
			// else use the default serializer and the standard element.
			if (mapping.containsKey(new SerializationMappingKey(coveragePeriod.getClass().getName(), new QName("urn:uddi-org:sub_v3", "coveragePeriod")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(coveragePeriod.getClass().getName(), new QName("urn:uddi-org:sub_v3", "coveragePeriod")));
				Serializer serializer = serializationMappingValue.getSerializer();
				String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
				String localPart = serializationMappingValue.getElement().getLocalPart();
				serializer.serialize(dataWriter, coveragePeriod, namespaceURI, localPart, mapping);
			} else {
				// Default writer for the coverage period, under the sub_v3 namespace and the
				// coveragePeriod element name.
				CoveragePeriodSerializer.getInstance().serialize(dataWriter, coveragePeriod, "urn:uddi-org:sub_v3", "coveragePeriod", mapping);
			}
		}
		Subscription subscription = uddiObject.getSubscription();
		if (!Helper.isNull(subscription)) {
			if (mapping.containsKey(new SerializationMappingKey(subscription.getClass().getName(), new QName("urn:uddi-org:sub_v3", "subscription")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(subscription.getClass().getName(), new QName("urn:uddi-org:sub_v3", "subscription")));
				Serializer serializer = serializationMappingValue.getSerializer();
				String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
				String localPart = serializationMappingValue.getElement().getLocalPart();
				serializer.serialize(dataWriter, subscription, namespaceURI, localPart, mapping);
			} else {
				// Subscription is written after coveragePeriod and before any result kind, fixing
				// the order of these children in the output.
				SubscriptionSerializer.getInstance().serialize(dataWriter, subscription, "urn:uddi-org:sub_v3", "subscription", mapping);
			}
		}
		// Start of an if-else chain: only the first non-null of bindingDetail, businessDetail,
		// serviceDetail, tModelDetail, businessList, relatedBusinessesList, serviceList,
		// tModelList and the assertion status items is written. For example, with both
		// bindingDetail and serviceList set, only bindingDetail appears.
		BindingDetail bindingDetail = uddiObject.getBindingDetail();
		if (!Helper.isNull(bindingDetail)) {
			// Result kinds belong to the api_v3 namespace, so their mapping keys and default
			// element names use urn:uddi-org:api_v3 rather than sub_v3.
			if (mapping.containsKey(new SerializationMappingKey(bindingDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingDetail")))) {
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(bindingDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingDetail")));
				Serializer serializer = serializationMappingValue.getSerializer();
				String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
				String localPart = serializationMappingValue.getElement().getLocalPart();
				serializer.serialize(dataWriter, bindingDetail, namespaceURI, localPart, mapping);
			} else {
				BindingDetailSerializer.getInstance().serialize(dataWriter, bindingDetail, "urn:uddi-org:api_v3", "bindingDetail", mapping);
			}
		} else {
			// Reached only when bindingDetail is null; each further else repeats this step for the
			// next result kind.
			BusinessDetail businessDetail = uddiObject.getBusinessDetail();
			if (!Helper.isNull(businessDetail)) {
				if (mapping.containsKey(new SerializationMappingKey(businessDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessDetail")))) {
					SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(businessDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessDetail")));
					Serializer serializer = serializationMappingValue.getSerializer();
					String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					String localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, businessDetail, namespaceURI, localPart, mapping);
				} else {
					BusinessDetailSerializer.getInstance().serialize(dataWriter, businessDetail, "urn:uddi-org:api_v3", "businessDetail", mapping);
				}
			} else {
				ServiceDetail serviceDetail = uddiObject.getServiceDetail();
				if (!Helper.isNull(serviceDetail)) {
					if (mapping.containsKey(new SerializationMappingKey(serviceDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceDetail")))) {
						SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(serviceDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceDetail")));
						Serializer serializer = serializationMappingValue.getSerializer();
						String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
						String localPart = serializationMappingValue.getElement().getLocalPart();
						serializer.serialize(dataWriter, serviceDetail, namespaceURI, localPart, mapping);
					} else {
						ServiceDetailSerializer.getInstance().serialize(dataWriter, serviceDetail, "urn:uddi-org:api_v3", "serviceDetail", mapping);
					}
				} else {
					TModelDetail tModelDetail = uddiObject.getTModelDetail();
					if (!Helper.isNull(tModelDetail)) {
						if (mapping.containsKey(new SerializationMappingKey(tModelDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelDetail")))) {
							SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(tModelDetail.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelDetail")));
							Serializer serializer = serializationMappingValue.getSerializer();
							String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
							String localPart = serializationMappingValue.getElement().getLocalPart();
							serializer.serialize(dataWriter, tModelDetail, namespaceURI, localPart, mapping);
						} else {
							TModelDetailSerializer.getInstance().serialize(dataWriter, tModelDetail, "urn:uddi-org:api_v3", "tModelDetail", mapping);
						}
					} else {
						// The list kinds are checked only after all four detail kinds are null.
						BusinessList businessList = uddiObject.getBusinessList();
						if (!Helper.isNull(businessList)) {
							if (mapping.containsKey(new SerializationMappingKey(businessList.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessList")))) {
								SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(businessList.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessList")));
								Serializer serializer = serializationMappingValue.getSerializer();
								String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
								String localPart = serializationMappingValue.getElement().getLocalPart();
								serializer.serialize(dataWriter, businessList, namespaceURI, localPart, mapping);
							} else {
								BusinessListSerializer.getInstance().serialize(dataWriter, businessList, "urn:uddi-org:api_v3", "businessList", mapping);
							}
						} else {
							RelatedBusinessesList relatedBusinessesList = uddiObject.getRelatedBusinessesList();
							if (!Helper.isNull(relatedBusinessesList)) {
								if (mapping.containsKey(new SerializationMappingKey(relatedBusinessesList.getClass().getName(), new QName("urn:uddi-org:api_v3", "relatedBusinessesList")))) {
									SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(relatedBusinessesList.getClass().getName(), new QName("urn:uddi-org:api_v3", "relatedBusinessesList")));
									Serializer serializer = serializationMappingValue.getSerializer();
									String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
									String localPart = serializationMappingValue.getElement().getLocalPart();
									serializer.serialize(dataWriter, relatedBusinessesList, namespaceURI, localPart, mapping);
								} else {
									RelatedBusinessesListSerializer.getInstance().serialize(dataWriter, relatedBusinessesList, "urn:uddi-org:api_v3", "relatedBusinessesList", mapping);
								}
							} else {
								ServiceList serviceList = uddiObject.getServiceList();
								if (!Helper.isNull(serviceList)) {
									if (mapping.containsKey(new SerializationMappingKey(serviceList.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceList")))) {
										SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(serviceList.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceList")));
										Serializer serializer = serializationMappingValue.getSerializer();
										String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
										String localPart = serializationMappingValue.getElement().getLocalPart();
										serializer.serialize(dataWriter, serviceList, namespaceURI, localPart, mapping);
									} else {
										ServiceListSerializer.getInstance().serialize(dataWriter, serviceList, "urn:uddi-org:api_v3", "serviceList", mapping);
									}
								} else {
									TModelList tModelList = uddiObject.getTModelList();
									if (!Helper.isNull(tModelList)) {
										if (mapping.containsKey(new SerializationMappingKey(tModelList.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelList")))) {
											SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(tModelList.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelList")));
											Serializer serializer = serializationMappingValue.getSerializer();
											String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
											String localPart = serializationMappingValue.getElement().getLocalPart();
											serializer.serialize(dataWriter, tModelList, namespaceURI, localPart, mapping);
										} else {
											TModelListSerializer.getInstance().serialize(dataWriter, tModelList, "urn:uddi-org:api_v3", "tModelList", mapping);
										}
									} else {
										// Last choice, reached only when all eight earlier result
										// kinds are null.
										AssertionStatusItemArrayList assertionStatusItemArrayList = uddiObject.getAssertionStatusItemArrayList();
										if (!Helper.isNull(assertionStatusItemArrayList)) {
											// The items are wrapped in one assertionStatusReport
											// element; there is no size check, so an empty but
											// non-null list still writes an empty wrapper.
											dataWriter.enter("urn:uddi-org:api_v3", "assertionStatusReport");
											Serializer serializer = null;
											String namespaceURI = null;
											String localPart = null;
											SerializationMappingValue serializationMappingValue = null;
											// The lookup is repeated per item, so a list mixing
											// subclasses can send each item to a different
											// serializer.
											for (AssertionStatusItemArrayListIterator iterator = assertionStatusItemArrayList.assertionStatusItemArrayListIterator(); iterator.hasNext();) {
												AssertionStatusItem item = iterator.next();
												if ((serializationMappingValue =
												         (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "assertionStatusItem")))) != null) {
													serializer = serializationMappingValue.getSerializer();
													namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
													localPart = serializationMappingValue.getElement().getLocalPart();
													serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
												} else {
													AssertionStatusItemSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "assertionStatusItem", mapping);
												}
											}
											// Closes the assertionStatusReport wrapper opened
											// above; it must pair with that enter before the key
											// bags are written at the parent level.
											dataWriter.leave();
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Key bags are written after the result choice whatever result kind was chosen, including
		// when none was.
		KeyBagArrayList keyBagArrayList = uddiObject.getKeyBagArrayList();
		// A null or empty list writes nothing; unlike the assertion items there is no wrapper, and
		// each bag becomes a direct child of subscriptionResultsList.
		if (!Helper.isNull(keyBagArrayList) && keyBagArrayList.size() > 0) {
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			for (KeyBagArrayListIterator iterator = keyBagArrayList.keyBagArrayListIterator(); iterator.hasNext();) {
				KeyBag item = iterator.next();
				if ((serializationMappingValue =
				            (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:sub_v3", "keyBag")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else {
					// Default path writes each bag as a sub_v3 keyBag element through the shared
					// KeyBagSerializer instance.
					KeyBagSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:sub_v3", "keyBag", mapping);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.garnetor.wasp.serialization.XMLSerializer#grabReferences(java.lang.Object, org.garnetor.wasp.serialization.SerializationContext, org.garnetor.wasp.serialization.SerializationChain)
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	/**
	 * No configuration is read; the serializer behaves the same whatever Configurable it is given.
	 */
	public void init(Configurable configurable) {
	}

	/* (non-Javadoc)
	 * @see org.garnetor.wasp.serialization.XMLSerializer#getMechanismType()
	 */
	public String getMechanismType() {
		// The constant mechanism identifier the framework receives for this serializer.
		return "ixretia:xmlser/1.0";
	}
}
