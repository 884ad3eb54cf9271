/*
 * Writes a WsdlMapping object as an XML element through a TokenWriter, both for the framework's
 * serialization chain and for direct calls from other serializers. The framework entry point picks
 * a serialization mapping from the current call context. It then either hands the object to
 * whatever serializer that mapping registers for its class and the wsdlMapping element, or writes
 * the object itself. Writing itself opens the element, runs the empty attribute step, writes the
 * body and closes the element. The body emits the business key or, failing that, the business
 * entity, then services, bindings and port types, each child going through the same mapping lookup
 * so a registered serializer can replace the default one and rename the element.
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
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Binding;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.BindingArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.BindingArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortType;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypeArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.PortTypeArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.Service;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ServiceArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.ServiceArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v2.struct.WsdlMapping;
import org.ixretia.wasp.webservice.Current;

public class WsdlMappingSerializer implements XMLSerializer, Serializer {
    
    /**
     * Shared instance returned by getInstance; the class has no instance fields, so one instance
     * can serve every call.
     */
    public static final WsdlMappingSerializer serializer = new WsdlMappingSerializer();

    public WsdlMappingSerializer() {}

    public static WsdlMappingSerializer getInstance() {
        return serializer;
    }

    /**
     * Framework entry point that resolves the mapping and then dispatches. The mapping starts from
     * the endpoint context, but a client context, when present, replaces it even if that context
     * has no entry, which leaves null. Any null mapping falls back to
     * ExtensionMapping.serializationMapping, so the lookups below never run against a null map.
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
        // The key uses the runtime class name plus the wsdlMapping element name, so an entry
        // registered under a subclass name only matches instances of that exact class; a null data
        // argument throws NullPointerException here.
        if ((serializationMappingValue = (org.ixretia.uddi.client.serialization.SerializationMappingValue) mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new javax.xml.namespace.QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0","wsdlMapping")))) != null) {
            org.ixretia.uddi.client.serialization.Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            // The registered entry also supplies the element name, so the written element can
            // differ from wsdlMapping.
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else { // generic serialization
            // With no entry, this class writes the object under the default element name and
            // passes the same mapping down, so nested children can still be overridden.
            serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "wsdlMapping", mapping);
        }  
        return;
    }

    /**
     * No reference tracking is done for this type; the method returns immediately.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
        return;
    }

    public void init(Configurable config) {
        return;
    }

    /**
     * Identifier of the serialization mechanism this serializer reports to the framework.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }


    /**
     * Direct entry used by the dispatch above and by parent serializers. Data must be a
     * WsdlMapping, or the cast throws ClassCastException. The enter/leave pair brackets the
     * element, with attributes written before the body content, and an IOException from the writer
     * is rethrown as MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping)
            throws MessageCreatingException {
        WsdlMapping uddiObject = (WsdlMapping)data;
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
     * Writes no attributes for this element; it remains the step between entering the element and
     * writing its children.
     */
    public void serializeAttribute(TokenWriter dataWriter, WsdlMapping uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException {

    }

    /**
     * Writes children in a fixed order: business key or business entity, then services, bindings
     * and port types. Each list is skipped entirely, wrapper included, when Helper.isNull reports
     * it or it has size zero, so an empty list produces no empty wrapper element.
     */
    public void serializeBody(TokenWriter dataWriter, WsdlMapping uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {
        String businessKeyField = uddiObject.getBusinessKey();
        // Key and entity are exclusive: the entity is looked at only when the key is reported
        // null, so an object with both set emits just the key, in the UDDI v2 namespace.
        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(businessKeyField)) {
            // Both branches write the key the same way, as a string element named businessKey.
            if (mapping.containsKey(new SerializationMappingKey(businessKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessKey")))) {
                SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(businessKeyField.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessKey")));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter,businessKeyField, "urn:uddi-org:api_v2", "businessKey");

            } else {
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, businessKeyField, "urn:uddi-org:api_v2", "businessKey");
            }
        } else {
            org.ixretia.uddi.client.v2.struct.BusinessEntity businessEntityField = uddiObject.getBusinessEntity();
            if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(businessEntityField)) {
                // A serializer registered for the entity's class takes over and chooses the
                // element name; otherwise the default BusinessEntitySerializer writes it as
                // businessEntity.
                if (mapping.containsKey(new SerializationMappingKey(businessEntityField.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessEntity")))) {
                    SerializationMappingValue serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(businessEntityField.getClass().getName(), new QName("urn:uddi-org:api_v2", "businessEntity")));
                    serializationMappingValue.getSerializer().serialize(dataWriter, businessEntityField, serializationMappingValue.getElement().getNamespaceURI(), serializationMappingValue.getElement().getLocalPart(), mapping);
                } else {
                    org.ixretia.uddi.client.v2.serialization.BusinessEntitySerializer.getInstance().serialize(dataWriter, businessEntityField, "urn:uddi-org:api_v2", "businessEntity", mapping);
                }
            }
        }
        ServiceArrayList serviceArrayList = uddiObject.getServiceArrayList();
        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(serviceArrayList) && serviceArrayList.size() > 0) {
            // The wrapper for all services is opened once before the loop and closed after it, so
            // every item becomes its child.
            dataWriter.enter("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "services");
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            Service item = null;
            // Each item is looked up by its own runtime class, so items of different classes in
            // one list can go to different serializers. For example, two Service items where only
            // one class has a registered entry give one element under the registered name and one
            // named service. The holder variables are reassigned on every pass.
            for (ServiceArrayListIterator iterator = serviceArrayList.serviceArrayListIterator(); iterator.hasNext();) {
                item = iterator.next();
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "service")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {   
                    org.ixretia.uddi.client.wsdl2uddi.v2.serialization.ServiceSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "service", mapping);
                }
            }
            dataWriter.leave();
        }
        BindingArrayList bindingArrayList = uddiObject.getBindingArrayList();
        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(bindingArrayList) && bindingArrayList.size() > 0) {
            // Same pattern as services: a bindings wrapper with one child per Binding, using the
            // registered serializer first and BindingSerializer otherwise.
            dataWriter.enter("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "bindings");
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            Binding item = null;
            for (BindingArrayListIterator iterator = bindingArrayList.bindingArrayListIterator(); iterator.hasNext();) {
                item = iterator.next();
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "binding")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {   
                    org.ixretia.uddi.client.wsdl2uddi.v2.serialization.BindingSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "binding", mapping);
                }
            }
            dataWriter.leave();
        }
        PortTypeArrayList portTypeArrayList = uddiObject.getPortTypeArrayList();
        if (!org.ixretia.uddi.client.wsdl2uddi.v2.util.Helper.isNull(portTypeArrayList) && portTypeArrayList.size() > 0) {
            // Port types come after bindings, last in the body, with the same wrapper-and-dispatch
            // pattern and PortTypeSerializer as the default.
            dataWriter.enter("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portTypes");
            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;
            PortType item = null;
            for (PortTypeArrayListIterator iterator = portTypeArrayList.portTypeArrayListIterator(); iterator.hasNext();) {
                item = iterator.next();
                if ((serializationMappingValue = (SerializationMappingValue) mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {   
                    org.ixretia.uddi.client.wsdl2uddi.v2.serialization.PortTypeSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/wsdl2uddi/v2/5.0", "portType", mapping);
                }
            }
            dataWriter.leave();
        }
    }
}
