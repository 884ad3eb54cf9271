/*
 * Writes a Get_serviceDetail object as XML. The framework entry point selects a serialization
 * mapping from the current endpoint or client context, or the ExtensionMapping default, and either
 * delegates to a serializer mapped for the object's class and get_serviceDetail or writes the
 * element itself. Writing opens the element, makes its namespace the default, emits the generic
 * attribute, then an optional authInfo child and each serviceKey child, and closes the element.
 * Attributes must be written before any body content, which fixes that call order.
 */
package org.ixretia.uddi.client.v1.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.base.StringArrayList;
import org.ixretia.uddi.client.base.StringArrayListIterator;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.uddi.client.v1.struct.Get_serviceDetail;
import org.ixretia.uddi.client.v1.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class Get_serviceDetailSerializer implements XMLSerializer, Serializer {

    /**
     * Shared instance handed out by getInstance; no instance fields, so one object serves every
     * call.
     */
    public static final Get_serviceDetailSerializer serializer = new Get_serviceDetailSerializer();

    public static Get_serviceDetailSerializer getInstance() {
        return serializer;
    }

    /**
     * The client context mapping replaces the endpoint one when both exist. A mapped entry can
     * change the element name as well as the serializer, because the name is taken from the mapped
     * QName.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException  {
        Map mapping = null;

        ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
        if(endpointContext != null) {
            mapping = (Map) endpointContext.getContextData().get("serializationMapping");
        }

        ServiceClientContext clientContext = Current.getServiceClientContext();
        if(clientContext != null) {
            mapping = (Map) clientContext.getContextData().get("serializationMapping");
        }

        if(mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue mapValue = null;

        // The key pairs the object's runtime class name with the get_serviceDetail element;
        // without a matching entry the default element {urn:uddi-org:api}get_serviceDetail is
        // written.
        if ((mapValue = ((SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(),new QName("urn:uddi-org:api", "get_serviceDetail"))))) != null) {
            Serializer serializer = mapValue.getSerializer();
            String namespaceURI  = mapValue.getElement().getNamespaceURI();
            String localPart     = mapValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, data, namespaceURI , localPart, mapping);       
        } else 
            serialize(dataWriter, data, "urn:uddi-org:api", "get_serviceDetail", mapping);
    }
    
    /**
     * data must be a Get_serviceDetail; the cast is outside the try, so a wrong type surfaces as
     * ClassCastException, while I/O errors are wrapped in MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        Get_serviceDetail uddiObject = (Get_serviceDetail)data;
        try {
            dataWriter.enter(namespace, localName);
            // Binding the empty prefix to namespace makes it the default, so children in the same
            // namespace are written without a prefix.
            dataWriter.setPrefixForNamespace("", namespace);
            // Attributes go before the body because they belong to the start tag just opened.
            serializeAttribute(dataWriter, uddiObject, namespace,localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace,localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * generic is written with no namespace, the form the matching deserializer accepts; it is left
     * out when Helper.isNull reports it null, and that deserializer requires it.
     */
    public void serializeAttribute(TokenWriter dataWriter, Get_serviceDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException {
        String generic = uddiObject.getGeneric();
        if (!Helper.isNull(generic)) {
            StringSerializer.serializeAttribute(dataWriter, generic, "", "generic");
        }
    }

    /**
     * Children are written as authInfo then the serviceKey elements, the order the deserializer
     * reads them in.
     */
    public void serializeBody(TokenWriter dataWriter, Get_serviceDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {
        String authInfo = uddiObject.getAuthInfo();
        if (!Helper.isNull(authInfo)) {
            // With or without a mapping entry for authInfo, the value is written as
            // {urn:uddi-org:api}authInfo by StringSerializer.
            if (mapping.containsKey(new SerializationMappingKey(authInfo.getClass().getName(),new QName("urn:uddi-org:api", "authInfo")))) { 
                SerializationMappingValue mapValue =((SerializationMappingValue)mapping.get(new SerializationMappingKey(authInfo.getClass().getName(),new QName("urn:uddi-org:api", "authInfo"))));
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
            } else { 
                // normal serialization
                StringSerializer.serialize(dataWriter, authInfo, "urn:uddi-org:api", "authInfo");
            } 
        } 
        StringArrayList serviceKeyArrayList = uddiObject.getServiceKeyArrayList();
        // Nothing is written for a null or empty list.
        if (!Helper.isNull(serviceKeyArrayList) && serviceKeyArrayList.size()>0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart    = null;
            SerializationMappingValue mapValue = null;
            for (StringArrayListIterator iter = serviceKeyArrayList.stringArrayListIterator(); iter.hasNext(); ) {
                String serviceKeyElem = iter.next();
                // Each key is looked up on its own, so a mapped entry sends it to another
                // serializer and element name while unmapped keys use the plain serviceKey
                // element.
                if ((mapValue =((SerializationMappingValue)mapping.get(new SerializationMappingKey(serviceKeyElem.getClass().getName(),new QName("urn:uddi-org:api", "serviceKey"))))) != null) {
                    serializer = mapValue.getSerializer();
                    namespaceURI  = mapValue.getElement().getNamespaceURI();
                    localPart     = mapValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, serviceKeyElem, namespaceURI , localPart, mapping);
                } else {
                    StringSerializer.serialize(dataWriter, serviceKeyElem, "urn:uddi-org:api", "serviceKey");
                } 
            } 
        } 
    }

    /**
     * Nothing to collect for this type.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException {}

    public void init(Configurable config) {}

    public String getMechanismType() { 
        // Names the serialization scheme; the matching deserializer reports the same string.
        return "ixretia:xmlser/1.0"; 
    }
}
