/*
 * Writes a RelatedBusinessesList as a UDDI v2 XML element through a TokenWriter. The framework
 * entry point picks a mapping table from the current service context. It then either hands the
 * object to a Serializer registered for its class or writes it as relatedBusinessesList itself.
 * The five-argument serialize opens the element, writes the generic, operator and truncated
 * attributes, writes the businessKey and relatedBusinessInfos children, and closes it. Each
 * relatedBusinessInfo item may in turn go to a Serializer registered for its class.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfo;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfoArrayList;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessInfoArrayListIterator;
import org.ixretia.uddi.client.v2.struct.RelatedBusinessesList;
import org.ixretia.uddi.client.v2.struct.Truncated;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializes a relatedBusinessesList: the attributes generic, operator and
 * truncated, followed by the elements businessKey and relatedBusinessInfos.
 *
 * @see org.ixretia.uddi.client.v2.struct.RelatedBusinessesList <em>relatedBusinessesList</em> Java class.
 */
public class RelatedBusinessesListSerializer implements XMLSerializer, Serializer {
    /**
     * Instance of this serializer.
     */
    static public final RelatedBusinessesListSerializer serializer = new RelatedBusinessesListSerializer();

    /**
     * Returns instance of this serializer.
     *
     * @return instance of this serializer.
     */
    static public RelatedBusinessesListSerializer getInstance() { return serializer; }
    /**
     * Serializes complex object.
     *
     * @param dataWriter token writer.
     * @param data data to serialize.
     * @param context serialization context.
     * @param next next serialization chain.
     *
     * @exception MessageCreatingException thrown when serializing fails
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        // When a client context exists, its entry replaces any endpoint-context value, even if
        // that entry is null. A null result falls back to ExtensionMapping.serializationMapping.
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

        // mapping top level
        if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "relatedBusinessesList")))) != null) {
            // The lookup key pairs the runtime class name with the default element name, so a
            // subclass can be sent to its own Serializer and element name; that serializer also
            // receives the mapping table.
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // With no registration, the object is written under the default UDDI v2 element name.
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "relatedBusinessesList", mapping);
        }
    }

    /**
     * data must be a RelatedBusinessesList; any other type fails the cast with ClassCastException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        RelatedBusinessesList uddiObject = (RelatedBusinessesList)data;

        try {
            dataWriter.enter(namespace, localName);
            // Maps the empty prefix to the element's namespace, making it the default namespace
            // for this element.
            dataWriter.setPrefixForNamespace("", namespace);

            // Attributes are written right after enter and before any body content, because they
            // belong to the start tag just opened.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            // Closes the element opened by enter; an IOException from any step becomes a
            // MessageCreatingException.
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Each attribute is written without a namespace and only when Helper.isNull reports a value;
     * truncated is written as the text EnumHelper returns for the enumeration value.
     */
    public void serializeAttribute(TokenWriter dataWriter, RelatedBusinessesList uddiObject, String namespace, String localName, Map mapping)  throws MessageCreatingException {
        String generic = uddiObject.getGeneric();
        if(!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
        String operator = uddiObject.getOperator();
        if(!Helper.isNull(operator)) {
            StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
        }
        Truncated truncated = uddiObject.getTruncated();
        if(!Helper.isNull(truncated)) {
            try {
                // Any exception while getting the enumeration text is wrapped in
                // MessageCreatingException.
                StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(truncated), "", "truncated");
            }   catch (Exception e) {
              throw new MessageCreatingException(e);
        }

        }
    }

    /**
     * Writes the children in the order the deserializer reads them: businessKey first, then
     * relatedBusinessInfos.
     */
    public void serializeBody(TokenWriter dataWriter, RelatedBusinessesList uddiObject, String namespace, String localName, Map mapping)
        throws MessageCreatingException, IOException {
        // serializing {urn:uddi-org:api_v2}businessKey
        String businessKey = uddiObject.getBusinessKey();
        if(!Helper.isNull(businessKey)) {
            if(mapping.containsKey(new SerializationMappingKey(businessKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessKey")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(businessKey.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessKey")));
                StringSerializer.serialize(dataWriter, businessKey, "urn:uddi-org:api_v2", "businessKey");
            } else {
                StringSerializer.serialize(dataWriter, businessKey, "urn:uddi-org:api_v2", "businessKey");
            }
        }

        // serializing {urn:uddi-org:api_v2}relatedBusinessInfos
            RelatedBusinessInfoArrayList relatedBusinessInfoArrayList = uddiObject.getRelatedBusinessInfoArrayList();

            // The relatedBusinessInfos wrapper is always written, so a null or empty list produces
            // that element with no children.
            dataWriter.enter("urn:uddi-org:api_v2", "relatedBusinessInfos");

            if(!Helper.isNull(relatedBusinessInfoArrayList) && relatedBusinessInfoArrayList.size() > 0) {
                Serializer serializer = null;
                String namespaceURI = null;
                String localPart = null;
                SerializationMappingValue serializationMappingValue = null;

                RelatedBusinessInfoArrayListIterator it = relatedBusinessInfoArrayList.relatedBusinessInfoArrayListIterator();
                while(it.hasNext()) {
                    RelatedBusinessInfo relatedBusinessInfo = it.next();
                    // For each item, a Serializer registered for the item's runtime class takes
                    // precedence and chooses the element name; otherwise
                    // RelatedBusinessInfoSerializer writes the item as relatedBusinessInfo.
                    if((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(relatedBusinessInfo.getClass().getName(), new QName("urn:uddi-org:api_v2", "relatedBusinessInfo")))) != null) {
                        serializer = serializationMappingValue.getSerializer();
                        namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                        localPart = serializationMappingValue.getElement().getLocalPart();
                        serializer.serialize(dataWriter, relatedBusinessInfo, namespaceURI, localPart, mapping);
                    } else {
                       RelatedBusinessInfoSerializer.getInstance().serialize(dataWriter, relatedBusinessInfo, "urn:uddi-org:api_v2", "relatedBusinessInfo", mapping);
                    }
                }
            }
            // Closes relatedBusinessInfos, after which the caller closes relatedBusinessesList.
            dataWriter.leave();

    }


    /**
     * Invoked once to grab all objects referenced by <em>data</em>.
     *
     * @param data data to serialize.
     * @param context serialization context.
     * @param next next serialization chain.
     *
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException {
        // no references
    }

    /**
     * Called once this object is instantiated.
     *
     * @param conf Configurable object associated with this object.
     */
    public void init(Configurable conf) {
    }

    /**
     * Return mechanism type provided by this serializer.
     *
     * @return mechanism type
     */
    public String getMechanismType() {
        // The deserializer for this type returns the same identifier.
        return "ixretia:xmlser/1.0";
    }
}
