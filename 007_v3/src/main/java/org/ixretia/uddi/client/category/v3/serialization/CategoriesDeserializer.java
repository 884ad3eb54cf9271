/*
 * Turns a categories XML element into a Categories object. The entry point takes its map of
 * extension deserializers from the current endpoint or client context, falling back to the static
 * ExtensionMapping. It then either hands the whole element to a mapped deserializer or parses it
 * here. Parsing copies the start tag's attributes and rejects any that remain, then loops over the
 * child elements, passing each to CategoryDeserializer or to the deserializer mapped for that
 * child's name, and finally requires the closing tag. Every level shares one Tokenizer and one
 * Token, so each child deserializer must leave the tokenizer just after its own element.
 */
package org.ixretia.uddi.client.category.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.category.v3.struct.Categories;
import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.CategoryArrayList;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Reads a Ixretia category v3 categories element into a Categories object, delegating each
 * category child to CategoryDeserializer or to a deserializer registered in the extension mapping.
 */
public class CategoriesDeserializer implements XMLDeserializer, Deserializer

{
	/**
	 * Single shared instance; the class has no instance fields, so one object can serve every
	 * call.
	 */
	public static final CategoriesDeserializer deserializer = new CategoriesDeserializer();

   public static CategoriesDeserializer getInstance()
   {
      return deserializer;
   }

   /**
    * Attributes outside the XML Schema instance namespace are copied into usedAttribute, so xsi
    * attributes are ignored. Copies are taken because the same Token is refilled with the next
    * element's data later.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException
   {
   Categories categories = new org.ixretia.uddi.client.category.v3.struct.Categories();
	Vector usedAttribute = new Vector();
		for (int i = 0; i < token.getAttributeCount(); i++)
		{
            Attribute attribute = token.getAttribute(i);
             if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
			{
                Attribute copy = new Attribute();
				attribute.writeTo(copy);
				usedAttribute.add(copy);
			}
		}

      try
      {
			// Skips whitespace after the start tag; tok holds the kind of token reached, which the
			// helper uses to tell a child element from the closing tag.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
   		tok = deserialize(dataTokenizer, token, mapping, categories, usedAttribute, true, tok);
			   		// the element must be closed once its content has been read
			   		if (tok != Tokenizer.END_TOKEN) throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			return categories;

      }
      catch (IOException e)
      {
         throw new MessageProcessingException(e);
      }
       catch (TokenizerException e)
      {
         throw new MessageProcessingException(e);
      }
      catch (Exception e)
   	{
   		// Every failure, including a MessageProcessingException raised in the try block, ends up
   		// wrapped in a new MessageProcessingException.
   		throw new MessageProcessingException(e);
   	}
   }

   /**
    * Fills categories from the child elements and returns the kind of the first token after them,
    * which the public caller checks is the end of the element.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Categories categories, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException
   {
   		CategoryArrayList categoryArrayList = null;
 		try
   		{
   			Deserializer deserializer = null;
   			// Categories takes no attributes of its own, so with checking on, any remaining
   			// attribute fails; two of them appear joined as "a, b" in the message.
   			if (checkAttribute && usedAttribute.size() != 0)
   			{
   				String attributes = "";
   				Iterator iterator = usedAttribute.iterator();
   				while (iterator.hasNext())
   				{
   					Attribute attribute = (Attribute) iterator.next();
   					if (attributes.length() != 0) attributes = attributes + ", " + attribute.toString();
   					else attributes = attributes + attribute.toString();
   				}
   				throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
   			}

boolean isNotExtension = false;

   			// Loads the current element's name and attributes into token, so the child
   			// deserializer called next reads that child's start tag from it.
   			dataTokenizer.readToken(token);
     			if(tok != Tokenizer.END_TOKEN && (isNotExtension = ("category".equals(dataTokenizer.getLocalName())) && ("http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace())) )||mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) )
   			{
          			// Each pass handles one child. A category element in the category namespace
          			// goes to CategoryDeserializer, and any other name is looked up in the mapping
          			// under the category element name. The loop stops at the closing tag or at the
          			// first child with neither match.
          			while (tok != Tokenizer.END_TOKEN && (isNotExtension = ("category".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/category/v3/5.0".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "category"),new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
           			{ 
										// The list is created only when a child is found, so an
										// element without category children leaves the Categories
										// list unset.
										if (categoryArrayList == null) categoryArrayList = new CategoryArrayList();
										if (isNotExtension) 
						                categoryArrayList.add((Category) CategoryDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
						            else 
						                categoryArrayList.add((Category) deserializer.deserialize(dataTokenizer, token, mapping));
 					// After a child is consumed, moves to the next non-whitespace token and
 					// reloads token for the next loop test.
 					tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
   					dataTokenizer.readToken(token);

   	  			}
   	  			categories.setCategoryArrayList(categoryArrayList);
   	  		}

   			return tok;
   	}
   	catch (TokenizerException e)
   	{
   		throw new MessageProcessingException(e);
   	}
   	catch (Exception e)
   	{
   		throw new MessageProcessingException(e);
   	}
   }

   /**
    * Same parsing with attribute checking off, so attributes a caller has gathered in
    * usedAttribute are tolerated instead of rejected.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Categories categories, Vector usedAttribute, int tok) throws MessageProcessingException
   {
   	return deserialize(dataTokenizer, token, mapping, categories, usedAttribute, false, tok);
   }

   /**
    * Framework entry point. A client context's mapping replaces an endpoint context's, and if
    * neither supplies one, the static ExtensionMapping is used. Mapping keys pair the categories
    * element name with the name actually read, so a registered replacement takes over the whole
    * element.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException
   {
       Map mapping = null;
       ServiceEndpointContext serviceEndpointContext =
           Current.getServiceEndpointContext();
       ServiceClientContext serviceClientContext =
           Current.getServiceClientContext();

       if (serviceEndpointContext != null)
           mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");

       if (serviceClientContext != null)
           mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");

       if (mapping == null)
           mapping = ExtensionMapping.deserializationMapping;

       try{
	    	if(mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "categories"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) )
           	  return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "categories"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			else
			  return deserialize(dataTokenizer, token, mapping);
      }
      catch (TokenizerException e)
      {
          throw new MessageProcessingException(e);
      }
   }

   /**
    * Returns the mechanism identifier, the same string the matching serializer returns.
    */
   public String getMechanismType()
   {
	 return "ixretia:xmlser/1.0";
   }

   /**
    * Needs no configuration, so this does nothing.
    */
   public void init(Configurable conf)
   {
   }


}
