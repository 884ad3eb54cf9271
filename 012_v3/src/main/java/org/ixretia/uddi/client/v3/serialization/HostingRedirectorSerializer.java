/*
 * Writes a HostingRedirector as a hostingRedirector element whose only content is the bindingKey
 * attribute. The framework entry point resolves a serialization mapping from the current context.
 * A serializer registered for the object's runtime class then writes it under that registration's
 * element name; otherwise the five-argument method writes it under the standard UDDI v3 name. That
 * method opens the element, writes its attributes, then its body, and then closes it.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.HostingRedirector;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class HostingRedirectorSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance; the class has no instance fields, so one object serves all calls.
     */
    public static final HostingRedirectorSerializer serializer = new HostingRedirectorSerializer();

    public static HostingRedirectorSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        // The client context's mapping replaces the endpoint one when a client context exists,
        // even with a null entry; only a final null falls back to ExtensionMapping's default.
        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        if (sec != null) mapping = (Map) sec.getContextData().get("serializationMapping");
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) mapping = (Map) scc.getContextData().get("serializationMapping");
        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;
        // The key is the runtime class name plus the standard element name, so a subclass
        // registered as an extension is written by its own serializer under its own element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "hostingRedirector")))) != null) {
            Serializer delgSerializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            delgSerializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "hostingRedirector", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // data must be a HostingRedirector; any other type fails here with a ClassCastException.
        HostingRedirector uddiObject = (HostingRedirector) data;
        try {
            dataWriter.enter(namespace, localName);
            // Attributes are written straight after enter and before any body content, and leave
            // closes the element only after both steps.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, HostingRedirector uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        String bindingKey = uddiObject.getBindingKey();
        // When Helper.isNull reports the key as null, nothing is written and the element has no
        // attributes.
        if (!Helper.isNull(bindingKey)) {
            // Written with an empty namespace, so the attribute is unqualified, the form the
            // deserializer accepts.
            StringSerializer.serializeAttribute(dataWriter, bindingKey, "", "bindingKey");
        }
    }

    /**
     * Writes nothing, so the element is always empty; the deserializer likewise expects its end
     * tag straight after the start.
     */
    public void serializeBody(TokenWriter dataWriter, HostingRedirector uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
