/*
 * Writes a Phone object as a UDDI v1 phone element, the counterpart of PhoneDeserializer. The
 * framework entry point chooses the serialization mapping. It then delegates to a serializer
 * registered for the object's runtime class or writes the standard element. The element carries
 * useType as an unqualified attribute when set, and the phone value as its text content.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Phone;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PhoneSerializer implements XMLSerializer, Serializer {

  // Singleton
  public static final PhoneSerializer serializer = new PhoneSerializer();

  /**
   * The class has no instance fields, so one shared instance serves every call.
   */
  public static PhoneSerializer getInstance() { return serializer; }


  // Serialization mechanism from XML Serializer

  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    Map mapping = null;
    // Client context's entry overrides the endpoint's whenever a client context exists, even if
    // absent; null falls back to the default table.
    ServiceEndpointContext m = Current.getServiceEndpointContext();
    if (m != null) {
      mapping = (Map)m.getContextData().get("serializationMapping");
    }
    ServiceClientContext sc = Current.getServiceClientContext();
    if (sc != null) {
      mapping = (Map)sc.getContextData().get("serializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }  

    SerializationMappingValue v = null;

    // E.g. a registered subclass of Phone is written by its own serializer under the entry's
    // element name; a plain Phone takes the standard phone element.
    if ((v = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "phone")))) != null) {
      org.ixretia.uddi.client.serialization.Serializer ser = v.getSerializer();
      String namespaceURI = v.getElement().getNamespaceURI();
      String localName = v.getElement().getLocalPart();
      ser.serialize(dataWriter,data, namespaceURI, localName, mapping);
    } else {
      serialize(dataWriter, data, "urn:uddi-org:api", "phone", mapping);
    }
  }

  
  // Serialization mechanism from Serializer interface

  public void serialize(TokenWriter dataWriter, Object data, String namespaceURI, String localName, Map mapping) throws MessageCreatingException {
    // The cast throws ClassCastException for any other object, before the element is opened.
    Phone uddiObject = (Phone)data;
    
    try {
      // Attribute then body, both between enter and leave; an IOException becomes
      // MessageCreatingException.
      dataWriter.enter(namespaceURI, localName);  

      {
        serializeAttribute(dataWriter, uddiObject, namespaceURI, localName, mapping);
        serializeBody(dataWriter, uddiObject, namespaceURI, localName, mapping);
      }
      dataWriter.leave();
    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  public void serializeAttribute(TokenWriter dataWriter, Phone uddiObject, String namespaceURI, String localName, Map mapping) throws MessageCreatingException {
    // Skipped when Helper.isNull holds. The empty namespace string writes the attribute
    // unqualified, which is the only form the deserializer accepts.
    String useType = uddiObject.getUseType();
    if (!(Helper.isNull(useType)))  
        StringSerializer.serializeAttribute(dataWriter,useType,"","useType");    
  }
  

  public void serializeBody(TokenWriter dataWriter, Phone uddiObject, String namespaceURI, String localName, Map mapping) throws MessageCreatingException, IOException {
    String value = uddiObject.getValue();
    // Written as the element's text; the deserializer stores an empty string when it finds no text
    // token.
    dataWriter.writeContent(value);
  }


  // Non XML serialization mechanism
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }


  // Infrastructure methods

  public void init(Configurable configurable) {
  }

  /**
   * Same mechanism string as the deserializers in this package.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
