/*
 * Two public static HashMaps, created empty, for serialization and deserialization extension
 * mappings.
 */
package org.ixretia.uddi.client.wsdl2uddi.v3.struct;

import java.util.HashMap;
import java.util.Map;

public class ExtensionMapping {
    public static final Map serializationMapping = new HashMap();
    public static final Map deserializationMapping = new HashMap();
}
