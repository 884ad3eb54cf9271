/*
 * Writes a Contacts object as a contacts element holding one child element per contact. The
 * framework entry point picks a serialization mapping and lets a serializer registered for the
 * data's class and the contacts name take over; otherwise this class opens the element itself. It
 * then writes each contact, choosing a mapped serializer by the contact's runtime class or falling
 * back to ContactSerializer. The same mapping is passed down so that nested contact children
 * resolve against it.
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
import org.ixretia.uddi.client.v1.struct.Contact;
import org.ixretia.uddi.client.v1.struct.ContactArrayList;
import org.ixretia.uddi.client.v1.struct.ContactArrayListIterator;
import org.ixretia.uddi.client.v1.struct.Contacts;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/** Contacts Serializer
  */
public class ContactsSerializer implements XMLSerializer, Serializer {
  /**
   * Shared instance returned by getInstance; the class holds no instance fields.
   */
  public final static ContactsSerializer serializer = new ContactsSerializer();


  public static ContactsSerializer getInstance() {
    return serializer;
  }

  /* @see org.garnetor.wasp.serialization.XMLSerializer */
  public void serialize(final TokenWriter dataWriter, final Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    // The endpoint mapping is read first and the client mapping replaces it when a client context
    // exists; the static default is used only if the result is null.
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if(serviceEndpointContext != null){
      mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if(serviceClientContext != null){
      mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }
    if(mapping == null){
      mapping = ExtensionMapping.serializationMapping;
    }
    SerializationMappingValue mv = null;
    // The lookup uses the data's runtime class, so a registered subclass can be written by another
    // serializer under the element name that the mapping gives.
    if((mv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "contacts")))) != null) {
      Serializer s = mv.getSerializer();
      String namespace = mv.getElement().getNamespaceURI();
      String localName = mv.getElement().getLocalPart();
      s.serialize(dataWriter, data, namespace, localName, mapping);
    }
    else {
      // Fallback path that writes the element under the default uddi name contacts.
      serialize(dataWriter, data, "urn:uddi-org:api", "contacts", mapping);
    }
  }



  /* @see org.ixretia.uddi.client.serialization.Serializer */
  public void serialize(final TokenWriter dataWriter, final Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    // A non-Contacts argument fails here with an unwrapped ClassCastException.
    Contacts uddiObject = (Contacts)data;
    try {
      // The element is opened before its body and closed after it, so every contact is written as
      // a child of contacts.
      dataWriter.enter(namespace, localName);
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    } catch(IOException ex) {
      throw new MessageCreatingException(ex);
    }
  }



  /**
   * contacts carries no attributes, so nothing is written here.
   */
  public void serializeAttribute(final TokenWriter dataWriter, Contacts uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
  }



  public void serializeBody(final TokenWriter dataWriter, Contacts uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    ContactArrayList contactArrayList = uddiObject.getContactArrayList();
    // A null or empty list gives an empty contacts element.
    if (!Helper.isNull(contactArrayList) && contactArrayList.size() > 0) {
      ContactArrayListIterator contactArrayListIterator = contactArrayList.contactArrayListIterator();
      Serializer s = null;
      String space = null;
      String name = null;
      SerializationMappingValue mv = null;
      while (contactArrayListIterator.hasNext()) {
        Contact contact = contactArrayListIterator.next();
        // Each contact is resolved separately, so one list can mix mapped and default serializers.
        if((mv = (SerializationMappingValue)mapping.get(new SerializationMappingKey(contact.getClass().getName(), new QName("urn:uddi-org:api", "contact")))) != null) {
          s = mv.getSerializer();
          space = mv.getElement().getNamespaceURI();
          name = mv.getElement().getLocalPart();
          s.serialize(dataWriter, contact, space, name, mapping);
        }
        else {
          // Default writer for contacts whose class has no mapping entry; it receives the mapping
          // so its own children are resolved the same way.
          org.ixretia.uddi.client.v1.serialization.ContactSerializer
            .getInstance().serialize(dataWriter, contact, "urn:uddi-org:api", "contact", mapping);
        }
      }
    }
  }



  /* @see org.garnetor.wasp.serialization.XMLSerializer */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next ) throws MessageCreatingException {}


  /** Get type of serialization mechanism.
    */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }


  /**
   * Configuration is ignored; there are no settings.
   */
  public void init( Configurable conf ) {}
}
