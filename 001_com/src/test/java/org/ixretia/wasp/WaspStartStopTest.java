/*
 * Boots the runtime from a temporary configuration that holds two recording modules around a
 * server connector, then sends the stop signal through a client connector loaded from the same
 * entry. Modules must be loaded and then initialised in file order, and destroyed in reverse order
 * once the signal arrives. A Timer registered in Context must exist while the runtime runs and be
 * gone after the stop.
 */
package org.ixretia.wasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.Module;
import org.junit.After;
import org.junit.Test;

/**
 * Boots the runtime from a configuration file, then stops it through the
 * client connector as <code>Main stop</code> does.
 */
public class WaspStartStopTest {

  /** Life-cycle calls seen by the recording modules. */
  static final List calls = new ArrayList();

  /** Module that records its life-cycle calls. */
  public static class RecordingModule implements Module {
    /**
     * Name of the module's configuration entry, a or b.
     */
    private String name;

    public void load(Configurable config) {
      name = config.getName();
      calls.add("load " + name);
    }

    public void init() {
      calls.add("init " + name);
    }

    public void destroy() {
      // The test waits on this list for the destroy calls, so each one adds and notifies under the
      // same monitor.
      synchronized (calls) {
        calls.add("destroy " + name);
        calls.notifyAll();
      }
    }
  }

  @After
  public void tearDown() {
    Wasp.destroy();
    System.getProperties().remove("wasp.location");
    System.getProperties().remove("wasp.config.location");
  }

  @Test
  public void startsModulesInOrderAndStopsThemInReverseOnShutdownSignal() throws Exception {
    // Binding to port 0 and closing again yields a free port number for the server connector.
    ServerSocket probe = new ServerSocket(0);
    int port = probe.getLocalPort();
    probe.close();
    File dir = File.createTempFile("wasp", "");
    dir.delete();
    dir.mkdir();
    String module = RecordingModule.class.getName();
    FileWriter w = new FileWriter(new File(dir, "test.xml"));
    w.write("<config>\n"
            + "  <module name='a' className='" + module + "'/>\n"
            + "  <module name='connector' className='com.garnetor.wasp.server.Connector' port='" + port + "'/>\n"
            + "  <module name='b' className='" + module + "'/>\n"
            + "</config>\n");
    w.close();
    System.setProperty("wasp.location", dir.getPath());
    System.setProperty("wasp.config.location", "test.xml");

    Wasp.init();
    // The connector is not a recording module, so only a and b appear, and both loads come before
    // any init.
    assertEquals(Arrays.asList(new String[] {"load a", "load b", "init a", "init b"}), calls);
    assertNotNull(Context.getInstance("java.util.Timer"));

    com.garnetor.wasp.client.Connector connector = new com.garnetor.wasp.client.Connector();
    // Loading the client connector from the server's own entry gives it the same port.
    connector.load(Configurator.getConfigurable("module", "connector"));
    connector.shutdown();
    synchronized (calls) {
      long end = System.currentTimeMillis() + 10000;
      while (calls.size() < 6 && System.currentTimeMillis() < end) {
        calls.wait(500);
      }
    }
    assertEquals(Arrays.asList(new String[] {"load a", "load b", "init a", "init b", "destroy b", "destroy a"}), calls);
    // A short pause lets shutdown run past the module destroys before the Timer is checked.
    Thread.sleep(200);
    assertNull(Context.getInstance("java.util.Timer"));
  }
}
