/*
 * Writes a BusinessInfo as a {urn:uddi-org:api_v2}businessInfo element, the inverse of
 * BusinessInfoDeserializer. The framework entry point picks a serialization mapping from the
 * endpoint or client context, falling back to ExtensionMapping. It then either hands the object to
 * a serializer registered for its class or writes the default element. The body emits the
 * businessKey attribute, then names, descriptions and a serviceInfos wrapper in the order the
 * deserializer reads them. Each item can be redirected by a mapping entry keyed on its runtime
 * class name and slot.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.BusinessInfo;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.NameArrayList;
import org.ixretia.uddi.client.v2.struct.NameArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ServiceInfo;
import org.ixretia.uddi.client.v2.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v2.struct.ServiceInfoArrayListIterator;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/** Class BusinessInfoSerializer is the serializer
 * for the {urn:uddi-org:api_v2}businessInfo element.
 */ 

public class BusinessInfoSerializer implements XMLSerializer, Serializer {
  /**
   * Shared stateless instance; all output state lives in the TokenWriter passed in.
   */
  public static final BusinessInfoSerializer serializer = new BusinessInfoSerializer();

  public static BusinessInfoSerializer getInstance() {
    return serializer;
  }

  /**
   * The lookup order matches the deserializer: the client context's entry replaces the endpoint's,
   * and a null result falls back to the static default.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    Map mapping = null;

    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
        mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
        mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue serializationMappingValue = null;
    // The key uses the runtime class name, so a BusinessInfo subclass can be mapped to its own
    // serializer and element name without affecting plain BusinessInfo.
    if ( (serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessInfo")))) != null) {
          Serializer serializer = serializationMappingValue.getSerializer();
          String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
          String localPart = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      }
      else {
      serialize(dataWriter , data , "urn:uddi-org:api_v2" , "businessInfo" , mapping);
      }
  }

  /**
   * Writes one element under the given name. Attributes come right after enter so they belong to
   * the start tag, before any child is written.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    BusinessInfo uddiObject = (BusinessInfo)data;
    try {
      dataWriter.enter(namespace, localName);
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    }catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  /**
   * businessKey is written unqualified only when Helper.isNull reports a value, matching the
   * deserializer's acceptance of an empty-namespace businessKey.
   */
  public void serializeAttribute(TokenWriter dataWriter, BusinessInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        String businessKey = uddiObject.getBusinessKey();
        if( !Helper.isNull( businessKey ) ) {
          StringSerializer.serializeAttribute(dataWriter, businessKey, "", "businessKey");
        }
  }

  /**
   * Child order here must stay name, description, serviceInfos, because the deserializer consumes
   * them in that sequence and rejects anything out of place.
   */
  public void serializeBody(TokenWriter dataWriter, BusinessInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

        NameArrayList nameArrayList = uddiObject.getNameArrayList();
        // A null or empty name list writes no name elements. The deserializer requires at least
        // one name, so such an object does not read back.
        if( !Helper.isNull( nameArrayList ) && nameArrayList.size() > 0) {
          Serializer serializer = null;
          String namespaceURI = null;
          String localPart = null;
          SerializationMappingValue serializationMappingValue = null;

          for( NameArrayListIterator iterator = nameArrayList.nameArrayListIterator(); iterator.hasNext();) {
            Name item = iterator.next();
      
            // A mapping hit for this item's class in the name slot overrides both the serializer
            // and the element QName; otherwise NameSerializer writes a v2 name element.
            if ( (serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "name")))) != null) {
              serializer = serializationMappingValue.getSerializer();
              namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
              localPart = serializationMappingValue.getElement().getLocalPart();
              serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
            }
            else {
              NameSerializer.getInstance().serialize(dataWriter , item , "urn:uddi-org:api_v2" , "name" , mapping);
            }
          }
        }

        DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
        // Descriptions are optional, so a null or empty list simply writes nothing.
        if( !Helper.isNull( descriptionArrayList ) && descriptionArrayList.size() > 0) {
          Serializer serializer = null;
          String namespaceURI = null;
          String localPart = null;
          SerializationMappingValue serializationMappingValue = null;

          for( DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator(); iterator.hasNext();) {
            Description item = iterator.next();
      
            // Same per-item override as for names, keyed on the description slot.
            if ( (serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "description")))) != null) {
              serializer = serializationMappingValue.getSerializer();
              namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
              localPart = serializationMappingValue.getElement().getLocalPart();
              serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
            }
            else {
              DescriptionSerializer.getInstance().serialize(dataWriter , item , "urn:uddi-org:api_v2" , "description" , mapping);
            }
          }
        }

        ServiceInfoArrayList serviceInfoArrayList = uddiObject.getServiceInfoArrayList();
        // The serviceInfos wrapper is written even when the list is null or empty. The result is
        // an empty element, which the deserializer turns into an empty list and which satisfies
        // its required check.
        dataWriter.enter("urn:uddi-org:api_v2" , "serviceInfos" );
        if( !Helper.isNull( serviceInfoArrayList ) && serviceInfoArrayList.size() > 0) {
          Serializer serializer = null;
          String namespaceURI = null;
          String localPart = null;
          SerializationMappingValue serializationMappingValue = null;

          for( ServiceInfoArrayListIterator iterator = serviceInfoArrayList.serviceInfoArrayListIterator(); iterator.hasNext();) {
            ServiceInfo item = iterator.next();
      
            // Per-item override keyed on the serviceInfo slot; unmapped items use
            // ServiceInfoSerializer with the default v2 name.
            if ( (serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "serviceInfo")))) != null) {
              serializer = serializationMappingValue.getSerializer();
              namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
              localPart = serializationMappingValue.getElement().getLocalPart();
              serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
            }
            else {
              ServiceInfoSerializer.getInstance().serialize(dataWriter , item , "urn:uddi-org:api_v2" , "serviceInfo" , mapping);
            }
          }
        }
        // Closes the serviceInfos wrapper; the businessInfo element itself is closed by the caller
        // in serialize.
        dataWriter.leave();
  }

  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }

  public void init(Configurable configurable) {
  }

  /**
   * Must match the deserializer's mechanism identifier so the framework pairs them.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
