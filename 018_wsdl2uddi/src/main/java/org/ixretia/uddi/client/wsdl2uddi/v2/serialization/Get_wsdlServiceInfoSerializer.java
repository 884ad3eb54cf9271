/*
 * Writes a Get_wsdlServiceInfo object as an XML element. The framework entry point resolves the
 * serialization mapping the same way the deserializer does: client context first, then endpoint
 * context, then the ExtensionMapping default. A serializer mapped for the object's class and
 * element may write the object under the element name it is registered with. Otherwise this class
 * opens the element, writes attributes (none for this type) and the body, then closes it. The body
 * emits authInfo when present, then only the first present field of wsdl, serviceKey, bindingKey
 * and tModelKey.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Get_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for get_wsdlServiceInfo type from {http://ixretia.com/uddi/wsdl2uddi/v2/5.0}.
 */
public class Get_wsdlServiceInfoSerializer implements XMLSerializer, Serializer {

  /**
   * Shared instance; the class has no instance fields, so one object serves every call.
   */
  public static final Get_wsdlServiceInfoSerializer serializer = new Get_wsdlServiceInfoSerializer();

  public static Get_wsdlServiceInfoSerializer getInstance() {
    return serializer;
  }


  /**
   * If a client context exists without a "serializationMapping" entry, its null replaces any
   * endpoint mapping, and the default mapping is used.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    Map mapping = null;

    // check if custom serialization mapping is supplied in current context and if it is, use it instead of default one
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)(serviceEndpointContext.getContextData().get("serializationMapping"));
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)(serviceClientContext.getContextData().get("serializationMapping"));
    }
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    // a custom serializer may be mapped for this class and element
    SerializationMappingValue serializationMappingValue;
    // The key uses the runtime class name of data, so a subclass can have its own entry. The
    // mapped value supplies both the serializer and the element name it writes, which may differ
    // from get_wsdlServiceInfo.
    if ((serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo"))))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namesapce = serializationMappingValue.getElement().getNamespaceURI();
      String name = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namesapce, name, mapping);
    } else {
      serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "get_wsdlServiceInfo", mapping);
    }
  }

  
  /**
   * data must be a Get_wsdlServiceInfo, or the cast throws ClassCastException. The element is
   * entered before its namespace is set as the default prefix, and leave closes it after
   * attributes and body are written.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws MessageCreatingException {
  
    Get_wsdlServiceInfo uddiObject = (Get_wsdlServiceInfo)data;

    try {
    
      dataWriter.enter(namespace, name);
      dataWriter.setPrefixForNamespace("", namespace);
    
      serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
      serializeBody(dataWriter, uddiObject, namespace, name, mapping);
    
      dataWriter.leave();
      
    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
    
  }


  /**
   * This type defines no attributes, so nothing is written.
   */
  public void serializeAttribute(TokenWriter dataWriter, Get_wsdlServiceInfo uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException {
  }


  /**
   * Field order matters: the deserializer expects authInfo first, followed by one choice element.
   */
  public void serializeBody(TokenWriter dataWriter, Get_wsdlServiceInfo uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException, IOException {
  
    String authInfoField;
    Wsdl wsdlField;
    String serviceKeyField;
    String bindingKeyField;
    String tModelKeyField;
    SerializationMappingValue serializationMappingValue;
    
    authInfoField = uddiObject.getAuthInfo();
    // Fields for which Helper.isNull is true are omitted from the output.
    if (!Helper.isNull(authInfoField)) {
      if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
        serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo"))));
        StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v2", "authInfo");
      } else {
        StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v2", "authInfo");
      }
    }

    wsdlField = uddiObject.getWsdl();
    // Choice precedence is wsdl, serviceKey, bindingKey, then tModelKey. For example, an object
    // with both wsdl and serviceKey set is written with wsdl only.
    if (!Helper.isNull(wsdlField)) {
      if (mapping.containsKey(new SerializationMappingKey(wsdlField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl")))) {
        serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(wsdlField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl")))); 
        // A mapped serializer writes wsdl under the element name stored in the mapping value, not
        // under the default wsdl name.
        serializationMappingValue.getSerializer().serialize(dataWriter, wsdlField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
      } else {
        // The same mapping is passed down, so the fields of the nested wsdl can also use custom
        // serializers.
        WsdlSerializer.getInstance().serialize(dataWriter, wsdlField, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", mapping);
      }
    } else {

      // Reached only when wsdl is absent.
      serviceKeyField = uddiObject.getServiceKey();
      if (!Helper.isNull(serviceKeyField)) {
        if (mapping.containsKey(new SerializationMappingKey(serviceKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "serviceKey")))) {
          serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(serviceKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "serviceKey"))));
          StringSerializer.serialize(dataWriter, serviceKeyField, "urn:uddi-org:api_v2", "serviceKey");
        } else {
          StringSerializer.serialize(dataWriter, serviceKeyField, "urn:uddi-org:api_v2", "serviceKey");
        }
      } else {

        // Reached only when both wsdl and serviceKey are absent.
        bindingKeyField = uddiObject.getBindingKey();
        if (!Helper.isNull(bindingKeyField)) {
          if (mapping.containsKey(new SerializationMappingKey(bindingKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "bindingKey")))) {
            serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(bindingKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "bindingKey"))));
            StringSerializer.serialize(dataWriter, bindingKeyField, "urn:uddi-org:api_v2", "bindingKey");
          } else {
            StringSerializer.serialize(dataWriter, bindingKeyField, "urn:uddi-org:api_v2", "bindingKey");
          }
        } else {

          tModelKeyField = uddiObject.getTModelKey();
          // If this is also absent, only authInfo is written, and the deserializer rejects that
          // result as missing a required choice element.
          if (!Helper.isNull(tModelKeyField)) {
            if (mapping.containsKey(new SerializationMappingKey(tModelKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelKey")))) {
              serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(tModelKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelKey"))));
              StringSerializer.serialize(dataWriter, tModelKeyField, "urn:uddi-org:api_v2", "tModelKey");
            } else {
              StringSerializer.serialize(dataWriter, tModelKeyField, "urn:uddi-org:api_v2", "tModelKey");
            }
          }

        }

      }

    }
  }


  /**
   * No referenced objects are collected for this type.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }


  // Configurable
  public void init(Configurable configurable) {
  }


  /**
   * Matches the mechanism type returned by Get_wsdlServiceInfoDeserializer.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  
}
