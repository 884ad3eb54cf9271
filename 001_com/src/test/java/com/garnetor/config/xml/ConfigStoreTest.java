/*
 * Boots the runtime from a temporary XML file that declares a store module with a 50 ms saving
 * period and one setting. It then changes that setting through a typed view and polls the file
 * until the new port value appears. The runtime finds its configuration through two system
 * properties, so they are set before init. After each test the runtime is destroyed and the
 * properties are cleared, so the next test starts from its own file.
 */
package com.garnetor.config.xml;

import static org.junit.Assert.assertTrue;

import com.garnetor.wasp.server.config.ConnectorConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import org.garnetor.config.Configurator;
import org.ixretia.wasp.Wasp;
import org.junit.After;
import org.junit.Test;

/**
 * The configStore module of a booted runtime saves changed settings to the
 * configuration file.
 */
public class ConfigStoreTest {

  @After
  public void tearDown() {
    Wasp.destroy();
    System.getProperties().remove("wasp.location");
    System.getProperties().remove("wasp.config.location");
  }

  private static String read(File file) throws Exception {
    BufferedReader r = new BufferedReader(new FileReader(file));
    StringBuffer sb = new StringBuffer();
    for (String line = r.readLine(); line != null; line = r.readLine()) {
      sb.append(line).append('\n');
    }
    r.close();
    return sb.toString();
  }

  @Test
  public void changedSettingIsSavedWithinTheSavingPeriod() throws Exception {
    File file = File.createTempFile("conf", ".xml");
    file.deleteOnExit();
    FileWriter w = new FileWriter(file);
    w.write("<config>\n"
            + "  <module name='store' className='com.garnetor.config.xml.ConfigStore' savingPeriod='50'/>\n"
            + "  <setting name='s' port='1'/>\n"
            + "</config>\n");
    w.close();
    System.setProperty("wasp.location", file.getParent());
    System.setProperty("wasp.config.location", file.getName());
    Wasp.init();

    ConnectorConfig setting = (ConnectorConfig) Configurator.getConfigurable("setting", "s").narrow(ConnectorConfig.class);
    setting.setPort(2);

    // Saving runs in the background, so the test polls every 50 ms for up to 5 seconds. The
    // written file uses double quotes, so the search is for port="2" although the input used
    // single quotes.
    long end = System.currentTimeMillis() + 5000;
    while (read(file).indexOf("port=\"2\"") < 0 && System.currentTimeMillis() < end) {
      Thread.sleep(50);
    }
    // The file text is the failure message, so a failure shows what had been saved when the
    // deadline passed.
    assertTrue(read(file), read(file).indexOf("port=\"2\"") >= 0);
  }
}
