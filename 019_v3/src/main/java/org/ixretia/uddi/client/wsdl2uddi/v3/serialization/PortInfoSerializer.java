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
import org.ixretia.uddi.client.v3.serialization.AccessPointSerializer;
import org.ixretia.uddi.client.v3.struct.AccessPoint;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes PortInfo as the name and bindingKey attributes followed by an optional accessPoint
 * element, using mapped serializers when they are registered.
 */
public class PortInfoSerializer
   implements XMLSerializer, Serializer
{

   /** Serializer instance (singleton). */
   public static final PortInfoSerializer serializer = new PortInfoSerializer();


   /**
    * Method returns serializer instance.
    * @return Serializer singleton instance.
    */
   public static PortInfoSerializer getInstance() {
      return serializer;
   } // getInstance

   /**
    * {@inheritDoc}
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
      // The mapping is resolved the same way as in the deserializers: client over endpoint, then
      // the static default.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if(serviceEndpointContext != null) {
         mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
      }
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if(serviceClientContext != null) {
         mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
      }
      if(mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue serializationMappingValue = null;
      // The lookup is keyed by the runtime class name, so a subclass needs its own entry. A match
      // also supplies the element name to write in place of portInfo.
      if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo")))) != null) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespace = serializationMappingValue.getElement().getNamespaceURI();
         String localName = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespace, localName, mapping);
      } else {
         serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", mapping);
      }
   }

   /**
    * Method serializes data.
    * @param dataWriter Stream for output serialization.
    * @param data Data to be serialized.
    * @param namespace Namespace for the element.
    * @param localName Local name of the element.
    * @param mapping Custom serilization mapping.
    * @throws MessageCreatingException
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
      PortInfo uddiObject = (PortInfo) data;
      try {
      // Attributes must be written after enter and before any body content, because the writer is
      // still inside the start tag at that point.
      dataWriter.enter(namespace, localName);
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
      } catch (IOException io) {
         throw new MessageCreatingException(io);
      }
   }

   /**
    * Method serializes attributes of the object.
    * @param dataWriter Stream for output serialization.
    * @param uddiObject Data to be serialized.
    * @param namespace Namespace for the element.
    * @param localName Local name of the element.
    * @param mapping Custom serilization mapping.
    * @throws MessageCreatingException
    */
   public void serializeAttribute(TokenWriter dataWriter, PortInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
      String nameField = uddiObject.getName();
      // Null fields are omitted instead of being written as empty attributes. The deserializer
      // requires both name and bindingKey, so omitting either produces output it rejects.
      if (!Helper.isNull(nameField)) {
         StringSerializer.serializeAttribute(dataWriter, nameField, "", "name");
      }
      String bindingKeyField = uddiObject.getBindingKey();
      if (!Helper.isNull(bindingKeyField)) {
         StringSerializer.serializeAttribute(dataWriter, bindingKeyField, "", "bindingKey");
      }

   }

   /**
    * Method serializes element of the object.
    * @param dataWriter Stream for output serialization.
    * @param uddiObject Data to be serialized.
    * @param namespace Namespace for the element.
    * @param localName Local name of the element.
    * @param mapping Custom serilization mapping.
    * @throws MessageCreatingException, IOException
    */
   public void serializeBody(TokenWriter dataWriter, PortInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
      AccessPoint accessPointField = uddiObject.getAccessPoint();
      // With no accessPoint nothing is written, and reading the output back then fails the
      // accessPoint check. A mapped entry decides both the serializer and the element name.
      if (!Helper.isNull(accessPointField)) {
         if (mapping.containsKey(new SerializationMappingKey(accessPointField.getClass().getName(), new QName("urn:uddi-org:api_v3", "accessPoint")))) {
            SerializationMappingValue value = ((SerializationMappingValue) mapping.get(new SerializationMappingKey(accessPointField.getClass().getName(), new QName("urn:uddi-org:api_v3", "accessPoint"))));
            value.getSerializer().serialize(dataWriter, (Object) accessPointField, value.getElement().getNamespaceURI(), value.getElement().getLocalPart(), mapping);
         } else {
            AccessPointSerializer.getInstance().serialize(dataWriter, (Object) accessPointField, "urn:uddi-org:api_v3", "accessPoint", mapping);
         }
      }
   }

   /**
    * {@inheritDoc}
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
   }

   /**
    * {@inheritDoc}
    */
   public void init(Configurable configurable) {
   }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
