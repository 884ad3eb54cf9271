package org.ixretia.wasp;

import com.garnetor.debug.Category;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.garnetor.wasp.Context;
import org.garnetor.wasp.WaspInternalException;

/**
 * Boots and destroys the runtime of this JVM. The implementation booted is the
 * {@link IWasp} named by the <code>wasp.impl.class</code> property; it is
 * registered in the {@link Context} as <code>org.ixretia.wasp.Wasp</code>.
 * <p>
 * The initial arguments handed to the implementation are the system
 * properties, then the entries of <code>META-INF/wasp.properties</code> (when
 * present), then these defaults:
 * <ul>
 * <li><code>wasp.impl.class</code> = com.ixretia.wasp.WaspImpl</li>
 * <li><code>wasp.location</code> = the working directory</li>
 * <li><code>wasp.config.location</code> = conf/clientconf.xml</li>
 * <li><code>wasp.configurator.class</code> = com.garnetor.config.xml.XMLConfigurator</li>
 * <li><code>wasp.shutdownhook</code> = true (destroy the runtime when the JVM exits)</li>
 * </ul>
 * <code>wasp.impl.classpath</code> may give further class path entries
 * (delimited by the path separator) the implementation is loaded from.
 */
public final class Wasp {

  private static final Category log = Category.getCategory("org.ixretia.wasp.Wasp");

  /** Name of the runtime in the Context. */
  public static final String CONTEXT_NAME = "org.ixretia.wasp.Wasp";

  /** Initial argument that tells a boot made on demand by a look-up ("true") from a start. */
  public static final String ON_DEMAND = "wasp.on.demand";

  private static IWasp impl;
  private static boolean initializing = false;
  private static Thread shutdownHook;

  private Wasp() {
  }

  /**
   * Boots the runtime. Does nothing when it is booted already, or when called
   * again from the thread that is booting it.
   *
   * @throws WaspInternalException when the implementation can't be created or
   *         its boot fails
   */
  public static void init() throws WaspInternalException {
    init(false);
  }

  /**
   * Boots the runtime for a look-up made before any start, as in a client:
   * the runtime then loads no modules, and runs without a configuration file
   * when there is none.
   *
   * @throws WaspInternalException when the implementation can't be created or
   *         its boot fails
   */
  public static void initOnDemand() throws WaspInternalException {
    init(true);
  }

  private static synchronized void init(boolean onDemand) throws WaspInternalException {
    // The monitor is reentrant. Without the initializing flag, a look-up made during boot on the
    // same thread would start a second boot; other threads block until the first boot ends.
    if (impl != null || initializing) {
      return;
    }
    initializing = true;
    IWasp wasp = null;
    try {
      Map args = getInitialArguments();
      // Set after all sources are read, so a wasp.on.demand property never overrides the real kind
      // of boot.
      args.put(ON_DEMAND, String.valueOf(onDemand));
      ClassLoader defaultLoader = Wasp.class.getClassLoader();
      ClassLoader primaryLoader = defaultLoader;
      String classpath = (String) args.get("wasp.impl.classpath");
      if (classpath != null && classpath.length() > 0) {
        StringTokenizer st = new StringTokenizer(classpath, File.pathSeparator);
        // countTokens is read before any token is taken, so the array holds exactly one URL per
        // path entry.
        URL[] urls = new URL[st.countTokens()];
        for (int i = 0; i < urls.length; i++) {
          urls[i] = new File(st.nextToken()).toURI().toURL();
        }
        // Wasp's own loader is the parent, so under the usual parent-first lookup its classes win
        // over the extra entries.
        primaryLoader = new URLClassLoader(urls, defaultLoader);
      }

      String implClass = (String) args.get("wasp.impl.class");
      try {
        wasp = (IWasp) Class.forName(implClass, true, primaryLoader).newInstance();
      } catch (Exception e) {
        throw new WaspInternalException("Cannot create the runtime implementation " + implClass, e);
      }
      // Registered before boot so look-ups made during boot find the instance. impl is set only
      // once boot returns, and a failed boot leaves it null.
      Context.registerInstance(CONTEXT_NAME, wasp);
      wasp.boot(args, primaryLoader, defaultLoader);
      impl = wasp;

      // Only "true" in any letter case installs the hook; any other value or a missing one skips
      // it.
      if ("true".equalsIgnoreCase((String) args.get("wasp.shutdownhook"))) {
        shutdownHook = new Thread("WaspShutdownHook") {
          public void run() {
            Wasp.destroy();
          }
        };
        Runtime.getRuntime().addShutdownHook(shutdownHook);
      }
    } catch (WaspInternalException e) {
      // Clears the registration made above, so a failed boot leaves no half-booted instance in the
      // Context.
      Context.clear();
      throw e;
    } catch (Exception e) {
      Context.clear();
      throw new WaspInternalException(e);
    } finally {
      // Reset on every outcome, so a later call can try to boot again after a failure.
      initializing = false;
    }
  }

  /**
   * Shuts the runtime down: the implementation destroys its modules, and the
   * Context is cleared. Does nothing when the runtime is not booted.
   */
  public static void destroy() {
    // destroyMutex makes destroys run one after another. Wasp.class is locked only briefly, so
    // init calls made by modules during shutdown do not wait; they see impl still set and return.
    synchronized (IWasp.destroyMutex) {
      IWasp wasp;
      synchronized (Wasp.class) {
        wasp = impl;
      }
      if (wasp == null) {
        return;
      }
      // impl stays set while the modules are destroyed, so a look-up made by a module then does
      // not boot the runtime again
      try {
        wasp.shutdown();
      } finally {
        Context.clear();
        synchronized (Wasp.class) {
          impl = null;
        }
        // When destroy runs inside the hook itself, the hook is not removed. The JVM is already
        // shutting down then, and removeShutdownHook would throw IllegalStateException.
        if (shutdownHook != null && shutdownHook != Thread.currentThread()) {
          try {
            Runtime.getRuntime().removeShutdownHook(shutdownHook);
          } catch (IllegalStateException e) {
            // the JVM is exiting already
          }
        }
        shutdownHook = null;
      }
    }
  }

  /**
   * Collects the initial arguments: system properties over
   * META-INF/wasp.properties over the defaults.
   */
  private static Map getInitialArguments() {
    Map args = new HashMap();
    args.put("wasp.impl.class", "com.ixretia.wasp.WaspImpl");
    args.put("wasp.location", System.getProperty("user.dir"));
    args.put("wasp.config.location", "conf/clientconf.xml");
    args.put("wasp.configurator.class", "com.garnetor.config.xml.XMLConfigurator");
    args.put("wasp.shutdownhook", "true");

    // The resource is looked up through Wasp's own class loader, not the one built from
    // wasp.impl.classpath.
    InputStream in = Wasp.class.getClassLoader().getResourceAsStream("META-INF/wasp.properties");
    if (in != null) {
      try {
        Properties p = new Properties();
        p.load(in);
        // Entries here replace the defaults. If load fails, nothing from the file is added,
        // because putAll is never reached.
        args.putAll(p);
      } catch (Exception e) {
        log.warn("Cannot read META-INF/wasp.properties", e);
      } finally {
        try {
          in.close();
        } catch (Exception e) {
          // ignore
        }
      }
    }

    // Applied last, so system properties take precedence over both the file and the defaults.
    args.putAll(System.getProperties());
    return args;
  }
}
