/*
 * Writes a BindingTemplate as an XML element: the serviceKey and bindingKey attributes, then
 * descriptions, then accessPoint or hostingRedirector, then a tModelInstanceDetails wrapper
 * holding the tModelInstanceInfo entries. The framework entry point picks a serialization mapping
 * and either passes the object to a serializer registered for its runtime class or writes it as
 * urn:uddi-org:api bindingTemplate. For each child the same mapping, keyed by the child's class
 * name and its UDDI element name, can substitute another serializer and element name. The child
 * order matches what the deserializer expects.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.AccessPoint;
import org.ixretia.uddi.client.v1.struct.BindingTemplate;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.HostingRedirector;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfoArrayList;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfoArrayListIterator;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Stateless, so the shared instance below can be used by any number of callers.
 */
public class BindingTemplateSerializer implements XMLSerializer, Serializer {

   public final static BindingTemplateSerializer serializer = new
           BindingTemplateSerializer();

   public BindingTemplateSerializer() {}

   public static BindingTemplateSerializer getInstance() {
      return serializer;
   }

   public void serialize(TokenWriter dataWriter, Object data,
                         SerializationContext context,
                         SerializationChain next) throws
           MessageCreatingException {
      // Chooses the mapping. An endpoint context is read first, and a client context, if present,
      // replaces that value even when it holds no mapping. If neither supplies one, the static
      // extension mapping is used.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.
              getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         mapping = (Map) serviceEndpointContext.getContextData().get(
                 "serializationMapping");
      }
      ServiceClientContext serviceClientContext = Current.
              getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map) serviceClientContext.getContextData().get(
                 "serializationMapping");
      }
      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }
      SerializationMappingValue serializationMappingValue = null;
      // The key uses the object's runtime class name. A registered subclass can therefore be
      // written by its own serializer and under its own element name, while a plain
      // BindingTemplate falls back to the default.
      if ((serializationMappingValue = (SerializationMappingValue) mapping.
              get(new SerializationMappingKey(data.getClass().getName(),
                      new QName("urn:uddi-org:api", "bindingTemplate")))) !=
              null) {
        Serializer serializer = serializationMappingValue.getSerializer();
        String namespaceURI = serializationMappingValue.getElement().
                getNamespaceURI();
        String localPart = serializationMappingValue.getElement().getLocalPart();
        serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
        serialize(dataWriter, data, "urn:uddi-org:api", "bindingTemplate",
                      mapping);
      }
   }

   /**
    * Casts data to BindingTemplate, so any other type ends in a ClassCastException. The attributes
    * are written straight after enter so they belong to the element just opened, before any child
    * is written.
    */
   public void serialize(TokenWriter dataWriter, Object data,
                         String namespace, String localName, Map mapping) throws
           MessageCreatingException {
      BindingTemplate uddiObject = (BindingTemplate) data;
      try {
         dataWriter.enter(namespace, localName);
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   public void serializeAttribute(TokenWriter dataWriter,
                                  BindingTemplate uddiObject, String namespace,
                                  String localName, Map mapping) throws
           MessageCreatingException {
      String serviceKey = uddiObject.getServiceKey();
      if (!Helper.isNull(serviceKey)) {
         // Both keys are written with an empty namespace, which is the only form the deserializer
         // accepts for them.
         StringSerializer.serializeAttribute(dataWriter, serviceKey, "", "serviceKey");
      }
      String bindingKey = uddiObject.getBindingKey();
      if (!Helper.isNull(bindingKey)) {
         StringSerializer.serializeAttribute(dataWriter, bindingKey, "", "bindingKey");
      }
   }

   public void serializeBody(TokenWriter dataWriter, BindingTemplate uddiObject,
                             String namespace, String localName, Map mapping) throws
           MessageCreatingException, IOException {
      DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
      if (!Helper.isNull(descriptionArrayList)) {
        if (descriptionArrayList.size() > 0) {
           Serializer serializer = null;
           String namespaceURI = null;
           String localPart = null;
           SerializationMappingValue serializationMappingValue = null;
           for (DescriptionArrayListIterator descriptionArrayListIterator = descriptionArrayList.descriptionArrayListIterator(); descriptionArrayListIterator.hasNext();) {
              Description next = descriptionArrayListIterator.next();
              // The mapping is consulted per item, so descriptions of different runtime classes in
              // one list can use different serializers and element names.
              if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(next.getClass().getName(), new QName("urn:uddi-org:api", "description")))) != null) {
                serializer = serializationMappingValue.getSerializer();
                namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                localPart = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter, next, namespaceURI, localPart, mapping);
              } else {
                DescriptionSerializer.getInstance().serialize(dataWriter, next, "urn:uddi-org:api", "description", mapping);
              }
           }
        }
      }
      // accessPoint takes priority. hostingRedirector is written only when accessPoint is null, so
      // an object with both set is written with accessPoint alone.
      AccessPoint accessPoint = uddiObject.getAccessPoint();
      if (!Helper.isNull(accessPoint)) {
         if (mapping.containsKey(new SerializationMappingKey(accessPoint.getClass().getName(), new QName("urn:uddi-org:api", "accessPoint")))) {
            SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(accessPoint.getClass().getName(), new QName("urn:uddi-org:api", "accessPoint")));
            serializationMappingValue.getSerializer().serialize(dataWriter, accessPoint, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
         } else {
            AccessPointSerializer.getInstance().serialize(dataWriter, accessPoint, "urn:uddi-org:api", "accessPoint", mapping);
         }

      } else {
         HostingRedirector hostingRedirector = uddiObject.getHostingRedirector();
         if (!Helper.isNull(hostingRedirector)) {

            if (mapping.containsKey(new SerializationMappingKey(hostingRedirector.getClass().getName(), new QName("urn:uddi-org:api", "hostingRedirector")))) {
               SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(hostingRedirector.getClass().getName(), new QName("urn:uddi-org:api", "hostingRedirector")));
               serializationMappingValue.getSerializer().serialize(dataWriter, hostingRedirector, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
               HostingRedirectorSerializer.getInstance().serialize(dataWriter, hostingRedirector, "urn:uddi-org:api", "hostingRedirector", mapping);
            }
         }

      }
      TModelInstanceInfoArrayList tModelInstanceInfoArrayList =
      uddiObject.getTModelInstanceInfoArrayList();
      // The wrapper is always written. A null or empty list gives an empty tModelInstanceDetails,
      // which the deserializer still accepts as present.
      dataWriter.enter("urn:uddi-org:api", "tModelInstanceDetails");
      if (!Helper.isNull(tModelInstanceInfoArrayList)) {
         if (tModelInstanceInfoArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            // Each tModelInstanceInfo is looked up in the mapping by its own class name, as the
            // descriptions are.
            for (TModelInstanceInfoArrayListIterator tModelInstanceInfoArrayListIterator = tModelInstanceInfoArrayList.tModelInstanceInfoArrayListIterator(); tModelInstanceInfoArrayListIterator.hasNext();) {
               TModelInstanceInfo next =
                                         tModelInstanceInfoArrayListIterator.
                                         next();
               if ((serializationMappingValue =
                    (SerializationMappingValue) mapping.get(new
                           SerializationMappingKey(next.getClass().getName(),
                 new QName("urn:uddi-org:api", "tModelInstanceInfo")))) != null) {
                  serializer = serializationMappingValue.getSerializer();
                  namespaceURI = serializationMappingValue.getElement().
                           getNamespaceURI();
                  localPart = serializationMappingValue.getElement().
                           getLocalPart();
                  serializer.serialize(dataWriter, next, namespaceURI, localPart,
                                       mapping);
               } else {
                  TModelInstanceInfoSerializer.getInstance().serialize(dataWriter
                    , next, "urn:uddi-org:api", "tModelInstanceInfo", mapping);
               }

            }
         }
      }
      // Closes tModelInstanceDetails. The bindingTemplate element itself is closed by the caller
      // in serialize.
      dataWriter.leave();
   }

   public void grabReferences(Object data, SerializationContext context,
                              SerializationChain next) throws
           MessageCreatingException {}

   public void init(Configurable configurable) {}

   /**
    * Must match the deserializer's mechanism string.
    */
   public String getMechanismType() {
      return ("ixretia:xmlser/1.0");
   }
}
