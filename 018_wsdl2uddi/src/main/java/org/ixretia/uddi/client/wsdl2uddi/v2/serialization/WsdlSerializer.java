/*
 * Writes a Wsdl object as an XML element through a TokenWriter. The framework entry point resolves
 * a serialization mapping from the current call context. It either delegates to a serializer
 * registered for the object's class and the wsdl element or writes the element itself. Writing
 * itself brackets the element with enter and leave and emits two optional children: the WSDL
 * location as a string, then an arbitrary DOM element.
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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Wsdl;
import org.ixretia.wasp.webservice.Current;

public class WsdlSerializer implements XMLSerializer, Serializer {
    
    public static final WsdlSerializer serializer = new WsdlSerializer();

    public WsdlSerializer() {}

    public static WsdlSerializer getInstance() {
        return serializer;
    }

    /**
     * Mapping resolution matches WsdlMappingSerializer: a present client context overrides the
     * endpoint context's entry, even with null, and a null result falls back to
     * ExtensionMapping.serializationMapping.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        Map mapping = null;

        org.ixretia.wasp.webservice.ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
         org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        org.ixretia.uddi.client.serialization.SerializationMappingValue serializationMappingValue = null;
        // Lookup by runtime class name and the wsdl element name; a hit lets the registered
        // serializer choose the output element name, while a null data argument throws
        // NullPointerException.
        if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0","wsdl")))) != null) {
            org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else { // generic serialization
            // With no entry, the object is written under the default wsdl element, and the
            // resolved mapping is passed along for the children.
            serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdl", mapping);
        }  
        return;
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        return;
    }

    public void init(Configurable config) {
        return;
    }

    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
            throws MessageCreatingException {
        // Data that is not a Wsdl fails this cast with ClassCastException; writer IOExceptions are
        // wrapped in MessageCreatingException.
        Wsdl uddiObject = (Wsdl)data;
        try {
            dataWriter.enter(namespace,localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Writes no attributes; the body follows directly after the element is entered.
     */
    public void serializeAttribute(TokenWriter dataWriter, Wsdl uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException {

    }

    public void serializeBody(TokenWriter dataWriter, Wsdl uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {
        // When Helper.isNull does not report the location, it is written as a string element named
        // wsdlLocation in the wsdl2uddi namespace; both branches of the mapping check write it the
        // same way.
        String wsdlLocationField = uddiObject.getWsdlLocation();
        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(wsdlLocationField)) {
            if (mapping.containsKey(new SerializationMappingKey(wsdlLocationField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlLocation")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(wsdlLocationField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlLocation")));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter,wsdlLocationField, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlLocation");

            } else {
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, wsdlLocationField, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlLocation");
            }
        }
        // The DOM element comes after the location and is handed to ElementSerializer with an
        // empty namespace and local name; when Helper.isNull reports it, nothing is written.
        org.w3c.dom.Element anyField = uddiObject.getAny();
        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(anyField)) {
            org.ixretia.uddi.client.serialization.ElementSerializer.serialize(dataWriter,anyField,"", "");
        }
    }
}
