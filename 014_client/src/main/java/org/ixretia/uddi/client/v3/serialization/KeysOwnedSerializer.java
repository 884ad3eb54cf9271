/*
 * Writes a KeysOwned object as the {urn:uddi-org:api_v3}keysOwned XML element through a
 * TokenWriter. The chain entry point takes a serialization mapping from the current call context,
 * or the default from ExtensionMapping. If an extender serializer is registered for the object's
 * runtime class, the object is handed to it; otherwise this class writes the element itself.
 * Writing is split into enter, attributes, body and leave, and the body emits optional fromKey and
 * toKey children as strings, with fromKey first.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeysOwned;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This serializer can serialize class {@link KeysOwned}.
 */
public class KeysOwnedSerializer implements XMLSerializer, Serializer {

  /**
   * Singleton instance
   */
  public final static KeysOwnedSerializer serializer = new KeysOwnedSerializer();

  /**
   * Returns the shared instance; the class has no instance fields, so one object serves all
   * callers.
   */
  public static KeysOwnedSerializer getInstance() {
    return serializer;
  }


  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    // is there any serialization mapping in the service context?
    Map mapping = null;
    // The endpoint context is read first, but a present client context overwrites that result,
    // even with null. A null result then falls back to the default mapping below.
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
    // The key pairs the runtime class name of data with the keysOwned element, so a class
    // registered in the mapping gets its own serializer. For a plain KeysOwned with no entry, the
    // lookup returns null and the else branch runs.
    serializationMappingValue =
      (SerializationMappingValue) mapping.get
        (new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "keysOwned")));
      if (serializationMappingValue != null) {
        Serializer serializer = serializationMappingValue.getSerializer();
        String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
        String localPart = serializationMappingValue.getElement().getLocalPart();
        // The extender writes the element under the name stored in the mapping entry rather than
        // keysOwned, and receives the same mapping so nested values are resolved against it.
        serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
        // we can serialize this object alone
        serialize(dataWriter, data, "urn:uddi-org:api_v3", "keysOwned", mapping);
      }
  }

  /**
   * Casts data to KeysOwned, so any other type fails with ClassCastException before anything is
   * written.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    KeysOwned uddiObject = (KeysOwned)data;

    try {
      // enter and leave bracket the attribute and body writes, so everything written by the two
      // calls below lands inside this element. An IOException from any of them is rethrown as
      // MessageCreatingException.
      dataWriter.enter(namespace, localName);

      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

      dataWriter.leave();
    } catch (IOException ioe) { throw new MessageCreatingException(ioe); }
  }

  /**
   * KeysOwned carries no XML attributes, so nothing is written here. It still runs right after
   * enter, which is the only point where attributes could be added.
   */
  public void serializeAttribute(TokenWriter dataWriter, KeysOwned uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
  }

  /**
   * Writes fromKey then toKey as child elements, each only when Helper.isNull returns false for
   * it. Example: fromKey set and toKey null yields a single fromKey child, while both null yields
   * an empty keysOwned element.
   */
  public void serializeBody(TokenWriter dataWriter, KeysOwned uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    String value = null;
    SerializationMappingValue svm = null;

    value = uddiObject.getFromKey();
    if (!Helper.isNull(value)) {
      // The lookup key uses the value's runtime class name, which is java.lang.String for a key,
      // paired with the fromKey element.
      if (mapping.containsKey(new SerializationMappingKey(value.getClass().getName(), new QName("urn:uddi-org:api_v3", "fromKey")))) {
        // we know how to serialize this data element
        svm = (SerializationMappingValue)mapping.get
          (new SerializationMappingKey(value.getClass().getName(), new QName("urn:uddi-org:api_v3", "fromKey")));
        StringSerializer.serialize(dataWriter, value, "urn:uddi-org:api_v3", "fromKey");
      } else {
        // default, no mapping
        StringSerializer.serialize(dataWriter, value, "urn:uddi-org:api_v3", "fromKey");
      }

      // toKey is handled only after fromKey has been written, which keeps fromKey before toKey in
      // the output.
      value = uddiObject.getToKey();
      if (!Helper.isNull(value)) {
        if (mapping.containsKey(new SerializationMappingKey(value.getClass().getName(), new QName("urn:uddi-org:api_v3", "toKey")))) {
          // we know how to serialize this data element
          svm = (SerializationMappingValue)mapping.get
            (new SerializationMappingKey(value.getClass().getName(), new QName("urn:uddi-org:api_v3", "toKey")));
          StringSerializer.serialize(dataWriter, value, "urn:uddi-org:api_v3", "toKey");
        } else {
          // default, no mapping
          StringSerializer.serialize(dataWriter, value, "urn:uddi-org:api_v3", "toKey");
        }
      }
    } else {
      // Reached when fromKey is absent; toKey is still written on its own, so the
      // fromKey-before-toKey order holds in every case.
      value = uddiObject.getToKey();
      if (!Helper.isNull(value)) {
        if (mapping.containsKey(new SerializationMappingKey(value.getClass().getName(), new QName("urn:uddi-org:api_v3", "toKey")))) {
          // we know how to serialize this data element
          svm = (SerializationMappingValue)mapping.get
            (new SerializationMappingKey(value.getClass().getName(), new QName("urn:uddi-org:api_v3", "toKey")));
          StringSerializer.serialize(dataWriter, value, "urn:uddi-org:api_v3", "toKey");
        } else {
          // default, no mapping
          StringSerializer.serialize(dataWriter, value, "urn:uddi-org:api_v3", "toKey");
        }
      }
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
   * The same literal is returned by each class in this document.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
