/*
 * Writes an AuthToken as an XML element: generic and operator become unqualified attributes, and
 * authInfo becomes a child element in the urn:uddi-org:api_v2 namespace. The framework entry
 * chooses a serialization mapping from the client or endpoint context, falling back to
 * ExtensionMapping. It then either delegates to a mapped serializer under that mapping's element
 * name or writes the standard authToken element itself. Attribute writing and body writing are
 * separate public helpers, both called between entering and leaving the element.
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
import org.ixretia.uddi.client.v2.struct.AuthToken;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AuthTokenSerializer implements XMLSerializer, Serializer {

  public static final AuthTokenSerializer serializer = new AuthTokenSerializer();

  public static AuthTokenSerializer getInstance() {
    return serializer;
  }


  /**
   * A client context mapping overrides an endpoint one when both exist, even if the client value
   * is null. The lookup key is the runtime class name of data plus the authToken name, so a
   * registered subclass is matched only by its own class name.
   */
  public void serialize(TokenWriter dataWriter,
                        Object data,
                        SerializationContext context,
                        SerializationChain next) throws MessageCreatingException {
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
      // null mapping, use extension mapping
      mapping = ExtensionMapping.serializationMapping;
    }
    
    SerializationMappingValue serializationMappingValue = null;
    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "authToken")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      // The mapped serializer writes under the element name stored in the mapping value, not under
      // authToken.
      serializer.serialize(dataWriter, data , namespaceURI, localPart, mapping);
    } else {
      serialize(dataWriter, data , "urn:uddi-org:api_v2", "authToken", mapping);
    }
  }


  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
    throws MessageCreatingException {
    // Data that is not an AuthToken fails here with a ClassCastException, which the catch below
    // does not convert.
    AuthToken uddiObject = (AuthToken)data;

    try {
      // Attributes go out before the body so they land on this element's start tag; leave then
      // closes the element, and an IOException anywhere in between becomes a
      // MessageCreatingException.
      dataWriter.enter(namespace, localName);
      // Makes the element's namespace the default namespace for its content.
      dataWriter.setPrefixForNamespace("", namespace);
      // serialize attribute
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      // serialize body
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    } catch (IOException e) {
        throw new MessageCreatingException(e);
    }
  }

  /**
   * Each attribute is written without a namespace, which matches the deserializer's acceptance of
   * generic and operator only when unqualified. Values that Helper.isNull reports as null are
   * omitted.
   */
  public void serializeAttribute(TokenWriter dataWriter, AuthToken uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException {
    String generic = uddiObject.getGeneric();
    if (!Helper.isNull(generic)) {
      // attribute
      StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
    }

    String operator = uddiObject.getOperator();
    if (!Helper.isNull(operator)) {
      // attribute
      StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
    }
  }

  /**
   * authInfo is written as {urn:uddi-org:api_v2}authInfo whether or not the mapping has an entry
   * for its class. When Helper.isNull is true, no element is written, and the deserializer then
   * rejects the result as missing a required element.
   */
  public void serializeBody(TokenWriter dataWriter, AuthToken uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException, IOException {
    String authInfo = uddiObject.getAuthInfo();
    // primitive type
    if (!Helper.isNull(authInfo)) {
      if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
        // extension element
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
        StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
      } else {
        // UDDI element
        StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
      }
    }
  }

  /**
   * No references are collected for this type.
   */
  public void grabReferences(Object data, SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next)
    throws MessageCreatingException {
  }

  public void init(Configurable configurable) {
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
