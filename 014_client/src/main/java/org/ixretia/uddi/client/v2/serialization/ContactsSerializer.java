/*
 * Writes a Contacts object as an XML element, by default {urn:uddi-org:api_v2}contacts, with one
 * child element per Contact. The framework entry point picks a serialization mapping from the
 * current endpoint or client context and falls back to ExtensionMapping. A serializer registered
 * for the object's runtime class takes over if one exists. Otherwise serialize opens the element,
 * writes attributes and body, and closes it. The body sends each contact to a mapped serializer or
 * to ContactSerializer.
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
import org.ixretia.uddi.client.v2.struct.Contact;
import org.ixretia.uddi.client.v2.struct.ContactArrayList;
import org.ixretia.uddi.client.v2.struct.ContactArrayListIterator;
import org.ixretia.uddi.client.v2.struct.Contacts;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ContactsSerializer implements XMLSerializer, Serializer {
  /**
   * Shared instance returned by getInstance; the class holds no instance fields.
   */
  public static final ContactsSerializer serializer = new ContactsSerializer();

  public static ContactsSerializer getInstance() {
    return serializer;
  }

  // implementation of XMLSerializer
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

    // Uses the same precedence as the deserializers: a client context replaces the endpoint
    // choice, even with null, and a null mapping falls back to
    // ExtensionMapping.serializationMapping.
    Map mapping = null;
    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
    if( mapping == null)
      mapping = ExtensionMapping.serializationMapping;

    SerializationMappingValue serializationMappingValue = null;

    // The key pairs the runtime class name of data with the contacts element, so a registered
    // subclass is written with its own serializer and element name. data must not be null, because
    // getClass is called on it.
    if(( serializationMappingValue = ( SerializationMappingValue) mapping.get( new SerializationMappingKey( data.getClass().getName(), new QName( "urn:uddi-org:api_v2", "contacts")))) != null) {
      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize( dataWriter, data, namespaceURI, localPart, mapping);
    }
    else
      serialize( dataWriter, data, "urn:uddi-org:api_v2", "contacts", mapping);
  }

  /**
   * Writes data, which must be a Contacts, as the element namespace:localName. enter comes first
   * so that attributes attach to the new element, and leave closes it after the body; an
   * IOException from the writer becomes MessageCreatingException.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    Contacts uddiObject = ( Contacts) data;

    try {
      dataWriter.enter( namespace, localName);
      serializeAttribute( dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody( dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    }
    catch( IOException e) {
      throw new MessageCreatingException( e);
    }
  }

  /**
   * Writes nothing: the contacts element carries no attributes, which matches ContactsDeserializer
   * rejecting every non-xsi attribute on it.
   */
  public void serializeAttribute(TokenWriter dataWriter, Contacts uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

  }

  public void serializeBody(TokenWriter dataWriter, Contacts uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
    ContactArrayList contactArrayList = uddiObject.getContactArrayList();
    // A missing or empty list writes no children, and ContactsDeserializer would reject the
    // resulting element because it requires at least one contact.
    if( ! Helper.isNull( contactArrayList) && contactArrayList.size() > 0) {

      Serializer serializer = null;
      String namespaceURI = null;
      String localPart = null;
      SerializationMappingValue serializationMappingValue = null;

      for( ContactArrayListIterator iterator = contactArrayList.contactArrayListIterator(); iterator.hasNext();) {
        Contact contact = iterator.next();
        // Each contact is looked up by its own runtime class name, so one list can mix standard
        // contacts with extension types. A hit supplies both the serializer and the element name
        // to write; a miss falls back to ContactSerializer under {urn:uddi-org:api_v2}contact.
        if(( serializationMappingValue = ( SerializationMappingValue) mapping.get( new SerializationMappingKey( contact.getClass().getName(), new QName( "urn:uddi-org:api_v2", "contact")))) != null ) {
          serializer = serializationMappingValue.getSerializer();
          namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
          localPart = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize( dataWriter, (Object)contact, namespaceURI, localPart, mapping);
        }
        else
          ContactSerializer.getInstance().serialize(dataWriter, (Object)contact, "urn:uddi-org:api_v2", "contact", mapping);
      }
    }
  }

  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }

  public void init(Configurable configurable) {
  }

  /**
   * Get a mechanism type.
   *
   * @return Mechanism type.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
