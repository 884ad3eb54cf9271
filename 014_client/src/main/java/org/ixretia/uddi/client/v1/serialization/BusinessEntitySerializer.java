/*
 * Writes a BusinessEntity as a UDDI businessEntity XML element through a TokenWriter. The
 * framework entry point picks a mapping from the current endpoint or client context, falling back
 * to the static ExtensionMapping table. It then either hands the object to a serializer registered
 * for its runtime class or writes the object itself. Writing opens the element, adds the
 * businessKey, operator and authorizedName attributes, then emits child elements in a fixed order.
 * For each child it repeats the same mapping lookup before falling back to the matching default
 * serializer. The mapping is passed down so that nested serializers resolve overrides the same
 * way.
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
import org.ixretia.uddi.client.v1.struct.BusinessEntity;
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v1.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v1.struct.CategoryBag;
import org.ixretia.uddi.client.v1.struct.Contact;
import org.ixretia.uddi.client.v1.struct.ContactArrayList;
import org.ixretia.uddi.client.v1.struct.ContactArrayListIterator;
import org.ixretia.uddi.client.v1.struct.Description;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v1.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v1.struct.DiscoveryURL;
import org.ixretia.uddi.client.v1.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v1.struct.DiscoveryURLArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.IdentifierBag;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Implements both the framework's XMLSerializer contract and the package's Serializer contract. It
 * can therefore be called from the framework chain, or directly by other serializers with an
 * explicit element name and mapping.
 */
public class BusinessEntitySerializer implements XMLSerializer, Serializer {

   /**
    * Shared instance; the class keeps no fields that change per call, so callers reuse this one
    * object.
    */
   public static final BusinessEntitySerializer serializer = new BusinessEntitySerializer();

