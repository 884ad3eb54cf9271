/*
 * Writes a CategoryBag as an XML element. The framework entry point picks a serialization mapping
 * from the current service context, or the default mapping if none is found. It then looks for an
 * override serializer keyed by the object's runtime class and the categoryBag QName, and otherwise
 * writes the element itself. The body step writes each keyed reference, again checking the mapping
 * per item and falling back to KeyedReferenceSerializer. The attribute step writes nothing.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.CategoryBag;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.KeyedReference;
import org.ixretia.uddi.client.v1.struct.KeyedReferenceArrayList;
import org.ixretia.uddi.client.v1.struct.KeyedReferenceArrayListIterator;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategoryBagSerializer implements XMLSerializer, Serializer {
  
  /**
   * Shared singleton; the class has no instance fields, so one instance can serve every call.
   */
  public static final CategoryBagSerializer serializer = new CategoryBagSerializer();
  
  public static CategoryBagSerializer getInstance() {
    return serializer;
  }
  
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    
    Map mapping = null;
    
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null){
      mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }
    
    // Runs after the endpoint lookup, so whenever a client context exists its value replaces the
    // endpoint's. If the client context has no entry, mapping becomes null and the default is
    // used, even if the endpoint had a mapping.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null){
      mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }
    
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;    // Use default mapping.
    }
    
    SerializationMappingValue serializationMappingValue = null;
    // The key pairs the runtime class name with the categoryBag QName, so a registered subclass
    // gets its own serializer and element name.
    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "categoryBag")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String uri = serializationMappingValue.getElement().getNamespaceURI();
      String name = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, uri, name, mapping);
    } else {
      // No override: write with the standard namespace and element name, passing the chosen
      // mapping down so nested keyed references use it too.
      serialize(dataWriter, data, "urn:uddi-org:api", "categoryBag", mapping);
    }
  }
  
  public void serialize(TokenWriter dataWriter, Object data, String uri, String name, Map mapping) throws MessageCreatingException {
    
    CategoryBag uddiObject = (CategoryBag) data;
    try {
      // Opens the element; leave() closes it after attributes and body are written. An IOException
      // from the writer is rethrown wrapped in MessageCreatingException.
      dataWriter.enter(uri, name);
      
      serializeAttribute(dataWriter, uddiObject, uri, name, mapping);
      serializeBody(dataWriter, uddiObject, uri, name, mapping);
      
      dataWriter.leave();
    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }
  
  /**
   * Empty: a CategoryBag contributes no attributes to its element.
   */
  public void serializeAttribute(TokenWriter dataWriter, CategoryBag uddiObject, String uri, String name, Map mapping) throws MessageCreatingException {
  }
  
  public void serializeBody(TokenWriter dataWriter, CategoryBag uddiObject, String uri, String name, Map mapping) throws MessageCreatingException, IOException {
    
    KeyedReferenceArrayList keyedReferenceArrayList = uddiObject.getKeyedReferenceArrayList();
    
    // A null or empty list leaves the element with no children.
    if (!Helper.isNull(keyedReferenceArrayList) && keyedReferenceArrayList.size() > 0) {
      
      Serializer serializer = null;
      String serializerURI = null;
      String serializerElemName = null;
      SerializationMappingValue serializationMappingValue = null;
      
      KeyedReferenceArrayListIterator iterator = keyedReferenceArrayList.keyedReferenceArrayListIterator();
      
      while (iterator.hasNext()) {
        KeyedReference keyedReferenceI = iterator.next();
        
        // The lookup uses each reference's own class, so a mixed list can route different items to
        // different serializers and element names.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(keyedReferenceI.getClass().getName(), new QName("urn:uddi-org:api", "keyedReference")))) != null) {
          serializer = serializationMappingValue.getSerializer();
          serializerURI = serializationMappingValue.getElement().getNamespaceURI();
          serializerElemName = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, keyedReferenceI, serializerURI, serializerElemName, mapping);
        } else {
          KeyedReferenceSerializer.getInstance().serialize(dataWriter, keyedReferenceI, "urn:uddi-org:api", "keyedReference", mapping);
        }
      }
    }
  }
  
  /**
   * No references to collect; a CategoryBag is written inline.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    // nothing to do
  }
  
  public void init(Configurable config) {
    // Nothing to do.
  }
  
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }  
  
}
