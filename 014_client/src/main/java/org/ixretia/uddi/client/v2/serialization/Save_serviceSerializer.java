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
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Save_service;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serialization for the Save_service class
 **/
public class Save_serviceSerializer implements XMLSerializer, Serializer {
  /** Singleton instance of this serializer **/
  public static final Save_serviceSerializer serializer =
    new Save_serviceSerializer();

  /**
   * Get the singleton
   * @return Serializer
   **/
  public static Save_serviceSerializer getInstance() {
    return serializer;
  }

  public void grabReferences(Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException {
  }

  /**
   * Serialize data
   *
   * @param dataWriter Target token writer
   * @param data Java class for serialization (i.e. Save_service)
   * @param context serialization context
   * @param next serialization chain
   * @throws org.garnetor.xmlrpc.MessageCreatingException
   *
   **/

  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException {
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      // Lookup order matches the deserializer: the endpoint mapping is read first, then
      // overwritten by the client mapping when one exists, and ExtensionMapping is the fallback.
      mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
    }

    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");

    }
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }
    SerializationMappingValue serializationMappingValue = null;
    // The key is the runtime class name of data, so a subclass registered in the mapping can be
    // written under a different element name by its own serializer.
    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "save_service")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();

      String namespace = serializationMappingValue.getElement().getNamespaceURI();
      String localname = serializationMappingValue.getElement().getLocalPart();

      serializer.serialize(dataWriter, data, namespace, localname, mapping);
    } else {
      serialize(dataWriter, data, "urn:uddi-org:api_v2", "save_service", mapping);
    }
  }

  /**
   * Serialize save_service
   *
   * @param dataWriter Stream to serialize
   * @param data Java class for serialization (i.e. Save_service)
   * @param namespace Namespace for enclosing element
   * @param localName local element name for enclosing element
   * @param mapping extension mapping
   * @throws org.garnetor.xmlrpc.MessageCreatingException
   *
   **/
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
    throws MessageCreatingException {
    Save_service uddiObject = (Save_service) data;

    try {
      dataWriter.enter(namespace, localName);
      // Binding the element's namespace as the default prefix means child elements in the same
      // namespace are written without a prefix.
      dataWriter.setPrefixForNamespace("", namespace);

      // Attributes must be written right after enter and before any child element is emitted.
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

      dataWriter.leave();
    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  /**
   * Serialization of attributes
   *
   * @param dataWriter Stream to serialize
   * @param uddiObject Java class for serialization (i.e. Save_service)
   * @param namespace Namespace for enclosing element
   * @param localName local element name for enclosing element
   * @param mapping extension mapping
   * @throws org.garnetor.xmlrpc.MessageCreatingException
   *
   */
  public void serializeAttribute(TokenWriter dataWriter, Save_service uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException {
    String generic = uddiObject.getGeneric();
    if (!Helper.isNull(generic) == true) {
      // generic is written with an empty namespace, the unqualified form that the deserializer
      // accepts. A null value is omitted, and reading that output back would then fail.
      StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
    }
  }

  /**
   * Serialization of body
   *
   * @param dataWriter Stream to serialize
   * @param uddiObject Java class for serialization (i.e. Save_service)
   * @param namespace Namespace for enclosing element
   * @param localName local element name for enclosing element
   * @param mapping extension mapping
   * @throws org.garnetor.xmlrpc.MessageCreatingException
   * @throws java.io.IOException
   *
   */
  public void serializeBody(TokenWriter dataWriter, Save_service uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException, IOException {
    SerializationMappingValue serializationMappingValue = null;
    String authInfo = uddiObject.getAuthInfo();
    if (!Helper.isNull(authInfo) == true) {
      // Both branches write the same standard authInfo element; the mapping value looked up here
      // is not used to choose a serializer or element name.
      if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {

        serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));

        StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
      } else {
        StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
      }
    }

    BusinessServiceArrayList businessServiceArrayList = uddiObject.getBusinessServiceArrayList();
    // An empty list produces no businessService elements. The deserializer treats that as a
    // missing required element, so an empty list does not survive a round trip.
    if (!Helper.isNull(businessServiceArrayList) && businessServiceArrayList.size() > 0) {
      Serializer serializer = null;
      String xNamespace = null;
      String xLocalname = null;

      serializationMappingValue = null;
      BusinessServiceArrayListIterator businessServiceArrayListIterator = businessServiceArrayList.businessServiceArrayListIterator();
      while (businessServiceArrayListIterator.hasNext()) {
        BusinessService businessService = businessServiceArrayListIterator.next();
        // The mapping is consulted for each item, so items of different runtime classes in the
        // same list may be written with different serializers and element names.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(businessService.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessService")))) != null) {
          serializer = serializationMappingValue.getSerializer();

          xNamespace = serializationMappingValue.getElement().getNamespaceURI();
          xLocalname = serializationMappingValue.getElement().getLocalPart();

          serializer.serialize(dataWriter, businessService, xNamespace, xLocalname, mapping);
        } else {
          BusinessServiceSerializer.getInstance().serialize(dataWriter, businessService, "urn:uddi-org:api_v2", "businessService", mapping);
        }
      }
    }
  }

  /**
   * Init method
   * @param config serializer configuration
   */
  public void init(Configurable config) {
  }

  /**
   * @return supported mechanism
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
