/*
 * Turns a Find_relatedBusinesses request object into an XML element in the urn:uddi-org:api_v3
 * namespace, written through a TokenWriter. The chain-facing serialize picks a serialization
 * mapping and looks up an override for the whole object. With no override, it hands off to the
 * element-level serialize, which opens the element and writes the maxRows and listHead attributes.
 * It then writes the body children in a fixed order: authInfo, findQualifiers, one of
 * businessKey/fromKey/toKey, and keyedReference. The same mapping is passed down to every nested
 * serializer, so overrides apply to child elements as well.
 */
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Stateless serializer shared through the single instance held in the static field, which
 * getInstance returns.
 */
public class Find_relatedBusinessesSerializer  implements XMLSerializer, Serializer {
	//singleton 
	public static final Find_relatedBusinessesSerializer serializer = new Find_relatedBusinessesSerializer();
	
	/**
	Get instance of serializer.
	@return Find_relatedBusinessesSerializer
	*/
	public static Find_relatedBusinessesSerializer getInstance() {
		return serializer;
	}
	/** Serialize Find_relatedBusinesses.

	Uses default SerializationMappingValue.
	@param dataWriter
	@param object	Find_relatedBusinesses
	@param context SerializationContext
	@param chain 	Chain of serializers.
	@throws MessageCreatingException
	*/
	public void serialize(TokenWriter dataWriter,
			Object object,
			SerializationContext context,
			SerializationChain chain) throws MessageCreatingException
		{
			// Stays null until one of the two contexts or the default below supplies a mapping.
			Map mapping = null;
			ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

			// The endpoint context is read first, so a client context found afterwards takes
			// precedence over it.
			if (serviceEndpointContext != null) {
				mapping = (Map)serviceEndpointContext
						.getContextData().get("serializationMapping");
			}

			ServiceClientContext serviceClientContext =
				Current.getServiceClientContext();
			// When a client context exists, its value replaces the endpoint's even if its entry is
			// null, in which case the default below is used.
			if (serviceClientContext != null) {
				mapping = (Map)serviceClientContext.getContextData()
						.get("serializationMapping");
			}

			if (mapping == null) {
				mapping = ExtensionMapping.serializationMapping;
			}


			SerializationMappingValue serializationMappingValue = null;

			// The key pairs the object's runtime class name with the default element name. For a
			// plain Find_relatedBusinesses this is its class name plus
			// {urn:uddi-org:api_v3}find_relatedBusinesses. A hit lets the mapped serializer write
			// the object under the mapped element name.
			if ( (serializationMappingValue =
					 (SerializationMappingValue)mapping
						 .get(new SerializationMappingKey(object.getClass().getName(),
											  new QName("urn:uddi-org:api_v3",
														"find_relatedBusinesses")))) != null) {
				// get serializer that holds this class
				Serializer serializer = serializationMappingValue.getSerializer();
				// deliver him uri and local name
				String ns = serializationMappingValue.getElement().getNamespaceURI();
				String ln = serializationMappingValue.getElement().getLocalPart();
				serializer.serialize(dataWriter, object, ns, ln, mapping);
			} else {
				// With no override, the element-level serialize below writes the object under the
				// default element name.
				serialize(dataWriter, object, "urn:uddi-org:api_v3", "find_relatedBusinesses", mapping);
			}
	 }



	/**
	Serialize Find_relatedBusinesses with chosen element name.

	@param dataWriter
	@param object	Find_relatedBusinesses
	@param ns	      uri of element name
	@param ln	local name of element name
	@throws MessageCreatingException when some IOException arouse.
	*/	
	public void serialize(TokenWriter dataWriter, Object object, String ns, String ln, Map mapping) throws MessageCreatingException {
		// An object of any other class fails here with ClassCastException before anything is
		// written.
		Find_relatedBusinesses data = (Find_relatedBusinesses) object;
		try {
			// Opens the element; the leave call after the body must pair with it for the output to
			// stay balanced.
			dataWriter.enter(ns, ln);
			// The empty prefix binds ns as the default namespace for this element.
			dataWriter.setPrefixForNamespace("", ns);
			// Attributes are written right after enter and before any child element is opened.
			serializeAttribute(dataWriter, data, ns, ln, mapping);
			serializeBody(dataWriter, data, ns, ln, mapping);
			dataWriter.leave();
		} catch (IOException e) {
				// IOExceptions thrown by the writer or by serializeBody are wrapped, so callers
				// only see MessageCreatingException.
				throw new MessageCreatingException(e);
		}
	}

