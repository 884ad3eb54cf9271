package org.garnetor.webservice.server;

/**
 * Startable interface.
 *
 */
public interface Startable {
  /**
   * Start component.
   */
  public void start();

  /**
   * Stop component.
   */
  public void stop();
}
