package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortTypeArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortTypeArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortTypes;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Helper class dedicated to 'portTypes' object serialization.
 *
 */
public class PortTypesSerializer implements XMLSerializer, Serializer {

    /**
     * Shared stateless instance; every serialize call receives its mapping as a parameter.
     */
    public static final PortTypesSerializer serializer = new PortTypesSerializer();

    public static PortTypesSerializer getInstance() {
        return serializer;
    }

    /**
    * @param dataWriter
    * @param data
    * @param context
    * @throws org.garnetor.xmlrpc.MessageCreatingException
     * @param next
    */

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        //prepare the mapping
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

        // The key combines the runtime class name with the default element QName, so a registered
        // subclass of PortTypes is written by its own serializer under the element name the
        // mapping assigns to it.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes")))) != null) {
            //Extension serializer available
            //First get the extension's serializer class
            Serializer serializer = serializationMappingValue.getSerializer();

            //In order to use the extension's UDDI schema instead of the default one
            //we must fetch the namespace from the mapping
            String namespace = serializationMappingValue.getElement().getNamespaceURI();
            // The extension serializer receives the element namespace and name from the mapping,
            // not the built-in portTypes names.
            String elementName = serializationMappingValue.getElement().getLocalPart();

            //Use custom serializer to serialize given object
            serializer.serialize(dataWriter, data, namespace, elementName, mapping);

        } else {
            this.serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portTypes", mapping);
        }
    }

    /**
    * @param dataWriter - stream whose data can be manipulated
    * @param data - object to serialize
    * @param namespace - namespace of object
    * @param elementName - element of object
    * @param mapping - mapping for other serialization
    * @throws org.garnetor.xmlrpc.MessageCreatingException
    */

    public void serialize(TokenWriter dataWriter, Object data, String namespace, String elementName, Map mapping) throws MessageCreatingException {
        PortTypes uddiObject = (PortTypes) data;

        try {
            //open tag
            dataWriter.enter(namespace, elementName);

            //serialize attribute
            serializeAttribute(dataWriter, uddiObject, namespace, elementName, mapping);

            // serialize body
            serializeBody(dataWriter, uddiObject, namespace, elementName, mapping);

            //close tag
            dataWriter.leave();
        } catch (IOException e) {
            // Wrapped so that callers see only MessageCreatingException.
            throw new MessageCreatingException(e);
        }
    }

    /**
    * @param dataWriter
    * @param uddiObject
    * @param map
    * @throws MessageCreatingException
    */

    public void serializeAttribute(TokenWriter dataWriter, PortTypes uddiObject, String namespace, String elementName, Map map) throws MessageCreatingException {
        // it has no attribute
    }

    /**
    * @param dataWriter
    * @param uddiObject
    * @param map
    * @throws MessageCreatingException
    * @throws java.io.IOException
    */

    public void serializeBody(TokenWriter dataWriter, PortTypes uddiObject, String namespace, String elementName, Map map) throws MessageCreatingException, IOException {
        // A null or empty list writes no children, giving an empty portTypes element.
        PortTypeArrayList portTypeArrayList = uddiObject.getPortTypeArrayList();

        if (!Helper.isNull(portTypeArrayList) && portTypeArrayList.size() > 0) {
            Serializer serializer = null;

            String namespaceName = null;
            String elementNameName = null;

            SerializationMappingValue serializationMappingValue = null;

            PortTypeArrayListIterator portTypeArrayListIterator = portTypeArrayList.portTypeArrayListIterator();

            while (portTypeArrayListIterator.hasNext()) {
                PortType portType = portTypeArrayListIterator.next();

                // Each item is looked up by its own runtime class, so a list can mix extension and
                // built-in portType items. Each one is written under the element name that matches
                // its class.
                if ((serializationMappingValue = (SerializationMappingValue) map.get(new SerializationMappingKey(portType.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceName = serializationMappingValue.getElement().getNamespaceURI();
                    elementNameName = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, portType, namespaceName, elementNameName, map);
                } else {
                    PortTypeSerializer.getInstance().serialize(dataWriter, portType, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portType", map);
                }
            }
        }
    }

    /* (non-Javadoc)
     * @see org.garnetor.wasp.serialization.XMLSerializer#grabReferences(java.lang.Object, org.garnetor.wasp.serialization.SerializationContext, org.garnetor.wasp.serialization.SerializationChain)
     */
    public void grabReferences(Object data, SerializationContext context,
                               SerializationChain next) throws MessageCreatingException {
    }

    /** Returns client type by which this serializer is used. */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    // void method for Configurable implementation
    public void init(Configurable conf) {
    }
}
