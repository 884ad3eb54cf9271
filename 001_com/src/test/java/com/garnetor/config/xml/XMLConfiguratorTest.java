/*
 * Builds an XMLConfigurator straight from a temporary file, without booting the runtime, and
 * checks the typed views that narrow returns for its configurables. The write helper creates the
 * file, and read passes its folder and file name to init as an argument map. The tests cover how
 * attributes and repeated child elements convert to ints, QNames, arrays and nested views. They
 * also cover how a setter reports a change to listeners, and how flush writes edits back,
 * including after a failed flush.
 */
package com.garnetor.config.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.junit.Test;

/**
 * Typed views of an XML configuration: value conversions, change events and
 * writing back.
 */
public class XMLConfiguratorTest {

  /** Configuration interface read through a dynamic view. */
  public interface SampleConfig {
    int getPort();
    void setPort(int port);
    QName getPortType();
    String[] getPaths();
    Item[] getItems();
    /**
     * No sample entry has a missing element, and the view is expected to return an empty array for
     * it, not null.
     */
    Item[] getMissing();

    /**
     * Element type of the arrays: each repeated items child becomes one Item view.
     */
    interface Item {
      String getName();
      boolean isEnabled();
    }
  }

  private static XMLConfigurator read(File file) {
    Map args = new HashMap();
    args.put("wasp.location", file.getParent());
    args.put("wasp.config.location", file.getName());
    XMLConfigurator configurator = new XMLConfigurator();
    configurator.init(args);
    return configurator;
  }

  private static File write(String text) throws Exception {
    File file = File.createTempFile("conf", ".xml");
    file.deleteOnExit();
    FileWriter w = new FileWriter(file);
    w.write(text);
    w.close();
    return file;
  }

  @Test
  public void viewConvertsAttributesAndChildElements() throws Exception {
    File file = write("<config xmlns:t='urn:t'>"
                      + "<sample name='s' port='81' portType='t:Echo'>"
                      + "<paths>a</paths><paths>b</paths>"
                      + "<items name='x' enabled='true'/><items name='y'><enabled>false</enabled></items>"
                      + "</sample></config>");
    // An entry is looked up by its element name plus its name attribute.
    Configurable c = read(file).getConfigurable("sample", "s");
    SampleConfig config = (SampleConfig) c.narrow(SampleConfig.class);

    assertEquals(81, config.getPort());
    // The t prefix inside the attribute value resolves against the declaration on the root
    // element, giving {urn:t}Echo.
    assertEquals(new QName("urn:t", "Echo"), config.getPortType());
    // The repeated paths elements collect into one String array, in document order.
    assertEquals("[a, b]", java.util.Arrays.asList(config.getPaths()).toString());
    assertEquals("y", config.getItems()[1].getName());
    assertEquals(true, config.getItems()[0].isEnabled());
    // enabled comes from an attribute for the first item and from a child element for the second,
    // and both are converted to boolean.
    assertEquals(false, config.getItems()[1].isEnabled());
    assertEquals(0, config.getMissing().length);
    // An unknown name gives null rather than an exception.
    assertNull(read(file).getConfigurable("sample", "other"));
  }

  @Test
  public void setterFiresBoxedChangeAndFlushWritesTheFileBack() throws Exception {
    File file = write("<config><sample name='s' port='81'/></config>");
    XMLConfigurator configurator = read(file);
    Configurable c = configurator.getConfigurable("sample", "s");
    final List events = new ArrayList();
    c.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent event) {
        events.add(event);
      }
    });

    ((SampleConfig) c.narrow(SampleConfig.class)).setPort(6062);
    PropertyChangeEvent event = (PropertyChangeEvent) events.get(0);
    assertEquals("port", event.getPropertyName());
    // The old and new values arrive boxed as Integer, although the setter takes an int.
    assertEquals(new Integer(81), event.getOldValue());
    assertEquals(new Integer(6062), event.getNewValue());

    // The check rereads the file with a new configurator, so only what flush wrote to disk counts.
    configurator.flush();
    Configurable reread = read(file).getConfigurable("sample", "s");
    assertEquals(6062, ((SampleConfig) reread.narrow(SampleConfig.class)).getPort());
  }

  @Test
  public void editsOfAFailedFlushAreWrittenByTheNextFlush() throws Exception {
    // createTempFile only reserves a unique name. Deleting that file and making a folder under the
    // same name gives a private folder that can later be removed to make writing fail.
    File dir = File.createTempFile("conf", "");
    dir.delete();
    dir.mkdir();
    File file = new File(dir, "conf.xml");
    FileWriter w = new FileWriter(file);
    w.write("<config><sample name='s' port='81'/></config>");
    w.close();
    XMLConfigurator configurator = read(file);
    ((SampleConfig) configurator.getConfigurable("sample", "s").narrow(SampleConfig.class)).setPort(6062);

    // With the file and its folder gone, the next flush fails with a RuntimeException.
    file.delete();
    dir.delete();
    try {
      configurator.flush();
      fail("the folder of the file is gone");
    } catch (RuntimeException expected) {
    }
    // Once the folder exists again, a second flush with no new edits must still write port 6062,
    // so the failed flush must not have dropped the pending change.
    dir.mkdir();
    configurator.flush();

    Configurable reread = read(file).getConfigurable("sample", "s");
    assertEquals(6062, ((SampleConfig) reread.narrow(SampleConfig.class)).getPort());
    file.delete();
    dir.delete();
  }
}
