/*
 * Writes a TModelInstanceInfo object as an XML element: a tModelKey attribute, then its
 * description children, then an optional instanceDetails child. The framework entry point selects
 * a serialization mapping from the call context, just as TModelInstanceDetailsSerializer does. It
 * then either delegates the whole object to a mapped serializer or writes the default
 * tModelInstanceInfo element. Each child is looked up by its runtime class name and its default
 * element QName, falling back to DescriptionSerializer or InstanceDetailsSerializer. The children
 * are written in the order TModelInstanceInfoDeserializer reads them.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.struct.Description;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v3.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.InstanceDetails;
import org.ixretia.uddi.client.v3.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for TModelInstanceInfo.
 * 
 */
public class TModelInstanceInfoSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance returned by getInstance; the class has no instance fields.
     */
    public final static TModelInstanceInfoSerializer serializer = new TModelInstanceInfoSerializer();

    public static TModelInstanceInfoSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point; context and next are not used. The client context is consulted after
     * the endpoint context, so its mapping entry wins, even with null, and a null result falls
     * back to ExtensionMapping.serializationMapping.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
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

        // The key is the runtime class name of data plus the default tModelInstanceInfo QName; a
        // match lets a subclass be written by its own serializer under its mapped element name.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelInstanceInfo")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            this.serialize(dataWriter, data, "urn:uddi-org:api_v3", "tModelInstanceInfo", mapping);
        }
    }

    /**
     * Opens the element, writes attributes before any child content, writes the body, then closes
     * it; writer IOExceptions become MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        TModelInstanceInfo uddiObject = (TModelInstanceInfo)data;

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
     * tModelKey is written as an attribute with an empty namespace, the form
     * TModelInstanceInfoDeserializer looks for. It is written only when Helper.isNull returns
     * false.
     */
    public void serializeAttribute(TokenWriter dataWriter, TModelInstanceInfo uddiObject, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        String tModelKey = uddiObject.getTModelKey();
        if (!Helper.isNull(tModelKey)) {
            StringSerializer.serializeAttribute(dataWriter, tModelKey, "", "tModelKey");
        }
    }

    /**
     * Descriptions are written before instanceDetails. The deserializer reads descriptions first
     * and reports a description that follows instanceDetails as unexpected.
     */
    public void serializeBody(TokenWriter dataWriter, TModelInstanceInfo uddiObject, String namespace, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, IOException {
        DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
        // A list that Helper.isNull flags, or one with zero items, writes no description elements.
        if (!Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            Description item = null;
            DescriptionArrayListIterator iterator = descriptionArrayList.descriptionArrayListIterator();
            while (iterator.hasNext()) {
                item = iterator.next();
                // Each description is resolved by its own class, so mapped extension subclasses
                // and plain Description items can share one list.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "description")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    DescriptionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "description", mapping);
                }
            }
        }
        InstanceDetails instanceDetailsField = uddiObject.getInstanceDetails();
        if (!Helper.isNull(instanceDetailsField)) {
            // instanceDetails is written at most once. The mapping is checked with containsKey and
            // then read again with get, using the same class-name and QName key.
            if (mapping.containsKey(new SerializationMappingKey(instanceDetailsField.getClass().getName(), new QName("urn:uddi-org:api_v3", "instanceDetails")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(instanceDetailsField.getClass().getName(), new QName("urn:uddi-org:api_v3", "instanceDetails")));
                serializationMappingValue.getSerializer().serialize(dataWriter, instanceDetailsField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                InstanceDetailsSerializer.getInstance().serialize(dataWriter, instanceDetailsField, "urn:uddi-org:api_v3", "instanceDetails", mapping);
            }
        }
    }

    /**
     * No references are collected for this type.
     */
    public void grabReferences(Object data, SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    /**
     * No configuration is read.
     */
    public void init(org.garnetor.config.Configurable configurable) {
    }

    /**
     * Mechanism identifier shared with the other serializers and deserializers here.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
