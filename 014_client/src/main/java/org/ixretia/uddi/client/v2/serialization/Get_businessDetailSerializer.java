/*
 * Turns a Get_businessDetail request into a UDDI v2 get_businessDetail XML element on a
 * TokenWriter. The framework-facing serialize resolves a mapping table from the current call
 * context. It then writes the object here, or passes it to a serializer registered for its runtime
 * class and element name. The element is opened, given its namespace as default, gets the optional
 * generic attribute, then the body, and is closed. The body holds an optional authInfo followed by
 * the businessKey list, and each child can again be redirected through the same mapping.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Get_businessDetail;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Stateless apart from the static instance, so every caller shares one object without carrying
 * data between calls.
 */
public class Get_businessDetailSerializer implements XMLSerializer, Serializer {
    // singleton
    public static final Get_businessDetailSerializer serializer = new Get_businessDetailSerializer();

    public static Get_businessDetailSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
        // The client context is consulted after the endpoint context and overwrites its result,
        // even with null. ExtensionMapping.serializationMapping is the fallback when both give
        // null.
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext;
        if ((serviceEndpointContext = Current.getServiceEndpointContext()) != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext;
        if ((serviceClientContext = Current.getServiceClientContext()) != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // Lookup uses the object's runtime class name, so a subclass needs its own entry. Without
        // one, the default {urn:uddi-org:api_v2}get_businessDetail element is written here; with
        // one, the registered serializer writes under the element name stored in the entry.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "get_businessDetail")))) == null) {
            this.serialize(dataWriter, data, "urn:uddi-org:api_v2", "get_businessDetail", mapping);
        } else {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localName, mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespaceURI, String localName, Map mapping)
            throws MessageCreatingException {
        Get_businessDetail uddiObject = (Get_businessDetail) data;
        try {
            // The start tag is open between enter and leave, so serializeAttribute has to run
            // before serializeBody writes any child. Making the element's namespace the default
            // lets same-namespace children go unprefixed.
            dataWriter.enter(namespaceURI, localName);
            dataWriter.setPrefixForNamespace("", namespaceURI);
            this.serializeAttribute(dataWriter, uddiObject, namespaceURI, localName, mapping);
            this.serializeBody(dataWriter, uddiObject, namespaceURI, localName, mapping);
            dataWriter.leave();
        } catch (IOException exc) {
            throw new MessageCreatingException(exc);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, Get_businessDetail uddiObject, String namespaceURI, String localName, Map mapping)
            throws MessageCreatingException {
        String generic = uddiObject.getGeneric();
        // Written as an unqualified generic attribute only when Helper.isNull says a value is
        // present; otherwise no attribute appears.
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
    }

    public void serializeBody(TokenWriter dataWriter, Get_businessDetail uddiObject, String namespaceURI, String localName, Map mapping)
            throws MessageCreatingException, IOException {
        // authInfo is optional here and, when present, always precedes the business keys in the
        // output.
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            }
        }
        StringArrayList businessKeyList = uddiObject.getBusinessKeyArrayList();
        // Nothing is written for a null or empty list. Otherwise keys go out in list order, each
        // checked against the mapping under its class name and the businessKey element name. For
        // example, if only the businessKey entry exists, every key is written by the mapped
        // serializer under the mapped element name.
        if (!Helper.isNull(businessKeyList) && businessKeyList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI_0 = null;
            String localName_0 = null;
            SerializationMappingValue serializationMappingValue = null;
            StringArrayListIterator it = businessKeyList.stringArrayListIterator();
            while (it.hasNext()) {
                String businessKey = it.next();
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(businessKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessKey")))) == null) {
                    StringSerializer.serialize(dataWriter, businessKey, "urn:uddi-org:api_v2", "businessKey");
                } else {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI_0 = serializationMappingValue.getElement().getNamespaceURI();
                    localName_0 = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, businessKey, namespaceURI_0, localName_0, mapping);
                }
            }
        }
    }

    /**
     * Empty: no references are collected before writing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
    }

    public void init(Configurable conf) {
    }

    /**
     * Names the serialization mechanism this serializer is registered under.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
