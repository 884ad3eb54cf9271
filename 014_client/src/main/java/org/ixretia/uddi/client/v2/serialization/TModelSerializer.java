/*
 * Writes a UDDI v2 tModel structure as XML tokens, and any part of it can be handed to another
 * serializer registered in a mapping. The chain entry point takes the mapping from the current
 * endpoint or client context, or else the static default. It then either hands the whole object to
 * a registered serializer or writes it itself. Writing opens the element, emits the tModelKey,
 * operator and authorizedName attributes, then the name, descriptions, overviewDoc, identifierBag
 * and categoryBag children in that order, and closes the element. The same mapping is passed to
 * every child serializer, so one override table governs the whole tree.
 */
package org.ixretia.uddi.client.v2.serialization;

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
import org.ixretia.uddi.client.v2.struct.CategoryBag;
import org.ixretia.uddi.client.v2.struct.Description;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayList;
import org.ixretia.uddi.client.v2.struct.DescriptionArrayListIterator;
import org.ixretia.uddi.client.v2.struct.ExtensionMapping;
import org.ixretia.uddi.client.v2.struct.IdentifierBag;
import org.ixretia.uddi.client.v2.struct.Name;
import org.ixretia.uddi.client.v2.struct.OverviewDoc;
import org.ixretia.uddi.client.v2.struct.TModel;
import org.ixretia.uddi.client.v2.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class TModelSerializer implements XMLSerializer, Serializer {

    /**
     * Single shared instance; the class has no fields, so one object can serve every caller.
     */
    public static final TModelSerializer serializer = new TModelSerializer();

    public static TModelSerializer getInstance() {
        return serializer;
    }

    /**
     * Entry point used by the serialization chain; the context and chain arguments are not read
     * here.
     */
    public void serialize(TokenWriter dataWriter, Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {

        // The client context is read after the endpoint context, so when both exist the client's
        // entry replaces the endpoint's, even when that entry is absent and the value becomes
        // null.
        Map mapping = null;
        ServiceEndpointContext sec = Current.getServiceEndpointContext();
        if (sec != null) {
            mapping =
                    (Map) sec.getContextData().get("serializationMapping");
        }

        ServiceClientContext scc =  Current.getServiceClientContext();
        if (scc != null) {
            mapping =
                    (Map) scc.getContextData().get("serializationMapping");
        }

        // With neither context supplying a map, the static default from ExtensionMapping is used,
        // so mapping is never null past this point.
        if (mapping == null) {
            mapping = ExtensionMapping.serializationMapping;
        }

        SerializationMappingValue serializationValue = null;
        // The key pairs the runtime class name of data, not its declared type, with the tModel
        // QName. A hit means another serializer, possibly under another element name, writes the
        // whole object, and this class writes nothing for it.
        if ((serializationValue =
                (SerializationMappingValue) mapping.get(new SerializationMappingKey(data.getClass().getName(), new QName("urn:uddi-org:api_v2", "tModel")))) != null) {
            Serializer monitoredSerializer = serializationValue.getSerializer();
            String namespace = serializationValue.getElement().getNamespaceURI();
            String name = serializationValue.getElement().getLocalPart();

            monitoredSerializer.serialize(dataWriter, data, namespace, name, mapping);
        } else {
            // No override: write a tModel element in the UDDI v2 namespace using this class's own
            // attribute and body logic.
            serialize(dataWriter, data, "urn:uddi-org:api_v2", "tModel", mapping);
        }
    }

    /**
     * Writes the object under the element name the caller gives, which lets an override entry or a
     * parent serializer rename it. data must be a TModel, else the cast throws ClassCastException.
     * IOException from the writer is wrapped into MessageCreatingException, and enter and leave
     * must stay paired around the attribute and body calls.
     */
    public void serialize(TokenWriter dataWriter, Object data, String namespace,
                          String localName, Map mapping) throws MessageCreatingException {
        TModel uddiObject = (TModel) data;
        try {
            dataWriter.enter(namespace, localName);
            // Attributes go right after enter and before any child element is written.
            serializeAttribute(dataWriter, uddiObject, namespace, localName, mapping);
            serializeBody(dataWriter, uddiObject, namespace, localName, mapping);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /**
     * Each of the three attributes is written unqualified, with an empty namespace. It is skipped
     * when Helper.isNull reports its value, so an absent key yields no tModelKey attribute rather
     * than an empty one.
     */
    public void serializeAttribute(TokenWriter dataWriter, TModel uddiObject, String namespace,
                                   String localName, Map mapping)  throws MessageCreatingException {

        String attributeValue;
        
        attributeValue = uddiObject.getTModelKey();
        if (!Helper.isNull(attributeValue))
            StringSerializer.serializeAttribute(dataWriter, attributeValue, "", "tModelKey");
        
        attributeValue = uddiObject.getOperator();
        if (!Helper.isNull(attributeValue))
            StringSerializer.serializeAttribute(dataWriter, attributeValue, "", "operator");
        
        attributeValue = uddiObject.getAuthorizedName();
        if (!Helper.isNull(attributeValue))
            StringSerializer.serializeAttribute(dataWriter, attributeValue, "", "authorizedName");
    }

    /**
     * Children are written in a fixed order, and moving a block changes the order of elements in
     * the output. For each single-valued child, the override lookup uses the child's runtime class
     * and its own element QName. Without an entry, the matching default serializer writes it under
     * the UDDI v2 name.
     */
    public void serializeBody(TokenWriter dataWriter, TModel uddiObject, String namespace, String localName, Map mapping)
            throws MessageCreatingException, IOException {

        Object element;
        
        element = uddiObject.getName();
        if (!Helper.isNull(element))
            if (mapping.containsKey(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api_v2", "name")))) {
                SerializationMappingValue serializationValue =
                        (SerializationMappingValue) mapping.get(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api_v2", "name")));
                serializationValue.getSerializer().serialize(dataWriter, element, serializationValue.getElement().getNamespaceURI(), serializationValue.getElement().getLocalPart(), mapping);
            } else {
                NameSerializer.getInstance().serialize(dataWriter, element, "urn:uddi-org:api_v2", "name", mapping);
            }
        
        element = uddiObject.getDescriptionArrayList();
        // An empty description list writes nothing, the same as a missing one.
        if (!Helper.isNull(element) && ((DescriptionArrayList) element).size() > 0) {
            Serializer monitoredSerializer = null;
            String namespaceURI = null;
            String localPart = null;
            SerializationMappingValue serializationValue = null;
            DescriptionArrayListIterator iterator = ((DescriptionArrayList) element).descriptionArrayListIterator();
            while (iterator.hasNext()) {
                Description description = iterator.next();
                // Each description is looked up on its own, so descriptions of different runtime
                // classes in one list may go to different serializers. For example, with three
                // Description objects and no mapping entry, DescriptionSerializer writes three
                // description elements in list order.
                if ((serializationValue =
                        (SerializationMappingValue) mapping.get(new SerializationMappingKey(description.getClass().getName(), new QName("urn:uddi-org:api_v2", "description")))) != null) {
                    monitoredSerializer = serializationValue.getSerializer();
                    namespaceURI = serializationValue.getElement().getNamespaceURI();
                    localPart = serializationValue.getElement().getLocalPart();

                    monitoredSerializer.serialize(dataWriter, description, namespaceURI, localPart, mapping);
                } else {
                    DescriptionSerializer.getInstance().serialize(dataWriter, description, "urn:uddi-org:api_v2", "description", mapping);
                }
            }
        }
        
        element = uddiObject.getOverviewDoc();
        if (!Helper.isNull(element))
            if (mapping.containsKey(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api_v2", "overviewDoc")))) {
                SerializationMappingValue serializationValue =
                        (SerializationMappingValue) mapping.get(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api_v2", "overviewDoc")));
                serializationValue.getSerializer().serialize(dataWriter, element, serializationValue.getElement().getNamespaceURI(), serializationValue.getElement().getLocalPart(), mapping);
            } else {
                OverviewDocSerializer.getInstance().serialize(dataWriter, element, "urn:uddi-org:api_v2", "overviewDoc", mapping);
            }
        
        element = uddiObject.getIdentifierBag();
        if (!Helper.isNull(element))
            if (mapping.containsKey(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api_v2", "identifierBag")))) {
                SerializationMappingValue serializationValue =
                        (SerializationMappingValue) mapping.get(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api_v2", "identifierBag")));
                serializationValue.getSerializer().serialize(dataWriter, element, serializationValue.getElement().getNamespaceURI(), serializationValue.getElement().getLocalPart(), mapping);
            } else {
                IdentifierBagSerializer.getInstance().serialize(dataWriter, element, "urn:uddi-org:api_v2", "identifierBag", mapping);
            }
        
        element = uddiObject.getCategoryBag();
        if (!Helper.isNull(element))
            if (mapping.containsKey(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api_v2", "categoryBag")))) {
                SerializationMappingValue serializationValue =
                        (SerializationMappingValue) mapping.get(new SerializationMappingKey(element.getClass().getName(), new QName("urn:uddi-org:api_v2", "categoryBag")));
                serializationValue.getSerializer().serialize(dataWriter, element, serializationValue.getElement().getNamespaceURI(), serializationValue.getElement().getLocalPart(), mapping);
            } else {
                CategoryBagSerializer.getInstance().serialize(dataWriter, element, "urn:uddi-org:api_v2", "categoryBag", mapping);
            }
        
    }

    /**
     * Left empty: nothing is collected for a tModel before writing.
     */
    public void grabReferences(Object data, SerializationContext context, SerializationChain next)
            throws MessageCreatingException {
    }

    /**
     * No configuration is read.
     */
    public void init(Configurable cfg) {
    }

    /**
     * Identifier reported to the framework; the other serializers and deserializers in this
     * package return the same string.
     */
    public String getMechanismType() {
        return "ixretia:xmlser/1.0";
    }

}
