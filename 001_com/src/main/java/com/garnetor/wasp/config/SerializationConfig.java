package com.garnetor.wasp.config;

import com.garnetor.util.config.SchemaConfig;

import javax.xml.namespace.QName;

/**
 * Configuration of a serialization: its imports, the serialization instances
 * (element <code>serializationInstance</code>) and its schemas.
 */
public interface SerializationConfig {

  /**
   * Returns the name of the serialization.
   */
  String getName();

  /**
   * Returns the imports (the <code>import</code> child elements).
   */
  ImportConfig[] getImports();

  /**
   * Returns the serialization instances (the
   * <code>serializationInstance</code> child elements).
   */
  InstanceConfig[] getInstances();

  /**
   * Returns the schemas (the <code>schema</code> child elements).
   */
  SchemaConfig[] getSchemas();

  /**
   * An element mapped by a serialization: its XML type and name.
   */
  interface ElementConfig {

    /**
     * Returns the XML type of the element.
     */
    QName getType();

    /**
     * Returns the name of the element.
     */
    QName getName();
  }

  /**
   * An import of another serialization.
   */
  interface ImportConfig {
  }

  /**
   * A serialization instance.
   */
  interface InstanceConfig {
  }
}
