package org.garnetor.webservice.client;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Tells web service client proxies from other objects.
 */
public class WebServiceHelper {

  /**
   * Returns the web service behind the object when it is a client proxy, or null.
   */
  public static WebService getWebService(Object object) {
    // A proxy object that itself implements WebService is returned directly.
    if (object instanceof WebService)
      return (WebService) object;
    // Proxy.getInvocationHandler rejects non-proxy objects, so the class is checked first. Null
    // falls through to null.
    if (object != null && Proxy.isProxyClass(object.getClass())) {
      InvocationHandler handler = Proxy.getInvocationHandler(object);
      if (handler instanceof WebService)
        return (WebService) handler;
    }
    return null;
  }
}
