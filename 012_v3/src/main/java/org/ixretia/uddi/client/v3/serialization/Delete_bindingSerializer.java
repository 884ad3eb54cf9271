/*
 * Writes a Delete_binding as a UDDI v3 delete_binding element and is the counterpart of the
 * delete_binding deserializer. The framework entry point picks a serialization mapping from the
 * current endpoint or client context, or ExtensionMapping's static table, and lets a mapped
 * serializer and element name replace the default output for the object's class. Writing enters
 * the element, makes its namespace the default, calls the attribute step, which writes nothing,
 * and then writes the body. The body holds an optional authInfo followed by one bindingKey element
 * per list entry, and each entry can be redirected through the mapping.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.Delete_binding;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_bindingSerializer implements XMLSerializer, Serializer {

   /**
    * Shared instance returned by getInstance; the class keeps no other state.
    */
   public static final Delete_bindingSerializer serializer = new Delete_bindingSerializer();

   public static Delete_bindingSerializer getInstance() {
      return serializer;
   }

   /**
    * The mapping comes from the context data entry "serializationMapping". A client context, when
    * present, replaces the endpoint's value, and only a null result falls back to
    * ExtensionMapping.serializationMapping.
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
      // The key pairs the runtime class name of data with the delete_binding name, so an entry
      // registered under a subclass's name applies only to objects of that exact class.
      if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "delete_binding")))) != null) {
         Serializer mappedSerializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         // The mapped serializer writes under the element name stored in the mapping, not under
         // delete_binding.
         mappedSerializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
         this.serialize(dataWriter, data, "urn:uddi-org:api_v3", "delete_binding", mapping);
      }
   }

   /**
    * Casts data to Delete_binding, so any other type fails with ClassCastException. The enter and
    * leave calls bracket all child output, and an IOException is rethrown as
    * MessageCreatingException.
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
      Delete_binding uddiObject = (Delete_binding)data;

      try {
         dataWriter.enter(namespace, localName);
         // Binds the empty prefix to the element's namespace, so children in that namespace can be
         // written without a prefix.
         dataWriter.setPrefixForNamespace("", namespace);
         this.serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         this.serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   /**
    * Writes nothing, so this class adds no attributes to the start tag.
    */
   public void serializeAttribute(TokenWriter dataWriter, Delete_binding uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
   }

   public void serializeBody(TokenWriter dataWriter, Delete_binding uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
      String authInfoField = uddiObject.getAuthInfo();
      // authInfo is written only when Helper.isNull rejects the value. Both branches write the
      // same v3 authInfo string element, whether or not the mapping has an entry for it.
      if (!Helper.isNull(authInfoField)) {
         if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
            SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
            StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
         } else {
            StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
         }
      }

      StringArrayList bindingKeyArrayList = uddiObject.getBindingKeyArrayList();
      // A null or empty list writes no bindingKey element, and the deserializer reports that as a
      // missing required element when it reads the output back.
      if (!Helper.isNull(bindingKeyArrayList) && bindingKeyArrayList.size() > 0) {
         Serializer itemSerializer = null;
         String namespaceURI = null;
         String localPart = null;
         SerializationMappingValue serializationMappingValue = null;
         StringArrayListIterator iterator = bindingKeyArrayList.stringArrayListIterator();

         while(iterator.hasNext()) {
            String item = iterator.next();
            // Every item is a String, so the lookup key is the same for each one; either every
            // item goes through the mapped serializer and element name, or every item is written
            // as a v3 bindingKey.
            if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingKey")))) != null) {
               itemSerializer = serializationMappingValue.getSerializer();
               namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
               localPart = serializationMappingValue.getElement().getLocalPart();
               itemSerializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
            } else {
               StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "bindingKey");
            }
         }
      }

   }

   /**
    * Nothing is collected; the output uses no shared references.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
   }

   /**
    * No configuration is read.
    */
   public void init(Configurable configurable) {
   }

   /**
    * Reports the same mechanism name as the matching deserializer.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

}
