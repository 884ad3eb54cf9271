package com.garnetor.wasp.server.config;

/**
 * Configuration of the binding of a service to its endpoint.
 */
public interface ServiceBindingConfig {

  /**
   * Tells whether a new service instance is created for each client (the
   * instance is then told apart by the instance ID header), or null when not
   * set.
   */
  public Boolean isAutomaticallyInstantiated();
}
