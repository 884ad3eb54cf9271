/*
 * Writes a ResetDiscoveryURLs object as XML, mirroring ResetDiscoveryURLsDeserializer. The
 * framework entry point resolves a serialization mapping from the current endpoint or client
 * context, falling back to ExtensionMapping's default. A serializer registered for the object's
 * class can take over and write under its own element name. Otherwise the object becomes a
 * resetDiscoveryURLs element in the administration namespace, with no attributes and an optional
 * authInfo child.
 */
package org.ixretia.uddi.admin.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.admin.struct.ExtensionMapping;
import org.ixretia.uddi.admin.struct.ResetDiscoveryURLs;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ResetDiscoveryURLsSerializer implements XMLSerializer, Serializer {

    /**
     * singleton instance. Use getInstance() to obtain its reference
     */
    public static final ResetDiscoveryURLsSerializer serializer = new ResetDiscoveryURLsSerializer();

    /**
     * Retrieves the only instance of the serializer
     */
    public static ResetDiscoveryURLsSerializer getInstance() {
        return serializer;
    }

    /**
     * context and next are not used. Mapping resolution mirrors the deserializer: when a client
     * context exists, it overrides the endpoint's entry even if it has none, and the default
     * applies only when the result is null.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;

        // The lookup key is the runtime class name of data plus the resetDiscoveryURLs name. A hit
        // supplies both the serializer and the element name that serializer writes.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/administrationUtils/5.0", "resetDiscoveryURLs")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/administrationUtils/5.0", "resetDiscoveryURLs", mapping);
        }
    }

    /**
     * data must be a ResetDiscoveryURLs, or the cast throws ClassCastException. enter opens the
     * element and leave closes it, so attribute output and then body output must happen between
     * them.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        ResetDiscoveryURLs uddiObject = (ResetDiscoveryURLs)data;

        try {
            dataWriter.enter(namespace, localName);
            // Binds the element's namespace as the default namespace, so the element name is
            // written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes nothing, because the element carries no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, ResetDiscoveryURLs uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, ResetDiscoveryURLs uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        String authInfo = uddiObject.getAuthInfo();
        // authInfo is left out when Helper.isNull is true for it. The deserializer then meets the
        // end tag straight away and leaves authInfo unset.
        if (!Helper.isNull(authInfo)) {
            // Both branches write authInfo through StringSerializer as a
            // {urn:uddi-org:api_v3}authInfo string element.
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }
        }
    }

    /**
     * There are no referenced objects to collect, so this does nothing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Matches the identifier returned by ResetDiscoveryURLsDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
