/*
 * Writes a PermissionDetail object as an XML element, by default permissionDetail in the
 * permission namespace, through a TokenWriter. The framework entry serialize picks a serialization
 * mapping and looks up a replacement serializer for the object's runtime class and element name.
 * If there is none, it falls back to its own five-argument serialize, which opens the element,
 * writes attributes and then the body, and closes it. The body writes each PermissionDescriptors
 * child in list order, consulting the same mapping for every item before falling back to
 * PermissionDescriptorsSerializer.
 */
package org.ixretia.uddi.permission.serialization;

import java.util.Map;

import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.permission.struct.ExtensionMapping;
import org.ixretia.uddi.permission.struct.PermissionDescriptors;
import org.ixretia.uddi.permission.struct.PermissionDescriptorsArrayList;
import org.ixretia.uddi.permission.struct.PermissionDescriptorsArrayListIterator;
import org.ixretia.uddi.permission.struct.PermissionDetail;
import org.ixretia.uddi.permission.util.Helper;

/**
 * Has no instance fields, so the single shared instance from getInstance can serve every call; all
 * per-call data travels as parameters.
 */
public class PermissionDetailSerializer implements org.garnetor.wasp.serialization.XMLSerializer, Serializer {
  
  //-------------------------------------------
  // singleton
  //-------------------------------------------
  public static final PermissionDetailSerializer serializer = new PermissionDetailSerializer();
  
  /**
  * Returns instance of this serializer.
  */
  public static PermissionDetailSerializer getInstance() {
    return serializer;
  }

  //-------------------------------------------
  // XMLSerializer interface
  //-------------------------------------------
  /**
  * @see org.garnetor.wasp.serialization.XMLSerializer#serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next)
  */
  public void serialize( org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next ) throws org.garnetor.xmlrpc.MessageCreatingException {
    Map mapping = null;
    // The endpoint context is read first and the client context second, so when both exist the
    // client's entry wins; a client context without an entry sets mapping back to null.
    org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (java.util.Map)(serviceEndpointContext.getContextData().get("serializationMapping"));
    }
    org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (java.util.Map)(serviceClientContext.getContextData().get("serializationMapping"));
    }
    // With no context map available, the static table in ExtensionMapping is used, so mapping is
    // never null past this point.
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }
    SerializationMappingValue serializationMappingValue = null;
    // The key combines the runtime class name with the default element name, so a registered
    // subclass can get its own serializer; the found value also supplies the element name to write
    // instead of permissionDetail.
    if ((serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0","permissionDetail"))))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      java.lang.String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      java.lang.String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize( dataWriter, data, namespaceURI, localPart, mapping);
    } else {
      // No override is registered: this class writes the object itself under the default element
      // name.
      serialize( dataWriter, data, "http://ixretia.com/uddi/permission/5.0", "permissionDetail", mapping );
    }
  }
  public void serialize( org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, java.lang.String namespace, java.lang.String localName, java.util.Map mapping ) throws org.garnetor.xmlrpc.MessageCreatingException {
    // A data object that is not a PermissionDetail fails here with a ClassCastException, which is
    // not wrapped because only IOException is caught.
    PermissionDetail uddiObject = (PermissionDetail)data;
    try {
      dataWriter.enter( namespace, localName );
      // Binds the empty prefix to this element's namespace, so this element and children in the
      // same namespace can be written without a prefix.
      dataWriter.setPrefixForNamespace("", namespace);
      // Attributes must go out before any body content, because they belong to the start tag that
      // enter opened.
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    } catch (java.io.IOException ex) {
        // I/O failures from the writer reach callers as MessageCreatingException, the only checked
        // exception this method declares.
        throw new org.garnetor.xmlrpc.MessageCreatingException(ex);
    }
  }


  /**
   * The permissionDetail element has no attributes, so nothing is written; the hook is kept so
   * serialize can call the same sequence as the other serializers.
   */
  public void serializeAttribute( org.garnetor.xml.TokenWriter dataWriter, PermissionDetail uddiObject, java.lang.String namespace, java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
  }  
  
  public void serializeBody( org.garnetor.xml.TokenWriter dataWriter, PermissionDetail uddiObject, java.lang.String namespace, java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException{
    PermissionDescriptorsArrayList permissionDescriptorsArrayList = uddiObject.getPermissionDescriptorsArrayList();
    // A null or empty descriptor list writes no children, and the element is emitted empty.
    if (!Helper.isNull(permissionDescriptorsArrayList)) {
      if (permissionDescriptorsArrayList.size() > 0) {
        Serializer serializer = null;
        java.lang.String namespaceURI = null;
        java.lang.String localPart = null;
        SerializationMappingValue serializationMappingValue = null;
        
        PermissionDescriptorsArrayListIterator permissionDescriptorsArrayListIterator = permissionDescriptorsArrayList.permissionDescriptorsArrayListIterator();
        while (permissionDescriptorsArrayListIterator.hasNext()) {
          PermissionDescriptors permissionDescriptorsItem = permissionDescriptorsArrayListIterator.next();
          // Looked up per item by its own runtime class, so items in one list may use different
          // serializers; mapping must be non-null here, which the framework entry guarantees but
          // direct callers must ensure.
          if ((serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(permissionDescriptorsItem.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0","permissionDescriptors"))))) != null) {
            serializer = serializationMappingValue.getSerializer();
            namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, permissionDescriptorsItem, namespaceURI, localPart, mapping);
          } else {
            // Default path: the child is written as permissionDescriptors in the permission
            // namespace.
            PermissionDescriptorsSerializer.getInstance().serialize(dataWriter, permissionDescriptorsItem, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", mapping);
          }
        }
      }
    }
    

  }  
  
  
 
  /**
  * @see org.garnetor.wasp.serialization.XMLSerializer#grabReferences( java.lang.Object, org.garnetor.wasp.serialization.SerializationContext, org.garnetor.wasp.serialization.SerializationChain next )
  */
  public void grabReferences( java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next ) throws org.garnetor.xmlrpc.MessageCreatingException {
  }

  /**
   * Ignores configuration; the serializer needs none.
   */
  public void init( org.garnetor.config.Configurable conf ) {
  }

  /**
  * @see org.garnetor.wasp.serialization.XMLSerializer#getMechanismType()
  */
  public java.lang.String getMechanismType() {
    // The same mechanism string is returned by every serializer and deserializer in this package.
    return "ixretia:xmlser/1.0";
  }
  
}
