/*
 * Writes a DispositionReport as an XML element through a TokenWriter. The framework entry point
 * chooses a mapping table from the call context, the same way the deserializer does, and looks up
 * the object's runtime class. A registered serializer and element name replace the default
 * {urn:uddi-org:api}dispositionReport; otherwise this class writes the element itself. Writing
 * enters the element, binds the empty prefix to its namespace, adds the attributes, writes the
 * result children and leaves. Each result is dispatched the same way, by its own class, to a
 * mapped serializer or to ResultSerializer.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes a UDDI v1 dispositionReport: the start element, the unqualified generic, operator and
 * truncated attributes, then the result children.
 */
public class DispositionReportSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance; the class keeps no per-call state.
     */
    public static final DispositionReportSerializer serializer = new DispositionReportSerializer();

    public static DispositionReportSerializer getInstance() {
        return serializer;
    }

    /**
     * @exclude
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // get serialization mapping
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();

        // A present client context replaces the endpoint's mapping, even with a null entry; the
        // default table is the fallback.
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The key uses the runtime class name, so a registered subclass of DispositionReport can
        // get its own serializer and element name, while a plain DispositionReport with no entry
        // is written by this class.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "dispositionReport")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api", "dispositionReport", mapping);
        }
    }

    /**
     * @exclude
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // Any other object type fails this cast with a ClassCastException; the try below catches
        // only IOException, so that exception is not wrapped.
        org.ixretia.uddi.client.v1.struct.DispositionReport uddiObject = (org.ixretia.uddi.client.v1.struct.DispositionReport)data;

        try {
            // Attributes are written right after the start element and before any child, then
            // leave closes the element.
            dataWriter.enter(namespace, localName);
            dataWriter.setPrefixForNamespace("", namespace);
    
            // optional attribute declaration section
            this.serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
    
            // required/optional children declaration section
            this.serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
    
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * @exclude
     */
    public void serializeAttribute(TokenWriter dataWriter, org.ixretia.uddi.client.v1.struct.DispositionReport uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // generic declaration
        String generic = uddiObject.getGeneric();

        // Values that Helper.isNull reports are omitted; the empty namespace argument writes each
        // attribute unqualified, which is the only form DispositionReportDeserializer accepts.
        if (!org.ixretia.uddi.client.v1.util.Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }

        // operator declaration
        String operator = uddiObject.getOperator();

        if (!org.ixretia.uddi.client.v1.util.Helper.isNull(operator)) {
            StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
        }

        // truncated declaration
        org.ixretia.uddi.client.v1.struct.Truncated truncated = uddiObject.getTruncated();

        if (!org.ixretia.uddi.client.v1.util.Helper.isNull(truncated)) {
            try {
                // The enum is written as its string value from EnumHelper, and any failure becomes
                // a MessageCreatingException.
                StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(truncated), "", "truncated");
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
    }

    /**
     * @exclude
     */
    public void serializeBody(TokenWriter dataWriter, org.ixretia.uddi.client.v1.struct.DispositionReport uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException,IOException {
        // resultArrayList declaration
        org.ixretia.uddi.client.v1.struct.ResultArrayList resultArrayList = uddiObject.getResultArrayList();

        // A null or empty list writes no children; DispositionReportDeserializer rejects such
        // output because it requires at least one result.
        if (!(org.ixretia.uddi.client.v1.util.Helper.isNull(resultArrayList) || resultArrayList.size() <= 0)) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            // iterate thru children
            org.ixretia.uddi.client.v1.struct.ResultArrayListIterator iterator = resultArrayList.resultArrayListIterator();

            while (iterator.hasNext()) {
                org.ixretia.uddi.client.v1.struct.Result item = iterator.next();

                // Each item is looked up by its own class name under the result name, so items in
                // one list can go to different serializers and element names.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "result")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    // Items with no entry are written by ResultSerializer as
                    // {urn:uddi-org:api}result.
                    ResultSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api", "result", mapping);
                }
            }
        }
    }

    /**
     * @exclude
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // empty
    }

    /**
     * @exclude
     */
    public void init(Configurable conf) {}

    /**
     * @exclude
     */
    public String getMechanismType() {
        // Same mechanism string as DispositionReportDeserializer.
        return "ixretia:xmlser/1.0";
    }
}
