/*
 * Writes a Property as a property element whose name and value go into unqualified attributes,
 * with an empty body. The framework entry point resolves the serialization mapping from the client
 * or endpoint context, or else the shared default. A mapping entry for the object's class can
 * redirect output to another serializer and element. Unlike the get_userAccount serializer, it
 * does not bind the element's namespace as the default prefix.
 */
package org.ixretia.uddi.account.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.Property;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PropertySerializer implements XMLSerializer, Serializer {
  /**
   * Shared instance with no per-call state.
   */
  public static final PropertySerializer serializer = new PropertySerializer();

  public static PropertySerializer getInstance() {
    return PropertySerializer.serializer;
  }

  public void serialize(TokenWriter dataWriter, Object data,
    SerializationContext context, SerializationChain chain)
    throws MessageCreatingException {
    Map mapping = null;
    ServiceEndpointContext serviceContext = Current.getServiceEndpointContext();

    if (serviceContext != null) {
      mapping = (Map) serviceContext.getContextData().get(
          "serializationMapping");
    }

    ServiceClientContext serviceClientContext = Current.getServiceClientContext();

    // Client context mapping wins when that context exists, even if it has no entry.
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get(
          "serializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue implementationMapping = null;

    // A class-specific entry supplies its own serializer and element name, for example a subclass
    // written under a different element.
    if ((implementationMapping = (SerializationMappingValue) mapping.get(
            new SerializationMappingKey(data.getClass().getName(),
              new QName("http://ixretia.com/uddi/account/5.0", "property")))) != null) {
      Serializer implementationSerializer = implementationMapping.getSerializer();
      String implementationNamespace = implementationMapping.getElement()
                                                            .getNamespaceURI();
      String implementationElementName = implementationMapping.getElement()
                                                              .getLocalPart();

      implementationSerializer.serialize(dataWriter, data,
        implementationNamespace, implementationElementName, mapping);
    } else {
      serialize(dataWriter, data, "http://ixretia.com/uddi/account/5.0",
        "property", mapping);
    }
  }

  /**
   * data must be a Property; the cast is unguarded, and only IOException is wrapped.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace,
    String elementName, Map mapping) throws MessageCreatingException {
    Property uddiObject = (Property) data;

    try {
      dataWriter.enter(namespace, elementName);
      // Attributes are written right after enter so they land on the start tag, before any body
      // content.
      serializeAttribute(dataWriter, uddiObject, namespace, elementName,
        mapping);
      serializeBody(dataWriter, uddiObject, namespace, elementName, mapping);
      dataWriter.leave();
    } catch (java.io.IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  /**
   * Each attribute is written only when Helper.isNull does not report it, and in the empty
   * namespace so it matches the unqualified form the deserializer accepts. Reading back requires
   * both, so output that lacks either is rejected.
   */
  public void serializeAttribute(TokenWriter dataWriter,
    Property uddiObject, String namespace, String elementName, Map mapping)
    throws MessageCreatingException {
    String name = uddiObject.getName();

    if (!(Helper.isNull(name))) {
      StringSerializer.serializeAttribute(dataWriter, name, "", "name");
    }

    String value = uddiObject.getValue();

    if (!(Helper.isNull(value))) {
      StringSerializer.serializeAttribute(dataWriter, value, "", "value");
    }
  }

  /**
   * The body is always empty; all data travels in attributes.
   */
  public void serializeBody(TokenWriter dataWriter, Property uddiObject,
    String namespace, String elementName, Map mapping)
    throws MessageCreatingException, java.io.IOException {
  }

  /**
   * Nothing is collected for this type.
   */
  public void grabReferences(Object data, SerializationContext context,
    SerializationChain next) throws MessageCreatingException {
  }

  public void init(Configurable conf) {
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
