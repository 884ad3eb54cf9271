/*
 * Writes a PublisherAssertions object as a UDDI v2 publisherAssertions element, the reverse of
 * PublisherAssertionsDeserializer. The chain entry point picks a serialization mapping from the
 * endpoint or client context, or from ExtensionMapping. A mapping keyed by the object's class name
 * can redirect the write to another serializer and element name. Otherwise the element is opened
 * and generic, operator and authorizedName are written as unqualified attributes. Each
 * publisherAssertion child is then written, again with a per-class mapping lookup for every item.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.PublisherAssertion;
import org.ixretia.uddi.client.v2.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v2.struct.PublisherAssertions;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PublisherAssertionsSerializer implements XMLSerializer, Serializer
    {
  public static final PublisherAssertionsSerializer serializer = new PublisherAssertionsSerializer();

  public static PublisherAssertionsSerializer getInstance() {
    return serializer;
  }

  /**
   * Uses the same lookup order as the deserializer: a client context's entry replaces the
   * endpoint's, even when it is null. The key uses the runtime class name of data, so a subclass
   * can be mapped to its own serializer and element.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    java.util.Map mapping = null;

    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if ( serviceEndpointContext != null ) {
      mapping = (java.util.Map) serviceEndpointContext.getContextData().get("serializationMapping");
    }

    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if ( serviceClientContext != null ) {
      mapping = (java.util.Map) serviceClientContext.getContextData().get("serializationMapping");
    }

    if ( mapping == null ) {
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue serializationMappingValue = null;

    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName( "urn:uddi-org:api_v2", "publisherAssertions")))) != null) {
      org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();

      String namespace = serializationMappingValue.getElement().getNamespaceURI();
      String elementName = serializationMappingValue.getElement().getLocalPart();

      serializer.serialize(dataWriter, data, namespace, elementName, mapping);
    }
    else {
      serialize(dataWriter, data, "urn:uddi-org:api_v2", "publisherAssertions", mapping);
    }
  }


  /**
   * data must be a PublisherAssertions, or the cast throws ClassCastException. Attributes belong
   * to the open start tag, so they are written after enter and before any body content. The empty
   * prefix makes elementNamespace the default namespace for the children.
   */
  public void serialize(TokenWriter dataWriter, Object data, String elementNamespace, String elementName, java.util.Map mapping) throws MessageCreatingException {
    PublisherAssertions uddiObject = (PublisherAssertions) data;
    try {
      dataWriter.enter(elementNamespace, elementName);
      dataWriter.setPrefixForNamespace( "", elementNamespace);
      serializeAttribute( dataWriter, uddiObject, elementNamespace, elementName, mapping);
      serializeBody( dataWriter, uddiObject, elementNamespace, elementName, mapping);
      dataWriter.leave();
    } catch (java.io.IOException ioe) {
      throw new MessageCreatingException(ioe);
    } 
  }


  public void serializeAttribute(TokenWriter dataWriter, PublisherAssertions uddiObject, String elementNamespace, String elementName, java.util.Map mapping) throws MessageCreatingException {

    String generic = uddiObject.getGeneric();

    // Each attribute is left out when Helper.isNull reports it null. The deserializer requires all
    // three, so an object lacking one yields XML that PublisherAssertionsDeserializer rejects.
    if (!Helper.isNull(generic)) {
      org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
    }

    String operator = uddiObject.getOperator();

    if (!Helper.isNull(operator)) {
      org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
    }

    String authorizedName = uddiObject.getAuthorizedName();

    if (!Helper.isNull(authorizedName)) {
      org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, authorizedName, "", "authorizedName");
    }

  }


  public void serializeBody(TokenWriter dataWriter, PublisherAssertions uddiObject, String elementNamespace, String elementName, java.util.Map mapping) throws MessageCreatingException, java.io.IOException {

    PublisherAssertionArrayList publisherAssertionArrayList = uddiObject.getPublisherAssertionArrayList();

    // A null or empty list writes an element with no children, which the deserializer also
    // accepts.
    if ( !Helper.isNull(publisherAssertionArrayList) && publisherAssertionArrayList.size() > 0) {

      org.ixretia.uddi.client.serialization.Serializer serializer = null;
      String namespace = null;
      String elementName1 = null;
      SerializationMappingValue serializationMappingValue = null;

      // serialize publisherAssertion array

      org.ixretia.uddi.client.v2.struct.PublisherAssertionArrayListIterator iterator = publisherAssertionArrayList.publisherAssertionArrayListIterator();

      while (iterator.hasNext()) {

        PublisherAssertion item = iterator.next();

        // The lookup is per item by its runtime class, so one list can mix items written by
        // PublisherAssertionSerializer with items written by mapped serializers under their own
        // element names.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "publisherAssertion")))) != null) {
          serializer = serializationMappingValue.getSerializer();
          namespace = serializationMappingValue.getElement().getNamespaceURI();
          elementName1 = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, item, namespace, elementName1, mapping);
        }
        else {
          PublisherAssertionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "publisherAssertion", mapping);
        }
      }
    }
  }


  /**
   * Does nothing, since every child is written inline during serialize.
   */
  public void grabReferences(Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {}

  public void init(Configurable configurable) {
  }

  public String getMechanismType() { return "ixretia:xmlser/1.0"; }

}
