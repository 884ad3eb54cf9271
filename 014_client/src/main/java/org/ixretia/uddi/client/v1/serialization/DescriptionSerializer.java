/*
 * Writes a Description object as an XML element, by default {urn:uddi-org:api}description, with an
 * optional xml:lang attribute and the value as text content. The framework entry point first
 * chooses a serialization mapping: the client context's map when a client context exists,
 * otherwise the endpoint context's, and the static ExtensionMapping default when neither gives
 * one. If that map has an entry for the data's runtime class and the description element, the
 * registered serializer and element name are used. Otherwise the five-argument serialize writes
 * the element itself, calling serializeAttribute and then serializeBody between enter and leave.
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
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DescriptionSerializer implements XMLSerializer, Serializer {

    /**
     * The single shared instance returned by getInstance; the class has no fields, so this one
     * instance serves every call.
     */
    public final static DescriptionSerializer serializer =
        new DescriptionSerializer();

    public static DescriptionSerializer getInstance() {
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

        // This runs after the endpoint lookup, so when a client context exists its value replaces
        // the endpoint's, even when that value is null; a null then falls through to the static
        // default below.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (java.util.Map) serviceClientContext.getContextData().get("serializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;

        // The key is the runtime class name of data plus the standard element QName, so a subclass
        // registered under its own name can be sent to another serializer and element name; data
        // must be non-null or getClass throws.
        if ((serializationMappingValue =
                 (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(),
                                                                                     new QName("urn:uddi-org:api", "description")))) != null) {

            Serializer serializer = serializationMappingValue.getSerializer();

            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            // The substitute serializer is passed the same mapping that was chosen above.
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);

        } else {

            serialize(dataWriter, data, "urn:uddi-org:api",
                      "description", mapping);
        }
    }

    /**
     * Casts data to Description, so any other type fails with a ClassCastException that is not
     * wrapped. Attributes go right after enter and before any content, which is why
     * serializeAttribute runs before serializeBody; an IOException from the writer is wrapped in
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data,
                          String namespace, String localName, java.util.Map mapping)
        throws MessageCreatingException {

        Description uddiObject = (Description) data;

        try {
            dataWriter.enter(namespace, localName);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();

        } catch (java.io.IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Description uddiObject,
                                   String namespace, String localName, java.util.Map mapping)
        throws MessageCreatingException {

        String lang = uddiObject.getLang();
        // xml:lang is written only when Helper.isNull rejects the value, and it is placed in the
        // XML namespace rather than the element's namespace.
        if (!Helper.isNull(lang))
            StringSerializer.serializeAttribute(
                dataWriter, lang, "http://www.w3.org/XML/1998/namespace", "lang");
    }

    public void serializeBody(TokenWriter dataWriter, Description uddiObject,
                              String namespace, String localName, java.util.Map mapping)
        throws MessageCreatingException, java.io.IOException {

        dataWriter.writeContent(uddiObject.getValue());
    }

    public void grabReferences(Object data, SerializationContext context,
                               SerializationChain next)
        throws MessageCreatingException {
    }

    public void init (Configurable conf) {
    }

    /**
     * This is the mechanism identifier reported to the framework; the deserializers in this
     * package return the same string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
