/*
 * Writes a FindQualifier enumeration value as an XML element whose text is the constant's string
 * form. The framework entry picks a serialization mapping from the endpoint or client context,
 * falling back to ExtensionMapping. It looks up the value's runtime class together with the
 * findQualifier schema name. A match hands the value to the mapped Serializer under the mapped
 * element name; otherwise the five-argument serialize writes it under the default approval
 * namespace. That method opens the element, runs the attribute and body steps in order, and closes
 * it.
 */
package org.ixretia.uddi.approval.v3.serialization;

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
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.FindQualifier;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class FindQualifierSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class has no instance fields.
     */
    public final static FindQualifierSerializer serializer = new FindQualifierSerializer();

    public static FindQualifierSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // Same precedence as the deserializer: a client context entry overrides the endpoint one,
        // and the static table is used only when the chosen entry is null.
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
        // Keyed by the concrete class name of the value, so a value class registered in the
        // mapping can be written by a different serializer and under a different element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "findQualifier")))) != null) { // search in mapping
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "findQualifier", mapping);
        }
    }


    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
          throws MessageCreatingException {
        // A value that is not a FindQualifier fails here with ClassCastException before anything
        // is written.
        FindQualifier uddiObject = (FindQualifier) data;

        try {
            // enter must come before both steps and leave after them, so attributes land on the
            // opened element and the body becomes its content; an IOException from the writer
            // becomes MessageCreatingException.
            dataWriter.enter(namespace, localName);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * <code>FindQualifier</code> attribute serializator.
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     */
    public void serializeAttribute(TokenWriter dataWriter, FindQualifier uddiObject, String namespace, String localName, Map mapping)
          throws MessageCreatingException {

    }

    /**
     * <code>FindQualifier</code> body serializator.
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     * @throws java.io.IOException
     */
    public void serializeBody(TokenWriter dataWriter, FindQualifier uddiObject, String namespace, String localName, Map mapping)
          throws MessageCreatingException, IOException {

        // When Helper.isNull reports the value as null, no content is written and the element is
        // left empty.
        if (!Helper.isNull(uddiObject)) {
            try {
                // EnumHelper gives the string form of the constant, which is written as the
                // element text; any failure there becomes MessageCreatingException.
                String enumerationValue = EnumHelper.getEnumValue(uddiObject);
                dataWriter.writeContent(enumerationValue);
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
    }

    /**
     * References are not collected; the method does nothing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
          throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        // Matches the mechanism string of the FindQualifier deserializer.
        return "ixretia:xmlser/1.0";
    }
}
