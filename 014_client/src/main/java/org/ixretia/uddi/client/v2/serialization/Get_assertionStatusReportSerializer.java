/*
 * Writes a Get_assertionStatusReport as XML, the reverse of the matching deserializer. The
 * framework entry selects the active serialization mapping, with client context over endpoint
 * context over the static ExtensionMapping table. It looks up the object's runtime class together
 * with the get_assertionStatusReport name. A match hands the object to the registered serializer
 * under that entry's element name; otherwise it is written as get_assertionStatusReport in the
 * UDDI v2 namespace. Writing opens the element, emits the generic attribute, then the authInfo and
 * completionStatus children, and closes it.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.Get_assertionStatusReport;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes a get_assertionStatusReport element (authInfo, then an optional completionStatus) in the
 * UDDI v2 namespace, or hands the object to a
 * serializer registered for its class in the active mapping.
 */
public class Get_assertionStatusReportSerializer implements XMLSerializer, Serializer {

    /**
     * Shared stateless instance returned by getInstance.
     */
    public static final Get_assertionStatusReportSerializer serializer = new Get_assertionStatusReportSerializer();

    public static Get_assertionStatusReportSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // load mapping
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) mapping = ExtensionMapping.serializationMapping;

        // find allowed extension type
        SerializationMappingValue serializationMappingValue = null;
        // The key uses the runtime class name, so a registered subclass can get its own serializer
        // and element name.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "get_assertionStatusReport")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "get_assertionStatusReport", mapping);
        }
    }

    /**
     * data must be a Get_assertionStatusReport; any other type fails the cast with
     * ClassCastException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Get_assertionStatusReport uddiObject = (Get_assertionStatusReport)data;
        try {
            dataWriter.enter(namespace, localName);
            // Binds the element's namespace as the default, so same-namespace children need no
            // prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes go before the body because they belong to the start tag, which must be
            // complete before any child is written.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes generic as an unqualified attribute, the form the deserializer accepts, and omits it
     * when Helper.isNull reports it null.
     */
    public void serializeAttribute(TokenWriter dataWriter, Get_assertionStatusReport uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        String generic = uddiObject.getGeneric();
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
    }

    public void serializeBody(TokenWriter dataWriter, Get_assertionStatusReport uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        String authInfo = uddiObject.getAuthInfo();
        // An authInfo that Helper.isNull treats as null is left out, and the deserializer then
        // rejects the output as missing required authInfo.
        if (!Helper.isNull(authInfo)) {
            // Whether or not the mapping has an entry for this class and name, authInfo is written
            // as a plain v2 authInfo element.
            if (!mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")))) {
                // write common element
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            } else {
                SerializationMappingValue serializationMappingValue = null;
                serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api_v2", "authInfo");
            }
        }
        String completionStatus = uddiObject.getCompletionStatus();
        // completionStatus is optional and follows authInfo.
        if (!Helper.isNull(completionStatus)) {
            StringSerializer.serialize(dataWriter, completionStatus, "urn:uddi-org:api_v2", "completionStatus");
        }
    }

    /**
     * No references to collect; the output holds only strings.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Must match the deserializer's mechanism type.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
