/*
 * Writes a validate_categorization request object as XML through a TokenWriter. The framework
 * entry serialize picks a serialization mapping from the current endpoint or client context,
 * falling back to ExtensionMapping.serializationMapping. With that mapping it either hands the
 * whole object to a serializer registered for its runtime class and element, or writes the object
 * itself under urn:uddi-org:api. Writing it itself means entering the element, adding the optional
 * generic attribute, then writing the optional children in a fixed order. Each nested object is
 * again checked against the same mapping before a default serializer is used, and the mapping is
 * passed down so deeper serializers see the same overrides.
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
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.TModel;
import org.ixretia.uddi.client.v1.struct.Validate_categorization;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Validate_categorizationSerializer implements XMLSerializer, Serializer {
  /**
   * The class keeps no instance fields, so this single instance can serve every caller;
   * getInstance hands it out.
   */
  public static final Validate_categorizationSerializer serializer = new Validate_categorizationSerializer();

  public static Validate_categorizationSerializer getInstance() {
    return serializer;
  }


  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

    Map mapping = null;
    // The client context is read after the endpoint context, so when both exist the client's entry
    // wins. A client context whose data lacks the key resets mapping to null, and the fallback
    // below then covers that case.
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null)
      mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null)
      mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
    if (mapping == null)
      mapping = ExtensionMapping.serializationMapping;
    SerializationMappingValue serializationMappingValue = null;
    // The lookup key is the object's runtime class name plus the default element QName, so a
    // subclass of Validate_categorization matches only an override registered under its own class
    // name. A match hands both the writing and the element name to the registered serializer.
    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "validate_categorization")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    } else
      serialize(dataWriter, data, "urn:uddi-org:api", "validate_categorization", mapping);
  }


  /**
   * Writes one complete element and assumes data is a Validate_categorization; any other type
   * fails the cast with ClassCastException. The empty prefix is bound to the element's namespace
   * right after entering it.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {

    Validate_categorization uddiObject = (Validate_categorization) data;
    try {
      dataWriter.enter(namespace, localName);
      dataWriter.setPrefixForNamespace("", namespace);
      // Attributes are written while the element has just been entered and before the body adds
      // any children.
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    } catch (IOException ex) {
      throw new MessageCreatingException(ex);
    }
  }


  /**
   * generic is written as an unqualified attribute in the empty namespace. It is left out entirely
   * when Helper.isNull reports it absent.
   */
  public void serializeAttribute(TokenWriter dataWriter, Validate_categorization uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

    // attribute value is optional
    String generic = uddiObject.getGeneric();
    if (!Helper.isNull(generic))
      StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
  }


  /**
   * Children are written in a fixed order: tModelKey, keyValue, businessEntity, businessService,
   * tModel. Each is skipped when Helper.isNull reports it absent, so an object with only keyValue
   * and tModel set yields just those two elements, in that order.
   */
  public void serializeBody(TokenWriter dataWriter, Validate_categorization uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {


    String tModelKey = uddiObject.getTModelKey();
    if (!Helper.isNull(tModelKey)) {
      if (mapping.containsKey(new SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api", "tModelKey")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api", "tModelKey")));
        StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api", "tModelKey");
      } else
        StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api", "tModelKey");
    }

    String keyValue = uddiObject.getKeyValue();
    if (!Helper.isNull(keyValue)) {
      if (mapping.containsKey(new SerializationMappingKey(keyValue.getClass().getName(), new QName("urn:uddi-org:api", "keyValue")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(keyValue.getClass().getName(), new QName("urn:uddi-org:api", "keyValue")));
        StringSerializer.serialize(dataWriter, keyValue, "urn:uddi-org:api", "keyValue");
      } else
        StringSerializer.serialize(dataWriter, keyValue, "urn:uddi-org:api", "keyValue");
    }

    // For nested objects, a mapping entry for the runtime class and default QName replaces both
    // the serializer and the element name. Without one, the type's own singleton serializer writes
    // it under urn:uddi-org:api. In both cases mapping is handed on so deeper elements apply the
    // same overrides.
    BusinessEntity businessEntity = uddiObject.getBusinessEntity();
    if (!Helper.isNull(businessEntity)) {
      if (mapping.containsKey(new SerializationMappingKey(businessEntity.getClass().getName(), new QName("urn:uddi-org:api", "businessEntity")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(businessEntity.getClass().getName(), new QName("urn:uddi-org:api", "businessEntity")));
        Serializer serializer = serializationMappingValue.getSerializer();
        String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
        String localPart = serializationMappingValue.getElement().getLocalPart();
        serializer.serialize(dataWriter, businessEntity, namespaceURI, localPart, mapping);
      } else
        BusinessEntitySerializer.getInstance().serialize(dataWriter, businessEntity, "urn:uddi-org:api", "businessEntity", mapping);
    }

    BusinessService businessService = uddiObject.getBusinessService();
    if (!Helper.isNull(businessService)) {
      if (mapping.containsKey(new SerializationMappingKey(businessService.getClass().getName(), new QName("urn:uddi-org:api", "businessService")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(businessService.getClass().getName(), new QName("urn:uddi-org:api", "businessService")));
        Serializer serializer = serializationMappingValue.getSerializer();
        String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
        String localPart = serializationMappingValue.getElement().getLocalPart();
        serializer.serialize(dataWriter, businessService, namespaceURI, localPart, mapping);
      } else
        BusinessServiceSerializer.getInstance().serialize(dataWriter, businessService, "urn:uddi-org:api", "businessService", mapping);
    }

    TModel tModel = uddiObject.getTModel();
    if (!Helper.isNull(tModel)) {
      if (mapping.containsKey(new SerializationMappingKey(tModel.getClass().getName(), new QName("urn:uddi-org:api", "tModel")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(tModel.getClass().getName(), new QName("urn:uddi-org:api", "tModel")));
        Serializer serializer = serializationMappingValue.getSerializer();
        String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
        String localPart = serializationMappingValue.getElement().getLocalPart();
        serializer.serialize(dataWriter, tModel, namespaceURI, localPart, mapping);
      } else
        TModelSerializer.getInstance().serialize(dataWriter, tModel, "urn:uddi-org:api", "tModel", mapping);
    }
  }


  /**
   * No references are collected for this type; the body is empty and nextGrabber is not called.
   */
  public void grabReferences(Object object, SerializationContext context, SerializationChain nextGrabber) throws MessageCreatingException {
  }

  /**
   * No configuration is read, so the singleton needs no setup before use.
   */
  public void init(Configurable configurable) {
  }

  /**
   * Identifier of the serialization mechanism this serializer reports to the framework.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
