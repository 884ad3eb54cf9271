/*
 * Writes a Group object as a group XML element, with an optional brief attribute, an optional
 * groupInfo child and an optional userInfos wrapper. The framework entry point chooses a mapping
 * from the current service context, or the static default if none is found. It either passes the
 * whole object to a serializer mapped for its class under the group name, or writes the element
 * itself. Nested GroupInfo and UserInfo values go through the same mapping with per-object lookup.
 * When no entry matches, GroupInfoSerializer or UserInfoSerializer writes them under their default
 * names. The userInfos wrapper and its items use the account namespace, while the other parts use
 * the group namespace.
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
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.Group;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.ixretia.uddi.group.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class GroupSerializer implements XMLSerializer, Serializer {
   /**
    * The class holds no per-call state, so getInstance returns this single shared instance for all
    * calls.
    */
   public static final GroupSerializer serializer = new GroupSerializer();

   public static GroupSerializer getInstance() {
      return serializer;
   }



   /**
    * When both an endpoint and a client context exist, the client context's mapping wins because
    * it is read last. A null result from both falls back to the static ExtensionMapping default.
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null)
          mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null)
          mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
      if (mapping == null)
         mapping = ExtensionMapping.serializationMapping;
      SerializationMappingValue serializationMappingValue = null;
      // The key combines data's runtime class name with the default group name. A hit means
      // another serializer writes the object under the element name stored in the mapping value.
      if ((serializationMappingValue = (SerializationMappingValue)mapping.get(
                 new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "group")))) != null) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } 
      else
         serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "group", mapping);
   }

            

   /**
    * The cast throws ClassCastException for anything but a Group. The brief attribute is written
    * right after enter, before any child element is entered.
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException { 
      Group uddiObject = (Group)data;
      try {
         dataWriter.enter(namespace, localName);
         
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

         dataWriter.leave();
      } 
      catch (IOException e) {
         // Turns writer I/O errors into MessageCreatingException, the only checked exception
         // callers see.
         throw new MessageCreatingException(e);
      }
   }
      

   /**
    * brief is written unqualified and only when Helper.isNull says it holds a value, so an unset
    * flag leaves the attribute out.
    */
   public void serializeAttribute(TokenWriter dataWriter, Group uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

      Boolean brief = uddiObject.getBrief();
      if (!Helper.isNull(brief)) 
         BooleanSerializer.serializeAttribute(dataWriter, brief, "", "brief");

   }



   /**
    * Fixed child order: groupInfo first, then userInfos.
    */
   public void serializeBody(TokenWriter dataWriter, Group uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

      //Get property
      GroupInfo groupInfoField = uddiObject.getGroupInfo();
      if (!Helper.isNull(groupInfoField)) {
         // A mapping entry for the groupInfo field's runtime class replaces both the serializer
         // and the element name. Without one, GroupInfoSerializer writes a standard groupInfo
         // element.
         if (mapping.containsKey(
               new SerializationMappingKey(groupInfoField.getClass().getName(),
                     new QName("http://ixretia.com/uddi/group/5.0","groupInfo")))) {
            SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(
                    new SerializationMappingKey(groupInfoField.getClass().getName(),
                                  new QName("http://ixretia.com/uddi/group/5.0","groupInfo")));
            serializationMappingValue.getSerializer().serialize(dataWriter, groupInfoField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
         }
         else {    
            GroupInfoSerializer.getInstance().serialize(dataWriter, groupInfoField, "http://ixretia.com/uddi/group/5.0", "groupInfo", mapping);
         }
      }

      //*********** userInfoArrayList ************
      //Serializing property userInfoArrayList (UserInfoArrayList)
      UserInfoArrayList userInfoArrayList = uddiObject.getUserInfoArrayList();
      if (!Helper.isNull(userInfoArrayList)) {
         // With a null or empty list no userInfos wrapper is written, so the element is either
         // absent or holds at least one userInfo child.
         if (userInfoArrayList.size() > 0) {
            // The wrapper uses the account namespace, not the group namespace of the enclosing
            // element.
            dataWriter.enter("http://ixretia.com/uddi/account/5.0", "userInfos");
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            UserInfoArrayListIterator userInfoArrayListIterator = userInfoArrayList.userInfoArrayListIterator();
            while (userInfoArrayListIterator.hasNext()) {
               UserInfo userInfoArrayListItem = userInfoArrayListIterator.next();
               // Each item is looked up by its own runtime class under the account userInfo name.
               // Items without an entry fall back to UserInfoSerializer.
               if ((serializationMappingValue = (SerializationMappingValue)mapping.get(
                        new SerializationMappingKey(userInfoArrayListItem.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "userInfo")))) != null) {
                  serializer = serializationMappingValue.getSerializer();
                  namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                  localPart = serializationMappingValue.getElement().getLocalPart();
                  serializer.serialize(dataWriter, userInfoArrayListItem, namespaceURI, localPart, mapping);
               }
               else {
                  UserInfoSerializer.getInstance().serialize(dataWriter, userInfoArrayListItem, "http://ixretia.com/uddi/account/5.0", "userInfo", mapping);
               }
            }
            // Closes userInfos only; serialize closes the group element once the body returns.
            dataWriter.leave();
         }
      }
   }

            
   /**
    * No configuration is read.
    */
   public void init(Configurable conf)                              { }

   /**
    * Mechanism identifier shared with the other serializers, letting the framework match them.
    */
   public String getMechanismType()                                 { return "ixretia:xmlser/1.0"; }

   /**
    * Nothing is registered for reference handling; nested values are written inline.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException { }

}
