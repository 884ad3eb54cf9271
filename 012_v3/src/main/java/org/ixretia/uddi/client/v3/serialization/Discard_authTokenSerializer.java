/*
 * Writes a Discard_authToken as a discard_authToken element that holds one authInfo string child.
 * The framework entry point picks a mapping table from the current endpoint or client context. If
 * that table has a SerializationMappingValue for the object's runtime class, the object goes to
 * that entry's Serializer under that entry's element name; otherwise the default element is
 * written here. The five-argument serialize opens the element, writes attributes (none) and the
 * body, then closes it.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.Discard_authToken;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serialises the instance of <code>Discard_authToken</code>
 * class into XML representation.
 * 
 * @see org.ixretia.uddi.client.v3.struct.Discard_authToken
 */
public class Discard_authTokenSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance returned by getInstance; no per-call state is kept, so one instance serves
     * every call.
     */
    public final static Discard_authTokenSerializer serializer =
            new Discard_authTokenSerializer();

    /**
     * Returns the singleton instance of this serializer.
     *
     * @return the singleton instance of this serializer.
     */
    public static Discard_authTokenSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data,
                          SerializationContext ctx, SerializationChain chain)
            throws org.garnetor.xmlrpc.MessageCreatingException {
        // The mapping table is the endpoint context's "serializationMapping" entry, replaced by
        // the client context's entry whenever a client context exists (even a null one), with
        // ExtensionMapping.serializationMapping as the fallback.
        Map mapping = null;
        ServiceEndpointContext endpointCtx =
                Current.getServiceEndpointContext();

        if (endpointCtx != null) {
            mapping = (Map) endpointCtx.getContextData()
                    .get("serializationMapping");
        }

        ServiceClientContext clientCtx =
                Current.getServiceClientContext();

        if (clientCtx != null) {
            mapping = (Map) clientCtx.getContextData()
                    .get("serializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue smValue = null;

        // The key is the runtime class name plus the discard_authToken QName, so a subclass
        // registered under its own class name gets its own serializer and element name, while an
        // unregistered subclass takes the default branch.
        if ((smValue = (SerializationMappingValue) mapping
                .get(new SerializationMappingKey(data.getClass().getName(),
                        new QName("urn:uddi-org:api_v3", "discard_authToken"))))
                != null) {
            Serializer serializer = smValue.getSerializer();
            String ns = smValue.getElement().getNamespaceURI();
            String name = smValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, ns, name, mapping);
        } else {
            this.serialize(dataWriter, data, "urn:uddi-org:api_v3",
                    "discard_authToken", mapping);
        }
    }

    /**
     * ns and name only name the wrapping element; the authInfo child is always written in
     * urn:uddi-org:api_v3.
     */
    public void serialize(TokenWriter dataWriter, Object object, String ns,
                          String name, Map mapping)
            throws org.garnetor.xmlrpc.MessageCreatingException {
        Discard_authToken uddiObject = (Discard_authToken) object;

        try {
            dataWriter.enter(ns, name);
            // Binds the empty prefix to ns inside this element, making ns the default namespace
            // for what is written within it.
            dataWriter.setPrefixForNamespace("", ns);

            serializeAttribute(dataWriter, uddiObject, ns, name, mapping);

            serializeBody(dataWriter, uddiObject, ns, name, mapping);

            dataWriter.leave();
        } catch (IOException ie) {
            // An IOException from enter, prefix binding, the body or leave is rethrown as
            // MessageCreatingException.
            throw new org.garnetor.xmlrpc.MessageCreatingException(ie);
        }
    }

    /**
     * Writes nothing; discard_authToken carries no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, Discard_authToken uddiObject, String type_ns,
                                   String type_name, Map mapping)
            throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, Discard_authToken uddiObject, String type_ns,
                              String type_name, Map mapping)
            throws org.garnetor.xmlrpc.MessageCreatingException, IOException {
        // required authInfo element
        String authInfoField = uddiObject.getAuthInfo();

        // authInfo is written only when Helper.isNull does not flag it; otherwise the element has
        // no child, and the matching deserializer rejects that as a missing required authInfo.
        if (!Helper.isNull(authInfoField)) {
            // Whether or not the mapping has an entry for String with the authInfo QName, the
            // child is written through StringSerializer as {urn:uddi-org:api_v3}authInfo.
            if (mapping.containsKey(
                    new SerializationMappingKey(authInfoField.getClass().getName(),
                            new QName("urn:uddi-org:api_v3", "authInfo")))) {
                // there is mapping
                SerializationMappingValue smValue =
                        (SerializationMappingValue) mapping
                                .get(new SerializationMappingKey(
                                        authInfoField.getClass().getName(),
                                        new QName("urn:uddi-org:api_v3", "authInfo")));

                StringSerializer.serialize(dataWriter, authInfoField,
                        "urn:uddi-org:api_v3", "authInfo");
            } else {
                // there is no mapping
                StringSerializer.serialize(dataWriter, authInfoField,
                        "urn:uddi-org:api_v3", "authInfo");
            }
        }
    }

    /**
     * Does nothing; no references are collected.
     * 
     * @param data data structure
     * @param ctx context for serialization
     * @param chain serialization chain
     */
    public void grabReferences(Object data, SerializationContext ctx,
                               SerializationChain chain)
            throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    /**
     * Provides method for configuring the object via its configuration.
     * 
     * @param conf used for configuring the objects from different modules.
     */
    public void init(Configurable conf) {
    }

    /**
     * Returns the type of the mechanism.
     *
     * @return name of the type of the mechanism.
     */
    public String getMechanismType() {
        // Mechanism identifier reported to the framework; it matches the one returned by the
        // discard_authToken deserializer.
        return "ixretia:xmlser/1.0";
    }
}
