package org.ixretia.uddi.client.v2.serialization;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.FindQualifiers;
import org.ixretia.uddi.client.v2.util.Helper;

/**
 * Serializes a FindQualifiers structure as a findQualifiers element holding one findQualifier
 * child per stored string; the class keeps no state, so one shared instance serves all callers.
 */
public class FindQualifiersSerializer implements org.garnetor.wasp.serialization.XMLSerializer, Serializer {

  public final static org.ixretia.uddi.client.v2.serialization.FindQualifiersSerializer serializer = new org.ixretia.uddi.client.v2.serialization.FindQualifiersSerializer();

  public static org.ixretia.uddi.client.v2.serialization.FindQualifiersSerializer getInstance() {
    return serializer;
  }

  // implements the XMLSerializer interface
  /**
   * Check if it's necessary to get mapping from ContextData - indicates if an
   * extended element is serialized (extension mapping is used). If not,
   * use the default mapping.
   **/
  public void serialize(TokenWriter dataWriter, Object data,
      SerializationContext context, SerializationChain next)
      throws MessageCreatingException {

    java.util.Map mapping = null;

    //serialize - on server side
    org.ixretia.wasp.webservice.ServiceEndpointContext endpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
    if (endpointContext != null)
      mapping = (java.util.Map)endpointContext.getContextData().get("serializationMapping");

    //serialize - on client side
    org.ixretia.wasp.webservice.ServiceClientContext clientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
    // The client context is checked after the endpoint context, so when both are present and the
    // client context carries a mapping, the client mapping wins.
    if (clientContext != null)
      mapping = (java.util.Map)clientContext.getContextData().get("serializationMapping");

    //mapping not found yet --> default
    if (mapping == null)
      mapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.serializationMapping;

    SerializationMappingValue serValue = null;
    // The lookup key pairs the runtime class name of data with the findQualifiers QName, so a
    // registered extension serializer replaces the default element name and namespace only for
    // that exact class.
    if ((serValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "findQualifiers")))) != null){
      org.ixretia.uddi.client.serialization.Serializer tmpSerZer = serValue.getSerializer();
      String eQName_namespaceURI = serValue.getElement().getNamespaceURI();
      String eQName_localName = serValue.getElement().getLocalPart();
      tmpSerZer.serialize(dataWriter, data, eQName_namespaceURI, eQName_localName, mapping);
    }
    else
      serialize(dataWriter, data, "urn:uddi-org:api_v2", "findQualifiers", mapping);
  }

  // implements the Serializer interface and necessary methods for serializing the UDDI structure
  /**
   * This method is similar to first serialize() method but it uses Serializer instead of
   * XMLSerializer and adds parameter elementName
   * @param dataWriter - TokenWriter instance
   * @param data - FindQualifiers structure as Object
   * @param namespace - element namespace of type
   * @param elementName - name of top element
   * @param map - serialization map
   * @throws MessageCreatingException
   **/
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String elementName,
                        java.util.Map map) throws MessageCreatingException {

    // A data object that is not a FindQualifiers fails here with ClassCastException, which is not
    // wrapped into MessageCreatingException.
    FindQualifiers uddiObj = (FindQualifiers) data;
    try {
      //write the start tag
      dataWriter.enter(namespace, elementName);
      //serialize attributes
      serializeAttribute(dataWriter, uddiObj, namespace, elementName, map);
      //serialize body elements
      serializeBody(dataWriter, uddiObj, namespace, elementName, map);
      // leave the element
      dataWriter.leave();
    } catch (java.io.IOException ioe) {
      // Only IOException from the writer is wrapped; a MessageCreatingException raised inside the
      // body passes through unchanged.
      throw new MessageCreatingException(ioe);
    }
  }


  /**
   * In findQualifiers element are no attributes, so do nothing
   **/
  public void serializeAttribute(TokenWriter dataWriter, FindQualifiers uddiObj, String namespace, String elementName,
                                 java.util.Map map) throws MessageCreatingException {
    return;
  }

  /**
   * Serialize the body elements of uddi structure FindQualifiers
   * - list of elements "findQualifier"
   * @param dataWriter - TokenWriter instance
   * @param uddiObj - FindQualifiers structure as Object
   * @param namespace - element namespace of type
   * @param elementName - name of top element
   * @param map - serialization map
   * @throws org.garnetor.xmlrpc.MessageCreatingException
   * @throws java.io.IOException
   **/
  public void serializeBody(TokenWriter dataWriter, FindQualifiers uddiObj, String namespace, String elementName,
                            java.util.Map map) throws MessageCreatingException, java.io.IOException {
    StringArrayList findQualifiers = uddiObj.getFindQualifierArrayList();
    // A null or empty list writes no children, so the output is an empty findQualifiers element
    // rather than no element at all.
    if (!Helper.isNull(findQualifiers) && findQualifiers.size() > 0) {
      org.ixretia.uddi.client.serialization.Serializer elementSer = null;
      String eQName_namespaceURI = null;
      String eQName_localName = null;

      // write an element of type findQualifier for each item in
      // findQualifiers
      SerializationMappingValue serValue = null;
      for (StringArrayListIterator iter = findQualifiers.stringArrayListIterator(); iter.hasNext(); ) {
        String item = iter.next();
        // The mapping is consulted for each item with the key String plus findQualifier, so one
        // registered extension changes how every qualifier is written.
        if ((serValue = (SerializationMappingValue)map.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "findQualifier")))) != null){
          elementSer = serValue.getSerializer();
          eQName_namespaceURI = serValue.getElement().getNamespaceURI();
          eQName_localName = serValue.getElement().getLocalPart();
          elementSer.serialize(dataWriter, item, eQName_namespaceURI, eQName_localName, map);
        }
        else
          StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v2", "findQualifier");
      }
    }
  }


  // implements the XMLSerializer interface
  public void grabReferences(Object myObject, SerializationContext context,
      SerializationChain next)
      throws MessageCreatingException {
    return;
  }


  // implements the Configurable interface
  public void init(Configurable config) {
    return;
  }

  // implements the Mechanism interface
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }



}