   public static BusinessEntitySerializer getInstance() {
      return serializer;
   }


/**
 * Serialize business object using stream TokenWriter
 * @param dataWriter A TokenWriter that will be used to write the XML representation.
 * @param data Object that needs to be serialized
 * @param context Serialization context.
 * @param next Serialization chain.
 * @exception MessageCreatingException if an error occurs on Serializing
 */
   public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
         throws MessageCreatingException {
      // The client context is read after the endpoint context, so when both exist the client's
      // value wins, even when that value is null. A null result then falls back to
      // ExtensionMapping.serializationMapping.
      Map mapping = null;
      ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
      if (serviceEndpointContext != null)
         mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
      ServiceClientContext serviceClientContext = Current.getServiceClientContext();
      if (serviceClientContext != null)
         mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
      if (mapping == null)
         mapping = ExtensionMapping.serializationMapping;
      SerializationMappingValue serializationMappingValue = null;
      // Overrides are keyed by the object's runtime class name together with the default element
      // QName. On a hit, the registered serializer writes the object under the element name stored
      // in the mapping, so a subclass can get its own logic and a custom element name.
      if ((serializationMappingValue =
            (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(),
            new QName("urn:uddi-org:api", "businessEntity")))) != null) {
         Serializer serializer = serializationMappingValue.getSerializer();
         String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
         String localPart = serializationMappingValue.getElement().getLocalPart();
         serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
      } else {
         // No override exists for this class, so the object is written with this class's own logic
         // under the default UDDI businessEntity name.
         serialize(dataWriter, data, "urn:uddi-org:api", "businessEntity", mapping);
      }
   }

   /**
    * Writes one complete element; data must be a BusinessEntity, or the cast fails. Attributes are
    * written right after enter, while the start tag is still open, and before any child content;
    * leave then closes the element. IOExceptions from the writer are rewrapped as
    * MessageCreatingException.
    */
   public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
         throws MessageCreatingException {
      BusinessEntity uddiObject = (BusinessEntity) data;
      try {
         dataWriter.enter(namespace, localName);
         serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
         serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
         dataWriter.leave();
      } catch (IOException e) {
         throw new MessageCreatingException(e);
      }
   }

   public void serializeAttribute(TokenWriter dataWriter, BusinessEntity uddiObject, String namespace, String localName, Map mapping)
         throws MessageCreatingException {

      // Each attribute is written only when Helper.isNull reports a value. Each uses an empty
      // namespace, so it appears unqualified on the start tag.
      String businessKey = uddiObject.getBusinessKey();
      if (!Helper.isNull(businessKey))
         StringSerializer.serializeAttribute(dataWriter, businessKey, "", "businessKey");

      String operator = uddiObject.getOperator();
      if (!Helper.isNull(operator))
         StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");

      String authorizedName = uddiObject.getAuthorizedName();
      if (!Helper.isNull(authorizedName))
         StringSerializer.serializeAttribute(dataWriter, authorizedName, "", "authorizedName");

      return;
   }

   /**
    * Writes children in the fixed order discoveryURLs, name, description, contacts,
    * businessServices, identifierBag, categoryBag, so reordering these blocks changes the element
    * order in the output. Each list is wrapped in a container element, except descriptions, which
    * are written as repeated siblings.
    */
   public void serializeBody(TokenWriter dataWriter, BusinessEntity uddiObject, String namespace, String localName, Map mapping)
         throws MessageCreatingException, IOException {

      DiscoveryURLArrayList discoveryURLArrayList = uddiObject.getDiscoveryURLArrayList();
      // A null or empty list writes nothing, not even the discoveryURLs wrapper, so an empty list
      // and a missing one produce the same XML.
      if (!Helper.isNull(discoveryURLArrayList) && discoveryURLArrayList.size() > 0) {
         dataWriter.enter("urn:uddi-org:api", "discoveryURLs");
         Serializer serializer = null;
         String namespaceURI = null;
         String localPart = null;
         SerializationMappingValue serializationMappingValue = null;
         for (DiscoveryURLArrayListIterator iterator = discoveryURLArrayList.discoveryURLArrayListIterator(); iterator.hasNext();) {
            DiscoveryURL item = iterator.next();

              // The lookup runs per item using its runtime class. Items of different classes in
              // one list can therefore go to different serializers, each under its own mapped
              // element name. Unmatched items go to DiscoveryURLSerializer with the default
              // discoveryURL name.
              if ((serializationMappingValue =
                    (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(),
                    new QName("urn:uddi-org:api", "discoveryURL")))) != null) {
                serializer = serializationMappingValue.getSerializer();
                namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                localPart = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
              } else {
                 DiscoveryURLSerializer.getInstance().serialize (dataWriter, item, "urn:uddi-org:api", "discoveryURL", mapping);
              }
         }
         dataWriter.leave();
      }

      // The name is written as a simple text element in the UDDI namespace whenever it is present.
      String name = uddiObject.getName();
      if (!Helper.isNull(name)) {
        if (mapping.containsKey(new SerializationMappingKey(name.getClass().getName(), new QName("urn:uddi-org:api", "name")))) {
          SerializationMappingValue serializationMappingValue =
            (SerializationMappingValue) mapping.get(new SerializationMappingKey(name.getClass().getName(), new QName("urn:uddi-org:api", "name")));
          StringSerializer.serialize(dataWriter, name, "urn:uddi-org:api", "name");
        } else {
           StringSerializer.serialize(dataWriter, name, "urn:uddi-org:api", "name");
        }
      }

      DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
      // Descriptions get no wrapper element: each item becomes a direct child of businessEntity
      // and is resolved per item, like the discovery URLs.
      if (!Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0) {
         Serializer serializer = null;
         String namespaceURI = null;
         String localPart = null;
         SerializationMappingValue serializationMappingValue = null;
         for (DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator(); iterator.hasNext();) {
            Description item = iterator.next();

              if ((serializationMappingValue =
                    (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(),
                    new QName("urn:uddi-org:api", "description")))) != null) {
                serializer = serializationMappingValue.getSerializer();
                namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                localPart = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
              } else {
                 DescriptionSerializer.getInstance().serialize (dataWriter, item, "urn:uddi-org:api", "description", mapping);
              }
         }
      }

      ContactArrayList contactArrayList = uddiObject.getContactArrayList();
      if (!Helper.isNull(contactArrayList) && contactArrayList.size() > 0) {
         // Contacts follow the same wrapper-and-per-item pattern, with ContactSerializer as the
         // default.
         dataWriter.enter("urn:uddi-org:api", "contacts");
         Serializer serializer = null;
         String namespaceURI = null;
         String localPart = null;
         SerializationMappingValue serializationMappingValue = null;
         for (ContactArrayListIterator iterator = contactArrayList.contactArrayListIterator(); iterator.hasNext();) {
            Contact item = iterator.next();

              if ((serializationMappingValue =
                    (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(),
                    new QName("urn:uddi-org:api", "contact")))) != null) {
                serializer = serializationMappingValue.getSerializer();
                namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                localPart = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
              } else {
                 ContactSerializer.getInstance().serialize (dataWriter, item, "urn:uddi-org:api", "contact", mapping);
              }
         }
         dataWriter.leave();
      }

      BusinessServiceArrayList businessServiceArrayList = uddiObject.getBusinessServiceArrayList();
      if (!Helper.isNull(businessServiceArrayList) && businessServiceArrayList.size() > 0) {
         // Business services likewise sit inside a businessServices wrapper, which is left out
         // when the list is null or empty.
         dataWriter.enter("urn:uddi-org:api", "businessServices");
         Serializer serializer = null;
         String namespaceURI = null;
         String localPart = null;
         SerializationMappingValue serializationMappingValue = null;
         for (BusinessServiceArrayListIterator iterator = businessServiceArrayList.businessServiceArrayListIterator(); iterator.hasNext();) {
            BusinessService item = iterator.next();

              if ((serializationMappingValue =
                    (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(),
                    new QName("urn:uddi-org:api", "businessService")))) != null) {
                serializer = serializationMappingValue.getSerializer();
                namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                localPart = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
              } else {
                 BusinessServiceSerializer.getInstance().serialize (dataWriter, item, "urn:uddi-org:api", "businessService", mapping);
              }
         }
         dataWriter.leave();
      }

      IdentifierBag identifierBag = uddiObject.getIdentifierBag();
      // This is a single optional child. A mapping hit for the bag's class writes it with the
      // registered serializer and element name; otherwise IdentifierBagSerializer writes the
      // default identifierBag element. A null bag writes nothing.
      if (!Helper.isNull(identifierBag)) {
        if (mapping.containsKey(new SerializationMappingKey(identifierBag.getClass().getName(), new QName("urn:uddi-org:api", "identifierBag")))) {
          SerializationMappingValue serializationMappingValue =
            (SerializationMappingValue) mapping.get(new SerializationMappingKey(identifierBag.getClass().getName(), new QName("urn:uddi-org:api", "identifierBag")));
          Serializer serializer = serializationMappingValue.getSerializer();
          String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
          String localPart = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, identifierBag, namespaceURI, localPart, mapping);
        } else {
           IdentifierBagSerializer.getInstance().serialize (dataWriter, identifierBag, "urn:uddi-org:api", "identifierBag", mapping);
        }
      }

      CategoryBag categoryBag = uddiObject.getCategoryBag();
      // The category bag uses the same single-child lookup and is the last child written.
      if (!Helper.isNull(categoryBag)) {
        if (mapping.containsKey(new SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api", "categoryBag")))) {
          SerializationMappingValue serializationMappingValue =
            (SerializationMappingValue) mapping.get(new SerializationMappingKey(categoryBag.getClass().getName(), new QName("urn:uddi-org:api", "categoryBag")));
          Serializer serializer = serializationMappingValue.getSerializer();
          String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
          String localPart = serializationMappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, categoryBag, namespaceURI, localPart, mapping);
        } else {
           CategoryBagSerializer.getInstance().serialize (dataWriter, categoryBag, "urn:uddi-org:api", "categoryBag", mapping);
        }
      }

      return;
   }

   /**
    * No references are collected for this type.
    */
   public void grabReferences(Object data, SerializationContext context, SerializationChain next)
         throws MessageCreatingException {
   }

   /**
    * No configuration is read.
    */
   public void init(Configurable conf) {
   }

   /**
    * Returns the mechanism type string, the same one BusinessInfoDeserializer reports.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }

}
