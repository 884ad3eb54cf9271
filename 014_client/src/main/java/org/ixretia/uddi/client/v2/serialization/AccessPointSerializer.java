/*
 * Writes an AccessPoint as an XML element, with URLType as an unqualified attribute and the value
 * as text content. The framework entry point picks a serialization mapping from the current
 * endpoint or client context, preferring the client one, or falls back to the ExtensionMapping
 * default. If that mapping registers a Serializer for the object's class, that Serializer writes
 * the element under its own element name; otherwise accessPoint is written in the UDDI v2
 * namespace. The five-argument serialize opens the element, writes the attribute before the body,
 * and closes it.
 */
package org.ixretia.uddi.client.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.v2.struct.AccessPoint;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.URLType;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class AccessPointSerializer implements XMLSerializer, Serializer {
  public static final AccessPointSerializer serializer = new AccessPointSerializer();

  public static AccessPointSerializer getInstance() {
    return serializer;
  }

  public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue serializationMappingValue = null;
    // The key uses the runtime class name exactly, so a subclass of AccessPoint needs its own
    // entry to be redirected.
    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "accessPoint")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      java.lang.String namespace = serializationMappingValue.getElement().getNamespaceURI();
      java.lang.String name = serializationMappingValue.getElement().getLocalPart();
      // The mapped Serializer receives the mapping too, so any nested lookups it performs see the
      // same table.
      serializer.serialize(dataWriter, data, namespace, name, mapping);
    }
    else {
      serialize(dataWriter, data, "urn:uddi-org:api_v2", "accessPoint", mapping);
    }
  }

  public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws MessageCreatingException {
    AccessPoint struct = (AccessPoint) data;

    try {
      // The attribute is written straight after enter and before the body text, the order an
      // element's start tag requires.
      dataWriter.enter(namespace, name);
      serializeAttribute(dataWriter, struct, namespace, name, mapping);
      

      serializeBody(dataWriter, struct, namespace, name, mapping);
      dataWriter.leave();
    } catch (IOException ioe) {
      throw new MessageCreatingException(ioe);
    }
  }

  public void serializeAttribute(TokenWriter dataWriter, AccessPoint struct, String namespace, String name, Map mapping) throws MessageCreatingException {
    URLType attr_URLType = struct.getURLType();
    // A null URLType writes no attribute at all. Otherwise the enum's value from EnumHelper is
    // written as URLType with an empty namespace, and any failure is wrapped as
    // MessageCreatingException.
    if (!Helper.isNull(attr_URLType)) {
      try {
        StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(attr_URLType), "", "URLType");
      } catch (Exception ex) {
        throw new MessageCreatingException(ex);
      }
    }
  }

  public void serializeBody(TokenWriter dataWriter, AccessPoint struct, String namespace, String name, Map mapping) throws MessageCreatingException, IOException {
    // The value is written unchanged as the element's text content.
    dataWriter.writeContent(struct.getValue());
  }

  /**
   * AccessPoint holds no referenced objects, so there is nothing to collect.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }

  public void init(Configurable configurable) {
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
