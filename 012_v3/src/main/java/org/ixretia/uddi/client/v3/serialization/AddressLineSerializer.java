/*
 * Writes an AddressLine as an XML element. The framework entry point picks a serializer mapping
 * from the endpoint or client context, or from the static default, and a mapping entry for the
 * object's runtime class can replace both the serializer and the element name. Otherwise the
 * five-argument serialize opens the element, writes keyName and keyValue as unprefixed attributes,
 * writes the value as text and closes the element.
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
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AddressLineSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {

    public static final org.ixretia.uddi.client.v3.serialization.AddressLineSerializer serializer = new org.ixretia.uddi.client.v3.serialization.AddressLineSerializer();

    public static org.ixretia.uddi.client.v3.serialization.AddressLineSerializer getInstance() {
        return serializer;
    }

    /**
     * The lookup key is the runtime class name plus the addressLine name, so a registered subclass
     * of AddressLine is written by its own serializer under the element name in the mapping value.
     * A present client context's mapping replaces the endpoint's, and null falls back to
     * ExtensionMapping.serializationMapping.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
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
            mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.serializationMapping;
        }


        org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
        if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "addressLine")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "addressLine", mapping);
        }
    }

    /**
     * data must be an AddressLine, or the cast throws ClassCastException. Attributes are written
     * right after enter and before the body because they belong to the start tag. An IOException
     * from the writer becomes a MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        org.ixretia.uddi.client.v3.struct.AddressLine uddiObject = (org.ixretia.uddi.client.v3.struct.AddressLine) data;

        try {

            dataWriter.enter(namespace, localName);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, org.ixretia.uddi.client.v3.struct.AddressLine uddiObject, String namespace,
                                   String localName, Map mapping) throws MessageCreatingException {

        String keyName = uddiObject.getKeyName();
        // Each attribute is written only when Helper.isNull reports a value, so an absent key
        // produces no attribute at all rather than an empty one.
        if (!Helper.isNull(keyName)) {
            StringSerializer.serializeAttribute(dataWriter, keyName, "", "keyName");
        }

        String keyValue = uddiObject.getKeyValue();
        if (!Helper.isNull(keyValue)) {
            StringSerializer.serializeAttribute(dataWriter, keyValue, "", "keyValue");
        }
    }

    public void serializeBody(TokenWriter dataWriter, org.ixretia.uddi.client.v3.struct.AddressLine uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

        String value = uddiObject.getValue();
        // A null value writes no text and gives an empty element, which the deserializer reads
        // back as the empty string.
        if (value != null) {
            dataWriter.writeContent(uddiObject.getValue());
        }
    }

    /**
     * Nothing is collected; the fields this serializer writes are all strings.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
