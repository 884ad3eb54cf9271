/*
 * Implements SchemaRepositoryConfig by reading the schema key from the wrapped XMLConfigurable as
 * a SchemaConfig array, caching the resolved array class.
 */
package com.garnetor.config.xml.builtin;

import com.garnetor.config.xml.XMLConfigurable;
import com.garnetor.util.config.SchemaConfig;
import com.garnetor.util.config.SchemaRepositoryConfig;

public class SchemaRepositoryConfigImpl extends BuiltinProxy
                                        implements SchemaRepositoryConfig {

   public SchemaRepositoryConfigImpl(XMLConfigurable c) {
      super(c);
   }

   public SchemaConfig[] getSchemas() {
      // The key and type here match those of SerializationConfigImpl.getSchemas.
      return (SchemaConfig[])c.getValue("schema", schemaArrayClass == null ? (schemaArrayClass = loadClass("[Lcom.garnetor.util.config.SchemaConfig;")) : schemaArrayClass, null);
   }

   static Class schemaArrayClass;

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }

   }

}
