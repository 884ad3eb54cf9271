package org.ixretia.uddi.client.vv.v2.struct;

import java.util.HashMap;
import java.util.Map;

/**
 * This class contains mappings for extension elements serialization and
 * deserialization.
 */
public class ExtensionMapping
{
    /**
     * Both maps start empty and are shared, mutable and unsynchronized.
     */
    public static final Map serializationMapping = new HashMap();
    public static final Map deserializationMapping = new HashMap();
}
