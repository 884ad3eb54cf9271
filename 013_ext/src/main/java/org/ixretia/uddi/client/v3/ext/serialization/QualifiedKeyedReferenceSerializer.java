package org.ixretia.uddi.client.v3.ext.serialization;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.ext.struct.QualifiedKeyedReference;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializes a QualifiedKeyedReference as a qualifiedKeyedReference element in the 5.0 extension namespace, adding
 * the find qualifiers to the base KeyedReference content.
 */
public class QualifiedKeyedReferenceSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance; the class keeps no per-call state, so one object serves every call.
     */
    public final static QualifiedKeyedReferenceSerializer serializer = new QualifiedKeyedReferenceSerializer();

    /**
     * Returns the shared QualifiedKeyedReferenceSerializer instance.
     *
     * @return QualifiedKeyedReferenceSerializer instance.
     */
    public static QualifiedKeyedReferenceSerializer getInstance() {
        return serializer;
    }

    /**
     * Entry point from the serialization chain; the context and next link are not used, and the
     * element name comes from the mapping.
     */
    public void serialize(TokenWriter dataWriter, Object data,
                          SerializationContext context, SerializationChain next)
            throws MessageCreatingException {

        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // The client context is read after the endpoint context, so when both carry a mapping the
        // client one wins.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // A client context without this entry resets mapping to null. The static fallback is
            // then used even when the endpoint supplied a mapping.
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        // Falls back to the static extension mapping when neither context supplies one.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        // data must not be null: the lookup key is built from data.getClass().
        SerializationMappingValue serializationMappingValue = null;

        // A mapping entry keyed by the runtime class and element name overrides both the
        // serializer and the element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference")))) != null) {

            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            // The entry's element name replaces qualifiedKeyedReference. The same mapping is
            // passed on, so nested items are looked up in it as well.
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);

        } else {

            // No entry: written by this class under the default element name.
            serialize(dataWriter, data, "http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference", mapping);
        }

    }

    /**
     * Writes one element: the base attributes, then the extension's, then the base body, then
     * the extension's. The cast fails with ClassCastException when data is not a QualifiedKeyedReference.
     */
    public void serialize(TokenWriter dataWriter, Object data,
                          String namespace, String localName, Map mapping)
            throws MessageCreatingException {
        QualifiedKeyedReference uddiObject = (QualifiedKeyedReference) data;
        try {
            dataWriter.enter(namespace, localName);
            // Base and extension attributes are both written before any body, because they belong
            // to the start tag opened by enter and cannot follow child elements.
            KeyedReferenceSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            KeyedReferenceSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // Extension children follow the base ones, the order in which
            // QualifiedKeyedReferenceDeserializer reads them.
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            // IOException from the writer is reported as MessageCreatingException; leave is not
            // reached in that case.
            throw new MessageCreatingException(e);
        }
    }

    /**
     * The extension adds no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter,
                                   QualifiedKeyedReference uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException {
    }

    /**
     * Writes the extension's child elements after the base ones.
     */
    public void serializeBody(TokenWriter dataWriter, QualifiedKeyedReference uddiObject,
                              String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {
        StringArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
        // The findQualifiers wrapper is written only when there is at least one item, so no empty
        // wrapper element appears.
        if (!Helper.isNull(findQualifierArrayList) && findQualifierArrayList.size() > 0) {
            dataWriter.enter("urn:uddi-org:api_v3", "findQualifiers");
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            for (StringArrayListIterator it = findQualifierArrayList.stringArrayListIterator(); it.hasNext();) {
                // item is a String, a final class, so the key is always built from
                // java.lang.String. A null item throws NullPointerException there.
                String item = it.next();

                // Each item is looked up by its own runtime class, so a mapped subclass is written by
                // its own serializer under its own element name.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "findQualifier")))) != null) {

                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();

                    // The mapped serializer writes under the entry's element name, which may
                    // differ from findQualifier.
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);

                } else {
                    // Unmapped items are written as plain findQualifier elements.
                    StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "findQualifier");
                }
            }
            // Closes the findQualifiers wrapper opened above.
            dataWriter.leave();
        }
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Same identifier as the deserializers report.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
