/*
 * Holds two shared static maps; Who_hasPermissionSerializer falls back to serializationMapping
 * when no context supplies one.
 */
package org.ixretia.uddi.permission.struct;

import java.util.HashMap;
import java.util.Map;

public class ExtensionMapping {
    public static final Map serializationMapping = new HashMap();
    public static final Map deserializationMapping = new HashMap();
}
