/*
 * Writes a GroupList object as a groupList XML element through a TokenWriter, and lets a per-call
 * serialization mapping take over the whole element or any nested part. The framework entry point
 * picks a mapping from the current service context. It then either hands the object to a mapped
 * serializer or calls the five-argument serialize. That method opens the element, writes the
 * truncated attribute and the body, and closes the element. The body writes listDescription and
 * then a groupInfos wrapper with one child per GroupInfo item. Each part is looked up in the same
 * mapping by its runtime class name and default element name.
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
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.ListDescriptionSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.struct.ListDescription;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.GroupInfo;
import org.ixretia.uddi.group.struct.GroupInfoArrayList;
import org.ixretia.uddi.group.struct.GroupInfoArrayListIterator;
import org.ixretia.uddi.group.struct.GroupList;
import org.ixretia.uddi.group.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class GroupListSerializer implements XMLSerializer, Serializer {
   /**
    * The class keeps no per-call state, so this one shared instance serves every call and
    * getInstance simply returns it.
    */
   public static final GroupListSerializer serializer = new GroupListSerializer();

   public static GroupListSerializer getInstance() {
      return serializer;
   }



   /**
    * Chooses the mapping in three steps: the endpoint context's entry, then the client context's
    * entry, which replaces it when both contexts exist, and finally the static default. The lookup
    * key pairs the runtime class name of data with the default groupList name, so a registered
    * subclass can be written by another serializer under another element name.
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null)
          mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null)
          mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
      // Reached when no context is active or the active context has no serializationMapping entry.
      if (mapping == null)
         mapping = ExtensionMapping.serializationMapping;
      SerializationMappingValue serializationMappingValue = null;
      if ((serializationMappingValue = (SerializationMappingValue)mapping.get(
                 new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "groupList")))) != null) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } 
      else
         serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "groupList", mapping);
   }

            

   /**
    * The cast fails with ClassCastException when data is not a GroupList. Attributes go right
    * after enter so they land on the just-opened start tag before any child element is entered.
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException { 
      GroupList uddiObject = (GroupList)data;
      try {
         dataWriter.enter(namespace, localName);
         // Binds the element's namespace to the empty prefix, making it the default namespace for
         // this element's content.
         dataWriter.setPrefixForNamespace ("", namespace);

         
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

         dataWriter.leave();
      } 
      catch (IOException e) {
         // Wraps writer I/O failures so callers only deal with MessageCreatingException.
         throw new MessageCreatingException(e);
      }
   }
      

   /**
    * Writes truncated as an unqualified attribute only when Helper.isNull reports a value;
    * otherwise the attribute is left out entirely.
    */
   public void serializeAttribute(TokenWriter dataWriter, GroupList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

      Boolean truncated = uddiObject.getTruncated();
      if (!Helper.isNull(truncated)) 
         BooleanSerializer.serializeAttribute(dataWriter, truncated, "", "truncated");

   }



   /**
    * Children are written in a fixed order: listDescription first, then the groupInfos wrapper.
    */
   public void serializeBody(TokenWriter dataWriter, GroupList uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

      //Get property
      ListDescription listDescriptionField = uddiObject.getListDescription();
      if (!Helper.isNull(listDescriptionField)) {
         // A mapping entry for the field's runtime class under the listDescription name replaces
         // the default writer and its element name; otherwise ListDescriptionSerializer writes the
         // standard element.
         if (mapping.containsKey(
               new SerializationMappingKey(listDescriptionField.getClass().getName(),
                     new QName("http://ixretia.com/uddi/uddiclient-core/5.0","listDescription")))) {
            SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(
                    new SerializationMappingKey(listDescriptionField.getClass().getName(),
                                  new QName("http://ixretia.com/uddi/uddiclient-core/5.0","listDescription")));
            serializationMappingValue.getSerializer().serialize(dataWriter, listDescriptionField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
         }
         else {    
            ListDescriptionSerializer.getInstance().serialize(dataWriter, listDescriptionField, "http://ixretia.com/uddi/uddiclient-core/5.0", "listDescription", mapping);
         }
      }

      //*********** groupInfoArrayList ************
      //Serializing property groupInfoArrayList (GroupInfoArrayList)
      GroupInfoArrayList groupInfoArrayList = uddiObject.getGroupInfoArrayList();
      if (!Helper.isNull(groupInfoArrayList)) {
         // A null or empty list writes nothing, not even an empty groupInfos wrapper.
         if (groupInfoArrayList.size() > 0) {
            dataWriter.enter("http://ixretia.com/uddi/group/5.0", "groupInfos");
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            GroupInfoArrayListIterator groupInfoArrayListIterator = groupInfoArrayList.groupInfoArrayListIterator();
            while (groupInfoArrayListIterator.hasNext()) {
               GroupInfo groupInfoArrayListItem = groupInfoArrayListIterator.next();
               // The lookup runs for each item by that item's runtime class, so a list mixing
               // GroupInfo subclasses can send each item to a different serializer, with
               // GroupInfoSerializer as the fallback.
               if ((serializationMappingValue = (SerializationMappingValue)mapping.get(
                        new SerializationMappingKey(groupInfoArrayListItem.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "groupInfo")))) != null) {
                  serializer = serializationMappingValue.getSerializer();
                  namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                  localPart = serializationMappingValue.getElement().getLocalPart();
                  serializer.serialize(dataWriter, groupInfoArrayListItem, namespaceURI, localPart, mapping);
               }
               else {
                  GroupInfoSerializer.getInstance().serialize(dataWriter, groupInfoArrayListItem, "http://ixretia.com/uddi/group/5.0", "groupInfo", mapping);
               }
            }
            // Closes only the groupInfos wrapper; the enclosing groupList element is closed by the
            // caller after serializeBody returns.
            dataWriter.leave();
         }
      }
   }

            
   /**
    * Takes no configuration.
    */
   public void init(Configurable conf)                              { }

   /**
    * Returns the same mechanism identifier used by the other serializers and deserializers here,
    * so the framework pairs them under one mechanism.
    */
   public String getMechanismType()                                 { return "ixretia:xmlser/1.0"; }

   /**
    * Collects no references; every nested object is written inline by serializeBody.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException { }

}
