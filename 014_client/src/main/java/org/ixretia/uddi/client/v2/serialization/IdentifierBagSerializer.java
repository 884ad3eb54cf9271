/*
 * Writes an IdentifierBag object as an XML element in the UDDI v2 namespace, and lets a per-call
 * mapping table swap in custom serializers. The framework entry point takes its mapping from the
 * current endpoint or client context, or from the shared default. It then either passes the whole
 * bag to a mapped serializer or writes the standard identifierBag element itself. The default path
 * opens the element, writes no attributes, emits one child per keyed reference and closes the
 * element. It looks up each child in the same mapping, so a custom serializer can replace a single
 * entry.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.IdentifierBag;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.struct.KeyedReferenceArrayList;
import org.ixretia.uddi.client.v2.struct.KeyedReferenceArrayListIterator;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

// ===================================================================
// Serializer for IdentifierBag
// ===================================================================
public class IdentifierBagSerializer implements XMLSerializer, Serializer {

    /**
     * The class has no fields, so this one instance is returned to every caller and serves every
     * call.
     */
    public static final IdentifierBagSerializer serializer = new IdentifierBagSerializer();

    public static IdentifierBagSerializer getInstance() {
        return serializer;
    }


    /**
     * XMLSerializer implementation
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        // The endpoint context is read first and the client context second, so a client context
        // replaces the endpoint's table. If the client context has no table, the result is null
        // and the default below applies.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        // The shared default applies when neither context supplied a table, so the lookup below
        // always has a map.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The key pairs the runtime class name of the data with the standard element name. A
        // subclass registered under identifierBag gets its own serializer and element name. Any
        // class without an entry falls through to the default branch.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "identifierBag")))) != null) {
            // use customized serializer
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            // The mapped serializer gets the same mapping, so children nested inside it resolve
            // against the same table.
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // use default serializer
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "identifierBag", mapping);
        }
    }

    /**
     * Serializer implementation
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // Data of any other type fails here with a ClassCastException, which is not wrapped.
        IdentifierBag uddiObject = (IdentifierBag) data;

        // Only IOException from the writer is turned into MessageCreatingException. The attribute
        // and body steps must run between enter and leave so their tokens land inside this
        // element.
        try {
            // create entering token
            dataWriter.enter(namespace, localName);

            // serilize attributes
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

            // serialize body
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            // create leaving token	
            dataWriter.leave();

        } catch (java.io.IOException ioException) {
            throw new MessageCreatingException(ioException);
        }
    }

    /**
     * serializes attributesd
     */
    public void serializeAttribute(TokenWriter dataWriter, IdentifierBag uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // An identifierBag has no attributes, so nothing is written. The element still gets its
        // open and close tokens.
        return;
    }

    /**
     * serializes content
     */
    public void serializeBody(TokenWriter dataWriter, IdentifierBag uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, java.io.IOException {

        KeyedReferenceArrayList keyedReferenceArrayList = uddiObject.getKeyedReferenceArrayList();

        // A null or empty list writes no children, which gives an empty identifierBag element.
        if (!Helper.isNull(keyedReferenceArrayList) && keyedReferenceArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;

            SerializationMappingValue serializationMappingValue = null;

            KeyedReferenceArrayListIterator iterator = keyedReferenceArrayList.keyedReferenceArrayListIterator();
            while (iterator.hasNext()) {
                KeyedReference item = iterator.next();

                // Each item is looked up by its own runtime class and the keyedReference name. A
                // mapped entry may write a different element name for that item alone.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "keyedReference")))) != null) {
                    // use customized serializer
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    // Items without a mapping entry are written as standard keyedReference
                    // elements, and the mapping is passed down for their own children.
                    KeyedReferenceSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "keyedReference", mapping);
                }
            }

        }
    }

    /**
     * Nothing is gathered, because this serializer writes the whole tree inline.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        // The same mechanism identifier is returned by the other serializers and deserializers in
        // this package.
        return "ixretia:xmlser/1.0";
    }
}
