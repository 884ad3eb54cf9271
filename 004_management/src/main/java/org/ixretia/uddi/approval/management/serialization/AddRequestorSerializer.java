/*
 * Writes an AddRequestor as an XML element through a TokenWriter, with its approver, requestor and
 * authInfo children in the order the schema sequence gives. The framework entry picks a mapping
 * table from the endpoint context, then the client context, else the ExtensionMapping default. If
 * that table maps the data's class and the addRequestor name, it lets the registered serializer
 * write the element under the name the entry gives. Otherwise it opens the element with its
 * namespace as default, writes no attributes, writes the body children and closes the element.
 * Children that Helper.isNull reports are left out, so writing does not check the approver and
 * requestor that reading requires.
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
import org.ixretia.uddi.approval.management.struct.AddRequestor;
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AddRequestorSerializer implements XMLSerializer, Serializer {

    /**
     * One shared instance serves every call, since the class keeps no per-call fields.
     */
    public static final AddRequestorSerializer serializer = new AddRequestorSerializer();

    public static AddRequestorSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext ctx, SerializationChain next) throws MessageCreatingException {

        Map mapping = null;
        // try to obtain serialization mapping from service endpoint context
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        // try to obtain serialization mapping from service client context
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // A client-context mapping read here replaces the endpoint one. A client context lacking
        // the key resets mapping to null, which then falls back to the default.
        if (serviceClientContext != null) mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue serializationMappingValue = null;
        // The key is the runtime class name of data plus the addRequestor element, so a registered
        // subclass can swap both the serializer and the element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "addRequestor")))) != null) {

            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String name = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, name, mapping);

        } else
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval_management/5.0", "addRequestor", mapping);
    }

    /**
     * Writes data as one element named by namespace and name. data must be an AddRequestor;
     * otherwise the cast throws ClassCastException before the try, and it is not wrapped.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws MessageCreatingException {
        AddRequestor uddiObject = (AddRequestor) data;

        try {
// Write element
            dataWriter.enter(namespace, name);
            // Binding the empty prefix makes this namespace the default, so children in the same
            // namespace are written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);
// Write element attributes.
            serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
// Write element body.
            serializeBody(dataWriter, uddiObject, namespace, name, mapping);
// Close element
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes nothing, because the element has no attributes of its own; it is still called right
     * after enter, where attributes must go.
     */
    public void serializeAttribute(TokenWriter dataWriter, AddRequestor uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException {
// There are no (own) attributes.
    }

    /**
     * <BR><DT><b>Schema:</b><DD><code> &lt;xsd:sequence&gt;
     * &lt;xsd:element ref="tns:approver"/&gt;
     * &lt;xsd:element ref="tns:requestor"/&gt;
     * &lt;xsd:element ref="tns:authInfo" minOccurs="0"/&gt;
     * &lt;/xsd:sequence&gt;
     * </code>
     */
    public void serializeBody(TokenWriter dataWriter, AddRequestor uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException, IOException {
// Serialize element ref approver

        Principal approver = uddiObject.getApprover();
        // if not null
        if (!Helper.isNull(approver)) {
            // decide mapping for value class then mapping for elemen/xsd type
            if (mapping.containsKey(new SerializationMappingKey(approver.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "approver")))) {
                // An entry keyed by the approver's runtime class lets a custom serializer write it
                // under the element name the entry gives, instead of approver.
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(approver.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "approver")));
                serializationMappingValue.getSerializer().serialize(dataWriter, approver, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else
                PrincipalSerializer.getInstance().serialize(dataWriter, approver, "http://ixretia.com/uddi/approval_management/5.0", "approver", mapping);
        }
// Serialize element ref requestor

        Principal requestor = uddiObject.getRequestor();
        // if not null
        if (!Helper.isNull(requestor)) {
            // decide mapping for value class then mapping for elemen/xsd type
            if (mapping.containsKey(new SerializationMappingKey(requestor.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "requestor")))) {
                // Same lookup as for approver, keyed by the requestor's runtime class and the
                // requestor element.
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(requestor.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "requestor")));
                serializationMappingValue.getSerializer().serialize(dataWriter, requestor, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else
                PrincipalSerializer.getInstance().serialize(dataWriter, requestor, "http://ixretia.com/uddi/approval_management/5.0", "requestor", mapping);
        }
// Serialize element ref authInfo

        String authInfo = uddiObject.getAuthInfo();
        // if not null
        if (!Helper.isNull(authInfo)) {
            // decide mapping for value class then mapping for elemen/xsd type
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo")))) {
                // Both branches write authInfo as a plain text element named authInfo in the
                // approval-management namespace.
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");
            } else
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval_management/5.0", "authInfo");
        }
    }

    /**
     * Does nothing, since no reference handling is done for this type's fields.
     */
    public void grabReferences(Object data, SerializationContext ctx, SerializationChain next) throws MessageCreatingException {
// by default there are no references in this class
    }

    public void init(Configurable configurable) {

    }

    /**
     * Returns the same mechanism identifier the matching deserializer reports.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
