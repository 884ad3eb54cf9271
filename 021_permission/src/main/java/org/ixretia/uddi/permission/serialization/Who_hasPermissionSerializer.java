package org.ixretia.uddi.permission.serialization;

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
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.ixretia.uddi.permission.struct.PermissionDescriptor;
import org.ixretia.uddi.permission.struct.Who_hasPermission;
import org.ixretia.uddi.permission.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializes a Who_hasPermission into a who_hasPermission element. The element name can be
 * replaced by a per-class entry in the serialization mapping.
 */
public class Who_hasPermissionSerializer implements XMLSerializer, Serializer {

	// serializer instance
	public static final Who_hasPermissionSerializer serializer = new Who_hasPermissionSerializer();

	//~ Class methods ---------------------------------------

	/**
	 *  Returns a singleton instance of element serializer.
	 *
	 *@return    serializer instance.
	 */
	public static Who_hasPermissionSerializer getInstance() {
		// The one shared instance. The class keeps no per-call state, so callers reuse it.
		return serializer;
	}


	//~ Methods Implementing interface XMLSerializer ---------------

	/**
	 * Serializes UDDI object
	 * @param dataWriter output tokenwriter
	 * @param data uddi object which is serialized
	 * @param context actual serialization context
	 * @param next next element in the serialization chain
	 */
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
		Map mapping = null;
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		}

		// The client context is checked second, so when both contexts exist the client's mapping
		// wins. This holds even if the client has no entry, in which case the shared default below
		// is used.
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
		}

		// This falls back to the shared, process-wide map, so it is never null past this point.
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMappingValue = null;
		// The lookup key pairs the runtime class name with the element QName. A subclass of
		// Who_hasPermission needs its own entry to be matched.
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/permission/5.0", "who_hasPermission"))))!=null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			// A registered serializer also decides the element namespace and name, not just the
			// content.
			serializer.serialize(dataWriter,data,namespaceURI,localPart,mapping);
		} else {
			// With no entry, this class writes the default who_hasPermission element itself.
			serialize(dataWriter,data,"http://ixretia.com/uddi/permission/5.0","who_hasPermission",mapping);
		}
	}


	/**
	 * Serializes UDDI object (dom serialization trick)
	 * @param dataWriter output tokenwriter
	 * @param data uddi object which is serialized
	 * @param namespace namespace uri used in serialization
	 * @param localName local part of qualified name
	 * @param mapping mapping of serializers/deserializers
	 */
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
		Who_hasPermission uddiObject = (Who_hasPermission)data;
		try {
			dataWriter.enter(namespace, localName);
			// Binding the empty prefix makes this namespace the default one. Child elements in the
			// same namespace are then written without a prefix.
			dataWriter.setPrefixForNamespace("", namespace);

			// dump attributes
			serializeAttribute(dataWriter,uddiObject,namespace,localName,mapping);

			// dump subelements
			serializeBody(dataWriter,uddiObject,namespace,localName,mapping);
			// enter and leave must stay paired. An IOException from either is rethrown as
			// MessageCreatingException.
			dataWriter.leave();
		}
		catch (IOException e) { throw new MessageCreatingException(e); }
	}


	/**
	 * Serializes UDDI object attributes
	 * @param dataWriter output tokenwriter
	 * @param uddiObject uddi object which is serialized
	 * @param namespace namespace uri used in serialization
	 * @param localName local part of qualified name
	 * @param mapping mapping of serializers/deserializers
	 */
	public void serializeAttribute(TokenWriter dataWriter, Who_hasPermission uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
	}


	/**
	 * Serializes UDDI object body
	 * @param dataWriter output tokenwriter
	 * @param uddiObject uddi object which is serialized
	 * @param namespace namespace uri used in serialization
	 * @param localName local part of qualified name
	 * @param mapping mapping of serializers/deserializers
	 */
	public void serializeBody(TokenWriter dataWriter, Who_hasPermission uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
		{
			// authInfo is written before permissionDescriptor, so this order fixes the child order
			// in the output. The element is omitted when Helper.isNull reports the value as null.
			String authInfo = uddiObject.getAuthInfo();
			if (!Helper.isNull(authInfo)) {
				if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(),new QName("http://ixretia.com/uddi/permission/5.0", "authInfo")))) {
					SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(),new QName("http://ixretia.com/uddi/permission/5.0", "authInfo")));
					StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/permission/5.0", "authInfo");
				}
				else StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/permission/5.0", "authInfo");
			}
		}
		{
			// A registered entry for the descriptor's runtime class can replace both the
			// serializer and the element name. Otherwise PermissionDescriptorSerializer writes
			// permissionDescriptor.
			PermissionDescriptor permissionDescriptor = uddiObject.getPermissionDescriptor();
			if (!Helper.isNull(permissionDescriptor)) {
				if (mapping.containsKey(new SerializationMappingKey(permissionDescriptor.getClass().getName(),new QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor")))) {
					SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(permissionDescriptor.getClass().getName(),new QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor")));
					serializationMappingValue.getSerializer().serialize(dataWriter,permissionDescriptor,serializationMappingValue.getElement().getNamespaceURI(),serializationMappingValue.getElement().getLocalPart(),mapping);
				}
				else PermissionDescriptorSerializer.getInstance().serialize(dataWriter,permissionDescriptor,"http://ixretia.com/uddi/permission/5.0","permissionDescriptor",mapping);
			}
		}
	}


	/**
	 * method to be implemented - not used
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}


	/**
	 * method to be implemented - not used
	 */
	public void init(Configurable configurable) {
	}


	/**
	 * Returns the serialization mechanism type.
	 */
	public String getMechanismType() {
		// This is the mechanism identifier reported to the serialization framework.
		return "ixretia:xmlser/1.0";
	}

}
