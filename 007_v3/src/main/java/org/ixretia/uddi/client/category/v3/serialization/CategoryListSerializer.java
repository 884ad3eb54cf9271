/*
 * Writes a CategoryList as XML in the shape CategoryListDeserializer reads: an element with an
 * optional truncated attribute, an optional listDescription child, and then a categories wrapper
 * with one category child per list item. The framework entry point takes a serializer map from the
 * current service context. It then either delegates to a mapped serializer, found by the object's
 * class name and the standard element QName, or writes the default element. Each child is looked
 * up the same way, and the map is passed down, so an extension can replace one part without
 * replacing the whole list.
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
import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.CategoryArrayList;
import org.ixretia.uddi.client.category.v3.struct.CategoryArrayListIterator;
import org.ixretia.uddi.client.category.v3.struct.CategoryList;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.serialization.ListDescriptionSerializer;
import org.ixretia.uddi.client.v3.struct.ListDescription;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategoryListSerializer implements XMLSerializer, Serializer{

   /**
    * Shared instance returned by getInstance; the class has no instance fields.
    */
   public static final CategoryListSerializer serializer = new CategoryListSerializer();

   public static CategoryListSerializer getInstance() {
      return serializer;
   }

   public CategoryListSerializer() {
   }

   public void init(Configurable conf) {
   }

   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException {

      // Do the default serialization of our objects
      Map mapping = null;

      // mapping from the service endpoint context, if any
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      // If a client context exists, its entry replaces the endpoint one, even when that entry is
      // null. Only a null result falls back to the default map.
      if (serviceEndpointContext != null) {
         mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
      }

      // mapping from the service client context, if any
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
      }

      // fall back to the default extension mapping
      if (mapping == null)
         mapping = ExtensionMapping.serializationMapping;

      SerializationMappingValue serializationMappingValue = null;

       // The key uses the runtime class name, so a subclass of CategoryList needs its own entry. A
       // mapped serializer also takes its element namespace and local name from the mapping value,
       // so it can write a different element name.
       if ((serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "categoryList"))))) != null) {
         Serializer ser = serializationMappingValue.getSerializer();
         String name = serializationMappingValue.getElement().getNamespaceURI();
         String type = serializationMappingValue.getElement().getLocalPart();
         ser.serialize(dataWriter, data, name, type, mapping);
       } else
             serialize(dataWriter, data, "http://ixretia.com/uddi/category/v3/5.0", "categoryList", mapping);
   }


    /**
     * Calls enter, then the attributes, then the body, then leave, so the attributes are written
     * into the start tag before any child element.
     */
    public void serialize(TokenWriter dataWriter, Object data, String name, String type, Map mapping) throws MessageCreatingException {
        //serialize Java data
        CategoryList uddiObject = (CategoryList)data;
        try {
            // name: namespace URI of the element, type: its local name
            dataWriter.enter(name, type);
            // Set prefix for default namespace only here
            dataWriter.setPrefixForNamespace("", name);

            //attributes
            serializeAttribute(dataWriter, uddiObject, name, type, mapping);
            //our body
            serializeBody(dataWriter, uddiObject, name, type, mapping);

            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new MessageCreatingException(e);
        }

    }

    /**
     * Write object attributes to writer
     */
    public void serializeAttribute(TokenWriter dataWriter, CategoryList uddiObject, String name, String type, Map mapping) throws MessageCreatingException {
        //truncated: java.lang.Boolean
        java.lang.Boolean offTruncated = uddiObject.getTruncated();
        // truncated is written with an empty namespace and only when Helper.isNull reports a
        // value. This matches the deserializer, which reads truncated only when it has no
        // namespace.
        if (!org.ixretia.uddi.client.category.v3.util.Helper.isNull(offTruncated)) {
            BooleanSerializer.serializeAttribute(dataWriter, offTruncated, "", "truncated");
        }
    }

    /**
     * Write child elements to writer
     */
    public void serializeBody(TokenWriter dataWriter, CategoryList uddiObject, String name, String type, Map mapping) throws MessageCreatingException, IOException {
        //listDescription: ListDescription
        ListDescription offListDescription = uddiObject.getListDescription();
        // listDescription is written before categories because the deserializer accepts the two
        // only in that order.
        if (!org.ixretia.uddi.client.category.v3.util.Helper.isNull(offListDescription)) {
            if (mapping.containsKey(new SerializationMappingKey(offListDescription.getClass().getName(), new QName("urn:uddi-org:api_v3", "listDescription")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(offListDescription.getClass().getName(), new QName("urn:uddi-org:api_v3", "listDescription"))));
                Serializer ser = serializationMappingValue.getSerializer();
                ser.serialize(dataWriter, offListDescription, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            }
               else
               {
                  ListDescriptionSerializer.getInstance().serialize(dataWriter, offListDescription, "urn:uddi-org:api_v3", "listDescription", mapping);
               }
        }

    
        //categoryArrayList: categories - optional
        CategoryArrayList offCategoryArrayList = uddiObject.getCategoryArrayList();
        // A missing or empty list writes no categories element at all; read back, both cases give
        // a null categoryArrayList.
        if (!org.ixretia.uddi.client.category.v3.util.Helper.isNull(offCategoryArrayList)
                && (offCategoryArrayList.size() > 0)) {
            dataWriter.enter("http://ixretia.com/uddi/category/v3/5.0", "categories");
            Category curCategoryArrayListItem;
            Serializer itemSer = null;
            String itemUri;
            String itemType;
            SerializationMappingValue serializationMappingValue = null;
            // Each item is looked up by its own runtime class, so items of different classes in
            // one list can go to different serializers. Unmapped items use CategorySerializer with
            // the default category element.
            for (CategoryArrayListIterator iter = offCategoryArrayList.categoryArrayListIterator();iter.hasNext();) {
                curCategoryArrayListItem = iter.next();

                if ((serializationMappingValue = (SerializationMappingValue)(mapping.get(new SerializationMappingKey(curCategoryArrayListItem.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "category"))))) != null) {
                   itemSer = serializationMappingValue.getSerializer();
                   itemUri = serializationMappingValue.getElement().getNamespaceURI();
                   itemType = serializationMappingValue.getElement().getLocalPart();
                   itemSer.serialize(dataWriter, curCategoryArrayListItem, itemUri, itemType, mapping);
                } else {
                   CategorySerializer.getInstance().serialize(dataWriter, curCategoryArrayListItem, "http://ixretia.com/uddi/category/v3/5.0", "category", mapping);
                }
            }
            // Closes the categories wrapper opened before the loop.
            dataWriter.leave();
        }
    }

    public void grabReferences(Object obj, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
    }

    /**
     * Same identifier as CategoryListDeserializer returns.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
