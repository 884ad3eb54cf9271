/*
 * Turns a keyBag element of a subscription message into a KeyBag object. The framework entry point
 * picks the element map from the current endpoint or client context. If a deserializer is
 * registered for the element's name, it hands the element over to it; otherwise it runs the
 * built-in parse. That parse rejects stray attributes and reads an optional deleted flag. It then
 * fills exactly one of four key lists from a run of repeated key elements, each read by the
 * standard string reader or by a mapped extension deserializer, and every failure surfaces as
 * MessageProcessingException.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.serialization.BooleanDeserializer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.struct.KeyBag;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Deserialize <code>keyBag</code> element.
 */
public class KeyBagDeserializer
   implements XMLDeserializer, Deserializer
{
   /**
    * Shared instance; the class keeps no other fields, so one object can serve every call.
    */
   public static final KeyBagDeserializer deserializer = new KeyBagDeserializer();

   /**
    * Returns the shared instance instead of creating a new deserializer.
    */
   public static KeyBagDeserializer getInstance()
   {
      return deserializer;
   }

   /**
    * Built-in parse for a keyBag start element already held in token; returns the filled KeyBag
    * only when the whole element, up to its end tag, was consumed.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
      throws MessageProcessingException
   {
      KeyBag keyBag = new KeyBag();
      // Collects copies of every attribute outside the XML Schema instance namespace; xsi
      // attributes are let through, any other one later causes a rejection.
      Vector usedAttribute = new Vector();

      for(int i = 0; i < token.getAttributeCount(); i++)
      {
         Attribute attribute = token.getAttribute(i);
         if(!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
         {
            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
         }
      }

      try
      {
         // Moves to the first non-whitespace token inside the element, so the helper starts on a
         // child start tag or on the end tag.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         // checkAttribute is true here, so any collected attribute makes the helper throw before
         // the body is read.
         tok = deserialize(dataTokenizer, token, mapping, keyBag, usedAttribute, true, tok);
         // The helper stops at the first token it cannot place. For
         // <keyBag><tModelKey>a</tModelKey><businessKey>b</businessKey></keyBag> it returns on
         // businessKey, because only one key list is read, and this check rejects the message.
         if(tok != Tokenizer.END_TOKEN)
            throw new MessageProcessingException(
               "Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.
               getLocalName());

         return keyBag;
      }
      catch(IOException e)
      {
         throw new MessageProcessingException(e);
      }
      catch(TokenizerException e)
      {
         throw new MessageProcessingException(e);
      }
      catch (Exception e)
      {
    	  // Any other failure, including ones raised by nested deserializers, is rethrown as
    	  // MessageProcessingException.
    	  throw new MessageProcessingException(e);
      }
   }

   /**
    * Shared body parser: reads the children of keyBag starting from tok, stores them into keyBag
    * and returns the token it stopped on, which is END_TOKEN when the element closed right after
    * the keys.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeyBag keyBag,
      Vector usedAttribute, boolean checkAttribute, int tok)
      throws MessageProcessingException
   {
      try
      {
         // Holds the extension deserializer found by the latest loop condition; it is used only
         // when the current element is not the standard one.
         Deserializer deserializer = null;
         boolean deleted = false;
         StringArrayList tModelKeyArrayList = null;
         StringArrayList businessKeyArrayList = null;
         StringArrayList serviceKeyArrayList = null;
         StringArrayList bindingKeyArrayList = null;

         // With checking on, one leftover attribute is enough to fail; the message lists every one
         // of them, separated by ", ", together with the element token.
         if(checkAttribute && usedAttribute.size() != 0)
         {
            String attributes = "";

            for(Iterator iterator = usedAttribute.iterator(); iterator.hasNext();)
            {
               Attribute attribute = (Attribute)iterator.next();
               if(attributes.length() != 0)
               {
                  attributes = attributes + ", " + attribute.toString();
               }
               else
               {
                  attributes = attributes + attribute.toString();
               }
            }

            throw new MessageProcessingException(
               "Unexpected input attribute(s) " + attributes + " in " + token.toString());
         }

         boolean isNotExtension = false;
         // Loads the tokenizer's current position into token, which the nested readers receive.
         dataTokenizer.readToken(token);
         
         // The deleted flag is optional and must come first; it matches the standard
         // {urn:uddi-org:sub_v3}deleted element or any element name mapped to it.
         if (tok != Tokenizer.END_TOKEN &&
             ((isNotExtension = "deleted".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3".equals(dataTokenizer.getNamespace())) ||
				 mapping.containsKey( new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "deleted"),
					 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))
				   )
			   )
		   )
         {
			 // Both branches read the value with BooleanDeserializer, store it and advance past
			 // whitespace, leaving the next child loaded in token.
			 if(isNotExtension)
			 {
				 deleted = BooleanDeserializer.deserialize(dataTokenizer, token);
				 keyBag.setDeleted(deleted);
				 tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				 dataTokenizer.readToken(token);
			 }
			 else
			 {
				 deleted = (BooleanDeserializer.deserialize(dataTokenizer, token));
				 keyBag.setDeleted(deleted);
				 tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
				 dataTokenizer.readToken(token);
			 }
		}

         // Only one key list is read: the first of tModelKey, businessKey, serviceKey and
         // bindingKey whose element, standard or mapped, appears at this point wins, and the later
         // else-if branches are skipped.
         if (tok != Tokenizer.END_TOKEN &&
             (isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
              || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"),
                                     new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
              )
         {

            // Consumes consecutive tModelKey elements; the condition also sets isNotExtension and,
            // for a non-standard name, fetches the mapped deserializer, so the loop ends at the
            // first element that is neither.
            while (	tok != Tokenizer.END_TOKEN &&
            		(isNotExtension = "tModelKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
					      || (deserializer = (Deserializer) mapping
							.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModelKey"),
									new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
							!= null
            	    )
            {
               // The list is created only once a first item exists, so a null list means no
               // element of this kind was read.
               if (tModelKeyArrayList == null)
                  tModelKeyArrayList = new StringArrayList();
               // Standard elements are read as plain strings; mapped ones go through the
               // registered deserializer, whose result must be a String.
               if(isNotExtension)
            	   tModelKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
               else
            	   tModelKeyArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));
               // Advancing and reloading token after each item sets up the next loop test.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }

            // Stores the list; the other three key lists stay unset on the KeyBag.
            keyBag.setTModelKeyArrayList(tModelKeyArrayList);
         }
         else if (tok != Tokenizer.END_TOKEN &&
                  (isNotExtension = "businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                   || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessKey"),
                                          new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                   )
         {

            // Same loop as for tModelKey, applied to consecutive businessKey elements.
            while (	tok != Tokenizer.END_TOKEN &&
            		(isNotExtension = "businessKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
					      || (deserializer = (Deserializer) mapping
							.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessKey"),
									new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
					      != null
            	    )
            {
               if (businessKeyArrayList == null)
                  businessKeyArrayList = new StringArrayList();
               if(isNotExtension)
            	   businessKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
               else
            	   businessKeyArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }

            keyBag.setBusinessKeyArrayList(businessKeyArrayList);
         }
         else if (tok != Tokenizer.END_TOKEN &&
                  (isNotExtension = "serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals( dataTokenizer.getNamespace()))
                   || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceKey"),
                                          new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                   )
         {

            // Same loop, applied to consecutive serviceKey elements.
            while (	tok != Tokenizer.END_TOKEN &&
	        		(isNotExtension = "serviceKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
			     || (deserializer = (Deserializer) mapping
				   .get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceKey"),
				   			                          new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                         != null
            	)
            {
               if (serviceKeyArrayList == null)
                  serviceKeyArrayList = new StringArrayList();
               if(isNotExtension)
            	   serviceKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
               else
            	   serviceKeyArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }

            keyBag.setServiceKeyArrayList(serviceKeyArrayList);
         }
         else if (tok != Tokenizer.END_TOKEN &&
                  (isNotExtension = "bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
                   || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingKey"),
                                          new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                   )
         {
            // Same loop, applied to consecutive bindingKey elements.
            while (tok != Tokenizer.END_TOKEN &&
	        		 (isNotExtension = "bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))
 			      || (deserializer = (Deserializer) mapping
		   		    .get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingKey"),
		   			                                   new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
                      != null
                )
            {
               if (bindingKeyArrayList == null)
                  bindingKeyArrayList = new StringArrayList();
               if(isNotExtension)
            	   bindingKeyArrayList.add(StringDeserializer.deserialize(dataTokenizer, token));
               else
            	   bindingKeyArrayList.add((String)deserializer.deserialize(dataTokenizer, token, mapping));
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }

            keyBag.setBindingKeyArrayList(bindingKeyArrayList);
         }

         // A key list is required; a keyBag holding only deleted, or nothing at all, is rejected
         // here.
         if (tModelKeyArrayList == null &&
             businessKeyArrayList == null &&
             serviceKeyArrayList == null &&
             bindingKeyArrayList == null
             )
         {
            throw new MessageProcessingException(
         	   "Missing required input element. The following elements from the choice must be set better (" +
               "{urn:uddi-org:api_v3}tModelKeyArrayList, " +
               "{urn:uddi-org:api_v3}businessKeyArrayList, " +
               "{urn:uddi-org:api_v3}serviceKeyArrayList, " +
               "{urn:uddi-org:api_v3}bindingKeyArrayList)."
               );
         }

         // The caller decides whether a token other than END_TOKEN is an error.
         return tok;
      }
      catch(TokenizerException e)
      {
         throw new MessageProcessingException(e);
      }
      catch (Exception e)
      {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Parses the body into a caller-supplied KeyBag with the attribute check turned off, returning
    * the token where parsing stopped so the caller can go on or test for END_TOKEN.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, KeyBag keyBag,
      Vector usedAttribute, int tok)
      throws MessageProcessingException
   {
      return deserialize(dataTokenizer, token, mapping, keyBag, usedAttribute, false, tok);
   }

   /**
    * Framework entry point: chooses the element map, then either hands the element to a registered
    * deserializer or parses it with the built-in code.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass,
      DeserializationContext context, DeserializationChain chain)
      throws MessageProcessingException
   {
      Map mapping = null;
      // The endpoint's map is taken first, but a present client context then replaces it, even
      // when the client holds no map; only a null result falls back to the static default in
      // ExtensionMapping.
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

      if(serviceEndpointContext != null)
         mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");

      ServiceClientContext serviceClientContext = Current.getServiceClientContext();

      if(serviceClientContext != null)
         mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");

      if(mapping == null)
         mapping = ExtensionMapping.deserializationMapping;

      try
      {
         // The key pairs the standard {urn:uddi-org:sub_v3}keyBag name with the actual element
         // name, so a registered deserializer can take over elements with another name.
         if (mapping.
             containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "keyBag"),
                                                       new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))
                         ))
         {
            return ((Deserializer) mapping.
                    get(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "keyBag"),
                                                      new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
               .deserialize(dataTokenizer, token, mapping);
         }
         else
         {
            // No registration found: the built-in parse with the strict attribute check.
            return deserialize(dataTokenizer, token, mapping);
         }
      }
      catch(TokenizerException e)
      {
         throw new MessageProcessingException(e);
      }
   }

      /**
       * Names the serialization mechanism; the matching serializer returns the same string.
       */
      public String getMechanismType()
      {
         return "ixretia:xmlser/1.0";
      }

   /**
    * Needs no configuration.
    */
   public void init(Configurable conf)
   {
   }
}
