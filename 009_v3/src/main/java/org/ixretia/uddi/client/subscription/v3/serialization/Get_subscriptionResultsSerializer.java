package org.ixretia.uddi.client.subscription.v3.serialization;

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
import org.ixretia.uddi.client.subscription.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/** XML Serializer for the {@link org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults} object.
 */
public class Get_subscriptionResultsSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance handed out by getInstance; the class keeps no per-call state.
     */
    public static final Get_subscriptionResultsSerializer serializer = new Get_subscriptionResultsSerializer();

    /** Returns an instance of the {@link Get_subscriptionResultsSerializer} class.
     * @return an instance of the {@link Get_subscriptionResultsSerializer} class
     * @see java.lang.Object
     */
    public static Get_subscriptionResultsSerializer getInstance() {
        return serializer;
    }

    /** Serializes the {@link org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults} object to the given TokenWriter. This
    * method uses the serialization method specified in serialization mapping.
    * @param dataWriter the TokenWriter object
    * @param data {@link java.lang.Object} which will be Serialized
    * @param context Serialization's context
    * @param next Serialization chain which will be used for next serialization
    * @see org.garnetor.wasp.serialization.XMLSerializer
    * @see org.garnetor.wasp.serialization.SerializationChain
    * @exception org.garnetor.xmlrpc.MessageCreatingException if serialization fails
    */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // Same lookup order as the deserializer: the client context mapping overrides the endpoint
        // mapping, and the static extension mapping is used only when neither context supplies
        // one.
        Map mapping = null;
        ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
        if (serviceContext != null) {
            mapping = (Map)serviceContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext != null) {
            mapping = (Map)clientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue value = null;
        // The lookup is keyed by the runtime class name of data, so a subclass is only redirected
        // when its own class name is registered.
        if ((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:sub_v3", "get_subscriptionResults")))) != null) {
            Serializer serializer = value.getSerializer();
            String namespace = value.getElement().getNamespaceURI();
            // Here prefix holds the element's local name, not a namespace prefix, matching how the
            // five-argument serialize uses it.
            String prefix = value.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, prefix, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:sub_v3", "get_subscriptionResults", mapping);
        }
    }

    /** Serializes the {@link org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults} object as an XML element
     * to the given TokenWriter.
     * @param dataWriter the TokenWriter object
     * @param data {@link java.lang.Object} which will be Serialized
     * @param namespace namespace URI of this XML element
     * @param prefix local name of this XML element
     * @param mapping serialization mapping
     * @see org.ixretia.uddi.client.serialization.Serializer
     * @exception org.garnetor.xmlrpc.MessageCreatingException if serialization fails
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String prefix, Map mapping) throws MessageCreatingException {
        org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults uddiObject = (org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults)data;
        try {
            // enter opens the element. leave closes it only when no IOException interrupts, and an
            // IOException is rethrown wrapped.
            dataWriter.enter(namespace, prefix);
            // Binds the element's namespace as the default, so children in the same namespace need
            // no prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes must be written before the body, while the start tag is still open.
            serializeAttribute(dataWriter, uddiObject, namespace, prefix, mapping);
            serializeBody(dataWriter, uddiObject, namespace, prefix, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /** Serializes the attributes of the {@link org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults} object;
     * the element has none.
     * @param dataWriter the TokenWriter object
     * @param uddiObject {@link org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults} object which will be Serialized
     * @param namespace namespace URI of this XML element
     * @param prefix local name of this XML element
     * @param mapping serialization mapping
     * @exception org.garnetor.xmlrpc.MessageCreatingException if serialization fails
     */
    public void serializeAttribute(TokenWriter dataWriter, org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults uddiObject, String namespace, String prefix, Map mapping) throws MessageCreatingException {
    }

    /** Serializes the fields of the {@link org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults} object to the
     * given TokenWriter. The coverage period uses the serializer specified in serialization mapping.
     * @param dataWriter the TokenWriter object
     * @param uddiObject {@link org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults} object which will be Serialized
     * @param namespace namespace URI of this XML element
     * @param prefix local name of this XML element
     * @param mapping serialization mapping
     * @see org.ixretia.uddi.client.serialization.StringSerializer
     * @exception org.garnetor.xmlrpc.MessageCreatingException if serialization fails
     */
    public void serializeBody(TokenWriter dataWriter, org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults uddiObject, String namespace, String prefix, Map mapping) throws MessageCreatingException, IOException {
        // Children are written in schema order: authInfo, subscriptionKey, coveragePeriod,
        // chunkToken. The deserializer reads them strictly in this order, so the order must not
        // change.
        String authInfo = uddiObject.getAuthInfo();
        // A field that Helper.isNull reports as null is omitted entirely; no empty element is
        // written.
        if (!Helper.isNull(authInfo)) {
            // For string fields, both branches write the element under its schema name with
            // StringSerializer, so a mapping entry does not change the output.
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
                SerializationMappingValue mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }

        }
        String subscriptionKey = uddiObject.getSubscriptionKey();
        // Omitting subscriptionKey produces output that the deserializer rejects, because it
        // requires this element.
        if (!Helper.isNull(subscriptionKey)) {
            if (mapping.containsKey(new SerializationMappingKey(subscriptionKey.getClass().getName(), new QName("urn:uddi-org:sub_v3", "subscriptionKey")))) {
                SerializationMappingValue mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(subscriptionKey.getClass().getName(), new QName("urn:uddi-org:sub_v3", "subscriptionKey")));
                StringSerializer.serialize(dataWriter, subscriptionKey, "urn:uddi-org:sub_v3", "subscriptionKey");
            } else {
                StringSerializer.serialize(dataWriter, subscriptionKey, "urn:uddi-org:sub_v3", "subscriptionKey");
            }

        }
        org.ixretia.uddi.client.subscription.v3.struct.CoveragePeriod coveragePeriod = uddiObject.getCoveragePeriod();
        // Omitting coveragePeriod likewise produces output that the deserializer rejects.
        if (!Helper.isNull(coveragePeriod)) {
            if (mapping.containsKey(new SerializationMappingKey(coveragePeriod.getClass().getName(), new QName("urn:uddi-org:sub_v3", "coveragePeriod")))) {
                SerializationMappingValue mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(coveragePeriod.getClass().getName(), new QName("urn:uddi-org:sub_v3", "coveragePeriod")));
                // A mapped serializer writes coveragePeriod under the element name and namespace
                // given by the mapping, not under the schema name.
                mappingValue.getSerializer().serialize(dataWriter, coveragePeriod, mappingValue.getElement().getNamespaceURI(), mappingValue.getElement().getLocalPart(), mapping);
            } else {
                // Without a mapping entry, coveragePeriod is written as
                // {urn:uddi-org:sub_v3}coveragePeriod with the passed mapping, so nested
                // extensions still apply.
                CoveragePeriodSerializer.getInstance().serialize(dataWriter, coveragePeriod, "urn:uddi-org:sub_v3", "coveragePeriod", mapping);
            }

        }
        String chunkToken = uddiObject.getChunkToken();
        if (!Helper.isNull(chunkToken)) {
            if (mapping.containsKey(new SerializationMappingKey(chunkToken.getClass().getName(), new QName("urn:uddi-org:sub_v3", "chunkToken")))) {
                SerializationMappingValue mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(chunkToken.getClass().getName(), new QName("urn:uddi-org:sub_v3", "chunkToken")));
                StringSerializer.serialize(dataWriter, chunkToken, "urn:uddi-org:sub_v3", "chunkToken");
            } else {
                StringSerializer.serialize(dataWriter, chunkToken, "urn:uddi-org:sub_v3", "chunkToken");
            }

        }
    }

    /** Grab references to the {@link org.ixretia.uddi.client.subscription.v3.struct.Get_subscriptionResults} object.
    * @param data {@link java.lang.Object} which will be looked at
    * @param context Serialization's context
    * @param next Serialization chain which will be used for next serialization
    * @see org.garnetor.wasp.serialization.XMLSerializer
    * @see org.garnetor.wasp.serialization.SerializationChain
    * @exception org.garnetor.xmlrpc.MessageCreatingException if serialization fails
    */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /** Configure serializer extension.
    * @param conf Configurable object.
    */
    public void init(Configurable conf) {}

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
