/*
 * Writes a BusinessEntityExt as XML through a TokenWriter, in the child order the matching
 * deserializer reads. The XMLSerializer entry resolves a serialization mapping from the endpoint
 * or client context, or else the default in ExtensionMapping. It then lets a mapped serializer
 * handle the object, or writes it itself under {urn:uddi-org:api_v2}businessEntityExt. Writing
 * opens the element, adds no attributes, writes the businessEntity child and then the optional
 * extra DOM element, and closes the element.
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
import org.ixretia.uddi.client.serialization.ElementSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v2.struct.BusinessEntity;
import org.ixretia.uddi.client.v2.struct.BusinessEntityExt;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.w3c.dom.Element;

public class BusinessEntityExtSerializer implements XMLSerializer,
                                                    Serializer {
  //
  // Constants
  //

  public static final BusinessEntityExtSerializer serializer = new BusinessEntityExtSerializer();

  //
  // Static methods
  //

  public static BusinessEntityExtSerializer getInstance() {
    return serializer;
  }

  //
  // Implementation of Serializer interface
  //

  public void serialize(TokenWriter dataWriter, Object data,
                        String elemNamespaceURI, String elemLocalName,
                        Map mapping)
          throws MessageCreatingException {
    // The cast requires data to be a BusinessEntityExt; any other type throws ClassCastException
    // before anything is written.
    BusinessEntityExt businessEntityExt = (BusinessEntityExt) data;
    //try catch
    try {
      //begin element
      dataWriter.enter(elemNamespaceURI, elemLocalName);
      //attributes
      serializeAttribute(dataWriter, businessEntityExt, elemNamespaceURI, elemLocalName, mapping);
      //body
      serializeBody(dataWriter, businessEntityExt, elemNamespaceURI, elemLocalName, mapping);
      //end element
      dataWriter.leave();
    } catch (IOException ioe) {
      // I/O failures from the writer surface as MessageCreatingException, the only checked
      // exception this method declares.
      throw new MessageCreatingException(ioe);
    }
  }

  /**
   * businessEntityExt carries no attributes, so this step writes nothing.
   */
  public void serializeAttribute(TokenWriter dataWriter,
                                 BusinessEntityExt businessEntityExt,
                                 String elemNamespaceURI,
                                 String elemLocalName,
                                 Map mapping)
          throws MessageCreatingException {
    return;
  }

  /**
   * Children are written businessEntity first and the extra element second, the same order the
   * deserializer accepts.
   */
  public void serializeBody(TokenWriter dataWriter,
                            BusinessEntityExt businessEntityExt,
                            String elemNamespaceURI,
                            String elemLocalName,
                            Map mapping)
          throws MessageCreatingException, IOException {
    //serialize element businessEntity
    BusinessEntity businessEntity = businessEntityExt.getBusinessEntity();
    // A businessEntity that Helper reports as null is left out, and no element is written for it.
    if (!Helper.isNull(businessEntity)) {
      //serialize object
      if (mapping.containsKey(new SerializationMappingKey(businessEntity.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessEntity")))) {
        // The key pairs the child's runtime class name with the businessEntity QName. A registered
        // subclass is therefore written by its own serializer, under the element name held in the
        // mapping value.
        SerializationMappingValue dsmv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(businessEntity.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessEntity")));
        Serializer serializer = dsmv.getSerializer();
        serializer.serialize(dataWriter, businessEntity, dsmv.getElement().getNamespaceURI(), dsmv.getElement().getLocalPart(), mapping);
      } else {
        // Without a mapping entry, the standard serializer writes the child as
        // {urn:uddi-org:api_v2}businessEntity.
        BusinessEntitySerializer.getInstance().serialize(dataWriter, businessEntity, "urn:uddi-org:api_v2", "businessEntity", mapping);
      }
    }
    //serialize other elements in namespace different than "urn:uddi-org:api_v2"
    Element any = businessEntityExt.getAny();
    // The extra element is passed empty strings for namespace and name, unlike businessEntity,
    // which is given an explicit element name.
    if (!Helper.isNull(any))
      ElementSerializer.serialize(dataWriter, any, "", "");
    return;
  }

  //
  // Implementation of XMLSerializer interface
  //

  public void serialize(TokenWriter dataWriter,
                        Object object,
                        SerializationContext context,
                        SerializationChain chain)
          throws MessageCreatingException {
    // As in the deserializer, the client context is read last and wins when both exist. If its
    // entry is missing, mapping is null and the ExtensionMapping default is used.
    Map mapping = null;
    ServiceEndpointContext sec = Current.getServiceEndpointContext();
    if (sec != null)
      mapping = (Map) sec.getContextData().get("serializationMapping");
    ServiceClientContext scc = Current.getServiceClientContext();
    if (scc != null)
      mapping = (Map) scc.getContextData().get("serializationMapping");
    if (mapping == null)
      mapping = ExtensionMapping.serializationMapping;
    SerializationMappingValue smv = null;
    // The lookup uses the object's class name and the businessEntityExt QName; a hit delegates the
    // whole object, element name included, to the mapped serializer.
    if ((smv = (SerializationMappingValue) mapping.get(new SerializationMappingKey(object.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessEntityExt")))) != null)
      smv.getSerializer().serialize(dataWriter, object, smv.getElement().getNamespaceURI(), smv.getElement().getLocalPart(), mapping);
    else
      serialize(dataWriter, object, "urn:uddi-org:api_v2", "businessEntityExt", mapping);
  }

  /**
   * Nothing is registered for this type.
   */
  public void grabReferences(Object object,
                             SerializationContext context,
                             SerializationChain chain)
          throws MessageCreatingException {
  }

  //
  // Other methods
  //

  public void init(Configurable configurable) {
  }

  /**
   * Matches the mechanism string of the deserializer, so both belong to the same mechanism.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
