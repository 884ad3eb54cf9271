/*
 * Writes a wsdl2uddi v2 Service object as a service element, in the layout ServiceDeserializer
 * reads. The framework entry point chooses a mapping table from the endpoint or client context,
 * falling back to ExtensionMapping. It then delegates to a serializer registered for the object's
 * class if there is one. Otherwise the five-argument serialize opens the element and writes name,
 * namespace and publishingMethod as unqualified attributes. It then writes the body: one of
 * serviceKey, businessKey or businessService, followed by an optional ports wrapper holding each
 * port.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.serialization.BusinessServiceSerializer;
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Port;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PublishingMethod;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
  * Serializer for converting input {@link org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service} object 
  *
  * into output
  *
  * &lt;service namespace="xsd:string" name="xsd:string" publishingMethod="publishingMethod"&gt;
  *    &lt;serviceKey>xsd:string&gt;/serviceKey&gt;
  *    &lt;businessKey&gt;xsd:string&gt;/businessKey&gt;
  *    &lt;businessService&gt;/businessService&gt;
  *    &lt;ports&gt;
  *       ...
  *       &lt;port&gt;/port&gt;
  *    &lt;/ports&gt;
  * &lt;/service&gt;
  * 
  * 
  */
public class ServiceSerializer implements org.garnetor.wasp.serialization.XMLSerializer, Serializer {

   // singleton example
   public final static ServiceSerializer serializer = new ServiceSerializer();


   /**
    * Shared instance; the class keeps no instance state.
    */
   public static ServiceSerializer getInstance() {
      return serializer;
   }


