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
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes a v2 description as an element with optional xml:lang and the value as text.
 */
public class DescriptionSerializer implements XMLSerializer, Serializer {
    /**
     * Static single instance of this serializer.
     */
    public final static DescriptionSerializer serializer = new DescriptionSerializer();
    /**
     * Constructor
     */
    public DescriptionSerializer() {
    }
    /**
     * Returns static single instance of this serializer.
     */
    public static DescriptionSerializer getInstance() {
        return serializer;
    }
    /**
     * Serializes an object.
     * @param dataWriter Data writer.
     * @param data Object to be serialized.
     * @param context Serialization context.
     * @param next Next serializer in the chain.
     * @exception MessageCreatingException
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // As elsewhere, the client-context mapping wins over the endpoint-context one; with
            // neither, ExtensionMapping is the fallback.
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        
        // mapping == null == one is called serialize() directly, mapping defined in ExtensionMapping.java is used
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        
        SerializationMappingValue serializationMappingValue = null;
        // A mapping entry for the runtime class and the description element redirects the whole
        // write to that serializer and element name.
        if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "description")))) != null) {
              Serializer serializer = serializationMappingValue.getSerializer();
              String uri = serializationMappingValue.getElement().getNamespaceURI();
              String name = serializationMappingValue.getElement().getLocalPart();
              serializer.serialize(dataWriter, data, uri, name, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "description", mapping);
        }
    }
    /**
     * Serializes an object.
     * @param dataWriter Data writer.
     * @param data Object to be serialized.
     * @param namespace Namespace.
     * @param name Name.
     * @exception MessageCreatingException
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws MessageCreatingException {
        Description uddiObject = (Description)data;
        try {
            // No default-namespace prefix is set here, unlike delete_tModel; the enclosing
            // writer's bindings apply.
            dataWriter.enter(namespace, name);
            serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
            serializeBody(dataWriter, uddiObject, namespace, name, mapping);
            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new MessageCreatingException(e);
        }
    }
    public void serializeAttribute(TokenWriter dataWriter, Description uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException {
        //lang
        String local_lang = uddiObject.getLang();
        // An absent lang writes no attribute; readers then leave lang unset.
        if (Helper.isNull(local_lang) == false) {
            StringSerializer.serializeAttribute(dataWriter, local_lang, "http://www.w3.org/XML/1998/namespace", "lang");
        }
    }
    public void serializeBody(TokenWriter dataWriter, Description uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException, IOException {
        // The value is written as element content; the deserializer reads an element without text
        // back as an empty string.
        dataWriter.writeContent(uddiObject.getValue());
    }
    /**
     * Grabs references.
     * @param data Object whose references will be grabbed.
     * @param context Serialization context.
     * @param next Next serializer in the chain.
     * @exception MessageCreatingException
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }
    public void init(Configurable configurable) {
    }
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
