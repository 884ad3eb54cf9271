/*
 * Builds two lookup tables, once at class initialization, that let the serialization layer swap
 * standard UDDI v3 elements for extended ones. serializationMapping goes from a Java class name
 * plus the standard element name to a serializer and the extension element name that replaces it.
 * deserializationMapping goes the other way, from the standard and extension element names to the
 * deserializer that reads them. Every extension type gets one entry in each map, and those two
 * entries must name the same pair of elements. The map entries are filled only by the static
 * block, but the maps themselves stay open to changes from any code.
 */
package org.ixretia.uddi.client.v3.ext.struct;

import java.util.HashMap;

import javax.xml.namespace.QName;

import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.v3.ext.serialization.BusinessEntityExtDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.BusinessEntityExtSerializer;
import org.ixretia.uddi.client.v3.ext.serialization.BusinessInfoExtDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.BusinessInfoExtSerializer;
import org.ixretia.uddi.client.v3.ext.serialization.OperationalInfoExtDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.OperationalInfoExtSerializer;
import org.ixretia.uddi.client.v3.ext.serialization.QualifiedKeyedReferenceDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.QualifiedKeyedReferenceSerializer;
import org.ixretia.uddi.client.v3.ext.serialization.RegisteredInfoExtDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.RegisteredInfoExtSerializer;
import org.ixretia.uddi.client.v3.ext.serialization.ServiceInfoExtDeserializer;
import org.ixretia.uddi.client.v3.ext.serialization.ServiceInfoExtSerializer;

/**
 * Has no instance state; all of its content is in the two static maps, which are filled while the
 * class initializes, before any other code can read them.
 */
public class ExtensionMapping {



    /**
     * Keys are SerializationMappingKey objects holding a class name as a literal string plus the
     * standard element name in urn:uddi-org:api_v3. Values are SerializationMappingValue objects
     * holding a serializer plus the extension element name. The map is declared as a raw Map, so
     * callers must cast what get returns. Because the field is final, only the reference is fixed;
     * entries can still be added or replaced.
     */
    public static final java.util.Map serializationMapping = new HashMap();
    /**
     * Keys are DeserializationMappingKey objects that pair a standard element name with its
     * extension element name; each value is the matching deserializer. It has the same raw typing
     * and the same open mutability as serializationMapping.
     */
    public static final java.util.Map deserializationMapping = new HashMap();

    static {
    	// Links BusinessEntityExt, which stands in for businessEntity in urn:uddi-org:api_v3, to
    	// its serializer and to businessEntityExt in the extension namespace. The class is named
    	// by a literal string, so the compiler won't catch it if the class is renamed or moved;
    	// this entry would keep the old name.
    	serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.BusinessEntityExt", new QName("urn:uddi-org:api_v3", "businessEntity")),
						new SerializationMappingValue(BusinessEntityExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt")));
	// The reverse entry for the same pair. Its key is the two element names, not a class, so the
	// deserializer stored here decides which Java type is built. Both names must match the
	// serialization entry above, or data written by one side cannot be read back by the other.
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt")),
				   BusinessEntityExtDeserializer.getInstance());
// operationalInfoExt in the extension namespace is the same name that OperationalInfoExt uses in
// its own toXML and fromXML calls to Helper, so the mapped route and the direct route give the
// same element.
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.OperationalInfoExt", new QName("urn:uddi-org:api_v3", "operationalInfo")),
						new SerializationMappingValue(OperationalInfoExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "operationalInfoExt")));
	// Reads operationalInfo and operationalInfoExt back through OperationalInfoExtDeserializer,
	// the same deserializer that OperationalInfoExt.fromXML passes to Helper.
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "operationalInfo"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "operationalInfoExt")),
				   OperationalInfoExtDeserializer.getInstance());
// Unlike the other five types, this class name and its extension element name have no Ext suffix.
// The standard element it replaces is keyedReference.
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.QualifiedKeyedReference", new QName("urn:uddi-org:api_v3", "keyedReference")),
						new SerializationMappingValue(QualifiedKeyedReferenceSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference")));
	// The deserialization side of keyedReference and qualifiedKeyedReference. Its key uses the
	// unsuffixed names from the entry above.
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference")),
				   QualifiedKeyedReferenceDeserializer.getInstance());
// serviceInfo maps to serviceInfoExt through ServiceInfoExtSerializer.
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.ServiceInfoExt", new QName("urn:uddi-org:api_v3", "serviceInfo")),
						new SerializationMappingValue(ServiceInfoExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt")));
	// Reads serviceInfo and serviceInfoExt back through ServiceInfoExtDeserializer.
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceInfo"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt")),
				   ServiceInfoExtDeserializer.getInstance());
