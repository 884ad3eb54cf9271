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
import org.ixretia.uddi.client.v2.struct.Email;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * EmailSerializer
 *
 */
public class EmailSerializer implements XMLSerializer, Serializer {

    /**
     * Holds the serializer instance.
     */
    public static final EmailSerializer serializer = new EmailSerializer();

    /**
     * Returns the singleton instance of the serializer.
     *
     * @return The serializer.
     */
    public static EmailSerializer getInstance() {
        // Every caller shares this one instance, so the class must keep no state that changes per
        // call.
        return serializer;
    }


    /**
     * Interface implementation which does the body serialization.
     *
     * @param dataWriter  The target where to write the serialized information into.
     * @param data        The object to be serialized.
     * @param context     A helper context for all serializers.
     * @param next chain.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // The mapping is looked up in the server context first, then in the client context, and
        // falls back to the static spec mapping only when neither supplies one.
        Map mapping = null;
        //check for server context
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            // The key must be exactly "serializationMapping". If the context data lacks it,
            // mapping stays null here and later falls through to the spec mapping.
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        //check for client context
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // When both contexts exist, the client context wins, because it is read second and
            // overwrites the server result, even with null.
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        //check spec context
        if (mapping == null) {
            // The spec mapping is the final source, so mapping is never null below this point.
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // A registered entry for this runtime class under the email element replaces both the
        // serializer and the element name written. Without one, this class writes urn:uddi-org:api_v2
        // email itself.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "email")))) != null) {
            // The delegate gets the same mapping, so nested elements are resolved against the same
            // registrations.
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            // This calls this class's own five-argument overload directly and does not consult the
            // mapping again, so it cannot recurse back into the lookup.
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "email", mapping);
        }
    }


    /**
     * Method which does the body serialization.
     *
     * @param dataWriter The target where to write the serialized information into.
     * @param data       The object to be serialized.
     * @param namespace  Namespace.
     * @param localName  LocalName.
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     *          Wrapper for an underlying exception.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // Throws ClassCastException if data is not an Email; callers must route only Email
        // instances here.
        Email uddiObject = (Email) data;
        try {
            // The attribute must be written after enter and before any content, or the writer
            // would attach it to the wrong element.
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // If enter or a nested write throws IOException, leave is skipped and the element
            // stays open in the writer.
            dataWriter.leave();
        } catch (IOException ex) {
            // The IOException becomes the cause of the MessageCreatingException.
            throw new MessageCreatingException(ex);
        }
    }


    /**
     * useType is written without a namespace prefix and is left out entirely when Helper.isNull
     * reports it absent.
     */
    public void serializeAttribute(TokenWriter dataWriter, Email uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        String useType = uddiObject.getUseType();
        if (!Helper.isNull(useType)) {
            // The empty namespace makes useType an unqualified attribute.
            StringSerializer.serializeAttribute(dataWriter, useType, "", "useType");
        }

    }


    /**
     * The value is written as text content, with no null check of its own.
     */
    public void serializeBody(TokenWriter dataWriter, Email uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        String value = uddiObject.getValue();
        dataWriter.writeContent(value);
    }


    /**
     * References doesn't need to be serialized.
     *
     * @param data    The traversable object to serialize the references from.
     * @param context A helper context for all serializers.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }


    /**
     * Empty method.
     */
    public void init(Configurable configurable) {
    }


    /**
     * Has to match the mechanism type the deserializers report so that both sides are picked by
     * the same serialization mechanism.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
