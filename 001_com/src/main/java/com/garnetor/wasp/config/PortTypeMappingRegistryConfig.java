package com.garnetor.wasp.config;

import javax.xml.namespace.QName;

/**
 * Configuration of one repository of the port type mapping registry (entries
 * <code>portTypeMappingRegistryConfig</code>; the entry name is the repository
 * name).
 */
public interface PortTypeMappingRegistryConfig {

  /**
   * Returns the mappings of port types to Java interfaces.
   */
  InterfaceMapping[] getInterfaceMappings();

  /**
   * Returns the mappings of implementation classes to services.
   */
  ImplementationMapping[] getImplementationMappings();

  /**
   * A port type served by a Java interface.
   */
  interface InterfaceMapping {

    /**
     * Returns the interface name.
     */
    String getClassName();

    /**
     * Returns the port type.
     */
    QName getPortTypeQName();
  }

  /**
   * An implementation class published as a service.
   */
  interface ImplementationMapping {

    /**
     * Returns the implementation class name.
     */
    String getClassName();

    /**
     * Returns the service.
     */
    QName getServiceQName();
  }
}
