/*
 * Writes a Keys object as an XML element with one child per stored value. The children come in the
 * order tModelKey, businessKey, serviceKey, bindingKey, publisherAssertion, which is the order
 * KeysDeserializer reads them. The framework entry resolves a serialization mapping from the
 * endpoint or client context, or else ExtensionMapping. That mapping can replace both the
 * serializer and the element name, either for the whole object or for any single child. Without a
 * mapping entry the element is written as the approval keys element and its children use the UDDI
 * v3 names.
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
import org.ixretia.uddi.approval.v3.struct.Keys;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.serialization.PublisherAssertionSerializer;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayListIterator;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no fields of its own, so the one shared instance can serve every call.
 */
public class KeysSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance handed out by getInstance.
     */
    public static final KeysSerializer serializer = new KeysSerializer();

    public static KeysSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point. It picks the mapping for this call and writes data, which the
     * five-argument serialize then requires to be a Keys.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // When a client context exists, its value replaces the endpoint's choice, even when
            // that value is null; a null mapping then falls back below.
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The lookup key is the runtime class name of data together with the keys QName. A hit
        // supplies both the serializer and the element name to write under. A miss writes the
        // default approval keys element with the code below.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "keys")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "keys", mapping);
        }
    }

    /**
     * Writes one element named by namespace and localName. data must be a Keys or the cast throws
     * ClassCastException. An IOException from the writer is rethrown as MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Keys uddiObject = (Keys) data;
        try {
            // enter opens the element and leave closes it, so the attribute step and the body step
            // both write inside it, in that order.
            dataWriter.enter(namespace, localName);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Keys contributes no attributes, so this step writes nothing and the element opens straight
     * onto its children.
     */
    public void serializeAttribute(TokenWriter dataWriter, Keys uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    /**
     * Writes the five groups in the fixed order the deserializer expects. Reordering them here
     * would make KeysDeserializer reject the output as containing an unexpected element.
     */
    public void serializeBody(TokenWriter dataWriter, Keys uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

        StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
        // The group is skipped when Helper.isNull flags the list or the list has no items, so an
        // empty group writes no element at all.
        if (!Helper.isNull(tModelKeyArrayList) && tModelKeyArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
            while (iterator.hasNext()) {
                String item = iterator.next();

                // Each item is looked up by its own class name together with the tModelKey QName.
                // A hit writes the item through the mapped serializer under the mapped element
                // name. Otherwise the item becomes a plain {urn:uddi-org:api_v3}tModelKey element.
                // For example, the list [a, b] with no mapping entry yields two tModelKey
                // children, a then b. Items must be non-null, because getClass is called on each
                // one.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "tModelKey");
                }

            }
        }
        // Same pattern for businessKey, written after every tModelKey.
        StringArrayList businessKeyArrayList = uddiObject.getBusinessKeyArrayList();
        if (!Helper.isNull(businessKeyArrayList) && businessKeyArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            StringArrayListIterator iterator = businessKeyArrayList.stringArrayListIterator();
            while (iterator.hasNext()) {
                String item = iterator.next();

                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessKey")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "businessKey");
                }

            }
        }
        // Same pattern for serviceKey.
        StringArrayList serviceKeyArrayList = uddiObject.getServiceKeyArrayList();
        if (!Helper.isNull(serviceKeyArrayList) && serviceKeyArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            StringArrayListIterator iterator = serviceKeyArrayList.stringArrayListIterator();
            while (iterator.hasNext()) {
                String item = iterator.next();

                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "serviceKey")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "serviceKey");
                }

            }
        }
        // Same pattern for bindingKey.
        StringArrayList bindingKeyArrayList = uddiObject.getBindingKeyArrayList();
        if (!Helper.isNull(bindingKeyArrayList) && bindingKeyArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            StringArrayListIterator iterator = bindingKeyArrayList.stringArrayListIterator();
            while (iterator.hasNext()) {
                String item = iterator.next();

                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingKey")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "bindingKey");
                }

            }
        }
        // Last group. Each item may be any PublisherAssertion subclass, because the lookup uses
        // the item's runtime class name.
        PublisherAssertionArrayList publisherAssertionArrayList = uddiObject.getPublisherAssertionArrayList();
        if (!Helper.isNull(publisherAssertionArrayList) && publisherAssertionArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            PublisherAssertionArrayListIterator iterator = publisherAssertionArrayList.publisherAssertionArrayListIterator();
            while (iterator.hasNext()) {
                PublisherAssertion item = iterator.next();

                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "publisherAssertion")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    // The fallback uses the shared PublisherAssertionSerializer and passes the
                    // mapping on, so that serializer's own lookups use it too.
                    PublisherAssertionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "publisherAssertion", mapping);
                }

            }
        }
    }

    /**
     * Does nothing and does not call next.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * Needs no configuration; the call does nothing.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Names the serialization mechanism; it matches the string KeysDeserializer reports.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
