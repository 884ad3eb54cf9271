/*
 * Holds two static lookup tables that redirect Find_user from the account namespace's
 * find_userAccount element to the group namespace's find_user element. Both are public HashMaps
 * filled in the static initializer when the class is first loaded. Where_amISerializer reads
 * serializationMapping as its fallback when no service context supplies a mapping.
 */
package org.ixretia.uddi.group.struct;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;

public class ExtensionMapping {
   /**
    * The key is a Java class name plus a requested element QName. The value is the serializer to
    * use and the element name to write instead. The map is public and mutable, and it is shared by
    * all code that reads it.
    */
   static public final Map serializationMapping = new HashMap();
   /**
    * The key pairs two element QNames, and the value is the deserializer to use for that pair.
    */
   static public final Map deserializationMapping = new HashMap();
   static {
      // A Find_user requested as account find_userAccount is written by the Find_user serializer
      // as group find_user.
      serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.group.struct.Find_user", new QName("http://ixretia.com/uddi/account/5.0", "find_userAccount")), new SerializationMappingValue(org.ixretia.uddi.group.serialization.Find_userSerializer.getInstance(), new QName("http://ixretia.com/uddi/group/5.0", "find_user")));
// Pairs the account find_userAccount QName with the group find_user QName and maps the pair to the
// Find_user deserializer.
deserializationMapping.put(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "find_userAccount"), new QName("http://ixretia.com/uddi/group/5.0", "find_user")), org.ixretia.uddi.group.serialization.Find_userDeserializer.getInstance());
serializationMapping.put(new SerializationMappingKey("org.ixretia.uddi.group.struct.Find_user", new QName("http://ixretia.com/uddi/account/5.0", "find_userAccount")), new SerializationMappingValue(org.ixretia.uddi.group.serialization.Find_userSerializer.getInstance(), new QName("http://ixretia.com/uddi/group/5.0", "find_user")));
deserializationMapping.put(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/account/5.0", "find_userAccount"), new QName("http://ixretia.com/uddi/group/5.0", "find_user")), org.ixretia.uddi.group.serialization.Find_userDeserializer.getInstance());
   }
}
