/*
 * Writes a CompletionStatus enumeration value as a UDDI v3 completionStatus element whose text is
 * the constant's string value. The framework entry point takes its mapping table from the current
 * client context if present, else from the endpoint context, else from the default extension
 * mapping. A mapping entry keyed by the value's class name and the completionStatus name supplies
 * a different serializer and element name; without one, the element is written under the UDDI v3
 * namespace. Writing opens the element, adds attributes (none here), writes the body and closes
 * the element.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.CompletionStatus;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CompletionStatusSerializer implements XMLSerializer, Serializer {

  public static final CompletionStatusSerializer serializer = new CompletionStatusSerializer();

  public static CompletionStatusSerializer getInstance() {
    return serializer;
  }

  public CompletionStatusSerializer() { }

  public void serialize(TokenWriter dataWriter, java.lang.Object data,
      SerializationContext serializationContext, SerializationChain serializationChain)
      throws MessageCreatingException {
    java.util.Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (java.util.Map) serviceEndpointContext.getContextData().get("serializationMapping");
    }

    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (java.util.Map) serviceClientContext.getContextData().get("serializationMapping");
    }

    if (mapping == null) {
      mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.serializationMapping;
    }
    SerializationMappingValue serializationMappingValue = null;

    // The lookup uses the runtime class name, so a subclass with its own mapping entry is written
    // by its registered serializer.
    if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "completionStatus")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      // The mapped serializer receives the element name from the mapping value rather than
      // completionStatus.
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    } else {
      // no mapped serializer found
      serialize(dataWriter, data, "urn:uddi-org:api_v3", "completionStatus", mapping);
    }
  }

  /**
   * Throws ClassCastException if data is not a CompletionStatus; write failures surface as
   * MessageCreatingException.
   */
  public void serialize(TokenWriter dataWriter,Object data,String namespace,String localName,Map map) throws MessageCreatingException{

    org.ixretia.uddi.client.v3.struct.CompletionStatus uddiObject = (org.ixretia.uddi.client.v3.struct.CompletionStatus) data;

    try{

    dataWriter.enter(namespace, localName);

    serializeAttribute(dataWriter, uddiObject, namespace, localName, map);

    serializeBody(dataWriter, uddiObject, namespace, localName, map);

    dataWriter.leave();

    }catch(IOException ex){
      throw new MessageCreatingException(ex);
    }
  }

  /**
   * CompletionStatus carries no attributes, so this writes nothing.
   */
  public void serializeAttribute(TokenWriter dataWriter,CompletionStatus uddiObject ,String namespace,String localName,Map map) throws MessageCreatingException{
  }

  public void serializeBody(TokenWriter dataWriter,CompletionStatus uddiObject ,String namespace,String localName,Map map) throws MessageCreatingException, IOException{

    // When Helper.isNull reports the value as null, the element stays empty, matching the
    // deserializer, which returns null for an empty element.
    if (!Helper.isNull(uddiObject)){
      try {
        String enumValue = EnumHelper.getEnumValue(uddiObject);
        dataWriter.writeContent(enumValue);
      }catch(Exception ex){
        throw new MessageCreatingException(ex);
      }
    }
  }

  /**
   * No references are collected, since the value is written inline as plain text.
   */
  public void grabReferences(Object object, SerializationContext serializationContext, SerializationChain serializationChain)
        throws MessageCreatingException {

    }

  public void init(Configurable configurable) {
    // do nothing
  }

  public java.lang.String getMechanismType() {
    return ("ixretia:xmlser/1.0");
  }

}
