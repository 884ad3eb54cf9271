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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.ext.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.ext.struct.OperationalInfoExt;
import org.ixretia.uddi.client.v3.ext.util.Helper;
import org.ixretia.uddi.client.v3.serialization.NameSerializer;
import org.ixretia.uddi.client.v3.serialization.OperationalInfoSerializer;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.NameArrayListIterator;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializes a OperationalInfoExt as a operationalInfoExt element in the 5.0 extension namespace, adding
 * the v2 entity key and the names to the base OperationalInfo content.
 */
public class OperationalInfoExtSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance; the class keeps no per-call state, so one object serves every call.
     */
    public final static OperationalInfoExtSerializer serializer = new OperationalInfoExtSerializer();

    /**
     * Returns the shared OperationalInfoExtSerializer instance.
     *
     * @return OperationalInfoExtSerializer instance.
     */
    public static OperationalInfoExtSerializer getInstance() {
        // Always the same object, created when the class loads.
        return serializer;
    }

    /**
     * Entry point from the serialization chain; the context and next link are not used, and the
     * element name comes from the mapping.
     */
    public void serialize(TokenWriter dataWriter, Object data,
                          SerializationContext context, SerializationChain next)
            throws MessageCreatingException {

        // Stays null unless a context below supplies a map. Maps are never merged: the last one
        // found replaces any earlier one.
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // The client context is read after the endpoint context, so when both carry a mapping the
        // client one wins.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        // Falls back to the static extension mapping when neither context supplies one.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // A mapping entry keyed by the runtime class and element name overrides both the
        // serializer and the element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "operationalInfoExt")))) != null) {

            // Inside this block the local named serializer hides the static field of the same
            // name.
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            // The mapped serializer gets the whole object and the same mapping, so nested name
            // lookups use it too. Nothing is written around its output here.
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);

        } else {

            // An unmapped class, subclasses included, is written by this class under the default
            // element name.
            serialize(dataWriter, data, "http://ixretia.com/uddi/api/v3/ext/5.0", "operationalInfoExt", mapping);
        }

    }

    /**
     * Writes one element: the base attributes, then the extension's, then the base body, then
     * the extension's. The cast fails with ClassCastException when data is not a OperationalInfoExt.
     */
    public void serialize(TokenWriter dataWriter, Object data,
                          String namespace, String localName, Map mapping)
            throws MessageCreatingException {
        // The cast runs before enter, so on a wrong type nothing has been written and the
        // exception reaches the caller unwrapped.
        OperationalInfoExt uddiObject = (OperationalInfoExt) data;
        try {
            // All four calls below write into this one element. Both attribute calls must come
            // before either body call, because attributes belong to the start tag.
            dataWriter.enter(namespace, localName);
            OperationalInfoSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            // Base children come first. OperationalInfoExtDeserializer reads them before the
            // names, so swapping these two calls would break round trips.
            OperationalInfoSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            // Only IOException is wrapped. If it is thrown, leave is skipped and the writer stays
            // inside the open element.
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes the v2 entity key as an unqualified attribute when it is set.
     */
    public void serializeAttribute(TokenWriter dataWriter,
                                   OperationalInfoExt uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException {
        // An attribute that is not set is left out entirely; the deserializer then never calls
        // setEntityKeyV2.
        String entityKeyV2 = uddiObject.getEntityKeyV2();
        if (!Helper.isNull(entityKeyV2)) {
            // Written unqualified, which matches the empty-namespace check of the deserializer.
            StringSerializer.serializeAttribute(dataWriter, entityKeyV2, "", "entityKeyV2");
        }
    }

    /**
     * Writes the extension's child elements after the base ones.
     */
    public void serializeBody(TokenWriter dataWriter, OperationalInfoExt uddiObject,
                              String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {
        NameArrayList nameArrayList = uddiObject.getNameArrayList();
        // The items are written one after another with no wrapper; a null or empty list writes
        // nothing.
        if (!Helper.isNull(nameArrayList) && nameArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            // Names are written in list order, and the deserializer rebuilds the list in the same
            // order.
            for (NameArrayListIterator it = nameArrayList.nameArrayListIterator(); it.hasNext();) {
                Name item = it.next();

                // Each item is looked up by its own runtime class, so a mapped subclass is written by
                // its own serializer under its own element name.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "name")))) != null) {

                    // Inside this method the local named serializer hides the static field of the
                    // same name.
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);

                } else {
                    // An unmapped name is written in the v3 namespace, not the extension one,
                    // because the deserializer matches {urn:uddi-org:api_v3}name.
                    NameSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "name", mapping);
                }
            }
        }
    }

    /**
     * Does nothing; this serializer collects no references.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        // Same mechanism type string as the other serializers and deserializers in this package.
        return "ixretia:xmlser/1.0";
    }
}
