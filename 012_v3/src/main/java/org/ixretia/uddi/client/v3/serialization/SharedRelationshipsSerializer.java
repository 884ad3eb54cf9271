/*
 * Writes a SharedRelationships object as an XML element for the UDDI v3 namespace. The framework
 * entry point picks a serialization mapping from the current endpoint or client context and checks
 * whether the object's runtime class maps to another serializer and element name. Otherwise it
 * writes a sharedRelationships element. That element carries a direction attribute when one is
 * set, then keyedReference children, then publisherAssertion children. Each child's runtime class
 * is looked up in the mapping, so registered subclasses get their own serializer.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.Direction;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayList;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayListIterator;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.SharedRelationships;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class SharedRelationshipsSerializer implements XMLSerializer, Serializer {
    /**
     * Shared stateless instance returned by getInstance.
     */
    public static final SharedRelationshipsSerializer serializer = new SharedRelationshipsSerializer();

    public static SharedRelationshipsSerializer getInstance() {
        return SharedRelationshipsSerializer.serializer;
    }

    /**
     * A client-context mapping takes precedence over an endpoint-context one, with
     * ExtensionMapping's default as the fallback. The lookup key is the runtime class name plus
     * the sharedRelationships slot.
     */
    public void serialize(final TokenWriter dataWriter, final Object data, final SerializationContext context, final SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        final ServiceEndpointContext sec = Current.getServiceEndpointContext();
        if (sec != null) {
            mapping = (Map) sec.getContextData().get("serializationMapping");
        }
        final ServiceClientContext scc = Current.getServiceClientContext();
        if (scc != null) {
            mapping = (Map) scc.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue value = null;
        if ((value = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "sharedRelationships")))) != null) {
            final Serializer ser = value.getSerializer();
            final String namespace = value.getElement().getNamespaceURI();
            final String localName = value.getElement().getLocalPart();
            ser.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "sharedRelationships", mapping);
        }
    }

    /**
     * The order matters. The element is opened first and the attribute is written before any child
     * content, then the element is closed. A cast failure occurs if data is not a
     * SharedRelationships.
     */
    public void serialize(final TokenWriter dataWriter, final Object data, final String namespace, final String localName, final Map mapping) throws MessageCreatingException {
        final SharedRelationships uddiObject = (SharedRelationships) data;
        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(final TokenWriter dataWriter, final SharedRelationships uddiObject, final String namespace, final String localName, final Map mapping) throws MessageCreatingException {
        final Direction direction = uddiObject.getDirection();
        // The attribute is left out when direction is null. When present, it is written without a
        // namespace as the enum's value string.
        if (!Helper.isNull(direction)) {
            try {
                StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(direction), "", "direction");
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
    }

    public void serializeBody(final TokenWriter dataWriter, final SharedRelationships uddiObject, final String namespace, final String localName, final Map mapping) throws MessageCreatingException, IOException {
        final KeyedReferenceArrayList keyedReferenceArrayList = uddiObject.getKeyedReferenceArrayList();
        // A null or empty list writes no keyedReference children.
        if (!Helper.isNull(keyedReferenceArrayList) && keyedReferenceArrayList.size() > 0) {
            Serializer ser = null;
            String elemNamespace = null;
            String elemLocalName = null;
            SerializationMappingValue value = null;
            final KeyedReferenceArrayListIterator iterator = keyedReferenceArrayList.keyedReferenceArrayListIterator();
            while (iterator.hasNext()) {
                final KeyedReference item = iterator.next();
                // Each item is looked up by its own runtime class under the keyedReference slot. A
                // mapped subclass is written by its registered serializer under the registered
                // element name; anything else is written by KeyedReferenceSerializer as v3
                // keyedReference.
                if ((value = (SerializationMappingValue) mapping.get(new SerializationMappingKey(((Object) item).getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")))) != null) {
                    ser = value.getSerializer();
                    elemNamespace = value.getElement().getNamespaceURI();
                    elemLocalName = value.getElement().getLocalPart();
                    ser.serialize(dataWriter, item, elemNamespace, elemLocalName, mapping);
                } else {
                    KeyedReferenceSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "keyedReference", mapping);
                }
            }
        }
        // PublisherAssertions are written after all keyedReferences, the order the deserializer
        // expects.
        final PublisherAssertionArrayList publisherAssertionArrayList = uddiObject.getPublisherAssertionArrayList();
        if (!Helper.isNull(publisherAssertionArrayList) && publisherAssertionArrayList.size() > 0) {
            Serializer ser = null;
            String elemNamespace = null;
            String elemLocalName = null;
            SerializationMappingValue value = null;
            final PublisherAssertionArrayListIterator iterator2 = publisherAssertionArrayList.publisherAssertionArrayListIterator();
            while (iterator2.hasNext()) {
                final PublisherAssertion item = iterator2.next();
                // Same per-item lookup as for keyedReference, using the publisherAssertion slot,
                // with PublisherAssertionSerializer as the default.
                if ((value = (SerializationMappingValue) mapping.get(new SerializationMappingKey(((Object) item).getClass().getName(), new QName("urn:uddi-org:api_v3", "publisherAssertion")))) != null) {
                    ser = value.getSerializer();
                    elemNamespace = value.getElement().getNamespaceURI();
                    elemLocalName = value.getElement().getLocalPart();
                    ser.serialize(dataWriter, item, elemNamespace, elemLocalName, mapping);
                } else {
                    PublisherAssertionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "publisherAssertion", mapping);
                }
            }
        }
    }

    /**
     * Left empty: this serializer gathers no references.
     */
    public void grabReferences(final Object data, final SerializationContext context, final SerializationChain next) throws MessageCreatingException {
    }

    public void init(final Configurable configurable) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
