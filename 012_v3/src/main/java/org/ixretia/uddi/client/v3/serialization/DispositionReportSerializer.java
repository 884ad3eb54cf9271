/*
 * Writes a DispositionReport as a UDDI v3 XML element. The framework entry point chooses a mapping
 * table from the server context, then the client context, then the ExtensionMapping default. It
 * looks up the object's runtime class name under dispositionReport; a hit sends the object to the
 * registered serializer with that entry's element name. Otherwise the default element
 * {urn:uddi-org:api_v3}dispositionReport is written. That element carries an optional truncated
 * attribute and is followed by each Result, written through its own mapping entry or through
 * ResultSerializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.DispositionReport;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Result;
import org.ixretia.uddi.client.v3.struct.ResultArrayList;
import org.ixretia.uddi.client.v3.struct.ResultArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DispositionReportSerializer implements XMLSerializer, Serializer {

    /**
     * Single shared instance returned by getInstance; the class holds no per-call state.
     */
    public static final DispositionReportSerializer serializer = new DispositionReportSerializer();

    public static DispositionReportSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        // server
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // client
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        // extension mapping
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The key uses the runtime class name, so a registered subclass of DispositionReport gets
        // its own serializer and element name. An unregistered class falls through to the default
        // element below.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "dispositionReport")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "dispositionReport", mapping);
        }
    }

    /**
     * Writes one element named by namespace and localName. The mapping is passed down so that each
     * nested result can be redirected in the same way.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        DispositionReport uddiObject = (DispositionReport) data;
        try {
            dataWriter.enter(namespace, localName);
            // Binds namespace to the empty prefix on this element, so it becomes the default
            // namespace for the element and its children.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes are written right after enter and before any child, which is the order a
            // start tag needs.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * The truncated attribute is written without a namespace, and only when Helper.isNull reports
     * a value. This matches the unqualified lookup in DispositionReportDeserializer.
     */
    public void serializeAttribute(TokenWriter dataWriter, DispositionReport uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Boolean truncated = uddiObject.getTruncated();

        if (!Helper.isNull(truncated)) {
            BooleanSerializer.serializeAttribute(dataWriter, truncated, "", "truncated");
        }
    }

    /**
     * Writes nothing when the list is null or empty.
     */
    public void serializeBody(TokenWriter dataWriter, DispositionReport uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        ResultArrayList resultArrayList = uddiObject.getResultArrayList();

        if (!Helper.isNull(resultArrayList)) {
            if (resultArrayList.size() > 0) {
                Serializer serializer = null;
                String namespaceURI = null;
                String localPart = null;

                SerializationMappingValue serializationMappingValue = null;

                // The serializer, element name and mapping value are reassigned for each item, so
                // every result is resolved on its own.
                for (ResultArrayListIterator iterator = resultArrayList.resultArrayListIterator(); iterator.hasNext();) {
                    Result item = iterator.next();

                    // The lookup uses each item's runtime class name under the result name. A
                    // registered Result subclass is written by its own serializer under its
                    // element name; any other item is written as {urn:uddi-org:api_v3}result by
                    // ResultSerializer.
                    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "result")))) != null) {
                        serializer = serializationMappingValue.getSerializer();
                        namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                        localPart = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                    } else {
                        ResultSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "result", mapping);
                    }
                }
            }
        }
    }

    /**
     * No references are collected; serialization works on the object alone.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Same mechanism identifier that DispositionReportDeserializer reports.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
