/*
 * Adapts an XMLConfigurable to a proxy invocation handler. Every call on the proxy goes unchanged
 * to the configurable's own invoke method. The handler also keeps the interface class it was built
 * for, so callers can ask which interface the proxy stands for.
 */
package com.garnetor.config.xml;

import com.ixretia.wasp.config.ConfigurableProxyHandler;

import java.lang.reflect.Method;

import org.garnetor.config.Configurable;

public class ConfiguratorProxyHandler implements ConfigurableProxyHandler {
   private XMLConfigurable configurable;
   private Class interfaceClass;

   public ConfiguratorProxyHandler(XMLConfigurable configurable, Class interfaceClass) {
      this.configurable = configurable;
      this.interfaceClass = interfaceClass;
   }

   /**
    * The proxy, method and argument array pass through as given, and any exception from
    * XMLConfigurable.invoke reaches the caller.
    */
   public Object invoke(Object proxy, Method method, Object args[]) throws Exception {
      return configurable.invoke(proxy, method, args);
   }

   public XMLConfigurable getXMLConfigurable() {
      return configurable;
   }

   /**
    * Returns the same object as getXMLConfigurable, typed as the general Configurable.
    */
   public Configurable getConfigurable() {
      return configurable;
   }

   public Class getInterfaceClass() {
      return interfaceClass;
   }
}
