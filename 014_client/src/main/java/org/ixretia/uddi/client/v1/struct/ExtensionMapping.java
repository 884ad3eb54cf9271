/*
 * Two process-wide mutable maps: one for serialization, one for deserialization.
 */
package org.ixretia.uddi.client.v1.struct;

import java.util.HashMap;
import java.util.Map;

public class ExtensionMapping {
    static public final Map serializationMapping = new HashMap();
    static public final Map deserializationMapping = new HashMap();
}
