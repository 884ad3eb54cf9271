package org.ixretia.wasp;

import javax.wsdl.Definition;

import org.ixretia.wasp.webservice.PublishException;

/**
 * Provides mechanism for extending service manager functionality via listeners.
 *
 * <p>Introducing this interface allows for extendible manipulation of service manager
 * functionality by means of an addeable listeners. The interface was designed to
 * allow handling and customizing various kinds of service manager functionality.
 * Unlike generic set of events, service manager listener is designed to handle
 * only specialized pre-defined set of operations.</p>
 *
 * <p>Service manager provides supports for these kinds of functionality:</p>
 *
 * <ul>
 * <li>obtaining implementation object instance</li>
 * <li>generating WSDL</li>
 * </ul>
 *
 */
public interface IServiceManager {

  /**
   * Adds specified listener if not already added.
   *
   * @param listener  <code>ServiceManagerListener</code> object.
   */
  public void addServiceManagerListener(ServiceManagerListener listener);

  /**
   * Removes specified listener.
   *
   * @param listener  <code>ServiceManagerListener</code> object.
   */
  public void removeServiceManagerListener(ServiceManagerListener listener);

  /**
   * Creates implementation object instance.
   *
   * @param className   a full class name of class to be obtained
   * @param classLoader classLoader usable for given implementation
   * @return a new instance of the object
   * @throws InstantiationException  instantiation can not be created
   * @throws IllegalAccessException  instantiation is not permitted
   * @throws ClassNotFoundException  class is not present
   */

  public Object invokeListenersOnObtainImplamentation(String className, ClassLoader classLoader)
    throws InstantiationException, IllegalAccessException, ClassNotFoundException;

  /**
   * Interface fields are implicitly public, static and final, so this is one shared constant for
   * every implementation. Its value is the fully qualified name of the JDK timer class. Being a
   * compile-time constant, it is copied into classes that use it, so changing it means recompiling
   * those classes too.
   */
  public String ACTION_THREAD_TIMER = "java.util.Timer";


  /**
   * Invokes  listeners on generating of WSDL.
   *
   * @param event event passed to listener
   */
  public Definition invokeListenersOnGenerateWSDL(ServiceManagerListener.WSDLGenerationEvent event)
    throws PublishException;
}
