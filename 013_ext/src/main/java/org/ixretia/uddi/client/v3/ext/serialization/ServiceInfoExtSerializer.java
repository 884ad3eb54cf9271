/*
 * Writes a ServiceInfoExt as XML through a TokenWriter, either by handing it to a serializer
 * registered for its class in a serialization mapping, or by writing it itself. The framework
 * entry point picks the mapping from the current endpoint or client context, falling back to
 * ExtensionMapping's default, and then calls the five-argument serialize. That method opens the
 * element and layers the base ServiceInfoSerializer output with this class's extra output. It then
 * writes descriptions and binding templates, each through its own mapped serializer when one is
 * registered. All state travels through arguments, so one shared instance serves every call.
 */
package org.ixretia.uddi.client.v3.ext.serialization;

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
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.ext.struct.ServiceInfoExt;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateSerializer;
import org.ixretia.uddi.client.v3.serialization.DescriptionSerializer;
import org.ixretia.uddi.client.v3.serialization.ServiceInfoSerializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ServiceInfoExtSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class has no instance fields, so concurrent
     * callers share nothing through it.
     */
    public final static ServiceInfoExtSerializer serializer = new ServiceInfoExtSerializer();

    public static ServiceInfoExtSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point; the context and chain arguments are not consulted, only the thread's
     * current contexts and the data object.
     */
    public void serialize(TokenWriter dataWriter, Object data,
                          SerializationContext context, SerializationChain next)
            throws MessageCreatingException {

        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // Runs after the endpoint lookup, so when both contexts exist the client context's entry
        // wins, even when that entry is absent and leaves mapping null.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        // Reached when no context exists or neither holds a "serializationMapping" entry, so
        // mapping is never null past this point.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The key pairs the runtime class name with the ext element QName, so a subclass gets its
        // own serializer only if the mapping has a key for that subclass's name. A hit delegates
        // with the element name stored in the mapping value; a miss writes the object here under
        // serviceInfoExt.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt")))) != null) {

            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);

        } else {

            serialize(dataWriter, data, "http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt", mapping);
        }

    }

    /**
     * Opens the element, runs the base attribute pass and then this class's, then the base body
     * and then this class's, and closes it. Both attribute passes come before any body output.
     */
    public void serialize(TokenWriter dataWriter, Object data,
                          String namespace, String localName, Map mapping)
            throws MessageCreatingException {
        // A data object that is not a ServiceInfoExt fails here with ClassCastException before
        // anything is written.
        ServiceInfoExt uddiObject = (ServiceInfoExt) data;
        try {
            dataWriter.enter(namespace, localName);
            ServiceInfoSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            ServiceInfoSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Adds no attributes; the extension contributes only child elements, written in serializeBody.
     */
    public void serializeAttribute(TokenWriter dataWriter,
                                   ServiceInfoExt uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException {
    }

    /**
     * Appends content after the base body: descriptions as bare sibling elements, then binding
     * templates inside one bindingTemplates wrapper. A null or empty list writes nothing for that
     * part.
     */
    public void serializeBody(TokenWriter dataWriter, ServiceInfoExt uddiObject,
                              String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {
        DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
        if (!Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            for (DescriptionArrayListIterator it = descriptionArrayList.descriptionArrayListIterator(); it.hasNext();) {
                Description item = it.next();

                // Looked up per item by its runtime class, so items of different classes in one
                // list can go to different serializers and element names.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "description")))) != null) {

                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);

                } else {
                    // Fallback writes the item as a plain UDDI v3 description element.
                    DescriptionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "description", mapping);
                }
            }
        }

        BindingTemplateArrayList bindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
        if (!Helper.isNull(bindingTemplateArrayList) && bindingTemplateArrayList.size() > 0) {
            // The wrapper opens only after the non-empty check, so an empty list yields no empty
            // bindingTemplates element.
            dataWriter.enter("urn:uddi-org:api_v3", "bindingTemplates");
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            for (BindingTemplateArrayListIterator it = bindingTemplateArrayList.bindingTemplateArrayListIterator(); it.hasNext();) {
                BindingTemplate item = it.next();

                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")))) != null) {

                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);

                } else {
                    BindingTemplateSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "bindingTemplate", mapping);
                }
            }
            // Closes the bindingTemplates wrapper; it must pair with the enter above or later
            // output nests inside it.
            dataWriter.leave();
        }
    }

    /**
     * Collects no references; serialization needs no prior pass over this object.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Returns a fixed mechanism identifier string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
