/*
 * Writes a HostingRedirector as an element whose only content is the bindingKey attribute. The
 * framework entry serialize takes the mapping from the call context, falling back to
 * ExtensionMapping. It either delegates to a serializer registered for the object's class and the
 * {urn:uddi-org:api}hostingRedirector name, or calls the five-argument serialize. That overload
 * opens the element, writes the attribute, writes the empty body and closes the element.
 */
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.HostingRedirector;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class HostingRedirectorSerializer implements XMLSerializer, Serializer {
    public static final HostingRedirectorSerializer serializer = new HostingRedirectorSerializer();

    public static HostingRedirectorSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // When a client context exists, its entry replaces the endpoint one; only a null result
        // falls back to the static table.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // A registered entry can replace the serializer and rename the element. Without one, the
        // element is written as {urn:uddi-org:api}hostingRedirector.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "hostingRedirector")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            this.serialize(dataWriter, data, "urn:uddi-org:api", "hostingRedirector", mapping);
        }
    }

    /**
     * Precondition: data must be a HostingRedirector, or the cast fails. Unlike the
     * get_tModelDetail serializer, this one binds no default prefix, and the element gets no child
     * elements.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        HostingRedirector uddiObject = (HostingRedirector) data;
        try {
            // enter must come before the attribute is written, so bindingKey lands on this
            // element's start tag; leave then closes it.
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            // Writer I/O failures reach callers as MessageCreatingException.
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, HostingRedirector uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // bindingKey
        String bindingKey = uddiObject.getBindingKey();
        // bindingKey goes out as an attribute with no namespace. It is omitted when Helper.isNull
        // reports it absent, and the matching deserializer rejects a hostingRedirector that lacks
        // it.
        if (!Helper.isNull(bindingKey)) {
            StringSerializer.serializeAttribute(dataWriter, bindingKey, "", "bindingKey");
        }
    }

    /**
     * Writes nothing, so the element always comes out without children, which matches the
     * deserializer's check that the end tag follows the start tag directly.
     */
    public void serializeBody(TokenWriter dataWriter, HostingRedirector uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        // no children
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
