/*
 * Writes a Get_group object as one XML element, with an optional brief attribute and authInfo and
 * name children. The framework entry point first picks a serialization mapping: the client
 * context's entry if a client context exists, otherwise the endpoint context's, and
 * ExtensionMapping's static default if the result is null. It then either passes the object to a
 * serializer registered in that mapping or calls the five-argument serialize. That method opens
 * the element, writes attributes, writes body children and closes the element, passing the same
 * mapping down so each name string can also be sent to a registered serializer.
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
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.Get_group;
import org.ixretia.uddi.group.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_groupSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance; the class has no fields, so one object can serve every caller.
     */
    public static final Get_groupSerializer serializer = new Get_groupSerializer();


    public static Get_groupSerializer getInstance() {
        return serializer;
    }


    // Core methods
    // ---------------------------------------------------------------------


    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {

        Map mapping = null;

        // A client context, when present, overwrites whatever the endpoint context supplied, even
        // with null; only a null result falls back to the static default below.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");        //NOI18N
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");        //NOI18N
        }

        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;


        SerializationMappingValue serializationMappingValue = null;

        // The key is the runtime class name plus the default element QName, so a registration for
        // this class and get_group swaps in another serializer and element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "get_group")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String elementName = serializationMappingValue.getElement().getLocalPart();

            // The mapped serializer gets the same mapping so its own nested lookups see the same
            // registrations.
            serializer.serialize(dataWriter, data, namespace, elementName, mapping);
        } else {
            // No registration: write the object with this class's own logic under the default
            // get_group element.
            serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "get_group", mapping);
        }
    }


    public void serialize(TokenWriter dataWriter, Object data, String namespace, String elementName, Map mapping)
            throws MessageCreatingException {
        // Throws ClassCastException if data is not a Get_group; IOException from the writer is
        // wrapped into MessageCreatingException below.
        Get_group object = (Get_group) data;

        try {
            dataWriter.enter(namespace, elementName);
            // Binding the element's namespace as the default lets this element and its
            // same-namespace children be written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);


            // Attributes must be written while the start tag is still open, so this call has to
            // come before any body content.
            serializeAttribute(dataWriter, object, namespace, elementName, mapping);
            serializeBody(dataWriter, object, namespace, elementName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Get_group object, String namespace, String elementName, Map mapping)
            throws MessageCreatingException {


        Boolean brief = object.getBrief();
        // A null brief writes no attribute; otherwise brief is written unqualified, with an empty
        // namespace.
        if (!Helper.isNull(brief)) {

            //NOI18N   {http://www.w3.org/2001/XMLSchema}boolean
            BooleanSerializer.serializeAttribute(dataWriter, brief, "", "brief");
        }
    }


    public void serializeBody(TokenWriter dataWriter, Get_group object, String namespace, String elementName, Map mapping)
            throws MessageCreatingException, IOException {


        // Children are written in fixed order: authInfo first, then each name.
        String authInfo = object.getAuthInfo();
        if (!Helper.isNull(authInfo)) {

            //NOI18N   {http://ixretia.com/uddi/group/5.0}authInfo
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/group/5.0", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/group/5.0", "authInfo");
            }
        }


        // A null or empty name list writes no name elements.
        StringArrayList names = object.getNameArrayList();
        if (!Helper.isNull(names) && names.size() > 0) {

            Serializer serializer = null;
            String namespaceU = null;
            String elementNameU = null;

            SerializationMappingValue serializationMappingValue = null;
            StringArrayListIterator it = names.stringArrayListIterator();
            String object_;
            while (it.hasNext()) {
                object_ = it.next();

                //NOI18N   {http://ixretia.com/uddi/group/5.0}name
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(object_.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "name")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceU = serializationMappingValue.getElement().getNamespaceURI();
                    elementNameU = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, object_, namespaceU, elementNameU, mapping);
                } else {
                    StringSerializer.serialize(dataWriter, object_, "http://ixretia.com/uddi/group/5.0", "name");
                }

            }
        }

    }


    /**
     * Nothing to configure; the serializer keeps no state.
     */
    public void init(Configurable conf) {
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
    }

    /**
     * The same mechanism identifier is returned by GroupDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
