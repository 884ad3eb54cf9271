/*
 * Writes a ValidValuesList as a validValuesList element in the urn:uddi-org:vscache_v3 namespace,
 * declared as the default namespace. The body holds an optional chunkToken followed by one
 * validValue wrapper per key string. The framework-facing serialize chooses a mapping table (the
 * client context first, then the endpoint context, then ExtensionMapping). It then either
 * delegates to a serializer mapped for the object's class and the validValuesList name, or writes
 * the default element. Inside each wrapper, a serializer mapped for a String and keyValue can
 * replace the keyValue element.
 */
package org.ixretia.uddi.client.valueset.caching.v3.serialization;

import java.io.IOException;
import java.util.Map;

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
import org.ixretia.uddi.client.valueset.caching.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.valueset.caching.v3.struct.ValidValuesList;
import org.ixretia.uddi.client.valueset.caching.v3.util.Helper;

public class ValidValuesListSerializer implements XMLSerializer, Serializer {

   /**
    * Shared instance returned by getInstance; no instance state is kept.
    */
   public static final ValidValuesListSerializer serializer = new ValidValuesListSerializer();

   public static ValidValuesListSerializer getInstance() {
      return serializer;
   }

   public void serialize(
      org.garnetor.xml.TokenWriter dataWriter,
      Object data,
      SerializationContext context,
      SerializationChain next)
      throws MessageCreatingException {
      // If a client context exists, its entry overrides the endpoint's, even when that entry is
      // null; null then falls back to the static table.
      Map mapping = null;

      org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext =
         org.ixretia.wasp.webservice.Current.getServiceEndpointContext();

      if (serviceEndpointContext != null) {
         mapping = (Map)serviceEndpointContext.getContextData().
            get("serializationMapping");
      }

      org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext =
         org.ixretia.wasp.webservice.Current.getServiceClientContext();

      if (serviceClientContext != null) {
         mapping = (Map)serviceClientContext.getContextData().
         get("serializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue serializationMappingValue = null;

      // The key is the runtime class name plus {urn:uddi-org:vscache_v3}validValuesList. A hit
      // supplies the serializer and the element name to use.
      if((serializationMappingValue = (SerializationMappingValue)mapping.get(
         new SerializationMappingKey
               (data.getClass().getName(), new javax.xml.namespace.QName
         ("urn:uddi-org:vscache_v3","validValuesList")))) != null) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
         serialize(dataWriter, data,
            "urn:uddi-org:vscache_v3",
            "validValuesList", mapping);
      }
   }

   public void serialize(
      org.garnetor.xml.TokenWriter dataWriter,
      Object data,
      String namespace,
      String localName,
      Map mapping)
      throws MessageCreatingException {
      // A non-ValidValuesList argument throws ClassCastException, which is not caught.
      ValidValuesList uddiObject = (ValidValuesList)data;

      try {
         dataWriter.enter(namespace, localName);
         // Binds the empty prefix to this namespace, so this element and its children in the same
         // namespace are written without a prefix.
         dataWriter.setPrefixForNamespace("", namespace);

         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

         // Closes validValuesList after the body. An IOException from any step becomes
         // MessageCreatingException.
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }

   }

   /**
    * validValuesList has no attributes to write.
    */
   public void serializeAttribute(
      TokenWriter dataWriter,
      ValidValuesList uddiObject,
      String namespace,
      String localName,
      Map mapping)
      throws MessageCreatingException {

   }

   public void serializeBody(
      TokenWriter dataWriter,
      ValidValuesList uddiObject,
      String namespace,
      String localName,
      Map mapping)
      throws MessageCreatingException, IOException {
      String chunkToken = uddiObject.getChunkToken();

      // chunkToken is written only when Helper.isNull does not report it as null.
      if (! Helper.isNull(chunkToken)) {
         // Either branch writes chunkToken as a string element under its default name.
         if (mapping.containsKey(new SerializationMappingKey
            (chunkToken.getClass().getName(),
               new javax.xml.namespace.QName("urn:uddi-org:vscache_v3","chunkToken")))) {

            SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey
               (chunkToken.getClass().getName(),
                  new javax.xml.namespace.QName("urn:uddi-org:vscache_v3","chunkToken")));

            StringSerializer.serialize(dataWriter,
                                       chunkToken,
                                       "urn:uddi-org:vscache_v3",
                                       "chunkToken");
         } else {
            StringSerializer.serialize(dataWriter,
                                       chunkToken,
                                       "urn:uddi-org:vscache_v3",
                                       "chunkToken");
         }
      }

      StringArrayList keyValueArrayList = uddiObject.getKeyValueArrayList();

      // Nothing is written for a null or empty list. For the list ["a", "b"], two validValue
      // elements are written, holding keyValue a and keyValue b.
      if (! Helper.isNull(keyValueArrayList) && keyValueArrayList.size() > 0) {

         Serializer serializer = null;
         String namespaceURI = null;
         String localPart = null;
         SerializationMappingValue serializationMappingValue = null;
         StringArrayListIterator iterator = keyValueArrayList.stringArrayListIterator();

         while (iterator.hasNext()) {
            String item = iterator.next();
            // Each item gets its own wrapper, opened here and closed at the end of the loop body.
            // The wrapper always uses the default name, even when the keyValue inside is remapped.
            dataWriter.enter("urn:uddi-org:vscache_v3","validValue");

            // A mapping entry for (String, keyValue) replaces both the serializer and the child
            // element name for this item.
            if((serializationMappingValue = (SerializationMappingValue)mapping.get(
               new SerializationMappingKey
               (item.getClass().getName(),
                  new javax.xml.namespace.QName("urn:uddi-org:vscache_v3","keyValue")))) != null) {
               serializer = serializationMappingValue.getSerializer();
               namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
               localPart = serializationMappingValue.getElement().getLocalPart();
               serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
            } else {
               StringSerializer.serialize(dataWriter, item, "urn:uddi-org:vscache_v3","keyValue");
            }
            dataWriter.leave();
         }

      }
   }

   public void grabReferences(
      Object data,
      SerializationContext context,
      SerializationChain next)
      throws MessageCreatingException {
   }

   public void init(Configurable configurable) {
   }

   /**
    * The mechanism string matches the one returned by the other two classes.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

}
