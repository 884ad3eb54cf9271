/*
 * Static registries that pair the api_v3 tModel name with its taxonomy variant.
 * serializationMapping maps the TModel class name together with the api_v3 tModel QName to the
 * TModel serializer and the taxonomy-namespace tModel QName. deserializationMapping maps the pair
 * of the api_v3 and taxonomy tModel QNames to the TModel deserializer. Both maps are filled once
 * by static initializers when the class loads, and each holds one entry.
 */
package org.ixretia.uddi.client.taxonomy.v3.struct;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.taxonomy.v3.serialization.TModelDeserializer;
import org.ixretia.uddi.client.taxonomy.v3.serialization.TModelSerializer;

public class ExtensionMapping {

	public final static Map serializationMapping;
	static {
		serializationMapping = new HashMap();
		// vendor's extensions for serialization
		serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.taxonomy.v3.struct.TModel", new QName("urn:uddi-org:api_v3", "tModel")), new SerializationMappingValue(TModelSerializer.getInstance(), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel")));
	}

	public final static Map deserializationMapping;
	static {
		deserializationMapping = new HashMap();
		// vendor's extensions for deserialization
		deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "tModel"), new QName("http://ixretia.com/uddi/taxonomy/v3/5.0", "tModel")), TModelDeserializer.getInstance());
	}
}
