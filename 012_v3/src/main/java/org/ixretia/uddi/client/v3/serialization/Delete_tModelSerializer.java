/*
 * Writes a Delete_tModel object as a delete_tModel element in the UDDI v3 namespace through a
 * TokenWriter. The framework entry point takes its mapping table from the current endpoint or
 * client context. A mapping entry for the object's class can hand the object to another serializer
 * and element name. Otherwise the four-argument serialize opens the element, writes its attributes
 * (there are none) and its body, then closes it. The body is an optional authInfo element followed
 * by one tModelKey element per key, and each key can also be redirected through the mapping.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.Delete_tModel;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_tModelSerializer implements XMLSerializer,Serializer {
  /**
   * Shared instance; the class has no instance fields, so one object can serve every call.
   */
  public static final Delete_tModelSerializer serializer = new Delete_tModelSerializer();
    public static Delete_tModelSerializer getInstance() {
      return serializer;
  }
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
      throws MessageCreatingException {
        // The client context is read after the endpoint context, so when both exist the client's
        // value wins, even when it has no serializationMapping entry and gives null. The static
        // ExtensionMapping table is used only when the result is still null.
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
        // The lookup key is the runtime class name plus the delete_tModel QName. A hit passes the
        // whole object, with the mapped element's namespace and local name, to the registered
        // serializer instead of this one.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),new QName("urn:uddi-org:api_v3", "delete_tModel")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        }
        else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "delete_tModel", mapping);
        }
    }
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName,Map mapping)
      throws MessageCreatingException {
      Delete_tModel uddiObject=(Delete_tModel)data;
      try {
          // enter must be matched by leave below; an IOException between them skips leave and is
          // rethrown as MessageCreatingException.
          dataWriter.enter(namespace, localName);
          // Binds the element's namespace as the default namespace, so the element itself is
          // written without a prefix.
          dataWriter.setPrefixForNamespace("", namespace);
          serializeAttribute(dataWriter, uddiObject, namespace, localName,mapping);
          serializeBody(dataWriter, uddiObject, namespace, localName,mapping);
          dataWriter.leave();
      }

      catch (IOException exception) {
          throw new MessageCreatingException(exception);
      }
  }
  /**
   * delete_tModel has no attributes, so this writes nothing; it keeps the same attribute-then-body
   * call shape that DescriptionSerializer uses.
   */
  public void serializeAttribute(TokenWriter dataWriter, Delete_tModel uddiObject, String namespace, String localName,Map mapping)
      throws MessageCreatingException {
  }


  public void serializeBody(TokenWriter dataWriter, Delete_tModel uddiObject, String namespace, String localName,Map mapping)
      throws MessageCreatingException, IOException {
      // authInfo is optional: when Helper.isNull reports it absent, no element is written for it.
      String authInfoField=uddiObject.getAuthInfo();
      if(!Helper.isNull(authInfoField)){
          // Either branch writes authInfo through StringSerializer under the fixed authInfo name
          // in the UDDI v3 namespace.
          if(mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(),new QName("urn:uddi-org:api_v3", "authInfo")))){
              SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(),new QName("urn:uddi-org:api_v3", "authInfo")));
              StringSerializer.serialize(dataWriter,authInfoField,"urn:uddi-org:api_v3","authInfo");
              }
          else
              StringSerializer.serialize(dataWriter,authInfoField,"urn:uddi-org:api_v3","authInfo");
        }
      // A null or empty key list writes nothing. Otherwise each key becomes its own element after
      // authInfo, in iteration order; for example, keys A and B give two tModelKey elements, A
      // then B, unless a mapping renames them.
      StringArrayList  tModelKeyArrayList=uddiObject.getTModelKeyArrayList();
      if(!Helper.isNull(tModelKeyArrayList) && tModelKeyArrayList.size() > 0){

              Serializer serializer = null;
              String namespaceURI = null;
              String localPart = null;
              SerializationMappingValue serializationMappingValue = null;
              StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
              while (iterator.hasNext()) {
                  String item = iterator.next();
                  // Each key is looked up separately by its class name and the tModelKey QName, so
                  // one mapping entry for String applies to every key in the list.
                  if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(),new QName("urn:uddi-org:api_v3", "tModelKey")))) != null) {
                      serializer = serializationMappingValue.getSerializer();
                      namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                      localPart = serializationMappingValue.getElement().getLocalPart();
                      serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                  }
                  else {
                      StringSerializer.serialize(dataWriter,item,"urn:uddi-org:api_v3","tModelKey");
                  }
             }
         }
  }


/**
 * Left empty: no references are gathered for this type.
 */
public void grabReferences(Object object, SerializationContext serializationcontext,
                           SerializationChain serializationchain)
      throws MessageCreatingException {
  }

public void init(Configurable configurable) {
  }
public String getMechanismType() {
      // Returns the same mechanism string as the other serializers and deserializers here.
      return "ixretia:xmlser/1.0";
  }
}
