package org.ixretia.uddi.account.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.Find_domain;
import org.ixretia.uddi.account.util.Helper;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for the "find_domain" element.
 */
public class Find_domainSerializer implements XMLSerializer, Serializer {

  /** single instance */
  public final static Find_domainSerializer serializer = new Find_domainSerializer();

  /**
   * Return instance of serializer.
   * @return single instance
   */
  public static Find_domainSerializer getInstance() {
      return serializer;
  }

  /**
   * Serialize object to XML. This method is invoked as part of SerializationChain.
   * @param dataWriter where to write the XML serialized object
   * @param data object to serialize
   * @param context serialization context
   * @param next next step in the chain
   * @throws MessageCreatingException if anything goes wrong
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
      // The mapping is looked up per call, so each request can swap in its own element names and
      // serializers.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null)
          mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
      // The client context is read after the endpoint context, so when both exist and the client
      // one holds a mapping, it wins; a client context without one leaves the result null.
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null)
          mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
      // With no per-request mapping, the static extension mapping is used, so the later lookups
      // never run on a null map.
      if (mapping == null)
          mapping =ExtensionMapping.serializationMapping;

      SerializationMappingValue smv = null;
      // The key pairs the runtime class name with the default element, so a subclass of
      // Find_domain can be routed to another serializer and element name.
      if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),new QName(
              "http://ixretia.com/uddi/account/5.0", "find_domain"
      )))) != null) {
          Serializer serializer = smv.getSerializer();
          String namespace = smv.getElement().getNamespaceURI();
          String localName = smv.getElement().getLocalPart();
          serializer.serialize(dataWriter, data, namespace, localName,mapping);
      } else {
          // With no mapping entry, the object is written under the default account namespace and
          // the "find_domain" element.
          serialize(dataWriter, data, "http://ixretia.com/uddi/account/5.0", "find_domain",mapping);
      }
  }

  /**
   * Serialize object to XML with given element name and namespace.
   * @param dataWriter where to write the XML serialized object
   * @param data object to serialize
   * @param namespace namespace to serialize the object with
   * @param localName element name with which to serialized the object
   * @param mapping serialization mapping
   * @throws MessageCreatingException if anything goes wrong
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
      Find_domain uddiObject = (Find_domain)data;
      try {
          // Attributes must be written between enter and leave, before any child content, which is
          // why serializeAttribute runs ahead of serializeBody.
          dataWriter.enter(namespace, localName);
          serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
          serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
          dataWriter.leave();
      } catch (IOException e) {
          // IOException from the writer is wrapped so that callers only see
          // MessageCreatingException.
          throw new MessageCreatingException(e);
      }
  }

 /**
  * Serialize attributes of the object to XML.
  * @param dataWriter where to write the XML
  * @param uddiObject object containing data to serialize
  * @param namespaceArg namespace to use to generate the XML
  * @param localNameArg element local name to use to generate the XML
  * @param mapping mapping for complex types
  * @throws MessageCreatingException if anything goes wrong
  */
  public void serializeAttribute(TokenWriter dataWriter, Find_domain uddiObject, String namespaceArg,String localNameArg, Map mapping) throws MessageCreatingException {
      java.lang.Integer maxRows = uddiObject.getMaxRows();
      // An unset maxRows writes no attribute; an absent attribute is not the same as an explicit
      // value.
      if (!Helper.isNull(maxRows)) {
          // Attributes go out with an empty namespace, so they stay unqualified whatever the
          // element namespace is.
          IntegerSerializer.serializeAttribute(dataWriter,maxRows,"","maxRows");    
      }
      java.lang.Integer listHead = uddiObject.getListHead();
      if (!Helper.isNull(listHead)) {
          IntegerSerializer.serializeAttribute(dataWriter,listHead,"","listHead");    
      }
  }

 /**
  * Serialize body of the object to XML.
  * @param dataWriter where to write the XML
  * @param uddiObject object containing data to serialize
  * @param namespaceArg namespace to use to generate the XML
  * @param localNameArg element local name to use to generate XML
  * @param mapping mapping for complex types
  * @throws MessageCreatingException if anything goes wrong
  */
  public void serializeBody(TokenWriter dataWriter, Find_domain uddiObject, String namespaceArg,String localNameArg, Map mapping) throws MessageCreatingException, IOException {
      java.lang.String authInfo = uddiObject.getAuthInfo();
      if (!Helper.isNull(authInfo)) {
          // Whether or not a mapping entry exists for authInfo, it is written the same way as a
          // plain string under the default element name.
          if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0" ,"authInfo" )))) {
              SerializationMappingValue smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0" ,"authInfo" )));
              StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/account/5.0", "authInfo");

          } else {
              // An authInfo that Helper.isNull reports as null writes no element at all.
              StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/account/5.0", "authInfo");
          }
      }
  }

  /**
   * Grab references to the objects from top of the object being serialized. Does nothing here.
   * @param data object to grab references for
   * @param context serialization context
   * @param next next step in the chain
   * @throws MessageCreatingException if anything goes wrong
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }

  public void init(Configurable conf) {

  }



  /**
   * Return mechanism type.
   */
  public String getMechanismType() {
      return "ixretia:xmlser/1.0";
  }


}
