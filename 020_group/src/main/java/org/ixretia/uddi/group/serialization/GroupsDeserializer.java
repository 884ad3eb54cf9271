/*
 * Reads a groups XML element into a Groups object whose list holds one Group per consecutive
 * matching child element. The framework entry point resolves a deserialization mapping from the
 * current service context. It then either delegates the whole element to a deserializer mapped for
 * the actual element name or runs the three-argument deserialize. That method gathers the
 * non-schema-instance attributes and moves to the first child. It then calls a private worker that
 * rejects any such attribute, reads group children in a loop and requires at least one. The worker
 * returns the token where reading stopped, and the caller then demands an END_TOKEN.
 */
package org.ixretia.uddi.group.serialization;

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
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.Group;
import org.ixretia.uddi.group.struct.GroupArrayList;
import org.ixretia.uddi.group.struct.Groups;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class GroupsDeserializer implements XMLDeserializer, Deserializer {
   /**
    * Keeps no per-call state; getInstance returns this one shared instance.
    */
   public static final GroupsDeserializer deserializer = new GroupsDeserializer();

   public static GroupsDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Starts a fresh Groups per call, and the returned object is fully filled in before return.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {


      Groups groups = new Groups();
      Vector usedAttribute = new Vector();
      // collect attributes that are not from the XML Schema instance namespace
      for (int i=0; i < token.getAttributeCount(); i++) {
         Attribute attribute = token.getAttribute(i);
         // Skips schema-instance attributes such as type or nil markers. Any other attribute is
         // kept only so the worker can report it, because Groups accepts no attributes.
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute a = new Attribute();
            attribute.writeTo(a);
            usedAttribute.add(a);
         }
      }

      try {

         // Moves past whitespace so tok holds the first real token inside groups.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer, token, mapping, groups, usedAttribute, true, tok);
         // Any token other than END_TOKEN here means something follows the last group child, for
         // example a stray element. That token's name is then reported.
         if (tok != Tokenizer.END_TOKEN)
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         return groups;
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         // Wraps any other failure, including a ClassCastException from a mapped child
         // deserializer, into MessageProcessingException.
         throw new MessageProcessingException(e);
      }
   }

   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Groups groups, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException {
         try {
            //***** property groupArrayList ******
            Deserializer deserializer = null;
            GroupArrayList groupArrayList = null;
            
            // check attributes
            if (checkAttribute && usedAttribute.size() != 0) {
               String attributes = "";
               Iterator iterator = usedAttribute.iterator();
               Attribute attribute;
               while (iterator.hasNext()) {
                  attribute = (Attribute)iterator.next();
                  if (attributes.length() != 0) {
                     attributes = new StringBuffer().append(attributes).append(", ").append(attribute.toString()).toString();
                  } else {
                     attributes = new StringBuffer().append(attributes).append(attribute.toString()).toString();
                  }
               }
               throw new MessageProcessingException(new StringBuffer().append("Unexpected input attribute(s) ").append(attributes).append(" in ").append(token.toString()).toString());
            }

            boolean isNotExtension = false;
            // Loads the current element into token so the child deserializer receives the start
            // tag it must read.
            dataTokenizer.readToken(token);
            // A child qualifies when it is the standard group element or when the mapping has an
            // extension deserializer keyed by the group name and the child's actual QName.
            // isNotExtension records which of these matched.
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "group".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "group"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               while (tok != Tokenizer.END_TOKEN && (isNotExtension = "group".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "group"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                  // The list is created lazily, so it stays null exactly when no child was
                  // accepted.
                  if (groupArrayList == null) {
                     groupArrayList = new GroupArrayList();
                  }
                  // Standard group elements go to GroupDeserializer, and mapped extension elements
                  // go to the deserializer found in the loop test.
                  if (isNotExtension)
                     groupArrayList.add((Group)GroupDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                  else
                     groupArrayList.add((Group)deserializer.deserialize(dataTokenizer, token, mapping));

                  // After each child, skips whitespace and reloads token so the loop test sees the
                  // next sibling.
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
               groups.setGroupArrayList(groupArrayList);
            }
            // A groups element without any accepted child is rejected as missing required content.
            if (groupArrayList == null) 
               throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/group/5.0}groupArrayList).");
            // Returns the stopping token so the caller can check it is the end of groups.
            return tok;
         } catch (TokenizerException e) {
            throw new MessageProcessingException(e);
         } catch (Exception e) {
            throw new MessageProcessingException(e);
         }
   }

   /**
    * Runs the worker without the attribute check, for callers that read this content themselves
    * and handle their own attributes.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Groups groups, Vector usedAttribute, int tok) throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, groups, usedAttribute, false, tok);
   }
   
   /**
    * Resolves the mapping like the serializers do, with the client context read last and the
    * static default as fallback. The lookup pairs the groups name with the actual element QName,
    * so a renamed or extended element can be sent to its own deserializer.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException {
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null)
          mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null)
          mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
      if (mapping == null)
         mapping = ExtensionMapping.deserializationMapping;
      try {
         if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groups"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groups"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         else
            return deserialize(dataTokenizer, token, mapping);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Mechanism identifier matching the serializers in this package.
    */
   public String getMechanismType()                           { return "ixretia:xmlser/1.0"; }

   /**
    * Takes no configuration.
    */
   public void init(Configurable conf)                        { }
}
