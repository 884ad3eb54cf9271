/*
 * Writes a BusinessServices object as a businessServices element with one child per
 * BusinessService in its list, and writes no attributes. The framework entry point picks the
 * serialization mapping from the endpoint context, then the client context, then the static
 * ExtensionMapping default. It lets an extension registered for the object's runtime class take
 * over the whole element. Otherwise the Serializer overload writes the element under the default
 * name. Each list item is routed by its own runtime class, either to an extension or to
 * BusinessServiceSerializer, which writes that service's nested content with the same mapping.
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
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v3.struct.BusinessServices;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Class serializes BusinessServices object
 */
public class BusinessServicesSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance returned by getInstance; the class has no instance fields.
     */
    public final static BusinessServicesSerializer serializer = new BusinessServicesSerializer();

    /**
     * Gets a singleton
     *
     * @return serializer
     */
    public static BusinessServicesSerializer getInstance() {
        // Returns the same eagerly created instance on every call.
        return serializer;
    }

    // for XMLSerializer
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
        throws MessageCreatingException {

        // Endpoint context first, client context second, so the client mapping wins when both
        // exist; a client context without the entry resets mapping to null and the static default
        // is used.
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


        org.ixretia.uddi.client.serialization.SerializationMappingValue extensionValue = null;
        // The key is the runtime class name with the businessServices QName; an unregistered class
        // takes the else branch.
        if ((extensionValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessServices")))) != null) {
            org.ixretia.uddi.client.serialization.Serializer extension = extensionValue.getSerializer();
            String extensionNS = extensionValue.getElement().getNamespaceURI();
            String extensionName= extensionValue.getElement().getLocalPart();
            // The extension writes the entire element under its own namespace and local name and
            // receives the mapping for nested items.
            extension.serialize(dataWriter, data, extensionNS, extensionName, mapping);
        } else {
            // Default path through the five-argument overload with the standard element name.
            serialize(dataWriter, data, "urn:uddi-org:api_v3", "businessServices", mapping);
        }
    }

    // for Serializer
    public void serialize(TokenWriter dataWriter, Object data, String qNameUri, String qNameName, Map mapping) throws MessageCreatingException {

        // A wrong argument type fails here with ClassCastException, outside the try, so it is not
        // wrapped.
        BusinessServices uddiObject = (BusinessServices)data;

        try {
            // The element name comes from the caller, so an extension can reuse this body under a
            // different QName.
            dataWriter.enter(qNameUri, qNameName);
            serializeAttribute(dataWriter, uddiObject, qNameUri, qNameName, mapping);
            serializeBody(dataWriter, uddiObject, qNameUri, qNameName, mapping);
            // Closes the element; an IOException from the body skips this and is rethrown as
            // MessageCreatingException.
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }


    // serializes attributes
    public void serializeAttribute(TokenWriter dataWriter, BusinessServices uddiObject, String qNameUri, String qNameName, Map mapping) throws MessageCreatingException {
    }

    // serializes subelements
    public void serializeBody(TokenWriter dataWriter, BusinessServices uddiObject, String qNameUri, String qNameName, Map mapping) throws MessageCreatingException, IOException {

        // serialize businessService struct array
        BusinessServiceArrayList businessServiceArrayListField = uddiObject.getBusinessServiceArrayList();
        // A null or empty list writes an element with no children; items are written directly
        // inside it with no wrapper.
        if (!Helper.isNull(businessServiceArrayListField) && businessServiceArrayListField.size() > 0) {

            org.ixretia.uddi.client.serialization.Serializer extension = null;
            String extensionNS = null;
            String extensionName= null;
            org.ixretia.uddi.client.serialization.SerializationMappingValue extensionValue = null;

            BusinessServiceArrayListIterator iter = businessServiceArrayListField.businessServiceArrayListIterator();
            while (iter.hasNext()) {
                BusinessService b = iter.next();
                // Looked up per item, so a subclass registered in the mapping is handled by its
                // extension while other items use the default serializer.
                if ((extensionValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(b.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessService")))) != null) {
                    extension = extensionValue.getSerializer();
                    extensionNS = extensionValue.getElement().getNamespaceURI();
                    extensionName= extensionValue.getElement().getLocalPart();
                    extension.serialize(dataWriter, b, extensionNS, extensionName, mapping);
                } else {
                    // Default path: BusinessServiceSerializer writes the item as
                    // {urn:uddi-org:api_v3}businessService, including its attributes and nested
                    // lists.
                    BusinessServiceSerializer.getInstance().serialize(dataWriter, b, "urn:uddi-org:api_v3", "businessService", mapping);
                }
            }
        }
    }

    // for XMLSerializer
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    // for XMLSerializer
    public String getMechanismType() {
        // Returns the same mechanism identifier as the deserializer in this package.
        return "ixretia:xmlser/1.0";
    }

    // for XMLSerializer
    public void init(Configurable configurable) {
    }
}
