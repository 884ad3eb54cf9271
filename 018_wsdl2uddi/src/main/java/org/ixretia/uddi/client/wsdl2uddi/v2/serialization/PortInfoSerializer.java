/*
 * Writes a PortInfo as an XML element whose name and bindingKey become attributes and whose
 * accessPoint becomes a child element. The framework entry picks a serialization mapping from the
 * current context, then either hands the object to a serializer registered for its runtime class,
 * or writes it under the default portInfo element name. Writing always runs in the same order:
 * open the element, write attributes, write the body, close it. Attributes must come before any
 * child content. Empty fields are left out, so PortInfoDeserializer rejects output that lacks
 * name, bindingKey or accessPoint.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.serialization;

import java.util.Map;

import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfo;

public class PortInfoSerializer implements org.garnetor.wasp.serialization.XMLSerializer, org.ixretia.uddi.client.serialization.Serializer{

    public static final PortInfoSerializer serializer = new PortInfoSerializer();

    public static PortInfoSerializer getInstance() {
        return serializer;
    }

    /**
     * The mapping is chosen in the same order as in the deserializers: client context over
     * endpoint context, with ExtensionMapping as the default.
     */
    public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
        Map mapping = null;
        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = org.ixretia.wasp.webservice.Current.getServiceEndpointContext();

        if (serviceEndpointContext != null) {
            mapping = (java.util.Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = org.ixretia.wasp.webservice.Current.getServiceClientContext();

        if (serviceClientContext != null) {
            mapping = (java.util.Map) serviceClientContext.getContextData().get("serializationMapping");
        }

        if (mapping == null) {
            mapping = org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping.serializationMapping;
        }
        org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;

        // The key uses the runtime class name, so a subclass of PortInfo can be registered to use
        // its own serializer and element name.
        if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo")))) != null) {
            org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
            java.lang.String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            java.lang.String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        }
        else {
            serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portInfo", mapping);
        }
    }


    /**
     * Casts data to PortInfo, so any other type fails with ClassCastException. An IOException from
     * the writer is wrapped in MessageCreatingException.
     */
    public void serialize(org.garnetor.xml.TokenWriter dataWriter, java.lang.Object data, java.lang.String namespace, java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        PortInfo uddiObject = (PortInfo) data;

        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute( dataWriter,  uddiObject,   namespace,   localName,  mapping);
            serializeBody( dataWriter,  uddiObject,   namespace,   localName,   mapping);
            dataWriter.leave();
        }
        catch (java.io.IOException e) {
            throw new org.garnetor.xmlrpc.MessageCreatingException((java.lang.Exception) e);
        }

    }

    public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter,  org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfo uddiObject, java.lang.String namespace, java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException {
        java.lang.String nameField = uddiObject.getName();

        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(nameField)) {
            // Written with an empty namespace, which matches the unqualified attribute that
            // PortInfoDeserializer looks for.
            org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, nameField, "", "name");
        }
        java.lang.String bindingKeyField = uddiObject.getBindingKey();

        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(bindingKeyField)) {
            org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, bindingKeyField, "", "bindingKey");
        }
    }

    public void serializeBody(org.garnetor.xml.TokenWriter dataWriter,  org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortInfo uddiObject, java.lang.String namespace, java.lang.String localName, java.util.Map mapping) throws org.garnetor.xmlrpc.MessageCreatingException, java.io.IOException {
        org.ixretia.uddi.client.v2.struct.AccessPoint accessPointField = uddiObject.getAccessPoint();

        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(accessPointField)) {
            // Looks for a serializer registered for the accessPoint's runtime class; if none is
            // found, the default AccessPointSerializer writes it as the UDDI v2 accessPoint
            // element.
            if (mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(accessPointField.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "accessPoint")))) {
                org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(accessPointField.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v2", "accessPoint")));
                serializationMappingValue.getSerializer().serialize(dataWriter, accessPointField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
            }
            else {
                org.ixretia.uddi.client.v2.serialization.AccessPointSerializer.getInstance().serialize(dataWriter, accessPointField, "urn:uddi-org:api_v2", "accessPoint", mapping);
            }
        }
    }


    /**
     * The empty body means nothing is collected for references before writing.
     */
    public void grabReferences(java.lang.Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException {
    }


    public void init(org.garnetor.config.Configurable configurable) {
    }


    /**
     * Returns the same mechanism identifier as the matching deserializers.
     */
    public java.lang.String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
