/*
 * Reads a validate_values element from a tokenizer into a Validate_values object. Attributes
 * outside the XML Schema instance namespace are copied, the required unqualified generic attribute
 * is consumed, and then a run of businessEntity, businessService or tModel children is collected
 * into the matching list. The framework entry point picks a mapping from the current endpoint or
 * client context, falling back to ExtensionMapping's default. It then hands the element either to
 * a registered extension deserializer or to the built-in path. On the built-in path the shared
 * private method consumes attributes and children, and the element must end where that method
 * stops.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.v2.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.TModel;
import org.ixretia.uddi.client.v2.struct.TModelArrayList;
import org.ixretia.uddi.client.v2.struct.Validate_values;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 *  Deserializer for Validate_values schema. 
 */
public class Validate_valuesDeserializer implements XMLDeserializer, Deserializer {

   /**
    * Single shared instance; the class holds no instance fields, so this one object serves every
    * element.
    */
   public static final Validate_valuesDeserializer deserializer = new Validate_valuesDeserializer();

   /** Returns instance of <code>Validate_valuesDeserializer</code>. */
   public static Validate_valuesDeserializer getInstance() {
      return deserializer;
   }

    /**
    Desearilize Validate_values
    @param dataTokenizer Tokenizer to read data from
    @param token Token to reuse
          @param mapping Customer mapping
    @return Object of Validate_values
    @throws MessageProcessingException SOAP failure
   */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping)
      throws MessageProcessingException {
      // Filled in place by the private method, which sets only the parts present in the input.
      Validate_values uddiObject = new Validate_values();
      Vector usedAttribute = new Vector();
      Attribute attribute;
      Attribute newAttribute;
       // Attributes in the XML Schema instance namespace, such as xsi:type, are dropped. Every
       // other attribute is copied into a new Attribute, because the same token object is later
       // refilled by readToken while children are read.
       for(int i=0; i < token.getAttributeCount(); i++) {
            attribute = token.getAttribute(i);
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            newAttribute = new Attribute();
            attribute.writeTo(newAttribute);
            usedAttribute.add(newAttribute);
         }
      }
      try {
      // Skips whitespace, so id is either the first child's start tag or the end tag of an empty
      // element.
      int id = SerializationHelper.nextNonWhitespace(dataTokenizer);
      // Passing true for checkAttribute makes any attribute other than generic an error.
      id = deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, true, id);
      // the element must end here
      if (id != Tokenizer.END_TOKEN) throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      return uddiObject;
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         // Every failure, including a ClassCastException from the element casts, surfaces as a
         // MessageProcessingException.
         throw new MessageProcessingException(e);
      }
   }

   /**
    Desearilize Validate_values
    @param dataTokenizer Tokenizer to read data from
    @param token Token to reuse
          @param mapping Customer mapping
    @param uddiObject object to desearilize to
    @param usedAttribute Attributes to process
    @param checkAttribute true, if attributes has to be checked
    @param id current token id
    @return token id following the deserialized content
    @throws MessageProcessingException SOAP failure
   */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Validate_values uddiObject, Vector usedAttribute, boolean checkAttribute, int id)
      throws MessageProcessingException {
      try {
         Object deserializedObject;
        Deserializer deserializer = null;
        Attribute attribute;
         Iterator iterator;

         // The lists are created only when the first element of their kind is read, so absent
         // children leave the object's lists unset.
         BusinessEntityArrayList businessEntityArrayList = null;

         BusinessServiceArrayList businessServiceArrayList = null;

         TModelArrayList tModelArrayList = null;

         // Stays null unless a generic attribute is found, and the final check turns that null
         // into an error.
         String generic = null;

         // input attribute
         iterator = usedAttribute.iterator();
         // Only the first attribute with local name generic, a non-null value and no namespace (a
         // null or empty URI) is consumed and removed. A second generic attribute stays in the
         // vector and is reported as unexpected when checkAttribute is true.
         while(iterator.hasNext()) {
            attribute = (Attribute) iterator.next();
            if ((attribute.value != null) &&  "generic".equals(attribute.localName) && ((((attribute.uri == null) || (attribute.uri.length() == 0)) && (("".length() == 0))) || (attribute.uri != null && attribute.uri.equals("")))) {
               generic = new String(StringDeserializer.deserialize(attribute.value));
               if (generic != null)  uddiObject.setGeneric(generic);
               iterator.remove();
               break;
            }
         }

         // Example: for attributes generic="2.0" and lang="en", generic was removed above, so lang
         // remains and is named in the message. With checkAttribute false, leftovers are ignored.
         if (checkAttribute & usedAttribute.size() != 0) {
            String attributes = "";
            iterator = usedAttribute.iterator();
            while(iterator.hasNext()) {
               attribute = (Attribute) iterator.next();
               if (attributes.length() != 0) {
                  attributes = attributes + ", " + attribute.toString();
               } else {
                  attributes = attributes + attribute.toString();
               }
            }
             throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());
         }
         boolean isNotExtension = false;
         // Loads the current child's name into token, which nested deserializers receive as their
         // start tag.
         dataTokenizer.readToken(token);
         // Only one of the three branches runs, chosen by the first child. A child matches when it
         // is the UDDI v2 element of that name, or when the mapping registers an extension
         // deserializer for that element name; isNotExtension records which of these applied.
         if (id != Tokenizer.END_TOKEN && (isNotExtension = ("businessEntity".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            // Collects consecutive matching siblings. The loop stops at the end tag or at the
            // first child that fits neither test, and that token's id is what the method returns.
            while (id != Tokenizer.END_TOKEN && (isNotExtension = ("businessEntity".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessEntity"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
               if (businessEntityArrayList == null) businessEntityArrayList = new BusinessEntityArrayList();
               // Built-in elements go to BusinessEntityDeserializer; others go to the deserializer
               // fetched from the mapping in the loop test.
               if (isNotExtension) deserializedObject = BusinessEntityDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
               else deserializedObject = deserializer.deserialize(dataTokenizer, token, mapping);
               businessEntityArrayList.add((BusinessEntity) deserializedObject);
               // Advances past whitespace and refills token so the loop test sees the next
               // sibling's name.
               id = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
            uddiObject.setBusinessEntityArrayList(businessEntityArrayList);
         }
         else if (id != Tokenizer.END_TOKEN && (isNotExtension = ("businessService".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            // Same pattern as the businessEntity branch, applied to businessService children.
            while (id != Tokenizer.END_TOKEN && (isNotExtension = ("businessService".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "businessService"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
               if (businessServiceArrayList == null) businessServiceArrayList = new BusinessServiceArrayList();
               if (isNotExtension) deserializedObject = BusinessServiceDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
               else deserializedObject = deserializer.deserialize(dataTokenizer, token, mapping);
               businessServiceArrayList.add((BusinessService) deserializedObject);
               id = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
            uddiObject.setBusinessServiceArrayList(businessServiceArrayList);
         }
         else if (id != Tokenizer.END_TOKEN && (isNotExtension = ("tModel".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
            // Same pattern again, applied to tModel children.
            while (id != Tokenizer.END_TOKEN && (isNotExtension = ("tModel".equals(dataTokenizer.getLocalName())) && ("urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))) || (deserializer = (Deserializer)mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "tModel"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
               if (tModelArrayList == null) tModelArrayList = new TModelArrayList();
               if (isNotExtension) deserializedObject = TModelDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
               else deserializedObject = deserializer.deserialize(dataTokenizer, token, mapping);
               tModelArrayList.add((TModel) deserializedObject);
               id = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
            uddiObject.setTModelArrayList(tModelArrayList);
         }

         // This required-attribute check runs only after the children are read, so a missing
         // generic is reported even when the children were valid. It also applies when
         // checkAttribute is false.
         if (generic == null) {
            throw new MessageProcessingException("Missing required input attribute (" + "generic" + ").");
         }

         // Example: children businessEntity, businessEntity, tModel give a list of two entities
         // and return the tModel's id. That id is not END_TOKEN, so the public entry method
         // rejects the tModel as an unexpected element.
         return id;
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

    /**
    Desearilize Validate_values
    @param dataTokenizer Tokenizer to read data from
    @param token Token to reuse
          @param mapping Customer mapping
    @param uddiObject object to desearilize to
    @param usedAttribute Attributes to process
    @param id current token id
    @return token id following the deserialized content
    @throws MessageProcessingException SOAP failure
   */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Validate_values uddiObject, Vector usedAttribute, int id)
      throws MessageProcessingException {
      // Leaves attributes other than generic unchecked, so a caller can deal with them itself.
      return deserialize(dataTokenizer, token, mapping, uddiObject, usedAttribute, false, id);
   }

    /**
    Desearilize Validate_values
    @param dataTokenizer Tokenizer to read data from
    @param token Token to reuse
       @param cls the desearilized object should be instance of this class or one of its subclass, otherwise<code>MessageProcessingExecption</code> is thrown
    @return Object of Validate_values
    @throws MessageProcessingException SOAP failure
   */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Class cls, DeserializationContext deserializationContext, DeserializationChain deserializationChain) throws MessageProcessingException {
      // The cls, context and chain arguments are not used; the mapping comes from the current
      // service contexts instead.
      Map mapping = null;
      ServiceEndpointContext currentServiceEndpointContext = Current.getServiceEndpointContext();
      if (currentServiceEndpointContext != null) mapping = (Map) currentServiceEndpointContext.getContextData().get("deserializationMapping");
      ServiceClientContext currentServiceClientContext = Current.getServiceClientContext();
      // Checked after the endpoint context, so an existing client context replaces the endpoint's
      // mapping. If the client context has no entry, the result is null and the default below
      // applies.
      if (currentServiceClientContext != null) mapping = (Map) currentServiceClientContext.getContextData().get("deserializationMapping");
      if (mapping == null) mapping = ExtensionMapping.deserializationMapping;
      try {
         // The lookup key pairs the schema element validate_values with the current element's
         // qualified name. A registered deserializer takes over the whole element.
         if (mapping.containsKey(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "validate_values"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))
            return ((Deserializer) mapping.get(new DeserializationMappingKey(new QName("urn:uddi-org:api_v2", "validate_values"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
         else return deserialize(dataTokenizer, token, mapping);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
    }

   /**    Returns Mechanism type    */
   public String getMechanismType() {
      // Same identifier as the one returned by the URLType serializer and deserializer.
      return "ixretia:xmlser/1.0";
   }

   /** Initializes de/serializer */
   public void init(Configurable conf) {
   }

   
}
