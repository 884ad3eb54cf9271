/*
 * Writes a find_relatedBusinesses request object as an XML element in the urn:uddi-org:api_v3
 * namespace through a TokenWriter. The framework entry serialize picks a mapping table from the
 * current service context, or from ExtensionMapping's default table when the context has none. It
 * then asks that table whether another serializer is registered for the object's class and element
 * name. Without such an entry, the five-argument serialize opens the element, writes the maxRows
 * and listHead attributes, then writes the body children in a fixed order. The same mapping table
 * is passed down so nested values resolve against it.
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
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.IntegerSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.Find_relatedBusinesses;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Implements both the framework's XMLSerializer and the project's Serializer, so it can be reached
 * from the wasp chain or called directly by other serializers with an explicit element name and
 * mapping.
 */
public class Find_relatedBusinessesSerializer implements XMLSerializer, Serializer {

    /**
     * The class keeps no fields that change per call, so this one shared instance can serve every
     * caller.
     */
    public static final Find_relatedBusinessesSerializer serializer = new Find_relatedBusinessesSerializer();

    public static Find_relatedBusinessesSerializer getInstance() {
        return serializer;
    }

    /**
     * Does nothing: no references are collected from the request object.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /**
     * Configuration is ignored; the serializer needs no setup before use.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Returns the mechanism identifier string that this serializer reports to the framework.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    /**
     * Framework entry point; context and next are not consulted, so the chain does not continue
     * past this serializer.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        // The client context is checked after the endpoint context, so when a client context
        // exists its lookup replaces the endpoint value, even if that lookup returns null; the
        // fallback below then applies.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        // With no table from either context, the static default table is used, so mapping is never
        // null past this point.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The key pairs the runtime class name with the default element name; for a
        // Find_relatedBusinesses instance that is its class name plus find_relatedBusinesses, and
        // a hit hands writing to the registered serializer under that entry's own element name.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "find_relatedBusinesses")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            // No override is registered, so this class writes the object itself under the default
            // element name.
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "find_relatedBusinesses", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // The cast throws ClassCastException if a direct caller passes any other type.
        Find_relatedBusinesses uddiObject = (Find_relatedBusinesses) data;
        try {
            // enter opens the element and leave closes it; if an IOException interrupts in
            // between, leave is skipped and the error is rethrown wrapped in
            // MessageCreatingException.
            dataWriter.enter(namespace, localName);
            // Binds the element's namespace to the empty prefix, so children in the same namespace
            // can be written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes are written before any child content because they belong to the start tag
            // that enter just opened.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Find_relatedBusinesses uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

        // Both attributes use an empty namespace and are written only when Helper.isNull reports a
        // value, so absent paging values leave no attribute.
        Integer maxRows = uddiObject.getMaxRows();
        if (!Helper.isNull(maxRows)) {
            IntegerSerializer.serializeAttribute(dataWriter, maxRows, "", "maxRows");
        }

        Integer listHead = uddiObject.getListHead();
        if (!Helper.isNull(listHead)) {
            IntegerSerializer.serializeAttribute(dataWriter, listHead, "", "listHead");
        }

    }

    public void serializeBody(TokenWriter dataWriter, Find_relatedBusinesses uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

        // An absent authInfo produces no element at all.
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = null;
                serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v3", "authInfo");
            }
        }

        StringArrayList findQualifierArrayList = uddiObject.getFindQualifierArrayList();
        // The wrapper is written only for a non-null, non-empty list, so an empty list yields no
        // findQualifiers element.
        if (!Helper.isNull(findQualifierArrayList) && findQualifierArrayList.size() > 0) {
            dataWriter.enter("urn:uddi-org:api_v3", "findQualifiers");
            SerializationMappingValue serializationMappingValue = null;
            Serializer fq = null;
            String namespaceURI = null;
            String localPart = null;

            for (StringArrayListIterator x = findQualifierArrayList.stringArrayListIterator(); x.hasNext();) {
                String element = x.next();
                // Each qualifier is looked up separately; a registered serializer may write it
                // under a different element name, while unmatched items become plain findQualifier
                // string elements.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api_v3", "findQualifier")))) != null) {
                    fq = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    fq.serialize(dataWriter, element, namespaceURI, localPart, mapping);
                }
                else {
                    StringSerializer.serialize(dataWriter, element, "urn:uddi-org:api_v3", "findQualifier");
                }
            }
            // Closes the findQualifiers wrapper after all items, keeping enter and leave balanced.
            dataWriter.leave();
        }

        String businessKey = uddiObject.getBusinessKey();
        // At most one of the three key elements is written, with businessKey taking priority, then
        // fromKey, then toKey. For example, businessKey null, fromKey "a" and toKey "b" writes
        // only fromKey "a".
        if (!Helper.isNull(businessKey)) {
            if (mapping.containsKey(new SerializationMappingKey(businessKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessKey")))) {
                SerializationMappingValue serializationMappingValue = null;
                serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(businessKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessKey")));
                StringSerializer.serialize(dataWriter, businessKey, "urn:uddi-org:api_v3", "businessKey");
            } else {
                StringSerializer.serialize(dataWriter, businessKey, "urn:uddi-org:api_v3", "businessKey");
            }
        } else {
            // serialize fromKey, if businessKey is empty
            String fromKey = uddiObject.getFromKey();
            if (!Helper.isNull(fromKey)) {
                if (mapping.containsKey(new SerializationMappingKey(fromKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "fromKey")))) {
                    SerializationMappingValue serializationMappingValue = null;
                    serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(fromKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "fromKey")));
                    StringSerializer.serialize(dataWriter, fromKey, "urn:uddi-org:api_v3", "fromKey");
                } else {
                    StringSerializer.serialize(dataWriter, fromKey, "urn:uddi-org:api_v3", "fromKey");
                }

            // serialize toKey, if businessKey and fromKey are empty
            } else {
                String toKey = uddiObject.getToKey();
                if (!Helper.isNull(toKey)) {
                    if (mapping.containsKey(new SerializationMappingKey(toKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "toKey")))) {
                        SerializationMappingValue serializationMappingValue = null;
                        serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(toKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "toKey")));
                        StringSerializer.serialize(dataWriter, toKey, "urn:uddi-org:api_v3", "toKey");
                    } else {
                        StringSerializer.serialize(dataWriter, toKey, "urn:uddi-org:api_v3", "toKey");
                    }
                }
            }
        }

        // An overriding serializer gets the element name from its mapping entry and receives the
        // table for its own nested lookups; otherwise KeyedReferenceSerializer writes the value
        // under the default keyedReference name.
        KeyedReference keyedReference = uddiObject.getKeyedReference();
        if (!Helper.isNull(keyedReference)) {
            if (mapping.containsKey(new SerializationMappingKey(keyedReference.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")))) {
                SerializationMappingValue serializationMappingValue = null;
                serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(keyedReference.getClass().getName(), new QName("urn:uddi-org:api_v3", "keyedReference")));
                Serializer auth = serializationMappingValue.getSerializer();
                auth.serialize(dataWriter, keyedReference, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                KeyedReferenceSerializer.getInstance().serialize(dataWriter, keyedReference, "urn:uddi-org:api_v3", "keyedReference", mapping);
            }
        }
    }
}
