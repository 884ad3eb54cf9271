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
import org.ixretia.uddi.account.struct.FindQualifier;
import org.ixretia.uddi.account.struct.FindQualifierArrayList;
import org.ixretia.uddi.account.struct.FindQualifierArrayListIterator;
import org.ixretia.uddi.account.struct.Find_userAccount;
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
 * Serializer for the "find_userAccount" element.
 */
public class Find_userAccountSerializer implements XMLSerializer, Serializer {

  /** single instance */
  public final static Find_userAccountSerializer serializer = new Find_userAccountSerializer();

  /**
   * Return instance of serializer.
   * @return single instance
   */
  public static Find_userAccountSerializer getInstance() {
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
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null)
          mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null)
          mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
      if (mapping == null)
          mapping =ExtensionMapping.serializationMapping;

      SerializationMappingValue smv = null;
      if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),new QName(
              "http://ixretia.com/uddi/account/5.0", "find_userAccount"
      )))) != null) {
          Serializer serializer = smv.getSerializer();
          String namespace = smv.getElement().getNamespaceURI();
          String localName = smv.getElement().getLocalPart();
          serializer.serialize(dataWriter, data, namespace, localName,mapping);
      } else {
          serialize(dataWriter, data, "http://ixretia.com/uddi/account/5.0", "find_userAccount",mapping);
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
      Find_userAccount uddiObject = (Find_userAccount)data;
      try {
          dataWriter.enter(namespace, localName);
          // The element namespace is bound to the empty prefix, so the unprefixed children share
          // it and the attributes stay without a namespace.
          dataWriter.setPrefixForNamespace("", namespace);
          serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
          serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
          dataWriter.leave();
      } catch (IOException e) {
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
  public void serializeAttribute(TokenWriter dataWriter, Find_userAccount uddiObject, String namespaceArg,String localNameArg, Map mapping) throws MessageCreatingException {
      java.lang.Integer maxRows = uddiObject.getMaxRows();
      if (!Helper.isNull(maxRows)) {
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
  public void serializeBody(TokenWriter dataWriter, Find_userAccount uddiObject, String namespaceArg,String localNameArg, Map mapping) throws MessageCreatingException, IOException {
      java.lang.String authInfo = uddiObject.getAuthInfo();
      if (!Helper.isNull(authInfo)) {
          // A mapping entry for authInfo does not change the output; the value still goes out as a
          // plain string under the default name.
          if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0" ,"authInfo" )))) {
              SerializationMappingValue smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0" ,"authInfo" )));
              StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/account/5.0", "authInfo");

          } else {
              StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/account/5.0", "authInfo");
          }
      }
      java.lang.String name = uddiObject.getName();
      // A null name is skipped here, though the deserializer demands it, so such output cannot be
      // read back.
      if (!Helper.isNull(name)) {
          if (mapping.containsKey(new SerializationMappingKey(name.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0" ,"name" )))) {
              SerializationMappingValue smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(name.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0" ,"name" )));
              StringSerializer.serialize(dataWriter, name, "http://ixretia.com/uddi/account/5.0", "name");

          } else {
              StringSerializer.serialize(dataWriter, name, "http://ixretia.com/uddi/account/5.0", "name");
          }
      }
      FindQualifierArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
      // A null or empty list writes nothing, and reading that back leaves the list unset.
      if (!Helper.isNull(findQualifierArrayList) && findQualifierArrayList.size() > 0) {
          Serializer serializer = null;
          String namespaceURI1 = null;
          String localPart1 = null;
          SerializationMappingValue smv1 = null;
          for (FindQualifierArrayListIterator it = findQualifierArrayList.findQualifierArrayListIterator(); it.hasNext();) {
              FindQualifier item = it.next();
              // The lookup is done per item, so items of different runtime classes can each get
              // their own serializer and element name.
              if ((smv1 = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0" ,"findQualifier" )))) != null) {
                  serializer = smv1.getSerializer();
                  namespaceURI1 = smv1.getElement().getNamespaceURI();
                  localPart1 = smv1.getElement().getLocalPart();
                  serializer.serialize(dataWriter, item, namespaceURI1, localPart1, mapping);
              } else {
                  // Items without a mapping entry use the default FindQualifier serializer and the
                  // "findQualifier" element.
                  FindQualifierSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/account/5.0", "findQualifier",mapping);
              }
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
