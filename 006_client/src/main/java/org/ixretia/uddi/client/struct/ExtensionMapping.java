package org.ixretia.uddi.client.struct;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds serialization and deserialization mappings for extensions.
 */

public class ExtensionMapping {
    /**
     * Static and shared by all users; final fixes only the references, and the maps themselves
     * stay mutable.
     */
    public final static Map serializationMapping = new HashMap();
    /**
     * This is the counterpart map used when reading. Entries put here are shared by all users,
     * like serializationMapping.
     */
    public final static Map deserializationMapping = new HashMap();
}
