/*
 * Writes a Categories object as a categories element, mirroring CategoriesDeserializer. The
 * framework entry point takes the serialization mapping from the current endpoint or client
 * context, or else the static ExtensionMapping. It then uses a serializer registered for the
 * object's runtime class, or writes the element itself. Writing opens the element, emits its
 * attributes and then each Category child, and closes it; each child likewise goes to a serializer
 * mapped for its class or to CategorySerializer.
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
import org.ixretia.uddi.client.category.v3.struct.Categories;
import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.CategoryArrayList;
import org.ixretia.uddi.client.category.v3.struct.CategoryArrayListIterator;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategoriesSerializer implements XMLSerializer, Serializer

{
   /**
    * Shared instance; the class has no instance fields, so one object serves all calls.
    */
   public static final CategoriesSerializer serializer = new CategoriesSerializer();

   public static CategoriesSerializer getInstance()
  {
    return serializer;
  }

   /**
    * Looks up the mapping in the same order as deserialization: a client context beats an endpoint
    * context, and the static ExtensionMapping is used when neither provides one.
    */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
{
   Map mapping = null;
   ServiceEndpointContext serviceEndpointContext =
       Current.getServiceEndpointContext();
   ServiceClientContext serviceClientContext =
       Current.getServiceClientContext();

       if (serviceEndpointContext != null)
          mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");

       if (serviceClientContext != null)
          mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");

       if (mapping == null)
          mapping = ExtensionMapping.serializationMapping;

       SerializationMappingValue serializationMappingValue = null;
 	// The key uses the concrete class name, so a registered subclass of Categories gets its own
 	// serializer and element name, while a plain Categories falls through to the default element.
 	SerializationMappingKey key = new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "categories"));
       if ((serializationMappingValue = (SerializationMappingValue)mapping.get(key)) != null)
       {
           Serializer serializer = serializationMappingValue.getSerializer();
           String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
           String localPart = serializationMappingValue.getElement().getLocalPart();
           serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
       }
       else
       {
           serialize(dataWriter, data, "http://ixretia.com/uddi/category/v3/5.0", "categories", mapping);
       }
  }


  /**
   * data must be a Categories, or the cast throws ClassCastException. enter opens the element and
   * leave closes it after the attributes and body are written.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException
  {
    Categories uddiObject = (Categories)data;
    try
    {   dataWriter.enter(namespace, localName);
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    }
    catch (IOException e)
    {
      throw new MessageCreatingException(e);
    }
  }

   /**
    * Writes nothing; the categories element carries no attributes here.
    */
   public void serializeAttribute(TokenWriter dataWriter, Categories uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException
{
}
   /**
    * A null or empty category list writes no children, leaving an empty categories element.
    */
   public void serializeBody(TokenWriter dataWriter, Categories uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException
{
	Serializer serializer = null;
	String namespaceURI = null;
	String localPart = null;
	SerializationMappingValue serializationMappingValue = null;
	CategoryArrayList categoryArrayList = uddiObject.getCategoryArrayList();
	if (!Helper.isNull(categoryArrayList) && categoryArrayList.size() > 0)
	{
    	for(CategoryArrayListIterator iterator = categoryArrayList.categoryArrayListIterator(); iterator.hasNext(); )
	    {
	        Category  category = iterator.next();
	        // For each child, the lookup key is the category's concrete class name paired with the
	        // category element name; a hit writes the child under the element name stored in the
	        // mapping.
	        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(category.getClass().getName(), new QName("http://ixretia.com/uddi/category/v3/5.0", "category")))) != null)
            {
            	serializer = serializationMappingValue.getSerializer();
                namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                localPart = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter, category, namespaceURI, localPart, mapping);
            }
            else
            {
		  		// Default path: the child is written as a category element in the category
		  		// namespace.
		  		CategorySerializer.getInstance().serialize(dataWriter , category, "http://ixretia.com/uddi/category/v3/5.0", "category", mapping);
		 	}
 	}
	}

 }

  	/**
  	 * There are no references to collect, so this does nothing.
  	 */
  	public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException
 {}

  	public void init(Configurable configurable)
  	{}

  	/**
  	 * Same mechanism identifier as the deserializers.
  	 */
  	public String getMechanismType()
  	{
    	return "ixretia:xmlser/1.0";
  	}
}
