/*
 * Writes a Result as an XML element, the counterpart of ResultDeserializer. The context-aware
 * serialize method picks a serialization mapping from the current endpoint or client context. If a
 * serializer is registered for the object's class and the result element, it takes over. Otherwise
 * a result element in urn:uddi-org:api is written here. That element carries keyType and errno as
 * unqualified attributes and an optional errInfo child, which may itself be redirected through the
 * same mapping.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.ErrInfo;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.KeyType;
import org.ixretia.uddi.client.v1.struct.Result;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class <code>ResultSerializer</code> is a serializer 
 * for the <code>org.ixretia.uddi.client.v1.struct.Result</code> class.
 *
 * @see org.ixretia.uddi.client.v1.struct.Result
 */
public class ResultSerializer implements XMLSerializer, Serializer {

  //
  // Shared instance returned by getInstance().
  //
  public final static ResultSerializer serializer = new ResultSerializer();
  /**
   * Returns the shared instance; the class has no other fields.
   */
  public static ResultSerializer getInstance() {
    return serializer;
  }


  /**
   * Serialize the <code>org.ixretia.uddi.client.v1.struct.Result</code> object into the <code>result</code> element
   * 
   * @param dataWriter underlying XML token writer
   * @param data serialized object
   * @param context serialization context
   * @param next serialization chain
   * 
   * @throws MessageCreatingException if an error occurs during output message creation
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException
  {
    // get serialization mapping from contexts
    Map mapping = null;
    // Same precedence as the deserializers: an existing client context replaces the endpoint's
    // mapping, and a null mapping falls back to ExtensionMapping.serializationMapping.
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
    // The key pairs the runtime class name of data with the result element, so a subclass can be
    // routed to its own serializer and element name; data must not be null here.
    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "result")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    } else
      serialize(dataWriter, data, "urn:uddi-org:api", "result", mapping);
  }


  
  
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
    throws MessageCreatingException
  {
    // data must be a Result; the cast sits outside the try, so a wrong type surfaces as
    // ClassCastException rather than MessageCreatingException.
    Result uddiObject = (Result)data;
    
    try {
      dataWriter.enter(namespace, localName);
      // Attributes are written right after enter and before the body, since they belong to the
      // start tag just opened.
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }



  public void serializeAttribute(TokenWriter dataWriter, Result uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException
  {
    KeyType keyType = uddiObject.getKeyType();
    // keyType is optional and is written as its enum value with an empty namespace, matching the
    // unqualified keyType the deserializer accepts.
    if(! Helper.isNull(keyType)) {
      try {
        StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(keyType), "", "keyType");
      } catch(Exception e) { throw new MessageCreatingException(e); }
    }
    
    
    int errno = uddiObject.getErrno();
    // errno is a primitive int and is written unconditionally, so an errno of 0 still produces the
    // attribute.
    IntegerSerializer.serializeAttribute(dataWriter, errno, "", "errno");
  }

  public void serializeBody(TokenWriter dataWriter, Result uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException, IOException
  {
    ErrInfo errInfo = uddiObject.getErrInfo();
    if (! Helper.isNull(errInfo)) {
      // The lookup uses errInfo's runtime class name, letting a registered serializer write it
      // under another element; otherwise ErrInfoSerializer writes {urn:uddi-org:api}errInfo. A
      // null errInfo writes no child.
      if (mapping.containsKey(new SerializationMappingKey(errInfo.getClass().getName(), new QName("urn:uddi-org:api", "errInfo")))) {
      SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(errInfo.getClass().getName(), new QName("urn:uddi-org:api", "errInfo")));
      serializationMappingValue.getSerializer().serialize(dataWriter, errInfo, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
      } else
      ErrInfoSerializer.getInstance().serialize(dataWriter, errInfo, "urn:uddi-org:api", "errInfo", mapping);
    }
  }
  
  /**
   * Collects nothing, so a Result adds no references to the chain.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException
  {
  }

  public void init(Configurable conf) {}

  /**
   * Same mechanism string as ResultDeserializer.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
