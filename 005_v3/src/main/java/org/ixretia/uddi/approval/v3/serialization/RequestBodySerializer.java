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
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.RequestBody;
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
 *   <element name="requestId" type="#string" map="true"/>
 *   <element name="message" type="#string" minOccurs="0" map="true"/>
 *   <element name="sender" type="#string" minOccurs="0" map="true"/>
 * </structure>
 */
public class RequestBodySerializer implements XMLSerializer, Serializer {

    /**
     * Shared stateless instance, safe to reuse across calls.
     */
    public static final RequestBodySerializer serializer = new RequestBodySerializer();

    public static RequestBodySerializer getInstance() {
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
        // Looks up an override by the runtime class of data and the requestBody QName. On a match,
        // the override's element name is used instead of requestBody.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(),
                                                        new QName("http://ixretia.com/uddi/approval/5.0", "requestBody")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "requestBody", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data,
                          String namespace, String localName,
                          Map mapping) throws MessageCreatingException {

        // A ClassCastException is thrown if data is not a RequestBody.
        RequestBody uddiObject = (RequestBody) data;

        try {
            // Unlike RequestApproverSerializer, this does not reset the default namespace, so
            // children keep whatever prefix binding is in effect.
            dataWriter.enter(namespace, localName);
            this.serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
        // serialize body of the structure
            this.serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            // Closes the element opened by enter; keep the two paired when adding steps.
            dataWriter.leave();

        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

      public void serializeAttribute(TokenWriter dataWriter, RequestBody uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException {

      }

      public void serializeBody(TokenWriter dataWriter, RequestBody uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {

         // requestId is required when reading, yet here it is skipped when null. Output written
         // from a body without an id will be rejected by RequestBodyDeserializer.
         String requestId = uddiObject.getRequestId();
        //string or ID-string serialization
        if (!Helper.isNull(requestId)) {
            if (mapping.containsKey(new SerializationMappingKey(requestId.getClass().getName(),
                                                            new QName("http://ixretia.com/uddi/approval/5.0", "requestId")))) {
                // The mapping value is fetched but not used; both branches write the same string
                // element.
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(requestId.getClass().getName(),
                                                                                        new QName("http://ixretia.com/uddi/approval/5.0", "requestId")));
                StringSerializer.serialize(dataWriter, requestId, "http://ixretia.com/uddi/approval/5.0", "requestId");
            } else {
                StringSerializer.serialize(dataWriter, requestId, "http://ixretia.com/uddi/approval/5.0", "requestId");
            }
        }
         // Output order requestId, message, sender must match the fixed order the deserializer
         // expects.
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
         String sender = uddiObject.getSender();
        //string or ID-string serialization
        if (!Helper.isNull(sender)) {
            if (mapping.containsKey(new SerializationMappingKey(sender.getClass().getName(),
                                                            new QName("http://ixretia.com/uddi/approval/5.0", "sender")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(sender.getClass().getName(),
                                                                                        new QName("http://ixretia.com/uddi/approval/5.0", "sender")));
                StringSerializer.serialize(dataWriter, sender, "http://ixretia.com/uddi/approval/5.0", "sender");
            } else {
                StringSerializer.serialize(dataWriter, sender, "http://ixretia.com/uddi/approval/5.0", "sender");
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
        // Must match the mechanism type that the deserializer reports.
        return "ixretia:xmlser/1.0";
    }
}
