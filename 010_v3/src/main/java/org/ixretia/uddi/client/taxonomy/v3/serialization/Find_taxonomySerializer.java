/*
 * Writes a Find_taxonomy as XML. The framework entry point chooses a mapping table the same way
 * the deserializer does, looks up an override by the object's runtime class and the find_taxonomy
 * slot, and otherwise writes a default find_taxonomy element. Element writing opens the element,
 * writes all attributes (those from Find_tModelSerializer first, then check and unvalidatable),
 * then the body from Find_tModelSerializer followed by compatibilityBag and categorizationBag, and
 * then closes the element. The bags are written in the same order that Find_taxonomyDeserializer
 * requires when reading.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.taxonomy.v3.struct.Categorization;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.CategorizationArrayListIterator;
import org.ixretia.uddi.client.taxonomy.v3.struct.Compatibility;
import org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.CompatibilityArrayListIterator;
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.Find_taxonomy;
import org.ixretia.uddi.client.v3.serialization.Find_tModelSerializer;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Find_taxonomySerializer implements XMLSerializer,
    Serializer {
  /**
   * Shared stateless instance; all output state lives in the TokenWriter passed to each call.
   */
  public static final Find_taxonomySerializer serializer = new Find_taxonomySerializer();

  public static Find_taxonomySerializer getInstance() {
    return serializer;
  }

  public void serialize(TokenWriter dataWriter, Object data,
      SerializationContext context, SerializationChain next)
      throws MessageCreatingException {

    Map mapping = null;

    // The client context is read last, so it overrides the endpoint context. A context without the
    // key leaves mapping null and falls back to the default.
    ServiceEndpointContext cont1 = Current.getServiceEndpointContext();
    if (cont1 != null) {
      mapping = (Map) cont1.getContextData().get("serializationMapping");
    }

    ServiceClientContext cont2 = Current.getServiceClientContext();
    if (cont2 != null) {
      mapping = (Map) cont2.getContextData().get("serializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue serializationMappingValue = null;

    // The key uses the runtime class name, so a registered subclass of Find_taxonomy can be
    // written by its own serializer under its own element name.
    if ((serializationMappingValue = (SerializationMappingValue) mapping.get(
        new SerializationMappingKey(data.getClass().getName(), 
            new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy")))) != null) {
      Serializer rightSerializer = serializationMappingValue.getSerializer();
      String namespace = serializationMappingValue.getElement().getNamespaceURI();
      String localname = serializationMappingValue.getElement().getLocalPart();
      rightSerializer.serialize(dataWriter, data, namespace, localname,
          mapping);
    } else {
      serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "find_taxonomy", mapping);
    }

  }

  /**
   * Every attribute is written before any child content; the call order below keeps that ordering.
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace,
      String localname, Map mapping) throws MessageCreatingException {
    Find_taxonomy uddiObject = (Find_taxonomy) data;

    try {
      dataWriter.enter(namespace, localname);

      // Binds the empty prefix to the element's namespace, so the element is written in that
      // namespace as the default.
      dataWriter.setPrefixForNamespace("", namespace);

      Find_tModelSerializer.getInstance().serializeAttribute(
          dataWriter, uddiObject, namespace, localname, mapping);

      serializeAttribute(dataWriter, uddiObject, namespace, localname, mapping);

      Find_tModelSerializer.getInstance().serializeBody(
          dataWriter, uddiObject, namespace, localname, mapping);

      serializeBody(dataWriter, uddiObject, namespace, localname, mapping);

      dataWriter.leave();

    } catch (IOException ex) {
      throw new MessageCreatingException(ex);
    }

  }

  /**
   * Writes check and unvalidatable as attributes with no namespace, which is the form the
   * deserializer accepts. A value that Helper.isNull reports is left out.
   */
  public void serializeAttribute(TokenWriter dataWriter,
      Find_taxonomy uddiObject, String namespace, String localname, Map mapping)
      throws MessageCreatingException {
    //check
    Boolean checkObject = uddiObject.getCheck();

    if (!Helper.isNull(checkObject)) {
      BooleanSerializer.serializeAttribute(dataWriter,
          checkObject, "", "check");

    }

    //unvalidatable
    Boolean unvalidatableObject = uddiObject.getUnvalidatable();

    if (!Helper.isNull(unvalidatableObject)) {
      BooleanSerializer.serializeAttribute(dataWriter,
          unvalidatableObject, "", "unvalidatable");

    }
  }

  /**
   * Writes each bag only when its list is non-empty. An empty list and a missing list both produce
   * no bag, and reading the result back leaves that list unset.
   */
  public void serializeBody(TokenWriter dataWriter, Find_taxonomy uddiObject,
      String namespace, String localname, Map mapping)
      throws MessageCreatingException, IOException {

    //compatibilityBag
    CompatibilityArrayList valcompatibilityArrayList = uddiObject.getCompatibilityArrayList();

    if (!Helper.isNull(valcompatibilityArrayList) && valcompatibilityArrayList.size() > 0) {
      dataWriter.enter("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag");

      Serializer rightSerializer = null;
      String namespace1 = null;
      String localname1 = null;
      Compatibility compatibility = null;
      SerializationMappingValue serializationMappingValue = null;

      for ( CompatibilityArrayListIterator i = valcompatibilityArrayList.compatibilityArrayListIterator();
          i.hasNext(); ) {
        compatibility = i.next();

        // Each item is looked up by its own runtime class. A registered class is written by its
        // serializer under the mapped element name, and any other class becomes a default
        // compatibility element.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(
            compatibility.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0",
                "compatibility")))) != null) {
          rightSerializer = serializationMappingValue.getSerializer();
          namespace1 = serializationMappingValue.getElement().getNamespaceURI();
          localname1 = serializationMappingValue.getElement().getLocalPart();
          rightSerializer.serialize(dataWriter, compatibility, namespace1,
              localname1, mapping);
        } else {
          org.ixretia.uddi.client.taxonomy.v3.serialization.CompatibilitySerializer.getInstance().serialize(
              dataWriter, compatibility, "http://ixretia.com/uddi/taxonomy/v3/5.0",
              "compatibility", mapping);
        }
      }

      // Closes compatibilityBag before categorizationBag is opened, keeping the two bags as
      // siblings in the order the deserializer reads.
      dataWriter.leave();
    }

    //categorizationBag
    CategorizationArrayList valcategorizationArrayList = uddiObject.getCategorizationArrayList();

    if (!Helper.isNull(valcategorizationArrayList) && valcategorizationArrayList.size() > 0) {
      dataWriter.enter("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag");

      Serializer rightSerializer = null;
      String namespace1 = null;
      String localname1 = null;
      Categorization categorization = null;
      SerializationMappingValue serializationMappingValue = null;

      for ( CategorizationArrayListIterator i = valcategorizationArrayList.categorizationArrayListIterator();
          i.hasNext(); ) {
        categorization = i.next();

        // Per-item dispatch, the same as for compatibility items but keyed on the categorization
        // slot.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(
            categorization.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0",
                "categorization")))) != null) {
          rightSerializer = serializationMappingValue.getSerializer();
          namespace1 = serializationMappingValue.getElement().getNamespaceURI();
          localname1 = serializationMappingValue.getElement().getLocalPart();
          rightSerializer.serialize(dataWriter, categorization, namespace1,
              localname1, mapping);
        } else {
          org.ixretia.uddi.client.taxonomy.v3.serialization.CategorizationSerializer.getInstance().serialize(
              dataWriter, categorization,
              "http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization", mapping);
        }
      }

      // Closes categorizationBag; the enclosing element itself is closed by the caller.
      dataWriter.leave();
    }

  }

  /**
   * Does nothing; this serializer collects no references before writing.
   */
  public void grabReferences(Object data, SerializationContext context,
      SerializationChain next) throws MessageCreatingException {

  }

  public void init(Configurable configurable) {

  }

  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }
}
