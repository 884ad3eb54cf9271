/*
 * Holds two process-wide, initially empty maps, one for serialization and one for deserialization,
 * that any code can read or fill.
 */
package org.ixretia.uddi.client.wsdl2uddi.v2.struct;

public class ExtensionMapping {

   public static final java.util.Map serializationMapping   = new java.util.HashMap();
   public static final java.util.Map deserializationMapping = new java.util.HashMap();
}
//========================== end of file ======================================