   /**
    * Framework entry point. The lookup below keys on the runtime class name of data, so a Service
    * subclass with its own table entry is written by its registered serializer, under its
    * registered element name.
    */
   public void serialize(org.garnetor.xml.TokenWriter dataWriter,
                         java.lang.Object data,
                         org.garnetor.wasp.serialization.SerializationContext context,
                         org.garnetor.wasp.serialization.SerializationChain next)
      throws org.garnetor.xmlrpc.MessageCreatingException {

      Map mapping = null;

      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

      if (serviceEndpointContext != null) {
         mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
      }

      ServiceClientContext serviceClientContext = Current.getServiceClientContext();

      if (serviceClientContext != null) {
         // The client context is read after the endpoint context and overrides it. If the client
         // context has no "serializationMapping" entry, mapping is reset to null and the default
         // table is chosen.
         mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue serializationMappingValue = null;
      

      if (
         (
            serializationMappingValue =
               (SerializationMappingValue)
                  mapping.get(
                     new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "service"))
                  )
         ) 
         != null
      ) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespace = serializationMappingValue.getElement().getNamespaceURI();
         String localName = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespace, localName, mapping);
      } else {
         // Element name used when nothing is registered for this class.
         serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "service", mapping);
      }
   }


   public void serialize(org.garnetor.xml.TokenWriter dataWriter,
      java.lang.Object data,
      String   namespace,
      String   localName,
      java.util.Map mapping)
      throws org.garnetor.xmlrpc.MessageCreatingException {
      // data must be a Service; any other type fails here with ClassCastException.
      Service uddiObject = (Service)data;
      try { 
         // Attributes have to be written right after enter and before any child content, which is
         // why serializeAttribute runs before serializeBody.
         dataWriter.enter(namespace, localName);
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      } catch (java.io.IOException e) {
         throw new org.garnetor.xmlrpc.MessageCreatingException(e);
      }
   
   }

   /**
    * Writes the three attributes with an empty namespace, which matches the null-or-empty
    * namespace that ServiceDeserializer accepts.
    */
   public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter,
      org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service uddiObject,
      java.lang.String   namespace,
      java.lang.String   localName,
      java.util.Map mapping)
      throws org.garnetor.xmlrpc.MessageCreatingException {

      String nameField;

      // get and serialize attribute name
      nameField = uddiObject.getName();
      // Values for which Helper.isNull is true are skipped. ServiceDeserializer requires name and
      // namespace, so a Service missing either produces output that it will reject.
      if (!Helper.isNull(nameField)) {
         StringSerializer.serializeAttribute(dataWriter, nameField, "", "name");
      } 
      String namespaceField;

      // get and serialize attribute namespace
      namespaceField = uddiObject.getNamespace();
      if (!Helper.isNull(namespaceField)) {
         StringSerializer.serializeAttribute(dataWriter, namespaceField, "", "namespace");
      } 
      PublishingMethod publishingMethodField;

      // get and serialize attribute publishingMethod
      publishingMethodField = uddiObject.getPublishingMethod();
      if (!Helper.isNull(publishingMethodField)) {
         try {
            // EnumHelper.getEnumValue supplies the text written for the enumeration; any exception
            // it raises is wrapped as MessageCreatingException.
            StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(publishingMethodField), "", "publishingMethod");
         } catch (Exception e) {
            throw new MessageCreatingException(e);
         }
      } 
   }

   /**
    * Writes the children in the order ServiceDeserializer reads them. Only the first non-null of
    * serviceKey, businessKey and businessService is written. For example, a Service with both keys
    * set yields only serviceKey, so its businessKey is lost on a round trip.
    */
   public void serializeBody(org.garnetor.xml.TokenWriter dataWriter,
      org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service uddiObject,
      java.lang.String   namespace,
      java.lang.String   localName,
      java.util.Map mapping)
      throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {
      String serviceKeyField;

      // get and serialize element serviceKey

      serviceKeyField = uddiObject.getServiceKey();
      if (!Helper.isNull(serviceKeyField)) { 
         if (mapping.containsKey(new SerializationMappingKey(serviceKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "serviceKey"))) ) {
            SerializationMappingValue serializationMappingValue =
               (SerializationMappingValue)
                  mapping.get(
                     new SerializationMappingKey(serviceKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "serviceKey"))
                  );
            StringSerializer.serialize(dataWriter, serviceKeyField, "urn:uddi-org:api_v2", "serviceKey");
          } else {
            StringSerializer.serialize(dataWriter, serviceKeyField, "urn:uddi-org:api_v2", "serviceKey");
          }
      } else {
         String businessKeyField;

         // get and serialize element businessKey

         businessKeyField = uddiObject.getBusinessKey();
         if (!Helper.isNull(businessKeyField)) { 
            if (mapping.containsKey(new SerializationMappingKey(businessKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessKey"))) ) {
               SerializationMappingValue serializationMappingValue =
                  (SerializationMappingValue)
                     mapping.get(
                        new SerializationMappingKey(businessKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessKey"))
                     );
               StringSerializer.serialize(dataWriter, businessKeyField, "urn:uddi-org:api_v2", "businessKey");
             } else {
               StringSerializer.serialize(dataWriter, businessKeyField, "urn:uddi-org:api_v2", "businessKey");
             }
         } else {
            BusinessService businessServiceField;

            // get and serialize element businessService

            businessServiceField = uddiObject.getBusinessService();
            if (!Helper.isNull(businessServiceField)) { 
               // If a serializer is registered for the runtime class of the businessService value,
               // it writes it under its own element name. Otherwise the v2
               // BusinessServiceSerializer writes it as businessService.
               if (mapping.containsKey(new SerializationMappingKey(businessServiceField.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessService"))) ) {
                  SerializationMappingValue serializationMappingValue =
                     (SerializationMappingValue)
                        mapping.get(
                           new SerializationMappingKey(businessServiceField.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessService"))
                        );
                  serializationMappingValue.getSerializer().serialize(
                         dataWriter, businessServiceField, 
                         serializationMappingValue.getElement().getNamespaceURI(),
                         serializationMappingValue.getElement().getLocalPart(),
                         mapping
                      );
                } else {
                  BusinessServiceSerializer.getInstance().serialize(dataWriter, businessServiceField, "urn:uddi-org:api_v2", "businessService", mapping);
                }
            }
         }
      }
      // start element port array
      PortArrayList portArrayList = uddiObject.getPortArrayList();

      // No ports wrapper is written for a null or empty list. Returning early needs no leave,
      // because enter has not yet been called for ports.
      if (!Helper.isNull(portArrayList) && portArrayList.size() > 0) {
         dataWriter.enter("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "ports");
      } else {
         return;
      }
      Serializer serializer = null;
      String namespace0 = null, localName0 = null;
      SerializationMappingValue serializationMappingValue = null;

      // serialize each element of array
      PortArrayListIterator iterator = portArrayList.portArrayListIterator();
      // Ports are written in the order the list iterator returns them.
      while (iterator.hasNext()) {
         Port item = iterator.next();
      
         // get and serialize element port
         if (
            (
               serializationMappingValue =
                  (SerializationMappingValue)
                     mapping.get(
                        new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port"))
                     )
            ) 
            != null
         ) {
            // Each port is looked up by its own runtime class, so different Port subclasses in one
            // list can each use a different registered serializer and element name.
            serializer = serializationMappingValue.getSerializer();
            namespace0 = serializationMappingValue.getElement().getNamespaceURI();
            localName0 = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, item, namespace0, localName0, mapping);

         } else {
            // With no registered entry, the port is written by PortSerializer as a port element.
            // After the loop, leave closes ports, and the caller's leave closes service.
            PortSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "port", mapping);
         }
      }
      // end element port array
      dataWriter.leave();
   }

   /**
    * Empty: no references are collected from data.
    */
   public void grabReferences(java.lang.Object data,
      org.garnetor.wasp.serialization.SerializationContext context,
      org.garnetor.wasp.serialization.SerializationChain next)
      throws org.garnetor.xmlrpc.MessageCreatingException {
   }

   /**
    * No configuration is read.
    */
   public void init(Configurable conf) {
   }

   /**
    * Same mechanism string as ServiceDeserializer reports.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
