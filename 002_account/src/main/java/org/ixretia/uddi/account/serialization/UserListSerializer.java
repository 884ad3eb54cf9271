/*
 * Writes a UserList as an XML element, and lets serializers registered in a mapping replace the
 * whole element, its listDescription, or any userInfo entry. The framework entry point picks the
 * mapping from the current endpoint or client context, falling back to ExtensionMapping, and looks
 * up a serializer by the object's runtime class and the userList element. The five-argument
 * serialize opens the element, makes its namespace the default, writes the truncated attribute,
 * then the body, then closes it. The body writes listDescription and then a userInfos wrapper with
 * one element per entry, the order UserListDeserializer reads back.
 */
package org.ixretia.uddi.account.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.account.struct.UserInfoArrayListIterator;
import org.ixretia.uddi.account.struct.UserList;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.ListDescriptionSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class which serializes UserList.
 *
 */
public class UserListSerializer implements XMLSerializer, Serializer {

    /**
     * The single shared instance returned by getInstance; the class has no instance state.
     */
    public final static UserListSerializer serializer = new UserListSerializer();

    /**
    * @return UserListSerializer
    */
    public static UserListSerializer getInstance() {
          return serializer;
    }

    /**
    * Serialize object UserList.
    *
    * @param dataWriter
    * @param context
    * @param chain
    * @exception MessageCreatingException
    */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain chain)
            throws MessageCreatingException {
        // The mapping is chosen the same way as in the deserializer: a client context's lookup
        // replaces the endpoint's, and a missing entry falls back to ExtensionMapping.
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
        // The key uses the runtime class name, so a UserList subclass can be mapped to its own
        // serializer, and the mapped element's namespace and local name replace userList.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "userList")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/account/5.0", "userList", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        UserList uddiObject = (UserList) data;
        try {
            dataWriter.enter(namespace, localName);
            // Binding the namespace to the empty prefix lets children in the same namespace be
            // written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            // The attribute is written before any child so it belongs to the userList start tag.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
          throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, UserList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Boolean truncated = uddiObject.getTruncated();
        // When Helper.isNull reports the value as unset, no truncated attribute is written.
        if (!Helper.isNull(truncated)) {
            // Written with an empty namespace, which matches the namespace-less truncated lookup
            // in the deserializer.
            BooleanSerializer.serializeAttribute(dataWriter, truncated, "", "truncated");
        }
    }

    public void serializeBody(TokenWriter dataWriter, UserList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        ListDescription listDescription = uddiObject.getListDescription();
        if (!Helper.isNull(listDescription)) {
            // The key is the description's runtime class plus the core listDescription element; a
            // match swaps in both the serializer and the element name it writes.
            if (mapping.containsKey(new SerializationMappingKey(listDescription.getClass().getName(), new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(listDescription.getClass().getName(), new QName("http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription")));
                serializationMappingValue.getSerializer().serialize(dataWriter, listDescription, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                ListDescriptionSerializer.getInstance().serialize(dataWriter, listDescription, "http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", mapping);
            }
        }
        UserInfoArrayList userInfoArrayList = uddiObject.getUserInfoArrayList();
        // A null or empty list writes no userInfos wrapper at all, and the deserializer then
        // leaves the list unset, so an empty list reads back as no list.
        if (!Helper.isNull(userInfoArrayList) && userInfoArrayList.size() > 0) {
            dataWriter.enter("http://ixretia.com/uddi/account/5.0", "userInfos");
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            for (UserInfoArrayListIterator iterator = userInfoArrayList.userInfoArrayListIterator(); iterator.hasNext();) {
                UserInfo item = iterator.next();
                // The lookup is repeated for each item because entries may have different runtime
                // classes; a mapped subclass writes its own element inside userInfos while other
                // items use UserInfoSerializer.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "userInfo")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    UserInfoSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/account/5.0", "userInfo", mapping);
                }
            }
            // Closes the userInfos wrapper opened above.
            dataWriter.leave();
        }
    }


    /**
     * Nothing is collected here; every value is written inline by serialize.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
        // no processing
    }

    public void init(Configurable conf) {
        // no initialization
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