// registeredInfo maps to registeredInfoExt through RegisteredInfoExtSerializer.
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.RegisteredInfoExt", new QName("urn:uddi-org:api_v3", "registeredInfo")),
						new SerializationMappingValue(RegisteredInfoExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt")));
	// Reads registeredInfo and registeredInfoExt back through RegisteredInfoExtDeserializer.
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "registeredInfo"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt")),
				   RegisteredInfoExtDeserializer.getInstance());
// businessInfo maps to businessInfoExt through BusinessInfoExtSerializer.
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.BusinessInfoExt", new QName("urn:uddi-org:api_v3", "businessInfo")),
						new SerializationMappingValue(BusinessInfoExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt")));
	// Closes the first run of six pairs. Each map now holds an entry for BusinessEntityExt,
	// OperationalInfoExt, QualifiedKeyedReference, ServiceInfoExt, RegisteredInfoExt and
	// BusinessInfoExt.
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessInfo"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt")),
				   BusinessInfoExtDeserializer.getInstance());
    	// This run puts the same six pairs again, built from equal arguments. Whether the maps
    	// gain more entries or simply overwrite the earlier ones depends on how the key classes
    	// define equals and hashCode.
    	serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.BusinessEntityExt", new QName("urn:uddi-org:api_v3", "businessEntity")),
						new SerializationMappingValue(BusinessEntityExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt")));
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt")),
				   BusinessEntityExtDeserializer.getInstance());
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.OperationalInfoExt", new QName("urn:uddi-org:api_v3", "operationalInfo")),
						new SerializationMappingValue(OperationalInfoExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "operationalInfoExt")));
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "operationalInfo"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "operationalInfoExt")),
				   OperationalInfoExtDeserializer.getInstance());
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.QualifiedKeyedReference", new QName("urn:uddi-org:api_v3", "keyedReference")),
						new SerializationMappingValue(QualifiedKeyedReferenceSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference")));
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference")),
				   QualifiedKeyedReferenceDeserializer.getInstance());
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.ServiceInfoExt", new QName("urn:uddi-org:api_v3", "serviceInfo")),
						new SerializationMappingValue(ServiceInfoExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt")));
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceInfo"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt")),
				   ServiceInfoExtDeserializer.getInstance());
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.RegisteredInfoExt", new QName("urn:uddi-org:api_v3", "registeredInfo")),
						new SerializationMappingValue(RegisteredInfoExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt")));
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "registeredInfo"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt")),
				   RegisteredInfoExtDeserializer.getInstance());
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.BusinessInfoExt", new QName("urn:uddi-org:api_v3", "businessInfo")),
						new SerializationMappingValue(BusinessInfoExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt")));
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessInfo"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt")),
				   BusinessInfoExtDeserializer.getInstance());
    	// A third run with the same arguments as the two above. The same rule about key equality
    	// decides the final contents of the maps.
    	serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.BusinessEntityExt", new QName("urn:uddi-org:api_v3", "businessEntity")),
						new SerializationMappingValue(BusinessEntityExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt")));
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessEntity"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessEntityExt")),
				   BusinessEntityExtDeserializer.getInstance());
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.OperationalInfoExt", new QName("urn:uddi-org:api_v3", "operationalInfo")),
						new SerializationMappingValue(OperationalInfoExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "operationalInfoExt")));
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "operationalInfo"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "operationalInfoExt")),
				   OperationalInfoExtDeserializer.getInstance());
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.QualifiedKeyedReference", new QName("urn:uddi-org:api_v3", "keyedReference")),
						new SerializationMappingValue(QualifiedKeyedReferenceSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference")));
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "keyedReference"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "qualifiedKeyedReference")),
				   QualifiedKeyedReferenceDeserializer.getInstance());
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.ServiceInfoExt", new QName("urn:uddi-org:api_v3", "serviceInfo")),
						new SerializationMappingValue(ServiceInfoExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt")));
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "serviceInfo"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "serviceInfoExt")),
				   ServiceInfoExtDeserializer.getInstance());
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.RegisteredInfoExt", new QName("urn:uddi-org:api_v3", "registeredInfo")),
						new SerializationMappingValue(RegisteredInfoExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt")));
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "registeredInfo"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "registeredInfoExt")),
				   RegisteredInfoExtDeserializer.getInstance());
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.client.v3.ext.struct.BusinessInfoExt", new QName("urn:uddi-org:api_v3", "businessInfo")),
						new SerializationMappingValue(BusinessInfoExtSerializer.getInstance(),
									      new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt")));
	// The last registration. Adding a new extension type here takes both a serialization put and a
	// deserialization put, each using the same pair of element names.
	deserializationMapping.put(new DeserializationMappingKey(new QName("urn:uddi-org:api_v3", "businessInfo"),
								 new QName("http://ixretia.com/uddi/api/v3/ext/5.0", "businessInfoExt")),
				   BusinessInfoExtDeserializer.getInstance());

    }

 }
