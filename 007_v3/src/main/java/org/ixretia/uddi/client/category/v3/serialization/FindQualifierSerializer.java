/*
 * Writes a FindQualifier as an XML element whose text is the constant's enumeration value. The
 * four-argument serialize chooses a serialization mapping and either dispatches to a serializer
 * registered for the data's class or writes the default findQualifier element in the category
 * namespace. Writing here opens the element, writes no attributes, writes the enumeration text
 * obtained through EnumHelper, and closes the element.
 */
package org.ixretia.uddi.client.category.v3.serialization;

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
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.FindQualifier;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class FindQualifierSerializer implements XMLSerializer, Serializer {

   /**
    * Holds no fields, so one shared instance serves every call.
    */
   public static final FindQualifierSerializer serializer = new FindQualifierSerializer();

   public FindQualifierSerializer() {
   }

   public static FindQualifierSerializer getInstance() {
      return serializer;
   }

   /**
    * Looks up the data's runtime class name paired with the default findQualifier name; a
    * registered entry supplies the serializer and element name, otherwise findQualifier in the
    * category namespace is written.
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
      }

      // When both contexts exist the client context's mapping wins; the static ExtensionMapping
      // table is the last fallback.
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue serializationMappingValue = null;
      if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "findQualifier")))) != null) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();

         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
         this.serialize(dataWriter, data, "http://ixretia.com/uddi/category/v3/5.0", "findQualifier", mapping);
      }
   }

   /**
    * data must be a FindQualifier or the cast throws; unlike the Delete_category writer, no
    * default namespace prefix is bound here, and writer IOException becomes
    * MessageCreatingException.
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
      FindQualifier uddiObject = (FindQualifier) data;
      try {
         dataWriter.enter(namespace, localName);
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   /**
    * FindQualifier carries no XML attributes.
    */
   public void serializeAttribute(TokenWriter dataWriter, FindQualifier uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
   }

   /**
    * When Helper.isNull reports the object absent, nothing is written between the tags, giving an
    * empty element that the deserializer reads back as null.
    */
   public void serializeBody(TokenWriter dataWriter, FindQualifier uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
      if (!Helper.isNull(uddiObject)) {
         try {
            // EnumHelper supplies the constant's XML value, the same text that
            // FindQualifierDeserializer converts back.
            String enumerationValue = EnumHelper.getEnumValue(uddiObject);
            dataWriter.writeContent(enumerationValue);
         } catch (Exception e) {
            throw new MessageCreatingException(e);
         }
      }
   }

   /**
    * An enumeration value holds no references to collect.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
   }

   public void init(Configurable configurable) {
   }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
