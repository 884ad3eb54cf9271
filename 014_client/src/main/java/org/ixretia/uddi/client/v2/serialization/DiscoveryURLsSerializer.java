/*
 * Writes a DiscoveryURLs object as a discoveryURLs element in the UDDI v2 namespace, with one
 * child element for each DiscoveryURL in its list. The entry point picks the mapping from the call
 * context by the same rules as DiscoveryURLSerializer, and delegates the whole object when its
 * class is mapped. The body walks the list and, for each item, uses the serializer mapped to that
 * item's class or else DiscoveryURLSerializer with the default discoveryURL name. The same mapping
 * map is passed down, so nested lookups see the same registrations.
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
import org.ixretia.uddi.client.v2.struct.DiscoveryURL;
import org.ixretia.uddi.client.v2.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v2.struct.DiscoveryURLArrayListIterator;
import org.ixretia.uddi.client.v2.struct.DiscoveryURLs;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DiscoveryURLsSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class has no instance fields.
     */
    public static final DiscoveryURLsSerializer serializer = new DiscoveryURLsSerializer();


    public static DiscoveryURLsSerializer getInstance() {
        return serializer;
    }


    public void serialize(TokenWriter dataWriter, Object data,
                          SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
        // The client context is read last and overrides the endpoint context, even with null when
        // it lacks the key. A null result falls back to the static default.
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

        // The key pairs the runtime class name with the discoveryURLs element, so a mapped
        // subclass is written entirely by its own serializer under its own element name. Data must
        // be non-null.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "discoveryURLs")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "discoveryURLs", mapping);
        }
    }


    public void serialize(TokenWriter dataWriter, Object data,
                          String namespace, String localName, Map mapping)
            throws MessageCreatingException {

        // Any object other than a DiscoveryURLs fails the cast. Writer IOExceptions are rethrown
        // wrapped in MessageCreatingException.
        DiscoveryURLs uddiObject = (DiscoveryURLs) data;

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
     * Writes nothing: this element carries no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter,
                                   DiscoveryURLs uddiObject,
                                   String namespace, String localName, Map mapping)
            throws MessageCreatingException {

    }

    public void serializeBody(TokenWriter dataWriter,
                              DiscoveryURLs uddiObject,
                              String namespace, String localName,
                              Map mapping
    )
            throws MessageCreatingException, IOException {
        // A null or empty list produces an element with a start and end tag and no children. The
        // deserializer in this package rejects such an element as missing its required children.
        DiscoveryURLArrayList discoveryURLArrayList = uddiObject.getDiscoveryURLArrayList();

        if (!Helper.isNull(discoveryURLArrayList)) {
            if (discoveryURLArrayList.size() > 0) {
                Serializer serializer = null;

                String namespaceURI = null;
                String localPart = null;

                SerializationMappingValue serializationMappingValue = null;

                for (DiscoveryURLArrayListIterator iterator = discoveryURLArrayList.discoveryURLArrayListIterator(); iterator.hasNext();) {
                    DiscoveryURL item = iterator.next();

                    // The lookup is done per item, so one list can mix subclasses, each written by
                    // its registered serializer under its registered element name.
                    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "discoveryURL")))) != null) {
                        serializer = serializationMappingValue.getSerializer();
                        namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                        localPart = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                    } else {
                        // Calls the five-argument method directly, which skips that serializer's
                        // own context lookup and keeps the mapping chosen here.
                        DiscoveryURLSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "discoveryURL", mapping);
                    }
                }
            }
        }
    }

    /**
     * Left empty: no references are registered before writing.
     */
    public void grabReferences(Object data,
                               SerializationContext context,
                               SerializationChain next)
            throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Matches the mechanism string of the other classes in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
