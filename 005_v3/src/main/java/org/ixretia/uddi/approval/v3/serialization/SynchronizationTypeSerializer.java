/*
 * Writes a SynchronizationType enumeration as an XML element whose only content is the enum's text
 * value. The framework entry point chooses a serialization mapping from the current client or
 * endpoint context or the static default table. It then either passes the value to a mapped
 * serializer or writes it under the default element name synchronizationType. The element-level
 * serialize opens the element, runs the empty attribute step and the body step, and closes it.
 */
package org.ixretia.uddi.approval.v3.serialization;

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
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.SynchronizationType;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * XML Serializer class for type SynchronizationType
 *
 *
 */
public class SynchronizationTypeSerializer implements XMLSerializer, Serializer {

    // serializer instance for this class
    public static final SynchronizationTypeSerializer serializer
            = new SynchronizationTypeSerializer();

    public static SynchronizationTypeSerializer getInstance() {
        return serializer;
    }


    /*
     * A method for serialization to a stream.
     *
     */
    public void serialize(TokenWriter dataWriter, Object data,
                          SerializationContext context,
                          SerializationChain next)
    throws MessageCreatingException {
        // The client context is read after the endpoint context, so its entry wins when both
        // exist; only a null result falls back to ExtensionMapping.serializationMapping.
        Map mapping = null;
        ServiceEndpointContext seCtx = Current.getServiceEndpointContext();
        if (seCtx != null) {
            mapping = (Map) seCtx.getContextData().get("serializationMapping");
        }
        ServiceClientContext scCtx = Current.getServiceClientContext();
        if (scCtx != null) {
            mapping = (Map) scCtx.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue value = null;
        // The key combines the runtime class name of data with the element name, so data must not
        // be null here.
        if ((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "synchronizationType")))) != null) {
            // mapping for data found
            Serializer serializer = value.getSerializer();
            String namespace = value.getElement().getNamespaceURI();
            String localName = value.getElement().getLocalPart();
            // A mapped serializer writes under the element name stored in the mapping value
            // instead of synchronizationType.
            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            // default mapping for the data
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "synchronizationType", mapping);
        }
    }

    /*
     * A method for serialization to a stream.
     *
     * Following parameters are provided:
     *
     * namespace, localname - the parent XML element name
     * mapping - map of custon serializers
     */
    public void serialize(TokenWriter dataWriter, Object data,
                          String namespace, String localName, Map mapping)
    throws MessageCreatingException {
        SynchronizationType uddiObject = (SynchronizationType) data;
        try {
            // The element carries only text content, and unlike the Request serializer no
            // default-namespace prefix is bound.
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException ioException) {
                        throw new MessageCreatingException(ioException);
        }
    }

    /**
     * Method to be called from other serializer / deserializers
     */
    public void serializeAttribute(TokenWriter dataWriter,
                                   SynchronizationType uddiObject,
                                   String namespace, String localName, Map mapping)
    throws MessageCreatingException {
    }

    /**
     * Method to be called from other serializer / deserializers
     */
    public void serializeBody(TokenWriter dataWriter,
                              SynchronizationType uddiObject,
                              String namespace, String localName, Map mapping)
    throws MessageCreatingException, IOException {
        // A null value still yields an element, only an empty one, because serialize calls enter
        // and leave whatever the body writes.
        if (!Helper.isNull(uddiObject)) {
            try {
                // EnumHelper turns the constant into its text value; any failure there, runtime
                // ones included, is wrapped into a MessageCreatingException.
                String value = EnumHelper.getEnumValue(uddiObject);
                dataWriter.writeContent(value);
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
    }

    /**
      * Reference grabbing; this type has no object references to grab.
      */
    public void grabReferences(Object data, SerializationContext _context, SerializationChain _chain)
            throws MessageCreatingException {
        // nothing to do
    }



    /** Service initialization **/
    public void init(Configurable _conf) {
    }

    /**
     * Matches the mechanism string of the deserializer, so the pair registers under the same
     * mechanism.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


}
