/*
 * Writes a PublisherAssertion as a UDDI v2 publisherAssertion element. The framework entry point
 * takes the mapping table from the current endpoint or client context, or from ExtensionMapping's
 * table. It then either passes the object to a serializer registered for its runtime class or
 * writes the standard element itself. The element gets no attributes, and its children fromKey,
 * toKey and keyedReference appear in the order PublisherAssertionDeserializer reads them, skipping
 * any value that Helper.isNull flags.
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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.KeyedReference;
import org.ixretia.uddi.client.v2.struct.PublisherAssertion;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PublisherAssertionSerializer
    implements XMLSerializer, Serializer {

    /**
     * Holds no per-call state, so this one instance is shared by all callers.
     */
    public static final PublisherAssertionSerializer serializer =
        new PublisherAssertionSerializer();

    public static PublisherAssertionSerializer getInstance() {
        return serializer;
    }

    public void serialize(
        TokenWriter dataWriter,
        Object data,
        SerializationContext context,
        SerializationChain next)
        throws MessageCreatingException {
        Map mapping = null;
        SerializationMappingValue serializationMappingValue = null;

        ServiceEndpointContext serviceEndpointContext =
            Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping =
                (Map) (serviceEndpointContext.getContextData().get("serializationMapping"));
        }
        // A client context, when present, replaces the endpoint's table even if its own entry is
        // absent; a null result falls back to the default table.
        ServiceClientContext serviceClientContext =
            Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping =
                (Map) (serviceClientContext.getContextData().get("serializationMapping"));
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        // The lookup uses the object's runtime class name, so a class registered in the table is
        // written by that entry's serializer and under that entry's element QName instead of
        // publisherAssertion.
        if (
            (serializationMappingValue =
                (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "publisherAssertion"))))
                != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } 
        else {
            serialize(
                dataWriter,data,
                "urn:uddi-org:api_v2",
                "publisherAssertion", mapping);
        }
    }

  /**
   * Opens the element with enter and closes it with leave, so attributes and body must be written
   * between them; data must be a PublisherAssertion or the cast throws ClassCastException.
   */
  public void serialize(
      TokenWriter dataWriter,
      Object data,
      String namespace,
      String localName,
      Map mapping)
      throws MessageCreatingException {
      PublisherAssertion uddiObject = (PublisherAssertion) data;
      try {
          dataWriter.enter(namespace, localName);
          // Attributes go before the body, since they belong to the start tag just opened.
          serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
          serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
          dataWriter.leave();

      } catch (IOException e) {
          throw new MessageCreatingException(e);
      }
  }
  
  /**
   * Writes nothing; the element carries no attributes here.
   */
  public void serializeAttribute(
      TokenWriter dataWriter,
      PublisherAssertion uddiObject,
      String namespace,
      String localName,
      Map mapping)
      throws MessageCreatingException {

  }
  
  /**
   * Children are written in the order fromKey, toKey, keyedReference;
   * PublisherAssertionDeserializer accepts them only in this order and requires all three.
   */
  public void serializeBody(
      TokenWriter dataWriter,
      PublisherAssertion uddiObject,
      String namespace,
      String localName,
      Map mapping)
      throws MessageCreatingException, IOException {

      String fromKey = uddiObject.getFromKey();
      // Both branches below write the key as a fromKey element in the UDDI v2 namespace.
      if (!Helper.isNull(fromKey)) {
          if (
              mapping.containsKey(
                  new SerializationMappingKey((fromKey.getClass().getName()), new QName("urn:uddi-org:api_v2", "fromKey")))) {
              SerializationMappingValue serializationMappingValue =
                  ((SerializationMappingValue) mapping.get(
                      new SerializationMappingKey(fromKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "fromKey"))));
     	        StringSerializer.serialize(dataWriter, fromKey, "urn:uddi-org:api_v2", "fromKey");
          } 
          else {
            StringSerializer.serialize(
            dataWriter, fromKey,
            "urn:uddi-org:api_v2", "fromKey");
          }
      }
      String toKey = uddiObject.getToKey();
      // Both branches below write the key as a toKey element in the UDDI v2 namespace.
      if (!Helper.isNull(toKey)) {
          if (
              mapping.containsKey(
                  new SerializationMappingKey((toKey.getClass().getName()), new QName("urn:uddi-org:api_v2", "toKey")))) {
              SerializationMappingValue serializationMappingValue =
                  ((SerializationMappingValue) mapping.get(
                      new SerializationMappingKey(toKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "toKey"))));
     	        StringSerializer.serialize(dataWriter, toKey, "urn:uddi-org:api_v2", "toKey");
          } 
          else {
            StringSerializer.serialize(
            dataWriter, toKey,
            "urn:uddi-org:api_v2", "toKey");
          }
      }
      KeyedReference keyedReference = uddiObject.getKeyedReference();
      // A keyedReference whose runtime class has a mapping entry is written by that entry's
      // serializer, under its element name; otherwise KeyedReferenceSerializer writes the standard
      // element, passing mapping on for nested values.
      if (!Helper.isNull(keyedReference)) {
          if (
              mapping.containsKey(
                  new SerializationMappingKey((keyedReference.getClass().getName()), new QName("urn:uddi-org:api_v2", "keyedReference")))) {
              SerializationMappingValue serializationMappingValue =
                (
                  (SerializationMappingValue) mapping.
                    get(
                      new SerializationMappingKey(
                        keyedReference.getClass().getName(), new QName("urn:uddi-org:api_v2", "keyedReference"))));
              Serializer serializer = serializationMappingValue.getSerializer();
              String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
              String localPart = serializationMappingValue.getElement().getLocalPart();
              serializer.serialize(
              dataWriter, keyedReference,
              namespaceURI, localPart, mapping);
          }
          else {
            KeyedReferenceSerializer.getInstance().serialize(
            dataWriter, keyedReference,
            "urn:uddi-org:api_v2", "keyedReference", mapping);
          }
      }
  }

    /**
     * Does nothing, so this serializer registers no references with the context.
     */
    public void grabReferences(
        Object data,
        SerializationContext context,
        SerializationChain next)
        throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Matches the identifier returned by PublisherAssertionDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
