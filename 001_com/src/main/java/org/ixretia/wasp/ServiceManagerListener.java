package org.ixretia.wasp;

import com.garnetor.wasp.server.config.ServiceBindingConfig;

import javax.wsdl.Definition;

import org.ixretia.wasp.webservice.PublishException;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Provides methods for extending service manager functionality through listener.
 *
 * <p>This interface allows for extending various kinds of service manager functionality
 * by adding listener to it. This interface was designed to allow handling and
 * customizing various kinds of service manager functionality. So this listener is
 * designed to handle only specialized pre-defined set of operations.</p>
 *
 */
public interface ServiceManagerListener {

  /**
   * Creates instance of implementation object.
   *
   * <p>This code is triggered to create new instance of implementation object.</p>
   *
   * @param className a full class name of class to be obtained
   * @param classLoader   classLoader usable for given implementation
   * @return new instance of implementation
   * @throws InstantiationException  instantiation can not be created
   * @throws IllegalAccessException  instantiation is not permitted
   * @throws ClassNotFoundException  class is not present
   */
  public Object onObtainImplamentation(String className, ClassLoader classLoader)
      throws InstantiationException, IllegalAccessException, ClassNotFoundException;

  /**
   * Generates WSDL definition.
   *
   * <p>It is triggered to generate WSDL definition through service manager.</p>
   *
   * @throws PublishException             if anything goes wrong during WSDL generation
   */
  public void onGenerateWSDL(WSDLGenerationEvent event) throws PublishException;

  /**
   * Event passed to listeners on WSDL generation.
   *
   */
  public interface WSDLGenerationEvent {
    /**
     * onGenerateWSDL returns nothing, so a listener passes its result back only by setting
     * properties on this event.
     */
    public ServiceBindingConfig getServiceBindingConfig();
    public void setServiceBindingConfig(ServiceBindingConfig serviceBindingConfig);

    public String getInstanceName();
    public void setInstanceName(String instanceName);

    /**
     * The generated definition travels on the event. A listener that builds or changes the WSDL
     * stores it with setWSDL, and anything else holding the same event object sees the
     * replacement.
     */
    public Definition getWSDL();
    public void setWSDL(Definition WSDL);

    public ClassLoader getClassLoader();
    /**
     * Every property has a setter, so any holder of the event may replace the binding config,
     * instance name, class loader or endpoint context for everyone else who reads it.
     */
    public void setClassLoader(ClassLoader classLoader);

    public ServiceEndpointContext getServiceEndpointContext();
    public void setServiceEndpointContext(ServiceEndpointContext serviceEndpointContext);
  }
}
