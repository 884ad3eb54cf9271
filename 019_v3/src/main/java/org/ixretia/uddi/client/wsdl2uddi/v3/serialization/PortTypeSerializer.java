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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer of {@link org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortType} objects.
 *
 */
public class PortTypeSerializer implements XMLSerializer, Serializer {

    /**
     * Shared stateless instance returned by getInstance().
     */
    public static final PortTypeSerializer serializer = new PortTypeSerializer();

    /**
     * Get an instance of the class.
     * @return PortTypeSerializer
     */
    public static PortTypeSerializer getInstance() {
        return serializer;
    }

    /**
     * Serialize the input object to the XML-RPC response.
     * 
     * @param output
     *            the tokenized output
     * @param data
     *            the data to be serialized
     * @param serializationContext
     *            serialization context object
     * @param nextLink
     *            the next serialization chain link
     * @exception MessageCreatingException
     */
    public void serialize(TokenWriter output, Object data,
            SerializationContext serializationContext, SerializationChain nextLink)
            throws MessageCreatingException {
        
        // use a serialization mapping from the current endpoint or client context, if any
        Map serializationMapping = null;
        
        ServiceEndpointContext ctx = Current.getServiceEndpointContext();
        if (ctx != null) {
            serializationMapping = (Map)ctx.getContextData().get("serializationMapping");
        }
        
        // As in the deserializer, a client context overrides the endpoint context. The built-in
        // mapping is used only when both give null.
        ServiceClientContext clientCtx = Current.getServiceClientContext();
        if (clientCtx != null) {
            serializationMapping = (Map)clientCtx.getContextData().get("serializationMapping");
        }
        
        if (serializationMapping == null) {
            serializationMapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue mappingEntry = null;

        // The lookup key is the runtime class name of the data, so a PortType subclass can be
        // written with its own serializer and element name.
        if ((mappingEntry = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType")))) != null) {
            Serializer serializer = mappingEntry.getSerializer();
            String namespaceURI = mappingEntry.getElement().getNamespaceURI();
            String localPart = mappingEntry.getElement().getLocalPart();
            serializer.serialize(output, data, namespaceURI, localPart, serializationMapping);
        } else {
            // When no mapping entry exists, the default element name portType in the wsdl2uddi
            // namespace is written.
            serialize(output, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", serializationMapping);
        }
        
    }

    /**
     * Serialize the input object to the XML-RPC response.
     * @param output the tokenized output
     * @param data to be serialized
     * @param namespaceUri namespace of the element
     * @param elementName local name of the element
     * @param serializationMapping serialization mapping
     * @throws MessageCreatingException
     */
    public void serialize(TokenWriter output, Object data, String namespaceUri, String elementName, Map serializationMapping) throws MessageCreatingException {

        PortType uddiObject = (PortType) data;

        try {
            // Attributes must be written straight after entering the element and before any child
            // content. Writing the body first would produce invalid output.
            output.enter(namespaceUri, elementName);
            serializeAttribute(output, uddiObject, namespaceUri, elementName, serializationMapping);
            serializeBody(output, uddiObject, namespaceUri, elementName, serializationMapping);
            output.leave();

        } catch (java.io.IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Serializes attributes of the UDDI object.
     * @param output the tokenized output
     * @param uddiObject the object to be serialized
     * @param namespaceUri ignored
     * @param elementName ignored
     * @param serializationMapping ignored
     * @exception MessageCreatingException
     *                all exceptions are wrapped in this class
     */
    public void serializeAttribute(TokenWriter output, PortType uddiObject, String namespaceUri, String elementName, Map serializationMapping) throws MessageCreatingException {

        String attributeValue;

        attributeValue = uddiObject.getName();
        // Null fields are left out entirely. For example, a PortType without a namespace is
        // written with no namespace attribute, and the deserializer will then reject that output.
        if (!(Helper.isNull(attributeValue))) {
            String value = String.valueOf(attributeValue);
            StringSerializer.serializeAttribute(output, value, "", "name");
        }
        attributeValue = uddiObject.getNamespace();
        if (!(Helper.isNull(attributeValue))) {
            String value = String.valueOf(attributeValue);
            StringSerializer.serializeAttribute(output, value, "", "namespace");
        }
        PublishingMethod publishingMethod;
        publishingMethod = uddiObject.getPublishingMethod();
        if (!(Helper.isNull(publishingMethod))) {
            try {
                // The enum is written as its wire string from EnumHelper. Any failure in that
                // conversion is wrapped into MessageCreatingException.
                StringSerializer.serializeAttribute(output, EnumHelper.getEnumValue(publishingMethod), "", "publishingMethod");
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
    }

    /**
     * Serializes members of the UDDI object.
     * @param output the tokenized output
     * @param uddiObject the object to be serialized
     * @param namespaceUri ignored
     * @param elementName ignored
     * @param serializationMapping serialization mapping
     * @exception MessageCreatingException
     *                all non-IO exceptions are wrapped in this class
     * @exception java.io.IOException
     *                IO exceptions
     */
    public void serializeBody(TokenWriter output, PortType uddiObject, String namespaceUri, String elementName, Map serializationMapping) throws MessageCreatingException, IOException {

        SerializationMappingValue mappingEntry;

            String tModelKey;
            tModelKey = uddiObject.getTModelKey();
            // tModelKey takes priority: when it is set, the tModel is never written, even if one
            // is present. This matches the deserializer, which reads only one of the two.
            if (!(Helper.isNull(tModelKey))) {
                // Whether or not a mapping entry exists, the key is written as a plain string
                // under the fixed UDDI v3 element name.
                if (serializationMapping.containsKey(new SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")))) {
                    mappingEntry = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")));
                    StringSerializer.serialize(output, tModelKey, "urn:uddi-org:api_v3", "tModelKey");
                } else {
                    StringSerializer.serialize(output, tModelKey, "urn:uddi-org:api_v3", "tModelKey");
                }
            } else {
                TModel tModel;
                tModel = uddiObject.getTModel();
                if (!(Helper.isNull(tModel))) {
                    // A mapped tModel class is written by its registered serializer under its
                    // mapped element. Otherwise the standard TModelSerializer writes a UDDI v3
                    // tModel element.
                    if (serializationMapping.containsKey(new SerializationMappingKey(tModel.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModel")))) {
                        mappingEntry = (SerializationMappingValue) serializationMapping.get(new SerializationMappingKey(tModel.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModel")));
                        mappingEntry.getSerializer().serialize(output, tModel, mappingEntry.getElement().getNamespaceURI(), mappingEntry.getElement().getLocalPart(), serializationMapping);
                    } else {
                        TModelSerializer.getInstance().serialize(output, tModel, "urn:uddi-org:api_v3", "tModel", serializationMapping);
                    }
                }
            }
    }

    /**
     * Does nothing.
     * @param data ignored
     * @param serializationContext ignored
     * @param nextLink ignored
     * @exception MessageCreatingException
     *                all exceptions are wrapped in this class
     */
    public void grabReferences(Object data, SerializationContext serializationContext, SerializationChain nextLink) throws MessageCreatingException {
    }

    /**
     * Does nothing.
     * @param config ignored
     */
    public void init(Configurable config) {
    }

    /**
     * Get the mechanism type to be used.
     * @return String
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
