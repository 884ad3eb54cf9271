/*
 * Turns a UDDI v2 contact element read from a token stream into a Contact object. The
 * XMLDeserializer entry picks a mapping table from the current endpoint or client context, or else
 * the static ExtensionMapping default. It then either hands the element to a deserializer
 * registered for it or parses it here. Parsing copies the element's attributes, takes useType from
 * them, then walks the children in a fixed order: description, personName, phone, email, address.
 * A child may be the standard UDDI element or an extension element whose deserializer is found in
 * the mapping under the pair of standard QName and actual QName. Every nested call shares one
 * tokenizer, so each step must leave it on the next non-whitespace token for the step that
 * follows.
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
import org.ixretia.uddi.client.v2.struct.Address;
import org.ixretia.uddi.client.v2.struct.AddressArrayList;
import org.ixretia.uddi.client.v2.struct.Contact;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.Email;
import org.ixretia.uddi.client.v2.struct.EmailArrayList;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Phone;
import org.ixretia.uddi.client.v2.struct.PhoneArrayList;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no instance fields, so the single static instance below can serve every call.
 */
public class ContactDeserializer implements XMLDeserializer, Deserializer {
   public static final ContactDeserializer deserializer = new ContactDeserializer();

   public static ContactDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Entry point when the mapping table is already chosen; token describes the opening contact
    * element and is refilled later as children are read.
    */
   public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws MessageProcessingException {
      Contact contact = new Contact();
      Vector usedAttribute = new Vector();

      for (int i = 0; i < token.getAttributeCount(); i++) {
         Attribute attribute = token.getAttribute(i);

         //exclude xmlschema-instance attribs
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            // Attributes in the XML Schema instance namespace, such as xsi:type, are skipped; the
            // others are copied rather than kept by reference, because token is reloaded by
            // readToken further on.
            Attribute attributeCopy = new Attribute();

            attribute.writeTo(attributeCopy);
            usedAttribute.add(attributeCopy);
         }

      }

