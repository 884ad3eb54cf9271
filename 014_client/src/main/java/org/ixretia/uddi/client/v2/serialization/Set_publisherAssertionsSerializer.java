/*
 * Writes a Set_publisherAssertions object as a set_publisherAssertions XML element: the generic
 * attribute, then an authInfo element, then one element per publisher assertion. The framework
 * entry point picks a serialization mapping from the current endpoint or client context, falling
 * back to the static extension mapping. It then either hands the whole object to a serializer
 * registered for its runtime class or writes the element itself. Between enter and leave,
 * serializeAttribute runs before serializeBody, and the body repeats the mapping lookup for each
 * assertion.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.PublisherAssertion;
import org.ixretia.uddi.client.v2.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v2.struct.PublisherAssertionArrayListIterator;
import org.ixretia.uddi.client.v2.struct.Set_publisherAssertions;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for the UDDI v2 set_publisherAssertions structure.
 */
public class Set_publisherAssertionsSerializer implements XMLSerializer, Serializer {

    public static final Set_publisherAssertionsSerializer serializer = new Set_publisherAssertionsSerializer();

    /**
     * Gets instance of this object.
     * @return object
     */
    public static Set_publisherAssertionsSerializer getInstance() {
        return serializer;
    }


    //----------------------------- MAIN METHODS -------------------------------

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext ctx, SerializationChain serializationChain) throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // As in the deserializer, a client context overrides an endpoint context, and a null
            // result falls back to ExtensionMapping.serializationMapping.
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue smv = null;
        // The key uses the object's runtime class name, so a registered subclass of
        // Set_publisherAssertions is written by its own serializer and under the element name
        // stored in the mapping value.
        if ((smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "set_publisherAssertions")))) != null) {
            Serializer serializer = smv.getSerializer();
            String namespace = smv.getElement().getNamespaceURI();
            String name = smv.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, name, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "set_publisherAssertions", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Set_publisherAssertions uddiObject = (Set_publisherAssertions) data;
        try {
            dataWriter.enter(namespace, localName);
            // Makes namespace the default namespace for this element and the children written
            // inside it.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes must be written after enter and before any child element, which is why
            // serializeAttribute runs first.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        }
        catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Set_publisherAssertions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        String generic = uddiObject.getGeneric();
        if (!Helper.isNull(generic)) {
            // generic is written without a namespace, matching the unqualified attribute the
            // deserializer accepts; when Helper.isNull reports it absent the attribute is omitted,
            // and the deserializer rejects an element without it.
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
    }

    public void serializeBody(TokenWriter dataWriter, Set_publisherAssertions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            // In both branches the output is a {urn:uddi-org:api_v2}authInfo text element,
            // whatever the mapping holds.
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
                SerializationMappingValue smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            }
        }
        PublisherAssertionArrayList publisherAssertionArrayList = uddiObject.getPublisherAssertionArrayList();
        // A null or empty list writes no assertion elements, which the deserializer reads back as
        // a list that was never set rather than an empty one.
        if (!Helper.isNull(publisherAssertionArrayList) && publisherAssertionArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String name = null;
            SerializationMappingValue smv = null;
            PublisherAssertionArrayListIterator iterator = publisherAssertionArrayList.publisherAssertionArrayListIterator();
            while (iterator.hasNext()) {
                PublisherAssertion publisherAssertion = iterator.next();
                // The lookup is done per item, so a list mixing plain and subclassed assertions
                // can use a different serializer and element name for each entry.
                if ((smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(publisherAssertion.getClass().getName(), new QName("urn:uddi-org:api_v2", "publisherAssertion")))) != null) {
                    serializer = smv.getSerializer();
                    namespaceURI = smv.getElement().getNamespaceURI();
                    name = smv.getElement().getLocalPart();
                    serializer.serialize(dataWriter, publisherAssertion, namespaceURI, name, mapping);
                } else {
                    PublisherAssertionSerializer.getInstance().serialize(dataWriter, publisherAssertion, "urn:uddi-org:api_v2", "publisherAssertion", mapping);
                }
            }
        }
    }

    /**
     * Collects no references; serialize writes the whole object inline.
     */
    public void grabReferences(Object object, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
