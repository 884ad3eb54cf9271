/*
 * Writes a GroupInfo as an element whose children follow the same name, description, owner,
 * privateGroup, external order the matching deserializer reads. The framework entry resolves a
 * mapping table from the current endpoint or client context, or the extension default. It then
 * hands the object to a serializer registered for its class and the groupInfo element, or writes
 * it itself under groupInfo in the group namespace. Writing opens the element, emits attributes
 * and body, and closes it. Fields that Helper.isNull reports as null are left out.
 */
package org.ixretia.uddi.group.serialization;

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
import org.ixretia.uddi.group.struct.ExtensionMapping;

/**
 * Keeps no per-call state in fields, so the static instance is reused. It implements both the
 * framework serializer interface and the client-side one, so mapped lookups can call it directly.
 */
public class GroupInfoSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer   {

	public static final GroupInfoSerializer serializer = new GroupInfoSerializer();

	public static GroupInfoSerializer getInstance() {
		return serializer;
	}

	
	//---------------------------------------------------------------------------
	// XMLSerializer implementation
	//---------------------------------------------------------------------------

	/*
	* This method serializes GroupInfo type, using a mapped serializer if one is registered
	*/
	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
		throws MessageCreatingException {

		// The client context's entry replaces the endpoint's when both contexts exist. If that
		// entry is absent, the extension default is used instead.
		Map mapping = null;
		org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();

		if (serviceEndpointContext != null) {
			mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
		}

		org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
		}

		if (mapping == null){
		  mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMappingValue = null;

		// The key uses the runtime class name, so a subclass of GroupInfo needs its own entry to
		// be overridden. A mapped value supplies both the serializer and the element QName, so an
		// override can also rename the element.
		if ( (serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "groupInfo")))) != null){
		        Serializer serializer = serializationMappingValue.getSerializer();
		        String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
		        String localPart = serializationMappingValue.getElement().getLocalPart();
		        serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		}
		else serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "groupInfo", mapping);
	}

	/*
	* This method serializes GroupInfo type (complexType)
	*/
	public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
		throws MessageCreatingException {

		// Data of any other type fails the cast with a ClassCastException, which is not wrapped
		// here.
		org.ixretia.uddi.group.struct.GroupInfo uddiObject = (org.ixretia.uddi.group.struct.GroupInfo)data;

		try {
			// enter and leave must pair. An IOException between them skips leave and is rethrown
			// as MessageCreatingException.
			dataWriter.enter(namespace, localName);
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
			dataWriter.leave();
		}
		catch (java.io.IOException e){throw new MessageCreatingException(e);}
	}

	/**
	 * Writes nothing, so the element is always emitted without attributes.
	 */
	public void serializeAttribute(TokenWriter dataWriter, org.ixretia.uddi.group.struct.GroupInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
	{
	}

	public void serializeBody(TokenWriter dataWriter, org.ixretia.uddi.group.struct.GroupInfo uddiObject, String namespace, String localName, Map mapping)
         throws MessageCreatingException, java.io.IOException {

		// Each field is optional on output, but the deserializer demands name and owner. An object
		// lacking either will serialize yet fail to read back.
		String nameField = uddiObject.getName();
		if (!org.ixretia.uddi.group.util.Helper.isNull(nameField)){

                     // Both branches write the element with the default group namespace and local
                     // name, so a mapping entry for a field does not change the output.
                     if (mapping.containsKey(new SerializationMappingKey(nameField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "name")))){
                         SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping.get(new SerializationMappingKey(nameField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "name"))));
                         StringSerializer.serialize(dataWriter, nameField, "http://ixretia.com/uddi/group/5.0", "name");
                     }
                     else {
			StringSerializer.serialize(dataWriter, nameField, "http://ixretia.com/uddi/group/5.0", "name");
                     }
		}

		// Written second so the reader's description slot, tried after name, picks it up.
		String descriptionField = uddiObject.getDescription();
		if (!org.ixretia.uddi.group.util.Helper.isNull(descriptionField)){

                     if (mapping.containsKey(new SerializationMappingKey(descriptionField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "description")))){
                         SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping.get(new SerializationMappingKey(descriptionField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "description"))));
                         StringSerializer.serialize(dataWriter, descriptionField, "http://ixretia.com/uddi/group/5.0", "description");
                     }
                     else {
			StringSerializer.serialize(dataWriter, descriptionField, "http://ixretia.com/uddi/group/5.0", "description");
                     }
		}

		// Must stay third: the reader tries owner only after name and description.
		String ownerField = uddiObject.getOwner();
		if (!org.ixretia.uddi.group.util.Helper.isNull(ownerField)){

                     if (mapping.containsKey(new SerializationMappingKey(ownerField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "owner")))){
                         SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping.get(new SerializationMappingKey(ownerField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "owner"))));
                         StringSerializer.serialize(dataWriter, ownerField, "http://ixretia.com/uddi/group/5.0", "owner");
                     }
                     else {
			StringSerializer.serialize(dataWriter, ownerField, "http://ixretia.com/uddi/group/5.0", "owner");
                     }
		}

		// Boolean fields go through BooleanSerializer; their order relative to the string fields
		// is what the reader expects.
		Boolean privateGroupField = uddiObject.getPrivateGroup();
		if (!org.ixretia.uddi.group.util.Helper.isNull(privateGroupField)) {
                    
                     if (mapping.containsKey(new SerializationMappingKey(privateGroupField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "privateGroup")))){
                         SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping.get(new SerializationMappingKey(privateGroupField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "privateGroup"))));
                         BooleanSerializer.serialize(dataWriter, privateGroupField, "http://ixretia.com/uddi/group/5.0", "privateGroup");
                     }
                     else {
			BooleanSerializer.serialize(dataWriter, privateGroupField, "http://ixretia.com/uddi/group/5.0", "privateGroup");
                     }
		}

		// Written last, matching the reader's final slot; anything after it would be reported as
		// unexpected.
		Boolean externalField = uddiObject.getExternal();
		if (!org.ixretia.uddi.group.util.Helper.isNull(externalField)) {
                    
                     if (mapping.containsKey(new SerializationMappingKey(externalField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "external")))){
                         SerializationMappingValue serializationMappingValue = (SerializationMappingValue) (mapping.get(new SerializationMappingKey(externalField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "external"))));
                         BooleanSerializer.serialize(dataWriter, externalField, "http://ixretia.com/uddi/group/5.0", "external");
                     }
                     else {
			BooleanSerializer.serialize(dataWriter, externalField, "http://ixretia.com/uddi/group/5.0", "external");
                     }
		}

	}



	/**
	 * Must match the string GroupInfoDeserializer reports so the pair serves the same format.
	 */
	public String getMechanismType() {
		return "ixretia:xmlser/1.0";
	}

	/**
	 * Does nothing; no references are registered before this type is written.
	 */
	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}

	/**
	 * Reads no configuration; the shared instance is ready as constructed.
	 */
	public void init(Configurable configurable) {
	}
}
