/*
 * Writes a PermissionDescriptor as an XML element with children in the order type, name, then one
 * action element per list entry, the same order the descriptor deserializer reads. The framework
 * entry point chooses a mapping table from the current endpoint or client context, falling back to
 * the static ExtensionMapping table, and lets a serializer registered for the object's runtime
 * class write the whole element instead. Otherwise the element is opened, attributes and body are
 * written, and the element is closed. Each action entry can be routed through a serializer and
 * element name taken from the mapping.
 */
package org.ixretia.uddi.permission.serialization;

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
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.ixretia.uddi.permission.struct.PermissionDescriptor;
import org.ixretia.uddi.permission.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PermissionDescriptorSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class has no instance fields, so calls share no
     * state.
     */
    public final static PermissionDescriptorSerializer serializer = new PermissionDescriptorSerializer();

    public static PermissionDescriptorSerializer getInstance() {
        return serializer;
    }

    /**
     * The client context's value overrides the endpoint's, even when null, and
     * ExtensionMapping.serializationMapping is the last fallback.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // Keyed by the runtime class name of data plus the permissionDescriptor QName, so a
        // registered class gets its own serializer and element name; any other class uses the
        // default element.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(
                new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptor")))) != null) {

            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);

        } else
            serialize(dataWriter, data, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptor", mapping);
    }

    /**
     * data must be a PermissionDescriptor or the cast throws ClassCastException outside the try;
     * enter and leave bracket the output, and a writer IOException becomes
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {

        PermissionDescriptor uddiObject = (PermissionDescriptor) data;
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
     * Writes no attributes, which keeps the output within the deserializer's rule that only xsi
     * attributes may appear.
     */
    public void serializeAttribute(TokenWriter dataWriter, PermissionDescriptor uddiObject,
                                        String namespace, String localName, Map mapping) throws MessageCreatingException {

        // empty
    }

    /**
     * Example: type "t", name "n" and actions "a", "b" with no mapping entries give the children
     * type, name, action, action in that order, all in the permission 5.0 namespace.
     */
    public void serializeBody(TokenWriter dataWriter, PermissionDescriptor uddiObject,
                                  String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

        SerializationMappingValue serializationMappingValue = null;
        Serializer serializer = null;
        String namespaceURI = null;
        String localPart = null;

        //type
        String type = uddiObject.getType();
        // Type is left out when Helper.isNull reports it null; the deserializer rejects an element
        // without type.
        if (!Helper.isNull(type)) {

            if (mapping.containsKey(
                    new SerializationMappingKey(type.getClass().getName(), new QName("http://ixretia.com/uddi/permission/5.0", "type")))) {

                serializationMappingValue = (SerializationMappingValue)
                        mapping.get(new SerializationMappingKey(
                                type.getClass().getName(), new QName("http://ixretia.com/uddi/permission/5.0", "type")));
                StringSerializer.serialize(dataWriter, type, "http://ixretia.com/uddi/permission/5.0", "type");
            } else
                StringSerializer.serialize(dataWriter, type, "http://ixretia.com/uddi/permission/5.0", "type");
        }

        //name
        String name = uddiObject.getName();
        if (!Helper.isNull(name)) {

            if (mapping.containsKey(
                    new SerializationMappingKey(name.getClass().getName(), new QName("http://ixretia.com/uddi/permission/5.0", "name")))) {

                serializationMappingValue = (SerializationMappingValue)
                        mapping.get(new SerializationMappingKey(
                                name.getClass().getName(), new QName("http://ixretia.com/uddi/permission/5.0", "name")));
                StringSerializer.serialize(dataWriter, name, "http://ixretia.com/uddi/permission/5.0", "name");
            }
            else
                StringSerializer.serialize(dataWriter, name, "http://ixretia.com/uddi/permission/5.0", "name");
        }

        //action
        StringArrayList actionArrayList = uddiObject.getActionArrayList();
        // A null or empty list writes no action elements, and reading such output back leaves
        // setActionArrayList uncalled.
        if (!Helper.isNull(actionArrayList) && actionArrayList.size() > 0) {

            serializationMappingValue = null;
            StringArrayListIterator iterator = actionArrayList.stringArrayListIterator();
            while (iterator.hasNext()) {
                String item = iterator.next();

                // Each item is looked up by its class name, java.lang.String for a String, with
                // the action QName; a hit uses the mapped serializer and element name, a miss
                // writes a plain {permission 5.0}action element.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(
                        new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/permission/5.0", "action")))) != null) {

                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else
                    StringSerializer.serialize(dataWriter, item, "http://ixretia.com/uddi/permission/5.0", "action");
            }
        }
    }

    /* XMLSerializer API */

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        //empty
    }

    /* Configurable API */

    public void init(Configurable configurable) {

        //empty
    }

    /* Mechanism API */

    public String getMechanismType() {
        
        // Same mechanism identifier the matching deserializer returns.
        return "ixretia:xmlser/1.0";
    }
}
