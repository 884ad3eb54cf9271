/*
 * Writes a HostingRedirector as a hostingRedirector element in urn:uddi-org:api_v2. The framework
 * entry picks a mapping from the endpoint or client context, or else ExtensionMapping's static
 * table. It delegates when a serializer is registered for the object's class, or else writes the
 * element itself. The element's only content is the optional bindingKey attribute.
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
import org.ixretia.uddi.client.v2.struct.HostingRedirector;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class HostingRedirectorSerializer implements XMLSerializer, Serializer {
  
  /**
   * A single shared, stateless instance handed out by getInstance.
   */
  public static final HostingRedirectorSerializer serializer = new HostingRedirectorSerializer();

  public static HostingRedirectorSerializer getInstance() {
    return serializer;
  }

  /**
   * Resolves the mapping with the client context checked last, so it overrides the endpoint.
   * Dispatch uses the key (runtime class name, {urn:uddi-org:api_v2}hostingRedirector).
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    Map                      mapping                 = null;
    ServiceEndpointContext   serviceEndpointContext  = Current.getServiceEndpointContext();
    ServiceClientContext     serviceClientContext    = Current.getServiceClientContext();
    
    if (serviceEndpointContext != null) {
      mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
    }
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue serializationMappingValue = null;
    
    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "hostingRedirector")))) != null) {
      Serializer serializer  = serializationMappingValue.getSerializer();
      String uri             = serializationMappingValue.getElement().getNamespaceURI();
      String localName       = serializationMappingValue.getElement().getLocalPart();
      // The registered serializer writes under its own element name taken from the mapping value.
      serializer.serialize(dataWriter, data, uri, localName, mapping);
    }
    else {
      serialize(dataWriter, data, "urn:uddi-org:api_v2", "hostingRedirector", mapping);
    }
  }

  /**
   * Casts data to HostingRedirector and writes enter, attributes, an empty body, then leave. The
   * result is an element with at most a bindingKey attribute and no children. Writer IOExceptions
   * become MessageCreatingException.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    HostingRedirector uddiObject = (HostingRedirector) data;
    
    try {
      dataWriter.enter(namespace, localName);
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    }
    catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  

/**
 * bindingKey is written unqualified (empty namespace) and omitted when Helper.isNull reports it
 * absent.
 */
public void serializeAttribute(TokenWriter dataWriter, HostingRedirector uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
      String bindingKey = uddiObject.getBindingKey();
      if (!Helper.isNull(bindingKey)) {
        StringSerializer.serializeAttribute(dataWriter, bindingKey, "", "bindingKey");
      }
  }

/**
 * Writes no child content.
 */
public void serializeBody(TokenWriter dataWriter, HostingRedirector uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
      
  }

  /**
   * The mechanism identifier reported to the framework; init and grabReferences are no-ops.
   */
  public String getMechanismType() { return "ixretia:xmlser/1.0"; }
  
  public void init(Configurable configuration) { }

  public void grabReferences(Object value, SerializationContext context, SerializationChain next) throws MessageCreatingException { }

}
