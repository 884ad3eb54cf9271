/*
 * Writes a ValidValue object as an XML validValue element in the urn:uddi-org:vscache_v3
 * namespace, with one keyValue string child. The framework-facing serialize first chooses a
 * mapping table, then looks up an entry for the object's runtime class paired with the validValue
 * element name. If an entry exists, its serializer and element name take over. Otherwise the
 * five-argument overload opens the element, writes attributes (none) and the body, and closes the
 * element. The same table is passed down so nested lookups use it.
 */
package org.ixretia.uddi.client.valueset.caching.v3.serialization;

import java.io.IOException;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.valueset.caching.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.valueset.caching.v3.struct.ValidValue;
import org.ixretia.uddi.client.valueset.caching.v3.util.Helper;

public class ValidValueSerializer implements XMLSerializer, Serializer {

   /**
    * Shared instance returned by getInstance; the class has no instance fields, so one object can
    * serve every call.
    */
   public static final ValidValueSerializer serializer = new ValidValueSerializer();

   public static ValidValueSerializer getInstance() {
      return serializer;
   }

   public void serialize(
      org.garnetor.xml.TokenWriter dataWriter,
      Object data,
      SerializationContext context,
      SerializationChain next)
      throws MessageCreatingException {

      // The mapping is chosen in a fixed order. The endpoint context's entry is read first. When a
      // client context exists, its entry replaces the endpoint's, even if that entry is null. A
      // null result then falls back to the static ExtensionMapping table.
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

      // The lookup key pairs the runtime class name with the expected element. For a plain
      // ValidValue this is (ValidValue's class name, {urn:uddi-org:vscache_v3}validValue). A hit
      // supplies both the serializer to use and the element name to write.
      if((serializationMappingValue = (SerializationMappingValue)mapping.get(
         new SerializationMappingKey
            (data.getClass().getName(),
               new javax.xml.namespace.QName("urn:uddi-org:vscache_v3","validValue")))) != null) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
         // Writes the default element name and carries the already chosen mapping into the body.
         serialize(dataWriter, data, "urn:uddi-org:vscache_v3","validValue", mapping);
      }
   }

   public void serialize(
      org.garnetor.xml.TokenWriter dataWriter,
      Object data,
      String namespace,
      String localName,
      Map mapping)
      throws MessageCreatingException {
      // The cast throws ClassCastException if the object is not a ValidValue. That exception is
      // not caught here.
      ValidValue uddiObject = (ValidValue) data;

      try {
         // enter here and leave below must pair. An IOException from either, or from the body, is
         // rethrown as MessageCreatingException.
         dataWriter.enter(
            namespace,
            localName);

         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

         dataWriter.leave();
      }
      catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   /**
    * validValue carries no attributes, so nothing is written here.
    */
   public void serializeAttribute(
      org.garnetor.xml.TokenWriter dataWriter,
      ValidValue uddiObject,
      String namespace,
      String localName,
      Map mapping)
      throws MessageCreatingException {

   }

   public void serializeBody(
      org.garnetor.xml.TokenWriter dataWriter,
      ValidValue uddiObject,
      String namespace,
      String localName,
      Map mapping)
      throws MessageCreatingException, IOException {
      // When Helper.isNull reports the key value as null, the element is closed with no keyValue
      // child.
      String keyValue = uddiObject.getKeyValue();
      if (! Helper.isNull(keyValue)) {
         // Either branch writes keyValue as a string element in the vscache namespace under its
         // default name.
         if (mapping.containsKey(new SerializationMappingKey
            (keyValue.getClass().getName(),
               new javax.xml.namespace.QName("urn:uddi-org:vscache_v3","keyValue")))) {

            SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey
               (keyValue.getClass().getName(),
                  new javax.xml.namespace.QName("urn:uddi-org:vscache_v3","keyValue")));

            org.ixretia.uddi.client.serialization.StringSerializer.serialize(
               dataWriter,
               keyValue,
               "urn:uddi-org:vscache_v3",
               "keyValue");
         } else {
            org.ixretia.uddi.client.serialization.StringSerializer.serialize(
               dataWriter,
               keyValue,
               "urn:uddi-org:vscache_v3",
               "keyValue");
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
    * Returns the same mechanism string as the other two classes shown.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

}
