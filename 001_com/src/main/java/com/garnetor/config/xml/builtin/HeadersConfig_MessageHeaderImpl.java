/*
 * Implements HeadersConfig.MessageHeader with one getter that reads the name key from the wrapped
 * configurable as a QName.
 */
package com.garnetor.config.xml.builtin;

import com.garnetor.config.xml.XMLConfigurable;

public class HeadersConfig_MessageHeaderImpl extends BuiltinProxy
                                             implements com.garnetor.xmlrpc.config.HeadersConfig.MessageHeader {

   public HeadersConfig_MessageHeaderImpl(XMLConfigurable c) {
      super(c);
   }

   /* javax.xml.namespace.QName */
   public javax.xml.namespace.QName getName() {
      // The QName class is resolved by name on the first call, stored in qNameClass, and reused
      // afterwards.
      return (javax.xml.namespace.QName)c.getValue("name", qNameClass == null ? (qNameClass = loadClass("javax.xml.namespace.QName")) : qNameClass, null);
   }

   static Class qNameClass;

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }

   }

}
