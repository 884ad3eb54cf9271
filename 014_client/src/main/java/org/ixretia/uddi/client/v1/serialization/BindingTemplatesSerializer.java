package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.BindingTemplate;
import org.ixretia.uddi.client.v1.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v1.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v1.struct.BindingTemplates;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class <code>BindingTemplatesSerializer</code> is serializing
 * <code>BindingTemplates</code> objects.  mapping of XML format into it's external
 * representation (Java language in this case) is as follows:
 *
 *
 * Elements:
 *   <ul>
 *     <li> arrayList of <code>BindingTemplate</code> : <code>BindingTemplateArrayList</code>
 *   </ul>
 *	This class is used during serialization.  S.a.
 *	<code>BindingTemplatesDeserializer</code>.
 */

public class BindingTemplatesSerializer implements XMLSerializer, Serializer {

	/** The singleton instance */
	public static final BindingTemplatesSerializer serializer = new BindingTemplatesSerializer();

	/** Returns the singleton instance */
	public static BindingTemplatesSerializer getInstance() { return serializer; }

 	/**
	* If extension mapping contains a value using object class name as a key, the value (serializer ref and qname) are used for the object serialization.
	* If there's no serializer assigned, then the default serialize method is called.
	* @param dataWriter Token writer
	* @param data object we want to serialize
	* @param context
	* @param next
	* @throws MessageCreatingException
	*/
	public void  serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

		// get extension mapping from service context (when serialization is done on server side)
		Map mapping = null;
		// The server-side mapping is read first. If a client context also exists, its mapping
		// replaces it below.
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");

		// this is called when the serialization process is done from clientside, then we must check the mapping that is set to client
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		// If the client context has no serializationMapping entry, this resets mapping to null,
		// and the default mapping applies.
		if (serviceClientContext != null)  mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");

		// the extension mapping is not set yet, we can set the default instance
		if (mapping == null) mapping = ExtensionMapping.serializationMapping;


		// The lookup key is the runtime class name of data, so a subclass is matched only if it is
		// registered under its own name.
		SerializationMappingValue serializationMappingValue = null;
		/* if there's an entry in the mapping table that goes for this object, then serialize it with this mapping */
		if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "bindingTemplates")))) != null) {
			String qNamespace, qName;
			Serializer serializer = null;
			serializer = serializationMappingValue.getSerializer();
			qNamespace = serializationMappingValue.getElement().getNamespaceURI();
			qName = serializationMappingValue.getElement().getLocalPart();
			// The extension writes the whole element, including its start and end, so no enter or
			// leave happens here.
			serializer.serialize(dataWriter, data, qNamespace, qName, mapping);
		} else {
			// Without a mapping entry, the element is written as
			// {urn:uddi-org:api}bindingTemplates.
			serialize(dataWriter, data, "urn:uddi-org:api", "bindingTemplates",  mapping);
		}

	}

	/**
	* Serializes the <code>bindingTemplates</code> object to XML format according to the
	* mapping description without any mapping extension information.
	* @param dataWriter response writer
	* @param data object we want to serialize
	* @param namespace the required namespace
	* @param localName the required local name
	* @param mapping mapping of extension data types
	* @throws MessageCreatingException
	*/
	public void serialize(TokenWriter dataWriter, Object data, String namespace,
						  String localName, Map mapping) throws MessageCreatingException {

		// The cast throws ClassCastException for any other type. It is outside the try block, so
		// it is not wrapped.
		BindingTemplates uddiObject = (BindingTemplates)data;
		try {
			// write object serialization to response writer

			dataWriter.enter(namespace, localName);

			// Attributes must be written right after enter and before any child element, so
			// serializeAttribute comes before serializeBody. This method writes nothing, but
			// subclasses may override it.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			// leave closes the element opened by enter. An exception thrown between the two leaves
			// it open.
			dataWriter.leave();



		} catch (IOException e) {
			// Only IOException is wrapped. MessageCreatingException from the item serializers
			// passes through unchanged.
			throw new MessageCreatingException(e);
		}
	}

	/**
	* This is an auxiliary method used by extensions to load the required data.
	* It serializes XML attributes of the bindingTemplates object.
	* @param dataWriter the writer to which the data will be saved
	* @param uddiObject input parameter, bindingTemplates object
	* @param namespace the required namespace
	* @param localName the required localName
	* @param mapping the mapping of custom namespaces
	* @throws MessageCreatingException
	*/
	public void serializeAttribute(TokenWriter dataWriter, BindingTemplates uddiObject, String namespace,
						  String localName, Map mapping ) throws MessageCreatingException {}


	/**
	* This is an auxiliary method used by extensions to load the required data.
	* It serializes XML elements and values of the bindingTemplates object.
	* @param dataWriter the writer to which the data will be saved
	* @param uddiObject input parameter, bindingTemplates object
	* @param namespace the required namespace
	* @param localName the required localName
	* @param mapping the mapping of custom namespaces
	* @throws MessageCreatingException
	* @throws IOException
	*/
	public void serializeBody(TokenWriter dataWriter, BindingTemplates uddiObject, String namespace,
						  String localName, Map mapping ) throws MessageCreatingException, IOException {

		BindingTemplateArrayList bindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
		// When the list is null or empty, no child elements are written, and the result is an
		// empty bindingTemplates element.
		if (!Helper.isNull(bindingTemplateArrayList) && bindingTemplateArrayList.size() > 0) {

		String qNamespace, qName;
		Serializer serializer = null;
		qNamespace = null;
		qName = null;
		SerializationMappingValue serializationMappingValue = null;

			for (BindingTemplateArrayListIterator bindingTemplateArrayListIterator =
				bindingTemplateArrayList.bindingTemplateArrayListIterator();
				bindingTemplateArrayListIterator.hasNext(); ) {
				BindingTemplate bindingTemplateItem = bindingTemplateArrayListIterator.next();
				/* if there's an entry in the mapping table that goes for this object item, then serialize it with this mapping */
				if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(bindingTemplateItem.getClass().getName(), new QName("urn:uddi-org:api", "bindingTemplate")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					qNamespace = serializationMappingValue.getElement().getNamespaceURI();
					qName = serializationMappingValue.getElement().getLocalPart();
					// The extension item is written under the element name taken from the mapping
					// value, not under bindingTemplate.
					serializer.serialize(dataWriter, bindingTemplateItem, qNamespace, qName, mapping);
				} else {
					// Items with no mapping entry are written as {urn:uddi-org:api}bindingTemplate
					// through the default item serializer.
					BindingTemplateSerializer.getInstance().serialize(dataWriter, bindingTemplateItem, "urn:uddi-org:api", "bindingTemplate", mapping);
				}			}
		}
	}

	/**
	* Does nothing; no references are collected.
	* @param data class instance
	* @param context SerializationContext
	* @param next SerializationChain
	* @throws MessageCreatingException
	*/
	public void grabReferences(java.lang.Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	}



  /**
	* Initializes the serializer. Nothing needs to be configured.
	* @param configurable
	*/
	public void init(Configurable configurable) {}

	/** Returns the identification of the serialization mechanism.
	* @return String returns an identification of serialization mechanism
	*/
	public String getMechanismType() {
		// Must equal the deserializer's mechanism string.
		return "ixretia:xmlser/1.0";
	}
}
