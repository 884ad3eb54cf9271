/*
 * Writes a Get_registeredInfo object as a get_registeredInfo element in the urn:uddi-org:api_v2
 * namespace. The framework calls the four-argument serialize, which picks a serialization mapping
 * from the current call context and checks it for a serializer registered for the object's runtime
 * class under that element name. If none is registered, it calls the five-argument serialize. That
 * method opens the element, writes the generic attribute and then the authInfo child, and closes
 * the element, producing the form that Get_registeredInfoDeserializer reads.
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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Get_registeredInfo;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_registeredInfoSerializer implements XMLSerializer, Serializer {

    /**
     * The class has no instance fields, so this one instance can be shared by every caller.
     */
    public static final Get_registeredInfoSerializer serializer = new Get_registeredInfoSerializer();

    public static Get_registeredInfoSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // load mapping
        Map mapping = null;
        // The endpoint context is read first and the client context second; when both exist, the
        // client value wins even if it is null, and a null then falls through to the default
        // below.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        // Default mapping used when neither context supplies a serializationMapping entry.
        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        // find allowed extension type
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name with the get_registeredInfo QName. On a hit, the
        // object is written by the registered serializer under the element name stored in the
        // mapping value.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "get_registeredInfo")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // No registered override, so the standard v2 element name is used.
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "get_registeredInfo", mapping);
        }
    }

    /**
     * data must be a Get_registeredInfo, or the cast throws ClassCastException. Writer
     * IOExceptions are rethrown as MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Get_registeredInfo uddiObject = (Get_registeredInfo)data;
        try {
            dataWriter.enter(namespace, localName);
            // Maps the empty prefix to the element's namespace, making it the default namespace
            // for this element.
            dataWriter.setPrefixForNamespace("", namespace);
            // The attribute must be written while the start tag opened by enter is still current,
            // so this runs before the body.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * generic goes out as an unqualified attribute and is skipped when Helper.isNull reports it
     * null, though the deserializer rejects input that lacks it.
     */
    public void serializeAttribute(TokenWriter dataWriter, Get_registeredInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        String generic = uddiObject.getGeneric();
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
    }

    /**
     * authInfo is written in the fixed v2 namespace regardless of the namespace parameter, and is
     * omitted when null, though the deserializer requires it.
     */
    public void serializeBody(TokenWriter dataWriter, Get_registeredInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            if (!mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
                // write common element
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            } else {
                SerializationMappingValue serializationMappingValue = null;
                serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            }
        }
    }

    /**
     * No references to collect, so this does nothing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Identifies the serialization mechanism to the framework, and matches the deserializers'
     * value.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
