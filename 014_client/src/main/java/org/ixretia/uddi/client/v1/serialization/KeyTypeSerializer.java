package org.ixretia.uddi.client.v1.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.KeyType;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * <p>Serializer for UDDI API element &lt;{urn:uddi-org:api}keyType&gt;.</p>
 *
 */
public class KeyTypeSerializer implements XMLSerializer, Serializer {

    /**
     * Single shared instance. It keeps no per-call state.
     */
    public static final KeyTypeSerializer serializer = new KeyTypeSerializer();
    
    public static KeyTypeSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point. It picks the mapping for the current call, then delegates to a
     * registered extension serializer, or writes the default keyType element.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        java.util.Map mapping = null;

        ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
        if (endpointContext != null) {
            mapping = (Map)endpointContext.getContextData().get("serializationMapping");
        }

        // A client context's mapping overrides the endpoint's, even when the client entry is null.
        // A null then falls back to the static default.
        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext != null) {
            mapping = (Map)clientContext.getContextData().get("serializationMapping");
        }
        
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue value = null;
        // The lookup key is the runtime class name plus the element name. A subclass of KeyType
        // needs its own entry to be handled by an extension.
        if ((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "keyType")))) != null) {
            Serializer serializer = value.getSerializer();
            // The extension serializer writes under the element name stored in the mapping, which
            // may differ from {urn:uddi-org:api}keyType.
            String namespace = value.getElement().getNamespaceURI();
            String localName = value.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            // No extension is registered, so the standard element name is written.
            serialize(dataWriter, data, "urn:uddi-org:api", "keyType", mapping);
        }
    }

    /**
     * <p>Serializes &lt;{urn:uddi-org:api}keyType&gt;, holding instance of type
     * <code>org.ixretia.uddi.client.v1.struct.KeyType</code>, into output document.</p>
     * 
     * @param dataWriter   <code>TokenWriter</code> used to construct output document.
     * @param data         Object holding instance of type <code>org.ixretia.uddi.client.v1.struct.KeyType</code> which is serialized.
     * @param namespace    Namespace of actually serialized element.
     * @param name         Local part of actually serialized element name.
     * @param mapping      Mapping of extension deserializers/serializers.
     * @throws MessageCreatingException when the serialization fails.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws MessageCreatingException {
        // A data value that is not a KeyType fails here with ClassCastException, which is not
        // wrapped in MessageCreatingException.
        KeyType uddiObject = (KeyType)data;

        try {
            // Attributes have to be written after enter and before any body content, so this call
            // order must stay: enter, attributes, body, leave.
            dataWriter.enter(namespace, name);
    
            serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
            serializeBody(dataWriter, uddiObject, namespace, name, mapping);

            // Closes the element even when the body wrote nothing, giving an empty keyType element
            // for a null value.
            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * <p>Serializes attributes of &lt;{urn:uddi-org:api}keyType&gt; instance 
     * holding <code>org.ixretia.uddi.client.v1.struct.KeyType</code>, into output document.
     * This implementation is no-op as &lt;{urn:uddi-org:api}keyType&gt; doesn't rely on any attribute.</p>
     * 
     * @param dataWriter   <code>TokenWriter</code> used to construct output document.
     * @param uddiObject   Instance of type <code>org.ixretia.uddi.client.v1.struct.KeyType</code> which is serialized.
     * @param namespace    Namespace of actually serialized element.
     * @param name         Local part of actually serialized element name.
     * @param mapping      Mapping of extension deserializers/serializers.
     * @throws MessageCreatingException when the serialization fails.
     */
    public void serializeAttribute(TokenWriter dataWriter, KeyType uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException {
        // no-op
    }

    /**
     * <p>Serializes &lt;{urn:uddi-org:api}keyType&gt;, holding instance of type
     * <code>org.ixretia.uddi.client.v1.struct.KeyType</code>, into output document.</p>
     * 
     * @param dataWriter   <code>TokenWriter</code> used to construct output document.
     * @param uddiObject   Instance of type <code>org.ixretia.uddi.client.v1.struct.KeyType</code> which is serialized.
     * @param namespace    Namespace of actually serialized element.
     * @param name         Local part of actually serialized element name.
     * @param mapping      Mapping of extension deserializers/serializers.
     * @throws MessageCreatingException when the serialization fails.
     * @throws java.io.IOException when low-level IO problem occurs.
     */
    public void serializeBody(TokenWriter dataWriter, KeyType uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException, java.io.IOException {
        // A null KeyType writes no text. The deserializer reads such an empty element back as
        // null.
        if (!Helper.isNull(uddiObject)) {
            try {
                // The written text is the enumeration value that EnumHelper also uses to parse it
                // back, so serialize and deserialize round-trip.
                String enumValue = EnumHelper.getEnumValue(uddiObject);

                dataWriter.writeContent(enumValue);
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
    }

    /**
     * Does nothing: keyType holds no references that need collecting.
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
