/*
 * Writes a Service structure as an XML element: the name, namespace and publishingMethod
 * attributes, then one of serviceKey, businessKey or businessService, then an optional ports
 * wrapper with one element per Port. The framework entry takes a mapping from the current endpoint
 * or client context, or falls back to ExtensionMapping, and passes it down. At each level that
 * mapping, keyed by runtime class name and default qualified name, can supply another serializer
 * and element name. The output mirrors what ServiceDeserializer accepts, including the single key
 * choice and the ports wrapper.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

import org.garnetor.wasp.serialization.XMLSerializer;

/**
 * Has no instance fields, so one shared instance serves every call.
 */
public class ServiceSerializer implements XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {

    // static
    // ----------------------------------------------------------------------------
    public static final ServiceSerializer serializer = new ServiceSerializer();

    public static ServiceSerializer getInstance() {
        return ServiceSerializer.serializer;
    }

    // XMLSerializer implementation
    // ------------------------------------------------------------------
    public void serialize(org.garnetor.xml.TokenWriter dataWriter, Object o,
            org.garnetor.wasp.serialization.SerializationContext context,
            org.garnetor.wasp.serialization.SerializationChain next)
            throws org.garnetor.xmlrpc.MessageCreatingException {

        // Chooses the mapping as the deserializer does. A client context's lookup replaces the
        // endpoint result even when it yields null, and only a null result falls back to
        // ExtensionMapping.serializationMapping.
        java.util.Map map = null;

        org.ixretia.wasp.webservice.ServiceEndpointContext ctx = org.ixretia.wasp.webservice.Current
                .getServiceEndpointContext();

        if (ctx != null) {
            map = (java.util.Map) ctx.getContextData().get(
                    "serializationMapping");
        }

        org.ixretia.wasp.webservice.ServiceClientContext c = org.ixretia.wasp.webservice.Current
                .getServiceClientContext();

        if (c != null) {
            map = (java.util.Map) c.getContextData().get("serializationMapping");
        }

        if (map == null) {
            map = org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping.serializationMapping;
        }

        org.ixretia.uddi.client.serialization.SerializationMappingValue mv = null;

        // The key combines the object's runtime class name with the default service name, so a
        // subclass of Service can be routed to its own serializer and element name; otherwise the
        // default service element in the namespace shown is written.
        if ((mv = (org.ixretia.uddi.client.serialization.SerializationMappingValue) map
                .get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                        o.getClass().getName(), new javax.xml.namespace.QName(
                                "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                "service")))) != null) {

            mv
                    .getSerializer().serialize(dataWriter, o, mv.getElement()
                    .getNamespaceURI(), mv.getElement().getLocalPart(), map);

        } else {

            serialize(dataWriter, o,
                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                    "service",
                    map);
        }
    }

    /**
     * prefix and suffix are used as the namespace URI and local name of the element to open, as
     * the calls above pass them.
     */
    public void serialize(org.garnetor.xml.TokenWriter dataWriter, Object o,
            String prefix, String suffix, java.util.Map mapping)
            throws org.garnetor.xmlrpc.MessageCreatingException {

        // A non-Service object fails here with ClassCastException, which is not wrapped.
        org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service obj = (org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service) o;

        try {
            dataWriter.enter(prefix, suffix);

            // Attributes are written right after enter and before any child, since they belong to
            // the start tag just opened.
            serializeAttribute(dataWriter, obj, prefix, suffix, mapping);
            serializeBody(dataWriter, obj, prefix, suffix, mapping);

            dataWriter.leave();

        } catch (java.io.IOException exc) {
            throw new org.garnetor.xmlrpc.MessageCreatingException(exc);
        }
    }

    /**
     * Writes each attribute unqualified, and only when Helper.isNull rejects its value. A Service
     * without name or namespace therefore still serializes, but ServiceDeserializer rejects the
     * result because it requires both.
     */
    public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter,
            org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service obj,
            String prefix, String suffix, java.util.Map map)
            throws org.garnetor.xmlrpc.MessageCreatingException {

        // Serialize attribute for Name

        String name = obj.getName();

        if (!org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.isNull(name)) {
            org.ixretia.uddi.client.serialization.StringSerializer
                    .serializeAttribute(dataWriter, name,
                            "",
                            "name");
        }

        // Serialize attribute for Namespace

        String namespace = obj.getNamespace();

        if (!org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper.isNull(namespace)) {
            org.ixretia.uddi.client.serialization.StringSerializer
                    .serializeAttribute(dataWriter, namespace,
                            "",
                            "namespace");
        }

        // Serialize attribute for PublishingMethod

        org.ixretia.uddi.client.wsdl2uddi.v3.struct.PublishingMethod publishingMethod = obj
                .getPublishingMethod();

        // Written as EnumHelper's value for the constant, the form ServiceDeserializer reads back
        // with deserializeEnumeration; any failure becomes MessageCreatingException.
        if (!org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper
                .isNull(publishingMethod)) {
            try {
                org.ixretia.uddi.client.serialization.StringSerializer
                        .serializeAttribute(
                                dataWriter,
                                com.garnetor.wasp.serialization.EnumHelper
                                        .getEnumValue(publishingMethod),
                                "",
                                "publishingMethod");
            } catch (java.lang.Exception exc) {
                throw new org.garnetor.xmlrpc.MessageCreatingException(exc);
            }
        }
    }

    /**
     * Writes at most one of serviceKey, businessKey and businessService, in that priority, so when
     * both keys are set only serviceKey is output. The ports follow whichever choice was written.
     */
    public void serializeBody(org.garnetor.xml.TokenWriter dataWriter,
            org.ixretia.uddi.client.wsdl2uddi.v3.struct.Service obj,
            String prefix, String suffix, java.util.Map map)
            throws org.garnetor.xmlrpc.MessageCreatingException,
            java.io.IOException {

        // Serialize element for ServiceKey

        String serviceKey = obj.getServiceKey();

        if (!org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper
                .isNull(serviceKey)) {

            // Both branches write the key under its default UDDI name through StringSerializer, so
            // a mapping entry does not change this output.
            if (map
                    .containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                            serviceKey.getClass().getName(),
                            new javax.xml.namespace.QName(
                                    "urn:uddi-org:api_v3",
                                    "serviceKey")))) {

                org.ixretia.uddi.client.serialization.SerializationMappingValue value0 = (org.ixretia.uddi.client.serialization.SerializationMappingValue) map
                        .get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                                serviceKey.getClass().getName(),
                                new javax.xml.namespace.QName(
                                        "urn:uddi-org:api_v3",
                                        "serviceKey")));
                org.ixretia.uddi.client.serialization.StringSerializer
                        .serialize(dataWriter, serviceKey,
                                "urn:uddi-org:api_v3",
                                "serviceKey");
            } else {
                org.ixretia.uddi.client.serialization.StringSerializer
                        .serialize(dataWriter, serviceKey,
                                "urn:uddi-org:api_v3",
                                "serviceKey");
            }

        } else {

            // Serialize element for BusinessKey

            org.ixretia.uddi.client.serialization.SerializationMappingValue value1 = null;

            String businessKey = obj.getBusinessKey();

            if (!org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper
                    .isNull(businessKey)) {

                if (map
                        .containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                                businessKey.getClass().getName(),
                                new javax.xml.namespace.QName(
                                        "urn:uddi-org:api_v3",
                                        "businessKey")))) {

                    value1 = (org.ixretia.uddi.client.serialization.SerializationMappingValue) map
                            .get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                                    businessKey.getClass().getName(),
                                    new javax.xml.namespace.QName(
                                            "urn:uddi-org:api_v3",
                                            "businessKey")));
                    org.ixretia.uddi.client.serialization.StringSerializer
                            .serialize(
                                    dataWriter,
                                    businessKey,
                                    "urn:uddi-org:api_v3",
                                    "businessKey");
                } else {
                    org.ixretia.uddi.client.serialization.StringSerializer
                            .serialize(
                                    dataWriter,
                                    businessKey,
                                    "urn:uddi-org:api_v3",
                                    "businessKey");
                }

            } else {

                // Serialize element for BusinessService

                org.ixretia.uddi.client.serialization.SerializationMappingValue value2 = null;

                org.ixretia.uddi.client.v3.struct.BusinessService businessService = obj
                        .getBusinessService();

                if (!org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper
                        .isNull(businessService)) {

                    // A mapped BusinessService class uses the serializer and element name from its
                    // mapping value; otherwise the shared BusinessServiceSerializer writes the
                    // default businessService element.
                    if (map
                            .containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                                    businessService.getClass().getName(),
                                    new javax.xml.namespace.QName(
                                            "urn:uddi-org:api_v3",
                                            "businessService")))) {

                        value2 = (org.ixretia.uddi.client.serialization.SerializationMappingValue) map
                                .get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                                        businessService.getClass().getName(),
                                        new javax.xml.namespace.QName(
                                                "urn:uddi-org:api_v3",
                                                "businessService")));
                        value2
                                .getSerializer().serialize(dataWriter,
                                businessService, value2.getElement()
                                        .getNamespaceURI(), value2.getElement()
                                        .getLocalPart(), map);

                    } else {

                        org.ixretia.uddi.client.v3.serialization.BusinessServiceSerializer
                                .getInstance()
                                .serialize(
                                        dataWriter,
                                        businessService,
                                        "urn:uddi-org:api_v3",
                                        "businessService",
                                        map);
                    }
                }
            }
        }

        // Serialize element for PortArrayList

        org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortArrayList port_element = obj
                .getPortArrayList();

        // The wrapper is written only for a non-empty list. An empty list produces no ports
        // element, so after a round trip ServiceDeserializer leaves the list unset.
        if (!org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper
                .isNull(port_element)
                && (port_element.size() > 0)) {
            dataWriter
                    .enter(
                            "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                            "ports");

            org.ixretia.uddi.client.serialization.Serializer s0 = null;
            org.ixretia.uddi.client.serialization.SerializationMappingValue value0 = null;

            org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortArrayListIterator i = port_element
                    .portArrayListIterator();

            // Each Port is looked up by its own runtime class, so entries of different classes in
            // one list can go through different serializers and element names.
            while (i.hasNext()) {

                org.ixretia.uddi.client.wsdl2uddi.v3.struct.Port element = i
                        .next();

                if ((value0 = (org.ixretia.uddi.client.serialization.SerializationMappingValue) map
                        .get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(
                                element.getClass().getName(),
                                new javax.xml.namespace.QName(
                                        "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                        "port")))) != null) {

                    s0 = value0
                            .getSerializer();

                    s0.serialize(dataWriter, element, value0.getElement()
                            .getNamespaceURI(), value0.getElement()
                            .getLocalPart(), map);

                } else {

                    org.ixretia.uddi.client.wsdl2uddi.v3.serialization.PortSerializer
                            .getInstance()
                            .serialize(
                                    dataWriter,
                                    element,
                                    "http://ixretia.com/uddi/wsdl2uddi/v3/5.0",
                                    "port",
                                    map);

                }
            }

            // Closes the ports wrapper opened above, after the last port.
            dataWriter.leave();
        }
    }

    /**
     * Does nothing: no references are registered with the context.
     */
    public void grabReferences(
            Object o,
            org.garnetor.wasp.serialization.SerializationContext context,
            org.garnetor.wasp.serialization.SerializationChain next)
            throws org.garnetor.xmlrpc.MessageCreatingException {
    }

    /**
     * Returns the same identifier as ServiceDeserializer.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

    public void init(org.garnetor.config.Configurable configurable) {
    }
}
