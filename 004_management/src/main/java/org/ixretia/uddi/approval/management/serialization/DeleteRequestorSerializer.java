/*
 * Writes a DeleteRequestor object as one XML element through a TokenWriter, serving both the
 * framework's XMLSerializer interface and the client Serializer interface. The framework entry
 * point picks a serialization mapping from the current endpoint or client context, or falls back
 * to the default extension mapping. It then either hands the whole object to a serializer
 * registered for its runtime class, or writes the element itself. Writing opens the element, makes
 * its namespace the default, emits no attributes, and adds approver, requestor and authInfo
 * children in that order, each only when present, before closing the element.
 */
package org.ixretia.uddi.approval.management.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.management.struct.DeleteRequestor;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.wasp.webservice.Current;

public class DeleteRequestorSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {

    /**
     * One shared instance; the class has no instance fields, so every caller can use it without
     * carrying per-call state.
     */
    public static final DeleteRequestorSerializer serializer = new DeleteRequestorSerializer();

    public static DeleteRequestorSerializer getInstance() {
        return serializer;
    }

    /**
     * The mapping is read first from the endpoint context and then from the client context, and
     * the client value replaces the endpoint value. So if a client context exists but holds no
     * "serializationMapping" entry, mapping becomes null and the default extension mapping is
     * used, even when the endpoint context had one. The context and next arguments are not
     * consulted.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)(serviceEndpointContext.getContextData().get("serializationMapping"));
        }

        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)(serviceClientContext.getContextData().get("serializationMapping"));
        }

        if (mapping == null) {
            mapping = org.ixretia.uddi.approval.management.struct.ExtensionMapping.serializationMapping;
        }

        org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
                // The lookup key pairs the object's runtime class name with the deleteRequestor
                // element name. A subclass of DeleteRequestor therefore matches only an entry
                // registered under its own class name. When it matches, the mapped element's
                // namespace and local name replace the defaults.
                if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), (new QName("http://ixretia.com/uddi/approval_management/5.0","deleteRequestor"))))) != null) {
            org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();

            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String name = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, name, mapping);
        }
        else {
            // No mapping entry matched, so the element is written by this class under the default
            // approval-management namespace and the name deleteRequestor.
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval_management/5.0", "deleteRequestor", mapping);
        }
    }

    /**
     * Casts data to DeleteRequestor, so any other type fails with ClassCastException. IOException
     * from the writer is wrapped in MessageCreatingException. Attributes are written after enter
     * and before the body so they land on the still-open start tag, and leave closes the element
     * only after all its children.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws MessageCreatingException {
        DeleteRequestor uddiObject = (DeleteRequestor)data;

        try {
            dataWriter.enter(namespace, name);
            // Binding the empty prefix makes this namespace the default for the element, so
            // children in the same namespace are written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);

            serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
            serializeBody(dataWriter, uddiObject, namespace, name, mapping);
            dataWriter.leave();
        }
        catch (IOException e) {
          throw new MessageCreatingException(e);
        }
    
    }

    /**
     * Writes nothing, so a deleteRequestor element carries no XML attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, DeleteRequestor uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException
    {
    }


    /**
     * Children come out in a fixed order: approver, requestor, authInfo. Each is skipped when
     * Helper.isNull reports it absent. The mapping passed in is used as given and is not re-read
     * from the context.
     */
    public void serializeBody(TokenWriter dataWriter, DeleteRequestor uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException, IOException
    {

            Principal approver = uddiObject.getApprover();
            if (!org.ixretia.uddi.approval.management.util.Helper.isNull(approver)) {
                // For a Principal whose runtime class is registered under the approver name, the
                // mapped serializer and element name take over. Otherwise PrincipalSerializer
                // writes it as approver in the default namespace.
                if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey((approver.getClass()).getName(), (new QName("http://ixretia.com/uddi/approval_management/5.0","approver"))))) {
                    org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey((approver.getClass()).getName(), (new QName("http://ixretia.com/uddi/approval_management/5.0","approver"))));
                    org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
        
                    String elementNamespace = serializationMappingValue.getElement().getNamespaceURI();
                    String elementName = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, approver, elementNamespace, elementName, mapping);
                }
                else {
        
        PrincipalSerializer.getInstance().serialize(dataWriter, approver, "http://ixretia.com/uddi/approval_management/5.0", "approver", mapping);
                }
            }

            Principal requestor = uddiObject.getRequestor();
            if (!org.ixretia.uddi.approval.management.util.Helper.isNull(requestor)) {
                // Same dispatch as for the approver, keyed on the requestor element name.
                if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey((requestor.getClass()).getName(), (new QName("http://ixretia.com/uddi/approval_management/5.0","requestor"))))) {
                    org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey((requestor.getClass()).getName(), (new QName("http://ixretia.com/uddi/approval_management/5.0","requestor"))));
                    org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
        
                    String elementNamespace = serializationMappingValue.getElement().getNamespaceURI();
                    String elementName = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, requestor, elementNamespace, elementName, mapping);
                }
                else {
        
        PrincipalSerializer.getInstance().serialize(dataWriter, requestor, "http://ixretia.com/uddi/approval_management/5.0", "requestor", mapping);
                }
            }

            String authInfo = uddiObject.getAuthInfo();
            if (!org.ixretia.uddi.approval.management.util.Helper.isNull(authInfo)) {
                if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey((authInfo.getClass()).getName(), (new QName("http://ixretia.com/uddi/approval_management/5.0","authInfo"))))) {
                    org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey((authInfo.getClass()).getName(), (new QName("http://ixretia.com/uddi/approval_management/5.0","authInfo"))));
                    // In both branches authInfo is written as a plain string element named
                    // authInfo in the default namespace, whatever element the mapping names.
                    org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");
                }
                else {
        
        org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");
                }
            }
    }

    /**
     * Collects no references; the object is written inline by serialize.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Returns the same fixed mechanism identifier as FindApproverDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
