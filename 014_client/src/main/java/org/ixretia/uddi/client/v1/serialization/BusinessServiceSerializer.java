package org.ixretia.uddi.client.v1.serialization;

import java.io.IOException;
import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v1.struct.ExtensionMapping;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Serializer serializes {@link
 * org.ixretia.uddi.client.v1.struct.BusinessService} class into XML data.
 *
 * @see org.ixretia.uddi.client.v1.struct.BusinessService
 */
public class BusinessServiceSerializer implements XMLSerializer, Serializer {
    public static final org.ixretia.uddi.client.v1.serialization.BusinessServiceSerializer
        serializer = new org.ixretia.uddi.client.v1.serialization.BusinessServiceSerializer();
	/**
	 * Gets instance of BusinessServiceSerializer.
	 * @return An instance of this class.
	 */
    static public org.ixretia.uddi.client.v1.serialization.BusinessServiceSerializer getInstance() {
        return serializer;
    }
     public BusinessServiceSerializer() {
    }
     public void init(Configurable c) {
    }


	/**
	 * The method is the implementation of an interface method. It is
	 * supposed to be called like parent mehod of whole serialization
     * network. It writes data in <i>businessService</i>
     * object into token writer.
     *
     * @param dataWriter TokenWriter for writing XML data.
     * @param data Object that is serialized to the XML data.
     * @param context A serialization context. Not used in this serializer.
     * @param next This parameter specifies next object in a chain of 
     * 	serialization objects. Not used in this serializer.
	 * @see MessageCreatingException
	 */
    public void serialize(
        org.garnetor.xml.TokenWriter dataWriter, Object data, org.garnetor.wasp.serialization.SerializationContext context,
        org.garnetor.wasp.serialization.SerializationChain next)
        throws org.garnetor.xmlrpc.MessageCreatingException {
        Map                  mapping = null;
        // The mapping is resolved the same way as in deserialization: the client context wins over
        // the endpoint context, and ExtensionMapping is the fallback.
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map) serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map) serviceClientContext.getContextData().get("serializationMapping");
        }
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }
        Serializer serializer = null;
        String namespaceURI = null;
        String localName = null;
        SerializationMappingValue serializationMappingValue = null;
        // A mapping entry keyed by the runtime class of data and the businessService element lets
        // a subclass be written by another serializer, under the element name that entry gives.
        if ( (serializationMappingValue = (SerializationMappingValue)
               mapping.get(new SerializationMappingKey(data.getClass().getName(),
                                                       new javax.xml.namespace.QName("urn:uddi-org:api", "businessService")))) != null) {
                serializer = serializationMappingValue.getSerializer();
                namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                localName = serializationMappingValue.getElement().getLocalPart();
                serializer.serialize(dataWriter,data,namespaceURI,localName,mapping);
                return;
        }
        serialize(dataWriter, data, "urn:uddi-org:api", "businessService", mapping);
    }

	/**
	 * The method is the implementation of an interface method. It is
	 * actual implementation of serialization method.
     *
     * @param dataWriter TokenWriter for writing XML data.
     * @param data An object that is the data to serialized.
     * @param namespace Namespace to which the current XML data belong to.
     * @param localName name of the current XML tag
     * @param mapping
	 * @see MessageCreatingException
	 */
    public void serialize(
        org.garnetor.xml.TokenWriter dataWriter, Object data, String namespace, String localName,
        Map mapping)
        throws org.garnetor.xmlrpc.MessageCreatingException {
        org.ixretia.uddi.client.v1.struct.BusinessService uddiObject = (org.ixretia.uddi.client.v1.struct.BusinessService)data;
        try {
            // The order matters: attributes must be written right after enter and before any child
            // content, while the start tag is still open.
            dataWriter.enter(namespace, localName);
            serializeAttribute(dataWriter,uddiObject,namespace,localName,mapping);
            serializeBody(dataWriter,uddiObject,namespace,localName,mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

	/**
	 * The method is to serialize attributes, if there are some for this object,
     * this method is invoked after the start tag is created before the body of tag
     * is serialized. It uses String serializer to serialize the object.
     *
     * @param dataWriter TokenWriter for writing XML data.
     * @param uddiObject An object from which the value is taken and
     * 	stored in an attribute.
     * @param namespace Namespace to which the current XML data belong to.
     * @param localName name of the current XML tag
     * @param mapping
	 * @see MessageCreatingException
	 */
    public void serializeAttribute(org.garnetor.xml.TokenWriter dataWriter, org.ixretia.uddi.client.v1.struct.BusinessService uddiObject, String namespace, String localName,
    Map mapping)
        throws org.garnetor.xmlrpc.MessageCreatingException {
        String value = null;
        value = uddiObject.getServiceKey();
        // Keys that Helper.isNull treats as null are left out instead of written as empty
        // attributes. The deserializer will then reject a message that has no serviceKey.
        if( ! org.ixretia.uddi.client.v1.util.Helper.isNull(value) ) {
            // The empty namespace keeps the attributes unqualified, which matches the
            // deserializer's rule that accepts only unqualified serviceKey and businessKey.
            org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, value, "", "serviceKey");
        }
         value = uddiObject.getBusinessKey();
        if( ! org.ixretia.uddi.client.v1.util.Helper.isNull(value) ) {
            org.ixretia.uddi.client.serialization.StringSerializer.serializeAttribute(dataWriter, value, "", "businessKey");
        }
    }

	/**
	 * The method is to serialize body of tag, if there is some for this object.
     * This method is invoked after the start tag is created
     * and attribute values (if there are some) are serialized and before end tag is serialized
     *
     * @param dataWriter TokenWriter for writing XML data.
	 * @see MessageCreatingException
	 * @see IOException 
	 */
    public void serializeBody(org.garnetor.xml.TokenWriter dataWriter, org.ixretia.uddi.client.v1.struct.BusinessService uddiObject, String namespace, String localName, Map mapping)
        throws org.garnetor.xmlrpc.MessageCreatingException,
            IOException {
        String value = null;
        org.ixretia.uddi.client.serialization.Serializer serializer = null;
        String namespaceURI = null;
        String lName = null;
        SerializationMappingValue serializationMappingValue = null;
        value = uddiObject.getName();
        if( ! org.ixretia.uddi.client.v1.util.Helper.isNull(value) ) {
            // Even when a mapping entry exists for name, the text is still written with
            // StringSerializer under the standard element, and the looked-up value is not used.
            if (mapping.containsKey(new SerializationMappingKey(value.getClass().getName(),new javax.xml.namespace.QName("urn:uddi-org:api","name")))) {
                serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(value.getClass().getName(),new javax.xml.namespace.QName("urn:uddi-org:api","name")));
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, value, "urn:uddi-org:api", "name");
            }
            else {
                org.ixretia.uddi.client.serialization.StringSerializer.serialize(dataWriter, value, "urn:uddi-org:api", "name");
            }
        }
        org.ixretia.uddi.client.v1.struct.DescriptionArrayList descriptionArrayList = uddiObject.getDescriptionArrayList();
        if( ! org.ixretia.uddi.client.v1.util.Helper.isNull(descriptionArrayList) && descriptionArrayList.size() > 0 ) {
            org.ixretia.uddi.client.v1.struct.Description  description = null;
            org.ixretia.uddi.client.v1.struct.DescriptionArrayListIterator descriptionArrayListIterator = descriptionArrayList.descriptionArrayListIterator();
            while (descriptionArrayListIterator.hasNext()) {
                description = descriptionArrayListIterator.next();
                // The mapping is looked up per item using that item's runtime class, so lists with
                // mixed subclasses can route each entry to a different serializer and element
                // name.
                if ((serializationMappingValue = (SerializationMappingValue)
                       mapping.get(new SerializationMappingKey(description.getClass().getName(),
                                                               new javax.xml.namespace.QName("urn:uddi-org:api", "description")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    lName = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, description,namespaceURI, lName, mapping);
                }
                else {
                    org.ixretia.uddi.client.v1.serialization.DescriptionSerializer.getInstance().serialize(dataWriter, description, "urn:uddi-org:api", "description", mapping);
                }
            }
             }
        org.ixretia.uddi.client.v1.struct.BindingTemplateArrayList bindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
         // The bindingTemplates wrapper is always written, even for a null or empty list, because
         // the deserializer treats its absence as a missing required element.
         dataWriter.enter("urn:uddi-org:api", "bindingTemplates");
        if( ! org.ixretia.uddi.client.v1.util.Helper.isNull(bindingTemplateArrayList) && bindingTemplateArrayList.size() > 0 ) {
            org.ixretia.uddi.client.v1.struct.BindingTemplate  bindingTemplate = null;
            org.ixretia.uddi.client.v1.struct.BindingTemplateArrayListIterator bindingTemplateArrayListIterator = bindingTemplateArrayList.bindingTemplateArrayListIterator();
            while (bindingTemplateArrayListIterator.hasNext()) {
                bindingTemplate = bindingTemplateArrayListIterator.next();
                if ((serializationMappingValue = (SerializationMappingValue)
                       mapping.get(new SerializationMappingKey(bindingTemplate.getClass().getName(),
                                                               new javax.xml.namespace.QName("urn:uddi-org:api", "bindingTemplate")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    lName = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, bindingTemplate,namespaceURI, lName, mapping);
                }
                else {
                    org.ixretia.uddi.client.v1.serialization.BindingTemplateSerializer.getInstance().serialize(dataWriter, bindingTemplate, "urn:uddi-org:api", "bindingTemplate", mapping);
                }
            }
             }
        // This closes bindingTemplates before categoryBag, keeping the child order the
        // deserializer expects: name, description*, bindingTemplates, categoryBag.
        dataWriter.leave();
        org.ixretia.uddi.client.v1.struct.CategoryBag categoryBag = uddiObject.getCategoryBag();
        if( ! org.ixretia.uddi.client.v1.util.Helper.isNull(categoryBag) ) {
            if (mapping.containsKey(new SerializationMappingKey(categoryBag.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api", "categoryBag")))) {
                serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(categoryBag.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api", "categoryBag")));
                serializationMappingValue.getSerializer().serialize(dataWriter,categoryBag,serializationMappingValue.getElement().getNamespaceURI(),serializationMappingValue.getElement().getLocalPart(),mapping);
                }
            else {
                org.ixretia.uddi.client.v1.serialization.CategoryBagSerializer.getInstance().serialize(dataWriter,categoryBag, "urn:uddi-org:api", "categoryBag", mapping);
            }
        }
    }

    /**
	 * The method is the implementation of an interface method. 
	 * No references are grabbed.
     * @param data Object that is serialized to the XML data.
     * @param context A serialization context. Not used in this serializer.
     * @param next This parameter specifies next object in a chain of 
     * 	serialization objects. Not used in this serializer.
	 * @see MessageCreatingException
	 */
    public void grabReferences(Object data, org.garnetor.wasp.serialization.SerializationContext context,
                               org.garnetor.wasp.serialization.SerializationChain next)
        throws org.garnetor.xmlrpc.MessageCreatingException {
    }

	/**
	 * The method is the implementation of an interface method.
	 * It returns type of serialization.
	 * @return Serialization type.
	 */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