	/**
	Serializes attributes.
	@param dataWriter
	@param data	Find_relatedBusinesses
	@param ns	    uri of element name
	@param ln 	local name of element name
	@throws MessageCreatingException when some IOException arouse.
	*/
	public void serializeAttribute(TokenWriter dataWriter, Find_relatedBusinesses data, String ns, String ln, Map mapping) throws MessageCreatingException {

		// Both attributes are unqualified (empty namespace), and each is left out when
		// Helper.isNull reports it absent.
		Integer maxRows = data.getMaxRows();
		if (!Helper.isNull(maxRows)) {
			IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
		}

		Integer listHead = data.getListHead();
		if (!Helper.isNull(listHead)) {
			IntegerSerializer.serializeAttribute(dataWriter, listHead, "", "listHead");
		}

	}

	/**
	Serializes body.
	@param dataWriter
	@param data	Find_relatedBusinesses
	@param ns	    uri of element name
	@param ln 	local name of element name
	@throws MessageCreatingException when some IOException arouse.
    @throws MessageCreatingException
    @throws IOException
	*/
	public void serializeBody(TokenWriter dataWriter, Find_relatedBusinesses data, String ns, String ln, Map mapping) throws MessageCreatingException, IOException {

		// The authInfo element is written by StringSerializer under the fixed name, whether or not
		// the mapping has an authInfo entry.
		String authInfo = data.getAuthInfo();
		if (!Helper.isNull(authInfo)) {
			if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(),
								new QName("urn:uddi-org:api_v3", "authInfo")))) {

			SerializationMappingValue serializationMappingValue =
					(SerializationMappingValue)mapping
					.get(new SerializationMappingKey(authInfo.getClass().getName(),
									 new QName("urn:uddi-org:api_v3",
										   "authInfo")));
			// in add put there serializer	
			StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
			
			} else {
				StringSerializer.serialize(dataWriter, authInfo , "urn:uddi-org:api_v3", "authInfo");
			}
		}

		StringArrayList findQualifier = data.getFindQualifierArrayList();
		// The wrapper is written only for a non-empty list, so an empty list produces no
		// findQualifiers element at all rather than an empty one.
		if (!Helper.isNull(findQualifier) && findQualifier.size() > 0) {
			dataWriter.enter("urn:uddi-org:api_v3", "findQualifiers");

			// These holders are reused across iterations and reassigned on each lookup hit.
			Serializer serializer = null;
			String ns1 = null;
			String ln1 = null;
			SerializationMappingValue serializationMappingValue = null;

			StringArrayListIterator sali = findQualifier.stringArrayListIterator();

			while (sali.hasNext()) {
				String findQual = sali.next();
				// Each qualifier is looked up on its own, keyed by String's class name and the
				// findQualifier name. For example, two qualifiers with no mapping entry become two
				// findQualifier children inside one findQualifiers element.
				if ((serializationMappingValue = (SerializationMappingValue)mapping
					 .get(new SerializationMappingKey(findQual.getClass().getName(),
									  new QName("urn:uddi-org:api_v3",
												"findQualifier")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					ns1 = serializationMappingValue.getElement().getNamespaceURI();
					ln1 = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, findQual, ns1, ln1, mapping);
				} else {
					StringSerializer.serialize(dataWriter, findQual, "urn:uddi-org:api_v3", "findQualifier");
				}
			}
			// Closes the findQualifiers wrapper opened above.
			dataWriter.leave();
		}

		// At most one of businessKey, fromKey and toKey is written, in that order of preference.
		// For example, with businessKey null, fromKey "a" and toKey "b", only fromKey is written.
		String businessKey = data.getBusinessKey();
		if (!Helper.isNull(businessKey)) {
			// As with authInfo, both branches produce the same businessKey element.
			if (mapping.containsKey(new SerializationMappingKey(businessKey.getClass().getName(),
								new QName("urn:uddi-org:api_v3", "businessKey")))) {

			SerializationMappingValue serializationMappingValue =
					(SerializationMappingValue)mapping
					.get(new SerializationMappingKey(businessKey.getClass().getName(),
									 new QName("urn:uddi-org:api_v3",
										   "businessKey")));
			// in add put there serializer	
			StringSerializer.serialize(dataWriter, businessKey, "urn:uddi-org:api_v3", "businessKey");
			
			} else {
				StringSerializer.serialize(dataWriter, businessKey , "urn:uddi-org:api_v3", "businessKey");
			}
		} else {
			// businessKey isn't necesary - can be create from fromKey and toKey
			String fromKey = data.getFromKey();
			// Reached only when businessKey is absent.
			if (!Helper.isNull(fromKey)) {
				if (mapping.containsKey(new SerializationMappingKey(fromKey.getClass().getName(),
									new QName("urn:uddi-org:api_v3", "fromKey")))) {
	
				SerializationMappingValue serializationMappingValue =
						(SerializationMappingValue)mapping
						.get(new SerializationMappingKey(fromKey.getClass().getName(),
										 new QName("urn:uddi-org:api_v3",
											   "fromKey")));
				// in add put there serializer	
				StringSerializer.serialize(dataWriter, fromKey, "urn:uddi-org:api_v3", "fromKey");
				
				} else {
					StringSerializer.serialize(dataWriter, fromKey , "urn:uddi-org:api_v3", "fromKey");
				}
			} else {
				// Reached only when both businessKey and fromKey are absent; if toKey is absent
				// too, none of the three elements is written.
				String toKey = data.getToKey();
				if (!Helper.isNull(toKey)) {
					if (mapping.containsKey(new SerializationMappingKey(toKey.getClass().getName(),
										new QName("urn:uddi-org:api_v3", "toKey")))) {
		
					SerializationMappingValue serializationMappingValue =
							(SerializationMappingValue)mapping
							.get(new SerializationMappingKey(toKey.getClass().getName(),
											 new QName("urn:uddi-org:api_v3",
												   "toKey")));
					// in add put there serializer	
					StringSerializer.serialize(dataWriter, toKey, "urn:uddi-org:api_v3", "toKey");
					
					} else {
						StringSerializer.serialize(dataWriter, toKey , "urn:uddi-org:api_v3", "toKey");
					}
				}
			}
		}

		KeyedReference keyedReference = data.getKeyedReference();
		if (!Helper.isNull(keyedReference)) {
			// Unlike the string fields, a keyedReference entry in the mapping does change the
			// output: the mapped serializer writes the value under the mapped element name.
			if (mapping.containsKey(new SerializationMappingKey(keyedReference.getClass().getName(),
								new QName("urn:uddi-org:api_v3", "keyedReference")))) {

			SerializationMappingValue serializationMappingValue =
					(SerializationMappingValue)mapping
					.get(new SerializationMappingKey(keyedReference.getClass().getName(),
									 new QName("urn:uddi-org:api_v3",
										   "keyedReference")));
			// in add put there serializer	
			serializationMappingValue.getSerializer().serialize(dataWriter, keyedReference, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			
			} else {
				// Without an entry, the shared KeyedReferenceSerializer writes a keyedReference
				// element and receives the same mapping for its own children.
				KeyedReferenceSerializer.getInstance()
				.serialize(dataWriter, keyedReference , "urn:uddi-org:api_v3", "keyedReference", mapping);
			}
		}

	}

	/**
	Grab references
	@param object	Find_relatedBusinesses
	@param context SerializationContext
	@param serializationChain 	Chain of serializers.
	@throws MessageCreatingException
	*/	
	public void grabReferences(Object object,
			SerializationContext context,
			SerializationChain serializationChain) throws MessageCreatingException {
	}

	/**
	@param configurable Configurable
	*/
	public void init(Configurable configurable) {
	}

	/**
		@return String
	*/
	public String getMechanismType() {
		// A fixed mechanism identifier, the same for every call.
		return "ixretia:xmlser/1.0";
	}
}
