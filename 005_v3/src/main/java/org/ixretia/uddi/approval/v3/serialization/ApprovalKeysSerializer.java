package org.ixretia.uddi.approval.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.v3.struct.ApprovalKeys;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Writes an ApprovalKeys as an element with keys4Saving and then keys4Deletion, each left out when
 * Helper.isNull holds for it.
 */
public class ApprovalKeysSerializer implements XMLSerializer, Serializer {

    /**
     * A single shared instance; the serializer keeps no per-call fields.
     */
    static public final ApprovalKeysSerializer serializer = new ApprovalKeysSerializer();

    static public ApprovalKeysSerializer getInstance() {
        return serializer;
    }

    /**
     * This method looks into context data thru Current, if contextData
     * does not contains any extension mapping uses default mapping.
     * If contextData does not contains serialization mapping and
     * default mapping contains no suitable entry, serializer uses
     * default serialization scheme.
     *
     * @param dataWriter
     * @param data
     * @param context
     * @param nextLayerSerializer
     *
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain nextLayerSerializer) throws MessageCreatingException {


        // As in the deserializer, a client-context mapping overrides an endpoint one, and the
        // static default is used only when both are missing.
        Map mapping = null;
        ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();

        if (endpointContext != null) {
            mapping = (Map) endpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext clientContext = Current.getServiceClientContext();
        if (clientContext != null) {
          mapping = (Map) clientContext.getContextData().get("serializationMapping");
        }



        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;

        SerializationMappingValue mappingValue = null;

        // The lookup key pairs the runtime class name with the approvalKeys element, so a subclass
        // of ApprovalKeys may be given its own serializer and element name.
        if ( (mappingValue  = (SerializationMappingValue) mapping.get(new SerializationMappingKey( data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys") ) )) != null ) {
            // specialized serializer was found
            Serializer userSerializer = mappingValue.getSerializer();
            // The registered element name replaces approvalKeys on the wire.
            String namespace = mappingValue.getElement().getNamespaceURI();
            String localname = mappingValue.getElement().getLocalPart();
            userSerializer.serialize(dataWriter, data, namespace, localname, mapping);

        } else
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "approvalKeys", mapping); // generic serializer used
    }

    /**
     * Serializes object of class ApprovalKeys to the token writer
     *
     * @param dataWriter
     * @param data
     * @param namespace
     * @param localname
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localname, Map mapping) throws MessageCreatingException {

        ApprovalKeys uddiObject = (ApprovalKeys) data;

        try {
            // The attributes have to be written after enter and before the body, because no
            // attribute can follow a child element.
            dataWriter.enter(namespace, localname);
            serializeAttribute(dataWriter, uddiObject, namespace, localname, mapping);  // serialize attributes
            serializeBody(dataWriter, uddiObject, namespace, localname, mapping);       // serialize core part of object

            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }

    }

    /**
     * Serializes core parts of the object to the token writer
     *
     * @param dataWriter, 	tokenWriter to write
     * @param approvalKeysObject,  	data object to be serialized
     *
     */
    public void serializeBody(TokenWriter dataWriter, ApprovalKeys approvalKeysObject, String namespace, String localname, Map mapping) throws MessageCreatingException, IOException {




        // keys4Saving must come before keys4Deletion, because the deserializer only accepts that
        // order.
        org.ixretia.uddi.approval.v3.struct.Keys keys4Saving = approvalKeysObject.getKeys4Saving();

        if (!Helper.isNull(keys4Saving)) {
                // Looked up by the child's runtime class, so a Keys subclass can use its own
                // serializer and element name.
                if (mapping.containsKey(new SerializationMappingKey(keys4Saving.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "keys4Saving") ) )) { // specialized serializer was found
                    SerializationMappingValue mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(keys4Saving.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "keys4Saving") ) );
                    Serializer userSerializer = mappingValue.getSerializer();
                    userSerializer.serialize(dataWriter, keys4Saving, mappingValue.getElement().getNamespaceURI(), mappingValue.getElement().getLocalPart(),mapping);
                } else // generic serializer used
                    KeysSerializer.getInstance().serialize(dataWriter, keys4Saving,  "http://ixretia.com/uddi/approval/5.0", "keys4Saving", mapping);

        }




        org.ixretia.uddi.approval.v3.struct.Keys keys4Deletion = approvalKeysObject.getKeys4Deletion();

        // A missing keys4Deletion writes nothing, and reading it back leaves the field unset.
        if (!Helper.isNull(keys4Deletion)) {
                if (mapping.containsKey(new SerializationMappingKey(keys4Deletion.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "keys4Deletion") ) )) { // specialized serializer was found
                    SerializationMappingValue mappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(keys4Deletion.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "keys4Deletion") ) );
                    Serializer userSerializer = mappingValue.getSerializer();
                    userSerializer.serialize(dataWriter, keys4Deletion, mappingValue.getElement().getNamespaceURI(), mappingValue.getElement().getLocalPart(),mapping);
                } else // generic serializer used
                    KeysSerializer.getInstance().serialize(dataWriter, keys4Deletion,  "http://ixretia.com/uddi/approval/5.0", "keys4Deletion", mapping);

        }



    }

    /**
     * Serializes attribute of the object; ApprovalKeys has none
     *
     * @param dataWriter, 	tokenWriter to write
     * @param approvalKeysObject,  	data object to be serialized
     *
     */
    public void serializeAttribute(TokenWriter dataWriter, ApprovalKeys approvalKeysObject, String namespace, String localname, Map mapping) throws MessageCreatingException {

    }

    /**
     * ApprovalKeys holds no references, so there is nothing to grab.
     *
     * @param referencingObject 	object to grab referenceId from
     * @param context			serialization context
     * @param nextLayerSerializer	next layer serializer
     *
     */
    public void grabReferences(Object referencingObject, SerializationContext context, SerializationChain nextLayerSerializer) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
