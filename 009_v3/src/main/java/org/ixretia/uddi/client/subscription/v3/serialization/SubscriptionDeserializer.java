/*
 * Builds a Subscription object from an XML subscription element by walking a tokenizer through a
 * fixed order of optional children. The framework entry point picks a deserialization mapping from
 * the current endpoint or client context, or falls back to a static default. It then either hands
 * the whole element to a mapped Deserializer or runs the local parse. The local parse copies the
 * element's non-xsi attributes and calls a private worker. The worker takes the brief attribute,
 * then subscriptionKey, subscriptionFilter, bindingKey, notificationInterval, maxEntities and
 * expiresAfter, in that order, and returns the first token it did not consume.
 */
package org.ixretia.uddi.client.subscription.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.wasp.serialization.xsdbuiltin.Duration;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.client.serialization.DateDeserializer;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.DurationDeserializer;
import org.ixretia.uddi.client.serialization.IntegerDeserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.subscription.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.subscription.v3.struct.Subscription;
import org.ixretia.uddi.client.subscription.v3.struct.SubscriptionFilter;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Stateless apart from the shared singleton, so one instance can serve every call; all parse state
 * lives in locals and in the Subscription being filled.
 */
public class SubscriptionDeserializer implements XMLDeserializer, Deserializer{
   
   public static final SubscriptionDeserializer deserializer = new SubscriptionDeserializer();
    
