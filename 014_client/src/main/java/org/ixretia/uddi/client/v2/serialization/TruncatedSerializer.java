/*
 * Writes a Truncated value as a truncated element in the UDDI v2 namespace whose text is the
 * value's enumeration string. The chain entry point takes the mapping from the endpoint or client
 * context, or else the static default. It then either delegates to a serializer registered for the
 * runtime class and element name or writes the element itself. The element carries no attributes,
 * and its body is only the text produced by EnumHelper.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TruncatedSerializer implements XMLSerializer, Serializer {

    public static final TruncatedSerializer serializer = new TruncatedSerializer();

    public static TruncatedSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {

        // The client context is read second, so its map replaces the endpoint's whenever a client
        // context exists, even with null; null then falls back to the static default.
        Map mapping = null;
        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        if (sec != null) {
            mapping =
                    (Map) sec.getContextData().get("serializationMapping");
        }

        ServiceClientContext scc =  Current.getServiceClientContext();
        if (scc != null) {
            mapping =
                    (Map) scc.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationValue = null;
        // A registered entry may name another element; its serializer then writes the whole value
        // and this class writes nothing.
        if ((serializationValue =
                (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "truncated")))) != null) {
            Serializer monitoredSerializer = serializationValue.getSerializer();
            String namespace = serializationValue.getElement().getNamespaceURI();
            String name = serializationValue.getElement().getLocalPart();

            monitoredSerializer.serialize(dataWriter, data, namespace, name, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "truncated", mapping);
        }
    }

    /**
     * data must be a Truncated, else the cast throws. enter and leave wrap the body, and a writer
     * IOException becomes MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace,
                          String localName, Map mapping) throws MessageCreatingException {
        Truncated uddiObject = (Truncated) data;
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
     * Writes nothing: no attributes are emitted for this element.
     */
    public void serializeAttribute(TokenWriter dataWriter, Truncated uddiObject, String namespace,
                                   String localName, Map mapping)  throws MessageCreatingException {}

    public void serializeBody(TokenWriter dataWriter, Truncated uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {

        // When Helper.isNull reports the value, no text is written and the element is output
        // empty.
        if (!Helper.isNull(uddiObject))
            try {
                // Any failure while turning the value into text or writing it is wrapped into
                // MessageCreatingException, so callers see one exception type.
                String value = EnumHelper.getEnumValue(uddiObject);
                dataWriter.writeContent(value);
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        
    }

    /**
     * Left empty: nothing is collected before writing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable cfg) {
    }

    /**
     * Same identifier string as the other serializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
