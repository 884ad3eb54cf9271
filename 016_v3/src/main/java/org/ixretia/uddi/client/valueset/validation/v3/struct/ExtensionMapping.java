/*
 * Holds two static, initially empty maps that any code can read and fill.
 */
package org.ixretia.uddi.client.valueset.validation.v3.struct;

import java.util.HashMap;
import java.util.Map;

public class ExtensionMapping {

    /**
     * Final fixes only the reference; entries can still change, and HashMap does no locking.
     */
    public static final Map serializationMapping = new HashMap();
    public static final Map deserializationMapping = new HashMap();

}
