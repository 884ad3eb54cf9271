/*
 * Writes a Contact as an XML element through a TokenWriter. The framework entry point chooses a
 * mapping table and asks it for a serializer registered for the contact's runtime class under the
 * contact element name. If none is registered, this class writes the element itself: the optional
 * useType attribute, then child elements in a fixed order (descriptions, personName, phones,
 * emails, addresses). Each repeated child is looked up in the same mapping by its own runtime
 * class and element name, with the matching per-type serializer singleton as the fallback. The
 * mapping is passed down so that nested elements are resolved against the same table.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.v1.struct.Address;
import org.ixretia.uddi.client.v1.struct.AddressArrayList;
import org.ixretia.uddi.client.v1.struct.AddressArrayListIterator;
import org.ixretia.uddi.client.v1.struct.Contact;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v1.struct.Email;
import org.ixretia.uddi.client.v1.struct.EmailArrayList;
import org.ixretia.uddi.client.v1.struct.EmailArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Phone;
import org.ixretia.uddi.client.v1.struct.PhoneArrayList;
import org.ixretia.uddi.client.v1.struct.PhoneArrayListIterator;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/** Contact Serializer
  */
public class ContactSerializer implements XMLSerializer, Serializer {
  /**
   * Shared instance returned by getInstance; the class has no instance fields, so one object can
   * serve every call.
   */
  public final static ContactSerializer serializer = new ContactSerializer();


  public static ContactSerializer getInstance() {
    return serializer;
  }



