/*
 * Writes a UDDI v3 contact object as an XML element, handing each part to whichever serializer the
 * active serialization mapping names. The framework entry point takes the mapping from the current
 * endpoint or client context, or else the static extension mapping. It then either hands the whole
 * object to a mapped serializer or calls the five-argument serialize itself. That method opens the
 * element, writes the optional useType attribute, then writes the description, personName, phone,
 * email and address children in that order before closing the element. The same mapping is passed
 * down, so nested items can also be redirected by their runtime class.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.Address;
import org.ixretia.uddi.client.v3.struct.AddressArrayList;
import org.ixretia.uddi.client.v3.struct.AddressArrayListIterator;
import org.ixretia.uddi.client.v3.struct.Contact;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.Email;
import org.ixretia.uddi.client.v3.struct.EmailArrayList;
import org.ixretia.uddi.client.v3.struct.EmailArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.PersonName;
import org.ixretia.uddi.client.v3.struct.PersonNameArrayList;
import org.ixretia.uddi.client.v3.struct.PersonNameArrayListIterator;
import org.ixretia.uddi.client.v3.struct.Phone;
import org.ixretia.uddi.client.v3.struct.PhoneArrayList;
import org.ixretia.uddi.client.v3.struct.PhoneArrayListIterator;

public class ContactSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {
    /**
     * Shared instance returned by getInstance. The class has no instance fields, so one object
     * serves every call, including the nested calls made from ContactsSerializer.
     */
    public static final ContactSerializer serializer = new ContactSerializer();

    public static ContactSerializer getInstance() {
        return serializer;
    }


    /**
     * Framework entry point: finds which serialization mapping applies to this call. It then
     * either delegates to a serializer registered for the object's class or writes the standard
     * contact element itself. The context and chain arguments are not read.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        // Checked after the endpoint context, so when a client context exists its entry replaces
        // the endpoint mapping, even if that entry is null. A null result then falls through to
        // the default below.
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        // With no mapping from either context, the static extension mapping from ExtensionMapping
        // is used.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name with the standard contact QName. A registered
        // subclass of Contact is therefore written by its own serializer under the element name
        // stored in the mapping. With no entry, the else branch writes
        // {urn:uddi-org:api_v3}contact using this class.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "contact")))) != null) {
            org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            // The same mapping is passed on so the delegate can resolve nested items the same way.
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "contact", mapping);
    }


    /**
     * Casts data to Contact, so any other type fails with ClassCastException before anything is
     * written. Attributes are written right after enter and before the body, so they go on the
     * opening tag. Leave closes the element only when no exception was thrown.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Contact uddiObject = (Contact) data;
        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            // An IOException from the writer is rethrown as MessageCreatingException, the only
            // checked exception this method declares.
            throw new MessageCreatingException(e);
        }
    }


    /**
     * Writes useType as an attribute only when Helper.isNull does not report it. The namespace,
     * localName and mapping arguments are unused here.
     */
    public void serializeAttribute(TokenWriter dataWriter, Contact uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

        String useType = uddiObject.getUseType();
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(useType)) {
            // The empty namespace argument makes useType an unqualified attribute rather than one
            // in the element's namespace.
            StringSerializer.serializeAttribute(dataWriter, useType, "", "useType");
        }
    }


    /**
     * Writes the child elements in a fixed order: descriptions, person names, phones, emails, then
     * addresses. Reordering these blocks changes the element order in the output XML. Each block
     * is skipped when its list is null or empty, so a Contact with no lists yields an element with
     * no children.
     */
    public void serializeBody(TokenWriter dataWriter, Contact uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

        DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0) {
            // These holders are declared once per block and overwritten for each item that has a
            // mapping entry.
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            for (DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator(); iterator.hasNext();) {
                Description item = iterator.next();
                // The lookup uses each item's own runtime class, so items in one list can go to
                // different serializers. For example, a mapped Description subclass is written by
                // its registered serializer, while plain items use DescriptionSerializer with
                // element description.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "description")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else
                    DescriptionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "description", mapping);
            }
        }

        // Person names follow the same per-item lookup and default to PersonNameSerializer with
        // element personName.
        PersonNameArrayList personNameArrayList = uddiObject.getPersonNameArrayList();
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(personNameArrayList) && personNameArrayList.size() > 0) {
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            for (PersonNameArrayListIterator iterator = personNameArrayList.personNameArrayListIterator(); iterator.hasNext();) {
                PersonName item = iterator.next();
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "personName")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else
                    PersonNameSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "personName", mapping);
            }
        }

        // Phones use the same per-item lookup and default to PhoneSerializer with element phone.
        PhoneArrayList phoneArrayList = uddiObject.getPhoneArrayList();
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(phoneArrayList) && phoneArrayList.size() > 0) {
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            for (PhoneArrayListIterator iterator = phoneArrayList.phoneArrayListIterator(); iterator.hasNext();) {
                Phone item = iterator.next();
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "phone")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else
                    PhoneSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "phone", mapping);
            }
        }

        // Emails use the same per-item lookup and default to EmailSerializer with element email.
        EmailArrayList emailArrayList = uddiObject.getEmailArrayList();
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(emailArrayList) && emailArrayList.size() > 0) {
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            for (EmailArrayListIterator iterator = emailArrayList.emailArrayListIterator(); iterator.hasNext();) {
                Email item = iterator.next();
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "email")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else
                    EmailSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "email", mapping);
            }
        }

        // Addresses come last and default to AddressSerializer with element address.
        AddressArrayList addressArrayList = uddiObject.getAddressArrayList();
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(addressArrayList) && addressArrayList.size() > 0) {
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            for (AddressArrayListIterator iterator = addressArrayList.addressArrayListIterator(); iterator.hasNext();) {
                Address item = iterator.next();
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "address")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else
                    AddressSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "address", mapping);
            }
        }
    }


    /**
     * Does nothing: this serializer collects no references before writing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * Reads no configuration, so the shared instance behaves the same whatever Configurable is
     * passed.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Names the serialization mechanism this class belongs to. ContactsSerializer and
     * ContactsDeserializer return the same string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
