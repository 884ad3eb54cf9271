/*
 * Holds two static HashMaps, created empty, that any code can fill and read.
 */
package org.ixretia.uddi.account.struct;

import java.util.HashMap;
import java.util.Map;

public class ExtensionMapping {

    public static final Map serializationMapping = new HashMap();

    public static final Map deserializationMapping = new HashMap();

}
