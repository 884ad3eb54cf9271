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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.ixretia.uddi.group.struct.GroupInfoArrayList;
import org.ixretia.uddi.group.struct.GroupInfoArrayListIterator;
import org.ixretia.uddi.group.struct.GroupInfos;
import org.ixretia.uddi.group.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class GroupInfosSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance; every call works only on its arguments.
     */
    public static final GroupInfosSerializer serializer = new GroupInfosSerializer();

    public static GroupInfosSerializer getInstance() {
        return serializer;
    }

    /**
     * If a client context exists, its serializationMapping entry replaces the endpoint's, even
     * when null. A null result falls back to ExtensionMapping.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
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

        // The key uses the runtime class name, so a registered subclass of GroupInfos is written
        // by its own serializer under its own element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "groupInfos")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "groupInfos", mapping);
        }
    }

    /**
     * enter and leave must stay paired around the attribute and body calls. data must be a
     * GroupInfos, or the cast throws ClassCastException. IOException from the writer becomes
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        GroupInfos uddiObject = (GroupInfos) data;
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
     * Writes nothing: groupInfos has no attributes of its own.
     */
    public void serializeAttribute(TokenWriter dataWriter, GroupInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, GroupInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        GroupInfoArrayList groupInfoArrayList = uddiObject.getGroupInfoArrayList();
        // A list that Helper.isNull reports as absent, or one with zero items, writes no children.
        // The result is an empty groupInfos, which GroupInfosDeserializer rejects for lacking a
        // groupInfo.
        if (!Helper.isNull(groupInfoArrayList) && groupInfoArrayList.size() > 0) {
            Serializer serializer = null;
            String extensionNamespace = null;
            String extensionLocalName = null;
            SerializationMappingValue serializationMappingValue = null;

            GroupInfoArrayListIterator iterator = groupInfoArrayList.groupInfoArrayListIterator();
            while (iterator.hasNext()) {
                GroupInfo item = iterator.next();

                // The lookup is per item, by runtime class, so one list can mix standard and
                // extension items. Each is written under the element name its mapping entry gives.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "groupInfo")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    extensionNamespace = serializationMappingValue.getElement().getNamespaceURI();
                    extensionLocalName = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, extensionNamespace, extensionLocalName, mapping);
                } else {
                    GroupInfoSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/group/5.0", "groupInfo", mapping);
                }
            }
        }
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
