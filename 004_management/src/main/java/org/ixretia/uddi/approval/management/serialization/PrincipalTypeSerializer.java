/*
 * Writes a PrincipalType as an element whose only output is the enumeration's string value as text
 * content; it has no attributes. The framework entry point chooses a mapping table from the
 * endpoint context, then the client context, then the static ExtensionMapping table. It delegates
 * when a serializer is registered for the data's runtime class under the principalType element.
 * Otherwise it writes the element through serialize, then the empty serializeAttribute, then
 * serializeBody.
 */
package org.ixretia.uddi.approval.management.serialization;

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
import org.ixretia.uddi.approval.management.struct.ExtensionMapping;
import org.ixretia.uddi.approval.management.struct.PrincipalType;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PrincipalTypeSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance from getInstance; with no instance fields it can serve every call.
     */
    public static final PrincipalTypeSerializer serializer = new PrincipalTypeSerializer();

    public static PrincipalTypeSerializer getInstance() {
        return serializer;
    }

    //Shared code
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        // The client context is consulted after the endpoint context and replaces its result even
        // with null; a null result falls through to the static table.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if(serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        if(mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The lookup key is the runtime class name plus the default principalType QName. A hit
        // supplies both the serializer to call and the element QName to write.
        if(((serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "principalType"))))) != null)) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String element = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, element, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval_management/5.0", "principalType", mapping);
        }
    }

    //Extensible code
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String element, Map mapping) throws MessageCreatingException {
        // data must be a PrincipalType, otherwise this cast fails before the element is opened.
        PrincipalType uddiObject = (PrincipalType)data;

        // The order enter, attributes, body, leave keeps the start tag open for attributes.
        // IOExceptions become MessageCreatingException.
        try {
            // open tag
            dataWriter.enter(namespace, element);

            // write attributes
            serializeAttribute(dataWriter, uddiObject, namespace, element, mapping);

            // write element's body (serializes text representation and child elements)
            serializeBody(dataWriter, uddiObject, namespace, element, mapping);

            // close tag
            dataWriter.leave();
        } catch (IOException ex) {
            throw new MessageCreatingException(ex);
        }
    }

    //Extensible code - serializing attributes
    public void serializeAttribute(TokenWriter dataWriter, PrincipalType uddiObject, String namespace, String element, Map mapping) throws MessageCreatingException {
    }


    //Extensible code - serializing elements
    public void serializeBody(TokenWriter dataWriter, PrincipalType uddiObject, String namespace, String element, Map mapping) throws MessageCreatingException, IOException {
        //serialize inline content
        {
            // When Helper.isNull reports the value as null, no text is written and the result is
            // an empty principalType element.
            if (!Helper.isNull(uddiObject)) {
                try {
                    // The text is the value EnumHelper.getEnumValue returns for this constant. Any
                    // failure here or in writing is wrapped as MessageCreatingException.
                    String serializedValue = EnumHelper.getEnumValue(uddiObject);
                    dataWriter.writeContent(serializedValue);
                } catch (Exception exc) {
                    throw new MessageCreatingException(exc);
                }
            }
        }
    }

    /**
     * The enumeration is written inline, so there are no references to gather.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {}

    public void init(Configurable conf) {
    }

    /**
     * The same mechanism identifier is returned by every serializer and deserializer here.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
