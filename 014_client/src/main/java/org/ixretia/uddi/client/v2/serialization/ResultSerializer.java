/*
 * Writes a Result object as an XML element. The framework entry picks a serialization mapping from
 * the client context, else the endpoint context, else ExtensionMapping's default table. If that
 * mapping registers a serializer for the object's class, that serializer writes the object under
 * its own element name. Otherwise the element {urn:uddi-org:api_v2}result is opened, keyType and
 * errno are written as unqualified attributes, and an optional errInfo child is written through a
 * mapped serializer or ErrInfoSerializer before the element is closed.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.ErrInfo;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeyType;
import org.ixretia.uddi.client.v2.struct.Result;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer class for result.
 */
public class ResultSerializer implements XMLSerializer, Serializer {

  /**
   * Shared instance; the class keeps no fields besides this one.
   */
  public static final ResultSerializer serializer = new ResultSerializer();

  /**
   * Returns the singleton of ResultSerializer.
   */
  public static ResultSerializer getInstance() {
    return serializer;
  }

  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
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
    // The key pairs the runtime class name with the result element, so a subclass of Result can be
    // mapped to its own serializer and element name.
    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "result")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    } else {
      serialize(dataWriter, data, "urn:uddi-org:api_v2", "result", mapping);
    }

  }

  /**
   * Public so that other serializers can embed a result under any element name. data must be a
   * Result, or the cast fails. Writer IOExceptions are rethrown as MessageCreatingException.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {

    Result uddiObject = (Result) data;

    try {

      // Attributes are written right after enter and before any child content, and leave closes
      // the element only after the body is done.
      dataWriter.enter(namespace, localName);
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();

    } catch (java.io.IOException e) {
      throw new MessageCreatingException(e);
    }

  }

  public void serializeAttribute(TokenWriter dataWriter, Result uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

    {
      KeyType keyType = uddiObject.getKeyType();
      // keyType is optional and is written as its enumeration text only when Helper.isNull reports
      // it as set.
      if (!Helper.isNull(keyType)) {
        try {
          StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(keyType), "", "keyType");
        } catch (Exception e) {
          throw new MessageCreatingException(e);
        }
      }
    }
    {
      int errno =  uddiObject.getErrno();
      // errno has no presence test and is written on every call, whatever int value the Result
      // holds.
      IntegerSerializer.serializeAttribute(dataWriter, errno, "", "errno");
    }
  }

  public void serializeBody(TokenWriter dataWriter, Result uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, java.io.IOException {

    {
      ErrInfo errInfo = uddiObject.getErrInfo();
      // errInfo is optional. A serializer mapped for its runtime class may write it under another
      // element name; otherwise it is written as {urn:uddi-org:api_v2}errInfo.
      if (! Helper.isNull(errInfo)) {
        if (mapping.containsKey(new SerializationMappingKey(errInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "errInfo")))) {
          SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(errInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "errInfo")));
          serializationMappingValue.getSerializer().serialize(dataWriter, errInfo, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
        } else {
          ErrInfoSerializer.getInstance().serialize(dataWriter, errInfo, "urn:uddi-org:api_v2", "errInfo", mapping);
        }
      }
    }
  }

  /**
   * No references are collected for this type, so this step does nothing.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

  }
  /**
   * Returns serialization mechanism type.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  /**
   * Initialize serializer with configuration.
   *
   * @param conf  configuration
   */
  public void init(Configurable conf) {
  }
}
