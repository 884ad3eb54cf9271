/*
 * Checks that a merged configuration reads values from a file-backed entry until a runtime value
 * replaces them, and that setters write only to the runtime store. The test points the runtime at
 * a temporary file through two system properties and boots it. tearDown destroys the runtime and
 * clears the properties for later tests.
 */
package com.ixretia.wasp.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.ixretia.wasp.Wasp;
import org.junit.After;
import org.junit.Test;

/**
 * A runtime configuration merged over an entry of the configuration file.
 */
public class MergedConfigurableImplTest {

  /** Configuration interface read through the merged view. */
  public interface SampleConfig {
    int getPort();
    void setPort(int port);
    String getHost();
  }

  @After
  public void tearDown() {
    Wasp.destroy();
    System.getProperties().remove("wasp.location");
    System.getProperties().remove("wasp.config.location");
  }

  @Test
  public void readsFallbackUntilRuntimeValueIsSetAndWritesOnlyTheRuntimeSide() throws Exception {
    File file = File.createTempFile("conf", ".xml");
    file.deleteOnExit();
    FileWriter w = new FileWriter(file);
    w.write("<config><sample name='main' port='80' host='example.org'/></config>");
    w.close();
    System.setProperty("wasp.location", file.getParent());
    System.setProperty("wasp.config.location", file.getName());
    Wasp.init();

    Configurable fallback = Configurator.getConfigurable("sample", "main");
    RuntimeConfigurableImpl runtime = new RuntimeConfigurableImpl();
    // The merged view gets null as its first argument here and layers the runtime configurable
    // over the file entry.
    SampleConfig merged = (SampleConfig) new MergedConfigurableImpl(null, runtime, fallback).narrow(SampleConfig.class);

    assertEquals(80, merged.getPort());
    // The set goes to the runtime side only: the file entry still reports 80, and the runtime
    // holds Integer 81 under the name Port, the accessor name without its get or set prefix.
    merged.setPort(81);
    assertEquals(81, merged.getPort());
    assertEquals("example.org", merged.getHost());
    assertEquals(80, ((SampleConfig) fallback.narrow(SampleConfig.class)).getPort());
    assertEquals(Integer.valueOf(81), runtime.getValue(SampleConfig.class, "Port"));
  }
}
