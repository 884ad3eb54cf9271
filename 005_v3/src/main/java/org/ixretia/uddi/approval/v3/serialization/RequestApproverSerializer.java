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
import org.ixretia.uddi.approval.v3.struct.RequestApprover;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * <structure>
 *   <attribute name="xmlns" type="#string" fixed="[ApprovalService namespace]" always-serialize="true"/>
 *   <element name="approvalKeys" type="ApprovalKeys" minOccurs="0" map="true"/>
 *   <element name="requestorName" type="#string" minOccurs="0" map="true"/>
 *   <element name="message" type="#string" minOccurs="0" map="true"/>
 *   <element name="authInfo" type="#string" minOccurs="0" map="true"/>
 * </structure>
 */
public class RequestApproverSerializer implements XMLSerializer, Serializer{

    /**
     * Shared single instance; the class holds no fields, so one object can serve all callers at
     * the same time.
     */
    public static final RequestApproverSerializer serializer = new RequestApproverSerializer();

    public static RequestApproverSerializer getInstance() {
        return serializer;
    }

    /**
     * <p>Serializes the given <code>data</code> to the given <code>dataWriter</code>,
     * using a serializer registered in the current serialization mapping if there is one.</p>
     *
     * @param dataWriter The TokenWriter to which the data should be serialized.
     * @param data The data to serialize.
     * @param context The SerializationContext.
     * @param next The SerializationChain.
     *
     * @throws org.garnetor.xmlrpc.MessageCreatingException if something goes wrong.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {

        // Mapping lookup order: endpoint context first, then client context, then the static
        // extension mapping. A client context that is present overrides the endpoint mapping even
        // when its own entry is null, and only then does the static fallback apply.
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
        // The key pairs the runtime class name of data with this element's QName. A subclass
        // registered under its own name can therefore take over output, writing under the element
        // name stored in the mapping value.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(),
                                                new QName("http://ixretia.com/uddi/approval/5.0", "requestApprover")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // No override is registered, so the element is written as requestApprover in the
            // approval namespace.
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "requestApprover", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data,
                          String namespace, String localName,
                          Map mapping) throws MessageCreatingException {

        // A ClassCastException is thrown here if data is not a RequestApprover; only IOException
        // is wrapped below.
        RequestApprover uddiObject = (RequestApprover) data;

        try {
            dataWriter.enter(namespace, localName);
            // Changing default namespace
            dataWriter.setPrefixForNamespace("",  namespace);
            this.serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
        // serialize body of the structure
            this.serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // leave must pair with enter. If an IOException is thrown in between, the element
            // stays open and the exception is wrapped.
            dataWriter.leave();

        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

      /**
       * Does nothing. The fixed xmlns attribute in the class description comes from the
       * default-namespace call in serialize.
       */
      public void serializeAttribute(TokenWriter dataWriter, RequestApprover uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException {

      }

      public void serializeBody(TokenWriter dataWriter, RequestApprover uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {

         // Child order here sets element order in the output: approvalKeys, requestorName,
         // message, authInfo. Every field is optional and is skipped when Helper.isNull reports it
         // null.
         ApprovalKeys approvalKeys = uddiObject.getApprovalKeys();
        //object serialization
        if (!Helper.isNull(approvalKeys)) {
            // A mapped serializer for approvalKeys also chooses the element name it writes under.
            // Otherwise ApprovalKeysSerializer writes it as approvalKeys.
            if ((mapping.containsKey(new SerializationMappingKey(approvalKeys.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys"))))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(approvalKeys.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys")));
                serializationMappingValue.getSerializer().serialize(dataWriter, approvalKeys, serializationMappingValue.getElement().getNamespaceURI(),
                        serializationMappingValue.getElement().getLocalPart(), mapping);
            } else {
                ApprovalKeysSerializer.getInstance().serialize(dataWriter, approvalKeys, "http://ixretia.com/uddi/approval/5.0", "approvalKeys", mapping);
            }
        }
         String requestorName = uddiObject.getRequestorName();
        //string or ID-string serialization
        if (!Helper.isNull(requestorName)) {
            if (mapping.containsKey(new SerializationMappingKey(requestorName.getClass().getName(),
                                                            new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")))) {
                // The mapping value is fetched but not used; both branches write the same plain
                // string element.
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(requestorName.getClass().getName(),
                                                                                        new QName("http://ixretia.com/uddi/approval/5.0", "requestorName")));
                StringSerializer.serialize(dataWriter, requestorName, "http://ixretia.com/uddi/approval/5.0", "requestorName");
            } else {
                StringSerializer.serialize(dataWriter, requestorName, "http://ixretia.com/uddi/approval/5.0", "requestorName");
            }
        }
         String message = uddiObject.getMessage();
        //string or ID-string serialization
        if (!Helper.isNull(message)) {
            if (mapping.containsKey(new SerializationMappingKey(message.getClass().getName(),
                                                            new QName("http://ixretia.com/uddi/approval/5.0", "message")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(message.getClass().getName(),
                                                                                        new QName("http://ixretia.com/uddi/approval/5.0", "message")));
                StringSerializer.serialize(dataWriter, message, "http://ixretia.com/uddi/approval/5.0", "message");
            } else {
                StringSerializer.serialize(dataWriter, message, "http://ixretia.com/uddi/approval/5.0", "message");
            }
        }
         // authInfo is written last and only when present.
         String authInfo = uddiObject.getAuthInfo();
        //string or ID-string serialization
        if (!Helper.isNull(authInfo)) {
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(),
                                                            new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(),
                                                                                        new QName("http://ixretia.com/uddi/approval/5.0", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval/5.0", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "http://ixretia.com/uddi/approval/5.0", "authInfo");
            }
        }
      }

    /**
     * <p>Grabs UUID references from <code>data</code>. This structure holds none,
     * so nothing is done.</p>
     *
     * @param data    The object that possibly contains UUID references.
     * @param context The SerializationContext.
     * @param next    The SerializationChain.
     *
     * @throws org.garnetor.xmlrpc.MessageCreatingException
     *          if something goes wrong.
     */
    public void grabReferences(Object data, SerializationContext context,
                               SerializationChain next) throws MessageCreatingException {

    }

    /**
     * This is the first thing called after the instance is created.
     * Nothing needs to be configured here.
     *
     * @param conf This parameters specifies the config.
     */
    public void init(Configurable conf) {

    }

    /**
     * By "realizer-type" we mean the representation the Mechanism uses
     * to work with the data it serializes/deserializes. It might be
     * Java DOM, JAXP DOM or some other document representation. Each
     * MessageMechanism used by the application has to have the same
     * realizer-type. This method is used by the platform to check that.
     *
     * @return The "realizer-type" of the MessageMechanism.
     */
    public String getMechanismType() {
        // Must match the mechanism type of the other serializers in use, or the platform rejects
        // the mismatch.
        return "ixretia:xmlser/1.0";
    }
}
