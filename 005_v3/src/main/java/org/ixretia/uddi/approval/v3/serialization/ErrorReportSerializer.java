package org.ixretia.uddi.approval.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.v3.struct.ErrorReport;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes an ErrorReport as an element with an errorCode attribute and text content, the form
 * ErrorReportDeserializer reads back.
 */
public class ErrorReportSerializer implements org.garnetor.wasp.serialization.XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {
    public static final ErrorReportSerializer serializer = new ErrorReportSerializer();


    public static ErrorReportSerializer getInstance() {
        return serializer;
    }


    /**
    * Serialization interface - method to be called for an object to serialize.
    * @param dataWriter Writer to write serialized form into.
    * @param data Object to serialize.
    * @param context The parent context.
    * @param next The rest of the chain.
    * @exception MessageCreatingException In case of problems.
    */
    public void serialize(TokenWriter dataWriter, Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // The client context's mapping overrides the endpoint context's mapping even when it is
        // null; the static table then applies.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The lookup uses the runtime class, so a mapped subclass can be written by another
        // serializer under another element name. Otherwise the uddiclient-core "errorReport"
        // element is used.
        if ( ( serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/uddiclient-core/5.0", "errorReport", mapping);
        }
    }

    /**
    * Serializes an instance of <i>class ErrorReport</i> into an XML document
    * @param dataWriter Writer to write serialized form into.
    * @param data Object to serialize.
    * @param namespace The namespace of the element to write.
    * @param localName The localName of the element to write.
    * @exception MessageCreatingException In case of problems.
    */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // A wrong type causes a ClassCastException, not a MessageCreatingException.
        ErrorReport uddiObject = (ErrorReport) data;

        try {
            // errorCode must be written right after enter, before any content is written.
            dataWriter.enter(namespace, localName);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }


    public void serializeAttribute(TokenWriter dataWriter, ErrorReport uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException { 

        // errorCode is a primitive int, so it is always written; a report that never set it writes
        // the field's default.
        int errorCode = uddiObject.getErrorCode();

        {
            // The empty namespace matches the deserializer, which accepts errorCode only with no
            // namespace.
            IntegerSerializer.serializeAttribute(dataWriter, errorCode, "", "errorCode");
        }
    }

    /**
    * Serializes the body of an instance of <i>class ErrorReport</i> into an XML document
    * @param dataWriter Writer to write serialized form into.
    * @param uddiObject Object to serialize.
    * @param namespace The namespace of the parent element.
    * @param localName The localName of the parent element.
    * @exception MessageCreatingException In case of problems.
    */
    public void serializeBody(TokenWriter dataWriter, ErrorReport uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        // The value is written as text. The deserializer rejects a report with no text, so a round
        // trip needs a value to be set.
        dataWriter.writeContent(uddiObject.getValue());
    }

    /**
    * Serialization interface - mechanism preview method.
    */
    public void grabReferences(Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws MessageCreatingException {
    }
    
    /**
     * The initialization method.
     */
    public void init(Configurable conf) {
    }

    /**
     * Returns the unique mechanism type name.
     * @return A mechanism type name.
     */
    public String getMechanismType() {
        // Must match ErrorReportDeserializer's mechanism name.
        return "ixretia:xmlser/1.0";
    }
}
