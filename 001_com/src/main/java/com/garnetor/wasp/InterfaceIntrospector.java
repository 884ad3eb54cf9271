package com.garnetor.wasp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.Module;
import org.garnetor.wasp.WaspInternalException;

/**
 * For details about configuration see
 * {@link com.garnetor.wasp.config.InterfaceIntrospectorConfig}.
 */
public class InterfaceIntrospector implements Module {
  // name prefixes of excluded interfaces
  private static List patterns = new ArrayList(); // of strings
  // Contains the set of interfaces that are not to be exported
  private static Set excludeIfaces = new HashSet(50); // of strings
  // maps from implemented interface to desired interface when exported
  private static Map remapIfaces = new HashMap(50); // of classes (from iface --> to iface)

  public static Class[] getExportInterfaces(Class clazz) {
    Class[] ifaceA = clazz.getInterfaces();
    if (ifaceA == null || ifaceA.length == 0) {
      // this object has no interfaces at all
      Class sup = clazz.getSuperclass();
      if (sup == null) {
        // there are no more super classes
        return null;
      }
      // call recursively to check superclasses
      return InterfaceIntrospector.getExportInterfaces(sup);
    }

    List retL = new ArrayList(2);
    for (int i = 0; i < ifaceA.length; i++) {
      String ifaceName = ifaceA[i].getName();

      // A remap is checked before the exclusions, so a remapped interface is exported as its
      // target even if it is excluded.
      if (InterfaceIntrospector.remapIfaces.containsKey(ifaceName)) {
        // we have a mapping for this one
        Class remapClass = (Class) InterfaceIntrospector.remapIfaces.get(ifaceName);
        // we can use it even if it's excluded
        retL.add(remapClass);
      } else // or:
      // if there are patterns, check if the interface name has
      // a matching prefix:
      if (InterfaceIntrospector.patterns.size() != 0) {
        Iterator patternsI = InterfaceIntrospector.patterns.iterator();
        // The interface is dropped on the first matching prefix; it is exported only if no prefix
        // matches and it is not excluded by exact name.
        do {
          if (! patternsI.hasNext()) {
            if (! InterfaceIntrospector.excludeIfaces.contains(ifaceName)) {
              retL.add(ifaceA[i]);
            }
            break;
          }
          String pattern = (String) patternsI.next();
          if (ifaceName.startsWith(pattern)) {
            break;
          }
        } while (true);
      } else if (! InterfaceIntrospector.excludeIfaces.contains(ifaceName)) {
        // if there are no patterns and the interface isn't explicitly excluded... export it:
        retL.add(ifaceA[i]);
      }
    }
    // May be an empty array when every declared interface is excluded.
    return (Class[]) retL.toArray(new Class[0]);
  }

  // ----------------------------------------------------- module interface implementation

  @Override
  public void load(Configurable config) throws WaspInternalException {
    this.config = config;
  }

  @Override
  public void init() throws WaspInternalException {
    Configurator cfgr = (Configurator) Context.getInstance(Configurator.class.getName());
    Configurable[] iiCfgA = cfgr.getTopEntries("interfaceIntrospectorConfig");
    if (iiCfgA == null || iiCfgA.length == 0) {
      // nothing configured
    } else {
      for (int i = 0; i < iiCfgA.length; i++) {
        // The config class is loaded reflectively on first use and cached in
        // introspectorConfigClass.
        com.garnetor.wasp.config.InterfaceIntrospectorConfig iiCfg = (com.garnetor.wasp.config.InterfaceIntrospectorConfig) iiCfgA[i].narrow(InterfaceIntrospector.introspectorConfigClass == null ? (InterfaceIntrospector.introspectorConfigClass = InterfaceIntrospector.loadClass("com.garnetor.wasp.config.InterfaceIntrospectorConfig")) : InterfaceIntrospector.introspectorConfigClass);

        // process excluded interfaces
        com.garnetor.wasp.config.InterfaceIntrospectorConfig.ClassName[] excludeIfaceA = iiCfg.getExcludes();
        if (excludeIfaceA != null && excludeIfaceA.length != 0) {
          // keep the patterns apart from the fully qualified names
          for (int j = 0; j < excludeIfaceA.length; j++) {
            String className = excludeIfaceA[j].getClassName();
            // A trailing "*" turns the entry into a name prefix, so "com.foo.*" excludes every
            // interface whose name starts with "com.foo.".
            if (className.endsWith("*")) {
              // add the pattern (without the "*")
              InterfaceIntrospector.patterns.add(className.substring(0, className.length() - 1));
            } else {
              // fully qualified name
              InterfaceIntrospector.excludeIfaces.add(className);
            }
          }
        }

        com.garnetor.wasp.config.InterfaceIntrospectorConfig.InterfaceMapping[] ifaceMappingA = iiCfg.getRemaps();
        if (ifaceMappingA == null || ifaceMappingA.length == 0) {
          continue;
        }
        for (int j = 0; j < ifaceMappingA.length; j++) {
          try {
            // Target classes are loaded once at init; a mapping whose class fails to load is
            // dropped silently.
            Class toClass = Class.forName(ifaceMappingA[j].getToClassName());
            InterfaceIntrospector.remapIfaces.put(ifaceMappingA[j].getFromClassName(), toClass);
          } catch (Exception e) {
            // ignore mappings whose target class can't be loaded
          }
        }
      }
    }

  }

  @Override
  public void destroy() { /* nothing to destroy */ }

  private Configurable config;

  //----------------------------------------------- Reflection loader

  static Class introspectorConfigClass;

  /**
   * A missing class becomes a NoClassDefFoundError, an Error that callers catching Exception do
   * not handle.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
