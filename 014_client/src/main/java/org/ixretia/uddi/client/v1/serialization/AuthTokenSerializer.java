/*
 * Writes an AuthToken as an authToken element in urn:uddi-org:api, with optional unqualified
 * generic and operator attributes and an authInfo child. The framework entry point picks a
 * serialization mapping from the current endpoint or client context, or ExtensionMapping's
 * default. When the runtime class is mapped under authToken, it hands the object to the registered
 * serializer and element name. Otherwise the direct writer opens the element, binds the empty
 * prefix to its namespace, writes the attributes and then the body, and closes the element.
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
import org.ixretia.uddi.client.v1.struct.AuthToken;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AuthTokenSerializer implements XMLSerializer, Serializer {

    /**
     * One shared instance, returned by getInstance; the class keeps no instance state.
     */
    public static final AuthTokenSerializer serializer = new AuthTokenSerializer();


    public static AuthTokenSerializer getInstance() {
        return AuthTokenSerializer.serializer;
    }

    /**
     * The client context is checked after the endpoint context, so a present client context
     * replaces the endpoint's mapping, even with null. Only a final null falls back to
     * ExtensionMapping's table.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        // check for registered extensions, in case of server side
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        // check for registered extensions, in case of client side
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            // no extension registered
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;

        // The key pairs the runtime class name with authToken, so only a registered class changes
        // the serializer and element name; otherwise the default authToken element is written
        // here.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "authToken")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api", "authToken", mapping);
        }
    }

    /**
     * The cast rejects any data that is not an AuthToken with ClassCastException. The empty prefix
     * is bound to this element's namespace right after enter, before the attributes and the body
     * are written. An IOException is rethrown as MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        AuthToken uddiObject = (AuthToken) data;
        try {
            dataWriter.enter(namespace, localName);
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException ioe) {
            throw new MessageCreatingException(ioe);
        }
    }


    /**
     * Each attribute is written with no namespace, and only when Helper.isNull does not report it
     * null. AuthTokenDeserializer requires both attributes, so a token missing either one fails
     * when read back.
     */
    public void serializeAttribute(TokenWriter dataWriter, AuthToken uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        String generic = uddiObject.getGeneric();
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }

        String operator = uddiObject.getOperator();
        if (!Helper.isNull(operator)) {
            StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
        }
    }

    /**
     * authInfo is written as the text of an authInfo element in urn:uddi-org:api whenever
     * Helper.isNull does not report it null. When it is absent, no child is written, and
     * AuthTokenDeserializer rejects the result as missing authInfo.
     */
    public void serializeBody(TokenWriter dataWriter, AuthToken uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        String authInfo = uddiObject.getAuthInfo();

        if (!Helper.isNull(authInfo)) {

            if ((mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo"))))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
            }

        }
    }

    /**
     * Collects nothing, because serialize writes all content inline.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * This is the same mechanism identifier that the other serializers and deserializers here
     * return.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
