/*
 * Writes a CategoryBag as a UDDI v3 categoryBag element, with its keyedReference children first
 * and then its keyedReferenceGroup children. The framework entry point picks a mapping map from
 * the current endpoint or client context, or ExtensionMapping's default. The map chooses the
 * serializer and element name by the object's runtime class. The map-based serialize opens the
 * element, writes attributes and body, and closes it. The body repeats the map lookup for each
 * child, so custom serializers registered there also apply to nested items.
 */
package org.ixretia.uddi.client.v3.serialization;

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
import org.ixretia.uddi.client.v3.struct.CategoryBag;
import org.ixretia.uddi.client.v3.struct.ExtensionMapping;
import org.ixretia.uddi.client.v3.struct.KeyedReference;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayList;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceArrayListIterator;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceGroup;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceGroupArrayList;
import org.ixretia.uddi.client.v3.struct.KeyedReferenceGroupArrayListIterator;
import org.ixretia.uddi.client.v3.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Keeps no per-call state of its own; the one shared static instance is returned by getInstance.
 */
public class CategoryBagSerializer implements XMLSerializer, Serializer {

   public CategoryBagSerializer() {
   }

    /**
     * 
     * @return instance
     */
    public static CategoryBagSerializer getInstance() {
        return  serializer;
    }

