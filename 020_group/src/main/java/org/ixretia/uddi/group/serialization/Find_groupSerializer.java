package org.ixretia.uddi.group.serialization;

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
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.FindQualifier;
import org.ixretia.uddi.group.struct.FindQualifierArrayList;
import org.ixretia.uddi.group.struct.FindQualifierArrayListIterator;
import org.ixretia.uddi.group.struct.Find_group;
import org.ixretia.uddi.group.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for the find_group element.
 */
public class Find_groupSerializer implements XMLSerializer, Serializer {

  /**
   * Stateless singleton; the mapping is passed per call instead of being stored.
   */
  public static final Find_groupSerializer serializer = new Find_groupSerializer();

  public static Find_groupSerializer getInstance() {
    return serializer;
  }

  /**
   * XML serialization based on XMLSerializerInterface.
   * Serializes object which is instance of the Find_group class.
   *
   * @param dataWriter Stream writer
   * @param data Instance of object to serialize
   * @param context Serialization context
   * @param next Serialization chain (unused for now)
   * @throws MessageCreatingException In case of IO problem
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    // Client-context mapping wins over endpoint-context mapping; the static ExtensionMapping table
    // is the fallback.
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
    // The lookup is keyed on the runtime class name. A subclass of Find_group registered in the
    // mapping is written by its own serializer under its own element name.
    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "find_group")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    } else {
      serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "find_group", mapping);
    }
  }

  /**
   * Serializes whole object to this writer.
   * The actual type is delivered separate from the data instance. 
   * This way the writer can write extended object with different 
   * elementName/namespaceUri but must still declare the same objectType.
   * @param dataWriter Stream writer
   * @param data Instance of object to serialize
   * @param namespace Namespace to be used when writing elements
   * @param localName Name of element to write in
   * @param mapping to support inheritance
   * @throws MessageCreatingException In case of IO problem
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {

    // data must be a Find_group or subclass; any other type fails this cast with a
    // ClassCastException, which is not wrapped.
    Find_group uddiObject = (Find_group) data;
    try {
      // writing Find_group element
      dataWriter.enter(namespace, localName);

      // write default namespace
      dataWriter.setPrefixForNamespace("", namespace);


      // writing Find_group attributes
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

      // writing Find_group body
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

      // end writing Find_group element
      dataWriter.leave();
    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  /**
   * Serializes just attributes of whole object.
   * @param dataWriter Stream writer
   * @param namespace Namespace to be used when writing elements
   * @param localName Name of element to write in
   * @param mapping to support inheritance
   * @throws MessageCreatingException In case of IO problem
   */
  public void serializeAttribute(TokenWriter dataWriter, Find_group uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

    // write attribute maxRows
    Integer maxRows = uddiObject.getMaxRows();
    // Null values are omitted entirely. Both attributes are written without a namespace, matching
    // the deserializer, which only accepts unqualified maxRows and listHead.
    if (!Helper.isNull(maxRows)) {
      IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
    }

    // write attribute listHead
    Integer listHead = uddiObject.getListHead();
    if (!Helper.isNull(listHead)) {
      IntegerSerializer.serializeAttribute(dataWriter, listHead, "", "listHead");
    }

  }

  /**
   * Serializes just elements, sequences... of whole object.
   * @param dataWriter Stream writer
   * @param namespace Namespace to be used when writing elements
   * @param localName Name of element to write in
   * @param mapping to support inheritance
   * @throws MessageCreatingException In case of IO problem
   * @throws IOException In case of IO problem
   */
  public void serializeBody(TokenWriter dataWriter, Find_group uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

    // write field authInfo 
    String authInfoField = uddiObject.getAuthInfo();
    // Elements are written in the order authInfo, findQualifier, name, because the deserializer
    // accepts them only in that sequence.
    if (!Helper.isNull(authInfoField)) {
      // Both branches write a plain authInfo element; the mapping value is looked up but not used.
      if(mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "authInfo")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "authInfo")));
        StringSerializer.serialize(dataWriter, authInfoField, "http://ixretia.com/uddi/group/5.0", "authInfo");
      } else {
        StringSerializer.serialize(dataWriter, authInfoField, "http://ixretia.com/uddi/group/5.0", "authInfo");
      }
    }

    // write field findQualifier
    FindQualifierArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
    // A null or empty list writes nothing, so on read the field comes back as null, not as an
    // empty list.
    if (!Helper.isNull(findQualifierArrayList) && findQualifierArrayList.size() > 0) {
      Serializer serializer = null;
      String namespaceURI = null;
      String localPart = null;
      SerializationMappingValue serializationMappingValue = null;

      for (FindQualifierArrayListIterator i = findQualifierArrayList.findQualifierArrayListIterator(); i.hasNext();) {
        FindQualifier item = i.next();


        // Each item is dispatched by its own runtime class. A mapped subclass is written under its
        // registered element, which the deserializer recognises through the same extension
        // mapping.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "findQualifier")))) != null) {
          serializer = serializationMappingValue.getSerializer();
          namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
          localPart = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
        } else {
          FindQualifierSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/group/5.0", "findQualifier", mapping);
        }

      }

    }

    // write field name 
    String nameField = uddiObject.getName();
    // Skipping a null name produces output that the deserializer rejects, since it requires a name
    // element.
    if (!Helper.isNull(nameField)) {
      // As with authInfo, both branches write the same plain name element.
      if(mapping.containsKey(new SerializationMappingKey(nameField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "name")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(nameField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "name")));
        StringSerializer.serialize(dataWriter, nameField, "http://ixretia.com/uddi/group/5.0", "name");
      } else {
        StringSerializer.serialize(dataWriter, nameField, "http://ixretia.com/uddi/group/5.0", "name");
      }
    }

  }



  /**
   * Grab references during serialization.
   * Does nothing.
   * @param data Instance of object to examine
   * @param context Serialization context to work with (registry of objects)
   * @param next Serialization chain (unused for now)
   * @throws MessageCreatingException In case of IO problem
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }

  public void init(Configurable configurable) {
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
