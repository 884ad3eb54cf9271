/*
 * Writes a TaxonomyInfo object as one XML element through a TokenWriter. The framework entry point
 * first picks a serialization mapping table: client context data, else endpoint context data, else
 * the static ExtensionMapping table. It then looks for a serializer registered under the object's
 * runtime class name and the taxonomyInfo element name, and writes the element itself only when
 * none is found. Writing the element opens it, writes the TModelInfo attributes and then this
 * type's attributes, writes the TModelInfo body and then the categorizationBag and
 * compatibilityBag children, and closes it. Each bag entry goes back through the same mapping
 * table, so a registered class can replace the default item serializer.
 */
package org.ixretia.uddi.client.taxonomy.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.XMLSerializer;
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
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 *  TaxonomyInfoSerializer.java
 *  Serializer class for TaxonomyInfo object
 *
 */


public class TaxonomyInfoSerializer
    implements XMLSerializer, Serializer
{
    /**
     * Shared instance returned by getInstance; the class has no fields of its own, so the one
     * object serves every call.
     */
    public static final TaxonomyInfoSerializer serializer = new TaxonomyInfoSerializer();

    public static TaxonomyInfoSerializer getInstance() {
        return serializer;
    }

    public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
        Map mapping = null;
        // The endpoint context is read first and the client context second. When both exist, the
        // client lookup replaces the endpoint result even if it returns null, and a null then
        // falls through to the static table below.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();

        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The key pairs the runtime class name with the default element name, so a subclass
        // registered as (subclass name, {taxonomy ns}taxonomyInfo) gets its own serializer and the
        // element name stored in the mapping value.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfo")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);

        } else {
            // With no registered override, this class's element writer is used with the default
            // namespace and the local name taxonomyInfo.
            serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfo", mapping);
        }
    }

    /**
     * The data must be a TaxonomyInfo, or the cast fails. An IOException from the writer is
     * wrapped in MessageCreatingException, and the element opened here is then left without its
     * leave call.
     */
    public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, java.lang.String namespace, java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        TaxonomyInfo uddiObject = (TaxonomyInfo)data;
        
        try {
            dataWriter.enter(namespace, localName);
            // Both attribute steps run before either body step, because attributes can only be
            // added to the open element before any child content is written. The inherited
            // TModelInfo parts come first in each pair.
            org.ixretia.uddi.client.v3.serialization.TModelInfoSerializer.getInstance().serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            org.ixretia.uddi.client.v3.serialization.TModelInfoSerializer.getInstance().serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(e);
        }
    }

    /**
     * The check flag is always written as an unqualified attribute. The unvalidatable attribute is
     * written only when Helper.isNull reports a value, so a missing Boolean produces no attribute
     * at all.
     */
    public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter, TaxonomyInfo uddiObject, java.lang.String namespace, java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        boolean check = uddiObject.isCheck();
        org.ixretia.uddi.client.serialization.BooleanSerializer.serializeAttribute(dataWriter, check, "", "check");
        Boolean unvalidatable = uddiObject.getUnvalidatable();
        
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(unvalidatable)) {
            org.ixretia.uddi.client.serialization.BooleanSerializer.serializeAttribute(dataWriter, unvalidatable, "", "unvalidatable");
        }
    }

    /**
     * Both bag elements are always written in the fixed taxonomy namespace, whatever namespace the
     * caller passed, and categorizationBag always comes before compatibilityBag. A null or empty
     * list still produces the bag, for example an empty categorizationBag element when there are
     * zero categorizations.
     */
    public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, TaxonomyInfo uddiObject, java.lang.String namespace, java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {
        CategorizationArrayList categorizationArrayList = uddiObject.getCategorizationArrayList();
        dataWriter.enter("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorizationBag");
        
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(categorizationArrayList) && (categorizationArrayList.size() > 0)) {
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            // create iterator
            CategorizationArrayListIterator iterator =
                categorizationArrayList.categorizationArrayListIterator();

            while (iterator.hasNext()) {
                // serialize any member of ArrayList
                Categorization item = iterator.next();

                // Each item is looked up by its own runtime class name together with {taxonomy
                // ns}categorization, so items of different classes in one list can go to different
                // serializers and element names.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);

                } else {
                    // Unmapped items are written by CategorizationSerializer under the default
                    // categorization element name, and the same mapping table is passed down to
                    // their children.
                    CategorizationSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/taxonomy/v3/5.0", "categorization", mapping);
                }
            }

            
        }

        // Closes categorizationBag before compatibilityBag is opened, so the two bags are siblings
        // and not nested.
        dataWriter.leave();

        CompatibilityArrayList compatibilityArrayList = uddiObject.getCompatibilityArrayList();
        dataWriter.enter("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibilityBag");
        
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(compatibilityArrayList) && (compatibilityArrayList.size() > 0)) {
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            // create iterator
            CompatibilityArrayListIterator iterator =
                compatibilityArrayList.compatibilityArrayListIterator();

            while (iterator.hasNext()) {
                // serialize any member of ArrayList
                Compatibility item = iterator.next();

                // Same per-item dispatch as for categorizations, keyed by the item's class name
                // and {taxonomy ns}compatibility.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);

                } else {
                    CompatibilitySerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/taxonomy/v3/5.0", "compatibility", mapping);
                }
            }

            
        }

        dataWriter.leave();
    }

    /**
     * Has an empty body, so no references are collected before writing.
     */
    public void grabReferences(java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Returns the same mechanism identifier as the other serializers and the deserializer in this
     * package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
