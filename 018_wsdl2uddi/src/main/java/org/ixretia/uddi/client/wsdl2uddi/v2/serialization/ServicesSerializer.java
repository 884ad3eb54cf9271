/*
 * Writes a Services object as one XML element through a TokenWriter, each Service in its list
 * becoming a child element. The framework entry chooses a serialization mapping from the client
 * context, else the endpoint context, else the static ExtensionMapping defaults, and checks it for
 * a serializer registered for the object's runtime class under the services slot. When one exists
 * it writes the whole element under its own name; otherwise this class enters the element, writes
 * attributes (none), writes each child through a per-item lookup under the service slot with
 * ServiceSerializer as fallback, and leaves the element.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ServiceArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ServiceArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Services;
import org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ServicesSerializer implements XMLSerializer, Serializer {
    /**
     * No instance fields exist, so all callers share this instance without per-call state.
     */
    public static final ServicesSerializer serializer = new ServicesSerializer();

    ////////////////////////////////////////////////////////////
    //static methods
    ////////////////////////////////////////////////////////////
    public static ServicesSerializer getInstance() {
        return serializer;
    }

    ////////////////////////////////////////////////////////////
    //Serializer interface
    ////////////////////////////////////////////////////////////
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        // pull out the client/endpoint context

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

        // get mapping from endpoint context
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // get mapping from client context
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // A client context overrides the endpoint mapping even when its own value is null, in
        // which case the static defaults are used instead of the endpoint's.
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        // get default mapping from static-generated mappings
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The lookup key is the runtime class name plus the services slot, so only an exact class
        // registration matches.
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();

            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            // The delegate receives the same mapping, keeping nested lookups consistent.
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // No registration was found for this class, so the default v2 services element is
            // written by this serializer.
            serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services", mapping);
        }
    }

    /**
     * data must be a Services or the cast throws; enter and leave bracket the attributes and body,
     * and writer IOExceptions surface as MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Services uddiObject = (Services) data;
        try {
            dataWriter.enter(namespace, localName);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes no attributes; it runs between enter and the body, so attributes written here would
     * belong to the services element.
     */
    public void serializeAttribute(TokenWriter dataWriter, Services uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, Services uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        ServiceArrayList serviceArrayList = uddiObject.getServiceArrayList();
        // Children are written only when Helper.isNull returns false and the list size is above
        // zero; otherwise an empty services element results.
        if (!Helper.isNull(serviceArrayList) && serviceArrayList.size() > 0) {

            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            // Children are written in the iterator's order, so the output follows the list order.
            for (ServiceArrayListIterator iterator = serviceArrayList.serviceArrayListIterator(); iterator.hasNext();) {
                Service item = iterator.next();

                // Each item is matched by its own runtime class under the service slot, so one
                // list may mix default and registered serializers.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "service")))) != null) {
                    serializer = serializationMappingValue.getSerializer();

                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();

                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    // With no registration the item is written as the default service element in
                    // the wsdl2uddi v2 namespace.
                    ServiceSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "service", mapping);
                }
            }
        }
    }

    /**
     * Does nothing; this type collects no references.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    ////////////////////////////////////////////////////////////
    //Configurable interface
    ////////////////////////////////////////////////////////////
    public void init(Configurable configurable) {
        //nop
    }

    ////////////////////////////////////////////////////////////
    //MechanismType interface
    ////////////////////////////////////////////////////////////
    public String getMechanismType() {
        // Mechanism identifier shared with the other serializers and deserializers in this
        // package.
        return "ixretia:xmlser/1.0";
    }
}