   public static SubscriptionDeserializer getInstance() {
       return deserializer;
   }
   /**
    * Parses the element whose start token is in token and returns a new Subscription, failing if
    * any child element is left unconsumed or any non-xsi attribute other than brief is present.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
      throws MessageProcessingException {
      Subscription subscription = new Subscription();
      // The attributes are copied into fresh Attribute objects because the same token is later
      // passed to readToken while the worker still checks this list.
      Vector usedAttribute = new Vector();
      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute a = token.getAttribute(i);
         // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped so they
         // never count as unexpected.
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(a.uri)) {
            Attribute copy = new Attribute();
            a.writeTo(copy);
            usedAttribute.add(copy);            
         }         
      }
       
      try {
         // The worker expects the first non-whitespace token after the start element, not yet
         // loaded into token.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         tok = deserialize(dataTokenizer, token, mapping, subscription, usedAttribute, true, tok);   
         // Out-of-order children end up here: with subscriptionKey, then expiresAfter, then
         // bindingKey, every step up to maxEntities misses, expiresAfter is consumed, and the
         // returned token still points at bindingKey, giving "Unexpected input element
         // {urn:uddi-org:api_v3}bindingKey".
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException(
               "Unexpected input element {" +
               dataTokenizer.getNamespace() + "}" +
               dataTokenizer.getLocalName());
         }
         return subscription;
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
        throw new MessageProcessingException(e);
      }
      catch (Exception e) {
        throw new MessageProcessingException(e);
      }
   }
   
   /**
    * With checkAttribute true, any attribute still in usedAttribute after brief is taken causes a
    * failure; with false, the leftovers stay in the Vector for the caller. The return value is the
    * token kind at which parsing stopped.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,  Subscription subscription, Vector usedAttribute, boolean checkAttribute, int tok)
      throws MessageProcessingException {
      try {
         Deserializer deserializer;
         String subscriptionKey = null;
         SubscriptionFilter subscriptionFilter = null;
         String bindingKey = null;
         Duration notificationInterval = null;
         int maxEntities = 0;
         Date expiresAfter = null;
         Boolean brief = null;
         // Only the first attribute with local name brief, no namespace and a non-null value is
         // used; it is removed so the later unexpected-attribute check does not report it.
         for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
            Attribute a = (Attribute) iterator.next();
            if (a.value != null && "brief".equals(a.localName)
               && ((a.uri == null || a.uri.length() == 0) && "".length() == 0
                  || a.uri != null && a.uri.equals(""))) {
   // The Boolean(String) constructor yields true only for "true" in any letter case, so "TRUE"
   // gives true while "1" or "yes" gives false.
   brief = new Boolean(StringDeserializer.deserialize(a.value));
   subscription.setBrief(brief);
   iterator.remove();
   break;               
            }
         }
         
         
         // The message joins the leftover attributes with ", ", for example two stray attributes
         // appear as "a, b" before " in " and the token text.
         if (checkAttribute && usedAttribute.size() != 0) {
            String attributes = "";
            for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
               Attribute a = (Attribute) iterator.next();
               if (attributes.length() != 0)
                  attributes += ", " + a.toString();
               else
                  attributes += a.toString();
            }
            throw new MessageProcessingException("Unexpected input attribute(s) " + attributes +  " in " + token.toString());
         }
         boolean extension =  false;
         // Loads the current token into token before any step reads the element it points at.
         dataTokenizer.readToken(token);
         // Each later step is guarded the same way, so once the end token is reached the remaining
         // fields keep their defaults and their setters are never called.
         if (tok != Tokenizer.END_TOKEN) {
            // A child matches if its qualified name is exactly the expected one, or if the mapping
            // has an entry keyed by the expected name plus the actual name, which lets a different
            // element name stand in for this field.
            extension =  ("subscriptionKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3"
               .equals(dataTokenizer.getNamespace()));
            if (extension || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "subscriptionKey"), 
            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               if (extension) {
                  // Both branches read the element text as a string, so a mapped substitute name
                  // for subscriptionKey is still parsed as a plain string.
                  subscriptionKey = StringDeserializer.deserialize(dataTokenizer, token);
                  subscription.setSubscriptionKey(subscriptionKey);
                  // Advancing to the next non-whitespace token and reloading token is what lets
                  // the next step see the following sibling; without it the same element would be
                  // tested again.
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
               else {
                  subscriptionKey = StringDeserializer.deserialize(dataTokenizer, token);
                  subscription.setSubscriptionKey(subscriptionKey);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
            }
         }
         if (tok != Tokenizer.END_TOKEN) {
            extension = ("subscriptionFilter".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3"
               .equals(dataTokenizer.getNamespace()));
            if (extension || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "subscriptionFilter"), 
            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               if (extension) {
                  // The nested filter is parsed by the SubscriptionFilterDeserializer singleton
                  // with the same mapping, so substitutions registered for inner elements also
                  // apply there.
                  subscriptionFilter = (SubscriptionFilter)SubscriptionFilterDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
                  subscription.setSubscriptionFilter(subscriptionFilter);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
               else {
                  // For a substitute name, the Deserializer stored under the same key does the
                  // parsing; this is the only step here that takes its parser from the mapping.
                  subscriptionFilter = (SubscriptionFilter)((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "subscriptionFilter"), 
                  new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
                  subscription.setSubscriptionFilter(subscriptionFilter);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
            }
         }
         if (tok != Tokenizer.END_TOKEN) {
            // Unlike the other children, bindingKey is expected in the urn:uddi-org:api_v3
            // namespace.
            extension = ("bindingKey".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api_v3"
               .equals(dataTokenizer.getNamespace()));
            if (extension || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "bindingKey"), 
            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               if (extension) {
                  bindingKey = StringDeserializer.deserialize(dataTokenizer, token);
                  subscription.setBindingKey(bindingKey);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
               else {
                  bindingKey = StringDeserializer.deserialize(dataTokenizer, token);
                  subscription.setBindingKey(bindingKey);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
            }
         }
         if (tok != Tokenizer.END_TOKEN) {
            extension =  ("notificationInterval".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3"
               .equals(dataTokenizer.getNamespace()));
            if (extension || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "notificationInterval"), 
            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               if (extension) {
                  notificationInterval = DurationDeserializer.deserialize(dataTokenizer, token);
                  subscription.setNotificationInterval(notificationInterval);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
               else {
                  notificationInterval = DurationDeserializer.deserialize(dataTokenizer, token);
                  subscription.setNotificationInterval(notificationInterval);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
            }
         }
         if (tok != Tokenizer.END_TOKEN) {
            extension =  ("maxEntities".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3"
               .equals(dataTokenizer.getNamespace()));
            if (extension || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "maxEntities"), 
            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               if (extension) {
                  // When maxEntities is absent the setter is not called, so the Subscription keeps
                  // whatever default it has.
                  maxEntities = IntegerDeserializer.deserialize(dataTokenizer, token);
                  subscription.setMaxEntities(maxEntities);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
               else {
                  maxEntities = IntegerDeserializer.deserialize(dataTokenizer, token);
                  subscription.setMaxEntities(maxEntities);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
            }
         }
         if (tok != Tokenizer.END_TOKEN) {
            extension =  ("expiresAfter".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:sub_v3"
               .equals(dataTokenizer.getNamespace()));
            if (extension || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "expiresAfter"), 
            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
               if (extension) {
                  expiresAfter = DateDeserializer.deserialize(dataTokenizer, token);
                  subscription.setExpiresAfter(expiresAfter);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
               else {
                  expiresAfter = DateDeserializer.deserialize(dataTokenizer, token);
                  subscription.setExpiresAfter(expiresAfter);
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
            }
         }
         // The caller decides whether a remaining non-end token is an error or further content of
         // its own.
         return tok;
      }
      catch (TokenizerException e) {
        throw new MessageProcessingException(e);
      }
      catch (Exception e) {
        throw new MessageProcessingException(e);
      }
   }
   
   
   /**
    * Lets an enclosing deserializer reuse the subscription steps: unexpected attributes are not
    * checked, and the caller must pass the first non-whitespace token after the start element and
    * handle the returned token itself.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping,  Subscription subscription, Vector usedAttributes, int tok)
      throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, subscription, usedAttributes, false, tok);         
   }
    
   /**
    * Framework entry point: resolves a mapping, then either delegates the whole element or parses
    * it locally.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
      throws MessageProcessingException {
      Map mapping = null;
         
      
// The client context is read after the endpoint context, so when both carry a
// deserializationMapping the client's value wins.
ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null) 
         mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
   
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null) 
         mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
         
      // With no context mapping at all, the static ExtensionMapping default is used, so mapping is
      // not null when the lookups below run.
      if (mapping == null) {
         mapping =  ExtensionMapping.deserializationMapping;
      }
      try {
         // A mapping entry for the subscription element itself replaces the whole local parse with
         // the mapped Deserializer.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "subscription"), 
         new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:sub_v3", "subscription"), 
            new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         else
            return deserialize(dataTokenizer, token, mapping);
      }
      catch (TokenizerException e) {
        throw new MessageProcessingException(e);
      }
   }
   
   
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
   
   /**
    * No configuration is read; the instance needs no setup before use.
    */
   public void init(Configurable conf) {}   
}
