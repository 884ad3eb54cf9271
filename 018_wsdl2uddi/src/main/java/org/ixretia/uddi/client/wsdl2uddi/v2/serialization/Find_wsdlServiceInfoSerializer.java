/*
 * Writes a Find_wsdlServiceInfo object as XML through a TokenWriter, in the order that
 * Find_wsdlServiceInfoDeserializer reads. The framework entry point resolves a serialization
 * mapping from the current endpoint or client context, or else uses ExtensionMapping's default. A
 * mapping entry keyed on the object's runtime class can choose another serializer and element
 * name. The element body holds authInfo, wsdl and at most one of find_service, find_binding or
 * find_tModel. Each of these is written by its own serializer unless the mapping names a
 * replacement for that field's class.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.serialization.Find_bindingSerializer;
import org.ixretia.uddi.client.v2.serialization.Find_serviceSerializer;
import org.ixretia.uddi.client.v2.serialization.Find_tModelSerializer;
import org.ixretia.uddi.client.v2.struct.Find_binding;
import org.ixretia.uddi.client.v2.struct.Find_service;
import org.ixretia.uddi.client.v2.struct.Find_tModel;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Find_wsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializes the find_wsdlServiceInfo element.
 */
public class Find_wsdlServiceInfoSerializer implements XMLSerializer, Serializer {
    // Member Variables
    public static final Find_wsdlServiceInfoSerializer serializer = new Find_wsdlServiceInfoSerializer();

    /** Returns the shared instance. */
    public static Find_wsdlServiceInfoSerializer getInstance() {
        // The class has no instance fields, so this one instance can serve every call.
        return serializer;
    }


    /**
     * Serialize an object.
     *
     * @param dataWriter the destination writer for the serialized data
     * @param data the object to serialize
     * @param context serialization context
     * @param next next serializers in chain
     * @throws MessageCreatingException
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException {

        // Resolves the mapping as the deserializer does: a client-context value replaces an
        // endpoint-context one, and a null result falls back to
        // ExtensionMapping.serializationMapping.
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
        // The key pairs the runtime class name of data with the default element name, so a
        // registered subclass is written by its own serializer under the element name stored in
        // the mapping value.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "find_wsdlServiceInfo")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "find_wsdlServiceInfo", mapping);
        }
    }

    /**
     * Serialize an object with given namespace and element name.
     *
     * @param dataWriter the destination writer for the serialized data
     * @param data the object to serialize
     * @param namespace the namespace for the serialized data
     * @param localName the element name for the serialized data
     * @throws MessageCreatingException
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
        throws MessageCreatingException {

        // data must be a Find_wsdlServiceInfo; any other type fails here with ClassCastException.
        Find_wsdlServiceInfo uddiObject = (Find_wsdlServiceInfo)data;

        try {
            // enter opens the element and leave closes it; serializeAttribute is called before any
            // child is written.
            dataWriter.enter(namespace, localName);
            // Binds the empty prefix to the element's namespace for this element.
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            // Writer I/O failures reach callers only as MessageCreatingException.
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes no attributes, which matches the deserializer's rejection of every attribute outside
     * the XML Schema instance namespace.
     */
    public void serializeAttribute(TokenWriter dataWriter, Find_wsdlServiceInfo uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException {

    }

    /**
     * Writes the children in the order the deserializer expects: authInfo, wsdl, then the choice
     * element. Any field for which Helper.isNull returns true is left out.
     */
    public void serializeBody(TokenWriter dataWriter, Find_wsdlServiceInfo uddiObject, String namespace, String localName, Map mapping)
    throws MessageCreatingException, IOException {

        String authInfoField = uddiObject.getAuthInfo();
        // Both branches write authInfo with StringSerializer under {urn:uddi-org:api_v2}authInfo,
        // so a mapping entry for its class does not change the output.
        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(authInfoField)) {
            if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v2", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfoField, "urn:uddi-org:api_v2", "authInfo");
            }
        }
        Wsdl wsdlField = uddiObject.getWsdl();
        // A missing wsdl is skipped here without error, although the deserializer rejects a
        // find_wsdlServiceInfo that has none.
        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(wsdlField)) {
            // Mapping keys use the field's runtime class name; a match supplies both the
            // serializer and the element name to write.
            if (mapping.containsKey(new SerializationMappingKey(wsdlField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(wsdlField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl")));
                serializationMappingValue.getSerializer().serialize(dataWriter, wsdlField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                WsdlSerializer.getInstance().serialize(dataWriter, wsdlField, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", mapping);
            }
        }
        Find_service find_serviceField = uddiObject.getFind_service();
        // Only one choice element is written, picked in the order find_service, find_binding,
        // find_tModel. For example, with find_service and find_tModel both set, only find_service
        // appears. With none set, the body has no choice element, and the deserializer reports it
        // as missing.
        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(find_serviceField)) {
            if (mapping.containsKey(new SerializationMappingKey(find_serviceField.getClass().getName(), new QName("urn:uddi-org:api_v2", "find_service")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(find_serviceField.getClass().getName(), new QName("urn:uddi-org:api_v2", "find_service")));
                serializationMappingValue.getSerializer().serialize(dataWriter, find_serviceField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                Find_serviceSerializer.getInstance().serialize(dataWriter, find_serviceField, "urn:uddi-org:api_v2", "find_service", mapping);
            }
        } else {
            // find_binding is consulted only when find_service is absent.
            Find_binding find_bindingField = uddiObject.getFind_binding();
            if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(find_bindingField)) {
                if (mapping.containsKey(new SerializationMappingKey(find_bindingField.getClass().getName(), new QName("urn:uddi-org:api_v2", "find_binding")))) {
                    SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(find_bindingField.getClass().getName(), new QName("urn:uddi-org:api_v2", "find_binding")));
                    serializationMappingValue.getSerializer().serialize(dataWriter, find_bindingField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
                } else {
                    Find_bindingSerializer.getInstance().serialize(dataWriter, find_bindingField, "urn:uddi-org:api_v2", "find_binding", mapping);
                }
            } else {
                // find_tModel is consulted only when both find_service and find_binding are
                // absent.
                Find_tModel find_tModelField = uddiObject.getFind_tModel();
                if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(find_tModelField)) {
                    if (mapping.containsKey(new SerializationMappingKey(find_tModelField.getClass().getName(), new QName("urn:uddi-org:api_v2", "find_tModel")))) {
                        SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(find_tModelField.getClass().getName(), new QName("urn:uddi-org:api_v2", "find_tModel")));
                        serializationMappingValue.getSerializer().serialize(dataWriter, find_tModelField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
                    } else {
                        Find_tModelSerializer.getInstance().serialize(dataWriter, find_tModelField, "urn:uddi-org:api_v2", "find_tModel", mapping);
                    }
                }
            }
        }
    }
    /**
     * Grabs references for object.
     *
     * @param data the object to serialize
     * @param context serialization context
     * @param next next serializers in chain
     * @throws MessageCreatingException
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException {
    }

    /**
     * Initialize new instance with the given configuration.
     *
     * @param configurable a configuration
     */
    public void init(Configurable configurable) {
    }

    /**
     * Returns the target mechanism type.
     *
     * @return the mechanism type this serializer supports
     */
    public String getMechanismType() {
        // Same mechanism identifier as Find_wsdlServiceInfoDeserializer, so the two serve the same
        // serialization mechanism.
        return "ixretia:xmlser/1.0";
    }

}
