/*
 * Writes a Where_amI object as an XML element through a TokenWriter. The framework entry point,
 * serialize with a SerializationContext, first chooses a serialization mapping from the current
 * service context or from the static ExtensionMapping table. It then either hands the object to a
 * serializer registered for its class and the where_amI element, or writes the object itself.
 * Writing it itself means opening the element, declaring its namespace as the default, writing
 * attributes and then the body, and closing the element. One shared instance is exposed through
 * getInstance.
 */
package org.ixretia.uddi.group.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.group.struct.ExtensionMapping;
import org.ixretia.uddi.group.struct.Where_amI;
import org.ixretia.uddi.group.util.Helper;

public class Where_amISerializer implements org.garnetor.wasp.serialization.XMLSerializer, Serializer {
    /**
     * Shared instance returned by getInstance; the class has no instance fields, so this one
     * object can serve every caller.
     */
    static public final Where_amISerializer serializer = new Where_amISerializer();

    static public Where_amISerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        Map mapping = null;

        // The endpoint context is read first and the client context second. When both exist, the
        // client's value replaces the endpoint's, even if the client holds no
        // "serializationMapping" entry. A null result then falls through to the static table
        // below.
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The key is the runtime class name plus the group-namespace where_amI QName. For example,
        // a plain Where_amI finds no entry in the static ExtensionMapping table, which registers
        // only Find_user, so it takes the else branch.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "where_amI")))) != null) {
            // A mapping hit replaces both the serializer and the element name, so the output
            // element can carry a different namespace and local name from where_amI.
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/group/5.0", "where_amI", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // The data must be a Where_amI; any other type fails here with ClassCastException before
        // anything is written.
        Where_amI uddiObject = (Where_amI) data;
        try {
            dataWriter.enter(namespace, localName);
            // Binds the element's namespace to the empty prefix, declaring it the default
            // namespace for this element.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes are written before the body, while the element's start is still open.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // leaving
            dataWriter.leave();
        } catch (IOException e) {
            // Writer I/O failures are rethrown wrapped in MessageCreatingException, which is the
            // only checked exception this method declares.
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes nothing, so Where_amI elements carry no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, Where_amI uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, Where_amI uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        String authInfoField;
        authInfoField = uddiObject.getAuthInfo();
        // A field that Helper.isNull reports is omitted rather than written as an empty element.
        // authInfo is handled before loginName, and that call order is the child order in the
        // output.
        if (!Helper.isNull(authInfoField)) {
            if (mapping.containsKey(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfoField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfoField, "http://ixretia.com/uddi/group/5.0", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfoField, "http://ixretia.com/uddi/group/5.0", "authInfo");
            }
        }
        String loginNameField;
        loginNameField = uddiObject.getLoginName();
        // Same rule for loginName; it is written as a string child element in the group namespace.
        if (!Helper.isNull(loginNameField)) {
            if (mapping.containsKey(new SerializationMappingKey(loginNameField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "loginName")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(loginNameField.getClass().getName(), new QName("http://ixretia.com/uddi/group/5.0", "loginName")));
                StringSerializer.serialize(dataWriter, loginNameField, "http://ixretia.com/uddi/group/5.0", "loginName");
            } else {
                StringSerializer.serialize(dataWriter, loginNameField, "http://ixretia.com/uddi/group/5.0", "loginName");
            }
        }
    }

    /**
     * No references are collected, so this step of the serialization chain does nothing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Fixed identifier of the serialization mechanism this serializer belongs to.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
