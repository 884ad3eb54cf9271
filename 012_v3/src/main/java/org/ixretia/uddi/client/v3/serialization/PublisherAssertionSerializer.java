/*
 * Writes a PublisherAssertion as XML through a TokenWriter. The framework entry point chooses a
 * serialization mapping from the endpoint or client context, falling back to the static
 * ExtensionMapping table. It then either delegates to a serializer registered for the object's
 * runtime class or writes a v3 publisherAssertion element itself. Writing opens the element, emits
 * no attributes, then emits children in the order fromKey, toKey, keyedReference and Signature,
 * the same order PublisherAssertionDeserializer consumes them. Nested keyedReference and Signature
 * values consult the mapping by their own runtime class to pick a serializer and element name.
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
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.base.ElementArrayListIterator;
import org.ixretia.uddi.client.serialization.ElementSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.w3c.dom.Element;

/**
 * Serializer of {@link org.ixretia.uddi.client.v3.struct.PublisherAssertion PublisherAssertion}.
 */
public class PublisherAssertionSerializer implements XMLSerializer, Serializer {

    /**
     * Singleton instance.
     */
    public final static PublisherAssertionSerializer serializer = new PublisherAssertionSerializer();

    /**
     * Get singleton instance.
     *
     * @return singleton instance
     */
    public static PublisherAssertionSerializer getInstance() {
        // Shared instance; no per-call state is kept in fields.
        return serializer;
    }

    /**
     * Standard XMLSerialization interface method. <br>
     * It determines if a mapped serializer exists for the bean. <br>
     * According to answer calls the mapped serializer or the <i>serialize</i> method
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // A client context mapping replaces an endpoint one when both exist; if neither yields a
        // map, ExtensionMapping.serializationMapping is used.
        Map mapping = null;
        //for service provider
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        //for service client
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            //serialization mapping was not obtained from ServiceProviderContext or ServiceClientContext
            //serializationMapping should be used
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // Keyed by runtime class name, so a registered subclass of PublisherAssertion is written
        // by its own serializer under the element name stored in the mapping value.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "publisherAssertion")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
            // Returning here keeps the default path from writing the element a second time.
            return;
        }
        // The default element is {urn:uddi-org:api_v3}publisherAssertion.
        serialize(dataWriter, data, "urn:uddi-org:api_v3", "publisherAssertion", mapping);
    }


    /**
     * Required by Serializer interface.<br>
     * Serializes bean to dataWriter using namespace and localName.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // Data that is not a PublisherAssertion fails this cast with ClassCastException.
        PublisherAssertion uddiObject = (PublisherAssertion) data;
        try {
            // enter opens the element under the caller's namespace and localName, which may come
            // from a mapping; an IOException before leave is rewrapped as
            // MessageCreatingException.
            dataWriter.enter(namespace, localName);
            // serializeAttribute has an empty body for this type, so the element gets no
            // attributes.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Serializes attributes; PublisherAssertion has none.
     */
    public void serializeAttribute(TokenWriter dataWriter, PublisherAssertion uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    /**
     * Serializes child elements of <i>uddiObject</i> to dataWriter.
     */
    public void serializeBody(TokenWriter dataWriter, PublisherAssertion uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        String fromKeyField = uddiObject.getFromKey();
        // A key that Helper.isNull reports as null is left out; otherwise both branches write it
        // as a v3 fromKey text element through StringSerializer under the fixed name.
        if (!Helper.isNull(fromKeyField)) {
            if (mapping.containsKey(new SerializationMappingKey(fromKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "fromKey")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(fromKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "fromKey")));
                StringSerializer.serialize(dataWriter, fromKeyField, "urn:uddi-org:api_v3", "fromKey");
            } else {
                StringSerializer.serialize(dataWriter, fromKeyField, "urn:uddi-org:api_v3", "fromKey");
            }
        }
        String toKeyField = uddiObject.getToKey();
        // Handled like fromKey and written second, under the fixed v3 toKey name.
        if (!Helper.isNull(toKeyField)) {
            if (mapping.containsKey(new SerializationMappingKey(toKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "toKey")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(toKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "toKey")));
                StringSerializer.serialize(dataWriter, toKeyField, "urn:uddi-org:api_v3", "toKey");
            } else {
                StringSerializer.serialize(dataWriter, toKeyField, "urn:uddi-org:api_v3", "toKey");
            }
        }
        KeyedReference keyedReferenceField = uddiObject.getKeyedReference();
        // Unlike the string keys, a mapping entry for the reference's runtime class decides both
        // the serializer and the element name; without one KeyedReferenceSerializer writes a v3
        // keyedReference.
        if (!Helper.isNull(keyedReferenceField)) {
            if (mapping.containsKey(new SerializationMappingKey(keyedReferenceField.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(keyedReferenceField.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")));
                serializationMappingValue.getSerializer().serialize(dataWriter, keyedReferenceField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                KeyedReferenceSerializer.getInstance().serialize(dataWriter, keyedReferenceField, "urn:uddi-org:api_v3", "keyedReference", mapping);
            }
        }
        ElementArrayList signatureArrayList = uddiObject.getSignatureArrayList();
        // An empty list writes nothing; each Element is looked up by its own runtime class, so
        // mapped and default Signature elements can be mixed in one list.
        if (!Helper.isNull(signatureArrayList)) {
            if (signatureArrayList.size() > 0) {
                Serializer serializer = null;
                String namespaceURI = null;
                String localPart = null;
                SerializationMappingValue serializationMappingValue = null;
                ElementArrayListIterator iterator = signatureArrayList.elementArrayListIterator();
                while (iterator.hasNext()) {
                    Element item = iterator.next();
                    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://www.w3.org/2000/09/xmldsig#", "Signature")))) != null) {
                        serializer = serializationMappingValue.getSerializer();
                        namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                        localPart = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                    } else {
                        // The default writes the DOM element under the XML-DSig Signature name.
                        ElementSerializer.serialize(dataWriter, item, "http://www.w3.org/2000/09/xmldsig#", "Signature");
                    }
                }
            }
        }
    }


    /**
     * Standard XMLSerialization interface method.<br>
     * Does nothing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * Does nothing.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Returns the serialization mechanism type.
     */
    public String getMechanismType() {
        // Same mechanism string that PublisherAssertionDeserializer returns.
        return "ixretia:xmlser/1.0";
    }

}
