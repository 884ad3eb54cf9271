/*
 * Writes a Delete_publisherAssertions object as XML, the reverse of
 * Delete_publisherAssertionsDeserializer. The WASP entry point picks a serialization mapping from
 * the current context and either delegates to a serializer registered for the object's class or
 * writes the standard delete_publisherAssertions element itself. The element is written as the
 * generic attribute, then an authInfo child, then one publisherAssertion child per list item. Each
 * item can in turn be routed through the mapping.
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
import org.ixretia.uddi.client.v2.struct.Delete_publisherAssertions;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.PublisherAssertion;
import org.ixretia.uddi.client.v2.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v2.struct.PublisherAssertionArrayListIterator;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for Delete_publisherAssertions.<p>
 *
 * Package: <b><a href="unspc:interface:urn:uddi-org:api_v2::spi:">urn:uddi-org:api_v2</a>::<font color="red">Delete_publisherAssertions</font></b><p> <p><p> Intended to delete one or more existing assertions regarding the
 * relationships between businesses.<p> <p><p>
 * Elements:<p><table border="1"><caption>Elements</caption><tr><th>Name</th><th>Type</th>
 * <th>Cardinality</th></tr><td>authInfo</td><td><a href="unspc:struct:urn:uddi-org:api_v2::authToken">authToken</a></td><td><i>1</i>..1</td><tr><td>publisherAssertionArrayList
 * </td><td><a href="unspc:struct:urn:uddi-org:api_v2::publisherAssertionArrayList">publisherAssertionArrayList</a></td><td><i>1</i>..1</td></table><p>
 * Attributes:<p><table border="1"><caption>Attributes</caption><tr><th>Name</th><th>Type</th>
 * </tr><td>generic</td><td>xsd:string</td></table>
 */
public class Delete_publisherAssertionsSerializer implements XMLSerializer, Serializer {

  /**
   * Single shared instance; the class keeps no per-call fields.
   */
  public final static Delete_publisherAssertionsSerializer serializer = new Delete_publisherAssertionsSerializer();

  public static Delete_publisherAssertionsSerializer getInstance() {
    return serializer;
  }

  /**
   * The mapping is chosen as in the deserializer: the client context overrides the endpoint
   * context, and a null result falls back to ExtensionMapping.serializationMapping. The key uses
   * the object's runtime class name, so a registered subclass can be written under a different
   * element name.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if(serviceEndpointContext != null) {
      mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if(serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }
    SerializationMappingValue serializationMappingValue = null;
    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "delete_publisherAssertions")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      // body
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    } else {
      // body
      serialize(dataWriter, data, "urn:uddi-org:api_v2", "delete_publisherAssertions", mapping);
    }
  }

  /**
   * data must be a Delete_publisherAssertions, or the cast throws ClassCastException.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    Delete_publisherAssertions uddiObject = (Delete_publisherAssertions) data;

    try {
      dataWriter.enter(namespace, localName);
      // Binds the element's namespace as the default namespace, so child elements in the same
      // namespace can be written without a prefix.
      dataWriter.setPrefixForNamespace("", namespace);
      // attribute
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      // body 
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      // Attributes are written right after enter and before any child element; leave then closes
      // the element.
      dataWriter.leave();
    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }

  }

  public void serializeAttribute(TokenWriter dataWriter, Delete_publisherAssertions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

    String generic = uddiObject.getGeneric();
    // generic is written only when Helper.isNull reports a value, as an unqualified attribute.
    // That matches the deserializer, which accepts generic only with an empty namespace. An object
    // without generic still serializes, but the deserializer here rejects the result.
    if (!Helper.isNull(generic)) {
      StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
    }
  }

  public void serializeBody(TokenWriter dataWriter, Delete_publisherAssertions uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

    String authInfo = uddiObject.getAuthInfo();
    // Whether or not the mapping has an entry for authInfo, it is written as a plain string
    // element in the UDDI v2 namespace. A null authInfo produces no element.
    if (!Helper.isNull(authInfo)) {
      if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
        StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
      } else {
        StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
      }
    }

    PublisherAssertionArrayList publisherAssertionArrayList = uddiObject.getPublisherAssertionArrayList();
    // A null or empty list writes nothing, and no wrapper element is written in any case. Items
    // become direct publisherAssertion siblings, which is the form the deserializer reads.
    if (!Helper.isNull(publisherAssertionArrayList) && publisherAssertionArrayList.size() > 0) {
      Serializer serializer = null;
      String namespaceURI = null;
      String localPart = null;
      SerializationMappingValue serializationMappingValue = null;
      PublisherAssertionArrayListIterator iterator = publisherAssertionArrayList.publisherAssertionArrayListIterator();
      while (iterator.hasNext()) {
        PublisherAssertion item =iterator.next();
        // The mapping is looked up for each item by that item's runtime class. Example: if one
        // item's class is registered, that item goes to the mapped serializer under the mapped
        // QName, while the rest use PublisherAssertionSerializer.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "publisherAssertion")))) != null) {
          serializer = serializationMappingValue.getSerializer();
          namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
          localPart = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
        } else {
          PublisherAssertionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "publisherAssertion", mapping);
        }
      }
    }
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }

  public void init(Configurable conf) {
  }
}
