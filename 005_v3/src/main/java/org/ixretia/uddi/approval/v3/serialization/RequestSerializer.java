/*
 * Writes a Request object as an XML element in the approval namespace, with one child element for
 * each field that is not null. The framework entry point picks a serialization mapping from the
 * current service client or endpoint context, or falls back to the static ExtensionMapping table.
 * It then either hands the object to a mapped serializer or writes it under the default element
 * name request. The element-level serialize opens the element, makes its namespace the default,
 * runs the attribute and body steps, and closes it. Other serializers can call those steps
 * directly to reuse this type's content.
 */
package org.ixretia.uddi.approval.v3.serialization;

import java.io.IOException;
import java.util.Date;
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
import org.ixretia.uddi.approval.v3.struct.Request;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.DateSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * XML Serializer class for type Request
 *
 *
 */
public class RequestSerializer implements XMLSerializer, Serializer {

    // serializer instance for this class
    public static final RequestSerializer serializer
            = new RequestSerializer();

    /**
     * Returns the shared instance created when the class loads; it has no instance fields, so one
     * instance serves every call.
     */
    public static RequestSerializer getInstance() {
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
        // The endpoint context is read first and the client context second, so when both exist the
        // client's entry replaces the endpoint's, even when that entry is absent; only a null
        // result falls back to the static default table.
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
        // The lookup key pairs the runtime class name of data with the element name request, so
        // data must not be null, and a subclass registered under its own class name can be routed
        // to a different serializer.
        if ((value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "request")))) != null) {
            // mapping for data found
            Serializer serializer = value.getSerializer();
            // The mapped serializer writes under the element name stored in the mapping value, not
            // request, and receives the same mapping so that nested fields resolve through it too.
            String namespace = value.getElement().getNamespaceURI();
            String localName = value.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, localName, mapping);
        } else {
            // default mapping for the data
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "request", mapping);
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
        // The cast accepts only a Request; only an IOException from the writer is wrapped, so a
        // failed cast propagates unchanged.
        Request uddiObject = (Request) data;
        try {
            dataWriter.enter(namespace, localName);
            // Binding the empty prefix to this element's namespace makes it the default namespace,
            // so child elements in that namespace can be written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // leave closes the element opened by enter; an IOException anywhere in between skips
            // it and is rethrown wrapped in MessageCreatingException.
            dataWriter.leave();
        } catch (IOException ioException) {
                        throw new MessageCreatingException(ioException);
        }
    }

    /**
     * Method to be called from other serializer / deserializers
     */
    public void serializeAttribute(TokenWriter dataWriter,
                                   Request uddiObject,
                                   String namespace, String localName, Map mapping)
    throws MessageCreatingException {
    }

    /**
     * Method to be called from other serializer / deserializers
     */
    public void serializeBody(TokenWriter dataWriter,
                              Request uddiObject,
                              String namespace, String localName, Map mapping)
    throws MessageCreatingException, IOException {
        // Fields are written in the fixed order requestId, requestorName, time, approvalKeys,
        // message, and that order fixes the child element order in the output; a field that
        // Helper.isNull reports as null produces no element at all.
        String requestId = uddiObject.getRequestId();
        if (!Helper.isNull(requestId)) {
            // In both branches the string is written by StringSerializer under the element name
            // requestId; the same holds for requestorName and message below.
            if (mapping.containsKey(new SerializationMappingKey(requestId.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestId")))) {
                SerializationMappingValue value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(requestId.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestId")));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, requestId, "http://ixretia.com/uddi/approval/5.0", "requestId");
            } else {
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, requestId, "http://ixretia.com/uddi/approval/5.0", "requestId");
            }
        }
        String requestorName = uddiObject.getRequestorName();
        if (!Helper.isNull(requestorName)) {
            if (mapping.containsKey(new SerializationMappingKey(requestorName.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")))) {
                SerializationMappingValue value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(requestorName.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, requestorName, "http://ixretia.com/uddi/approval/5.0", "requestorName");
            } else {
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, requestorName, "http://ixretia.com/uddi/approval/5.0", "requestorName");
            }
        }
        // The date is written by DateSerializer under the element name time in either branch.
        Date time = uddiObject.getTime();
        if (!Helper.isNull(time)) {
            if (mapping.containsKey(new SerializationMappingKey(time.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "time")))) {
                SerializationMappingValue value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(time.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "time")));
                DateSerializer.serialize(dataWriter, time, "http://ixretia.com/uddi/approval/5.0", "time");
            } else {
                DateSerializer.serialize(dataWriter, time, "http://ixretia.com/uddi/approval/5.0", "time");
            }
        }
        ApprovalKeys approvalKeys = uddiObject.getApprovalKeys();
        if (!Helper.isNull(approvalKeys)) {
            // For approvalKeys a mapping entry takes effect: a mapped serializer writes it under
            // the mapped element name, otherwise ApprovalKeysSerializer writes it as approvalKeys;
            // either way the mapping is passed on so the nested type can look up its own fields.
            if (mapping.containsKey(new SerializationMappingKey(approvalKeys.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys")))) {
                SerializationMappingValue value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(approvalKeys.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys")));
                value.getSerializer().serialize(dataWriter, approvalKeys, value.getElement().getNamespaceURI(), value.getElement().getLocalPart(), mapping);
            } else {
                ApprovalKeysSerializer.getInstance().serialize(dataWriter, approvalKeys, "http://ixretia.com/uddi/approval/5.0", "approvalKeys", mapping);
            }
        }
        String message = uddiObject.getMessage();
        if (!Helper.isNull(message)) {
            if (mapping.containsKey(new SerializationMappingKey(message.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "message")))) {
                SerializationMappingValue value = (SerializationMappingValue)mapping.get(new SerializationMappingKey(message.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "message")));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, message, "http://ixretia.com/uddi/approval/5.0", "message");
            } else {
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, message, "http://ixretia.com/uddi/approval/5.0", "message");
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
     * The same mechanism string is returned by the SynchronizationType serializer and
     * deserializer, so all three register under one mechanism.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


}
