/*
 * Holds two static maps, one for serialization and one for deserialization, shared process-wide.
 */
package org.ixretia.uddi.client.subscription.v3.struct;

import java.util.HashMap;
import java.util.Map;

public class ExtensionMapping {
    /**
     * HashMap is unsynchronized, so concurrent updates need outside locking.
     */
    public static final Map serializationMapping = new HashMap();
    public static final Map deserializationMapping = new HashMap();
}
