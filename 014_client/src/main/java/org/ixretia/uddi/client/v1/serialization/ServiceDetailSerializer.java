/*
 * Writes a ServiceDetail object as a UDDI v1 serviceDetail element through a TokenWriter,
 * mirroring what ServiceDetailDeserializer reads. The framework entry point picks the
 * serialization mapping for the current call. It then either hands the object to a substitute
 * serializer registered for its runtime class or writes the standard element. The five-argument
 * serialize opens the element, writes the generic, operator and truncated attributes, then each
 * businessService child, and closes the element; the mapping can redirect each child in the same
 * way.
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
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v1.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.ServiceDetail;
import org.ixretia.uddi.client.v1.struct.Truncated;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class ServiceDetailSerializer implements XMLSerializer, Serializer {

    public static final ServiceDetailSerializer serializer = new ServiceDetailSerializer();
    
    public static ServiceDetailSerializer getInstance() {
        return serializer;
    }
    
    /**
     * The mapping is found in the same order as in the deserializers: endpoint context, then
     * client context when one exists (replacing the endpoint value even with null), then the
     * ExtensionMapping defaults.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext sc, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;
        
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        
        if (mapping == null)
            mapping = ExtensionMapping.serializationMapping;
        SerializationMappingValue mappingValue = null;
        // The key pairs the object's runtime class name with the standard element name. A class
        // registered in the mapping is therefore written by its own serializer, under the element
        // name the mapping gives.
        if ((mappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "serviceDetail")))) != null) {
            Serializer serializer = mappingValue.getSerializer();
            String namespace = mappingValue.getElement().getNamespaceURI();
            String name = mappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespace, name, mapping);
            return;
        }
        serialize(dataWriter, data, "urn:uddi-org:api", "serviceDetail", mapping);
    }

    /**
     * data must be a ServiceDetail, or the cast throws ClassCastException before anything is
     * written.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String name, Map mapping) throws MessageCreatingException {
        ServiceDetail uddiObject = (ServiceDetail) data;
        try {
            dataWriter.enter(namespace, name);
            // Makes namespace the default namespace for the element just opened, so it is written
            // without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes go out before the body because they belong to the start tag that enter
            // opened; writing a child first would close that tag.
            serializeAttribute(dataWriter, uddiObject, namespace, name, mapping);
            serializeBody(dataWriter, uddiObject, namespace, name, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }
    
    /**
     * Each attribute is written with an empty namespace, which matches the deserializer, since it
     * accepts only unqualified names. Values that Helper.isNull reports as absent are skipped, so
     * an object without generic or operator is written without them, and ServiceDetailDeserializer
     * rejects such an element.
     */
    public void serializeAttribute(TokenWriter dataWriter, ServiceDetail uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException {
        // Set the attributes.
        // Attribute: generic
        String generic = uddiObject.getGeneric();
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
        
        // Attribute: operator
        String operator = uddiObject.getOperator();
        if (!Helper.isNull(operator)) {
            StringSerializer.serializeAttribute(dataWriter, operator, "", "operator");
        }
        
        // Attribute: truncated
        Truncated truncated = uddiObject.getTruncated();
        if (!Helper.isNull(truncated)) {
            try {
                // truncated is written as the string EnumHelper gives for the constant, and any
                // failure there is wrapped in a MessageCreatingException.
                StringSerializer.serializeAttribute(dataWriter, EnumHelper.getEnumValue(truncated), "", "truncated");
            } catch (Exception e) {
                throw new MessageCreatingException(e);
            }
        }
        
    }
    
    /**
     * A null or empty list writes no children. The mapping is checked for each element, so one
     * list may mix forms: if only the second of two elements has a class mapped to {ns}ext, the
     * output is a businessService element followed by an ext element.
     */
    public void serializeBody(TokenWriter dataWriter, ServiceDetail uddiObject, String namespace, String name, Map mapping) throws MessageCreatingException, IOException {
        // businessServiceArrayList with elements - businessService
        BusinessServiceArrayList businessServiceArrayList = uddiObject.getBusinessServiceArrayList();
        if (!Helper.isNull(businessServiceArrayList) && businessServiceArrayList.size() > 0) {
            Serializer serializer = null;
            String serializerNamespace = null;
            String serializerName = null;
            SerializationMappingValue mappingValue = null;

            BusinessServiceArrayListIterator businessServiceArrayListIterator = businessServiceArrayList.businessServiceArrayListIterator();
            while (businessServiceArrayListIterator.hasNext()) {
                BusinessService businessServiceArrayListElement = businessServiceArrayListIterator.next();
                if ((mappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(businessServiceArrayListElement.getClass().getName(), new QName("urn:uddi-org:api", "businessService")))) != null) {
                    serializer = mappingValue.getSerializer();
                    serializerNamespace = mappingValue.getElement().getNamespaceURI();
                    serializerName = mappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, businessServiceArrayListElement, serializerNamespace, serializerName, mapping);
                } else {
                        BusinessServiceSerializer.getInstance().serialize(dataWriter, businessServiceArrayListElement, "urn:uddi-org:api", "businessService", mapping);
                }
            }
        }
        
    }
    
    /**
     * Does nothing; this serializer gathers no references before writing.
     */
    public void grabReferences(Object data, SerializationContext sc, SerializationChain next) throws MessageCreatingException {
    }
    
    public void init(Configurable config) {
    }

    /**
     * Same mechanism string as the deserializers in this package.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
