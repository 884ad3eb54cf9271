/*
 * Reads a businessInfos element from a Tokenizer into a BusinessInfos object holding a
 * BusinessInfoArrayList. The framework entry point picks a deserialization mapping from the
 * current context or a default. It then delegates either to a deserializer registered for the
 * current element or to the three-argument deserialize. That method keeps the non-xsi attributes
 * and moves to the first non-whitespace token. It then runs the private loop, which rejects
 * leftover attributes and reads consecutive businessInfo children, passing standard ones to
 * BusinessInfoDeserializer and mapped ones to their registered deserializer. The caller then
 * requires the token that stopped the loop to be END_TOKEN.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.BusinessInfo;
import org.ixretia.uddi.client.v1.struct.BusinessInfoArrayList;
import org.ixretia.uddi.client.v1.struct.BusinessInfos;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessInfosDeserializer implements XMLDeserializer, Deserializer {

   /**
    * Stateless shared instance; all parsing state lives in local variables and parameters.
    */
   public static final BusinessInfosDeserializer deserializer = new BusinessInfosDeserializer();

   public static BusinessInfosDeserializer getInstance() {
      return deserializer;
   }


   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) 
      throws MessageProcessingException 
   {
      BusinessInfos businessInfos = new BusinessInfos();                           

      // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped; all others
      // are copied into fresh Attribute objects so they are independent of token, which later
      // readToken calls refill.
      Vector attributes = new Vector();      
      for (int i = 0;i < token.getAttributeCount();i++) {
         Attribute attribute = token.getAttribute(i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute clone = new Attribute();
            attribute.writeTo(clone);       
            attributes.add(clone);  
         }
      }

      try {
         // cmd holds the type of the next non-whitespace token and is threaded through the loop as
         // the current position.
         int cmd = SerializationHelper.nextNonWhitespace(dataTokenizer);
         cmd = deserialize(dataTokenizer, token, mapping, businessInfos, attributes, true, cmd);
         // Anything left other than the end of businessInfos is an unrecognised child; the message
         // names it in the form {namespace}localName.
         if (cmd != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         }
         return businessInfos;
      } catch (IOException e) {
         throw new MessageProcessingException(e);         
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }


   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessInfos businessInfos, Vector attributes, boolean checkAttributes, int cmd)
      throws MessageProcessingException
   {
      try {                                               
         Deserializer deserializer = (Deserializer)null;
         
         BusinessInfoArrayList vElement = null;

         // businessInfos accepts no attributes, so any one kept from the start tag is an error;
         // they are listed joined by ", ".
         if (checkAttributes && (attributes.size() != 0)) {
            String str = "";            
            Iterator iter = attributes.iterator();
            while (iter.hasNext()) {               
               Attribute attr = (Attribute)iter.next();
               if (str.length() != 0) {
                  str = str + ", " + attr.toString();
               } else {
                  str = str + attr.toString();
               }
            }            
            throw new MessageProcessingException("Unexpected input attribute(s) " + str + " in " + token.toString());
         }

         
         // Loads the current element's details into token before the tests below, because nested
         // deserializers are handed that same token.
         dataTokenizer.readToken(token);

         boolean isExt = false; 
         // A child matches when it is a start of {urn:uddi-org:api}businessInfo, which sets isExt
         // true, or when the mapping registers a deserializer for the pair (businessInfo, current
         // element QName).
         if (((cmd != Tokenizer.END_TOKEN) && (isExt = ("businessInfo".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            // The loop repeats the entry test; when the standard test fails, the mapped
            // deserializer is captured in the same expression, so deserializer is current whenever
            // isExt is false.
            while (((cmd != Tokenizer.END_TOKEN) && (isExt = ("businessInfo".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api".equals(dataTokenizer.getNamespace())))) || ((deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null)) {
               // The list is created lazily, so if the first child does not match,
               // setBusinessInfoArrayList is never called.
               if (vElement == null) {
                  vElement = new BusinessInfoArrayList();       
               }
               if (isExt) {
                  vElement.add((BusinessInfo)BusinessInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));           
               } else {
                  vElement.add((BusinessInfo)deserializer.deserialize(dataTokenizer, token, mapping));
               }  
               // After each child, the loop advances to the next non-whitespace token and refills
               // token so the loop test sees the following sibling.
               cmd = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
            businessInfos.setBusinessInfoArrayList(vElement);
         }
         // Returns the type of the token that stopped the loop, for the caller to check.
         return cmd;
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }


   /**
    * Same loop without the attribute check.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessInfos businessInfos, Vector attributes, int cmd)
      throws MessageProcessingException
   {
      return deserialize(dataTokenizer, token, mapping, businessInfos, attributes, false, cmd);
   }

   
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain next) 
   	throws MessageProcessingException {

      Map mapping = null;
      ServiceEndpointContext servEndContext = Current.getServiceEndpointContext();
      if (servEndContext != null) {
         mapping = (Map)servEndContext.getContextData().get("deserializationMapping"); 
      }      
      // A client context, when present, overrides the endpoint value even if its own entry is
      // null; the default map below covers that case.
      ServiceClientContext servCliContext = Current.getServiceClientContext();   
      if (servCliContext != null) {
         mapping = (Map)servCliContext.getContextData().get("deserializationMapping"); 
      }
      
      // fall back to the default mapping
      if (mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }

      try {
         // The key pairs the businessInfos QName with the element actually being read, so an
         // element under another name can be routed to a registered deserializer.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {           
            return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessInfos"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);                              
         } else {
            // Default path: parse as a standard businessInfos element.
            return deserialize(dataTokenizer, token, mapping);
         }
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }      
   }


   public String getMechanismType() {      
      return "ixretia:xmlser/1.0";
   }
   
   /**
    * Configuration is ignored.
    */
   public void init(Configurable conf) {      
   }   
}
