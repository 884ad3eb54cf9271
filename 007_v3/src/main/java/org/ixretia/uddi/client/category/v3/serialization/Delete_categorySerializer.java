package org.ixretia.uddi.client.category.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.category.v3.struct.Delete_category;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceSerializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes a Delete_category as XML: optional authInfo text first, then keyedReference, in the same
 * order the matching deserializer reads them.
 */
public class Delete_categorySerializer implements XMLSerializer, Serializer {

   /**
    * The class holds no fields, so this single instance is shared.
    */
   public static final Delete_categorySerializer serializer = new Delete_categorySerializer();

   public Delete_categorySerializer() {
   }

   public static Delete_categorySerializer getInstance() {
      return serializer;
   }

   /**
    * Looks up the data's runtime class name paired with the default delete_category name; a
    * registered entry supplies both the serializer and the element name to write, otherwise this
    * class writes delete_category in the category namespace.
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
      }

      // When both contexts are present the client context's mapping wins; the static
      // ExtensionMapping table is the last fallback.
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue serializationMappingValue = null;
      if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "delete_category")))) != null) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();

         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
         this.serialize(dataWriter, data, "http://ixretia.com/uddi/category/v3/5.0", "delete_category", mapping);
      }
   }

   /**
    * data must be a Delete_category or the cast throws ClassCastException; IOException from the
    * writer comes back as MessageCreatingException.
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
      Delete_category uddiObject = (Delete_category) data;
      try {
         dataWriter.enter(namespace, localName);
         // Binds the element's namespace as the default namespace, so children written in the same
         // namespace need no prefix.
         dataWriter.setPrefixForNamespace("", namespace);
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   /**
    * Delete_category has no XML attributes, so nothing is written here.
    */
   public void serializeAttribute(TokenWriter dataWriter, Delete_category uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
   }

   /**
    * Each child is written only when Helper.isNull reports it present; an object with neither
    * child gives an empty delete_category element.
    */
   public void serializeBody(TokenWriter dataWriter, Delete_category uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
      String authInfo = uddiObject.getAuthInfo();
      if (!Helper.isNull(authInfo)) {

         // Whether or not a mapping entry exists, authInfo is written as a plain string element in
         // the category namespace.
         if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "authInfo")))) {
            SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "authInfo")));

            StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/category/v3/5.0", "authInfo");
         } else {
            StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/category/v3/5.0", "authInfo");
         }
      }

      KeyedReference keyedReference = uddiObject.getKeyedReference();
      if (!Helper.isNull(keyedReference)) {

         // A mapping entry for the keyedReference's runtime class chooses its serializer and
         // element name; otherwise the standard KeyedReferenceSerializer writes it as
         // keyedReference.
         if (mapping.containsKey(new SerializationMappingKey(keyedReference.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "keyedReference")))) {
            SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(keyedReference.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "keyedReference")));

            serializationMappingValue.getSerializer().serialize(dataWriter, keyedReference, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
         } else {
            KeyedReferenceSerializer.getInstance().serialize(dataWriter, keyedReference, "http://ixretia.com/uddi/category/v3/5.0", "keyedReference", mapping);
         }
      }
   }

   /**
    * No nested references are collected for this type.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
   }

   public void init(Configurable configurable) {
   }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
