/*
 * Writes an Enable_userAccount object as an enable_userAccount XML element that may hold loginName
 * and enableCode children. The framework entry serialize(TokenWriter, Object,
 * SerializationContext, SerializationChain) first picks a serialization mapping from the current
 * call context. It then either hands the object to a serializer registered for its class and
 * element, or falls through to the five-argument serialize. That method opens the element, runs
 * serializeAttribute and then serializeBody, and closes it, so all body content lands inside the
 * element. The class has no instance fields, so the shared static instance keeps no state between
 * calls.
 */
package org.ixretia.uddi.account.serialization;

import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.account.struct.Enable_userAccount;
import org.ixretia.uddi.account.struct.ExtensionMapping;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Enable_userAccountSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; since the class has no fields, reusing it across
     * calls carries no per-call state.
     */
    public static final Enable_userAccountSerializer serializer = new Enable_userAccountSerializer();

    public static Enable_userAccountSerializer getInstance() {
        return serializer;
    }

    ////////////////////////////////////////////
    // XMLSerializer
    ////////////////////////////////////////////

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // The mapping is resolved in order: endpoint context, then client context, then the static
        // default. When a client context exists, its entry replaces the endpoint one even if that
        // entry is missing; mapping is then null and the default applies below.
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
        // The lookup key pairs the runtime class name with the enable_userAccount element name in
        // the account namespace. Example: if an entry is registered for that pair, its own
        // serializer and element QName are used, so the object is written under that name. With no
        // entry, the object is written under the default enable_userAccount element.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(
                new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "enable_userAccount")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String name = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, name, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/account/5.0", "enable_userAccount", mapping);
        }
    }

    ////////////////////////////////////////////
    // Serializer
    ////////////////////////////////////////////

    public void serialize(TokenWriter dataWriter, Object data, String namespaceURI, String elementName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {

        Enable_userAccount uddiObject = (Enable_userAccount) data;
        try {
            // enter opens the element before any attribute or child is written, and the leave at
            // the end must match it. An IOException from any of these steps is rethrown as
            // MessageCreatingException.
            dataWriter.enter(namespaceURI, elementName);
            // Binds the empty prefix to the element's namespace, so it acts as the default
            // namespace for this element.
            dataWriter.setPrefixForNamespace("", namespaceURI);
            serializeAttribute(dataWriter, uddiObject, namespaceURI, elementName, mapping);
            serializeBody(dataWriter, uddiObject, namespaceURI, elementName, mapping);
            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(e);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="public void serializeAttribute(TokenWriter, ...) throws MessageCreatingException">
    public void serializeAttribute(TokenWriter dataWriter, Enable_userAccount uddiObject, String prefix, String elementName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {

    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="public void serializeBody(TokenWriter, ...) throws MessageCreatingException, IOException">
    public void serializeBody(TokenWriter dataWriter, Enable_userAccount uddiObject, String prefix, String elementName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {
        // loginName is handled before enableCode, which fixes the child order in the output. A
        // value that Helper.isNull reports as absent produces no child element at all.
        String loginName_value = uddiObject.getLoginName();
        if (!org.ixretia.uddi.account.util.Helper.isNull(loginName_value)) {
            // Whether or not the mapping holds an entry for the String class and loginName, the
            // value is written by StringSerializer under the fixed loginName element in the
            // account namespace.
            if (mapping.containsKey(new SerializationMappingKey(loginName_value.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "loginName")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(
                        new org.ixretia.uddi.client.serialization.SerializationMappingKey(loginName_value.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "loginName")));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, loginName_value, "http://ixretia.com/uddi/account/5.0", "loginName");
            } else {
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, loginName_value, "http://ixretia.com/uddi/account/5.0", "loginName");
            }
        }
        String enableCode_value = uddiObject.getEnableCode();
        if (!org.ixretia.uddi.account.util.Helper.isNull(enableCode_value)) {
            // enableCode follows the same pattern: StringSerializer writes it under the fixed
            // enableCode element whenever Helper.isNull does not report it absent.
            if (mapping.containsKey(new SerializationMappingKey(enableCode_value.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "enableCode")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(
                        new org.ixretia.uddi.client.serialization.SerializationMappingKey(enableCode_value.getClass().getName(), new QName("http://ixretia.com/uddi/account/5.0", "enableCode")));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, enableCode_value, "http://ixretia.com/uddi/account/5.0", "enableCode");
            } else {
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, enableCode_value, "http://ixretia.com/uddi/account/5.0", "enableCode");
            }
        }
    }
    //</editor-fold>

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Returns the mechanism type string that every serializer and deserializer class in these
     * files also returns.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
