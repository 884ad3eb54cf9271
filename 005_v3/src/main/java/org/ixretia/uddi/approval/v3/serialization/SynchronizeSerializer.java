/*
 * Writes a Synchronize as an XML element whose children are synchronizationType, requestorName and
 * authInfo in that order, each written only when Helper.isNull reports it present. The framework
 * entry point takes the mapping table from the client context, else the endpoint context, else
 * ExtensionMapping. An entry keyed on the object's runtime class name and the synchronize QName
 * sends the object to another serializer and element name; otherwise it is written under the
 * approval namespace. Writing opens the element with enter, fills it with serializeAttribute and
 * then serializeBody, and closes it with leave, so those two must run between the writer calls.
 */
package org.ixretia.uddi.approval.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.SynchronizationType;
import org.ixretia.uddi.approval.v3.struct.Synchronize;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serialization process for Synchronize object
 *
 */
public class SynchronizeSerializer implements XMLSerializer, Serializer {

    /**
     * Serializer instance
     */
    public static final SynchronizeSerializer serializer = new SynchronizeSerializer();

    /**
     * Get serializer instance
     *
     * @return serializer instance
     */
    public static SynchronizeSerializer getInstance() {
        // Returns the one shared instance; the class keeps no instance state.
        return serializer;
    }

    /**
     * {@inheritDoc}
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // Mapping selection follows the same order as in SynchronizeDeserializer, with the client
        // context value replacing the endpoint one.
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
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // The mapped value supplies both the serializer and the element QName, so a class
        // registered under another element name is written by its own serializer with that name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "synchronize")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // Without a mapping entry the element is written as synchronize in the approval
            // namespace.
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "synchronize", mapping);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // Data that is not a Synchronize fails this cast with a ClassCastException.
        Synchronize uddiObject = (Synchronize) data;

        try {
            dataWriter.enter(namespace, localName);
            // Binding the empty prefix to the element's namespace lets children in that namespace
            // be written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // leave closes the element opened by enter; an IOException from the writer is wrapped
            // in MessageCreatingException.
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Serialize java class attributes in XML format
     * {@inheritDoc}
     */
    public void serializeAttribute(TokenWriter dataWriter, Synchronize uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    /**
     * Serialize java class body in XML format
     * {@inheritDoc}
     */
    public void serializeBody(TokenWriter dataWriter, Synchronize uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        // The order of writes below sets the child order, which must match the fixed order
        // SynchronizeDeserializer reads.
        SynchronizationType synchronizationType = uddiObject.getSynchronizationType();
        if (!Helper.isNull(synchronizationType)) {
            // The key uses the value's runtime class name with the property QName; when found, the
            // mapped serializer writes the value under the mapped element name.
            if (mapping.containsKey(new SerializationMappingKey(synchronizationType.getClass().getName(),
                new QName("http://ixretia.com/uddi/approval/5.0", "synchronizationType")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)
                    mapping.get(new SerializationMappingKey(synchronizationType.getClass().getName(),
                    new QName("http://ixretia.com/uddi/approval/5.0", "synchronizationType")));
                serializationMappingValue.getSerializer().serialize(dataWriter, synchronizationType, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                // The default path writes synchronizationType with SynchronizationTypeSerializer
                // in the approval namespace.
                SynchronizationTypeSerializer.getInstance().serialize(dataWriter, synchronizationType, "http://ixretia.com/uddi/approval/5.0", "synchronizationType", mapping);
            }
        }
        // Both branches call StringSerializer with the same namespace and name, so a mapping entry
        // does not change the output for requestorName.
        String requestorName = uddiObject.getRequestorName();
        if (!Helper.isNull(requestorName)) {
            if (mapping.containsKey(new SerializationMappingKey(requestorName.getClass().getName(),
                new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)
                    mapping.get(new SerializationMappingKey(requestorName.getClass().getName(),
                    new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")));
                StringSerializer.serialize(dataWriter, requestorName, "http://ixretia.com/uddi/approval/5.0", "requestorName");
            } else {
                StringSerializer.serialize(dataWriter, requestorName, "http://ixretia.com/uddi/approval/5.0", "requestorName");
            }
        }
        // authInfo is the last child; as with requestorName, both branches produce the same
        // output.
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(),
                new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)
                    mapping.get(new SerializationMappingKey(authInfo.getClass().getName(),
                    new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval/5.0", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval/5.0", "authInfo");
            }
        }

    }

    /**
     * {@inheritDoc}
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * {@inheritDoc}
     */
    public void init(Configurable configurable) {
    }

    /**
     * {@inheritDoc}
     */
    public String getMechanismType() {
        // Returns the same identifier as SynchronizeDeserializer.
        return "ixretia:xmlser/1.0";
    }
}
