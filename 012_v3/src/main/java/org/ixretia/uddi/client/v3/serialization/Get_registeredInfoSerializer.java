/*
 * Writes a Get_registeredInfo object as a get_registeredInfo XML element. The context-aware
 * serialize chooses a serialization mapping the same way the deserializer does: client context
 * first, then endpoint context, then the ExtensionMapping default. It then looks up the object's
 * runtime class name together with the standard element name. A hit delegates to the mapped
 * serializer under the mapped element name. Otherwise the five-argument serialize opens the
 * element, writes the infoSelection attribute and then the authInfo child, and closes the element.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Get_registeredInfo;
import org.ixretia.uddi.client.v3.struct.InfoSelection;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_registeredInfoSerializer implements XMLSerializer, Serializer {
  /**
   * Stateless shared instance returned by getInstance.
   */
  public static final Get_registeredInfoSerializer serializer = new Get_registeredInfoSerializer();

  public static Get_registeredInfoSerializer getInstance() {
    return serializer;
  }

  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException {
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    // A client context's entry overrides the endpoint's even when it is null; only a final null
    // falls back to the default mapping.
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
    // The key uses the runtime class name, so a subclass of Get_registeredInfo can be routed to
    // its own serializer and element name.
    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "get_registeredInfo")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    } else {
      this.serialize(dataWriter, data, "urn:uddi-org:api_v3", "get_registeredInfo", mapping);
    }
  }

  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
      throws MessageCreatingException {
    Get_registeredInfo uddiObject = (Get_registeredInfo)data;
    try {
      // The attribute is written before the body, following the order of a start tag and its
      // content; calling serializeBody first would put authInfo ahead of the attribute.
      dataWriter.enter(namespace, localName);
      // Binding the empty prefix to the element namespace lets the element and its same-namespace
      // children be written unprefixed.
      dataWriter.setPrefixForNamespace("", namespace);
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    }
    catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  public void serializeAttribute(TokenWriter dataWriter, Get_registeredInfo uddiObject, String namespace, String localName, Map mapping)
      throws MessageCreatingException {
    InfoSelection infoSelection = uddiObject.getInfoSelection();
    // A null selection writes no attribute at all.
    if (!Helper.isNull(infoSelection)) {
      try {
        // The enum's value text goes out as an unqualified attribute, which is the form the
        // deserializer's attribute match accepts.
        StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(infoSelection), "", "infoSelection");
      }
      catch (Exception e) {
        throw new MessageCreatingException(e);
      }
    }

  }

  public void serializeBody(TokenWriter dataWriter, Get_registeredInfo uddiObject, String namespace, String localName, Map mapping)
      throws MessageCreatingException, IOException {
    String authInfoField = uddiObject.getAuthInfo();
    // Optional child: omitted when null, otherwise written as an authInfo text element in the UDDI
    // v3 namespace.
    if (!Helper.isNull(authInfoField)) {
      if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
        StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
      } else {
        StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v3", "authInfo");
      }
    }

  }

  /**
   * No references to collect; the object holds only a string and an enum.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException {
  }

  public void init(Configurable configurable) {
  }

  /**
   * Same mechanism string as the deserializers, so both sides register under one serialization
   * mechanism.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
