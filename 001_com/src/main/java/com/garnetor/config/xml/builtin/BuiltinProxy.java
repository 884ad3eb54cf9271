/*
 * Common base that holds the XMLConfigurable from which each builtin config implementation reads
 * its values.
 */
package com.garnetor.config.xml.builtin;

import com.garnetor.config.xml.XMLConfigurable;

public class BuiltinProxy {
   protected XMLConfigurable c;

   public BuiltinProxy(XMLConfigurable c) {
      this.c = c;
   }

   public XMLConfigurable getConfigurable() {
      return c;
   }
}
