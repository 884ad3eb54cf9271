/*
 * Writes an IdentifierBag as an XML element, one child element per KeyedReference it holds. The
 * framework entry point picks a class-to-serializer mapping from the current call context and
 * checks it for a serializer registered for the object's runtime class. If none is registered, the
 * bag is written under its default element name. Each keyed reference is then written through the
 * same mapping lookup, falling back to KeyedReferenceSerializer. The object has no fields, so one
 * shared instance serves every call.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.IdentifierBag;
import org.ixretia.uddi.client.v1.struct.KeyedReference;
import org.ixretia.uddi.client.v1.struct.KeyedReferenceArrayList;
import org.ixretia.uddi.client.v1.struct.KeyedReferenceArrayListIterator;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class IdentifierBagSerializer implements XMLSerializer, Serializer {
  
  /**
   * Shared instance handed out by getInstance; with no per-call state it can be reused across
   * threads and messages.
   */
  public static final IdentifierBagSerializer serializer = new IdentifierBagSerializer();

  public static IdentifierBagSerializer getInstance() {
    return serializer;
  }

  
  /**
   * Framework entry point; context and next are not used, and all further dispatch goes through
   * the mapping resolved here.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException 
  {      
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
        mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }
    // The client context is read after the endpoint context, so when both exist the client's entry
    // wins, even when it is null and the endpoint had one.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();      
    if (serviceClientContext != null) {
        mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }
    // Falls back to the static extension mapping, so mapping is never null below.
    if (mapping == null) 
             mapping = ExtensionMapping.serializationMapping;

    SerializationMappingValue mappingValue = null;
    // The key pairs the object's runtime class name with the default element, so a registered
    // IdentifierBag subclass can be written by its own serializer under its own element name.
    mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "identifierBag"))); 
    if (mappingValue != null) {
          Serializer serializer = mappingValue.getSerializer();
          String namespace = mappingValue.getElement().getNamespaceURI();
          String localName = mappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, data, namespace, localName, mapping);  
    } else {
        serialize(dataWriter, data, "urn:uddi-org:api", "identifierBag", mapping);
    }
  }
  
  /**
   * Opens the element, writes attributes and then children, and closes it, so the children land
   * inside it; an IOException from the writer is rethrown as MessageCreatingException.
   */
  public void serialize(TokenWriter dataWriter, Object data, String ns, String name, Map mapping) throws MessageCreatingException {
      IdentifierBag obj = (IdentifierBag)data;
      try {
        dataWriter.enter(ns, name);
        serializeAttribute(dataWriter, obj, ns, name, mapping);
        serializeBody(dataWriter, obj, ns, name, mapping);
        dataWriter.leave();
      } catch (IOException e) {
        throw new MessageCreatingException(e);
      }
  }

  /**
   * An identifier bag carries no XML attributes, so nothing is written here.
   */
  public void serializeAttribute(TokenWriter dataWriter, IdentifierBag obj, String ns, String name, Map mapping) throws MessageCreatingException {
  }
  
  public void serializeBody(TokenWriter dataWriter, IdentifierBag obj, String ns, String name, Map mapping) throws MessageCreatingException, IOException 
  {
      KeyedReferenceArrayList keyedReferenceArrayList = obj.getKeyedReferenceArrayList();
      // A null or empty list writes nothing, leaving an empty identifierBag element.
      if (!Helper.isNull(keyedReferenceArrayList) && keyedReferenceArrayList.size() > 0) {
          SerializationMappingValue mappingValue = null;
          Serializer serializer = null;
          String ns2 = null;
          String name2 = null;
          for (KeyedReferenceArrayListIterator i = keyedReferenceArrayList.keyedReferenceArrayListIterator(); i.hasNext();) {
              KeyedReference value = i.next();
              // The lookup runs per item, so a list mixing KeyedReference subclasses gives each
              // item its own registered serializer and element name.
              if ((mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(value.getClass().getName(), 
                      new QName("urn:uddi-org:api", "keyedReference")))) != null) {

                  serializer = mappingValue.getSerializer();
                  ns2 = mappingValue.getElement().getNamespaceURI();
                  name2 = mappingValue.getElement().getLocalPart();
                  serializer.serialize(dataWriter, value, ns2, name2, mapping);
              } else {
                  // Unregistered items use the default keyed reference serializer and the default
                  // element name.
                  KeyedReferenceSerializer.getInstance().serialize(dataWriter, value, "urn:uddi-org:api", "keyedReference", mapping);
              }
          }
      }
  }
  
  /**
   * No references are collected; this serializer writes everything inline.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }
  public void init(Configurable entity) {
  }
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
