/*
 * Writes a PublishingMethod enumeration value as an XML element whose text is the value's
 * enumeration string. The framework entry point picks a serialization mapping from the current
 * endpoint or client context, or else ExtensionMapping's default. It looks there for a custom
 * Serializer and element name keyed by the data's class name. Without one it writes the element
 * under the fixed publishingMethod name in the module's namespace. The element is opened, given
 * attributes, filled with content and closed, in that order.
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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class PublishingMethodSerializer implements XMLSerializer, Serializer {
    /**
     * Shared stateless instance returned by getInstance; it keeps no per-call state.
     */
    public static final PublishingMethodSerializer serializer = new PublishingMethodSerializer();

    public static PublishingMethodSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping  = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping  = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // Checked after the endpoint context, so a client-side mapping replaces an endpoint-side
        // one.
        if (serviceClientContext != null) {
            mapping  = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The key uses the runtime class name of data, so a subclass needs its own mapping entry
        // to be redirected.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publishingMethod")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            // The custom serializer also receives the element namespace and local name from the
            // mapping entry, so an override can rename the element.
            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        }
        else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "publishingMethod", mapping);
        }

    }

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // A value that is not a PublishingMethod fails here with a ClassCastException rather than
        // a MessageCreatingException.
        PublishingMethod uddiObject = (PublishingMethod)data;
        try {
           // Attributes must come after enter and before any content, which is why the attribute
           // step runs between entering the element and writing its body.
           dataWriter.enter(namespace, localName);
           serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
           serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
           dataWriter.leave();
        }
        catch (IOException e) {
            throw new MessageCreatingException(e);
        }
        return;
    }

    /**
     * The element carries no attributes, so this step writes nothing.
     */
    public void serializeAttribute(TokenWriter dataWriter, PublishingMethod uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, PublishingMethod uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {
        // When Helper.isNull reports the value as null, no text is written and the element comes
        // out empty.
        if (!Helper.isNull((Object)uddiObject)) {
            try {
                String enumerationValue = EnumHelper.getEnumValue(uddiObject);
                dataWriter.writeContent(enumerationValue);
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
    }

    /**
     * Nothing to collect: the value is written as plain text.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

 }
