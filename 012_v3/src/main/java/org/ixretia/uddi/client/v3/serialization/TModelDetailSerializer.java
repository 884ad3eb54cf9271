/*
 * Writes a TModelDetail object as an XML element, by default {urn:uddi-org:api_v3}tModelDetail.
 * The framework entry point picks a serialization mapping table from the current call context or
 * the static ExtensionMapping default. It then either hands the whole object to an extension
 * serializer registered for its runtime class or calls the five-argument serialize itself. That
 * method opens the element, writes the optional truncated attribute, then writes each contained
 * TModel, resolving every item against the same mapping table and falling back to
 * TModelSerializer.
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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.v3.struct.TModelArrayList;
import org.ixretia.uddi.client.v3.struct.TModelArrayListIterator;
import org.ixretia.uddi.client.v3.struct.TModelDetail;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelDetailSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class keeps no instance state, so one object
     * can serve every call.
     */
    public static final TModelDetailSerializer serializer = new TModelDetailSerializer();

    public TModelDetailSerializer() {

    }

    public static TModelDetailSerializer getInstance() {
        return serializer;
    }

    /**
     * Entry point used by the framework. The context and chain arguments are not read; only the
     * thread's current service contexts decide which mapping table applies.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        SerializationMappingValue serializationMappingValue = null;
        Map mapping = null;
        ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();
        if (serviceContext != null) {
            mapping = (Map) serviceContext.getContextData().get("serializationMapping");
        }
        // The client context is checked after the endpoint context, so when a client context
        // exists its lookup result replaces the endpoint's, even when that result is null.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        // With no per-context table, or a context table left null, the static default
        // registrations are used.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        // The key pairs the object's runtime class name with the standard element name, so a
        // registered subclass of TModelDetail can get its own serializer and its own element
        // namespace and name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelDetail")))) != null) {
            Serializer extSerializer = serializationMappingValue.getSerializer();
            String extNamespace = serializationMappingValue.getElement().getNamespaceURI();
            String extLocalName = serializationMappingValue.getElement().getLocalPart();
            extSerializer.serialize(dataWriter, data, extNamespace, extLocalName, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "tModelDetail", mapping);
        }
    }

    /**
     * Requires data to be a TModelDetail, or the cast throws ClassCastException. IOExceptions from
     * the writer are rethrown wrapped in MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        TModelDetail uddiObject = (TModelDetail) data;
        try {
            dataWriter.enter(namespace, localName);
            // Binds the empty prefix to this element's namespace, so the element's namespace
            // becomes its default namespace.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes are written right after enter and before any child element is written.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException xce) {
            throw new MessageCreatingException(xce);
        }
    }

    /**
     * The truncated flag is optional: when Helper.isNull reports it absent, no attribute appears
     * at all. When present, it is written unqualified through BooleanSerializer.
     */
    public void serializeAttribute(TokenWriter dataWriter, TModelDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Boolean truncated = uddiObject.getTruncated();
        if (!Helper.isNull(truncated)) {
            BooleanSerializer.serializeAttribute(dataWriter, truncated, "", "truncated");
        }
    }

    /**
     * A null or empty list writes no child elements, leaving an empty tModelDetail element that
     * may carry only the truncated attribute.
     */
    public void serializeBody(TokenWriter dataWriter, TModelDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        TModelArrayList tModelArrayList = uddiObject.getTModelArrayList();
        if (!Helper.isNull(tModelArrayList) && tModelArrayList.size() > 0) {
            Serializer extSerializer = null;
            String extNamespace = null;
            String extLocalName = null;
            SerializationMappingValue serializationMappingValue = null;
            TModelArrayListIterator it = tModelArrayList.tModelArrayListIterator();
            // Items are written in iterator order, one child element per TModel.
            while (it.hasNext()) {
                TModel s = it.next();
                // Each item is looked up separately by its own runtime class, so one list can mix
                // default tModel elements with extension elements.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(s.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModel")))) != null) {
                    extSerializer = serializationMappingValue.getSerializer();
                    extNamespace = serializationMappingValue.getElement().getNamespaceURI();
                    extLocalName = serializationMappingValue.getElement().getLocalPart();
                    extSerializer.serialize(dataWriter, s, extNamespace, extLocalName, mapping);
                } else {
                    TModelSerializer.getInstance().serialize(dataWriter, s, "urn:uddi-org:api_v3", "tModel", mapping);
                }
            }
        }
    }

    /**
     * Reference collection is a no-op for this type.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable c) {
    }

    /**
     * Mechanism identifier reported to the serialization framework; the same string is returned by
     * the other serializers and deserializers here.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
