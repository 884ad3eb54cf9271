package org.garnetor.config;

import java.util.Map;

/**
 * Reads the configuration and gives access to its entries. The
 * implementation is chosen by the <code>wasp.configurator.class</code>
 * property.
 */
public interface IConfigurator {

  /**
   * Reads the configuration. The arguments hold at least
   * <code>wasp.location</code> (installation directory) and
   * <code>wasp.config.location</code> (configuration file, relative to the
   * installation directory); <code>wasp.config.include</code> may list
   * further files, delimited by commas.
   *
   * @param args initial arguments
   * @throws org.garnetor.util.RuntimeWrappedException when the configuration
   *         can't be read
   */
  void init(Map args);

  /**
   * Returns the top-level entry of the given type and name, or null when there
   * is none.
   */
  Configurable getConfigurable(String type, String name);

  /**
   * Returns the entry a typed view (made by {@link Configurable#narrow(Class)})
   * belongs to, or null when the object is no such view.
   */
  Configurable getConfigurable(Object configProxy);

  /**
   * Returns all top-level entries of the given type in the order they are
   * written; the array is empty when there is none.
   */
  Configurable[] getTopEntries(String type);

  /**
   * Writes the changed configuration back.
   */
  void flush();
}
