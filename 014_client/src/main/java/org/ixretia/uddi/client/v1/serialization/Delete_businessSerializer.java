/*
 * Writes a Delete_business object as the {urn:uddi-org:api}delete_business XML element through a
 * TokenWriter. The framework entry point picks a serialization mapping from the current endpoint
 * or client context, falling back to ExtensionMapping. It then either passes the object to a
 * serializer registered for its class and element, or writes the element itself. Writing it
 * directly opens the element, adds the optional generic attribute, then writes the authInfo child
 * and one businessKey child per key, checking the same mapping for each key. One shared instance
 * is exposed and it keeps no per-call state.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.Delete_business;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Delete_businessSerializer implements XMLSerializer, Serializer {

  /**
   * Shared instance: the class has no instance fields, so one object can serve every call.
   */
  public static final Delete_businessSerializer serializer = new Delete_businessSerializer();

  public static Delete_businessSerializer getInstance() {
    return serializer;
  }

  /**
   * The context and chain arguments are not used; only the mapping found here decides how data is
   * written.
   */
  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException {

    Map mapping = null;

    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
    }

    // This runs after the endpoint lookup, so an existing client context overrides it. If the
    // client context has no entry, mapping becomes null again and the default below is used.
    ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    //check whether there is registred one (special) serializer for data object
    SerializationMappingValue serializationMappingValue = null;
    // The key pairs the runtime class name of data with the standard element name. A registered
    // serializer can therefore replace the default output for that class and also choose its own
    // element name from the mapping value.
    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "delete_business"))))
      != null) {

      Serializer serializer = serializationMappingValue.getSerializer();
      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localPart = serializationMappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);

    } else {

      // Default path: the standard element name in the UDDI namespace.
      serialize(dataWriter, data, "urn:uddi-org:api", "delete_business", mapping);
    }
  }

  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
    throws MessageCreatingException {

    // Throws ClassCastException if data is not a Delete_business.
    Delete_business uddiObject = (Delete_business) data;

    try {
      dataWriter.enter(namespace, localName);
      // Makes the element namespace the default, so children written in the same namespace need no
      // prefix.
      dataWriter.setPrefixForNamespace("", namespace);
      // The attribute is written before the body so it lands on this element's start tag, ahead of
      // any child content.
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
      dataWriter.leave();
    }
    catch (IOException e) {
      // I/O failures from the writer reach callers only as MessageCreatingException.
      throw new MessageCreatingException(e);
    }
  }

  public void serializeAttribute(TokenWriter dataWriter, Delete_business uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException {

    String tmpField;
    tmpField = uddiObject.getGeneric();
    // generic is written as an unqualified attribute (empty namespace) and is left out entirely
    // when Helper.isNull reports it null.
    if (! Helper.isNull(tmpField)) {
      StringSerializer.serializeAttribute(dataWriter, tmpField,
                                                     "",
                                                     "generic");
    }
  }

  public void serializeBody(TokenWriter dataWriter, Delete_business uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException, IOException {

    Object tmpField;
    // authInfo is always written under the fixed urn:uddi-org:api authInfo name, whichever branch
    // below runs.
    tmpField = uddiObject.getAuthInfo();
    if (! Helper.isNull((String) tmpField)) {

      if (mapping.containsKey(new SerializationMappingKey(tmpField.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(tmpField.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")));
        StringSerializer.serialize(dataWriter, (String) tmpField, "urn:uddi-org:api", "authInfo");

      } else {

        StringSerializer.serialize(dataWriter, (String) tmpField, "urn:uddi-org:api", "authInfo");
      }
    }

    tmpField = uddiObject.getBusinessKeyArrayList();
    if (! Helper.isNull((StringArrayList) tmpField)) {
      // An empty key list writes nothing, the same as a null one.
      if (((StringArrayList) tmpField).size() > 0) {
        Serializer serializer = null;
        String namespaceURI = null;
        String localPart = null;
        SerializationMappingValue serializationMappingValue = null;
        StringArrayListIterator iter = ((StringArrayList) tmpField).stringArrayListIterator();
        while (iter.hasNext()) {
          String item = iter.next();
          // Each key is looked up on its own. With keys k1 and k2 and no mapping entry, the output
          // is two businessKey elements in list order.
          if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "businessKey")))) != null) {
            serializer = serializationMappingValue.getSerializer();
            namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
          } else {
            StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api", "businessKey");
          }
        }
      }
    }
  }

  /**
   * Does nothing for this type.
   */
  public void grabReferences(Object data, SerializationContext context, SerializationChain next)
    throws MessageCreatingException
  {
  }

  public void init(Configurable configurable) {
  }

  /**
   * Mechanism identifier, the same string the v1 deserializers return.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
