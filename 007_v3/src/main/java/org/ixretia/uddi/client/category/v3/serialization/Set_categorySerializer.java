/*
 * Writes a Set_category object as a set_category XML element. The framework entry point picks a
 * serialization mapping from the current endpoint or client context, or from the default
 * ExtensionMapping table. A serializer registered for the object's class can take over; otherwise
 * the element is written here. The body emits authInfo, oldKeyedReference and category in the
 * order the deserializer reads them, skipping values that Helper.isNull rejects. For the two
 * structured children, a mapping entry for the child's runtime class can swap in another
 * serializer and element name.
 */
package org.ixretia.uddi.client.category.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.category.v3.struct.Category;
import org.ixretia.uddi.client.category.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.category.v3.struct.Set_category;
import org.ixretia.uddi.client.category.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v3.serialization.KeyedReferenceSerializer;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class is serializer for the type
 * "set_category".
 */
public class Set_categorySerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class has no other fields.
     */
    public static final Set_categorySerializer serializer = new Set_categorySerializer();

    public static Set_categorySerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point; context and next are not used. The lookup key is the object's runtime
     * class name plus the set_category QName, so a subclass can be registered with its own
     * serializer and element.
     */
    public void serialize(TokenWriter dataWriter, Object data,
            SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current
                .getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get(
                    "serializationMapping");
        }
        // The client context is read second, so it replaces the endpoint map when both contexts
        // exist, even when its entry is null.
        ServiceClientContext serviceClientContext = Current
                .getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get(
                    "serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue serializationMappingValue = null;
        // A matching entry supplies both the serializer and the element QName to write, so the
        // output element need not be set_category.
        if ((serializationMappingValue = (SerializationMappingValue) mapping
                .get(new SerializationMappingKey(data.getClass().getName(),
                        new QName("http://ixretia.com/uddi/category/v3/5.0",
                                "set_category")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement()
                    .getNamespaceURI();
            String localPart = serializationMappingValue.getElement()
                    .getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart,
                    mapping);
        }
        else {
            serialize(dataWriter, data,
                    "http://ixretia.com/uddi/category/v3/5.0",
                    "set_category", mapping);
        }
    }

    /**
     * Writes one complete element under the given name. Any IOException from the writer is
     * rethrown as a MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data,
            String namespace, String localName, Map mapping)
            throws MessageCreatingException {
        Set_category uddiObject = (Set_category) data;
        try {
            dataWriter.enter(namespace, localName);
            // Binds the empty prefix to the element's namespace, so children in that namespace can
            // be written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes have to be written right after enter, before any body content, which is
            // why this call precedes serializeBody.
            serializeAttribute(dataWriter, uddiObject, namespace, localName,
                    mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter,
            Set_category uddiObject, String namespace, String localName,
            Map mapping) throws MessageCreatingException {
    }

    /**
     * Writes the children in the fixed order authInfo, oldKeyedReference, category, the only order
     * the deserializer accepts. Children always go in the category namespace, whatever namespace
     * the parent element was given.
     */
    public void serializeBody(TokenWriter dataWriter,
            Set_category uddiObject, String namespace, String localName,
            Map mapping) throws MessageCreatingException, IOException {
        {
            String authInfo = uddiObject.getAuthInfo();
            // A value that Helper.isNull rejects is omitted, which matches the deserializer
            // treating authInfo as optional.
            if (!Helper.isNull(authInfo)) {
                // Whether or not the mapping has an entry for authInfo, the value is written as
                // plain text under the authInfo element in the category namespace.
                if (mapping
                        .containsKey(new SerializationMappingKey(authInfo
                                .getClass().getName(), new QName(
                                "http://ixretia.com/uddi/category/v3/5.0",
                                "authInfo")))) {
                    SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping
                            .get(new SerializationMappingKey(authInfo
                                    .getClass().getName(), new QName(
                                    "http://ixretia.com/uddi/category/v3/5.0",
                                    "authInfo")));
                    StringSerializer.serialize(dataWriter, authInfo,
                            "http://ixretia.com/uddi/category/v3/5.0",
                            "authInfo");
                }
                else {
                    StringSerializer.serialize(dataWriter, authInfo,
                            "http://ixretia.com/uddi/category/v3/5.0",
                            "authInfo");
                }
            }
        }
        {
            KeyedReference oldKeyedReference = uddiObject
                    .getOldKeyedReference();
            // Omitted when Helper.isNull reports it missing; the deserializer rejects a
            // set_category without this element.
            if (!Helper.isNull(oldKeyedReference)) {
                // An entry keyed by the reference's runtime class name selects its serializer and
                // element QName. Otherwise the standard KeyedReference serializer writes it as
                // oldKeyedReference.
                if (mapping.containsKey(new SerializationMappingKey(
                        oldKeyedReference.getClass().getName(), new QName(
                                "http://ixretia.com/uddi/category/v3/5.0",
                                "oldKeyedReference")))) {
                    SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping
                            .get(new SerializationMappingKey(oldKeyedReference
                                    .getClass().getName(), new QName(
                                    "http://ixretia.com/uddi/category/v3/5.0",
                                    "oldKeyedReference")));
                    serializationMappingValue.getSerializer().serialize(
                            dataWriter,
                            oldKeyedReference,
                            serializationMappingValue.getElement()
                                    .getNamespaceURI(),
                            serializationMappingValue.getElement()
                                    .getLocalPart(), mapping);
                }
                else {
                    KeyedReferenceSerializer.getInstance().serialize(
                            dataWriter, oldKeyedReference,
                            "http://ixretia.com/uddi/category/v3/5.0",
                            "oldKeyedReference", mapping);
                }
            }
        }
        {
            Category category = uddiObject.getCategory();
            // Omitted when missing, as above, although reading requires a category.
            if (!Helper.isNull(category)) {
                // Lookup by the category's runtime class lets a subclass be written by its
                // registered serializer under its own element. The default is CategorySerializer
                // with the name category.
                if (mapping.containsKey(new SerializationMappingKey(category
                        .getClass().getName(), new QName(
                        "http://ixretia.com/uddi/category/v3/5.0", "category")))) {
                    SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping
                            .get(new SerializationMappingKey(category.getClass()
                                    .getName(), new QName(
                                    "http://ixretia.com/uddi/category/v3/5.0",
                                    "category")));
                    serializationMappingValue.getSerializer().serialize(
                            dataWriter,
                            category,
                            serializationMappingValue.getElement()
                                    .getNamespaceURI(),
                            serializationMappingValue.getElement()
                                    .getLocalPart(), mapping);
                }
                else {
                    CategorySerializer.getInstance().serialize(dataWriter,
                            category, "http://ixretia.com/uddi/category/v3/5.0",
                            "category", mapping);
                }
            }
        }
    }

    public void grabReferences(Object data, SerializationContext context,
            SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Matches the mechanism type reported by Set_categoryDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
