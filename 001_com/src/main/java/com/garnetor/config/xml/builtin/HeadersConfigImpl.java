/*
 * Implements HeadersConfig by reading from the wrapped XMLConfigurable. Each getter asks for the
 * value under one key, passes the expected type, and casts the result. The name is a String and
 * the imports are an Import array. The four header sets are all of type Headers and differ only in
 * their key. Expected types are resolved once by name and kept in static fields.
 */
package com.garnetor.config.xml.builtin;

import com.garnetor.config.xml.XMLConfigurable;
import com.garnetor.xmlrpc.config.HeadersConfig;

public class HeadersConfigImpl extends BuiltinProxy
                               implements com.garnetor.xmlrpc.config.HeadersConfig {

   public HeadersConfigImpl(XMLConfigurable c) {
      super(c);
   }

   /* class java.lang.String */
   public String getName() {
      return (String)c.getValue("name", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, null);
   }

   public HeadersConfig.Import[] getImports() {
      // The $ in the descriptor names the nested Import type, and the leading [L...; makes it an
      // array class.
      return (HeadersConfig.Import[])c.getValue("import", importArrayClass == null ? (importArrayClass = loadClass("[Lcom.garnetor.xmlrpc.config.HeadersConfig$Import;")) : importArrayClass, null);
   }

   /* class com.garnetor.xmlrpc.config.HeadersConfig$Headers */
   public Headers getInHeaders() {
      // The in, out, inFault and outFault getters all expect the same type, so they share the
      // single headersClass cache and only the key string changes.
      return (Headers)c.getValue("in", headersClass == null ? (headersClass = loadClass("com.garnetor.xmlrpc.config.HeadersConfig$Headers")) : headersClass, null);
   }

   /* class com.garnetor.xmlrpc.config.HeadersConfig$Headers */
   public Headers getOutHeaders() {
      return (Headers)c.getValue("out", headersClass == null ? (headersClass = loadClass("com.garnetor.xmlrpc.config.HeadersConfig$Headers")) : headersClass, null);
   }

   /* class com.garnetor.xmlrpc.config.HeadersConfig$Headers */
   public Headers getInFaultHeaders() {
      return (Headers)c.getValue("inFault", headersClass == null ? (headersClass = loadClass("com.garnetor.xmlrpc.config.HeadersConfig$Headers")) : headersClass, null);
   }

   /* class com.garnetor.xmlrpc.config.HeadersConfig$Headers */
   public Headers getOutFaultHeaders() {
      return (Headers)c.getValue("outFault", headersClass == null ? (headersClass = loadClass("com.garnetor.xmlrpc.config.HeadersConfig$Headers")) : headersClass, null);
   }

   /**
    * Each cache field is null until its first use; headersClass is filled by whichever of the four
    * header getters runs first.
    */
   static Class stringClass;
   static Class importArrayClass;
   static Class headersClass;

   /**
    * Turns ClassNotFoundException into NoClassDefFoundError, so a missing interface class fails as
    * an Error.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }

   }

}
