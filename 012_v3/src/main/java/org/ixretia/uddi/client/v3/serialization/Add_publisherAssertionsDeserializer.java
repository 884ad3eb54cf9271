/*
 * Reads an add_publisherAssertions element of the UDDI v3 namespace from a token stream into an
 * Add_publisherAssertions object. The context-aware entry point picks a deserialization mapping,
 * then either hands the whole element to a deserializer registered there or parses it itself.
 * Parsing first rejects any attribute outside the XML Schema instance namespace. It then reads an
 * optional authInfo child and one or more publisherAssertion children, in that order. Each child
 * can be handled by the built-in deserializer or by an extension deserializer that the mapping
 * registers for the element name found.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v3.struct.Add_publisherAssertions;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Add_publisherAssertionsDeserializer implements XMLDeserializer, Deserializer
{
   /**
    * The class has no instance fields, so this one shared instance can serve every call.
    */
   public static final Add_publisherAssertionsDeserializer deserializer = new Add_publisherAssertionsDeserializer();


   public static Add_publisherAssertionsDeserializer getInstance()
   {
      return deserializer;
   }


   /**
    * Builds the object from the element at token. The element must end straight after its last
    * recognised child, or parsing fails.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException
   {
      Add_publisherAssertions add_publisherAssertions = new Add_publisherAssertions();
      Vector usedAttribute = new Vector();
      Attribute attribute = null;
      Attribute attributeCopy = null;

      // Keeps a copy of each attribute whose namespace is not the XML Schema instance one. xsi
      // attributes such as a type marker are ignored; any other attribute ends up in usedAttribute
      // and is rejected later.
      for (int i = 0; i < token.getAttributeCount(); i++)
      {
         attribute = token.getAttribute(i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
         {
            attributeCopy = new Attribute();
            attribute.writeTo(attributeCopy);
            usedAttribute.add(attributeCopy);
         }
      }

      int tok;

      try
      {
         // Advances to the first non-whitespace token inside the element, which is either the
         // first child or the end token for an empty element.
         tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

         // The core parser returns the token that follows the last child it consumed. For a
         // well-formed message that is the closing tag of add_publisherAssertions.
         tok = deserialize(dataTokenizer, token, mapping, add_publisherAssertions, usedAttribute, true, tok);

         if (tok != Tokenizer.END_TOKEN)
         {
            // Reached when a child that is neither authInfo nor publisherAssertion, or one out of
            // order, such as authInfo after a publisherAssertion, is left unconsumed.
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         }

         return add_publisherAssertions;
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
         throw new MessageProcessingException(e);
      }

   }


   /**
    * Core parser shared by the entry point and by the public overload. tok is the current token
    * type on entry, and the value returned is the token type after the last consumed child.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Add_publisherAssertions add_publisherAssertions, Vector usedAttribute, boolean checkAttribute, int tok)
           throws MessageProcessingException
   {
      try
      {
         Deserializer deserializer = null;

         String authInfo = null;
         PublisherAssertionArrayList publisherAssertionArrayList = null;

         Iterator iterator;
         Attribute attribute;

         // With checkAttribute set, any copied non-xsi attribute fails the parse. All offending
         // attributes are joined with ", " into the message, for example "a=1, b=2".
         if (checkAttribute && usedAttribute.size() != 0)
         {
            String attributes = "";
            iterator = usedAttribute.iterator();
            while (iterator.hasNext())
            {
               attribute = (Attribute)iterator.next();
               if (attributes.length() != 0)
               {
                  attributes = attributes + ", " + attribute.toString();
               }
               else
               {
                  attributes = attributes + attribute.toString();
               }
            }

            throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
         }

         boolean isNotExtension = false;
         //parse next token
         dataTokenizer.readToken(token);
         // authInfo is optional and may appear at most once. It matches either the standard
         // {urn:uddi-org:api_v3}authInfo or any element name the mapping registers under the
         // authInfo key.
         if ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
         {
            // Both branches read the value as a plain string; an extension name is accepted but
            // parsed the same way as the standard element.
            if (isNotExtension)
            {
               authInfo = StringDeserializer.deserialize(dataTokenizer, token);

               //initialize object
               add_publisherAssertions.setAuthInfo(authInfo);

               // Moves past whitespace to the next sibling and loads it, so the publisherAssertion
               // check sees the following element.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
            else
            {
               authInfo = StringDeserializer.deserialize(dataTokenizer, token);

               //initialize object
               add_publisherAssertions.setAuthInfo(authInfo);

               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         }

         // The repetition is entered when the current element is the standard publisherAssertion
         // or a name the mapping knows under the publisherAssertion key.
         if ((tok != Tokenizer.END_TOKEN) && (isNotExtension = "publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
         {
            //seek resolver
            while ((tok != Tokenizer.END_TOKEN) && ((isNotExtension = "publisherAssertion".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "publisherAssertion"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)
            {
               // The list is created only once a matching child is seen, so a null list afterwards
               // means no publisherAssertion was present.
               if (publisherAssertionArrayList == null)
                  publisherAssertionArrayList = new PublisherAssertionArrayList();
               if (isNotExtension)
               {
                  publisherAssertionArrayList.add((PublisherAssertion)PublisherAssertionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
               }
               else
               {
                  // deserializer was assigned by the mapping lookup in the loop condition for the
                  // current element name.
                  publisherAssertionArrayList.add((PublisherAssertion)deserializer.deserialize(dataTokenizer, token, mapping));
               }

               // Advances to the next sibling. The loop stops at the end token or at the first
               // element that matches neither form.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }

            add_publisherAssertions.setPublisherAssertionArrayList(publisherAssertionArrayList);
         }


         // At least one publisherAssertion is required. For example, an element holding only
         // <authInfo>x</authInfo> sets authInfo to "x" and then fails here.
         if (publisherAssertionArrayList == null)
            throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api_v3}publisherAssertionArrayList).");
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
    * Runs the same parsing without rejecting attributes, for a caller that has already dealt with
    * the attributes itself. The returned token type lets that caller go on parsing.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Add_publisherAssertions add_publisherAssertions, Vector usedAttribute, int tok) throws MessageProcessingException
   {
      return deserialize(dataTokenizer, token, mapping, add_publisherAssertions, usedAttribute, false, tok);
   }


   /**
    * Chooses the mapping from the current service context. Client context data replaces endpoint
    * data whenever a client context exists, even if its entry is null.
    * ExtensionMapping.deserializationMapping is used only when both are missing or null.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException
   {
      Map mapping = null; //Deserialization mapping
      ServiceEndpointContext serviceEndpointContext = null; //Current web service context
      serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null)
      {
         mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
      }
      ServiceClientContext serviceClientContext = null;
      serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null)
      {
         mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
      }
      if (mapping == null)
      {
         mapping = ExtensionMapping.deserializationMapping;
      }

      try
      {
         // The key pairs the add_publisherAssertions name with the element name actually read. A
         // registered deserializer for that pair takes over the whole element, attributes
         // included.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "add_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
         {
            return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "add_publisherAssertions"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         }
         else
         {
            return deserialize(dataTokenizer, token, mapping);
         }
      }
      catch (TokenizerException e)
      {
         throw new MessageProcessingException(e);
      }
   }


   /**
    * Both this class and the matching serializer report this mechanism identifier.
    */
   public String getMechanismType()
   {
      return "ixretia:xmlser/1.0";
   }


   /**
    * Needs no configuration; the method does nothing.
    */
   public void init(Configurable conf)
   {

   }
}
