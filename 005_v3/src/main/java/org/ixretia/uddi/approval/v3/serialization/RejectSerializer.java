/*
 * Writes a Reject as an XML element and is the counterpart of RejectDeserializer. The
 * framework-facing serialize chooses a serialization mapping from the endpoint or client context.
 * It lets a mapped serializer take over when one is registered for the object's class; otherwise
 * it writes a reject element in the approval namespace itself. The element is written in two
 * phases, first the attributes from RequestBodySerializer and this class, then the children of
 * each, with authInfo last, which is the order RejectDeserializer reads them back.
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
import org.ixretia.uddi.approval.v3.struct.Reject;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RejectSerializer implements
        XMLSerializer , Serializer {

    /**
     * Static instance of serializer.
     */
    public final static RejectSerializer serializer = new RejectSerializer();

    public RejectSerializer() {
    }

    /**
     * Gets instance of serializer.
     * @return static instance of serializer
     */
    public static RejectSerializer getInstance( ) {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        // Same lookup as in RejectDeserializer: the client context overrides the endpoint context,
        // and the static ExtensionMapping table is used when neither yields a mapping.
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get(
                    "serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get(
                    "serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        
        // The key is the runtime class name plus the reject QName, so a subclass of Reject can map
        // to its own serializer and to its own element name taken from the mapped value.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "reject")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String element = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, element, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "reject", mapping);
        }
    }
    
    /**
     * data must be a Reject, or the cast fails with ClassCastException before anything is written.
     * namespace and element name only the wrapping element; authInfo is always written in the
     * approval namespace.
     */
    public void serialize( TokenWriter dataWriter,
                           Object data,
                           String namespace,
                           String element,
                           Map mapping)
            throws MessageCreatingException {

      Reject uddiObject = (Reject) data;

        try {
            
            dataWriter.enter(namespace, element);
            // Binds the empty prefix to the element's namespace, so children written in that
            // namespace need no prefix.
            dataWriter.setPrefixForNamespace("", namespace);

            // Attributes belong to the start tag, so both attribute passes run before any child
            // content is written.
            RequestBodySerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, element, mapping);
            serializeAttribute(dataWriter, uddiObject, namespace, element, mapping);
            
            RequestBodySerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, element, mapping);
            serializeBody(dataWriter, uddiObject, namespace, element, mapping);
            
            // Closes the element opened by enter; enter and leave must stay paired.
            dataWriter.leave();

        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }
    
    /**
     * Writes nothing, since Reject adds no attributes beyond those RequestBodySerializer handles.
     */
    public void serializeAttribute( TokenWriter dataWriter,
                                    Reject uddiObject,
                                    String namespace,
                                    String element,
                                    Map mapping)
            throws MessageCreatingException {
        // not used for authInfo
    }
    
    public void serializeBody( TokenWriter dataWriter,
                               Reject uddiObject,
                               String namespace,
                               String element,
                               Map mapping)
            throws MessageCreatingException, IOException {
        
        String authInfo = uddiObject.getAuthInfo();
        // When Helper.isNull returns true, no authInfo element is written, which
        // RejectDeserializer accepts because that child is optional.
        if (!Helper.isNull(authInfo)) {
            // Both branches write authInfo as a plain string element in the approval namespace;
            // the mapping lookup only selects the branch.
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(),
                    new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")))) 
            {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(),
                    new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval/5.0", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval/5.0", "authInfo");
            }
        }
    }

    public void grabReferences( Object data,
                                SerializationContext context,
                                SerializationChain next)
            throws MessageCreatingException {
        
        // no References
    }

    public void init(Configurable configurable) {
        // Nothing extra needed
    }

    public String getMechanismType() {
        // Same mechanism id as RejectDeserializer returns.
        return "ixretia:xmlser/1.0";
    }
    
    
}
