/*
 * Boots the runtime with a logging module that routes ServerLog events to a listener named in its
 * configuration, then logs through a category and checks what that listener received. The runtime
 * creates the listener from its class name, so the listener records into the static seen list. The
 * test compares that list with the expected order once the runtime has stopped.
 */
package com.ixretia.wasp.monitoring;

import static org.junit.Assert.assertEquals;

import com.garnetor.debug.Category;
import com.ixretia.wasp.monitoring.events.LogEvent;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.garnetor.config.Configurable;
import org.ixretia.monitoring.Event;
import org.ixretia.monitoring.EventListener;
import org.ixretia.wasp.Wasp;
import org.junit.After;
import org.junit.Test;

/**
 * Starts the runtime with the logging module and checks that logged messages
 * reach the event listener its configuration names.
 */
public class LogEventModuleTest {

  /** Messages of the test categories seen by the recording listener, and its destroy. */
  static final List seen = new ArrayList();

  /** Listener recording the events it receives. */
  public static class RecordingListener implements EventListener {
    /**
     * Name of the listener's configuration entry, rec in this test, put in front of every recorded
     * line.
     */
    private String name;

    public void init(Configurable config) {
      name = config.getName();
    }

    public void handleEvent(Event event) {
      LogEvent e = (LogEvent) event;
      // Only categories under test. are kept, so the runtime's own log output during boot and
      // shutdown stays out of the assertion.
      if (e.getCategory().startsWith("test.")) {
        seen.add(name + " " + e.getType() + " " + e.getPriority() + " " + e.getCategory() + " " + e.getMessage());
      }
    }

    public void destroy() {
      seen.add(name + " destroyed");
    }
  }

  @After
  public void tearDown() {
    Wasp.destroy();
    System.getProperties().remove("wasp.location");
    System.getProperties().remove("wasp.config.location");
  }

  @Test
  public void deliversLoggedMessagesToTheConfiguredListenerUntilStopped() throws Exception {
    // A temporary file name becomes a fresh directory by deleting the file and creating a
    // directory in its place.
    File dir = File.createTempFile("wasp", "");
    dir.delete();
    dir.mkdir();
    FileWriter w = new FileWriter(new File(dir, "test.xml"));
    w.write("<config>\n"
            + "  <module name='packageRepository' className='com.ixretia.wasp.admin.PackageRepositoryImpl'/>\n"
            + "  <module name='logging' className='" + LogEventModule.class.getName() + "'>\n"
            + "    <logEvents>\n"
            + "      <event type='ServerLog'><eventListener>rec</eventListener></event>\n"
            + "    </logEvents>\n"
            + "    <eventListeners>\n"
            + "      <eventListener name='rec' className='" + RecordingListener.class.getName() + "'/>\n"
            + "    </eventListeners>\n"
            + "  </module>\n"
            + "</config>\n");
    w.close();
    System.setProperty("wasp.location", dir.getPath());
    System.setProperty("wasp.config.location", "test.xml");

    Wasp.init();
    Category cat = Category.getCategory("test.monitoring");
    cat.error("broken");
    // The debug message is logged but never reaches the listener; the expected list holds only the
    // error, recorded with priority 2000.
    cat.debug("too detailed");
    Wasp.destroy();
    // Logged after the runtime stopped, this message must not be delivered; the listener's destroy
    // is the last entry.
    cat.error("after stop");

    assertEquals(Arrays.asList(new String[] {"rec ServerLog 2000 test.monitoring broken", "rec destroyed"}), seen);
  }
}
