/*
 * Writes a Groups value as an XML groups element in the group 5.0 namespace, with one child
 * element per contained Group. The framework entry serialize picks a serialization mapping from
 * the current call context. A mapping entry for the object's runtime class can redirect the whole
 * element to another serializer. Otherwise the five-argument serialize opens the element, runs
 * serializeAttribute and serializeBody, and closes it, passing the same mapping down so each child
 * can be redirected by the same rule.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.Group;
import org.ixretia.uddi.group.struct.GroupArrayList;
import org.ixretia.uddi.group.struct.GroupArrayListIterator;
import org.ixretia.uddi.group.struct.Groups;
import org.ixretia.uddi.group.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/** Serializer for the {http://ixretia.com/uddi/group/5.0}groups element type. */
public class GroupsSerializer implements XMLSerializer, Serializer
{
   /**
    * Shared instance; the class has no instance fields, so one object can serve every call.
    */
   public static final GroupsSerializer serializer = new GroupsSerializer();
   
   public static GroupsSerializer getInstance()
   {
      return serializer;
   }

   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
   {
      Map mapping = null;
      // Mapping precedence: the endpoint context's entry is read first, then a client context,
      // when one exists, replaces it, even with null. Only a null result falls back to
      // ExtensionMapping.serializationMapping.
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
      // The key is the runtime class name plus the groups QName, so a registered subclass of
      // Groups is written by its own serializer under whatever element name the mapping gives.
      // Without an entry, the default name groups in the group namespace is used.
      if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "groups")))) != null) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
         serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "groups", mapping);
      }
   }
   
   /**
    * Nothing is collected ahead of writing for this type, so this hook does nothing.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
   {}

   /**
    * Casting to Groups means any other type fails with ClassCastException before anything is
    * written. The element is entered before the default prefix is bound, so the binding covers it
    * and its children, and leave must come after the body to close it. An IOException from the
    * writer is rethrown as MessageCreatingException.
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException
   {
      Groups uddiObject = (Groups) data;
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
   
   public void serializeAttribute(TokenWriter dataWriter, Groups uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
   {}

   /**
    * Writes the children in iterator order. A list that fails Helper.isNull, or has size zero,
    * leaves an empty groups element.
    */
   public void serializeBody(TokenWriter dataWriter, Groups uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
   {
      {
         GroupArrayList groupArrayList = uddiObject.getGroupArrayList();
         if (!Helper.isNull(groupArrayList) && groupArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            for (GroupArrayListIterator iterator = groupArrayList.groupArrayListIterator(); iterator.hasNext();) {
               Group item = iterator.next();
               // Same lookup as for the outer element but keyed on the group QName, so each Group
               // is redirected on its own. Items without an entry go to GroupSerializer under the
               // default group name.
               if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "group")))) != null) {
                  serializer = serializationMappingValue.getSerializer();
                  namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                  localPart = serializationMappingValue.getElement().getLocalPart();
                  serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
               } else {
                  GroupSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/group/5.0", "group", mapping);
               }
            }
         }
      }
   }
   
   public void init(Configurable configurable)
   {}

   /**
    * Names the mechanism this serializer is registered under; the deserializer in this package
    * returns the same string.
    */
   public String getMechanismType()
   {
      return "ixretia:xmlser/1.0";
   }
   
}
