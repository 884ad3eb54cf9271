/*
 * Writes a BusinessService object as a UDDI v2 businessService XML element through a TokenWriter.
 * The framework entry point picks a serialization mapping from the current endpoint or client
 * context, or falls back to the default extension mapping. It then either hands the whole object
 * to a mapped serializer or writes the element itself. The element is written as start tag, then
 * the key attributes, then the child elements, then the close. Each child item is looked up in the
 * same mapping by its runtime class, so registered extensions can replace the default child
 * serializers.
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
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.v2.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v2.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v2.struct.BusinessService;
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v2.struct.NameArrayList;
import org.ixretia.uddi.client.v2.struct.NameArrayListIterator;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class BusinessServiceSerializer implements XMLSerializer, Serializer{
    /**
     * Single shared instance, also reached by other serializers through getInstance; the class
     * keeps no per-call state, so one instance serves every call.
     */
    final public static BusinessServiceSerializer serializer = new BusinessServiceSerializer();
    public static BusinessServiceSerializer getInstance(){return serializer;}

    /**
     * Framework entry point; context and next are not used, and all routing goes through the
     * mapping chosen below.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next) throws MessageCreatingException{
        Map mapping = null;
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null)
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        // The client context is checked second, so when both contexts exist its entry wins, even
        // when that entry is absent and mapping becomes null again.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null)
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        // With neither context supplying a map, the static default extension mapping is used, so
        // mapping is never null past this line.
        if (mapping == null) mapping = org.ixretia.uddi.client.v2.struct.ExtensionMapping.serializationMapping;

        SerializationMappingValue mapVal = null;
        // The key pairs the runtime class name with the standard element name, so a subclass
        // registered under businessService is routed to its own serializer and element name
        // instead of the default path below.
        if ((mapVal = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2","businessService")))) != null) {
            Serializer mappedSerializer = mapVal.getSerializer();
            String namespace = mapVal.getElement().getNamespaceURI();
            String localName = mapVal.getElement().getLocalPart();
            mappedSerializer.serialize(dataWriter, data, namespace, localName, mapping);
        }
        else serialize(dataWriter, data, "urn:uddi-org:api_v2", "businessService", mapping);
    }

    /**
     * Core writer used both by the entry point and by parent serializers, which pass their own
     * namespace and local name; any IOException from the writer is rethrown as
     * MessageCreatingException.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException{
        BusinessService uddiObject = (BusinessService)data;
        try {
            dataWriter.enter(namespace, localName);
            // Attributes are written right after enter and before serializeBody adds any child
            // content.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        }
        catch (java.io.IOException ioe) {
            throw new MessageCreatingException(ioe);
        }
    }
    /**
     * The namespace, localName and mapping parameters are not used here; both keys are written
     * unqualified, with an empty namespace.
     */
    public void serializeAttribute(TokenWriter dataWriter, BusinessService uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException{
        String attr;
        attr = uddiObject.getServiceKey();
        // A key that Helper.isNull reports as null is left out entirely rather than written as an
        // empty attribute.
        if (!Helper.isNull(attr)){
            StringSerializer.serializeAttribute(dataWriter, attr, "", "serviceKey");
        }
        attr = uddiObject.getBusinessKey();
        if (!Helper.isNull(attr)){
            StringSerializer.serializeAttribute(dataWriter, attr, "", "businessKey");
        }
    }
    /**
     * Children are written in a fixed order: every name, every description, the bindingTemplates
     * wrapper, then the categoryBag; a null or empty list writes nothing for that part.
     */
    public void serializeBody(TokenWriter dataWriter, BusinessService uddiObject, String namespace, String localName,Map mapping) throws MessageCreatingException, IOException{

        {NameArrayList listObject = uddiObject.getNameArrayList();
        if (!Helper.isNull(listObject) && listObject.size() > 0){

            Serializer elementSerializer = null;
            String targetNamespace = null;
            String targetLocal = null;
            SerializationMappingValue mapVal = null;
            // Names are written straight under the businessService element with no wrapper
            // element, one per list entry.
            for(NameArrayListIterator iterator = listObject.nameArrayListIterator();iterator.hasNext();){
                org.ixretia.uddi.client.v2.struct.Name element = iterator.next();
                // Each item is resolved by its own runtime class, so within one list some entries
                // may go to a mapped serializer and others to the default one.
                if ((mapVal = (SerializationMappingValue)mapping.get(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api_v2","name")))) != null) {
                    elementSerializer = mapVal.getSerializer();
                    targetNamespace = mapVal.getElement().getNamespaceURI();
                    targetLocal= mapVal.getElement().getLocalPart();
                    elementSerializer.serialize(dataWriter, element, targetNamespace, targetLocal, mapping);
                }
                else NameSerializer.getInstance().serialize(dataWriter, element, "urn:uddi-org:api_v2", "name", mapping);
            }
        }}

        {DescriptionArrayList listObject = uddiObject.getDescriptionArrayList();
        if (!Helper.isNull(listObject) && listObject.size() > 0){

            Serializer elementSerializer = null;
            String targetNamespace = null;
            String targetLocal = null;
            SerializationMappingValue mapVal = null;
            // Same per-item lookup as for names, keyed on the description element name.
            for(DescriptionArrayListIterator iterator = listObject.descriptionArrayListIterator();iterator.hasNext();){
                org.ixretia.uddi.client.v2.struct.Description element = iterator.next();
                if ((mapVal = (SerializationMappingValue)mapping.get(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api_v2","description")))) != null) {
                    elementSerializer = mapVal.getSerializer();
                    targetNamespace = mapVal.getElement().getNamespaceURI();
                    targetLocal= mapVal.getElement().getLocalPart();
                    elementSerializer.serialize(dataWriter, element, targetNamespace, targetLocal, mapping);
                }
                else DescriptionSerializer.getInstance().serialize(dataWriter, element, "urn:uddi-org:api_v2", "description", mapping);
            }
        }}

        {BindingTemplateArrayList listObject = uddiObject.getBindingTemplateArrayList();
        if (!Helper.isNull(listObject) && listObject.size() > 0){
            // Binding templates, unlike names and descriptions, are enclosed in a bindingTemplates
            // wrapper, and it is opened only for a non-empty list, so an empty list leaves no
            // empty wrapper.
            dataWriter.enter("urn:uddi-org:api_v2", "bindingTemplates");

            Serializer elementSerializer = null;
            String targetNamespace = null;
            String targetLocal = null;
            SerializationMappingValue mapVal = null;
            for(BindingTemplateArrayListIterator iterator = listObject.bindingTemplateArrayListIterator();iterator.hasNext();){
                org.ixretia.uddi.client.v2.struct.BindingTemplate element = iterator.next();
                if ((mapVal = (SerializationMappingValue)mapping.get(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api_v2","bindingTemplate")))) != null) {
                    elementSerializer = mapVal.getSerializer();
                    targetNamespace = mapVal.getElement().getNamespaceURI();
                    targetLocal= mapVal.getElement().getLocalPart();
                    elementSerializer.serialize(dataWriter, element, targetNamespace, targetLocal, mapping);
                }
                else BindingTemplateSerializer.getInstance().serialize(dataWriter, element, "urn:uddi-org:api_v2", "bindingTemplate", mapping);
            }
            // Closes the wrapper opened above; it must follow the loop so that every template ends
            // up inside it.
            dataWriter.leave();
        }}

        {CategoryBag structureObject = uddiObject.getCategoryBag();
        if (!Helper.isNull(structureObject)){
            // The category bag is a single optional child; it is looked up once with containsKey
            // and then fetched with get, using the same key both times.
            if (mapping.containsKey(new SerializationMappingKey(structureObject.getClass().getName(),new QName("urn:uddi-org:api_v2", "categoryBag")))) {
                SerializationMappingValue mapVal = (SerializationMappingValue)mapping.get(new SerializationMappingKey(structureObject.getClass().getName(),new QName("urn:uddi-org:api_v2", "categoryBag")));
                mapVal.getSerializer().serialize(dataWriter, structureObject, mapVal.getElement().getNamespaceURI(), mapVal.getElement().getLocalPart(), mapping);
            }
            else CategoryBagSerializer.getInstance().serialize(dataWriter, structureObject, "urn:uddi-org:api_v2", "categoryBag", mapping);
        }}
    }

    /**
     * No references are collected; the method does nothing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next) throws org.garnetor.xmlrpc.MessageCreatingException{
    }

    public void init(org.garnetor.config.Configurable conf){
    }
    /**
     * Identifies the serialization mechanism this serializer belongs to, matching the other
     * serializers and deserializers here.
     */
    public String getMechanismType(){
        return "ixretia:xmlser/1.0";
    }
}
