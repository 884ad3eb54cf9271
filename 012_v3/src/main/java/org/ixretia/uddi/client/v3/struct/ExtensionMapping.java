/*
 * Holds two process-wide HashMaps, one for serialization and one for deserialization; the
 * references are final, but the maps stay mutable and unsynchronized.
 */
package org.ixretia.uddi.client.v3.struct;

import java.util.HashMap;
import java.util.Map;

public class ExtensionMapping {

    /***************************************************************************
     ** FIELDS
     **************************************************************************/

    public static final Map serializationMapping = new HashMap();

    public static final Map deserializationMapping = new HashMap();

}
