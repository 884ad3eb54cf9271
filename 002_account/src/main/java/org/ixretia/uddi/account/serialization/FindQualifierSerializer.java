/*
 * Writes a FindQualifier enumeration constant as a findQualifier element whose text is the
 * constant's value as given by EnumHelper. The framework entry resolves a serialization mapping
 * from the call context. It then either hands the object to a serializer mapped for its class and
 * element, or calls the five-argument serialize. That method opens the element, calls
 * serializeAttribute (which writes nothing) and serializeBody, then closes the element. The class
 * has no fields, so its static instance is shared without per-call state.
 */
package org.ixretia.uddi.account.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.account.struct.FindQualifier;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for class org.ixretia.uddi.account.struct.FindQualifier.
 *
 */
public class FindQualifierSerializer implements XMLSerializer, Serializer {

    public static final FindQualifierSerializer serializer = new FindQualifierSerializer();

    public static FindQualifierSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // The mapping comes from the endpoint context, then from a client context that overrides
        // it, and falls back to the static default when still null.
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The key is the runtime class name plus the findQualifier element. Example: an entry
        // registered for that pair supplies both the serializer and the element QName used.
        // Without an entry, the built-in path writes a findQualifier element in the account
        // namespace.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(
                new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "findQualifier")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String name = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, name, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/account/5.0", "findQualifier", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespaceURI, String elementName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {

        FindQualifier uddiObject = (FindQualifier) data;
        try {
            // Unlike the enable_userAccount serializer, no prefix is bound to the namespace here.
            // An IOException from enter or leave becomes MessageCreatingException.
            dataWriter.enter(namespaceURI, elementName);
            serializeAttribute(dataWriter, uddiObject, namespaceURI, elementName, mapping);
            serializeBody(dataWriter, uddiObject, namespaceURI, elementName, mapping);
            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(e);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="public void serializeAttribute(TokenWriter, ...) throws MessageCreatingException">
    public void serializeAttribute(TokenWriter dataWriter, FindQualifier uddiObject, String prefix, String elementName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="public void serializeBody(TokenWriter, ...) throws MessageCreatingException, IOException">
    public void serializeBody(TokenWriter dataWriter, FindQualifier uddiObject, String prefix, String elementName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {
        // An object that Helper.isNull reports as absent leaves the element with no text.
        if (!org.ixretia.uddi.account.util.Helper.isNull(uddiObject)) {
            try {
                // Any failure from EnumHelper or writeContent, including an IOException, is
                // rethrown as MessageCreatingException.
                String enumValue = EnumHelper.getEnumValue(uddiObject);
                dataWriter.writeContent(enumValue);
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
    }
    //</editor-fold>

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
        /* do nothing */
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
