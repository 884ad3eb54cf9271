/*
 * Writes a TModelInfo as an XML element, by default {urn:uddi-org:api_v3}tModelInfo. The framework
 * entry point chooses a serialization mapping table from the current call context or the static
 * ExtensionMapping default. It either delegates the whole object to a serializer registered for
 * its runtime class or calls the five-argument serialize. That method opens the element, writes
 * the tModelKey attribute, then the name child, then each description child. Each child is
 * resolved against the same mapping table, falling back to NameSerializer and
 * DescriptionSerializer.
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
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.TModelInfo;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelInfoSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class keeps no instance state.
     */
    public static final TModelInfoSerializer serializer = new TModelInfoSerializer();

    public TModelInfoSerializer() {

    }

    public static TModelInfoSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        SerializationMappingValue serializationMappingValue = null;
        Map mapping = null;
        ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
        if (serviceContext != null) {
            mapping = (Map) serviceContext.getContextData().get("serializationMapping");
        }
        // Client context wins over endpoint context when both exist; a null result from either
        // falls through to the static default below.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        // The key is the object's runtime class name plus the standard element name; a hit
        // switches both the serializer and the element namespace and name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelInfo")))) != null) {
            Serializer extSerializer = serializationMappingValue.getSerializer();
            String extNamespace = serializationMappingValue.getElement().getNamespaceURI();
            String extLocalName = serializationMappingValue.getElement().getLocalPart();
            extSerializer.serialize(dataWriter, data, extNamespace, extLocalName, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "tModelInfo", mapping);
        }
    }

    /**
     * Requires data to be a TModelInfo; writer IOExceptions are wrapped in
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        TModelInfo uddiObject = (TModelInfo) data;
        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException xce) {
            throw new MessageCreatingException(xce);
        }
    }

    /**
     * tModelKey is written as an unqualified attribute only when Helper.isNull reports it present;
     * otherwise the element carries no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, TModelInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        String tModelKey = uddiObject.getTModelKey();
        if (!Helper.isNull(tModelKey)) {
            StringSerializer.serializeAttribute(dataWriter, tModelKey, "", "tModelKey");
        }
    }

    /**
     * Children are written in a fixed order, name first and then descriptions, which is the order
     * TModelInfoDeserializer reads them.
     */
    public void serializeBody(TokenWriter dataWriter, TModelInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        Name nameField = uddiObject.getName();
        // A null name writes no name element, even though the deserializer rejects input without
        // one.
        if (!Helper.isNull(nameField)) {
            // A registered serializer for the name's runtime class also supplies the element
            // namespace and local name to write.
            if (mapping.containsKey(new SerializationMappingKey(nameField.getClass().getName(), new QName("urn:uddi-org:api_v3", "name")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(nameField.getClass().getName(), new QName("urn:uddi-org:api_v3", "name")));
                serializationMappingValue.getSerializer().serialize(dataWriter, nameField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                NameSerializer.getInstance().serialize(dataWriter, nameField, "urn:uddi-org:api_v3", "name", mapping);
            }
        }
        DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
        // A null or empty description list writes no description elements.
        if (!Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0) {
            Serializer extSerializer = null;
            String extNamespace = null;
            String extLocalName = null;
            SerializationMappingValue serializationMappingValue = null;
            DescriptionArrayListIterator it = descriptionArrayList.descriptionArrayListIterator();
            while (it.hasNext()) {
                Description s = it.next();
                // Each description is resolved by its own runtime class, so one list may produce a
                // mix of standard and extension elements.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(s.getClass().getName(), new QName("urn:uddi-org:api_v3", "description")))) != null) {
                    extSerializer = serializationMappingValue.getSerializer();
                    extNamespace = serializationMappingValue.getElement().getNamespaceURI();
                    extLocalName = serializationMappingValue.getElement().getLocalPart();
                    extSerializer.serialize(dataWriter, s, extNamespace, extLocalName, mapping);
                } else {
                    DescriptionSerializer.getInstance().serialize(dataWriter, s, "urn:uddi-org:api_v3", "description", mapping);
                }
            }
        }
    }

    /**
     * Reference collection is a no-op for this type.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable c) {
    }

    /**
     * Mechanism identifier shared with the other serializers.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
