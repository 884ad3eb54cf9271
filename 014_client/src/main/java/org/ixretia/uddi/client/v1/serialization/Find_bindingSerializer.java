/*
 * Writes a UDDI find_binding request object as XML through a TokenWriter. The chain-facing
 * serialize method picks a mapping table from the current endpoint or client context, or a default
 * one. It then either hands the object to a serializer registered for its class and element name,
 * or writes the element itself. The element writer opens the element, sets its namespace as
 * default, adds the generic, maxRows and serviceKey attributes, then the authInfo, findQualifiers
 * and tModelBag children, and closes it. Each child string is looked up in the same mapping, so a
 * registered serializer can replace the plain string output.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Find_binding;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Find_bindingSerializer
 */
public class Find_bindingSerializer implements XMLSerializer, Serializer{

   /**
    * Shared instance; the class has no instance fields, so one object serves every call.
    */
   public static final Find_bindingSerializer serializer = 
    new Find_bindingSerializer();

  /**
   * Method getInstance
   *
   * @return Find_bindingSerializer
   *
   */
  public static Find_bindingSerializer getInstance() {
    // Returns the same shared instance on each call.
    return serializer; 
  }
        
  /**
   * Method serialize
   *
   * @param dataWriter
   * @param object
   * @param context
   * @param next
   * @throws MessageCreatingException
   */
  public void serialize(TokenWriter dataWriter, Object object,
    SerializationContext context, SerializationChain next) 
	throws MessageCreatingException
  {
    // The mapping decides which serializer and element name each object gets; it stays null until
    // one of the contexts below supplies it.
    Map mapping = null;
    
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
        mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
    } 
    // The client context is checked after the endpoint context and overwrites its result whenever
    // the client context exists, even when the client's data holds no mapping and yields null.
    ServiceClientContext   serviceClientContext   = Current.getServiceClientContext();

    if (serviceClientContext != null){
	mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
    }

    // With no mapping from either context, the static default table from ExtensionMapping is used.
    if (mapping == null) mapping = ExtensionMapping.serializationMapping;

