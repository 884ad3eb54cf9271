/*
 * Writes a Discard_authToken as a discard_authToken element in urn:uddi-org:api, with an
 * unqualified generic attribute and an authInfo child element. The framework entry point chooses
 * the mapping as the other serializers do: client context, otherwise endpoint context, otherwise
 * the static ExtensionMapping default. A mapping entry for the object's runtime class and the
 * discard_authToken element sends the object to another serializer and element name. Otherwise the
 * element is written here: open it, bind the default namespace, write the attribute, then the
 * body, then close it.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.Discard_authToken;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Discard_authTokenSerializer implements XMLSerializer, Serializer {

    public final static Discard_authTokenSerializer serializer =
        new Discard_authTokenSerializer();

    public static Discard_authTokenSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data,
                          SerializationContext context,
                          SerializationChain next)
        throws MessageCreatingException {

        java.util.Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (java.util.Map) serviceEndpointContext.getContextData().get("serializationMapping");

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // When a client context exists its map replaces the endpoint's, even when it is null, in
        // which case the static default below is used.
        if (serviceClientContext != null)
            mapping = (java.util.Map) serviceClientContext.getContextData().get("serializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;

        // The key is the data's runtime class name plus the standard element QName; data must be
        // non-null.
        if ((serializationMappingValue =
                 (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(),
                                                                                     new QName("urn:uddi-org:api", "discard_authToken")))) != null) {

            Serializer serializer = serializationMappingValue.getSerializer();

            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            // The substitute serializer writes the element under the registered name and is passed
            // the mapping chosen here.
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);

        } else {

            serialize(dataWriter, data, "urn:uddi-org:api",
                      "discard_authToken", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data,
                          String namespace, String localName, java.util.Map mapping)
        throws MessageCreatingException {

        // Any type other than Discard_authToken fails here with an unwrapped ClassCastException.
        Discard_authToken uddiObject = (Discard_authToken) data;

        try {
            dataWriter.enter(namespace, localName);
            // Binds the empty prefix to the element's namespace right after enter, so the binding
            // is in scope for this element and for children written in the same namespace.
            dataWriter.setPrefixForNamespace("", namespace);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();

        } catch (java.io.IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Discard_authToken uddiObject,
                                   String namespace, String localName, java.util.Map mapping)
        throws MessageCreatingException {

        String generic = uddiObject.getGeneric();
        // Written only when Helper.isNull rejects it, and with an empty namespace so it stays
        // unqualified; the deserializer accepts generic only without a namespace.
        if (!Helper.isNull(generic))
            StringSerializer.serializeAttribute(
                dataWriter, generic, "", "generic");
    }

    public void serializeBody(TokenWriter dataWriter, Discard_authToken uddiObject,
                              String namespace, String localName, java.util.Map mapping)
        throws MessageCreatingException, java.io.IOException {

        // authInfo is left out when Helper.isNull accepts it, and the deserializer treats a
        // missing authInfo as an error.
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            // Whether or not the mapping has an entry, the child is written as
            // {urn:uddi-org:api}authInfo text through StringSerializer.
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)
                    mapping.get(new SerializationMappingKey(authInfo.getClass().getName(),
                                                            new QName("urn:uddi-org:api", "authInfo")));

                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");

            } else {

                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
            }
        }
    }

    /**
     * There are no references to collect, because serialize writes everything inline.
     */
    public void grabReferences(Object data, SerializationContext context,
                               SerializationChain next)
        throws MessageCreatingException {
    }

    public void init (Configurable conf) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
