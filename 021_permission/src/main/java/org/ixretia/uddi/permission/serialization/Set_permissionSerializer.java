/*
 * Writes a Set_permission object as an XML element in the permission namespace, mirroring the
 * deserializer for the same type. The framework entry point chooses a serialization mapping from
 * the current service context. If that mapping registers a serializer and element name for the
 * object's class, it delegates to them; otherwise it writes the element itself. Writing opens the
 * element, emits no attributes, writes authInfo and then permissionDescriptors when each is
 * present, and closes the element.
 */
package org.ixretia.uddi.permission.serialization;

import java.io.IOException;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.permission.struct.PermissionDescriptors;
import org.ixretia.uddi.permission.struct.Set_permission;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Set_permissionSerializer implements XMLSerializer, Serializer {


  /**
   * Single shared instance; the class holds no per-call state.
   */
  public static final Set_permissionSerializer serializer = new Set_permissionSerializer();

  public static Set_permissionSerializer getInstance () {
    return serializer;
  }


  /**
   * Framework entry point. The mapping is looked up in the same order as in the deserializer:
   * endpoint context, then client context overriding it, then the static extension mapping.
   */
  public void serialize (TokenWriter dataWriter,


                         Object data,
                         SerializationContext context,
                         SerializationChain next)

      throws MessageCreatingException {

    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (null != serviceEndpointContext) {

      mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (null != serviceClientContext) {

      mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
    }
    if (null == mapping) {

      mapping = org.ixretia.uddi.permission.struct.ExtensionMapping.serializationMapping;
    }



    SerializationMappingValue serializationMappingValue = null;


    // The key is (runtime class name, default element QName), so a subclass of Set_permission only
    // matches an entry registered under its own class name.
    if (null != (serializationMappingValue = (SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "set_permission"))))) {

      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localName = serializationMappingValue.getElement().getLocalPart();

      // The registered serializer writes the element under the name stored in the mapping value
      // rather than under set_permission.
      serializer.serialize(dataWriter, data, namespaceURI, localName, mapping);

    } else {

      serialize(dataWriter, data, "http://ixretia.com/uddi/permission/5.0", "set_permission", mapping);

    }
  }


  /**
   * Writes one complete element under the given name. data must be a Set_permission, or the cast
   * throws ClassCastException.
   */
  public void serialize (TokenWriter dataWriter,
                         Object data,

                         String namespace,
                         String localName,
                         Map mapping)

      throws MessageCreatingException {


    Set_permission uddiObject = (Set_permission) data;


    try {

      dataWriter.enter(namespace, localName);

      // Binds the empty prefix to this namespace so children written in the same namespace need no
      // prefix.
      dataWriter.setPrefixForNamespace("", namespace);


      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);


      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);


      // Closes the element opened by enter. An IOException anywhere above skips this call and is
      // wrapped as MessageCreatingException.
      dataWriter.leave();

    } catch (IOException e) {

      throw new MessageCreatingException(e);

    }
  }


  /**
   * Set_permission has no attributes, so nothing is written.
   */
  public void serializeAttribute (TokenWriter dataWriter,
                                  Set_permission uddiObject,

                                  String namespace,
                                  String localName,
                                  Map mapping /* mapping exceptions for serialization */)

      throws MessageCreatingException {

  }


  /**
   * Child order must match the deserializer, which accepts authInfo only before
   * permissionDescriptors.
   */
  public void serializeBody (TokenWriter dataWriter,

                             Set_permission uddiObject,

                             String namespace,
                             String localName,
                             Map mapping /* mapping exceptions for serialization */)

      throws MessageCreatingException, IOException {


    SerializationMappingValue serializationMappingValue;


    String authInfo = uddiObject.getAuthInfo();


    // authInfo is optional and is skipped when Helper.isNull reports it absent.
    if (!org.ixretia.uddi.permission.util.Helper.isNull(authInfo)) {


      // Whichever branch runs, authInfo is written as a plain string element named authInfo in the
      // permission namespace.
      if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "authInfo")))) {

        serializationMappingValue = (SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(authInfo.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "authInfo")));

        org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/permission/5.0", "authInfo");

      } else {


        org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/permission/5.0", "authInfo");

      }
    }


    PermissionDescriptors permissionDescriptors = uddiObject.getPermissionDescriptors();


    // A missing permissionDescriptors is skipped here, although the deserializer in this package
    // rejects a set_permission that lacks it.
    if (!org.ixretia.uddi.permission.util.Helper.isNull(permissionDescriptors)) {


      if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(permissionDescriptors.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors")))) {

        serializationMappingValue = (SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(permissionDescriptors.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/permission/5.0", "permissionDescriptors")));

        // A registered entry supplies both the serializer and the element name, so the child may
        // appear under a different QName. On input, the deserializer accepts such a name only if
        // its own mapping pairs it with permissionDescriptors.
        serializationMappingValue.getSerializer().serialize(dataWriter, permissionDescriptors, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);

      } else {


        // Default path: the dedicated serializer writes the child under the standard name and
        // passes the same mapping on for nested children.
        org.ixretia.uddi.permission.serialization.PermissionDescriptorsSerializer.getInstance().serialize(dataWriter, permissionDescriptors, "http://ixretia.com/uddi/permission/5.0", "permissionDescriptors", mapping);

      }
    }

  }


  /**
   * No reference tracking is done; the method is empty.
   */
  public void grabReferences (Object data,


                              SerializationContext context,
                              SerializationChain next)

      throws MessageCreatingException {
  }


  public void init (Configurable configurable) {
  }


  /**
   * Returns the same identifier as the deserializers in this package.
   */
  public String getMechanismType () {


    return "ixretia:xmlser/1.0";
  }

}
