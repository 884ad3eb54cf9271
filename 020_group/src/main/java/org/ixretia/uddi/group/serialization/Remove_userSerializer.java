/*
 * Writes a Remove_user object as a remove_user element in the group 5.0 namespace, in the child
 * order Remove_userDeserializer reads. That order is optional authInfo and groupName strings, then
 * a userInfos wrapper in the account 5.0 namespace holding one userInfo per list entry. The
 * framework entry serialize chooses a serialization mapping from the call context and may redirect
 * the whole object to a mapped serializer. Otherwise the five-argument serialize opens the
 * element, calls serializeAttribute, which writes nothing, and serializeBody, then closes it,
 * passing the mapping down for per-item redirection.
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
import org.ixretia.uddi.account.serialization.UserInfoSerializer;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.account.struct.UserInfoArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.Remove_user;
import org.ixretia.uddi.group.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/** Serializer for the {http://ixretia.com/uddi/group/5.0}remove_user element type. */
public class Remove_userSerializer implements XMLSerializer, Serializer
{
   /**
    * Shared instance with no instance fields, usable from any call.
    */
   public static final Remove_userSerializer serializer = new Remove_userSerializer();
   
   public static Remove_userSerializer getInstance()
   {
      return serializer;
   }

   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
   {
      Map mapping = null;
      // A client context, when present, replaces the endpoint's serializationMapping entry, even
      // with null. Only null falls back to ExtensionMapping.serializationMapping.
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
      // Keyed on the runtime class name and the remove_user QName, so a registered subclass is
      // written by its own serializer under the element name the mapping supplies.
      if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "remove_user")))) != null) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
         serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "remove_user", mapping);
      }
   }
   
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
   {}

   /**
    * The cast makes any non-Remove_user argument fail with ClassCastException before output
    * starts. enter, prefix binding, attributes, body and leave must run in this order for the
    * children to nest inside remove_user. A writer IOException becomes MessageCreatingException.
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException
   {
      Remove_user uddiObject = (Remove_user) data;
      try {
         dataWriter.enter(namespace, localName);
         dataWriter.setPrefixForNamespace("", namespace);
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      } catch (IOException ioe) {
         throw new MessageCreatingException(ioe);
      }
   }
   
   public void serializeAttribute(TokenWriter dataWriter, Remove_user uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
   {
   }

   public void serializeBody(TokenWriter dataWriter, Remove_user uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
   {
      // field -----------------------------------------------------------------------------------
      {
         String authInfoField = uddiObject.getAuthInfo();
         // A value that fails Helper.isNull is left out entirely rather than written empty; the
         // reader accepts a missing authInfo.
         if (!Helper.isNull(authInfoField)) {
            // With or without a mapping entry for this string, the value is written through
            // StringSerializer under the fixed {group ns}authInfo name.
            if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "authInfo")))) {
               SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "authInfo")));
               StringSerializer.serialize(dataWriter, authInfoField, "http://ixretia.com/uddi/group/5.0", "authInfo");
            } else {
               StringSerializer.serialize(dataWriter, authInfoField, "http://ixretia.com/uddi/group/5.0", "authInfo");
            }
         }

      }
      // field -----------------------------------------------------------------------------------
      {
         String groupNameField = uddiObject.getGroupName();
         // groupName is left out under the same test, but Remove_userDeserializer requires it. A
         // Remove_user without a group name therefore produces XML that the reader rejects.
         if (!Helper.isNull(groupNameField)) {
            if (mapping.containsKey(new SerializationMappingKey(groupNameField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "groupName")))) {
               SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(groupNameField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "groupName")));
               StringSerializer.serialize(dataWriter, groupNameField, "http://ixretia.com/uddi/group/5.0", "groupName");
            } else {
               StringSerializer.serialize(dataWriter, groupNameField, "http://ixretia.com/uddi/group/5.0", "groupName");
            }
         }

      }
      // repeatable field
      {
         UserInfoArrayList userInfoArrayList = uddiObject.getUserInfoArrayList();
         // The userInfos wrapper is written every time, so a null or empty list still gives an
         // empty userInfos element. The reader needs that element, because it requires userInfos
         // to be present.
         dataWriter.enter("http://ixretia.com/uddi/account/5.0", "userInfos");
         if (!Helper.isNull(userInfoArrayList) && userInfoArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            for (UserInfoArrayListIterator iterator = userInfoArrayList.userInfoArrayListIterator(); iterator.hasNext();) {
               UserInfo item = iterator.next();
               // Per-item redirect keyed on the item's runtime class and the userInfo QName. Items
               // without an entry go to UserInfoSerializer under {account ns}userInfo.
               if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "userInfo")))) != null) {
                  serializer = serializationMappingValue.getSerializer();
                  namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                  localPart = serializationMappingValue.getElement().getLocalPart();
                  serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
               } else {
                  UserInfoSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/account/5.0", "userInfo", mapping);
               }
            }

         }
         // Closes userInfos after the items so they nest inside it; it runs even when no items
         // were written.
         dataWriter.leave();
      }
   }
   
   public void init(Configurable configurable)
   {}

   public String getMechanismType()
   {
      return "ixretia:xmlser/1.0";
   }
   
}
