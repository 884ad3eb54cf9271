/*
 * Writes a TModel object as XML through a TokenWriter. For the element itself and for each child,
 * it uses the serializer registered in a mapping for the value's runtime class and element name,
 * and otherwise a fixed default serializer and element name. The chain entry point picks the
 * mapping from the current call context and then hands off to the five-argument serialize. That
 * method opens the element, writes the tModelKey and deleted attributes, writes the child elements
 * in a fixed order and closes the element. The class keeps no per-call state, so one shared
 * instance serves every call.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.base.ElementArrayListIterator;
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.ElementSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.IdentifierBag;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.OverviewDoc;
import org.ixretia.uddi.client.v3.struct.OverviewDocArrayList;
import org.ixretia.uddi.client.v3.struct.OverviewDocArrayListIterator;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.v3.util.Helper;

/*
 * Serializer for <code>TModel</code>.
 */
public class TModelSerializer implements org.garnetor.wasp.serialization.XMLSerializer, Serializer {
  public static final TModelSerializer serializer = new TModelSerializer();

  /**
   * Returns the shared instance held in the static field above; the class has no other fields, so
   * sharing it across calls carries no state between them.
   */
  public static TModelSerializer getInstance() {
    return serializer;
  }

  /*
   * Links serializer to the serialization chain.
   *
   * The serialization mapping is taken from the current endpoint or client context, falling back to
   * the default extension mapping. Serialization is done to org.garnetor.xml.TokenWriter.
   */
  public void serialize(TokenWriter dataWriter, Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next)
          throws org.garnetor.xmlrpc.MessageCreatingException {

    // Starts as null so that the default mapping applies when neither context supplies one.
    Map mapping = null;

    org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
    if (serviceEndpointContext != null) {
      mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
    }

    // The client context is checked second, so when one exists its value replaces any endpoint
    // mapping, even a null value, in which case the default below is used.
    org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
    if (serviceClientContext != null) {
      mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
    }

    // After this line mapping is non-null, which the lookups here and in serializeBody rely on.
    if (mapping == null) mapping = ExtensionMapping.serializationMapping;

    SerializationMappingValue serializationMappingValue = null;
    // The key pairs the runtime class name with the qualified element name, so a subclass of
    // TModel matches only if it has its own entry under its own class name.
    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "tModel")))) != null) {
      org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();

      String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
      String localName = serializationMappingValue.getElement().getLocalPart();

      // The mapped serializer also gets the mapped element name, so a registered entry can rename
      // the outer element as well as change how it is written.
      serializer.serialize(dataWriter, data, namespaceURI, localName, mapping);
    } else {
      // No entry for this class and element, so this class writes the object itself under the
      // default element name.
      serialize(dataWriter, data, "urn:uddi-org:api_v3", "tModel", mapping);
    }
  }

  /*
   * Serializes <code>TModel</code> to <code>TokenWriter</code>
   */
  public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
    // Throws ClassCastException if data is not a TModel; callers must pass only TModel instances.
    TModel uddiObject = (TModel)data;
    try {
      dataWriter.enter(namespace, localName);
      // Attributes are written right after enter and before any child element, since the body
      // opens nested elements.
      serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
      serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

      dataWriter.leave();
    } catch (IOException e) {
      // Write failures from the TokenWriter surface as MessageCreatingException, the only checked
      // exception this method declares.
      throw new MessageCreatingException(e);
    }
  }

  /**
   * Writes both attributes with an empty namespace, so they come out unqualified; a value that
   * Helper.isNull reports as null is left out instead of being written empty.
   */
  public void serializeAttribute(TokenWriter dataWriter, TModel uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    String tModelKey = uddiObject.getTModelKey();

    if (!Helper.isNull(tModelKey))
      StringSerializer.serializeAttribute(dataWriter, tModelKey, "", "tModelKey");

    Boolean deleted = uddiObject.getDeleted();

    if (!Helper.isNull(deleted))
      BooleanSerializer.serializeAttribute(dataWriter, deleted, "", "deleted");
  }

  /**
   * The order of the blocks below fixes the order of child elements in the output: name, each
   * description, each overviewDoc, identifierBag, categoryBag, then each Signature. Moving a block
   * changes the XML produced.
   */
  public void serializeBody(TokenWriter dataWriter, TModel uddiObject, String namespace, String localName, Map mapping)
          throws MessageCreatingException, IOException {
    Name nameField;

    nameField = uddiObject.getName();
    if (!Helper.isNull(nameField)) {
      // Single-valued children are looked up by their own runtime class, so a registered subclass
      // of Name can get its own serializer and element name.
      if (mapping.containsKey(new SerializationMappingKey(nameField.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "name")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(nameField.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "name")));

        org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
        serializer.serialize(dataWriter, nameField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
      } else {
        NameSerializer.getInstance().serialize(dataWriter, nameField, "urn:uddi-org:api_v3", "name", mapping);
      }
    }

    DescriptionArrayList descriptionArrayList;

    descriptionArrayList = uddiObject.getDescriptionArrayList();
    if (!Helper.isNull(descriptionArrayList)) {
      // An empty list writes nothing, the same as a null list.
      if (descriptionArrayList.size() > 0) {
        org.ixretia.uddi.client.serialization.Serializer serializer = null;
        String namespaceURI = null;
        String localPart = null;
        SerializationMappingValue serializationMappingValue = null;
        DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator();
        for (;iterator.hasNext();) {
          Description item = iterator.next();
          // The lookup runs for every item, so a list holding items of different classes can send
          // each one to a different serializer.
          if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "description")))) != null) {
            serializer = serializationMappingValue.getSerializer();

            namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
          } else {
            DescriptionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "description", mapping);
          }
        }
      }
    }

    OverviewDocArrayList overviewDocArrayList;

    overviewDocArrayList = uddiObject.getOverviewDocArrayList();
    if (!Helper.isNull(overviewDocArrayList)) {
      if (overviewDocArrayList.size() > 0) {
        org.ixretia.uddi.client.serialization.Serializer serializer = null;
        String namespaceURI = null;
        String localPart = null;
        SerializationMappingValue serializationMappingValue = null;
        OverviewDocArrayListIterator iterator = overviewDocArrayList.overviewDocArrayListIterator();
        for (;iterator.hasNext();) {
          OverviewDoc item = iterator.next();
          if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "overviewDoc")))) != null) {
            serializer = serializationMappingValue.getSerializer();

            namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
          } else {
            OverviewDocSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "overviewDoc", mapping);
          }
        }
      }
    }

    IdentifierBag identifierBagField;

    identifierBagField = uddiObject.getIdentifierBag();
    if (!Helper.isNull(identifierBagField)) {
      if (mapping.containsKey(new SerializationMappingKey(identifierBagField.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "identifierBag")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(identifierBagField.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "identifierBag")));

        org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
        serializer.serialize(dataWriter, identifierBagField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
      } else {
        IdentifierBagSerializer.getInstance().serialize(dataWriter, identifierBagField, "urn:uddi-org:api_v3", "identifierBag", mapping);
      }
    }

    CategoryBag categoryBagField;

    categoryBagField = uddiObject.getCategoryBag();
    if (!Helper.isNull(categoryBagField)) {
      if (mapping.containsKey(new SerializationMappingKey(categoryBagField.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "categoryBag")))) {
        SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(categoryBagField.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "categoryBag")));

        org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
        serializer.serialize(dataWriter, categoryBagField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
      } else {
        CategoryBagSerializer.getInstance().serialize(dataWriter, categoryBagField, "urn:uddi-org:api_v3", "categoryBag", mapping);
      }
    }

    ElementArrayList signatureArrayList;

    signatureArrayList = uddiObject.getSignatureArrayList();
    if (!Helper.isNull(signatureArrayList)) {
      if (signatureArrayList.size() > 0) {
        org.ixretia.uddi.client.serialization.Serializer serializer = null;
        String namespaceURI = null;
        String localPart = null;
        SerializationMappingValue serializationMappingValue = null;
        ElementArrayListIterator iterator = signatureArrayList.elementArrayListIterator();
        for (;iterator.hasNext();) {
          // Signatures are kept as DOM elements, not UDDI structures, and their element name is in
          // the XML digital signature namespace rather than the UDDI one.
          org.w3c.dom.Element item = iterator.next();
          if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new javax.xml.namespace.QName("http://www.w3.org/2000/09/xmldsig#", "Signature")))) != null) {
            serializer = serializationMappingValue.getSerializer();

            namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
          } else {
            // With no mapping entry, the DOM element is copied out by ElementSerializer, which is
            // not given the mapping.
            ElementSerializer.serialize(dataWriter, item, "http://www.w3.org/2000/09/xmldsig#", "Signature");
          }
        }
      }
    }
  }

  /*
   * Does nothing; <code>TModel</code> holds no references to grab.
   */
  public void grabReferences(Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next)
          throws org.garnetor.xmlrpc.MessageCreatingException {
  }

  /**
   * There is nothing to configure, so the supplied configuration is ignored.
   */
  public void init(Configurable config) {
  }

  /*
   * Returns the identifier of the serialization mechanism this serializer belongs to.
   */
  public String getMechanismType() {
    // Fixed identifier string; it is the same for every call.
    return "ixretia:xmlser/1.0";
  }

}
