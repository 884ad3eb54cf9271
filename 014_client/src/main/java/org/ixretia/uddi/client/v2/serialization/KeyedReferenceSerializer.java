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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * <p>Serializer for UDDI API element &lt;{urn:uddi-org:api_v2}keyedReference&gt;.</p>
 *
 */
public class KeyedReferenceSerializer implements XMLSerializer, Serializer {

    /**
     * Single shared instance. It keeps no per-call state.
     */
    public static final KeyedReferenceSerializer serializer = new KeyedReferenceSerializer();
    
    public static KeyedReferenceSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point. It picks the mapping for the current call and delegates to an
     * extension serializer if one is registered.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        java.util.Map mapping = null;

        ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
        if (endpointContext != null) {
            mapping = (Map)endpointContext.getContextData().get("serializationMapping");
        }

        // A client context's mapping wins over the endpoint's, and a null entry falls back to the
        // static default.
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext != null) {
            mapping = (Map)clientContext.getContextData().get("serializationMapping");
        }
        
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue value = null;
        // The lookup key is the runtime class name plus the element name, so each subclass needs
        // its own entry.
        if ((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "keyedReference")))) != null) {
            Serializer serializer = value.getSerializer();
            // The extension writes under the element name from the mapping, not necessarily
            // keyedReference.
            String namespace = value.getElement().getNamespaceURI();
            String localName = value.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "keyedReference", mapping);
        }
    }

    /**
     * <p>Serializes &lt;{urn:uddi-org:api_v2}keyedReference&gt;, holding instance of type
     * <code>org.ixretia.uddi.client.v2.struct.KeyedReference</code>, into output document.</p>
     * 
     * @param dataWriter   <code>TokenWriter</code> used to construct output document.
     * @param data         Object holding instance of type <code>org.ixretia.uddi.client.v2.struct.KeyedReference</code> which is serialized.
     * @param namespace    Namespace of actually serialized element.
     * @param name         Local part of actually serialized element name.
     * @param mapping      Mapping of extension deserializers/serializers.
     * @throws MessageCreatingException when the serialization fails.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws MessageCreatingException {
        // A non-KeyedReference value throws ClassCastException here, which is not wrapped.
        KeyedReference uddiObject = (KeyedReference)data;

        try {
            // Attributes are emitted between enter and leave and before the body. The order of the
            // calls below matters.
            dataWriter.enter(namespace, name);
    
            serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
            serializeBody(dataWriter, uddiObject, namespace, name, mapping);

            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * <p>Serializes attributes of &lt;{urn:uddi-org:api_v2}keyedReference&gt; instance 
     * holding <code>org.ixretia.uddi.client.v2.struct.KeyedReference</code>, into output document.</p>
     * 
     * @param dataWriter   <code>TokenWriter</code> used to construct output document.
     * @param uddiObject   Instance of type <code>org.ixretia.uddi.client.v2.struct.KeyedReference</code> which is serialized.
     * @param namespace    Namespace of actually serialized element.
     * @param name         Local part of actually serialized element name.
     * @param mapping      Mapping of extension deserializers/serializers.
     * @throws MessageCreatingException when the serialization fails.
     */
    public void serializeAttribute(TokenWriter dataWriter, KeyedReference uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException {
        // Each attribute is written without a namespace, which is the only form the deserializer
        // accepts.
        String attributeValue;

        // Null values are omitted, not written empty. A missing keyValue produces output the
        // deserializer rejects as missing a required attribute; keyName is optional.
        if (!Helper.isNull(attributeValue = uddiObject.getTModelKey()))
            StringSerializer.serializeAttribute(dataWriter, attributeValue, "", "tModelKey");
        if (!Helper.isNull(attributeValue = uddiObject.getKeyName()))
            StringSerializer.serializeAttribute(dataWriter, attributeValue, "", "keyName");
        if (!Helper.isNull(attributeValue = uddiObject.getKeyValue()))
            StringSerializer.serializeAttribute(dataWriter, attributeValue, "", "keyValue");
    }

    /**
     * <p>Serializes the body of &lt;{urn:uddi-org:api_v2}keyedReference&gt;, holding instance of type
     * <code>org.ixretia.uddi.client.v2.struct.KeyedReference</code>, into output document.
     * This implementation is no-op as the element has no content.</p>
     * 
     * @param dataWriter   <code>TokenWriter</code> used to construct output document.
     * @param uddiObject   Instance of type <code>org.ixretia.uddi.client.v2.struct.KeyedReference</code> which is serialized.
     * @param namespace    Namespace of actually serialized element.
     * @param name         Local part of actually serialized element name.
     * @param mapping      Mapping of extension deserializers/serializers.
     * @throws MessageCreatingException when the serialization fails.
     * @throws java.io.IOException when low-level IO problem occurs.
     */
    public void serializeBody(TokenWriter dataWriter, KeyedReference uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException, java.io.IOException {
    }

    /**
     * Does nothing: keyedReference holds no references that need collecting.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }


    public void init(org.garnetor.config.Configurable conf) {
    }

    /**
     * Must equal the deserializer's mechanism type.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
    
}
