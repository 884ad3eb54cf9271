/*
 * Writes a WsdlServiceInfos object as an XML element whose children are its WsdlServiceInfo items.
 * The chain entry point picks a serialization mapping from the current endpoint or client context,
 * falling back to ExtensionMapping, and lets a serializer registered for the object's runtime
 * class write it under another element name. Otherwise the object is written as wsdlServiceInfos
 * in the v3 namespace: the element is opened, attributes and then the body are written, and the
 * element is closed. Each item in the body gets the same per-class lookup, so extension subclasses
 * can be written by their own serializers.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfoArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfos;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlServiceInfosSerializer implements XMLSerializer, Serializer {

  // singleton instance
  public static final WsdlServiceInfosSerializer serializer = new WsdlServiceInfosSerializer();

  /**
   * The class has no instance fields, so this one shared instance serves every call.
   */
  public static WsdlServiceInfosSerializer getInstance() {return serializer;}




  /**
   * The client context's mapping is read after the endpoint's, so it replaces the endpoint value
   * whenever a client context exists.
   */
  public void serialize(TokenWriter dataWriter,
                        Object data, SerializationContext context,
                        SerializationChain next)
    throws MessageCreatingException
  {
    Map mapping = null;

    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null)
      mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");

    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null)
      mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");

    if (mapping == null)
      mapping = ExtensionMapping.serializationMapping;

    SerializationMappingValue serializationMappingValue = null;
    // The key uses the runtime class name, so a registered subclass of WsdlServiceInfos is written
    // by its own serializer and under the element name stored with it.
    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    }
    else {
      serialize(dataWriter,data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfos", mapping);
    }
  }



  /**
   * data must be a WsdlServiceInfos or the cast fails. The enter and leave calls must stay paired
   * around the attribute and body steps.
   */
  public void serialize(TokenWriter dataWriter, Object data,
                        String namespace,
                        String localName, Map mapping)
    throws MessageCreatingException
  {
    WsdlServiceInfos uddiObject = (WsdlServiceInfos)data;

    try {
      dataWriter.enter(namespace,     localName);
      // Binds the empty prefix to the element's namespace while this element is open.
      dataWriter.setPrefixForNamespace("", namespace);
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    } catch(IOException e) {
      throw new MessageCreatingException(e);
    }
  }

/**
 * Writes nothing, so the element is always emitted without attributes.
 */
public void serializeAttribute(TokenWriter dataWriter, WsdlServiceInfos uddiObject,
                         String namespace,
                          String localName, Map mapping)
    throws MessageCreatingException
  {}



  public void serializeBody(TokenWriter dataWriter, WsdlServiceInfos uddiObject,
                         String namespace,
                          String localName, Map mapping)
    throws MessageCreatingException, IOException
  {
    WsdlServiceInfoArrayList wsdlServiceInfoArrayList = uddiObject.getWsdlServiceInfoArrayList();

    // An absent or empty list writes no children, giving an empty wsdlServiceInfos element.
    if(!Helper.isNull(wsdlServiceInfoArrayList) && wsdlServiceInfoArrayList.size() > 0)
    {
      Serializer   serializer      = null;
      String       namespaceURI    = null;
      String       localPart       = null;

      SerializationMappingValue serializationMappingValue = null;

      for(WsdlServiceInfoArrayListIterator it = wsdlServiceInfoArrayList.wsdlServiceInfoArrayListIterator(); it.hasNext();)
      {
        WsdlServiceInfo item = it.next();
        // Each item is looked up by its own runtime class, so one list can mix built-in items
        // written as wsdlServiceInfo and extension items written under their mapped element names.
        if((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo")))) != null)
        {
          serializer = serializationMappingValue.getSerializer();
          namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
          localPart = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
        }
        else
          WsdlServiceInfoSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo", mapping);
      }
    }
  }

  /**
   * Does nothing, so no references are gathered for this type.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException
  {}





  public void init(Configurable configurable)
  {}

  public String getMechanismType()
  {
    return "ixretia:xmlser/1.0";
  }
}
