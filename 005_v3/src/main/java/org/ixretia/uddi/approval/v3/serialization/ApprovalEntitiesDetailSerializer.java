/*
 * Writes an ApprovalEntitiesDetail as XML, the reverse of the matching deserializer. The framework
 * entry method picks a serialization mapping from the current service context. It then either
 * hands the object to an extension serializer registered for its runtime class or writes the
 * standard approvalEntitiesDetail element itself. The element is written by entering it, emitting
 * attributes (none for this type), writing the body and leaving it. The body writes
 * entitiesDetail4Saving before entitiesDetail4Deletion, each only when present and each through a
 * mapped serializer or EntitiesDetailSerializer.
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
import org.ixretia.uddi.approval.v3.struct.ApprovalEntitiesDetail;
import org.ixretia.uddi.approval.v3.struct.EntitiesDetail;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ApprovalEntitiesDetailSerializer
     implements XMLSerializer, Serializer
{
    /**
     * Shared instance; the class has no instance fields, so calls share no state.
     */
    public static final ApprovalEntitiesDetailSerializer serializer
        = new ApprovalEntitiesDetailSerializer();

    public static ApprovalEntitiesDetailSerializer getInstance()
    {
        return serializer;
    }

    public void serialize(
        final TokenWriter dataWriter, Object data,
        SerializationContext context, SerializationChain next)
        throws MessageCreatingException
    {
        Map mapping = null;

        // A client context's mapping takes precedence over an endpoint context's, and a client
        // context without a serializationMapping entry leaves the mapping null, which falls back
        // to the static extension mapping below.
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
        // Mapping keys pair the object's runtime class name with the standard element name, so a
        // class registered there is written by its own serializer under the element name stored in
        // the mapping value.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping); 
        } else {    
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "approvalEntitiesDetail", mapping);
        }
    }

    public void serialize(
        TokenWriter dataWriter, Object data, String namespace,
        String localName, Map mapping)
        throws MessageCreatingException
    {
        final ApprovalEntitiesDetail uddiObject = (ApprovalEntitiesDetail)data;
        try {
            // Attributes must be written after entering the element and before any child content,
            // and leave closes the element only after the body is complete.
            dataWriter.enter(namespace, localName);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();

        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }         
    }

    /**
     * Writes nothing: this type has no attributes to emit.
     */
    public void serializeAttribute(
        TokenWriter dataWriter, ApprovalEntitiesDetail uddiObject, String namespace,
        String localName, Map mapping)
        throws MessageCreatingException
    {
    }

    public void serializeBody(
        TokenWriter dataWriter, ApprovalEntitiesDetail uddiObject, String namespace,
        String localName, Map mapping)
        throws MessageCreatingException, IOException
    {
        // Children are written in the order the deserializer requires, saving first and then
        // deletion; reversing them would make the reader consume deletion and then reject the
        // trailing saving element.
        EntitiesDetail entitiesDetail4Saving = uddiObject.getEntitiesDetail4Saving();
        if (! Helper.isNull(entitiesDetail4Saving)) {
            // A mapping entry for the child's runtime class under the entitiesDetail4Saving name
            // redirects it to that serializer and element name; otherwise EntitiesDetailSerializer
            // writes it under the standard name.
            if (mapping.containsKey(new SerializationMappingKey(entitiesDetail4Saving.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "entitiesDetail4Saving")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(entitiesDetail4Saving.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "entitiesDetail4Saving")));
                serializationMappingValue.getSerializer().serialize(dataWriter, entitiesDetail4Saving, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                EntitiesDetailSerializer.getInstance().serialize(dataWriter, entitiesDetail4Saving, "http://ixretia.com/uddi/approval/5.0", "entitiesDetail4Saving", mapping);
            }
          
        }
        EntitiesDetail entitiesDetail4Deletion = uddiObject.getEntitiesDetail4Deletion();
        if (! Helper.isNull(entitiesDetail4Deletion)) {
            // Same lookup as for the saving child, keyed by the entitiesDetail4Deletion name.
            if (mapping.containsKey(new SerializationMappingKey(entitiesDetail4Deletion.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "entitiesDetail4Deletion")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(entitiesDetail4Deletion.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "entitiesDetail4Deletion")));
                serializationMappingValue.getSerializer().serialize(dataWriter, entitiesDetail4Deletion, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                EntitiesDetailSerializer.getInstance().serialize(dataWriter, entitiesDetail4Deletion, "http://ixretia.com/uddi/approval/5.0", "entitiesDetail4Deletion", mapping);
            }
          
        }
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException
    {
    }

    public void init(Configurable configurable)
    {
    }

    /**
     * Matches the deserializer's mechanism identifier.
     */
    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }
}
