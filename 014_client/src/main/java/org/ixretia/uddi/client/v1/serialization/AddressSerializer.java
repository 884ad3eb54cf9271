/*
 * Writes an Address as an XML element in the urn:uddi-org:api namespace, with optional sortCode
 * and useType attributes and one addressLine child for each address line. The framework entry
 * point picks a serialization mapping from the current endpoint or client context, or falls back
 * to ExtensionMapping's default. It then either hands the whole object to a registered serializer
 * or writes the object itself. The direct writer opens the element, adds the attributes, writes
 * the body and closes the element. Each address line is checked against the same mapping, so a
 * registered serializer can replace the default string output for that line.
 */
package org.ixretia.uddi.client.v1.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.Address;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AddressSerializer implements XMLSerializer, Serializer {

    /**
     * One shared instance, returned by getInstance; the class keeps no instance state, so each
     * call works only from its arguments and the current context.
     */
    public static final AddressSerializer serializer = new AddressSerializer();


    public static AddressSerializer getInstance() {
        return AddressSerializer.serializer;
    }

    /**
     * The client context is checked after the endpoint context, so a present client context
     * replaces whatever the endpoint gave, even with null. Only when the final result is null does
     * the default ExtensionMapping table apply.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        // check for registered extensions, in case of server side
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        // check for registered extensions, in case of client side
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            // no extension registered
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;

        // The key pairs the runtime class name with the standard address element. A class
        // registered under its own name is written by its registered serializer under the element
        // name from the mapping; otherwise the default address element is written here.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "address")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api", "address", mapping);
        }
    }

    /**
     * The cast means any data that is not an Address fails with ClassCastException. Attributes are
     * written after enter and before the body so that they belong to this element's start. An
     * IOException from the writer is rethrown as MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Address uddiObject = (Address) data;
        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException ioe) {
            throw new MessageCreatingException(ioe);
        }
    }


    /**
     * Each attribute is written with no namespace, and only when Helper.isNull does not report it
     * null, so a missing sortCode or useType simply leaves that attribute out.
     */
    public void serializeAttribute(TokenWriter dataWriter, Address uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        String sortCode = uddiObject.getSortCode();
        if (!Helper.isNull(sortCode)) {
            StringSerializer.serializeAttribute(dataWriter, sortCode, "", "sortCode");
        }

        String useType = uddiObject.getUseType();
        if (!Helper.isNull(useType)) {
            StringSerializer.serializeAttribute(dataWriter, useType, "", "useType");
        }
    }

    public void serializeBody(TokenWriter dataWriter, Address uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        StringArrayList addressLineArrayList = uddiObject.getAddressLineArrayList();

        // A null or empty list writes no addressLine children, leaving the address element with at
        // most its attributes.
        if (!Helper.isNull(addressLineArrayList) && addressLineArrayList.size() > 0) {

            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;


            for (StringArrayListIterator iterator = addressLineArrayList.stringArrayListIterator(); iterator.hasNext(); ) {
                String item = iterator.next();


                // item is a String, which is a final class, so the key's class name is always
                // java.lang.String. Only an entry registered for that name together with
                // addressLine sends the line to another serializer and element name.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "addressLine")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api", "addressLine");
                }

            }

        }
    }

    /**
     * Collects nothing, because serialize writes all content inline.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * This is the same mechanism identifier that the other serializers and deserializers here
     * return.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
