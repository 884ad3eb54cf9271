/*
 * Rebuilds a BusinessInfo from a businessInfo XML element read through a Tokenizer. The framework
 * entry point picks a mapping from the endpoint or client context, or from ExtensionMapping. It
 * then either delegates to a deserializer registered for the element's name or parses the element
 * here. Parsing copies the start tag's attributes and takes businessKey from them. It then walks
 * the children in order: an optional name, any description elements, and a serviceInfos wrapper
 * holding serviceInfo elements. Each child is matched either by its default UDDI name or through
 * the mapping. A missing name, serviceInfos or businessKey ends parsing with a
 * MessageProcessingException.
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
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.uddi.client.v1.struct.BusinessInfo;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.ServiceInfo;
import org.ixretia.uddi.client.v1.struct.ServiceInfoArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessInfoDeserializer implements XMLDeserializer, Deserializer {

   /**
    * Shared instance; the class holds no fields that change per call.
    */
   public static final BusinessInfoDeserializer deserializer = new BusinessInfoDeserializer();

   public static BusinessInfoDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Expects the tokenizer to be positioned on the businessInfo start tag held in token.
    * Attributes are copied because later readToken calls reuse token and overwrite its contents.
    * Attributes in the XML Schema instance namespace are left out, so they never count as
    * unexpected.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
         throws MessageProcessingException {
      BusinessInfo uddiObject = new BusinessInfo();
      Vector usedAttribute = new Vector();
      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute attribute = token.getAttribute(i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            Attribute copiedAttribute = new Attribute();
            attribute.writeTo(copiedAttribute);
            usedAttribute.add(copiedAttribute);
         }
      }
      try {
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
         // Parses with the leftover-attribute check turned on. The returned token type must be
         // END_TOKEN, meaning the businessInfo end tag; otherwise the element found there is
         // reported as unexpected.
         tok = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, tok);
         if (tok != Tokenizer.END_TOKEN) throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" +
               dataTokenizer.getLocalName());
         return uddiObject;
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
          throw new MessageProcessingException(e);
      }
   }

   /**
    * Consumes the element's children and returns the type of the token it stopped on;
    * usedAttribute is changed by removing the businessKey entry it claims. Before each name test,
    * the current token is read into token. After each consumed child, nextNonWhitespace advances
    * so that whitespace between elements is skipped.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessInfo uddiObject, Vector usedAttribute, boolean checkAttribute, int tok)
         throws MessageProcessingException {
      try {
         Deserializer deserializer = null;
         String name = null;
         DescriptionArrayList descriptionArrayList = null;
         ServiceInfoArrayList serviceInfoArrayList = null;
         String businessKey = null;

         // Only the first unqualified businessKey attribute that has a value is taken. Removing it
         // from the vector marks it as consumed, so a second businessKey stays behind and is
         // reported as unexpected when checkAttribute is set.
         for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
            Attribute attribute = (Attribute) iterator.next();
            if (attribute.value != null) {
               if ("businessKey".equals(attribute.localName) &&
                     ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0 ||
                     (attribute.uri != null && (attribute.uri.equals("")))) ) {
                  businessKey = new String(StringDeserializer.deserialize(attribute.value));
                  uddiObject.setBusinessKey(businessKey);
                  iterator.remove();
                  break;
               }
            }
         }
         // Any attribute left at this point is unexpected. All of them are joined with commas into
         // one message; for example, leftovers a and b give "a, b".
         if (checkAttribute) {
             if (usedAttribute.size() != 0) {
                 String attributes = "";
                 for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
                   Attribute attribute = (Attribute) iterator.next();
                   if (attributes.length() != 0) attributes += ", " + attribute.toString();
                   else attributes += attribute.toString();
                 }
                 throw new MessageProcessingException("Unexpected input attribute(s) " +attributes+ " in " + token.toString());
             }
         }

         boolean isNotExtension = false;
         // Loads the first child's details into token before the name checks below.
         dataTokenizer.readToken(token);

         // The name child is optional at this point but required by the check at the end. It
         // matches either by its default UDDI name or by a mapping entry for the element name
         // actually read.
         if (tok != Tokenizer.END_TOKEN && (((isNotExtension = "name".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
               (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "name"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))))) == true) {
            if (isNotExtension) {
               name = StringDeserializer.deserialize(dataTokenizer, token);
               uddiObject.setName(name);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            } else {
               name = StringDeserializer.deserialize(dataTokenizer, token);
               uddiObject.setName(name);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         }

         if (tok != Tokenizer.END_TOKEN && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
               (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "description"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
            // Consumes consecutive description siblings and stops at the end tag or at the first
            // element that neither matches nor has a mapped deserializer. A mapping hit uses the
            // stored deserializer; otherwise DescriptionDeserializer is used.
            while (tok != Tokenizer.END_TOKEN && (isNotExtension = "description".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                  (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "description"),
                     new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))  != null) {
               if (descriptionArrayList == null) {
                  descriptionArrayList = new DescriptionArrayList();
               }
               if (isNotExtension) {
                  descriptionArrayList.add((Description)
                        DescriptionDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
               } else {
                  descriptionArrayList.add((Description)
                        deserializer.deserialize(dataTokenizer, token, mapping));
               }
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
            uddiObject.setDescriptionArrayList(descriptionArrayList);
         }
         // The serviceInfos wrapper must use the default UDDI name and namespace; no mapping
         // override applies to it.
         if (tok != Tokenizer.END_TOKEN && "serviceInfos".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) {
            // The list is attached before any children are read, so an empty serviceInfos still
            // yields an empty, non-null list and passes the required-element check.
            serviceInfoArrayList = new ServiceInfoArrayList();
            uddiObject.setServiceInfoArrayList(serviceInfoArrayList);
            dataTokenizer.readToken(token);
            // The wrapper may carry no attributes.
            if (token.getAttributeCount() != 0) throw new MessageProcessingException("Unexpected input attribute {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
            if (tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                  (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {
               // Each serviceInfo child is parsed by a mapped deserializer or by
               // ServiceInfoDeserializer, in the same way as descriptions.
               while (tok != Tokenizer.END_TOKEN && (isNotExtension = "serviceInfo".equals(dataTokenizer.getLocalName()) && "urn:uddi-org:api".equals(dataTokenizer.getNamespace())) ||
                     (deserializer = (Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "serviceInfo"),
                        new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))  != null) {
                  if (serviceInfoArrayList == null) {
                     serviceInfoArrayList = new ServiceInfoArrayList();
                  }
                  if (isNotExtension) {
                     serviceInfoArrayList.add((ServiceInfo)
                           ServiceInfoDeserializer.getInstance().deserialize(dataTokenizer, token, mapping));
                  } else {
                     serviceInfoArrayList.add((ServiceInfo)
                           deserializer.deserialize(dataTokenizer, token, mapping));
                  }
                  tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
                  dataTokenizer.readToken(token);
               }
               uddiObject.setServiceInfoArrayList(serviceInfoArrayList);
            }
            // The inner loop stops on the serviceInfos end tag; this step moves past it to the
            // next sibling or to the businessInfo end tag.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
         }
         // Required-content checks run only after all children are read. The first missing item,
         // in the order name, serviceInfos, businessKey, is the one reported.
         if (name == null) throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}name).");
         if (serviceInfoArrayList == null) throw new MessageProcessingException("Missing required input element ({urn:uddi-org:api}serviceInfoArrayList).");
         if (businessKey == null) throw new MessageProcessingException("Missing required input attribute (businessKey).");
         return tok;
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
          throw new MessageProcessingException(e);
      }
   }

   /**
    * Parses the body without the leftover-attribute check, so attributes other than businessKey
    * stay in usedAttribute for the caller. The caller supplies the current token type in tok.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, BusinessInfo uddiObject, Vector usedAttribute, int tok)
         throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, tok);
   }
   
   /**
    * Chooses the mapping the same way as the serializer side: a present client context replaces
    * the endpoint's choice, and null falls back to ExtensionMapping.deserializationMapping. The
    * key pairs the default businessInfo QName with the element actually read. A registered entry
    * takes over the whole element; otherwise this class parses it.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class targetClass, DeserializationContext context, DeserializationChain chain)
         throws MessageProcessingException {
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null)
         mapping = (Map) serviceEndpointContext.getContextData().get("deserializationMapping");
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null)
         mapping = (Map) serviceClientContext.getContextData().get("deserializationMapping");
      if (mapping == null)
         mapping = ExtensionMapping.deserializationMapping;
      try {
         if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            return ((Deserializer)
               mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api", "businessInfo"),
                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         } else {
           return deserialize(dataTokenizer, token, mapping);
         }
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Returns the same mechanism type string as BusinessEntitySerializer.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

   /**
    * No configuration is read.
    */
   public void init(Configurable conf) {
   }

}
