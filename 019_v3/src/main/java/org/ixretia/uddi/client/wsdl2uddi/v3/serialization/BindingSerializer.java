/*
 * Writes a Binding as an XML element and is the counterpart of BindingDeserializer. The chain
 * entry point picks the serialization mapping from the current endpoint or client context, falling
 * back to ExtensionMapping. It then either delegates to a serializer registered for the object's
 * class or writes the default wsdl2uddi binding element itself. The direct path opens the element,
 * writes name, namespace and publishingMethod as unqualified attributes, and then the body: a
 * tModelKey element when a key is set, otherwise a tModel element when one is set.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

import com.garnetor.wasp.serialization.EnumHelper;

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
import org.ixretia.uddi.client.v3.serialization.TModelSerializer;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BindingSerializer implements XMLSerializer, Serializer {
    /**
     * Single shared instance returned by getInstance; there are no instance fields.
     */
    public static final BindingSerializer serializer = new BindingSerializer();

    public static BindingSerializer getInstance() {
        return serializer;
    }


    /**
     * The client entry replaces the endpoint entry when both contexts exist, and a null result
     * falls back to the static mapping.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
        Map mapping = null;

        /** server side mapping */
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        /** client side mapping */
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        /** if no mapping then take it from ExtensionMapping class */
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The lookup key is the runtime class name of data plus the binding element name, so a
        // registered entry can replace both the serializer and the element name written. Example:
        // with no entry for Binding, the default binding element in the wsdl2uddi namespace is
        // written.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "binding", mapping);
        }
    }


    /**
     * Assumes data is a Binding, since the cast fails before any output for other types.
     * Attributes are written between enter and the body so they belong to the element just opened.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
            throws MessageCreatingException {
        Binding uddiObject = (Binding) data;
        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Each attribute is skipped when Helper.isNull reports its value, so an unset field produces
     * no attribute; the deserializer rejects a binding that lacks name or namespace.
     */
    public void serializeAttribute(TokenWriter dataWriter, Binding uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException {
        String nameField = uddiObject.getName();
        if (!Helper.isNull(nameField)) {
            StringSerializer.serializeAttribute(dataWriter, nameField, "",  "name" );
        }
        String namespaceField = uddiObject.getNamespace();
        if (!Helper.isNull(namespaceField)) {
            StringSerializer.serializeAttribute(dataWriter, namespaceField, "",  "namespace" );
        }
        PublishingMethod publishingMethodField = uddiObject.getPublishingMethod();
        if (!Helper.isNull(publishingMethodField)) {
            try {
                // publishingMethod is written as the enumeration's value text from EnumHelper, and
                // any failure there becomes a MessageCreatingException.
                StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(publishingMethodField), "",  "publishingMethod" );
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
      }

    /**
     * tModelKey and tModel are exclusive on output: when a key is set, the tModel object is not
     * written, which matches the deserializer reading only one of them.
     */
    public void serializeBody(TokenWriter dataWriter, Binding uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {
            String tModelKeyField = uddiObject.getTModelKey();
            // The key is written as a string element in the UDDI v3 namespace.
            if (!Helper.isNull(tModelKeyField)) {
                // mapping of tModelKey (optional element, can't be an array)
               if (mapping.containsKey(new SerializationMappingKey(tModelKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")))) {
                    SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(tModelKeyField.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")));
                    StringSerializer.serialize(dataWriter, tModelKeyField, "urn:uddi-org:api_v3",  "tModelKey" );
               } else {
                    StringSerializer.serialize(dataWriter, tModelKeyField, "urn:uddi-org:api_v3",  "tModelKey" );
               }
            } else  {
                TModel tModelField = uddiObject.getTModel();
                if (!Helper.isNull(tModelField)) {
                    // mapping for custom serialize TModel (optional element, can't be an array)
                    if (mapping.containsKey(new SerializationMappingKey(tModelField.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModel")))) {
                        // A mapping entry for the tModel's runtime class supplies both the
                        // serializer and the element name used in place of the default UDDI v3
                        // tModel.
                        SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(tModelField.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModel")));
                        serializationMappingValue.getSerializer().serialize(dataWriter, tModelField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
                    } else {
                        // default
                        TModelSerializer.getInstance().serialize(dataWriter, tModelField, "urn:uddi-org:api_v3",  "tModel" , mapping);
                    }
                }
             }
    }

    /**
     * References are not collected; the method does nothing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Same mechanism identifier as BindingDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
