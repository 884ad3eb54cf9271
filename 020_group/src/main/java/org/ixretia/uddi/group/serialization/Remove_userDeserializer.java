/*
 * Reads a remove_user element into a Remove_user object. The framework entry deserialize chooses a
 * deserialization mapping from the call context. If the mapping registers a replacement for
 * remove_user under the current element's name, the whole element goes to it. Otherwise the
 * three-argument deserialize records the element's non-xsi attributes and drives the private
 * worker with attribute checking on. The worker walks the children in a fixed order: optional
 * authInfo, required groupName, then userInfos with its userInfo children. It returns the token
 * kind it stopped on, so the caller can insist on the closing tag.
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
import org.ixretia.uddi.account.serialization.UserInfoDeserializer;
import org.ixretia.uddi.account.struct.UserInfo;
import org.ixretia.uddi.account.struct.UserInfoArrayList;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.Remove_user;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/** Deserializer for the {http://ixretia.com/uddi/group/5.0}remove_user element type. */
public class Remove_userDeserializer implements XMLDeserializer, Deserializer
{
   /**
    * Shared instance; all parse state lives in locals and in the tokenizer, so one object can
    * serve every call.
    */
   public static final Remove_userDeserializer deserializer = new Remove_userDeserializer();
   
   public static Remove_userDeserializer getInstance()
   {
      return deserializer;
   }

   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain) throws MessageProcessingException 
   {
      Map mapping = null;
      // Same precedence as the serializers: a client context's deserializationMapping entry, when
      // that context exists, replaces the endpoint's, even with null, and only null falls back to
      // ExtensionMapping.deserializationMapping.
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) {
         mapping = (Map)serviceEndpointContext.getContextData().get("deserializationMapping");
      }
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) {
         mapping = (Map)serviceClientContext.getContextData().get("deserializationMapping");
      }
      if (mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }
      
      try {
         // The key pairs the expected remove_user QName with the QName of the element the
         // tokenizer is on. An element registered in the mapping as standing for remove_user is
         // therefore parsed by that registered Deserializer, and anything else uses the default
         // path below.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "remove_user"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "remove_user"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         } else {
            return deserialize(dataTokenizer, token, mapping);
         }
      } catch (TokenizerException toe) {
         throw new MessageProcessingException(toe);
      }
   }
   
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException 
   {
      Remove_user remove_user = new Remove_user();
      // Copies each attribute outside the XML Schema instance namespace; xsi attributes such as
      // xsi:type are allowed and dropped. Copies are taken because the same token object is
      // refilled by later readToken calls.
      Vector usedAttribute = new Vector();
      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute attribute = token.getAttribute(i);
           
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute copy = new Attribute();
            attribute.writeTo(copy);
            usedAttribute.add(copy);
         }
      }
      try {
         // Moves to the first non-whitespace token inside remove_user. Its kind is passed on as
         // tok, so an empty element shows up at once as END_TOKEN.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer, token, mapping, remove_user, usedAttribute, true, tok);
         // Anything still left before the closing tag is reported here, for example a second
         // groupName or an element after userInfos. Like every other failure in this try, it
         // leaves as a MessageProcessingException.
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
         }
      } catch (IOException ioe) {
         throw new MessageProcessingException(ioe);
      } catch (TokenizerException toe) {
         throw new MessageProcessingException(toe);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
      return remove_user;
   }

   /**
    * For callers that have already consumed the element start and handled its attributes:
    * attribute checking is off, so a non-empty usedAttribute is ignored. tok must be the kind of
    * the current token, as returned by nextNonWhitespace. The returned kind is left for the caller
    * to check against END_TOKEN.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Remove_user remove_user, Vector usedAttribute, int tok) throws MessageProcessingException 
   {
      return deserialize(dataTokenizer, token, mapping, remove_user, usedAttribute, false, tok);
   }
   
   /**
    * Expects the tokenizer to sit on the token whose kind is tok. Each child is accepted at most
    * once and only in schema order, since each test runs once, in sequence.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Remove_user remove_user, Vector usedAttribute, boolean checkAttribute, int tok) throws MessageProcessingException 
   {
      try {
         Deserializer deserializer = null;
      
         String authInfoField = null;
         String groupNameField = null;
         UserInfoArrayList userInfoArrayList = null;
         // check for unexpected attribute(s)
         if (checkAttribute) {
            // With checking on, any collected attribute is an error. Two attributes a and b appear
            // in the message as a, b.
            if (usedAttribute.size() != 0) {
               String attributes = new String();
               for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                  Attribute attribute = (Attribute)iterator.next();
                  if (attributes.length() != 0) {
                     attributes += ", " + attribute.toString();
                  } else {
                     attributes += attribute.toString();
                  }
               }
               throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
            }
         }
         boolean isNotExtension = false;
         /* read in first element */
         dataTokenizer.readToken(token);
         
         // field -----------------------------------------------------------------------------------
            
         if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "authInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            // authInfo is optional. It is taken when the current element is exactly {group
            // ns}authInfo or is registered in the mapping as standing for authInfo. Both branches
            // read it as a string, store it, step to the next non-whitespace token and refill
            // token for the next test.
            if (isNotExtension) {
               authInfoField = StringDeserializer.deserialize(dataTokenizer, token);
            
               remove_user.setAuthInfo(authInfoField);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            } else {
               authInfoField = StringDeserializer.deserialize(dataTokenizer, token);
            
               remove_user.setAuthInfo(authInfoField);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         }
         // field -----------------------------------------------------------------------------------
            
         if (tok != Tokenizer.END_TOKEN && ((isNotExtension = "groupName".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/group/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/group/5.0", "groupName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            // groupName follows the same pattern, but its absence is rejected after the walk.
            if (isNotExtension) {
               groupNameField = StringDeserializer.deserialize(dataTokenizer, token);
            
               remove_user.setGroupName(groupNameField);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            } else {
               groupNameField = StringDeserializer.deserialize(dataTokenizer, token);
            
               remove_user.setGroupName(groupNameField);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         }
         // field -----------------------------------------------------------------------------------
            
         // repeatable field
         if (tok != Tokenizer.END_TOKEN && "userInfos".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())) {
            // userInfos has no mapping alternative and must match exactly in the account
            // namespace. The list is attached before any child is read, so even an empty userInfos
            // element passes the required check below.
            userInfoArrayList = new UserInfoArrayList();
            remove_user.setUserInfoArrayList(userInfoArrayList);
         
            /* read in child token */
            dataTokenizer.readToken(token);
            // check for unexpected attribute(s)
            for (int i = 0; i < token.getAttributeCount(); i++) {
               Attribute attribute = token.getAttribute(i);
               // Only xsi attributes are tolerated on userInfos. Any other attribute aborts the
               // parse, and the message names the element rather than the attribute.
               if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
                  // ignore XML Schema instance attributes
               } else {
                  throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
               }
            }
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
            // start iterating through child instances
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "userInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())) || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               // Each pass consumes one userInfo. An exact {account ns}userInfo goes to
               // UserInfoDeserializer; otherwise a Deserializer registered for userInfo under the
               // current element's name is fetched into deserializer and used. The loop ends once
               // the current token is neither. Example: three userInfo children give a list of
               // size three, in document order.
               while (tok != Tokenizer.END_TOKEN && (isNotExtension = "userInfo".equals(dataTokenizer.getLocalName()) && "http://ixretia.com/uddi/account/5.0".equals(dataTokenizer.getNamespace())) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "userInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
                  if (userInfoArrayList == null) {
                     userInfoArrayList = new UserInfoArrayList();
                  }
                  if (isNotExtension) {
                     userInfoArrayList.add((UserInfo)UserInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                  } else {
                     userInfoArrayList.add((UserInfo)deserializer.deserialize(dataTokenizer, token, mapping));
                  }
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
            
               // Also set above, so an empty userInfos gives remove_user an empty list.
               remove_user.setUserInfoArrayList(userInfoArrayList);
            }
            // Steps past the userInfos end tag, so tok describes what follows it, normally the end
            // of remove_user.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
         }
   
         // check for missing required element(s)
         if (groupNameField == null) {
            throw new MessageProcessingException("Missing required input element " + "({http://ixretia.com/uddi/group/5.0}groupName)" + ".");
         }
         if (userInfoArrayList == null) {
            throw new MessageProcessingException("Missing required input element " + "({http://ixretia.com/uddi/account/5.0}userInfoArrayList)" + ".");
         }
         // Goes back to the three-argument deserialize, which requires END_TOKEN, or to an outside
         // caller of the six-argument form.
         return tok;
      } catch (TokenizerException toe) {
         // Tokenizer and other exceptions from the walk are wrapped in MessageProcessingException.
         throw new MessageProcessingException(toe);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }
   
   public String getMechanismType()
   {
      return "ixretia:xmlser/1.0";
   }
   
   public void init(Configurable conf)
   {}
   
}
