package org.garnetor.wasp;

import org.garnetor.config.Configurable;

/**
 * Part of the server listed in the configuration as a <code>module</code>
 * entry. At boot all modules are loaded in the order they are listed, then
 * all are initialized; at shutdown they are destroyed in the reverse order.
 */
public interface Module {

  /**
   * Reads the module's configuration entry.
   *
   * @param config the module entry
   * @throws WaspInternalException when the module can't be loaded
   */
  void load(Configurable config) throws WaspInternalException;

  /**
   * Starts the module; called after every module has been loaded.
   *
   * @throws WaspInternalException when the module can't be started
   */
  void init() throws WaspInternalException;

  /**
   * Stops the module and releases what it holds.
   */
  void destroy();
}
