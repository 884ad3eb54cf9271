/*
 * Writes a Find_tModel object as a UDDI v3 find_tModel element, and lets a serialization mapping
 * swap in other serializers and element names. The framework entry point resolves the mapping from
 * the endpoint context, then the client context, then a static default. It then either delegates
 * the whole object or writes it itself. Writing opens the element, emits maxRows and listHead as
 * unqualified attributes, then writes authInfo, findQualifiers, name, identifierBag and
 * categoryBag in the order that Find_tModelDeserializer reads them.
 */
package org.ixretia.uddi.client.v3.serialization;

import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * XMLSerializer for {@link org.ixretia.uddi.client.v3.struct.Find_tModel}.
 * 
 * @see org.ixretia.uddi.client.v3.struct.Find_tModel
 */
public class Find_tModelSerializer implements org.garnetor.wasp.serialization.XMLSerializer,
        org.ixretia.uddi.client.serialization.Serializer {

    /**
     * Serializer instance
     */
    public static final Find_tModelSerializer serializer = new Find_tModelSerializer();

    /**
     * Gets a static instance of Find_tModelSerializer
     * 
     * @return Find_tModelSerializer
     */
    public static Find_tModelSerializer getInstance() {
        return serializer;
    }

    /**
     * When both contexts exist, the client context's mapping overrides the endpoint's. The lookup
     * key pairs the runtime class name of data with find_tModel, so a registered subclass can be
     * written by its own serializer under its own element name.
     */
    public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data,
            org.garnetor.wasp.serialization.SerializationContext context,
            org.garnetor.wasp.serialization.SerializationChain next) throws MessageCreatingException {
        java.util.Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (java.util.Map) (serviceEndpointContext.getContextData()).get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (java.util.Map) (serviceClientContext.getContextData()).get("serializationMapping");
        }
        if (mapping == null) {
            mapping = org.ixretia.uddi.client.v3.struct.ExtensionMapping.serializationMapping;
        }
        org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
        if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                data.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "find_tModel")))) != null) {
            org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
            java.lang.String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            java.lang.String localPart = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "find_tModel", mapping);
        }
    }

    public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data,
            java.lang.String namespace, java.lang.String localName, java.util.Map mapping)
            throws MessageCreatingException {
        // data must be a Find_tModel. Any other type fails here with a ClassCastException.
        org.ixretia.uddi.client.v3.struct.Find_tModel uddiObject = (org.ixretia.uddi.client.v3.struct.Find_tModel) data;

        try {
            dataWriter.enter(namespace, localName);
            // Makes the element's namespace the default namespace, so children in that namespace
            // are written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes are written right after enter and before any child content, because they
            // belong to the open start tag.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(e);
        }
    }

    public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter,
            org.ixretia.uddi.client.v3.struct.Find_tModel uddiObject, java.lang.String namespace,
            java.lang.String localName, java.util.Map mapping) throws MessageCreatingException {
        java.lang.Integer maxRows = uddiObject.getMaxRows();
        if (!Helper.isNull(maxRows)) {
            // The empty namespace makes this an unqualified attribute, which is the form the
            // deserializer accepts for maxRows and listHead.
            org.ixretia.uddi.client.serialization.IntegerSerializer.serializeAttribute(dataWriter, maxRows,
                    "", "maxRows");
        }
        java.lang.Integer listHead = uddiObject.getListHead();
        if (!Helper.isNull(listHead)) {
            org.ixretia.uddi.client.serialization.IntegerSerializer.serializeAttribute(dataWriter, listHead,
                    "", "listHead");
        }
    }

    /**
     * Writes each non-null child in schema order. Reordering these blocks would produce elements
     * that the deserializer rejects as unexpected. Each complex child is written by the serializer
     * mapped for its runtime class and element name, and otherwise by its default serializer.
     */
    public void serializeBody(org.garnetor.xml.TokenWriter dataWriter,
            org.ixretia.uddi.client.v3.struct.Find_tModel uddiObject, java.lang.String namespace,
            java.lang.String localName, java.util.Map mapping) throws MessageCreatingException,
            java.io.IOException {
        java.lang.String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                    authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "authInfo")))) {
                org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                        authInfo.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3",
                                "authInfo")));

                // Both branches write authInfo as a plain string in uddi v3 authInfo.
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            } else {
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }
        }
        org.ixretia.uddi.client.base.StringArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
        // A null or empty list writes no findQualifiers wrapper at all, so for example an empty
        // list leaves the element out.
        if (!Helper.isNull(findQualifierArrayList) && findQualifierArrayList.size() > 0) {
            dataWriter.enter("urn:uddi-org:api_v3", "findQualifiers");

            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            java.lang.String namespaceURI = null;
            java.lang.String localPart = null;

            org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;

            for (org.ixretia.uddi.client.base.StringArrayListIterator iterator = findQualifierArrayList.stringArrayListIterator(); iterator.hasNext();) {
                java.lang.String item = iterator.next();
                // Each item is looked up separately by its own class name. A mapped serializer
                // writes that item under the mapped element name, and all other items are written
                // as plain findQualifier strings.
                if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                        item.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3",
                                "findQualifier")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api_v3", "findQualifier");
                }
            }

            // Closes the findQualifiers wrapper that was opened above.
            dataWriter.leave();
        }
        org.ixretia.uddi.client.v3.struct.Name name = uddiObject.getName();
        if (!Helper.isNull(name)) {
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                    name.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "name")))) {
                org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                        name.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3",
                                "name")));

                // A mapped serializer writes name under the namespace and local name taken from
                // the mapping value, not under uddi v3 name.
                serializationMappingValue.getSerializer().serialize(dataWriter, name,
                        serializationMappingValue.getElement().getNamespaceURI(),
                        serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                org.ixretia.uddi.client.v3.serialization.NameSerializer.getInstance().serialize(dataWriter,
                        name, "urn:uddi-org:api_v3", "name", mapping);
            }
        }
        org.ixretia.uddi.client.v3.struct.IdentifierBag identifierBag = uddiObject.getIdentifierBag();
        if (!Helper.isNull(identifierBag)) {
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                    identifierBag.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3",
                            "identifierBag")))) {
                org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                        identifierBag.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3",
                                "identifierBag")));

                serializationMappingValue.getSerializer().serialize(dataWriter, identifierBag,
                        serializationMappingValue.getElement().getNamespaceURI(),
                        serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                org.ixretia.uddi.client.v3.serialization.IdentifierBagSerializer.getInstance().serialize(
                        dataWriter, identifierBag, "urn:uddi-org:api_v3", "identifierBag", mapping);
            }
        }
        // categoryBag is written last, matching the last child that the deserializer recognises.
        org.ixretia.uddi.client.v3.struct.CategoryBag categoryBag = uddiObject.getCategoryBag();
        if (!Helper.isNull(categoryBag)) {
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                    categoryBag.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3",
                            "categoryBag")))) {
                org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                        categoryBag.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3",
                                "categoryBag")));

                serializationMappingValue.getSerializer().serialize(dataWriter, categoryBag,
                        serializationMappingValue.getElement().getNamespaceURI(),
                        serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                org.ixretia.uddi.client.v3.serialization.CategoryBagSerializer.getInstance().serialize(
                        dataWriter, categoryBag, "urn:uddi-org:api_v3", "categoryBag", mapping);
            }
        }
    }

    /**
     * Collects no references, because find_tModel is written inline.
     */
    public void grabReferences(java.lang.Object data,
            org.garnetor.wasp.serialization.SerializationContext context,
            org.garnetor.wasp.serialization.SerializationChain next) throws MessageCreatingException {
    }

    /**
     * No configuration is read, and the shared instance needs no setup.
     */
    public void init(org.garnetor.config.Configurable configurable) {
    }

    /**
     * Reports the same mechanism identifier as Find_tModelDeserializer.
     */
    public java.lang.String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
