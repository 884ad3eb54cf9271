/*
 * Writes a UserInfos object as a userInfos XML element in the account 5.0 namespace, with one
 * child element per UserInfo in its list. The framework entry point chooses a mapping from the
 * call context and lets a serializer registered for the runtime class take over. Otherwise the
 * Serializer-interface method opens the element and writes the items. Each item is written either
 * by a serializer mapped for its own class or by the shared UserInfoSerializer, mirroring how
 * UserInfosDeserializer reads the children back.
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
import org.ixretia.uddi.account.struct.UserInfos;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class UserInfosSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance from getInstance; there are no instance fields, so it is reused across
     * calls.
     */
    public static final UserInfosSerializer serializer = new UserInfosSerializer();

    /*
     * Get singleton instance.
     *
     * @return Singleton instance.
     */
    public static UserInfosSerializer getInstance() {
        return serializer;
    }

    public UserInfosSerializer() {
    }


    /******    XMLSerializer interface  ******/
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // The client context is consulted after the endpoint context and replaces its result
        // whenever a client context exists; a null mapping falls back to
        // ExtensionMapping.serializationMapping.
        Map mapping = null;
        
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if(serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if(serviceClientContext != null)
            mapping = (Map)serviceClientContext .getContextData().get("serializationMapping");

        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;


        SerializationMappingValue serializationMappingValue = null;
        // Looked up by runtime class name plus the userInfos QName, so a registered subclass
        // decides both the serializer and the element name.
        if ((serializationMappingValue=(SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "userInfos"))))!=null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/account/5.0", "userInfos", mapping);
        }

    }
    
    /******    Serializer interface  ******/
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // Throws ClassCastException if data is not a UserInfos; enter and leave bracket the
        // attributes and children of one element, and writer IOExceptions become
        // MessageCreatingException.
        UserInfos uddiObject = (UserInfos)data;
        try{
            dataWriter.enter(namespace, localName);
            
            // write attributes
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            
            // write element(s)
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            
            dataWriter.leave();
        } catch(IOException e) {
            throw new MessageCreatingException(e);
        }
    }
    
    /**
     * Writes nothing, so the userInfos element carries no attributes from this class.
     */
    public void serializeAttribute(TokenWriter dataWriter, UserInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        
    }
    
    public void serializeBody(TokenWriter dataWriter, UserInfos uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        
        UserInfoArrayList userInfoArrayList = uddiObject.getUserInfoArrayList();
        // A null or empty list writes no children, which produces an empty userInfos element.
        if (!Helper.isNull(userInfoArrayList) && userInfoArrayList.size()>0) {
            // These locals are reassigned for every mapped item, and an unmapped item never uses
            // values left from an earlier one.
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;

            SerializationMappingValue serializationMappingValue = null;
            
            for(UserInfoArrayListIterator iterator = userInfoArrayList.userInfoArrayListIterator(); iterator.hasNext(); ) {
                UserInfo item = iterator.next();
                // Each item is looked up by its own runtime class, so a list that mixes UserInfo
                // with a registered subclass writes each item with its own serializer and element
                // name. For example, an unmapped item is written as userInfo by
                // UserInfoSerializer.
                if ((serializationMappingValue=(SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "userInfo"))))!=null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    UserInfoSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/account/5.0", "userInfo", mapping);
                }
            }
        }
    }
    
    /**
     * Does nothing, so no referenced objects are gathered before writing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * Configuration is ignored; no settings are read.
     */
    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        // Matches the mechanism string of UserInfoSerializer and UserInfosDeserializer.
        return "ixretia:xmlser/1.0";
    }
}
