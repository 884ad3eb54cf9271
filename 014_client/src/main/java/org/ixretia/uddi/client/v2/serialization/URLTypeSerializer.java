package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.URLType;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 *  Serializer for URLType schema.
 */
public class URLTypeSerializer implements XMLSerializer, Serializer {

   /**
    * A single shared instance holds no state, so it can be reused across calls.
    */
   public static final URLTypeSerializer serializer = new URLTypeSerializer();

   /** Returns instance of <code>URLTypeSerializer</code>. */
   public static URLTypeSerializer getInstance() {
      return serializer;
   }

    /**
    Serializes URLType.
    @param dataWriter Writer to serialize data to
    @param data Data to serialze
    @throws MessageCreatingException SOAP failure
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException {
      Map mapping = null;
      ServiceEndpointContext currentServiceEndpointContext = Current.getServiceEndpointContext();
      // Mapping lookup follows the same order as in deserialization: the client context wins over
      // the endpoint context, and the static extension mapping is the fallback.
      if (currentServiceEndpointContext != null) mapping = (Map) currentServiceEndpointContext.getContextData().get("serializationMapping");
      ServiceClientContext currentServiceClientContext = Current.getServiceClientContext();
      if (currentServiceClientContext != null) mapping = (Map) currentServiceClientContext.getContextData().get("serializationMapping");
      if (mapping == null) mapping = ExtensionMapping.serializationMapping;
      SerializationMappingValue smv = null;
      // The key combines the runtime class name with the schema type, so a subclass needs its own
      // mapping entry to be intercepted.
      if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "URLType")))) != null) {
         Serializer serializer = smv.getSerializer();
         // A custom serializer also receives the element name taken from its mapping entry in
         // place of the default URLType element.
         String namespace = smv.getElement().getNamespaceURI();
         String localName = smv.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespace, localName, mapping);
      }
      else serialize(dataWriter, data, "urn:uddi-org:api_v2", "URLType", mapping);
  }

   /**
   Serialize URLType
    @param dataWriter Writer to serialize data to
    @param data Data to serialize
    @param namespace Namespace to use
    @param localName Name to use as root element
    @param mapping Customer mapping
    @throws MessageCreatingException SOAP failure
   */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)  throws MessageCreatingException {
      URLType uddiObject = (URLType) data;
      try {
         // The element is opened before its attributes and body are written and closed after them;
         // attributes must be written before any content.
         dataWriter.enter(namespace, localName);
         // This call writes nothing, since URLType has no attributes; it keeps the
         // attribute-then-body structure shared by the serializers.
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   /**
   Serialize attribute of URLType
    @param dataWriter Writer to serialize data to
    @param uddiObject Data to serialize
    @param namespace Namespace to use
    @param localName Name to use as root element
    @param mapping Customer mapping
    @throws MessageCreatingException SOAP failure
   */
   public void serializeAttribute(TokenWriter dataWriter, org.ixretia.uddi.client.v2.struct.URLType uddiObject, String namespace, String localName,  Map mapping) throws MessageCreatingException {
}

   /**
   Serialize body of URLType
    @param dataWriter Writer to serialize data to
    @param uddiObject Data to serialize
    @param namespace Namespace to use
    @param localName Name to use as root element
    @param mapping Customer mapping
    @throws MessageCreatingException SOAP failure
   */
   public void serializeBody(TokenWriter dataWriter, org.ixretia.uddi.client.v2.struct.URLType uddiObject, String namespace, String localName,  Map mapping) throws MessageCreatingException, IOException {
   // For a null value the element is written empty, which the deserializer reads back as null.
   if (!Helper.isNull(uddiObject)) {
      try {
         // The enumeration is written as its schema string, the same form that
         // EnumHelper.deserializeEnumeration parses.
         String enumString = EnumHelper.getEnumValue(uddiObject);
           dataWriter.writeContent(enumString);
      } catch (Exception e) {
         throw new MessageCreatingException(e);
      }
      }

   }

   /**
    * Nothing is collected, because a URLType value holds no references to other objects.
    */
   public void grabReferences(Object data, SerializationContext serializationContext, SerializationChain serializationChain) throws MessageCreatingException {
   }

   /** Initializes de/serializer */
   public void init(Configurable conf) {}

   /**    Returns Mechanism type    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
