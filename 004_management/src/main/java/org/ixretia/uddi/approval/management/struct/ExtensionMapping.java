/*
 * Holds two shared static maps, initially empty, one for serialization and one for
 * deserialization.
 */
package org.ixretia.uddi.approval.management.struct;

import java.util.HashMap;
import java.util.Map;

public class ExtensionMapping {
    /**
     * Final fixes only the reference, so callers can still change the contents, which HashMap does
     * not synchronize.
     */
    public static final Map serializationMapping = new HashMap();
    public static final Map deserializationMapping = new HashMap();

}
