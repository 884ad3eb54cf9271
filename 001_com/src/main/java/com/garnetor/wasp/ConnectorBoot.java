package com.garnetor.wasp;

import com.ixretia.wasp.WaspImpl;
import com.ixretia.wasp.config.ModuleConfig;

import java.util.Map;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.WaspInternalException;

/**
 * Runtime used by a process that only signals a running server (stop, kill).
 * Its boot reads the configuration, finds the module entry of the server
 * connector and registers a client {@link com.garnetor.wasp.client.Connector}
 * for that entry as <code>com.garnetor.wasp.client.Connector</code>. It loads
 * no module and starts no thread.
 */
public class ConnectorBoot extends WaspImpl {

  /** Class of the server connector module. */
  public static final String SERVER_CONNECTOR = "com.garnetor.wasp.server.Connector";

  /** Context name of the client connector. */
  public static final String CLIENT_CONNECTOR = "com.garnetor.wasp.client.Connector";

  public void boot(Map args, ClassLoader primaryLoader, ClassLoader defaultLoader) throws WaspInternalException {
    // The caller's map is kept and changed below.
    this.args = args;
    // the connector's port must come from the configuration file
    args.put(org.ixretia.wasp.Wasp.ON_DEMAND, "false");
    configurator = createConfigurator(args, primaryLoader);
    // Only top-level module entries are searched; the first naming the server connector is used
    // and later ones are ignored.
    Configurable[] entries = configurator.getTopEntries(MODULE_ENTRY);
    for (int i = 0; i < entries.length; i++) {
      ModuleConfig config = (ModuleConfig) entries[i].narrow(ModuleConfig.class);
      if (SERVER_CONNECTOR.equals(config.getClassName())) {
        com.garnetor.wasp.client.Connector connector = new com.garnetor.wasp.client.Connector();
        connector.load(entries[i]);
        // Registered only after load returns, so a failing load leaves nothing registered.
        Context.registerInstance(CLIENT_CONNECTOR, connector);
        return;
      }
    }
    // Reached only when no module entry names the server connector class.
    throw new WaspInternalException("The configuration has no module " + SERVER_CONNECTOR);
  }

  /**
   * Nothing to stop.
   */
  public void shutdown() {
  }
}
