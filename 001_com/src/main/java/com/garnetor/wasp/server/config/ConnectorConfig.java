package com.garnetor.wasp.server.config;

/**
 * Configuration of the connector module (the shutdown port).
 */
public interface ConnectorConfig {

  /**
   * Returns the local TCP port the connector listens on.
   */
  public int getPort();

  /**
   * Sets the local TCP port the connector listens on.
   */
  public void setPort(int port);
}
