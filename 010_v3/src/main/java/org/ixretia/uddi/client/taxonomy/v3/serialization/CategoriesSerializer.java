/*
 * Writes a Categories object as an XML element, by default categories in the taxonomy namespace,
 * with one child element for each Category. The framework entry point picks a serialization
 * mapping from the current client or endpoint context, or else from ExtensionMapping. It passes
 * that mapping down so the whole object, or any single category, can be redirected to a registered
 * serializer and element name, chosen by the object's runtime class. No attributes are written,
 * and a missing or empty category list gives an empty element.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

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
import org.ixretia.uddi.client.taxonomy.v3.struct.Categories;
import org.ixretia.uddi.client.taxonomy.v3.struct.Category;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategoryArrayListIterator;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategoriesSerializer implements XMLSerializer, Serializer {
   /**
    * Shared instance returned by getInstance; the class keeps no per-call state.
    */
   public static final CategoriesSerializer serializer = new CategoriesSerializer();

   public static CategoriesSerializer getInstance()
   {
      return serializer;
   }

   public void init(Configurable configurable) {
   }
   /**
    * Picks the mapping the same way as CategoriesDeserializer: when a client context exists, its
    * entry overrides the endpoint one, and a null result falls back to
    * ExtensionMapping.serializationMapping.
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException
  {
     Map Mapping=null;

     ServiceEndpointContext endpointContext=Current.getServiceEndpointContext();

     if(endpointContext!=null){
        Mapping=(Map)endpointContext.getContextData().get("serializationMapping");
     }

     ServiceClientContext clientContext=Current.getServiceClientContext();

     if(clientContext!=null){
        Mapping=(Map)clientContext.getContextData().get("serializationMapping");
     }

     if(Mapping==null)
        Mapping=ExtensionMapping.serializationMapping;


     SerializationMappingValue serializationMappingValue=null;


 		 // The key pairs the runtime class name of data with the categories QName, so a subclass
 		 // registered in the mapping gets its own serializer and element name. An unregistered
 		 // class is written by this class under the default name.
 		 if((serializationMappingValue=(SerializationMappingValue)Mapping.get(new SerializationMappingKey(data.getClass().getName(),new QName("http://ixretia.com/uddi/taxonomy/v3/5.0","categories"))))!=null){

         Serializer serializer = serializationMappingValue.getSerializer();
         String namespace = serializationMappingValue.getElement().getNamespaceURI();
         String localname = serializationMappingValue.getElement().getLocalPart();

         serializer.serialize(dataWriter,data,namespace,localname,Mapping);
      }

     else

         serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categories", Mapping);
     
  }

   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map Mapping)
      throws MessageCreatingException
   {
      // The cast means any data that is not a Categories fails with ClassCastException.
      Categories uddiObject = (Categories) data;

      try {
         // enter and leave bracket all output for this element, and attributes are written before
         // the body.
         dataWriter.enter(namespace, localName);
         serializeAttribute(dataWriter, uddiObject, namespace, localName, Mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, Mapping);
         dataWriter.leave();
      }
      catch (java.io.IOException e) {
         // Writer I/O failures are rethrown as MessageCreatingException.
         throw new MessageCreatingException(e);
      }
   }
   /**
    * Categories has no attributes to write, so this hook is empty.
    */
   public void serializeAttribute(TokenWriter dataWriter, Categories uddiObject, String namespace, String localName, Map Mapping)
      throws MessageCreatingException
   {

   }
   public void serializeBody(TokenWriter dataWriter, Categories uddiObject, String namespace, String localName, Map Mapping)
        throws MessageCreatingException, java.io.IOException
     {
        
        Serializer serializer = null;
        String namespace_ns = null;
        String localname = null;
        SerializationMappingValue serializationMappingValue=null;
       
        CategoryArrayList tmpCategoryArrayList=uddiObject.getCategoryArrayList();
        // Children are written only when Helper.isNull does not reject the list and the list has
        // at least one entry; otherwise the element stays empty.
        if(!Helper.isNull(tmpCategoryArrayList)
      		&& tmpCategoryArrayList.size()>0){
           for (CategoryArrayListIterator it = tmpCategoryArrayList.categoryArrayListIterator(); it.hasNext();)
  	        {
  	         Category tmpCategory = it.next();
             
               // Each category is looked up by its own runtime class name with the category QName,
               // so one list can send entries to different serializers and element names. Unmapped
               // entries go to CategorySerializer as category in the taxonomy namespace.
               if((serializationMappingValue=(SerializationMappingValue)Mapping.get(new SerializationMappingKey(tmpCategory.getClass().getName(),new QName("http://ixretia.com/uddi/taxonomy/v3/5.0","category"))))!=null){
                 serializer = serializationMappingValue.getSerializer();
                 namespace_ns = serializationMappingValue.getElement().getNamespaceURI();
                 localname = serializationMappingValue.getElement().getLocalPart();
              
                 serializer.serialize(dataWriter,tmpCategory,namespace_ns,localname,Mapping);
              }
        
              else{
  	           	  CategorySerializer.getInstance().serialize(dataWriter, tmpCategory, "http://ixretia.com/uddi/taxonomy/v3/5.0", "category",Mapping);
              }
  	           
            }
        }
     }

   /**
    * Collects nothing for Categories and does not call next.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next)
      throws MessageCreatingException
   {
   }

   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
