/*
 * Writes a Principal as one XML element: its principalType enumeration becomes an attribute and
 * its string value becomes the text content. The framework entry point serialize(TokenWriter,
 * Object, SerializationContext, SerializationChain) first picks a mapping table from the current
 * endpoint or client context, falling back to ExtensionMapping's static table. If that table has a
 * serializer registered for the data's runtime class under the principal element, the work goes
 * there. Otherwise this class writes the element itself through serialize, serializeAttribute and
 * serializeBody, in that order, between enter and leave.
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
import org.ixretia.uddi.approval.management.struct.Principal;
import org.ixretia.uddi.approval.management.struct.PrincipalType;
import org.ixretia.uddi.approval.management.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PrincipalSerializer implements XMLSerializer, Serializer {

    /**
     * Single shared instance handed out by getInstance; the class has no instance fields, so one
     * object serves every call.
     */
    public static final PrincipalSerializer serializer = new PrincipalSerializer();

    public static PrincipalSerializer getInstance() {
        return serializer;
    }

    //Shared code
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        // The endpoint context is read first and the client context second, so when both exist the
        // client context's value wins. It wins even when it is null: endpoint map A plus a client
        // context without the key leaves mapping null, and the fallback below is used.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if(serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        // With no table in either context, the static ExtensionMapping table is used, so mapping
        // is never null past this point.
        if(mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The key pairs the runtime class name with the default principal QName, so a registered
        // subclass can get its own serializer. The mapped value supplies both that serializer and
        // the element QName it should write.
        if(((serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval_management/5.0", "principal"))))) != null)) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String element = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, element, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval_management/5.0", "principal", mapping);
        }
    }

    //Extensible code
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String element, Map mapping) throws MessageCreatingException {
        // data must be a Principal; anything else fails with ClassCastException before any output
        // is written.
        Principal uddiObject = (Principal)data;

        // Attributes have to be written after enter and before the body, because content closes
        // the start tag. Writer IOExceptions are wrapped as MessageCreatingException.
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
    public void serializeAttribute(TokenWriter dataWriter, Principal uddiObject, String namespace, String element, Map mapping) throws MessageCreatingException {
        PrincipalType principalType = null;
        // An empty prefix is handed to StringSerializer along with the attribute name
        // principalType.
        String prifix = "";
        {
            principalType = uddiObject.getPrincipalType();
            // The attribute is written only when Helper.isNull does not report the type as null.
            // Its text comes from EnumHelper.getEnumValue, and any failure there or in writing is
            // wrapped as MessageCreatingException.
            if (!Helper.isNull(principalType)) {
                try {
                    StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(principalType), prifix, "principalType");
                } catch (Exception exc) {
                    throw new MessageCreatingException(exc);
                }
            }
        }
    }


    //Extensible code - serializing elements
    public void serializeBody(TokenWriter dataWriter, Principal uddiObject, String namespace, String element, Map mapping) throws MessageCreatingException, IOException {
        {
            String content = uddiObject.getValue();
            // A null value writes no content, leaving an empty element such as a principal element
            // with only its attribute.
            if(content != null) {
                dataWriter.writeContent(uddiObject.getValue());
            }
        }
    }

    /**
     * Principal output is written inline, so there are no references to collect.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {}

    public void init(Configurable conf) {
    }

    /**
     * Identifies the serialization mechanism; the deserializers in this package return the same
     * string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
