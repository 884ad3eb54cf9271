package org.ixretia.uddi.client.valueset.caching.v3.struct;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a helper class to map the extensions to unknown elements
 *
 */
public class ExtensionMapping
{
    /** The default is empty */
    public static final Map serializationMapping = new HashMap();
    /** The default is empty */
    public static final Map deserializationMapping = new HashMap();
}
