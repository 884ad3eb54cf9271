/*
 * Writes a TModelInstanceDetails object as an XML element in the UDDI v3 namespace, with one child
 * element for each TModelInstanceInfo it holds. The framework entry point picks a serialization
 * mapping from the current call context. It then either hands the whole object to a serializer
 * registered for its runtime class or writes the default tModelInstanceDetails element itself.
 * Each child item goes through the same lookup, keyed by its own class name and the
 * tModelInstanceInfo element name, and falls back to TModelInstanceInfoSerializer. The chosen
 * mapping is passed down through every nested call, so all children are resolved against the same
 * map.
 */
package org.ixretia.uddi.client.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.TModelInstanceDetails;
import org.ixretia.uddi.client.v3.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v3.struct.TModelInstanceInfoArrayList;
import org.ixretia.uddi.client.v3.struct.TModelInstanceInfoArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for TModelInstanceDetails.
 * 
 */
public class TModelInstanceDetailsSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance returned by getInstance; the class has no instance fields, so one object can
     * serve every call.
     */
    public final static TModelInstanceDetailsSerializer serializer = new TModelInstanceDetailsSerializer();

    public static TModelInstanceDetailsSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point; context and next are not used. The endpoint context is read first and
     * the client context second, so when both exist the client's "serializationMapping" entry
     * replaces the endpoint's.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            // If a client context exists but holds no entry, mapping becomes null here even after
            // an endpoint map was found, and the static default below is used instead.
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The key pairs the runtime class name of data with the default element QName, so a
        // registered subclass can be written by its own serializer under whatever element name its
        // mapping value gives.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelInstanceDetails")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            this.serialize(dataWriter, data, "urn:uddi-org:api_v3", "tModelInstanceDetails", mapping);
        }
    }

    /**
     * Writes the element under the given name. The element is opened first, attributes must follow
     * before any body content, and leave closes it. Writer IOExceptions are wrapped as
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        TModelInstanceDetails uddiObject = (TModelInstanceDetails)data;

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
     * The element has no attributes, so this does nothing; it keeps the same attribute-then-body
     * call order as the other serializers.
     */
    public void serializeAttribute(TokenWriter dataWriter, TModelInstanceDetails uddiObject, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, TModelInstanceDetails uddiObject, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, IOException {
        TModelInstanceInfoArrayList tModelInstanceInfoArrayList = uddiObject.getTModelInstanceInfoArrayList();
        // A list that Helper.isNull flags, or one with zero items, produces no child elements, and
        // the element is left empty.
        if (!Helper.isNull(tModelInstanceInfoArrayList) && tModelInstanceInfoArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            TModelInstanceInfo item = null;
            TModelInstanceInfoArrayListIterator iterator = tModelInstanceInfoArrayList.tModelInstanceInfoArrayListIterator();
            while (iterator.hasNext()) {
                item = iterator.next();
                // Each item is looked up by its own runtime class, so a list can mix standard
                // items and mapped extension subclasses. For example, an unmapped item goes to
                // TModelInstanceInfoSerializer as tModelInstanceInfo.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelInstanceInfo")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    TModelInstanceInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "tModelInstanceInfo", mapping);
                }
            }
        }
    }

    /**
     * No references are collected for this type.
     */
    public void grabReferences(Object data, SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    public void init(org.garnetor.config.Configurable configurable) {
    }

    /**
     * Mechanism identifier; the same string is returned by the other serializers and deserializers
     * here.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
