/*
 * Writes an EntitiesDetail object as one XML element whose children are its business entities,
 * business services, binding templates, tModels and publisher assertions, in that fixed order. The
 * framework entry point picks a serialization mapping from the current endpoint or client context,
 * falling back to the static ExtensionMapping table. It then either hands the object to a
 * serializer registered for its runtime class or writes the default element itself. Each child
 * item goes through the same lookup, keyed on its own class and element name, before falling back
 * to the matching UDDI v3 client serializer singleton. The same mapping is passed down every call,
 * so nested objects resolve overrides from the same table.
 */
package org.ixretia.uddi.approval.v3.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.approval.v3.struct.EntitiesDetail;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.util.Helper;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.client.v3.serialization.BindingTemplateSerializer;
import org.ixretia.uddi.client.v3.serialization.BusinessEntitySerializer;
import org.ixretia.uddi.client.v3.serialization.BusinessServiceSerializer;
import org.ixretia.uddi.client.v3.serialization.PublisherAssertionSerializer;
import org.ixretia.uddi.client.v3.serialization.TModelSerializer;
import org.ixretia.uddi.client.v3.struct.BindingTemplate;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayList;
import org.ixretia.uddi.client.v3.struct.BindingTemplateArrayListIterator;
import org.ixretia.uddi.client.v3.struct.BusinessEntity;
import org.ixretia.uddi.client.v3.struct.BusinessEntityArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessEntityArrayListIterator;
import org.ixretia.uddi.client.v3.struct.BusinessService;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayList;
import org.ixretia.uddi.client.v3.struct.BusinessServiceArrayListIterator;
import org.ixretia.uddi.client.v3.struct.PublisherAssertion;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayList;
import org.ixretia.uddi.client.v3.struct.PublisherAssertionArrayListIterator;
import org.ixretia.uddi.client.v3.struct.TModel;
import org.ixretia.uddi.client.v3.struct.TModelArrayList;
import org.ixretia.uddi.client.v3.struct.TModelArrayListIterator;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class EntitiesDetailSerializer implements org.garnetor.wasp.serialization.XMLSerializer, org.ixretia.uddi.client.serialization.Serializer {
    /**
     * Eagerly created shared instance; the class has no fields, and every call receives its
     * mapping as an argument, so one instance serves all calls.
     */
    public static final EntitiesDetailSerializer serializer = new EntitiesDetailSerializer();


    /**
     * Returns the same eagerly built instance on every call.
     */
    public static EntitiesDetailSerializer getInstance() {
        return serializer;
    }


    /**
    * Serialization interface - method to be called for an object to serialize.
    * @param dataWriter Writer to write serialized form into.
    * @param data Object to serialize.
    * @param context The parent context.
    * @param next The rest of the chain.
    * @exception MessageCreatingException In case of problems.
    */
    public void serialize(TokenWriter dataWriter, Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws MessageCreatingException {
        // Stays null when neither a service endpoint context nor a service client context is
        // current, so the static default below applies.
        Map mapping = null;

        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            mapping = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }

        // The client context is read after the endpoint context, so when both are current the
        // client context's value replaces the endpoint's, even when that value is null.
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        if (serviceClientContext != null) {
            mapping = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }

        // Fallback table used when no context supplied a mapping.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationMappingValue = null;

        // The key pairs the runtime class name with the element QName. A registered subclass can
        // therefore be written by another serializer under another element name, while a subclass
        // with no entry of its own still takes the default path.
        if ( ( serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("http://ixretia.com/uddi/approval/5.0", "entitiesDetail")))) != null) {
            Serializer serializer = serializationMappingValue.getSerializer();
            String namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
            String localPart = serializationMappingValue.getElement().getLocalPart();
            // The redirected serializer receives the same mapping, so its nested objects look up
            // overrides in the same table.
            serializer.serialize(dataWriter, data, namespaceURI, localPart, mapping);
        } else {
            // Default path: the element is written as entitiesDetail in the approval namespace by
            // this class's own five-argument serialize.
            serialize(dataWriter, data, "http://ixretia.com/uddi/approval/5.0", "entitiesDetail", mapping);
        }
    }

    /**
    * Serializes an instance of <i>class EntitiesDetail</i> into an XML document
    * @param dataWriter Writer to write serialized form into.
    * @param data Object to serialize.
    * @param namespace The namespace of the element to write.
    * @param localName The localName of the element to write.
    * @exception MessageCreatingException In case of problems.
    */
    public void serialize(TokenWriter dataWriter, Object data, String namespace, String localName, Map mapping) throws MessageCreatingException {
        // The cast throws ClassCastException for any other type, and only IOException is caught
        // below.
        EntitiesDetail uddiObject = (EntitiesDetail) data;

        try {
            // The element must be opened before attributes and body are written; leave closes it,
            // so a failure inside skips the close.
            dataWriter.enter(namespace, localName);

            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);

            dataWriter.leave();
        } catch (IOException e) {
            // IOException from writing the attributes or body is wrapped, so callers see only
            // MessageCreatingException.
            throw new MessageCreatingException(e);
        }
    }


    /**
     * Writes nothing, because the entitiesDetail element carries no attributes.
     */
    public void serializeAttribute(TokenWriter dataWriter, EntitiesDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException { }

    /**
    * Serializes the body of an instance of <i>class EntitiesDetail</i> into an XML document
    * @param dataWriter Writer to write serialized form into.
    * @param uddiObject Object to serialize.
    * @param namespace The namespace of the parent element.
    * @param localName The localName of the parent element.
    * @exception MessageCreatingException In case of problems.
    */
    public void serializeBody(TokenWriter dataWriter, EntitiesDetail uddiObject, String namespace, String localName, Map mapping) throws MessageCreatingException, IOException {

        {
        // Each of the five blocks emits one kind of child directly inside the element, with no
        // wrapper. The block order fixes the XML child order: a detail with two entities and one
        // tModel writes two businessEntity elements, then one tModel element, and nothing for the
        // three empty lists.
        BusinessEntityArrayList businessEntityArrayList = uddiObject.getBusinessEntityArrayList();
        // A null list and an empty list both produce no output, so the two cases cannot be told
        // apart in the XML.
        if (!Helper.isNull(businessEntityArrayList) && businessEntityArrayList.size() > 0) {
            // These locals are reassigned for each item whose lookup succeeds; they carry no
            // meaning between iterations.
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            BusinessEntityArrayListIterator iter = businessEntityArrayList.businessEntityArrayListIterator();
            while (iter.hasNext()) {
                BusinessEntity item = iter.next();

                // The lookup runs per item and keys on that item's runtime class, so items of
                // different subclasses in one list can be routed to different serializers and
                // element names.
                if ( ( serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessEntity")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    // Without an override, the item is written as a businessEntity element in the
                    // UDDI v3 namespace by the client BusinessEntitySerializer, with the mapping
                    // passed along for its own children.
                    BusinessEntitySerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "businessEntity", mapping);
                }
            }
        }
        }

        {
        // Services follow all entities; the same per-item override lookup applies, keyed on the
        // businessService element.
        BusinessServiceArrayList businessServiceArrayList = uddiObject.getBusinessServiceArrayList();
        if (!Helper.isNull(businessServiceArrayList) && businessServiceArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            BusinessServiceArrayListIterator iter = businessServiceArrayList.businessServiceArrayListIterator();
            while (iter.hasNext()) {
                BusinessService item = iter.next();

                if ( ( serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "businessService")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    BusinessServiceSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "businessService", mapping);
                }
            }
        }
        }

        {
        // Binding templates come third, with the same null-or-empty skip and per-item lookup on
        // bindingTemplate.
        BindingTemplateArrayList bindingTemplateArrayList = uddiObject.getBindingTemplateArrayList();
        if (!Helper.isNull(bindingTemplateArrayList) && bindingTemplateArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            BindingTemplateArrayListIterator iter = bindingTemplateArrayList.bindingTemplateArrayListIterator();
            while (iter.hasNext()) {
                BindingTemplate item = iter.next();

                if ( ( serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "bindingTemplate")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    BindingTemplateSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "bindingTemplate", mapping);
                }
            }
        }
        }

        {
        // tModels come fourth, looked up under the tModel element name in the UDDI v3 namespace.
        TModelArrayList tModelArrayList = uddiObject.getTModelArrayList();
        if (!Helper.isNull(tModelArrayList) && tModelArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            TModelArrayListIterator iter = tModelArrayList.tModelArrayListIterator();
            while (iter.hasNext()) {
                TModel item = iter.next();

                if ( ( serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "tModel")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    TModelSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "tModel", mapping);
                }
            }
        }
        }

        {
        // Publisher assertions are written last, so they always follow every other child kind in
        // the output.
        PublisherAssertionArrayList publisherAssertionArrayList = uddiObject.getPublisherAssertionArrayList();
        if (!Helper.isNull(publisherAssertionArrayList) && publisherAssertionArrayList.size() > 0) {
            Serializer serializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationMappingValue = null;

            PublisherAssertionArrayListIterator iter = publisherAssertionArrayList.publisherAssertionArrayListIterator();
            while (iter.hasNext()) {
                PublisherAssertion item = iter.next();

                if ( ( serializationMappingValue = (SerializationMappingValue)mapping.get(new SerializationMappingKey(item.getClass().getName(), new QName("urn:uddi-org:api_v3", "publisherAssertion")))) != null) {
                    serializer = serializationMappingValue.getSerializer();
                    namespaceURI = serializationMappingValue.getElement().getNamespaceURI();
                    localPart = serializationMappingValue.getElement().getLocalPart();
                    serializer.serialize(dataWriter, item, namespaceURI, localPart, mapping);
                } else {
                    PublisherAssertionSerializer.getInstance().serialize(dataWriter, item, "urn:uddi-org:api_v3", "publisherAssertion", mapping);
                }
            }
        }
        }

    }

    /**
    * Serialization interface - mechanism preview method.
    */
    public void grabReferences(Object data, org.garnetor.wasp.serialization.SerializationContext context, org.garnetor.wasp.serialization.SerializationChain next) throws MessageCreatingException {
    }
    
    /**
     * The initialization method.
     */
    public void init(Configurable conf) {
    }

    /**
     * Returns the unique mechanism type name.
     * @return A mechanism type name.
     */
    public String getMechanismType() {
        // Returns the same mechanism type string as the deserializer, which ties the serializer
        // and deserializer to one serialization mechanism.
        return "ixretia:xmlser/1.0";
    }
}
