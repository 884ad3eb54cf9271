/*
 * Writes a ServiceList object as a UDDI v1 serviceList XML element: generic, operator and
 * truncated attributes, then a serviceInfos wrapper holding one element per ServiceInfo. The
 * context-aware serialize entry chooses a serialization mapping and looks up an override keyed by
 * the object's runtime class and the serviceList QName. If there is none, it calls the
 * five-argument serialize, which opens the element, writes attributes, then the body, then closes
 * it. Each ServiceInfo in the body is dispatched the same way, to a mapped serializer or to
 * ServiceInfoSerializer.
 */
package org.ixretia.uddi.client.v1.serialization;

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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.ServiceInfo;
import org.ixretia.uddi.client.v1.struct.ServiceInfoArrayList;
import org.ixretia.uddi.client.v1.struct.ServiceInfoArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ServiceList;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * This class serializes structure of objects to XML.
 * 
 */
public class ServiceListSerializer implements XMLSerializer, Serializer {
    public final static ServiceListSerializer serializer = new ServiceListSerializer();

    /**
     * Returns instance of this serializer. This serializer is singleton.
     * 
     * @return instance of this serializer
     */
    public static ServiceListSerializer getInstance() {
        return serializer;
    }

    /**
     * Serialize data.
     * 
     * @param dataWriter output writer
     * @param data data to write
     * @param context serialization context
     * @param chain chain of serializers
     * @exception MessageCreatingException if exception occurs during
     *            serialization process.
     */
    public void serialize(TokenWriter dataWriter, Object data,
                          SerializationContext context,
                          SerializationChain chain) throws MessageCreatingException {
        // Same lookup order as the deserializers: the client context's map replaces the endpoint's
        // whenever a client context exists, and a null result falls back to
        // ExtensionMapping.serializationMapping.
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
        // The key uses data's runtime class name, so a subclass of ServiceList can be routed to
        // its own serializer, with the element's namespace and local name taken from the mapping
        // value.
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "serviceList")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String uri = serializationMappingValue.getElement().getNamespaceURI();
            String localName = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, uri, localName, mapping);
        } else {
            serialize(dataWriter, data, "urn:uddi-org:api", "serviceList", mapping);
        }
    }
    
    public void serialize(TokenWriter dataWriter, Object data, String uddiObjectName, String elementName, Map mapping) throws MessageCreatingException {
        ServiceList uddiObject = (ServiceList)data;
        try {
            // The uddiObjectName argument is used as the namespace URI. It opens the element and
            // is bound to the default prefix, so child elements in that namespace need no prefix.
            // Attributes are written right after enter and before any child content.
            dataWriter.enter(uddiObjectName, elementName);
            dataWriter.setPrefixForNamespace("", uddiObjectName);
            serializeAttribute(dataWriter, uddiObject, uddiObjectName, elementName, mapping);
            serializeBody(dataWriter, uddiObject, uddiObjectName, elementName, mapping);
            dataWriter.leave();
        } catch (IOException e) {    
            throw new MessageCreatingException(e);
        }
    }

    public void serializeAttribute(TokenWriter dataWriter, ServiceList uddiObject, String serviceListName, String elementName, Map mapping) throws MessageCreatingException {
        String generic = uddiObject.getGeneric();
        // Values that Helper.isNull reports as null are left out rather than written empty. The
        // deserializer requires generic and operator, so a ServiceList lacking them produces an
        // element that the deserializer rejects.
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
        String operator = uddiObject.getOperator();
        if (!Helper.isNull(operator)) {
            StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
        }
        Truncated truncated = uddiObject.getTruncated(); 
        if (!Helper.isNull(truncated)) {
            try {
                // EnumHelper.getEnumValue gives the text of the Truncated value; any failure there
                // is wrapped in MessageCreatingException.
                StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(truncated), "", "truncated");
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
    }

    public void serializeBody(TokenWriter dataWriter, ServiceList uddiObject, String serviceListName, String elementName, Map mapping) throws MessageCreatingException, IOException {
        ServiceInfoArrayList serviceInfoArrayList = uddiObject.getServiceInfoArrayList();
        // serviceInfos is always written, and is left empty when the list is null or has no
        // entries; the deserializer rejects a serviceList with no serviceInfos element.
        dataWriter.enter("urn:uddi-org:api", "serviceInfos");
        if (!Helper.isNull(serviceInfoArrayList) && serviceInfoArrayList.size() > 0) {
            Serializer serializer = null;
            String uri = null;
            String localName = null;
            SerializationMappingValue serializationMappingValue = null;
            ServiceInfoArrayListIterator it = serviceInfoArrayList.serviceInfoArrayListIterator();
            while (it.hasNext()) {
                ServiceInfo serviceInfo = it.next();
                // Each entry is looked up by its runtime class name together with the serviceInfo
                // QName. A hit supplies both the serializer and the element name; otherwise
                // ServiceInfoSerializer writes the standard serviceInfo element.
                if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(serviceInfo.getClass().getName(), new QName("urn:uddi-org:api", "serviceInfo")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    uri = serializationMappingValue.getElement().getNamespaceURI();
                    localName = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, serviceInfo, uri, localName, mapping);
                } else {
                    ServiceInfoSerializer.getInstance().serialize(dataWriter, serviceInfo, "urn:uddi-org:api", "serviceInfo", mapping);
                }
            } // while
        } //if
        // Closes serviceInfos; the enclosing serviceList element is closed by the leave in the
        // five-argument serialize.
        dataWriter.leave();
    }

    /**
     * Grab references. Does nothing for this serializer.
     * 
     * @param data data
     * @param context serialization context
     * @param chain chain of serializers
     * @exception MessageCreatingException if exception occurs during
     *            preserialization process.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
    }

    /**
     * Initialization of this serializer.
     * 
     * @param configurable JavaBean holding configuration of this serializer
     */
    public void init(Configurable configurable) {
    }

    /**
     * Returns type of mechanism supported by this serializer.
     * 
     * @return mechanism id supported by this serializer
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
