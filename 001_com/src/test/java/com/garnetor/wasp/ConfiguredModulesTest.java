/*
 * Boots the runtime from temporary configuration files and checks that configured modules act on
 * their entries. The first test loads the interface introspector and the port type mapping
 * registry. Their entries exclude, wildcard-exclude and remap interfaces, and map classes to a
 * port type and to a service. The second test starts a connector and moves it to another port
 * through its typed configuration view. Each test sets the two location properties before init,
 * and tearDown destroys the runtime and clears them.
 */
package com.garnetor.wasp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.RandomAccess;
import java.util.concurrent.Callable;

import javax.xml.namespace.QName;

import com.garnetor.wasp.server.config.ConnectorConfig;

import org.garnetor.config.Configurator;
import org.garnetor.wasp.Context;
import org.ixretia.wasp.Wasp;
import org.junit.After;
import org.junit.Test;

/**
 * Starts the runtime with the interface introspector and the port type mapping
 * registry, and checks that each applies its configuration entries.
 */
public class ConfiguredModulesTest {

  /** Class whose interfaces the introspector filters. */
  static abstract class Sample implements Serializable, Runnable, Comparable, RandomAccess {
  }

  @After
  public void tearDown() {
    Wasp.destroy();
    System.getProperties().remove("wasp.location");
    System.getProperties().remove("wasp.config.location");
  }

  @Test
  public void modulesApplyTheirConfigurationEntries() throws Exception {
    // The unique temporary name is turned into a folder, so the configuration file can have a
    // fixed name inside it.
    File dir = File.createTempFile("wasp", "");
    dir.delete();
    dir.mkdir();
    FileWriter w = new FileWriter(new File(dir, "test.xml"));
    w.write("<config>\n"
            + "  <module name='interfaceIntrospector' className='com.garnetor.wasp.InterfaceIntrospector'/>\n"
            + "  <module name='portTypeMappingRegistry' className='com.garnetor.wasp.interrefs.PortTypeMappingRegistryImpl'/>\n"
            + "  <interfaceIntrospectorConfig name='main'>\n"
            + "    <excludes className='java.io.Serializable'/>\n"
            + "    <excludes className='java.lang.Comp*'/>\n"
            + "    <remaps fromClassName='java.lang.Runnable' toClassName='java.util.concurrent.Callable'/>\n"
            + "  </interfaceIntrospectorConfig>\n"
            + "  <portTypeMappingRegistryConfig name='repo' xmlns:t='urn:test'>\n"
            + "    <interfaceMappings className='java.lang.Runnable' portTypeQName='t:Runner'/>\n"
            + "    <implementationMappings className='java.lang.Thread' serviceQName='t:ThreadService'/>\n"
            + "  </portTypeMappingRegistryConfig>\n"
            + "</config>\n");
    w.close();
    System.setProperty("wasp.location", dir.getPath());
    System.setProperty("wasp.config.location", "test.xml");
    Wasp.init();

    // Serializable is excluded by name and Comparable by the java.lang.Comp* pattern. Runnable is
    // replaced by Callable in its own position, and RandomAccess passes through unchanged.
    assertArrayEquals(new Class[] {Callable.class, RandomAccess.class},
                      InterfaceIntrospector.getExportInterfaces(Sample.class));

    PortTypeMappingRegistry registry =
      (PortTypeMappingRegistry) Context.getInstance("com.garnetor.wasp.PortTypeMappingRegistry");
    // Lookups are keyed by the name of the registry's configuration entry, repo. The t prefix
    // resolves through the xmlns declared on that entry.
    assertEquals(Runnable.class, registry.getInterfaceOfPortType("repo", new QName("urn:test", "Runner")));
    assertEquals(new QName("urn:test", "ThreadService"), registry.getServiceForClass("repo", Thread.class));
  }

  /**
   * Binding to port 0 makes the system pick an unused port, and the socket is closed at once to
   * release it.
   */
  private static int freePort() throws Exception {
    ServerSocket s = new ServerSocket(0);
    int port = s.getLocalPort();
    s.close();
    return port;
  }

  @Test
  public void connectorListensOnAChangedPort() throws Exception {
    File file = File.createTempFile("conf", ".xml");
    file.deleteOnExit();
    FileWriter w = new FileWriter(file);
    w.write("<config>\n"
            + "  <module name='connector' className='com.garnetor.wasp.server.Connector' port='" + freePort() + "'/>\n"
            + "</config>\n");
    w.close();
    System.setProperty("wasp.location", file.getParent());
    System.setProperty("wasp.config.location", file.getName());
    Wasp.init();

    int port = freePort();
    ((ConnectorConfig) Configurator.getConfigurable("module", "connector").narrow(ConnectorConfig.class)).setPort(port);

    // The connect succeeds only if the connector now listens on the new port. No restart is
    // called, so setPort alone must make it listen there.
    new Socket(InetAddress.getLocalHost(), port).close();
  }
}
