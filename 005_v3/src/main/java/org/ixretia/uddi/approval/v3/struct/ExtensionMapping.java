/*
 * Builds two static lookup tables that tie five UDDI v3 inquiry requests (get_bindingDetail,
 * get_businessDetail, get_operationalInfo, get_serviceDetail, get_tModelDetail) to the serializers
 * and deserializers of their approval-extension counterparts. The serialization table is looked up
 * by Java class name plus standard UDDI element QName. It yields the serializer together with the
 * extension element QName that goes with it. The deserialization table is looked up by the pair of
 * standard and extension QNames and yields a deserializer directly. Both maps are filled in the
 * static block, which the JVM runs once before any other code can read the fields.
 */
package org.ixretia.uddi.approval.v3.struct;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;

public class ExtensionMapping {
    
    /**
     * Raw map from SerializationMappingKey to SerializationMappingValue. Entries are Object-typed,
     * so callers must cast what get returns. The final modifier fixes only the reference: the
     * HashMap itself stays mutable and unsynchronized, so a put from outside after initialization
     * would be seen by every user of this class and is not guarded against concurrent reads.
     */
    public final static Map serializationMapping = new HashMap();
    /**
     * Raw map from DeserializationMappingKey to the deserializer object for that element pair.
     * Like serializationMapping, it is a shared, mutable HashMap whose contents come from the
     * static block below.
     */
    public final static Map deserializationMapping = new HashMap();

    static {
        // Serialization entry for get_bindingDetail. The key couples the fully qualified struct
        // class name with the element name in the UDDI v3 namespace. The value carries the object
        // returned by the serializer's getInstance() plus the same local name in the approval
        // extension namespace, so one lookup by class and standard QName returns both the
        // serializer to call and the extension QName to use with it.
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_bindingDetail", new QName("urn:uddi-org:api_v3", "get_bindingDetail")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_bindingDetailSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_bindingDetail")));
        // Matching deserialization entry. The key holds the standard QName first and the extension
        // QName second, with the same local name in both, so a lookup must build its
        // DeserializationMappingKey in that order. The value is the deserializer itself, not
        // wrapped in a value object.
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_bindingDetail"), new QName("http://ixretia.com/uddi/approval/5.0", "get_bindingDetail")), org.ixretia.uddi.approval.v3.serialization.Get_bindingDetailDeserializer.getInstance());
        // Each later pair has the same shape, with the local name, class name, serializer and
        // deserializer all taken from one operation name. Adding an operation means adding both
        // puts, so that an element that can be written can also be read back.
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_businessDetail", new QName("urn:uddi-org:api_v3", "get_businessDetail")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_businessDetailSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_businessDetail")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_businessDetail"), new QName("http://ixretia.com/uddi/approval/5.0", "get_businessDetail")), org.ixretia.uddi.approval.v3.serialization.Get_businessDetailDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_operationalInfo", new QName("urn:uddi-org:api_v3", "get_operationalInfo")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_operationalInfo")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_operationalInfo"), new QName("http://ixretia.com/uddi/approval/5.0", "get_operationalInfo")), org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_serviceDetail", new QName("urn:uddi-org:api_v3", "get_serviceDetail")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_serviceDetailSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_serviceDetail")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_serviceDetail"), new QName("http://ixretia.com/uddi/approval/5.0", "get_serviceDetail")), org.ixretia.uddi.approval.v3.serialization.Get_serviceDetailDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_tModelDetail", new QName("urn:uddi-org:api_v3", "get_tModelDetail")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_tModelDetailSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_tModelDetail"), new QName("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail")), org.ixretia.uddi.approval.v3.serialization.Get_tModelDetailDeserializer.getInstance());
        // From here the same five operations are registered again in a different order (business,
        // binding, operationalInfo, tModel, service), and that group is repeated once more below.
        // HashMap.put replaces the value of an existing key. So these calls leave one entry per
        // operation if the key classes define equals and hashCode over their fields, and add
        // further entries otherwise. Either way, the values put are built the same way as in the
        // first group.
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_businessDetail", new QName("urn:uddi-org:api_v3", "get_businessDetail")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_businessDetailSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_businessDetail")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_businessDetail"), new QName("http://ixretia.com/uddi/approval/5.0", "get_businessDetail")), org.ixretia.uddi.approval.v3.serialization.Get_businessDetailDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_bindingDetail", new QName("urn:uddi-org:api_v3", "get_bindingDetail")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_bindingDetailSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_bindingDetail")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_bindingDetail"), new QName("http://ixretia.com/uddi/approval/5.0", "get_bindingDetail")), org.ixretia.uddi.approval.v3.serialization.Get_bindingDetailDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_operationalInfo", new QName("urn:uddi-org:api_v3", "get_operationalInfo")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_operationalInfo")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_operationalInfo"), new QName("http://ixretia.com/uddi/approval/5.0", "get_operationalInfo")), org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_tModelDetail", new QName("urn:uddi-org:api_v3", "get_tModelDetail")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_tModelDetailSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_tModelDetail"), new QName("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail")), org.ixretia.uddi.approval.v3.serialization.Get_tModelDetailDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_serviceDetail", new QName("urn:uddi-org:api_v3", "get_serviceDetail")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_serviceDetailSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_serviceDetail")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_serviceDetail"), new QName("http://ixretia.com/uddi/approval/5.0", "get_serviceDetail")), org.ixretia.uddi.approval.v3.serialization.Get_serviceDetailDeserializer.getInstance());
        // Third registration of the same five operations. Any change to a class name, namespace or
        // serializer has to be made in every group: when keys compare equal, whichever put for a
        // key runs last decides the stored value.
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_businessDetail", new QName("urn:uddi-org:api_v3", "get_businessDetail")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_businessDetailSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_businessDetail")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_businessDetail"), new QName("http://ixretia.com/uddi/approval/5.0", "get_businessDetail")), org.ixretia.uddi.approval.v3.serialization.Get_businessDetailDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_bindingDetail", new QName("urn:uddi-org:api_v3", "get_bindingDetail")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_bindingDetailSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_bindingDetail")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_bindingDetail"), new QName("http://ixretia.com/uddi/approval/5.0", "get_bindingDetail")), org.ixretia.uddi.approval.v3.serialization.Get_bindingDetailDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_operationalInfo", new QName("urn:uddi-org:api_v3", "get_operationalInfo")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_operationalInfo")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_operationalInfo"), new QName("http://ixretia.com/uddi/approval/5.0", "get_operationalInfo")), org.ixretia.uddi.approval.v3.serialization.Get_operationalInfoDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_tModelDetail", new QName("urn:uddi-org:api_v3", "get_tModelDetail")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_tModelDetailSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_tModelDetail"), new QName("http://ixretia.com/uddi/approval/5.0", "get_tModelDetail")), org.ixretia.uddi.approval.v3.serialization.Get_tModelDetailDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.approval.v3.struct.Get_serviceDetail", new QName("urn:uddi-org:api_v3", "get_serviceDetail")), new SerializationMappingValue(org.ixretia.uddi.approval.v3.serialization.Get_serviceDetailSerializer.getInstance(), new QName("http://ixretia.com/uddi/approval/5.0", "get_serviceDetail")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "get_serviceDetail"), new QName("http://ixretia.com/uddi/approval/5.0", "get_serviceDetail")), org.ixretia.uddi.approval.v3.serialization.Get_serviceDetailDeserializer.getInstance());
    }
}
