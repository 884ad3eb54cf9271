/*
 * Keeps two lookup tables for interface references. The first maps a port type QName to a Java
 * interface class, and the second maps an implementation class to a service QName. Both are keyed
 * first by a repository name, and null stands for "default". load publishes the instance as an
 * initial reference and keeps the configuration. init then rebuilds both tables from the top-level
 * portTypeMappingRegistryConfig entries, and each entry's name becomes a repository. Setters and
 * the add/remove methods are synchronized, and other code, such as the serializers, adds mappings
 * at run time through the setters.
 */
package com.garnetor.wasp.interrefs;

import com.garnetor.debug.Category;
import com.garnetor.wasp.ClassSpace;
import com.garnetor.wasp.ClassSpaceHelper;
import com.garnetor.wasp.InitialReferencesRegistrar;
import com.garnetor.wasp.PortTypeMappingRegistry;
import com.garnetor.wasp.config.PortTypeMappingRegistryConfig;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.config.Configurator;
import org.garnetor.wasp.Context;
import org.garnetor.wasp.Module;

public class PortTypeMappingRegistryImpl implements PortTypeMappingRegistry, Module {

  private static final Category cat = Category.getCategory("com.garnetor.wasp.interrefs.PortTypeMappingRegistryImpl");
  
  // Maps repository name to a map of portTypeQName to interface
  Map portTypeToInterface;
  // Maps repository name to a map of implClasses to serviceQNames
  Map implementationToService;  

  /**
   * Configuration handed to load and kept so that init can run the loading step later.
   */
  private Configurable configurable;
 
  /**
   * Returns null when the repository has never received a mapping or the port type is not mapped
   * in it. The maps are built by init, so this must not run before init.
   */
  public Class getInterfaceOfPortType(String repository, QName portType) {
    if (repository == null)
      repository = "default";
    Map repo = (Map)portTypeToInterface.get(repository);
    if (repo == null)
      return null;
    Class retval = (Class)repo.get(portType);
    return retval;
  }
  /**
   * Creates the inner map for a repository on its first mapping. A second mapping for the same
   * port type replaces the earlier class.
   */
  public synchronized void setInterfaceMapping(String repository, QName portType, Class iface) {
    if (repository == null)
      repository = "default";
    Map repo = (Map)portTypeToInterface.get(repository);
    if (repo == null) {
      repo = new HashMap();
      portTypeToInterface.put(repository, repo);
    }
    repo.put(portType, iface);
  }

  /**
   * A null class returns null before any map is touched.
   */
  public QName getServiceForClass(String repository, Class clazz) {
    if (clazz == null)
      return null;
    if (repository == null)
      repository = "default";
    Map repo = (Map)implementationToService.get(repository);
    if (repo == null)
      return null;
    return (QName)repo.get(clazz);
  }
  public synchronized void setImplementationMapping(String repository, Class clazz, QName service) {
    if (repository == null)
      repository = "default";
    Map repo = (Map)implementationToService.get(repository);
    if (repo == null) {
      repo = new HashMap();
      implementationToService.put(repository, repo);
    }
    repo.put(clazz, service);
  }
  
  /**
   * Only registers and stores here; the tables are not built until init, so lookups and setters
   * need init to have run first.
   */
  public void load(Configurable c) {
    InitialReferencesRegistrar.addInitialReference("com.garnetor.wasp.PortTypeMappingRegistry", this);
    configurable = c;
  }

  /**
   * Merges the mappings of one more config into the repository named by c.getName(), keeping
   * entries already there.
   */
  public synchronized void addPortTypeMappingRegistryConfig(Configurable c) {
    processPortTypeMappingRegistryConfig(c);
  }

  /**
   * Drops both tables of the named repository; mappings added later under that name start from
   * empty maps.
   */
  public synchronized void removePortTypeMappingRegistryConfig(String name) {
    portTypeToInterface.remove(name);
    implementationToService.remove(name);
  }

