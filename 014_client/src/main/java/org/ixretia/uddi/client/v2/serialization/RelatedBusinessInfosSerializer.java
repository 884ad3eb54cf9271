/*
 * Writes a RelatedBusinessInfos object as a UDDI v2 relatedBusinessInfos element, the reverse of
 * RelatedBusinessInfosDeserializer. The framework entry point picks a mapping table from the
 * current service context. It then either hands the object to a serializer registered for its
 * runtime class or writes the object here. Writing opens the element, adds attributes (none for
 * this type), writes one child per list item and closes the element. Each item is again looked up
 * in the mapping, so an item whose class has an entry is written by that entry's serializer under
 * that entry's element name.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfo;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfoArrayList;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfoArrayListIterator;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfos;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * RelatedBusinessInfosSerializer class.
 *
 * <pre>
 *          &lt;complexType name="relatedBusinessInfos"&gt;
 *               &lt;sequence&gt;
 *                 &lt;element ref="tns:relatedBusinessInfo" minOccurs="0" maxOccurs="unbounded" /&gt;
 *               &lt;/sequence&gt;
 *             &lt;/complexType&gt;
 * </pre>
 *
 */


public class RelatedBusinessInfosSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; no fields are kept, so one object serves every
     * call.
     */
    public static final RelatedBusinessInfosSerializer serializer = new RelatedBusinessInfosSerializer();

    public static RelatedBusinessInfosSerializer getInstance() {
        return serializer;
    }

    /**
     * Resolves the mapping as the deserializer does. The client context overrides the endpoint
     * context even with null, and ExtensionMapping.serializationMapping is the fallback. The
     * lookup key pairs the runtime class name of data with the relatedBusinessInfos slot.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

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
        if ((serializationMappingValue = (SerializationMappingValue)
                mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "relatedBusinessInfos")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            // The registered serializer writes the object under the element name stored in the
            // mapping entry, not the standard name.
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // With no entry, writes the standard element
            // {urn:uddi-org:api_v2}relatedBusinessInfos.
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "relatedBusinessInfos", mapping);
        }
    }

    /**
     * Writes data as an element with the given name; data must be a RelatedBusinessInfos or the
     * cast throws ClassCastException. enter and leave bracket the element, and attributes are
     * written after enter and before any child content.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        RelatedBusinessInfos uddiObject = (RelatedBusinessInfos) data;
        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes nothing, because the schema type declares no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, RelatedBusinessInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    /**
     * Writes one child per list item in iterator order. When Helper.isNull reports the list null,
     * or the list is empty, the result is an empty relatedBusinessInfos element.
     */
    public void serializeBody(TokenWriter dataWriter, RelatedBusinessInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        // relatedBusinessInfo
        RelatedBusinessInfoArrayList relatedBusinessInfoArrayList = uddiObject.getRelatedBusinessInfoArrayList();
        if (Helper.isNull(relatedBusinessInfoArrayList)) {
            return;
        }
        if (relatedBusinessInfoArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            RelatedBusinessInfoArrayListIterator iterator = relatedBusinessInfoArrayList.relatedBusinessInfoArrayListIterator();
            while (iterator.hasNext()) {
                RelatedBusinessInfo item = iterator.next();
                // The lookup is done per item because items may differ in runtime class. For
                // example, with two items where only the second item's class has an entry, the
                // first is written by RelatedBusinessInfoSerializer as relatedBusinessInfo and the
                // second by the mapped serializer under its mapped name.
                if ((serializationMappingValue = (SerializationMappingValue)
                        mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "relatedBusinessInfo")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    RelatedBusinessInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "relatedBusinessInfo", mapping);
                }
            }
        }
    }

    /**
     * Collects no references; everything is written in serialize.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Returns the same mechanism identifier as RelatedBusinessInfosDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
