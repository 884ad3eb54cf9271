/*
 * Writes an AssertionStatusItem as an XML element in the UDDI v3 namespace. The framework entry
 * point picks a mapping table from the current service context and, if the item's class has an
 * entry for the element, hands the whole job to the mapped serializer under the mapped element
 * name. Otherwise it opens the element, writes completionStatus as an attribute, then writes
 * fromKey, toKey, keyedReference and keysOwned as child elements in that order. The same mapping
 * is passed down so nested structures can be swapped out too.
 */
package org.ixretia.uddi.client.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.v3.struct.AssertionStatusItem;
import org.ixretia.uddi.client.v3.struct.CompletionStatus;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.KeysOwned;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no per-call state, so the one shared instance exposed by serializer and getInstance serves
 * every call.
 */
public class AssertionStatusItemSerializer implements XMLSerializer, Serializer {

	public static final AssertionStatusItemSerializer serializer = new AssertionStatusItemSerializer();

	public static AssertionStatusItemSerializer getInstance() {
								
		return serializer;
	}

  	/**
  	 * Framework entry point: resolves the mapping table first, then either delegates to a mapped
  	 * serializer or falls back to the default assertionStatusItem element.
  	 */
  	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

		Map mapping = null;

		
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}
		
		// The client context is read after the endpoint context, so when both exist the client's
		// serializationMapping is the one used.
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}

		// With neither context holding a table, the static ExtensionMapping table is used, so
		// mapping is never null below.
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}
			
		SerializationMappingValue serializationMappingValue = null;

  		// The key pairs the runtime class name with the default element QName; for example, a
  		// registered subclass of AssertionStatusItem can be written under another element by its
  		// own serializer.
  		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "assertionStatusItem"))))!=null) {
  			Serializer serializer = serializationMappingValue.getSerializer();
  			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
    		String localPart = serializationMappingValue.getElement().getLocalPart();
    		
    		serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
  		} else {
  			serialize(dataWriter, data, "urn:uddi-org:api_v3", "assertionStatusItem", mapping);
  		}
    }

  	/**
  	 * Writes one complete element; data must be an AssertionStatusItem or the cast fails with
  	 * ClassCastException before anything is written.
  	 */
  	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
	
		AssertionStatusItem uddiObject = (AssertionStatusItem) data;
	
		try	{
		
			// The element is entered before the attributes are written, because attributes attach
			// to the open element; leave closes it after the children.
			dataWriter.enter(namespace, localName);

			// write attributes
            
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

			// write elements

			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			dataWriter.leave();
		} catch (IOException ex) {
			// Writer I/O failures surface as MessageCreatingException, the only checked exception
			// this method declares.
			throw new MessageCreatingException(ex);
		}
	}
		
	/**
	 * Adds the completionStatus attribute to the element already opened by the caller; nothing is
	 * written when Helper.isNull reports the status as null.
	 */
	public void serializeAttribute(TokenWriter dataWriter, AssertionStatusItem uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

		// write attributes
			
		CompletionStatus completionStatus = uddiObject.getCompletionStatus();
	
		if (!Helper.isNull(completionStatus)) {
			try {	
				// The empty namespace makes the attribute unqualified, and EnumHelper turns the
				// enum into its string value; any failure there is wrapped.
				StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(completionStatus), "", "completionStatus");
			} catch (Exception ex) {
				throw new MessageCreatingException(ex);
			}
		}	

	}

	/**
	 * Child order in the output follows the order of the blocks below: fromKey, toKey,
	 * keyedReference, keysOwned. Fields that Helper.isNull rejects are left out rather than
	 * written empty.
	 */
	public void serializeBody(TokenWriter dataWriter, AssertionStatusItem uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException  {

		// write elements
				
		String fromKeyField = uddiObject.getFromKey();
		// A null fromKey produces no fromKey element at all.
		if (!Helper.isNull(fromKeyField)) {
			
  			if (mapping.containsKey(new SerializationMappingKey(fromKeyField.getClass().getName(),new QName("urn:uddi-org:api_v3", "fromKey")))) {
  				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(fromKeyField.getClass().getName(),new QName("urn:uddi-org:api_v3", "fromKey")));
				StringSerializer.serialize(dataWriter, fromKeyField, "urn:uddi-org:api_v3", "fromKey");
  			} else {
  				StringSerializer.serialize(dataWriter, fromKeyField, "urn:uddi-org:api_v3", "fromKey");
  			}
		} 
			
		String toKeyField = uddiObject.getToKey();
		if (!Helper.isNull(toKeyField)) {
			
  			if (mapping.containsKey(new SerializationMappingKey(toKeyField.getClass().getName(),new QName("urn:uddi-org:api_v3", "toKey")))) {
  				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(toKeyField.getClass().getName(),new QName("urn:uddi-org:api_v3", "toKey")));
				StringSerializer.serialize(dataWriter, toKeyField, "urn:uddi-org:api_v3", "toKey");
  			} else {
  				StringSerializer.serialize(dataWriter, toKeyField, "urn:uddi-org:api_v3", "toKey");
  			}
		} 
			
		KeyedReference keyedReferenceField = uddiObject.getKeyedReference();
		if (!Helper.isNull(keyedReferenceField)) {
			
  			// A mapping entry for the keyedReference's runtime class supplies both the serializer
  			// and the element name; without one, KeyedReferenceSerializer writes it as a v3
  			// keyedReference element.
  			if (mapping.containsKey(new SerializationMappingKey(keyedReferenceField.getClass().getName(),new QName("urn:uddi-org:api_v3", "keyedReference")))) {
  				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(keyedReferenceField.getClass().getName(),new QName("urn:uddi-org:api_v3", "keyedReference")));
			    serializationMappingValue.getSerializer().serialize(dataWriter, keyedReferenceField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
  			} else {
  				KeyedReferenceSerializer.getInstance().serialize(dataWriter, keyedReferenceField, "urn:uddi-org:api_v3", "keyedReference", mapping);
  			}
		} 
			
		KeysOwned keysOwnedField = uddiObject.getKeysOwned();
		if (!Helper.isNull(keysOwnedField)) {
			
  			// Same lookup as for keyedReference, with KeysOwnedSerializer and the v3 keysOwned
  			// element as the fallback.
  			if (mapping.containsKey(new SerializationMappingKey(keysOwnedField.getClass().getName(),new QName("urn:uddi-org:api_v3", "keysOwned")))) {
  				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(keysOwnedField.getClass().getName(),new QName("urn:uddi-org:api_v3", "keysOwned")));
			    serializationMappingValue.getSerializer().serialize(dataWriter, keysOwnedField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
  			} else {
  				KeysOwnedSerializer.getInstance().serialize(dataWriter, keysOwnedField, "urn:uddi-org:api_v3", "keysOwned", mapping);
  			}
		} 

	}

	/**
	 * No references are collected; the element is written inline by serialize.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	public void init(Configurable configurable) {
	}

	/**
	 * The same mechanism identifier string is returned by the serializers and deserializer in this
	 * package.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}
}
