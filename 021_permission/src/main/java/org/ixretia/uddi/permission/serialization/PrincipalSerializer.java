/*
 * Writes a Principal as an XML element, by default principal in the permission namespace. The
 * principalType becomes an unqualified attribute holding the enum's string value, and the value
 * string becomes the element's text, mirroring what PrincipalDeserializer reads. The framework
 * entry serialize resolves the mapping from the service context, or else from ExtensionMapping. It
 * delegates to a serializer registered for the runtime class and element name, or else calls its
 * own five-argument serialize, which opens the element, writes the attribute and then the text,
 * and closes it.
 */
package org.ixretia.uddi.permission.serialization;

import java.util.Map;

import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.ixretia.uddi.permission.struct.Principal;
import org.ixretia.uddi.permission.util.Helper;

/**
 * Has no instance fields, so the single instance from getInstance is shared across all calls.
 */
public class PrincipalSerializer implements org.garnetor.wasp.serialization.XMLSerializer, Serializer {
  
  //-------------------------------------------
  // singleton
  //-------------------------------------------
  public static final PrincipalSerializer serializer = new PrincipalSerializer();
  
  /**
  * Returns instance of this serializer.
  */
  public static PrincipalSerializer getInstance() {
    return serializer;
  }
  

  //-------------------------------------------
  // XMLSerializer interface
  //-------------------------------------------
  /**
  * @see org.garnetor.wasp.serialization.XMLSerializer#serialize( org.garnetor.xml.TokenWriter dataWriter, java.lang.Object, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next )
  */
  public void serialize( org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next ) throws org.garnetor.xmlrpc.MessageCreatingException {    
    Map mapping = null;
    org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      // The client context, when present, overrides the endpoint context; if neither supplies a
      // map, the static table is used.
      mapping = (java.util.Map)(serviceEndpointContext.getContextData().get("serializationMapping"));
    }   
    org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (java.util.Map)(serviceClientContext.getContextData().get("serializationMapping"));
    }
    
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }
    
    SerializationMappingValue serializationMappingValue = null;
    // The lookup is keyed by runtime class name and the default element name; a hit also gives the
    // element name to write.
    if ((serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0","principal"))))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      java.lang.String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      java.lang.String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize( dataWriter, data, namespaceURI, localPart, mapping);
    } else {
      // No override is registered: the element is written as principal in the permission
      // namespace.
      serialize( dataWriter, data, "http://ixretia.com/uddi/permission/5.0", "principal", mapping );
    }
  }
  public void serialize( org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, java.lang.String namespace, java.lang.String localName, java.util.Map mapping ) throws org.garnetor.xmlrpc.MessageCreatingException {
    // Non-Principal data fails with an uncaught ClassCastException.
    Principal uddiObject = (Principal)data;
    try {
      // Unlike PermissionDetailSerializer, no default prefix is bound here.
      dataWriter.enter( namespace, localName );
      // The attribute must be written before the text content, while the start tag is still open.
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    } catch (java.io.IOException ex) {
        throw new org.garnetor.xmlrpc.MessageCreatingException(ex);
    }
  }

  public void serializeAttribute( org.garnetor.xml.TokenWriter dataWriter, Principal uddiObject, java.lang.String namespace, java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
    org.ixretia.uddi.permission.struct.PrincipalType principalType_ = uddiObject.getPrincipalType();
    // Without a principal type, the attribute is omitted; the deserializer accepts this because it
    // treats the attribute as optional.
    if (!Helper.isNull(principalType_)) {
      try {
        // The empty namespace makes the attribute unqualified, which is the only form
        // PrincipalDeserializer recognises; EnumHelper supplies the string form of the constant.
        StringSerializer.serializeAttribute(dataWriter, com.garnetor.wasp.serialization.EnumHelper.getEnumValue(principalType_), "", "principalType");
      } catch (Exception e) {
        // Any failure in converting or writing the attribute is reported as
        // MessageCreatingException.
        throw new org.garnetor.xmlrpc.MessageCreatingException(e);
      }
    }
  }

  public void serializeBody( org.garnetor.xml.TokenWriter dataWriter, Principal uddiObject, java.lang.String namespace, java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException{
    java.lang.String value_ = uddiObject.getValue();
    // A null value writes no text, and PrincipalDeserializer rejects such an element as missing
    // its required value.
    if (value_ != null)
        dataWriter.writeContent(uddiObject.getValue());
    
  }    
  
  /**
  * @see org.garnetor.wasp.serialization.XMLSerializer#grabReferences( java.lang.Object, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next )
  */
  public void grabReferences( java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next ) throws org.garnetor.xmlrpc.MessageCreatingException {
  }

  /**
   * Ignores configuration; nothing needs to be set up.
   */
  public void init( org.garnetor.config.Configurable conf ) {
  }

  /**
  * @see org.garnetor.wasp.serialization.XMLSerializer#getMechanismType()
  */
  public java.lang.String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
