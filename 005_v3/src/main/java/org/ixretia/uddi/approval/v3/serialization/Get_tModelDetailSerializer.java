/*
 * Writes a Get_tModelDetail struct as an XML element, by default get_tModelDetail in the approval
 * namespace. The framework entry point picks the mapping table the same way the deserializer does,
 * from the client context over the endpoint context, else the extension default. It delegates to a
 * registered serializer for the object's class when one exists. Otherwise it opens the element and
 * writes the base v3 attributes, then this class's requestId, then the base body and this class's
 * empty body. Last, it closes the element.
 */
package org.ixretia.uddi.approval.v3.serialization;

import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_tModelDetailSerializer implements org.garnetor.wasp.serialization.XMLSerializer, Serializer {

  public static final Get_tModelDetailSerializer serializer = new Get_tModelDetailSerializer();

  public static Get_tModelDetailSerializer getInstance() {
    return serializer;
  }

  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    Map mapping = null;
    ServiceEndpointContext seContext = Current.getServiceEndpointContext();
    if (seContext != null) {
      mapping = (Map) seContext.getContextData().get("serializationMapping");
    }
    // The client context is checked last, so its table overrides the endpoint's, and a null there
    // falls back to the default.
    ServiceClientContext scContext = Current.getServiceClientContext();
    if (scContext != null) {
      mapping = (Map) scContext.getContextData().get("serializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }


    SerializationMappingValue mappingValue = null;
    // The lookup key is the runtime class name plus the default element name. A matching entry
    // supplies both the serializer and the element name to write under, so a subclass can be
    // written differently.
    if ((mappingValue = ((SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail"))))) != null) {
      Serializer serializer = mappingValue.getSerializer();
      String namespaceUri = mappingValue.getElement().getNamespaceURI();
      String localName = mappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespaceUri, localName, mapping);
    } else {
      serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "get_tModelDetail", mapping);
    }
  }

  /**
   * All attributes must be written before any body content, which is why both attribute passes run
   * before both body passes.
   */
  public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, String namespaceUri, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
    org.ixretia.uddi.approval.v3.struct.Get_tModelDetail uddiObject = (org.ixretia.uddi.approval.v3.struct.Get_tModelDetail) data;

    try {
      dataWriter.enter(namespaceUri, localName);
      // Binding the element's namespace as the default lets child elements in that namespace be
      // written without a prefix.
      dataWriter.setPrefixForNamespace("", namespaceUri);

      org.ixretia.uddi.client.v3.serialization.Get_tModelDetailSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespaceUri, localName, mapping);
      this.serializeAttribute(dataWriter, uddiObject, namespaceUri, localName, mapping);
      org.ixretia.uddi.client.v3.serialization.Get_tModelDetailSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespaceUri, localName, mapping);
      this.serializeBody(dataWriter, uddiObject, namespaceUri, localName, mapping);

      dataWriter.leave();
    } catch (java.io.IOException e) {
      throw new org.garnetor.xmlrpc.MessageCreatingException(e);
    }
  }

  public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter, org.ixretia.uddi.approval.v3.struct.Get_tModelDetail uddiObject, String namespaceUri, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
    //attribute: {}requestId required

    java.lang.String requestId = uddiObject.getRequestId();
    // requestId is written as an unqualified attribute and is left out when Helper.isNull reports
    // it as null.
    if (!org.ixretia.uddi.approval.v3.util.Helper.isNull(requestId)) {
      org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, requestId, "", "requestId");
    }
  }

  /**
   * Collects no referenced objects.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

  }

  /**
   * Takes no configuration.
   */
  public void init(Configurable configurable) {
  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  /**
   * Adds no child elements; the whole body comes from the base serializer's serializeBody call.
   */
  public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, org.ixretia.uddi.approval.v3.struct.Get_tModelDetail uddiObject, String namespaceUri, String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {

  }
}
