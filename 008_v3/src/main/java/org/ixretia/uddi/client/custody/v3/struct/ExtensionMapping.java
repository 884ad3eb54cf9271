package org.ixretia.uddi.client.custody.v3.struct;

import java.util.HashMap;
import java.util.Map;

/**
 * Providing the element to element association definitions allowing
 * to handle all extensions that match into UDDI schema in the right way.
 *
 */

public class ExtensionMapping {

   /**
    * Global tables shared by every serializer call; changes affect all instances in the JVM.
    */
   public final static Map serializationMapping = new HashMap(); 
   public final static Map deserializationMapping = new HashMap();
}
