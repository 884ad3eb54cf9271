package com.garnetor.util.config;

/**
 * Configuration of a schema repository: the schemas it holds.
 */
public interface SchemaRepositoryConfig {

  /**
   * Returns the schemas (the <code>schema</code> child elements).
   */
  SchemaConfig[] getSchemas();
}
