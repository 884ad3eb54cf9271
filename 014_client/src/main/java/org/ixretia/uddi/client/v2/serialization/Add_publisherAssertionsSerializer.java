/*
 * Reads nothing and writes an Add_publisherAssertions object as an add_publisherAssertions XML
 * element in the UDDI v2 namespace through a TokenWriter. The framework entry serialize gets a
 * serialization mapping from the current endpoint or client context, or from ExtensionMapping if
 * neither has one. It then hands the object either to a serializer registered for its class and
 * element or to the element-writing overload. That overload opens the element, writes the optional
 * generic attribute, then the body: authInfo followed by one publisherAssertion child per list
 * entry, each child again routed through the same mapping.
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
import org.ixretia.uddi.client.v2.struct.Add_publisherAssertions;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.PublisherAssertion;
import org.ixretia.uddi.client.v2.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v2.struct.PublisherAssertionArrayListIterator;
import org.ixretia.uddi.client.v2.util.Helper;

/**
 * Serializator for a structure definition
 */
public class Add_publisherAssertionsSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance; the class has no instance fields, so all work happens on the arguments of
     * each call.
     */
    public static final Add_publisherAssertionsSerializer serializer = new Add_publisherAssertionsSerializer();

    /**
     * Returns the shared instance rather than creating a new serializer.
     */
    public static Add_publisherAssertionsSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point; context and next are not read, and the mapping comes from the
     * thread's current service context instead.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            // Endpoint context data is consulted first, so it is used only when no client context
            // exists.
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // The client context is checked last and overrides the endpoint map; a client context
            // whose data lacks the key resets mapping to null, which then falls to the default
            // below.
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        //serialization mapping
        if (mapping == null) {
            // Default when no context supplies a map, so mapping is never null past this point.
            mapping = ExtensionMapping.serializationMapping;
        }
        //extension customization
        Serializer _extension_serializer = null;
        String _extension_uri = null;
        String _extension_localName = null;
        SerializationMappingValue _extension_smv = null;
        // look for the correct serializer
        if ((_extension_smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "add_publisherAssertions")))) != null) {
            // The key is the runtime class name plus the add_publisherAssertions QName, so a
            // registered subclass is written by its own serializer under the element name and
            // namespace stored in the mapping value.
            _extension_serializer = _extension_smv.getSerializer();
            _extension_uri = _extension_smv.getElement().getNamespaceURI();
            _extension_localName = _extension_smv.getElement().getLocalPart();
            _extension_serializer.serialize(dataWriter, data, _extension_uri, _extension_localName, mapping);
        } else {
            // Without a registration, the standard element name in the v2 namespace is used.
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "add_publisherAssertions", mapping);
        }
    }

    /**
     * Element-level writer, also callable from a parent serializer with a different element name;
     * data must be an Add_publisherAssertions, or the cast throws ClassCastException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // data is the object itself
        Add_publisherAssertions uddiObject = (Add_publisherAssertions) data;
        try {
            // start add_publisherAssertions
            dataWriter.enter(namespace, localName);
            // Declares the element's namespace as the default, unprefixed namespace for this
            // element.
            dataWriter.setPrefixForNamespace("", namespace);
            // serialize attribute of the structure
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            // serialize body of the structure
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // end of add_publisherAssertions
            dataWriter.leave();
        } catch (IOException e) {
            // Writer I/O failures leave this method as MessageCreatingException, the only
            // exception its signature declares.
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Runs between enter and the body, so the attribute belongs to the element that is still open.
     */
    public void serializeAttribute(TokenWriter dataWriter, Add_publisherAssertions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        String generic = null;
        // serialize optional attribute (generic).
        generic = uddiObject.getGeneric();
        // When Helper.isNull reports generic as absent, no attribute is emitted.
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
    }

    /**
     * Writes authInfo before the assertion list, so the output order of the children follows the
     * order of the calls here.
     */
    public void serializeBody(TokenWriter dataWriter, Add_publisherAssertions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        String authInfo = null;
        PublisherAssertionArrayList _publisherAssertionArrayList_list = null;
        // required value
        // serialize required property
        authInfo = uddiObject.getAuthInfo();
        // When Helper.isNull reports authInfo as absent, no authInfo element is written and
        // nothing is thrown.
        if (!Helper.isNull(authInfo)) {
            //extension customization
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
                SerializationMappingValue _extension_smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            } else
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
        }
        // required value
        // serialize required property
        _publisherAssertionArrayList_list = uddiObject.getPublisherAssertionArrayList();
        // An absent or empty list writes no publisherAssertion children; with a size of 0 the
        // element holds at most authInfo.
        if (!Helper.isNull(_publisherAssertionArrayList_list) && _publisherAssertionArrayList_list.size() > 0) {
            //variable declarations for extension customization
            Serializer extension_serializer = null;
            String extension_uri = null;
            String extension_localName = null;
            SerializationMappingValue extension_smv = null;
            PublisherAssertionArrayListIterator iter = _publisherAssertionArrayList_list.publisherAssertionArrayListIterator();
            while (iter.hasNext()) {
                PublisherAssertion elem = iter.next();
                // initialize customized serializer
                extension_serializer = null;
                extension_uri = null;
                extension_localName = null;
                // look for the correct serializer
                if ((extension_smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(elem.getClass().getName(), new QName("urn:uddi-org:api_v2", "publisherAssertion")))) != null) {
                    // The lookup is done per element by its runtime class, so a list that mixes
                    // plain and subclassed assertions can route each one to a different
                    // serializer.
                    extension_serializer = extension_smv.getSerializer();
                    extension_uri = extension_smv.getElement().getNamespaceURI();
                    extension_localName = extension_smv.getElement().getLocalPart();
                    extension_serializer.serialize(dataWriter, elem, extension_uri, extension_localName, mapping);
                } else
                    PublisherAssertionSerializer.getInstance().serialize(dataWriter, elem, "urn:uddi-org:api_v2", "publisherAssertion", mapping);
            }
        }
    }

    /**
     * No-op: this type collects no references for the framework.
     */
    public void grabReferences(Object data, SerializationContext serializationContext, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable configuration) {
    }

    /**
     * Names the serialization mechanism; the deserializers in this package return the same string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
