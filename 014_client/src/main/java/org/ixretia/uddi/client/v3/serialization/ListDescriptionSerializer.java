/*
 * Writes a ListDescription as the {urn:uddi-org:api_v3}listDescription element. The chain entry
 * point picks the serialization mapping from the current client or endpoint context, falling back
 * to the default in ExtensionMapping. When an extender serializer is mapped for the object's
 * runtime class, the object is passed to it; otherwise this class enters the element, writes
 * attributes (none) and body, and leaves. The body always emits three integer children in a fixed
 * order.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This serializer can serialize class {@link ListDescription}.
 */
public class ListDescriptionSerializer implements XMLSerializer, Serializer {

  /**
   * Singleton instance
   */
  public final static ListDescriptionSerializer serializer = new ListDescriptionSerializer();

  /**
   * Returns the shared instance; no per-call state is kept in fields, so one object serves every
   * caller.
   */
  public static ListDescriptionSerializer getInstance() {
    return serializer;
  }


  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    // is there any serialization mapping in the service context?
    Map mapping = null;
    // A present client context replaces whatever the endpoint context gave, even with null. A null
    // result falls through to the default mapping.
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }
    if (mapping == null) {
      // no serialization mapping was found in the context, will use default one
      mapping = ExtensionMapping.serializationMapping;
    }

    // are there some extenders of this type?
    SerializationMappingValue serializationMappingValue = null;
    // The key is the data's runtime class name plus the listDescription element, so only a class
    // registered under that exact name is redirected to another serializer.
    serializationMappingValue =
      (SerializationMappingValue) mapping.get
        (new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "listDescription")));
      if (serializationMappingValue != null) {
        Serializer serializer = serializationMappingValue.getSerializer();
        String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
        String localPart = serializationMappingValue.getElement().getLocalPart();
        // The extender writes under the element name from the mapping entry and gets the same
        // mapping for its own children.
        serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
        // we can serialize this object alone
        serialize(dataWriter, data, "urn:uddi-org:api_v3", "listDescription", mapping);
      }
  }

  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    // A non-ListDescription argument fails here with ClassCastException before any output is
    // produced.
    ListDescription uddiObject = (ListDescription)data;

    try {
      // Every write between enter and leave belongs to the listDescription element. An IOException
      // from any of them is wrapped in MessageCreatingException.
      dataWriter.enter(namespace, localName);

      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

      dataWriter.leave();
    } catch (IOException ioe) { throw new MessageCreatingException(ioe); }
  }

  /**
   * ListDescription has no XML attributes, so this writes nothing, but it keeps the same enter,
   * attributes, body, leave order as the other serializers.
   */
  public void serializeAttribute(TokenWriter dataWriter, ListDescription uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
  }

  /**
   * Writes includeCount, actualCount and listHead in that order. The values are primitive ints, so
   * there is no null test and every child is always written, including a value of 0. For example,
   * counts 10 and 25 with head 1 give three children carrying 10, 25 and 1.
   */
  public void serializeBody(TokenWriter dataWriter, ListDescription uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    int value = 0;
    SerializationMappingValue svm = null;

    value = uddiObject.getIncludeCount();
    // Mapping keys for these fields use the literal type name "int" in place of a runtime class
    // name, since a primitive value has no getClass.
    if (mapping.containsKey(new SerializationMappingKey("int", new QName("urn:uddi-org:api_v3", "includeCount")))) {
      // we know how to serialize this data element
      svm = (SerializationMappingValue)mapping.get
        (new SerializationMappingKey("int", new QName("urn:uddi-org:api_v3", "includeCount")));
      IntegerSerializer.serialize(dataWriter, value, "urn:uddi-org:api_v3", "includeCount");
    } else {
      // default, no mapping
      IntegerSerializer.serialize(dataWriter, value, "urn:uddi-org:api_v3", "includeCount");
    }

    value = uddiObject.getActualCount();
    if (mapping.containsKey(new SerializationMappingKey("int", new QName("urn:uddi-org:api_v3", "actualCount")))) {
      // we know how to serialize this data element
      svm = (SerializationMappingValue)mapping.get
        (new SerializationMappingKey("int", new QName("urn:uddi-org:api_v3", "actualCount")));
      IntegerSerializer.serialize(dataWriter, value, "urn:uddi-org:api_v3", "actualCount");
    } else {
      // default, no mapping
      IntegerSerializer.serialize(dataWriter, value, "urn:uddi-org:api_v3", "actualCount");
    }

    // listHead is written last; reordering these blocks changes the child order in the emitted
    // XML.
    value = uddiObject.getListHead();
    if (mapping.containsKey(new SerializationMappingKey("int", new QName("urn:uddi-org:api_v3", "listHead")))) {
      // we know how to serialize this data element
      svm = (SerializationMappingValue)mapping.get
        (new SerializationMappingKey("int", new QName("urn:uddi-org:api_v3", "listHead")));
      IntegerSerializer.serialize(dataWriter, value, "urn:uddi-org:api_v3", "listHead");
    } else {
      // default, no mapping
      IntegerSerializer.serialize(dataWriter, value, "urn:uddi-org:api_v3", "listHead");
    }
  }

  /**
   * No references are collected for this type, so the method does nothing.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }

  public void init(Configurable configurable) {
  }

  /**
   * The same literal is returned by the other classes in this document.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
