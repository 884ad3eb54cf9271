/*
 * Writes a Delete_group object as a delete_group XML element. Its children are an optional
 * authInfo followed by one name element per list entry, the same order the deserializer reads. The
 * framework entry point picks a mapping table from the current client or endpoint context, or the
 * static ExtensionMapping table. It then either delegates to a serializer registered for the
 * object's class and the delete_group name, or writes the element itself. Self-writing opens the
 * element, emits attributes and body, then closes it.
 */
package org.ixretia.uddi.group.serialization;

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
import org.ixretia.uddi.group.struct.Delete_group;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_groupSerializer implements XMLSerializer, Serializer
{
    final public static Delete_groupSerializer serializer = new Delete_groupSerializer();

    public static Delete_groupSerializer getInstance()
    {
        return serializer;
    }

    /**
     * Mapping selection matches the deserializer: a client context's lookup overrides the
     * endpoint's, and a null result falls back to ExtensionMapping.serializationMapping.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
    {
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
        {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
        {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        if (mapping == null)
        {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue value = null;

        // The key combines the runtime class name of data with the default element QName, so a
        // subclass can be registered with its own serializer and element name.
        if ((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),  new QName("http://ixretia.com/uddi/group/5.0", "delete_group")))) != null)
        {
            Serializer ser = value.getSerializer();
            String namespace = value.getElement().getNamespaceURI();
            String localName = value.getElement().getLocalPart();

            ser.serialize(dataWriter, data, namespace, localName, mapping);
        }
        else
        {
            serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "delete_group", mapping);
        }
    }

    /**
     * data must be a Delete_group, or the cast throws a ClassCastException, which is not wrapped.
     * enter and leave bracket both the attribute and body output.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException
    {
        Delete_group uddiObject = (Delete_group)data;

        try {
            dataWriter.enter(namespace, localName);
            // Binds the element's namespace as the default namespace, so children in that same
            // namespace need no prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        }
        catch (IOException ex)
        {
            throw new MessageCreatingException(ex);
        }
    }

    /**
     * Delete_group has no XML attributes to write, so this method writes nothing.
     */
    public void serializeAttribute(TokenWriter dataWriter, Delete_group uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
    {
    }

    public void serializeBody(TokenWriter dataWriter, Delete_group uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
    {
        // authInfo is written only when Helper.isNull reports it present. It goes first because
        // the deserializer tests for authInfo before names.
        String authInfo = uddiObject.getAuthInfo();

        if (!org.ixretia.uddi.group.util.Helper.isNull(authInfo))
        {
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "authInfo"))))
            {
                SerializationMappingValue mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/group/5.0", "authInfo");
            }
            else
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/group/5.0", "authInfo");
        }

        StringArrayList nameArrayList = uddiObject.getNameArrayList();

        // An absent or empty name list writes no name elements at all; the deserializer requires
        // at least one name when reading such an element back.
        if (!org.ixretia.uddi.group.util.Helper.isNull(nameArrayList) && nameArrayList.size() > 0)
        {
            Serializer ser = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue value = null;

            StringArrayListIterator iterator = nameArrayList.stringArrayListIterator();

            while (iterator.hasNext())
            {
                String StringArrayList = iterator.next();
                // For each name, looks up a serializer keyed by the string's class name and the
                // name slot. A match writes the entry under the registered element name; otherwise
                // it is written as a plain name element in the group namespace. Example: names [a,
                // b] with no registration give <name>a</name><name>b</name>.
                if ((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(StringArrayList.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "name")))) != null)
                {
                    ser = value.getSerializer();
                    namespaceURI = value.getElement().getNamespaceURI();
                    localPart = value.getElement().getLocalPart();

                    ser.serialize(dataWriter, StringArrayList, namespaceURI, localPart, mapping);
                }
                else
                {
                    StringSerializer.serialize(dataWriter, StringArrayList, "http://ixretia.com/uddi/group/5.0", "name");
                }
            }
        }
    }

    /**
     * Collects no references for this type.
     */
    public void grabReferences(Object dataObject, SerializationContext context, SerializationChain next) throws MessageCreatingException
    {
    }

    public void init(Configurable config)
    {
        return;
    }

    /**
     * Reports the same mechanism string as the deserializers.
     */
    public String getMechanismType()
    {
        return "ixretia:xmlser/1.0";
    }
}
