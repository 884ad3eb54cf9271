/*
 * Writes an OverviewDoc object as a UDDI v1 overviewDoc element. The framework entry point chooses
 * the current serialization mapping. It then either lets a serializer registered for the object's
 * runtime class write the object under the mapped element name, or writes the standard element
 * itself. Writing opens the element, writes attributes (none for overviewDoc) and the body, then
 * closes it. The body emits each description in list order and then the overviewURL, the order the
 * matching deserializer reads.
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
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.OverviewDoc;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class OverviewDocSerializer implements XMLSerializer, Serializer {

  // Singleton
  public static final OverviewDocSerializer serializer = new OverviewDocSerializer();

  /**
   * The class has no instance fields, so one shared instance serves every call.
   */
  public static OverviewDocSerializer getInstance() { return serializer; }


  // Serialization mechanism from XML Serializer

  public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    Map mapping = null;
    // The client context's entry overrides the endpoint's whenever a client context exists, even
    // when that entry is absent. A null result falls back to the default table.
    ServiceEndpointContext m = Current.getServiceEndpointContext();
    if (m != null) {
      mapping = (Map)m.getContextData().get("serializationMapping");
    }
    ServiceClientContext sc = Current.getServiceClientContext();
    if (sc != null) {
      mapping = (Map)sc.getContextData().get("serializationMapping");
    }
    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }  

    SerializationMappingValue v = null;

    // The key is the runtime class name plus the standard element name. E.g. for a subclass of
    // OverviewDoc registered in the mapping, its serializer runs with the entry's namespace and
    // local name. A plain OverviewDoc without an entry takes the standard path.
    if ((v = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "overviewDoc")))) != null) {
      org.ixretia.uddi.client.serialization.Serializer ser = v.getSerializer();
      String namespaceURI = v.getElement().getNamespaceURI();
      String localName = v.getElement().getLocalPart();
      ser.serialize(dataWriter,data, namespaceURI, localName, mapping);
    } else {
      serialize(dataWriter, data, "urn:uddi-org:api", "overviewDoc", mapping);
    }
  }

  
  // Serialization mechanism from Serializer interface

  public void serialize(TokenWriter dataWriter, Object data, String namespaceURI, String localName, Map mapping) throws MessageCreatingException {
    // The cast throws ClassCastException for any other object, before the element is opened.
    OverviewDoc uddiObject = (OverviewDoc)data;
    
    try {
      // Attributes and body are written between enter and leave, so they land inside this element;
      // an IOException anywhere in the sequence becomes MessageCreatingException.
      dataWriter.enter(namespaceURI, localName);  

      {
        serializeAttribute(dataWriter, uddiObject, namespaceURI, localName, mapping);
        serializeBody(dataWriter, uddiObject, namespaceURI, localName, mapping);
      }
      dataWriter.leave();
    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }
  }

  /**
   * overviewDoc has no attributes, so nothing is written.
   */
  public void serializeAttribute(TokenWriter dataWriter, OverviewDoc uddiObject, String namespaceURI, String localName, Map mapping) throws MessageCreatingException {
  }
  

  public void serializeBody(TokenWriter dataWriter, OverviewDoc uddiObject, String namespaceURI, String localName, Map mapping) throws MessageCreatingException, IOException {
    org.ixretia.uddi.client.serialization.Serializer ser = null;
    String namespace, localname;
    SerializationMappingValue v = null;
  
    DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
    // Nothing is written when the list is null by Helper.isNull or empty.
    if (!(Helper.isNull(descriptionArrayList))) {
      if (descriptionArrayList.size() > 0) {
        DescriptionArrayListIterator it = descriptionArrayList.descriptionArrayListIterator();
        while (it.hasNext()) { 
          Description item = it.next(); 

          // Each item is looked up by its own runtime class, so one list may mix standard
          // descriptions with mapped subclasses, each written under its own element name.
          if ((v = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "description")))) != null) {
            ser = v.getSerializer();
            namespace = v.getElement().getNamespaceURI();
            localname = v.getElement().getLocalPart();
            ser.serialize(dataWriter, item, namespace, localname, mapping);
          } else {
            // Without an entry, the standard v1 description element is written.
            DescriptionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api", "description", mapping);
          }
        }
      }
    }  
    String overviewURL = uddiObject.getOverviewURL();
    // When Helper.isNull holds, no overviewURL element is written. Otherwise both branches write
    // the standard v1 overviewURL element.
    if (!(Helper.isNull(overviewURL))) { 
      if (mapping.containsKey(new SerializationMappingKey(overviewURL.getClass().getName(), new QName("urn:uddi-org:api", "overviewURL")))) {
        v = (SerializationMappingValue)mapping.get(new SerializationMappingKey(overviewURL.getClass().getName(), new QName("urn:uddi-org:api", "overviewURL")));
        org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter,overviewURL,"urn:uddi-org:api","overviewURL");
      } else {
        org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter,overviewURL,"urn:uddi-org:api","overviewURL");
      }
    }  

  }


  // Non XML serialization mechanism

  public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
  }


  // Infrastructure methods

  public void init(Configurable configurable) {
  }

  /**
   * Same mechanism string as the deserializers in this package.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

}
