package org.ixretia.uddi.client.category.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.Move_category;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceSerializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * <br>UDDI category Move_category class serializer implementation.
 */
public class Move_categorySerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance returned by getInstance; the class has no other fields.
	 */
	public static final Move_categorySerializer serializer = new Move_categorySerializer();
	
	public static Move_categorySerializer getInstance() {
		return serializer;
	}

	/*
	 * Implementation of org.garnetor.wasp.serialization.XMLSerializer.
	 */

	public void serialize(TokenWriter dataWriter, Object data,
			SerializationContext context, SerializationChain next)
			throws MessageCreatingException {

		// Extension mapping
        Map mapping = null;

        // handle case if we are on a server.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        // The client lookup runs after the endpoint lookup, so with both contexts present the
        // client's entry wins. If that entry is absent, mapping falls back to the generated
        // default.
        if (serviceEndpointContext != null)
                mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        // handle case if we called a server.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
                mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");

        // as fallback the generated mapping is used
        if (mapping == null)
        	mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;
        // The key pairs data's runtime class name with the move_category QName, so the lookup
        // depends on the object's actual class.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "move_category")))) != null) {
                // call own specific serializer
                Serializer serializer = serializationMappingValue.getSerializer();

                String namespace = serializationMappingValue.getElement().getNamespaceURI();
                String localName = serializationMappingValue.getElement().getLocalPart();

                // The extension chooses the element name from its mapping entry and gets the same
                // mapping for the children.
                serializer.serialize(dataWriter, data, namespace, localName, mapping);
        }
        else {
                serialize(dataWriter, data, "http://ixretia.com/uddi/category/v3/5.0", "move_category", mapping);
        }
	}

	/*
	 * Implementation of org.ixretia.uddi.client.serialization.Serializer.
	 */

	public void serialize(TokenWriter dataWriter, Object data, String namespace,
			String localName, Map mapping) throws MessageCreatingException {
	
			// Any other type fails this cast with ClassCastException.
			Move_category uddiObject = (Move_category) data;

	
			// Entering first and leaving last keeps the default-namespace binding, attributes and
			// body inside this wrapper element. An IOException from the writer is wrapped as
			// MessageCreatingException.
			try {
				// enter the right namespace of wrapper element
				dataWriter.enter(namespace, localName);

				// register required namespaces
				dataWriter.setPrefixForNamespace("", namespace);

				serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
				serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

				// finallize element
				dataWriter.leave();
			} catch (IOException e) {
				throw new MessageCreatingException(e);
			}
	}

	/**
	 * Move_category writes no attributes, consistent with Move_categoryDeserializer rejecting any
	 * attribute outside the schema-instance namespace.
	 */
	public void serializeAttribute(TokenWriter dataWriter,
			Move_category uddiObject, String namespace, String localName,
			Map mapping) throws MessageCreatingException {
	}

	public void serializeBody(TokenWriter dataWriter, Move_category uddiObject,
			String namespace, String localName, Map mapping)
			throws MessageCreatingException, IOException {
	
			String authInfo = uddiObject.getAuthInfo();
			if (!Helper.isNull(authInfo)) {
		
				// Extension support
				if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "authInfo")))) {
					SerializationMappingValue value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "authInfo")));
					StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/category/v3/5.0", "authInfo");
					
				}
				else 
					StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/category/v3/5.0", "authInfo");
				
			}
			// Here keyedReference is written in the category namespace, not urn:uddi-org:api_v3 as
			// in Get_rootPathSerializer, which matches the name Move_categoryDeserializer looks
			// for.
			KeyedReference keyedReference = uddiObject.getKeyedReference();
			if (!Helper.isNull(keyedReference)) {
		
				// Extension support
				if (mapping.containsKey(new SerializationMappingKey(keyedReference.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "keyedReference")))) {
					// The key uses the child's runtime class. A registered extension chooses both
					// the serializer and the element name for the child, and it receives the same
					// mapping.
					SerializationMappingValue value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(keyedReference.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "keyedReference")));
					value.getSerializer().serialize(dataWriter, keyedReference, value.getElement().getNamespaceURI(), value.getElement().getLocalPart(), mapping);
				}
				else 
					KeyedReferenceSerializer.getInstance().serialize(dataWriter, keyedReference, "http://ixretia.com/uddi/category/v3/5.0", "keyedReference", mapping);
				
			}
			// newParentKeyedReference is optional and written last; its lookup works like the
			// keyedReference one, under its own element name.
			KeyedReference newParentKeyedReference = uddiObject.getNewParentKeyedReference();
			if (!Helper.isNull(newParentKeyedReference)) {
		
				// Extension support
				if (mapping.containsKey(new SerializationMappingKey(newParentKeyedReference.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "newParentKeyedReference")))) {
					SerializationMappingValue value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(newParentKeyedReference.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "newParentKeyedReference")));
					value.getSerializer().serialize(dataWriter, newParentKeyedReference, value.getElement().getNamespaceURI(), value.getElement().getLocalPart(), mapping);
				}
				else 
					KeyedReferenceSerializer.getInstance().serialize(dataWriter, newParentKeyedReference, "http://ixretia.com/uddi/category/v3/5.0", "newParentKeyedReference", mapping);
				
			}
	}

	/**
	 * No reference graph is collected; the object tree is written inline by serialize.
	 */
	public void grabReferences(Object obj, SerializationContext context,
			SerializationChain next) throws MessageCreatingException {
		
	}

	/**
	 * The same mechanism identifier is returned by the other serializer and the deserializer in
	 * this package.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	public void init(Configurable configurable) {
	}

}
