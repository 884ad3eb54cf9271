/*
 * Writes a WsdlServiceInfos object as a wsdlServiceInfos XML element with one wsdlServiceInfo
 * child per list entry. The framework entry point picks a mapping table from the endpoint or
 * client context, falling back to ExtensionMapping. A mapped serializer then writes the object
 * under its own element name; otherwise the default element is written here. Children are
 * dispatched the same way, either through a mapped serializer or through
 * WsdlServiceInfoSerializer, and the one mapping is passed down so nested types resolve against
 * the same table.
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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfoArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlServiceInfos;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class WsdlServiceInfosSerializer implements XMLSerializer,
                                                        Serializer {


  /**
   * The class has no instance fields, so this single shared instance is what getInstance returns
   * to every caller.
   */
  public static final WsdlServiceInfosSerializer serializer=new WsdlServiceInfosSerializer();
  public static WsdlServiceInfosSerializer getInstance() {
    return serializer;
  }
  /**
   * Mapping entries are keyed by the runtime class name of data plus the wsdlServiceInfos type, so
   * a subclass registered in the mapping gets its own serializer and element name.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException{
    
    Map mapping = null;
    
    //check the service side context
    ServiceEndpointContext serviceEndpointContext = 
                    org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
    // The client context is checked after the endpoint context, so its lookup overwrites the
    // endpoint result; the static table applies only when the final result is null.
    if (serviceEndpointContext != null) {
        mapping = (Map)serviceEndpointContext.getContextData().get(
                                                "serializationMapping");
    }
    
    //check the client side context
    ServiceClientContext serviceClientContext = 
                    org.ixretia.wasp.webservice.Current.getServiceClientContext();
    if(serviceClientContext != null) {
        mapping = (Map)serviceClientContext.getContextData().get(
                                                "serializationMapping");
    }
        
    if (mapping == null) {
        mapping = ExtensionMapping.serializationMapping;
    }
    
    SerializationMappingValue serializationMappingValue = null;
   
   if( (serializationMappingValue = (SerializationMappingValue)mapping.get(new  SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfos"))) ) != null)
   { 
      Serializer serializer =  serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter,data,namespaceURI,localPart,mapping);
   } 
   else
   {
      serialize(dataWriter,data,"http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfos",mapping);
   }
    return;
  }

  /**
   * Writes one complete element in this order: open, bind the namespace as default, attributes,
   * children, close. data must be a WsdlServiceInfos, or the cast throws ClassCastException.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException{
    
    WsdlServiceInfos uddiObject = (WsdlServiceInfos)data;
    try {
        dataWriter.enter(namespace,localName);
    
        // Binding the empty prefix makes namespace the default, so this element and any children
        // in the same namespace need no prefix.
        dataWriter.setPrefixForNamespace("",namespace);
        
        serializeAttribute(dataWriter,uddiObject, namespace, localName,mapping);
        
        serializeBody(dataWriter,uddiObject, namespace, localName,mapping);
        
        dataWriter.leave();

        return;
    } catch (IOException e) {
    // Writer I/O failures are rethrown as MessageCreatingException.
    throw new MessageCreatingException(e);
    }
  }
  
  /**
   * No XML attributes are written for this type.
   */
  public void serializeAttribute(TokenWriter dataWriter,WsdlServiceInfos uddiObject, String namespace, String localName,Map mapping) throws MessageCreatingException{

  }
  
  /**
   * Writes nothing when the list is null or empty, leaving the element with no children. Three
   * plain entries with no mapping entries give three wsdlServiceInfo children, in list order.
   */
  public void serializeBody(TokenWriter dataWriter,WsdlServiceInfos uddiObject, String namespace, String localName,Map mapping) throws MessageCreatingException, IOException{
    
      Serializer serializer = null;
      String namespaceURI = null;
      String localPart = null;
      SerializationMappingValue serializationMappingValue = null;
  
      WsdlServiceInfoArrayList wsdlServiceInfoArrayList = uddiObject.getWsdlServiceInfoArrayList();
      if (!Helper.isNull(wsdlServiceInfoArrayList) && wsdlServiceInfoArrayList.size() > 0) {
          WsdlServiceInfoArrayListIterator iterator = wsdlServiceInfoArrayList.wsdlServiceInfoArrayListIterator();
          while (iterator.hasNext()) {
            WsdlServiceInfo obj = iterator.next();
      
              // Each entry is looked up by its own runtime class name and the wsdlServiceInfo
              // type; a hit uses the mapped serializer and element name, and a miss writes the
              // default element. serializer, namespaceURI and localPart are reassigned on every
              // hit, so values from an earlier entry never carry into a later one.
              if( (serializationMappingValue = (SerializationMappingValue)mapping.get(new  SerializationMappingKey(obj.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo"))) ) != null)
              {
                  serializer =  serializationMappingValue.getSerializer();
                  namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                  localPart = serializationMappingValue.getElement().getLocalPart();
                  serializer.serialize(dataWriter,obj,namespaceURI,localPart,mapping);
              }
              else
              {
                  WsdlServiceInfoSerializer.getInstance().serialize(dataWriter,obj, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlServiceInfo",mapping);
              }
          }
      }
      return;
  }
  
  
  // nothing to grab for this type
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
      
  }

  public void init(Configurable configurable) {
  }

  
  /**
   * Returns the same mechanism identifier as the deserializer.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
