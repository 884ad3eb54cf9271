/*
 * Holds two shared maps, initially empty, for serialization and deserialization mappings.
 */
package org.ixretia.uddi.client.category.v3.struct;

import java.util.HashMap;
import java.util.Map;

public class ExtensionMapping
{

  public static final Map serializationMapping = new HashMap();

  public static final Map deserializationMapping = new HashMap();

}
