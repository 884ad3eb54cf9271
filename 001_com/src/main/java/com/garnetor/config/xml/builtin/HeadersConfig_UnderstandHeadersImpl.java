/*
 * Implements HeadersConfig.UnderstandHeaders by reading the messageHeader key from the wrapped
 * XMLConfigurable as a MessageHeader array. The expected array class is looked up by name once and
 * cached in a static field.
 */
package com.garnetor.config.xml.builtin;

import com.garnetor.config.xml.XMLConfigurable;

public class HeadersConfig_UnderstandHeadersImpl extends BuiltinProxy
                                                 implements com.garnetor.xmlrpc.config.HeadersConfig.UnderstandHeaders {

   public HeadersConfig_UnderstandHeadersImpl(XMLConfigurable c) {
      super(c);
   }

   /* com.garnetor.xmlrpc.config.HeadersConfig.MessageHeader[] */
   public com.garnetor.xmlrpc.config.HeadersConfig.MessageHeader[] getMessageHeaders() {
      // The key is singular (messageHeader) even though the result is an array.
      return (com.garnetor.xmlrpc.config.HeadersConfig.MessageHeader[])c.getValue("messageHeader", messageHeaderArrayClass == null ? (messageHeaderArrayClass = loadClass("[Lcom.garnetor.xmlrpc.config.HeadersConfig$MessageHeader;")) : messageHeaderArrayClass, null);
   }

   static Class messageHeaderArrayClass;

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }

   }

}
