/*
 * Writes a Contact as a UDDI v2 contact element, in the shape ContactDeserializer reads back. The
 * XMLSerializer entry picks a mapping table from the current endpoint or client context, or else
 * the static ExtensionMapping default. It lets a serializer registered for the object's runtime
 * class write it under its own element name, and otherwise writes the element here. Writing opens
 * the element, adds the useType attribute, then emits children in schema order: descriptions,
 * personName, phones, emails, addresses. Each list item can likewise be routed to a registered
 * serializer by its runtime class.
 */
package org.ixretia.uddi.client.v2.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.Address;
import org.ixretia.uddi.client.v2.struct.AddressArrayList;
import org.ixretia.uddi.client.v2.struct.AddressArrayListIterator;
import org.ixretia.uddi.client.v2.struct.Contact;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v2.struct.Email;
import org.ixretia.uddi.client.v2.struct.EmailArrayList;
import org.ixretia.uddi.client.v2.struct.EmailArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Phone;
import org.ixretia.uddi.client.v2.struct.PhoneArrayList;
import org.ixretia.uddi.client.v2.struct.PhoneArrayListIterator;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Has no instance fields, so the single static instance below is shared.
 */
public class ContactSerializer implements XMLSerializer, Serializer {
   public static final ContactSerializer serializer = new ContactSerializer();

   public static ContactSerializer getInstance() {
      return serializer;
   }

