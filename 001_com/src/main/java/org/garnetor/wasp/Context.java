package org.garnetor.wasp;

import java.util.HashMap;
import java.util.Map;

import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.wasp.Wasp;

/**
 * Registry of the named objects of the runtime (configurator, shared timer,
 * registries published by modules...). The first look-up boots the runtime
 * through {@link Wasp#initOnDemand()} when nothing has booted it yet.
 */
public final class Context {

  /**
   * Guarded by its own monitor, which also guards closed.
   */
  private static final Map instances = new HashMap();

  /**
   * Set by {@link #clear()} once the runtime has been destroyed, so that a
   * later look-up does not boot it again; registering an object resets it.
   */
  private static boolean closed = false;

  private Context() {
  }

  /**
   * Returns the object registered under the given name, or null when there is
   * none.
   *
   * @param name name of the object, usually the name of its interface
   * @throws RuntimeWrappedException when the runtime is booted by this call
   *         and the boot fails
   */
  public static Object getInstance(String name) {
    boot();
    synchronized (instances) {
      return instances.get(name);
    }
  }

  /**
   * Returns the object registered under the name of the given class, or null.
   */
  public static Object getInstance(Class clazz) {
    return getInstance(clazz.getName());
  }

  /**
   * Tells whether an object is registered under the name of the given class.
   */
  public static boolean isRegistered(Class clazz) {
    return isRegistered(clazz.getName());
  }

  /**
   * Tells whether an object is registered under the given name.
   */
  public static boolean isRegistered(String name) {
    boot();
    synchronized (instances) {
      return instances.containsKey(name);
    }
  }

  /**
   * Registers an object under the given name, replacing the one registered
   * before.
   */
  public static void registerInstance(String name, Object instance) {
    synchronized (instances) {
      // Registering reopens the registry, so later look-ups boot the runtime on demand again.
      closed = false;
      instances.put(name, instance);
    }
  }

  /**
   * Removes all registered objects; called when the runtime is destroyed.
   */
  public static void clear() {
    synchronized (instances) {
      instances.clear();
      // Until something is registered again, look-ups skip booting and find nothing: null or
      // false.
      closed = true;
    }
  }

  /**
   * Boots the runtime unless it is booted, is booting in this thread or has
   * been destroyed.
   */
  private static void boot() {
    synchronized (instances) {
      if (closed) {
        return;
      }
    }
    // initOnDemand runs without holding the map's monitor, so other threads can look up and
    // register objects while it runs.
    try {
      Wasp.initOnDemand();
    } catch (WaspInternalException e) {
      // Wrapped unchecked because the look-up methods declare no exceptions.
      throw new RuntimeWrappedException(e);
    }
  }
}
