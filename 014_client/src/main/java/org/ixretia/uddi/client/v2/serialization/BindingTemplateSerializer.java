/*
 * Writes a BindingTemplate object as a bindingTemplate element in the urn:uddi-org:api_v2
 * namespace through a TokenWriter. The framework entry point picks a serialization mapping and
 * either hands the object to a serializer registered for its runtime class or calls the
 * five-argument serialize. That method opens the element, writes serviceKey and bindingKey as
 * unqualified attributes, writes the body children and closes the element. The body writes
 * descriptions, then either accessPoint or hostingRedirector, then a tModelInstanceDetails
 * wrapper. Each child is first looked up in the same mapping by runtime class and element QName,
 * falling back to the default serializer singleton for that child.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.AccessPoint;
import org.ixretia.uddi.client.v2.struct.BindingTemplate;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.HostingRedirector;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfoArrayList;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfoArrayListIterator;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * UDDI binding template struct serializer.
 */
public class BindingTemplateSerializer implements XMLSerializer, Serializer {

	/**
	 * Shared instance; the class has no instance fields, so every caller can use this one object.
	 */
	public static final BindingTemplateSerializer serializer = new BindingTemplateSerializer();
	
	public static BindingTemplateSerializer getInstance() {
		return BindingTemplateSerializer.serializer;
	}

