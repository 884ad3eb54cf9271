/*
 * Writes a Bindings object as one XML element through a TokenWriter, with its Binding entries as
 * child elements. The framework entry picks a serialization mapping: the client context's, else
 * the endpoint context's, else the static ExtensionMapping defaults. It then looks up a serializer
 * and element name registered for the object's runtime class under the bindings slot. A registered
 * entry writes the whole element; otherwise this class enters the element, adds attributes, writes
 * each Binding through the same mapping lookup with BindingSerializer as fallback, and leaves it.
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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.BindingArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.BindingArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Bindings;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BindingsSerializer implements XMLSerializer, Serializer {
  /**
   * The class has no instance fields, so this one shared instance holds no per-call state.
   */
  public static final BindingsSerializer serializer = new BindingsSerializer();

  public static BindingsSerializer getInstance() {
    return serializer;
  }

  /**
   * The context and chain arguments are not read; the output depends only on the data's runtime
   * class and the mapping resolved below.
   */
  public void serialize(TokenWriter dataWriter, Object data,
                        SerializationContext context, SerializationChain next)
      throws MessageCreatingException {
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }
    // A client context replaces the endpoint's mapping even when its own entry is missing, and
    // that null then falls through to the static defaults.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }
    SerializationMappingValue serializationMappingValue = null;
    // The key pairs the runtime class name with the bindings slot, so a class registered there is
    // written by its own serializer under its own element name instead of by the code below.
    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "bindings")))) != null) {
      Serializer serializer = null;
      String namespaceURI = "";
      String localPart = "";
      serializer = serializationMappingValue.getSerializer();
      namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      localPart = serializationMappingValue.getElement().getLocalPart();
      // The resolved mapping is passed on so nested elements are looked up in the same table.
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    } else {
      // With no mapping entry, the element is written under the default bindings name in the
      // wsdl2uddi v2 namespace.
      serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "bindings", mapping);
    }
  }

  /**
   * data must be a Bindings or the cast throws ClassCastException; an IOException from the writer
   * is rethrown as MessageCreatingException.
   */
  public void serialize(TokenWriter dataWriter, Object data,
                        String namespace, String localName, Map mapping)
      throws MessageCreatingException {
    Bindings uddiObject = (Bindings)data;

    try {
      // enter element
      dataWriter.enter(namespace, localName);

      // element attribute
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);

      // element body
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

      // leave
      dataWriter.leave();
    }
    catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  /**
   * Writes no attributes; it runs after enter and before the body, so anything written here would
   * attach to the bindings element.
   */
  public void serializeAttribute(TokenWriter dataWriter, Bindings uddiObject,
                                 String namespace, String localName, Map mapping)
      throws MessageCreatingException {

  }

  public void serializeBody(TokenWriter dataWriter, Bindings uddiObject,
                            String namespace, String localName, Map mapping)
      throws MessageCreatingException, IOException {
    BindingArrayList bindingArrayList = uddiObject.getBindingArrayList();
    Binding binding;

    // Children are written only when Helper.isNull returns false and the list has at least one
    // entry; otherwise the element has no body.
    if (!Helper.isNull(bindingArrayList) && bindingArrayList.size() > 0) {
      Serializer serializer = null;
      String namespaceURI = null;
      String localPart = null;
      SerializationMappingValue serializationMappingValue = null;
      BindingArrayListIterator iterator = bindingArrayList.bindingArrayListIterator();
      while (iterator.hasNext()) {
        binding = iterator.next();
        // Each child is looked up by its own runtime class under the binding slot, so entries of
        // different classes in one list can go to different serializers.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(binding.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "binding")))) != null) {
          serializer = serializationMappingValue.getSerializer();
          namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
          localPart = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, binding, namespaceURI, localPart, mapping);
        } else {
          BindingSerializer.getInstance().serialize(dataWriter, binding, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "binding", mapping);
        }
      }
    }
  }

  /**
   * Does nothing; no references are collected for this type.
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
