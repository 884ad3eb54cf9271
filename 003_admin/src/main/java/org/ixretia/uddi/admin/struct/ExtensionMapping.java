/*
 * Holds two shared static maps, created empty at class load, for serialization and deserialization
 * mappings.
 */
package org.ixretia.uddi.admin.struct;

import java.util.HashMap;
import java.util.Map;

public class ExtensionMapping {

  /**
   * Final fields, so these maps can gain entries but are never replaced.
   */
  public static final Map serializationMapping;
  public static final Map deserializationMapping;

  static {
    serializationMapping = new HashMap();
    deserializationMapping = new HashMap();
  }

}