   // serializer implementation
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
         throws MessageCreatingException {
      // Same selection rule as the deserializer, using "serializationMapping". A present client
      // context overrides the endpoint entry, and a null result falls back to ExtensionMapping.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

      if (serviceEndpointContext != null) {
         mapping =
            (Map) serviceEndpointContext.getContextData().get("serializationMapping");
      }

      ServiceClientContext serviceClientContext = Current.getServiceClientContext();

      if (serviceClientContext != null) {
         mapping =
            (Map) serviceClientContext.getContextData().get("serializationMapping");
      }

      if (mapping == null) {
         mapping = ExtensionMapping.serializationMapping;
      }

      SerializationMappingValue serializationMappingValue = null;
      // The key is the runtime class name plus the standard contact QName. A Contact subclass
      // registered there is written by its own serializer under the mapped namespace and local
      // name.
      if ((serializationMappingValue =
            (SerializationMappingValue)mapping.get(
               new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "contact"))))
               != null) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespace = serializationMappingValue.getElement().getNamespaceURI();
         String localName = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespace, localName, mapping);
      } else {
         serialize(dataWriter, data, "urn:uddi-org:api_v2", "contact", mapping);
      }
   }

   /**
    * data must be a Contact, or the cast fails before anything is written. enter opens the
    * element, attributes are added before any child content, and leave closes it. IOException from
    * the writer surfaces as MessageCreatingException.
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
         throws MessageCreatingException {
      Contact uddiObject = (Contact) data;

      try {
         dataWriter.enter(namespace, localName);

         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   public void serializeAttribute(TokenWriter dataWriter, Contact uddiObject,
           String namespace, String localName, Map mapping)
         throws MessageCreatingException {
      //<xsd:attribute name="useType" type="xsd:string"/>

      String useType = uddiObject.getUseType();

      // Written with an empty namespace, which is the form the deserializer accepts; it is omitted
      // when Helper.isNull reports the value as null.
      if (!Helper.isNull(useType)) {
         StringSerializer.serializeAttribute(dataWriter, useType, "", "useType");
      }
   }

   /**
    * Children are emitted in the same order ContactDeserializer reads them. That reader tests each
    * group once, so a different order would make its output unreadable there.
    */
   public void serializeBody(TokenWriter dataWriter, Contact uddiObject,

           String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
      //<xsd:element name="description" type="uddi:description" minOccurs="0" maxOccurs="unbounded"/>

      DescriptionArrayList	descriptionArrayList =  uddiObject.getDescriptionArrayList();

      // A null or empty list writes nothing. Each item is looked up by its own class name, so one
      // list can mix standard items with mapped subclasses.
      if (!Helper.isNull(descriptionArrayList) && (descriptionArrayList.size() > 0)) {
		 Serializer serializer = null;
		 String namespaceURI = null;
		 String localPart	= null;
		 SerializationMappingValue serializationMappingValue = null;
         for (DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator();iterator.hasNext();) {
            Description	description = iterator.next();

          if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(description.getClass().getName(), new QName("urn:uddi-org:api_v2", "description"))) ) != null) {
			serializer =	serializationMappingValue.getSerializer();
			namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			localPart =	serializationMappingValue.getElement().getLocalPart();

			serializer.serialize(dataWriter, description, namespaceURI, localPart, mapping);
		  } else {
			DescriptionSerializer.getInstance().serialize(dataWriter, description, "urn:uddi-org:api_v2", "description", mapping);
          }
         }
      }

      //<xsd:element name="personName" type="uddi:personName" minOccurs="1" maxOccurs="1"/>

      String personName =	uddiObject.getPersonName();

      // Written only when present. Both branches write it as {urn:uddi-org:api_v2}personName text
      // through StringSerializer. A contact written without it is rejected when read back by
      // ContactDeserializer.
      if (!Helper.isNull(personName)) {
        if (mapping.containsKey(new SerializationMappingKey(personName.getClass().getName(), new QName("urn:uddi-org:api_v2", "personName")))) {
          SerializationMappingValue serializationMappingValue =(SerializationMappingValue) mapping.get(new SerializationMappingKey(personName.getClass().getName(), new QName("urn:uddi-org:api_v2", "personName")));

		 StringSerializer.serialize(dataWriter, personName, "urn:uddi-org:api_v2", "personName");

        } else {
          StringSerializer.serialize(dataWriter, personName, "urn:uddi-org:api_v2", "personName");
        }
      }

      //<xsd:element name="phone" type="uddi:phone" minOccurs="0" maxOccurs="unbounded"/>

      PhoneArrayList	phoneArrayList =  uddiObject.getPhoneArrayList();

      // Phones follow the description pattern, with PhoneSerializer as the default writer.
      if (!Helper.isNull(phoneArrayList) && (phoneArrayList.size() > 0)) {
		 Serializer serializer = null;
		 String namespaceURI = null;
		 String localPart	= null;
		 SerializationMappingValue serializationMappingValue = null;
         for (PhoneArrayListIterator iterator = phoneArrayList.phoneArrayListIterator();iterator.hasNext();) {
            Phone	phone = iterator.next();

          if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(phone.getClass().getName(), new QName("urn:uddi-org:api_v2", "phone"))) ) != null) {
			serializer =	serializationMappingValue.getSerializer();
			namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			localPart =	serializationMappingValue.getElement().getLocalPart();

			serializer.serialize(dataWriter, phone, namespaceURI, localPart, mapping);
		  } else {
			PhoneSerializer.getInstance().serialize(dataWriter, phone, "urn:uddi-org:api_v2", "phone", mapping);
          }
         }
      }

      //<xsd:element name="email" type="uddi:email" minOccurs="0" maxOccurs="unbounded"/>

      EmailArrayList	emailArrayList =  uddiObject.getEmailArrayList();

      // Emails follow the same pattern, with EmailSerializer as the default writer.
      if (!Helper.isNull(emailArrayList) && (emailArrayList.size() > 0)) {
		 Serializer serializer = null;
		 String namespaceURI = null;
		 String localPart	= null;
		 SerializationMappingValue serializationMappingValue = null;
         for (EmailArrayListIterator iterator = emailArrayList.emailArrayListIterator();iterator.hasNext();) {
            Email	email = iterator.next();

          if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(email.getClass().getName(), new QName("urn:uddi-org:api_v2", "email"))) ) != null) {
			serializer =	serializationMappingValue.getSerializer();
			namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			localPart =	serializationMappingValue.getElement().getLocalPart();

			serializer.serialize(dataWriter, email, namespaceURI, localPart, mapping);
		  } else {
			EmailSerializer.getInstance().serialize(dataWriter, email, "urn:uddi-org:api_v2", "email", mapping);
          }
         }
      }

      //<xsd:element name="address" type="uddi:address" minOccurs="0" maxOccurs="unbounded"/>

      AddressArrayList	addressArrayList =  uddiObject.getAddressArrayList();

      // Addresses follow the same pattern, with AddressSerializer as the default writer.
      if (!Helper.isNull(addressArrayList) && (addressArrayList.size() > 0)) {
		 Serializer serializer = null;
		 String namespaceURI = null;
		 String localPart	= null;
		 SerializationMappingValue serializationMappingValue = null;
         for (AddressArrayListIterator iterator = addressArrayList.addressArrayListIterator();iterator.hasNext();) {
            Address	address = iterator.next();

          if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(address.getClass().getName(), new QName("urn:uddi-org:api_v2", "address"))) ) != null) {
			serializer =	serializationMappingValue.getSerializer();
			namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
			localPart =	serializationMappingValue.getElement().getLocalPart();

			serializer.serialize(dataWriter, address, namespaceURI, localPart, mapping);
		  } else {
			AddressSerializer.getInstance().serialize(dataWriter, address, "urn:uddi-org:api_v2", "address", mapping);
          }
         }
      }
   }

   public void grabReferences(Object data, SerializationContext context, SerializationChain next)
         throws MessageCreatingException {
   }

   public void init(Configurable configurable) {
   }

   /**
    * Same mechanism string that ContactDeserializer reports.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
}