	public void serialize(TokenWriter dataWriter, Object data, SerializationContext context,
		SerializationChain next) throws MessageCreatingException {

		Map mapping = null;

		// The endpoint context is read first and the client context second, so when both exist the
		// client entry wins; a client context without an entry sets mapping back to null, which
		// selects the ExtensionMapping default rather than the endpoint's mapping.
		ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
		if (serviceEndpointContext != null) {
			mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
		}
		ServiceClientContext serviceClientContext = Current.getServiceClientContext();
		if (serviceClientContext != null) {
			mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
		}
		if (mapping == null) { 
			mapping = ExtensionMapping.serializationMapping;
		}

		SerializationMappingValue serializationMappingValue = null;
		// The key pairs the object's runtime class name with the default element QName, so a
		// registered subclass can get its own serializer and its own element name, taken from the
		// mapping value.
		if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(),new QName("urn:uddi-org:api_v2","bindingTemplate")))) != null) {
			Serializer serializer = serializationMappingValue.getSerializer();
			String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			String localPart = serializationMappingValue.getElement().getLocalPart();
			serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
		} else {
			// No override for this class, so the standard element name and namespace are used.
			this.serialize(dataWriter, data, "urn:uddi-org:api_v2", "bindingTemplate", mapping);
		}
	}

	public void serialize(TokenWriter dataWriter, Object data, String namespace,
		String localName, Map mapping) throws MessageCreatingException {

		// A non-BindingTemplate argument fails here with ClassCastException, which is not
		// converted because only IOException is caught below.
		BindingTemplate uddiObject = (BindingTemplate)data;

		try {

			dataWriter.enter(namespace, localName);

			// Attributes have to be written right after enter and before any child content, so
			// this call must stay ahead of serializeBody.
			serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
			
			serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

			dataWriter.leave();

		} catch (IOException e) {
			// Writer I/O failures from enter, leave or the body are reported as
			// MessageCreatingException.
			throw new MessageCreatingException(e);
		}
	}

	public void serializeAttribute(TokenWriter dataWriter, BindingTemplate uddiObject, String namespace,
			String localName, Map mapping) throws MessageCreatingException {

		String serviceKey = uddiObject.getServiceKey();
		// Keys for which Helper.isNull is true are left out; the empty namespace argument makes
		// the attributes unqualified.
		if (!Helper.isNull(serviceKey)) {
			StringSerializer.serializeAttribute(dataWriter, serviceKey, "", "serviceKey");
		}
		
		String bindingKey = uddiObject.getBindingKey();
		if (!Helper.isNull(bindingKey)) {
			StringSerializer.serializeAttribute(dataWriter, bindingKey, "", "bindingKey");
		}
			
	}

	public void serializeBody(TokenWriter dataWriter, BindingTemplate uddiObject, String namespace,
			String localName, Map mapping) throws MessageCreatingException, IOException {
				
		DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
		// Description children are written only for a non-null, non-empty list; otherwise the
		// element starts directly with the access point part.
		if (!Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0) {
			//List of DescriptionSerializers
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			
			DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator();
			while (iterator.hasNext()) {
				Description item = iterator.next();
				// The lookup is repeated for every item, so a list mixing Description subclasses
				// can route each one to a different serializer.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(),new QName("urn:uddi-org:api_v2","description")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else {
					DescriptionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "description", mapping);
				}
			}

		}
		
		//accessPoint and hostingRedirector are mutually exclusive; accessPoint takes precedence
		AccessPoint accessPoint = uddiObject.getAccessPoint();
		if (!Helper.isNull(accessPoint)) {
			//List of AccessPointSerializers
			if (mapping.containsKey(new SerializationMappingKey(accessPoint.getClass().getName(),new QName("urn:uddi-org:api_v2","accessPoint")))) {
				// A mapped override writes the access point with the element namespace and local
				// name stored in the mapping value instead of the defaults.
				SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(accessPoint.getClass().getName(),new QName("urn:uddi-org:api_v2","accessPoint")));
				Serializer serializer = serializationMappingValue.getSerializer();
				serializer.serialize(dataWriter, accessPoint, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
			} else {
				AccessPointSerializer.getInstance().serialize(dataWriter, accessPoint, "urn:uddi-org:api_v2", "accessPoint", mapping);
			}
		} else {
			// Reached only when the access point is absent; if the redirector is absent as well,
			// neither element is written.
			HostingRedirector hostingRedirector = uddiObject.getHostingRedirector();
			if (!Helper.isNull(hostingRedirector)) {
				//List of HostingRedirectorSerializers
				if (mapping.containsKey(new SerializationMappingKey(hostingRedirector.getClass().getName(),new QName("urn:uddi-org:api_v2","hostingRedirector")))) {
					SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(hostingRedirector.getClass().getName(),new QName("urn:uddi-org:api_v2","hostingRedirector")));
					Serializer serializer = serializationMappingValue.getSerializer();
					serializer.serialize(dataWriter, hostingRedirector, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
				} else {
					HostingRedirectorSerializer.getInstance().serialize(dataWriter, hostingRedirector, "urn:uddi-org:api_v2", "hostingRedirector", mapping);
				}
			}
		}
		
		//always serialize tModelInstanceDetails element
		TModelInstanceInfoArrayList tModelInstanceInfoArrayList = uddiObject.getTModelInstanceInfoArrayList();
		// The wrapper always uses the urn:uddi-org:api_v2 namespace, even when the outer element
		// was written under a different namespace from the mapping; with a null or empty list it
		// comes out as an empty tModelInstanceDetails element.
		dataWriter.enter("urn:uddi-org:api_v2","tModelInstanceDetails");
		if (!Helper.isNull(tModelInstanceInfoArrayList) && tModelInstanceInfoArrayList.size() > 0) {
			//List of TModelInstanceInfoSerializers
			Serializer serializer = null;
			String namespaceURI = null;
			String localPart = null;
			SerializationMappingValue serializationMappingValue = null;
			
			TModelInstanceInfoArrayListIterator iterator = tModelInstanceInfoArrayList.tModelInstanceInfoArrayListIterator();
			while (iterator.hasNext()) {
				TModelInstanceInfo item = iterator.next();
				// Each tModelInstanceInfo is dispatched by its own runtime class, just like the
				// descriptions above.
				if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(),new QName("urn:uddi-org:api_v2","tModelInstanceInfo")))) != null) {
					serializer = serializationMappingValue.getSerializer();
					namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
					localPart = serializationMappingValue.getElement().getLocalPart();
					serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
				} else {
					TModelInstanceInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "tModelInstanceInfo", mapping);
				}
			}
		}
		// Closes the tModelInstanceDetails wrapper; this enter/leave pair must stay balanced,
		// since the leave in serialize closes the bindingTemplate element itself.
		dataWriter.leave();
		
	}

	/**
	 * Collects no references; serialization depends only on the serialize methods.
	 */
	public void grabReferences(Object data, SerializationContext context,
		SerializationChain next) throws MessageCreatingException	{
	}

	public void init(Configurable configurable) {
	}

	//Identifier of the serialization mechanism
	public String getMechanismType()
	{
		// Same identifier as the one returned by BindingTemplatesSerializer and
		// BindingTemplatesDeserializer.
		return "ixretia:xmlser/1.0";
	}
}
