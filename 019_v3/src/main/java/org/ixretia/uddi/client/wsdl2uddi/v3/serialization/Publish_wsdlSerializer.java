package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Publish_wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlDetail;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for class Publish_wsdl.
 */
public class Publish_wsdlSerializer implements XMLSerializer, Serializer {

   /**
    * Shared stateless instance; the class holds no fields.
    */
   public static final Publish_wsdlSerializer serializer = new Publish_wsdlSerializer();

   public static Publish_wsdlSerializer getInstance() {
      return serializer;
   }

   /**
    * Serialize by using mapping and call to next in chain. 
    * @param dataWriter TokenWriter.
    * @param data Object.
    * @param context SerializationContext.
    * @param next SerializationChain.
    * @throws MessageCreatingException If serialization fails.
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
           throws MessageCreatingException {
      // The client context is read after the endpoint context, so its mapping wins when both
      // contexts exist. A client context without an entry resets mapping to null before the
      // fallback.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
      }
      ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue serializationMappingValue = null;
      // An entry for the runtime class plus "publish_wsdl" may replace both the serializer and the
      // element name written.
      if ((serializationMappingValue = (SerializationMappingValue) mapping.get(
              new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl")))
      ) != null) {
         org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
         this.serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publish_wsdl", mapping);
      }
   }

   /**
    * Serialize begin element, attribute & body, with the namespace declared as default.
    * @param dataWriter TokenWriter.
    * @param data Object.
    * @param namespace namespace.
    * @param name name.
    * @param mapping mapping.
    * @throws MessageCreatingException If serialization fails.
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping)
           throws MessageCreatingException {
      Publish_wsdl uddiObject = (Publish_wsdl) data;
      try {
         dataWriter.enter(namespace, name);
         // Declares the element's namespace as the default one, so children in the same namespace
         // need no prefix. This must come right after enter, so that it is scoped to this element.
         dataWriter.setPrefixForNamespace("", namespace);
         this.serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
         this.serializeBody(dataWriter, uddiObject, namespace, name, mapping);
         // leave closes the element opened by enter; the two must stay paired.
         dataWriter.leave();
      } catch (IOException ioe) {
         throw new MessageCreatingException(ioe);
      }
   }

   /**
    * Serialize attribute, if exists.
    * @param dataWriter TokenWriter.
    * @param uddiObject Publish_wsdl.
    * @param namespace namespace.
    * @param name name.
    * @param mapping mapping.
    * @throws MessageCreatingException If serialization fails.
    */
   public void serializeAttribute(TokenWriter dataWriter, Publish_wsdl uddiObject, String namespace, String name, Map mapping)
           throws MessageCreatingException {
   }

   /**
    * Serialize body fields.
    * @param dataWriter TokenWriter.
    * @param uddiObject Publish_wsdl.
    * @param namespace namespace.
    * @param name name.
    * @param mapping mapping.
    * @throws MessageCreatingException If serialization fails.
    * @throws IOException if I/O error occurs.
    */
   public void serializeBody(TokenWriter dataWriter, Publish_wsdl uddiObject, String namespace, String name, Map mapping)
           throws MessageCreatingException, IOException {
      // Generate fields.
      String authInfoField = uddiObject.getAuthInfo();
      // authInfo is optional and is written only when present.
      if (!Helper.isNull(authInfoField)) {
         // Both branches write the same default authInfo element; a mapping entry for the string
         // class does not change the output.
         if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
            SerializationMappingValue smv = ((SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo"))));
            StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
         } else {
            StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
         }
      }
      // wsdlDetail is written after authInfo to keep the child order the deserializer expects.
      WsdlDetail wsdlDetailField = uddiObject.getWsdlDetail();
      // A null wsdlDetail writes nothing, which yields XML that Publish_wsdlDeserializer rejects
      // as missing a required element.
      if (!Helper.isNull(wsdlDetailField)) {
         if (mapping.containsKey(new SerializationMappingKey(wsdlDetailField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail")))) {
            SerializationMappingValue serializationMappingValue = ((SerializationMappingValue) mapping.get(new SerializationMappingKey(wsdlDetailField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail"))));
            // A registered serializer may write wsdlDetail under its own element name.
            serializationMappingValue.getSerializer().serialize(dataWriter, wsdlDetailField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
         } else {
            WsdlDetailSerializer.getInstance().serialize(dataWriter, wsdlDetailField, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlDetail", mapping);
         }
      }
   }

   /**
    * Grab references from object by using mapping and call to next in chain.
    * @param data Object.
    * @param context SerializationContext.
    * @param next SerializationChain.
    * @throws MessageCreatingException If serialization fails.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next)
           throws MessageCreatingException {
   }

   public void init(Configurable configurable) {
   }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

}
