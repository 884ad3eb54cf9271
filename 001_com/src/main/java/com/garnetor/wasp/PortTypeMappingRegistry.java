package com.garnetor.wasp;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;

/**
 * This interface is a provider of functionality for
 * the service.portType mapping. It can map portTypes onto implementation
 * classes of service interfaces.
 */
public interface PortTypeMappingRegistry {
  /**
   * Context-data key name.
   */
  public static final String CONTEXT_NO_PT_MAPPING_PASSING = "wasp.service.NoPTMappingPassing";

  /**
   * Gives a mapped class which implements the "service-" interface for
   * a given portType and namespace.
   * It will search for a subcontext - together with a preset one [realm],
   * up the hierarchy as needed, until a class for the given portType is found.
   * If there is no class found for the given ptype,
   * null is returned.
   * @param realm the first realm to look for a class for a given portType
   * @param ptype a portType qname
   * @return java.lang.Class a class which implement the service interface.
   * null if there is no class
   */
  Class getInterfaceOfPortType(String realm, QName ptype);

  /**
   * Sets/reassigns a class to the given namespace/portType  within a realm.
   * It doesn't make any checks to see whether the class really implements
   * the portType given.
   * @param realm the subcontext ID, dot-separated list
   * @param ptype the portType to which the class is remapped
   * @param serviceClass a class to be mapped to the [ns,ptype]. If null,
   *        it removes the class from the [ns,pType]
   */
  void setInterfaceMapping(String realm, QName ptype, Class serviceClass);

  /**
   * Gives a mapped portType which is implemented by the given
   * "service" class.
   * It will search for a subcontext - together with a preset one [realm],
   * up the hierarchy as needed, until a portType for the given class is found.
   * If there is no portType found for the given class,
   * null is returned.
   * @param realm the first realm to look for a portType for a given class
   * @param serviceClass a class which implements what the service interface specifies.
   * @return javax.xml.namespace.QName a portType ([ns,ptype]) mapped
   * to the serviceClass if there is one
   */
  QName getServiceForClass(String realm, Class serviceClass);

  /**
   * Sets/reassigns a portType to the given namespace/class  within a realm.
   * It doesn't make any checks to see whether the class really implements
   * the portType given.
   * @param realm the subcontext ID, dot-separated list
   * @param clazz a class for whom the [ptype] is being mapped to
   * @param ptype the portType to which the class is remapped - a [ns,ptype] pair or null.
   * If null, it removes the portType from the class[clazz]
   */
  void setImplementationMapping(String realm, Class clazz, QName ptype);

  /**
   * Adds config info to the registry.
   */
  void addPortTypeMappingRegistryConfig(Configurable config);

  /**
   * Removes ref. to the given config
   * @param configName name of the config
   */
  void removePortTypeMappingRegistryConfig(String configName);
}
