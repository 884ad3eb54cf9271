/*
 * Writes a BusinessServices object as XML, emitting one child element for each BusinessService in
 * its list. The framework entry point chooses a mapping table from the current endpoint or client
 * context, falling back to the default extension table, then looks up the object's runtime class
 * name to see whether an extension serializer and element name replace the standard
 * businessServices element. The five-argument method opens the element, writes attributes and
 * body, and closes it; the body repeats the same class-name lookup for each child before falling
 * back to BusinessServiceSerializer.
 */
package org.ixretia.uddi.client.v1.serialization;

import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.xml.TokenWriter;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.v1.struct.BusinessService;
import org.ixretia.uddi.client.v1.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v1.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v1.struct.BusinessServices;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Used to write data in XML-Schema types in UDDI API objects
 */
public class BusinessServicesSerializer implements org.garnetor.wasp.serialization.XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {
    public BusinessServicesSerializer() {
    }

    /**
     * Shared instance, since the class keeps no per-call state in fields.
     */
    public static final BusinessServicesSerializer serializer = new BusinessServicesSerializer();

    public static BusinessServicesSerializer getInstance() {
        return BusinessServicesSerializer.serializer;
    }

    /**
     * The context and next arguments are not used here; the mapping table and the data's runtime
     * class decide how the object is written.
     */
    public void serialize(TokenWriter dataWriter, Object data, org.garnetor.wasp.serialization.SerializationContext context,
                          SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
        Map mapping = null;
        // get ServiceEndpointContext
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        // get ServiceClientContext
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // When a client context exists, its entry overrides the endpoint lookup above, even if
        // that entry is missing.
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        // get default serialization mapping
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        SerializationMappingValue mappingValue = null;
        // The key pairs the concrete class name with the businessServices role, so a subclass
        // registered in the mapping is written by its own serializer under its own element name.
        if ((mappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api", "businessServices")))) != null) {
            org.ixretia.uddi.client.serialization.Serializer serializer = mappingValue.getSerializer();
            String namespaceUri = mappingValue.getElement().getNamespaceURI();
            String localName = mappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceUri, localName, mapping);
        } else {
            // No extension registered, so the standard element name in the urn:uddi-org:api
            // namespace is used.
            serialize(dataWriter, data, "urn:uddi-org:api", "businessServices", mapping);
        }
    }

    public void serialize(TokenWriter dataWriter, Object data, String namespaceUri,
                          String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        // The cast fails with ClassCastException for any object that is not a BusinessServices.
        BusinessServices uddiObject = (BusinessServices) data;
        try {
            // Attributes must be written after enter and before any body content, and leave closes
            // the element only after all children are written.
            dataWriter.enter(namespaceUri, localName);
            // attribute serialization
            serializeAttribute(dataWriter, uddiObject, namespaceUri, localName, mapping);
            // body serialization
            serializeBody(dataWriter, uddiObject, namespaceUri, localName, mapping);
            // leave
            dataWriter.leave();
        } catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(e);
        }
    }

    /**
     * Writes nothing, as businessServices carries no attributes; the method stays public so
     * callers can invoke it.
     */
    public void serializeAttribute(TokenWriter dataWriter, BusinessServices businessServices,
                                   String namespaceUri, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    public void serializeBody(TokenWriter dataWriter, BusinessServices businessServices,
                              String namespaceUri, String localName, Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {
        BusinessServiceArrayList businessServiceArrayList = businessServices.getBusinessServiceArrayList();
        // A null or empty list still yields the enclosing element, just with no children.
        if (!Helper.isNull(businessServiceArrayList) && businessServiceArrayList.size() > 0) {
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceUri1 = null;
            String localName1 = null;
            SerializationMappingValue mappingValue = null;
            for (BusinessServiceArrayListIterator it = businessServiceArrayList.businessServiceArrayListIterator(); it.hasNext();) {
                BusinessService businessService = it.next();
                // Looked up per entry, so a list mixing plain and extended BusinessService
                // subclasses writes each with the serializer mapped for its own class.
                if ((mappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(businessService.getClass().getName(), new QName("urn:uddi-org:api", "businessService")))) != null) {
                    serializer = mappingValue.getSerializer();
                    namespaceUri1 = mappingValue.getElement().getNamespaceURI();
                    localName1 = mappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, businessService, namespaceUri1, localName1, mapping);
                } else {
                    // Standard child written as businessService in the urn:uddi-org:api namespace.
                    BusinessServiceSerializer.getInstance().serialize(dataWriter, businessService, "urn:uddi-org:api", "businessService", mapping);
                }
            }
        }
    }

    /**
     * No-op: this type collects no references ahead of writing.
     */
    public void grabReferences(Object data, SerializationContext context,
                               SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    public void init(org.garnetor.config.Configurable config) {
    }

    /**
     * Obtain serialization mechanism type.
     *
     * @return Serialization mechanism type.
     */

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
