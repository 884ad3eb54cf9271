package org.garnetor.config;

import org.garnetor.wasp.Context;

/**
 * Static access to the configuration read at boot. The calls are passed to the
 * {@link IConfigurator} registered in the {@link Context} under
 * <code>org.garnetor.config.IConfigurator</code>; an instance of this class is
 * registered under <code>org.garnetor.config.Configurator</code>.
 */
public class Configurator {

  /**
   * Context name of the configurator used.
   */
  public static final String CONFIGURATOR = "org.garnetor.config.IConfigurator";

  /**
   * Returns the top-level entry of the given type and name, or null when there
   * is none.
   */
  public static Configurable getConfigurable(String type, String name) {
    IConfigurator configurator = getConfigurator();
    // With no configurator registered in the Context the lookup gives null instead of failing.
    if (configurator == null) {
      return null;
    }
    return configurator.getConfigurable(type, name);
  }

  /**
   * Returns the entry a typed configuration view belongs to, or null.
   */
  public static Configurable getConfigurable(Object configProxy) {
    IConfigurator configurator = getConfigurator();
    if (configurator == null) {
      return null;
    }
    return configurator.getConfigurable(configProxy);
  }

  /**
   * Returns all top-level entries of the given type; never null.
   */
  public static Configurable[] getTopEntries(String type) {
    IConfigurator configurator = getConfigurator();
    if (configurator == null) {
      // An empty array keeps the never-null rule when no configurator is registered.
      return new Configurable[0];
    }
    return configurator.getTopEntries(type);
  }

  /**
   * Writes the changed configuration back.
   */
  public static void flush() {
    IConfigurator configurator = getConfigurator();
    // Without a configurator flush does nothing.
    if (configurator != null) {
      configurator.flush();
    }
  }

  private static IConfigurator getConfigurator() {
    // Looked up on every call, so a configurator registered later is picked up.
    return (IConfigurator) Context.getInstance(CONFIGURATOR);
  }
}
