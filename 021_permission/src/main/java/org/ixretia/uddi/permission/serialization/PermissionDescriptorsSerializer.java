/*
 * Writes a PermissionDescriptors object as an XML element: its principal first, then each
 * permission descriptor, the order the matching deserializer reads. The framework entry point
 * chooses a serialization mapping from the endpoint or client context, defaulting to
 * ExtensionMapping. A mapping entry keyed by the object's class can replace both the serializer
 * and the element name. Otherwise serialize opens the element, writes attributes and body, and
 * closes it. Each child is likewise routed through the mapping by its runtime class before falling
 * back to PrincipalSerializer or PermissionDescriptorSerializer.
 */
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
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.ixretia.uddi.permission.struct.PermissionDescriptor;
import org.ixretia.uddi.permission.struct.PermissionDescriptorArrayList;
import org.ixretia.uddi.permission.struct.PermissionDescriptorArrayListIterator;
import org.ixretia.uddi.permission.struct.PermissionDescriptors;
import org.ixretia.uddi.permission.struct.Principal;
import org.ixretia.uddi.permission.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PermissionDescriptorsSerializer implements XMLSerializer, Serializer {

	/**
	 * Single shared instance; serializing keeps all of its state in arguments and locals.
	 */
	public final static PermissionDescriptorsSerializer serializer
		= new PermissionDescriptorsSerializer();

	public static PermissionDescriptorsSerializer getInstance() {
		return serializer;
	}

	//-----------------------------------------------------------------------------------------------------
	// XMLSerializer implementation
	//-----------------------------------------------------------------------------------------------------

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
		
		// As in the deserializer, a present client context overrides any endpoint mapping, and a
		// null result falls back to the static default.
		Map mapping = null;
	    ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
		if  (endpointContext != null) {
			mapping = (Map) endpointContext.getContextData().get("serializationMapping");	         
		}
	    ServiceClientContext clientContext = Current.getServiceClientContext();		
		if (clientContext != null) {
			mapping = (Map) clientContext.getContextData().get("serializationMapping");
		}
		if (mapping == null) {
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serialization = null;

		// at first, does exist and such a serializer in the mapping
		if ((serialization = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors")))) != null) {
			Serializer _serializer = serialization.getSerializer();
			String namespace = serialization.getElement().getNamespaceURI();
			String name = serialization.getElement().getLocalPart();
			_serializer.serialize(dataWriter, data, namespace, name, mapping);
		} else {
			serialize(dataWriter, data, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", mapping); // this serializer
		}
	}

    //-----------------------------------------------------------------------------------------------------
	// Serializer implementation
    //-----------------------------------------------------------------------------------------------------

	public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws MessageCreatingException {

		// The cast sits outside the try, so data of another type fails with an unwrapped
		// ClassCastException.
		PermissionDescriptors uddiObject = (PermissionDescriptors) data;

		try {
			// enter and leave bracket the element, so attributes must be written before the body,
			// and leave must come after every child.
			dataWriter.enter(namespace, name);

			serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
			serializeBody(dataWriter, uddiObject, namespace, name, mapping);

			dataWriter.leave();
		} catch (java.io.IOException ioe) {
			throw new MessageCreatingException(ioe);
		}
	}

	//-----------------------------------------------------------------------------------------------------
	// Common serialization mechanism
	//-----------------------------------------------------------------------------------------------------

	public void serializeAttribute(TokenWriter dataWriter, PermissionDescriptors uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException {
	
	}

	public void serializeBody(TokenWriter dataWriter, PermissionDescriptors uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException, java.io.IOException {

		Principal _Principal = uddiObject.getPrincipal();

		// Principal is optional; when Helper.isNull reports it absent, no principal element is
		// written.
		if (!Helper.isNull(_Principal)) {
			// The mapped element QName may rename the principal. On input, the deserializer
			// accepts such a name only through a deserialization mapping entry keyed by the
			// principal QName and that name.
			if (mapping.containsKey(new SerializationMappingKey(_Principal.getClass().getName(), new QName("http://ixretia.com/uddi/permission/5.0", "principal")))) {
				SerializationMappingValue serialization = (SerializationMappingValue) mapping.get(new SerializationMappingKey(_Principal.getClass().getName(), new QName("http://ixretia.com/uddi/permission/5.0", "principal")));
				Serializer _serializer = serialization.getSerializer();
				_serializer.serialize(dataWriter, _Principal, serialization.getElement().getNamespaceURI(), serialization.getElement().getLocalPart(), mapping);
			} else {
				PrincipalSerializer.getInstance().serialize(dataWriter, _Principal, "http://ixretia.com/uddi/permission/5.0", "principal", mapping); 
			}
		}

		PermissionDescriptorArrayList _PermissionDescriptorArrayList = uddiObject.getPermissionDescriptorArrayList();

		// An absent or empty list writes no descriptor elements at all.
		if ((!Helper.isNull(_PermissionDescriptorArrayList))  && _PermissionDescriptorArrayList.size() > 0) {
			PermissionDescriptorArrayListIterator _iterator = _PermissionDescriptorArrayList.permissionDescriptorArrayListIterator();
			Serializer _serializer = null;
			PermissionDescriptor _element = null;
			String namespace0 = null;
			String name0 = null;
			SerializationMappingValue serialization = null;

			while (_iterator.hasNext()) {
				_element = _iterator.next();
				// Looked up per element by runtime class, so a mixed list can use several
				// serializers. For example, one mapped subclass plus two plain descriptors give
				// one custom element and two default permissionDescriptor elements, in list order.
				if ((serialization = (SerializationMappingValue) mapping.get(new SerializationMappingKey(_element.getClass().getName(), new QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor")))) != null) {
					_serializer = serialization.getSerializer();
					namespace0 = serialization.getElement().getNamespaceURI();
					name0 = serialization.getElement().getLocalPart();
					_serializer.serialize(dataWriter, _element, namespace0, name0, mapping);
				} else {
					PermissionDescriptorSerializer.getInstance().serialize(dataWriter, _element, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptor", mapping); 
				}
			}
		}
	}
	
	public void grabReferences(Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
	}

	//-----------------------------------------------------------------------------------------------------
	// Configurable implementation
	//-----------------------------------------------------------------------------------------------------

	public void init(Configurable config) {}

    /**
     * Returns the same identifier as the matching deserializers.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
