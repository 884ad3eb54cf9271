/*
 * Writes a Name object as an element whose text content is the value, with an optional xml:lang
 * attribute. The framework entry point takes the serialization mapping from the client or endpoint
 * context, or the ExtensionMapping default. It uses a Serializer registered for the object's
 * runtime class if there is one, and otherwise writes a {urn:uddi-org:api_v2}name element here.
 * Writing opens the element, adds the attribute, writes the text and closes it, in that order. No
 * instance fields are kept, so the shared instance holds no state between calls.
 */
package org.ixretia.uddi.client.v2.serialization;

import java.io.IOException;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.util.Helper;

/**
 * Name serializer.
 */
public class NameSerializer implements XMLSerializer, Serializer {


    /**
     * Name serializer instance.
     */
    public final static NameSerializer serializer = new NameSerializer();

    /**
     * Returns a Name serializer instance.
     *
     * @return Name serializer instance.
     */
    public static NameSerializer getInstance() {
        return serializer;
    }


    /**
     * XMLSerializer serialization method.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext ctx, SerializationChain next) throws MessageCreatingException {
        // A client context value replaces the endpoint one, even with null, and null falls back to
        // ExtensionMapping.serializationMapping.
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;
        org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
        // The key is the runtime class name plus the default name element. A registered Name
        // subclass is therefore written by its own serializer, under the element name stored in
        // the mapping value.
        if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "name")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "name", mapping);
        }
    }


    /**
     * Name serialization method.
     *
     * @param dataWriter token writer
     * @param data       name object
     * @param namespace  XML namespace
     * @param localName  local name
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // Non-Name input raises ClassCastException, which passes through because only IOException
        // is wrapped.
        Name uddiObject = (Name) data;
        try {
            dataWriter.enter(namespace, localName);
            // The attribute step must follow enter and precede writeContent so that xml:lang is
            // placed on this element's start tag.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }


    public void serializeAttribute(TokenWriter dataWriter, Name uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
// optional attribute
        String lang = uddiObject.getLang();
        // lang is emitted in the XML namespace, the only form NameDeserializer accepts. When
        // Helper.isNull is true for lang, no attribute is written.
        if (!Helper.isNull(lang)) {
            StringSerializer.serializeAttribute(dataWriter, lang, "http://www.w3.org/XML/1998/namespace", "lang");
        }
    }

    public void serializeBody(TokenWriter dataWriter, Name uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        // The value is written as the element's text; on reading, an element with no text gives
        // back an empty value.
        dataWriter.writeContent(uddiObject.getValue());
    }

    /**
     * XMLSerializer serialization method.
     */
    public void grabReferences(Object data, SerializationContext ctx, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * Initialization method.
     *
     * @param configurable configuration
     */
    public void init(Configurable configurable) {
    }

    /**
     * Implementation of OMA Mechanism Type.
     *
     * @return ixretia:xmlser/1.0
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


}
