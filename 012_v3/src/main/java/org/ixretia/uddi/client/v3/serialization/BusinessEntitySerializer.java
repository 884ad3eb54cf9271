/*
 * Writes a UDDI v3 business entity as an XML element through a TokenWriter, choosing for the
 * entity and for each nested child either a serializer registered in a mapping table or a built-in
 * default. The framework entry point picks the mapping table from the current call context or the
 * static default table, then looks up an override keyed by the object's runtime class name and
 * element QName. The five-argument serialize opens the element, writes the businessKey attribute,
 * writes the child elements in a fixed order and closes the element. Every child goes through the
 * same lookup-then-default pattern and receives the same mapping table, so nested serializers
 * resolve overrides from one table.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.ElementArrayList;
import org.ixretia.uddi.client.base.ElementArrayListIterator;
import org.ixretia.uddi.client.serialization.ElementSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.Contact;
import org.ixretia.uddi.client.v3.struct.ContactArrayList;
import org.ixretia.uddi.client.v3.struct.ContactArrayListIterator;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.DiscoveryURL;
import org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayList;
import org.ixretia.uddi.client.v3.struct.DiscoveryURLArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.IdentifierBag;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.NameArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.w3c.dom.Element;

/**
 * Implements both the framework's XMLSerializer, used when the entity is the top-level object, and
 * the library's Serializer, used when another serializer or a mapping entry delegates here with an
 * explicit element name.
 */
public class BusinessEntitySerializer implements XMLSerializer, Serializer {

    /**
     * Shared singleton; the class declares no other fields, so one instance can serve every call
     * without per-call state.
     */
    public static final BusinessEntitySerializer serializer = new BusinessEntitySerializer();

    public static BusinessEntitySerializer getInstance() {
        return serializer;
    }

