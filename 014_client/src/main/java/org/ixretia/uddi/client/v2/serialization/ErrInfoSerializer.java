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
import org.ixretia.uddi.client.v2.struct.ErrInfo;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * ErrInfoSerializer
 *
 */
public class ErrInfoSerializer implements XMLSerializer, Serializer {

    /**
     * Holds the serializer instance.
     */
    public static final ErrInfoSerializer serializer = new ErrInfoSerializer();

    /**
     * Returns the singleton instance of the serializer.
     *
     * @return The serializer.
     */
    public static ErrInfoSerializer getInstance() {
        // Shared stateless instance; no fields change per call.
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
        // The server context is checked first, and the client context then overrides it, even with
        // null. The static spec mapping is used only if both give nothing.
        Map mapping = null;
        //check for server context
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            // The key must be exactly "serializationMapping". If it is missing, this context
            // yields null.
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        //check for client context
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        //check spec context
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name with the errInfo element, so a subclass registered
        // in the mapping can use its own serializer and element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "errInfo")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            // The delegate receives the same mapping, so nested lookups stay consistent.
            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            // This goes straight to the local overload and does not repeat the mapping lookup.
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "errInfo", mapping);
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
        // Throws ClassCastException for anything but ErrInfo.
        ErrInfo uddiObject = (ErrInfo) data;
        try {
            // The errCode attribute must follow enter and precede the content so that it belongs
            // to this element.
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // leave pairs with enter. If an IOException occurs first, leave is skipped.
            dataWriter.leave();
        } catch (IOException ex) {
            throw new MessageCreatingException(ex);
        }
    }


    /**
     * errCode is written without a namespace and is omitted when Helper.isNull reports it absent.
     * The deserializer then rejects the message because errCode is required.
     */
    public void serializeAttribute(TokenWriter dataWriter, ErrInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        String errCode = uddiObject.getErrCode();
        if (!Helper.isNull(errCode)) {
            // The empty namespace writes errCode unqualified, which matches the deserializer's
            // acceptance of a null or empty uri for errCode.
            StringSerializer.serializeAttribute(dataWriter, errCode, "", "errCode");
        }

    }


    /**
     * The value becomes text content. An absent value produces an element the deserializer
     * rejects.
     */
    public void serializeBody(TokenWriter dataWriter, ErrInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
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
     * This must equal the mechanism type the deserializers report, "ixretia:xmlser/1.0".
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
