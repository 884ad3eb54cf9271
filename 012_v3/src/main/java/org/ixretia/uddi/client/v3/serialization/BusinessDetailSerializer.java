/*
 * Writes a BusinessDetail as one XML element through a TokenWriter. The framework entry point
 * picks the serialization mapping from the current endpoint or client context, falling back to
 * ExtensionMapping. It then either hands off to a serializer mapped for the object's runtime class
 * and the businessDetail element, or uses the five-argument serialize. That method opens the
 * element, declares its namespace with an empty prefix, writes the optional truncated attribute
 * and then the body. The body dispatches each BusinessEntity child through the same per-class
 * mapping lookup, passing the same mapping map down.
 */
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
import org.ixretia.uddi.client.serialization.BooleanSerializer;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.BusinessDetail;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessEntityArrayListIterator;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer for {@link org.ixretia.uddi.client.v3.struct.BusinessDetail}.
 */
public class BusinessDetailSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance; the class holds no fields, so one object serves all calls.
     */
    public static final BusinessDetailSerializer serializer = new BusinessDetailSerializer();

    public static BusinessDetailSerializer getInstance() {
        return serializer;
    }

    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // mapping - can be on server and on client side. Picked up context from
        // actual invocation.
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // Read after the endpoint context, so a present client context decides the mapping, and a
        // null entry there falls back to the default below.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        // if mapping is still null try to take default mappping
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;
        // try to find mapping key (object, upper class, element)
        if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessDetail")))) != null) {
            // if match not null - take aproperte serializer;
            Serializer serializer = serializationMappingValue.getSerializer();

            // Mapped serializers write under the element named in the mapping value, which may
            // differ from businessDetail.
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();

            // serialize by mapping serilazer - recursion
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // if there is no match take default serialization mechanism -
            // recursion for default serializer
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "businessDetail", mapping);
        }
    }

    /**
     * Precondition: data must be a BusinessDetail, or the cast throws; IOException from the writer
     * becomes MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        BusinessDetail uddiObject = (BusinessDetail) data;
        try {
            dataWriter.enter(namespace, localName);
            // Binds the element's namespace to the empty prefix, so this element declares it as
            // the default namespace; BindingTemplatesSerializer does not do this step.
            dataWriter.setPrefixForNamespace("", namespace);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }

    }

    public void serializeAttribute(TokenWriter dataWriter, BusinessDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // truncated is optional, so the attribute is written only when it is not null.
        Boolean truncated = uddiObject.getTruncated();
        // if value is not null - serialize (add) truncated attribute
        if (!Helper.isNull(truncated)) {
            // Written unqualified (empty namespace), which is the form BusinessDetailDeserializer
            // matches when it reads the attribute back.
            BooleanSerializer.serializeAttribute(dataWriter, truncated, "", "truncated");
        }
    }

    public void serializeBody(TokenWriter dataWriter, BusinessDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        BusinessEntityArrayList businessEntityArrayList = uddiObject.getBusinessEntityArrayList();
        // A null or empty list writes no businessEntity children; when read back, the deserializer
        // sets no list, so the two cases look the same in XML.
        if ((!Helper.isNull(businessEntityArrayList)) && (businessEntityArrayList.size() > 0)) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            BusinessEntityArrayListIterator iterator = businessEntityArrayList.businessEntityArrayListIterator();
            while (iterator.hasNext()) {
                BusinessEntity item = iterator.next();

                // The lookup is repeated for every item, so mapped subclasses and plain
                // BusinessEntity objects can share one list.
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessEntity")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    // Unmapped items use the stock BusinessEntitySerializer under the standard v3
                    // businessEntity element.
                    BusinessEntitySerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "businessEntity", mapping);
                }
            }
        }
    }

    /**
     * Nothing to collect here, so this is a no-op.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Matches the mechanism type of BusinessDetailDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
