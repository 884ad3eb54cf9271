package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.TModelInstanceDetails;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfo;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfoArrayList;
import org.ixretia.uddi.client.v2.struct.TModelInstanceInfoArrayListIterator;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * TModelInstanceDetailsSerializer class.
 * 
 */
public class TModelInstanceDetailsSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; it keeps no state between calls.
     */
    public static final TModelInstanceDetailsSerializer serializer = new TModelInstanceDetailsSerializer();


    /** Returns default TModelInstanceDetailsSerializer instance.
     * @return TModelInstanceDetailsSerializer instance
     */
    public static TModelInstanceDetailsSerializer getInstance() {
        return serializer;
    }

    /** From XMLSerializer interface.
     * @param dataWriter tokenWriter where data should be serialized
     * @param data object that should be serialized
     * @param context serialization context
     * @param next serialization chain
     * @exception MessageCreatingException error while serialization
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            // A client context mapping, looked up second, overrides an endpoint one; the static
            // ExtensionMapping is used only when neither is set.
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // The key pairs the runtime class name with the base element, so a registered subclass is
        // written under its own element name and by its own serializer.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelInstanceDetails")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "tModelInstanceDetails", mapping);
        }
    }

    /** From Serializer interface.
     * @param dataWriter tokenWriter where data should be serialized
     * @param data object that should be serialized
     * @param namespace namespace URI
     * @param localName element local name 
     * @param mapping mapping of serializers
     * @exception MessageCreatingException error while serialization
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        TModelInstanceDetails uddiObject = (TModelInstanceDetails)data;

        try {
            // enter and leave must stay paired around the attribute and body writes, so that
            // children are nested inside this element.
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /** TModelInstanceDetails doesn't contain any attributes so this is noop.
     * @param dataWriter tokenWriter where data should be serialized
     * @param uddiObject object that should be serialized
     * @param namespace namespace URI
     * @param localName element local name 
     * @param mapping mapping of serializers
     * @exception MessageCreatingException error while serialization
     */
    public void serializeAttribute(TokenWriter dataWriter, TModelInstanceDetails uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    /** Serializes TModelInstanceDetails body.
     * @param dataWriter tokenWriter where data should be serialized
     * @param uddiObject object that should be serialized
     * @param namespace namespace URI
     * @param localName element local name 
     * @param mapping mapping of serializers
     * @exception MessageCreatingException error while serialization
     */
    public void serializeBody(TokenWriter dataWriter, TModelInstanceDetails uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        // serialize ArrayList of TModelInstanceInfo
        TModelInstanceInfoArrayList tModelInstanceInfoArrayList = uddiObject.getTModelInstanceInfoArrayList();
        // A null or empty list writes no children, so the result is an empty tModelInstanceDetails
        // element.
        if (!Helper.isNull(tModelInstanceInfoArrayList) && tModelInstanceInfoArrayList.size() > 0) {

            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            TModelInstanceInfoArrayListIterator iterator = tModelInstanceInfoArrayList.tModelInstanceInfoArrayListIterator();
            while (iterator.hasNext()) {
                TModelInstanceInfo item = iterator.next();

                // Items are looked up one by one by runtime class, so base and extension items can
                // be mixed within one list.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModelInstanceInfo")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    // Items with no mapping entry are written as plain tModelInstanceInfo in the
                    // v2 namespace.
                    TModelInstanceInfoSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v2", "tModelInstanceInfo", mapping);
                }
            }
        }
    }

    /** This datatype doesn't grab any reference so this is noop.
     * @param data object to serialize
     * @param context serialization context
     * @param next chain of XMLSerializers
     * @exception MessageCreatingException can be thrown from nexts
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    /** From Configurable interface.
     */
    public void init(Configurable configurable) {
    }

    /**
     * Gets mech type.
     * @return mech type
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