    /**
     * @param dataWriter TokenWriter
     * @param object Object to be serialized
     * @param context SerializationContext
     * @param chain SerializationChain
     * @throws MessageCreatingException on error
     */
    public void serialize(TokenWriter dataWriter, Object object, SerializationContext context, SerializationChain chain) throws MessageCreatingException {
        Map map = null;
        // Local that shadows the static serializer field; it only ever holds a serializer found in
        // the map.
        Serializer serializer = null;        
        ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();
        if (serviceEndpointContext != null) {
            map = (Map)serviceEndpointContext.getContextData().get("serializationMapping");
        }
        ServiceClientContext serviceClientContext = Current.getServiceClientContext();
        // The client context is checked after the endpoint context, so when both exist its entry
        // wins, and a null entry there still leads to the default map.
        if (serviceClientContext != null) {
            map = (Map)serviceClientContext.getContextData().get("serializationMapping");
        }
        // get default map if no map found in context
        if (map == null)
            map = ExtensionMapping.serializationMapping;
        SerializationMappingValue smValue = null;
        // The key pairs the object's class name with the categoryBag name, so a registered
        // subclass of CategoryBag can use its own serializer and element name; the namespace and
        // local part then come from the mapping value, not from the standard name.
        if ((smValue = (SerializationMappingValue)map.get(new SerializationMappingKey(object.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "categoryBag")))) != null) {
            serializer = smValue.getSerializer();            
            String namespace = smValue.getElement().getNamespaceURI();
            String element = smValue.getElement().getLocalPart();
            serializer.serialize(dataWriter, object, namespace, element, map);            
        }
        else {
            // With no mapping, writes with this class under the standard UDDI v3 categoryBag name.
            serialize(dataWriter, object, "urn:uddi-org:api_v3", "categoryBag", map);            
        }
    }

    /**
     * @param dataWriter TokenWriter
     * @param object Object to be serialized
     * @param namespace String namespace
     * @param element String element local name
     * @param map Map
     * @throws MessageCreatingException on error
     */
    public void serialize(TokenWriter dataWriter, Object object, String namespace, String element, Map map) throws MessageCreatingException {
        // The cast throws ClassCastException for an object that is not a CategoryBag or a
        // subclass.
        CategoryBag uddiObject = (CategoryBag)object;   
        try {
            // enter and leave bracket the element, so attributes and body land inside it; an
            // IOException from the writer is wrapped in MessageCreatingException.
            dataWriter.enter(namespace, element);
            serializeAttribute(dataWriter, uddiObject, namespace, element, map);
            serializeBody(dataWriter, uddiObject, namespace, element, map);
            dataWriter.leave();
        } catch (IOException e) {
            throw new MessageCreatingException(e);
        }
    }

    /* serialize the object attribute */
    public void serializeAttribute(TokenWriter dataWriter, CategoryBag uddiObject, String namespace, String element, Map map) throws MessageCreatingException {}

    /**
     * Writes references before groups, the order CategoryBagDeserializer reads them in. If the
     * reference list is absent or empty, only the groups are written, and if both lists are absent
     * or empty, the element is left with no children.
     */
    public void serializeBody(TokenWriter dataWriter, CategoryBag uddiObject, String namespace, String element, Map map) throws MessageCreatingException, java.io.IOException {
        // serializing keyedReferenceArrayList
        KeyedReferenceArrayList keyedReferenceArrayList = uddiObject.getKeyedReferenceArrayList(); 
        // An empty list is treated like a missing one. Example: a bag with an empty reference list
        // and two groups writes just the two keyedReferenceGroup elements.
        if (Helper.isNull(keyedReferenceArrayList) || keyedReferenceArrayList.size() <= 0)
        {
            // serializing choiced element keyedReferenceGroupArrayList
            KeyedReferenceGroupArrayList keyedReferenceGroupArrayList = uddiObject.getKeyedReferenceGroupArrayList(); 
            if (!Helper.isNull(keyedReferenceGroupArrayList) && keyedReferenceGroupArrayList.size() > 0)
            {
                Serializer keyedReferenceGroupSerializer = null;
                String keyedReferenceGroupNamespace = null;
                String keyedReferenceGroupElement = null;
                SerializationMappingValue smValueKeyedReferenceGroup = null;
                // Iterates in list order, so children are written in the order they are stored.
                KeyedReferenceGroupArrayListIterator keyedReferenceGroupArrayListIter = keyedReferenceGroupArrayList.keyedReferenceGroupArrayListIterator();
                while (keyedReferenceGroupArrayListIter.hasNext())
                {
                    KeyedReferenceGroup keyedReferenceGroupTmp = keyedReferenceGroupArrayListIter.next();
                    // Looks up each group by its own runtime class, so items in one list may use
                    // different serializers and element names; the map is passed on so their
                    // nested items get the same lookup.
                    if ((smValueKeyedReferenceGroup = (SerializationMappingValue)map.get(new SerializationMappingKey(keyedReferenceGroupTmp.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "keyedReferenceGroup")))) != null) { 
                        keyedReferenceGroupSerializer = smValueKeyedReferenceGroup.getSerializer();                
                        keyedReferenceGroupNamespace = smValueKeyedReferenceGroup.getElement().getNamespaceURI();
                        keyedReferenceGroupElement = smValueKeyedReferenceGroup.getElement().getLocalPart(); 
                        keyedReferenceGroupSerializer.serialize(dataWriter, keyedReferenceGroupTmp, keyedReferenceGroupNamespace, keyedReferenceGroupElement, map);             
                    }
                    else {
                        // Without a mapping, the built-in group serializer writes the item as the
                        // standard keyedReferenceGroup element.
                        KeyedReferenceGroupSerializer.getInstance().serialize(dataWriter, keyedReferenceGroupTmp, "urn:uddi-org:api_v3", "keyedReferenceGroup", map);             
                    }
                }
            }
        }
        else {
            Serializer keyedReferenceSerializer = null;
            String keyedReferenceNamespace = null;
            String keyedReferenceElement = null;
            SerializationMappingValue smValueKeyedReference = null;
            // In this branch the references are written first, each with the same per-class lookup
            // as the groups, and the groups follow.
            KeyedReferenceArrayListIterator keyedReferenceArrayListIter = keyedReferenceArrayList.keyedReferenceArrayListIterator();
            while (keyedReferenceArrayListIter.hasNext())
            {
                KeyedReference keyedReferenceTmp = keyedReferenceArrayListIter.next();
                // The key uses the item's class name with the keyedReference name, so a registered
                // subclass of KeyedReference is written by its own serializer under its own
                // element name.
                if ((smValueKeyedReference = (SerializationMappingValue)map.get(new SerializationMappingKey(keyedReferenceTmp.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "keyedReference")))) != null) { 
                    keyedReferenceSerializer = smValueKeyedReference.getSerializer();                
                    keyedReferenceNamespace = smValueKeyedReference.getElement().getNamespaceURI();
                    keyedReferenceElement = smValueKeyedReference.getElement().getLocalPart(); 
                    keyedReferenceSerializer.serialize(dataWriter, keyedReferenceTmp, keyedReferenceNamespace, keyedReferenceElement, map);             
                }
                else {
                    // Without a mapping, the built-in reference serializer writes the standard
                    // keyedReference element.
                    KeyedReferenceSerializer.getInstance().serialize(dataWriter, keyedReferenceTmp, "urn:uddi-org:api_v3", "keyedReference", map);             
                }
            }
            // serializing keyedReferenceGroupArrayList
            KeyedReferenceGroupArrayList keyedReferenceGroupArrayList = uddiObject.getKeyedReferenceGroupArrayList(); 
            // Groups follow the references only when the group list is present and non-empty.
            if (!Helper.isNull(keyedReferenceGroupArrayList) && keyedReferenceGroupArrayList.size() > 0)
            {
                Serializer keyedReferenceGroupSerializer = null;            
                String keyedReferenceGroupNamespace = null;
                String keyedReferenceGroupElement = null;
                SerializationMappingValue smValueKeyedReferenceGroup = null;
                KeyedReferenceGroupArrayListIterator keyedReferenceGroupArrayListIter = keyedReferenceGroupArrayList.keyedReferenceGroupArrayListIterator();
                while (keyedReferenceGroupArrayListIter.hasNext())
                {
                    KeyedReferenceGroup keyedReferenceGroupTmp = keyedReferenceGroupArrayListIter.next();
                    if ((smValueKeyedReferenceGroup = (SerializationMappingValue)map.get(new SerializationMappingKey(keyedReferenceGroupTmp.getClass().getName(), new javax.xml.namespace.QName("urn:uddi-org:api_v3", "keyedReferenceGroup")))) != null) { 
                        keyedReferenceGroupSerializer = smValueKeyedReferenceGroup.getSerializer();                
                        keyedReferenceGroupNamespace = smValueKeyedReferenceGroup.getElement().getNamespaceURI();
                        keyedReferenceGroupElement = smValueKeyedReferenceGroup.getElement().getLocalPart(); 
                        keyedReferenceGroupSerializer.serialize(dataWriter, keyedReferenceGroupTmp, keyedReferenceGroupNamespace, keyedReferenceGroupElement, map);             
                    }
                    else {
                        KeyedReferenceGroupSerializer.getInstance().serialize(dataWriter, keyedReferenceGroupTmp, "urn:uddi-org:api_v3", "keyedReferenceGroup", map);             
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a CategoryBag.
     */
    public void grabReferences(Object object, SerializationContext context, SerializationChain chain) throws MessageCreatingException {}
   
    /**
     * @param configurable Configurable
     */
    public void init(Configurable configurable) {}

    /**
     * Returns the serializer mechanism type.
     * 
     * @return mechanism type
     */
    public String getMechanismType() {
        // Returns the same identifier as CategoryBagDeserializer.
        return "ixretia:xmlser/1.0";
    }

    /**
     * Created once at class initialization and handed out by getInstance.
     */
    public final static CategoryBagSerializer serializer = new CategoryBagSerializer();
}//end of class
