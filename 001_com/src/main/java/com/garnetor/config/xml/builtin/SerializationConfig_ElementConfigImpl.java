/*
 * Implements SerializationConfig.ElementConfig with two getters that read the type and name keys
 * from the wrapped configurable, both as QName values.
 */
package com.garnetor.config.xml.builtin;

import com.garnetor.config.xml.XMLConfigurable;

public class SerializationConfig_ElementConfigImpl extends BuiltinProxy
                                                   implements com.garnetor.wasp.config.SerializationConfig.ElementConfig {

   public SerializationConfig_ElementConfigImpl(XMLConfigurable c) {
      super(c);
   }

   /* javax.xml.namespace.QName */
   public javax.xml.namespace.QName getType() {
      // Both getters expect QName, so they share qNameClass; whichever runs first resolves it, and
      // the other reuses it.
      return (javax.xml.namespace.QName)c.getValue("type", qNameClass == null ? (qNameClass = loadClass("javax.xml.namespace.QName")) : qNameClass, null);
   }

   /* javax.xml.namespace.QName */
   public javax.xml.namespace.QName getName() {
      return (javax.xml.namespace.QName)c.getValue("name", qNameClass == null ? (qNameClass = loadClass("javax.xml.namespace.QName")) : qNameClass, null);
   }

   static Class qNameClass;

   /**
    * A missing QName class surfaces as NoClassDefFoundError from the first getter call, not at
    * construction.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }

   }

}
