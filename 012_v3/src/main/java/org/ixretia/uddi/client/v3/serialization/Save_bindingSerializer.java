/*
 * Writes a Save_binding object as a save_binding element in the UDDI v3 namespace, holding an
 * optional authInfo child and then one child per binding template. The framework entry serialize
 * first picks a serialization mapping from the current call context. It then either hands the
 * whole object to a serializer registered for the object's class and element, or falls back to the
 * local serialize, which opens the element and delegates the attributes and the body. The same
 * mapping map is passed down to every nested serializer, so a registration can also change how any
 * child is written.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Save_binding;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Save_bindingSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {

    /**
     * Shared instance returned by getInstance; the class has no instance fields, so this one
     * object can serve every call.
     */
    public static final Save_bindingSerializer serializer = new Save_bindingSerializer();

    public static Save_bindingSerializer getInstance() { return serializer; }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	// The mapping is looked up in order: the endpoint context's entry, then the client context's
	// entry. The client entry replaces the endpoint one whenever a client context exists, even
	// when that entry is absent and so null. Only a null result falls back to the static default
	// map.
	java.util.Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
	    mapping = (java.util.Map)serviceEndpointContext.getContextData().get("serializationMapping");
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
	    mapping = (java.util.Map)serviceClientContext.getContextData().get("serializationMapping");
	if (mapping == null)
	    mapping = ExtensionMapping.serializationMapping;
	org.ixretia.uddi.client.serialization.SerializationMappingValue mappingValue = null;
	// The key pairs the runtime class name with the default element name. A subclass of
	// Save_binding registered under its own class name can therefore get its own serializer and
	// its own output element.
	if ((mappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(
					new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "save_binding"))))
	    != null) {
	    org.ixretia.uddi.client.serialization.Serializer ser = mappingValue.getSerializer();
	    String elementNsURI = mappingValue.getElement().getNamespaceURI();
	    String elementName = mappingValue.getElement().getLocalPart();
	    ser.serialize(dataWriter, data, elementNsURI, elementName, mapping);
	} else
	    serialize(dataWriter, data, "urn:uddi-org:api_v3", "save_binding", mapping);
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespaceUri, String localName, java.util.Map mapping) throws MessageCreatingException {
	Save_binding uddiObject = (Save_binding)data;
	try {
	    dataWriter.enter(namespaceUri, localName);
	    // Binds the empty prefix to this element's namespace, so children written in the same
	    // namespace need no prefix.
	    dataWriter.setPrefixForNamespace("", namespaceUri);
	    // Attributes are written before the body, because an XML writer must emit attributes
	    // before any child content.
	    serializeAttribute(dataWriter, uddiObject, namespaceUri, localName, mapping);
	    serializeBody(dataWriter, uddiObject, namespaceUri, localName, mapping);
	    // Closes the element opened by enter. An IOException from any of these steps is rethrown
	    // as a MessageCreatingException.
	    dataWriter.leave();
	} catch (IOException ioe) { throw new MessageCreatingException(ioe); }
    }

    public void serializeAttribute(TokenWriter dataWriter, Save_binding uddiObject, String namespaceUri, String localName, java.util.Map mapping) throws MessageCreatingException {
	
    }

    /**
     * The order of the writes here sets the order of the child elements: authInfo first, then the
     * bindingTemplate elements in list order.
     */
    public void serializeBody(TokenWriter dataWriter, Save_binding uddiObject, String namespaceUri, String localName, java.util.Map mapping) throws MessageCreatingException, IOException {
	String uddiAuthInfo = uddiObject.getAuthInfo();
	// authInfo is optional; when Helper.isNull reports it absent, no authInfo element is written.
	if (!Helper.isNull(uddiAuthInfo)) {
	    if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(uddiAuthInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
		org.ixretia.uddi.client.serialization.SerializationMappingValue mappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(
					new org.ixretia.uddi.client.serialization.SerializationMappingKey(uddiAuthInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
		org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, uddiAuthInfo, "urn:uddi-org:api_v3", "authInfo");
	    } else
		org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, uddiAuthInfo, "urn:uddi-org:api_v3", "authInfo");
	}
	BindingTemplateArrayList uddiBindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
	// A null or empty list writes no bindingTemplate element at all.
	if (!Helper.isNull(uddiBindingTemplateArrayList) && uddiBindingTemplateArrayList.size() > 0) {
	    org.ixretia.uddi.client.serialization.Serializer ser = null;
	    String elementNsURI = null;
	    String elementName = null;
	    org.ixretia.uddi.client.serialization.SerializationMappingValue mappingValue = null;
	    BindingTemplateArrayListIterator iter = uddiBindingTemplateArrayList.bindingTemplateArrayListIterator();
	    while (iter.hasNext()) {
		BindingTemplate item = iter.next();
                // Each item is looked up by its own runtime class. One list can therefore mix
                // items written by a registered serializer with items written by
                // BindingTemplateSerializer under the default element name.
                if ((mappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(
				new org.ixretia.uddi.client.serialization.SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate"))))
                    != null) {
                    ser = mappingValue.getSerializer();
                    elementNsURI = mappingValue.getElement().getNamespaceURI();
                    elementName = mappingValue.getElement().getLocalPart();
                    ser.serialize(dataWriter, item, elementNsURI, elementName, mapping);
                } else 
		    BindingTemplateSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "bindingTemplate", mapping);
	    }
	}
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
	
    }

    public void init(Configurable configurable) {

    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
