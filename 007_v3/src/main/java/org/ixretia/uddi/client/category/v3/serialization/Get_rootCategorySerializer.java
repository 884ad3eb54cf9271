/*
 * Writes a Get_rootCategory object as XML and is the counterpart of the get_rootCategory
 * deserializer. The framework serialize chooses a serialization mapping from the current call
 * context. It then either hands the object to a serializer registered for its class and the
 * get_rootCategory element, using that entry's element name, or writes the object itself. Writing
 * opens the element, emits maxRows and listHead as unqualified attributes, writes tModelKey as a
 * child in the UDDI v3 namespace, and closes the element.
 */
package org.ixretia.uddi.client.category.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.Get_rootCategory;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_rootCategorySerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance returned by getInstance; the class has no other fields.
     */
    public static final Get_rootCategorySerializer serializer = new Get_rootCategorySerializer();

    public static Get_rootCategorySerializer getInstance(){
        return serializer;
    }

    /**
     * The endpoint context's mapping is read first and replaced by the client context's entry
     * whenever a client context exists; a null result falls back to
     * ExtensionMapping.serializationMapping.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException{
            Map mapping = null;
            ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
            if(serviceEndpointContext != null){
                mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
            }
            ServiceClientContext serviceClientContext = Current.getServiceClientContext();
            if(serviceClientContext != null){
                mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
            }
            if(mapping == null) mapping = ExtensionMapping.serializationMapping;
            SerializationMappingValue serializationMappingValue = null;
            // The lookup key is the runtime class name of data plus the default element, so a
            // mapping entry can send a given class to another serializer and element name.
            if((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory")))) != null){
                Serializer serializer = serializationMappingValue.getSerializer();
                String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                String localPart = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
            } else {
                serialize(dataWriter, data, "http://ixretia.com/uddi/category/v3/5.0", "get_rootCategory", mapping);
            }
         }

    /**
     * data must be a Get_rootCategory, or the cast throws ClassCastException. The element's
     * namespace becomes the default prefix, and attributes are written right after enter because
     * they belong to the start tag, before any child is emitted.
     */
    public void serialize(TokenWriter dataWriter, Object data,String namespace,String localName,Map mapping) throws MessageCreatingException{
        Get_rootCategory uddiObject = (Get_rootCategory)data;
        try{
            dataWriter.enter(namespace, localName);
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        }catch(IOException e){
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Get_rootCategory uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException{
          Integer maxRows = uddiObject.getMaxRows();
          // Each attribute is omitted when Helper.isNull reports the value missing; otherwise it
          // is written without a namespace, which is the form the deserializer accepts.
          if(!Helper.isNull(maxRows)){
                IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
          }
          Integer listHead = uddiObject.getListHead();
          if(!Helper.isNull(listHead)){
                    IntegerSerializer.serializeAttribute(dataWriter, listHead, "", "listHead");
          }
   
    }

    public void serializeBody(TokenWriter dataWriter, Get_rootCategory uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException{
      String tModelKey = uddiObject.getTModelKey();
      // When present, tModelKey is written by StringSerializer as a text element named
      // {urn:uddi-org:api_v3}tModelKey.
      if(!Helper.isNull(tModelKey)){
          if(mapping.containsKey(new SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")))){
              SerializationMappingValue serializationMappingValue =  (SerializationMappingValue)mapping.get(new SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")));
              StringSerializer.serialize(dataWriter, tModelKey,"urn:uddi-org:api_v3","tModelKey");
          } else {
              StringSerializer.serialize(dataWriter, tModelKey,"urn:uddi-org:api_v3","tModelKey");
          }
      }
   
    }

    /**
     * No references are collected for this type.
     */
    public void grabReferences(Object data,SerializationContext context, SerializationChain next) throws MessageCreatingException {
        
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable configurable){}

    /**
     * Same mechanism string as the matching deserializer reports.
     */
    public String getMechanismType(){
        return "ixretia:xmlser/1.0";
    }
}
