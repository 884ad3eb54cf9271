/*
 * Writes a UDDI v3 contacts element whose children are the Contact entries of a Contacts object.
 * The framework entry point takes the serialization mapping from the current endpoint or client
 * context, or the static extension mapping. It then either delegates the whole object to a
 * serializer registered for its class or writes the element itself. Each contact inside is then
 * looked up in the same mapping by its runtime class, falling back to ContactSerializer.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.v3.struct.Contact;
import org.ixretia.uddi.client.v3.struct.ContactArrayList;
import org.ixretia.uddi.client.v3.struct.ContactArrayListIterator;
import org.ixretia.uddi.client.v3.struct.Contacts;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;

public class ContactsSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {
    /**
     * Shared instance. The class holds no instance fields, so one object serves all calls.
     */
    public static final ContactsSerializer serializer = new ContactsSerializer();

    public static ContactsSerializer getInstance() {
        return serializer;
    }


    /**
     * Takes the mapping from the endpoint context, lets a client context replace it, and falls
     * back to the static mapping. It then delegates or writes the default contacts element. The
     * context and chain arguments are not read.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // The key is the object's runtime class name plus the contacts QName. A match writes the
        // object under the element name stored in the mapping instead of contacts.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "contacts")))) != null) {
            org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "contacts", mapping);
    }


    /**
     * Casts to Contacts, so other types fail with ClassCastException. The element is opened, given
     * attributes and body in that order, then closed; a writer IOException becomes
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Contacts uddiObject = (Contacts) data;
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
     * Contacts carries no attributes, so nothing is written, but serialize still calls this in the
     * same attribute-then-body order as ContactSerializer.
     */
    public void serializeAttribute(TokenWriter dataWriter, Contacts uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }


    /**
     * A null or empty contact list writes a contacts element with no children.
     * ContactsDeserializer rejects such an element because it needs at least one contact.
     */
    public void serializeBody(TokenWriter dataWriter, Contacts uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

        ContactArrayList contactArrayList = uddiObject.getContactArrayList();
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(contactArrayList) && contactArrayList.size() > 0) {
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            for (ContactArrayListIterator iterator = contactArrayList.contactArrayListIterator(); iterator.hasNext();) {
                Contact item = iterator.next();
                // Each contact is looked up by its own runtime class with the contact QName. A
                // mapped class uses its registered serializer and element; others use
                // ContactSerializer with element contact.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "contact")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else
                    ContactSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "contact", mapping);
            }
        }
    }


    /**
     * Does nothing: no references are collected before writing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * Reads no configuration.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Same mechanism string as ContactSerializer and ContactsDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
