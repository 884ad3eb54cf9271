/*
 * Writes an OperationalInfos object as XML through a TokenWriter, mirroring the operationalInfos
 * deserializer. The framework entry point selects the serialization mapping from the endpoint or
 * client context, or the ExtensionMapping default. A serializer registered there for the object's
 * class takes over the element; otherwise this class writes {urn:uddi-org:api_v3}operationalInfos.
 * The element is written as start tag, the optional truncated attribute, one child per list item,
 * and then the end tag. Each item is again resolved through the mapping by its own class.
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
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.OperationalInfo;
import org.ixretia.uddi.client.v3.struct.OperationalInfoArrayList;
import org.ixretia.uddi.client.v3.struct.OperationalInfoArrayListIterator;
import org.ixretia.uddi.client.v3.struct.OperationalInfos;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * The UDDI data type serializer.
 */

public class OperationalInfosSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance; the class has no other fields.
     */
    public static final OperationalInfosSerializer serializer =
            new OperationalInfosSerializer();

    public static OperationalInfosSerializer getInstance() {
        return serializer;
    }

    /**
     * The client context's serializationMapping replaces the endpoint's whenever a client context
     * exists. The ExtensionMapping default is used only if the result is null.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context,
            SerializationChain next) throws MessageCreatingException {
        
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
        // The key pairs the runtime class name with the operationalInfos element. A subclass
        // registered in the mapping is therefore written by its own serializer, under the element
        // name stored with it.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "operationalInfos")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "operationalInfos", mapping);
        }
    }
    
    /**
     * data must be an OperationalInfos, or the cast fails with ClassCastException. Attributes are
     * written right after enter and before any child, while the start tag is still open.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName,
            Map mapping) throws MessageCreatingException {

        OperationalInfos uddiObject = (OperationalInfos) data;

        try {
            dataWriter.enter(namespace, localName);
            // Binds namespace as the default, empty-prefix namespace within this element.
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, OperationalInfos uddiObject, String namespace, String localName,
             Map mapping) throws MessageCreatingException {
        // truncated is written only when set, as an unqualified attribute named truncated, which
        // is the form the deserializer accepts.
        Boolean truncated = uddiObject.getTruncated();
        if (!Helper.isNull(truncated)) {
            BooleanSerializer.serializeAttribute(dataWriter, truncated, "", "truncated");
        }
    }

    public void serializeBody(TokenWriter dataWriter, OperationalInfos uddiObject, String namespace, String localName,
            Map mapping) throws MessageCreatingException, IOException {
        // Nothing is written for a null or empty list, so both cases produce an element with no
        // children, which the deserializer reads back with the list unset.
        OperationalInfoArrayList operationalInfoArrayList = uddiObject.getOperationalInfoArrayList();
        if (!Helper.isNull(operationalInfoArrayList)) {
            if(operationalInfoArrayList.size() > 0) {
                Serializer serializer = null;
                String namespaceURI = null;
                String localPart = null;
                SerializationMappingValue serializationMappingValue = null;
                for (OperationalInfoArrayListIterator iterator = operationalInfoArrayList.operationalInfoArrayListIterator(); iterator.hasNext(); ) {
                    OperationalInfo item = iterator.next();
                    // Each item is looked up by its own class under the operationalInfo slot, so a
                    // list mixing base and extension items writes each item with its matching
                    // serializer; unmapped items fall back to OperationalInfoSerializer.
                    if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "operationalInfo")))) != null) {
                        serializer = serializationMappingValue.getSerializer();
                        namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                        localPart = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                    } else {
                        OperationalInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "operationalInfo", mapping);
                    }
                }
            }
        }
    }

    public void init(Configurable conf) {
    }
    
    /**
     * Left empty: this serializer collects no references before writing.
     */
    public void grabReferences(Object object, SerializationContext context,
            SerializationChain next) throws MessageCreatingException {
		// do nothing
    }
    
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
