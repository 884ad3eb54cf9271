package com.garnetor.wasp.server;

import org.garnetor.config.Configurable;
import org.garnetor.transport.Connection;
import org.garnetor.webservice.server.Startable;

/**
 * Provides the part of Server responsible for dispatching
 * incoming <code>Connection</code> objects to appropriate server object.
 *
 */
public interface Dispatcher extends Startable {

	/**
	 * Gets invoked, when new, valid <code>Connection</code> object
	 * received from listener.
	 * @param connection established connection
	 */
	void dispatch(Connection connection);
  /**
   * Returns all mediators active on server.
   */
  CallMediator[] getCallMediators();
  
  /**
   * Bindings and instances are added from configuration and removed by identifier.
   */
  void addServiceBinding(Configurable config);
  void removeServiceBinding(String identifier);
  void addServiceInstance(Configurable config);
  void removeServiceInstance(String identifier);

}
