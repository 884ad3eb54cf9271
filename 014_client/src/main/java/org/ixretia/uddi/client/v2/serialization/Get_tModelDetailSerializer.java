/*
 * Writes a get_tModelDetail request object as XML, namespace urn:uddi-org:api_v2. The framework
 * entry chooses a serialization mapping from the current endpoint or client context, falling back
 * to ExtensionMapping's static table. It then either hands the object to a serializer registered
 * for its class or writes the element itself. Writing itself goes enter, the optional generic
 * attribute, the body (authInfo, then one tModelKey element per key), then leave. Each tModelKey
 * can be rerouted through the mapping one item at a time.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Get_tModelDetail;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_tModelDetailSerializer implements XMLSerializer, Serializer {
  
  /**
   * A single shared instance; the class keeps no fields, so getInstance can hand the same object
   * to every caller.
   */
  public static final Get_tModelDetailSerializer serializer = new Get_tModelDetailSerializer();

  public static Get_tModelDetailSerializer getInstance() {
    return serializer;
  }

  /**
   * Framework entry point: resolves the mapping table, then dispatches on the runtime class of
   * data paired with the default element name.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    Map                      mapping                 = null;
    ServiceEndpointContext   serviceEndpointContext  = Current.getServiceEndpointContext();
    ServiceClientContext     serviceClientContext    = Current.getServiceClientContext();
    
    if (serviceEndpointContext != null) {
      mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
    }
    // Checked after the endpoint context, so a client context wins when both exist. If the client
    // context exists but has no serializationMapping entry, mapping becomes null again and the
    // static table is used, even when the endpoint supplied one.
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue serializationMappingValue = null;
    
    // The key is (runtime class name, {urn:uddi-org:api_v2}get_tModelDetail). A hit means a
    // registered serializer takes over; a miss falls through to this class's own writer.
    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "get_tModelDetail")))) != null) {
      Serializer serializer  = serializationMappingValue.getSerializer();
      String uri             = serializationMappingValue.getElement().getNamespaceURI();
      String localName       = serializationMappingValue.getElement().getLocalPart();
      // The delegate writes the element under its registered namespace and local name, not the
      // default get_tModelDetail name.
      serializer.serialize(dataWriter, data, uri, localName, mapping);
    }
    else {
      serialize(dataWriter, data, "urn:uddi-org:api_v2", "get_tModelDetail", mapping);
    }
  }

  /**
   * Casts data to Get_tModelDetail, so any other type fails with ClassCastException. Attributes
   * are written right after enter, before any child content, and leave closes the element. Writer
   * IOExceptions are wrapped as MessageCreatingException.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    Get_tModelDetail uddiObject = (Get_tModelDetail) data;
    
    try {
      dataWriter.enter(namespace, localName);
      // Binds the element's namespace as the default namespace, so child elements in
      // urn:uddi-org:api_v2 need no prefix.
      dataWriter.setPrefixForNamespace("", namespace);
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    }
    catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  

/**
 * Writes generic as an unqualified attribute (empty namespace), only when Helper.isNull does not
 * report it absent.
 */
public void serializeAttribute(TokenWriter dataWriter, Get_tModelDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
      String generic = uddiObject.getGeneric();
      if (!Helper.isNull(generic)) {
        StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
      }
  }

public void serializeBody(TokenWriter dataWriter, Get_tModelDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
      // authInfo is written as a child element by StringSerializer whenever present, always before
      // any tModelKey, which fixes the element order.
      String authInfo = uddiObject.getAuthInfo();
      if (!Helper.isNull(authInfo)) {
        if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
          SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
        
          StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
        }
        else {
          StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
        }
      }
      StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
      // A null or empty key list writes no tModelKey elements at all.
      if (!Helper.isNull(tModelKeyArrayList) && tModelKeyArrayList.size() > 0) {
        Serializer     serializer = null;
        String         uri        = null;
        String         localPart  = null;

        SerializationMappingValue serializationMappingValue = null;
        
        StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
        
        while (iterator.hasNext()) {
          String tModelKeyArrayItem = iterator.next();
          // Looks up each item separately. Since String is final, the class name is always
          // java.lang.String, so one registration for (java.lang.String, tModelKey) reroutes every
          // key.
          if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(tModelKeyArrayItem.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelKey")))) != null) {
            serializer   = serializationMappingValue.getSerializer();
            uri          = serializationMappingValue.getElement().getNamespaceURI();
            localPart    = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, tModelKeyArrayItem, uri, localPart, mapping);
          }
          else {
            // With no mapping entry, the key is written as a plain {urn:uddi-org:api_v2}tModelKey
            // text element.
            StringSerializer.serialize(dataWriter, tModelKeyArrayItem, "urn:uddi-org:api_v2", "tModelKey");
          }
        }
      }
  }

  /**
   * The mechanism identifier reported to the framework; init and grabReferences are no-ops.
   */
  public String getMechanismType() { return "ixretia:xmlser/1.0"; }
  
  public void init(Configurable configuration) { }

  public void grabReferences(Object value, SerializationContext context, SerializationChain next) throws MessageCreatingException { }

}
