/*
 * Writes a Get_serviceDetail as an XML element, by default get_serviceDetail in the approval
 * namespace with an optional requestId attribute. The framework entry point picks a serialization
 * mapping from the endpoint or client context, or the ExtensionMapping default, and hands the
 * object to a registered serializer, which may use another element name. Otherwise the element is
 * opened, the client-level serializer for the same type and this class write attributes and then
 * body content in that order, and the element is closed.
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
import org.ixretia.uddi.approval.v3.struct.Get_serviceDetail;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class can serialize elements of type get_serviceDetail
 */
public class Get_serviceDetailSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance; the class has no instance fields, so one object serves every call.
     */
    public static final Get_serviceDetailSerializer serializer = new Get_serviceDetailSerializer();

    public static Get_serviceDetailSerializer getInstance() {
        return serializer;
    }

    /**
     * data must be non-null because its runtime class name is part of the lookup key; a client
     * context's mapping replaces the endpoint's, and a null result falls back to the default.
     */
    public void serialize(TokenWriter dataWriter,
                          Object data,
                          SerializationContext context,
                          SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        final ServiceEndpointContext seCtx = Current.getServiceEndpointContext();
        if (seCtx != null) mapping = (Map) seCtx.getContextData().get("serializationMapping");

        final ServiceClientContext scCtx = Current.getServiceClientContext();
        if (scCtx != null) mapping = (Map) scCtx.getContextData().get("serializationMapping");

        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue mappingValue = null;

        // A hit delegates to the mapped serializer using the element namespace and local name held
        // in the mapping value, so the written element can differ from get_serviceDetail.
        if ((mappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "get_serviceDetail")))) != null) {
            Serializer ser = mappingValue.getSerializer();

            String ns = mappingValue.getElement().getNamespaceURI();
            String ln = mappingValue.getElement().getLocalPart();
            ser.serialize(dataWriter, data, ns, ln, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "get_serviceDetail", mapping);
        }
    }

    /**
     * data must be a Get_serviceDetail, or the cast throws ClassCastException.
     */
    public void serialize(TokenWriter dataWriter,
                          Object data,
                          String namespace,
                          String localName,
                          Map mapping) throws MessageCreatingException {
        final Get_serviceDetail uddiObject = (Get_serviceDetail) data;

        try {
            dataWriter.enter(namespace, localName);
            // The element's namespace becomes the default namespace, bound to the empty prefix.
            dataWriter.setPrefixForNamespace("", namespace);

            // call superclass serializers
            org.ixretia.uddi.client.v3.serialization.Get_serviceDetailSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            // All attribute writers run before any body writer, keeping attributes ahead of child
            // content; the client-level writer goes first in each pair.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

            org.ixretia.uddi.client.v3.serialization.Get_serviceDetailSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            // Closes the element opened by enter; an IOException on the way surfaces as
            // MessageCreatingException.
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * requestId is written as an attribute with no namespace, the form the deserializer for this
     * type requires; it is skipped when Helper.isNull reports it, and then reading back fails
     * unless another writer supplied it.
     */
    public void serializeAttribute(TokenWriter dataWriter,
                                   Get_serviceDetail uddiObject,
                                   String namespace,
                                   String localName,
                                   Map mapping) throws MessageCreatingException {
        final String requestId_atr = uddiObject.getRequestId();
        if (Helper.isNull(requestId_atr) == false) StringSerializer.serializeAttribute(dataWriter, requestId_atr, "", "requestId");
    }

    /**
     * Writes nothing, so any element content comes from the client-level serializeBody.
     */
    public void serializeBody(TokenWriter dataWriter,
                              Get_serviceDetail uddiObject,
                              String namespace,
                              String localName,
                              Map mapping) throws MessageCreatingException, IOException {
    }

    public void grabReferences(Object data,
                               SerializationContext context,
                               SerializationChain next) throws MessageCreatingException {
        // nothing to do
    }

    public void init(Configurable configurable) {
    }

    /**
     * Same identifier the matching deserializer returns.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
