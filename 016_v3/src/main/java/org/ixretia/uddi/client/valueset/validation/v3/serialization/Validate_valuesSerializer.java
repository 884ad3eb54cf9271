/*
 * Turns a Validate_values object into a validate_values XML element in the urn:uddi-org:vs_v3
 * namespace for the garnetor serialization chain. The chain entry point picks a serialization
 * mapping, which is a table keyed by Java class name plus element QName. It first checks the
 * endpoint context, then the client context, then the static ExtensionMapping default. If that
 * table has an entry for the object's class, the mapped serializer and element name are used.
 * Otherwise the overload taking namespace and tag opens the element, writes attributes and then
 * the body, and closes it. The same mapping table is passed down to every nested serializer, so
 * one lookup rule governs the whole tree.
 */
package org.ixretia.uddi.client.valueset.validation.v3.serialization;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.serialization.StringSerializer;
import org.ixretia.uddi.client.valueset.validation.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.valueset.validation.v3.struct.Validate_values;
import org.ixretia.uddi.client.valueset.validation.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Implements both the chain-facing XMLSerializer contract and the project's Serializer contract,
 * so other serializers can call it directly with an explicit namespace, tag and mapping.
 */
public class Validate_valuesSerializer implements XMLSerializer, Serializer {
    /**
     * Shared instance returned by getInstance. The class has no instance fields, so one object can
     * serve every call.
     */
    public static final Validate_valuesSerializer serializer = new Validate_valuesSerializer();

    public static Validate_valuesSerializer getInstance() {
        return serializer;
    };

