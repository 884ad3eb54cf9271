/*
 * Implements ClassSpaceConfig by reading from the wrapped XMLConfigurable. Each getter asks for
 * the value under one key (classPath, name, classSpace, parentClassSpace), passes the Java type it
 * expects, and casts the result to that type. The expected types are resolved by name the first
 * time they are needed, kept in static Class fields, and reused after that. The getters therefore
 * depend only on the key names and on loadClass.
 */
package com.garnetor.config.xml.builtin;

import com.garnetor.config.xml.XMLConfigurable;
import com.garnetor.wasp.config.ClassSpaceConfig;

public class ClassSpaceConfigImpl extends BuiltinProxy
                                  implements com.garnetor.wasp.config.ClassSpaceConfig {

   public ClassSpaceConfigImpl(XMLConfigurable c) {
      super(c);
   }

   /* class com.garnetor.wasp.config.ClassSpaceConfig.ClassPath[] */
   public com.garnetor.wasp.config.ClassSpaceConfig.ClassPath[] getClassPaths() {
      // The name is in JVM array-descriptor form, so Class.forName returns
      // ClassSpaceConfig.ClassPath[]. The first call stores it in classPathArrayClass, and later
      // calls skip the lookup.
      return (com.garnetor.wasp.config.ClassSpaceConfig.ClassPath[])c.getValue("classPath", classPathArrayClass == null ? (classPathArrayClass = loadClass("[Lcom.garnetor.wasp.config.ClassSpaceConfig$ClassPath;")) : classPathArrayClass, null);
   }

   /* class com.garnetor.wasp.config.ClassSpaceConfig.ClassPath[] */
   public void setClassPaths(com.garnetor.wasp.config.ClassSpaceConfig.ClassPath[] classPath) {
      throw new UnsupportedOperationException("Method setClassPaths() not yet implemented.");
   }

   /* interface com.garnetor.wasp.config.ClassSpaceConfig.ClassPath */
   public com.garnetor.wasp.config.ClassSpaceConfig.ClassPath newClassPath() {
      throw new UnsupportedOperationException("Method newClassPath() not yet implemented.");
   }

   /* class java.lang.String */
   public String getName() {
      // The value under the name key is requested as a String.
      return (String)c.getValue("name", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, null);
   }

   /* class java.lang.String */
   public void setName(String name) {
      throw new UnsupportedOperationException("Method setName() not yet implemented.");
   }

   /* class com.garnetor.wasp.config.ClassSpaceConfig[] */
   public ClassSpaceConfig[] getChildClassSpaces() {
      // Children are read from the classSpace key as full ClassSpaceConfig objects, while parents
      // are read from parentClassSpace only as String names.
      return (ClassSpaceConfig[])c.getValue("classSpace", classSpaceArrayClass == null ? (classSpaceArrayClass = loadClass("[Lcom.garnetor.wasp.config.ClassSpaceConfig;")) : classSpaceArrayClass, null);
   }

   /* class com.garnetor.wasp.config.ClassSpaceConfig[] */
   public void setChildClassSpaces(ClassSpaceConfig[] childClassSpace) {
      throw new UnsupportedOperationException("Method setChildClassSpaces() not yet implemented.");
   }

   /* interface com.garnetor.wasp.config.ClassSpaceConfig */
   public ClassSpaceConfig newChildClassSpace(boolean temp) {
      throw new UnsupportedOperationException("Method newChildClassSpace() not yet implemented.");
   }

   /* class [Ljava.lang.String; */
   public String[] getParentClassSpaces() {
      // The type name "[Ljava.lang.String;" resolves to String[].
      return (String[])c.getValue("parentClassSpace", stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, null);
   }

   /* class [Ljava.lang.String; */
   public void setParentClassSpaces(String[] parentClassSpace) {
      throw new UnsupportedOperationException("Method setParentClassSpace() not yet implemented.");
   }

   /**
    * Each field stays null until its getter first runs, then holds the Class that loadClass
    * returned.
    */
   static Class classPathArrayClass;
   static Class stringClass;
   static Class classSpaceArrayClass;
   static Class stringArrayClass;

   /**
    * A missing class becomes NoClassDefFoundError, which is an Error, so the getters declare no
    * checked exception.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }

   }

}
