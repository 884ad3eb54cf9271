/*
 * Writes a Get_userAccount as a get_userAccount element in the account namespace. The framework
 * entry point resolves a serialization mapping from the endpoint or client context, with the
 * client context taking precedence, and falls back to the shared extension mapping. A mapping
 * entry keyed by the object's runtime class can redirect output to another serializer and element
 * name. Otherwise the object is written with no attributes and with authInfo then loginName
 * children, the order the deserializer accepts.
 */
package org.ixretia.uddi.account.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.Get_userAccount;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_userAccountSerializer implements XMLSerializer, Serializer {
  /**
   * Shared instance with no per-call state.
   */
  public static final Get_userAccountSerializer serializer = new Get_userAccountSerializer();

  public static Get_userAccountSerializer getInstance() {
    return Get_userAccountSerializer.serializer;
  }

  public void serialize(TokenWriter dataWriter, Object data,
    SerializationContext context, SerializationChain chain)
    throws MessageCreatingException {
    Map mapping = null;
    ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();

    if (serviceContext != null) {
      mapping = (Map) serviceContext.getContextData().get(
          "serializationMapping");
    }

    ServiceClientContext serviceClientContext = Current.getServiceClientContext();

    // As in the deserializer, a present client context overrides the endpoint mapping even when it
    // has no entry, and the null then falls back to the default.
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get(
          "serializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue implementationMapping = null;

    // The key is the runtime class name plus the default element. A class registered under
    // get_userAccount is written by its own serializer, using the namespace and local name from
    // the entry and receiving the same mapping.
    if ((implementationMapping = (SerializationMappingValue) mapping.get(
            new SerializationMappingKey(data.getClass().getName(),
              new QName("http://ixretia.com/uddi/account/5.0",
                "get_userAccount")))) != null) {
      Serializer implementationSerializer = implementationMapping.getSerializer();
      String implementationNamespace = implementationMapping.getElement()
                                                            .getNamespaceURI();
      String implementationElementName = implementationMapping.getElement()
                                                              .getLocalPart();

      implementationSerializer.serialize(dataWriter, data,
        implementationNamespace, implementationElementName, mapping);
    } else {
      serialize(dataWriter, data, "http://ixretia.com/uddi/account/5.0",
        "get_userAccount", mapping);
    }
  }

  /**
   * Writes data under the element name the caller chooses. data must be a Get_userAccount; the
   * cast is not guarded, and only IOException is wrapped.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace,
    String elementName, Map mapping) throws MessageCreatingException {
    Get_userAccount uddiObject = (Get_userAccount) data;

    try {
      dataWriter.enter(namespace, elementName);
      // Makes the element's namespace the default inside it, so children written in that same
      // namespace need no prefix.
      dataWriter.setPrefixForNamespace("", namespace);
      serializeAttribute(dataWriter, uddiObject, namespace, elementName,
        mapping);
      // The body is written before leave so the children nest inside the element.
      serializeBody(dataWriter, uddiObject, namespace, elementName, mapping);
      dataWriter.leave();
    } catch (java.io.IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  /**
   * No attributes are written for this type.
   */
  public void serializeAttribute(TokenWriter dataWriter,
    Get_userAccount uddiObject, String namespace, String elementName,
    Map mapping) throws MessageCreatingException {
  }

  public void serializeBody(TokenWriter dataWriter,
    Get_userAccount uddiObject, String namespace, String elementName,
    Map mapping) throws MessageCreatingException, java.io.IOException {
    String authInfo = uddiObject.getAuthInfo();

    // authInfo is left out when Helper.isNull reports it; the deserializer treats it as optional.
    if (!(Helper.isNull(authInfo))) {
      // With or without a mapping entry, authInfo is written as a plain string element in the
      // account namespace, whatever namespace the enclosing element uses.
      if (mapping.containsKey(
            new SerializationMappingKey(authInfo.getClass().getName(),
              new QName("http://ixretia.com/uddi/account/5.0", "authInfo")))) {
        SerializationMappingValue implementationMapping = (SerializationMappingValue) mapping.get(
            new SerializationMappingKey(authInfo.getClass().getName(),
              new QName("http://ixretia.com/uddi/account/5.0", "authInfo")));

        StringSerializer.serialize(dataWriter, authInfo,
          "http://ixretia.com/uddi/account/5.0", "authInfo");
      } else {
        StringSerializer.serialize(dataWriter, authInfo,
          "http://ixretia.com/uddi/account/5.0", "authInfo");
      }
    }

    String loginName = uddiObject.getLoginName();

    // loginName follows authInfo. When it is left out, reading the output back fails with the
    // missing loginName error.
    if (!(Helper.isNull(loginName))) {
      if (mapping.containsKey(
            new SerializationMappingKey(loginName.getClass().getName(),
              new QName("http://ixretia.com/uddi/account/5.0", "loginName")))) {
        SerializationMappingValue implementationMapping = (SerializationMappingValue) mapping.get(
            new SerializationMappingKey(loginName.getClass().getName(),
              new QName("http://ixretia.com/uddi/account/5.0", "loginName")));

        StringSerializer.serialize(dataWriter, loginName,
          "http://ixretia.com/uddi/account/5.0", "loginName");
      } else {
        StringSerializer.serialize(dataWriter, loginName,
          "http://ixretia.com/uddi/account/5.0", "loginName");
      }
    }
  }

  /**
   * Nothing is collected for this type.
   */
  public void grabReferences(Object data, SerializationContext context,
    SerializationChain next) throws MessageCreatingException {
  }

  public void init(Configurable conf) {
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