  /* @see org.garnetor.wasp.serialization.XMLSerializer */
  public void serialize(final TokenWriter dataWriter, final Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    // Mapping precedence: the endpoint context is read first, then the client context, and the
    // static default is used only if both yield null.
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    
    if(serviceEndpointContext != null){
      mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");      
    }
    
    // When a client context exists, its lookup result replaces whatever the endpoint context gave,
    // even if that result is null; a null then falls through to the default below.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();

    if(serviceClientContext != null){
      mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }

    if(mapping == null){
      mapping = ExtensionMapping.serializationMapping;
    }
    
    SerializationMappingValue mv = null;
    
    // The key pairs the data's runtime class name with the contact QName, so a subclass can be
    // routed to its own serializer and element name while plain Contact objects use the code
    // below.
    if((mv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "contact")))) != null) {

      Serializer s = mv.getSerializer();
      String namespace = mv.getElement().getNamespaceURI();
      String localName = mv.getElement().getLocalPart();

      // The mapped serializer writes the whole element, including its start and end, under the
      // namespace and local name that the mapping gives.
      s.serialize(dataWriter, data, namespace, localName, mapping);

    }
    else {

      // No mapping entry exists for this class, so the element is written directly under the
      // default uddi name contact.
      serialize(dataWriter, data, "urn:uddi-org:api", "contact", mapping);

    }
  }



  /* @see org.ixretia.uddi.client.serialization.Serializer */
  public void serialize(final TokenWriter dataWriter, final Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    // A data object that is not a Contact fails this cast with a ClassCastException, which the
    // catch below does not wrap.
    Contact uddiObject = (Contact)data;
    try {
      // The element is opened here, its attribute and children are written, and leave closes it,
      // so every child element ends up nested inside contact.
      dataWriter.enter(namespace, localName);
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    } catch(IOException ex) {
      // Write failures from the TokenWriter are rethrown as the checked MessageCreatingException
      // that both serialize signatures declare.
      throw new MessageCreatingException(ex);
    }
  }



  /**
   * useType is written only when Helper.isNull reports it as present; the empty namespace argument
   * makes it an unqualified attribute.
   */
  public void serializeAttribute(final TokenWriter dataWriter, Contact uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    String useType = uddiObject.getUseType();
    if (!Helper.isNull(useType)) {
        StringSerializer.serializeAttribute(dataWriter, useType, "", "useType");
      }
  }



  /**
   * Children are written in this order: description, personName, phone, email, address. An empty
   * or null list writes nothing for that element.
   */
  public void serializeBody(final TokenWriter dataWriter, Contact uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
    //description
    if (!Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0) {

      DescriptionArrayListIterator descriptionArrayListIterator = descriptionArrayList.descriptionArrayListIterator();
      Serializer s = null;
      String space = null;
      String name = null;
      
      SerializationMappingValue mv = null;

      while (descriptionArrayListIterator.hasNext()) {
        Description description = descriptionArrayListIterator.next();
        
        // Each item is looked up separately by its own runtime class, so one list may mix items
        // written by a mapped serializer with items written by DescriptionSerializer.
        if((mv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(description.getClass().getName(), new QName("urn:uddi-org:api", "description")))) != null) {
    
          s = mv.getSerializer();
          space = mv.getElement().getNamespaceURI();
          name = mv.getElement().getLocalPart();

          s.serialize(dataWriter, description, space, name, mapping);

        }
        else {
          // Fallback for descriptions that have no mapping entry, written under the default
          // element name.
          org.ixretia.uddi.client.v1.serialization.DescriptionSerializer
            .getInstance().serialize(dataWriter, description, "urn:uddi-org:api", "description", mapping);
        }
      }
    }
    
    //person name
    String personName = uddiObject.getPersonName();
    // personName is emitted as a simple text element named personName in the uddi namespace, only
    // when Helper.isNull reports it as present.
    if (!Helper.isNull(personName)) {
      
      if(mapping.containsKey(new SerializationMappingKey(personName.getClass().getName(), new QName("urn:uddi-org:api", "personName")))) {

        SerializationMappingValue mv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(personName.getClass().getName(), new QName("urn:uddi-org:api", "personName")));

        StringSerializer.serialize(dataWriter, personName, "urn:uddi-org:api", "personName");
        
      }
      else {
      
        StringSerializer.serialize(dataWriter, personName, "urn:uddi-org:api", "personName");

      }
    }
    
    // Phones follow the same per-item lookup as descriptions, keyed on the phone element name.
    PhoneArrayList phoneArrayList = uddiObject.getPhoneArrayList();
    //phone
    if (!Helper.isNull(phoneArrayList) && phoneArrayList.size() > 0) {

      PhoneArrayListIterator phoneArrayListIterator = phoneArrayList.phoneArrayListIterator();
      
      Serializer s = null;
      String space = null;
      String name = null;
      
      SerializationMappingValue mv = null;
      
      while (phoneArrayListIterator.hasNext()) {
        Phone phone = phoneArrayListIterator.next();
        
        if((mv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(phone.getClass().getName(), new QName("urn:uddi-org:api", "phone")))) != null) {
    
          s = mv.getSerializer();
          space = mv.getElement().getNamespaceURI();
          name = mv.getElement().getLocalPart();

          s.serialize(dataWriter, phone, space, name, mapping);

        }
        else {
          // Default writer for a phone whose class has no mapping entry.
          org.ixretia.uddi.client.v1.serialization.PhoneSerializer
            .getInstance().serialize(dataWriter, phone, "urn:uddi-org:api", "phone", mapping);
        }
      }
    }

    // Emails are written after the phones, each one resolved through the mapping by class and the
    // email element name.
    EmailArrayList emailArrayList = uddiObject.getEmailArrayList();
    //email
    if (!Helper.isNull(emailArrayList) && emailArrayList.size() > 0) {

      EmailArrayListIterator emailArrayListIterator = emailArrayList.emailArrayListIterator();
      
      Serializer s = null;
      String space = null;
      String name = null;

      SerializationMappingValue mv = null;
            
      while (emailArrayListIterator.hasNext()) {
        Email email = emailArrayListIterator.next();

        if((mv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(email.getClass().getName(), new QName("urn:uddi-org:api", "email")))) != null) {
    
          s = mv.getSerializer();
          space = mv.getElement().getNamespaceURI();
          name = mv.getElement().getLocalPart();

          s.serialize(dataWriter, email, space, name, mapping);

        }
        else {
          org.ixretia.uddi.client.v1.serialization.EmailSerializer
            .getInstance().serialize(dataWriter, email, "urn:uddi-org:api", "email", mapping);
        }
      }
    }

    // Addresses come last. Each one is handed to a mapped serializer when one exists, and to
    // AddressSerializer otherwise.
    AddressArrayList addressArrayList = uddiObject.getAddressArrayList();
    //address
    if (!Helper.isNull(addressArrayList) && addressArrayList.size() > 0) {

      AddressArrayListIterator addressArrayListIterator = addressArrayList.addressArrayListIterator();

      Serializer s = null;
      String space = null;
      String name = null;
      
      SerializationMappingValue mv = null;

      while (addressArrayListIterator.hasNext()) {
        Address address = addressArrayListIterator.next();
        
        if((mv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(address.getClass().getName(), new QName("urn:uddi-org:api", "address")))) != null) {
    
          s = mv.getSerializer();
          space = mv.getElement().getNamespaceURI();
          name = mv.getElement().getLocalPart();

          s.serialize(dataWriter, address, space, name, mapping);

        }
        else {
          org.ixretia.uddi.client.v1.serialization.AddressSerializer
            .getInstance().serialize(dataWriter, address, "urn:uddi-org:api", "address", mapping);
        }
      }
    }

  }



  /* @see org.garnetor.wasp.serialization.XMLSerializer */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next ) throws MessageCreatingException {}


  /** Get type of serialization mechanism.
    */
  public String getMechanismType() {
    // Identifier of the serialization mechanism that these serializers belong to; the same value
    // is returned by the other serializers here.
    return "ixretia:xmlser/1.0";
  }

  /**
   * Configuration is ignored; the serializer has no settings.
   */
  public void init( Configurable conf ) {}
}
