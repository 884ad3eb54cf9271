/*
 * Writes a BusinessServices object as a UDDI v2 businessServices XML element through a
 * TokenWriter. The framework entry point chooses a serialization mapping from the endpoint or
 * client context, or from the default extension mapping, and delegates the whole object when its
 * runtime class is mapped. Otherwise it writes the element with no attributes and one child per
 * contained BusinessService. Each child is written by a mapped serializer or by
 * BusinessServiceSerializer.
 */
package org.ixretia.uddi.client.v2.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v2.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v2.struct.BusinessServices;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessServicesSerializer implements XMLSerializer, Serializer{
    /**
     * Single shared instance returned by getInstance; it holds no per-call state.
     */
    final public static BusinessServicesSerializer serializer = new BusinessServicesSerializer();
    public static BusinessServicesSerializer getInstance(){return serializer;}

    /**
     * Framework entry point; context and next are not used, and a client context's mapping
     * replaces an endpoint context's mapping when both exist.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException{
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        // Falls back to the static default mapping, so the lookups below always have a map.
        if (mapping == null) mapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.serializationMapping;

        SerializationMappingValue mapVal = null;
        // The key uses the runtime class name, so a registered subclass of BusinessServices can be
        // written by its own serializer under its own element name.
        if ((mapVal = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2","businessServices")))) != null) {
            Serializer mappedSerializer = mapVal.getSerializer();
            String namespace = mapVal.getElement().getNamespaceURI();
            String localName = mapVal.getElement().getLocalPart();
            mappedSerializer.serialize(dataWriter, data, namespace, localName, mapping);
        }
        else serialize(dataWriter, data, "urn:uddi-org:api_v2", "businessServices", mapping);
    }

    /**
     * Writes start tag, attributes, body and close in that order; an IOException from the writer
     * is rethrown as MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException{
        BusinessServices uddiObject = (BusinessServices)data;
        try {
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        }
        catch (java.io.IOException ioe) {
            throw new MessageCreatingException(ioe);
        }
    }
    /**
     * The element has no attributes, so nothing is written.
     */
    public void serializeAttribute(TokenWriter dataWriter, BusinessServices uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException{
    }
    public void serializeBody(TokenWriter dataWriter, BusinessServices uddiObject, String namespace, String localName,Map mapping) throws MessageCreatingException, IOException{

        {BusinessServiceArrayList listObject = uddiObject.getBusinessServiceArrayList();
        // A null or empty list writes no children, leaving an empty businessServices element.
        if (!Helper.isNull(listObject) && listObject.size() > 0){

            Serializer elementSerializer = null;
            String targetNamespace = null;
            String targetLocal = null;
            SerializationMappingValue mapVal = null;
            for(BusinessServiceArrayListIterator iterator = listObject.businessServiceArrayListIterator();iterator.hasNext();){
                org.ixretia.uddi.client.v2.struct.BusinessService element = iterator.next();
                // Each entry is looked up by its own runtime class, so mapped and default
                // serializers can be mixed within one list.
                if ((mapVal = (SerializationMappingValue)mapping.get(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api_v2","businessService")))) != null) {
                    elementSerializer = mapVal.getSerializer();
                    targetNamespace = mapVal.getElement().getNamespaceURI();
                    targetLocal= mapVal.getElement().getLocalPart();
                    elementSerializer.serialize(dataWriter, element, targetNamespace, targetLocal, mapping);
                }
                else BusinessServiceSerializer.getInstance().serialize(dataWriter, element, "urn:uddi-org:api_v2", "businessService", mapping);
            }
        }}
    }

    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException{
    }

    public void init(org.garnetor.config.Configurable conf){
    }
    /**
     * Identifies the serialization mechanism shared with the other serializers and deserializers.
     */
    public String getMechanismType(){
        return "ixretia:xmlser/1.0";
    }
}
