/*
 * Writes a Transfer_custody object as an XML element holding transferToken, a keyBag wrapper of
 * key strings, then transferOperationalInfo. The framework entry picks a serialization mapping
 * from the endpoint or client context, or the default. It looks up an override by the object's
 * class name and the transfer_custody name, and otherwise writes under the default name through
 * the Map-based serialize. That method opens the element, sets its namespace on the empty prefix,
 * writes attributes (none) and the body, then closes the element; each child is likewise routed to
 * a mapped serializer or its default one. The child order matches what
 * Transfer_custodyDeserializer reads.
 */
package org.ixretia.uddi.client.custody.v3.serialization;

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
import org.ixretia.uddi.client.custody.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.custody.v3.struct.TransferOperationalInfo;
import org.ixretia.uddi.client.custody.v3.struct.TransferToken;
import org.ixretia.uddi.client.custody.v3.struct.Transfer_custody;
import org.ixretia.uddi.client.custody.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Transfer_custodySerializer implements XMLSerializer, Serializer {
  /**
   * Shared instance; the class keeps no state, so one object serves all calls.
   */
  public static final Transfer_custodySerializer serializer = new Transfer_custodySerializer();

  public Transfer_custodySerializer() {
  }

  public static Transfer_custodySerializer getInstance() {return serializer;}

  public void serialize(TokenWriter dataWriter, 
                        Object data, 
                        SerializationContext context, 
                        SerializationChain next) throws MessageCreatingException {

    Map mapping = null;
    ServiceEndpointContext ctx = Current.getServiceEndpointContext();
    if (ctx != null) {
      mapping = (Map)ctx.getContextData().get("serializationMapping");
    }
    ServiceClientContext ctx2 = Current.getServiceClientContext();
    // As in the deserializer, a client context mapping replaces an endpoint one, and the default
    // applies only when neither gives a map.
    if (ctx2 != null) {
      mapping = (Map)ctx2.getContextData().get("serializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }
    SerializationMappingValue v = null;

    // The key is the runtime class name plus the default QName; a hit supplies both the serializer
    // and the element name, so a subclass can be written under another element.
    if ((v = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:custody_v3", "transfer_custody")))) != null) {
      Serializer serializer = v.getSerializer();
      String namespace = v.getElement().getNamespaceURI();
      String localName = v.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespace,localName,mapping);
    }
    else {
      serialize(dataWriter, data, "urn:uddi-org:custody_v3", "transfer_custody", mapping);
    }
  }

  public void serialize(TokenWriter dataWriter, 
                        Object data,
                        String namespace, 
                        String localName,
                        Map mapping) throws MessageCreatingException {

    Transfer_custody uddiObject = (Transfer_custody)data;

    try {
      dataWriter.enter(namespace, localName);

      dataWriter.setPrefixForNamespace("", namespace);

      // serializeAttribute writes nothing for this type, so the body follows the start tag
      // directly.
      serializeAttribute(dataWriter,  uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

      // Closes the element opened by enter; it is skipped if writing throws IOException.
      dataWriter.leave();

    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }

  }

  public void serializeAttribute(TokenWriter dataWriter,
                                 Transfer_custody uddiObject,
                                 String namespace, String localName, Map mapping) throws MessageCreatingException

  {

  }



  public void serializeBody(TokenWriter dataWriter, Transfer_custody uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException, IOException
  {
    
    TransferToken element1 = uddiObject.getTransferToken();
    // A transferToken that Helper.isNull reports as absent writes nothing, and the deserializer
    // then rejects the element as missing it.
    if (!Helper.isNull(element1)) {
      if (mapping.containsKey(new SerializationMappingKey(element1.getClass().getName(), new QName("urn:uddi-org:custody_v3", "transferToken")))) {
        SerializationMappingValue v = null;
        v = (SerializationMappingValue) mapping.get(new SerializationMappingKey(element1.getClass().getName(), new QName("urn:uddi-org:custody_v3", "transferToken")));
        Serializer serializer = v.getSerializer();
        serializer.serialize(dataWriter, element1, v.getElement().getNamespaceURI(),v.getElement().getLocalPart(), mapping);
      }
      else {
        TransferTokenSerializer.getInstance().serialize(dataWriter, element1, "urn:uddi-org:custody_v3", "transferToken", mapping);
      }
    }
    StringArrayList element2 = uddiObject.getKeyArrayList();
    // keyBag is always written in the custody namespace, even for a null or empty list, so an
    // empty list reads back as an empty keyBag and not as a missing element.
    dataWriter.enter("urn:uddi-org:custody_v3", "keyBag");
    if (!Helper.isNull(element2) && element2.size() > 0) {
        Serializer serializer = null;
        String namespace1 = null;
        String localName1 = null;
        SerializationMappingValue v = null;

        StringArrayListIterator iterator2 = element2.stringArrayListIterator();
        while (iterator2.hasNext()) {
          String arrayItem = iterator2.next();
            // Looks up each item by its class name, java.lang.String, and the key QName; a hit can
            // change both the serializer and the element name.
            if ((v = (SerializationMappingValue)mapping.get(new SerializationMappingKey(arrayItem.getClass().getName(), new QName("urn:uddi-org:custody_v3", "key")))) != null) {
                serializer = v.getSerializer();
                namespace1 = v.getElement().getNamespaceURI();
                localName1 = v.getElement().getLocalPart();
                serializer.serialize(dataWriter, arrayItem, namespace1,localName1,mapping);
            }
            else { 
              // Default form: one key element per string in the custody namespace.
              StringSerializer.serialize( dataWriter, arrayItem, "urn:uddi-org:custody_v3", "key");
            }
        }
    }
    // Closes keyBag whether or not any key was written.
    dataWriter.leave();
    TransferOperationalInfo element3 = uddiObject.getTransferOperationalInfo();
    // Same rule as transferToken: skipped when absent, otherwise a mapped or the default
    // serializer.
    if (!Helper.isNull(element3)) {
      if (mapping.containsKey(new SerializationMappingKey(element3.getClass().getName(), new QName("urn:uddi-org:custody_v3", "transferOperationalInfo")))) {
        SerializationMappingValue v = null;
        v = (SerializationMappingValue) mapping.get(new SerializationMappingKey(element3.getClass().getName(), new QName("urn:uddi-org:custody_v3", "transferOperationalInfo")));
        Serializer serializer = v.getSerializer();
        serializer.serialize(dataWriter, element3, v.getElement().getNamespaceURI(),v.getElement().getLocalPart(), mapping);
      }
      else {
        TransferOperationalInfoSerializer.getInstance().serialize(dataWriter, element3, "urn:uddi-org:custody_v3", "transferOperationalInfo", mapping);
      }
    }
  }

  /**
   * No references to collect; the method does nothing.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException
  {
  }

  /**
   * Same mechanism identifier as the deserializer.
   */
  public String getMechanismType()
  {
    return "ixretia:xmlser/1.0";
  }

  /**
   * Nothing to configure.
   */
  public void init(Configurable configurable)
  {
  }
}
