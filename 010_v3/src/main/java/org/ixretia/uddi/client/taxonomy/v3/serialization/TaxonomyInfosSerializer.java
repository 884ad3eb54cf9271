/*
 * Writes a TaxonomyInfos object as one element that holds a child element per contained
 * TaxonomyInfo. The framework entry point picks a serialization mapping table (client context,
 * else endpoint context, else ExtensionMapping). It then either hands off to a serializer
 * registered for the object's class and the taxonomyInfos element name, or writes the element
 * itself. Writing the element opens it, adds no attributes, writes each list item through a mapped
 * serializer or TaxonomyInfoSerializer, and closes it. The items sit directly under taxonomyInfos
 * with no bag element in between, so a null or empty list gives an empty taxonomyInfos element.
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
import org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfo;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfoArrayList;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfoArrayListIterator;
import org.ixretia.uddi.client.taxonomy.v3.struct.TaxonomyInfos;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 *  TaxonomyInfosSerializer.java
 *  Serializer class for TaxonomyInfos object
 *
 */


public class TaxonomyInfosSerializer
    implements XMLSerializer, Serializer
{
    /**
     * Shared instance returned by getInstance; the class has no fields, so the one object serves
     * every call.
     */
    public static final TaxonomyInfosSerializer serializer = new TaxonomyInfosSerializer();

    public static TaxonomyInfosSerializer getInstance() {
        return serializer;
    }

    /**
     * When both contexts exist, the client context's result replaces the endpoint's, even when it
     * is null. A null result then falls back to the static ExtensionMapping table.
     */
    public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
        Map mapping = null;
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

        // Looked up by runtime class name plus {taxonomy ns}taxonomyInfos. A hit supplies both the
        // serializer and the element name to write.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);

        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfos", mapping);
        }
    }

    /**
     * The data must be a TaxonomyInfos, or the cast fails. IOException is wrapped in
     * MessageCreatingException, and the element opened here is then not closed.
     */
    public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, java.lang.String namespace, java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        TaxonomyInfos uddiObject = (TaxonomyInfos)data;
        
        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(e);
        }
    }

    /**
     * Writes nothing, so the taxonomyInfos element never carries attributes.
     */
    public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter, TaxonomyInfos uddiObject, java.lang.String namespace, java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    /**
     * The list's items are written in iterator order as direct children, and each passes the same
     * mapping table down.
     */
    public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, TaxonomyInfos uddiObject, java.lang.String namespace, java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {
        TaxonomyInfoArrayList taxonomyInfoArrayList = uddiObject.getTaxonomyInfoArrayList();
        
        if (!org.ixretia.uddi.client.v3.util.Helper.isNull(taxonomyInfoArrayList) && (taxonomyInfoArrayList.size() > 0)) {
            // it is an ArrayList so we have to go through the ArrayList
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            // create iterator
            TaxonomyInfoArrayListIterator iterator =
                taxonomyInfoArrayList.taxonomyInfoArrayListIterator();

            while (iterator.hasNext()) {
                // serialize any member of ArrayList
                TaxonomyInfo item = iterator.next();

                // Dispatch is per item, keyed by the item's runtime class name and {taxonomy
                // ns}taxonomyInfo. A registered subclass therefore gets its own serializer and
                // element name while its siblings keep the default.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfo")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);

                } else {
                    // Calls TaxonomyInfoSerializer's element writer directly, which skips its own
                    // mapping-table selection and reuses the table already chosen here.
                    TaxonomyInfoSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfo", mapping);
                }
            }

            
        }
    }

    /**
     * Has an empty body, so no references are collected before writing.
     */
    public void grabReferences(java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Returns the same mechanism identifier as TaxonomyInfoSerializer and
     * TaxonomyInfosDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
