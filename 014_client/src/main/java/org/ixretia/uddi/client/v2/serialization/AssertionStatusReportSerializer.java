/*
 * Writes an AssertionStatusReport as an assertionStatusReport element. The framework entry chooses
 * a mapping table from the endpoint or client context, or else the static ExtensionMapping table,
 * and defers to a serializer registered for the report's runtime class. The element writer binds
 * the element's namespace to the empty prefix and writes the generic and operator attributes. It
 * then writes each AssertionStatusItem in list order, through a mapped serializer or through
 * AssertionStatusItemSerializer.
 */
package org.ixretia.uddi.client.v2.serialization;

import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.AssertionStatusItem;
import org.ixretia.uddi.client.v2.struct.AssertionStatusItemArrayList;
import org.ixretia.uddi.client.v2.struct.AssertionStatusItemArrayListIterator;
import org.ixretia.uddi.client.v2.struct.AssertionStatusReport;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AssertionStatusReportSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; no state is held between calls.
     */
    public static final AssertionStatusReportSerializer serializer = new AssertionStatusReportSerializer();


    public static AssertionStatusReportSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
            throws org.garnetor.xmlrpc.MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext cxt = Current.getServiceEndpointContext();
        if (cxt != null) {
            mapping = (Map)cxt.getContextData().get("serializationMapping");
        }

        // The client context is read last, so its entry wins over the endpoint's, and a missing
        // entry falls back to the static table.
        ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) {
            mapping = (Map)scc.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue smv = null;
        // The lookup uses the runtime class name plus the standard element name; an entry supplies
        // both the serializer and the element name to write.
        if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "assertionStatusReport")))) != null) {
            Serializer ser = smv.getSerializer();
            String namespace = smv.getElement().getNamespaceURI();
            String localName = smv.getElement().getLocalPart();
            ser.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "assertionStatusReport", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
            throws org.garnetor.xmlrpc.MessageCreatingException {
        AssertionStatusReport uddiObject = (AssertionStatusReport)data;

        try {
            dataWriter.enter(namespace, localName);
            // Binds the empty prefix to this element's namespace right after opening it, before
            // any attribute or child is written.
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch(java.io.IOException ex) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(ex);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, AssertionStatusReport uddiObject, String namespace, String localName, Map mapping)
            throws org.garnetor.xmlrpc.MessageCreatingException {
        // Both attributes are unqualified and each is left out when absent. The deserializer
        // rejects a report lacking either, so such output does not read back.
        String generic = uddiObject.getGeneric();
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
        String operator = uddiObject.getOperator();
        if (!Helper.isNull(operator)) {
            StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
        }
    }

    public void serializeBody(TokenWriter dataWriter, AssertionStatusReport uddiObject, String namespace, String localName, Map mapping)
            throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {
        AssertionStatusItemArrayList assertionStatusItemArrayList1 = uddiObject.getAssertionStatusItemArrayList();
        // A null or empty list writes no children, leaving an element with only attributes. The
        // deserializer then never sets the list, so it reads back as unset rather than empty.
        if (Helper.isNull(assertionStatusItemArrayList1) || assertionStatusItemArrayList1.size() <= 0) {

            return;
        }

        Serializer ser = null;
        String namespace1 = null;
        String localName1 = null;
        SerializationMappingValue smv = null;

        AssertionStatusItemArrayListIterator iter = assertionStatusItemArrayList1.assertionStatusItemArrayListIterator();
        while (iter.hasNext()) {
            AssertionStatusItem assertionStatusItem = iter.next();
            // Each item is looked up by its own runtime class, so items of different classes in
            // one list can go to different serializers and element names.
            if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(assertionStatusItem.getClass().getName(), new QName("urn:uddi-org:api_v2", "assertionStatusItem")))) != null) {
                ser = smv.getSerializer();
                namespace1 = smv.getElement().getNamespaceURI();
                localName1 = smv.getElement().getLocalPart();
                ser.serialize(dataWriter, assertionStatusItem, namespace1, localName1, mapping);
            } else {
                // Without an override, each item is written as a standard assertionStatusItem
                // element with the same mapping passed on.
                AssertionStatusItemSerializer.getInstance().serialize(dataWriter, assertionStatusItem, "urn:uddi-org:api_v2", "assertionStatusItem", mapping);
            }
        }
    }

    public void grabReferences(Object obj, org.garnetor.wasp.serialization.SerializationContext ctx, org.garnetor.wasp.serialization.SerializationChain chain) throws org.garnetor.xmlrpc.MessageCreatingException {

    }

    public void init(org.garnetor.config.Configurable conf) {
    }

    /**
     * Same mechanism name as the deserializer in this package.
     */
    public String getMechanismType() {
        return("ixretia:xmlser/1.0");
    }
}
