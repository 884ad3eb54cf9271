/*
 * Writes a BusinessService object as one XML element through a TokenWriter, under either the
 * default {urn:uddi-org:api_v3}businessService name or a name chosen by a serializer registered in
 * a mapping. Mapping keys pair the object's runtime class name with the expected element QName.
 * The framework entry point picks the mapping from the current endpoint context, then the client
 * context, then the static ExtensionMapping default. It passes that mapping down so every nested
 * child can be redirected the same way. Each element is written as enter, attributes, body, leave,
 * and children appear in a fixed order: names, descriptions, a bindingTemplates wrapper,
 * categoryBag, then signatures.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Name;
import org.ixretia.uddi.client.v3.struct.NameArrayList;
import org.ixretia.uddi.client.v3.struct.NameArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;
import org.w3c.dom.Element;

/**
 * Class serializes BusinessService class.
 */
public class BusinessServiceSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class has no instance fields, so one object can
     * serve every call.
     */
    public final static BusinessServiceSerializer serializer = new BusinessServiceSerializer();

    /**
     * Gets a singleton
     *
     * @return serializer
     */
    public static BusinessServiceSerializer getInstance() {
        // Returns the same eagerly created instance on every call.
        return serializer;
    }

    // for XMLSerializer
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException {

        // Mapping selection: the endpoint context is read first and the client context second, so
        // when both exist the client value wins.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // If the client context exists but holds no "serializationMapping" entry, mapping becomes
        // null here and falls through to the static default, not to the endpoint's map.
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            // Static default used when neither context supplied a mapping.
            mapping = ExtensionMapping.serializationMapping;
        }


        org.ixretia.uddi.client.serialization.SerializationMappingValue extensionValue = null;
        // The key uses the runtime class name, so a subclass of BusinessService matches only if it
        // is registered under its own class name; the plain class with no registration takes the
        // else branch.
        if ((extensionValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessService")))) != null) {
            org.ixretia.uddi.client.serialization.Serializer extension = extensionValue.getSerializer();
            String extensionNS = extensionValue.getElement().getNamespaceURI();
            String extensionName= extensionValue.getElement().getLocalPart();
            // The extension receives the replacement namespace and local name plus the same
            // mapping, so it writes the whole element, tags included, and can still redirect
            // nested items.
            extension.serialize(dataWriter, data, extensionNS, extensionName, mapping);
        } else {
            // Default path: delegates to the five-argument overload below with the standard
            // namespace and local name.
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "businessService", mapping);
        }
    }

    // for Serializer
    public void serialize(TokenWriter dataWriter, Object data, String qNameUri, String qNameName, Map mapping) throws MessageCreatingException {

        // A non-BusinessService argument fails here with ClassCastException, before the try, so it
        // is not wrapped in MessageCreatingException.
        BusinessService uddiObject = (BusinessService)data;

        try {
            // The element name comes from the caller, which lets an enclosing serializer or
            // extension write this content under a different QName.
            dataWriter.enter(qNameUri, qNameName);
            // Attributes are written right after enter and before any child element is opened, so
            // they belong to this element.
            serializeAttribute(dataWriter, uddiObject, qNameUri, qNameName, mapping);
            serializeBody(dataWriter, uddiObject, qNameUri, qNameName, mapping);
            // Closes the element opened by enter; if serializeBody throws IOException this is
            // skipped and the error is rethrown wrapped.
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }


    // serializes attributes
    public void serializeAttribute(TokenWriter dataWriter, BusinessService uddiObject, String qNameUri, String qNameName, Map mapping) throws MessageCreatingException {
        String serviceKey;
        String businessKey;

        // Each key is written only when Helper.isNull reports a value, so absent keys produce no
        // attribute at all.
        serviceKey = uddiObject.getServiceKey();
        if (!Helper.isNull(serviceKey)) {
            // Empty namespace string makes serviceKey an unqualified attribute.
            StringSerializer.serializeAttribute(dataWriter, serviceKey, "", "serviceKey");
        }

        businessKey = uddiObject.getBusinessKey();
        if (!Helper.isNull(businessKey)) {
            // Same rule for businessKey: written unqualified and only when present.
            StringSerializer.serializeAttribute(dataWriter, businessKey, "", "businessKey");
        }
    }

    // serializes subelements
    public void serializeBody(TokenWriter dataWriter, BusinessService uddiObject, String qNameUri, String qNameName, Map mapping) throws MessageCreatingException, IOException {

        // serialize name arraylist
        NameArrayList nameArrayListField = uddiObject.getNameArrayList();
        // A null or empty list writes nothing; name elements sit directly under businessService
        // with no wrapper element.
        if (!Helper.isNull(nameArrayListField) && nameArrayListField.size() > 0) {

            org.ixretia.uddi.client.serialization.Serializer extension = null;
            String extensionNS = null;
            String extensionName= null;
            org.ixretia.uddi.client.serialization.SerializationMappingValue extensionValue = null;

            NameArrayListIterator iter = nameArrayListField.nameArrayListIterator();
            while (iter.hasNext()) {

                Name n = iter.next();
                // The lookup is done per item, so items of different runtime classes in the same
                // list can go to different serializers.
                if ((extensionValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(n.getClass().getName(), new QName("urn:uddi-org:api_v3", "name")))) != null) {
                    extension = extensionValue.getSerializer();
                    extensionNS = extensionValue.getElement().getNamespaceURI();
                    extensionName= extensionValue.getElement().getLocalPart();
                    extension.serialize(dataWriter, n, extensionNS, extensionName, mapping);
                } else {
                    // No registration for this item's class: NameSerializer writes it as
                    // {urn:uddi-org:api_v3}name.
                    NameSerializer.getInstance().serialize(dataWriter, n, "urn:uddi-org:api_v3", "name", mapping);
                }
            } //while
        } // if

        // serialize description arraylist
        DescriptionArrayList descriptionArrayListField = uddiObject.getDescriptionArrayList();
        // Descriptions follow the names and use the same per-item routing; null or empty lists
        // write nothing.
        if (!Helper.isNull(descriptionArrayListField) && descriptionArrayListField.size() > 0) {

            org.ixretia.uddi.client.serialization.Serializer extension = null;
            String extensionNS = null;
            String extensionName= null;
            org.ixretia.uddi.client.serialization.SerializationMappingValue extensionValue = null;

            DescriptionArrayListIterator iter = descriptionArrayListField.descriptionArrayListIterator();
            while (iter.hasNext()) {
                Description d = iter.next();
                if ((extensionValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(d.getClass().getName(), new QName("urn:uddi-org:api_v3", "description")))) != null) {
                    extension = extensionValue.getSerializer();
                    extensionNS = extensionValue.getElement().getNamespaceURI();
                    extensionName= extensionValue.getElement().getLocalPart();
                    extension.serialize(dataWriter, d, extensionNS, extensionName, mapping);
                } else {
                    // Default DescriptionSerializer path for unregistered description classes.
                    DescriptionSerializer.getInstance().serialize(dataWriter, d, "urn:uddi-org:api_v3", "description", mapping);
                }
            } //while
        } // if

        // serialize bindingTemplate arraylist
        BindingTemplateArrayList bindingTemplateArrayListField = uddiObject.getBindingTemplateArrayList();
        // The bindingTemplates wrapper is opened only for a non-empty list, so an empty list
        // leaves no empty wrapper in the output.
        if (!Helper.isNull(bindingTemplateArrayListField) && bindingTemplateArrayListField.size() > 0) {

            // Wrapper element in the standard namespace; its name is fixed and cannot be changed
            // through the mapping.
            dataWriter.enter("urn:uddi-org:api_v3", "bindingTemplates");

            org.ixretia.uddi.client.serialization.Serializer extension = null;
            String extensionNS = null;
            String extensionName= null;
            org.ixretia.uddi.client.serialization.SerializationMappingValue extensionValue = null;

            BindingTemplateArrayListIterator iter = bindingTemplateArrayListField.bindingTemplateArrayListIterator();
            while (iter.hasNext()) {
                BindingTemplate b = iter.next();
                // The lookup uses the child QName bindingTemplate, not the wrapper name.
                if ((extensionValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(b.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")))) != null) {
                    extension = extensionValue.getSerializer();
                    extensionNS = extensionValue.getElement().getNamespaceURI();
                    extensionName= extensionValue.getElement().getLocalPart();
                    extension.serialize(dataWriter, b, extensionNS, extensionName, mapping);
                } else {
                    BindingTemplateSerializer.getInstance().serialize(dataWriter, b, "urn:uddi-org:api_v3", "bindingTemplate", mapping);
                }
            } //while

            // Closes the bindingTemplates wrapper; it must pair with the enter above or the
            // following categoryBag would be nested inside it.
            dataWriter.leave();
        } // if

        // serialize categoryBag (0 to 1 element)
        CategoryBag categoryBagField = uddiObject.getCategoryBag();
        // Zero or one categoryBag: it is written only when present.
        if (!Helper.isNull(categoryBagField)) {
            // Presence is tested with containsKey, then the same key is fetched again for its
            // serializer and target element name.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(categoryBagField.getClass().getName(), new QName("urn:uddi-org:api_v3", "categoryBag")))) {
                org.ixretia.uddi.client.serialization.SerializationMappingValue extensionValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(categoryBagField.getClass().getName(), new QName("urn:uddi-org:api_v3", "categoryBag")));
                extensionValue.getSerializer().serialize(dataWriter, categoryBagField, extensionValue.getElement().getNamespaceURI(), extensionValue.getElement().getLocalPart(), mapping);
            } else {
                // Default CategoryBagSerializer path when the bag's class has no registration.
                CategoryBagSerializer.getInstance().serialize(dataWriter, categoryBagField, "urn:uddi-org:api_v3", "categoryBag", mapping);
            }
        } // if

        // serialize signature arraylist
        ElementArrayList signatureArrayListField = uddiObject.getSignatureArrayList();
        // Signatures are DOM Elements and come last; null or empty lists write nothing.
        if (!Helper.isNull(signatureArrayListField) && signatureArrayListField.size() > 0) {

            org.ixretia.uddi.client.serialization.Serializer extension = null;
            String extensionNS = null;
            String extensionName= null;
            org.ixretia.uddi.client.serialization.SerializationMappingValue extensionValue = null;

            ElementArrayListIterator iter = signatureArrayListField.elementArrayListIterator();
            while (iter.hasNext()) {
                Element se = iter.next();
                // The key uses the XML-DSig namespace and Signature, not the UDDI namespace, so a
                // registration must use that QName to match.
                if ((extensionValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(se.getClass().getName(), new QName("http://www.w3.org/2000/09/xmldsig#", "Signature")))) != null) {
                    extension = extensionValue.getSerializer();
                    extensionNS = extensionValue.getElement().getNamespaceURI();
                    extensionName= extensionValue.getElement().getLocalPart();
                    extension.serialize(dataWriter, se, extensionNS, extensionName, mapping);
                } else {
                    // The default ElementSerializer call receives no mapping, so nothing inside a
                    // signature is redirected.
                    ElementSerializer.serialize(dataWriter, se, "http://www.w3.org/2000/09/xmldsig#", "Signature");
                }
            } //while
        }
    } // serializeBody

    // for XMLSerializer
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    // for XMLSerializer
    public String getMechanismType() {
        // Returns the same mechanism identifier as the other serializers and the deserializer in
        // this package.
        return "ixretia:xmlser/1.0";
    }

    // for XMLSerializer
    public void init(Configurable configurable) {
    }
}
