/*
 * Writes a DiscoveryURL object as an XML element in the UDDI v2 namespace, carrying an optional
 * useType attribute and the URL string as text content. The framework entry point first picks a
 * serialization mapping from the current call context. It then either hands the object to a
 * serializer registered for its class under the discoveryURL element, or writes it through the
 * five-argument serialize. That method opens the element, emits the attribute, writes the body and
 * closes the element. One shared instance is exposed through a static field and getInstance.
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
import org.ixretia.uddi.client.v2.struct.DiscoveryURL;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DiscoveryURLSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class has no instance fields, so concurrent
     * calls share no per-call state.
     */
    public static final DiscoveryURLSerializer serializer = new DiscoveryURLSerializer();


    public static DiscoveryURLSerializer getInstance() {
        return serializer;
    }


    public void serialize(TokenWriter dataWriter, Object data,
                          SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
        // The client context is read after the endpoint context and overwrites its result. A
        // client context that exists but lacks the key therefore resets the mapping to null, and
        // the static default is used even if the endpoint context held a map.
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

        // The key pairs the runtime class name with the default element name, so a subclass
        // registered in the mapping gets its own serializer and element name. Data must be
        // non-null because getClass is called on it.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "discoveryURL")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "discoveryURL", mapping);
        }
    }


    /**
     * Any object other than a DiscoveryURL fails the cast with ClassCastException. An IOException
     * from the writer is rethrown wrapped in MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data,
                          String namespace, String localName, Map mapping)
            throws MessageCreatingException {

        DiscoveryURL uddiObject = (DiscoveryURL) data;

        try {
            dataWriter.enter(namespace, localName);
            // Attributes are written before the body so they belong to the start tag that enter
            // just opened.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }

    }

    public void serializeAttribute(TokenWriter dataWriter,
                                   DiscoveryURL uddiObject,
                                   String namespace, String localName, Map mapping)
            throws MessageCreatingException {

        // The useType attribute is written without a namespace prefix, and only when Helper.isNull
        // reports a value; otherwise the element has no attributes.
        String dum__useType = uddiObject.getUseType();
        if (!Helper.isNull(dum__useType)) {
            StringSerializer.serializeAttribute(dataWriter, dum__useType, "", "useType");
        }

    }

    public void serializeBody(TokenWriter dataWriter,
                              DiscoveryURL uddiObject,
                              String namespace, String localName, Map mapping
    )
            throws MessageCreatingException, IOException {
        // The element's whole content is the object's value string; no child elements are written.
        dataWriter.writeContent(uddiObject.getValue());
    }

    /**
     * Left empty: this serializer registers no references ahead of writing.
     */
    public void grabReferences(Object data,
                               SerializationContext context,
                               SerializationChain next)
            throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * The same mechanism string is returned by both serializers and the deserializer in this
     * package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