    /**
     * Chain entry point. Data must be a non-null object, because its runtime class name forms part
     * of the mapping key. The context and next arguments are not used here.
     */
    public void serialize(TokenWriter dataWriter,
            Object data,
            SerializationContext context,
            SerializationChain next) throws MessageCreatingException {

        java.util.Map mapping = null;


        // The endpoint context is read before the client context. When both are present, the
        // client assignment below overwrites this one.
        ServiceEndpointContext cServiceEndpointContext = Current.getServiceEndpointContext();
        if (cServiceEndpointContext != null) {
            mapping = (java.util.Map)cServiceEndpointContext.getContextData().get("serializationMapping");
        }


        // a client context mapping takes precedence over the endpoint one
        ServiceClientContext cServiceClientContext = Current.getServiceClientContext();
        if (cServiceClientContext != null) {
            // If a client context exists but has no serializationMapping entry, this assigns null
            // and discards any endpoint mapping. The default table then applies.
            mapping = (java.util.Map)cServiceClientContext.getContextData().get("serializationMapping");
        }


        // Guarantees mapping is non-null for every lookup below and for every nested serializer
        // that receives it.
        if(mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        org.ixretia.uddi.client.serialization.SerializationMappingValue value = null;
        // The key pairs the concrete class name with the validate_values QName. A subclass
        // registered under its own name can redirect output to another serializer and element
        // name.
        if((value = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:vs_v3", "validate_values")))) != null ){

            org.ixretia.uddi.client.serialization.Serializer serializer = value.getSerializer();

            String namespace = value.getElement().getNamespaceURI();
            String tag = value.getElement().getLocalPart();
            // The mapped serializer decides the element's namespace and local name from the
            // mapping value rather than the defaults.
            serializer.serialize(dataWriter, data, namespace, tag, mapping);
        }else {

            // No mapping entry, so this class writes the element itself under the fixed vs_v3
            // name.
            this.serialize(dataWriter,
            data,
            "urn:uddi-org:vs_v3",
            "validate_values",
            mapping);

        }
        
                
    }
    
    /**
     * Writes one complete element for data, which must be a Validate_values or the cast below
     * throws ClassCastException. The element is written under the given namespace and tag.
     */
    public void serialize(TokenWriter dataWriter,
            Object data,
            String ns,
            String tag,
            java.util.Map mapping) throws MessageCreatingException  {
        Validate_values uddiObject = (Validate_values)data;

        try {
            dataWriter.enter(ns, tag);
            // Binds ns as the default (empty-prefix) namespace for this element's scope.
            dataWriter.setPrefixForNamespace("", ns);
            
            // Attributes go before the body, since the writer must have them before any child
            // content is opened.
            serializeAttribute(dataWriter, uddiObject,  ns, tag, mapping);
            serializeBody(dataWriter, uddiObject,  ns, tag, mapping);
	    // Closes the element opened by enter. If an IOException occurs earlier, leave is skipped
	    // and the error is rethrown wrapped in MessageCreatingException.
	    dataWriter.leave();
        } catch (IOException e) {
	    throw new MessageCreatingException(e);
        }
            
    }

    public void serializeAttribute(TokenWriter dataWriter,
            Validate_values uddiObject,
            String ns,
            String tag,
            java.util.Map mapping) throws MessageCreatingException  {
 
    }
    
    /**
     * Writes the authInfo element followed by the first non-empty list of
     * business entities, services, binding templates, tModels or publisher assertions.
     */
    public void serializeBody(TokenWriter dataWriter,
            Validate_values uddiObject,
            String ns,
            String tag,
            java.util.Map mapping) throws MessageCreatingException, IOException  {

        org.ixretia.uddi.client.serialization.SerializationMappingValue value = null;

        
        // authInfo is written first and in the urn:uddi-org:api_v3 namespace, not the enclosing
        // vs_v3 one. It is skipped when Helper.isNull reports it absent.
        java.lang.String s_authInfo = uddiObject.getAuthInfo();
        if(!Helper.isNull(s_authInfo)) {

            if(mapping.containsKey(new org.ixretia.uddi.client.serialization.SerializationMappingKey(s_authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")))) {
                    
                value = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(s_authInfo.getClass().getName(), new QName("urn:uddi-org:api_v3", "authInfo")));

                StringSerializer.serialize(dataWriter, s_authInfo, "urn:uddi-org:api_v3", "authInfo");


            }else {                       
                
                StringSerializer.serialize(dataWriter, s_authInfo, "urn:uddi-org:api_v3", "authInfo");
            }
        }
        

        // The lists are tried in a fixed order: business entities, services, binding templates,
        // tModels, publisher assertions. Each list must be non-null and have at least one item to
        // count. For example, with an empty entity list and two tModels, the output is authInfo
        // followed by two tModel elements.
        org.ixretia.uddi.client.v3.struct.BusinessEntityArrayList s_businessEntityArrayList = uddiObject.getBusinessEntityArrayList();
        if(!Helper.isNull(s_businessEntityArrayList) && s_businessEntityArrayList.size() > 0) {

            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespace = null;
            String localPart = null;
            // Reset so a lookup result from authInfo cannot carry into this list's loop.
            value = null;
                
            org.ixretia.uddi.client.v3.struct.BusinessEntityArrayListIterator iterator = s_businessEntityArrayList.businessEntityArrayListIterator();
            // Items are written in iterator order, each as its own sibling element inside
            // validate_values.
            while(iterator.hasNext()) {

                org.ixretia.uddi.client.v3.struct.BusinessEntity item = iterator.next();

                // Each item is looked up by its own runtime class, so mixed subclasses in one list
                // can be routed to different serializers.
                if((value = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessEntity")))) != null ){

                    serializer = value.getSerializer();
                    namespace = value.getElement().getNamespaceURI();
                    localPart = value.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespace, localPart, mapping);
                }else {
                        
                    // Default path for unmapped entities: the BusinessEntitySerializer singleton
                    // writes a businessEntity element in api_v3.
                    org.ixretia.uddi.client.v3.serialization.BusinessEntitySerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "businessEntity",mapping);
                }
            }
            // Returning here stops the later lists from being written, even if they also hold
            // items.
            return;
        }


        org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList s_businessServiceArrayList = uddiObject.getBusinessServiceArrayList();
        if(!Helper.isNull(s_businessServiceArrayList) && s_businessServiceArrayList.size() > 0) {

            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespace = null;
            String localPart = null;
            value = null;
                
            org.ixretia.uddi.client.v3.struct.BusinessServiceArrayListIterator iterator = s_businessServiceArrayList.businessServiceArrayListIterator();
            while(iterator.hasNext()) {

                org.ixretia.uddi.client.v3.struct.BusinessService item = iterator.next();

                // Same per-item lookup as for entities, keyed on the businessService QName.
                if((value = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessService")))) != null ){

                    serializer = value.getSerializer();
                    namespace = value.getElement().getNamespaceURI();
                    localPart = value.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespace, localPart, mapping);
                }else {
                        
                    org.ixretia.uddi.client.v3.serialization.BusinessServiceSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "businessService",mapping);
                }
            }
            // Services were written, so binding templates, tModels and assertions are not
            // examined.
            return;
        }


        org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList s_bindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
        if(!Helper.isNull(s_bindingTemplateArrayList) && s_bindingTemplateArrayList.size() > 0) {

            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespace = null;
            String localPart = null;
            value = null;
                
            org.ixretia.uddi.client.v3.struct.BindingTemplateArrayListIterator iterator = s_bindingTemplateArrayList.bindingTemplateArrayListIterator();
            while(iterator.hasNext()) {

                org.ixretia.uddi.client.v3.struct.BindingTemplate item = iterator.next();

                // Per-item lookup keyed on the bindingTemplate QName. Unmapped items fall back to
                // BindingTemplateSerializer.
                if((value = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")))) != null ){

                    serializer = value.getSerializer();
                    namespace = value.getElement().getNamespaceURI();
                    localPart = value.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespace, localPart, mapping);
                }else {
                        
                    org.ixretia.uddi.client.v3.serialization.BindingTemplateSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "bindingTemplate",mapping);
                }
            }
            return;
        }


        org.ixretia.uddi.client.v3.struct.TModelArrayList s_tModelArrayList = uddiObject.getTModelArrayList();
        if(!Helper.isNull(s_tModelArrayList) && s_tModelArrayList.size() > 0) {

            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespace = null;
            String localPart = null;
            value = null;
                
            org.ixretia.uddi.client.v3.struct.TModelArrayListIterator iterator = s_tModelArrayList.tModelArrayListIterator();
            while(iterator.hasNext()) {

                org.ixretia.uddi.client.v3.struct.TModel item = iterator.next();

                // Per-item lookup keyed on the tModel QName. Unmapped items fall back to
                // TModelSerializer.
                if((value = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModel")))) != null ){

                    serializer = value.getSerializer();
                    namespace = value.getElement().getNamespaceURI();
                    localPart = value.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespace, localPart, mapping);
                }else {
                        
                    org.ixretia.uddi.client.v3.serialization.TModelSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "tModel",mapping);
                }
            }
            return;
        }