  public void init() {
    loadPortTypeMappingRegistryConfigs(configurable);
  }

  public void destroy() {
  }

  /**
   * Replaces both tables with fresh maps before processing, so any mapping made earlier is
   * discarded. Errors are logged, not thrown.
   */
  private void loadPortTypeMappingRegistryConfigs(Configurable c) {
    try {
      Configurator configurator =
        (Configurator)Context.getInstance("org.garnetor.config.Configurator");
      Configurable[] irefConfigs = Configurator.getTopEntries("portTypeMappingRegistryConfig");
      portTypeToInterface = new HashMap(11);
      implementationToService = new HashMap(11);
      if (irefConfigs != null) {
        for (int configIndex = 0; configIndex < irefConfigs.length; configIndex++) {
          // Process one interref configuration
          processPortTypeMappingRegistryConfig(irefConfigs[configIndex]);
        }
      }
    }
    catch (Exception e) {
      cat.error("Failed loading portType mapping registry configs", e);
      //FIXME: throw an exception during loading of port type mapping.
      //perhaps we should do that in whole system.
    }
  }

  /**
   * Narrows the config to the mapping config type, resolves each listed class name in the class
   * space of the config's reference location, and records it under the config's name. A class that
   * fails to resolve is logged and skipped without stopping the rest. A failure while narrowing or
   * reading the lists is logged and ends processing of this config.
   */
  private void processPortTypeMappingRegistryConfig(Configurable c) {
    String repoName = c.getName();
    try {
      // The Class objects used here are looked up once and cached in the static fields declared
      // below.
      PortTypeMappingRegistryConfig config = (PortTypeMappingRegistryConfig)
        c.narrow(portTypeMappingRegistryConfigClass == null ?
          (portTypeMappingRegistryConfigClass = classForName("com.garnetor.wasp.config.PortTypeMappingRegistryConfig")) :
          portTypeMappingRegistryConfigClass);

      // interface mapping
      PortTypeMappingRegistryConfig.InterfaceMapping[] mappings =
        config.getInterfaceMappings();
      ClassSpace csp = ClassSpaceHelper.getClassSpace(null, c.getReferenceLocation());
      for (int i = 0; i < mappings.length; i++) {
        try {
          Class clazz = csp.getClass(
            objectClass == null ?
              (objectClass = classForName("java.lang.Object")) :
              objectClass, mappings[i].getClassName());
          setInterfaceMapping(repoName, mappings[i].getPortTypeQName(), clazz);
        }
        catch (Exception e) {
          cat.error("Unable to initialize interref mapping of interface " + mappings[i].getClassName(), e);
        }
      }

      // implementation class mapping
      PortTypeMappingRegistryConfig.ImplementationMapping[] implMappings =
        config.getImplementationMappings();
      for (int i = 0; i < implMappings.length; i++) {
        try {
          Class clazz = csp.getClass(
            objectClass == null ?
              (objectClass = classForName("java.lang.Object")) :
              objectClass, implMappings[i].getClassName());
          setImplementationMapping(repoName, clazz, implMappings[i].getServiceQName());
        }
        catch (Exception e) {
          cat.error("Unable to initialize interref mapping of implementation class " + implMappings[i].getClassName(), e);
        }
      }
    }
    catch (Exception e1) {
      cat.error("Unable to initialize interref mapping " + c.getName(), e1);
    }
  }

  // classes used in reflection calls
  static Class portTypeMappingRegistryConfigClass;
  /**
   * Both fields stay null until first use in processPortTypeMappingRegistryConfig.
   */
  static Class objectClass;

  /**
   * Util method for loading of given class.
   * @return class for given class name.
   */
  static Class classForName(String className) {
    // A missing class becomes a NoClassDefFoundError, which is an Error, so the catch of Exception
    // in processPortTypeMappingRegistryConfig does not stop it.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException notFound) {
      throw new NoClassDefFoundError(notFound.getMessage());
    }
  }

}
