/*
 * Writes a WsdlServiceInfo as a wsdlServiceInfo element, the inverse of
 * WsdlServiceInfoDeserializer. The framework entry chooses a mapping from the current endpoint or
 * client context, or ExtensionMapping, then either delegates to a serializer registered for the
 * object's class or writes the element itself. Writing opens the element, emits name, namespace
 * and serviceKey as unqualified attributes, then writes wsdlLocation and a portInfos wrapper as
 * children, and closes the element. Each PortInfo is again routed through the mapping by its
 * runtime class.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.serialization;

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
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfoArrayList;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.PortInfoArrayListIterator;
import org.ixretia.uddi.client.wsdl2uddi.v3.struct.WsdlServiceInfo;
import org.ixretia.uddi.client.wsdl2uddi.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * WsdlServiceInfo serializer.
 *
 **/
public class WsdlServiceInfoSerializer implements XMLSerializer, Serializer {

    /**
     * Stateless, so one shared instance serves every call.
     */
    public final static WsdlServiceInfoSerializer serializer = new WsdlServiceInfoSerializer();

    public static WsdlServiceInfoSerializer getInstance() {
     return serializer;
    }

    /**
     * Uses a registered extension serializer for this element if there is one.
    **/
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
     // Mapping selection matches the deserializer: the client context, read second, wins over the
     // endpoint context, and ExtensionMapping is the fallback.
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
     // The key uses the object's runtime class name, so a subclass of WsdlServiceInfo can be
     // registered with its own serializer and element name.
     if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo")))) != null) {
     Serializer serializer = serializationMappingValue.getSerializer();
     String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
     String localPart = serializationMappingValue.getElement().getLocalPart();
     serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
     }
     else {
     serialize(dataWriter, data, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlServiceInfo", mapping);
     }
    }

    /**
     * Overloaded method for serialization of one element.
    **/
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
     // Any object that is not a WsdlServiceInfo fails this cast with a ClassCastException, which
     // the IOException handler below does not wrap.
     WsdlServiceInfo uddiObject = (WsdlServiceInfo)data;
     try {
     dataWriter.enter(namespace, localName);
     // Attributes must be written after enter and before any child content, which is why
     // attributes come before the body.
     serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
     serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
     dataWriter.leave();
     }
     catch (IOException e) {
     throw new MessageCreatingException(e);
     }

    }

    /**
     * Values for which Helper.isNull is true are left out. The deserializer here requires all
     * three attributes, so each must be set for the output to read back.
     */
    public void serializeAttribute(TokenWriter dataWriter, WsdlServiceInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
     String nameField = uddiObject.getName();
     if (!Helper.isNull(nameField)) {
     StringSerializer.serializeAttribute(dataWriter, nameField, "", "name");
     }
     String namespaceField = uddiObject.getNamespace();
     if (!Helper.isNull(namespaceField)) {
     StringSerializer.serializeAttribute(dataWriter, namespaceField, "", "namespace");
     }
     String serviceKeyField = uddiObject.getServiceKey();
     if (!Helper.isNull(serviceKeyField)) {
     StringSerializer.serializeAttribute(dataWriter, serviceKeyField, "", "serviceKey");
     }
    }

    public void serializeBody(TokenWriter dataWriter, WsdlServiceInfo uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
     // wsdlLocation is written as a string child element in this type's namespace.
     String wsdlLocationField = uddiObject.getWsdlLocation();
     if (!Helper.isNull(wsdlLocationField)) {
     if (mapping.containsKey(new SerializationMappingKey(wsdlLocationField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlLocation")))) {
     SerializationMappingValue serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(wsdlLocationField.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlLocation")));
     StringSerializer.serialize(dataWriter, wsdlLocationField, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlLocation");
     }
     else {
     StringSerializer.serialize(dataWriter, wsdlLocationField, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "wsdlLocation");
     }
     }
     PortInfoArrayList portInfoArrayList = uddiObject.getPortInfoArrayList();
     // The wrapper is written only for a non-empty list. Null and empty lists both produce no
     // portInfos element, which the deserializer accepts as absent.
     if (!Helper.isNull(portInfoArrayList) && portInfoArrayList.size() > 0) {
     dataWriter.enter("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfos");
     Serializer serializer = null;
     String namespaceURI = null;
     String localPart = null;
     SerializationMappingValue serializationMappingValue = null;
     for (PortInfoArrayListIterator iterator = portInfoArrayList.portInfoArrayListIterator(); iterator.hasNext();) {
     PortInfo item = iterator.next();
     // The lookup is made per item by runtime class, so items in one list can use different
     // serializers and element names. Unmapped items fall back to PortInfoSerializer.
     if ((serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo")))) != null) {
     serializer = serializationMappingValue.getSerializer();
     namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
     localPart = serializationMappingValue.getElement().getLocalPart();
     serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
     }
     else {
     PortInfoSerializer.getInstance().serialize(dataWriter, item, "http://ixretia.com/uddi/wsdl2uddi/v3/5.0", "portInfo", mapping);
     }
     }
     // Closes portInfos after the last item.
     dataWriter.leave();
     }
    }

    /**
     * This type writes nothing by reference, so there are no references to collect.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {
    }

    public void init(Configurable configurable) {
    }

    /**
     * Must match the deserializer's mechanism string.
     */
    public String getMechanismType() {
     return "ixretia:xmlser/1.0";
    }
}
