/*
 * Writes a BindingTemplates object as one XML element through a TokenWriter. The framework entry
 * point first picks the serialization mapping from the current endpoint or client context, or else
 * from ExtensionMapping. It then looks for a custom serializer keyed by the object's runtime class
 * name and the bindingTemplates element. If it finds one, that serializer does the work; if not,
 * the five-argument serialize opens the element, writes no attributes and lets serializeBody write
 * each BindingTemplate child. Each child goes through the same per-class lookup, and the same
 * mapping map is passed down so nested objects resolve against it too.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v3.struct.BindingTemplates;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for {@link org.ixretia.uddi.client.v3.struct.BindingTemplates}.
 */
public class BindingTemplatesSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance; the class has no instance fields, so this one object can serve every call.
     */
    public static final BindingTemplatesSerializer serializer = new BindingTemplatesSerializer();

    public static BindingTemplatesSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // mapping - can be on server and on client side. Picked up context from
        // actual invocation.
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // The client context is read after the endpoint context, so when a client context exists
        // its entry wins, even if that entry is null; a null result then falls through to the
        // default mapping below.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        // if mapping is still null try to take default mappping
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        // The lookup key uses data.getClass().getName(), so a subclass matches only an entry
        // registered under its own class name, not one registered for BindingTemplates.
        SerializationMappingValue serializationMappingValue = null;
        // try to find mapping key (object, upper class, element)
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplates")))) != null) {
            // if match not null - take aproperte serializer;
            Serializer serializer = serializationMappingValue.getSerializer();

            // The element name comes from the mapping value, so a mapped serializer can write the
            // object under a different element than bindingTemplates.
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            // serialize by mapping serilazer - recursion
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // if there is no match take default serialization mechanism -
            // recursion for default serializer
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "bindingTemplates", mapping);
        }
    }

    /**
     * Nothing to collect here, so this is a no-op.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Precondition: data must be a BindingTemplates, or the cast throws ClassCastException; enter
     * and leave bracket the attributes and body, and an IOException from the writer is rethrown as
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        BindingTemplates uddiObject = (BindingTemplates) data;
        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * The bindingTemplates element carries no attributes, so nothing is written.
     */
    public void serializeAttribute(TokenWriter dataWriter, BindingTemplates uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, BindingTemplates uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        BindingTemplateArrayList bindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
        // A null or empty list writes no children, which leaves an empty bindingTemplates element.
        if ((!Helper.isNull(bindingTemplateArrayList)) && (bindingTemplateArrayList.size() > 0)) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            BindingTemplateArrayListIterator iterator = bindingTemplateArrayList.bindingTemplateArrayListIterator();
            while (iterator.hasNext()) {
                BindingTemplate item = iterator.next();

                // The lookup is repeated for each item, so one list can mix mapped subclasses and
                // plain BindingTemplate objects.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    // Unmapped items go to the stock BindingTemplateSerializer under the standard
                    // v3 bindingTemplate element.
                    BindingTemplateSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "bindingTemplate", mapping);
                }
            }
        }
    }
}
