/*
 * Builds two static lookup tables that pick XML serializers and deserializers for taxonomy
 * structures. Both tables start as copies of the v3 tables and then gain entries for the v31
 * Taxonomy and TaxonomyInfo classes, each pairing a name in one namespace with a name in another.
 */
package org.ixretia.uddi.client.taxonomy.v31.struct;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.taxonomy.v31.serialization.TaxonomyDeserializer;
import org.ixretia.uddi.client.taxonomy.v31.serialization.TaxonomyInfoDeserializer;
import org.ixretia.uddi.client.taxonomy.v31.serialization.TaxonomyInfoSerializer;
import org.ixretia.uddi.client.taxonomy.v31.serialization.TaxonomySerializer;

/**
 * @exclude
 */
public class ExtensionMapping {

    /**
     * Keyed by SerializationMappingKey (class name plus element QName); each value holds the
     * serializer and the QName it writes.
     */
    public static final Map serializationMapping = new HashMap();
    /**
     * Keyed by DeserializationMappingKey built from two QNames; each value is the deserializer to
     * use.
     */
    public static final Map deserializationMapping = new HashMap();

    static {
        // The v3 entries are copied first, so any later put with an equal key replaces the v3
        // entry.
        serializationMapping.putAll(org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping.serializationMapping);
        deserializationMapping.putAll(org.ixretia.uddi.client.taxonomy.v3.struct.ExtensionMapping.deserializationMapping);

        // Maps the v31 Taxonomy class to TaxonomySerializer, which writes the element as
        // "taxonomy" in the other namespace.
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.taxonomy.v31.struct.Taxonomy", new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy")), new SerializationMappingValue(TaxonomySerializer.getInstance(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomy"), new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomy")), TaxonomyDeserializer.getInstance());
        serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.taxonomy.v31.struct.TaxonomyInfo", new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfo")), new SerializationMappingValue(TaxonomyInfoSerializer.getInstance(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo")));
        deserializationMapping.put(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "taxonomyInfo"), new QName("http://ixretia.com/uddi/taxonomy/v3/5.5", "taxonomyInfo")), TaxonomyInfoDeserializer.getInstance());
    }
}
