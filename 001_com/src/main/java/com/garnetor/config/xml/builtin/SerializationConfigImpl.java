/*
 * Implements SerializationConfig by reading from the wrapped XMLConfigurable. There are four
 * getters: name as a String, plus import, serializationInstance and schema, each as a typed array.
 * Each getter passes the expected type to getValue and casts the result. The types are resolved by
 * name on first use and cached in static fields.
 */
package com.garnetor.config.xml.builtin;

import com.garnetor.config.xml.XMLConfigurable;
import com.garnetor.wasp.config.SerializationConfig;

public class SerializationConfigImpl extends BuiltinProxy
                                     implements com.garnetor.wasp.config.SerializationConfig {

   public SerializationConfigImpl(XMLConfigurable c) {
      super(c);
   }

   /* class java.lang.String */
   public String getName() {
      return (String)c.getValue("name", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, null);
   }

   /* class com.garnetor.wasp.config.SerializationConfig$ImportConfig[] */
   public com.garnetor.wasp.config.SerializationConfig.ImportConfig[] getImports() {
      // The XML key is import, while the result is an ImportConfig array resolved from its
      // nested-class descriptor.
      return (SerializationConfig.ImportConfig[])c.getValue("import", importConfigArrayClass == null ? (importConfigArrayClass = loadClass("[Lcom.garnetor.wasp.config.SerializationConfig$ImportConfig;")) : importConfigArrayClass, null);
   }

   /* class com.garnetor.wasp.config.SerializationConfig$InstanceConfig[] */
   public com.garnetor.wasp.config.SerializationConfig.InstanceConfig[] getInstances() {
      // The key serializationInstance differs from the method name, so renaming either side breaks
      // the lookup.
      return (SerializationConfig.InstanceConfig[])c.getValue("serializationInstance", instanceConfigArrayClass == null ? (instanceConfigArrayClass = loadClass("[Lcom.garnetor.wasp.config.SerializationConfig$InstanceConfig;")) : instanceConfigArrayClass, null);
   }

   /* class com.garnetor.util.config.SchemaConfig[] */
   public com.garnetor.util.config.SchemaConfig[] getSchemas() {
      // Reads the same schema key and SchemaConfig[] type as SchemaRepositoryConfigImpl, but keeps
      // its own static cache.
      return (com.garnetor.util.config.SchemaConfig[])c.getValue("schema", schemaArrayClass == null ? (schemaArrayClass = loadClass("[Lcom.garnetor.util.config.SchemaConfig;")) : schemaArrayClass, null);
   }

   static Class stringClass;
   static Class importConfigArrayClass;
   static Class instanceConfigArrayClass;
   static Class schemaArrayClass;

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }

   }

}
