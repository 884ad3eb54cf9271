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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Ports;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for class Ports.
 */
public class PortsSerializer implements XMLSerializer, Serializer {

   /**
    * Shared stateless instance; the class holds no fields, so one instance can serve every call.
    */
   public static final PortsSerializer serializer = new PortsSerializer();

   public static PortsSerializer getInstance() {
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
      // The client context is read after the endpoint context, so when both exist and the client
      // one has a "serializationMapping" entry, the client mapping wins. If the client context
      // exists but has no entry, the endpoint mapping is overwritten with null.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
      }
      ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
      }
      // Falls back to the static extension mapping, so mapping is never null below.
      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }
      SerializationMappingValue serializationMappingValue = null;
      // The lookup key pairs the runtime class name of data with the default element; a registered
      // entry may swap both the serializer and the element name written.
      if ((serializationMappingValue = (SerializationMappingValue) mapping.get(
              new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports")))
      ) != null) {
         org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
         // No override registered: writes the default "ports" element in the wsdl2uddi namespace
         // with this class.
         this.serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "ports", mapping);
      }
   }

   /**
    * Serialize begin element, attribute & body.
    * @param dataWriter TokenWriter.
    * @param data Object.
    * @param namespace namespace.
    * @param name name.
    * @param mapping mapping.
    * @throws MessageCreatingException If serialization fails.
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping)
           throws MessageCreatingException {
      // Throws ClassCastException if data is not a Ports; this is not wrapped in
      // MessageCreatingException.
      Ports uddiObject = (Ports) data;
      try {
         // enter and leave must stay paired so the element is closed; attributes are written
         // before the body, while the start tag is still open.
         dataWriter.enter(namespace, name);
         this.serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
         this.serializeBody(dataWriter, uddiObject, namespace, name, mapping);
         dataWriter.leave();
      } catch (IOException ioe) {
         // I/O failures from the writer are rethrown as the checked message exception expected by
         // the serialization framework.
         throw new MessageCreatingException(ioe);
      }
   }

   /**
    * Serialize attribute.
    * @param dataWriter TokenWriter.
    * @param uddiObject Ports.
    * @param namespace namespace.
    * @param name name.
    * @param mapping mapping.
    * @throws MessageCreatingException If serialization fails.
    */
   public void serializeAttribute(TokenWriter dataWriter, Ports uddiObject, String namespace, String name, Map mapping)
           throws MessageCreatingException {
   }

   /**
    * Serialize body fields.
    * @param dataWriter TokenWriter.
    * @param uddiObject Ports.
    * @param namespace namespace.
    * @param name name.
    * @param mapping mapping.
    * @throws MessageCreatingException If serialization fails.
    * @throws IOException if an I/O error occurs.
    */
   public void serializeBody(TokenWriter dataWriter, Ports uddiObject, String namespace, String name, Map mapping)
           throws MessageCreatingException, IOException {
      // Generate fields.
      PortArrayList portArrayList = uddiObject.getPortArrayList();
      // A null or empty list writes no child elements, leaving an empty "ports" element.
      if (!Helper.isNull(portArrayList)) {
         if (portArrayList.size() > 0) {
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localName = null;
            SerializationMappingValue serializationMappingValue = null;
            PortArrayListIterator iterator = portArrayList.portArrayListIterator();
            while (iterator.hasNext()) {
               // Each item is looked up on its own runtime class, so subclasses of Port can map to
               // different serializers within one list.
               Port item = iterator.next();
               if ((serializationMappingValue = (SerializationMappingValue) mapping.get(
                       new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port")))
               ) != null) {
                  serializer = serializationMappingValue.getSerializer();
                  namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                  localName = serializationMappingValue.getElement().getLocalPart();
                  serializer.serialize(dataWriter, item, namespaceURI, localName, mapping);
               } else {
                  // Default path writes each item as a "port" element in the wsdl2uddi namespace.
                  PortSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "port", mapping);
               }
            }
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
