/*
 * Writes a Description as an element with an optional xml:lang attribute and the description text
 * as character content. The framework entry point chooses the serialization map from the current
 * context. It hands the object to a serializer registered for the object's class under the
 * description QName, and otherwise writes the element itself under the UDDI v3 description name.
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
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class DescriptionSerializer implements XMLSerializer,Serializer {
  /**
   * Shared instance; the class has no instance fields.
   */
  public static final DescriptionSerializer serializer = new DescriptionSerializer();
    public static DescriptionSerializer getInstance() {
      return serializer;
  }
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
      throws MessageCreatingException {
        // A client context overrides an endpoint context, even with a null map; the static
        // ExtensionMapping table is used only when no map is found.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;
        SerializationMappingValue serializationMappingValue = null;
        // A hit sends the whole object to the registered serializer and element name instead of
        // this class.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),new QName("urn:uddi-org:api_v3", "description")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        }
        else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "description", mapping);
        }
    }
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName,Map mapping)
      throws MessageCreatingException {
      Description  uddiObject=(Description )data;
      try {
          // Attributes belong to the start tag, so serializeAttribute runs before serializeBody
          // writes content; leave then closes the element. An IOException skips leave and is
          // wrapped in MessageCreatingException.
          dataWriter.enter(namespace, localName);
          serializeAttribute(dataWriter, uddiObject, namespace, localName,mapping);
          serializeBody(dataWriter, uddiObject, namespace, localName,mapping);
          dataWriter.leave();
      }
      catch (IOException exception) {
          throw new MessageCreatingException(exception);
      }
  }
  public void serializeAttribute(TokenWriter dataWriter, Description  uddiObject, String namespace, String localName,Map mapping)
      throws MessageCreatingException {
      String langField =  uddiObject.getLang();
      // lang is written only when Helper.isNull reports a value; it goes in the XML namespace, so
      // it appears as xml:lang.
      if(!Helper.isNull(langField)){
          StringSerializer.serializeAttribute(dataWriter, langField, "http://www.w3.org/XML/1998/namespace", "lang");
      }
  }
  public void serializeBody(TokenWriter dataWriter,Description  uddiObject, String namespace, String localName,Map mapping)
      throws MessageCreatingException, IOException {
      String valueField =  uddiObject.getValue();
      // A null value writes no content and leaves an empty element; an empty string is passed to
      // writeContent unchanged.
      if(valueField != null){
       dataWriter.writeContent( uddiObject.getValue());
        }
   }
/**
 * Left empty: no references are gathered for this type.
 */
public void grabReferences(Object object, SerializationContext serializationcontext,
                           SerializationChain serializationchain)
      throws MessageCreatingException {
  }
public void init(Configurable configurable) {
  }
public String getMechanismType() {
      return "ixretia:xmlser/1.0";
  }
}
