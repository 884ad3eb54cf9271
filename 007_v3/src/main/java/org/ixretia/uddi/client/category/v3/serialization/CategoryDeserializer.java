/*
 * Turns a category XML element into a Category object. Its unqualified disabled and leaf
 * attributes become Boolean properties, and any other non-xsi attribute is rejected. Exactly one
 * keyedReference child is read, either by KeyedReferenceDeserializer for the UDDI v3 name or by a
 * deserializer mapped under that name. The entry point takes the mapping from the endpoint or
 * client context, or the static ExtensionMapping, and may hand the whole element to a mapped
 * replacement. CategoriesDeserializer calls the three-argument method directly for each child, so
 * that method must consume the element up to its closing tag.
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
import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceDeserializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class CategoryDeserializer implements XMLDeserializer, Deserializer

{
	/**
	 * Single shared instance; the class has no instance fields, so one object serves every call.
	 */
	public static final CategoryDeserializer deserializer = new CategoryDeserializer();

   public static CategoryDeserializer getInstance()
   {
      return deserializer;
   }

   /**
    * Copies the non-xsi attributes because the shared Token is reused for the child element; the
    * helper then removes the ones it understands.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException
   {
   Category category = new org.ixretia.uddi.client.category.v3.struct.Category();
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
			// Skips whitespace after the start tag, so tok reflects either the first child or the
			// closing tag.
			int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
   		tok = deserialize(dataTokenizer, token, mapping, category, usedAttribute, true, tok);
			   		// the element must be closed once its content has been read
			   		if (tok != Tokenizer.END_TOKEN) throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
			return category;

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
   		// Every failure, including a MessageProcessingException raised in the try block, is
   		// wrapped in a new MessageProcessingException.
   		throw new MessageProcessingException(e);
   	}
   }

   /**
    * Reads the attributes and the single keyedReference child into category, and returns the kind
    * of token that follows the child.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Category category, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException
   {
   		KeyedReference keyedReference = null;
   		Boolean disabled = null;
   		Boolean leaf = null;
 		try
   		{
   		Deserializer deserializer = null;
   		for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();)
	     	{
			Attribute attribute = (Attribute) iterator.next();
			// Matches the first attribute named disabled that has no namespace (null or empty
			// uri). The value from StringDeserializer goes to Boolean's constructor, which gives
			// true only for "true" in any letter case, so "1" gives false.
			if (attribute.value != null && "disabled".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals("")))
			{
				disabled = new Boolean(StringDeserializer.deserialize(attribute.value));
			category.setDisabled(disabled);
				// Removing the attribute marks it as consumed. Because of the break, a second
				// disabled attribute stays in the list and fails the check below.
				iterator.remove();
				break;
			}
		}

	     for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();)
	     	{
			Attribute attribute = (Attribute) iterator.next();
			// leaf is handled the same way: unqualified, first match only, "TRUE" gives true and
			// "yes" gives false.
			if (attribute.value != null && "leaf".equals(attribute.localName) && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 || attribute.uri != null && attribute.uri.equals("")))
			{
				leaf = new Boolean(StringDeserializer.deserialize(attribute.value));
			category.setLeaf(leaf);
				iterator.remove();
				break;
			}
		}
   			// With checking on, anything left besides disabled and leaf fails; for example, an
   			// attribute named foo produces "Unexpected input attribute(s) foo in ...".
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

   			// Loads the first child's start tag into token for the keyedReference deserializer.
   			dataTokenizer.readToken(token);
     			// Only one child is read here. If a second element follows, tok is not the end
     			// token, and the public caller rejects it as an unexpected element.
     			if(tok != Tokenizer.END_TOKEN && ((isNotExtension = ("keyedReference".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) )||mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) )
   			{
                           if (isNotExtension) 
                           {
                              keyedReference = (KeyedReference) KeyedReferenceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                              category.setKeyedReference(keyedReference);
                              // Moves past whitespace after the child and reloads token, so the
                              // caller sees the closing tag.
                              tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
   		              dataTokenizer.readToken(token);
                           }
                           else
                           {
                               // The mapped deserializer is looked up with the keyedReference name
                               // as the base and the actual element name as the variant.
                               keyedReference = (KeyedReference) ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                               category.setKeyedReference(keyedReference);
                               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
   		               dataTokenizer.readToken(token);
                           } 	
							
   	  			}

   			// This is also reached when the element is empty or its first child has an unknown
   			// name, so such input fails as a missing keyedReference.
   			if (keyedReference == null)
   			{
   				throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}keyedReference).");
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
    * Same parsing with attribute checking off, so extra attributes left in usedAttribute are
    * tolerated; disabled and leaf are still read.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Category category, Vector usedAttribute, int tok) throws MessageProcessingException
   {
   	return deserialize(dataTokenizer, token, mapping, category, usedAttribute, false, tok);
   }

   /**
    * Framework entry point. A client context's mapping replaces an endpoint context's, with the
    * static ExtensionMapping as fallback. A deserializer registered under the category name for
    * the element actually read takes over the whole element.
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
	    	if(mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) )
           	  return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/category/v3/5.0", "category"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
			else
			  return deserialize(dataTokenizer, token, mapping);
      }
      catch (TokenizerException e)
      {
          throw new MessageProcessingException(e);
      }
   }

   /**
    * Returns the mechanism identifier shared with the other serializers here.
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
