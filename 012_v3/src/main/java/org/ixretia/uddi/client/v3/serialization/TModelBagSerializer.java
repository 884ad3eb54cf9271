package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.TModelBag;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * uddi.v3.tModelBag serializer
 */
public class TModelBagSerializer implements XMLSerializer, Serializer {

    /**
     * The class has no fields, so this one instance is shared by every caller.
     */
    public final static TModelBagSerializer serializer = new TModelBagSerializer();


    /**
     * @return uddi.v3.tModelBag serializer
     */

    public static TModelBagSerializer getInstance() {
        return serializer;
    }


    // Implementation of XMLSerializer interface:


    /**
     * Serialize v3.tModelBag object data.
     * 
     * @param dataWriter data to serialize
     * @param data v3.tModelBag object
     * @param next serialization chain (not applicable here)
     * @param context serialization context (not applicable here)
     * @throws MessageCreatingException if serialization failed
     */

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {

        Map mapping = null;

        // look for the context
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        // When both contexts exist, the client mapping replaces the endpoint one, even with null.
        // A null result falls back to the default mapping.
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        // default serialization mapping
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        // use concrete serializer for serialization
        SerializationMappingValue serializationMappingValue = null;
        // The lookup uses the runtime class name of data, so a subclass of TModelBag can be mapped
        // to its own serializer and element name. Otherwise the standard
        // {urn:uddi-org:api_v3}tModelBag element is written.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelBag")))) != null) {

            Serializer serializer = serializationMappingValue.getSerializer();

            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();

            serializer.serialize(dataWriter, data, namespace, localName, mapping);

        } else { // use default serializer

            serialize(dataWriter, data, "urn:uddi-org:api_v3", "tModelBag", mapping);
        }
    }


    // public methods


    /**
     * Serialize v3.tModelBag object data.
     * 
     * @param dataWriter data to serialize
     * @param data v3.tModelBag object
     * @param namespace namespace of an element
     * @param localName localname of an element
     * @param mapping serialization mapping
     * @throws MessageCreatingException if serialization failed
     */

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {

        // A value that is not a TModelBag fails here with a ClassCastException, which is not
        // wrapped.
        TModelBag uddiObject = (TModelBag) data;
        try {
            // enter and leave must stay paired around the attributes and the body, or the element
            // is never closed.
            dataWriter.enter(namespace, localName);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }


    /**
     * Serialize v3.tModelBag attribute.
     * 
     * @param dataWriter data to serialize
     * @param uddiObject v3.tModelBag object whose attribute are serialized (not applicable here)
     * @param namespace namespace of an element (not applicable here)
     * @param localName localname of an element (not applicable here)
     * @param mapping serialization mapping (not applicable here)
     * @throws MessageCreatingException if serialization failed
     */
    public void serializeAttribute(TokenWriter dataWriter, TModelBag uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {

    }


    /**
     * Serialize v3.tModelBag value.
     * 
     * @param dataWriter data to serialize
     * @param uddiObject v3.tModelBag object
     * @param namespace namespace of an element (not applicable here)
     * @param localName localname of an element (not applicable here)
     * @param mapping serialization mapping
     * @throws MessageCreatingException if serialization failed
     */

    public void serializeBody(TokenWriter dataWriter, TModelBag uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {

        String tModelKey;

        Serializer serializer = null;
        SerializationMappingValue serializationMappingValue = null;
        String elemNS = null, elemName = null;

        StringArrayList tModelKeyArrayList = uddiObject.getTModelKeyArrayList();
        // A null or empty list writes an empty tModelBag element. The deserializer rejects that
        // element because it requires at least one tModelKey.
        if (!Helper.isNull(tModelKeyArrayList) && (tModelKeyArrayList.size() > 0)) {
            StringArrayListIterator iterator = tModelKeyArrayList.stringArrayListIterator();
            while (iterator.hasNext()) {
                tModelKey = iterator.next();

                // Each key is a String, so only a mapping registered for the String class name
                // under the tModelKey role replaces the default element.
                if ((serializationMappingValue = (SerializationMappingValue) mapping
                        .get(new SerializationMappingKey(tModelKey.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModelKey")))) != null) {

                    serializer = serializationMappingValue.getSerializer();
                    elemNS = serializationMappingValue.getElement().getNamespaceURI();
                    elemName = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, tModelKey, elemNS, elemName, mapping);
                } else {
                    // When no mapping matches, each key is written as a plain
                    // {urn:uddi-org:api_v3}tModelKey element, in list order.
                    StringSerializer.serialize(dataWriter, tModelKey, "urn:uddi-org:api_v3", "tModelKey");
                }
            }
        }
    }


    // Implementation of XMLSerializer interface:


    public void grabReferences(Object uddiObject, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }


    public void init(Configurable configurable) {
    }


    public String getMechanismType() {
        // The deserializer reports the same mechanism type.
        return "ixretia:xmlser/1.0";
    }

}
