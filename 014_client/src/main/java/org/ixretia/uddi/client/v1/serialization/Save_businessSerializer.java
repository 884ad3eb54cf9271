/*
 * Writes a save_business request object as XML. The map is chosen as for the other serializers:
 * the client context map if present, otherwise the endpoint context map, with the shared extension
 * map as fallback. A serializer mapped for the object's class takes over the whole element.
 * Otherwise the element is opened with its namespace as the default, the generic attribute is
 * written, and then authInfo, each business entity and each uploadRegister string follow as
 * children in that order before the element is closed.
 */
package org.ixretia.uddi.client.v1.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v1.struct.BusinessEntityArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Save_business;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * The only field is the static shared instance returned by getInstance, so one instance can serve
 * every call.
 */
public class Save_businessSerializer implements org.garnetor.wasp.serialization.XMLSerializer, Serializer {
  public static final Save_businessSerializer serializer = new Save_businessSerializer();

  public Save_businessSerializer() {}

  public static Save_businessSerializer getInstance() { return serializer; }

  public void serialize(org.garnetor.xml.TokenWriter dataWriter,
    Object data,
    org.garnetor.wasp.serialization.SerializationContext ctx,
    org.garnetor.wasp.serialization.SerializationChain chain) throws MessageCreatingException {


    /* use custom mapping */
    Map mapping = null;
    // The endpoint context is consulted first, and an existing client context then overwrites the
    // result; a null map from either falls through to the extension map.
    ServiceEndpointContext strCtx = Current.getServiceEndpointContext();
    if (strCtx != null) {
      mapping = (Map)strCtx.getContextData().get("serializationMapping");
    }
    ServiceClientContext ctCtx = Current.getServiceClientContext();
    if (ctCtx != null) {
      mapping = (Map)ctCtx.getContextData().get("serializationMapping");
    } 
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue smv = null;
    // The lookup is keyed by the object's runtime class and the save_business QName. A hit writes
    // the object under the namespace and name from the mapping value instead.
    if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),  new QName("urn:uddi-org:api", "save_business")))) != null) {
      Serializer localSerializer = smv.getSerializer();
      String ns = smv.getElement().getNamespaceURI();
      String localName = smv.getElement().getLocalPart();
      localSerializer.serialize(dataWriter, data, ns, localName, mapping);
      return;
    }
    serialize(dataWriter,data,"urn:uddi-org:api","save_business",mapping);
  }

  /**
   * The data must be a Save_business for the cast. Enclosing serializers call this method with
   * their own element name and map.
   */
  public void serialize(org.garnetor.xml.TokenWriter dataWriter,
    Object data, String uri, String name, Map mapping) throws MessageCreatingException {
    Save_business uddiObject = (Save_business) data;

    try {

      dataWriter.enter(uri, name);
      dataWriter.setPrefixForNamespace("", uri);

      // The attribute must be written while the start tag is still open, before serializeBody
      // emits any child.
      serializeAttribute(dataWriter, uddiObject, uri, name, mapping);
      serializeBody(dataWriter, uddiObject, uri, name, mapping);
    
      dataWriter.leave();
    } 
    catch (IOException ioE) {
      // Writer I/O failures are wrapped, so callers only deal with MessageCreatingException.
      throw new MessageCreatingException(ioE);
    }
  }

  public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter, Save_business uddiObject, String uri, String name, Map mapping) 
    throws MessageCreatingException {

    String generic = uddiObject.getGeneric();
    // The attribute carries no namespace and is left out when Helper.isNull reports the value as
    // null.
    if (!Helper.isNull(generic)) StringSerializer.serializeAttribute(dataWriter, generic,"","generic");
  }

  public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, Save_business uddiObject, String uri, String name, Map mapping) 
    throws MessageCreatingException, IOException {


    /* serialize authInfo (ordinal 0)*/
    // type: string
    // cardinality: 1
    String authInfo = uddiObject.getAuthInfo();
    // An absent authInfo produces no element at all.
    if (!Helper.isNull(authInfo)) {

      // lookup for mapped serializers 
      if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")))) {

        // the mapped serializer is looked up, but the string is written by the default serializer
        SerializationMappingValue smv = null;
        smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(),  new QName("urn:uddi-org:api", "authInfo")));
        StringSerializer.serialize(dataWriter, authInfo,"urn:uddi-org:api","authInfo");
      }
      else {
      // mapped serializer not found, using default 
      StringSerializer.serialize(dataWriter, authInfo,"urn:uddi-org:api","authInfo");
      }
    }


    /* serialize businessEntity (ordinal 1)*/
    // type: businessEntity
    BusinessEntityArrayList businessEntityArrayList = uddiObject.getBusinessEntityArrayList();
    // A null or empty list writes no businessEntity elements.
    if (!Helper.isNull(businessEntityArrayList) && businessEntityArrayList.size() > 0) {

      org.ixretia.uddi.client.serialization.Serializer localSerializer = null;
      String elementUri = null;
      String elementName = null;
      SerializationMappingValue smv = null;
      BusinessEntityArrayListIterator iterator = businessEntityArrayList.businessEntityArrayListIterator();
      while (iterator.hasNext()) {
        // Each entity is looked up by its own runtime class, so subclasses in one list can be sent
        // to different serializers and element names.
        BusinessEntity element = iterator.next();

        // lookup for mapped serializers
        if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api", "businessEntity")))) != null) {
          localSerializer = smv.getSerializer();
          elementUri = smv.getElement().getNamespaceURI();
          elementName = smv.getElement().getLocalPart();
          localSerializer.serialize(dataWriter, element, elementUri, elementName, mapping);
        }
        // mapped serializer not found, using default
        else { 
          // The default path writes each entity as businessEntity in the UDDI namespace with the
          // same map, so nested types can still be remapped.
          BusinessEntitySerializer.getInstance().serialize(dataWriter, element, "urn:uddi-org:api", "businessEntity", mapping);
        }
      }
    }


    /* serialize uploadRegister (ordinal 2)*/
    // type: string
    StringArrayList uploadRegisterArrayList = uddiObject.getUploadRegisterArrayList();
    // A null or empty list writes no uploadRegister elements.
    if (!Helper.isNull(uploadRegisterArrayList) && uploadRegisterArrayList.size() > 0) {

      org.ixretia.uddi.client.serialization.Serializer localSerializer = null;
      String elementUri = null;
      String elementName = null;
      SerializationMappingValue smv = null;
      StringArrayListIterator iterator = uploadRegisterArrayList.stringArrayListIterator();
      while (iterator.hasNext()) {
        // The class name used as the key is always java.lang.String, so a single mapping entry for
        // uploadRegister applies to every string in the list.
        String element = iterator.next();

        // lookup for mapped serializers
        if ((smv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api", "uploadRegister")))) != null) {
          localSerializer = smv.getSerializer();
          elementUri = smv.getElement().getNamespaceURI();
          elementName = smv.getElement().getLocalPart();
          // The mapped serializer writes the string under the namespace and name held in the
          // mapping value.
          localSerializer.serialize(dataWriter, element, elementUri, elementName, mapping);

        }
        // mapped serializer not found, using default
        else StringSerializer.serialize(dataWriter, element, "urn:uddi-org:api", "uploadRegister");
      }
    }
  }

  /**
   * No reference pre-pass is needed for this type; the method does nothing.
   */
  public void grabReferences(Object data, org.garnetor.wasp.serialization.SerializationContext ctx,
    org.garnetor.wasp.serialization.SerializationChain chain) throws MessageCreatingException {
  }
  
  public void init(Configurable conf) {
  }

  /**
   * Mechanism identifier reported to the framework.
   */
  public String getMechanismType(){ return "ixretia:xmlser/1.0"; }
}
