/*
 * Writes a Download_taxonomy object as a download_taxonomy XML element. The framework entry
 * serialize chooses a mapping table from the current endpoint or client context, or a default one.
 * It defers to a serializer and element name registered for the object's class, if one exists.
 * Otherwise the five-argument serialize opens the element, runs the attribute hook, which writes
 * nothing, and then the body. The body writes authInfo in the taxonomy namespace and then
 * tModelKey in the UDDI v3 namespace, skipping any value Helper.isNull flags, in the order
 * Download_taxonomyDeserializer reads them.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.taxonomy.v3.struct.Download_taxonomy;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Download_taxonomySerializer implements XMLSerializer, Serializer {

   static public final Download_taxonomySerializer serializer = new Download_taxonomySerializer();

   public static Download_taxonomySerializer getInstance() {
      return serializer;
   }

   public void serialize(TokenWriter dataWriter, Object data,
      SerializationContext context, SerializationChain next)
      throws MessageCreatingException {

      // When both contexts exist, the client's value wins even if it is null; a null result falls
      // back to the default table in ExtensionMapping.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext=Current.getServiceEndpointContext();
      if(serviceEndpointContext!=null){
         mapping=(Map)serviceEndpointContext.getContextData().get("serializationMapping");
      }
      ServiceClientContext serviceClientContext=Current.getServiceClientContext();
      if(serviceClientContext!=null){
         mapping=(Map)serviceClientContext.getContextData().get("serializationMapping");
      }
      if (mapping == null) mapping=org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping.serializationMapping;

      SerializationMappingValue serializationMappingValue = null;
      // The key pairs the runtime class name with the download_taxonomy QName; a registered entry
      // supplies both the serializer and the element name to write under.
      if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy")))) != null) {

          org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
          String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
          String localPart = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
          serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "download_taxonomy", mapping);
      }
   }

   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
      throws MessageCreatingException {

      Download_taxonomy uddiObject = (Download_taxonomy) data;

      try {
          dataWriter.enter(namespace, localName);
          // Binds the element's namespace to the empty prefix, so the element is written in the
          // default namespace.
          dataWriter.setPrefixForNamespace("", namespace);

          // Attributes must precede body content because they belong to the start tag that enter
          // has just opened.
          serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

          serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

          dataWriter.leave();

      } catch (java.io.IOException ioe) {
          // TokenWriter failures leave as MessageCreatingException, the only checked exception
          // this method declares.
          throw new MessageCreatingException(ioe);
      }
   }

   /**
    * This method serializes attributes for a Download_taxonomy
    * @param dataWriter
    * @param uddiObject the object to be serialized
    * @param namespace attribute's namespace
    * @param localName attribute's local name
    * @param mapping serialization mapping
    * @throws MessageCreatingException
    */
   public void serializeAttribute(TokenWriter dataWriter, Download_taxonomy uddiObject, String namespace, String localName, Map mapping)
      throws MessageCreatingException {

   }

   /**
    * This method serializes internal text and any inner elements' content for a Download_taxonomy
    * @param dataWriter
    * @param uddiObject the object to be serialized
    * @param namespace element's namespace
    * @param localName element's local name
    * @param mapping serialization mapping
    * @throws MessageCreatingException
    * @throws java.io.IOException
    */
   public void serializeBody(TokenWriter dataWriter, Download_taxonomy uddiObject, String namespace, String localName, Map mapping)
      throws MessageCreatingException, java.io.IOException {

      /* ### authInfo at {http://ixretia.com/uddi/taxonomy/v3/5.0} ### */

      String authInfo = uddiObject.getAuthInfo();

      // authInfo is optional and is left out when Helper.isNull flags it; when written, it is a
      // child element in the taxonomy namespace, whether or not the mapping has an entry for it.
      if (!Helper.isNull(authInfo)) {
          if(mapping.containsKey(new SerializationMappingKey( authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0","authInfo")))){
          SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey( authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0","authInfo")));
          org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/taxonomy/v3/5.0", "authInfo");
      } else {
          org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/taxonomy/v3/5.0", "authInfo");

      }
      }

      /* ### tModelKey at {urn:uddi-org:api_v3} ### */

      String tModelKey = uddiObject.getTModelKey();

      // tModelKey follows authInfo and uses the UDDI v3 namespace, not the element's own;
      // Download_taxonomyDeserializer requires this child, so an object whose key Helper.isNull
      // flags produces output that reader rejects.
      if (!Helper.isNull(tModelKey)) {
          if(mapping.containsKey(new SerializationMappingKey( tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v3","tModelKey")))){
          SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey( tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v3","tModelKey")));
          org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api_v3", "tModelKey");
      } else {
          org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api_v3", "tModelKey");

      }
      }
   }

   public void grabReferences(Object data,
      SerializationContext context, SerializationChain next)
      throws MessageCreatingException {
      // nothing extra
   }

   public void init(org.garnetor.config.Configurable configurable) {
      // nothing
   }

   /**
    * Returns the same mechanism identifier used by the other classes shown here.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
