/*
 * Writes a Get_bindingDetail as an XML element, by default get_bindingDetail in the approval
 * namespace, with requestId as an unqualified attribute and no child content added at this level.
 * The framework entry point first checks a mapping keyed by the object's class name and element
 * name for a replacement serializer. Otherwise the element is opened here and filled by the
 * client-level v3 serializer and this class, all attributes first and then both bodies.
 */
package org.ixretia.uddi.approval.v3.serialization;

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
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no instance fields, so the single shared instance below serves every call.
 */
public class Get_bindingDetailSerializer implements XMLSerializer, Serializer {

  public static final Get_bindingDetailSerializer serializer = new Get_bindingDetailSerializer();

  public static Get_bindingDetailSerializer getInstance() {
    return serializer;
  }

  /**
   * The mapping comes from the client context if present, else the endpoint context, else the
   * static default; a client context replaces the endpoint's value even when its entry is null.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context,
                        SerializationChain next) throws MessageCreatingException {

    Map mapping = null;

    ServiceEndpointContext endpointCtx = Current.getServiceEndpointContext();
    if (endpointCtx != null) {
      mapping = (Map) endpointCtx.getContextData().get("serializationMapping");
    }

    ServiceClientContext clientCtx = Current.getServiceClientContext();
    if (clientCtx != null) {
      mapping = (Map) clientCtx.getContextData().get("serializationMapping");
    }

    if (mapping == null)
      mapping = org.ixretia.uddi.approval.v3.struct.ExtensionMapping.serializationMapping;

    SerializationMappingValue value = null;
    // A registered value supplies both the serializer and the element name, so a mapping can
    // rename the element as well as change how it is written.
    if ((value = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "get_bindingDetail")))) != null) {
      Serializer ser = value.getSerializer();
      String namespace = value.getElement().getNamespaceURI();
      String localPart = value.getElement().getLocalPart();
      ser.serialize(dataWriter, data, namespace, localPart, mapping);
    } else {
      serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "get_bindingDetail", mapping);
    }

  }


  public void serialize(TokenWriter dataWriter, Object data, String namespace,
                        String localName, Map mapping) throws MessageCreatingException {

    // Any other type fails this cast with a ClassCastException, which is not caught here.
    org.ixretia.uddi.approval.v3.struct.Get_bindingDetail uddiObject = (org.ixretia.uddi.approval.v3.struct.Get_bindingDetail) data;

    try {
      dataWriter.enter(namespace, localName);

      // Binds the element's namespace to the empty prefix, making it the default namespace for the
      // element.
      dataWriter.setPrefixForNamespace("", namespace);

        // Both attribute writers run before either body, because attributes belong to the start
        // tag and must come before any child content.
        org.ixretia.uddi.client.v3.serialization.Get_bindingDetailSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
        serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
        org.ixretia.uddi.client.v3.serialization.Get_bindingDetailSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
        serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

      // Closes the element opened by enter; a failed write skips this and its IOException is
      // rethrown as MessageCreatingException.
      dataWriter.leave();
    }
    catch (IOException e) {
      throw new MessageCreatingException(e);
    }

  }


  
  public void serializeAttribute(TokenWriter writer, org.ixretia.uddi.approval.v3.struct.Get_bindingDetail data, String namespaceURI, String localName, Map mapping)
          throws MessageCreatingException{


    // Omitted when Helper.isNull reports it null; the matching deserializer requires requestId, so
    // such an object cannot be read back.
    String requestId = data.getRequestId();
    if (!(org.ixretia.uddi.approval.v3.util.Helper.isNull(requestId)))
      StringSerializer.serializeAttribute(writer, requestId, "", "requestId");

  }

  
  /**
   * Adds no child content at this level.
   */
  public void serializeBody(TokenWriter writer, org.ixretia.uddi.approval.v3.struct.Get_bindingDetail data, String namespaceURI, String localName, Map mapping)
          throws MessageCreatingException, IOException{



  }


  /**
   * No-op: nothing is collected for reference handling.
   */
  public void grabReferences(Object data, SerializationContext context,
                             SerializationChain next) throws MessageCreatingException {
  }

  public void init(Configurable configurable) {
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
