/*
 * Implements HeadersConfig.Headers by reading the header key from the wrapped XMLConfigurable as a
 * Header array. The array class is resolved once by name and cached.
 */
package com.garnetor.config.xml.builtin;

import com.garnetor.config.xml.XMLConfigurable;

public class HeadersConfig_HeadersImpl extends BuiltinProxy
                                       implements com.garnetor.xmlrpc.config.HeadersConfig.Headers {

   public HeadersConfig_HeadersImpl(XMLConfigurable c) {
      super(c);
   }

   /* com.garnetor.xmlrpc.config.HeadersConfig.Header[] */
   public com.garnetor.xmlrpc.config.HeadersConfig.Header[] getHeaders() {
      // The descriptor "[L...$Header;" resolves to HeadersConfig.Header[], which is the type the
      // result is cast to.
      return (com.garnetor.xmlrpc.config.HeadersConfig.Header[])c.getValue("header", headerArrayClass == null ? (headerArrayClass = loadClass("[Lcom.garnetor.xmlrpc.config.HeadersConfig$Header;")) : headerArrayClass, null);
   }

   static Class headerArrayClass;

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }

   }

}