        org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList s_publisherAssertionArrayList = uddiObject.getPublisherAssertionArrayList();
        // Last candidate. If every list is null or empty, the body holds only authInfo, or nothing
        // when that is absent too.
        if(!Helper.isNull(s_publisherAssertionArrayList) && s_publisherAssertionArrayList.size() > 0) {

            org.ixretia.uddi.client.serialization.Serializer serializer = null;
            String namespace = null;
            String localPart = null;
            value = null;
                
            org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayListIterator iterator = s_publisherAssertionArrayList.publisherAssertionArrayListIterator();
            while(iterator.hasNext()) {

                org.ixretia.uddi.client.v3.struct.PublisherAssertion item = iterator.next();

                // Per-item lookup keyed on the publisherAssertion QName. Unmapped items fall back
                // to PublisherAssertionSerializer.
                if((value = (org.ixretia.uddi.client.serialization.SerializationMappingValue)mapping.get(new org.ixretia.uddi.client.serialization.SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "publisherAssertion")))) != null ){

                    serializer = value.getSerializer();
                    namespace = value.getElement().getNamespaceURI();
                    localPart = value.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespace, localPart, mapping);
                }else {
                        
                    org.ixretia.uddi.client.v3.serialization.PublisherAssertionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "publisherAssertion",mapping);
                }
            }
            return;
        }
    }

    /**
     * Has no body, so it gathers no references and does not pass the call on to next.
     */
    public void grabReferences(Object data,
            SerializationContext context,
            SerializationChain next)
        throws MessageCreatingException {
        
    }

    public void init(Configurable configurable) {
    }

    /**
     * Returns a fixed identifier string, the same for every call.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }
}
