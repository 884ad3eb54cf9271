/*
 * Turns a portType XML element into a PortType object. The name, namespace and publishingMethod
 * values come from unqualified attributes, followed by at most one child: either a UDDI v2
 * tModelKey string or a full tModel. The framework entry point picks a deserialization mapping
 * from the current endpoint or client context, falling back to the static extension mapping, and
 * may hand the whole element to a replacement deserializer registered for it. Otherwise the
 * element's attributes are copied into a vector, the private worker consumes the ones it knows and
 * reads the child, and the caller checks that the element then ends. The same mapping lets
 * substitute child element names stand in for tModelKey or tModel.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import com.garnetor.wasp.serialization.EnumHelper;
import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xml.schema.Type;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v2.serialization.TModelDeserializer;
import org.ixretia.uddi.client.v2.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortType;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class deserializes PortType with methods
 * grouped in interface representing original wsdl tModel.
 *
 */
public class PortTypeDeserializer implements XMLDeserializer, Deserializer
{

   /**
    * Shared instance returned by getInstance; the only static state besides it is the lazily
    * loaded enum class below.
    */
   public static final PortTypeDeserializer deserializer = new PortTypeDeserializer();


   public static PortTypeDeserializer getInstance()
   {
      return deserializer;
   }


   /**
    * Used once the mapping is known; throws MessageProcessingException for unknown attributes, a
    * missing name or namespace, or any content left after the one optional child.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
           throws MessageProcessingException
   {
      PortType object = new PortType();
      // Holds copies of the attributes still to be consumed; the worker removes each one it
      // matches, so whatever remains counts as unexpected.
      java.util.Vector usedAttribute = new java.util.Vector();
      for (int i = 0; i < token.getAttributeCount(); i++)
      {
         org.garnetor.xml.Attribute attribute = null;
         attribute = token.getAttribute(i);
         // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped here so
         // they never count as unexpected.
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri))
         {
            org.garnetor.xml.Attribute copiedAttribute = new org.garnetor.xml.Attribute();
            // Copied out because the worker later calls readToken on this same token.
            attribute.writeTo(copiedAttribute);
            usedAttribute.add(copiedAttribute);
         }
      }
      try
      {
         // Moves to the first non-whitespace token inside the element: either a child start or
         // END_TOKEN when the element is empty.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer, token, mapping, object, usedAttribute, true, tok);
         // The worker returns the token kind after the optional child; anything other than the
         // element's end, for example a second tModelKey, is rejected here.
         if (tok != Tokenizer.END_TOKEN)
         {
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         }
      } catch (IOException ex)
      {
         throw new MessageProcessingException(ex);
      } catch (TokenizerException ex)
      {
         throw new MessageProcessingException(ex);
      } catch (Exception e)
      {
         throw new MessageProcessingException(e);
      }
      return object;
   }


   /**
    * Worker shared by both entry points: it consumes the three known attributes from
    * usedAttribute, optionally rejects leftovers, then reads at most one child and returns the
    * next token kind. Example: attributes name, namespace and foo with checkAttribute true leave
    * foo in the vector and fail; with false, foo stays in the vector for the caller.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PortType object, java.util.Vector usedAttribute, boolean checkAttribute, int tok)
           throws MessageProcessingException
   {
      Deserializer deserializer = null;
      try
      {
         // required attribute deserialization
         // deserialization of all required attributes
         String name = null;
         String namespace = null;
         String tModelKey = null;
         TModel _TModel = null;
         org.ixretia.uddi.client.wsdl2uddi.v2.struct.PublishingMethod publishingMethod = null;
         java.util.Iterator it_usedAttribute = null;
         org.garnetor.xml.Attribute attr = null;

         // name deserialization
         it_usedAttribute = usedAttribute.iterator();
         while (it_usedAttribute.hasNext())
         {
            attr = (org.garnetor.xml.Attribute) it_usedAttribute.next();
            // Matches only an unqualified attribute (null or empty URI) with a non-null value; the
            // first match wins, and a later duplicate stays in the vector and so fails the
            // leftover check.
            if ((attr.value != null) && ("name".equals(attr.localName)) && (((attr.uri == null || attr.uri.length() == 0) && ("".length() == 0)) || (attr.uri != null && attr.uri.equals(""))))
            {
               name = new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attr.value));
               object.setName(name);
               // Removing the attribute marks it as consumed for the leftover check below.
               it_usedAttribute.remove();
               break;
            }
         }
         // namespace deserialization
         it_usedAttribute = usedAttribute.iterator();
         while (it_usedAttribute.hasNext())
         {
            attr = (org.garnetor.xml.Attribute) it_usedAttribute.next();
            if ((attr.value != null) && ("namespace".equals(attr.localName)) && (((attr.uri == null || attr.uri.length() == 0) && ("".length() == 0)) || (attr.uri != null && attr.uri.equals(""))))
            {
               namespace = new String(org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(attr.value));
               object.setNamespace(namespace);
               it_usedAttribute.remove();
               break;
            }
         }
         // publishingMethod deserialization
         it_usedAttribute = usedAttribute.iterator();
         while (it_usedAttribute.hasNext())
         {
            attr = (org.garnetor.xml.Attribute) it_usedAttribute.next();
            if ((attr.value != null) && ("publishingMethod".equals(attr.localName)) && (((attr.uri == null || attr.uri.length() == 0) && ("".length() == 0)) || (attr.uri != null && attr.uri.equals(""))))
            {
               // The enum class is loaded once and cached in publishingMethodClass; EnumHelper
               // turns the raw attribute text into a PublishingMethod value.
               publishingMethod = (org.ixretia.uddi.client.wsdl2uddi.v2.struct.PublishingMethod) EnumHelper.deserializeEnumeration(publishingMethodClass == null ? (publishingMethodClass = loadClass("org.ixretia.uddi.client.wsdl2uddi.v2.struct.PublishingMethod")) : publishingMethodClass, attr.value, new Type(new QName("enumeration")));
               object.setPublishingMethod(publishingMethod);
               it_usedAttribute.remove();
               break;
            }
         }
         // Only the top-level entry passes true; the public six-argument overload leaves unmatched
         // attributes in usedAttribute for its caller.
         if (checkAttribute && (usedAttribute.size() != 0))
         {
            String attributes = "";
            Iterator i = usedAttribute.iterator();
            while (i.hasNext())
            {
               Attribute a = (Attribute) i.next();
               if (attributes.length() != 0)
               {
                  attributes = attributes + ", " + a.toString();
               } else
               {
                  attributes = attributes + a.toString();
               }
            }
            throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
         }

         // read to token
         boolean isNotExtension = false;
         // Fills token with the current token, so a child deserializer receives the child's start
         // element.
         dataTokenizer.readToken(token);


         // A child counts as tModelKey when it is the UDDI v2 element or when the mapping
         // registers its name as a substitute for tModelKey. isNotExtension records which case
         // matched and is assigned only when tok is not END_TOKEN.
         if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("tModelKey".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModelKey"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
         {
            if (isNotExtension)
            {
               tModelKey = StringDeserializer.deserialize(dataTokenizer, token);
               object.setTModelKey(tModelKey);
               // Advances past the child and loads the following token, which the caller expects
               // to be the element's end.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);

            } else
            {
               // Substitute elements are read with the same string deserializer as the standard
               // element.
               tModelKey = StringDeserializer.deserialize(dataTokenizer, token);
               object.setTModelKey(tModelKey);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         } else if (tok != Tokenizer.END_TOKEN && ((isNotExtension = ("tModel".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))
         {
            // The tModel branch is tried only when no tModelKey child matched, so one pass reads
            // at most one of the two children.
            if (isNotExtension)
            {
               _TModel = (TModel) TModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
               object.setTModel(_TModel);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            } else
            {
               // A substitute tModel element goes to the deserializer registered for that element
               // name.
               _TModel = (TModel) ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(
                       new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
               object.setTModel(_TModel);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         }
         // The required attributes are checked only after the child has been read.
         if (name == null)
         {
            throw new MessageProcessingException("Missing required input attribute (name).");
         }
         if (namespace == null)
         {
            throw new MessageProcessingException("Missing required input attribute (namespace).");
         }
      } catch (TokenizerException ex)
      {
         throw new MessageProcessingException(ex);
      } catch (Exception e)
      {
         throw new MessageProcessingException(e);
      }
      return tok;
   }


   /**
    * Public worker entry with leftover-attribute checking turned off; the caller supplies the
    * copied attribute vector and the current token kind, and must check the returned token itself.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, PortType object, java.util.Vector usedAttribute, int tok)
           throws MessageProcessingException
   {
      return deserialize(dataTokenizer, token, mapping, object, usedAttribute, false, tok);
   }


   /**
    * Deserializes object from given dataTokenizer.
    *
    * @param dataTokenizer
    * @param token
    * @param objectClass
    * @param context
    *
    * @return deserialized object
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class objectClass, DeserializationContext context, DeserializationChain chain)
           throws MessageProcessingException
   {
      // Mapping choice: the endpoint context's entry is taken first, but any client context
      // replaces it, even with null; a null result then falls back to the static extension
      // mapping.
      Map mapping = null;
      ServiceEndpointContext sec = Current.getServiceEndpointContext();
      if (sec != null)
         mapping = (Map) sec.getContextData().get("deserializationMapping");

      ServiceClientContext scc = Current.getServiceClientContext();
      if (scc != null)
         mapping = (Map) scc.getContextData().get("deserializationMapping");

      if (mapping == null)
         mapping = org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping.deserializationMapping;

      try
      {
         // A mapping entry for portType under the current element name hands the entire element to
         // that deserializer instead of this one.
         if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            return ((org.ixretia.uddi.client.serialization.Deserializer) mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         else return deserialize(dataTokenizer, token, mapping);
      } catch (TokenizerException ex)
      {
         throw new MessageProcessingException(ex);
      }
   }


   /**
    * Returns the serialization mechanism type.
    *
    * @return mechanism type name
    */
   public String getMechanismType()
   {
      return "ixretia:xmlser/1.0";
   }


   public void init(org.garnetor.config.Configurable configurable)
   {
   }

   /**
    * Cache for the PublishingMethod class, filled on first use through loadClass.
    */
   static Class publishingMethodClass = null;


   static Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      } catch (ClassNotFoundException ex)
      {
         // An Error is not caught by the callers' catch (Exception) blocks, so it propagates out
         // of deserialize unwrapped.
         throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
   }
}
