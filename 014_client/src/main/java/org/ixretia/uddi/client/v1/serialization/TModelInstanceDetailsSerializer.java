/*
 * Writes a TModelInstanceDetails object as XML, mirroring the deserializer. The framework entry
 * point picks a serialization mapping table from the endpoint or client context or the static
 * ExtensionMapping table. It then looks up the object's runtime class paired with the
 * tModelInstanceDetails element name. A hit hands the object to the registered serializer under
 * the element name the mapping gives; otherwise the element is written here. The body writes each
 * TModelInstanceInfo item the same way, looking up each item's own class before falling back to
 * TModelInstanceInfoSerializer.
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
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.TModelInstanceDetails;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfoArrayList;
import org.ixretia.uddi.client.v1.struct.TModelInstanceInfoArrayListIterator;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * @see TModelInstanceDetails
 */
public class TModelInstanceDetailsSerializer implements XMLSerializer, Serializer {
	/**
	 * Shared instance returned by getInstance; no per-call state is kept in fields.
	 */
	public static final TModelInstanceDetailsSerializer serializer = new TModelInstanceDetailsSerializer();
 
	public static TModelInstanceDetailsSerializer getInstance() {
		return serializer;
	}
  
  
  public void init(Configurable configurable) {
  }
  
  /**
   * Mapping selection follows the same order as in the deserializer: a present client context
   * replaces the endpoint's entry, and a null result falls back to
   * ExtensionMapping.serializationMapping.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    // get serializer from mapping
    Map mapping = null;
    // first, try to get service endpoint context serialization mapping
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }
    // and second, try to get service client context serialization mapping
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }
    // if no context holds a mapping table, fall back to the static one
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }
    // initialize for extension mapping
    SerializationMappingValue serializationMappingValue = null;
    
    // first, find extension mapping
    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api","tModelInstanceDetails")))) != null) {
      // The mapping value supplies both the serializer and the element name to write, so an
      // extension class can appear under an element other than tModelInstanceDetails.
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
    } else {
      serialize(dataWriter, data, "urn:uddi-org:api", "tModelInstanceDetails", mapping);
    }
  }

  /**
   * Writes one complete element: enter opens it, attributes and then the body are written, and
   * leave closes it; an IOException from the writer is wrapped as MessageCreatingException.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    TModelInstanceDetails uddiObject = (TModelInstanceDetails) data;
    try {
      dataWriter.enter(namespace, localName);
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }
  
  public void serializeAttribute(TokenWriter dataWriter, TModelInstanceDetails uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    // without attributes
  }
  
  /**
   * When the list is absent by Helper.isNull or has no items, nothing is written, so the element
   * gets no children.
   */
  public void serializeBody(TokenWriter dataWriter, TModelInstanceDetails uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    TModelInstanceInfoArrayList tModelInstanceInfoArrayList = uddiObject.getTModelInstanceInfoArrayList();
    if (!Helper.isNull(tModelInstanceInfoArrayList) && tModelInstanceInfoArrayList.size() > 0) {
      Serializer serializer = null;
      String namespaceURI = null;
      String localPart = null;
      SerializationMappingValue serializationMappingValue = null;
      
      TModelInstanceInfoArrayListIterator iterator = tModelInstanceInfoArrayList.tModelInstanceInfoArrayListIterator();
      while (iterator.hasNext()) {
        // Each item is looked up by its own runtime class, so items of different classes in one
        // list may go to different serializers; serializer, namespaceURI and localPart are
        // reassigned on every hit.
        TModelInstanceInfo item = iterator.next(); 
	      // first, find extension mapping
	      if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api","tModelInstanceInfo")))) != null) {
	        serializer = serializationMappingValue.getSerializer();
	        namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
	    	localPart = serializationMappingValue.getElement().getLocalPart();
	    	serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
	      } else {
          // Default path: the built-in serializer writes the item as tModelInstanceInfo in the
          // UDDI namespace.
          TModelInstanceInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api", "tModelInstanceInfo", mapping);
        }  
      }
    }
  }

  /**
   * There are no referenced objects to collect, so nothing is registered with the context.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    // without references
  }
  
  /**
   * Same identifier the deserializers here return.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
