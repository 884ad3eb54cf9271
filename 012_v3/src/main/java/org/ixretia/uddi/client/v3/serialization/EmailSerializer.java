/*
 * Writes an Email as a UDDI v3 XML element with an optional useType attribute and the value as
 * text. The framework entry point chooses a mapping table from the server context, then the client
 * context, then ExtensionMapping. It looks up the object's runtime class name under the email
 * name; a hit hands the object to the registered serializer with that entry's element name.
 * Otherwise the element {urn:uddi-org:api_v3}email is written. Unlike DispositionReportSerializer,
 * this serializer does not bind the namespace to an empty prefix.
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
import org.ixretia.uddi.client.v3.struct.Email;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class EmailSerializer implements XMLSerializer, Serializer {

    /**
     * Single shared instance returned by getInstance; the class holds no per-call state.
     */
    public static final EmailSerializer serializer = new EmailSerializer();

    public static EmailSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        // server
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // client
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        // extension mapping
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The key uses the runtime class name, so a registered Email subclass is written by its
        // own serializer under its own element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "email")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "email", mapping);
        }
    }

    /**
     * Writes one element named by namespace and localName: the start tag, then the attribute, then
     * the text, then the close.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Email uddiObject = (Email) data;
        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * useType is written without a namespace, and only when Helper.isNull reports a value. This
     * matches the unqualified lookup in EmailDeserializer.
     */
    public void serializeAttribute(TokenWriter dataWriter, Email uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        String useType = uddiObject.getUseType();

        if (!Helper.isNull(useType)) {
            StringSerializer.serializeAttribute(dataWriter, useType, "", "useType");
        }
    }

    /**
     * A null value leaves the element empty. EmailDeserializer reads such an element back with an
     * empty-string value, not null.
     */
    public void serializeBody(TokenWriter dataWriter, Email uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        String value = uddiObject.getValue();

        if (value != null) {
            dataWriter.writeContent(uddiObject.getValue());
        }
    }

    /**
     * No references are collected; the email is written from its own fields.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Same mechanism identifier that EmailDeserializer reports.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
