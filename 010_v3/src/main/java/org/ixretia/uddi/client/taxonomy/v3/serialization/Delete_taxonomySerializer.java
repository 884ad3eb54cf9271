/*
 * Writes a Delete_taxonomy object as XML, reusing the delete_tModel writer for its content. The
 * framework entry serialize picks a mapping table from the current endpoint or client context, or
 * a default one. It then checks whether another serializer and element name are registered for
 * this class under delete_taxonomy; if not, the five-argument serialize opens the element itself.
 * That method writes attributes and then the body: first through Delete_tModelSerializer, then
 * through this class's own hooks, which add nothing. The result is a delete_tModel body under the
 * delete_taxonomy name.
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
import org.ixretia.uddi.client.taxonomy.v3.struct.Delete_taxonomy;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_taxonomySerializer implements XMLSerializer, Serializer {

   /**
    * Shared instance; the class has no instance fields, so one object can serve every caller.
    */
   static public final Delete_taxonomySerializer serializer = new Delete_taxonomySerializer();

   public static Delete_taxonomySerializer getInstance() {
      return serializer;
   }

   public void serialize(TokenWriter dataWriter, Object data,
      SerializationContext context, SerializationChain next)
      throws MessageCreatingException {

      // The client context is read after the endpoint context, so when both exist the client's
      // value replaces the endpoint's even if it is null; a null at that point falls back to the
      // default table in ExtensionMapping.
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
      // The key pairs the runtime class name with the delete_taxonomy QName, so a registered entry
      // can route a specific class to another serializer and element name; with no entry the
      // default name in the taxonomy namespace is used.
      if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy")))) != null) {

          org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
          String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
          String localPart = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
          serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "delete_taxonomy", mapping);
      }
   }

   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
      throws MessageCreatingException {

      Delete_taxonomy uddiObject = (Delete_taxonomy) data;

      try {
          dataWriter.enter(namespace, localName);
          // Binds the element's namespace to the empty prefix, so the element is written in the
          // default namespace.
          dataWriter.setPrefixForNamespace("", namespace);

          // All attributes must be written before any body content, since they belong to the start
          // tag; the delete_tModel parts go first in each stage, then this class's empty hooks.
          org.ixretia.uddi.client.v3.serialization.Delete_tModelSerializer.getInstance().serializeAttribute(dataWriter,uddiObject,namespace, localName, mapping);

          serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);


          org.ixretia.uddi.client.v3.serialization.Delete_tModelSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

          serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

          dataWriter.leave();

      } catch (java.io.IOException ioe) {
          // Write failures from the TokenWriter leave as MessageCreatingException, the only
          // checked exception this method declares.
          throw new MessageCreatingException(ioe);
      }
   }

   /**
    * This method serializes attributes for a Delete_taxonomy
    * @param dataWriter
    * @param uddiObject the object to be serialized
    * @param namespace attribute's namespace
    * @param localName attribute's local name
    * @param mapping serialization mapping
    * @throws MessageCreatingException
    */
   public void serializeAttribute(TokenWriter dataWriter, Delete_taxonomy uddiObject, String namespace, String localName, Map mapping)
      throws MessageCreatingException {

   }

   /**
    * This method serializes internal text and any inner elements' content for a Delete_taxonomy
    * @param dataWriter
    * @param uddiObject the object to be serialized
    * @param namespace element's namespace
    * @param localName element's local name
    * @param mapping serialization mapping
    * @throws MessageCreatingException
    * @throws java.io.IOException
    */
   public void serializeBody(TokenWriter dataWriter, Delete_taxonomy uddiObject, String namespace, String localName, Map mapping)
      throws MessageCreatingException, java.io.IOException {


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
