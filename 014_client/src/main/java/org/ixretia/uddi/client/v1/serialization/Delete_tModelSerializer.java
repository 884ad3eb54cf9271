package org.ixretia.uddi.client.v1.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.Delete_tModel;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for Delete_tModel object.
 */
public class Delete_tModelSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {

    /**
     * Static instance of the serializer.
     */
    public static final Delete_tModelSerializer serializer = new Delete_tModelSerializer();
    /**
     * Return static serializer.
     * @return serializer
     */
    public static Delete_tModelSerializer getInstance() {
        // Returns the single shared serializer; it keeps no state between calls.
        return serializer;
    }

    /**
     * Serializes data from <code>data</code> into <code>dataWriter</code>. In this method the correct serializer from mapping will be found based on
     * data class. The serialization proces will be then forwarded into it.
     *
     * @param dataWriter configured serializer in chain
     * @param data data to be serialized
     * @param context current context
     * @param next next chain of serializers
     * @exception org.garnetor.xmlrpc.MessageCreatingException error in creating message
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
                   throws MessageCreatingException {
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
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
        // A mapping keyed by the runtime class name lets a subclass be written under a different
        // element name with its own serializer.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "delete_tModel")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // With no registered mapping, the element is written as delete_tModel in the UDDI
            // namespace.
            serialize(dataWriter, data, "urn:uddi-org:api", "delete_tModel", mapping);
        }
    }

    /**
     * The object will be serialized and the data are written into <code>dataWriter</code>
     *
     * @param dataWriter configured serializer in chain
     * @param data data to be serialized
     * @param namespace element namespace
     * @param localName element local name
     * @param mapping mapping of serializers for elements
     * @exception org.garnetor.xmlrpc.MessageCreatingException error in creating message
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
                   throws MessageCreatingException {
        Delete_tModel uddiObject = (Delete_tModel)data;
        try {
            // Attributes must be written after enter and before any child elements, so this order
            // is required.
            dataWriter.enter(namespace, localName);
            /* sets default namespace */
            dataWriter.setPrefixForNamespace("", namespace);
            // attribute serialization
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            // element serializatin
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * The attributes of the object will be serialized and the data are written into <code>dataWriter</code>
     *
     * @param dataWriter configured serializer in chain
     * @param uddiObject object whose attributes are serialized
     * @param namespace element namespace
     * @param localName element local name
     * @param mapping mapping of serializers for elements
     * @exception org.garnetor.xmlrpc.MessageCreatingException error in creating message
     */
    public void serializeAttribute(TokenWriter dataWriter, Delete_tModel uddiObject, String namespace, String localName, Map mapping)
                            throws MessageCreatingException {
        // attribute serialization
        String generic = uddiObject.getGeneric();
        // generic is left out when Helper.isNull reports it as null; the deserializer then rejects
        // the result as missing it.
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
    }

    /**
     * The element body will be serialized and the data are written into <code>dataWriter</code>
     *
     * @param dataWriter configured serializer in chain
     * @param uddiObject object whose body is serialized
     * @param namespace element namespace
     * @param localName element local name
     * @param mapping mapping of serializers for elements
     * @exception org.garnetor.xmlrpc.MessageCreatingException error in creating message
     * @exception java.io.IOException error in stream
     */
    public void serializeBody(TokenWriter dataWriter, Delete_tModel uddiObject, String namespace, String localName, Map mapping)
                       throws MessageCreatingException, IOException {
        // element serialization
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            // Both branches write authInfo the same way; the looked-up mapping value is not used.
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(authInfo.getClass().getName(), new QName("urn:uddi-org:api", "authInfo")));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
            } else {
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
            }
        }
        // ==ArrayElement==
        StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
        // An empty or null key list writes no tModelKey elements, which the deserializer reports
        // as missing.
        if (!Helper.isNull(tModelKeyArrayList) && (tModelKeyArrayList.size() > 0)) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            StringArrayListIterator tmpSAIterator = tModelKeyArrayList.stringArrayListIterator();
            while (tmpSAIterator.hasNext()) {
                String item = tmpSAIterator.next();
                // Each item is looked up separately, so items can be written by different
                // serializers and under different element names.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api", "tModelKey")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    StringSerializer.serialize(dataWriter, item, "urn:uddi-org:api", "tModelKey");
                }
            }
        }
    }

    /**
     * Collects referenced objects for serialization; this type has none, so nothing is done.
     *
     * @param data data for serialization
     * @param context current context
     * @param next serializers in chain
     * @exception org.garnetor.xmlrpc.MessageCreatingException error in creating message
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
                        throws MessageCreatingException {
    }

    /**
     * Inits the serializer
     *
     * @param configurable config file
     */
    public void init(Configurable configurable) {}

    /**
     * Returns the mechanism this serializer should work with
     *
     * @return mechanism type
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
