/*
 * Writes a PrincipalType value as a single XML element whose text is its enumeration value. The
 * context-driven serialize picks a mapping table from the current service context, or the
 * ExtensionMapping default. It then either hands the value to a serializer registered for its
 * runtime class, or writes it itself under the principalType element of the permission namespace.
 * The five-argument serialize opens the element, runs serializeAttribute and then serializeBody,
 * and closes it, passing the same mapping table down.
 */
package org.ixretia.uddi.permission.serialization;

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
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.ixretia.uddi.permission.struct.PrincipalType;
import org.ixretia.uddi.permission.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PrincipalTypeSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class keeps no per-call state in fields.
     */
    public static final PrincipalTypeSerializer serializer = new PrincipalTypeSerializer();

    public PrincipalTypeSerializer() {
        super();
    }

    public static PrincipalTypeSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            // Endpoint-side mapping, read from the context data under the serializationMapping
            // key.
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // The client context is checked second. When both contexts exist, its entry is the one
            // used, and if that entry is missing, mapping becomes null again.
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        // Falls back to the package-wide default table when no context supplied one.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name with the principalType element name. A registered
        // entry supplies both a different serializer and a different element name.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),
                                                                                                           new QName("http://ixretia.com/uddi/permission/5.0",
                                                                                                                      "principalType")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // No entry for this class: write the value with this class under the default element
            // name.
            serialize(dataWriter, data, "http://ixretia.com/uddi/permission/5.0", "principalType", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
        throws MessageCreatingException {
    
        // Any object that is not a PrincipalType fails here with a ClassCastException before
        // anything is written.
        PrincipalType uddiObject = (PrincipalType)data;

        try {
            // write this token
            dataWriter.enter(namespace, localName);
            // Attributes must be written before the body; serializeAttribute writes none for this
            // type.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, PrincipalType uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, PrincipalType uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException, IOException {
        // serialize value
        if (! Helper.isNull(uddiObject)) {
            try {
                // This runs only when Helper.isNull reports the object as non-null; otherwise the
                // element stays empty. Any exception from EnumHelper or the writer is wrapped in a
                // MessageCreatingException.
                String enumerationValue = EnumHelper.getEnumValue(uddiObject);
                dataWriter.writeContent(enumerationValue);
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Mechanism identifier; the Principals serializer and deserializer return the same string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