    SerializationMappingValue serializationMappingValue = null;
    // The key pairs the object's runtime class name with the find_binding element name, so a
    // registered entry can pick both a different serializer and a different element name for that
    // class.
    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(object.getClass().getName(), new QName("urn:uddi-org:api","find_binding")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, object, namespaceURI, localPart, mapping);
    } else {
      // No entry was found, so this class writes the object itself under the standard element
      // name.
      serialize(dataWriter, object, "urn:uddi-org:api", "find_binding", mapping);
    }
  }   

  public void serialize(TokenWriter dataWriter, Object object, String namespaceURI, 
                        String localPart, Map mapping)
      throws MessageCreatingException {

    // An object that is not a Find_binding fails this cast before anything is written.
    Find_binding uddiObject = (Find_binding) object;

    try {
      // start serializing
      dataWriter.enter(namespaceURI, localPart);

      // Binding the namespace to the empty prefix makes it the default, so child elements in the
      // same namespace need no prefix.
      dataWriter.setPrefixForNamespace("", namespaceURI);

      // serialize Attribute
      serializeAttribute(dataWriter, uddiObject, namespaceURI, localPart, mapping);


      // Attributes are written first, while this element is still the open one and before any
      // child is entered.
      serializeBody(dataWriter, uddiObject, namespaceURI, localPart, mapping);

      // finish serializing
      dataWriter.leave();

    } catch(IOException e){
      // Writer I/O failures reach the caller as MessageCreatingException.
      throw new MessageCreatingException(e);
    }
  }

  public void serializeAttribute(TokenWriter dataWriter, Find_binding uddiObject, String namespaceURI, String localPart, Map mapping)
      throws MessageCreatingException {

      
    {
      // Each attribute is written only when Helper.isNull reports a value, and with an empty
      // namespace, so it is unqualified.
      String generic = uddiObject.getGeneric();
      if (!Helper.isNull(generic)){
        StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
      }
    }
    {
      // maxRows is written through the Integer serializer rather than as a string.
      Integer maxRows = uddiObject.getMaxRows();
      if(!Helper.isNull(maxRows)){
        IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
      }
    }
    {
      String serviceKey = uddiObject.getServiceKey();
      if (!Helper.isNull(serviceKey)){
        StringSerializer.serializeAttribute(dataWriter, serviceKey, "", "serviceKey");
      }
    }
  }

  public void serializeBody(TokenWriter dataWriter, Find_binding uddiObject, String namespaceURI, String localPart, Map mapping)
      throws MessageCreatingException, IOException {

    {
      // authInfo becomes a child element only when present, written with the plain string
      // serializer.
      String authInfo = uddiObject.getAuthInfo();
      if (!Helper.isNull(authInfo)){
        if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api","authInfo")))) {
          SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api","authInfo"))) ;
          StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
        } else {
          StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
        }
      }
    }

    {
      StringArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
      // The findQualifiers wrapper is written only for a non-null, non-empty list, so an empty
      // list produces no element at all.
      if (!Helper.isNull(findQualifierArrayList) && findQualifierArrayList.size() > 0){
        dataWriter.enter("urn:uddi-org:api","findQualifiers");

        Serializer serializer = null;
        String namespaceURI2 = null;
        String localPart2 = null;
        SerializationMappingValue serializationMappingValue = null;

        StringArrayListIterator stringArrayListIterator = 
          findQualifierArrayList.stringArrayListIterator();
        while(stringArrayListIterator.hasNext()){
          String findQualifier = stringArrayListIterator.next();
          // Each qualifier is looked up by its runtime class name and the findQualifier element
          // name; a hit uses the registered serializer and element name, a miss writes a plain
          // findQualifier string.
          if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(findQualifier.getClass().getName(), new QName("urn:uddi-org:api","findQualifier")))) != null) {
            serializer = serializationMappingValue.getSerializer();
            namespaceURI2 = serializationMappingValue.getElement().getNamespaceURI();
            localPart2 = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, findQualifier, namespaceURI2, localPart2, mapping);
          } else {
            StringSerializer.serialize(dataWriter, findQualifier, "urn:uddi-org:api", "findQualifier");
          }
        }
        dataWriter.leave();
      }
    }

    {
      StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
      // tModelBag is entered whether or not keys exist, so a null or empty key list still yields
      // an empty tModelBag element, unlike findQualifiers.
      dataWriter.enter("urn:uddi-org:api","tModelBag");
      if (!Helper.isNull(tModelKeyArrayList) && tModelKeyArrayList.size() > 0){
        Serializer serializer = null;
        String namespaceURI2 = null;
        String localPart2 = null;
        SerializationMappingValue serializationMappingValue = null;

        StringArrayListIterator stringArrayListIterator = 
          tModelKeyArrayList.stringArrayListIterator();
        while(stringArrayListIterator.hasNext()){
          String tModelKey = stringArrayListIterator.next();
          // Same per-item lookup as for qualifiers, keyed on the tModelKey element name.
          if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api","tModelKey")))) != null) {
            serializer = serializationMappingValue.getSerializer();
            namespaceURI2 = serializationMappingValue.getElement().getNamespaceURI();
            localPart2 = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, tModelKey, namespaceURI2, localPart2, mapping);
          } else {
            StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api", "tModelKey");
          }
        }
      }
      // Closes tModelBag; the enter and leave calls must stay paired in the same order, or later
      // output nests under the wrong element.
      dataWriter.leave();
    }
  }

  /**
   * Method grabReferences
   *
   * @param o
   * @param serializationContext
   * @param serializationChain
   * @throws MessageCreatingException
   */
  public void grabReferences(Object o, 
    SerializationContext serializationContext, 
    SerializationChain serializationChain) 
	throws MessageCreatingException
  {
    // No references are collected, because the object is written inline.
    return;
  }

  /**
   * Method init
   *
   * @param configurable
   */
  public void init(Configurable configurable)
  {
    // Configuration is ignored, since the serializer needs no settings.
    return;
  }

  /**
   * Method getMechanismType
   *
   * @return String
   *
   */
  public String getMechanismType()
  {
      // Constant identifier naming the serialization mechanism this serializer belongs to.
      return "ixretia:xmlser/1.0";
  }




}