    // implementation of XMLSerializer interface
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // Mapping selection reads the endpoint context first and the client context second, so
        // whenever a client context exists its lookup result replaces whatever the endpoint
        // context gave.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        // Falls back to the static default table when neither context supplies one, so later code
        // can call mapping.get without a null check.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name with the v3 businessEntity QName. For example, if
        // the table maps (the entity's class name, {urn:uddi-org:api_v3}businessEntity) to a value
        // whose element is {urn:uddi-org:api_v3}myEntity, that value's serializer writes a
        // myEntity element instead of businessEntity.
        if ((serializationMappingValue = ((SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessEntity")))))!= null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // No override is registered, so this class writes the entity itself under the standard
            // v3 namespace and local name.
            this.serialize(dataWriter, data, "urn:uddi-org:api_v3", "businessEntity", mapping);
        }
    }

    /**
     * The cast throws ClassCastException for anything that is not a BusinessEntity. The attribute
     * must be written after enter and before any child element so it lands on the element just
     * opened. An IOException from the writer is wrapped in MessageCreatingException, the only
     * checked exception the caller declares.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        BusinessEntity uddiObject = (BusinessEntity)data;
        try {
            dataWriter.enter(namespace, localName);
            this.serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            this.serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes businessKey as an attribute with an empty namespace, so it is unqualified, and omits
     * it entirely when Helper.isNull reports it null. The namespace, localName and mapping
     * parameters are not used here.
     */
    public void serializeAttribute(TokenWriter dataWriter, BusinessEntity uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        java.lang.String businessKey = uddiObject.getBusinessKey();
        if (!Helper.isNull(businessKey)) {
            org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, businessKey, "", "businessKey");
        }
    }

    /**
     * Children are written in this order: discoveryURLs, name, description, contacts,
     * businessServices, identifierBag, categoryBag, Signature; reordering these blocks changes the
     * element order of the output. The IOException is left to the caller, which wraps it.
     */
    public void serializeBody(TokenWriter dataWriter, BusinessEntity uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, java.io.IOException {
        // generating serialization code for DiscoveryURLArrayList Start
        DiscoveryURLArrayList discoveryURLArrayList = uddiObject.getDiscoveryURLArrayList();
        // A list that is null or empty produces no discoveryURLs wrapper at all, rather than an
        // empty one.
        if (!Helper.isNull(discoveryURLArrayList) && discoveryURLArrayList.size() > 0) {
            dataWriter.enter("urn:uddi-org:api_v3", "discoveryURLs");
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            DiscoveryURLArrayListIterator iterator = discoveryURLArrayList.discoveryURLArrayListIterator();
            while (iterator.hasNext()) {
                DiscoveryURL item = iterator.next();
                // The lookup runs per item with the item's own runtime class name, so a subclass
                // registered in the table can get a different serializer or element name from its
                // siblings in the same list.
                if ((serializationMappingValue = ((SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "discoveryURL")))))!= null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);                            
                } else {
                    // Default path writes the item as a v3 discoveryURL element and passes the
                    // mapping on for the item's own children.
                    DiscoveryURLSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "discoveryURL", mapping);
                }
            }
            // Closes the discoveryURLs wrapper; it must pair with the enter above, after every
            // item is written.
            dataWriter.leave();
        }
        // generating serialization code for DiscoveryURLArrayList End

        // generating serialization code for NameArrayList Start
        NameArrayList nameArrayList = uddiObject.getNameArrayList();
        // Names have no wrapper element; each item becomes a direct child of the entity element,
        // and an empty or null list writes nothing.
        if (!Helper.isNull(nameArrayList) && nameArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            NameArrayListIterator iterator = nameArrayList.nameArrayListIterator();
            while (iterator.hasNext()) {
                Name item = iterator.next();
                if ((serializationMappingValue = ((SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "name")))))!= null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);                            
                } else {
                    // The default NameSerializer receives the same mapping table, so overrides
                    // keep applying below this level.
                    NameSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "name", mapping);
                }
            }
        }
        // generating serialization code for NameArrayList End

        // generating serialization code for DescriptionArrayList Start
        DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
        // Descriptions, like names, are written unwrapped as sibling elements following the names.
        if (!Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator();
            while (iterator.hasNext()) {
                Description item = iterator.next();
                if ((serializationMappingValue = ((SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "description")))))!= null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);                            
                } else {
                    // The default serializer writes the item as a v3 description element.
                    DescriptionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "description", mapping);
                }
            }
        }
        // generating serialization code for DescriptionArrayList End

        // generating serialization code for ContactArrayList Start
        ContactArrayList contactArrayList = uddiObject.getContactArrayList();
        // Contacts are wrapped in a contacts element, opened only when at least one contact
        // exists.
        if (!Helper.isNull(contactArrayList) && contactArrayList.size() > 0) {
            dataWriter.enter("urn:uddi-org:api_v3", "contacts");
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            ContactArrayListIterator iterator = contactArrayList.contactArrayListIterator();
            while (iterator.hasNext()) {
                Contact item = iterator.next();
                if ((serializationMappingValue = ((SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "contact")))))!= null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);                            
                } else {
                    // The default serializer writes each contact as a v3 contact element inside
                    // the wrapper.
                    ContactSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "contact", mapping);
                }
            }
            // Closes the contacts wrapper after the last contact.
            dataWriter.leave();
        }
        // generating serialization code for ContactArrayList End

        // generating serialization code for BusinessServiceArrayList Start
        BusinessServiceArrayList businessServiceArrayList = uddiObject.getBusinessServiceArrayList();
        // Business services are wrapped in businessServices; each service is written by a
        // serializer that gets this same mapping table, so its own nested children follow the same
        // overrides.
        if (!Helper.isNull(businessServiceArrayList) && businessServiceArrayList.size() > 0) {
            dataWriter.enter("urn:uddi-org:api_v3", "businessServices");
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            BusinessServiceArrayListIterator iterator = businessServiceArrayList.businessServiceArrayListIterator();
            while (iterator.hasNext()) {
                BusinessService item = iterator.next();
                if ((serializationMappingValue = ((SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessService")))))!= null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);                            
                } else {
                    BusinessServiceSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "businessService", mapping);
                }
            }
            // Closes the businessServices wrapper after the last service.
            dataWriter.leave();
        }
        // generating serialization code for BusinessServiceArrayList End

        // generating serialization code for IdentifierBag Start
        IdentifierBag identifierBagField = uddiObject.getIdentifierBag();
        // The identifier bag is a single optional value, so there is no loop and no wrapper; a
        // null bag writes nothing.
        if (!Helper.isNull(identifierBagField)) {
            // This block tests with containsKey and then fetches with a second get on an equal
            // key, instead of the single get-and-compare used by the list blocks.
            if (mapping.containsKey(new SerializationMappingKey(identifierBagField.getClass().getName(), new QName("urn:uddi-org:api_v3", "identifierBag")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(identifierBagField.getClass().getName(), new QName("urn:uddi-org:api_v3", "identifierBag")));
                serializationMappingValue.getSerializer().serialize(dataWriter, identifierBagField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                // The default writes the bag as a v3 identifierBag element.
                IdentifierBagSerializer.getInstance().serialize(dataWriter, identifierBagField, "urn:uddi-org:api_v3", "identifierBag", mapping);
            }
        }
        // generating serialization code for IdentifierBag End

        // generating serialization code for CategoryBag Start
        CategoryBag categoryBagField = uddiObject.getCategoryBag();
        // The category bag follows the identifier bag and uses the same single-value pattern under
        // the categoryBag QName.
        if (!Helper.isNull(categoryBagField)) {
            if (mapping.containsKey(new SerializationMappingKey(categoryBagField.getClass().getName(), new QName("urn:uddi-org:api_v3", "categoryBag")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(categoryBagField.getClass().getName(), new QName("urn:uddi-org:api_v3", "categoryBag")));
                serializationMappingValue.getSerializer().serialize(dataWriter, categoryBagField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                // The default writes the bag as a v3 categoryBag element.
                CategoryBagSerializer.getInstance().serialize(dataWriter, categoryBagField, "urn:uddi-org:api_v3", "categoryBag", mapping);
            }
        }
        // generating serialization code for CategoryBag End

        // generating serialization code for SignatureArrayList Start
        ElementArrayList SignatureArrayList = uddiObject.getSignatureArrayList();
        // Signatures are held as DOM Elements, not UDDI structs, and are written unwrapped as the
        // entity's last children.
        if (!Helper.isNull(SignatureArrayList) && SignatureArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            ElementArrayListIterator iterator = SignatureArrayList.elementArrayListIterator();
            while (iterator.hasNext()) {
                Element item = iterator.next();
                // The key uses the DOM implementation's class name with the XML Signature
                // Signature QName, so an override must be registered under that implementation
                // class name to match.
                if ((serializationMappingValue = ((SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://www.w3.org/2000/09/xmldsig#", "Signature")))))!= null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);                            
                } else {
                    // The fallback is a static ElementSerializer call that takes no mapping table,
                    // so no overrides reach the element's contents on this path.
                    ElementSerializer.serialize(dataWriter, item, "http://www.w3.org/2000/09/xmldsig#", "Signature");
                }
            }
        }
        // generating serialization code for SignatureArrayList End
    }


    /**
     * Does nothing, so this serializer reports no references to the serialization context before
     * writing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * Ignores the supplied configuration; the serializer keeps no settings.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Returns the fixed mechanism type identifier for this serializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
