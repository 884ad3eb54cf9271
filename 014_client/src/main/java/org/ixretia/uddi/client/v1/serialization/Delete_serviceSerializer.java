/*
 * Turns a Delete_service object into the {urn:uddi-org:api}delete_service XML element on a
 * TokenWriter. The framework entry point resolves a serialization mapping from the current
 * endpoint or client context, with ExtensionMapping as the fallback. It delegates to a serializer
 * registered for the object's class and element, or else writes the element directly. Direct
 * writing opens the element, adds the generic attribute if present, then writes authInfo and one
 * serviceKey element per list entry, checking the mapping separately for each key. The single
 * static instance holds no state between calls.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.Delete_service;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_serviceSerializer implements XMLSerializer, Serializer {

  /**
   * Stateless, so one shared instance is enough for all callers.
   */
  public static final Delete_serviceSerializer serializer = new Delete_serviceSerializer();

  public static Delete_serviceSerializer getInstance() {
    return serializer;
  }

  /**
   * Only the mapping chosen here matters; context and next are ignored.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException {

    Map mapping = null;

    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
    }

    // A client context overrides the endpoint lookup above. When its entry is missing, mapping is
    // null again and falls back to ExtensionMapping.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    //check whether there is registred one (special) serializer for data object
    SerializationMappingValue serializationMappingValue = null;
    // Looked up by the runtime class name of data plus the standard element name. A match lets
    // another serializer write the object under the element name stored in the mapping value.
    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "delete_service"))))
      != null) {

      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);

    } else {

      // No registration: write under the standard UDDI element name.
      serialize(dataWriter, data, "urn:uddi-org:api", "delete_service", mapping);
    }
  }

  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
    throws MessageCreatingException {

    // Callers must pass a Delete_service, otherwise the cast throws ClassCastException.
    Delete_service uddiObject = (Delete_service) data;

    try {
      dataWriter.enter(namespace, localName);
      // Binds the namespace as the default so the UDDI child elements are written without a
      // prefix.
      dataWriter.setPrefixForNamespace("", namespace);
      // The attribute must go out before any child element so it belongs to this element's start
      // tag.
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    }
    catch (IOException e) {
      // Writer I/O errors are reported as MessageCreatingException.
      throw new MessageCreatingException(e);
    }
  }

  public void serializeAttribute(TokenWriter dataWriter, Delete_service uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException {

    String tmpField;
    tmpField = uddiObject.getGeneric();
    // The attribute has an empty namespace and is skipped when Helper.isNull reports the value
    // null.
    if (! Helper.isNull(tmpField)) {
      StringSerializer.serializeAttribute(dataWriter, tmpField,
                                                     "",
                                                     "generic");
    }
  }

  public void serializeBody(TokenWriter dataWriter, Delete_service uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException, IOException {

    Object tmpField;
    // Whichever branch runs, authInfo is written as the fixed urn:uddi-org:api authInfo element.
    tmpField = uddiObject.getAuthInfo();
    if (! Helper.isNull((String) tmpField)) {

      if (mapping.containsKey(new SerializationMappingKey(tmpField.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(tmpField.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")));
        StringSerializer.serialize(dataWriter, (String) tmpField, "urn:uddi-org:api", "authInfo");

      } else {

        StringSerializer.serialize(dataWriter, (String) tmpField, "urn:uddi-org:api", "authInfo");
      }
    }

    tmpField = uddiObject.getServiceKeyArrayList();
    if (! Helper.isNull((StringArrayList) tmpField)) {
      // A null or empty key list produces no serviceKey elements.
      if (((StringArrayList) tmpField).size() > 0) {
        Serializer serializer = null;
        String namespaceURI = null;
        String localPart = null;
        SerializationMappingValue serializationMappingValue = null;
        StringArrayListIterator iter = ((StringArrayList) tmpField).stringArrayListIterator();
        while (iter.hasNext()) {
          String item = iter.next();
          // Lookup is per key. For keys s1, s2, s3 with no mapping entry, three serviceKey
          // elements are written in list order.
          if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "serviceKey")))) != null) {
            serializer = serializationMappingValue.getSerializer();
            namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
          } else {
            StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api", "serviceKey");
          }
        }
      }
    }
  }

  /**
   * No action is taken for this type.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException
  {
  }

  public void init(Configurable configurable) {
  }

  /**
   * Mechanism identifier shared with the matching deserializer.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