      try {
         // Moves to the first non-whitespace token after the start tag; for an empty contact
         // element this is already the end token, and parsing then fails on the missing
         // personName.
         int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

         // checkAttribute is true here, so any attribute left once useType is taken out makes the
         // call fail.
         tok = deserialize(dataTokenizer, token, mapping, contact, usedAttribute, true, tok);

         // token type 3 closes the element
         if (tok != Tokenizer.END_TOKEN) {
            throw new MessageProcessingException(
               "Unexpected input element {" + dataTokenizer.getNamespace()
               + "}" + dataTokenizer.getLocalName());
         }

         return contact;
      } catch (IOException e) {
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         // Anything else, including a MessageProcessingException thrown inside the try, is wrapped
         // once more in a new MessageProcessingException.
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Core parser shared by both public overloads. It fills contact in place, and tok is the type
    * of the current token. The return value is the token type after the last child consumed, which
    * the caller checks.
    */
   private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Contact contact,
      Vector usedAttribute, boolean checkAttribute, int tok
   ) throws MessageProcessingException {
      try {
         Deserializer deserializer = null;
         DescriptionArrayList descriptionArrayList = null;
         String personName = null;
         PhoneArrayList phoneArrayList = null;
         EmailArrayList emailArrayList = null;
         AddressArrayList addressArrayList = null;

         String useType = null;

         // Only the first matching useType is taken and removed, because of the break. A second
         // copy stays in the vector and, when checkAttribute is set, triggers the fault below.
         for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext(); ) {
            Attribute attribute = (Attribute) iterator.next();
            // Matches an attribute with a non-null value whose local name is useType and whose
            // namespace is null or empty; a namespaced useType is left in the list.
            if (attribute.value != null
                  && "useType".equals(attribute.localName)
                  && ((attribute.uri == null || attribute.uri.length() == 0) && "".length() == 0
                      || (attribute.uri != null && attribute.uri.equals("")))
            
            ) {
               // The value is run through StringDeserializer and wrapped in a new String before
               // being set on the contact.
               useType = new String(StringDeserializer.deserialize(attribute.value));

               contact.setUseType(useType);
               iterator.remove();
               break;
            }
         }

         // if there are some unexpected attributes then generate fault
         if (checkAttribute && (usedAttribute.size() != 0)) {
            String attributes = "";

            for (Iterator iterator2 = usedAttribute.iterator(); iterator2.hasNext(); ) {
               Attribute attribute = (Attribute) iterator2.next();

               // Joins the entries with ", " so the list has no leading separator.
               if (attributes.length() != 0) {
                  attributes = attributes + ", " + attribute.toString();
               } else {
                  attributes = attributes + attribute.toString();
               }
            }

            throw new MessageProcessingException("Unexpected input attribute(s) "
                  + attributes + " in " + token.toString());
         }

         //<xsd:element name="description" type="uddi:description" minOccurs="0" maxOccurs="unbounded"/>

         boolean isNotExtension = false;

         // Loads the tokenizer's current position into token so that the checks below and any
         // nested deserializer work on the current child.
         dataTokenizer.readToken(token);

         //check for explicit element
         if (((tok != Tokenizer.END_TOKEN)
               && (isNotExtension = ("description".equals(dataTokenizer.getLocalName())
                  && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))
                  || mapping.containsKey(new DeserializationMappingKey(
                           new QName("urn:uddi-org:api_v2", "description"),
                           new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))
                     )
         ) {
            // Re-tests every sibling. For an extension child the registered Deserializer is
            // fetched into deserializer, so a missing entry ends the loop.
            while (((tok != Tokenizer.END_TOKEN)
                  && ((isNotExtension = ("description".equals(dataTokenizer.getLocalName())
                     && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))))
                  || ((deserializer =
                     (Deserializer) mapping.get(new DeserializationMappingKey(
                                 new QName("urn:uddi-org:api_v2", "description"),
                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                  ) != null)
            ) {
               // The list is created on first use. setDescriptionArrayList is called only when the
               // group was entered.
               if (descriptionArrayList == null) {
                  descriptionArrayList = new DescriptionArrayList();
               }

               if (isNotExtension) {
                  descriptionArrayList.add(
                     (Description) DescriptionDeserializer.getInstance()
                        .deserialize(dataTokenizer, token, mapping));
               } else {
                  descriptionArrayList.add(
                     (Description) deserializer.deserialize(
                        dataTokenizer, token, mapping));
               }

               // After a child is read, the cursor skips whitespace and token is reloaded, so the
               // loop condition tests the next sibling.
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }

            contact.setDescriptionArrayList(descriptionArrayList);
         }

         //<xsd:element name="personName" type="uddi:personName" minOccurs="1" maxOccurs="1"/>

         //check for required tag
         //if there is not the required zero tag
         if ((tok == Tokenizer.END_TOKEN)
               || !((isNotExtension = ("personName".equals(dataTokenizer.getLocalName())
                  && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))
                  || mapping.containsKey(new DeserializationMappingKey(
                           new QName("urn:uddi-org:api_v2", "personName"),
                           new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))
                     ))
            
         ) {
         } else {
            //check simple type tag

            //if ok and the zero element
            if (isNotExtension) {
               // The element's text is read as a plain string, then the cursor advances to the
               // next sibling.
               personName = StringDeserializer.deserialize(
                     dataTokenizer, token);

               contact.setPersonName(personName);

               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
            //if ok and not zero element
             else {
               // A child mapped as a personName extension is read as text in the same way; no
               // mapped deserializer is fetched in this group.
               personName = StringDeserializer.deserialize(
                     dataTokenizer, token);

               contact.setPersonName(personName);

               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }
         }

         //<xsd:element name="phone" type="uddi:phone" minOccurs="0" maxOccurs="unbounded"/>

         //check for explicit element
         if (((tok != Tokenizer.END_TOKEN)
               && (isNotExtension = ("phone".equals(dataTokenizer.getLocalName())
                  && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))
                  || mapping.containsKey(new DeserializationMappingKey(
                           new QName("urn:uddi-org:api_v2", "phone"),
                           new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))
                     )
         ) {
            while (((tok != Tokenizer.END_TOKEN)
                  && ((isNotExtension = ("phone".equals(dataTokenizer.getLocalName())
                     && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))))
                  || ((deserializer =
                     (Deserializer) mapping.get(new DeserializationMappingKey(
                                 new QName("urn:uddi-org:api_v2", "phone"),
                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                  ) != null)
            ) {
               if (phoneArrayList == null) {
                  phoneArrayList = new PhoneArrayList();
               }

               if (isNotExtension) {
                  phoneArrayList.add(
                     (Phone) PhoneDeserializer.getInstance()
                        .deserialize(dataTokenizer, token, mapping));
               } else {
                  phoneArrayList.add(
                     (Phone) deserializer.deserialize(
                        dataTokenizer, token, mapping));
               }

               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }

            contact.setPhoneArrayList(phoneArrayList);
         }

         //<xsd:element name="email" type="uddi:email" minOccurs="0" maxOccurs="unbounded"/>

         //check for explicit element
         if (((tok != Tokenizer.END_TOKEN)
               && (isNotExtension = ("email".equals(dataTokenizer.getLocalName())
                  && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))
                  || mapping.containsKey(new DeserializationMappingKey(
                           new QName("urn:uddi-org:api_v2", "email"),
                           new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))
                     )
         ) {
            while (((tok != Tokenizer.END_TOKEN)
                  && ((isNotExtension = ("email".equals(dataTokenizer.getLocalName())
                     && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))))
                  || ((deserializer =
                     (Deserializer) mapping.get(new DeserializationMappingKey(
                                 new QName("urn:uddi-org:api_v2", "email"),
                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                  ) != null)
            ) {
               if (emailArrayList == null) {
                  emailArrayList = new EmailArrayList();
               }

               if (isNotExtension) {
                  emailArrayList.add(
                     (Email) EmailDeserializer.getInstance()
                        .deserialize(dataTokenizer, token, mapping));
               } else {
                  emailArrayList.add(
                     (Email) deserializer.deserialize(
                        dataTokenizer, token, mapping));
               }

               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }

            contact.setEmailArrayList(emailArrayList);
         }

         //<xsd:element name="address" type="uddi:address" minOccurs="0" maxOccurs="unbounded"/>

         //check for explicit element
         if (((tok != Tokenizer.END_TOKEN)
               && (isNotExtension = ("address".equals(dataTokenizer.getLocalName())
                  && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace()))))
                  || mapping.containsKey(new DeserializationMappingKey(
                           new QName("urn:uddi-org:api_v2", "address"),
                           new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))
                     )
         ) {
            while (((tok != Tokenizer.END_TOKEN)
                  && ((isNotExtension = ("address".equals(dataTokenizer.getLocalName())
                     && "urn:uddi-org:api_v2".equals(dataTokenizer.getNamespace())))))
                  || ((deserializer =
                     (Deserializer) mapping.get(new DeserializationMappingKey(
                                 new QName("urn:uddi-org:api_v2", "address"),
                                 new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))
                  ) != null)
            ) {
               if (addressArrayList == null) {
                  addressArrayList = new AddressArrayList();
               }

               if (isNotExtension) {
                  addressArrayList.add(
                     (Address) AddressDeserializer.getInstance()
                        .deserialize(dataTokenizer, token, mapping));
               } else {
                  addressArrayList.add(
                     (Address) deserializer.deserialize(
                        dataTokenizer, token, mapping));
               }

               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(token);
            }

            contact.setAddressArrayList(addressArrayList);
         }

         //end of minOccurs number of tags not satisfied => generate exception

         if ((personName == null)) {
            throw new MessageProcessingException(
               "Missing required input element ({urn:uddi-org:api_v2}personName).");
         }

         // Returned to the caller, which decides whether this must be the end token.
         return tok;
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Variant with checkAttribute false: useType is still taken out, but leftover attributes stay
    * in usedAttribute without raising the unexpected-attribute fault. The caller must already have
    * moved tok to the first child.
    */
   public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Contact contact,
      Vector usedAttribute, int tok
   ) throws MessageProcessingException {
      return deserialize(dataTokenizer, token, mapping, contact, usedAttribute, false, tok);
   }

   // deserializer implementation
   public Object deserialize(Tokenizer dataTokenizer, Token token,
      Class targetClass, DeserializationContext context,
      DeserializationChain chain
   ) throws MessageProcessingException {
      // The endpoint context's "deserializationMapping" entry is read first. It is replaced by the
      // client context's entry whenever a client context exists, even if that entry is absent. A
      // null result falls back to the static ExtensionMapping table.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext =
         Current.getServiceEndpointContext();

      if (serviceEndpointContext != null) {
         mapping = (Map)serviceEndpointContext.getContextData().get(	"deserializationMapping");
      }

      ServiceClientContext serviceClientContext =	Current.getServiceClientContext();

      if (serviceClientContext != null) {
         mapping = (Map)	serviceClientContext.getContextData().get("deserializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }

      try {
         // The key pairs the standard contact QName with the current element's QName. On a match,
         // the registered deserializer reads the element with the same mapping; otherwise the
         // element is parsed here.
         if (mapping.containsKey(new DeserializationMappingKey(
                     new QName("urn:uddi-org:api_v2", "contact"),
                     new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))
                  )
         ) {
            return ((Deserializer) mapping.get(new DeserializationMappingKey(
                           new QName("urn:uddi-org:api_v2", "contact"),
                           new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))
                     )
                  ).deserialize(dataTokenizer, token, mapping);
         } else {
            return deserialize(dataTokenizer, token, mapping);
         }
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }

   public void init(Configurable conf) {}

   /**
    * Same mechanism string that ContactSerializer reports.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
